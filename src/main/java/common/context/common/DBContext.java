package common.context.common;

import com.ibm.ccd.concurrency.common.ResourceRegistrar;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.context.interfaces.IDBContextStateView;
import common.db.DBManagerInstance;
import common.db.IQuery;
import common.db.Query;
import common.db.QueryExec;
import common.db.StoredProcRes;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds one transaction connection while a transaction is on. Otherwise each operation takes a
 * fresh connection from the pool and returns it. Batched updates are kept in memory, keyed by
 * query id, until commitBatch runs.
 */
public class DBContext implements IDBContext
{
    /**
     * Database context for an Austin session: supports transactions, dynamic
     * sql updates, queries, stored procedures and batching of updates.
     */

    public static final String copyright = "Licensed Material - Property of IBM "
            + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(DBContext.class.getName());
    // batch query id to store dynamic/ad-hoc query updates for batching
    private static final int m_iBATCH_QUERY_ID = -1; 
    /**
     * Batched updates have not run yet, so 1 is returned in place of a real row count.
     */
    private static final int m_iBATCH_RETURN_VALUE = 1;
    private boolean m_bUseTransaction = false; // flag for use of transaction
    protected boolean m_bUseBatch = false; // flag for use of batching
    private Connection m_connTx = null; // connection used by this tx
    protected AustinContext m_ctx; // context for austin session
    private HashMap m_hmBatchParams = null;
    
    public DBContext()
    {
    }
    
    public DBContext(AustinContext ctx)
    {
        initContext(ctx);
    }
    
    // two-step init method
    public void initContext(AustinContext ctx)
    {
        m_ctx = ctx;
    }
    
    /**
     * Enables transactions for queries. A new transaction connection is
     * retrieved; it is flagged as having auto-commit off.
     * <P>
     * If an error occurs while retrieving the connection, the transaction
     * connection is released.
     */
    public void useTransaction()
    {
        useTransaction(true, false);
    }
    
    /**
     * Enables transactions for queries; the flag is not evaluated. A new
     * transaction connection is retrieved; it is flagged as having
     * auto-commit off.
     * <P>
     * If an error occurs while retrieving the connection, the transaction
     * connection is released.
     * 
     * @param useTx
     *            not evaluated
     */
    public void useTransaction(boolean useTx)
    {
        // The argument is ignored. This always starts a new transaction, just like
        // useTransaction().
        useTransaction(true, false);
    }
    
    /**
     * Enables or disables transactions for queries. If true, a new transaction
     * connection is retrieved; it is flagged as having auto-commit off.
     * <P>
     * If false, the previous connection is tossed, and a mode off operation
     * resumes.
     * <P>
     * If an error occurs while retrieving the connection, the transaction
     * connection is released.
     * 
     * @param useTx
     *            if true, enables use of a transaction
     * @param reuse
     *            if true, reuses the existing connection if we are already in a
     *            transaction.
     */
    public void useTransaction(boolean useTx, boolean reuse)
    {
        // check if we are already in a transaction that we will keep, and
        // if we should reuse that existing transaction and not start a new one
        if (useTx && m_bUseTransaction && reuse)
        {
            // Reuse keeps the open transaction and its connection, including any work not yet
            // committed.
            return;
        }
        // Any earlier transaction is rolled back, its connection closed and pending batches
        // dropped before the new mode is set.
        cleanUp();
        
        // The flag is set before the connection is taken. If the taking fails, the context stays
        // in transaction mode with no connection: isReady() returns false and getConnection()
        // throws.
        m_bUseTransaction = useTx;
        
        if (useTx)
        {
            try
            {
                m_connTx = getNewConnection();
                m_connTx.setAutoCommit(false);
            }
            catch (Exception e)
            {
                // If setAutoCommit failed, this closes the connection that was just taken. The
                // error is only logged and not thrown to the caller.
                releaseTxConn();
                logger.warn("tx constructor: " + e);
            }
        }
    }
    
