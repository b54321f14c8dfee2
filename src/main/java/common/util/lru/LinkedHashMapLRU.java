package common.util.lru;

/**
 * LRU map on java.util.LinkedHashMap. It adds the Object-based eviction hook of
 * common.util.LinkedHashMap so that subclasses can keep overriding it; the map itself evicts
 * through removeEldestEntry(Map.Entry).
 */
public class LinkedHashMapLRU extends java.util.LinkedHashMap
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Default capacity and load factor, insertion order.
     */
    protected LinkedHashMapLRU()
    {
        super();
    }

    /**
     * With accessOrder true, get moves an entry to the end, which gives LRU order; false keeps
     * insertion order.
     */
    public LinkedHashMapLRU(int initialCapacity, float loadFactor, boolean accessOrder)
    {
        super(initialCapacity, loadFactor, accessOrder);
    }

    /**
     * @return true to drop the eldest value; never by default
     */
    protected boolean removeEldestEntry(Object eldest)
    {
        // This overload takes Object, so it does not override removeEldestEntry(Map.Entry) and put
        // never calls it.
        return false;
    }
}
