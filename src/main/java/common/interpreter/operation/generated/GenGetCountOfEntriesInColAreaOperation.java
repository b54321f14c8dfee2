package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCountOfEntriesInColArea
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCountOfEntriesInColAreaOperation extends COperation
{
    protected IOperation    m_iopColArea  = null;

    public GenGetCountOfEntriesInColAreaOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Param 0 is required and must evaluate to an ICollaborationArea when invoked.
        m_iopColArea                    = (IOperation)params.get(0);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	// Context is read here but this count needs nothing from it.
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
    	ICollaborationArea colArea =null;
		
		{
			
			
			//get input params
			if(m_iopColArea != null)  colArea = (ICollaborationArea) m_iopColArea.invoke(varMap);
		}
        
		// Counts every entry in the area across all steps; a missing area operand makes colArea
		// null and this throws.
		return new Integer(colArea.getAllEntriesCount());
    }

}
