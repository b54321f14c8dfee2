/*
 * Script operation that sets the protocol of a web service object. _init keeps the web service and
 * protocol operations in order. _invoke evaluates both against the script variable map, passes the
 * protocol string to the web service and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetProtocolOperation extends COperation{
     
    protected IOperation m_iopWbs = null;
    protected IOperation m_iopProtocol = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopWbs = ((IOperation)alArgs.get(counter++));
    	m_iopProtocol = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     WebService webServiceGEN7f = (m_iopWbs != null) ? (WebService)m_iopWbs.invoke(hmVariables) : null;
     
     // A missing protocol operation passes null to the web service.
     String nameGEN80 = (m_iopProtocol != null) ? (String) m_iopProtocol.invoke(hmVariables) : null;
     
     webServiceGEN7f.setProtocol(nameGEN80);
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
