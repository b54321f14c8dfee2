package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Returns the timeout duration specified for the step
 * 
 * <p>
 * @param	  IWorkflowStep	m_iopWflStep - step object
 * @return	  Integer
 * @exception AustinException 
 */
public class GenGetWflStepTimeoutDurationOperation extends COperation
{
    /**
     * Operand that yields the workflow step.
     */
    protected IOperation m_iopWflStep   = null;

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
     * This operation returns the deadline duration of the step in seconds.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the step object
        IWorkflowStep   step = (IWorkflowStep)(m_iopWflStep!=null?
                                m_iopWflStep.invoke(args):null);
        // The duration is divided by 1000 to give whole seconds, with the remainder dropped: 90500
        // becomes 90. The cast to int can overflow for very long durations.
        return (Object)
                (new Integer((int)(step.getDeadline().getDuration()/1000L)));
    }

}
