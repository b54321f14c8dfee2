/*
 * Evaluates two child operations against the script variables and reports, boxed as a Boolean,
 * whether the first string begins with the second. _init stores the children in input order, so it
 * must run before _invoke.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenStartsWithOperation extends COperation {
  protected IOperation m_iopS = null;
  protected IOperation m_iopSMatch = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopS = (IOperation)aInputs.get(0);
    this.m_iopSMatch = (IOperation)aInputs.get(1);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    String s = this.m_iopS != null ? (String)this.m_iopS.invoke(aVars) : null;
    String sMatch = this.m_iopSMatch != null ? (String)this.m_iopSMatch.invoke(aVars) : null;
    // Example: s "abcd" and sMatch "ab" give TRUE; an empty sMatch gives TRUE for any s.
    return new Boolean(s.startsWith(sMatch));
  }
}
