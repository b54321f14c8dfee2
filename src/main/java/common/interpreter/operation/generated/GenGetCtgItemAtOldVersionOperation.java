package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgItemAtOldVersion
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAtOldVersionOperation extends COperation
{
    protected IOperation    m_iopItem  = null;

    public GenGetCtgItemAtOldVersionOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        m_iopItem                    = (IOperation)params.get(0);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	// The start version is read from the script context and must be set, or getId below
    	// throws.
    	GenCtgVerVersion startVersion = (GenCtgVerVersion)COperation.getVariable(varMap, ScriptContextEnum.START_VER_ENUM.db);
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
		IItem item = null;
		
		{
			
			
			//get input params
			if(m_iopItem != null)  item = (IItem) m_iopItem.invoke(varMap);
		}
        
		// Writes the start version id to standard output on every call.
		System.out.println("startVer = "+startVersion.getId());
        // The item is reloaded from its catalog as of the start version; a null catalog or a
        // missing item there gives a null or an exception.
        return context.getCatalogMgr().getCatalogByIdVersion(item.getCatalogId(),startVersion.getId()).getItemById(item.getId());

    }

}
