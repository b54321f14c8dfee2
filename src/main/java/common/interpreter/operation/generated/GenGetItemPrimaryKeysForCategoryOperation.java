/*
 * Script operation that fetches the primary keys of a catalog's items under a category through the
 * context's catalog manager and returns them as a position-keyed HashMap. The category and catalog
 * arguments are required positions. A third boolean argument, which turns on filtering by root
 * category, is optional and defaults to false.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui permet de recuperer les primary keys des
 * documents d'une categorie
 * 
 * Parameters :
 * ICategory category
 * ICatalog catalog
 * boolean filterOnRootCategory
 * 
 * Return value :
 * HashMap
 */
public class GenGetItemPrimaryKeysForCategoryOperation extends COperation {

	/*
	 * Impl
	 */
	protected IOperation m_iopCat = null;
    protected IOperation m_iopCtg = null;
    /**
     * Stays null when only two parameters are given.
     */
    protected IOperation m_iopB = null;

	protected void _init(ArrayList alParams) throws AustinException {
        m_iopCat = (IOperation) alParams.get(0);
        m_iopCtg = (IOperation) alParams.get(1);
        // Only the third position is optional; with fewer than two parameters, get(1) throws
        // IndexOutOfBoundsException.
        if (alParams.size() > 2)
            m_iopB = (IOperation) alParams.get(2);
	}

	protected Object _invoke(HashMap hmContext) throws AustinException { 

		AustinContext ctx = (AustinContext) getVariable(hmContext, ScriptContextEnum.CTX_ENUM.db);
    	ICategory category = m_iopCat != null ? (ICategory) m_iopCat.invoke(hmContext) : null;
		ICatalog catalog = m_iopCtg != null ? (ICatalog) m_iopCtg.invoke(hmContext) : null;
        Boolean bIsRootCategory = m_iopB != null ? (Boolean) m_iopB.invoke(hmContext) : null;
        // A missing third argument and one that evaluates to null both mean false, so the filter
        // is on only for an explicit true.
        boolean filterOnRootCategory = bIsRootCategory == null ? false : bIsRootCategory.booleanValue();
		// The manager takes catalog before category, the reverse of the parameter order in which
		// they are read.
		return ScriptUtils.buildHashMapFromArray(ctx.getCatalogMgr().getItemPrimaryKeys(catalog, category, filterOnRootCategory));
	}

}
