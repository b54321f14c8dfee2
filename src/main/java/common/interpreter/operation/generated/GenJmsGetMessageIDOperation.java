/*
 * Interpreter operation that evaluates a JMS Message from its one operand and returns what
 * TrigoJMS.getMessageID yields for it. Exceptions from that call come back as AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.Message;

public class GenJmsGetMessageIDOperation
extends COperation
{
  protected IOperation  m_iopJmsMessage;

  public GenJmsGetMessageIDOperation()
  {
    super();
    m_iopJmsMessage = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // The single expression must produce a javax.jms.Message; any other type fails the cast in
    // _invoke.
    m_iopJmsMessage = (IOperation)expressionList.get(0);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    Message jmsMessage  = null;

    if (m_iopJmsMessage != null)
      jmsMessage = (Message)m_iopJmsMessage.invoke(ctxt);

    try
    {
      return TrigoJMS.getMessageID(jmsMessage);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
