/*
 * Script operation that renames a selection. _init keeps the selection and name operations in
 * argument order. _invoke evaluates both against the script variable map, passes the name to the
 * selection and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISelection;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetSelectionNameOperation extends COperation{
     
    protected IOperation m_iopSelection = null;
    protected IOperation m_iopName = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSelection = ((IOperation)alArgs.get(counter++));
    	m_iopName = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     ISelection selectionGEN581a = (m_iopSelection != null) ? (ISelection)m_iopSelection.invoke(hmVariables) : null;
     
     // A missing name operation passes a null name to the selection. The name is not checked or
     // trimmed before it is set.
     String nameGEN581b = (m_iopName != null) ? (String) m_iopName.invoke(hmVariables) : null;
     
     selectionGEN581a.setName(nameGEN581b);
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
