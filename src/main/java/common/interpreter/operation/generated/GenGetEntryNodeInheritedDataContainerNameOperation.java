package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryNodeInheritedDataContainerNameOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : EntryNode
 * Function Name  : getInheritedDataContainerName
 */
public class GenGetEntryNodeInheritedDataContainerNameOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntryNode = null;

	//Constructor
	public  GenGetEntryNodeInheritedDataContainerNameOperation(){

	}
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// Only the first argument is read, and it must evaluate to an EntryNode.
		m_iopEntryNode = (IOperation)al.get(0);
	}

	
	/**
	 * _invoke is called during the invocation of this operation.
	 * 
	 * @param ruleVars - Contains variables defined by the script.
	 * @return One of a following: ArrayList, String, Object
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap ruleVars)	throws AustinException{
		//Set up operation return.
		String retISDC = null;
		
		//Convert parameters to their respective data types.
		AustinContext context = (AustinContext)COperation.getVariable(ruleVars,ScriptContextEnum.CTX_ENUM.db);
		
		EntryNode EntryNode0 = (m_iopEntryNode != null ?(EntryNode)m_iopEntryNode.invoke(ruleVars) : null);
		
		//Resolve the name of the catalog or category tree the inherited value comes from.
		if (null != EntryNode0.getInheritedValue()){
			// The container id is resolved by kind: catalogs by catalog name, everything else by
			// category tree name.
			if (EntryNode0.getInheritedValue().isContainerCatalog()){
				retISDC = context.getCatalogMgr().getCatalogNameById(EntryNode0.getInheritedValue().getContainerId());
			}else{
				retISDC = context.getCatalogMgr().getCategoryTreeNameById(EntryNode0.getInheritedValue().getContainerId());
			}
		}else{
			// A node with no inherited value yields null rather than an error.
			retISDC = null;
		}
		
		return retISDC;
	}
}
