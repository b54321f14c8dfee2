package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * GenGetEntrySetForPrimaryKeysOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IContainer
 * Function Name  : getEntrySetForPrimaryKeys
 */
public class GenGetEntrySetForPrimaryKeysOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopPkeys = null;
	protected IOperation m_iopB = null;

	//Constructor
	public  GenGetEntrySetForPrimaryKeysOperation(){

	}
	
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// The order is fixed: container first, then the primary-key map, then the universal flag.
		m_iopContainer = (IOperation)al.get(0);
		m_iopPkeys = (IOperation)al.get(1);
		m_iopB = (IOperation)al.get(2);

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
		AustinContext ctx = (AustinContext)COperation.getVariable(ruleVars,ScriptContextEnum.CTX_ENUM.db);
		
		//Convert parameters to their respective data types.
		IContainer container = (m_iopContainer != null ? (IContainer)m_iopContainer.invoke(ruleVars) : null);
		HashMap pkeys = (m_iopPkeys!= null ?(HashMap)m_iopPkeys.invoke(ruleVars) : null);
		// The flag is unboxed later, so a null flag fails in the catalog branch.
		Boolean isUniversal = (m_iopB != null ? (Boolean)m_iopB.invoke(ruleVars) : null);
		Object retObj = null;
		// Anything that is not a catalog is cast to ICategoryTree, so other container types throw
		// ClassCastException.
		if (container instanceof ICatalog){
			HashMap ruleVarsHM = new HashMap();
			if (pkeys != null){
				Collection itemIds = pkeys.values();
				// Only the map's values are used, as keys of a new map with null values, so
				// duplicate ids collapse to one.
				for (String itemId:(Collection<String>)itemIds){
					ruleVarsHM.put(itemId, null);
				}
			}
			// A null key map yields an empty request rather than an error.
			Object itemSet = ctx.getCatalogMgr().getItemSet((ICatalog)container,ruleVarsHM,isUniversal.booleanValue());
			retObj = itemSet; 
		}else{
				// The category branch converts the key map into a list instead of collecting its
				// values as the catalog branch does.
				ArrayList primKeys = ScriptUtils.buildArrayListFromHashMap(pkeys);
				// Here the flag is passed still boxed, so a null flag is not unboxed on this path.
				CategorySet catSet = CategorySet.getCategorySetForPrimaryKeys(ctx,(ICategoryTree)container,primKeys,isUniversal);
				retObj = catSet;
		}
		return retObj;
	}
}
