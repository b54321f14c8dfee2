/*
 * Creates a catalog from a spec, a name, a category tree and an optional map of settings. The
 * optional map can mark the catalog as a lookup table, turn on inheritance, name a display
 * attribute and give an access control group. All settings are applied to a new catalog from the
 * catalog manager. The catalog is written with toDB only after every check has passed.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewCatalogOperation extends COperation
{
	protected IOperation m_iopSpec = null;
	protected IOperation m_iopName = null;
	protected IOperation m_iopCategoryTree = null;
	protected IOperation m_iopOptionalArgs = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopSpec = (IOperation) args.get(0);
		m_iopName = (IOperation) args.get(1);
		m_iopCategoryTree = (IOperation) args.get(2);
		// The optional-arguments map is the fourth argument and may be left out entirely.
		if(args.size()>3)
			m_iopOptionalArgs = (IOperation) args.get(3);
	}

	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		com.ibm.ccd.element.interfaces.ISpec i_spec=(m_iopSpec==null? (null) : (com.ibm.ccd.element.interfaces.ISpec) m_iopSpec.invoke(inputs));
		java.lang.String s_name=(m_iopName==null? (null) : (java.lang.String) m_iopName.invoke(inputs));
		com.ibm.ccd.content.interfaces.ICategoryTree i_categoryTree=(m_iopCategoryTree==null? (null) : (com.ibm.ccd.content.interfaces.ICategoryTree) m_iopCategoryTree.invoke(inputs));
		java.util.HashMap optArgs=(m_iopOptionalArgs==null? (null) : (java.util.HashMap) m_iopOptionalArgs.invoke(inputs));
		
		Boolean isLookupTable = null;
		Boolean useInheritence = null;
		INode displayNode = null;
		GenSecObgObjectGroup objGr = null;
		
		// Map keys read: isLookupTable, useInheritance, displayAttribute and accessControlGroup.
		// Here the display attribute is a name, resolved through the spec's getINode.
		if(null != optArgs) {
			isLookupTable = (Boolean) optArgs.get("isLookupTable");
			useInheritence = (Boolean) optArgs.get("useInheritance");
			displayNode = i_spec.getINode((String) optArgs.get("displayAttribute"));
			objGr = (GenSecObgObjectGroup) optArgs.get("accessControlGroup");
		}
		
		ICatalog iCatalog = ctx.getCatalogMgr().newCatalog();
		iCatalog.setName(s_name);
		iCatalog.setSpec(i_spec);
		// A missing isLookupTable entry counts as false, so the catalog is an ordinary one.
		boolean isLookScript = (isLookupTable == null ? false : isLookupTable.booleanValue());
		// For a lookup table, the passed category tree is skipped. It is replaced below by the
		// tree named in a localized message.
		if (!isLookScript) {
			iCatalog.setPrimaryCategoryTree(i_categoryTree);
		}
		// Security Check
		int objectGroupId = ctx.getSecurityContext().getDefaultObjectGroupId();
		// An access control group from the map overrides the security context's default object
		// group id.
		if(null != objGr) {
			objectGroupId = objGr.getId();
		}
		iCatalog.setObjectGroupId(objectGroupId);
		
		if(isLookScript)
		{
			// A lookup table gets a single-string lookup key, the lookup-table catalog type, and
			// the primary category tree found by the name in the default-locale message.
			iCatalog.setAttributeValue(CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db,CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);
			iCatalog.setCatalogType(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db);
			String cKey=ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_LOOKUP_TABLE_HIERARCHY_NAME",LocaleContext.getDefaultLocale());
			iCatalog.setPrimaryCategoryTree(ctx.getCatalogMgr().getCategoryTreeByName(cKey));
		}
		
		// Inheritance together with a lookup table throws before toDB runs, so the catalog is not
		// written. Otherwise the inheritance key becomes the spec's primary key attribute.
		if(null != useInheritence && useInheritence.booleanValue()) {
			if(isLookScript) {
				throw new AustinException("You may not turn on inheritance for a lookup table in script operation 'new Catalog'");
			}
			iCatalog.setInheritanceKeyNodeId(i_spec.getPrimaryKeyAttribute());
		}
		
		
		if(null != displayNode) {
			iCatalog.setDisplayAttribute(displayNode);
		}		
		// Persistence comes last, after name, spec, tree, group, type, inheritance and display
		// attribute have been set.
		iCatalog.toDB(0);
		return iCatalog;
	}
}
