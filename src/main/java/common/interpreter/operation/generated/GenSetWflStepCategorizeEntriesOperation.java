/*
 * Script operation that sets the recategorize flag of a workflow step. Its step operand at index 0
 * and Boolean operand at index 1 are evaluated against the same info map before the setter runs,
 * and the result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflStepCategorizeEntriesOperation extends COperation
{
    protected IOperation m_iopWflStep = null;
    protected IOperation m_iopBFlag = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopWflStep = (IOperation) pParamList.get(0);
        m_iopBFlag = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        //
        //  Get all of the params.
        //
        IWorkflowStep paramWflStep = (m_iopWflStep != null) ? (IWorkflowStep) m_iopWflStep.invoke(pInfo) : null;
        // The step operand must yield a non-null step; an absent flag operand leaves this Boolean
        // null.
        Boolean paramBFlag = (m_iopBFlag != null) ? (Boolean) m_iopBFlag.invoke(pInfo) : null;

        //
        //  Call method.
        //
        paramWflStep.setRecategorizeFlag(paramBFlag);

        return null;
    }

}
