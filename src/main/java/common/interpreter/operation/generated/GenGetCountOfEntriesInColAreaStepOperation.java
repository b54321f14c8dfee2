package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCountOfEntriesInColAreaStep
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCountOfEntriesInColAreaStepOperation extends COperation
{
    protected IOperation    m_iopColArea  = null;
    protected IOperation    m_iopStepPath = null; 
    
    public GenGetCountOfEntriesInColAreaStepOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Both the area and the step path params are required at init.
        m_iopColArea                    = (IOperation)params.get(0);
        m_iopStepPath                   = (IOperation)params.get(1);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
    	ICollaborationArea colArea =null;
		String stepPath = null;
		
		{
			
			
			//get input params
			if(m_iopColArea != null)  colArea = (ICollaborationArea) m_iopColArea.invoke(varMap);
			if(m_iopStepPath != null)  stepPath = (String) m_iopStepPath.invoke(varMap);
		}
        
		// Only AustinException is caught; a null colArea still throws NullPointerException out of
		// this block.
		try
        {
            // The step is resolved by text path within the area's workflow id, so the path must
            // name a step of that workflow.
            IStepAtPath step = StepAtPath.getByTextPath(context, colArea.getWorkflow().getId(), stepPath);
            // An unknown path yields 0 entries, while a failed lookup yields -1, letting scripts
            // tell the two apart.
            if(step==null) return new Integer(0);
            return (new Integer(colArea.getStepEntriesCount(step)));
        } catch (AustinException ae)
        {
            // Lookup failed, return -1
            return (new Integer(-1));
        }
    }

}
