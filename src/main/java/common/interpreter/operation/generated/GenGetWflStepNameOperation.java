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
 * Returns the name of the step
 * 
 * <p>
 * @param	  IWorkflowStep	m_iopWflStep - step object
 * @return	  String
 * @exception AustinException 
 */
public class GenGetWflStepNameOperation extends COperation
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
     * This operation returns the name of the step.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        
        // get the step object
        IWorkflowStep   step = (IWorkflowStep)(m_iopWflStep!=null?
                                m_iopWflStep.invoke(args):null);
        // A missing operand or a null step throws NullPointerException here.
        return (Object)(step.getName());
    }

}
