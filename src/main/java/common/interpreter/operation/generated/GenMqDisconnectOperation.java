/*
 * Disconnects an MQ queue manager by evaluating the single argument operation and passing the
 * resulting MQQueueManager to TrigoMQ.mqDisconnect; the script always gets null back.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;
import com.ibm.mq.MQQueueManager;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqDisconnectOperation extends COperation 
{
	protected IOperation m_iopQueueMgr = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		// This only argument is evaluated on each invoke and has to yield an MQQueueManager, or
		// the cast in _invoke throws ClassCastException.
		m_iopQueueMgr = ( IOperation )arLParams.get(0);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		MQQueueManager qmQueueMgr = (MQQueueManager)
			( ( null != m_iopQueueMgr ) ? ( m_iopQueueMgr.invoke( hmSParams ) ) : null );
		TrigoMQ.mqDisconnect( qmQueueMgr );
		return null;
	}
}
