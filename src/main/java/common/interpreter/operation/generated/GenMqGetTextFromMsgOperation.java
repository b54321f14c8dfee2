/*
 * Gets the text body of an MQ message by evaluating the one argument to an MQMessage and returning
 * the result of TrigoMQ.getTextFromMsg to the script.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;
import com.ibm.mq.MQMessage;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetTextFromMsgOperation extends COperation 
{
	protected IOperation m_iopMqMessage = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopMqMessage = ( IOperation )arLParams.get(0);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		// The argument is evaluated on every invoke, so the same operation can read a different
		// message each time the script runs it.
		MQMessage mqMessage = (MQMessage)
			( ( null != m_iopMqMessage ) ? ( m_iopMqMessage.invoke( hmSParams ) ) : null );
		return TrigoMQ.getTextFromMsg( mqMessage );
	}
}
