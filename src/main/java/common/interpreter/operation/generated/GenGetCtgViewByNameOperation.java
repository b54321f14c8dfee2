/*
 * Looks up a catalog view through the context's view manager for a container, an optional view
 * name and an optional view type. _init accepts one to three argument operations; _invoke
 * evaluates whichever were supplied, settles a CatalogViewEnum, then calls getByName when a name
 * is present and getDefault otherwise.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getCtgViewByName returns the catalog view specified by name; if no name is given, returns the default catalog view.
 *
 */

public class GenGetCtgViewByNameOperation extends COperation {

	/** container object */
	protected IOperation m_iopContainer = null;

	/** view name */
	protected IOperation m_iopSViewName = null;

	/** view type override */
	protected IOperation m_iopSViewType = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopContainer = (IOperation) al.get(0);

		// Name and type are optional; when absent their fields stay null and _invoke treats them
		// as not given.
		if (al.size() > 1)
			this.m_iopSViewName = (IOperation) al.get(1);

		if (al.size() > 2)
			this.m_iopSViewType = (IOperation) al.get(2);

	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);

		IContainer container = null;

		if (m_iopContainer != null)
			container = (IContainer) m_iopContainer.invoke(hmGlobalCtx);

		String viewName = null;
		if (m_iopSViewName != null)
			viewName = (String) m_iopSViewName.invoke(hmGlobalCtx);

		String viewType = null;
		if (m_iopSViewType != null)
			viewType = (String) m_iopSViewType.invoke(hmGlobalCtx);

		CatalogViewEnum cve = null;

		if (null != viewType) {
			// If getEnumFromDbName gives null here, the fallback below still picks a view type.
			cve = CatalogViewEnum.getEnumFromDbName(viewType);
		}

		// if viewType param was not present, determine from container object
		if (null == cve) {
			// For example, an ICatalog container with no type argument gets ITEM_EDIT_ENUM; any
			// other container, including a null one, gets CATEGORY_EDIT_ENUM.
			if (container instanceof ICatalog) {
				cve = CatalogViewEnum.ITEM_EDIT_ENUM;
			} else {
				cve = CatalogViewEnum.CATEGORY_EDIT_ENUM;
			}
		}

		// An empty string counts as a name here, so it goes to getByName rather than getDefault.
		if (null != viewName)
			return ctx.getCtgViewMgr().getByName(container, viewName, cve);

		return ctx.getCtgViewMgr().getDefault(container, cve);
	}
}
