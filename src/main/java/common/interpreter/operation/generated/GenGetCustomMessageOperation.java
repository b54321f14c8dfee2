/*
 * Evaluates a message id argument and an optional locale argument, then returns the context's
 * getCustomMessageByNameAndLocale result for them.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GenGetCustomMessageOperation extends COperation {

	/** custom message name */
	protected IOperation m_iopId = null;

	/**
	 * Locale argument operation; stays null when only one argument is given, and _invoke then
	 * passes a null locale.
	 */
	protected IOperation m_iopLoc = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopId = (IOperation) al.get(0);
		if (al.size() > 1) {
			this.m_iopLoc = (IOperation) al.get(1);
		}
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		String id = null;
		if (m_iopId != null) {
			id = (String) (m_iopId).invoke(hmGlobalCtx);
		}

		Locale loc = null;
		if (m_iopLoc != null) {
			loc = (Locale) (m_iopLoc).invoke(hmGlobalCtx);
		}

		// Both values are passed as evaluated, including null, with no defaulting in this method.
		return ctx.getCustomMessageByNameAndLocale(id, loc);
	}
}
