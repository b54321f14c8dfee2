/*
 * Implements IDBContext without doing any database work. Each call that would run SQL, commit,
 * flush a batch or open a connection throws InterruptedAustinException, and executeGenQuery throws
 * SQLException instead. Query factories return null, status checks report false, and the
 * transaction, batch, rollback and cleanup switches do nothing. Only the two release methods do
 * real work, closing connections through DBManagerInstance. One instance is created at class load
 * and handed out by getInstance; it keeps no fields, so callers share no state through it.
 */
package common.context.dummy;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.context.interfaces.IDBContextStateView;
import common.db.DBManagerInstance;
import common.db.IQuery;
import common.db.StoredProcRes;
import common.error.InterruptedAustinException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * @see IDBContext
 */
public class DummyDBContext implements IDBContext {

	public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
	                                        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
	                                        "restricted by GSA ADP Schedule Contract with Northwind Corp.";
	/**
	 * Created eagerly during class initialization, so getInstance needs no locking and returns the
	 * same object on every call.
	 */
	private static IDBContext m_instance = new DummyDBContext();
	
	/**
	 * Ignores the context, so no setup is needed before the other methods are called.
	 */
	public void initContext(AustinContext context) {
  }
  
  public final static IDBContext getInstance() {
    return m_instance;
  }
  
  public void useTransaction() {
  }
  
  public void useTransaction(boolean use) {
  }
  
  public void useTransaction(boolean use, boolean useBatch) {
  }
  
  /**
   * Reports false regardless of any earlier useTransaction or useBatch call, because those
   * switches record nothing.
   */
  public boolean getUseBatch() {
  	return false;
  }
  
  public void useBatch() {
  }
  
  public void useBatch(boolean use) {
  }
  
  /**
   * Fails unconditionally since no batch is ever collected; callers must handle the exception
   * instead of expecting a no-op.
   */
  public void commitBatch() throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public void cancelBatch() {
  }
	
	public int executeUpdate(String query) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
	
  public int executeUpdate(String query, String tag) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
    
  public int executeUpdate(int autoGenKeys, int[] columnIndexes, String[] columnNames) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
    
	public int executeUpdate(int autoGenKeys, int[] columnIndexes, String[] columnNames, String tag) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
	
	/**
	 * Every newQuery overload returns null, so a caller that chains straight onto the result gets
	 * a NullPointerException.
	 */
	public IQuery newQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames) {
		return null;
	}
  
  public IQuery newQuery(String baseQuery, byte[] obj, int resultType, int resultConcurrency) {
		return null;
	}
  
  public IQuery newQuery(String baseQuery) {
		return null;
	}
  
  public IQuery newQuery(String baseQuery, int resultType, int resultConcurrency) {
		return null;
	}
  
  public IQuery newQuery(String baseQuery, String tag, int resultType, int resultConcurrency) {
		return null;
	}
  
  public String[][] executeQuery(String query) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public String[][] executeQuery(String query, int resultType, int resultConcurrency) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public String[][] executeQuery(String query, String tag) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public String[][] executeQuery(String query, int resultType, int resultConcurrency, String tag) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public String[][] executeQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public String[][] executeQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames, String tag) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
	
		/**
		 * Unlike the other execute methods, this one signals failure with a plain SQLException
		 * that carries no message, matching its JDBC-style signature.
		 */
		public ResultSet executeGenQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames, Connection conn) throws SQLException {
				throw new SQLException();
		}
	
  public Object[][] executeQuery2(int autoGenKeys, int[] columnIndexes, String[] columnNames) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public Object[][] executeQuery2(int autoGenKeys, int[] columnIndexes, String[] columnNames, String tag) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  public StoredProcRes executeStoredProc(int tag, String[] params) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
	public StoredProcRes executeStoredProc(int tag, String[] params, String context) throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
	
  public Connection getConnection() throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  /**
   * Delegates closing to the shared DBManagerInstance; getConnection always throws, so any
   * connection passed here must come from elsewhere.
   */
  public void releaseConnection(Connection conn) {
    DBManagerInstance.getInstance().closeConnection(conn);
  }
  
  public void commit() throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  /**
   * Rollback and cleanUp are silent, so error-handling paths that call them after a failed execute
   * do not throw a second time.
   */
  public void rollback() {
  }
  
  public void cleanUp() {
  }
  
  public boolean isReady() {
  	return false;
  }
  
  public boolean inTransaction() {
  	return false;
  }
  
  public Connection getNewConnection() throws InterruptedAustinException {
    throw new InterruptedAustinException();
  }
  
  /**
   * Closes the connection first and then throws, so the caller sees a failure even though the
   * close was already attempted.
   */
  public void releaseNewConnection(Connection conn) throws InterruptedAustinException {
    DBManagerInstance.getInstance().closeConnection(conn);
    throw new InterruptedAustinException();
  }
  
  private class StateView implements IDBContextStateView {

		public void initContext(AustinContext context) {
		}
    
    public String toString() {
    	return "Dummy DB Context";
    }
  }
  
  /**
   * Builds a new StateView on every call instead of caching one; its toString gives fixed text.
   */
  public IDBContextStateView stateView() {
  	return new StateView();
  }
}
