/*
 * Makes an MQ reply send that also carries a status string callable from scripts. _init keeps six
 * argument operations, and _invoke evaluates them all against one inputs map before passing them
 * to TrigoMQ.sendMQReplyWithStatus. That call's result is returned unchanged.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqSendReplyWithStatusOperation extends COperation
{
	protected IOperation m_iopQueueMgr = null;
	protected IOperation m_iopReceivedMsg = null;
	protected IOperation m_iopMsgText = null;
	protected IOperation m_iopStatus = null;
	protected IOperation m_iopPassedInQueueOpenOptions = null;
	protected IOperation m_iopPassedInMessagePutOptions = null;

	/**
	 * Status sits at index 3, between the message text and the open options. Every later position
	 * shifts by one compared with the plain reply operation, so a six-entry list is required.
	 */
	protected void _init(ArrayList args) throws AustinException
	{
		m_iopQueueMgr = (IOperation) args.get(0);
		m_iopReceivedMsg = (IOperation) args.get(1);
		m_iopMsgText = (IOperation) args.get(2);
		m_iopStatus = (IOperation) args.get(3);
		m_iopPassedInQueueOpenOptions = (IOperation) args.get(4);
		m_iopPassedInMessagePutOptions = (IOperation) args.get(5);
	}

	/**
	 * Each operand is evaluated once, in argument order. A null operand is passed on as null
	 * rather than evaluated, and a result of another type fails its cast with ClassCastException.
	 */
	protected Object _invoke(HashMap inputs) throws AustinException
	{
		return com.ibm.ccd.connectivity.mq.TrigoMQ.sendMQReplyWithStatus((m_iopQueueMgr==null? (null) : (com.ibm.mq.MQQueueManager) m_iopQueueMgr.invoke(inputs)) , (m_iopReceivedMsg==null? (null) : (com.ibm.mq.MQMessage) m_iopReceivedMsg.invoke(inputs)) , (m_iopMsgText==null? (null) : (java.lang.String) m_iopMsgText.invoke(inputs)) , (m_iopStatus==null? (null) : (java.lang.String) m_iopStatus.invoke(inputs)) , (m_iopPassedInQueueOpenOptions==null? (null) : (java.lang.String) m_iopPassedInQueueOpenOptions.invoke(inputs)) , (m_iopPassedInMessagePutOptions==null? (null) : (java.lang.String) m_iopPassedInMessagePutOptions.invoke(inputs)));
	}
}
