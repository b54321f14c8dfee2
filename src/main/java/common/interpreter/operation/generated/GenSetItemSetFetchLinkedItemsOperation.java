/*
 * Script operation that sets whether an item set also fetches linked items. _init keeps the two
 * argument operations in order, and _invoke evaluates them against the variable map. It then
 * passes the Boolean to the item set and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItemSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetItemSetFetchLinkedItemsOperation extends COperation{
     
    protected IOperation m_iopItemSet = null;
    protected IOperation m_iopB = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopItemSet = ((IOperation)alArgs.get(counter++));
    	m_iopB = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     IItemSet itemSetGEN6 = (m_iopItemSet != null) ? (IItemSet)m_iopItemSet.invoke(hmVariables) : null;
     
     // An unset flag operation yields a null Boolean, which is passed on unchanged.
     Boolean booleanDOMINANTGEN7 = (m_iopB != null) ? (Boolean)m_iopB.invoke(hmVariables) : null;
     
     itemSetGEN6.setFetchLinkedItems(booleanDOMINANTGEN7);
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
