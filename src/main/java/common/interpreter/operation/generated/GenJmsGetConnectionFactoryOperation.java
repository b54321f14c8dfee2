/*
 * Interpreter operation that evaluates a naming Context and a factory name from its two operands
 * and returns what TrigoJMS.getConnectionFactory yields for them. The returned object is passed
 * back unchanged, without a cast.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.naming.Context;

public class GenJmsGetConnectionFactoryOperation
extends COperation
{
  protected IOperation  m_iopContext;
  protected IOperation  m_iopJmsFactory;

  public GenJmsGetConnectionFactoryOperation()
  {
    super();
    m_iopContext = null;
    m_iopJmsFactory = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // The first expression must yield a javax.naming.Context and the second the factory name
    // String; a value of another type fails the cast in _invoke with ClassCastException.
    m_iopContext = (IOperation)expressionList.get(0);
    m_iopJmsFactory = (IOperation)expressionList.get(1);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    Context context = null;
    String  jmsFactory  = null;

    if (m_iopContext != null)
      context = (Context)m_iopContext.invoke(ctxt);

    if (m_iopJmsFactory != null)
      jmsFactory  = (String)m_iopJmsFactory.invoke(ctxt);

    try
    {
      return TrigoJMS.getConnectionFactory(context,jmsFactory);
    }
    catch (Exception ex)
    {
      // Every exception thrown by the lookup call is wrapped in AustinException, so the caller
      // receives one error type.
      throw new AustinException(ex);
    }
  }
}
