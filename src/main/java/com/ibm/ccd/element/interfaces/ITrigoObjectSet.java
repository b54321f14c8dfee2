/*
 * Declares a set of top-level objects with an id source, an iterator, size and emptiness checks, a
 * name and a type, and a fetch size that can be set and read.
 */
package com.ibm.ccd.element.interfaces;

import java.util.Iterator;

/**
 * A set of top-level objects, fetched in chunks.
 */
public interface ITrigoObjectSet {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public IIdSource getIdSource();
    public Iterator getIterator();
    public int getSize();
    public boolean isEmpty();
    /**
     * The fetch size is set and read as a plain int, separately from getSize.
     */
    public void setFetchSize(int fetchValue);
    public int getFetchSize();
    public boolean isReadOnly();
    public String getName();
    public String getType();
}
