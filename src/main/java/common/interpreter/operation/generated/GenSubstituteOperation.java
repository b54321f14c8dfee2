/*
 * Runs a regular-expression substitution for scripts. Three children, in input order, yield a
 * compiled Jakarta Regexp RE, the input text and the replacement. _invoke evaluates them in that
 * order and returns the result of RE.subst.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.regexp.RE;

public class GenSubstituteOperation extends COperation {
  protected IOperation m_iopRe = null;
  protected IOperation m_iopSubIn = null;
  protected IOperation m_iopSub = null;

  protected void _init(ArrayList aInputs)
    throws AustinException
  {
    this.m_iopRe = (IOperation)aInputs.get(0);
    this.m_iopSubIn = (IOperation)aInputs.get(1);
    this.m_iopSub = (IOperation)aInputs.get(2);
  }

  protected Object _invoke(HashMap aVars)
    throws AustinException
  {
    RE re = this.m_iopRe != null ? (RE)this.m_iopRe.invoke(aVars) : null;
    String subIn = this.m_iopSubIn != null ? (String)this.m_iopSubIn.invoke(aVars) : null;
    String sub = this.m_iopSub != null ? (String)this.m_iopSub.invoke(aVars) : null;
    // The two-argument subst replaces every match, e.g. pattern "a+" on "baaac" with "x" gives
    // "bxc".
    return re.subst(subIn, sub);
  }
}
