/*
 * Looks up a role by name within the effective company of the current security context. The role
 * name comes from the single argument operation, and the lookup goes through
 * GenSecRolRoleTable.getByRoleName.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRoleByNameOperation extends COperation {

	protected IOperation m_iopSRoleName = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopSRoleName = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		String sRoleName = (String) ((null != m_iopSRoleName)? (String)
		(m_iopSRoleName.invoke(hm)) : null);
		// The company id comes from the security context rather than from the arguments, so the
		// same name can resolve to different roles under different effective companies.
		int cmpId = ctx.getSecurityContext().getEffCmpId();
		GenSecRolRole genSecRolRole = new GenSecRolRole();
		genSecRolRole = GenSecRolRoleTable.getByRoleName(ctx, sRoleName, cmpId);

		return (GenSecRolRole) (genSecRolRole);
	}

}
