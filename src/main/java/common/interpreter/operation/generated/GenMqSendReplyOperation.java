/*
 * Makes an MQ reply send callable from scripts. _init stores five argument operations, and each
 * _invoke evaluates them against the same inputs map. The results go to TrigoMQ.sendMQReply, and
 * its return value is passed straight back to the script.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqSendReplyOperation extends COperation
{
	protected IOperation m_iopQueueMgr = null;
	protected IOperation m_iopReceivedMsg = null;
	protected IOperation m_iopMsgText = null;
	protected IOperation m_iopPassedInQueueOpenOptions = null;
	protected IOperation m_iopPassedInMessagePutOptions = null;

	/**
	 * Positions are fixed: 0 queue manager, 1 received message, 2 text, 3 queue open options, 4
	 * message put options. With fewer than five entries, args.get throws
	 * IndexOutOfBoundsException.
	 */
	protected void _init(ArrayList args) throws AustinException
	{
		m_iopQueueMgr = (IOperation) args.get(0);
		m_iopReceivedMsg = (IOperation) args.get(1);
		m_iopMsgText = (IOperation) args.get(2);
		m_iopPassedInQueueOpenOptions = (IOperation) args.get(3);
		m_iopPassedInMessagePutOptions = (IOperation) args.get(4);
	}

	/**
	 * Operands are evaluated left to right on every call. A null operand becomes a null argument,
	 * and a result of the wrong type fails its cast.
	 */
	protected Object _invoke(HashMap inputs) throws AustinException
	{
		return com.ibm.ccd.connectivity.mq.TrigoMQ.sendMQReply((m_iopQueueMgr==null? (null) : (com.ibm.mq.MQQueueManager) m_iopQueueMgr.invoke(inputs)) , (m_iopReceivedMsg==null? (null) : (com.ibm.mq.MQMessage) m_iopReceivedMsg.invoke(inputs)) , (m_iopMsgText==null? (null) : (java.lang.String) m_iopMsgText.invoke(inputs)) , (m_iopPassedInQueueOpenOptions==null? (null) : (java.lang.String) m_iopPassedInQueueOpenOptions.invoke(inputs)) , (m_iopPassedInMessagePutOptions==null? (null) : (java.lang.String) m_iopPassedInMessagePutOptions.invoke(inputs)));
	}
}
