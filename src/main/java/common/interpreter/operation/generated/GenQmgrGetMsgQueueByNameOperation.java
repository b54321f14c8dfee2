/*
 * Script operation that looks up a message queue by name through the queue manager of the
 * AustinContext held in the variable map. It evaluates its single argument operation on each call
 * and returns the manager's result unchanged.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'qmgrGetMsgQueueByName'(sQueueName):
   gets the queue with the queue name passed in. */
public class GenQmgrGetMsgQueueByNameOperation extends COperation {
	protected IOperation m_iopQueueName = null;
	public GenQmgrGetMsgQueueByNameOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopQueueName = (IOperation) args.get(0);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		// The context comes from the variable map under the CTX_ENUM name rather than from an
		// argument.
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		String S_queueName = (m_iopQueueName != null) ? (String)m_iopQueueName.invoke(ht) : null;
		return ctx.getQueueMgr().getMsgQueueByName(S_queueName); 
	}
	
}
