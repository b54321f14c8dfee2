package common.db;

import common.logger.Logger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.ObjectPool;

/**
 * Database connection pool built on apache commons dbcp.
 */
public class DbConnectionBroker {
	public static final String copyright = "Licensed Material - Property of Example Holdings" +
    " , 5724-I68. (C) Copyright Example Holdings 2000, 2004 - All Rights Reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Example Holdings.";

	/**
	 * Milliseconds the pool waits before creating another connection.
	 */
	public static final long DefaultBlockTime = 20000;
	// Used if timeBetweenEvictionRuns value passed in is < 0
	public static final long DefaultTimeBetweenEvictionRuns = 20000;

	private String driverClassName;

	private String url;

	private String username;

	private String password;

	private int minConns;

	private int maxConns;

	private long maxConnTime;

	private long blockTime;
	
	private long timeBetweenEvictionRuns;

	private ObjectPool connectionPool;

	private ConnectionFactory connectionFactory;

	private PoolableConnectionFactory poolableConnectionFactory;

	private PoolingDriver driver;
	
	/**
	 * This is the uri used by the database driver manager
	 * Must start with the special identifier jdbc:apache:commons:dbcp:
	 */
	private String poolURI;

	private boolean closed = false;
	
	private int logLevel;

	private static Logger logger = Logger.getLogger(DbConnectionBroker.class.getName());

	public static final int LOG_NONE = 0;

	public static final int LOG_ERROR = 1;

	public static final int LOG_WARNING = 2;

	public static final int LOG_INFO = 3;
	
	public static final int LOG_DEBUG = 4;	
	
	public DbConnectionBroker(String driverClassName, String url,
			String username, String password, int minConns, int maxConns,
			String connLogFile, double maxConnTimeDays, boolean blocking,
			int logLevel) throws DbPoolException {
		this(driverClassName, url, username, password, minConns, maxConns,
				 connLogFile, maxConnTimeDays, blocking, logLevel, 
                DefaultTimeBetweenEvictionRuns);

	}


	public DbConnectionBroker(String driverClassName, String url,
			String username, String password, int minConns, int maxConns,
			String connLogFile, double maxConnTimeDays, boolean blocking,
			int logLevel, long timeBetweenEvictionRuns) throws DbPoolException {

		this.driverClassName = driverClassName;
		this.logLevel = logLevel;
		this.url = url;
		this.username = username;
		this.password = password;
		this.minConns = minConns;
		this.maxConns = maxConns;
		// Converts days to milliseconds; for example 0.5 days gives 43200000 ms.
		this.maxConnTime = (long) (maxConnTimeDays * 24 * 60 * 60 * 1000);
		// A negative interval falls back to 20000 ms; zero is kept as given.
		if (timeBetweenEvictionRuns < 0){
			this.timeBetweenEvictionRuns = DefaultTimeBetweenEvictionRuns;
		}else{
			this.timeBetweenEvictionRuns = timeBetweenEvictionRuns;
		}

		if (logLevel >= LOG_INFO) {
			logger.info("Initializing Database Connection Broker. " +
                    "driverClassName = " + this.driverClassName +
                    ", url = " + this.url +
                    ", username = " + this.username +
                    ", minConns = " + this.minConns +
                    ", maxConns = " + this.maxConns +
                    ", maxConnTime = " + this.maxConnTime +
                    ", timeBetweenEvictionRuns = " + this.timeBetweenEvictionRuns 
                    );
		}

		// The driver and pool must be registered before initializePool adds connections to them.
		setupDriver();		
		initializePool();
		
		if (logLevel >= LOG_INFO) {
			logger.info("Database Connection Broker initialization complete.");
		}
	}
    
