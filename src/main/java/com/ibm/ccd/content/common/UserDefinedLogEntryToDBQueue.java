/*
 * Collects user log entries into two JDBC batches on one connection and writes them to the log
 * table named by the given UserDefinedLog. One batch holds deletes keyed by entry type and id; the
 * other holds inserts carrying the full row. The constructor prepares both statements, addEntry
 * binds each entry through queueToDB and flushes when either batch reaches BATCH_SIZE, and toDB
 * flushes the remainder once and then releases the statements. The _toDbInvoked and _didCleanup
 * flags enforce that order: after toDB or release, neither addEntry nor toDB may be called again.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.logger.Logger;
import common.util.DBConst;

import java.io.Writer;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

/** queues ule (user log entry) updates and writes them to the database in batches.
 *	*/
public class UserDefinedLogEntryToDBQueue extends AbstractToDbQueue{

  public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  /**
   * Supplies the table and sequence names for the prepared SQL and, through getRunningLog, decides
   * whether entries replace earlier rows; it is set once in the constructor, which rejects null.
   */
  UserDefinedLog m_udl              = null;
  
  /**
   * Sum of the timer differences from every flushBatches call, reported by toDB in its closing log
   * message.
   */
  int m_totalTimeFlushingDataToDb = 0;
  PreparedStatement m_insertRealUleStmt; 
  PreparedStatement m_deleteRealUleStmt;
  
  
  /**
   * Counts of rows added to the insert and delete batches since the last flush; addEntry compares
   * them with BATCH_SIZE and flushBatches resets them to zero.
   */
  private int _insertRealUleStmtSize = 0;
  private int _deleteRealUleStmtSize = 0;
  private static Logger m_logger =
    Logger.getLogger(UserDefinedLogEntryToDBQueue.class.getName());
  /**
   * Each entry adds at most one row to each batch and the check runs after every add, so neither
   * batch grows past 10000 rows between flushes.
   */
  private static final int BATCH_SIZE = 10000;

  /**
   * Create an instance of the user log entry to database queue.
   *
   * @param mtc the global context
   * @param udl the user defined log
   */
  public UserDefinedLogEntryToDBQueue(AustinContext mtc,
                                      UserDefinedLog udl) throws AustinException {

    super();
    setMainTransactionContext(mtc);

    // Checked before anything is built, because buildUdlStmts prepares no statements when the log
    // is null.
    if (null==udl) {
      throw new IllegalArgumentException("udl was null for UserDefinedLogEntryToDBQueue constructor");
    }
    String methodName = "UserDefinedLogEntryToDBQueue::constructor";

    // AustinException is unchecked (parseValue in Utils throws it without declaring it), so this
    // catch also covers failures from creating the temp statement and from buildUdlStmts, and
    // releases whatever was opened before rethrowing.
    try {
      getLocalContext().getSecurityContext().setEffCmpId(_mainTransactionCtx.getCompanyId());
      m_udl     = udl;

      
      try {
        this._tempStmt  = getConnectionForPreparedStatements().createStatement();   
      } catch (SQLException e) {
        throw new AustinException("error creating temp statement for updating temp tables",e);
      }
      buildUdlStmts();
    } catch(RuntimeException e) {
      cleanup();
      throw e;
    }

  }

  public UserDefinedLog getUserDefinedLog() { return m_udl; }

  
  /** initializes the prepared statements for the user log entries
   */
  protected void buildUdlStmts() throws AustinException {
    try {

      if (null != m_udl) {
        

        String oracleCurrentTimeStr =
          getLocalContext().getDateContext().formatJava4DBDateTime(new Date());
        
        // The first column comes from the log sequence and the date string is converted with
        // TO_DATE in a fixed American date language; queueToDB binds the seven placeholders in
        // column order: date, container type, container id, entry type, entry id, log text,
        // multi-row order.
        m_insertRealUleStmt = getConnectionForPreparedStatements().prepareStatement(
                 new StringBuffer().append(" INSERT INTO ").append(m_udl._containerLogTableName).append(" VALUES ( ")        					
        								.append(DBConst.getSequenceNextvalStr(m_udl._containerLogSequenceName)).append(", ")        					
        								.append("TO_DATE(?, 'DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')").append(", ")
        								.append("         ?, ")
        								.append("         ?, ")
        								.append("         ?, ")
        								.append("         ?, ")
        								.append("         ?, ")
        								.append("         ?  ")
        								.append("        ) ")
                                       .toString()
        );
        // Removes existing rows with the same entry type and id; queueToDB adds rows to this batch
        // only for logs that are not running logs.
        m_deleteRealUleStmt = getConnectionForPreparedStatements().prepareStatement(
                 new StringBuffer().append(" DELETE FROM ").append(m_udl._containerLogTableName)
                                    .append("  WHERE ule_entry_type = ? ")
                                    .append("    AND ule_entry_id = ? ")
                                    .toString()
        
        );

      }
    } catch (SQLException e) {
      throw new AustinException(e);
    }
  }
  
  /** adds the element to the queue, potentially calling flushBatches() once
   * the batch size has been reached
   * */
   
  public void addEntry(GenCtgUleUserLogEntry ele) throws AustinException {
    
    if (_toDbInvoked || _didCleanup) {
      throw new AustinException(new StringBuffer().
              append("invalid state: can't call addEntry after UserDefinedLogEntryToDBQueue has been ").
              append("invoked, or resources have been released:").
              append(getConnectionForPreparedStatements()).toString());      
    }
    
    int tmpQueuedCnt = queuedCnt;
    // queueToDB returns 1 on success and throws otherwise, so queuedCnt counts entries, not the
    // optional delete rows.
    queuedCnt += queueToDB(ele);
    // Either batch can trigger the flush and both are flushed together; for example, a non-running
    // log reaches 10000 deletes and 10000 inserts on the same call.
    if (_insertRealUleStmtSize >= BATCH_SIZE || _deleteRealUleStmtSize >= BATCH_SIZE) {
      try {
        flushBatches();
      } catch (SQLException e) {
        throw new AustinException("Failed to execute batch",e);
      }
    }
  }

