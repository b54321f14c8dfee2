/*
 * Hands queued distribution requests to a fixed pool of worker threads and runs each request on
 * its own worker. The pool size comes from the "queue_manager_threads" setting, which defaults to
 * 3. The dispatcher loop first takes an idle DistributorThread from the pool, then takes a
 * QueueEntry, and passes the entry to it through init_thread. The worker wakes, reloads the
 * entry's documents by path, builds a parameter map and runs a Distributor. It then clears its
 * entry and puts itself back in the pool, so a worker is never in the pool while it holds an
 * entry.
 */
package com.ibm.ccd.connectivity.queuemgr;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.Queue;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Queue Manager for distributions
 * 
 * 
 */

public class QueMgrDaemon extends FuzaoThread {

    public final static String copyright =
        "Licensed Material - Property of Samplesoft , 5724-I68. " +
        "(C) Copyright Samplesoft Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with Samplesoft Inc.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/queuemgr/QueMgrDaemon.java#1 $";

    private final static String cvsTagName = "$Name$";

    private static Logger logger = Logger.getLogger(QueMgrDaemon.class.getName());
    
    /**
     * Keys of the map handed to Distributor.execute; sIDOCS is added only when at least one
     * document path resolved to a document.
     */
    public static final String sDIST_IDS          = "_dist_ids";
    public static final String sDIST_GROUP_IDS    = "_dist_group_ids";
    public static final String sDYN_MESSAGE = "_message_content";
    public static final String sIDOCS       = "_idocs";

    private Queue que;
    private Queue m_pool;
    /**
     * Parsed once when the class loads; a non-numeric setting makes parseInt throw and class
     * initialization fail.
     */
    public static final int numOfDist =
        Integer.parseInt(Configuration.getValue("queue_manager_threads", "3"));

    public QueMgrDaemon(Queue que) {
        super("qmgr_deamon", "system", true);
        this.que = que;
        m_pool = new Queue();
        // Each worker is started before it is pooled; one handed an entry before it reaches
        // wait() finds the entry set and does not wait.
        for (int i = 0; i < numOfDist; i++) {
            Thread t = new DistributorThread(this, m_pool, i);
            t.start();
            m_pool.put(t);
        }
    }
    
    public void fuzaoRun() {
        while (true) {
            try {
                // The worker is taken before the entry, so an entry leaves the queue only once a
                // worker is ready to receive it.
                DistributorThread dt = (DistributorThread) m_pool.pull();
                QueueEntry entry = (QueueEntry) que.pull();
                synchronized (dt) {
                    dt.init_thread(entry);
                }
            }
            catch (Exception x) {
                x.printStackTrace();
                // Errors are logged and the loop goes on to the next worker and entry.
                logger.warn("Error running the distributor", x);
            }
        }
    }

    public static class DistributorThread extends FuzaoThread {

        public DistributorThread(QueMgrDaemon qmd, Queue pool, int index) {
            super("dst_worker_" + index, "default", true);
            queMgrDaemon = qmd;
            m_que = pool;
            m_index = index;
            m_mon = new Object();
        }

        /**
         * Prefixes the idle-pool size with no separator, e.g. pool size 2, worker 0 and message
         * "done" print "2DISTRIBUTOR [0] done".
         */
        public void showMesg(String message_) {
            System.out.println(m_que.size() + "DISTRIBUTOR [" + m_index + "] " + message_);
        }

        /**
         * Stores the entry before notifying, so the woken worker reads it; the worker waits only
         * while no entry is set, so a notify sent before it reaches wait() is not needed.
         */
        public void init_thread(QueueEntry entry) {
            synchronized (m_mon) {
                this.entry = entry;
                m_mon.notifyAll();
            }
        }

        public void fuzaoRun() {
            while (true) {
                try {
                    synchronized (m_mon) {
                        // Loops rather than waiting once, so a spurious wakeup does not proceed,
                        // and an entry set before this point skips the wait.
                        while (entry == null) {
                            m_mon.wait();
                        }
                    }
                }
                catch (InterruptedException e) {
                    logger.error("Wait disturbed for DISTRIBUTOR Thread " + e);
                }

                AustinContext ctx = null;

                try {
                    HashMap map = new HashMap();
                    ctx = new AustinContext();
                    // Loads the entry's user and effective company into the new context before any
                    // document store read.
                    ctx.getSecurityContext().getUserData(entry.userId, entry.effCmpId);

                    String[] sDocStorePaths = entry.m_aDocStorePaths;

                    if (null != sDocStorePaths) {
                        ArrayList docs = new ArrayList();

                        // Each path is read on its own, so a missing document or a failed read
                        // drops only that document; the database context is cleaned after every
                        // read.
                        for (int i = 0; i < sDocStorePaths.length; i++) {
                            try {
                                IDoc doc = ctx.getDocStoreMgr().get(sDocStorePaths[i]);
                                if (null != doc) {
                                    docs.add(doc);
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                            finally {
                                ctx.getDBContext().cleanUp();
                            }
                        }

                        if (0 != docs.size()) {
                            // Stored as a typed IDoc[] rather than an Object[].
                            Object o = docs.toArray(new IDoc[0]);
                            map.put(sIDOCS, o);
                        }
                    }

                    
                    map.put(sDIST_IDS, entry.dist);
                    map.put(sDIST_GROUP_IDS, entry.distGrp);
                    map.put(sDYN_MESSAGE, entry.message);
                    // User data is loaded again after the per-document database cleanups, just
                    // before the distribution runs.
                    ctx.getSecurityContext().getUserData(entry.userId, entry.effCmpId);
                    new Distributor().execute(ctx, map);
                }
                catch (Exception x) {
                    logger.fatal("Could not distribute ", x);
                    x.printStackTrace();
                }
                finally {
                    // Context cleanup sits in finally so it happens whether the distribution
                    // succeeds or throws.
                    if (null != ctx) ctx.cleanUp();
                }
                // Outside the try blocks, so the worker returns to the pool after every attempt,
                // including failed ones.
                _cleanUp();
            }
        }

        /**
         * The entry is cleared before re-pooling; in the reverse order the dispatcher could assign
         * a new entry that this line would then wipe out.
         */
        public void _cleanUp() {
            entry = null;
            m_que.put(this);
        }

        /**
         * The shared idle pool, the same Queue the dispatcher pulls workers from.
         */
        private Queue m_que;
        private int m_index;
        private QueueEntry entry;
        /**
         * Monitor guarding the entry handoff between init_thread and fuzaoRun.
         */
        private Object m_mon;
        private final QueMgrDaemon queMgrDaemon;
    }

}
