/*
 * Script operation that sets the description of a workflow step. Its step operand at index 0 and
 * description operand at index 1 are evaluated against the same info map, the setter is called,
 * and the result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflStepDescOperation extends COperation
{
    protected IOperation m_iopWflStep = null;
    protected IOperation m_iopStepDesc = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopWflStep = (IOperation) pParamList.get(0);
        m_iopStepDesc = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        //
        //  Get all of the params.
        //
        IWorkflowStep paramWflStep = (m_iopWflStep != null) ? (IWorkflowStep) m_iopWflStep.invoke(pInfo) : null;
        // The step operand must yield a non-null step; the description is set as given, null
        // included.
        String paramStepDesc = (m_iopStepDesc != null) ? (String) m_iopStepDesc.invoke(pInfo) : null;

        //
        //  Call method.
        //
        paramWflStep.setDesc(paramStepDesc);

        return null;
    }

}
