/*
 * Logs an actionable alert from a script. Five arguments are evaluated in order: type, action,
 * comment, message and state. They are passed together with the database context to
 * GenericAlertHandler.logActionable, and its int result is returned boxed as an Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.interfaces.IMessage;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.event.common.GenericAlertHandler;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLogActionableMessageOperation extends COperation {

	protected IOperation m_iopType = null;
	protected IOperation m_iopAction = null;
	protected IOperation m_iopComment = null;
	protected IOperation m_iopMsg = null;
	protected IOperation m_iopState = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		// All five arguments are required: if args holds fewer than five entries, get throws
		// IndexOutOfBoundsException.
		m_iopType = (IOperation) args.get(0);
		m_iopAction = (IOperation) args.get(1);
		m_iopComment = (IOperation) args.get(2);
		m_iopMsg = (IOperation) args.get(3);
		m_iopState = (IOperation) args.get(4);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		AustinContext context = (AustinContext) getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
		String type = null;
		if (null != m_iopType) {
			type = (String) m_iopType.invoke(ctx);
		}
		String action = null;
		if (null != m_iopAction) {
			action = (String) m_iopAction.invoke(ctx);
		}
		String comment = null;
		if (null != m_iopComment) {
			comment = (String) m_iopComment.invoke(ctx);
		}
		// If an argument field is null, no evaluation happens for it and the matching value
		// reaches logActionable as null.
		IMessage msg = null;
		if (null != m_iopMsg) {
			msg = (IMessage) m_iopMsg.invoke(ctx);
		}
		String state = null;
		if (null != m_iopState) {
			state = (String) m_iopState.invoke(ctx);
		}
		int result = GenericAlertHandler.logActionable(context,type,action,comment,msg,state);
		return new Integer(result);
	}
}
