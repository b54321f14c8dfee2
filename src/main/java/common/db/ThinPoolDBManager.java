package common.db;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Configuration;
import common.util.StringUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * This class manage the database connections.   It keeps track of which connection are owned by which thread.
 * It handles all database pooling and blocking as well.
 */

public class ThinPoolDBManager extends AbstractDBManager {

	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. " +
			"(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
			"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Corp.";
	
	
	private static HashMap m_hmThreadNameToThreadInfo = new HashMap(50);
	private static HashSet m_connNames = new HashSet(50);
	private static HashMap m_hmConnToConnInfo = new HashMap(50);
	

	/**
	 * return how many thread are registered to this database manager.
	 * @return the size of the m_hmThreadNameToThreadInfo map
	 */

	public int getRegisteredThreadCount() {
		synchronized (m_hmThreadNameToThreadInfo) {
			return m_hmThreadNameToThreadInfo.size();
		}
	}


	/**
	 * Returns true if the thread is registered with this database manager.
	 * @param sThreadName  thread name
	 * @return true if thread name is in the m_hmThreadNameToThreadInfo hashmap.
	 */

	public boolean isThreadRegistered(String sThreadName) {
		synchronized (m_hmThreadNameToThreadInfo) {
			return m_hmThreadNameToThreadInfo.containsKey(sThreadName);
		}
	}


	/**
	 * This method will register a thread with a pool.   It assumes there is a max number of connections
	 * for a pool.   A thread will either block or not at a given time, however, certain threads can have
	 * their own custom settings.
	 *
	 * @param  sThreadName  name of the thread being registered.
	 * @param  sPoolName  name of the pool being registered with.
	 * @param  bBlock  true if the thread should block cuz it doesnt want to fail in case of over-extended
	 *                 db server
	 */	
	public void registerThreadWithPool(String sThreadName, String sPoolName, boolean bBlock) {

		PoolInfo pi = PoolInfo.getPoolInfo(sPoolName);
		ThreadInfo ti = new ThreadInfo(sThreadName, pi, bBlock);

		synchronized (m_hmThreadNameToThreadInfo) {
			ThreadInfo tiTemp = (ThreadInfo)m_hmThreadNameToThreadInfo.get(sThreadName);
			if (null != tiTemp)
				logError("thread '" + sThreadName + "' trying to register with pool '" + sPoolName +
					"' but it already registed with pool '" + tiTemp.m_poolInfo.m_sPoolName + "'");
			// A re-registration replaces the old entry after logging it, so later getConnection
			// calls use the new pool. Connections already taken still return to whichever pool
			// each thread now maps to.
			m_hmThreadNameToThreadInfo.put(sThreadName, ti);
		}		
	}


	/**
	 * This method will free all connections held by a thread.
	 *
	 * @param  sThreadName  name of the thread to free all connections for.
	 */	
	public void freeAllConnectionsForThread(String sThreadName) {			

		ConnInfo ci = null;
		ThreadInfo ti = null;
		
		ArrayList alConns = new ArrayList();
		synchronized (m_hmConnToConnInfo) {
			for (Iterator it = m_hmConnToConnInfo.entrySet().iterator(); it.hasNext(); ) {
				ci = (ConnInfo)((Map.Entry)it.next()).getValue();
					
				// ci is dereferenced before the null check, so the check never guards anything.
				// The values put in this map are always non-null ConnInfo objects.
				if (ci.m_sThreadName.equals(sThreadName) && null != ci) {
						
					alConns.add(ci.m_conn);
					ci.m_conn = null;
					// Removes through the iterator, because removing from the map itself while
					// iterating would throw ConcurrentModificationException.
					it.remove();
				}
			}
		}

		// The connections are freed outside the map lock, so the pool monitor is never taken
		// while m_hmConnToConnInfo is held.
		for (Iterator it = alConns.iterator(); it.hasNext(); ) {
			ti = getThreadInfo(sThreadName);
			try {
				ti.freeConnection((Connection)it.next());
			}
			catch (RuntimeException e) {
				logger.error("for thread '" + sThreadName + "': error freeing connection", e);
			}
		}
	}


