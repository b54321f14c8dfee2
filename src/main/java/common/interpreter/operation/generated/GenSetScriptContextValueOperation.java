/*
 * Script operation that stores a value under a chosen name in the script's variable map, so a
 * script can set context variables at run time. _invoke evaluates the name and value operations,
 * writes the pair with setVariable and returns null.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetScriptContextValueOperation extends COperation{
     
    protected IOperation m_iopSVariableName = null;
    protected IOperation m_iopOVariableValue = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSVariableName = ((IOperation)alArgs.get(counter++));
    	m_iopOVariableValue = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     String variableNameGEN99a3 = (m_iopSVariableName != null) ? (String) m_iopSVariableName.invoke(hmVariables) : null;
     
     // The value is passed on without a cast, so any object type can be stored. An absent value
     // operation stores null.
     Object variableValueGEN99a4 = (m_iopOVariableValue != null) ? m_iopOVariableValue.invoke(hmVariables) : null;
     
     setVariable(hmVariables, variableNameGEN99a3, variableValueGEN99a4);
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
