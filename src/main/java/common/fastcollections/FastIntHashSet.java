/*
 * Holds a set of distinct int values as boxed Integers in a HashSet; adding a value that is
 * already present leaves the size unchanged.
 */
package common.fastcollections;

import java.util.HashSet;

public class FastIntHashSet {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	private HashSet set;	
	
	/**
	 * Package-private so FastIntIterator can walk the backing set directly; changes made through
	 * this reference show in the wrapper.
	 */
	HashSet getSet() {
		return set;	
	}
	
	public FastIntHashSet() {
		set = new HashSet();
	}
	
	public FastIntHashSet(int keysNum) {
		set = new HashSet(keysNum);
	}
	
	public void add(int v) {
		set.add(new Integer(v));
	}
	
	public boolean contains(int v) {
		return set.contains(new Integer(v));
	}
	
	public int size()
	{
		return set.size();
	}
	
	public FastIntIterator iterator() {
		return new FastIntIterator(this);
	}
	
	
}
