package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgCategorySpecs
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgCategorySpecsOperation extends COperation
{
    protected IOperation    m_iopCtg = null;

    public GenGetCtgCategorySpecsOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Param 0 must evaluate to an ICatalog.
        m_iopCtg                    = (IOperation)params.get(0);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
    	ICatalog ctg = null;
		
		{
			
			
			//get input params
			if(m_iopCtg != null)  ctg = (ICatalog) m_iopCtg.invoke(varMap);
		}
        
		String[][] categorySpecs = ctg.getCategorySpecs();
        int[] specs = new int[categorySpecs.length];
        for(int i=0; i<specs.length; i++) {
            // Column 0 of each category spec row must be an integer id string, else
            // NumberFormatException is thrown.
            specs[i]= Integer.parseInt(categorySpecs[i][0]);
        }
      
		// Specs are loaded in bulk for the catalog's current version.
		ArrayList specsList = context.getCatalogMgr().bulkGetMutableSpecs(specs, ctg.getVersionId());
        // A null result from the bulk load is passed through as null.
        if (specsList == null) return null;
        return ScriptUtils.buildHashMapFromArray(specsList);
    }

	
}
