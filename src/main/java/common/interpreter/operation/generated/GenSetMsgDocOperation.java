/*
 * Script operation that attaches a document to a message. _invoke evaluates the message and
 * document argument operations and records the document's path on the message. It then sets the
 * document itself and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetMsgDocOperation extends COperation{
     
    protected IOperation m_iopMsg = null;
    protected IOperation m_iopDoc = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopMsg = ((IOperation)alArgs.get(counter++));
    	m_iopDoc = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     IMessage iMsgGEN888d = (m_iopMsg != null) ? (IMessage)m_iopMsg.invoke(hmVariables) : null;
     
     IDoc docGEN888e = (m_iopDoc != null) ? (IDoc)m_iopDoc.invoke(hmVariables) : null;
     
     // The path is read from the document before the document is attached, so both calls rely on a
     // non-null document.
     iMsgGEN888d.setDocPath(docGEN888e.getPath());
     
     iMsgGEN888d.setDoc(docGEN888e);
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
