package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgByName
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgByNameOperation extends COperation
{
    protected IOperation    m_iopSCtgName   = null;
    protected IOperation    m_iopBReadOnly  = null;

    public GenGetCtgByNameOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        
        // Both params are optional; with none, the current catalog is returned.
        if (params.size() > 0) {
            m_iopSCtgName       = (IOperation)params.get(0);
        }
        if (params.size() > 1) {
            m_iopBReadOnly      = (IOperation)params.get(1);
        }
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
                                
		// The current catalog from the script context may be null.
		INamed currentCatalog = (ICatalog)COperation.getVariable(varMap, ScriptContextEnum.CTG_ENUM.db);
		String sCtgName = null;
		Boolean bReadOnly = null;
		
		{
		
			//get input params
			if(m_iopSCtgName != null)  sCtgName = (String) m_iopSCtgName.invoke(varMap);
			if(m_iopBReadOnly != null)  bReadOnly = (Boolean) m_iopBReadOnly.invoke(varMap);
		}
		
        // A null or empty name, or the current catalog's own name, returns the current catalog
        // without a lookup or a read-only change.
        if (sCtgName == null || "".equals(sCtgName) || (currentCatalog != null && currentCatalog.getName().equals(sCtgName))) {			
            return currentCatalog;
        }
        boolean readOnly = false;
        // Read-only defaults to false when the flag param is absent or null.
        if(bReadOnly != null) readOnly = bReadOnly.booleanValue();
        IContainer catalog = null;
        try {
            catalog = context.getCatalogMgr().getCatalogByName(sCtgName);
            if(null == catalog) return null;
            // This sets the read-only state on the catalog object handed back by the manager.
            catalog.setReadOnly(readOnly);
        } catch (AustinException se) {
            // If the lookup or setReadOnly throws, the catalog found so far (possibly null) is
            // returned instead of the error.
            return catalog;
        }
        return catalog;
    }
}
