/*
 * Makes sending a text message to a named queue callable from scripts. _init captures five
 * argument operations. _invoke reads the script context from the inputs, then evaluates the
 * operands and returns the result of TrigoMQ.sendTextMsg.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqSendTextMsgOperation extends COperation
{
	protected IOperation m_iopQueueMgr = null;
	protected IOperation m_iopMsgText = null;
	protected IOperation m_iopQueueName = null;
	protected IOperation m_iopQueueOpenOptions = null;
	protected IOperation m_iopMessagePutOptions = null;

	/**
	 * Order is queue manager, text, queue name, open options, put options. The queue name is third
	 * here, whereas the reply operations take a received message second.
	 */
	protected void _init(ArrayList args) throws AustinException
	{
		m_iopQueueMgr = (IOperation) args.get(0);
		m_iopMsgText = (IOperation) args.get(1);
		m_iopQueueName = (IOperation) args.get(2);
		m_iopQueueOpenOptions = (IOperation) args.get(3);
		m_iopMessagePutOptions = (IOperation) args.get(4);
	}

	/**
	 * Operands are evaluated in the order they are passed. A null operand is passed on as null,
	 * and a result of the wrong type fails its cast with ClassCastException.
	 */
	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		return com.ibm.ccd.connectivity.mq.TrigoMQ.sendTextMsg((m_iopQueueMgr==null? (null) : (com.ibm.mq.MQQueueManager) m_iopQueueMgr.invoke(inputs)) , (m_iopMsgText==null? (null) : (java.lang.String) m_iopMsgText.invoke(inputs)) , (m_iopQueueName==null? (null) : (java.lang.String) m_iopQueueName.invoke(inputs)) , (m_iopQueueOpenOptions==null? (null) : (java.lang.String) m_iopQueueOpenOptions.invoke(inputs)) , (m_iopMessagePutOptions==null? (null) : (java.lang.String) m_iopMessagePutOptions.invoke(inputs)));
	}
}
