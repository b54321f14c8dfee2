/*
 * Script operation that sets a relationship attribute on an entry to the id of an item it is given
 * directly, with no catalog lookup. _init reads the entry, attribute path and item from operands 0
 * to 2. _invoke evaluates them against the parameter map, converts the item's id to a string when
 * Checks accepts it, and writes that string at the path on the entry. It returns null, unlike the
 * catalog-and-key variant, which returns the id.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting a relationship attribute of an entry to the id of the given item. </p> 
 *
 */
public class GenSetEntryRelationshipAttribUsingItemOperation extends COperation {
	
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopSEntryAttribPath = null;
	protected IOperation m_iopRelatedItem = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEntry = (IOperation)operands.get(0);
		m_iopSEntryAttribPath = (IOperation)operands.get(1);
		m_iopRelatedItem = (IOperation)operands.get(2);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx	= (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		
		IEntry entry 		 	 = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke(mapParam) : null);
		String sEntryAttribPath	 = (String) (m_iopSEntryAttribPath != null ? m_iopSEntryAttribPath.invoke(mapParam) : null);
		
		IItem item				 = (IItem) (m_iopRelatedItem != null ? m_iopRelatedItem.invoke(mapParam) : null);
		int pId = item.getId();
		String itemId = null;
		// A rejected id writes null to the attribute.
		if (Checks.isItemIdValid(pId)){
			itemId = pId+"";
		}
		entry.setAttributeValueUsingPath(sEntryAttribPath, itemId, false);
		return null;
    }
}
