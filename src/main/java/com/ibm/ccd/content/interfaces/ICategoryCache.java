package com.ibm.ccd.content.interfaces;

import common.error.AustinException;

import java.util.ArrayList;

/**
The cache interface lets client code do multiple category lookups
against a category tree, with control over how much caching is maintained.
*/
public interface ICategoryCache
{
   /**
    * Every interface here repeats this notice as a constant; it carries no behavior.
    */
   public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   /**
    * Default and minimum cache sizes match, so a default cache is already at the smallest size
    * allowed.
    */
   public static final int DEFAULT_CACHE_SIZE = 100;

   public static final int MINIMUM_SIZE_OF_CACHE = 100;

   public static final int DEFAULT_FETCH_SIZE_FOR_BULK_GET = 100;

   /**
    * Bulk fetch sizes are clamped into this range; for example a request of 5 becomes 10 and 5000
    * becomes 1000.
    */
   public static final int MIN_FETCH_SIZE_FOR_BULK_GET = 10;

   public static final int MAX_FETCH_SIZE_FOR_BULK_GET = 1000;

   /**
   Returns the category based on the full path.
   */
   public ICategory getCategoryByPath ( String aFullPath, String fpDelimiter)
      throws AustinException;

   /**
   Returns the category based on the category id.
   */
   public ICategory getCategoryById(int categoryId) throws AustinException;

   /**
   Returns the category tree associated with the cache.
   */
   public ICategoryTree getCategoryTree();

   /**
   Returns the cache size.
   */
   public int getCacheSize();

   /**
   Returns the cache hits.
   */
   public int getCacheHits ();

   /**
   Returns the number of category lookups.
   */
   public int getCacheLookups();

   /**
   Adds the passed category to the cache.
   @param ctg the category node
   */
   public void addToCache( ICategory ctg ) throws AustinException;

   /**
   This is similar to addToCache(ctg), except that it deals with a
   list of category nodes, rather than just one category node.
   @param ctgIdList a list of category nodes
   */
   public void addToCache( ArrayList ctgIdList ) throws AustinException;

   /**
   Same as addToCache(list of ctg objects), except you are passing an
   array of category ids instead of objects.
   @param categoryTreeId category tree id
   @param ctgIds ints representing category ids
   */
   public void addToCache ( int categoryTreeId, int[] ctgIds )
      throws AustinException;

   /**
   This controls how many categories to obtain at once, when doing bulk
   fetches.
   @param size is the number of categories. If less than min, then set min,
   if greater than max, then set max
   */
   public void setFetchSizeForBulkGet(int size);

   /**
   This returns the current setting of how many categories to get
   at a time, when getting a large set of categories. See
   setFetchSizeForBulkGet() for more.
   @return the number of categories fetched per round trip
   */
   public int getFetchSizeForBulkGet();

} // end public interface ICategoryCache
