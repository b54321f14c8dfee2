/*
 * Script operation that sets an entry's primary key from a string. _invoke reads the context and
 * evaluates the entry and value operations. It then parses the string against the primary key node
 * of the spec of the entry's container, assigns the parsed value as the entry's key and returns
 * null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.Utils;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetPrimaryKeyOperation extends COperation{
     
    protected IOperation m_iopEntry = null;
    protected IOperation m_iopValue = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopEntry = ((IOperation)alArgs.get(counter++));
    	m_iopValue = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     AustinContext ctxDOMINANTGEN67c4 = ((AustinContext)getVariable(hmVariables,ScriptContextEnum.CTX_ENUM.db));
     
     IEntry entryGEN67c6 = (m_iopEntry != null) ? (IEntry)m_iopEntry.invoke(hmVariables) : null;
     
     String valueGEN67c7 = (m_iopValue != null) ? (String)m_iopValue.invoke(hmVariables) : null;
     
     // The key node is passed so that the string is parsed according to that node's definition,
     // with the context supplied for the parse. The entry must belong to a container whose spec
     // defines a primary key node.
     entryGEN67c6.setPrimaryKey(Utils.parseValue(entryGEN67c6.getContainer().getSpec().getPrimaryKeyNode(), valueGEN67c7, ctxDOMINANTGEN67c4));
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
