/*
 * Entry selection tied to a single catalog; it is the catalog counterpart of the category-tree
 * static selection.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntrySelection;

public interface IStaticItemSelection extends IEntrySelection {
  
  public ICatalog getCatalog();
  
   public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. "
      + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or "
      + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
