/*
 * Collects every mapped attribute value of an item into a map from attribute path to value string.
 * The paths come in the spec map's order from the context, and paths with no value are left out.
 * If the context holds a spec map script, the script is run with the item and this map. The entry
 * it leaves under the destination-attribute key is returned instead of the map.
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

import java.util.ArrayList;
import java.util.HashMap;

public class GetCtgItemMappedAttribsOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCtgItemMappedAttribsOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
   
    IOperation m_iopItemObj = null;
    
	private static Logger logger = Logger.getLogger(GetCtgItemMappedAttribsOperation.class.getName());
    
    protected void _init(ArrayList p_alCitemParams) throws AustinException
	{
        m_iopItemObj = (IOperation) p_alCitemParams.get(0);
    }

    protected Object _invoke(HashMap p_hmParamValues) throws AustinException
    {
        IItem citem = (IItem) m_iopItemObj.invoke(p_hmParamValues);
        	
        ISpecMap specMap = (ISpecMap) getVariable(
                            p_hmParamValues,
                            ScriptContextEnum.SPECMAP_ENUM.db);
          
		HashMap hmMappedAttribs = new HashMap();
		String mappedAttribPath=null;
  		AttrValue attribValueObj=null;
        Script script = (Script) getVariable(p_hmParamValues, ScriptContextEnum.SPECMAP_SCRIPT_ENUM.db);
 		ArrayList orderedList = specMap.getOrderedMappedSpecAttributePathList();
 		
    	// The loop reads orderedList without a null check, so the spec map must return a list
    	// here.
    	for(int i=0; i<orderedList.size(); i++){
    		mappedAttribPath = (String) orderedList.get(i);
    		
            attribValueObj = citem.getAttributeValueForMappedSpecAttributePath(specMap, mappedAttribPath);
           
	    	// A path missing from the result means the item has no value there, not an empty
	    	// string.
	    	if(null != attribValueObj) {
	    		hmMappedAttribs.put(mappedAttribPath, attribValueObj.toString());
	    	}
    	}
  
        // run the script if there's one specified; it gets the mapped attributes
        // and its result map is returned instead
        if(null != script) {
            HashMap args = new HashMap();
        	args.put("item", citem);
            // The script receives this same map object, so it can edit entries in place or replace
            // the whole entry.
            args.put(ScriptContextEnum.SPECMAP_SCRIPT_DEST_ATTRIB_ENUM.db, hmMappedAttribs);
            AustinContext tmpCtxt;
            tmpCtxt = (AustinContext)p_hmParamValues.get(ScriptContextEnum.CTX_ENUM.db);
            script.run(tmpCtxt, args);
            // This is the entry after the script ran, which may be a different object from
            // hmMappedAttribs, or null if the script removed it.
            return args.get(ScriptContextEnum.SPECMAP_SCRIPT_DEST_ATTRIB_ENUM.db);
        }
		return hmMappedAttribs;
    }
}
