package common.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * You need this class to help implementing a LRU HashMap.<br>
 * To use this, you need to extend this class and override method:
 * <i>removeEldestEntry</i>.
 * This will be called by <i>put()</i> and allows you to remove any mappings, if you wish,
 * when adding an object.<p>
 *
 * Because this simply extends HashMap, the default values of the load factor and initial
 * capacity are used. These are set to be more efficient in a "normal" situation, but
 * because we effectively pre-calculate the actual maximum number of objects to be held,
 * these values are not the most appropriate and you should pass in different values.
 *
 * <p>This sample implementation does not implement <i>clone</i> or <i>entrySet</i> as the raw 
 * HashMap values are not in the original order.
 */
public class LinkedHashMap extends HashMap
{

	public static final java.lang.String copyright =
    	"Licensed Material - Property of Examplesoft , 5724-I68. "+
    	"(C) Copyright Examplesoft Ltd. 2000, 2004 - "+
    	"All Rights Reserved. "+
    	"US Government Users Restricted Rights - Use, duplication "+
    	"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";


	/** Keys are held in a list in the sequence in which they should be calculated.*/
	private LinkedList m_orderedKeys = new LinkedList();

	/** True if this is a LRU cache. */
	private final boolean m_accessOrder;

	/**
	 * Constructor which allows you to specify the initial capacity, load factor and whether access order should be kept.
	 *
	 * @param initial_capacity capacity at which a rehash occurs (default 16)
	 * @param load_factor rate of rehashing relative to size (default 0.75)
	 * @param accessOrder true: order by last accessed - LRU; false: order by addition
	 *
	 * @throws  IllegalArgumentException  if the initial capacity is negative
	 *            or the load factor is nonpositive
	 */
	public LinkedHashMap(int initial_capacity, float load_factor, boolean accessOrder) {
		super(initial_capacity, load_factor);
		m_accessOrder = accessOrder;
	}

	/**
	 * Constructor which allows you to specify the initial capacity and the load factor. This assumes insertion order.
	 *
	 * @param initial_capacity capacity at which a rehash occurs (default 16)
	 * @param load_factor rate of rehashing relative to size (default 0.75)
	 *
	 * @throws  IllegalArgumentException  if the initial capacity is negative
	 *            or the load factor is nonpositive
	 */
	public LinkedHashMap(int initial_capacity, float load_factor) {
		super(initial_capacity, load_factor);
		m_accessOrder = false;
	}

	/**
	 * Constructor which allows you to specify the initial capacity.
	 * This uses the default load factor and assumes insertion order.
	 *
	 * @param initial_capacity capacity at which a rehash occurs (default 16)
	 *
	 * @throws  IllegalArgumentException  if the initial capacity is negative
	 */
	public LinkedHashMap(int initial_capacity) {
		super(initial_capacity);
		m_accessOrder = false;
	}

	/**
	 * Constructor which takes all defaults. The object is assumed to act as an insertion order sequential list.
	 */
	public LinkedHashMap() {
		m_accessOrder = false;
	}

	/**
	 * Get the object.
	 * If this is an LRU cache, the object is re-inserted as the most
	 * recently used.
	 *
	 * @param key The target key.
	 *
	 * @return The associated value. null no entry found for this key.
	 */
	public Object get(Object key) {
	    Object value;
	    // A key mapped to null is treated as absent here, so it is never moved in the order list.
	    if ((value = super.get(key)) != null) {
	        if (m_accessOrder) {
	            // LinkedList.remove scans the list, so each hit in access order costs time linear
	            // in the number of keys.
	            m_orderedKeys.remove(key);
    	        m_orderedKeys.addFirst(key);
	        }
	    }
		return value;
	}

	/**
	 * Add a value to the map.
	 * If this entry added already exists, then the old item was removed, so it doesn't matter
	 * which end we add the replacement to, as long as we don't try and remove it again when
	 * we are in the <i>removeEldestEntry</i> method.
	 * If this object is acting as an insertion order sequential list, the key is added at the end of the list.
	 * If this object is acting as an LRU cache, then add this object at the top of the list.
	 * Then, determine the eldest object and if it is to be removed (the return from <i>removeEldestEntry</i> is true) remove it.
	 *
	 * @param key The key.
	 * @param value The value to be mapped to the key.
	 *
	 * @return The old object previously mapped to the key or null if this is a new entry.
	 */
	public Object put(Object key, Object value) {
		Object oldvalue = super.put(key, value);
		// A replaced key is taken out of the order list before it is added again, so it moves to
		// the newest position in both modes.
		if (oldvalue != null) {
			m_orderedKeys.remove(key);
		}

		/* if LRU, add to the front */
		if (m_accessOrder) {
			m_orderedKeys.addFirst(key);
		} else {
			m_orderedKeys.addLast(key);
		}

		/* check the eldest entry */
		Object eldest = m_orderedKeys.getLast();
		// Subclasses decide eviction from the key alone. Returning true removes that key from both
		// the map and the order list through remove.
		if (removeEldestEntry(eldest)) {
			/* remove the object from the list and the map */
			remove(eldest);
		}

		return oldvalue;
	}

