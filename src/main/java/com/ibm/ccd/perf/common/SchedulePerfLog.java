package com.ibm.ccd.perf.common;

import com.ibm.ccd.perf.interfaces.ISchedulePerfLog;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.gendb.GenPfmPsdScheduleDetail;
import common.gendb.GenPfmPsdScheduleDetailTable;
import common.gendb.GenPfmPsiProfileScheduleInfo;
import common.gendb.GenPfmPsiProfileScheduleInfoTable;
import common.util.StringUtils;

import java.util.Arrays;

public class	SchedulePerfLog
implements	ISchedulePerfLog
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
            "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with IBM Corp.";

    protected int[] m_aiPercentCompleteTracker;
    protected long  m_lStartTime;
    protected StringBuffer m_sbDebugLog;
    
    
    private static final int DEFAULT_ELAPSED_TIME = 0;
    
    
    /**
     * The value -1 marks debug lines written before any percentage was logged.
     */
    private int m_iLastPercentCompleteLogged = -1;
    
    /**
	Constructor.  Primarily used to initialize internal data structures.
     */
    public SchedulePerfLog()
    {
        // There are 101 slots so that indexes 0 through 100 inclusive can be stored as
        // percentages.
        m_aiPercentCompleteTracker = new int[101];
        // Any percentage that is never logged stays at 0 and is written as 0 by dump.
        Arrays.fill( m_aiPercentCompleteTracker, DEFAULT_ELAPSED_TIME );
        
        m_lStartTime = System.currentTimeMillis();
        
        m_sbDebugLog = new StringBuffer();
    }
    
    
    /**
	Returns the collection of values recorded w/in the tracker.  This array
	correlates to the indexes within the percent complete schedule performance
	report; at each percent the elapsed time in millis as needed to complete it.<br>
     <br> NOTE: if the report does not contain at least 1 value in each of its indexes, 
            the resulting report will have 0 elapsed times.
    
	@return int[]	The array of data recorded within the tracker.
     */
    public int[] getPercentCompleteTracker()
    {
        return m_aiPercentCompleteTracker;
    }
    
    
    /**
	Logs the elapsed time (as of the time at the instance at which this method was invoked)
	needed to reach the given percent complete of the schedule.
     */
    public void	logPercentComplete( int iPercentCompleted )
    {
        try
        {
            // The time is measured from construction, not from schedule start, and narrowed to
            // int. A value outside 0 to 100 throws, which is caught below, and leaves both the
            // tracker and the last logged percentage unchanged.
            m_aiPercentCompleteTracker[iPercentCompleted] = (int)( System.currentTimeMillis() - m_lStartTime );
            
            m_iLastPercentCompleteLogged = iPercentCompleted;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
	Returns a debug log of what actions were performed by the scheduler
	during the run of a schedule.
     */
    public String getDebugLog()
    {
        return m_sbDebugLog.toString();
    }
    
    
    /**
     * Logs the specified information to an internal buffer for debugging
	 purposes.
     */
    public void	logDebug( String sEntry )
    {
        // When the full-level flag is off, nothing is buffered, so dump stores an empty log.
        if( ISchedulePerfLog.PROFILE_SCHEDULED_JOBS_AT_FULL_LEVEL )
        {
            try
            {
                // Each line is prefixed with the last percentage logged, for example "42%==>".
                // This ties the entry to schedule progress.
                m_sbDebugLog.append(m_iLastPercentCompleteLogged + "%==>");
                m_sbDebugLog.append(sEntry);
                m_sbDebugLog.append("\n");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
	Stores the debug log in the document store and the information currently
	within the tracker in the database for later reference.
     */
    public void	dump( AustinContext context, int iProfileId, int iScheduleId, String sSubArea1, String sSubArea2 )
    {
        try
        {
            if( sSubArea1 != null )
            {
                // HTML is removed before truncating to 250, so the limit applies to the stripped
                // text.
                sSubArea1 = StringUtils.removeHTML(sSubArea1);
                if (sSubArea1.length() > 250)
                {
                	sSubArea1 = sSubArea1.substring(0, 250);
                }
            }
            if( sSubArea2 != null )
            {
                sSubArea2 = StringUtils.removeHTML(sSubArea2);
                if (sSubArea2.length() > 250)
                {
                	sSubArea2 = sSubArea2.substring(0, 250);
                }
            }
            
            // A null sub-area is left out of the path, so with both null the log goes straight to
            // the base directory.
            String sLogPathAndFileName = DirectoriesEnum.SCHEDULE_LOGS_DIR_ENUM.str +
            		( ( sSubArea1 != null ) ? sSubArea1 + "/" : "" ) +
            		( ( sSubArea2 != null ) ? sSubArea2 + "/" : "" ) +
            		iScheduleId;
            
            // The document is created first, so a failure here skips the info and detail inserts.
            // Failures are only printed, never thrown, so the caller cannot tell whether the dump
            // was partial.
            context.getDocStoreMgr().create( sLogPathAndFileName, false ).setContent( getDebugLog() );
            GenPfmPsiProfileScheduleInfoTable.insert(context, new GenPfmPsiProfileScheduleInfo(	context.getCompanyId(),
            															iProfileId,
            															iScheduleId,
            															sLogPathAndFileName ));
            
            // One detail row is inserted per slot, 101 in all, including slots still at 0.
            for( int i=0; i<m_aiPercentCompleteTracker.length; i++ )
            {
                    GenPfmPsdScheduleDetail base = new GenPfmPsdScheduleDetail( context.getCompanyId(),
                            iScheduleId,
                            i,
                            m_aiPercentCompleteTracker[i] );
                    GenPfmPsdScheduleDetailTable.insert( context, base );
            }
        }
        catch	(Exception e)
        {
            e.printStackTrace();
        }
    }
}
