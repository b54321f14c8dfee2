package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Returns the names of all steps used in the workflow
 * 
 * <p>
 * @param	  IWorkflow	m_iopWfl - workflow object
 * @return	  HashMap
 * @exception AustinException 
 */
public class GenGetWflStepPathsOperation extends COperation
{
    /**
     * Operand that yields the workflow.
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
     * This operation returns the step paths of the workflow.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        // get the austin context
        AustinContext austinCtx = (AustinContext)getVariable(args,ScriptContextEnum.CTX_ENUM.db);
        
        // get the workflow object
        IWorkflow   wfl = (IWorkflow)(m_iopWfl!=null?m_iopWfl.invoke(args):null);
        // The step path array is turned into a HashMap for scripts; a null workflow throws
        // NullPointerException.
        return  (Object)(
                    ScriptUtils.buildHashMapFromArray(
                        wfl.getStepPaths()));
    }

}
