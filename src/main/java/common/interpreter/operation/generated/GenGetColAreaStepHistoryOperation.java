/*
 * Script operation that returns the event history for one collaboration area, one workflow and one
 * step path. The three arguments are evaluated on each call and passed, with the db context, to
 * ColAreaHistory.getColAreaStepHistory, which does all the filtering.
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
  * Get a collection of event history for one collaboration area, one workflow, and one step
  */
public class GenGetColAreaStepHistoryOperation extends COperation {
    protected IOperation m_iopColAreaName = null;
    protected IOperation m_iopWflName = null;
    protected IOperation m_iopStepPath = null;

    protected void _init(ArrayList alArgs) throws AustinException {
        // Positional arguments: index 0 is the area name, 1 the workflow name and 2 the step path;
        // a shorter list makes get throw.
        m_iopColAreaName = (IOperation) alArgs.get(0);
        m_iopWflName     = (IOperation) alArgs.get(1);
        m_iopStepPath    = (IOperation) alArgs.get(2);
    }

    /* @return Collaboration Events History Rows*/
    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);
      // Each argument is cast to String after evaluation; a non-String result throws
      // ClassCastException, and an unset operation yields null.
      String
      colAreaName =
      m_iopColAreaName != null ? (String) m_iopColAreaName.invoke(hmNS) : null;

      String
      wflName =
      m_iopWflName != null ? (String) m_iopWflName.invoke(hmNS) : null;

      String
      stepPath =
      m_iopStepPath != null ? (String) m_iopStepPath.invoke(hmNS) : null;


      // The history result goes back unchanged, not converted to a map, so the script receives
      // whatever ColAreaHistory builds.
      return( ColAreaHistory.getColAreaStepHistory(ctx, colAreaName,
                                                  wflName, stepPath) );

    }
}
