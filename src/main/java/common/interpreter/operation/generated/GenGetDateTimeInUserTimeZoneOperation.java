/*
 * Takes the current time from new Date() and returns what the context's date context gives back
 * from addDateForDisplay; no arguments are taken, so _init is empty.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * getDateTimeInUserTimeZone - Returns the date and time in logged-in user's time zone
 * 
 * 
 */

public class GenGetDateTimeInUserTimeZoneOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		// The time is captured at each invocation, so repeated calls return different values.
		return ctx.getDateContext().addDateForDisplay(new Date());
	}
}
