package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getContainerType
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetContainerTypeOperation extends COperation
{
    protected IOperation    m_iopContainer  = null;

    public GenGetContainerTypeOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Param 0 is required; the operation has no other input.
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
		IContainer container = null;

		{
			//get input params
				if(m_iopContainer != null)  container = (IContainer) m_iopContainer.invoke(varMap);
		}
		
        // Returns the db code of the container type enum, not the enum itself; a null container
        // throws NullPointerException.
        return container.getContainerType().db;
    }

}
