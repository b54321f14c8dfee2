/*
 * Interpreter operation that sends a JMS message through TrigoJMS.sendJMSMsg and returns its
 * result. The session, message and queue name operands are required; a properties map, a message
 * to reply to and a naming Context are optional. _init records the supplied operands, and _invoke
 * evaluates them in list order, passing null for any that are missing.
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

//--wrapper on send of a JMS message: parameters passed
//--explicit property object and message to reply to
public class GenJmsSendMsgOperation
extends COperation
{
  protected IOperation  m_iopQsession;
  protected IOperation  m_iopMsg;
  protected IOperation  m_iopQueueName;
  protected IOperation  m_iopProperties;
  protected IOperation  m_iopMessageToReplyTo;
  protected IOperation  m_iopCtx;

  public GenJmsSendMsgOperation()
  {
    super();
    m_iopQsession = null;
    m_iopMsg = null;
    m_iopQueueName = null;
    m_iopProperties = null;
    m_iopMessageToReplyTo = null;
    m_iopCtx = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopQsession = (IOperation)expressionList.get(0);
    m_iopMsg = (IOperation)expressionList.get(1);
    m_iopQueueName = (IOperation)expressionList.get(2);
    // Optional operands are positional: four entries add the properties, five add the message to
    // reply to, six add the Context. A Context therefore needs the fourth and fifth entries too.
    if (expressionList.size() > 3)
      m_iopProperties = (IOperation)expressionList.get(3);
    if (expressionList.size() > 4)
      m_iopMessageToReplyTo = (IOperation)expressionList.get(4);
    if (expressionList.size() > 5)
      m_iopCtx = (IOperation)expressionList.get(5);
  }





  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueSession  qsession  = null;
    Message msg = null;
    String  queueName = null;
    HashMap properties  = null;
    Message messageToReplyTo  = null;
    Context ctx = null;

    if (m_iopQsession != null)
      qsession = (QueueSession)m_iopQsession.invoke(ctxt);

    if (m_iopMsg != null)
      msg = (Message)m_iopMsg.invoke(ctxt);

    if (m_iopQueueName != null)
      queueName = (String)m_iopQueueName.invoke(ctxt);

    // The properties operand must evaluate to a java.util.HashMap; another Map type fails this
    // cast.
    if (m_iopProperties != null)
      properties  = (HashMap)m_iopProperties.invoke(ctxt);

    if (m_iopMessageToReplyTo != null)
      messageToReplyTo  = (Message)m_iopMessageToReplyTo.invoke(ctxt);

    if (m_iopCtx != null)
      ctx = (Context)m_iopCtx.invoke(ctxt);

    try
    {
      // Arguments reach sendJMSMsg in the same order as the operand list; a failing call, checked
      // or unchecked, is rethrown as an AustinException.
      return TrigoJMS.sendJMSMsg(qsession,msg,queueName,properties,messageToReplyTo,ctx);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
