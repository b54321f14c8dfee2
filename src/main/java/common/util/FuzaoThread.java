package common.util;

import common.context.ThreadResource;
import common.db.DBManagerInstance;
import common.logger.Logger;

/**
 * The base class for threads which run in the Fuzao environment. The
 * abstract method fuzaoRun() is executed through a FuzaoRunnableAdapter,
 * which registers the thread with a database connection pool. The class also
 * offers static methods to register and unregister threads.
 */
public abstract class FuzaoThread extends Thread implements IFuzaoRunnable {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ ", 5724-I68. "
			+ "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * This counter and iUniqThreadId are both guarded by static synchronized getters.
	 * registerClass draws from the thread-id counter, not the JSP one.
	 */
	private static int iUniqJSPId = 0;
	private static int iUniqThreadId = 0;
	private static final String UNKNOWN_THREAD_NAME = "unknown";

	private static Logger logger = Logger.getLogger("DBManager");

	/**
	 * Gets the name of current thread. If no name is specified, a uniq name is
	 * set for this thread, prefix by the string {@link #UNKNOWN_THREAD_NAME}.
	 * 
	 * @return the name of the current thread.
	 */
	public static String getCurrentThreadName() {
		return getCurrentThreadName(null);
	}

	/**
	 * Gets the name of current thread. If newName is specified, the name of the
	 * current thread is set to newName, even if it already had an existing
	 * name.
	 * 
	 * @param newName
	 *            The name of the thread if it is intented to be changed. Can be
	 *            <code>null</code>.
	 * 
	 * @return the name of the current thread.
	 */
	public static String getCurrentThreadName(String newName) {
		return getThreadName(Thread.currentThread(), newName);
	}

	private static String getThreadName(Thread thread, String newName) {
		String threadName = null;
		if (null != newName) {
			// A given name replaces the thread's name, which becomes the key for pool
			// registration.
			thread.setName(newName);
			threadName = newName;
		} else {
			threadName = thread.getName();
			// Thread.getName does not return null for Thread objects, so this fallback only
			// applies if a subclass returns null.
			if (null == threadName) {
				threadName = UNKNOWN_THREAD_NAME + "_" + getUniqThreadId();
				thread.setName(threadName);
			}
		}
		return threadName;
	}

	private static synchronized int getUniqThreadId() {
		return iUniqThreadId++;
	}

	private FuzaoRunnableAdapter m_fuzaoRunnable;

	private String m_name;

	/**
	 * Creates a new FuzaoThread.
	 * 
	 * 
	 * @param name
	 *            name for this FuzaoThread
	 * @param poolName
	 *            The DB connection pool name for this thread. Any DB
	 *            connections used by this Thread will be allocated from this
	 *            named pool
	 * @param block
	 *            Indicates whether the database allocation should be blocking or
	 *            not.
	 */
	public FuzaoThread(String name, String poolName, boolean block) {
		m_name = name;
		// Passing this means fuzaoRun and getRunnableName are called on this thread object by the
		// adapter.
		m_fuzaoRunnable = new FuzaoRunnableAdapter(this, poolName, block);
	}

	/**
	 * Runs fuzaoRun() through the runnable adapter.
	 */
	public void run() {
		// The adapter registers under getRunnableName(), i.e. the constructor name, and also
		// renames the thread to it.
		m_fuzaoRunnable.run();
	}

	/**
	 * Returns thread name.
	 * 
	 * @return The name of the thread.
	 */
	public String getRunnableName() {
		return m_name;
	}

	/**
	 * Registers the current thread with the given connection pool
	 * <tt>poolName</tt> and blocking connection obtention mode.
	 * 
	 * <p>
	 * If profiling of DB connections is enabled and the thread is already
	 * registered, an error is logged and the thread is unregistered first.
	 * </p>
	 * 
	 * @param name
	 *            The name to give to the current thread, or <code>null</code>
	 *            to keep its name
	 * @param poolName
	 *            The name of the pool that will be associated to the current
	 *            thread
	 * @param block
	 *            Set to <CODE>true</CODE> if you agree that connection
	 *            allocation will be blocking. Set to <CODE>false</CODE>
	 *            otherwise.
	 */
	public static void registerThreadWithPool(String name, String poolName,
			boolean block) {
		registerThreadWithPool(Thread.currentThread(), name, poolName, block);
	}

