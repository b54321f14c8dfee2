package com.ibm.ccd.perf.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenPfmPprProfile;
import common.gendb.GenPfmPprProfileTable;

/**
 * Holds the timing information recorded for one profiled event. This is the
 * information stored to the database via the toDB() method.
 *	 
 */
public final class PerfLogEntry implements Cloneable
{	
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
			"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used to assign each new logged event with a number.
     */
    private static int      m_nCounter      = 0;
    
	private static final String cvsHeader   = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/perf/common/PerfLogEntry.java#1 $";
	private static final String cvsTagName  = "$Name$";
    
	protected static final boolean B_ITERATION = true;

    // Our information.
    protected String    m_sName;
    protected int       m_nDepth;
    protected long      m_lStartTime;
    /**
     * The value -1 means no iteration has ended yet; end() checks for it and fills the value in.
     */
    protected long      m_lElapsedTime      = -1L;
    protected long      m_lMaxIteration     = -1L;
    /**
     * Long.MAX_VALUE means no iteration has ended yet, so the first Math.min in endIteration
     * always takes the first delta.
     */
    protected long      m_lMinIteration     = Long.MAX_VALUE;
    protected double    m_dAvgIteration     = -1L;
    protected long      m_lIterationBegin   = 0L;
    protected long      m_lLastUpdated      = 0L;
    protected long      m_cIterations     	= 0L;

    // Entries are assigned unique ID's at creation
    protected int       m_nIndex;
    
    // Reference to the PerfLogEntry that is the parent of this PerfLogEntry.
    protected PerfLogEntry  m_parentEntry = null;
	
    /**
     * Constructor for the event log. Pass properties information without
     * knowledge that the event logged is part of a tree.
     * 
     * @param nDepth The depth of the event we will log.
     * @param sName The name of this PerfLogEntry instance.
     */
    public PerfLogEntry(int nDepth, String sName)
    {
		this(nDepth, sName, null);
	}

    /**
     * Constructor for the event log. Pass the profile properties as well as a
     * reference to an existing PerfLogEntry this new one will be a child
     * of.
     * 
     * @param nDepth The depth of the event we will log.
     * @param sName The name of this PerfLogEntry instance.
     * @param parentEntry The instance of PerfLogEntry that we want to be a
     * parent of this instance.
     * 
     */
    public PerfLogEntry(int nDepth, String sName, PerfLogEntry parentEntry)
    {
		// The counter is static and not synchronized, so indexes are unique only while entries are
		// created from one thread at a time.
		m_nIndex = m_nCounter++;
		m_nDepth = nDepth;
		m_sName = sName;
		m_lStartTime = System.currentTimeMillis();
		m_parentEntry = parentEntry;
		
		// Starting the first iteration here means a caller may call endIteration without first
		// calling beginIteration.
		beginIteration();
	}
	
	
    /**
     * Creates a clone of this PerfLogEntry. The clone copies the timing
     * properties and index of this instance, but has no parent entry.
     *
     * @return A copy of this PerfLogEntry without a parent entry.
     */
	protected Object clone()
	{
		// Calling the constructor moves the shared counter on, so every clone uses up one index
		// before its own index is overwritten with this entry's.
		PerfLogEntry entry = new PerfLogEntry(getDepth(), getName());
		entry.m_sName			= new String(m_sName);
		entry.m_nDepth 			= m_nDepth;
		entry.m_lStartTime 		= m_lStartTime;
		entry.m_lElapsedTime	= m_lElapsedTime;
		entry.m_lMaxIteration	= m_lMaxIteration;
		entry.m_lMinIteration	= m_lMinIteration;
		entry.m_dAvgIteration	= m_dAvgIteration;
		entry.m_lIterationBegin = m_lIterationBegin;
		entry.m_lLastUpdated	= m_lLastUpdated;
		entry.m_cIterations		= m_cIterations;
		
		// The clone keeps the original index, so a clone and its source report the same ID.
		entry.m_nIndex			= m_nIndex;
		entry.m_parentEntry		= null;
		
		return entry;
	}
	
	
    /**
     * @return Name of this PerfLogEntry as a String.
     */
    public String getName()
    {
        return m_sName;
    }
    
    /**
     * @return Depth of this PerfLogEntry as an int.
     */
    public int getDepth()
    {
        return m_nDepth;
    }
    
    /**
     * @return ID of this PerfLogEntry as an int.
     */
    public int getIndex()
    {
        return m_nIndex;
    }
    
    /**
	 * @return A reference to the PerfLogEntry that is the parent of this
	 * PerfLogEntry.
     */
	public PerfLogEntry getParentEntry()
	{
		return m_parentEntry;
	}
	
    /**
     * @return The time at which this PerfLogEntry was created, as a long.
     */
    public long getStartTime()
    {
        return m_lStartTime;
    }
    
    /**
     * @return The total number of iterations of this PerfLogEntry.
     */
    public long getIterationCount()
    {
        return m_cIterations;
    }
    
    /**
     * @return The total time used to complete this PerfLogEntry as an long.
     */
    public long getElapsedTime()
    {
        return m_lElapsedTime;
    }
    
    /**
     * @return The total number of iterations of this PerfLogEntry as an long.
     */
    public long getIterations()
    {
        return m_cIterations;
    }
     
    /**
     * @return The average iteration for this PerfLogEntry as an double.
     */
    public double getAverageIteration()
    {
        return m_dAvgIteration;
    }
    
    /**
     * @return The minimum amount of time for an iteration of this PerfLogEntry (as a double)
     */
    public double getMinIteration()
    {
        return m_lMinIteration;
    }
    
