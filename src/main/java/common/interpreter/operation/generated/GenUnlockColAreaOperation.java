/*
 * Evaluates its single child to a collaboration area and calls unlock on it. It returns unlock's
 * boolean result boxed as a Boolean, so scripts can branch on it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenUnlockColAreaOperation extends COperation {
  protected IOperation m_iopColArea = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopColArea = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    ICollaborationArea colArea = this.m_iopColArea != null ? (ICollaborationArea)this.m_iopColArea.invoke(aVars) : null;
    return new Boolean(colArea.unlock());
  }
}