    /**
     * returns true if the use of batch is enabled. else false
     * @return boolean
     */
    public boolean getUseBatch()
    {
        return m_bUseBatch;
    }

    /**
     * enables batching of updates. Updates will not be executed against 
     * database until commitBatch is called
     */
    public void useBatch()
    {
        useBatch(true);
    }

    /**
     * @param useBatch
     *            if true, batching of prepared and dynamic statements. If false 
        * batching if switched off. If batching has been used before, 
        * the batch is reset.
     */
    public void useBatch(boolean useBatch)
    {
        // Turning batching off throws away any updates that are queued and not yet committed.
        m_bUseBatch = useBatch;
        if (!m_bUseBatch)
        {
            // reset batch
            m_hmBatchParams = null;
        }
    }

    /**
     * method responsible for chaining update params.
     * @param queryid
     * @param intParams
     * @param strParams
     * @return int
     */
    
    protected int executeUpdateBatch(int queryid, int[] intParams, String[] strParams)
    {
        if (null == m_hmBatchParams)
        {
            m_hmBatchParams = new HashMap();
        }
        // chain query info
        ArrayList arrUpdates = (ArrayList) m_hmBatchParams.get(new Integer(queryid));
        if (arrUpdates == null)
        {
            arrUpdates = new ArrayList();
            m_hmBatchParams.put(new Integer(queryid),arrUpdates);
        } 
        // Each entry is {intParams, strParams} and keeps the arrays it was given, so changing them
        // before commitBatch changes what runs. Duplicates are kept and run once each.
        arrUpdates.add(new Object[] { intParams, strParams });
        return m_iBATCH_RETURN_VALUE;
        
    }
    
    /**
     * generic wrapper method that executes the statement with the defined
     * query ID and parameters (if applicable). Sets the fails message to a
     * blank string.
     * 
     * @param queryId
     *            the query ID used to access the SQL statement of this query
     * @param intParams
     *            any int parameters for the query
     * @param strParams
     *            any string parameters for the query
     * @return a count of rows impacted by the query
     * @throws AustinException
     *             if the query failed
     */
    public int executeUpdate(int queryId, int[] intParams, String[] strParams) throws AustinException
    {
        // set the fail msg to empty string
        return executeUpdate(queryId, intParams, strParams, "");
    }
    
    /**
     * generic wrapper method that executes the statement with the defined
     * query ID and parameters (if applicable)
     * 
     * @param queryId
     *            the query ID used to access the SQL statement of this query
     * @param intParams
     *            any int parameters for the query
     * @param strParams
     *            any string parameters for the query
     * @param failMsg
     *            message to use in the event of an error
     * @return a count of rows impacted by the query
     * @throws AustinException
     *             if the query failed
     */
    public int executeUpdate(int queryId, int[] intParams, String[] strParams, String failMsg) throws AustinException
    {
        // In batch mode nothing reaches the database here, and failMsg is not used.
        if (m_bUseBatch)
        {
            return executeUpdateBatch(queryId,intParams,strParams);
        }
        Connection conn = null;
        try
        {
            conn = getConnection();
            return executeUpdate(m_ctx,conn,queryId,intParams,strParams,failMsg);
            
        }
        finally
        {
            if (conn != null)
            {
                // Inside a transaction, releaseConnection keeps the transaction connection open.
                // It is closed only when auto-commit is on.
                releaseConnection(conn);
            }
        }
    }
    
    /**
     * generic wrapper method that executes an ad hoc sql statement. Sets the
     * fails message to a blank string.
     * 
     * @param sql
     *            the SQL statement to execute
     * @return a count of rows impacted by the query
     * @throws AustinException
     *             if the query failed
     */
    public int executeUpdate(String sql) throws AustinException
    {
        return executeUpdate(sql,"");
    }
    
