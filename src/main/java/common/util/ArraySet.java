package common.util;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * ArraySet implements an ordered <I>Set</I>, using a growable array based data
 * model. ArraySet is an implementation of the Set interface and extends
 * AbstractSet to bring set functionalities.<BR>
 * 
 * - size and iterator operations in Constant Order Run-Time: O(1) <BR>
 * - contains, remove, remain in Linear Order: O(n) <br>
 * <br>
 * 
 * cons:<br>
 * 
 * - does not enforce uniqueness on add , ie if you call 2 times add(obj1) ,
 * you'll get 2 entries, need to call contains() before calling add()<BR>
 * 
 */
public class ArraySet extends AbstractSet implements Set, Cloneable, Serializable {
    
    /**
     * This module's Copyright
     */
    public static final String copyright = 
        "Licensed Material - Property of Acme , 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication " 
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Acme Corp.";
    
    /**
     * Backing list in insertion order; every operation delegates to it, so duplicates and order
     * are kept.
     */
    protected ArrayList _al;

    /**
     * ArraySet constructor using default values.
     * 
     */
    public ArraySet() {
        _al = new ArrayList();
    }

    /**
     * ArraySet constructor using an existing array list. WARNING : does not
     * clone the object, make sure there are no side effects !!
     * 
     * @param al
     *            array list used as initialization
     */
    public ArraySet(ArrayList al) {
        // The given list is shared, not copied, so later changes through either reference show in
        // both.
        _al = al;
    }

    /**
     * ArraySet constructor, defaults to the size of the input collection.
     * 
     * @param c
     *            collection used as initialization

     */
    public ArraySet(Collection c) {
        // The initial capacity equals the collection size, so the first fill needs no regrowth.
        _al = new ArrayList(c.size());
        _al.addAll(c);
    }

    /**
     * ArraySet constructor, using an initial capacity lenght.
     * 
     * @param capacity
     *            the initial capacity
     */
    public ArraySet(int capacity) {
        _al = new ArrayList(capacity);
    }

    /**
     * Adds an object to the set. Duplicates are not checked.
     * 
     * @param o
     *            the object to add to the set
     * @return true if the object was added
     */
    public boolean add(Object o) {
        // ArrayList.add always returns true, so this never reports a duplicate; callers check
        // contains first.
        return _al.add(o);
    }

    /**
     * Adds all of the specified collection's elements to the set
     * 
     * @param c
     *            the collection to add to this list
     * @return true if the set changed (i.e. the elements were successfully
     *         added) , false otherwise
     */
    public boolean addAll(Collection c) {
        return _al.addAll(c);

    }

    /**
     * Empties the set
     */
    public void clear() {
        _al.clear();
    }

    /**
     * Returns a shallow copy of this set, i.e. the clone does not clone the
     * elements themselves.
     */
    public Object clone() {
        ArraySet s = null;
        try {
            // ArraySet implements Cloneable, so super.clone does not throw here and the empty
            // catch is never reached.
            s = (ArraySet) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // The clone gets its own list holding the same element references, so adding or removing
        // in one does not affect the other.
        s._al = (ArrayList) this._al.clone();
        return s;
    }

    /**
     * Checks if the set contains an object. If it does, returns true, else
     * returns false.
     * 
     * @param o
     *            the object to seek
     * @return true if the object is an in the collection, false otherwise
     */
    public boolean contains(Object o) {
        return _al.contains(o);
    }

    /**
     * true if the the elements contained in 'c' are all contained within this
     * set, false otherwise.
     * 
     * @param c
     *            the col to check
     * @return true if all of 'c' is within this set, false otherwise
     */
    public boolean containsAll(Collection c) {
        // Stops at the first element of c that is missing; an empty c gives true.
        boolean allIn = true;
        Iterator i = c.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (!_al.contains(o)) {
                allIn = false;
                break;
            }
        }
        return allIn;
    }

    /**
     * Returns true if this Arrayset is equals to the input object, format:
     * <UL>
     * <LI>all elements are in the same order than in the input object
     * <LI>each Collection has the same size
     * <LI>each element in the Collection is equal to the corresponding
     * element to o, in other words, for(int i=0; i &lt; this.size(); i++)
     * assertTrue( this.get(i).equals(((List)o).get(i)) ) must return true.
     * </UL>
     * 
     * @return true if all of the above cases are fulfilled, false otherwise.
     */
    public boolean equals(Object o) {
        // Delegates to the backing list's equality, which compares elements position by position.
        return _al.equals(o instanceof ArraySet ? ((ArraySet) o)._al : o);
    }

    /**
     * compute the hash code
     */
    public int hashCode() {
        // Uses the list hash, which depends on element order, to match equals.
        return _al.hashCode();
    }

    /**
     * true if the set is empty, false otherwise
     * 
     * @return true if the set is empty, false otherwise
     */
    public boolean isEmpty() {
        return _al.isEmpty();
    }

    /**
     * get an iterator over the set.
     * 
     * @return iterator over the set.
     */
    public Iterator iterator() {
        return _al.iterator();
    }

    /**
     * Removes object o from the set
     * 
     * @param o
     *            the object to remove from the set
     * @return true if the object was successfully remove, false if the element
     *         was not removed (most probably because it was not in the set in
     *         first place)
     */
    public boolean remove(Object o) {
        // Removes only the first matching occurrence; any duplicates stay.
        return _al.remove(o);
    }

    /**
     * Removes all of the specified collection's elements to the set
     * 
     * @param c
     *            the collection to remove from this list
     * @return true if the set changed (i.e. the elements were successfully
     *         remove) , false otherwise
     */
    public boolean removeAll(Collection c) {
        // Removes every occurrence of each element in c, duplicates included.
        return _al.removeAll(c);
    }

    /**
     * Retains only the elements in this collection that are contained in the
     * specified collection. Modifies this collection so that its value is the
     * <i>intersection </i> of the two collections.
     * 
     * @param c
     *            elements to be retained in this collection.
     * @return <tt>true</tt> if this set changed as a result of the call.
     */
    public boolean retainAll(Collection c) {
        return _al.retainAll(c);
    }

    /**
     * Gets the number of elements in this set.
     * 
     * @return the size of this set
     */
    public int size() {
        return _al.size();
    }

    /**
     * Returns an array containing all of the elements in this set.
     * 
     * @return an object array containing all the elements of this set.
     */
    public Object[] toArray() {
        return _al.toArray();
    }

    /**
     * Returns an array containing all of the elements in this set.
     * 
     * @param c
     *            the array to fill in
     * @return an object array containing all the elements of this set.
     */
    public Object[] toArray(Object[] c) {
        // Follows ArrayList.toArray: the given array is filled if it is large enough, otherwise a
        // new array of its runtime type is returned.
        return _al.toArray(c);
    }

}
