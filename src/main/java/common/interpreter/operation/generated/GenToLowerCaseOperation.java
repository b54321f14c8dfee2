/*
 * Evaluates its single child to a string and returns String.toLowerCase of it, which uses the JVM
 * default locale, e.g. "AbC" becomes "abc".
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenToLowerCaseOperation extends COperation {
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
    return s.toLowerCase();
  }
}
