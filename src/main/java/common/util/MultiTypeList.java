package common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Allows manipulation of an ArrayList with int and Integer<br>
 * (if a real collections implementation is introduced, this
 * class becomes obsolete).<p>
 * 
 */
public class MultiTypeList extends ArrayList {

	public static final java.lang.String copyright =
    	"Licensed Material - Property of Examplesoft , 5724-I68. "+
    	"(C) Copyright Examplesoft Ltd. 2000, 2004 - "+
    	"All Rights Reserved. "+
    	"US Government Users Restricted Rights - Use, duplication "+
    	"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";


	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/MultiTypeList.java#1 $";

	private static final String cvsTagName =
		"$Name$";

	/**
	 * Create an empty list
	 */
	public MultiTypeList() {
		super();
	}
	
	/**
	 * Create a list with the content of the provided collection.
	 * @param c 
	 * 		collection to use to populate this list.
	 */
	public MultiTypeList(Collection c) {
		super(c);
	}

	/**
	 * Create an initial empty list with a minumum capacity
	 * @param nb 
	 * 		minimum size of the list.
	 */
	public MultiTypeList(int nb) {
		super(nb);
	}

	/**
	 * Add the primitive type int onto the list
	 * @param value
	 * 		int to add to the list.
	 */
	public void addInt(int value) {
		add(new Integer(value));
	}

	/**
	 * Add the primitive type int onto the list
	 * at a given index (position)
	 * @param index 
	 * 		position to give this object in the list.
	 * @param value 
	 * 		integer to add at this place in the list.
	 */
	public void addInt(int index, int value) {
		add(index, new Integer(value));
	}
	
	/**
	 * check whether or not this multitype contains
	 * the given element
	 * @param elem
	 * 		element to search for
	 * @return
	 * 		true if the element is found, false otherwise
	 */
	public boolean containsInt(int elem) {
		// Integer equality is by value, so any element equal to elem matches, not only elements
		// added through addInt.
		return contains(new Integer(elem));
	}
	
	/**
	 * Get an element at a given position
	 * @param position
	 * 		position in the list of this item
	 * @return el
	 * 		the element that was extracted from the list
	 * @throws IndexOutOfBoundsException
	 * @throws ClassCastException
	 */
	public int getInt(int position) {
		// Throws ClassCastException if the element is not an Integer, and NullPointerException if
		// it is null.
		return ((Integer)get(position)).intValue();
	}
	/**
	 * Modify an element at a given position
	 * @param position
	 * 		position in the list to set this element.
	 * @param el
	 * 		new element to set in the position
	 * @throws IndexOutOfBoundsException
	 * @throws ClassCastException
	 */
	public void setInt(int position, int el) {
		set(position, new Integer(el));
	}

	public int lastIndexOfInt(int elem) {
		// Returns -1 when the value is absent. Boxing selects lastIndexOf(Object), not a
		// position-based method.
		return lastIndexOf(new Integer(elem));
	}
	public int indexOfInt(int elem) {
		return indexOf(new Integer(elem));
	}
	
	/**
	 * extract the item and return the extracted value after
	 * @return
	 * 		the remove int
	 */
	public int removeInt(int index) {
		// The argument is a position, not a value. To remove a value, find its position with
		// indexOfInt first.
		return ((Integer)remove(index)).intValue();
	}
	
	/**
	 * @return an iterator that returns ints
	 */
	public IteratorInt iteratorInt() {
		return new IteratorInt();
	}
	
	/**
	 * iterator that gets ints from multtypeList.
	 */
	public class IteratorInt {
		private Iterator it;
		
		public IteratorInt() {
			// Iterates this list's current contents. A structural change made other than through
			// this iterator's remove makes later calls throw ConcurrentModificationException.
			it = iterator();
		}
		
		public boolean hasNext() {
			return it.hasNext();
		}
		
		public int next() {
			return ((Integer)it.next()).intValue();
		}
		
		public void remove() {
			it.remove();
		}
	};
	
	/**
	 * transform this multiTypeList to an array
	 * @return
	 * 		the array of int stored in this list
	 */
	public int[] toArrayInt() {
		Object[] objs = toArray();
		if (null != objs) {
			int[] a = new int[objs.length];
			for (int i=0; i<objs.length; i++) {
				// A non-Integer element throws ClassCastException part way through, and a null
				// element throws NullPointerException.
				a[i] = ((Integer)objs[i]).intValue();
			}
			return a;
		} else {
			return null;
		}
	}
}
