/*
 * Interpreter operation that closes a JMS queue session together with its queue connection by
 * handing both, each produced by an operand, to TrigoJMS.closeConnection. It yields no value;
 * failure reaches the caller only as an AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.QueueConnection;
import javax.jms.QueueSession;

public class GenJmsDisconnectOperation
extends COperation
{
  protected IOperation  m_iopQsession;
  protected IOperation  m_iopQcon;

  public GenJmsDisconnectOperation()
  {
    super();
    m_iopQsession = null;
    m_iopQcon = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // The session expression comes first and the connection second, the same order in which
    // closeConnection takes them.
    m_iopQsession = (IOperation)expressionList.get(0);
    m_iopQcon = (IOperation)expressionList.get(1);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueSession  qsession  = null;
    QueueConnection qcon  = null;

    if (m_iopQsession != null)
      qsession = (QueueSession)m_iopQsession.invoke(ctxt);

    if (m_iopQcon != null)
      qcon  = (QueueConnection)m_iopQcon.invoke(ctxt);

    try
    {
      TrigoJMS.closeConnection(qsession,qcon);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }

    // Reached only when closeConnection returned normally, so null is the operation's result on
    // success.
    return null;
  }
}
