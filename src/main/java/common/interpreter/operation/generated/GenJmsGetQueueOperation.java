/*
 * Interpreter operation that returns the queue TrigoJMS.getQueue finds from a QueueSession and a
 * queue name, each produced by an operand. The session operand is evaluated before the name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

import javax.jms.QueueSession;

//--wrapper on lookup of queue - using queue session
public class GenJmsGetQueueOperation
extends COperation
{
  protected IOperation  m_iopQsession;
  protected IOperation  m_iopName;

  public GenJmsGetQueueOperation()
  {
    super();
    m_iopQsession = null;
    m_iopName = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopQsession = (IOperation)expressionList.get(0);
    // The first expression must yield the QueueSession and the second the name String.
    m_iopName = (IOperation)expressionList.get(1);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    QueueSession  qsession  = null;
    String  name  = null;

    if (m_iopQsession != null)
      qsession = (QueueSession)m_iopQsession.invoke(ctxt);

    if (m_iopName != null)
      name  = (String)m_iopName.invoke(ctxt);

    try
    {
      // The context argument is null here, so getQueue receives only the session and name;
      // GenJmsGetQueueByNameOperation calls the same method with null in the session position
      // instead.
      return TrigoJMS.getQueue(null,qsession,name);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
