/*
 * Script operation that registers a new UserDefinedLogEntryToDBQueue for a user-defined log in a
 * map kept in the script contexts. _invoke requires an item merge set in the contexts, creates the
 * queue map under the UDL queue key if it is absent, and stores the queue under the log's id as a
 * string.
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

public class GenStartBatchProcessingForUserDefinedLogOperation extends COperation
{

  protected IOperation m_iopUdl = null;

  protected void _init(ArrayList array) throws AustinException
  {
    /* Getting the parameter list */

    m_iopUdl = (IOperation)array.get(0);
  }

  protected Object _invoke(HashMap contexts) throws AustinException
  {
    ItemMergeSet ims = (ItemMergeSet)getVariable(contexts,ScriptContextEnum.ITEM_MERGE_SET_ENUM.db);

    HashMap hmDbs = (HashMap)getVariable(contexts,ScriptContextEnum.UDL_DB_QUEUES_ENUM.db);

    AustinContext ctx = (AustinContext)getVariable(contexts,ScriptContextEnum.CTX_ENUM.db);

    UserDefinedLog udl = (m_iopUdl != null ? (UserDefinedLog)m_iopUdl.invoke(contexts) : null);

    // A present item merge set marks an import or mass update run; without it the operation throws
    // instead of registering.
    if (null != ims)
    {
      if (null == hmDbs)
      {
        hmDbs = new HashMap();

        // Putting the new map into contexts shares it with later operations in the same run, so
        // repeated calls add to one map.
        contexts.put(ScriptContextEnum.UDL_DB_QUEUES_ENUM.db,hmDbs);
      }

      UserDefinedLogEntryToDBQueue queue = new UserDefinedLogEntryToDBQueue(ctx,udl);

      // The key is the id as a string, for example 42 becomes "42", so starting the same log twice
      // replaces its earlier queue.
      hmDbs.put(""+udl.getId(),queue);
    } else
    {
      throw new AustinException("Cannot use this operation outside of an import or mass update");
    }

    return null; //end StartBatchProcessingForUserDefinedLog
  }
}
