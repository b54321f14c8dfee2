/*
 * Interpreter operation that receives a JMS message through the receiveJMSMsg overload that takes
 * a queue name String and a naming Context rather than a Queue object. The session, queue name and
 * timeout operands are required; the selector, the message to receive a reply for and the Context
 * are optional. _invoke evaluates the supplied operands in list order and passes null for the
 * missing ones.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.Message;
import javax.jms.QueueSession;
import javax.naming.Context;

//--wrapper on receive of a JMS message: parameters passed
//--explicit queue name and context
public class GenJmsReceiveMsgOperation
extends COperation
{
  protected IOperation  m_iopQsession;
  protected IOperation  m_iopQueueName;
  protected IOperation  m_iopTimeout;
  protected IOperation  m_iopMessageSelector;
  protected IOperation  m_iopMessageToReceiveReplyFor;
  protected IOperation  m_iopCtx;

  public GenJmsReceiveMsgOperation()
  {
    super();
    m_iopQsession = null;
    m_iopQueueName = null;
    m_iopTimeout = null;
    m_iopMessageSelector = null;
    m_iopMessageToReceiveReplyFor = null;
    m_iopCtx = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopQsession = (IOperation)expressionList.get(0);
    m_iopQueueName = (IOperation)expressionList.get(1);
    m_iopTimeout = (IOperation)expressionList.get(2);
    // Optional operands are positional: four entries set the selector, five add the reply-for
    // message, six add the Context. To pass a Context, the fourth and fifth entries must also be
    // present.
    if (expressionList.size() > 3)
      m_iopMessageSelector = (IOperation)expressionList.get(3);
    if (expressionList.size() > 4)
      m_iopMessageToReceiveReplyFor = (IOperation)expressionList.get(4);
    if (expressionList.size() > 5)
      m_iopCtx = (IOperation)expressionList.get(5);
  }





  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueSession  qsession  = null;
    String  queueName = null;
    Integer timeout = null;
    String  messageSelector = null;
    Message messageToReceiveReplyFor  = null;
    Context ctx = null;

    if (m_iopQsession != null)
      qsession = (QueueSession)m_iopQsession.invoke(ctxt);

    if (m_iopQueueName != null)
      queueName = (String)m_iopQueueName.invoke(ctxt);

    if (m_iopTimeout != null)
      timeout = (Integer)m_iopTimeout.invoke(ctxt);

    if (m_iopMessageSelector != null)
      messageSelector = (String)m_iopMessageSelector.invoke(ctxt);

    if (m_iopMessageToReceiveReplyFor != null)
      messageToReceiveReplyFor = (Message)m_iopMessageToReceiveReplyFor.invoke(ctxt);

    if (m_iopCtx != null)
      ctx = (Context)m_iopCtx.invoke(ctxt);

    // With only the three required entries, this calls receiveJMSMsg with a null selector, a null
    // reply-for message and a null context.
    try
    {
      // The timeout moves to fifth position in the call and is unboxed with intValue, so its
      // operand must produce an Integer.
      return TrigoJMS.receiveJMSMsg(qsession,queueName,messageSelector,messageToReceiveReplyFor,timeout.intValue(),ctx);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
