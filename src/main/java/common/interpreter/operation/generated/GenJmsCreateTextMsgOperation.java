/*
 * Interpreter operation that builds a JMS text message by handing a QueueSession and a String,
 * each produced by an operand, to TrigoJMS.createTextMessage and returning its result unchanged.
 * _invoke evaluates the session operand before the text operand.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.QueueSession;

public class GenJmsCreateTextMsgOperation
extends COperation
{
  protected IOperation  m_iopQsession;
  protected IOperation  m_iopMsgText;

  public GenJmsCreateTextMsgOperation()
  {
    super();
    m_iopQsession = null;
    m_iopMsgText = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    // Order is fixed by position: the first expression must yield the session and the second the
    // text; a list shorter than two makes get throw IndexOutOfBoundsException.
    m_iopQsession = (IOperation)expressionList.get(0);
    m_iopMsgText = (IOperation)expressionList.get(1);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueSession  qsession  = null;
    String  msgText = null;

    if (m_iopQsession != null)
      qsession = (QueueSession)m_iopQsession.invoke(ctxt);

    if (m_iopMsgText != null)
      msgText = (String)m_iopMsgText.invoke(ctxt);

    try
    {
      return TrigoJMS.createTextMessage(qsession,msgText);
    }
    catch (Exception ex)
    {
      // Any exception from the library call, checked or unchecked, reaches the caller as an
      // AustinException; a failing cast above is not wrapped, since it happens outside this try.
      throw new AustinException(ex);
    }
  }
}
