/*
 * Evaluates a category tree argument and returns the name of the default view the context's view
 * manager holds for that tree's type and id. When getDefaultDbView finds none, the text of the
 * CATALOG_INFO_SYSTEM_DEFAULT message is returned instead, so the result is a string either way.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.locale.ResourceList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getDefaultCtrViewName returns the name of the default category tree view for the user and tree
 */
public class GenGetDefaultCtrViewNameOperation extends COperation {

	/** the category tree */
	protected IOperation m_iopCtr = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCtr = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {

		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		ICategoryTree ctr = null;

		if (m_iopCtr != null) {
			ctr = (ICategoryTree) (m_iopCtr).invoke(hmGlobalCtx);
		}

		int company_id = ctx.getCompanyId();
		int user_id = ctx.getSecurityContext().getUserId();

		// The tree's id and type enum are the two keys passed to getDefaultDbView.
		int root_entity_id = ctr.getId();
		SessionBeanEnum type = ctr.getTypeEnum();

		GenSecCviCtgView dv = ctx.getCtgViewMgr().getDefaultDbView(type, root_entity_id);

		// For example, a tree with no stored default view gets the message text rather than null.
		return (null == dv) ? ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString() : dv.getViewName();
	}
}
