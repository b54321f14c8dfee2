package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntryIdSource;

import common.error.AustinException;

import java.util.Iterator;

/**
   This interface allows a client to get what it needs to scan [touch] all
   the categories in a category tree.
*/
public interface ICategoryIdSource extends IEntryIdSource
{
    /**
     * Used to walk every category id in one tree page by page.
     */
    public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   /**
      Returns the category tree that the category id source traverses
   */
   public ICategoryTree getCategoryTree();

   /**
   Returns an iterator to visit categories one by one.
   @param fetchSize is the number of ids you are seeking
   @param paginatingIndex is the index (bias zero) of where you should get the ids
   */
   public Iterator getCategoryIterator(int fetchSize,
       int paginatingIndex)  throws AustinException;

} // end public interface ICategoryIdSource extends IEntryIdSource
