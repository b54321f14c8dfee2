/*
 * Fetches a message from an MQ queue by its message id. _init takes five positional arguments:
 * queue manager, queue name, message id, queue open options and message get options. _invoke
 * evaluates them in that order and passes them unchanged to TrigoMQ.getReceivedMsgByMessageID,
 * whose result is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;
import com.ibm.mq.MQQueueManager;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetReceivedMsgByMessageIDOperation extends COperation 
{
	protected IOperation m_iopQueueMgr = null;
	protected IOperation m_iopQueueName = null;
	protected IOperation m_iopMessageId = null;
	protected IOperation m_iopPassedInQueueOpenOptions = null;
	protected IOperation m_iopPassedInMessageGetOptions = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		// All five parameters are read with get, so a list with fewer than five entries throws
		// IndexOutOfBoundsException at init time, not at invoke time.
		m_iopQueueMgr = ( IOperation )arLParams.get(0);
		m_iopQueueName = ( IOperation )arLParams.get(1);
		m_iopMessageId = ( IOperation )arLParams.get(2);
		m_iopPassedInQueueOpenOptions = ( IOperation )arLParams.get(3);
		m_iopPassedInMessageGetOptions = ( IOperation )arLParams.get(4);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		MQQueueManager queueMgrKey = (MQQueueManager)
			( ( null != m_iopQueueMgr ) ? ( m_iopQueueMgr.invoke( hmSParams ) ) : null );
		String sQueueName = ( String )
			( ( null != m_iopQueueName ) ? ( m_iopQueueName.invoke( hmSParams ) ) : null );
		String sMessageId = ( String )
			( ( null != m_iopMessageId ) ? ( m_iopMessageId.invoke( hmSParams ) ) : null );
		// Both option sets arrive as strings and are handed over unparsed; TrigoMQ is left to
		// interpret them.
		String sPassedInQueueOpenOptions = ( String )
			( ( null != m_iopPassedInQueueOpenOptions ) ? ( m_iopPassedInQueueOpenOptions.invoke( hmSParams ) ) : null );
		String sPassedInMessageGetOptions = ( String )
			( ( null != m_iopPassedInMessageGetOptions ) ? ( m_iopPassedInMessageGetOptions.invoke( hmSParams ) ) : null );
		return 
			TrigoMQ.getReceivedMsgByMessageID ( queueMgrKey,                
                                      sQueueName,                 
                                      sMessageId,                  
                                      sPassedInQueueOpenOptions,  
                                      sPassedInMessageGetOptions   
                                      );
	}
}
