/*
 * Script operation that returns the names of all workflow definitions for the context's company.
 * It loads the definitions with GenWflWfdWorkflowDefTable.getByCompany, copies each name into an
 * array and converts that array with buildHashMapFromArray.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfdWorkflowDefTable;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAllWflNamesOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAllWflNamesOperation()
    {
        super();
    }



    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);

        GenWflWfdWorkflowDef[] allWfl = GenWflWfdWorkflowDefTable.getByCompany(ctx, ctx.getCompanyId());

        // A null result is treated as zero workflows, so the name array has length zero and the
        // loop is skipped.
        if (null == allWfl)
            allWfl = new GenWflWfdWorkflowDef[0];

        String allWflNames[] = new String[allWfl.length];
        // Each name keeps the index of its definition, so the order getByCompany returned is
        // preserved.
        for (int i = 0; i < allWfl.length; i++)
        {
            GenWflWfdWorkflowDef wfl = allWfl[i];
            allWflNames[i] = wfl.getName();
        }

        return common.interpreter.util.ScriptUtils.buildHashMapFromArray(allWflNames);
    }

}
