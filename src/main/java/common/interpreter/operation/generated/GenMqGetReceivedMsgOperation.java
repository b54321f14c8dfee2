/*
 * Receives a message from a named MQ queue. The four argument operations supply the queue manager,
 * the queue name, the queue open options and the message get options. _invoke evaluates them
 * against the same parameter map and returns the result of TrigoMQ.getReceivedMsg.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.mq.TrigoMQ;
import com.ibm.mq.MQQueueManager;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMqGetReceivedMsgOperation extends COperation 
{
	protected IOperation m_iopQueueMgr = null;
	protected IOperation m_iopQueueName = null;
	protected IOperation m_iopQueueOpenOptions = null;
	protected IOperation m_iopMessageGetOptions = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		// The position of each parameter fixes its meaning: since both option arguments are plain
		// strings, a script that swaps them passes open options as get options without any error
		// here.
		m_iopQueueMgr = ( IOperation )arLParams.get(0);
		m_iopQueueName = ( IOperation )arLParams.get(1);
		m_iopQueueOpenOptions = ( IOperation )arLParams.get(2);
		m_iopMessageGetOptions = ( IOperation )arLParams.get(3);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		AustinContext ctx = ( AustinContext )
			COperation.getVariable( hmSParams,
									ScriptContextEnum.CTX_ENUM.db ); 
		MQQueueManager mqQueueMgr = (MQQueueManager)
			( ( null != m_iopQueueMgr ) ? ( m_iopQueueMgr.invoke( hmSParams ) ) : null );
		String sQueueName = ( String )
			( ( null != m_iopQueueName ) ? ( m_iopQueueName.invoke( hmSParams ) ) : null );
		// No message id is supplied here, unlike in GenMqGetReceivedMsgByMessageIDOperation; only
		// the queue and the two option strings reach TrigoMQ.
		String sQueueOptions = ( String ) 
			( ( null != m_iopQueueOpenOptions ) ? ( m_iopQueueOpenOptions.invoke( hmSParams ) ) : null );
		String sMessageOptions = ( String )
			( ( null != m_iopMessageGetOptions ) ? ( m_iopMessageGetOptions.invoke( hmSParams ) ) : null );
		return 
			TrigoMQ.getReceivedMsg( mqQueueMgr,
                                   sQueueName,
                                   sQueueOptions,
                                   sMessageOptions );
	}
}
