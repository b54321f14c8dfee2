/*
 * Returns the view name stored in the global context map under CTG_VIEW_NAME_ENUM, passed through
 * StringUtils.checkString; no arguments are taken, so _init does nothing.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getCurrentCtgViewName Returns the name of the catalog view set in the script context
 *
 */
public class GenGetCurrentCtgViewNameOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		// The stored value is cast to String, so any other type under that key throws
		// ClassCastException.
		return StringUtils.checkString((String) COperation.getVariable(hmGlobalCtx,
			ScriptContextEnum.CTG_VIEW_NAME_ENUM.db));
	}
}
