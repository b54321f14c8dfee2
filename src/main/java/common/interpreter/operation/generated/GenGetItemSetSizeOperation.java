/*
 * Evaluates its argument to an item set and returns the number of elements it reports, boxed as an
 * Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetItemSetSizeOperation extends COperation {
    protected IOperation m_iopItemSet = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopItemSet = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        ITrigoObjectSet set = null;
        // The value is cast to IItemSet but held through the wider ITrigoObjectSet type, since
        // only getSize is needed.
        if (m_iopItemSet != null) set = (IItemSet)m_iopItemSet.invoke(map);
        // getSize's int result is boxed for the interpreter, so an empty set yields Integer 0.
        return new Integer(set.getSize());
    }
}
