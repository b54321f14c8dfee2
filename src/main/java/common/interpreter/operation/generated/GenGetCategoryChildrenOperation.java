/*
 * Script operation that lists a category's children as a script map. Only the category operand is
 * required. The two flag operands default to false, and the catalog operand falls back to the
 * catalog bound in the script scope under CTG_ENUM.db. When getChildren returns null, the script
 * gets null rather than a converted map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryChildrenOperation extends COperation {
    protected IOperation m_iopCategory = null;
    protected IOperation m_iopB = null;
    protected IOperation m_iopCatalog = null;
    protected IOperation m_iopC = null;

    /**
     * Argument positions are category, first flag, catalog, second flag, and trailing entries may
     * be left out. A two-entry list, for example, sets only the category and the first flag.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCategory = (IOperation) arrayList.get(0);
        if (arrayList.size() > 1) {
            this.m_iopB = (IOperation) arrayList.get(1);
        }
        if (arrayList.size() > 2) {
            this.m_iopCatalog = (IOperation) arrayList.get(2);
        }
        if (arrayList.size() > 3) {
            this.m_iopC = (IOperation) arrayList.get(3);
        }
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        ICatalog iCatalog;
        ICategory iCategory;
        Boolean bool;
        Boolean bool2;
        // The catalog from the scope becomes the default when the catalog operand is absent or
        // evaluates to null.
        ICatalog scopeCatalog = (ICatalog) getVariable(hashMap, ScriptContextEnum.CTG_ENUM.db);
        if (this.m_iopCategory != null) {
            iCategory = (ICategory) this.m_iopCategory.invoke(hashMap);
        } else {
            iCategory = null;
        }
        if (this.m_iopB != null) {
            bool = (Boolean) this.m_iopB.invoke(hashMap);
        } else {
            bool = null;
        }
        if (this.m_iopCatalog != null) {
            iCatalog = (ICatalog) this.m_iopCatalog.invoke(hashMap);
        } else {
            iCatalog = null;
        }
        if (this.m_iopC != null) {
            bool2 = (Boolean) this.m_iopC.invoke(hashMap);
        } else {
            bool2 = null;
        }
        if (null == iCatalog) {
            iCatalog = scopeCatalog;
        }
        // Null flags become false here, so scripts may leave out both flags.
        ArrayList children = iCategory.getChildren(null == bool ? false : bool.booleanValue(), iCatalog, null == bool2 ? false : bool2.booleanValue());
        // A null child list goes back to the script as null and is never converted.
        if (null == children) {
            return null;
        }
        return ScriptUtils.buildHashMapFromCollection(children);
    }
}
