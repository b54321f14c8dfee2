package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Get a workflow object by its name.
 * 
 * <p>
 * @param	  String	m_iopWflName - workflow name
 * @return	  IWorkflow
 * @exception AustinException 
 */
public class GenGetWflByNameOperation extends COperation
{
    /**
     * Operand that yields the workflow name.
     */
    protected IOperation m_iopWflName   = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Only the first argument is read; an empty list throws here.
        m_iopWflName = (IOperation)args.get(0);
    }
    
    /**
     * This operation returns the workflow with the given name.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        // get the austin context
        AustinContext austinCtx = (AustinContext)getVariable(args,ScriptContextEnum.CTX_ENUM.db);
        // If the operand is missing, a null name is passed on to the workflow manager.
        String wflName = (String)(m_iopWflName!=null?m_iopWflName.invoke(args):null);
        
        // A null context from the script variables throws NullPointerException here.
        return (Object)austinCtx.getWorkflowMgr().getWorkflowByName(wflName);
    }

}