	/**
	 * Registers the given thread with the given connection pool
	 * <tt>poolName</tt> and blocking connection obtention mode. Same as
	 * {@link #registerThreadWithPool(String,String,boolean)}, except that the
	 * thread to register is passed as parameter to this method.
	 * 
	 * @param th
	 *            the thread to be registered
	 * @param name
	 *            The name to give to the thread, or <code>null</code> to keep
	 *            its name
	 * @param poolName
	 *            the name of the pool in which all the connections for the
	 *            thread will be allocated
	 * @param block
	 *            Set to <code>true</code> if you agree that connection
	 *            allocation will be blocking. Set to <code>false</code>
	 *            otherwise.
	 */
	public static void registerThreadWithPool(Thread th, String name,
			String poolName, boolean block) {
		String threadName = getThreadName(th, name);

		// The duplicate check only happens with profiling on. Otherwise registering twice is left
		// to DBManagerInstance.
		if (DBManagerInstance.PROFILE_DB_CONNECTIONS) {
			if (DBManagerInstance.getInstance().isThreadRegistered(threadName)) {
				logger.error("thread " + threadName
						+ " already registered. Unregistering first...");
				// Resources of the earlier registration under this name are released before
				// registering again.
				unregisterThread(threadName);
			}
		}

		DBManagerInstance.getInstance().registerThreadWithPool(threadName,
				poolName, block);
	}

	/**
	 * Releases the resources and connections of the given thread and
	 * unregisters it from Fuzao. The thread is then renamed.
	 * 
	 */
	static public void unregisterThread(Thread thread) {

		// The current name must match the name used at registration, otherwise the wrong key is
		// released.
		String threadName = thread.getName();
		unregisterThread(threadName);
		// the thread is not registered any more in Fuzao, we change it's name
		thread
				.setName("unregistered (formely: " + thread.getName() + ")");

	}

	/**
	 * Releases all resources and connections associated to the name given as
	 * parameter and unregisters the name from Fuzao. Nothing is done for a
	 * <code>null</code> name.
	 * 
	 * @param resourceName
	 *            name to be released. Must be the same name that was used for
	 *            the registration.
	 */
	public static void unregisterThread(String resourceName) {
		if (resourceName != null) {
			// Thread resources are cleaned before the pool registration is dropped.
			ThreadResource.cleanUpResourcesForThread(resourceName);
			DBManagerInstance.getInstance().unregisterThreadWithPool(
					resourceName);
		}
	}

	// ===============================================================
	/**
	 * Gets an uniq Java-Server-Page id.
	 * 
	 * @return An uniq Java-Server-Page id.
	 */
	// ===============================================================

	private synchronized static int getUniqJSPId() {
		return iUniqJSPId++;
	}

	/**
	 * Registers the current thread as a JSP with the "default" connection pool
	 * name and non blocking connection obtention mode.
	 * 
	 * @param description
	 *            name for this JSP.
	 * 
	 * @see #registerThreadWithPool
	 */
	// ===============================================================
	public static void registerJSP(String description) {
		// The numeric prefix makes JSP names unique even when descriptions repeat.
		String name = "jsp_" + getUniqJSPId() + ": " + description;
		registerThreadWithPool(name, "default", false);
	}

	/**
	 * Registers the current thread for a Class with the "default" connection
	 * pool name and blocking connection obtention mode.
	 * 
	 * @param description
	 *            name for this class.
	 * 
	 * @see #registerThreadWithPool
	 */
	// ===============================================================
	public static void registerClass(String description) {
		// JSPs register non-blocking, while classes register blocking on the "default" pool.
		String name = "class_" + getUniqThreadId() + ": " + description;
		registerThreadWithPool(name, "default", true);
	}

	/**
	 * Releases all resources and connections of the current thread and
	 * unregisters it from Fuzao.
	 * 
	 */
	// ===============================================================
	public static void unregisterThread() {
		unregisterThread(Thread.currentThread());
	}

	/**
	 * This method must be overriden by subclasses.
	 */
	public abstract void fuzaoRun();
}