	/**
	 * Remove the key - value mapping.
	 * Remove the key as part of the maintenance of the ordering list.
	 *
	 * @param key the key.
	 *
	 * @return The old object previously mapped to the key or null 
	 * 		if this is a new entry.
	 */
	public Object remove(Object key) {
		// Removing a key that is absent changes neither the list nor the map.
		m_orderedKeys.remove(key);
		return super.remove(key);
	}

	/**
	 * Remove all entries from the list.
	 */
	public void clear() {
		// Both stores are cleared, so the order list never keeps keys the map has dropped.
		super.clear();
		m_orderedKeys.clear();
	}


	/**
	 * Clone the list.
	 * @throws RuntimeException always, clone is not supported by this class
	 */
	public Object clone() {
	    throw new RuntimeException("clone method not supported");
	}

	/**
	 * Return an iterator for the keys in normal ordering.
	 * Not available when access order is kept.
	 *
	 * @return An iterator of keys in order of addition
	 */
	public Iterator getKeyIterator() {
		if (m_accessOrder) {
			/* in access order every get reorders the keys */
			throw new IllegalArgumentException("You may not get an iterator for a LinkedHashMap used for access order");
		}
		return new KeyIterator();
	}

	/**
	 * Return an iterator for the values.
	 *
	 * @return An iterator of sequential values. Items are returned in the order of keys.
	 */
	public Iterator getValueIterator() {
		return new ValueIterator();
	}

	/**
	 * Determine if the old value should be removed. Override this method to set the limits.
	 * This base class never removes the oldest entry.
	 *
	 * @param eldest The key of the oldest entry
	 *
	 * @return true always return false in this implementation
	 */
	protected boolean removeEldestEntry(Object eldest) {
		// The base class never evicts, so the map grows without limit unless a subclass overrides
		// this.
		return false;
	}

	/**
	 * Iterate over the ordered array list for the local ordered key data.
	 * This is for internal use when no reorder will take place.
	 */
	class KeyIterator implements Iterator {
		/** The iterator over the list. */
		Iterator m_listIterator;

		/** Most recently returned object, in case we need to execute a remove */
		Object m_lastReturned = null;

		/** Constructor. Obtain the list iterator to run over the key list. */
		public KeyIterator () {
			// Walks the live key list. For an insertion-order map, this is the order keys were
			// first added, or re-added by a put that replaced an existing key.
			m_listIterator = m_orderedKeys.listIterator();
		}

		/**
		 * Determine if there are more items in the list.
		 *
		 * @return True if there are more items, false otherwise.
		 */
		public boolean hasNext() {
			return m_listIterator.hasNext();
		}

		/**
		 * Return the next item.
		 * Make sure that the object returned is stored as the last returned,
		 * so that we can ensure that remove is only called once per next.
		 *
		 * @return The key of the next item in the list.
		 */
		public Object next() {
			Object key;
			key = m_listIterator.next();
			m_lastReturned = key;
			return key;
		}

		/**
		 * Remove the previously returned item.
		 * Once a remove is executed, check that the last returned is null.
		 * This ensures that only one remove is executed.
		 * Use the list iterator's remove method for the key list, and remove the
		 * key from the main map as well.
		 */
		public void remove() {
			// A null last-returned key means either next has not been called yet or remove has
			// already run for that key.
			if (m_lastReturned != null) {
				m_listIterator.remove();
				LinkedHashMap.super.remove(m_lastReturned);
				m_lastReturned = null;
			} else {
				throw new IllegalStateException();
			}
		}
	}

	/**
	 * Iterate over the ordered array list for the local ordered key data, but return a value.
	 * This is for internal use when no reorder will take place.
	 */
	class ValueIterator extends KeyIterator {
		/** Use the parent's constructor. */
		ValueIterator() {
			super();
		}

		/**
		 * Find the next item.
		 * Extract the key from the superclass and then return the mapped key.
		 *
		 * @return The object mapped from the next key.
		 */
		public Object next() {
			// Past the end this returns null instead of throwing NoSuchElementException. A null
			// result can therefore mean either the end or a key mapped to null.
			if (hasNext()) {
				Object key;
				key = super.next();

				return LinkedHashMap.super.get(key);
			} else {
				return null;
			}
		}

	}
	
}
