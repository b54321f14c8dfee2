package com.ibm.ccd.content.common;

import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.logger.Logger;

import java.util.HashMap;

/**
 * Keeps track of the current status of running entry processors.  The status
 * is keyed by the <code>id</code> of the <code>EntryProcessor</code>
 */
public class EntryProcessorStatusMgr
{

	/////////////////////////////////////////////////////////////////////////
	// fields
	/////////////////////////////////////////////////////////////////////////

	/** copyright statement */
	public static final String copyright = "Licensed Material - Property of IBM "
		+ ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
		+ " - All Rights Reserved. US Government Users"
		+ " Restricted Rights - Use, duplication or disclosure"
		+ " restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** cvs tag name */
	private static final String cvsTagName = "$$";

    /** cvs header */
	private static final String cvsHeader = "$$";

	/** logger */
	private static Logger logger = Logger.getLogger(EntryProcessorStatusMgr.class.getName());

	/** austin context */
	private AustinContext m_ctx = null;

    /** Timer for the status manager */
    private AustinTimer m_timer = new AustinTimer();

    /** Total number of entries for each nh id */
    private HashMap m_totalEntries = new HashMap();

    /** Current number of entries for each nh id */
    private HashMap m_currentEntry = new HashMap();


	/////////////////////////////////////////////////////////////////////////
	// public
	/////////////////////////////////////////////////////////////////////////

	public void initContext(AustinContext ctx)
	{
		m_ctx = ctx;
	}

    public void setTotalEntries(int nhId, int total)
    {
        // Ids are keyed by their string form, so every lookup must build the key the same way
        // (nhId + "").
        m_totalEntries.put(nhId + "", new Integer(total));
    }

    public int getTotalEntries(int nhId)
    {
        Object obj = m_totalEntries.get(nhId + "");
        if( null == obj)
        {
            // An id with no total recorded reads as zero rather than failing.
            return 0;
        }

        return ((Integer)obj).intValue();
    }

    public void setCurrentEntry(int nhId, int current)
    {
        m_currentEntry.put(nhId + "", new Integer(current));
    }

    public int getCurrentEntry(int nhId)
    {
        Object obj = m_currentEntry.get(nhId + "");
        if( null == obj)
        {
            // An id with no progress recorded reads as zero.
            return 0;
        }

        return ((Integer)obj).intValue();
    }

    
    
    /**
     * Integer percentage of entries processed; for 37 of 150 entries it gives 3700 / 150 = 24,
     * rounded down.
     */
    public int getPercentage(int nhId)
    {
        int totalEntries = getTotalEntries(nhId);
        int currEntries = getCurrentEntry(nhId);
        
        // Guards the division when no total was set or the total is zero.
        if (totalEntries == 0)
        {
            return 0;
        }
        // Multiplying before dividing keeps precision, but current * 100 overflows int above about
        // 21 million entries.
        return (currEntries * 100 / totalEntries);
    }
    
    /**
     * Removes the status information kept for the given id
     * @param nhId
     */
    public void removeStatus(int nhId)
    {
        // Clears both counts so a later run with the same id starts from zero.
        m_currentEntry.remove(nhId + "");
        m_totalEntries.remove(nhId + "");
    }

}
