package common.thread;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import common.logger.Logger;
import common.util.FuzaoRunnableAdapter;
import common.util.IFuzaoRunnable;

/**
 * A simple thread pool implementation.  
 */
public class AustinThreadPool {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) " +
            "Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/thread/AustinThreadPool.java#1 $";
    private static final String cvsTagName = "$Name:  $";

	private static Logger logger = Logger.getLogger(AustinThreadPool.class.getName());
	
	private PooledExecutor m_pool;
    private BoundedBuffer m_queue;
    
    /**
     * Max number of worker threads in pool for running tasks.
     */    
    private int m_maxThreads;
	
	private String m_poolName;

	/**
	 * @param maxThreads Maximum number of worker threads
	 * @param queueCapacity Maximum queue size
	 * @param poolName name of this thread pool
	 */
	public AustinThreadPool(int maxThreads, int queueCapacity, String poolName) {
		// Tasks wait in this buffer once all workers are busy; its size caps the number of pending
		// tasks.
		m_queue = new BoundedBuffer(queueCapacity);
		m_pool = new PooledExecutor(m_queue, maxThreads);
		// Setting the minimum pool size to the maximum keeps the thread count fixed at maxThreads.
		m_pool.setMinimumPoolSize(maxThreads);
		// When the buffer is full, execute throws instead of blocking the caller; run turns that
		// into a false result.
		m_pool.abortWhenBlocked();
		m_maxThreads = maxThreads;
		m_poolName = poolName;
	}

    /**
     * Run the given task as soon as possible.   
     * 
     * @param task the task to run
     * @return whether the task was queued
     */
    public boolean run(IFuzaoRunnable task) {
	    try {
            m_pool.execute(new FuzaoRunnableAdapter(task, "default", true));
            return true;
	    } 
	    catch (RuntimeException re) {
	        // A rejected task, such as one refused when the queue is full, is not retried.
	        return false;
	    } 
	    catch (InterruptedException ie) {
	    	logger.debug("got InterruptedException in while queueing job",ie);
	        return false;
	    }
	}

    /** 
	 * @return number of jobs in queue
	 */
    public int pendingJobs() {
        // Counts only tasks waiting in the buffer, not the ones already running.
        return m_queue.size();
    }

	/**
	 * @return the number of worker threads
	 */
	public int getMaxThreadCount()
	{
		return m_maxThreads;
	}
	/**
	 * @return the name of this thread pool.
	 */
	public String getPoolName()
	{
		return m_poolName;
	}
	


}
