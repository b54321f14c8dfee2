/*
 * Checks whether an item has category mappings, either in any category tree or in one given tree.
 * The item operand is required; the tree operand is optional and left null when only one parameter
 * is passed.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IUnique;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsCtgItemMappedToCategoriesOperation extends COperation
{
	protected IOperation m_iopItem = null;
	protected IOperation m_iopCtr = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopItem = (IOperation)(p_alParams.get(0));
		if(p_alParams.size() > 1)
			m_iopCtr = (IOperation)(p_alParams.get(1));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		IItem iitemF_Item = null;
		IUnique icategorytreeF_ctr = null;

		iitemF_Item = (IItem)((m_iopItem == null)? null : m_iopItem.invoke(p_hmBindings));
		// The tree is held in an IUnique variable, and only its id is used below.
		icategorytreeF_ctr = (ICategoryTree) ((m_iopCtr == null)? null : m_iopCtr.invoke(p_hmBindings));

		// With a tree, only mappings in that tree's id count; without one, any mapping counts, so
		// an item mapped only in another tree gives false here but true in the else branch.
		if ( icategorytreeF_ctr != null )
		{
			return new Boolean(iitemF_Item.hasCategoriesForCategoryTreeId(icategorytreeF_ctr.getId()));
		}
		else {
			return new Boolean(iitemF_Item.hasCategories());
		}
	}

}
