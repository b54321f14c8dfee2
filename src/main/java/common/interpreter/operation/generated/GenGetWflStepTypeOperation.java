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
 * Returns the type of step
 * 
 * <p>
 * @param	  IWorkflowStep	m_iopWflStep - step object
 * @exception AustinException 
 */
public class GenGetWflStepTypeOperation extends COperation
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
     * This operation returns the database value of the step type.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the step object
        IWorkflowStep   step = (IWorkflowStep)(m_iopWflStep!=null?
                                m_iopWflStep.invoke(args):null);

        // Returns the enum's db field instead of the enum itself, so scripts see the stored value.
        return (Object)(step.getStepType().db);
    }

}
