/*
 * Script operation that renames a web service object. _init stores the web service and name
 * operations in argument order. _invoke evaluates both against the script variable map, sets the
 * name and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetNameOperation extends COperation{
     
    protected IOperation m_iopWbs = null;
    protected IOperation m_iopName = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopWbs = ((IOperation)alArgs.get(counter++));
    	m_iopName = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     WebService webServiceGEN7c = (m_iopWbs != null) ? (WebService)m_iopWbs.invoke(hmVariables) : null;
     
     // A missing name operation passes a null name to the web service. The value is not checked or
     // trimmed.
     String nameGEN7d = (m_iopName != null) ? (String) m_iopName.invoke(hmVariables) : null;
     
     webServiceGEN7c.setName(nameGEN7d);
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
