/*
 * Script operation that lists the names of the category trees the current user may reach for a
 * chosen privilege. _invoke maps an optional privilege word to an ObjectActionInfo action,
 * collects the user's object groups holding that action, and asks CatalogMgr for the accessible
 * trees of the company. Each returned record becomes a GenCtgCtrCategoryTree, only its name is
 * kept, and the names come back as a script map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CatalogMgr;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTree;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.security.ObjectActionInfo;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GenGetCategoryTreeNamesListOperation extends COperation {

	/**
	 * Optional operand giving the privilege word; without it the list privilege is used.
	 */
	protected IOperation m_iopFilterByPrivilege = null;
	protected void _init(ArrayList fParams) throws AustinException {
		if (fParams.size() > 0) { 
			m_iopFilterByPrivilege = (IOperation) fParams.get(0);
		}
	}
	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );
		
		String sPriv = (m_iopFilterByPrivilege != null) ? (String) m_iopFilterByPrivilege.invoke(paramInvokeInput) : null;
		int nPriv = ObjectActionInfo.Hierarchy__list;
		// Only "LIST", "VIEW_CATEGORIES" and "MODIFY_CATEGORY_ATTRIBUTES" change the action; any
		// other word, or a different case such as "list", keeps the list privilege.
		if(null != sPriv) {
			if (sPriv.equals("LIST"))
				nPriv = ObjectActionInfo.Hierarchy__list;
			if (sPriv.equals("VIEW_CATEGORIES"))
				nPriv = ObjectActionInfo.Hierarchy__view_hierarchy_nodes;
			if (sPriv.equals("MODIFY_CATEGORY_ATTRIBUTES"))
				nPriv = ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes;
		}
		
		// Group ids are joined with commas into one string, with "-1" passed to checkString as the
		// fallback value.
		String sGroupList =
			StringUtils.checkString(DelimitedStringTools.arrayListToDelim(
						 context.getSecurityContext().getObjectGroupsWithObjectAction(
							nPriv), ","), "-1");

		// The admin flag is passed so CatalogMgr can decide access for administrators itself.
		String[][] records = CatalogMgr.getCategoryTreesAccessible(
				context,
				context.getCompanyId(),
				sGroupList,
				context.getSecurityContext().isAdmin());

		List trees = new ArrayList(records.length);
		// Each record is read as columns 0 to 4; numeric columns that checkInt cannot parse become
		// -1.
		for (int i = 0; i < records.length; ++i) {
			GenCtgCtrCategoryTree ctr = new GenCtgCtrCategoryTree(
					StringUtils.checkInt(records[i][0], -1),
					StringUtils.checkInt(records[i][1], -1),
					records[i][2],
					records[i][3],
					StringUtils.checkInt(records[i][4], -1)
				);
			
			// Only the name is kept, so the result has one entry per accessible tree.
			trees.add(ctr.getName());
		}

		// The names are turned into a String array and then into the map form that scripts use for
		// lists.
		return ScriptUtils.buildHashMapFromArray(
				(String[])trees.toArray(
						Const.JAVA_LANG_STRING_EMPTY_ARRAY));
	}
}
