/*
 * Makes a view the default for a category tree and returns null. Two child operations supply the
 * tree and the view, which are passed to the catalog view manager held by the script's
 * AustinContext. It mirrors the catalog default-view operation, differing only in that the first
 * argument is typed as a category tree.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetDefaultCtrViewOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopCtr = (IOperation)operations.get(0);
		m_iopCtrView = (IOperation)operations.get(1);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		ICategoryTree ctr = null;
		if (m_iopCtr != null) { ctr = (ICategoryTree)m_iopCtr.invoke(ctx); }
		ICtgView ctgView = null;
		if (m_iopCtrView != null) { ctgView = (ICtgView)m_iopCtrView.invoke(ctx); }

		// No check is made here that the view fits the tree; the pair is passed to setDefault as
		// evaluated.
		actx.getCtgViewMgr().setDefault(ctr, ctgView);
		return null;
	}

	protected IOperation m_iopCtr = null;
	protected IOperation m_iopCtrView = null;
}
