/*
 * Stores the user's date input format as a user setting in the DEFAULT_INSTANCE namespace. It does
 * so only when the given string exactly equals one of the names in DateInputEnum.dbNames;
 * otherwise it throws AustinException. The format comes from the single child operation.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.DateInputEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetDateInputFormatOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopFormat = (IOperation)operations.get(0);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		String sNamespace = "DEFAULT_INSTANCE";
		String sFormat = null;
		if (m_iopFormat != null) { sFormat = (String)m_iopFormat.invoke(ctx); }

		//verify correctness of format string
		boolean bCorrect=false;
		// The loop keeps scanning after a match. A null format never equals any name, so it is
		// rejected.
		for (int i=0;i<DateInputEnum.dbNames.length;i++)
		{
			if(DateInputEnum.dbNames[i].equals(sFormat))
				bCorrect=true;
		}
		// Only an exact, case-sensitive match reaches the setting write. When the format is
		// rejected, the existing setting is left unchanged.
		if (bCorrect)
		{
			//save the format as a user setting
			(actx.getSecurityContext()).setUserSettingValue(UserSettingEnum.DATEINPUTFORMAT_ENUM.db, sNamespace, sFormat);
			return null;

		}
		else
		{
			throw new AustinException("incorrect pattern");
		}

	}

	protected IOperation m_iopFormat = null;
}
