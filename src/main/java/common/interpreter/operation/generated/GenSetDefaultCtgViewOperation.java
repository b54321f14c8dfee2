/*
 * Makes a catalog view the default view of a catalog and returns null. Two child operations
 * produce the catalog and the view, and both are handed to the view manager held by the script's
 * AustinContext. The category tree operation makes the same setDefault call with a category tree
 * in place of the catalog.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgView;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetDefaultCtgViewOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopCtg = (IOperation)operations.get(0);
		m_iopCtgView = (IOperation)operations.get(1);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		ICatalog ctg = null;
		if (m_iopCtg != null) { ctg = (ICatalog)m_iopCtg.invoke(ctx); }
		ICtgView ctgView = null;
		if (m_iopCtgView != null) { ctgView = (ICtgView)m_iopCtgView.invoke(ctx); }

		// Neither argument is checked here. Either one may be null when its child operation is
		// absent, and the pair reaches setDefault unchanged.
		actx.getCtgViewMgr().setDefault(ctg, ctgView);

		return null;
	}

	protected IOperation m_iopCtg = null;
	protected IOperation m_iopCtgView = null;
}
