/*
 * Maps int keys to arbitrary objects by boxing the keys into Integer inside a HashMap. Keys and
 * values can be read out as arrays, and entrySet exposes the live entries that
 * FastIntObjectIterator walks and updates.
 */
package common.fastcollections;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FastIntObjectHashMap {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	Map m_map;
	
	public FastIntObjectHashMap() {
		m_map = new HashMap();
	}
	
	public FastIntObjectHashMap(int size) {
		m_map = new HashMap(size);
	}
	
	public void put(int key, Object value) {
		m_map.put(new Integer(key), value);
	}
	
	public boolean containsKey(int key) {
		return m_map.containsKey(new Integer(key));
	}

	public Object get(int key) {
		// Returns null both for a missing key and for a key mapped to null; containsKey separates
		// the two cases.
		return m_map.get(new Integer(key));
	}
	
	public Object[] getValues() {
		return m_map.values().toArray();
	}
	
	public int[] keys() {
		Collection keyCollection = m_map.keySet();
		// The array is sized from the key set, so the loop fills it exactly, in HashMap iteration
		// order.
		int[] keys = new int[keyCollection.size()];
		int count=0;
		Iterator keysIterator = keyCollection.iterator();
		while(keysIterator.hasNext()) {
			keys[count ++] = ((Integer) keysIterator.next()).intValue();
		} 
		return keys;
	}
	
	
	public int size()
	{
		return m_map.size();
	}
	
	public void clear() {
		m_map.clear();
	}
	
	public void compact() {
	}
	
	public Set entrySet(){
		return m_map.entrySet();
	}
}
