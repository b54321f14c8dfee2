/*
 * Script operation that sets whether a catalog is ordered, saves it, and reports success as a
 * Boolean. _invoke evaluates the catalog and flag operations, and a null for either returns FALSE
 * with no change. Otherwise it sets the flag and writes the catalog with toDB(2). It returns TRUE,
 * or FALSE if either step throws the interpreter's exception.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetOrderedOperation extends COperation{
     
    protected IOperation m_iopParent = null;
    protected IOperation m_iopBOrder = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopParent = ((IOperation)alArgs.get(counter++));
    	m_iopBOrder = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     ICatalog parentGEN72 = (m_iopParent != null) ? (ICatalog)m_iopParent.invoke(hmVariables) : null;
     
     Boolean orderedGEN73 = (m_iopBOrder != null) ? (Boolean) m_iopBOrder.invoke(hmVariables) : null;
     
     if((null == orderedGEN73) || (null == parentGEN72)){
       return Boolean.FALSE;
     }else{
     
       try{
       
         parentGEN72.setOrdered(orderedGEN73);
       
         parentGEN72.toDB(2);
       }catch (AustinException e){
       
         return Boolean.FALSE;
       }
       
       return Boolean.TRUE;
     }
    }

    
   
}
