/*
 * Deletes one entry from a script map: the first operand yields the HashMap, the second the key,
 * and _invoke returns null once the entry is removed.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRemoveOperation extends COperation
{
    protected IOperation m_iopHm = null;
    protected IOperation m_iopIndex = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopHm = (IOperation)alParms.get(0);
        m_iopIndex = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
    	HashMap hmTemp = (HashMap) ((m_iopHm != null) ?  ((IOperation) m_iopHm).invoke(hmVars) : null);
        Object oIndex = ((m_iopIndex != null) ?  ((IOperation) m_iopIndex).invoke(hmVars) : null);

        // The key is made a string by concatenation, so an index of 3 removes the entry "3", and a
        // null index removes the entry "null".
        hmTemp.remove("" + oIndex);
        return null;
    }
}
