/*
 * Gets the response to an outgoing MQ message. _invoke evaluates the queue manager, the outgoing
 * message, and the queue and message option strings, in that order, and returns what
 * TrigoMQ.getResponseToMsg produces from them.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueueManager;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetResponseToMsgOperation extends COperation 
{
	protected IOperation m_iopQueueMgr = null;
	protected IOperation m_iopOutgoingMessage = null;
	protected IOperation m_iopQueueOptions = null;
	protected IOperation m_iopMessageOptions = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		// Positions 0 to 3 must all be present in the init list; a shorter list throws
		// IndexOutOfBoundsException.
		m_iopQueueMgr = ( IOperation )arLParams.get(0);
		m_iopOutgoingMessage = ( IOperation )arLParams.get(1);
		m_iopQueueOptions = ( IOperation )arLParams.get(2);
		m_iopMessageOptions = ( IOperation )arLParams.get(3);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		MQQueueManager qmQueueMgr = (MQQueueManager)
			( ( null != m_iopQueueMgr ) ? ( m_iopQueueMgr.invoke( hmSParams ) ) : null );
		// The outgoing message is passed as the MQMessage object, so the script has to keep the
		// message it sent, not only its id string.
		MQMessage mqMessage = (MQMessage) 
			( ( null != m_iopOutgoingMessage ) ? ( m_iopOutgoingMessage.invoke( hmSParams ) ) : null );
		String sQueueOptions = ( String ) 
			( ( null != m_iopQueueOptions ) ? ( m_iopQueueOptions.invoke( hmSParams ) ) : null );
		String sMessageOptions = ( String ) 
			( ( null != m_iopMessageOptions ) ? ( m_iopMessageOptions.invoke( hmSParams ) ) : null );
		return 
			TrigoMQ.getResponseToMsg( qmQueueMgr,
                                     mqMessage,
                                     sQueueOptions,
                                     sMessageOptions
                                     );
	}
}
