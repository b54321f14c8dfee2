/*
 * Adds one log line about an entry to a user-defined log. Three children, in input order, yield
 * the log, the entry and the text. A new log-entry record is built from the current time, the
 * entry's container type and id, and the entry's own type and id. When the script variables hold a
 * queue map, the record goes to that log's queue; otherwise it is written to the log directly with
 * an id taken from the log's sequence.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.content.common.UserDefinedLogEntryToDBQueue;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenUserDefinedLogAddEntryOperation extends COperation {
  protected IOperation m_iopUdl = null;
  protected IOperation m_iopEntry = null;
  protected IOperation m_iopLog = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdl = (IOperation)aInputs.get(0);
    this.m_iopEntry = (IOperation)aInputs.get(1);
    this.m_iopLog = (IOperation)aInputs.get(2);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    HashMap udlDbQueues = (HashMap)COperation.getVariable(aVars, ScriptContextEnum.UDL_DB_QUEUES_ENUM.db);
    UserDefinedLog udl = this.m_iopUdl != null ? (UserDefinedLog)this.m_iopUdl.invoke(aVars) : null;
    IEntry entry = this.m_iopEntry != null ? (IEntry)this.m_iopEntry.invoke(aVars) : null;
    String log = this.m_iopLog != null ? (String)this.m_iopLog.invoke(aVars) : null;
    IContainer entryContainer = entry.getContainer();
    // The record starts with the default id. Only the direct path replaces it with a sequence
    // value.
    GenCtgUleUserLogEntry logEntry = new GenCtgUleUserLogEntry(UserDefinedLog.LOG_ENTRY_ID_DEFAULT_VALUE, new Date(), entryContainer.getContainerType().db, entryContainer.getId(), entry.getEntryType().db, entry.getId(), log);
    if (null != udlDbQueues) {
      UserDefinedLogEntryToDBQueue udlEntryToDbQueue = (UserDefinedLogEntryToDBQueue)udlDbQueues.get("" + udl.getId());
      // If this log has no queue in the map, or its slot was cleared by the stop-batch operation,
      // this call stores the record nowhere.
      if (null != udlEntryToDbQueue) {
        // Guards against a queue filed under this log's id that belongs to a different log.
        if (udlEntryToDbQueue.getUserDefinedLog().getId() != udl.getId())
          throw new AustinException("Mismatched between the user defined log and the batch processor for the user defined log");
        udlEntryToDbQueue.addEntry(logEntry);
      }
    } else {
      // A direct write requires the entry to live in the same container as the log.
      if (logEntry.getContainerId() != udl.getContainerId()) {
        throw new AustinException("Mismatched between the container of the user defined log and the entry added to it");
      }
      logEntry.setLogEntryId(udl.getLogEntrySequence());
      udl.insertLogEntry(logEntry);
    }
    return null;
  }
}
