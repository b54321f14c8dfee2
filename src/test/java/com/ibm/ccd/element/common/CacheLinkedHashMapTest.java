/*
 * Checks that a CacheLinkedHashMap of capacity 2 evicts its least recently used entry when a third
 * entry is put.
 */
package com.ibm.ccd.element.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class CacheLinkedHashMapTest {

    @Test
    public void evictsLeastRecentlyUsedBeyondItsSize() {
        Map cache = new CacheLinkedHashMap(2);
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading a makes b the eldest entry, so putting c drops b rather than a.
        cache.get("a");
        cache.put("c", "3");
        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("b"));
        assertTrue(cache.containsKey("a"));
        assertTrue(cache.containsKey("c"));
    }
}
