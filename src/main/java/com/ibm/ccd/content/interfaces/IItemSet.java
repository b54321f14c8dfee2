/*
 * Entry set specialised for items. It adds a membership test by primary key and settings that
 * shape how its items are loaded, including ordering of item ids and a shared category cache.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntrySet;

import common.error.AustinException;

public interface IItemSet extends IEntrySet {

    /*
     * This method checks to see if the item is contained in this set by primary key
     */
    public boolean containsByPrimaryKey(String primaryKey) throws AustinException;

    /**
     * This flag and setFetchLinkedItems are independent switches for what is loaded along with
     * each item.
     */
    public void setFetchCategorySpecificAttributes(boolean val);

    public void setFetchLinkedItems(boolean val);

    /**
     * Shares an ICategoryCache with the set, the same cache type that
     * IItem.getCategoriesForCategoryTreeId accepts to avoid loading categories repeatedly.
     */
    public void associateCategoryCache(ICategoryCache catCache);

    public void sortItemIds();
    
      public static final String copyright =
           "Licensed Material - Property of Sample Vendor , 5724-I68. "
         + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
         + "US Government Users Restricted Rights - Use, duplication or "
         + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

}
