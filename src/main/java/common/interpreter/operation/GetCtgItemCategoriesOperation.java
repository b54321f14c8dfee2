/*
 * Finds the categories an item belongs to and returns them as the map built by
 * ScriptUtils.buildHashMapFromArray. The script may pass the item, then up to two optional
 * operands. The first may be a category tree name or a category cache, and the second a category
 * cache. The tree is looked up by name among the trees of the item's catalog. If that finds
 * nothing, the tree is read from the context variable. If there is still no tree, categories from
 * every tree are returned. The performance log brackets the whole lookup under one iteration
 * label.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategoryCache;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCtgItemCategoriesOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCtgItemCategoriesOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopItemObj = null;
    IOperation m_iopOptional1 = null;
    IOperation m_iopOptional2 = null;

    /**
     * Operand 0 is the item. Operands 1 and 2 are optional, so a list of size 2 fills only the
     * first optional slot. Any operands past index 2 are ignored.
     */
    protected void _init(ArrayList p_alCitemParams) throws AustinException
	{
        m_iopItemObj = (IOperation) p_alCitemParams.get(0);
		if (p_alCitemParams.size() == 2 ){
			m_iopOptional1 = (IOperation) p_alCitemParams.get(1);
		} else if (p_alCitemParams.size() > 2) {
			m_iopOptional1 = (IOperation) p_alCitemParams.get(1);
			m_iopOptional2 = (IOperation) p_alCitemParams.get(2);
		}
    }

    protected Object _invoke(HashMap p_hmParamValues) throws AustinException
    {
        AustinContext ctxt =
            (AustinContext) getVariable(
                p_hmParamValues,
                ScriptContextEnum.CTX_ENUM.db);
	 	// The label here must match the one passed to endIteration below, or the iteration is not
	 	// closed under the same name.
	 	ctxt.getPerfLog().beginIteration("Script::run::GetCtgItemCategoriesOperation");
        IItem citem = (IItem) m_iopItemObj.invoke(p_hmParamValues);
		
		IUnique ctr = null;
		Object object1 = null;
		Object object2 = null;
		
		// Both optional operands are evaluated once, up front, before their types are inspected.
		if (null != m_iopOptional1) {
			object1 = m_iopOptional1.invoke(p_hmParamValues);
		}
		if (null != m_iopOptional2) {
			object2 = m_iopOptional2.invoke(p_hmParamValues);
		}
		// get the tree whose name matches the passed in tree name
		if (null != m_iopOptional1 && null != object1 && object1 instanceof String) {
			// Matching below uses String.equals, so it is exact and case-sensitive, and the first
			// tree in catalog order with that name wins.
			String treeName = StringUtils.checkString( (String) object1);
			ArrayList ctrs = citem.getCatalog().getCategoryTreeList();
			for (int i = 0; i < ctrs.size(); i++) {
				if ( ((ICategoryTree) ctrs.get(i)).getName().equals(treeName) ) {
					ctr = (ICategoryTree) ctrs.get(i);
					break;
				}
			}
		}
		// if the above didn't set the tree and thus if no tree name was passed in,
		// then pick up the tree from context.
		if (null == ctr) {
			// This is also reached when a name was given but matched no tree. An unknown name
			// therefore falls back to the context tree instead of failing.
			ctr = (ICategoryTree) getVariable(p_hmParamValues, ScriptContextEnum.CTR_ENUM.db);
		}

		// Get the cache object if one was passed in the second parameter
		ICategoryCache cache = null;
		// A cache in the second position is accepted whatever the first operand holds.
		if (null != m_iopOptional2 && null != object2 && object2 instanceof ICategoryCache) {
			cache = (ICategoryCache) object2;
		}
		// If passed in the first parameter, assign object1 to cache
		if (null != m_iopOptional1 && null == m_iopOptional2 && null != object1 && object1 instanceof ICategoryCache) {
			// The first operand counts as a cache only when no second operand exists. For example,
			// (item, cache) takes the cache from object1. In (item, "Tree", cache) it comes from
			// object2, and a cache given first alongside a second operand is ignored.
			cache = (ICategoryCache) object1;
		}

        ArrayList al = null;
		if (null != ctr) {
			if (null != cache) {
				// The cache is used only when it was built for the same tree as ctr. A cache for
				// another tree is skipped, and the uncached lookup is used instead.
				int treeId1 = cache.getCategoryTree().getId();
				int treeId2 = ctr.getId();
				if (treeId1 == treeId2) {
					al = citem.getCategoriesForCategoryTreeId(ctr.getId(), cache);
				} else {
					al = citem.getCategoriesForCategoryTreeId(ctr.getId());
				}
			} else {
				al = citem.getCategoriesForCategoryTreeId(ctr.getId());
			}
		} else {
			// There is no tree from either an argument or the context, so categories from all
			// trees are returned.
			al = citem.getCategories();
		}
        HashMap categories = new HashMap();
        categories = ScriptUtils.buildHashMapFromArray(al);
	 	ctxt.getPerfLog().endIteration("Script::run::GetCtgItemCategoriesOperation");
        return (categories);
    }
}
