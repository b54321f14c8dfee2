/*
 * Evaluates its single argument to a catalog and returns that catalog's item set, as produced by
 * the catalog manager of the context stored under the db variable.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetItemSetForCatalogOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected void _init(ArrayList iopList) throws AustinException {
        // Exactly one argument is expected, and it must evaluate to a catalog.
        this.m_iopCtg = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        ICatalog catalog = null;
        // If the argument operation is null, a null catalog goes to getItemSet. The second
        // getItemSet argument is fixed at false.
        if (m_iopCtg != null) catalog = (ICatalog)m_iopCtg.invoke(map);
        return ((context.getCatalogMgr()).getItemSet (catalog, false));
    }
}
