/*
 * Interpreter operation that gets a connection factory from TrigoJMS.getMQConnectionFactory using
 * a queue manager name, host name, channel and port, each produced by one of four operands. _init
 * binds the operands by position, and _invoke evaluates them in that same order before the single
 * library call, whose result it returns unchanged.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenJmsGetMQConnectionFactoryOperation
extends COperation
{
  protected IOperation  m_iopMqQueueManager;
  protected IOperation  m_iopMqHostname;
  protected IOperation  m_iopMqChannel;
  protected IOperation  m_iopMqPort;

  public GenJmsGetMQConnectionFactoryOperation()
  {
    super();
    m_iopMqQueueManager = null;
    m_iopMqHostname = null;
    m_iopMqChannel = null;
    m_iopMqPort = null;
  }






  protected void _init(ArrayList expressionList)
  throws AustinException
  {
    m_iopMqQueueManager = (IOperation)expressionList.get(0);
    m_iopMqHostname = (IOperation)expressionList.get(1);
    m_iopMqChannel = (IOperation)expressionList.get(2);
    // All four positions are required: a list of three entries makes get(3) throw
    // IndexOutOfBoundsException.
    m_iopMqPort = (IOperation)expressionList.get(3);
  }






  protected Object _invoke(HashMap ctxt)
  throws AustinException
  {
    String  mqQueueManager  = null;
    String  mqHostname  = null;
    String  mqChannel = null;
    Integer mqPort  = null;

    if (m_iopMqQueueManager != null)
      mqQueueManager = (String)m_iopMqQueueManager.invoke(ctxt);

    if (m_iopMqHostname != null)
      mqHostname  = (String)m_iopMqHostname.invoke(ctxt);

    if (m_iopMqChannel != null)
      mqChannel = (String)m_iopMqChannel.invoke(ctxt);

    // The port operand must evaluate to an Integer; a String such as "5000" fails this cast with
    // ClassCastException, which happens outside the try below and so is not wrapped in
    // AustinException.
    if (m_iopMqPort != null)
      mqPort  = (Integer)m_iopMqPort.invoke(ctxt);

    try
    {
      return TrigoJMS.getMQConnectionFactory(mqQueueManager,mqHostname,mqChannel,mqPort);
    }
    catch (Exception ex)
    {
      throw new AustinException(ex);
    }
  }
}
