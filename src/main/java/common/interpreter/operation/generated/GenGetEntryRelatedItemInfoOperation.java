package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryRelatedItemInfoOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : IEntry
 * Function Name  : getRelatedItemInfo
 */

public class GenGetEntryRelatedItemInfoOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopOItemId = null;

	//Constructor
	public GenGetEntryRelatedItemInfoOperation(){

	}
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// The entry comes first and the item id second.
		m_iopEntry = (IOperation)al.get(0);
		m_iopOItemId = (IOperation)al.get(1);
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
		HashMap retHM = null;
		AustinContext ctx = (AustinContext)COperation.getVariable(ruleVars,ScriptContextEnum.CTX_ENUM.db);
		
		//Convert parameters to their respective data types.
		
		IEntry entry = (m_iopEntry != null ? (IEntry)m_iopEntry.invoke(ruleVars) : null);
		Object oItemId = (m_iopOItemId != null ? m_iopOItemId.invoke(ruleVars) : null);
		// The id stays at the default unless the value is an Integer or a Long, so any other type
		// falls through as invalid.
		int itemId = Checks.ITEM_ID_DEFAULT_VALUE;
		if (oItemId instanceof Integer){
			itemId = ((Integer)oItemId).intValue();
		}
		if (oItemId instanceof Long){
			// A Long is narrowed to int, so values outside the int range wrap around.
			itemId = ((Long)oItemId).intValue();
		}
		
		// The entry is required here; a null entry throws NullPointerException.
		int itmVersionId = entry.getContainer().getVersionId();
		
		String[] primCtgName = null;
		
		
		if (Checks.isItemIdValid(itemId) && Checks.isVersionIdValid(itmVersionId)){			//Call the operation.
			// The company id and the version id are each passed twice, as the query's paired
			// arguments.
			String[][] primCtgNameArray = QueryExec.getItmPrimKeyAndCtgName(ctx, ctx.getCompanyId(),ctx.getCompanyId(), itemId,itmVersionId,itmVersionId);
			// Only a single-row result is used; no rows or several rows leave the result null.
			if(primCtgNameArray != null && primCtgNameArray.length == 1){
				primCtgName = primCtgNameArray[0];
				//Build a pair of catalog name and primary key.
				String primKey = primCtgName[0];
				// Column 2 of the row holds the catalog name and column 0 the primary key.
				String itmCtgName = primCtgName[2];
				// The resulting map is built from the ordered pair of catalog name followed by
				// primary key.
				retHM = ScriptUtils.buildHashMapFromArray(new String[]{itmCtgName, primKey});
			}
		}
		return retHM;
	}
}
