/*
 * Evaluates a single argument operation to a currency code string and returns
 * LocaleUtils.getCurrencySymbolByCode for it, using the context stored under CTX_ENUM in the
 * global context map.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCurrencySymbolByCodeOperation extends COperation {

	/** code to look up */
	protected IOperation m_iopCode = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCode = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		String code = null;
		if (m_iopCode != null) {
			// A null argument operation leaves the code null, and that null is passed on to the
			// lookup as is.
			code = (String) (m_iopCode).invoke(hmGlobalCtx);
		}

		try {
			return LocaleUtils.getCurrencySymbolByCode(ctx, code);
		} catch (Exception e) {
			// Exceptions from the lookup are wrapped in AustinException rather than swallowed, so
			// a failed lookup reaches the caller.
			throw new AustinException(e);
		}
	}
}
