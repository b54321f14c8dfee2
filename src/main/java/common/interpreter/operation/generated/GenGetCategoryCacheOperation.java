/*
 * Script operation that returns a category cache from a category tree. It evaluates three operands
 * (the tree, a size, and a flag for getting all categories) and passes the size and flag to
 * getCategoryCache as boxed objects, without defaults.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryCacheOperation extends COperation {
    protected IOperation m_iopCtr = null;
    protected IOperation m_iopSize = null;
    protected IOperation m_iopGet_all_categories = null;

    /**
     * All three entries are read without size checks, so the argument list needs at least three
     * entries, in the order tree, size, flag.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCtr = (IOperation) arrayList.get(0);
        this.m_iopSize = (IOperation) arrayList.get(1);
        this.m_iopGet_all_categories = (IOperation) arrayList.get(2);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        ICategoryTree iCategoryTree;
        if (this.m_iopCtr != null) {
            iCategoryTree = (ICategoryTree) this.m_iopCtr.invoke(hashMap);
        } else {
            iCategoryTree = null;
        }
        Integer num;
        if (this.m_iopSize != null) {
            num = (Integer) this.m_iopSize.invoke(hashMap);
        } else {
            num = null;
        }
        Boolean bool;
        if (this.m_iopGet_all_categories != null) {
            bool = (Boolean) this.m_iopGet_all_categories.invoke(hashMap);
        } else {
            bool = null;
        }
        // A missing size or flag operand reaches getCategoryCache as null, because nothing here
        // replaces it with a default.
        return iCategoryTree.getCategoryCache(num, bool);
    }
}