  /** executes and commits the queued delete and insert batches
  */
  private void flushBatches() throws SQLException {

    String methodName = "UserDefinedLogEntryToDBQueue::flushBatches";
    getPerfLog().beginIteration(methodName);

    AustinTimer t = new AustinTimer();
    t.start();

    if (null != m_udl) {

      
      getPerfLog().beginIteration(new StringBuffer().append(methodName).
                                  append("::").append("m_deleteRealUleStmt").toString());
      // Deletes execute and commit before the inserts run, so old rows for a re-logged type and id
      // are gone before the new row is written; if the insert batch then fails, those deletes are
      // already committed.
      m_deleteRealUleStmt.executeBatch();
      m_deleteRealUleStmt.clearBatch();
      _deleteRealUleStmtSize = 0;
      getPerfLog().endIteration(new StringBuffer().append(methodName).
                                  append("::").append("m_deleteRealUleStmt").toString());
      
      getConnectionForPreparedStatements().commit();

 

      getPerfLog().beginIteration(new StringBuffer().append(methodName).
                                  append("::").append("m_insertRealUleStmt").toString());
      m_insertRealUleStmt.executeBatch();
      m_insertRealUleStmt.clearBatch();
      _insertRealUleStmtSize = 0;
      getPerfLog().endIteration(new StringBuffer().append(methodName).
                                  append("::").append("m_insertRealUleStmt").toString());
      
      getConnectionForPreparedStatements().commit();


    }
    t.stop();
    // One difference is added per flush, so a queue flushed three times by addEntry and once more
    // by toDB reports the sum of four intervals.
    m_totalTimeFlushingDataToDb += t.getDiff();

    getPerfLog().endIteration(methodName);

  }


  /** organizes the object's data to the database queue, for processing by
   * toDb() later
   *   */
  private int queueToDB(GenCtgUleUserLogEntry ele) throws AustinException {
    
    String methodName = "UserDefinedLogEntryToDBQueue::queueToDB";
    int queuedCnt = 0;
    
    try {
      
      // Running logs only append. Because all deletes of a flush run before its inserts, several
      // rows for one type and id queued in the same flush all survive, while rows from earlier
      // flushes are removed.
      if (!getUserDefinedLog().getRunningLog()) {
        
        int curParm = 1;
        m_deleteRealUleStmt.setString(curParm++, ele.getEntryType()   );
        m_deleteRealUleStmt.setInt   (curParm++, ele.getEntryId()     );
        m_deleteRealUleStmt.addBatch( ); _deleteRealUleStmtSize++;        
        
      }

      int curParm = 1;

      // The date travels as text and is converted back by the TO_DATE mask in the INSERT, so this
      // relies on formatJava4DBDateTime producing text that the mask accepts.
      m_insertRealUleStmt.setString(curParm++, getLocalContext().getDateContext().formatJava4DBDateTime(ele.getDate()));
      m_insertRealUleStmt.setString(curParm++, ele.getContainerType()      );
      m_insertRealUleStmt.setInt   (curParm++, ele.getContainerId()        );
      m_insertRealUleStmt.setString(curParm++, ele.getEntryType()          );
      m_insertRealUleStmt.setInt   (curParm++, ele.getEntryId()            );
      m_insertRealUleStmt.setString(curParm++, ele.getLog()                );
      m_insertRealUleStmt.setInt   (curParm++, ele.getMultiRowOrder()      );
      
      m_insertRealUleStmt.addBatch( ); _insertRealUleStmtSize++;
      queuedCnt++;
    } catch(Exception e) {
      throw new AustinException("Unable to add to batch.",e);       
    }

    return queuedCnt;

  }

  /**
   * performs all database operations required by all queued
   * items.
   * @throws AustinException
   */
  public void toDB(Writer audit) throws AustinException {

    String methodName = "UserDefinedLogEntryToDBQueue::toDb";

    if (_toDbInvoked || _didCleanup) {
      throw new AustinException(new StringBuffer().
              append("invalid state: can't call toDb twice on a ").
              append("UserDefinedLogEntryToDBQueue, or resources have been released:").
              append(getConnectionForPreparedStatements()).toString());      
    }
    // The flag is set before flushing, so a failed flush still blocks later addEntry and toDB
    // calls; cleanup is then skipped, and the statements stay open until release() is called.
    _toDbInvoked = true;
    try {
      flushBatches();
    } catch (SQLException e) {
      throw new AustinException("Failed to execute batch",e);
    }


    cleanup();
    logMessage("UserDefinedLogEntryToDBQueue::Total time flushing data to the database :" + m_totalTimeFlushingDataToDb + " ms ");

  }

  /**
   * releases the statements and other resources.
   * <p>
   * @throws AustinException
   */
  public void release() throws AustinException {
    cleanup();
  }

  /**
   * Closes both statements and releases the superclass resources once; the finally block marks
   * cleanup as done even when a close fails, so later calls from toDB or release do nothing.
   */
  private void cleanup() throws AustinException {
    if (!_didCleanup) {
      try {
        if (m_deleteRealUleStmt!= null) m_deleteRealUleStmt.close();
        if (m_insertRealUleStmt != null) m_insertRealUleStmt.close();
       } catch (SQLException e) {
         throw new AustinException(e);
       } finally {
        super.release();
        _didCleanup = true;
       }
    }
  }

}
