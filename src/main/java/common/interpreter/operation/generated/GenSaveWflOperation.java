/*
 * Evaluates its single parameter to a workflow, writes that workflow out through toDB with the
 * argument 2, and returns the call's boolean outcome wrapped in a Boolean.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSaveWflOperation extends COperation {

    protected IOperation m_iopWfl = null;

    public GenSaveWflOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        // The parameter operation is only stored here; it is evaluated against the variable map
        // each time _invoke runs.
        m_iopWfl = (IOperation) listParameters.get(0);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        com.ibm.ccd.workflow.interfaces.IWorkflow wfl = (com.ibm.ccd.workflow.interfaces.IWorkflow) (m_iopWfl != null ? m_iopWfl.invoke(hmVariables) : null);
        boolean rVal = wfl.toDB(2);
        return new Boolean(rVal);
    }

}
