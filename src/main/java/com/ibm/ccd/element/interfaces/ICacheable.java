/*
 * Type for the objects that ICache.getCachedObjects returns, joining the INamed and IVersioned
 * contracts and declaring no methods of its own.
 */
package com.ibm.ccd.element.interfaces;

public interface ICacheable extends INamed, IVersioned {

    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
}
