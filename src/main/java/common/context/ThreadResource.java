/*
 * ThreadResource keeps one bundle of resources per thread and per AustinContext: a date context, a
 * DB context, a perf log and a lock manager. getResourceForCurrentThread registers the thread with
 * the pool if needed. It then finds or creates the bundle in a thread-local map keyed by context.
 * If the thread was interrupted, it swaps in dummy resources. The two static clean-up methods call
 * cleanUp on bundles before dropping them, so DB work is rolled back and locks are released.
 * Whether a real perf log is built is decided once, when the class loads.
 */
package common.context;

import com.ibm.ccd.concurrency.common.DummyLockMgr;
import com.ibm.ccd.concurrency.common.LockMgr;
import com.ibm.ccd.concurrency.interfaces.ILockMgr;
import com.ibm.ccd.perf.common.DummyPerfLog;
import com.ibm.ccd.perf.common.PerfLog;
import com.ibm.ccd.perf.interfaces.IPerfLog;

import common.context.common.DBContext;
import common.context.common.DateContext;
import common.context.dummy.DummyDBContext;
import common.context.interfaces.IDBContext;
import common.context.interfaces.IDateContext;
import common.db.DBManagerInstance;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ThreadResource
{
    /*
     * ThreadResource allocates thread local resources for use in Austin,
     * one set per context.
     */

    public static final String copyright = "Licensed Material - Property of IBM "
            + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/ThreadResource.java#1 $";
    private static final String cvsTagName = "$Name$";
    private static Logger logger = Logger.getLogger("DBManager");
    private static final boolean COLLECT_PROFILING_INFO; 
    static {
        String collectInfoConfig =
                Configuration.getValue("profiling_info_collection_depth");
        // A configured depth of 0 or more turns profiling on: for example "0" gives true and "-1"
        // gives false.
        int collectInfoValue = StringUtils.checkInt(collectInfoConfig, -1);
        COLLECT_PROFILING_INFO = collectInfoValue >= 0;
    }
    /*
     * *************************************************************************
     * State of ThreadResource objects
     * *************************************************************************
     */
    // assigned through constructor
    private IDBContext m_dbContext = null;
    private IDateContext m_dateContext = null;
    private IPerfLog m_perfLog = null;
    private ILockMgr m_lockMgr = null;

    /**
     * Each thread gets its own HashMap, so the map needs no locking, and a context used from two
     * threads gets two separate ThreadResource objects.
     */
    private static ThreadLocal m_hmCtxToResources = new ThreadLocal()
    {
        protected Object initialValue()
        {
            return new HashMap();
        }
    };

    public ThreadResource(AustinContext ctx)
    {
        m_dateContext = new DateContext();
        m_dateContext.initContext(ctx);
        // The date context is not cleared by cleanUp, so getDateContext keeps returning it after
        // clean-up, unlike the other three getters.
        m_dbContext = new DBContext(ctx);

        // initialize the PerfLog as either a dummy or real, depending on
        // whether profiling info is collected
        if (COLLECT_PROFILING_INFO)
        {
            m_perfLog = new PerfLog(ctx);
        } else
        {
            m_perfLog = DummyPerfLog.getInstance();
        }
        // The lock manager is always the real LockMgr here; only getResourceForCurrentThread swaps
        // in the dummy one.
        m_lockMgr = new LockMgr(ctx);
    }

    /**
     * The DB context is cleaned first, then the perf log is reset, then the thread's locks are
     * released. A lock-release failure is only logged, so clean-up always finishes and nulls the
     * three members.
     */
    public void cleanUp()
    {
        if (null != m_dbContext) m_dbContext.cleanUp();
        if (null != m_perfLog) m_perfLog.reset();
        if (null != m_lockMgr)
        {
            try
            {
                m_lockMgr.releaseLocksForThread();
            } catch (AustinException e)
            {
                logger.warn("Could not release locks for the current "
                        + "thread. There might be some stale locks in the "
                        + "system that should get cleaned up by the lock "
                        + "cleanup daemon.");
            }
        }

        // let the garbagecollector take out the members
        m_dbContext = null;
        m_perfLog = null;
        m_lockMgr = null;
    }

    public static ThreadResource getResourceForCurrentThread(AustinContext ctx)
    {
        // The pool registration check uses the FuzaoThread name, while the log message also shows
        // the JVM thread name, because the two can differ.
        String threadName = FuzaoThread.getCurrentThreadName();
        // for productive code, we don't want this to happen - make sure the
        // thread is registered!
        if (!DBManagerInstance.getInstance().isThreadRegistered(threadName))
        {
            logger.error("thread '" + Thread.currentThread().getName()
                    + "' not registered. Registering under '" + threadName
                    + "'");

            FuzaoThread.registerThreadWithPool(threadName, "default", false);
        }

        // per-thread map of context to resources
        Map hmCtxToResources = (Map)m_hmCtxToResources.get();
        ThreadResource rval;
        // Repeated calls with the same context on the same thread return the same object, since
        // contexts are map keys.
        if ((rval = (ThreadResource)hmCtxToResources.get(ctx)) == null)
        {
            rval = new ThreadResource(ctx);
            hmCtxToResources.put(ctx, rval);
        }
        // Thread.isInterrupted does not clear the flag. Setting ctx.setInterrupted(true) is what
        // makes this swap happen only once per context, not on every later call.
        if (Thread.currentThread().isInterrupted() && !ctx.isInterrupted())
        {
            // the thread was interrupted: invalidate the context and swap in
            // dummy resources so no stale context gets used
            ctx.setValid(false);
            ctx.setInterrupted(true);

            // The real resources are cleaned before they are replaced, so the transaction is
            // rolled back and the locks are freed rather than dropped. The entry stays in the map,
            // so later calls get the dummy-backed object.
            rval.cleanUp();
            rval.m_perfLog = DummyPerfLog.getInstance();
            rval.m_lockMgr = DummyLockMgr.getInstance();
            rval.m_dbContext = DummyDBContext.getInstance();
        }
        return rval;
    }

    public IDBContext getDBContext()
    {
        return m_dbContext;
    }

    public IDateContext getDateContext()
    {
        return m_dateContext;
    }

    public IPerfLog getPerfLog()
    {
        return m_perfLog;
    }

    public ILockMgr getLockMgr()
    {
        return m_lockMgr;
    }

    public static void cleanUpResourcesForCtx(AustinContext ctx)
    {
        // Only the calling thread's map is searched. Bundles for the same context on other threads
        // stay untouched.
        Map hmCtxToResources = (Map)m_hmCtxToResources.get();
        ThreadResource rval;
        if ((rval = (ThreadResource)hmCtxToResources.get(ctx)) != null)
        {
            rval.cleanUp();
            rval = null; // let garbagecollector take care of it
        }
        // remove this context:resource combination
        hmCtxToResources.remove(ctx);
    }

    /**
     * @param threadName
     *            The name of the thread to clean up.
     */
    public static void cleanUpResourcesForThread(String threadName)
    {
        // The map cleared is always the calling thread's own. threadName is used only to free that
        // thread's DB connections afterwards.
        Map hmCtxToResources = (Map)m_hmCtxToResources.get();
        for (Iterator i = hmCtxToResources.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry pair = (Map.Entry)i.next();
            AustinContext ctx = (AustinContext)pair.getKey();
            ThreadResource rval = (ThreadResource)pair.getValue();
            if (null != ctx)
            {
                // Each context is cleaned with cleanUp(false) before its bundle, so both sides of
                // the pair are released.
                ctx.cleanUp(false);
                ctx = null;
            }
            if (null != rval)
            {
                rval.cleanUp();
                rval = null;
            }
            // Entries are removed through the iterator, because removing them through the map
            // during the loop would throw ConcurrentModificationException.
            i.remove();
        }
        // remove all connections in use by the thread
        DBManagerInstance.getInstance().freeAllConnectionsForThread(threadName);
    }

    public static void debugInfo(String preMessage)
    {
        if (null != preMessage)
        {
            System.err.println("--ThreadResource ["
                    + Thread.currentThread().getName() + "] " + preMessage);
        }
        // The garbage collector is requested first so that "used" reflects live objects rather
        // than uncollected garbage.
        System.gc();
        // The byte counts are divided by 1000, so 52,000,000 bytes in use prints as "used: 52000".
        String debugInfo = "**TheadResource ["
                + Thread.currentThread().getName()
                + "]"
                + " used: "
                + (int)((Runtime.getRuntime().totalMemory() - Runtime
                        .getRuntime().freeMemory()) / 1000L)
                + ", " + "free: "
                + (int)(Runtime.getRuntime().freeMemory() / 1000L) + ", "
                + "total: "
                + (int)(Runtime.getRuntime().totalMemory() / 1000L) + " ("
                + new Date() + ")";
        System.err.println(debugInfo);
    }
}