    private void setupDriver() throws DbPoolException {
        try {
            Class.forName(driverClassName);
            
            //
            // First, we'll need a ObjectPool that serves as the
            // actual pool of connections.
            //
            // We'll use a RoundRobinObjectPool.
            //
            poolURI = "jdbc:apache:commons:dbcp:" + getPoolName();
            if (logLevel >= LOG_INFO) {
                logger.info("Connection pool URI = " + poolURI);
            }
    
            connectionPool = new RoundRobinObjectPool(
                    null,
                    maxConns,
                    (byte) 1,
                    DefaultBlockTime, /* millis to wait before creating another one */
                    minConns, /* initial # connection */ 
                    0, //maxIdle # 0 allow the connection to be closed
                    false, /* test_on_borrow */
                    true, /* testOnReturn */
                    timeBetweenEvictionRuns, /* # ms between eviction runs */
                    -1, // keepalive_interval
                    maxConnTime, /* min # ms to keep alive before reap */
                    false /* test_while_idle */
                    );
            
            //
            // Next, we'll create a ConnectionFactory that the 
            // pool will use to create Connections.
            // We'll use the DriverManagerConnectionFactory,
            // using the given url, username and password.
            //
            connectionFactory = new DriverManagerConnectionFactory(
                    url,
                    username,
                    password);
            
            //
            // Now we'll create the PoolableConnectionFactory, which wraps
            // the "real" Connections created by the ConnectionFactory with
            // the classes that implement the pooling functionality.
            //
            poolableConnectionFactory = new CustomPoolableConnectionFactory(
                    connectionFactory,
                    connectionPool,
                    null,
                    null, /* validationQuery*/
                    false,
                    true);
            
            //
            // Finally, we create the PoolingDriver itself...
            //
            Class.forName("org.apache.commons.dbcp.PoolingDriver");
            // Loading the PoolingDriver class above registers it with DriverManager, which is what
            // lets this lookup find it.
            driver = (PoolingDriver)DriverManager.getDriver("jdbc:apache:commons:dbcp:");
            
            //
            // ...and register our pool with it.
            //
            driver.registerPool(getPoolName(),connectionPool);
            
        } catch(Exception e) {
            if (logLevel >= LOG_ERROR) {
                logger.error(e.getMessage());
            }
            throw new DbPoolException(e.getMessage());
        }
    }
    

	/**
	 * Creates the minimum number of connections to put in the pool before it
	 * is put into service. If an attempt to make a connection fails, we try
	 * again, up to MAX_FAIL attempts, waiting 10 seconds after each failure.
	 * 
	 * @throws DbPoolException
	 *            if all attempts to create the minimum connections failed
	 */
	private void initializePool() throws DbPoolException {
		boolean success = false;

		int MAX_FAIL = 30;

		// num survives across attempts, so a retry resumes after the connections already made
		// instead of starting again.
		for (int i = 0, num = 0; i < MAX_FAIL; i++) {

			try {

				// Try to make the minimum number of connections
				for (int j = num; j < minConns; j++, num++) {
					connectionPool.addObject();
				}

				// If we've made it this far, we've made the minimum
				// successfully
				success = true;
				break;

			} catch (Exception e) {
				if (logLevel >= LOG_ERROR) {
					logger
							.error("Attempt " + (i + 1) + "/" + MAX_FAIL
									+ " to create connection number "
									+ (num + 1) + " at startup failed with error "
									+ e.getMessage());
				}
				//put the timely thread to sleep 
				try{
				    // Up to 30 attempts with 10 s between them can hold startup for about five
				    // minutes.
				    Thread.sleep(10000);

				}catch(InterruptedException ie){
					
				}

			}

		}

		if (!success) {
			// Thrown only after every attempt has failed.
			String errMsg = "All attempts to create minimum number of conenctions at startup failed.";
			if (logLevel >= LOG_ERROR) {
				logger.error(errMsg);
			}

			throw new DbPoolException(errMsg);
		}

	}



