/*
 * Evaluates a single argument operation to an ICtgView and returns the names of its attribute
 * groups as a HashMap. The view's list of attribute group ids goes to AttrGroup.getNamesByIds with
 * the context taken from the global context map, IdName.getNames reduces that result, and
 * ScriptUtils.buildHashMapFromCollection converts it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.IdName;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCtgViewAttrGroupsListOperation extends COperation {

	/** the catalog view */
	protected IOperation m_iopCtgView = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCtgView = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);
		ICtgView view = null;
		if (m_iopCtgView != null) {
			view = (ICtgView) (m_iopCtgView).invoke(hmGlobalCtx);
		}

		// There is no try block here, so any exception from the lookup chain reaches the caller as
		// thrown.
		return ScriptUtils.buildHashMapFromCollection(IdName
				.getNames(AttrGroup.getNamesByIds(ctx, view.getListofAttrGroupIds())));

	}
}
