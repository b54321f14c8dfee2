package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.ITrigoObject;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Configuration;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * AbstractTrigoObjectSet is Base implementation for the ITrigoObjectSet.
 * Extenders must implement the fetchTrigoObjects method.
 * <p>
 * cvs header:
 * $Header: //depot/dev/main/src/java/com/ibm/ccd/element/common/AbstractTrigoObjectSet.java#20 $
 * $Name$
 */
public abstract class AbstractTrigoObjectSet implements ITrigoObjectSet {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/main/src/java/com/ibm/ccd/element/common/AbstractTrigoObjectSet.java#20 $";
    private static final String cvsTagName = "$Name$";
    private static Logger logger = Logger.getLogger(AbstractTrigoObjectSet.class.getName());

	protected AustinContext m_ctx;

    // Array of trigo objects
	protected Object[] m_trigoObjectArray;
    boolean m_iterator_gotten = false;
    private boolean m_local = false;

    // Id Source
    protected IIdSource m_idSource;
    protected ITrigoObject m_trigoObjects[];

    // version_id
	protected int m_version_id = 999999999;

    // max fetch size
    /**
     * This is the maximum number of objects the iterator will fetch per round trip to the
     * implementation.
     * The default value is 100, which means an iteration that spans 225 objects will issue
     * 3 fetches (2 that get 100 objects and 1 that gets the last 25 objects)
     */
    protected int m_fetchSize = StringUtils.checkInt(Configuration.getValue("max_fetch_value"), 100);

    // set read only property
    private boolean m_readOnly = false;

    /**
     * empty constructor
     */
    public AbstractTrigoObjectSet() {
    }

    /**
     * Constructs an AbstractTrigoObjectSet from an id source
     * @param ctx the AustinContext for the database session.
     * @param idSource the source of the ids of the objects in the set
     * @param readonly a boolean read only property of the set
     */
    public AbstractTrigoObjectSet(AustinContext ctx, IIdSource idSource, boolean readonly) {
        m_ctx = ctx;
        m_idSource = idSource;
        m_readOnly = readonly;
    }

    /**
     * Each implementation must implement this method. This method should offset to the start and get the
     * number of objects requested and set them in the trigo array.
     * @param start the start to fetch at, 0 based.
     * @param end the end index to fetch at. ie to get the 0 object end=1
     * @throws AustinException thrown if there is a problem
     */
    protected abstract void fetchTrigoObjects(int start, int end) throws AustinException;

    /**
     * Marks the set as local, keeps the passed in trigo array and populates the id source
     * from the ids of those objects.
     *
     * @param ccdObjs hetrogeneous array of trigo objects
     */
    protected void setLocalTrigoObjectsAndPopulateTrigoObjectIds(ITrigoObject[] ccdObjs) {
        // A local set returns its objects as passed in, and sortTrigoObjectIds leaves them
        // unsorted.
        m_local = true;
        m_trigoObjects = ccdObjs;
        // The id source is rebuilt from the objects' own ids, so size and iteration order match
        // the array.
        m_idSource = new ArrayIdSource(ccdObjs);
    }

    /**
     * @return Returns the m_idSource.
     */
    public IIdSource getIdSource() {
        return m_idSource;
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#getName()
     */
    public String getName() {
        return "AbstractTrigoObjectSet";
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#getType()
     */
    public String getType() {
        return "AbstractTrigoObjectSet";
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#getSize()
     */
    public int getSize() {
        try {
            return m_idSource.size();
        }
        catch (AustinException ex) {
            // A failure in the id source reaches the caller only as an unchecked exception that
            // carries no cause.
            throw new RuntimeException();
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#isEmpty()
     */
    public boolean isEmpty() {
        return getSize() == 0;
    }

    protected void setReadOnly(boolean changeToMade)
    {
        m_readOnly = changeToMade;
    }

    /* (non-Javadoc)
    * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#isReadOnly()
    */
    public boolean isReadOnly()
    {
        return m_readOnly;
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#getIterator()
     */
	public Iterator getIterator() {
		return new AbstractTrigoObjectSetIterator();
	}

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#getFetchSize()
     */
    public int getFetchSize()
    {
        return m_fetchSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.ITrigoObjectSet#setFetchSize(int)
     */
    public void setFetchSize(int fetchValue)
    {
        m_fetchSize = fetchValue;
    }

    protected void sortTrigoObjectIds()
    {
        // Sorting runs at most once, and only for non-local sets; setting m_iterator_gotten first
        // keeps any later call from reordering the array again.
        if (!m_local && !m_iterator_gotten) {
            m_iterator_gotten = true;
            // Arrays.asList is fixed-size and backed by the array, so the ids are copied into an
            // ArrayList before sorting.
            ArrayList list = new ArrayList(Arrays.asList(m_trigoObjects));
            Collections.sort(list, new ITrigoObject.CompareITrigoObject());
            m_trigoObjects = (ITrigoObject[])list.toArray(new ITrigoObject[0]);
        }
    }

    /**
     * inner class that iterates over the objects in the set. If local objects are present they are returned
     * directly; otherwise it gets a fetch set worth of objects at a time and gets the next fetch set
     * when the objects in the current one are done.
     */
    public class AbstractTrigoObjectSetIterator implements Iterator {

		int fetchCnt = 0;
		int start = 0;
        int index = 0;
        /**
         * The fetch size is captured when the iterator is made, so a later setFetchSize call does
         * not change a running iteration.
         */
        int fetchSize = m_fetchSize;
        Object nextTrigoObject = null;

        public boolean hasNext() {
            // hasNext asks getSize on every call, so a change in the id source size shows up
            // during iteration.
            return fetchCnt < getSize();
        }

        public Object next() {

            if (this.hasNext()) {
                // When the trigo array is set, objects come straight from it by position and
                // fetchTrigoObjects is never called.
                if (m_trigoObjects != null) {
                    return m_trigoObjects[fetchCnt++];
                }
                // A fetch happens on the first call, or when the current batch is used up. With a
                // fetch size of 100 and 225 ids, fetches are [0,100), [100,200) and [200,225).
                if (m_trigoObjectArray == null || index == m_trigoObjectArray.length || fetchCnt == 0) {
                    try {
                        // The end index is exclusive and is capped at the set size, so the last
                        // batch may be shorter than fetchSize.
                        fetchTrigoObjects(fetchCnt, Math.min(fetchCnt + fetchSize, getSize()));
                        index = 0;
                    } catch (AustinException ex) {
                        ex.printStackTrace();
                        throw new RuntimeException();
                    }
                }
                nextTrigoObject = null;
                // If the fetch left the array null or empty, next returns null but still moves the
                // counters forward.
                if (m_trigoObjectArray != null && m_trigoObjectArray.length > 0) {
                    nextTrigoObject = m_trigoObjectArray[index];
                }
                fetchCnt++;
                index++;
                return nextTrigoObject;
            }
            throw new NoSuchElementException();
        }

        public void remove() {
            throw new java.lang.UnsupportedOperationException();
        }
    }
}
