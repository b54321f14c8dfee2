/*
 * Returns the description of the role record produced by the single argument operation, cast to
 * String. _init keeps that operation from the first list element. _invoke reads the context
 * variable, then evaluates the operation against the current variable map.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRoleDescriptionOperation extends COperation {

	protected IOperation m_iopRole = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopRole = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		return (String)((GenSecRolRole)((null != m_iopRole) ? (GenSecRolRole)
		(m_iopRole.invoke(hm)) : null)).getRoleDesc();
	}

}
