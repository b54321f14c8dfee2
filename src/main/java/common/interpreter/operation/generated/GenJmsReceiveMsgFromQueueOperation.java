/*
 * Interpreter operation that receives a JMS message from a Queue object through
 * TrigoJMS.receiveJMSMsg. It takes three required operands, the session, the queue and the
 * timeout, plus an optional message selector and an optional message to receive a reply for. _init
 * records which operands were supplied, and _invoke evaluates each supplied one in list order,
 * leaving the others null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSession;

//--wrapper on receive of a JMS message
public class GenJmsReceiveMsgFromQueueOperation
extends COperation
{
  protected IOperation  m_iopQsession;
  protected IOperation  m_iopQueue;
  protected IOperation  m_iopTimeout;
  protected IOperation  m_iopMessageSelector;
  protected IOperation  m_iopMessageToReceiveReplyFor;

  public GenJmsReceiveMsgFromQueueOperation()
  {
    super();
    m_iopQsession = null;
    m_iopQueue = null;
    m_iopTimeout = null;
    m_iopMessageSelector = null;
    m_iopMessageToReceiveReplyFor = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopQsession = (IOperation)expressionList.get(0);
    m_iopQueue = (IOperation)expressionList.get(1);
    m_iopTimeout = (IOperation)expressionList.get(2);
    // Optional operands are positional: a list of four entries sets only the selector, and a list
    // of five also sets the reply-for message; entries past the fifth are ignored. Supplying the
    // reply-for message therefore needs a fourth entry as well.
    if (expressionList.size() > 3)
      m_iopMessageSelector = (IOperation)expressionList.get(3);
    if (expressionList.size() > 4)
      m_iopMessageToReceiveReplyFor = (IOperation)expressionList.get(4);
  }





  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueSession  qsession  = null;
    Queue queue = null;
    Integer timeout = null;
    String  messageSelector = null;
    Message messageToReceiveReplyFor  = null;

    if (m_iopQsession != null)
      qsession = (QueueSession)m_iopQsession.invoke(ctxt);

    if (m_iopQueue != null)
      queue = (Queue)m_iopQueue.invoke(ctxt);

    if (m_iopTimeout != null)
      timeout = (Integer)m_iopTimeout.invoke(ctxt);

    if (m_iopMessageSelector != null)
      messageSelector = (String)m_iopMessageSelector.invoke(ctxt);

    if (m_iopMessageToReceiveReplyFor != null)
      messageToReceiveReplyFor = (Message)m_iopMessageToReceiveReplyFor.invoke(ctxt);

    try {
      // The call order differs from the operand order: selector and reply-for message come before
      // the timeout, which is unboxed with intValue. For example, a timeout operand yielding 5000
      // reaches receiveJMSMsg as int 5000 in last position.
      return TrigoJMS.receiveJMSMsg(qsession,queue,messageSelector,messageToReceiveReplyFor,timeout.intValue());
    } catch (Exception ex) {
      throw new AustinException(ex);
    }
  }
}
