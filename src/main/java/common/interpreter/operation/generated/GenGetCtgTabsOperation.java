/*
 * Evaluates a single argument operation to an ICtgView and returns its tabs converted by
 * ScriptUtils.buildHashMapFromArray into a HashMap.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICtgView;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCtgTabsOperation extends COperation {

	/** the catalog view */
	protected IOperation m_iopCtgView = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCtgView = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {

		ICtgView ctgView = null;
		if (m_iopCtgView != null) {
			// Evaluated outside the try, so exceptions from the argument operation propagate
			// unchanged.
			ctgView = (ICtgView) (m_iopCtgView).invoke(hmGlobalCtx);
		}

		// Declared before the try so the catch can return it: a null view or a failed conversion
		// both return this empty map.
		HashMap hmTabs = new HashMap();

		try {

			if (ctgView != null) {
				hmTabs = ScriptUtils.buildHashMapFromArray(ctgView.getTabs());
			}

			return hmTabs;

		} catch (Exception e) {
			System.out.println("getctgtabs Exception thrown->" + e);
			Logger.getLogger("GenGetCtgTabs").error("Exception caught", e);
			return hmTabs;
		}
	}
}
