/*
 * Removes the entry at an index from a work entry list: the first operand gives the list, the
 * second the index, and _invoke returns null after the removal.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenRemoveWorkEntryOperation extends COperation
{
    protected IOperation m_iopWorkList = null;
    protected IOperation m_iopIndex = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopWorkList = (IOperation)alParms.get(0);
        m_iopIndex    = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        IWorkEntryList     eWorkList = (m_iopWorkList != null) ? (IWorkEntryList) m_iopWorkList.invoke(hmVars) : null;
        // The index operand must produce an Integer; any other type raises ClassCastException at
        // this cast.
        Integer            nIndex = (m_iopIndex != null) ? (Integer) m_iopIndex.invoke(hmVars) : null;

        eWorkList.remove(nIndex);
        
        return null;
    }
}
