/*
 * Returns the item set for a category within a catalog, with an optional accessible-only flag.
 * _init records two or three argument operations. _invoke evaluates each against the variable map
 * and hands the results to the catalog manager's four-argument getItemSet.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetItemSetForCategoryOperation extends COperation {
    protected IOperation m_iopCat = null;
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopB = null;
    /**
     * The category at index 0 and the catalog at index 1 are required. The flag at index 2 is
     * optional, and m_iopB stays null when only two arguments are given.
     */
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopCat = (IOperation)iopList.get(0);
        this.m_iopCtg = (IOperation)iopList.get(1);
        if (iopList.size() > 2) {
            this.m_iopB = (IOperation)iopList.get(2);
        }
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        ICategory category = null;
        if (m_iopCat != null) category = (ICategory)m_iopCat.invoke(map);
        ICatalog catalog = null;
        if (m_iopCtg != null) catalog = (ICatalog)m_iopCtg.invoke(map);
        Boolean bAccessibleOnly = null;
        if (m_iopB != null) bAccessibleOnly = (Boolean)m_iopB.invoke(map);
        // A missing flag, whether no third argument was given or it evaluated to null, is treated
        // as false. The last getItemSet argument is always false here.
        return ((context.getCatalogMgr()).getItemSet (catalog, category, (null == bAccessibleOnly ? false : bAccessibleOnly.booleanValue()), false));
    }
}
