/*
 * Evaluates a lookup table and a map of values, and returns what the table's getKeysUsingValues
 * reports for those values.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetKeysFromValuesOperation extends COperation {
    protected IOperation m_iopLkp = null;
    protected IOperation m_iopValues = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopLkp = (IOperation)iopList.get(0);
        // Both arguments are required: the lookup table at index 0 and the values map at index 1.
        this.m_iopValues = (IOperation)iopList.get(1);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        ILookupTable lkp = null;
        if (m_iopLkp != null) lkp = (ILookupTable)m_iopLkp.invoke(map);
        HashMap values = null;
        if (m_iopValues != null) values = (HashMap)m_iopValues.invoke(map);
        // The values map is passed as is, and the table's result is returned without conversion to
        // a script hash map.
        return (lkp.getKeysUsingValues(values));
    }
}
