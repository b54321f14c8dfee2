/*
 * Lists the mapped spec attribute paths of the spec map held in the context. The list's order is
 * kept as string index keys "0", "1", … in a HashMap. The item operand is evaluated on each call,
 * but the map is built only from the spec map's ordered path list.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISpecMap;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCtgItemMappedAttribsListOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCtgItemMappedAttribsListOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
   
    IOperation m_iopItemObj = null;

    protected void _init(ArrayList p_alCitemParams) throws AustinException
	{
        // Only operand 0, the item, is read.
        m_iopItemObj = (IOperation) p_alCitemParams.get(0);
    }

    protected Object _invoke(HashMap p_hmParamValues) throws AustinException
    {
		HashMap hmMappedAttribs = new HashMap();
		
        IItem citem = (IItem) m_iopItemObj.invoke(p_hmParamValues);

         
   		ISpecMap specMap = (ISpecMap) getVariable(
        	                    p_hmParamValues,
        	                    ScriptContextEnum.SPECMAP_ENUM.db);
			
		Object mappedAttribPath=null;
		
        ArrayList orderedList = specMap.getOrderedMappedSpecAttributePathList();		
		// A null path list yields the empty map.
		if(null != orderedList) {
	    	for(int i=0; i<orderedList.size(); i++)
	    	{
	    		mappedAttribPath = orderedList.get(i);
	    		// Position is kept in the key, since HashMap does not keep insertion order. For
	    		// example, paths [a, b] become {"0": a, "1": b}, and callers rebuild the order by
	    		// counting up from "0".
	    		hmMappedAttribs.put("" + i, mappedAttribPath);
	    	}
	    	return hmMappedAttribs;
    	}

		return hmMappedAttribs;
    }
}
