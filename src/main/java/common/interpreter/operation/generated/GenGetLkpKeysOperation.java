/*
 * Evaluates its argument to a lookup table and returns the table's keys as a script hash map built
 * by ScriptUtils.buildHashMapFromArray.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetLkpKeysOperation extends COperation {
    protected IOperation m_iopLkp = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopLkp = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        ILookupTable lkp = null;
        if (m_iopLkp != null) lkp = (ILookupTable)m_iopLkp.invoke(map);
        // The order of entries in the map follows the order in which getKeys returns the keys.
        return (ScriptUtils.buildHashMapFromArray(lkp.getKeys()));
    }
}
