/*
 * Evaluates a catalog argument and returns the name of the default view the context's view manager
 * holds for that catalog's type and id. When getDefaultDbView finds none, the text of the
 * CATALOG_INFO_SYSTEM_DEFAULT message is returned instead, so the result is a string either way.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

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
 * getDefaultCtgViewName returns the name of the default catalog view for the user and catalog
 */
public class GenGetDefaultCtgViewNameOperation extends COperation {

	/** the catalog */
	protected IOperation m_iopCtg = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCtg = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {

		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		ICatalog ctg = null;

		if (m_iopCtg != null) {
			ctg = (ICatalog) (m_iopCtg).invoke(hmGlobalCtx);
		}

		int company_id = ctx.getCompanyId();

		int user_id = ctx.getSecurityContext().getUserId();

		// The catalog's id and type enum are the two keys passed to getDefaultDbView.
		int root_entity_id = ctg.getId();
		SessionBeanEnum type = ctg.getTypeEnum();

		GenSecCviCtgView dv = ctx.getCtgViewMgr().getDefaultDbView(type, root_entity_id);

		// For example, a catalog with no stored default view gets the message text rather than
		// null.
		return (null == dv) ? ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString() : dv.getViewName();
	}
}
