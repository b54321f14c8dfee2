/*
 * Interpreter operation that evaluates a QueueConnectionFactory from its one operand and returns
 * the connection TrigoJMS.getQueueConnection gives for it. Exceptions from that call come back as
 * AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.QueueConnectionFactory;

public class GenJmsGetQueueConnectionOperation
extends COperation
{
  protected IOperation  m_iopQfactory;

  public GenJmsGetQueueConnectionOperation()
  {
    super();
    m_iopQfactory = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // The single expression must produce a javax.jms.QueueConnectionFactory; any other type fails
    // the cast in _invoke.
    m_iopQfactory = (IOperation)expressionList.get(0);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueConnectionFactory  qfactory  = null;

    if (m_iopQfactory != null)
      qfactory = (QueueConnectionFactory)m_iopQfactory.invoke(ctxt);

    try
    {
      return TrigoJMS.getQueueConnection(qfactory);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
