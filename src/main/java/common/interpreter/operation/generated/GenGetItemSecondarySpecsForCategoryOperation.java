/*
 * Returns the item specs of a category as a hash map built by ScriptUtils.buildHashMapFromArray.
 * _init stores the argument operations, and _invoke evaluates them against the variable map. When
 * a catalog argument is present, the specs come from the category for that catalog. Otherwise they
 * are bulk-loaded through the context's catalog manager.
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

public class GenGetItemSecondarySpecsForCategoryOperation extends COperation {
    protected IOperation m_iopCategory = null;
    protected IOperation m_iopCtg = null;
    /**
     * The category operation at index 0 is required. The catalog operation at index 1 is optional
     * and stays null when only one argument is given.
     */
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopCategory = (IOperation)iopList.get(0);
        if (iopList.size() > 1) {
            this.m_iopCtg = (IOperation)iopList.get(1);
        }
    }
    protected Object _invoke(HashMap map) throws AustinException {
        // The context is read from the variable map under the db key. It is only used on the
        // branch without a catalog.
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        ICategory category = null;
        if (m_iopCategory != null) category = (ICategory)m_iopCategory.invoke(map);
        ICatalog catalog = null;
        if (m_iopCtg != null) catalog = (ICatalog)m_iopCtg.invoke(map);
        // if cross-catalog, get copy of category with secondary specs
        if (catalog != null) {
            return (ScriptUtils.buildHashMapFromArray(category.getItemSpecs(catalog, true)));
        }
        // With no catalog, the category's item spec ids are converted to an int array and fetched
        // in one bulk call, pinned to the category's version id.
        return (ScriptUtils.buildHashMapFromArray(context.getCatalogMgr().bulkGetSpecs(category.getItemSpecIds().toArrayInt(), category.getVersionId())));
    }
}
