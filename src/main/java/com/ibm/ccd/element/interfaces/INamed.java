/*
 * Smallest naming contract: anything with a type and a name, both given as strings. IEntrySet
 * extends it.
 */
package com.ibm.ccd.element.interfaces;

public interface INamed  {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public String getType();
    public String getName();
}
