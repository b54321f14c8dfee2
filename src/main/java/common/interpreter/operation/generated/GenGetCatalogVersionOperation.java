/*
 * Script operation that returns the first entry of a catalog's version summary. The catalog comes
 * from the single operand, and the catalog manager comes from the AustinContext stored in the
 * script scope under CTX_ENUM.db.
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

public class GenGetCatalogVersionOperation extends COperation {
    protected IOperation m_iopCtg = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCtg = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap scriptScope) throws AustinException {
        AustinContext ctx = (AustinContext) getVariable(scriptScope, ScriptContextEnum.CTX_ENUM.db);
        ICatalog ctg = (this.m_iopCtg) != null ? (ICatalog) this.m_iopCtg.invoke(scriptScope) : null;
        // Only index 0 of the summary list is returned, so the summary must hold at least one
        // entry or get(0) throws IndexOutOfBoundsException.
        return (ctx.getCatalogMgr().getVersionSummaryForObject(ctg).get(0));
    }
}
