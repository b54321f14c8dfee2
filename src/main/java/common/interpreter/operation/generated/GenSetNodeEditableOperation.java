/*
 * Script operation that sets whether a spec node is editable. _invoke evaluates the node and
 * Boolean argument operations from the variable map, applies the flag to the node and returns
 * null. The node must evaluate to a mutable node, or the cast fails.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetNodeEditableOperation extends COperation{
     
    protected IOperation m_iopNode = null;
    protected IOperation m_iopBooleanEditable = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopNode = ((IOperation)alArgs.get(counter++));
    	// The editable flag is the second positional argument.
    	m_iopBooleanEditable = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     IMutableNode nodeGEN1c = (m_iopNode != null) ? (IMutableNode)m_iopNode.invoke(hmVariables) : null;
     
     Boolean editableGEN1d = (m_iopBooleanEditable != null) ? (Boolean) m_iopBooleanEditable.invoke(hmVariables) : null;
     
     nodeGEN1c.setEditable(editableGEN1d);
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
