package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryIdSource;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntryIdSource;

import common.context.AustinContext;
import common.error.AustinException;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.MultiTypeList;

import java.util.Iterator;
import java.util.Map;

/**
 * This is the base ID source for Categories. This class is extended by all Category ID Sources. It
 * provides the iterator over the Categories of its Category Tree.
 * @see CategorySet
*/
public abstract class CategoryIdSource
			  extends AbstractEntryIdSource
			  implements ICategoryIdSource {

	public final static String copyright =
	    "Licensed Material - Property of Examplesoft , 5724-I68. " +
	    "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure " +
	    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Constructor for CategoryIdSource
	 * @see AbstractEntryIdSource#AbstractEntryIdSource(AustinContext,IContainer)
	 */
	public CategoryIdSource(
		AustinContext  ctx, ICategoryTree ctr)
	{
		super(ctx,ctr);
	}

	/**
	 * Gets the associated Category Tree.
	 * @return a Category Tree
	 */
	public ICategoryTree getCategoryTree() {
		return (ICategoryTree) super.getContainer();
	}

	/**
	 *
	 * checks the ctgIds passed, and filters out those
	 * which do not have "view" access provided in the
	 * ACG associated with the user selection.
	 * this is similar to getIdsFilteredWithAccesses, but
	 * with one difference: if user-has view-hier-nodes ACG
	 * outside of selection, then no need to check selection,
	 * all ctgIds are passed thru
	 * @param ctx an AustinContext
	 * @param ids a Category ID source
	 * @param ctgIds the Category IDs to filter
	 * @return a filtered array of ids
	 */
	public static int[] getIdsFilteredWithSelectionACGs(
		AustinContext     ctx,
		AbstractEntryIdSource ids,
		int[]             ctgIds)
	{
		// This becomes true only when the user lacks tree-wide view access on the tree's object
		// group. Only then is each id checked on its own.
		boolean bCheck = false;

		// The cast requires ids to be a CategoryIdSource. Any other AbstractEntryIdSource throws
		// ClassCastException here.
		ICategoryTree ctr = ((CategoryIdSource)ids).getCategoryTree();
		
		// If user has view ACG outside the tree's acgs, no need to check further
		if (!ctx.getSecurityContext().hasAccessToObjectActionForUser(
					ctx.getSecurityContext().getUserId(), ctx.getCompanyId(),
					ObjectActionInfo.Hierarchy__view_hierarchy_nodes,
					ctr.getObjectGroupId())
			)
		{
		    	bCheck = true;
		}

		// The output keeps the input order and keeps duplicates. Empty input gives an empty array.
		MultiTypeList ctgList = new MultiTypeList();

		for (int i = 0; i < ctgIds.length; ++i) {
			int ctgId = ctgIds[i];

			// Each id costs one privilege lookup. The result map must hold the selection-view key,
			// because its Boolean is unboxed without a null check.
			if (bCheck) {
				// Resolve entry's object access privileges, pretending this is the entry row
			    	// is going to be viewed.
				Map map = CtgView.entryAccessPrivileges(ctx,
								      Checks.CATALOG_ID_DEFAULT_VALUE,
								      ctr.getId(),
								      false,
								      ctgId,
								      ctr.getVersionId());
				//Check for view access within the selection.
				if (((Boolean)map.get(new Integer(ObjectActionInfo.SelectionMembers__view_hierarchy_nodes))).booleanValue())
					ctgList.addInt(ctgId);
			}
			else {
				// user has view ACG outside of the selection
				ctgList.addInt(ctgId);
			}
		}

		return ctgList.toArrayInt();
	}

	/**
	 * Gets the next batch of Category IDs, and creates a Category Set to get the Categories.
	 * @see CategorySet
	 */
	public Iterator getCategoryIterator(int iSkip, int iTake)
		throws AustinException
	{
		// Only the slice picked by iSkip and iTake is loaded into the Category Set.
		return (new CategorySet(_ctx, getCategoryTree(),
				getIds(iSkip, iTake), false))
				.getIterator();
		
	}

}