	public Connection getConnection() {

		// Once close has begun, callers get null instead of a connection.
		if (closed) {
			if (logLevel >= LOG_ERROR) {
				logger.error("Database Connection Broker closing");
			}
			return null;
		}

		Connection con = null;
		try {

			// Get the next available connection
			con = DriverManager.getConnection(poolURI);

		} catch (SQLException e) {
			if (logLevel >= LOG_ERROR) {
				logger.error("Could not get connection. Error is " + e.getMessage());
			}
			return null;
		}

		if (logLevel >= LOG_INFO) {
			logger.info("Handing out connection " +getConnectionId(con));
		}

		// Applied on every hand-out, because the session settings must hold whichever pooled
		// connection is returned.
		alterSession(con);
		
		return con;
	}

    /**
     * Issue the oracle specific alter session command.
     * 
     * @param conn
     */
    private void alterSession(Connection conn) {
        Statement s = null;
        try {
            s = conn.createStatement();
            // Fixes the decimal and group separators to "." and "," so numeric text parses the
            // same under any database locale.
            s.execute("alter session set nls_numeric_characters='.,'");
            s.execute("alter session set NLS_DATE_LANGUAGE=AMERICAN");
            s.close();
            // Nulling the statement after a normal close stops the finally block from closing it
            // twice.
            s =null;
        } catch (Exception e) {
            logger.error("execute alter session for oracle error"+e);
        }finally{
            try{
                if (null != s){ s.close(); }
            }catch(SQLException ignore){
                logger.error("exception occurs when closing statement for oracle", ignore);
            }
            s=null;
        }
    }
    
	/**
	 * Returns false if the pool rejects the connection; the "Freed" message is logged either way.
	 */
	public boolean freeConnection(Connection con) {

		boolean bResult = false;

		try {
			connectionPool.returnObject(con);
			bResult = true;
		} catch (Exception e) {
			
			if (logLevel >= LOG_ERROR) {
					logger.error("Could not free connection. Error is " + e.getMessage());
			}			
		}

		if (logLevel >= LOG_INFO) {
			logger.info("Freed connection " + getConnectionId(con));
		}

		return bResult;
	}
	
	public int getConnectionId(Connection con){
		return con.hashCode();
	}
	
	
	public int getSize() {
		// Total is in-use plus idle connections in the pool.
		return connectionPool.getNumActive() + connectionPool.getNumIdle();
	}

	public int getUseCount() {
		return connectionPool.getNumActive();
	}

	public void close(long millisToWait) throws DbPoolException {
		closed = true; // Make sure no connections are handed out
		int active = getUseCount();
		if (logLevel >= LOG_INFO) {
			logger.info(active + " active connection(s). May wait for "
					+ millisToWait + " ms");
		}

		// Wait until all connections are back in the pool
		// (indicated by no connections in use)
		long startTime = System.currentTimeMillis();
		// A millisToWait of zero or less waits with no time limit until every connection has been
		// returned.
		while (((active = getUseCount()) > 0)
				&& (millisToWait <= 0 || (System.currentTimeMillis() - startTime) < millisToWait)) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			} // Wait a little bit longer
		}

		try {
			// The pool is closed even when connections are still out; an error is thrown for them
			// afterwards.
			connectionPool.close();
		} catch (Exception e) {
			if (logLevel >= LOG_ERROR) {
				logger.error("Error closing conenction pool. Error is "+e.getMessage());
			}		    
		}
		
		
		// If active != 0 then we've timed out and will not close the
		// connections cleanly, but at least we'll close those that are
		// available.
		if (active > 0) {
			String errMsg = "Connection Broker shutdown error. " + active
					+ " connection(s) still active.";
			if (logLevel >= LOG_ERROR) {
				logger.error(errMsg);
			}
			throw new DbPoolException(errMsg);

		}else if (logLevel >= LOG_INFO) {
			logger.info("Database Connection Broker Closed.");
		}		
	}

    /**
     * Method getPoolName.
     * 
     * This is used to register/lookup the name in apache dbcp
     * 
     * @return String
     */
    private String getPoolName() {
        return this.toString();
    }
    
    public String getPoolStats(){
        return "Active: " + connectionPool.getNumActive() + 
                ", Available: " + connectionPool.getNumIdle();
    }

	
}
