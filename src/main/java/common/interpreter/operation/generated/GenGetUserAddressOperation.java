/*
 * Script operation that evaluates its single argument to a user record and returns the address
 * stored on that user. The argument operation is stored by _init and evaluated against the
 * instance map on every call.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Returns the address of a user.
 */
public class GenGetUserAddressOperation extends COperation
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
		// The argument must evaluate to a GenSecScuUser because of the cast above. The address is
		// returned exactly as the user object holds it.
		return (in_user.getUserAddress());
	}


}
