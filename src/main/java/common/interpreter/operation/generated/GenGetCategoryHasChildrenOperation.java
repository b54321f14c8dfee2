/*
 * Script operation that reports whether a category has children. It evaluates the category operand
 * in the current scope and returns the answer as a Boolean.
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

public class GenGetCategoryHasChildrenOperation extends COperation {
    protected IOperation m_iopCategory = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        // The category must be the first argument, and the list needs at least one entry.
        this.m_iopCategory = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        AustinContext austinContext = (AustinContext) getVariable(hashMap, ScriptContextEnum.CTX_ENUM.db);
        ICategory iCategory;
        if (this.m_iopCategory != null) {
            iCategory = (ICategory) this.m_iopCategory.invoke(hashMap);
        } else {
            iCategory = null;
        }
        // The primitive boolean is boxed into a Boolean because _invoke hands an Object back to
        // the interpreter.
        return new Boolean(iCategory.hasChildren());
    }
}
