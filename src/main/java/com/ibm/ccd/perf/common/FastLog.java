/*
 * Buffers timestamped text entries in memory for each named log and writes a log's buffer to a
 * Writer only when it is dumped. The static methods look a log up by name, creating it on first
 * use, and pass the call to that instance, each holding the class lock so that callers on
 * different threads take turns. Each entry is prefixed with the milliseconds elapsed since the
 * log's time origin, which resetTimer and resetLog move to the current time. Pairs of
 * beginIteration and endIteration calls time a repeated step and feed running max, min and average
 * figures, which logStats writes into the log and then clears.
 */
package com.ibm.ccd.perf.common;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;

/**
 * A lightweight logger. It stores everything in a memory buffer until the
 *  log is dumped to a writer.
 *  
 *  Log entries are recorded against id strings. That way, different logs may
 *  be kept in the same container and then dumped later.
 * 
 */
public class FastLog
{
    public final static String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Ltd. " +
        "2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/perf/common/FastLog.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Maps each log name to its FastLog; within this class only getLog reads or adds to it, and
     * nothing here removes entries.
     */
    static protected HashMap m_hmFastLogs = new HashMap();

    protected StringBuffer m_sbLog;
    /**
     * Wall-clock base in milliseconds for entry prefixes, set at construction and by resetTimer.
     */
    protected long m_lTimeOrigin;
    protected long m_lMaxIteration;
    protected long m_lMinIteration;
    protected long m_lAvgIteration;
    /**
     * Start time of the current iteration, set by beginIteration and cleared to 0 by logStats.
     */
    protected long m_lIterationBegin;
    /**
     * Number of iterations folded into the average since construction or the last logStats.
     */
    protected long m_cIterations;

    public static synchronized void log(String strLogName, String strEntry)
    {
        getLog(strLogName).log(strEntry);
    }


    public static synchronized void beginIteration(String strLogName)
    {
        getLog(strLogName).beginIteration();
    }


    public static synchronized void endIteration(String strLogName)
    {
        getLog(strLogName).endIteration();
    }


    public static synchronized void logStats(String strLogName)
    {
        getLog(strLogName).logStats();
    }


    public static synchronized void resetTimer(String strLogName)
    {
        getLog(strLogName).resetTimer();
    }


    public static synchronized void resetLog(String strLogName)
    {
        getLog(strLogName).resetLog();
    }


    public static synchronized void dump(String strLogName, Writer writer) throws Exception
    {
        getLog(strLogName).dump(writer);
    }


    /**
     * Creates and registers an empty log the first time a name is seen, so no setup call is
     * needed; dump on an unseen name therefore writes an empty string. HashMap is not thread-safe,
     * so this relies on its synchronized callers.
     */
    protected static FastLog getLog(String strLogName)
    {
        FastLog fastLog = null;
        
        fastLog = (FastLog)m_hmFastLogs.get(strLogName);       
        if (null == fastLog) {
            fastLog = new FastLog();
            m_hmFastLogs.put(strLogName, fastLog);
        }
        
        return fastLog;
    }
    
    
    public FastLog()
    {
        m_sbLog = new StringBuffer();
        m_lTimeOrigin = System.currentTimeMillis();
        m_lMaxIteration = 0;
        // Min starts at Long.MAX_VALUE so that the first Math.min takes the first duration; if
        // logStats runs before any endIteration, this value is logged as Min.
        m_lMinIteration = Long.MAX_VALUE;
        m_lAvgIteration = 0;
        m_lIterationBegin = 0;
        m_cIterations = 0;
    }


    protected void resetTimer()
    {
        m_lTimeOrigin = System.currentTimeMillis();
    }


    protected void resetLog()
    {
        // Discards the buffered text and restarts the timer but leaves the iteration statistics as
        // they are.
        m_sbLog = new StringBuffer();
        resetTimer();
    }


    protected void beginIteration()
    {
        m_lIterationBegin = System.currentTimeMillis();
    }


    protected void endIteration()
    {
        long lIterationTime = System.currentTimeMillis() - m_lIterationBegin;
        
        m_lMaxIteration = Math.max(m_lMaxIteration, lIterationTime);
        m_lMinIteration = Math.min(m_lMinIteration, lIterationTime);
        // The running mean uses integer division, so the fraction is dropped at each step: an
        // average of 10 over 2 iterations plus a new time of 13 gives (10*2+13)/3 = 11.
        m_lAvgIteration = (m_lAvgIteration * m_cIterations + lIterationTime) / (m_cIterations + 1);
        m_cIterations++;
    }


    protected void logStats()
    {
        log("Max(ms) = " + m_lMaxIteration);
        log("Min(ms) = " + m_lMinIteration);
        log("Avg(ms) = " + m_lAvgIteration);

        // Clears the statistics so that the next logStats covers only iterations ended after this
        // call.
        m_lMaxIteration = 0;
        m_lMinIteration = Long.MAX_VALUE;
        m_lAvgIteration = 0;
        m_lIterationBegin = 0;
        m_cIterations = 0;
    }


    protected void log(String strEntry)
    {
        // Entry format is the elapsed milliseconds, a tab, the text and a newline, e.g. 250, a
        // tab, then Iteration 3.
        m_sbLog.append(getEntryPrefix());
        m_sbLog.append(strEntry);
        m_sbLog.append("\n");
    }


    protected void dump(Writer writer) throws Exception
    {
        // The buffer is written but not emptied, so a second dump repeats every entry; only
        // resetLog empties it.
        writer.write(m_sbLog.toString());
        writer.flush();
    }


    protected String getEntryPrefix()
    {
        StringBuffer sbPrefix = new StringBuffer();
        
        sbPrefix.append("");
        sbPrefix.append(System.currentTimeMillis() - m_lTimeOrigin);
        sbPrefix.append("\t");
        
        return sbPrefix.toString();
    }



    /**
     * Writes 100 entries to the log named 1 and dumps them to standard output; the flush inside
     * dump pushes the PrintWriter's buffered text out.
     */
    public static void main(String[] args)
    {
        for (int i = 0; i < 100; i++) {
            log("1", "Iteration " + i);
        }

        try {
            dump("1", new PrintWriter(System.out));
        }
        catch (Exception e) {
            e.printStackTrace();
        }        
    }
        
}
