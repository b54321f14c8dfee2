/*
 * Sets the text body of a JMS message. It evaluates the message argument and then the text
 * argument against the context, passes both to TrigoJMS.setMessageText and returns whatever that
 * call returns.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.jms.TrigoJMS;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import javax.jms.Message;

public class GenJmsSetMessageTextOperation extends COperation {

	protected IOperation m_iopJmsMessage = null;
	protected IOperation m_iopMsgText = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopJmsMessage = (IOperation) args.get(0);
		m_iopMsgText = (IOperation) args.get(1);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		Message jmsMessage = null;
		if (null != m_iopJmsMessage) {
			jmsMessage = (Message) m_iopJmsMessage.invoke(ctx);
		}
		String msgText = null;
		if (null != m_iopMsgText) {
			msgText = (String) m_iopMsgText.invoke(ctx);
		}
		// Failures from the library call are wrapped in an AustinException.
		try {
			return TrigoJMS.setMessageText(jmsMessage,msgText); 
		}
		catch (Exception ex) {
			throw new AustinException(ex);
		}
		
	}
}
