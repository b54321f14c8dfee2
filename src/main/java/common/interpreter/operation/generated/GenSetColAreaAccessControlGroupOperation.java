/*
 * Sets the access control group of a collaboration area by name and returns null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetColAreaAccessControlGroupOperation extends COperation {

    protected IOperation m_iopColArea = null;
    protected IOperation m_iopAcgName = null;

    public GenSetColAreaAccessControlGroupOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopColArea = (IOperation) listParameters.get(0);
        m_iopAcgName = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        com.ibm.ccd.workflow.interfaces.ICollaborationArea area = (com.ibm.ccd.workflow.interfaces.ICollaborationArea) (m_iopColArea != null ? m_iopColArea.invoke(hmVariables) : null);
        String acgName = (String) (m_iopAcgName != null ? m_iopAcgName.invoke(hmVariables) : null);

        // The name goes straight to setACG; unlike the catalog operation, no group lookup or
        // existence check happens here.
        area.setACG(acgName);
        return null;
    }

}
