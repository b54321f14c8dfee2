/*
 * Runs an aggregate update of items for a catalog from inside a script. The four argument
 * operations yield the catalog, the selection, a script path and a parameters path. Their values,
 * together with the effective company and the user from the script context, are packed into a
 * string-keyed map and handed to AggregateUpdateItems.execute. The call is bracketed by begin and
 * end entries in the context's performance log under the same label, and the result is returned
 * boxed as a Boolean.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.AggregateUpdateItems;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Executes an update of item data for the specified catalog.
 * 
 * @see AustinContext
 * 
 */
public class AggregateUpdateOperation extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68."
            + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/AggregateUpdateOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopCtgObj = null;
    IOperation m_iopSelObj = null;
    IOperation m_iopScriptPath = null;
    IOperation m_iopParamsPath = null;

    /**
     * Arguments are positional and all four are required; with fewer than four, get throws
     * IndexOutOfBoundsException.
     */
    protected void _init(ArrayList alArgs)
        throws AustinException
    {
        m_iopCtgObj = (IOperation) alArgs.get(0);
        m_iopSelObj = (IOperation) alArgs.get(1);
        m_iopScriptPath = (IOperation) alArgs.get(2);
        m_iopParamsPath = (IOperation) alArgs.get(3);
    }

    protected Object _invoke(HashMap hmParameters)
        throws AustinException
    {
        boolean bRes = false;
        AustinContext ctx =
                (AustinContext)COperation.getVariable(hmParameters,
                        ScriptContextEnum.CTX_ENUM.db);
        ctx.getPerfLog().begin("Script::run::AggregateUpdateOperation");
        
        ICatalog oCtg = (ICatalog) m_iopCtgObj.invoke(hmParameters);
        ISelection oSel = (ISelection) m_iopSelObj.invoke(hmParameters);
        String strScriptPath = (String) m_iopScriptPath.invoke(hmParameters);
        String strParamsPath = (String) m_iopParamsPath.invoke(hmParameters);

        // Ids are stored as decimal strings, so a catalog id of 42 becomes "42". bUseTransaction
        // is stored as a Boolean object, so the map's values are not all strings.
        HashMap hmSVParameters = new HashMap(6);
        hmSVParameters.put("eff_comp_id",
                String.valueOf(ctx.getSecurityContext().getEffCmpId()));
        hmSVParameters.put("catalog_id", String.valueOf(oCtg.getId()));
        hmSVParameters.put("sel_id", String.valueOf(oSel.getId()));
        hmSVParameters.put("scriptPath", strScriptPath);
        hmSVParameters.put("params_path", strParamsPath);
        hmSVParameters.put("user_id", String.valueOf(ctx.getSecurityContext()
                .getUserId()));

        // Disable using transaction.
        hmSVParameters.put("bUseTransaction", Boolean.FALSE);

        AggregateUpdateItems oAUI = new AggregateUpdateItems();
        {
            bRes = oAUI.execute(ctx, hmSVParameters);
        }
        ctx.getPerfLog().end("Script::run::AggregateUpdateOperation");
        return new Boolean(bRes);
    }

}
