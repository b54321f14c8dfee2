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

/**
 * <p>
 * 
 * Get the ACG's Name for the Workflow
 * 
 * <p>
 * @param	  IWorkflow	m_iopWfl - workflow object
 * @return	  String
 * @exception AustinException 
 */
public class GenGetWflAccessControlGroupOperation extends COperation
{
    /**
     * Operand that yields the workflow; it is evaluated again on every call.
     */
    protected IOperation m_iopWfl   = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Only the first argument is read; an empty list throws here.
        m_iopWfl = (IOperation)args.get(0);
    }
    
    /**
     * This operation returns the name of the workflow's access control group.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        // The empty string is the result when no group is found or the lookup throws.
        String acgName = "";
        // get the austin context
        AustinContext austinCtx = (AustinContext)getVariable(args,ScriptContextEnum.CTX_ENUM.db);
        // get the workflow object
        IWorkflow   wfl = (IWorkflow)(m_iopWfl!=null?m_iopWfl.invoke(args):null);
        // Read outside the try block, so a null workflow throws NullPointerException to the caller
        // instead of giving an empty name.
        int oid = ((IWorkflow)wfl).getObjectGroupId();
        try
        {
            // Any exception from this lookup, not just a missing group, is caught and turns into
            // an empty name.
            GenSecObgObjectGroup genObgObgObj = (GenSecObgObjectGroup)GenSecObgObjectGroupTable.getById(austinCtx,oid);
            if (null != genObgObgObj)
            {
                acgName = genObgObgObj.getName();
            }
        }
        catch(Exception ex)
        {
            // no acg, return an empty name
            acgName = "";
        }
        // The result is never null; it is either the group name or an empty string.
        return (Object)acgName;
    }

}
