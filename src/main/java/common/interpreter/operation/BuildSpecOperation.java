/*
 * Builds a new spec object from a name and a type string, each supplied by an argument operation.
 * If the catalog manager finds a spec with that name for the context's company, the new object
 * takes that spec's id. The returned spec has its name, mapped type and company id set; no save
 * call is made here.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/** Operation for Spec creation
 */

public class BuildSpecOperation extends COperation {
	
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildSpecOperation.java#1 $";
    
    private static final String cvsTagName = 
    	"$Name:  $";
    
    
    // the spec name
    IOperation m_iopSpecName = null;
    // Spec type
    IOperation m_iopSpecType = null;
  
    public BuildSpecOperation() {
    }

    /**
     * Initialize the arguments to the function. 
     * @see COperation#_init(ArrayList)
     */
    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopSpecName = (IOperation)alParms.get(0);
		m_iopSpecType = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap mapArgs) throws AustinException
    {
		AustinContext oContext = null;
		
		oContext = (AustinContext)getVariable(mapArgs,
					ScriptContextEnum.CTX_ENUM.db);
		
		Object oIn = null; 
		Object oParam1 = null;
		Object oParam2 = null;
	
		//the spec name
		oParam1 = m_iopSpecName.invoke(mapArgs);
	    String strSpecName = (String)oParam1;
	
		oParam2 = m_iopSpecType.invoke(mapArgs);
		// The type must be non-null because equals is called on it. CATEGORY_TREE_SPEC and
		// CATALOG_SPEC become PRIMARY_SPEC, SECONDARY_SPEC is kept, and any other string goes to
		// setType unchanged.
		String strSpecType = (String)oParam2;
		
		int iNumSpec = 1;
		
		//A new spec is always created; it takes the id of an existing spec with the same name
		ISpec oCurr = 
			oContext.getCatalogMgr().getSpecByName(strSpecName,oContext.getCompanyId());
		
		IMutableSpec newSpec = oContext.getCatalogMgr().newSpec();
		
		// When a same-named spec exists, copying its id ties the new object to that spec;
		// otherwise the id is left unset.
		if(null != oCurr){
		    newSpec.setId(oCurr.getId());
		}
		
		//the spec type
		if(strSpecType.equals("SECONDARY_SPEC")){
			 strSpecType = "SECONDARY_SPEC";
		} else if(strSpecType.equals("CATEGORY_TREE_SPEC")){
			 strSpecType = "PRIMARY_SPEC";
		} else if(strSpecType.equals("CATALOG_SPEC")){
		 	strSpecType = "PRIMARY_SPEC";
		}
		        
        // set name
        newSpec.setName(strSpecName);
        
        // set type
        newSpec.setType(strSpecType);
        
        newSpec.getRootNode();
        
        // set companyId
        newSpec.setCompanyId(oContext.getCompanyId());
        
		oIn = newSpec;		
		/* ----------------------------------------------------------------------- */
		
		return oIn;
    }
}
