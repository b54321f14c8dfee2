/*
 * Builds a new catalog view from an existing one, copying its id, name and container and applying
 * a view type and an optional set of attribute groups with permissions. Four child operations
 * supply the source view, the type name, the group names and the permissions. The two maps are
 * indexed by the position strings "0", "1", and so on. The result is a fresh CtgView, or null when
 * no source view is given or when any step throws; in that case the exception is printed and
 * logged.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AttrGroup;

import common.context.AustinContext;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.jspTools.AttrGroupCtrl;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetCtgViewOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopCtgView = (IOperation)operations.get(0);
		m_iopViewType = (IOperation)operations.get(1);
		m_iopGroupNames = (IOperation)operations.get(2);
		m_iopPermissions = (IOperation)operations.get(3);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		ICtgView ctgView = null;
		if (m_iopCtgView != null) { ctgView = (ICtgView)m_iopCtgView.invoke(ctx); }
		String viewType = null;
		if (m_iopViewType != null) { viewType = (String)m_iopViewType.invoke(ctx); }
		HashMap groupNames = null;
		if (m_iopGroupNames != null) { groupNames = (HashMap)m_iopGroupNames.invoke(ctx); }
		HashMap permissions = null;
		if (m_iopPermissions != null) { permissions = (HashMap)m_iopPermissions.invoke(ctx); }
		try {
			CatalogViewEnum type = CatalogViewEnum.getEnumFromDbName(viewType);
			CtgView out = null;
			// An unknown or null type name falls back to ITEM_EDIT_ENUM.
			if(type == null) {
				type = CatalogViewEnum.ITEM_EDIT_ENUM;
			}
			if(ctgView != null) {
				// Without matching group and permission maps, the new view gets an empty
				// attribute-group map rather than null.
				HashMap attrGroups = new HashMap();
				// Both maps must be non-null and the same size, because the i-th group name is
				// paired with the i-th permission. A size mismatch skips group setup entirely.
				if(groupNames != null && permissions != null && groupNames.size() == permissions.size()){
					int groupIds[] = new int[groupNames.size()];
					for(int i = 0;i<groupNames.size();i++){
						// Each group name is resolved to an id through the context; a missing key
						// yields a null name passed to getIdByName.
						groupIds[i] = AttrGroup.getIdByName(actx,(String)groupNames.get(""+i));
					}
					// The ids and the permissions are each turned into a single string by
					// getCommaSeperatedEntryIds. AttrGroupCtrl then pairs the two strings into the
					// holder map.
					String strAttrGroupIds = StringUtils.getCommaSeperatedEntryIds(groupIds);
					String perm[] = new String[permissions.size()];
					for(int i = 0;i<permissions.size();i++){
						perm[i] = (String)permissions.get(""+i);
					}
		 			String perms = StringUtils.getCommaSeperatedEntryIds(perm);
					attrGroups = AttrGroupCtrl.buildAttrGroupHolderHashMap(strAttrGroupIds,perms);
				}
				// The view type and attribute groups come from this call's inputs, not from the
				// source view; the argument passed as null is not taken from it either.
				out = new CtgView(actx, ctgView.getViewId(),ctgView.getName(), ctgView.getContainer(), type,null,attrGroups);
			}
			return out;
		} catch(Exception ex){
			System.out.println("newctgview Exception thrown->" + ex);
			Logger logger = Logger.getLogger("GenSetCtgViewOperation");
			logger.error("Exception caught", ex);
		}
		return null;
	}

	protected IOperation m_iopCtgView = null;
	protected IOperation m_iopViewType = null;
	protected IOperation m_iopGroupNames = null;
	protected IOperation m_iopPermissions = null;
}