    /**
     * generic wrapper method that executes an ad hoc sql statement.
     * 
     * @param sql
     *            the SQL statement to execute
     * @param failMsg
     *            message to use in the event of an error
     * @return a count of rows impacted by the query
     * @throws AustinException
     *             if the query failed
     */
    public int executeUpdate(String sql, String failMsg) throws AustinException
    {
        if (m_bUseBatch)
        {
            // The SQL is stored as the first string parameter, which commitDynamicBatch reads
            // back.
            return executeUpdateBatch(m_iBATCH_QUERY_ID,null,new String[] { sql });
        }
        
        Connection conn = null;
        try
        {
            conn = getConnection();
            return DBContext.executeUpdate(m_ctx, conn, sql, failMsg);
        }
        finally
        {
            if (conn != null)
            {
                releaseConnection(conn);
            }
        }
    }
    
    /**
     * provides a static executeUpdate using connection passed in - useful for
     * some wrapping operations
     */
    public static int executeUpdate(AustinContext ctx, Connection conn, int queryid,
            int[] intParams, String[] strParams, String failMsg)
            throws AustinException
    {
        try
        {
            return Query.executeUpdate(ctx, queryid, intParams, strParams, conn);
        } catch (SQLException e)
        {
            logger.logDBError(queryid, QueryExec.getParamsAsStringArray(queryid,
                    intParams, strParams));
            throw new AustinException("Update failed, "
                    + "the operation has been rolled back: " + failMsg,e);
            
        }
        
    }
    
    /**
     * provides a static executeUpdate of an ad hoc sql statement using the
     * connection passed in
     */
    public static int executeUpdate(AustinContext ctx, Connection conn, String sql, String failMsg) throws AustinException
    {
        try
        {
            return Query.executeUpdate(ctx, sql, conn);
        } catch (SQLException e)
        {
            logger.logDBError(sql);
            throw new AustinException("Update failed, "
                    + "the operation has been rolled back: " + failMsg, e);
        }
    }
    
    /**
     * Method which is used to create a new initialized query.
     * 
     * @param queryid
     *            id of static prepared statement
     * @param intParams
     *            any int parameters for the query
     * @param strParams
     *            any string parameters for the query
     * @return IQuery instance of  new initialized query object.
     * @see Query
     */
     public IQuery newQuery(int queryid, int[] intParams, String[] strParams)
    {
        return new Query(m_ctx,queryid,intParams,strParams,this);
    }

    /**
     * Method which is used to create a new initialized query.
     * 
     * @param sql
     *            dynamic sql query
     * @param longquery
     *            long query data
     * @param start
     *            start row for partial query
     * @param length
     *            length of partial query
     * @return IQuery instance of  new initialized query object.
     * @see Query
     */
    public IQuery newQuery(String sql, byte[] longquery, int start, int length)
    {
        return new Query(m_ctx,sql,longquery,start,length,this); 
    }

    /**
     * Method which is used to create a new initialized query.
     * 
     * @param sql
     *            dynamic sql query
     * @return IQuery instance of  new initialized query object.
     * @see Query
     */
    public IQuery newQuery(String sql)
    {
        return new Query(m_ctx,sql,this);
    }

    /**
     * Method which is used to create a new initialized range query.
     * 
     * @param sql
     *            dynamic sql query
     * @param start
     *            start row for partial query
     * @param length
     *            length of partial query
     * @return IQuery instance of  new initialized query object.
     * @see Query
     */
    public IQuery newQuery(String sql, int start, int length)
    {
        return newQuery(sql).getRangeQuery(start, length);
    }
    /**
     * Method which is used to create a new initialized query.
     * 
     * @param sql
     *            dynamic sql query
     * @param longquery
     *            long query data
     * @param start
     *            start row for partial query
     * @param length
     *            length of partial query
     * @return IQuery instance of  new initialized query object.
     * @see Query
     */
    public IQuery newQuery(String sql, String longquery, int start, int length)
    {
        return new Query(m_ctx,sql,longquery,start,length,this); 
    }
    
