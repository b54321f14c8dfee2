/*
 * Maps int keys to int values by boxing both into a HashMap, and lets callers visit every entry
 * through a FastIntIntProcedure callback that can stop the walk early. A later put for the same
 * key replaces the earlier value.
 */
package common.fastcollections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//uses an internal Integer implementation
public class FastIntIntHashMap {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	HashMap map;
	
	public FastIntIntHashMap() {
		map = new HashMap();
	}
	
	public FastIntIntHashMap(int size) {
		map = new HashMap(size);
	}
	
	public void put(int key, int value) {
		map.put(new Integer(key),new Integer(value));
	}

	// returns 0 if the key is not in the map
	public int get(int key) {
		Integer v = ((Integer)map.get(new Integer(key)));
		// A missing key and a key stored with value 0 both give 0; use containsKey to tell them
		// apart.
		return v==null ? 0 : v.intValue();
	}
	
	public boolean containsKey(int key) {
		return map.containsKey(new Integer(key));
	}
	
	public boolean containsValue(int value) {
		return map.containsValue(new Integer(value));
	}
	
	
	public void compact() {
	}
	
	public void forEachEntry(FastIntIntProcedure procedure) {
		
		Iterator iterator = map.entrySet().iterator();
		while(iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			// A false return from the procedure ends the loop; the visiting order follows HashMap
			// iteration.
			if (!procedure.execute(((Integer)entry.getKey()).intValue(), ((Integer)entry.getValue()).intValue())) {
				break;
			}
		}
	}
	
	public void clear() {
		map.clear();
	}
	
	public int size() {
		return map.size();
	}
}
