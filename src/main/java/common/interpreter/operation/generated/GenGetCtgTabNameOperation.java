/*
 * Evaluates a single argument operation to a CtgTab and returns the tab's name. _init stores the
 * argument operation, and _invoke evaluates it against the global context map before reading the
 * name inside a try block.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCtgTabNameOperation extends COperation {

	/** the catalog tab */
	protected IOperation m_iopTab = null;

	protected void _init(ArrayList al) throws AustinException {
		// Only the first list element is read; an empty list makes ArrayList.get throw before
		// anything is stored.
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
			if (tab != null) {
				return tab.getTabName();
			}

			// A missing argument operation or a null tab both end here with a null result.
			return null;

		} catch (Exception e) {
			System.out.println("getctgtabname Exception thrown->" + e);
			Logger.getLogger("GenGetCtgTabRow").error("Exception caught", e);
			return null;
		}
	}
}
