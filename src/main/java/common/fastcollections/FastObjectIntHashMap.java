/*
 * Maps object keys to int values stored as boxed Integers in a HashMap; keys are compared by their
 * own equals and hashCode.
 */
package common.fastcollections;

import java.util.HashMap;

public class FastObjectIntHashMap {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	private HashMap map;
	
	public FastObjectIntHashMap(int size) {
		map = new HashMap(size);
	}
	
	public void put(Object key,int value) {
		map.put(key,new Integer(value));
	}
	
	public int getInt(Object key) {
		Integer v = ((Integer)map.get(key));
		// An absent key reads as 0, the same as a key stored with 0.
		return v==null?0:v.intValue();	
	}
	
	public boolean containsValue(int value)
	{
		return map.containsValue(new Integer(value));
	}
	
	public int[] getValues() {
		// Copies the boxed values out, then unboxes each one into an int array of equal length;
		// the order follows HashMap iteration.
		Integer[] integers = (Integer[]) map.values().toArray(new Integer[0]);
		int[] values = new int[integers.length];
		for(int i=0;i<values.length;i++)
		{
			values[i] = integers[i].intValue();
		}
		return values;
	}
	
	public void compact() {
	}
	
	
}
