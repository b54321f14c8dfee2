/*
 * Interpreter operation that evaluates its one operand, casts the result to a String and returns
 * the StringUtils.isUpperCase answer for it as a Boolean. _init keeps the first entry of the
 * expression list as that operand, and _invoke evaluates it against the context map.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsUpperCaseOperation
extends COperation
{
  protected IOperation  m_iopS;

  public GenIsUpperCaseOperation()
  {
    super();
    m_iopS = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopS = (IOperation)expressionList.get(0);
  }





  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    String s  = null;

    if (m_iopS != null)
      s = (String)m_iopS.invoke(ctxt);

    return new Boolean(StringUtils.isUpperCase(s));
  }
}
