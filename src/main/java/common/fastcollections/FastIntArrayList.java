/*
 * Keeps int values in a list of boxed Integer objects, boxing them on the way in and unboxing them
 * on the way out, so callers see only ints. Lookups in contains and indexOf compare boxed values
 * by equality.
 */
package common.fastcollections;

import java.util.ArrayList;
import java.util.Collections;

public class FastIntArrayList {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	
	private ArrayList list;
	
	public FastIntArrayList() {
		list = new ArrayList();
	}
	
	public FastIntArrayList(final int initSize) {
		list = new ArrayList(initSize);
	}
	
	public FastIntArrayList(int[] intArray) {
		// Presizes the list to the array length, then appends the elements in array order.
		list = new ArrayList(intArray.length);
        this.add(intArray); 
	}

	public void add(int[] intArray) {
		for(int i=0;i<intArray.length;i++) {
			list.add(new Integer(intArray[i]));
		}
	}
	
	
	public void add(int i) {
		list.add(new Integer(i));
	}
	
	public boolean contains(int i) {
		return list.contains(new Integer(i));
	}
	
	public int get(int i) {
		return ((Integer)list.get(i)).intValue();	
	}
	
	
	public int[] toNativeArray() {
		int[] iArray = new int[list.size()];
		for(int i=0;i<iArray.length;i++) {
			iArray[i] = ((Integer)list.get(i)).intValue();
		}
		return iArray;
	}
	
	public void sort() {
		// Sorts in ascending numeric order through Integer's natural ordering, e.g. 3, 1, 2
		// becomes 1, 2, 3.
		Collections.sort(list);
	}
	
	
	/**
	 * returns -1 if not found!
	 */
	public int indexOf(int i) {
		return list.indexOf(new Integer(i));
	}
	
	public int size() {
		return list.size();
	}
	
	public int remove(int index) {
		// Later elements shift down one place.
		return ((Integer) list.remove(index)).intValue();
	}
}