    /**
     * @return The maximum amount of time for an iteration of this PerfLogEntry (as a double)
     */
    public double getMaxIteration()
    {
        return m_lMaxIteration;
        
    }
    
    /**
     * @return The time when this current iteration began.
     */
    public long getIterationBegin()
    {
        return m_lIterationBegin;
    }
    
    /**
     * @return The last time this PerfLogEntry was updated.
     */
    public long getLastUpdated()
    {
        return m_lLastUpdated;
    }
    
    /**
	 * Begin iterating.
	 * 
	 * Call at the start of each time the code block you are profiling is run. This
	 * will store the start and last updated time.
     */
	public void beginIteration()
	{
		long lTime =  System.currentTimeMillis();
		
		m_lIterationBegin = lTime;
		m_lLastUpdated = lTime;
	}
	
	/**
	 * End an iteration.
	 * 
	 * 1. Adjust the average iteration time, as well as the Max and Min iterations
	 * 2. Increment the iteration count
	 * 3. Adjust the last updated time and total elapsed time (based off the iteration times)
	 */
	public void endIteration()
	{
	    long lTime = System.currentTimeMillis();
	    // Without a beginIteration call between two endIteration calls, the delta is measured from
	    // the previous begin, so the iterations overlap.
	    long lDelta = lTime - m_lIterationBegin;
	    
	    // Adjust the min, max and average times based on this delta
	    m_lMaxIteration = Math.max(m_lMaxIteration, lDelta);
	    m_lMinIteration = Math.min(m_lMinIteration, lDelta);
	    // This is a running mean over all iterations. For example, an average of 10 over 2
	    // iterations plus a delta of 16 gives (20 + 16) / 3 = 12. On the first call the stored -1
	    // is multiplied by zero, so the -1 drops out.
	    m_dAvgIteration = (m_dAvgIteration * m_cIterations + lDelta) / (m_cIterations + 1);
	    
		// Increment the iteration count
	    ++m_cIterations;
	    
	    // Assume the average iteration time still holds true for the current iteration number and update the elapsed time
	    // to reflect this
	    m_lElapsedTime = Math.round(m_dAvgIteration * m_cIterations);
	    	    
		// Update last updated time
	    m_lLastUpdated = lTime;
	}
		
	
	/**
     * This is called when profiling is complete. Any values that were not set
	 * by endIteration are filled in from the time elapsed since the start of
	 * this entry.
	 * 
	 * This supports a profile where endIteration was never called; such an
	 * entry is counted as a single iteration.
     */
	public void end()
	{
		long lTime = System.currentTimeMillis();
		
		// Each check fills in only a value that endIteration never set, so after any completed
		// iteration these stay as measured.
		if (m_lElapsedTime == -1)
        {
            // This must run first: the max, min and average fallbacks below all copy this elapsed
            // time.
            m_lElapsedTime = lTime - m_lStartTime;
        }	
		
		if (m_lMaxIteration == -1)
        {
            m_lMaxIteration = m_lElapsedTime;
        }	
		
		if (m_lMinIteration == Long.MAX_VALUE)
        {
            m_lMinIteration = m_lElapsedTime;
        }		
		
		if (m_dAvgIteration == -1)
        {
            m_dAvgIteration = m_lElapsedTime;
        }
		
		// An entry with no completed iteration is counted as one iteration covering its whole
		// lifetime.
		if (m_cIterations == 0)
        {
            ++m_cIterations;
        }
	}
	
	/**
     * Stores this entry in the profile table of the database.
     * 
     * @param context An AustinContext instance that supplies the company id
     * and the database access.
     * @param profileId Profile Id
     * @throws AustinException If the insert fails.
     */
	public void toDB(AustinContext context, int profileId) throws AustinException
	{
		int companyId = context.getCompanyId();
		
		// Check to make sure that we don't insert too large of a string
		String sName = m_sName;
		// Names longer than 96 characters are cut to 90 characters plus " [...]", which is 96 in
		// total.
		if (m_sName.length() > 96)
		{
			sName = m_sName.substring(0, 90) + " [...]";
		}
		
		// Each long is narrowed to int, so values above Integer.MAX_VALUE wrap. The iteration
		// count and the rounded average are stored, not the raw sums.
		GenPfmPprProfile genPfmPprProfile = 
			new GenPfmPprProfile(companyId, profileId, m_nIndex, 
								m_lStartTime, m_nDepth, sName, 
								new Long(m_lElapsedTime).intValue(),
								new Long(m_cIterations).intValue(),
								new Long(Math.round(m_dAvgIteration)).intValue(), 
								new Long(m_lMinIteration).intValue(), 
								new Long(m_lMaxIteration).intValue());
		
		GenPfmPprProfileTable.insert(context, genPfmPprProfile);
	}
		
    /**
     * Returns this PerfLogEntry as a comma separated string.
     * 
     * @return A string of the start time, depth, name, elapsed time, average,
     * minimum and maximum iteration times and the iteration count.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        
        buf.append(m_lStartTime);
        buf.append("," + m_nDepth);
        buf.append("," + m_sName);
        buf.append("," + m_lElapsedTime);
        // The fields follow the same order as the @return list above, so any reader that splits on
        // commas depends on that order. A name containing a comma shifts the later fields.
        buf.append("," + m_dAvgIteration);
        buf.append("," + m_lMinIteration);
        buf.append("," + m_lMaxIteration);
        buf.append("," + m_cIterations);
		return buf.toString();
	}

    
}
