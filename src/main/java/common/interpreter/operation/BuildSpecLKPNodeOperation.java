/*
 * Adds a lookup-table attribute node to an editable spec. _init stores four argument operations in
 * order: spec, node path, lookup table name and order. _invoke rejects any spec that is not an
 * IMutableSpec and creates a node at the given path. It marks the node as an attribute of
 * lookup-table type, records the referenced table name, and sets one optional occurrence, a
 * maximum length of 3000 and the given order. It returns the node, or null if newNode gave none.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/** Operation for creating Lookup table attribute 
 */

public class BuildSpecLKPNodeOperation extends COperation {
	
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildSpecLKPNodeOperation.java#1 $";
		
	private static final String cvsTagName = 
		"$Name:  $";
		
	// the spec
	IOperation m_iopSpecObj = null;
	// NodePath, eg. category/name
	IOperation m_iopNodePath = null;
	// Referenced lookup table name
	IOperation m_iopLKPName = null;
	// NodeOrder
	IOperation m_iopNodeOrder = null;

	public BuildSpecLKPNodeOperation() {
	} 

	/**
	 * @see COperation#_init(ArrayList)
	 */
	protected void _init(ArrayList alParms) throws AustinException
	{
		m_iopSpecObj = (IOperation)alParms.get(0);
		m_iopNodePath = (IOperation)alParms.get(1);
		m_iopLKPName = (IOperation)alParms.get(2);
		m_iopNodeOrder = (IOperation)alParms.get(3);
	}

	/**
	 * @see COperation#_invoke(HashMap)
	 */
	protected Object _invoke(HashMap mapArgs) throws AustinException
	{
		AustinContext oContext = null;
		
		oContext = (AustinContext)getVariable(mapArgs,
					ScriptContextEnum.CTX_ENUM.db);

		Object oIn = null;
		Object oParam1 = null;
		Object oParam2 = null;
		Object oParam3 = null;
		IMutableNode oCur = null;
        /* ----------------------------------------------------------------------- */
		
		oIn = m_iopSpecObj.invoke(mapArgs);
		if(!(oIn instanceof IMutableSpec)){
			throw new AustinException("This spec is not editable");
		}
		IMutableSpec mutableSpec = (IMutableSpec)oIn;
		
		oParam1 = m_iopNodePath.invoke(mapArgs);
	 	// The node is created before the name and order arguments are evaluated, so those
	 	// operations still run when newNode returns null.
	 	oCur = mutableSpec.newNode((String)oParam1);
		
		oParam2 = m_iopLKPName.invoke(mapArgs);
		String LKPName = (String)oParam2;
		
		oParam3 = m_iopNodeOrder.invoke(mapArgs);
		// The order argument must evaluate to an Integer or null, or the cast fails.
		Integer nOrder = (Integer)oParam3;
		
		// Facets are set only when newNode produced a node; otherwise null goes back to the
		// script.
		if (null != oCur){
		
			oCur.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
		   		    	
			// type LookupTable
			oCur.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, 
				BasicTypeEnum.LOOKUP_TABLE_ENUM.db);
		
			// The lookup-table type value is reused as the key under which the referenced table's
			// name is stored.
			oCur.addToAttributeValues(BasicTypeEnum.LOOKUP_TABLE_ENUM.db, LKPName);
		
			// A maximum of 1 and a minimum of 0 make the attribute single-valued and optional.
			oCur.addToAttributeValues(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db, "1");
			oCur.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, "0");
			oCur.addToAttributeValues(SchemaFacetEnum.MAXLENGTH_ENUM.db, "3000");
					
			oCur.setOrder(nOrder);
		}
		
		return oCur; 
	}
}
