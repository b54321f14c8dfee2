/*
 * Script operation that returns the organizations of a category as a script map built by
 * ScriptUtils.buildHashMapFromArray. It reads nothing from the script scope itself; only the
 * category operand is evaluated.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCategoryOrganizationsOperation extends COperation {
    protected IOperation m_iopCategory = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopCategory = (IOperation) arrayList.get(0);
    }

    protected Object _invoke(HashMap hashMap) throws AustinException {
        ICategory iCategory;
        if (this.m_iopCategory != null) {
            iCategory = (ICategory) this.m_iopCategory.invoke(hashMap);
        } else {
            iCategory = null;
        }
        // The organizations are passed through the same ScriptUtils conversion that the levels
        // operation uses, so scripts index both kinds of result the same way.
        return ScriptUtils.buildHashMapFromArray(iCategory.getOrganizations());
    }
}
