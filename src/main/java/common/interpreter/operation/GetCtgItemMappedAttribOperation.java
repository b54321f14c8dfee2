/*
 * Returns one mapped attribute value of an item under the spec map held in the context, optionally
 * passed through a script tied to the destination node. The path is turned into a node id in the
 * destination spec, and that id selects the script. The item's value at the path is read as a
 * string, or null when absent. A non-empty script is parsed and run with "item" and
 * "destination_attribute" arguments. Whatever the script leaves under "destination_attribute"
 * becomes the result.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class GetCtgItemMappedAttribOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCtgItemMappedAttribOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
   
    IOperation m_iopItemObj = null;
    IOperation m_iopItemMappedAttribPathObj = null;
    
	private static Logger logger = Logger.getLogger(GetCtgItemMappedAttribOperation.class.getName());
    
    /**
     * Exactly two operands are read: the item and the mapped attribute path. A shorter list makes
     * get(1) throw IndexOutOfBoundsException.
     */
    protected void _init(ArrayList p_alCitemParams) throws AustinException
	{
        m_iopItemObj = (IOperation) p_alCitemParams.get(0);
        m_iopItemMappedAttribPathObj = (IOperation) p_alCitemParams.get(1);
    }

    protected Object _invoke(HashMap p_hmParamValues) throws AustinException
    {
        AustinContext ctxt = 
            (AustinContext) getVariable(
                p_hmParamValues,
                ScriptContextEnum.CTX_ENUM.db);
                
        IItem citem = (IItem) m_iopItemObj.invoke(p_hmParamValues);
        String mappedAttribPath = (String) m_iopItemMappedAttribPathObj.invoke(p_hmParamValues);
               
        
        // see if we need to run a script on this attribute
        ISpecMap specMap = (ISpecMap) getVariable(
                            p_hmParamValues,
                            ScriptContextEnum.SPECMAP_ENUM.db);
                            
        String script;
        // get the mapped attrib node's id:
        int nodeId = specMap.getDstObject().getSpec().getNodeIdFromPath(mappedAttribPath);
        // get the script associated with the mapped attrib node's id;
        //  note: nodeid => script map returns null if there is no script associated.
        script = specMap.getScriptByDstNode(nodeId);

        String attribValue = "";
        AttrValue attribValueObj = citem.getAttributeValueForMappedSpecAttributePath(specMap, mappedAttribPath);
    	// With no value at the path, null (not "") flows both to the script and to the plain
    	// return.
    	attribValue = (null == attribValueObj ) ? null : attribValueObj.toString();

        // run the script if there's one specified:
        if(script != null && !("".equals(script)))
        {
            // The script text is parsed from a StringReader on every invocation of this operation.
            Script s = Script.getScript(ctxt, new StringReader(script));
        	HashMap args = new HashMap();
        	args.put("item", citem);
            // The script reads this entry and may overwrite it. Its value after run is the result,
            // so the returned object need not be a String.
            args.put("destination_attribute", attribValue);
            AustinContext tmpCtxt;
            tmpCtxt = (AustinContext)p_hmParamValues.get(ScriptContextEnum.CTX_ENUM.db);
            s.run(tmpCtxt, args);
            Object newValue = args.get("destination_attribute");
			// If the script removes the entry, HashMap.get gives null and null is returned.
			return newValue;		
        }
        else
	        return attribValue;
    }
}
