/*
 * Script operation that returns a catalog's whole version summary as a script map. It evaluates
 * the catalog operand, fetches the summary list from the catalog manager of the AustinContext in
 * scope, and converts that list with ScriptUtils.buildHashMapFromArray.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogVersionSummaryOperation extends COperation {
    protected IOperation m_iopCatalog = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCatalog = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap scriptScope) throws AustinException {
        AustinContext ctx = (AustinContext) getVariable(scriptScope, ScriptContextEnum.CTX_ENUM.db);
        ICatalog catalog = (this.m_iopCatalog) != null ? (ICatalog) this.m_iopCatalog.invoke(scriptScope) : null;
        // Unlike GenGetCatalogVersionOperation, which keeps only entry 0, every summary entry is
        // kept here and converted into a map that scripts can index.
        return (ScriptUtils.buildHashMapFromArray(ctx.getCatalogMgr().getVersionSummaryForObject(catalog)));
    }
}
