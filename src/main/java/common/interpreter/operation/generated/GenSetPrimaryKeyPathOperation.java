/*
 * Script operation that changes which attribute path a spec uses as its primary key. _invoke
 * evaluates the spec and path operations, casts the spec to its mutable class, sets the path and
 * returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.MutableSpec;
import com.ibm.ccd.element.common.Spec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetPrimaryKeyPathOperation extends COperation{
     
    protected IOperation m_iopSpec = null;
    protected IOperation m_iopPrimaryKeyPath = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSpec = ((IOperation)alArgs.get(counter++));
    	m_iopPrimaryKeyPath = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     // The spec must evaluate to a mutable spec instance, because the setter is reached only
     // through that cast.
     Spec specGEN9c28 = (m_iopSpec != null) ? (Spec)m_iopSpec.invoke(hmVariables) : null;
     
     String primaryKeyPathGEN9c29 = (m_iopPrimaryKeyPath != null) ? (String)m_iopPrimaryKeyPath.invoke(hmVariables) : null;
     
     ((MutableSpec)specGEN9c28).setPrimaryKeyAttributePath(primaryKeyPathGEN9c29);
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
