/*
 * Interpreter operation that evaluates a QueueConnection from its one operand and returns the
 * session TrigoJMS.getQueueSession opens on it. Exceptions from that call come back as
 * AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.QueueConnection;

public class GenJmsGetQueueSessionOperation
extends COperation
{
  protected IOperation  m_iopQcon;

  public GenJmsGetQueueSessionOperation()
  {
    super();
    m_iopQcon = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // The single expression must produce a javax.jms.QueueConnection; any other type fails the
    // cast in _invoke.
    m_iopQcon = (IOperation)expressionList.get(0);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueConnection qcon  = null;

    if (m_iopQcon != null)
      qcon  = (QueueConnection)m_iopQcon.invoke(ctxt);

    try
    {
      return TrigoJMS.getQueueSession(qcon);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