    /**
     * Generic wrapper method that executes the query with the defined query
     * ID and parameters (if applicable).
     * 
     * @param queryId
     *            the query ID used to access the SQL statement of this query
     * @param intParams
     *            any int parameters for the query
     * @param strParams
     *            any string parameters for the query
     * @return the result of the query in String form
     * @see common.db.IQuery#execute()
     * @throws AustinException
     *             if the query failed
     */
    public String[][] executeQuery(int queryId, int[] intParams, String[] strParams) throws AustinException
    {
        // The cast assumes execute() returns a String[][] for this kind of query. Another result
        // type throws ClassCastException.
        return (String[][])newQuery(queryId,intParams,strParams).execute();
    }

    /**
     * Generic wrapper method that executes the query with the defined query
     * ID and parameters (if applicable).
     * 
     * @param queryId
     *            the query ID used to access the SQL statement of this query
     * @param intParams
     *            any int parameters for the query
     * @param strParams
     *            any string parameters for the query
     * @param errMsg
     *            message to use in the event of an error
     * @return the result of the query in String form
     * @see common.db.IQuery#execute()
     * @throws AustinException
     *             if the query failed
     */
    public String[][] executeQuery(int queryId, int[] intParams, String[] strParams, String errMsg) throws AustinException
    {
        IQuery q = newQuery(queryId,intParams,strParams);
        q.setErrMsg(errMsg);
        return (String[][])q.execute();
    }

    /**
     * wrapper method that executes an ad hoc sql statement.
     * 
     * @param sql
     *            the SQL statement to execute
     * @return the result of the query in String form
     * @see common.db.IQuery#execute()
     * @throws AustinException
     *             if the query failed
     */
    public String[][] executeQuery(String sql) throws AustinException
    {
        return (String[][])newQuery(sql).execute();
    }

    /**
     * wrapper method that executes an ad hoc sql statement.
     * 
     * @param sql
     *            the SQL statement to execute
     * @param errMsg
     *            message to use in the event of an error
     * @return the result of the query in String form
     * @see common.db.IQuery#execute()
     * @throws AustinException
     *             if the query failed
     */
    public String[][] executeQuery(String sql, String errMsg) throws AustinException
    {
        IQuery q = newQuery(sql);
        q.setErrMsg(errMsg);
        return (String[][])q.execute();
    }

    /**
     * wrapper method that executes an ad hoc sql statement.
     * 
     * @param sql
     *            the SQL statement to execute
     * @param start
     *            start row for partial query
     * @param length
     *            length of partial query
     * @return the result of the query in String form
     * @see common.db.IQuery#execute()
     * @throws AustinException
     *             if the query failed
     */
    public String[][] executeQuery(String sql, int start, int length) throws AustinException
    {
        return (String[][])newQuery(sql,start,length).execute();
    }
    /**
     * wrapper method that executes an ad hoc sql statement.
     * 
     * @param sql
     *            the SQL statement to execute
     * @param start
     *            start row for partial query
     * @param length
     *            length of partial query
     * @param failMsg
     *            message to use in the event of an error
     * @return the result of the query in String form
     * @see common.db.IQuery#execute()
     * @throws AustinException
     *             if the query failed
     */
    public String[][] executeQuery(String sql, int start, int length, String failMsg) throws AustinException
    {
        IQuery q = newQuery(sql,start,length);
        q.setErrMsg(failMsg);
        return (String[][])q.execute();
    }
    
    /**
     * Executes a stored procedure with the given query ID and the specified
     * parameters, and sets the fails message to an empty string.
     * 
     * @param queryId
     *            the query ID of the stored procedure query to execute
     * @param strParams
     *            String array of parameters for the query
     * @return the result of the query in StoredProcRes form
     * @throws AustinException
     *             if the stored procedure failed
     */
    public StoredProcRes executeStoredProc(int queryId, String[] strParams) throws AustinException
    {
        return executeStoredProc(queryId,strParams,"");
    }
    
