package common.util;

import common.logger.Logger;

/**
 * An adapter to run fuzao runnables. The running thread is registered with
 * the given database connection pool before the runnable is executed and
 * unregistered when it terminates.
 */
public final class FuzaoRunnableAdapter
    implements Runnable
{
    public static final String copyright = "Licensed Material - Property of Examplesoft "
                   + ", 5724-I68. " 
                   + "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
                   + "US Government Users Restricted Rights - Use, duplication or disclosure "
                   + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    //--- The fuzao runnable to run
    private IFuzaoRunnable m_fuzaoRunnable;
    //--- The name of the DB connection pool
    private String m_sPoolName;
    //--- The DB blocking
    private boolean m_bBlock;
     
    //--- a logger for this class
    private static Logger logger = Logger.getLogger(FuzaoRunnableAdapter.class.getName());    

    //=========================================================================
    /**
     * Creates a new FuzaoRunnableAdapter.
     *
     * @param fuzaoRunnable The object which executes business logic in the
     *                      fuzaoRun() method
     * @param sPoolName     The DB connection pool name for this thread. Any
     *                      DB connections used by fuzaoRunnable will be allocated
     *                      from this named pool
     * @param bBlock        Indicates whether the database allocation should be
     *                      blocking or not.
     */
    //=========================================================================
    public FuzaoRunnableAdapter(IFuzaoRunnable fuzaoRunnable,
                                String         sPoolName,
                                boolean        bBlock)
    {
        m_fuzaoRunnable = fuzaoRunnable;    
        m_sPoolName     = sPoolName;
        m_bBlock        = bBlock;
    }

    //=========================================================================
    /**
     * Registers the current thread with the pool, runs the fuzao runnable
     * and unregisters the thread afterwards. Errors are logged.
     */
    //=========================================================================
    public void run()
    {
        // The name is read before the try, so an exception from getRunnableName escapes without
        // registration or logging.
        String threadName = m_fuzaoRunnable.getRunnableName();
        try
        {
            // If registration throws, fuzaoRun is skipped, but finally still unregisters the
            // current thread.
            FuzaoThread.registerThreadWithPool(threadName,
                                               m_sPoolName,
                                               m_bBlock);
            m_fuzaoRunnable.fuzaoRun();
        }
        catch (Exception e)
        {
            // Exceptions are only logged and never reach the caller or the thread's uncaught
            // handler.
            logger.error("Error occured in FuzaoRunnableAdapter::run", e);
        }
        finally
        {
            // This also renames the thread to "unregistered (formely: ...)", so a pooled thread
            // keeps that name.
            FuzaoThread.unregisterThread();
        }
    }

}
