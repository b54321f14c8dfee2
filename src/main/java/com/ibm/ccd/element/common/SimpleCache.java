/*
 * Keeps objects in a CacheLinkedHashMap sized from the constructor argument and counts lookups and
 * hits. flushCache builds a fresh map and zeroes both counters; the constructor relies on it to
 * create the first map, so get and put work right after construction.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.ICache;
import com.ibm.ccd.element.interfaces.ICacheable;

import common.error.AustinException;

public class SimpleCache implements ICache
{
   public static final String copyright = "Licensed Material - Property of Examplesoft "
                                        + ", 5724-I68. " 
                                        + "(C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
                                        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                                        + "GSA ADP Schedule Contract with Examplesoft";
   
   /**
    * Counters are kept as int and widened to long by their getters.
    */
   private int m_lHits = 0;
   private int m_lRequests = 0;
   private int m_iInitialSize = 0;
   
   protected CacheLinkedHashMap m_hmCache;
   
   public SimpleCache (int iInitialSize)
   {
      this.m_iInitialSize = iInitialSize;
      flushCache ();
   }

   /**
    * Every call counts as a request; only a non-null result counts as a hit, so a key mapped to
    * null counts as a miss.
    */
   public Object get(Object objKey) 
   {
      Object objCurrent = m_hmCache.get(objKey);
      m_lRequests++;
      if (null != objCurrent) 
      {
         m_lHits++;
      }
      return objCurrent;
   }
   
   /**
    * Stores without touching the counters and returns the map's previous value for the key.
    */
   public Object put(Object objKey, Object objNew) 
   {
      return m_hmCache.put(objKey, objNew);
   }
   
   public int getCachedObjectCount()
   {
      return m_hmCache.size();
   }
   
	/**
	 * @return Returns the m_iInitialSize.
	 */
	public int getCacheSize()
	{
	   // Reports the configured initial size, not the entry count, which getCachedObjectCount
	   // gives.
	   return m_iInitialSize;
	}

	/**
	 * Returns null instead of an array.
	 */
	public ICacheable[] getCachedObjects() throws AustinException 
	{
	   // not supported
	   return null;
	}

	public void flushCache() 
	{
      m_hmCache = new CacheLinkedHashMap(m_iInitialSize);
      m_lHits = 0;
      m_lRequests = 0;
   }
	
	/**
	 * @return Returns the m_lHits.
	 */
	public long getCacheHits()
	{
		return m_lHits;
	}
	
	/**
	 * @return Returns the m_lRequests.
	 */
	public long getCacheRequests()
	{
		return m_lRequests;
	}
   
}
