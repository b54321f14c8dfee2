package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Returns the users which are set specified as performers
 * 
 * <p>
 * @param	  IWorkflowStep	m_iopWflStep - step object
 * @return	  HashMap
 * @exception AustinException 
 */
public class GenGetWflStepPerformerUsersOperation extends COperation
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
     * This operation returns the names of the step's performer users.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        // get the austin context
        AustinContext austinCtx = (AustinContext)getVariable(args,ScriptContextEnum.CTX_ENUM.db);

        // get the step object
        IWorkflowStep   step = (IWorkflowStep)(m_iopWflStep!=null?
                                m_iopWflStep.invoke(args):null);

        // get the performer data
        ArrayList           performers = step.getPerformers();
        
        // single out users from the performer list
        if (performers != null)
        {
            // Only user names are collected here; other performer types are skipped.
            ArrayList           tmpArray = new ArrayList();
            // Declared outside the loop and reassigned on each pass.
            WorkflowPerformer   performer = null;
            
            // No performers gives an empty map, which is different from the null returned when the
            // list itself is null.
            for(int i=0; i<performers.size(); i++)
            {
                // Every element must be a WorkflowPerformer, or the cast throws
                // ClassCastException.
                performer = (WorkflowPerformer)(performers.get(i));
                // Compared by reference, which relies on the enum constants being single shared
                // instances.
                if (WorkflowPerformerTypeEnum.USER_ENUM == performer.getType())
                {
                    // Names are kept in list order, and a duplicate name is added again.
                    tmpArray.add(performer.getName());
                }
            }
            
            // return it as a hash map
            return ScriptUtils.buildHashMapFromArray(tmpArray);
        }
        else
            return null;
    }

}
