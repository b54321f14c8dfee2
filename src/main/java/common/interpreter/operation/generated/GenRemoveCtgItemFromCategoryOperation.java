/*
 * Script operation that evaluates an item and a category from its two argument operations, asks
 * the item to drop that category from its category map, and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removectgitemfromcategory'(pItem, pCategory):
   removes the given item from the given category. */
public class GenRemoveCtgItemFromCategoryOperation extends COperation {
	protected IOperation m_iopItem = null;
	protected IOperation m_iopCategory = null;
	public GenRemoveCtgItemFromCategoryOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopItem = (IOperation) args.get(0);
		m_iopCategory = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		IItem item  = (m_iopItem != null) ? (IItem)m_iopItem.invoke(ht) : null;
		ICategory category  = (m_iopCategory != null) ? (ICategory)m_iopCategory.invoke(ht) : null;

		// Nothing here checks that the item is in the category; that case is left to
		// removeFromCategoryMap.
		item.removeFromCategoryMap(category);
		// Returns null whether or not anything was removed.
		return null;
	}
	
}
