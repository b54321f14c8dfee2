/*
 * Evaluates a single argument operation to a CtgTab and returns its ordered row converted by
 * ScriptUtils.buildHashMapFromArray into a HashMap. The argument is evaluated before the try
 * block, so exceptions raised by the argument operation itself propagate to the caller.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCtgTabRowOperation extends COperation {

	/** the catalog tab */
	protected IOperation m_iopTab = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopTab = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		CtgTab tab = null;
		if (m_iopTab != null) {
			tab = (CtgTab) (m_iopTab).invoke(hmGlobalCtx);
		}

		try {
			// Starts as an empty map so a missing argument or a null tab returns an empty map
			// rather than null.
			HashMap hmTabRow = new HashMap();

			if (tab != null) {
				hmTabRow = ScriptUtils.buildHashMapFromArray(tab.getOrderedTabRow());
			}

			return hmTabRow;

		} catch (Exception e) {
			System.out.println("getctgtabrow Exception thrown->" + e);
			Logger.getLogger("GenGetCtgTabRow").error("Exception caught", e);
			return null;
		}
	}
}
