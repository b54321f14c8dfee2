/*
 * Creates a catalog from four script arguments and saves it. _init stores the argument operations
 * and _invoke evaluates them on each call. _invoke checks, in a fixed order, that the spec is a
 * primary spec, that a display attribute came back and that no catalog of that name exists, and
 * throws AustinException at the first failure. If every check passes, it asks the catalog manager
 * for a new catalog, fills it in, saves it with toDB(0) and returns it, timing the work in the
 * context's perf log.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/** Builds and returns a catalog.
 */

public class BuildCatalogOperation extends COperation {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildCatalogOperation.java#1 $";

	private static final String cvsTagName = "$Name:  $";

	private static Logger logger = Logger.getLogger(BuildCatalogOperation.class.getName());

	// the catalog spec
	IOperation m_iopCatalogSpecObj = null;
	// catalog name
	IOperation m_iopCatalogName = null;
	// the category tree 
	IOperation m_iopCategoryTree = null;
	// display attribute for the catalog 
	IOperation m_iopDisplayAttribute = null;

	/**
	 * Initialize the arguments to the function. 
	 */
	protected void _init(ArrayList alParms) throws AustinException {
		// At least four entries are required, stored as spec, name, category tree, display
		// attribute; _invoke evaluates them in a different order: spec, display attribute, name,
		// tree.
		m_iopCatalogSpecObj = (IOperation) alParms.get(0);
		m_iopCatalogName = (IOperation) alParms.get(1);
		m_iopCategoryTree = (IOperation) alParms.get(2);
		m_iopDisplayAttribute = (IOperation) alParms.get(3);
	}

	/**
	 * buildCatalog() 
	 */
	protected Object _invoke(HashMap mapArgs) throws AustinException {
		AustinContext context = null;
		// The AustinContext is held in the script variables under the CTX key; its catalog manager
		// and perf log are used below.
		context = (AustinContext) getVariable(mapArgs, ScriptContextEnum.CTX_ENUM.db);
		context.getPerfLog().begin("Script::run::buildCatalog");

		Object oIn = null;
		Object oParam1 = null;
		Object oParam2 = null;
		Object oParam3 = null;
		Object oRet = null;
		/* ----------------------------------------------------------------------- */

		//catalog spec
		oParam1 = m_iopCatalogSpecObj.invoke(mapArgs);
		// A null result or any spec type other than PRIMARY_SPEC stops the build before any other
		// argument is evaluated.
		if(oParam1 == null || ((ISpec)oParam1).getSpecType() != SpecTypeEnum.PRIMARY_SPEC_ENUM){
			throw new AustinException("Error: spec is null or not a catalog spec");
		}
		ISpec catalogSpec = null;
		catalogSpec = (ISpec)oParam1;
		
		// catalog display attribute
		oParam2 = (INode) m_iopDisplayAttribute.invoke(mapArgs);
		if(oParam2 == null){
			throw new AustinException("Error: display attribute is not defined or is NOT from the spec " + catalogSpec.getName() + ".");
		}

		// Only catalogs of CATALOG type are checked for the name; a duplicate stops the build
		// before a new catalog object is requested.
		oParam3 = m_iopCatalogName.invoke(mapArgs);
		String catalogName = (String)oParam3;
		
		//Validate name, make sure no duplicates!
		if (context.getCatalogMgr().doesCatalogDuplicateNameExist(catalogName, CatalogTypeEnum.CATALOG_ENUM)) {
			throw new AustinException("Error: catalog name " + catalogName + " is already used.");
		}
		
		//category tree
		oParam3 = m_iopCategoryTree.invoke(mapArgs);
		ICategoryTree categoryTree = (ICategoryTree)oParam3;

		// All setters must run before toDB so the saved catalog carries its name, spec, display
		// attribute and primary tree.
		ICatalog oCur = context.getCatalogMgr().newCatalog();

		oCur.setName(catalogName);
		oCur.setSpec(catalogSpec);
		oCur.setDisplayAttribute((INode)oParam2);

		oCur.setPrimaryCategoryTree(categoryTree);

		// save the catalog to db
		oIn = oCur;
		// The same object that was saved is returned to the script.
		oCur.toDB(0);

		context.getPerfLog().end("Script::run::buildCatalog");

		oRet = oIn;
		return oRet;
	}
}
