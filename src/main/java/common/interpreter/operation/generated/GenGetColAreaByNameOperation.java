/*
 * Script operation that finds a collaboration area by name through the workflow manager of the db
 * context and returns the area object to the script.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaByNameOperation extends COperation {
    protected IOperation m_iopColAreaName = null;

    protected void _init(ArrayList alArgs) throws AustinException {
        // Argument 0 is an expression that must evaluate to a String name.
        m_iopColAreaName = (IOperation) alArgs.get(0);
    }
/* @return Collaboration Area */
    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);
      String
      colAreaName =
      m_iopColAreaName != null ? (String) m_iopColAreaName.invoke(hmNS) :
      null;

      // A missing name operation passes a null name straight to the lookup; the result is returned
      // as is.
      return (ctx.getWorkflowMgr().getCollaborationAreaByName(colAreaName));
    }
}
