/*
 * Stores the Boolean from its single parameter in the script variable map under the
 * bypass-approval workflow key and returns null.
 */
package common.interpreter.operation.generated;

import common.enum_.gen.ScriptContextEnum;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetBypassApprovalOperation extends COperation {

    protected IOperation m_iopBypassApproval = null;

    public GenSetBypassApprovalOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopBypassApproval = (IOperation) listParameters.get(0);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        Boolean bypassApproval = (Boolean) (m_iopBypassApproval != null ? m_iopBypassApproval.invoke(hmVariables) : null);
        // This operation changes no object; its only effect is this entry in hmVariables, written
        // even when the parameter yields null.
        setVariable(hmVariables, ScriptContextEnum.BYPASS_APPROVAL_WORKFLOW_ENUM.db, bypassApproval);
        return null;
    }

}
