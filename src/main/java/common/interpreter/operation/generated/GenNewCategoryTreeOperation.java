/*
 * Creates and saves a category tree from a spec, a name and an optional settings map. The map's
 * entries choose the tree type, inheritance, display and path attributes, and access group.
 * Missing entries fall back to defaults. The tree is built by the catalog manager and saved with a
 * script-save event. It is returned only if the save reported no errors.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewCategoryTreeOperation extends COperation
{
	protected IOperation m_iopCtrSpec = null;
	protected IOperation m_iopSCtrName = null;
	protected IOperation m_iopOptionalArgs = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopCtrSpec = (IOperation) args.get(0);
		m_iopSCtrName = (IOperation) args.get(1);
		// The optional-arguments map is the third argument. Without it, optArgs is null and every
		// default applies.
		if(args.size()>2)
			m_iopOptionalArgs = (IOperation) args.get(2);
	}

	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		com.ibm.ccd.element.interfaces.ISpec i_ctrSpec=(m_iopCtrSpec==null? (null) : (com.ibm.ccd.element.interfaces.ISpec) m_iopCtrSpec.invoke(inputs));
		java.lang.String s_ctrName=(m_iopSCtrName==null? (null) : (java.lang.String) m_iopSCtrName.invoke(inputs));
		java.util.HashMap optArgs=(m_iopOptionalArgs==null? (null) : (java.util.HashMap) m_iopOptionalArgs.invoke(inputs));
		Boolean useInheritance = null;
		Boolean isOrganization = null;
		INode displayAttr = null;
		INode pathAttr = null;
		GenSecObgObjectGroup objGr = null;
		// Unlike the catalog operation, displayAttribute and pathAttribute are taken from the map
		// as INode objects rather than as names.
		if(null != optArgs) {
			useInheritance = (Boolean) optArgs.get("useInheritance");
			isOrganization = (Boolean) optArgs.get("isOrganizationTree");
			displayAttr = (INode) optArgs.get("displayAttribute");
			pathAttr = (INode) optArgs.get("pathAttribute");
			objGr = (GenSecObgObjectGroup) optArgs.get("accessControlGroup");
		}
		// isOrganizationTree set to true selects the organization tree type. A missing or false
		// entry gives the ordinary category tree type.
		String typeName = (isOrganization != null? isOrganization.booleanValue() : false) ? CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db : CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db;
		boolean inherit = (useInheritance != null? useInheritance.booleanValue() : false);
		// The group id starts as the default object group's id and is replaced when the map
		// supplies an access control group.
		int objGrId = ctx.getSecurityContext().getDefaultObjectGroup().getId();
		if(null != objGr) {
			objGrId = objGr.getId();
		}
		// Defaults chain: with neither attribute given, the path becomes the spec's primary key
		// node and the display attribute becomes that same node.
		if(pathAttr == null) {
			pathAttr = i_ctrSpec.getPrimaryKeyNode();
		}
		if(displayAttr == null) {
			displayAttr = pathAttr;
		}
		ICategoryTree iCategoryTree = ctx.getCatalogMgr().newCategoryTree(ctx, s_ctrName, typeName, i_ctrSpec, displayAttr, pathAttr, inherit, objGrId);
		// toDB collects problems into this list instead of throwing, so it must be inspected
		// afterwards.
		ArrayList errors = new ArrayList();
        iCategoryTree.toDB(0,errors, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        // On any save error, the formatted messages are logged as a warning on the CategoryTree
        // logger and null is returned. Callers must therefore check for null.
        if(errors.size()>0)
        {
            String errorMessages = StringUtils.formatErrors(errors);
            org.apache.log4j.Category catLog= common.logger.Logger.getLogger("CategoryTree");
            catLog.warn(errorMessages);
            return null;
        }else{
        	return iCategoryTree;
        }
	}
}
