/*
 * Ends script evaluation by throwing an AustinException whose message is the string from its
 * single child. _invoke never returns normally, so nothing placed after this call in the script
 * runs.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenThrowErrorOperation extends COperation {
  protected IOperation m_iopSRejectionCause = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopSRejectionCause = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    AustinContext ctx = (AustinContext)COperation.getVariable(aVars, ScriptContextEnum.CTX_ENUM.db);
    String rejectionCause = this.m_iopSRejectionCause != null ? (String)this.m_iopSRejectionCause.invoke(aVars) : null;
    // The message string goes into the exception as is, even when it is null.
    throw new AustinException(rejectionCause);
  }
}
