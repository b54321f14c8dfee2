/*
 * Adds a plain attribute node to an editable spec. _init takes three argument operations: spec,
 * node path and order. _invoke throws AustinException for a spec that is not an IMutableSpec and
 * NullPointerException for a null or empty path. It then creates the node at that path. If a node
 * was created, it becomes a single, optional attribute with a maximum length of 3000 and the given
 * order; no type facet is set.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/** Operation for creating node  
 */

public class BuildSpecNodeOperation extends COperation {
	
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildSpecNodeOperation.java#1 $";
    
    private static final String cvsTagName = 
    	"$Name$";
    
    // the spec
    IOperation m_iopSpecObj = null;
    // NodePath, eg. category/name
    IOperation m_iopNodePath = null;
    // NodeOrder
     IOperation m_iopNodeOrder = null;
    
    public BuildSpecNodeOperation() {
    }

    /**
     * Initialize the arguments to the function. 
     * @see COperation#_init(ArrayList)
     */
    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopSpecObj = (IOperation)alParms.get(0);
		m_iopNodePath = (IOperation)alParms.get(1);
		m_iopNodeOrder = (IOperation)alParms.get(2);
		
    }

    protected Object _invoke(HashMap mapArgs) throws AustinException
    {
		AustinContext oContext = null;
		
		oContext = (AustinContext)getVariable(mapArgs,
					ScriptContextEnum.CTX_ENUM.db);

        Object oParam1 = null;
		IMutableSpec mutableSpec = null;
		IMutableNode oCur = null;
		
		oParam1 = m_iopSpecObj.invoke(mapArgs);
		if(!(oParam1 instanceof IMutableSpec)){
		   throw new AustinException("This spec is not editable");
		}
		
		mutableSpec = (IMutableSpec)oParam1;
	
		Object oParam2 = null;
		oParam2 = m_iopNodePath.invoke(mapArgs);
		String strPath = (String)oParam2;

		// The path is checked before newNode, so an empty path never reaches the spec.
		if(null == strPath || strPath.equals("")){
		    throw new NullPointerException("Empty Spec Node cannot be saved");
		}
	 	oCur = mutableSpec.newNode(strPath);
		
		Object oParam3 = null;
		oParam3 = m_iopNodeOrder.invoke(mapArgs);
		// The order must evaluate to an Integer or null, or the cast fails.
		Integer nOrder = (Integer)oParam3;
		
	    // When newNode returns null, no facets are set and null is returned to the script.
	    if (null != oCur){
	    	//type
			oCur.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
			
			// maxOccurrence
			oCur.addToAttributeValues(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db, "1");
			// minOccurence
			oCur.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, "0");
			// maxLength
			oCur.addToAttributeValues(SchemaFacetEnum.MAXLENGTH_ENUM.db, "3000");
			
			//NodeOrder
			oCur.setOrder(nOrder);
	    }	

		return oCur; 
    }
}
