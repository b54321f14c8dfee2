/*
 * Script operation that returns a user's company code. It reads the database context from the
 * instance map, evaluates its single argument to a user record, asks SecurityUtils for that user's
 * company through the context, and returns the company's code.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.SecurityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the company code of a user.
 */
public class GenGetUserCompanyCodeOperation extends COperation
{
	protected IOperation m_iopUser = null;

	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
		m_iopUser = (IOperation)arlTs.get(0);
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		AustinContext in_ctx = (AustinContext)getVariable(hmCdfInst, ScriptContextEnum.CTX_ENUM.db);
		GenSecScuUser in_user = null;
		if (m_iopUser != null) {
			in_user = (GenSecScuUser)m_iopUser.invoke(hmCdfInst);
		}
		// The company is fetched through SecurityUtils with the context instead of being read off
		// the user object. The company-name operation uses the same lookup and differs only in the
		// field it reads.
		return SecurityUtils.getUserCompany(in_ctx,in_user).getCompanyCode();
	}


}
