/*
 * Creates a new item in a catalog chosen at run time and returns it to the script. _init keeps the
 * optional first parameter, and _invoke evaluates it, resolves the catalog from the result, asks
 * that catalog for a new item and enables all of its attributes.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class NewCtgItemOperation extends COperation {

	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/NewCtgItemOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information

	//---------------------------------------------------------------------
	// Members
	//---------------------------------------------------------------------

	IOperation			m_iopCtgName = null;
	
	//---------------------------------------------------------------------
	// COperation Overrides
	//---------------------------------------------------------------------

	protected void _init(ArrayList alParams) throws AustinException {
		// With no parameters the operation stays null, which later selects the script's current
		// catalog.
		if (alParams.size() > 0) m_iopCtgName = (IOperation) alParams.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		// The context is only needed for the by-name lookup through its catalog manager.
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);

		ICatalog ctg = null;
		Object oCtgName = null;
		
		// Get the catalog name operation (whatever it is)
		if (null != m_iopCtgName) {
			// The result may be a catalog, a catalog name or null, and the checks below pick the
			// lookup for each.
			oCtgName = m_iopCtgName.invoke(hm);
		}

		// If the catalog name is null
		if (oCtgName == null)
			ctg = (ICatalog) getVariable(hm, ScriptContextEnum.CTG_ENUM.db); // Use the current catalog

		else if (oCtgName instanceof ICatalog)
			ctg = (ICatalog) oCtgName; // Use the specified catalog

		else if (oCtgName instanceof String)
			ctg = ctx.getCatalogMgr().getCatalogByName((String) oCtgName); // Get the catalog by name
			
		// ctg is only set by the three branches above, for a null, ICatalog or String result.
		IEntry ctgItem = ctg.newItem();
		ctgItem.setEnabledForAllAttributes(true);
		return ctgItem;
	}
}
