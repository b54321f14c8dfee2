/*
 * Script operation that counts the items of a catalog that are categorized under a category tree
 * in one catalog version. It evaluates three operands (catalog, version, tree) and passes their
 * ids, together with the company id of the AustinContext in scope, to
 * QueryExec.getItemCountInCtgCtrVer. The count is read from the first cell of the returned string
 * table and returned as an Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategorizedItemCountInVersionOperation extends COperation {
    protected IOperation m_iopCatalog = null;
    protected IOperation m_iopVersion = null;
    protected IOperation m_iopCtgtree = null;

    /**
     * The positions are fixed (catalog, version, category tree), and all three entries are read,
     * so the argument list needs at least three entries.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCatalog = (IOperation) arrayList.get(0);
        this.m_iopVersion = (IOperation) arrayList.get(1);
        this.m_iopCtgtree = (IOperation) arrayList.get(2);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        ICatalog iCatalog;
        if (this.m_iopCatalog != null) {
            iCatalog = (ICatalog) this.m_iopCatalog.invoke(hashMap);
        } else {
            iCatalog = null;
        }
        GenCtgVerVersion genCtgVerVersion;
        if (this.m_iopVersion != null) {
            genCtgVerVersion = (GenCtgVerVersion) this.m_iopVersion.invoke(hashMap);
        } else {
            genCtgVerVersion = null;
        }
        ICategoryTree iCategoryTree;
        if (this.m_iopCtgtree != null) {
            iCategoryTree = (ICategoryTree) this.m_iopCtgtree.invoke(hashMap);
        } else {
            iCategoryTree = null;
        }
        // The same version id is passed for both version arguments, so the query gets that one
        // version in each place.
        String[][] itemCountInCtgCtrVer = QueryExec.getItemCountInCtgCtrVer(austinContext, austinContext.getCompanyId(), iCatalog.getId(), iCategoryTree.getId(), genCtgVerVersion.getId(), genCtgVerVersion.getId());
        // Cell [0][0] holds the count as text, and new Integer parses it, so a table of [["42"]]
        // yields 42; a cell that is not numeric throws NumberFormatException.
        return new Integer(itemCountInCtgCtrVer[0][0]);
    }
}
