package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Returns the workflow step object specified by step name
 * 
 * <p>
 * @param	  IWorkflow  m_iopWfl - workflow object
 * @return	  IWorkflowStep
 * @exception AustinException 
 */
public class GenGetWflStepByNameOperation extends COperation
{
    /**
     * Operand that yields the workflow to search.
     */
    protected IOperation m_iopWfl   = null;
    /**
     * Operand that yields the step name to look up.
     */
    protected IOperation m_iopStepName = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Arguments are positional: the workflow comes first, then the step name.
        m_iopWfl = (IOperation)args.get(0);
        // Two arguments are required; a list with fewer than two throws here.
        m_iopStepName = (IOperation)args.get(1);
    }
    
    /**
     * This operation returns the workflow step with the given name.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the workflow object
        IWorkflow   wfl = (IWorkflow)(m_iopWfl!=null?m_iopWfl.invoke(args):null);
        // The workflow is evaluated before the name. A missing name operand passes null to
        // getStep, and a null workflow throws.
        return (Object)(wfl.getStep((String)(m_iopStepName!=null?
                                m_iopStepName.invoke(args):null)));
    }

}
