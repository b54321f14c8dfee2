package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IEntrySet;

/**
   Allows to get smallish sets of categories at a time.
*/
public interface ICategorySet extends IEntrySet
{
   /**
    * Returns groups of categories from one tree in small batches rather than all at once.
    */
   public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   public ICategoryTree getCategoryTree();

} // public interface ICategorySet
