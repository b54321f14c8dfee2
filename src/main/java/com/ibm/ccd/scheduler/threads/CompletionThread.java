package com.ibm.ccd.scheduler.threads;

import com.ibm.ccd.scheduler.common.ScheduleStatus;

import common.context.AustinContext;
import common.logger.Logger;
import common.util.FuzaoThread;

/**
 * Background thread that takes finished SchedulerThreads from the pool, records each one's outcome
 * as a ScheduleStatus row, and hands the thread back to the pool.
 */
public class CompletionThread  extends FuzaoThread
{

public final static String copyright = 
   "Licensed Material - Property of Example Corp , 5724-I68. " +
   "(C) Copyright Example Corp. " + 
   "2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
   "restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Used for requesting shutdown of this thread
     */

    private boolean m_done = false;

    private boolean m_keepRunning= true;

    /**
     *  Requests shutdown of this thread.
     */
 
    public void pleaseStop() 
    {
 // The write is made under the object lock. fuzaoRun reads the flag without that lock, so stopping
 // may only be seen after the next wake-up.
 synchronized ( this )
	{
	    m_keepRunning= false;
	}
    }

    public boolean isRunning() {
	return ! m_done;
    }

    private  Object m_monitor;

    private  SchedulerThreadPool m_pool;

    
    /**
     * A Completion thread.
     * @param pool The thread pool that we will check for finished threads.
     */ 


    public CompletionThread(SchedulerThreadPool pool) {
        super("sch_completion", "system", true);
        m_pool= pool;
        // This thread waits on the monitor it shares with the pool, so the pool has to notify this
        // same object after marking a thread as done.
        m_monitor= pool.m_monitor;
    }

    private static Logger logger = Logger.getLogger(CompletionThread.class.getName());

    
    /**
     * Static synchronized, so status inserts from every CompletionThread are handled one at a
     * time. A failed insert is rolled back and logged rather than thrown, so draining continues.
     */
    private static synchronized void moveToCompleted(AustinContext appContext, SchedulerThread done)
    {
        
        logger.info("   Result = " + done.getReturnValue());
        logger.info("   Success = " + done.getStatus().toString(appContext));
        try
        {
            appContext.getDBContext().useTransaction();
            ScheduleStatus status = new ScheduleStatus( appContext, 
                                                        done.getSchedule().getScheduleId(),
                                                        done.getScheduleIndex(),
                                                        done.getReturnValue(),
                                                        done.getStatus(),
                                                        done.getStartTime(),
                                                        done.getCompletionTime(),
                                                        done.getSchedule().getCompanyId(),
                                                        done.getSchedule().getUserId());
            status.insertToDb();
        	appContext.getDBContext().commit();
        }
        catch(Exception e)
        {
            appContext.getDBContext().rollback();
            logger.error("Update status failed." + e);
            // snuff it here since we don't expect this.
			e.printStackTrace();
        }
        finally
        {
            // Cleanup runs on both success and failure, because the same context is reused for
            // every completed thread.
            appContext.getDBContext().cleanUp();
        }

    }

    
        public void    fuzaoRun()
	{
	    SchedulerThread done= null;

	    // A single context is created for the thread's whole lifetime and passed to every
	    // moveToCompleted call.
	    AustinContext rc = new AustinContext();

	    for(;;) {

        if (!m_keepRunning && done == null) {
		m_done = true;
		logger.info( "OK OK, Completion Thread reporting SHUTDOWN complete");
		return;
	    }

	    // drain all finished threads before waiting again
	    while( done != null || (done= m_pool.GetDoneThread()) != null ) {
	    try
	    {
		moveToCompleted(rc, done);
	    }
	    finally
	    {
		// The thread is returned to the pool even if recording its status throws, so pool threads
		// are not lost.
		m_pool.ReturnThread(done);
		done= null;
	    }
	    }

		try {
            synchronized(m_monitor) {
                // There is no timeout, so a pleaseStop call only takes effect after the monitor is
                // next notified. A thread that finished while the loop was draining is picked up
                // by the check below instead of waiting for another notify.
                done= m_pool.GetDoneThread();
                if (done == null) {
                    m_monitor.wait();
                }
		    }
		}
		catch(InterruptedException ie2) {
		    logger.error("Wait disturbed for Completion Thread " +ie2  );
		}
	}
	
    }
}