    /**
     * Executes a stored procedure with the given query ID and the specified
     * parameters.
     * 
     * @param queryId
     *            the query ID of the stored procedure query to execute
     * @param strParams
     *            String array of parameters for the query
     * @param failMsg
     *            not used
     * @return the result of the query in StoredProcRes form
     * @throws AustinException
     *             if the stored procedure failed
     */
    public StoredProcRes executeStoredProc(int queryId, String[] strParams, String failMsg)
            throws AustinException
    {
        Connection conn = null;
        try
        {
            conn = getConnection();
            return Query.executeStoredProc(m_ctx,queryId,strParams,conn);
        }
        catch (SQLException e)
        {
            logger.logDBError(queryId,QueryExec.getParamsAsStringArray(queryId,
                    null,strParams));
            throw new AustinException("Database stored procedure failed.", e);
        }
        finally
        {
            // releaseConnection is called even if getConnection threw, so conn can be null here.
            releaseConnection(conn);
        }
    }

    
    /**
     * Commit data to database, and cleans up the handlers this context holds
     * for the duration of the transaction.
     */
    public void commit() throws AustinException
    {
        try
        {
            // commit the batch - if using
            commitBatch();
            // Batches are flushed before commit, so batched updates on the transaction connection
            // become part of this commit.
            commitTx();
        }
        catch (SQLException e)
        {
            throw new AustinException("Failed to commit", e);
        }
        finally
        {
            // Runs even after a failed commit. It rolls back whatever is left, closes the
            // transaction connection and ends transaction mode.
            cleanUp();
        }
    }
    
    private void commitTx() throws SQLException
    {
        if (m_bUseTransaction && null != m_connTx)
        {
            m_connTx.commit();
        }
    }

    private void commitDynamicBatch(Connection conn) throws AustinException
    {
        // Called only from commitBatch after the null check on m_hmBatchParams, so the map is not
        // null here.
        ArrayList arrUpdates = (ArrayList)m_hmBatchParams.get(new Integer(m_iBATCH_QUERY_ID));
        if (null == arrUpdates)
            return;
        Statement stmt = null;
        try
        {
            try
            {
                stmt = conn.createStatement();
            } catch (SQLException e1)
            {
                throw new AustinException(e1);
            }
            int cntr = arrUpdates.size();
            for (int iCtr = 0; iCtr < cntr; iCtr++)
            {
                Object[] objParams = (Object[])arrUpdates.get(iCtr);
                // the dynamic sql is the 0th entry of the string params
                String strQuery = ((String[])objParams[1])[0];
                try
                {
                    stmt.addBatch(strQuery);
                } catch (SQLException e)
                {
                    throw new AustinException("There was an error "
                            + "while adding the batch query: " + strQuery, e);
                }
            }
            // Skipping an empty batch avoids calling executeBatch with no statements.
            if (cntr > 0)
            {
                try
                {
                    stmt.executeBatch();
                } catch (SQLException e)
                {
                    throw new AustinException("There was an error "
                            + "while executing the batch statement.", e);
                }
            }
        } catch (AustinException ae)
        {
            // let the finally clause close the statement
            throw ae;
        } finally
        {
            if (null != stmt)
            {
                try
                {
                    stmt.close();
                } catch (Exception e)
                {
                }
            }
        }
    }

