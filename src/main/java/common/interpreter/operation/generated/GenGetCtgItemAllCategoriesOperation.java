package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IUnique;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgItemAllCategories
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAllCategoriesOperation extends COperation
{
    protected IOperation    m_iopItem   = null;
    protected IOperation    m_iopCtr    = null;

    public GenGetCtgItemAllCategoriesOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        m_iopItem                   = (IOperation)params.get(0);
        
        // Param 1 is optional; without it, categories from all trees are returned.
        if (params.size() > 1)
            m_iopCtr                = (IOperation)params.get(1);
       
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
		IUnique ctr = null;
		
		{
			
			
			//get input params
			if(m_iopItem != null)  item = (IItem) m_iopItem.invoke(varMap);
			// The category tree operand must evaluate to an ICategoryTree; only its id is used.
			if(m_iopCtr != null)  ctr = (ICategoryTree) m_iopCtr.invoke(varMap);
		}
        
		ArrayList categories = null;
		if (ctr == null) {
			categories = item.getCategories();
		} else {
			categories = item.getCategoriesForCategoryTreeId(ctr.getId());
		}
		
        return ScriptUtils.buildHashMapFromArray(categories);
    }
}
