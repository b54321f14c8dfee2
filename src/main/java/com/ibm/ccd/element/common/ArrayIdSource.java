package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.IUnique;

import common.error.AustinException;

/**
 * ArrayIdSource takes an array of ids and uses it as an IIdSource. This is used internally
 * by AbstractTrigoObjectSet.
 */
public class ArrayIdSource implements IIdSource {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The array is kept as given, not copied, so later changes to the caller's array show through
     * this source.
     */
    private int[] _ids;

    /**
     * Initilaizes the IdSource with the int array
     * @param ids an array of unique ids.
     */
    public ArrayIdSource(int[] ids) {
        if (ids == null) {
            throw new IllegalArgumentException("ids array cannot be null");
        }
        _ids =ids;
    }

    /**
     * Initilaizes the IdSource with the String array
     * @param ids an array of unique ids in string formatted ints.
     */
    public ArrayIdSource(String[] ids) {
        if (ids == null) {
            throw new IllegalArgumentException("ids array cannot be null");
        }
        int[] intArr = new int[ids.length];
        for (int i = 0; i < intArr.length; i++)
            intArr[i] = Integer.parseInt(ids[i]);
        _ids = intArr;
    }

    /**
     * Initilaizes the IdSource with the IUnique array
     * @param entries an array of IUnique objects whose ids are used.
     */
    public ArrayIdSource(IUnique[] entries) {
        if (entries == null) {
            throw new IllegalArgumentException("entries array cannot be null");
        }
        _ids = new int[entries.length];
        for (int i = 0; i < _ids.length; i++)
        {
            _ids[i]=entries[i].getId();
        }
    }

    /**
     * Returns the number of ids in the array
     * @return int the number of ids in the array
     */
    public int size() throws AustinException
    {
        return _ids.length;
    }

    /**
     * Gets all the unique ids between start and end in the array
     * @param start the index of the first id to get id.
     * @param end the index after the last id to get.  call getIds(0,1) to get the first id in the array.
     * @return int[] the array of unique ids
     * @throws AustinException
     */
    public int[] getIds(int start, int end) throws AustinException
    {
        // This check fires only when both bounds are bad at once; a single out-of-range bound
        // falls through to System.arraycopy, which then throws.
        if(start<0 && end>=size())
            throw new IndexOutOfBoundsException("[size:"+size()+" start: "+start + " end: " +end +"]");
        if(end<start)
            throw new IllegalArgumentException("end must be >= start [start: "+start+" end:"+end+"]");
        // For example, start=2 and end=5 copy the three ids at indexes 2, 3 and 4.
        int[] arr = new int[end -start];
        System.arraycopy(_ids,start,arr,0,arr.length);
        return arr;
    }

    /**
     * Gets all the unique ids in this IdSource.
     * @return int[] the array of unique ids in this id source
     * @throws AustinException
     */
    public int[] getIds() throws AustinException
    {
        // This returns a fresh copy of all ids, so changing it does not alter the source.
        return getIds(0,size());
    }
}
