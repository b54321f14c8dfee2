package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgItemAttrib
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAttribOperation extends COperation
{
    protected IOperation    m_iopItem   		= null;
    protected IOperation    m_iopSItemAttribPath = null;
    
    public GenGetCtgItemAttribOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        m_iopItem                = (IOperation)params.get(0);
        m_iopSItemAttribPath     = (IOperation)params.get(1);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
                                
		IEntry item = null;
		String sItemAttribPath = null;
		
		{
			//get input params
			if(m_iopItem != null)  item = (IItem) m_iopItem.invoke(varMap);
			// The path may be null; it is passed to the item lookup as is.
			if(m_iopSItemAttribPath != null)  sItemAttribPath = (String) m_iopSItemAttribPath.invoke(varMap);
		}
        
		// A missing item returns null instead of throwing.
		if (null == item) return null;

		AttrValue av = item.getAttributeValueUsingPath(sItemAttribPath);
        // A path with no value yields null.
        return ((av == null)? null: av.getValue());
    }

}
