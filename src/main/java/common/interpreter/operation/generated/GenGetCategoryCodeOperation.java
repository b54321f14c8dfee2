/*
 * Script operation that evaluates one operand to a category and returns that category's code. The
 * AustinContext is read from the scope, but the result depends only on the category operand.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryCodeOperation extends COperation {
    protected IOperation m_iopCat = null;

    /**
     * Only the first argument is read; any further entries are ignored.
     */
    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCat = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        ICategory iCategory;
        if (this.m_iopCat != null) {
            iCategory = (ICategory) this.m_iopCat.invoke(hashMap);
        } else {
            iCategory = null;
        }
        // The value from getCode is returned to the script as it is, with no conversion.
        return iCategory.getCode();
    }
}
