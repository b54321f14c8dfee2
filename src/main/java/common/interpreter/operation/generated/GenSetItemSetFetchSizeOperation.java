/*
 * Script operation that sets the fetch size of an item set. _init keeps the item set and size
 * operations by position, and _invoke evaluates both against the variable map, applies the size
 * and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItemSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetItemSetFetchSizeOperation extends COperation{
     
    protected IOperation m_iopItemSet = null;
    protected IOperation m_iopI = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopItemSet = ((IOperation)alArgs.get(counter++));
    	m_iopI = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     IItemSet itemSetGEN2 = (m_iopItemSet != null) ? (IItemSet)m_iopItemSet.invoke(hmVariables) : null;
     
     // The size must evaluate to an Integer, because any other Number type fails this cast.
     Integer fetchSizeDOMINANTGEN3 = (m_iopI != null) ? (Integer)m_iopI.invoke(hmVariables) : null;
     
     itemSetGEN2.setFetchSize(fetchSizeDOMINANTGEN3);
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
