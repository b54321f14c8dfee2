/*
 * Writes out the queued log-entry batch of one user-defined log during an import or mass update,
 * then detaches that queue. _init stores the child that yields the log. _invoke reads the item
 * merge set and the shared map of per-log database queues from the script variables. It writes the
 * queue for the log's id and then puts null in that slot, which GenUserDefinedLogAddEntryOperation
 * checks for before queuing.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.ItemMergeSet;
import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.content.common.UserDefinedLogEntryToDBQueue;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenStopBatchProcessingForUserDefinedLogOperation extends COperation {
  protected IOperation m_iopUdl = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopUdl = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    ItemMergeSet itemMergeSet = (ItemMergeSet)COperation.getVariable(aVars, ScriptContextEnum.ITEM_MERGE_SET_ENUM.db);
    HashMap udlDbQueues = (HashMap)COperation.getVariable(aVars, ScriptContextEnum.UDL_DB_QUEUES_ENUM.db);
    AustinContext ctx = (AustinContext)COperation.getVariable(aVars, ScriptContextEnum.CTX_ENUM.db);
    UserDefinedLog udl = this.m_iopUdl != null ? (UserDefinedLog)this.m_iopUdl.invoke(aVars) : null;
    // The merge set only decides whether the call is allowed. When the queue map itself is absent,
    // the call does nothing.
    if (null != itemMergeSet) {
      if (null != udlDbQueues) {
        // Queue keys are the log id as a decimal string, e.g. id 42 is stored under "42".
        UserDefinedLogEntryToDBQueue udlEntryToDbQueue = (UserDefinedLogEntryToDBQueue)udlDbQueues.get("" + udl.getId());
        udlEntryToDbQueue.toDB(null);
        udlDbQueues.put("" + udl.getId(), null);
      }
    } else {
      throw new AustinException("Cannot use this operation outside of an import or mass update");
    }
    return null;
  }
}
