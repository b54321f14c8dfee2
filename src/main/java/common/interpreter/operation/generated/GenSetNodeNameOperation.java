/*
 * Script operation that renames the node at a given path inside a spec. _invoke evaluates the
 * spec, path and new-name operations and looks the node up by path. It then checks, in this order,
 * that the node exists, that it is not the primary key, that it is mutable and that the new name
 * is valid. Each failed check throws with a message naming the path and the spec; on success the
 * node is renamed and null is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetNodeNameOperation extends COperation{
     
    protected IOperation m_iopSpec = null;
    protected IOperation m_iopPath = null;
    protected IOperation m_iopNewNodeName = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSpec = ((IOperation)alArgs.get(counter++));
    	m_iopPath = ((IOperation)alArgs.get(counter++));
    	m_iopNewNodeName = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     AustinContext ctxDOMINANTGEN194c = ((AustinContext)getVariable(hmVariables,ScriptContextEnum.CTX_ENUM.db));
     
     // The value is cast to a mutable spec but held as a plain spec, since only lookups and name
     // queries are made on it.
     ISpec specGEN194e = (m_iopSpec != null) ? (IMutableSpec) m_iopSpec.invoke(hmVariables) : null;
     
     String nodePathGEN194f = (m_iopPath != null) ? (String) m_iopPath.invoke(hmVariables) : null;
     
     String nodeNewNameGEN1950 = (m_iopNewNodeName != null) ? (String) m_iopNewNodeName.invoke(hmVariables) : null;
     
     INode iNodeGEN1951 = specGEN194e.getINode(nodePathGEN194f);
     
     if(null == iNodeGEN1951){
       throw new AustinException("No node at path '" + nodePathGEN194f + "' in spec '" + specGEN194e.getName() + "'");
     }else{
     
       // The path is compared as an exact string with the spec's primary key path, so only that
       // exact spelling is refused here.
       if(nodePathGEN194f.equals(specGEN194e.getPrimaryKeyAttributePath())){
         throw new AustinException("You cannot rename the primary key '" + nodePathGEN194f + "' in spec '" + specGEN194e.getName() + "'");
       }else{
       
         if(!(iNodeGEN1951 instanceof IMutableNode)){
           throw new AustinException("Node at path " + nodePathGEN194f + " in spec " + specGEN194e.getName() + " cannot be changed.");
         }else{
         
           // A non-null result from the validator is treated as an error message and becomes the
           // text of the thrown exception. Only a null result lets the rename go ahead.
           String strDOMINANTGEN1956 = Node.isNameValid(ctxDOMINANTGEN194c, nodeNewNameGEN1950);
           
           if(strDOMINANTGEN1956 != null){
             throw new AustinException(strDOMINANTGEN1956);
           }
           
           ((IMutableNode)iNodeGEN1951).setName(nodeNewNameGEN1950);
         }
       }
     }
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
