/*
 * Script operation that assigns a workflow to an object group named by a string. It looks the
 * group up by that name together with the context's company id, sets the workflow's object group
 * id from the result, and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflAccessControlGroupOperation extends COperation
{
    protected IOperation m_iopWfl = null;
    protected IOperation m_iopSAcg = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopWfl = (IOperation) pParamList.get(0);
        m_iopSAcg = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(pInfo, ScriptContextEnum.CTX_ENUM.db);

        //
        //  Get all of the params.
        //
        IWorkflow paramWfl = (m_iopWfl != null) ? (IWorkflow) m_iopWfl.invoke(pInfo) : null;
        String paramSAcg = (m_iopSAcg != null) ? (String) m_iopSAcg.invoke(pInfo) : null;

        //
        //  Call method. Falls back to the default object group when the name is unknown.
        //
        try {
            // Any exception from the lookup or the setter is dropped here, including one from a
            // null workflow operand, so when the lookup fails the workflow's group stays unchanged
            // and the operation still returns null.
            GenSecObgObjectGroup objGrp = GenSecObgObjectGroupTable.getByName(ctx, paramSAcg, ctx.getCompanyId());
            paramWfl.setObjectGroupId(objGrp == null ? ctx.getSecurityContext().getDefaultObjectGroupId() : objGrp.getId());
        } catch (Exception ex1)
        {}

        return null;
    }

}
