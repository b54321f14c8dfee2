/*
 * Declares one read operation that reports differences as a HashMap. The interface does not fix
 * the key and value types, and failures surface as AustinException.
 */
package com.ibm.ccd.content.interfaces;

import common.error.AustinException;

import java.util.HashMap;

public interface IItemDifferences {
  
  public HashMap getDifferences() throws AustinException;

  public static final String copyright =
       "Licensed Material - Property of Sample Vendor , 5724-I68. "
     + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
     + "US Government Users Restricted Rights - Use, duplication or "
     + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
