/*
 * Saves a date-time output pattern as a user setting in the DEFAULT_INSTANCE namespace once the
 * context's date helper accepts it. Unlike the input-format operation, validity is decided by
 * checkDatePattern on the date context rather than by a fixed list of names. A rejected pattern is
 * reported on standard output and raised as AustinException.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetDateOutputFormatOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopFormat = (IOperation)operations.get(0);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		String sNamespace = "DEFAULT_INSTANCE";
		String sFormat = null;
		if (m_iopFormat != null) { sFormat = (String)m_iopFormat.invoke(ctx); }

		//verify correctness of format string
		boolean bCorrect = actx.getDateContext().checkDatePattern(sFormat);
		// Only an accepted pattern reaches the setting write; nothing is stored otherwise.
		if (bCorrect)
		{
			//save the format as a user setting
			(actx.getSecurityContext()).setUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, sNamespace, sFormat);
			return null;

		}
		else
		{
			System.out.println("incorrect pattern. Please try again");
			throw new AustinException("incorrect pattern");
		}
	}

	protected IOperation m_iopFormat = null;
}
