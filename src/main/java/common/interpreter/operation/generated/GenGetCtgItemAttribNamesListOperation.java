package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgItemAttribNamesList
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAttribNamesListOperation extends COperation
{
    protected IOperation    m_iopItem = null;
    protected IOperation    m_iopCsa  = null;

    public GenGetCtgItemAttribNamesListOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Param 1 is optional; absent means use the item's own attribute nodes.
        m_iopItem                    = (IOperation)params.get(0);
        if (params.size() > 1) {
            m_iopCsa                 = (IOperation)params.get(1);
        }    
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
		Boolean csa = null;
		
		{
			
			
			//get input params
			if(m_iopItem != null)  item = (IItem) m_iopItem.invoke(varMap);
			if(m_iopCsa != null)  csa = (Boolean)m_iopCsa.invoke(varMap);
		}
        
		ArrayList elementOrderedNodeList = null;
        // A null or true flag lists the item's attribute nodes; false lists the nodes of the
        // container spec instead.
        if(null == csa || csa) {
            elementOrderedNodeList = item.getOrderedAttributeNodeList();
        } else {
             elementOrderedNodeList = item.getContainer().getSpec().getOrderedAttributeNodeList();
        }
        
        // Names keep the order of the node list.
        String[] names = new String[elementOrderedNodeList.size()];
        for(int i=0; i<names.length; i++) {
            names[i]= ((INode)elementOrderedNodeList.get(i)).getName();
        }
        return ScriptUtils.buildHashMapFromArray(names);
    }

	
}
