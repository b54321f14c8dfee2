/*
 * Evaluates a view argument and an attribute group name argument, finds that group's holder in the
 * view, and returns its viewable flag as a string. The group name becomes an id through
 * AttrGroup.getIdByName, and the id's string form is the key into the view's attribute group
 * holder map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCtgViewPermissionOperation extends COperation {

	/** the catalog view */
	protected IOperation m_iopCtgView = null;

	/** attribute group name */
	protected IOperation m_iopPath = null;

	protected void _init(ArrayList al) throws AustinException {
		this.m_iopCtgView = (IOperation) al.get(0);
		// Both arguments are required; a list shorter than two makes ArrayList.get throw.
		this.m_iopPath = (IOperation) al.get(1);
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTX_ENUM.db);
		ICtgView view = null;
		if (m_iopCtgView != null) {
			view = (ICtgView) (m_iopCtgView).invoke(hmGlobalCtx);
		}
		String path = null;
		if (m_iopPath != null) {
			path = (String) (m_iopPath).invoke(hmGlobalCtx);
		}
		try {

			String permission = null;
			// An empty path skips the lookup and returns null; a null path is not equal to the
			// empty string, so it goes on to the lookup.
			if (!"".equals(path)) {
				int attrGroupId = AttrGroup.getIdByName(ctx, path);

				// For example, a group id of 42 is looked up under the key "42".
				AttrGroupHolder agh = (AttrGroupHolder) view.getHmAttrGroupHolder().get(attrGroupId + "");
				permission = agh.getViewable() + "";
			}
			return permission;

		} catch (Exception e) {
			System.out.println("getctgviewpermission Exception thrown->" + e);
			Logger.getLogger("GEnGetCtgViewPermission").error("Exception caught", e);
			return null;
		}
	}
}
