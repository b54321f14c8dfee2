package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.MsgQueueProtocolEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that builds a queue object based on the parameters
 * passed in ArrayList args. To generate operations on top of this generic operation, include
 * this XAML definition, where X is any name desired for the operation:
 * 
 * --------------------- 
 * X ::= ( QueueOperation, Create,
 *  common.interpreter.operation.generated.GenCreateQueueOperation,
 *  [queueName String],
 *  [queueDesc String],
 *  [protocol String],
 *  [syncScriptPath String] )
 */
public class GenCreateQueueOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopQueueName = null;
	/**
	 * These four fields hold the XAML arguments in declared order. A missing one yields a null
	 * value at invoke time.
	 */
	protected IOperation m_iopQueueDesc = null;
	protected IOperation m_iopProtocol = null;
	protected IOperation m_iopSyncScriptPath = null;
	
	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// All four arguments are required. A list shorter than four throws
		// IndexOutOfBoundsException before any field after the gap is set.
		m_iopQueueName = (IOperation)args.get(0);
		m_iopQueueDesc = (IOperation)args.get(1);
		m_iopProtocol = (IOperation)args.get(2);
		m_iopSyncScriptPath = (IOperation)args.get(3);
	}

	/**
	 * Create a queue based on the parameters passed in.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object Instance of IQueue
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		String  queueName = (m_iopQueueName != null ? (String)m_iopQueueName.invoke(vars):null);
		// A null description, protocol or script path is passed on unchanged. Whether null is
		// accepted is up to the queue manager.
		String  queueDesc = (m_iopQueueDesc != null ? (String)m_iopQueueDesc.invoke(vars):null);
		// This value must be the protocol's database name, not its display name, because it is
		// looked up by getEnumFromDbName below.
		String  protocol = (m_iopProtocol != null ? (String)m_iopProtocol.invoke(vars):null);
		// Each operand is evaluated against the same variable hash. The evaluation order follows
		// the declared parameter order, which matters if an operand has side effects.
		String  syncScriptPath = (m_iopSyncScriptPath != null ? (String)m_iopSyncScriptPath.invoke(vars):null);
		
		// Map the protocol's database name to its enumeration value
		MsgQueueProtocolEnum protocol1 = MsgQueueProtocolEnum.getEnumFromDbName(protocol);

		// Call the API to create the queue object
		return(ctx.getQueueMgr().createMsgQueue(queueName, queueDesc, protocol1, syncScriptPath));
	}
	
}
