/*
 * Deletes a catalog. The parameter operation yields an ICatalog, and its id is put as text under
 * the key catalog_id in a new map, which CatalogDelete.execute receives along with the context
 * from the stack. The boolean result of execute is returned to the script as a Boolean.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.CatalogDelete;
import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteCatalogOperation extends COperation
{

	public static final String copyright =
		"Licensed Material"
			+ " - Property of IBM "
			+ ", "
			+ "5724-I68."
			+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
			
		private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/DeleteCatalogOperation.java#1 $";
	    private static final String cvsTagName = "$Name$";

	IOperation m_iopCtg = null;

	protected void _init(ArrayList alParams) throws AustinException 
	{
		m_iopCtg = (IOperation) alParams.get(0);
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		AustinContext ctx =
			(AustinContext) getVariable(varstack, ScriptContextEnum.CTX_ENUM.db);

		// The parameter must evaluate to a catalog object, not a catalog name; a null result fails
		// at getId.
		ICatalog cat = (ICatalog)m_iopCtg.invoke(varstack);
		int iCatId = cat.getId();

		CatalogDelete deletecatalog = new CatalogDelete();

		HashMap h = new HashMap();
		// The id is stored as decimal text, for example id 42 becomes "42".
		h.put("catalog_id", "" + iCatId);

		Boolean ret = new Boolean(deletecatalog.execute(ctx, h));

		return ret; 
	}
}
