/*
 * Evaluates a single argument operation to an ICtgView and converts its attribute paths array with
 * ScriptUtils.buildHashMapFromArray; nothing is caught, so failures propagate.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICtgView;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getCtgViewAttribsList Returns the attribute paths of a catalog view
 *
 */
public class GenGetCtgViewAttribsListOperation extends COperation {

	/** the catalog view */
	protected IOperation m_iopCtgView = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCtgView = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {

		ICtgView ctgView = null;
		if (m_iopCtgView != null) {
			ctgView = (ICtgView) (m_iopCtgView).invoke(hmGlobalCtx);
		}

		// No context lookup is needed, since the result depends only on the evaluated view.
		return ScriptUtils.buildHashMapFromArray(ctgView.getAttribPaths());

	}
}
