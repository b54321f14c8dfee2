package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getContainerId
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetContainerIdOperation extends COperation
{
    protected IOperation    m_iopContainer  = null;

    public GenGetContainerIdOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Param 0 must be present; an empty list makes get(0) throw IndexOutOfBoundsException
        // before any script runs.
        m_iopContainer = (IOperation)params.get(0);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	// Fetched from the script context but not read further in this operation.
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
		IUnique container = null;

		{
			//get input params
				if(m_iopContainer != null)  container = (IContainer) m_iopContainer.invoke(varMap);
		}
		
        // The id comes back boxed as an Integer; if no container operand was set, container stays
        // null and this call throws NullPointerException.
        return new Integer(container.getId());
    }

}
