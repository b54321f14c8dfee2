/*
 * Walks the values of a FastIntHashSet as primitive ints, delegating to the set's backing iterator
 * in HashSet order; check hasNext before each next, since next past the end throws
 * NoSuchElementException.
 */
package common.fastcollections;

import java.util.Iterator;

public class FastIntIterator {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	Iterator iterator;
	
	FastIntIterator(FastIntHashSet set) {
		iterator = set.getSet().iterator();
	}
	
	public int next() {
		return ((Integer)iterator.next()).intValue();
	}
	
	public boolean hasNext() {
		return iterator.hasNext();
	} 
}
