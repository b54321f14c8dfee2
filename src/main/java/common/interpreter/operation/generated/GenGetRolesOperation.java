/*
 * Returns the roles of the current effective company as a map built by
 * ScriptUtils.buildHashMapFromArray. It takes no arguments, so _init is empty. The company id
 * comes from the security context of the context found in the variable map.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRoleTable;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRolesOperation extends COperation {

	/** Can be empty. Nothing to init. */
	protected void _init(ArrayList al) throws AustinException {

	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		return ScriptUtils.buildHashMapFromArray(GenSecRolRoleTable.getByCompany(ctx, ctx.getSecurityContext().getEffCmpId()));
	}
}