    private void commitPrepBatch(Connection conn) throws AustinException
    {
        // execute prepared statement batches
        for (Iterator iter = m_hmBatchParams.keySet().iterator(); iter.hasNext();)
        {
            // The ad hoc key -1 is handled in commitDynamicBatch, since it has no prepared
            // statement.
            int iKey = ((Integer) iter.next()).intValue();
            if (iKey == m_iBATCH_QUERY_ID)
            {
                continue;
            }
            else
            {
                ArrayList arrUpdates = (ArrayList) m_hmBatchParams.get(new Integer(iKey));
                // flush earlier batched updates for this query ID
                PreparedStatement stmt = null;
                try
                {
                    try
                    {
                        stmt = Query.getStatement(iKey,conn);
                        // Clears anything already queued on the statement, so only this context's
                        // entries run.
                        stmt.clearBatch();
                        
                        int cntr = arrUpdates.size();
                        for (int iCtr = 0; iCtr < cntr; iCtr++)
                        {
                            Object[] objParams = (Object[]) arrUpdates.get(iCtr);
                            int[] intParams = (int[]) objParams[0];
                            String[] strParams = (String[]) objParams[1];
                            try
                            {
                                Query.populateStmt(stmt,intParams,strParams, iKey);
                                stmt.addBatch();
                            } catch (SQLException e)
                            {
                                throw new AustinException("There was an error "
                                        + "while adding the batch query.", e);
                            }
                        }
                        logger.debug("\nbefore:\n" + stmt.toString());
                        if (cntr > 0)
                        {
                            try
                            {
                                stmt.executeBatch();
                            } catch (SQLException e)
                            {
                                throw new AustinException("There was an error "
                                        + "while executing the batch statement.", e);
                            }
                        }
                    } catch (SQLException e)
                    {
                        // let the finally clause close the statement
                        throw new AustinException(e);
                    }
                } finally
                {
                    if (null != stmt)
                    {
                        try
                        {
                            // Clearing before close stops queued entries from staying on a
                            // statement that may be reused. Errors here are only printed.
                            stmt.clearBatch();
                            stmt.close();
                        }
                        catch (Exception e)
                        {
                            System.out.println("Caught exception clearing batch: " + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * The batch runs on the transaction connection when a transaction is on, otherwise on a pooled
     * one. The batch is discarded and batch mode is switched off either way, even on failure.
     */
    public void commitBatch() throws AustinException
    {
        Connection connection = null;
        try
        {
            if(null != m_hmBatchParams)
            {
                connection = getConnection();
                // Timing starts only in batch mode. Leftover entries after batching was switched
                // off are still run, just not timed.
                if(m_bUseBatch) m_ctx.getPerfLog().beginIteration("DB::CommitBatch");
                // All ad hoc updates run before any prepared batch. Across query ids the order
                // follows HashMap keys, not the order the updates were queued.
                commitDynamicBatch(connection);
                commitPrepBatch(connection);
                if(m_bUseBatch) m_ctx.getPerfLog().endIteration("DB::CommitBatch");
            }
        }
        finally
        {
            // connection may be null if there were no batch entries. Inside a transaction it stays
            // open.
            releaseConnection(connection);
            // allow another batch of updates to build up
            cancelBatch();
        }
    }
    
    public void cancelBatch()
    {
        useBatch(false); // this completely disables batch mode
    }
    
    /**
     * Rolls back the connection (if using transactions), and frees that
     * connection for other clients.
     */
    public void rollback()
    {
        if (m_bUseTransaction && null != m_connTx)
        {
            try
            {
                // Rollback errors are swallowed so the connection is still released.
                m_connTx.rollback();
            } catch (SQLException e)
            {
            }
        }
        releaseTxConn();
    	// Rollback also throws away queued batch updates and switches batching off.
    	cancelBatch();
        // reset the connection and transaction status
        m_connTx = null;
        m_bUseTransaction = false;
    }
    
    /**
     * Inside a transaction, every caller gets the same connection. It throws if that connection
     * could not be obtained. Outside a transaction, each call takes a new pooled connection that
     * the caller must release.
     */
    public Connection getConnection() throws AustinException
    {
        Connection conn;
        if (m_bUseTransaction)
        {
            if (m_connTx == null)
            {
                throw new AustinException("No connection present for database operation.");
            }
            conn = m_connTx;
        }
        else
        {
            conn = getNewConnection();
        }
        return conn;
    }
    
    public void releaseConnection(Connection conn)
    {
        try
        {
            // Closes any connection outside a transaction. Inside a transaction it closes only a
            // connection with auto-commit on, which keeps the open transaction connection alive.
            if (!m_bUseTransaction || (conn != null && conn.getAutoCommit()))
            {
                DBManagerInstance.getInstance().closeConnection(conn);
            }
        }
        catch (Exception e)
        {
            logger.warn("Failed to close connection", e);
        }
    }
    
    /**
     * clean up the DBContext: rolls back and, in the default java runtime,
     * releases all locks held by the current thread.
     */
    public void cleanUp()
    {
        rollback();
        // Lock release runs only when the JVM id equals "default_javaruntime". Any other runtime
        // keeps its locks here.
        if (ResourceRegistrar.m_jvmId.equals("default_javaruntime"))
        {
            try
            {
                m_ctx.getLockMgr().releaseLocksForThread();
            }
            catch (Exception e)
            {
                logger.warn("Could not release locks for the current " +
                "thread. There might be some stale locks in the " +
                "system.");
            }
        }
    }
    
    private void releaseTxConn()
    {
        // Returning early makes repeated clean-ups harmless.
        if (m_connTx == null)
        {
            return;
        }
        
        // catch all errors, again this is a cleanup
        // operation
        try
        {
            // now set flag to auto-commit
            m_connTx.setAutoCommit(true);
        }
        catch (SQLException e)
        {
            // ignore, this is just cleanup
            return;
        }
        finally
        {
            // regardless of what happens,
            // release the connection.
            DBManagerInstance.getInstance().closeConnection(m_connTx);
            
            // The connection is closed and the field cleared in finally, even when resetting
            // auto-commit fails.
            m_connTx = null;
        }
        
    }
    
    /**
     * test which returns false if the DBContext is not in an operational state.
     * result is false if in a transactional context, with the transaction
     * connection is null. can subclass to add additional conditions for
     * validity
     */
    public boolean isReady()
    {
        // Outside a transaction, connections are taken per call, so the context always counts as
        // ready.
        if (m_bUseTransaction)
        {
            return m_connTx != null;
        }
        return true;
    }
    
    /**
     * returns true if the use of transaction is enabled. else false
     */
    public boolean inTransaction()
    {
        return m_bUseTransaction;
    }

    /**
     * wrapper for static call more suitable for subclassing use
     * @throws AustinException 
     */
    public Connection getNewConnection() throws AustinException
    {
        return DBManagerInstance.getInstance().getConnection();
    }

    /**
     * wrapper for static call more suitable for subclassing use
     * @param conn
     * @throws AustinException
     */
    public void releaseNewConnection(Connection conn) throws AustinException
    {
        DBManagerInstance.getInstance().closeConnection(conn);
    }

    public IDBContextStateView stateView()
    {
        return new StateView();
    }

    // Inner class provides view into String representation of current
    // DBContext state
    // for use in exception / debugging situations. Presumes implied view of
    // outer
    // DBContext instance currently in scope for viewing.
    private class StateView implements IDBContextStateView
    {
        // no init.
        public void initContext(AustinContext anInitializedContext)
        {
        }
        
        public String toString()
        {
            StringBuffer sbld = null;
            try
            {
                String txCon, txAuto;
                // Only the connection's hash code is shown, to tell instances apart. The
                // connection itself is not printed.
                txCon = m_connTx != null ? m_connTx.hashCode() + "" : "[null m_connTx]";
                txAuto = m_connTx != null ? m_connTx.getAutoCommit() + "" : "[null m_connTx]";
                // DBContext.this is used so the hash belongs to the outer context, not to this
                // view.
                sbld = new StringBuffer("InnerState for DBContext [").append(DBContext.this.hashCode()).append("] {\n");
                sbld.append("  m_bUseTransaction: ").append(m_bUseTransaction).append("\n");
                sbld.append("  m_bUseBatch: ").append(m_bUseBatch).append("\n");
                sbld.append("  m_connTx: ").append(txCon).append("  (autocommit: ").append(txAuto).append("\n");
                sbld.append("}\n");
                return sbld.toString();
            } catch (SQLException sqle)
            {
                // return an unhelpful minimal string so we don't throw
                // additional errors trying to display these
                return sqle + "";
            }
            
        }
    }

}
