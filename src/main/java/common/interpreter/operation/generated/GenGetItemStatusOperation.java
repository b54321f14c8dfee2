/*
 * Evaluates its argument to an item and returns whatever that item's getStatus reports.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetItemStatusOperation extends COperation {
    protected IOperation m_iopItem = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopItem = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        IItem item = null;
        if (m_iopItem != null) item = (IItem)m_iopItem.invoke(map);
        // The status object is returned exactly as the item provides it, with no conversion.
        return (item.getStatus());
    }
}
