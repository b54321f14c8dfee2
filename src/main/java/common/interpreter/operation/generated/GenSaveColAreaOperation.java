/*
 * Script operation that saves a collaboration area by calling its toDB with 2. The operand must
 * yield a non-null area, and the result is always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSaveColAreaOperation extends COperation {



    protected IOperation m_iopColArea = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopColArea =((IOperation)iopList.get(0));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    com.ibm.ccd.workflow.interfaces.ICollaborationArea ca = ((com.ibm.ccd.workflow.interfaces.ICollaborationArea)((m_iopColArea == null) ? null : m_iopColArea.invoke(hmScriptVars)));

    ca.toDB(2);


    return oResult;
    }

}
