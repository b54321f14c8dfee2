/*
 * Script operation that saves a selection by calling its toDB with no arguments. The operand must
 * yield a non-null selection, and the result is always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenSaveSelectionOperation extends COperation {



    protected IOperation m_iopSelection = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopSelection =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    com.ibm.ccd.content.interfaces.ISelection sl = ((com.ibm.ccd.content.interfaces.ISelection)((m_iopSelection == null) ? null : m_iopSelection.invoke(hmScriptVars)));

    sl.toDB();


    return oResult;
    }

}
