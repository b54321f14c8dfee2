/*
 * Drops a batch of temporary database tables on a background thread, one at a time, timing each
 * drop. The constructor stores the table array and an id that labels only the thread name and the
 * log lines. fuzaoRun then walks the array, calls drop(true) on each non-null entry, and reports
 * success or failure for each.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.db.SqlEntity;
import common.logger.Logger;
import common.util.FuzaoThread;

class DropTableThread extends FuzaoThread
{
    public static final String copyright =
            V51Copyright.copyright;

    private static Logger logger = Logger.getLogger(DropTableThread.class.getName());
    private AustinContext m_ctx = null;
    private String m_id = "none";
    /**
     * May be null or contain null slots; fuzaoRun skips both.
     */
    private SqlEntity[] m_tempTables;

    public DropTableThread(String id, SqlEntity[] tempTables)
    {
        super("drop temp table for id: " + id, "system", true);
        m_tempTables = tempTables;
        m_id = id;
    }

    /**
     * Run action
     */
    public void fuzaoRun()
    {
        // create a timer
        AustinTimer timer = new AustinTimer();
        // One try wraps the whole loop, so a throw from any drop ends the run and the tables after
        // it are never attempted.
        try
        {
            if (m_tempTables!=null)
            {
                for (int i=0;i<m_tempTables.length;i++)
                {
                    if (m_tempTables[i] != null)
                    {
                        m_ctx = m_tempTables[i].getContext();
                        timer.start();
                        if (!m_tempTables[i].drop(true))
                        {
                            timer.stop();
                            logger.error("failed to drop table [" + m_tempTables[i] + "]");
                        }
                        else
                        {
                            timer.stop();
                            System.err.println("[" + m_id + "] dropped table " + m_tempTables[i].getName() + " - Time taken [" + timer.getDiff() + "] ms");
                        }
                    }
                }
            }
            // The printed count is the array length, so it includes null slots and tables whose
            // drop returned false; a null array reports 0.
            System.err.println("[" + m_id + "] " + (m_tempTables != null ? m_tempTables.length : 0) +  " temp tables deleted");
        }
        catch (Throwable e)
        {
            logger.error("failed to drop one or more temp tables for id  [" + m_id + "]", e);
        }
    }
}
