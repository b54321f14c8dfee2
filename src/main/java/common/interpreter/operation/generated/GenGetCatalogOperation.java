/*
 * Script operation that evaluates one operand to an item and returns that item's catalog. The
 * operand is captured once in _init and evaluated again on every _invoke, so each call sees the
 * variables of its own scope.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogOperation extends COperation {
    protected IOperation m_iopItem = null;

    protected void _init(ArrayList arrayList) throws AustinException {
        this.m_iopItem = (IOperation) arrayList.get(0);
    }

    /**
     * The scope map is handed to the operand unchanged, so any variables the operand reads resolve
     * in the caller's scope.
     */
    protected Object _invoke(HashMap hashMap) throws AustinException {
        IItem iItem;
        if (this.m_iopItem != null) {
            iItem = (IItem) this.m_iopItem.invoke(hashMap);
        } else {
            iItem = null;
        }
        return iItem.getCatalog();
    }
}
