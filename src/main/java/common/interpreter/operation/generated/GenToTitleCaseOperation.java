/*
 * Evaluates its single child to a string, passes it to StringUtils.toTitleCase and returns that
 * helper's result unchanged. A null child result reaches the helper as is.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenToTitleCaseOperation extends COperation {
  protected IOperation m_iopS = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopS = (IOperation)aInputs.get(0);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    String s = this.m_iopS != null ? (String)this.m_iopS.invoke(aVars) : null;
    return StringUtils.toTitleCase(s);
  }
}