	/**
	 * This method will unregister a registered thread.   It assumes the thread has already registered itself
	 * so if it is not, it prints an error message.
	 *
	 * @param  sThreadName  name of the thread being unregistered.
	 */	
	public void unregisterThreadWithPool(String sThreadName) {
        // Connections go back first, while the thread's ThreadInfo is still registered. Otherwise
        // getThreadInfo would re-register the thread with the default pool and free the
        // connections there.
        freeAllConnectionsForThread(sThreadName);

		synchronized (m_hmThreadNameToThreadInfo) {
			ThreadInfo ti = (ThreadInfo) m_hmThreadNameToThreadInfo.get(sThreadName);
			if (null == ti) {
				logError("trying to unregister thread '" + sThreadName + "' but it has " +
					"never been registered.");
			}
			else {
				m_hmThreadNameToThreadInfo.remove(sThreadName);
			}
		}
		
	}


	/**
	 * This method will get a connection from the pool based on the current thread's thread info.
	 *
	 * @return Connection - connection specific to the thread pool manager
	 */
	public Connection getConnection() throws AustinException {

		ThreadInfo ti = getThreadInfo();
		return ti.getConnection();
		
	}


	/**
	 * This method will close a connection that was obtained from the getConnection to the pool
	 * for a thread.   If the connection is not known, it prints an error message.
	 *
	 * @param  conn  connection to close for the thread
	 */	
	public void closeConnection(Connection conn) {

		if (null != conn) {
		
			ConnInfo ci = null;
			String sKey = null;
			
			// The key must match the one built in PoolInfo.getConnection. A connection from
			// another source, or one already closed, is not in the map and only gets logged.
			sKey = "" + conn.hashCode();
			synchronized (m_hmConnToConnInfo) {
				if (m_hmConnToConnInfo.containsKey(sKey)) {
					ci = (ConnInfo)m_hmConnToConnInfo.get(sKey);
					ci.m_conn = null;
					m_hmConnToConnInfo.remove(sKey);
				}
			}

			if (null != ci) {
				// Frees through the owning thread's pool, not the caller's, so a connection closed
				// by a different thread still returns to the pool it came from.
				ThreadInfo ti = getThreadInfo(ci.m_sThreadName);		
				ti.freeConnection(conn);
			}
			else {
				System.out.println("Connection being sought = [" + sKey + "]");
				for (Iterator it = m_hmConnToConnInfo.keySet().iterator(); it.hasNext();) {
					System.out.println("Current connection = [" + (String)it.next() + "]");
				}
				logError("for thread: '" + Thread.currentThread().getName() + "': conn '" +
					sKey + "' not found in ConnInfo hashmap.");
			}			
		}
	}


	/**
	 * This method will get the thread info object associated with the current thread. It will try to
	 * get the thread info for the current thread.   If it cant find any thread information, it will
	 * try the default thread information which is set above.
	 * @return thread info object for the current thread.
	 */
	private ThreadInfo getThreadInfo() {
		return getThreadInfo(Thread.currentThread().getName());
	}


