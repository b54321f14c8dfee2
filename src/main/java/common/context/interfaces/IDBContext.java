package common.context.interfaces;

import common.db.IQuery;
import common.db.StoredProcRes;
import common.error.AustinException;

import java.sql.Connection;

/**
 * <code>IDBContext</code> is the interface for the DB context.
 */
public interface IDBContext extends IManager {

	public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
	                                        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
	                                        "restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
   * All query that executed next will use a distributed transaction.
   * After the query the method will do a rollback.
   */
	public void useTransaction();
	
	/**
   * All query that executed next will use a distributed transaction.
   * After the query the method will do a rollback depending on flag.
   */
	public void useTransaction(boolean useCommit);
	
	/**
   * All query that executed next will use a distributed transaction and maybe a batch query.
   * After the query the method will do a rollback.
   */
	public void useTransaction(boolean useCommit, boolean useBatch);
	
	/**
	 * Returns whether the next query will be added to a batch query or not.
	 */
	public boolean getUseBatch();
	
	/**
   * All query that executed next until the execution of a query
   * create with query(String queryStr) will be added to a batch-query..
   */
	public void useBatch();
	
	/**
   * Depending on the flag all query that executed next until the execution 
   * of a query create with query(String queryStr) will be added to a batch-query.
   */
	public void useBatch(boolean unBatched);
	
	/**
   * Execute when every query is created with addBatch.
   * It will commit when useCommit = true.
   * After executing the batch query the next query will executed without a batch.
   */
	public void commitBatch() throws AustinException;
	
	/**
   * Execute when every query is created with addBatch.
   * It will cancel when useRollBack = true.
   * After canceling the batch query the next query will executed without a batch.
   */
	public void cancelBatch();
	
	/**
   * Executes an update with the specified query.
   * 
   * @return the number of effected rows
   */
  public int executeUpdate(String query) throws AustinException;
  
  /**
   * Executes an update to the specified datasource with the specified query.
   * 
   * @return the number of effected rows
   */
  public int executeUpdate(String query, String datasource) throws AustinException;
  
  /**
   * Executes an update.
   * 
   * @return the number of effected rows
   */
  public int executeUpdate(int autoGenKeys, int[] columnIndexes, String[] columnNames) throws AustinException;
  
  /**
   * Executes an update to the specified datasource.
   * 
   * @return the number of effected rows
   */
  public int executeUpdate(int autoGenKeys, int[] columnIndexes, String[] columnNames, String tag) throws AustinException;
 
  /**
   * Execute the select query with the specified query.
   *   
   * @return a two dimensional array with the column names and the data from the query
   */
  public String[][] executeQuery(String query) throws AustinException;
  
  /**
   * Create a new query.
   */
  public IQuery newQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames);

	/**
	 * Create a new query using baseQuery. The baseQuery has ? place holders where
	 * the object should be placed.
	 */
	public IQuery newQuery(String baseQuery, byte[] obj, int resultType, int resultCondurency);
	
  /**
   * Create a new query with baseQuery
   */
  public IQuery newQuery(String baseQuery);
  
	/**
   * Create a new query for a given result type and concurrency.
   * @param baseQuery the query to set as base
   * @param resultType specifies the type and the current position of the
   *        <code>ResultSet</code>
   *        object: TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE
   * @param resultConcurrency specifies read only or can be updated:
   *        CONCUR_READ_ONLY, CONCUR_UPDATABLE
   */
  public IQuery newQuery(String baseQuery, int resultType, int resultConcurrency);
  
  /**
   * Create a new query for a given result type and concurrency.
   * @param baseQuery the query to set as base
   * @param tag specifies the name of the target database
   * @param resultType specifies the type and the current position of the
   *        <code>ResultSet</code>
   *        object: TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE
   * @param resultConcurrency specifies read only or can be updated:
   *        CONCUR_READ_ONLY, CONCUR_UPDATABLE
   */
  public IQuery newQuery(String baseQuery, String tag, int resultType, int resultConcurrency);
  
  /**
   * Execute the select query with the specified query, result type and concurrency.
   * @return a two dimensional array with the column names and the data from the query
   */
  public String[][] executeQuery(String query, int resultType, int resultConcurrency) throws AustinException;
  
  /**
   * Execute the select query to the specified datasource with the specified query.
   *   
   * @return a two dimensional array with the column names and the data from the query
   */
  public String[][] executeQuery(String query, String datasource) throws AustinException;
	
	/**
   * Execute the select query to the specified datasource with the specified query,
   * result type and concurrency.
   * @return a two dimensional array with the column names and the data from the query
   */
  public String[][] executeQuery(String query, int resultType, int resultConcurrency, String tag) throws AustinException;
	
	/**
   * Execute the select query.
   *   
   * @return a two dimensional array with the column names and the data from the query
   */
  public String[][] executeQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames) throws AustinException;
	
	/**
   * Execute the select query to the specified datasource.
   * @return a two dimensional array with the column names and the data from the query
   */
	public String[][] executeQuery(int autoGenKeys, int[] columnIndexes, String[] columnNames, String tag) throws AustinException;
	
  /**
   * Executes a stored procedure.
   * 
   * @return the result from the procedure call
   */
  public common.db.StoredProcRes executeStoredProc(int tag, String[] params) throws AustinException;
	
	/**
   * Executes a stored procedure.
   * 
   * @return the result from the procedure call
   */
  public common.db.StoredProcRes executeStoredProc(int tag, String[] params, String context) throws AustinException;
	
  /**
   * get a database connection by using the data source and
   * bind this connection to the current thread.
   * All actions with this connection will use the same 
   * transaction id if this transaction is started 
   * (See useTransaction()). 
   */
  public Connection getConnection() throws AustinException;
  
  /**
   * release the thread connection stored for the current thread
   */
  public void releaseConnection(Connection conn);
  
  /**
   * Commit the transaction and
   * release thread connections used in this thread
   */
  public void commit() throws AustinException;
  
  /**
   * Roll back the transaction and
   * release thread connections used in this thread
   */
  public void rollback() ;
  
  /**
   * Clean up the thread transaction context and release thread connections used in this thread
   */
  public void cleanUp();
  
  /**
	 * This method provides the state for connecting 
	 * to the data source
	 */
  public boolean isReady();
  
  /**
	 * Return true if a transaction is in progress in the main 
	 * (i.e. UnitOfWork) thread 
	 */
  public boolean inTransaction();
  
  /**
   * get a database connection by using the data source and
   * don't bind this connection to the current thread.
   * Will not join a transaction in progress.
   * The method doesn't store the connection as thread connection
   * therefore the caller of the method is responsible for 
   * managing this connection:- closing connection, commit and rollback
   */
  public Connection getNewConnection() throws AustinException;
  
  /**
   * release the connection without clean up the thread transaction context and thread connections
   */
  public void releaseNewConnection(Connection conn) throws AustinException;  
  
  /**
   * get the state view - context data needed by the UI
   */
  public IDBContextStateView stateView();
}
