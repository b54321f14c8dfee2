/*
 * A selection whose contents are explicit item id and category id lists rather than a query. Ids
 * can be added or removed one at a time or in MultiTypeList batches; the category tree is set
 * directly and read back, and toDB persists the result.
 */
package com.ibm.ccd.content.interfaces;

import common.error.AustinException;
import common.util.MultiTypeList;

import java.util.HashMap;

public interface IStaticSelection extends ISelection {
  
  public MultiTypeList getCategoryIds();
  
  public void addItemId(int itemId);
  public void addItemIds(MultiTypeList mtl);
  public void addCategoryId(int catId);
  public void addCategoryIds(MultiTypeList mtl);
  public void removeCategoryId(int catId);
  public void removeCategoryIds(MultiTypeList mtl);
  public void removeItemId(int itemId);
  public void removeItemIds(MultiTypeList mtl);
  public void unselectEntries();
  
  /**
   * Redeclares ISelection.toDB with the same signature.
   */
  public void toDB() throws AustinException ;
  
  /**
   * Reading the tree or its id can throw AustinException, but setCategoryTree declares no
   * exception.
   */
  public int getCatTreeId() throws AustinException;
  
  public ICategoryTree getCategoryTree() throws AustinException;
  
  public MultiTypeList getItemIds();
    
  public HashMap getManuallySelectedCategoryItemIdsForDisplay() throws AustinException;
  
  public void setCategoryTree(ICategoryTree categoryTree);
  
      public static final String copyright =
         	 	  "Licensed Material - Property of Sample Vendor , 5724-I68. "
         	 	+ "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
         	 	+ "US Government Users Restricted Rights - Use, duplication or "
         	 	+ "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
}
