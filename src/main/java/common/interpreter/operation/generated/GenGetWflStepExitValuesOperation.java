package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Returns all the exit values defined for the step
 * 
 * <p>
 * @param	  IWorkflowStep	m_iopWflStep - step object
 * @return	  HashMap
 * @exception AustinException 
 */
public class GenGetWflStepExitValuesOperation extends COperation
{
    /**
     * Operand that yields the workflow step.
     */
    protected IOperation m_iopWflStep = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Only the first argument is read; an empty list throws here.
        m_iopWflStep = (IOperation)args.get(0);
    }
    
    /**
     * This operation returns the exit values of the step.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the step object
        IWorkflowStep   step = (IWorkflowStep)(m_iopWflStep!=null?
                                m_iopWflStep.invoke(args):null);
        // The set of exit values is turned into a HashMap because scripts work with maps; a null
        // step throws.
        return (Object)(
                ScriptUtils.buildHashMapFromSet(
                step.getExitValues()));
    }

}
