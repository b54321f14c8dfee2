package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.ISessionCacheMgr;

import common.logger.Logger;
import common.util.Configuration;

/**
 * LRU cache of catalog views whose size is read from configuration.
 */

public  class  CtgViewCacheLinkedHashMap
  extends     MonitoredCacheLRU {
    // Header info
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                        + "(C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. "
                        + "US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                        + "Contract with Example Vendor Inc.";

    // Internal constants
    private static final int DEFAULT_MAX_CACHE_SIZE = 5;

    // Configuration properties, names of them
    private static final String CTGVIEW_CACHE_SIZE_PROPERTY = "max_ctgviews_in_cache";

    // Logger
    private static Logger m_logger = Logger.getLogger((CtgViewCacheLinkedHashMap.ctgViewCacheLinkedHashMapClass == null ? (CtgViewCacheLinkedHashMap.ctgViewCacheLinkedHashMapClass = loadClass("com.ibm.ccd.element.common.CtgViewCacheLinkedHashMap")) : CtgViewCacheLinkedHashMap.ctgViewCacheLinkedHashMapClass)
                                                             .getName());

    // Maximum number of catalog views kept in the cache
    static final private int m_ctgviewCacheSize;

    /**
     * Constructor
     */
    public CtgViewCacheLinkedHashMap( ISessionCacheMgr cacheMgr ) {
        // Every instance gets the same size, read once when the class loads.
        super( cacheMgr, m_ctgviewCacheSize );
    } // end CtgViewCacheLinkedHashMap

    // Reads the cache size, falling back to the default on an unparsable value
    static {

        // Starts at the default so that an unparsable value still leaves a usable size.
        int cacheSize = DEFAULT_MAX_CACHE_SIZE;
        String value = Configuration.getValue(CTGVIEW_CACHE_SIZE_PROPERTY,
                                              String.valueOf(DEFAULT_MAX_CACHE_SIZE) );
        try {
            // Any parsable int is accepted unchecked, including zero or a negative number. Only
            // text that is not an integer, such as "ten", falls back to 5.
            cacheSize = Integer.parseInt( value );
        }
        catch (NumberFormatException ex) {
            m_logger.error( "Illegal value for " + CTGVIEW_CACHE_SIZE_PROPERTY
                            + ": " + value + ". Setting " + CTGVIEW_CACHE_SIZE_PROPERTY
                            + " to default value of " + DEFAULT_MAX_CACHE_SIZE,
                            ex );
        }
        finally {
            // Assigning in finally gives the final field exactly one value on both the success
            // path and the NumberFormatException path.
            m_ctgviewCacheSize = cacheSize;
        }
    } // end static initializer

    // Cached class literal for this class
    static Class ctgViewCacheLinkedHashMapClass;
    // And the support method to make it work
    static Class loadClass( String className ) {
        try {
            // Loads this class by name to fill the cached class literal used for the logger name.
            return Class.forName( className );
        } catch (ClassNotFoundException e) {
            // Rethrown as an Error so the static initializer does not have to declare a checked
            // exception.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
