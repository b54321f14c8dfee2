/*
 * Sends a JMS message to a queue from a script. _init captures up to five argument operations, and
 * _invoke evaluates each of them against the script context in a fixed order: session, message,
 * outbound queue, properties map, then the message being replied to. All five values are then
 * handed to TrigoJMS.sendJMSMsg, and its result becomes the result of this operation.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.HashMap;

import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueSession;

public class GenJmsSendMsgToQueueOperation extends COperation {

	protected IOperation m_iopQsession = null;
	protected IOperation m_iopMsg = null;
	protected IOperation m_iopOutboundQueue = null;
	protected IOperation m_iopProperties = null;
	protected IOperation m_iopMessageToReplyTo = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopQsession = (IOperation) args.get(0);
		m_iopMsg = (IOperation) args.get(1);
		m_iopOutboundQueue = (IOperation) args.get(2);
		// The properties and reply-to arguments are optional; with only three arguments both
		// fields stay null and null is passed for them.
		if (3 < args.size()) {
			m_iopProperties = (IOperation) args.get(3);
		}
		if (4 < args.size()) {
			m_iopMessageToReplyTo = (IOperation) args.get(4);
		}
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		QueueSession qsession = null;
		if (null != m_iopQsession) {
			qsession = (QueueSession) m_iopQsession.invoke(ctx);
		}
		Message msg = null;
		if (null != m_iopMsg) {
			msg = (Message) m_iopMsg.invoke(ctx);
		}
		Queue outboundQueue = null;
		if (null != m_iopOutboundQueue) {
			outboundQueue = (Queue) m_iopOutboundQueue.invoke(ctx);
		}
		HashMap properties = null;
		if (null != m_iopProperties) {
			properties = (HashMap) m_iopProperties.invoke(ctx);
		}
		Message refMsg = null;
		if (null != m_iopMessageToReplyTo) {
			refMsg = (Message) m_iopMessageToReplyTo.invoke(ctx);
		}
		// Every exception from the send, checked or unchecked, is wrapped in an AustinException so
		// callers see one error type.
		try {
			return TrigoJMS.sendJMSMsg(qsession,msg,outboundQueue,properties,refMsg);
		}
		catch (Exception ex) {
			throw new AustinException(ex);
		}
		
	}
}
