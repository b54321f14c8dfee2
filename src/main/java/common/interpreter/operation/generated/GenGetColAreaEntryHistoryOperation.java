/*
 * Script operation that returns the event history for one collaboration area, one workflow and one
 * primary key. _init keeps the three argument expressions. _invoke evaluates them in order and
 * passes them, together with the db context, to ColAreaHistory, which does the query.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.ColAreaHistory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
  * Get a collection of event history for one collaboration area, one workflow, and one primary key
  */
public class GenGetColAreaEntryHistoryOperation extends COperation {
    protected IOperation m_iopColAreaName = null;
    protected IOperation m_iopWflName = null;
    protected IOperation m_iopPrimaryKey = null;

    protected void _init(ArrayList alArgs) throws AustinException {
        // Positional arguments: index 0 is the area name, 1 the workflow name and 2 the primary
        // key; all three must be in the list or get throws.
        m_iopColAreaName = (IOperation) alArgs.get(0);
        m_iopWflName     = (IOperation) alArgs.get(1);
        m_iopPrimaryKey  = (IOperation) alArgs.get(2);
    }


    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);
      // Each argument is evaluated on every call and cast to String; a non-String result throws
      // ClassCastException, and an unset operation gives null.
      String
      colAreaName =
      m_iopColAreaName != null ? (String) m_iopColAreaName.invoke(hmNS) : null;

      String
      wflName =
      m_iopWflName != null ? (String) m_iopWflName.invoke(hmNS) : null;

      String
      primaryKey =
      m_iopPrimaryKey != null ? (String) m_iopPrimaryKey.invoke(hmNS) : null;


      // All filtering is left to ColAreaHistory; its result goes back to the script without
      // conversion to a map.
      return( ColAreaHistory.getColAreaEntryHistory(ctx, colAreaName,
                                                   wflName, primaryKey) );

    }
}
