/*
 * Returns the username from the security context of the AustinContext stored in the global context
 * map under CTX_ENUM; the operation takes no arguments, so _init is empty.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCurrentUserNameOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		return ctx.getSecurityContext().getUsername();
	}
}
