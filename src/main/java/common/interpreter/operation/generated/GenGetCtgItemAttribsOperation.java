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
 * This Class Represents an Generated Control of Type getCtgItemAttribs
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAttribsOperation extends COperation
{
    protected IOperation    m_iopItem  = null;

    public GenGetCtgItemAttribsOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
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
                                
		IEntry item = null;
		
		{
			
			
			//get input params
			if(m_iopItem != null)  item = (IItem) m_iopItem.invoke(varMap);
		}
        
		// Maps each attribute path to its value.
		HashMap result = new HashMap();
        ArrayList attrNameList = item.getOrderedAttributePathList();
        for(int i=0; i<attrNameList.size(); i++) {
            String attrPath = (String)attrNameList.get(i);
            // Only the first value is kept for multi-valued paths; paths with no values are left
            // out of the map.
            ArrayList attrValues = item.getAttributeValuesUsingPath(attrPath);
            if(null != attrValues && attrValues.size() >0) {
                result.put(attrPath, ((AttrValue)attrValues.get(0)).getValue());
            }
        }
        return result;     	
    }
}
