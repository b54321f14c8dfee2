/*
 * Script operation that finds a user by user name within a company. It evaluates both arguments
 * against the instance map and delegates the lookup to SecurityUtils.getUserByName, along with the
 * database context read from the same map.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.SecurityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns a user by its user name and company code.
 */
public class GenGetUserByUsernameOperation extends COperation
{
	protected IOperation m_iopSUserName = null;
	protected IOperation m_iopSCmpCode = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		// In the script the user name comes first and the company code second, and _init needs at
		// least two arguments.
		m_iopSUserName = (IOperation)arlTs.get(0);
		m_iopSCmpCode = (IOperation)arlTs.get(1);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		String in_uname = null;
		if (m_iopSUserName != null) {
			in_uname = (String)m_iopSUserName.invoke(hmCdfInst);
		}
		String in_cmpCode = null;
		if (m_iopSCmpCode != null) {
			in_cmpCode = (String)m_iopSCmpCode.invoke(hmCdfInst);
		}
		// SecurityUtils takes the company code before the user name, the reverse of the script
		// order. For example, a script call with ("u1", "C1") becomes getUserByName(ctx, "C1",
		// "u1").
		return SecurityUtils.getUserByName(in_ctx, in_cmpCode, in_uname);
	}


}
