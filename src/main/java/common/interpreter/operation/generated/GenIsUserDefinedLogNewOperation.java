/*
 * Interpreter operation that returns, as a Boolean, the isIdValid result of the UserDefinedLog
 * produced by its single operand. _init keeps the first entry of the expression list as that
 * operand; _invoke evaluates it against the context map and casts the result before asking it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsUserDefinedLogNewOperation
extends COperation
{
  protected IOperation  m_iopUdl;

  public GenIsUserDefinedLogNewOperation()
  {
    super();
    m_iopUdl = null;
  }





  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopUdl = (IOperation)expressionList.get(0);
  }





  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    UserDefinedLog udl  = null;

    if (m_iopUdl != null)
      udl = (UserDefinedLog)m_iopUdl.invoke(ctxt);

    return new Boolean(udl.isIdValid());
  }
}
