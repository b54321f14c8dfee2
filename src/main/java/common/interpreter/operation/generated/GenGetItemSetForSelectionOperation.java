/*
 * Evaluates its argument to a selection and returns the item set that the selection itself
 * produces.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetItemSetForSelectionOperation extends COperation {
    protected IOperation m_iopSelection = null;
    protected void _init(ArrayList iopList) throws AustinException {
        // One argument is expected, and it must evaluate to an ISelection.
        this.m_iopSelection = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        ISelection selection = null;
        if (m_iopSelection != null) selection = (ISelection)m_iopSelection.invoke(map);
        // The false argument is passed to ISelection.getItemSet unchanged, and the set is returned
        // as is.
        return (selection.getItemSet(false));
    }
}
