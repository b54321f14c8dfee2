/*
 * Bounds a LinkedHashMapLRU to the entry count given at construction; both removeEldestEntry
 * overloads report true once the map holds more entries than that.
 */
package com.ibm.ccd.element.common;

import common.util.lru.LinkedHashMapLRU;

import java.util.Map;

public class CacheLinkedHashMap extends LinkedHashMapLRU {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private final int m_cacheSize;
    public int getCacheSize() {
        return m_cacheSize;
    }
    
    public CacheLinkedHashMap(int size) {
        super(size, (float) 0.75, true);
        m_cacheSize = size;
    }

    /**
     * With a cache size of 100, adding the 101st entry makes size() 101, so the eldest entry is
     * flagged for removal.
     */
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > m_cacheSize;
    }
    
   protected boolean removeEldestEntry(Object object) {
        return size() > m_cacheSize;
    }
}
