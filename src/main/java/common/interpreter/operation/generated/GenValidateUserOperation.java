/*
 * Checks a user name, a password and var_SCmpCode against the security context of the current
 * AustinContext, and returns the outcome as a Boolean. The context comes from the script's
 * variables rather than from an argument. The three string arguments are evaluated in order and
 * handed to validate unchanged.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;

public class GenValidateUserOperation extends common.interpreter.operation.COperation
{
	protected common.interpreter.interfaces.IOperation m_iopSUserName = null;
	protected common.interpreter.interfaces.IOperation m_iopSPassword = null;
	protected common.interpreter.interfaces.IOperation m_iopSCmpCode = null;
	protected void _init(java.util.ArrayList listArgs) throws common.error.AustinException
	{
		m_iopSUserName = (common.interpreter.interfaces.IOperation) listArgs.get(0);
		m_iopSPassword = (common.interpreter.interfaces.IOperation) listArgs.get(1);
		m_iopSCmpCode = (common.interpreter.interfaces.IOperation) listArgs.get(2);
	}
	protected Object _invoke(java.util.HashMap mapArgs) throws common.error.AustinException
	{
		AustinContext var_Ctx = null;
		// The context is fetched through the inherited getVariable under
		// ScriptContextEnum.CTX_ENUM.db. A value that is not an AustinContext fails the cast with
		// ClassCastException.
		var_Ctx = (AustinContext) getVariable(mapArgs, ScriptContextEnum.CTX_ENUM.db);
		String var_SUserName = null;
		if (m_iopSUserName != null) var_SUserName = (String) m_iopSUserName.invoke(mapArgs);
		String var_SPassword = null;
		if (m_iopSPassword != null) var_SPassword = (String) m_iopSPassword.invoke(mapArgs);
		String var_SCmpCode = null;
		if (m_iopSCmpCode != null) var_SCmpCode = (String) m_iopSCmpCode.invoke(mapArgs);
		Boolean var_Ctx_return = null;
		// The result of validate is wrapped in a Boolean object to serve as the operation's return
		// value.
		var_Ctx_return =new Boolean(var_Ctx.getSecurityContext().validate(var_SUserName, var_SPassword, var_SCmpCode));
		return var_Ctx_return;
	}
}
