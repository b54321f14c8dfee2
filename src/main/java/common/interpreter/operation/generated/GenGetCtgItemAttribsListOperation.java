package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgItemAttribsList
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAttribsListOperation extends COperation
{
    protected IOperation    m_iopItem = null;

    public GenGetCtgItemAttribsListOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Param 0 is required and must evaluate to an IItem.
        m_iopItem                    = (IOperation)params.get(0);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
                                
		IItem item = null;
		
		{
			
			
			//get input params
			if(m_iopItem != null)  item = (IItem) m_iopItem.invoke(varMap);
		}
        
		// Attribute paths come back in their ordered form as a script map; a null item throws
		// NullPointerException.
		return ScriptUtils.buildHashMapFromArray(item.getOrderedAttributePathList()) ;

    }
}
