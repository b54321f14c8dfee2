/*
 * Obtains a queue manager from four string arguments, taken from init parameters 0 to 3 in this
 * order: host name, port, channel and queue manager name. The result of TrigoMQ.mqGetQueueMgr is
 * returned to the script as it is.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetQueueMgrOperation extends COperation 
{
	protected IOperation m_iopHostname = null;
	protected IOperation m_iopPort = null;
	protected IOperation m_iopChannel = null;
	protected IOperation m_iopQueueMgrName = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopHostname = ( IOperation )arLParams.get(0);
		m_iopPort = ( IOperation )arLParams.get(1);
		m_iopChannel = ( IOperation )arLParams.get(2);
		m_iopQueueMgrName = ( IOperation )arLParams.get(3);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		String sHostname = ( String )
			( ( null != m_iopHostname ) ? ( m_iopHostname.invoke( hmSParams ) ) : null );
		// The port is cast to String, not to a number, so a script has to supply text such as
		// "1414"; an Integer result fails the cast with ClassCastException.
		String sPort = ( String )
			( ( null != m_iopPort ) ? ( m_iopPort.invoke( hmSParams ) ) : null );
		String sChannel = ( String )
			( ( null != m_iopChannel ) ? ( m_iopChannel.invoke( hmSParams ) ) : null );
		String sQueueMgrName = ( String )
			( ( null != m_iopQueueMgrName ) ? ( m_iopQueueMgrName.invoke( hmSParams ) ) : null );
		return 
			TrigoMQ.mqGetQueueMgr( sHostname,
                                   sPort,    
                                   sChannel, 
                                   sQueueMgrName );
	}
}
