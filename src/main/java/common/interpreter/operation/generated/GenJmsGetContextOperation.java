/*
 * Interpreter operation that evaluates a URL and a JNDI factory name from its two operands and
 * returns the result of TrigoJMS.getInitialContext for them. The URL operand is evaluated first.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenJmsGetContextOperation
extends COperation
{
  protected IOperation  m_iopUrl;
  protected IOperation  m_iopJndiFactory;

  public GenJmsGetContextOperation()
  {
    super();
    m_iopUrl = null;
    m_iopJndiFactory = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // Position decides meaning: URL first, factory name second; both must be present or get throws
    // IndexOutOfBoundsException.
    m_iopUrl = (IOperation)expressionList.get(0);
    m_iopJndiFactory = (IOperation)expressionList.get(1);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    String  url   = null;
    String  jndiFactory = null;

    if (m_iopUrl != null)
      url = (String)m_iopUrl.invoke(ctxt);

    if (m_iopJndiFactory != null)
      jndiFactory = (String)m_iopJndiFactory.invoke(ctxt);

    try
    {
      return TrigoJMS.getInitialContext(url,jndiFactory);
    }
    catch (Exception ex)
    {
      // Any exception from creating the context, checked or unchecked, is rethrown as an
      // AustinException.
      throw new AustinException(ex);
    }
  }
}
