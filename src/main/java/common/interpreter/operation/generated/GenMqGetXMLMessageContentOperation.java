/*
 * Passes the message text from its one argument operation to TrigoMQ.getXMLMessageContent and
 * returns the result. It works on a String already taken out of a message, not on an MQMessage.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetXMLMessageContentOperation extends COperation 
{
	protected IOperation m_iopMqMessageText = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopMqMessageText = ( IOperation )arLParams.get(0);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		// If the argument yields something other than a String, this cast throws
		// ClassCastException.
		String strMessageContent = ( String )
			( ( null != m_iopMqMessageText ) ? ( m_iopMqMessageText.invoke( hmSParams ) ) : null );
		return TrigoMQ.getXMLMessageContent( strMessageContent );		
	}
}
