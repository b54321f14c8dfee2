/*
 * Reads the logged-in user's DATEINPUTFORMAT_ENUM setting from the security context of the
 * AustinContext stored in the global context map; no arguments are taken.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getDateInputFormat Returns the date input format for the logged in user as set in user settings
 * 
 */
public class GenGetDateInputFormatOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		// The setting value goes through StringUtils.checkString with "" as its second argument
		// before being returned.
		return StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(
			UserSettingEnum.DATEINPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE"), "");
	}
}
