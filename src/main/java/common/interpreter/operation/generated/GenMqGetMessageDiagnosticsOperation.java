/*
 * Evaluates one argument to an MQMessage and returns whatever TrigoMQ.getMessageDiagnostics builds
 * from it, with no further processing.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;
import com.ibm.mq.MQMessage;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetMessageDiagnosticsOperation extends COperation 
{
	protected IOperation m_iopMessage = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopMessage = ( IOperation )arLParams.get(0);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		// If the argument yields something other than an MQMessage, this cast throws
		// ClassCastException before TrigoMQ is reached.
		MQMessage msgMQMessage = (MQMessage)
			( ( null != m_iopMessage ) ? ( m_iopMessage.invoke( hmSParams ) ) : null );
		return TrigoMQ.getMessageDiagnostics( msgMQMessage );
	}
}
