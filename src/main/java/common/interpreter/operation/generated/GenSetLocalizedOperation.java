/*
 * Script operation that marks a spec as localized or not. _init requires the spec argument but
 * treats the flag as optional. _invoke evaluates both, sets the flag on a non-null spec and
 * returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetLocalizedOperation extends COperation{
     
    protected IOperation m_iopSpec = null;
    protected IOperation m_iopBLocalized = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSpec = ((IOperation)alArgs.get(counter++));
    	// The flag argument is read only when a second argument was supplied. Otherwise the field
    	// stays null, and the spec later receives a null flag.
    	if (alArgs.size()> counter){
    		m_iopBLocalized = ((IOperation)alArgs.get(counter++));
    	}
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     AustinContext ctxDOMINANTGEN95a9 = ((AustinContext)getVariable(hmVariables,ScriptContextEnum.CTX_ENUM.db));
     
     IMutableSpec specGEN95ab = (m_iopSpec != null) ? (IMutableSpec) m_iopSpec.invoke(hmVariables) : null;
     
     Boolean localizedGEN95ac = (m_iopBLocalized != null) ? (Boolean) m_iopBLocalized.invoke(hmVariables) : null;
     
     // A null spec is skipped without an error.
     if(null != specGEN95ab){
       specGEN95ab.setLocalized(localizedGEN95ac);    
     }

     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
