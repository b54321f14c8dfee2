package com.ibm.ccd.element.interfaces;

import common.error.AustinException;

public interface ICache
{

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
                                           " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Returns the number of objects currently held in the cache, as distinct from the capacity
     * reported by getCacheSize.
     */
    public int getCachedObjectCount();

    /**
     * Returns the capacity limit of the cache, which may be larger than the current object count.
     */
    public int getCacheSize();

    /**
     * Building the array may require a database or element lookup, so it can throw
     * AustinException.
     */
    public ICacheable[] getCachedObjects() throws AustinException;


    /**
     * Flush all cached objects
     */
    public void flushCache();


    /**
     * Return the total number of times a requested object has been serviced by
     * the cache.
     *
     * @return The total number times the cache has returned a cached copy
     *         of an object requested.
     */
    public long getCacheHits();

    /**
     * Return the total number of times a particular object was requested from
     * the element manager.
     *
     * @return The total number of requests.
     */
    public long getCacheRequests();

}
