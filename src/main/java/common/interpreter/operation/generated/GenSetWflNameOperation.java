/*
 * Script operation that sets the name of a workflow. _init stores the workflow operand at index 0
 * and the name operand at index 1, and _invoke evaluates both with the same info map, calls the
 * setter and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflNameOperation extends COperation
{
    protected IOperation m_iopWfl = null;
    protected IOperation m_iopWflName = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopWfl = (IOperation) pParamList.get(0);
        m_iopWflName = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        //
        //  Get all of the params.
        //
        IWorkflow paramWfl = (m_iopWfl != null) ? (IWorkflow) m_iopWfl.invoke(pInfo) : null;
        // The workflow operand must yield a non-null workflow; the name is set as given, null
        // included.
        String paramWflName = (m_iopWflName != null) ? (String) m_iopWflName.invoke(pInfo) : null;

        //
        //  Call method.
        //
        paramWfl.setName(paramWflName);

        return null;
    }

}