	/**
	 * This method will get the thread info object associated with the given thread name. If the thread
	 * is not registered, it registers it with the default pool.   If there is still no thread
	 * information, it will use the default thread information.
	 * @param  sThreadName  name of the thread
	 * @return thread info object for the given thread.
	 */
	private ThreadInfo getThreadInfo(String sThreadName) {

		ThreadInfo ti = null;

		if (null != sThreadName) {
			
			synchronized (m_hmThreadNameToThreadInfo) {
				ti = (ThreadInfo)m_hmThreadNameToThreadInfo.get(sThreadName);
				if (null == ti) {
					logError("Thread '" + sThreadName + "' not registered with any thread info. "
						+ "Registering with default pool");
					// Called while holding m_hmThreadNameToThreadInfo. registerThreadWithPool
					// takes the same monitor again, which works because Java monitors are
					// reentrant.
					registerThreadWithPool(sThreadName, PoolInfo.DEFAULT_POOL_NAME, false);
					ti = (ThreadInfo)m_hmThreadNameToThreadInfo.get(sThreadName);
				}
			}
		}
		// Reached only when the thread name is null. All such callers share the one default
		// ThreadInfo and the default pool.
		if (null == ti)
			ti = ThreadInfo.DEFAULT_THREAD_INFO;
		
		return ti;
	}


	/**
	 * This method will get the status of the current ThinPoolDBManager object.  It will pull out
	 * status for the total connections pool sizes.
	 * @return returns a StringBuffer to display information to a web page about this DBManager object's
	 * status.
	 */
	protected StringBuffer _getStatus() {

		// Each lock is taken and released in turn rather than nested, so the snapshot is not
		// consistent across the three tables.
		StringBuffer sb = super._getStatus();

		// do the Connection Pool status

		synchronized (PoolInfo.m_hmPoolInfos) {			
			sb.append("<li>" + 
				m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_DB_POOL_STATUS) +
				" (" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_SIZE) + ": " + PoolInfo.m_hmPoolInfos.size() + ")\n");
			if (0 != PoolInfo.m_hmPoolInfos.size()) {
				sb.append("<table border=1>");
				sb.append("<tr>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_NAME) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_USED) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_MAX) + "</b></td>");
				sb.append("</tr>\n");
				PoolInfo poi = null;
				for (Iterator itPoolInfos = PoolInfo.m_hmPoolInfos.entrySet().iterator(); itPoolInfos.hasNext(); ) {
					poi = (PoolInfo)(((Map.Entry)itPoolInfos.next()).getValue());
					sb.append("<tr>");
					sb.append("<td>" + poi.m_sPoolName + "</td>");
					sb.append("<td>" + poi.m_iUsed + "</td>");
					sb.append("<td>" + poi.m_iMax + "</td>");
					sb.append("\n<!-- #trigo_ops#db_pool_status# name: " + poi.m_sPoolName + ", used: " +poi.m_iUsed + ", max: " + poi.m_iMax + ", -->\n");
					sb.append("</tr>\n");
				}
				sb.append("</table>\n");
			}
			sb.append("</li><br>\n");	
		}

		
		// do the Thread status	
		
