/*
 * Script operation that looks up an access control group by name and returns the record that
 * GenSecObgObjectGroupTable.getByName yields. The name comes from the single argument. The
 * database context from the variable map supplies both the lookup context and the company id.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAccessControlGroupByNameOperation
    extends common.interpreter.operation.COperation
{

    /**
     * No-arg constructor.
     */
    public GenGetAccessControlGroupByNameOperation()
    {
        super();
    }



    protected IOperation m_iopSACGName   = null;

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopSACGName = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        // The name is null when no argument operation was parsed, and that null is passed to the
        // lookup unchanged.
        java.lang.String asACG = (m_iopSACGName != null ? (java.lang.String) m_iopSACGName.invoke(mpVariables) : null);

        // The lookup is scoped by the security context's effective company id, not by anything the
        // script passes.
        return common.gendb.GenSecObgObjectGroupTable.getByName(clctx, asACG, clctx.getSecurityContext().getEffCmpId());
    }

}