		synchronized (m_hmThreadNameToThreadInfo) {
			sb.append("<li>" +
				m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_DB_THREAD_STATUS) + " (" +
				m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_SIZE) + ": " +
				m_hmThreadNameToThreadInfo.size() + ")\n");
			if (0 != m_hmThreadNameToThreadInfo.size()) {
				sb.append("<table border=1>");
				sb.append("<tr>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_NAME) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_CREATED) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_POOL) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_BLOCK) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_BLOCKED) + "</b></td>");
				sb.append("</tr>\n");
				String   sTemp = null;
				ThreadInfo ti = null;
				boolean bBlocked = false;
				for (Iterator itPoolInfos = m_hmThreadNameToThreadInfo.entrySet().iterator(); itPoolInfos.hasNext(); ) {
					Map.Entry entry = (Map.Entry)itPoolInfos.next();
					sTemp = (String)entry.getKey();
					ti = (ThreadInfo)entry.getValue();
					bBlocked = ti.m_bCurrentlyBlocked;
					sb.append("<tr>");
					sb.append("<td>" + sTemp + "</td>");
					sb.append("<td>" + ti.m_dCreated + "</td>");
					sb.append("<td>" + ti.m_poolInfo.m_sPoolName + "</td>");
					sb.append("<td>" + ti.m_bBlock + "</td>");
					sb.append("<td>" + bBlocked + (bBlocked? ", since " + ti.m_dBlocked : "") + "</td>");
					sb.append("</tr>\n");
				}
				sb.append("</table>\n");
			}
			sb.append("</li><br>\n");	
		}
		
		// do the Connection status
		synchronized (m_hmConnToConnInfo) {
			sb.append("<li>" + 
					m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_DB_CONNECTION_STATUS) + " (" +
					m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_SIZE) + ": " +
					m_hmConnToConnInfo.size() + ")\n");
			if (0 != m_hmConnToConnInfo.size()) {
				sb.append("<table border=1>");
				sb.append("<tr>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_NAME) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_ID) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_HELD_BY) + "</b></td>");
				sb.append("<td><b>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_SINCE) + "</b></td>");
				sb.append("</tr>\n");
				String 		sTemp = null;
				ConnInfo    ci = null;
				for (Iterator it = m_hmConnToConnInfo.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry)it.next();
					sTemp = (String)entry.getKey();
					ci = (ConnInfo)entry.getValue();
					sb.append("<tr>");
					sb.append("<td>" + sTemp + "</td>");
					sb.append("<td>" + ci.m_iConnId + "</td>");
					sb.append("<td>" + ci.m_sThreadName + "</td>");
					sb.append("<td>" + ci.m_dDate + "</td>");
					sb.append("</tr>\n");
				}
				sb.append("</table>\n");
			}
			sb.append("</li>\n");	
		}
		return sb;
	}


	/**
	 * This class represents a connection info for a given connection:
	 * connection, its owner thread, and the time the connection info was created.
	 */
	static class ConnInfo {
		public int    	      m_iConnId = 0;
		public Date			  	m_dDate = null;
		public String		  	m_sThreadName = null;
		public Connection   	m_conn = null;

		/**
		 * This constructor will assume the thread owns the connection and populate a
		 * connection info for it.
		 * @param  conn  connection to create the connection info for.
		 * @param  ti  thread that will own the connection
		 */
		public ConnInfo(Connection conn, ThreadInfo ti) {
			m_dDate = new Date();
			m_iConnId = m_broker.getConnectionId(conn);
			m_sThreadName = ti.m_sThreadName;
			m_conn = conn;
		}
		
	}


	/**
	 * This class represents a registered thread, its pool and its blocking settings.
	 */
	static class ThreadInfo {
		
		public final static ThreadInfo DEFAULT_THREAD_INFO = new ThreadInfo("Unknown Thread", PoolInfo.DEFAULT_POOL_INFO, false);
	
		public 	      PoolInfo  	m_poolInfo;  // point back to the pool info
		public 		  boolean       m_bBlock;
		public		  boolean		m_bCurrentlyBlocked = false;
		public		  Date 			m_dBlocked;
		public        Date    		m_dCreated;

	
		public 		  String	    m_sThreadName = null;

		/**
		 * This method will create a thread info with the specific parameters.
		 * @param  sThreadName  name of the thread being creaed.
		 * @param  poolInfo  PoolInfo that will own the thread
		 * @param  bBlock  whether to block or not
		 */

		
		public ThreadInfo(String sThreadName, PoolInfo poolInfo, boolean bBlock) {
			m_poolInfo = poolInfo;
			m_bBlock = bBlock;
			m_sThreadName = sThreadName;
			m_dCreated = new Date();
		}

		/**
		 * This method will free the connection back to the pool.
		 * @param conn   connection to free
		 */
		public void freeConnection(Connection conn) {
			if (conn != null) {
				m_poolInfo.freeConnection(conn);
			}		
		}

		/**
		 * This method will get a connection from the pool.
		 * @return  the connection requested by the thread
		 */
		public Connection getConnection() throws AustinException {
			return m_poolInfo.getConnection(this);
		}
		
	}


	static class PoolInfo {

		private String  m_sPoolName;
		private int     m_iUsed;
		private int     m_iMax;
		private static HashMap  m_hmPoolInfos = new HashMap(20);
		private static int 		m_iTotalConnections = 0;
		public static final String DEFAULT_POOL_NAME = "default";
		/**
		 * Built during class initialisation through getPoolInfo, so the default pool's limit is
		 * read, and checked against the total, the first time PoolInfo is used.
		 */
		public final static PoolInfo DEFAULT_POOL_INFO = getPoolInfo(DEFAULT_POOL_NAME);

		/**
		 * Creates the pool and registers it on first request. Every later call with the same name
		 * returns that same instance, so all threads in a pool share one monitor and one count.
		 */
		public static PoolInfo getPoolInfo(String sPoolName) {
			synchronized (m_hmPoolInfos) {
				PoolInfo pi = (PoolInfo)m_hmPoolInfos.get(sPoolName);
				if (null == pi) {
					pi = new PoolInfo(sPoolName);
					m_hmPoolInfos.put(sPoolName, pi);
				}
				return pi;
			}
		}

		/**
		 * This constructor will create a new pool info based on a pool name.
		 * It will check the common.properties file for the settings, and not
		 * grab any connections.
		 * @param  sPoolName   pool name to use for getting from common.properties
		 */
		private PoolInfo(String sPoolName) {
			
			this.m_sPoolName = sPoolName;
			m_iUsed = 0;
			
			// get max connections for this pool manager
			String sKey = "db_maxConnection" + m_sSvcType;
			// The property name is built from the service type and the pool name, for example
			// db_maxConnection + m_sSvcType + "_default" for the default pool.
			m_iMax = StringUtils.checkInt(Configuration.getValue(sKey + "_" + sPoolName), 0);

			// A missing or non-numeric setting gives 0 through checkInt's default. The process
			// then exits instead of running a pool that could never hand out a connection.
			if (0 == m_iMax) {
				logError("for pool '" + sPoolName + "': could not find " + sKey + "_" + sPoolName + " " +
						"in common.properties");
				System.exit(0);
			}
			else if ((m_iTotalConnections + m_iMax) > m_iMaxConnection) {
				logError("for pool '" + sPoolName + "': " + sKey + " needs to be increased in common.properties !!");
				System.exit(0);
			}
			else
				m_iTotalConnections += m_iMax;
		}


		/**
		 * This method will get a Connection.
		 * Warning: may block the thread if it is blocking.
		 *
		 * @return Connection
		 */
		public synchronized Connection getConnection(ThreadInfo ti) throws AustinException {

			Connection conn = null;

			if (!Configuration.isProductionRun()) {
			}

			if (ti.m_bBlock) {
				// Loops until a connection is obtained, because wait() can return without a slot
				// being free. The loop sleeps again when the pool is full or the broker returns
				// null while another connection of this pool is held.
				while (true) {
					if (m_iUsed < m_iMax) {
						conn = m_broker.getConnection();
						if (null == conn) {
							logError("for pool '" + m_sPoolName + "': could not get connection (conn == null) while blocking for thread '"
								+ Thread.currentThread().getName() + "'.");
							// No connection of this pool is held, so no free would ever wake this thread.
							if (0 == m_iUsed)
								break;
						}
					}					
					if (null != conn)
						break;

		            try {
						ti.m_dBlocked = new Date();
						ti.m_bCurrentlyBlocked = true;
		                // Releases this PoolInfo's monitor while sleeping, so freeConnection,
		                // which is synchronized on the same object, can run and notify. A blocking
		                // thread is woken only by a free on its own pool.
		                wait();
		            }
					catch (InterruptedException ie) {
						throw new AustinException("Got Interupted while waiting for a connection\n" +	
													DBManagerInstance.getInstance().getStatus());
					}
					finally {
						// Cleared on wake and on interrupt alike, so the status page shows a
						// thread as blocked only while it is actually inside wait().
						ti.m_bCurrentlyBlocked = false;
					}
				}
			}
			else {
				// no blocking detected
				if (m_iUsed < m_iMax) {
					conn = m_broker.getConnection();		
					if (null == conn)
						logError("for pool '" + m_sPoolName + "': could not get connection in non block mode for thread '"
							+ Thread.currentThread().getName() + "'.");
				}
			}

			// A non-blocking thread gets an exception here right away when the pool is at m_iMax
			// or the broker returns null. A blocking thread reaches this point without a
			// connection only when the broker returns null while none of the pool's are held.
			if (null == conn)
				throw new AustinException("Error trying to get a connection " +
									"for thread '" + Thread.currentThread().getName() + "'\n" +
									DBManagerInstance.getInstance().getStatus());

			//
			// otherwise, got the connection so do bookkeeping on the numbo
			//
			
			m_iUsed++;
			// Nested inside the pool monitor. No other code takes the pool monitor while holding
			// m_hmConnToConnInfo, so the lock order between the two is the same everywhere.
			synchronized (m_hmConnToConnInfo) {
			
				String sKey = null;

				// Connections are keyed by the decimal string of hashCode(). closeConnection must
				// build the key the same way or it will not find the entry.
				sKey = "" + conn.hashCode();
				
				if (m_hmConnToConnInfo.containsKey(sKey))
					logError("for pool '" + m_sPoolName + "': got conn '" + sKey + "' twice.");
				
				m_hmConnToConnInfo.put(sKey, new ConnInfo(conn, ti));

				// m_connNames keeps a key unless setting the client info fails, so the client info is
				// set only the first time a given hash key is seen, not every time a connection is
				// handed out.
				if (!m_connNames.contains(sKey)) {

					// first use of this connection: tag the database session
					// with the service bind string
					
					m_connNames.add(sKey);

					if ("oracle".equalsIgnoreCase("oracle")) {
						try {
							CallableStatement cs = conn.prepareCall("call DBMS_APPLICATION_INFO." +
										"SET_CLIENT_INFO(?)");
							cs.setString(1, AustinContext.serviceBindString);
							cs.execute();
						}
						catch (Exception e) {
							m_hmConnToConnInfo.remove(sKey);
							m_connNames.remove(sKey);
							m_iUsed--;
							m_broker.freeConnection(conn);
							notifyAll();
							throw new AustinException(e);
						}
					}
				}
			}	
			return conn;
		}


		/**
		 * This method will free a connection and wake up threads waiting for one.
		 * A connection freed in non auto-commit mode is rolled back and an exception is thrown.
		 *
		 * @param conn  connection to free
		 */
		public synchronized void freeConnection(Connection conn) {

			if (null != conn) {
				try {					
					// A connection left inside an open transaction is rolled back before it
					// returns to the pool, so the next holder never sees or commits its work. The
					// caller still gets the exception.
					if (!conn.getAutoCommit() ) {							
						logError("Freed connection in non auto-commit mode");
						conn.rollback();
						conn.setAutoCommit(true);
						throw new RuntimeException("Freed connection in non auto-commit mode");		
					}
				}
			    catch (SQLException e) {							   	
				   	logger.error("Unexpected SQL Error", e);            	
			    }
				finally {
					m_broker.freeConnection(conn);
					m_iUsed--;
					// A free with no matching get (a double close, for example) would drive the
					// count negative and let the pool hand out more than m_iMax. The count is
					// pinned back at zero instead.
					if (m_iUsed < 0) {
						logError("for pool '" + m_sPoolName + "': iUsed = " + m_iUsed + ".");
						m_iUsed = 0;
					}
					// Wakes every thread waiting in getConnection on this pool's monitor. Each one
					// rechecks m_iUsed against m_iMax in its loop, so a spurious or early wake
					// only costs one more wait.
					notifyAll();
				}				
			}
		}		
	}
}
