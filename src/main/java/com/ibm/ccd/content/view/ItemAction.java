package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCcmCategoryCategoryMapTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Const;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * @descr Processes item actions
 */

public class ItemAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private static Logger logger = Logger.getLogger(ItemAction.class.getName());

	public static final int ACTION_NONE = -1;

	public static final int ACTION_MOVE = 0;

	public static final int ACTION_COPY = 1;

	public static final int ACTION_RECATEGORIZE = 2;

	public static final int ACTION_REMAPTOORGS = 3;

	public static final int ACTION_MOVE_TO_NEXT_STEP = 4;

	public static final int ACTION_REMOVE = 5;

	//
	// actionable
	//

	public static boolean actionable(HttpServletRequest request)
	{
		String action_doit = StringUtils.checkString(request
				.getParameter("action_doit"), "");

		// Only these five values of action_doit trigger doAction. Anything else, including a
		// missing parameter, which becomes "", makes doAction return "".
		if (action_doit.equals("rm_items")
				|| action_doit.equals("cp_items")
				|| action_doit.equals("mv_items")
				|| action_doit.equals("mv_to_nx_step_items")
				|| action_doit.equals("recategorize_items"))
			return true;
		return false;
	}

	//
	// doAction: core method to deal with various item actions.
	//

	public static String doAction(HttpServletRequest request, AustinContext ctx)
			throws AustinException

	{
		String action_doit = StringUtils.checkString(request
				.getParameter("action_doit"), "");

		String result = "";

		if (!actionable(request))
			return "";

		// The catalog comes from the session bean, not from the request parameters.
		ICatalog catalog = SessionBeanBasket.getCtg(ctx).getBean();

		String pipe_delim_item_ids = StringUtils.checkString(request
				.getParameter("pipe_delim_item_ids"), null);

		String category_id_list = StringUtils.checkString(request
				.getParameter("category_id_list"), null);

		// The tree id is validated and converted here once and then used by copy, move and
		// recategorize. Delete and next step ignore it.
		int category_tree_id = Checks.checkCategoryTreeId(request
				.getParameter("category_tree_id"));

		//
		// at this point, we have parameters and know it's actionable
		//

		if ("rm_items".equals(action_doit))
		{
			result = deleteItems(ctx, catalog, pipe_delim_item_ids);
		}

		else if ("cp_items".equals(action_doit))
		{
			result = copyItems(ctx, catalog, pipe_delim_item_ids,
					category_tree_id, category_id_list);
		}

		else if ("mv_items".equals(action_doit))
		{
			result = moveItems(ctx, catalog, pipe_delim_item_ids,
					category_tree_id, category_id_list);
		}

		else if ("mv_to_nx_step_items".equals(action_doit))
		{
			result = moveToNxStepItems(ctx, catalog, pipe_delim_item_ids);
		}

		else if ("recategorize_items".equals(action_doit))
		{
			result = recategorizeItems(ctx, catalog, pipe_delim_item_ids,
					category_tree_id, category_id_list);
		}

		return result;
	}

	/**
	 * Move selected items to the next workflow step.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemIdString
	 *            pipe_delim list of item ids to move
	 * 
	 * @see #moveToNxStepItems(AustinContext,ICatalog,IItemSet)
	 */

	private static String moveToNxStepItems(AustinContext ctx,
			ICatalog catalog, String itemIdString) throws AustinException
	{
		IItemSet itemSet = buildItemSet(ctx, catalog, itemIdString);

		return moveToNxStepItems(ctx, catalog, itemSet);
	}

	/**
	 * Looks up the workflow of the items' collaboration area and reports the
	 * number of items moved to the next step.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemSet
	 *            items to move
	 */

	public static String moveToNxStepItems(AustinContext ctx, ICatalog catalog,
			IItemSet itemSet)
	{
		String result = "";

		//
		// make sure catalog is the most recent
		//
		if (!catalog.isLatest())
		{
			result = UtilBean.showError(ctx, ctx.getMessage(
					ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null));

			return result;
		}

		//
		// make sure itemset has items
		//
		if (itemSet.isEmpty())
		{
			result = UtilBean.showResult(ctx, ctx.getMessage(
					ResourceList.CATALOG_INFO_NO_ITEMS_TO_MOVE, null));

			return result;
		}

		//
		// run command, rolling back on failure
		//
		try
		{
			IContainer ctr = itemSet.getContainer();
			ctx.getWorkflowMgr().getCollaborationAreaByContainer(ctr)
					.getWorkflow();

			Object workflow = null;
			int cnt = 0;

			if (null != workflow)
			{
				ctx.getDBContext().useTransaction();
				ctx.getDBContext().commit();
			}

			String count = "" + cnt;

			result = UtilBean
					.showResult(ctx, ctx.getMessage(
							ResourceList.CATALOG_INFO_NUMBER_OF_ITEMS_MOVED,
							new Object[]
							{ count }));
		}

		catch (Exception e)
		{
			ctx.getDBContext().rollback();

			result = UtilBean.showError(ctx, ctx.getMessage(
					ResourceList.CATALOG_ERROR_MOVING_ITEMS, null),
					(Throwable) e);
		}

		return result;
	}

	/**
	 * Delete selected items.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemIdString
	 *            pipe_delim list of item ids to delete
	 * 
	 * @see #deleteItems(AustinContext,ICatalog,IItemSet)
	 */

	public static String deleteItems(AustinContext ctx, ICatalog catalog,
			String itemIdString) throws AustinException
	{
		IItemSet itemSet = buildItemSet(ctx, catalog, itemIdString);

		return deleteItems(ctx, catalog, itemSet);
	}

	/**
	 * Delete selected items.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemSet
	 *            items to delete
	 */

	public static String deleteItems(AustinContext ctx, ICatalog catalog,
			IItemSet itemSet)
	{
		String result = "";

		//
		// make sure catalog is the most recent
		//
		if (!catalog.isLatest())
		{
			result = UtilBean.showError(ctx, ctx.getMessage(
					ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null));

			return result;
		}

		//
		// make sure itemset has items
		//
		if (itemSet.isEmpty())
		{
			result = UtilBean.showResult(ctx, ctx.getMessage(
					ResourceList.CATALOG_INFO_NO_ITEMS_TO_REMOVE, null));

			return result;
		}

		//
		// run command, rolling back on failure
		//
		ctx.getDBContext().useTransaction();
		// The count includes only items whose delete call returned. An exception rolls back the
		// whole batch, so none of the earlier deletes are kept.
		int cnt = 0;

		try
		{
			String delList = "";
			boolean first = true;

			for (Iterator it = itemSet.getIterator(); it.hasNext();)
			{
				IItem curItem = (IItem) it.next();

				if (first)
				{
					first = false;
				}
				else
				{
					delList += ", ";
				}

				delList += curItem.getPrimaryKey();

				ArrayList expanded = new ArrayList();
				// 1: delete
				curItem.toDB(1, SaveEventTypeEnum.DELETE_ENUM);

				++cnt;
			}

			ctx.getDBContext().commit();

			String count = "" + cnt;

			result = UtilBean
					.showResult(ctx, ctx.getMessage(
							ResourceList.CATALOG_INFO_NUMBER_OF_ITEMS_REMOVED,
							new Object[]
							{ count }));
		}
		catch (Exception e)
		{
			ctx.getDBContext().rollback();

			result = UtilBean.showError(ctx, ctx.getMessage(
					ResourceList.CATALOG_ERROR_REMOVING_ITEM, null),
					(Throwable) e);
		}

		return result;
	}

	/**
	 * Copy selected items.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemSet
	 *            items to copy
	 * @param treeBean
	 *            category tree of the target categories
	 * @param Ctgs
	 *            categories where items are to be copied to.
	 */

	public static String copyItems(AustinContext ctx, ICatalog catalog,
			IItemSet itemSet, ICategoryTree treeBean, ArrayList Ctgs)
			throws AustinException

	{
		return (moveCopyItems(ctx, catalog, itemSet, treeBean, Ctgs,
				ItemAction.ACTION_COPY));
	}

	/**
	 * Copy selected items.
	 * 
	 * @see #copyItems(AustinContext,ICatalog,IItemSet,ICategoryTree,ArrayList)
	 */

	private static String copyItems(AustinContext ctx, ICatalog catalog,
			String itemIdString, int entry_id, String catIdString)
			throws AustinException
	{
		IItemSet itemSet = buildItemSet(ctx, catalog, itemIdString);
		ICategoryTree treeBean = catalog.getCategoryTree(entry_id);
		ArrayList ctgs = buildACateg(ctx, treeBean, catIdString);

		return copyItems(ctx, catalog, itemSet, treeBean, ctgs);
	}

	/**
	 * Move selected items.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemSet
	 *            items to move
	 * @param treeBean
	 *            category tree of the target categories
	 * @param Ctgs
	 *            categories where items are to be moved to.
	 */

	public static String moveItems(AustinContext ctx, ICatalog catalog,
			IItemSet itemSet, ICategoryTree treeBean, ArrayList Ctgs)
			throws AustinException
	{
		return (moveCopyItems(ctx, catalog, itemSet, treeBean, Ctgs,
				ItemAction.ACTION_MOVE));
	}

	/**
	 * Move selected items.
	 * 
	 * @see #moveItems(AustinContext,ICatalog,IItemSet,ICategoryTree,ArrayList)
	 */

	private static String moveItems(AustinContext ctx, ICatalog catalog,
			String itemIdString, int entry_id, String catIdString)
			throws AustinException
	{
		IItemSet itemSet = buildItemSet(ctx, catalog, itemIdString);
		ICategoryTree treeBean = catalog.getCategoryTree(entry_id);
		ArrayList ctgs = buildACateg(ctx, treeBean, catIdString);

		return moveItems(ctx, catalog, itemSet, treeBean, ctgs);
	}

	/**
	 * Recategorize selected items.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemSet
	 *            items to recategorize
	 * @param treeBean
	 *            category tree of the target categories
	 * @param Ctgs
	 *            categories where items are to be recategorized to.
	 */

	public static String recategorizeItems(AustinContext ctx, ICatalog catalog,
			IItemSet itemSet, ICategoryTree treeBean, ArrayList Ctgs)
			throws AustinException
	{
		return (moveCopyItems(ctx, catalog, itemSet, treeBean, Ctgs,
				ItemAction.ACTION_RECATEGORIZE));
	}

	/**
	 * Recategorize selected items.
	 * 
	 * @see #recategorizeItems(AustinContext,ICatalog,IItemSet,ICategoryTree,ArrayList)
	 */

	private static String recategorizeItems(AustinContext ctx,
			ICatalog catalog, String itemIdString, int entry_id,
			String catIdString) throws AustinException
	{
		IItemSet itemSet = buildItemSet(ctx, catalog, itemIdString);
		ICategoryTree treeBean = catalog.getCategoryTree(entry_id);
		ArrayList ctgs = buildACateg(ctx, treeBean, catIdString);

		return recategorizeItems(ctx, catalog, itemSet, treeBean, ctgs);
	}

	/**
	 * Move, copy or recategorize selected items.
	 * 
	 * @param ctx
	 *            Austin Context
	 * @param catalog
	 *            Catalog of items to act on
	 * @param itemSet
	 *            items to act on
	 * @param treeBean
	 *            category tree of the target categories
	 * @param Ctgs
	 *            List of categories where items are to be moved/copied to.
	 * @param action
	 *            Integer specifying action to take;
	 *            ACTION_MOVE/ACTION_COPY/ACTION_RECATEGORIZE
	 */

	private static String moveCopyItems(AustinContext ctx, ICatalog catalog,
			IItemSet itemSet, ICategoryTree treeBean, ArrayList Ctgs,
			int action) throws AustinException
	{
		String singularAction = null, gerundAction = null, pastTenseAction = null;

		//
		// set up words on message to use depending on action
		//
		if (action == ACTION_MOVE)
		{
			singularAction = "move";
			gerundAction = "moving";
			pastTenseAction = "moved";
		}
		else if (action == ACTION_COPY)
		{
			singularAction = "copy";
			gerundAction = "copying";
			pastTenseAction = "copied";
		}
		else if (action == ACTION_RECATEGORIZE)
		{
			singularAction = "recategorize";
			gerundAction = "recategorizing";
			pastTenseAction = "recategorized";
		}
		else
		{
			// Only move, copy and recategorize are accepted here. Any other code throws before the
			// catalog or the items are touched.
			throw new AustinException(ctx.getMessage(
					ResourceList.CATALOG_ERROR_INVALID_NODE_ID_FOR_ITEM, new Object[]
					{ "", "" }));
		}

		String result = "";

		//
		// make sure catalog is the most recent
		//
		if (!catalog.isLatest())
		{
			result = UtilBean.showError(ctx, ctx.getMessage(
					ResourceList.CATALOG_ERROR_NOT_THE_LATEST_VERSION, null));

			return result;
		}

		//
		// make sure itemset has items
		//
		if (!itemSet.isEmpty() == false)
		{
			result = UtilBean.showResult(ctx, ctx.getMessage(
					ResourceList.CATALOG_INFO_NO_ITEMS_TO_MOVE, null));

			return result;
		}

		// A null target list is treated as empty, so the category operation still gets a list.
		if (null == Ctgs)
		{
			Ctgs = new ArrayList();
		}

		//
		// run command, rolling back on failure
		//
		ctx.getDBContext().useTransaction();

		try
		{
			boolean first = true;
			String scs = "";
			int success = 0;
			int fail = 0;

			for (Iterator it = itemSet.getIterator(); it.hasNext();)
			{
				IItem curItem = (IItem) it.next();

				if (first)
				{
					first = false;
				}
				else
				{
					scs += ", ";
				}

				scs += curItem.getPrimaryKey();

				recategorizeItem(curItem, action, treeBean, Ctgs);

				// 2: update; returns -1 when the save failed
				int ret = curItem.toDB(2, new ArrayList(),
						SaveEventTypeEnum.OTHER_ENUM);

				// A -1 from the save is counted as a failure, but the loop goes on and the commit
				// below still keeps the items that were saved.
				if (ret == -1)
				{
					++fail;
					continue;
				}

				++success;

			} // item loop

			ctx.getDBContext().commit();

			if (success > 0)
			{
				String count = success + "";

				result = UtilBean.showResult(ctx, ctx.getMessage(
						ResourceList.CATALOG_INFO_NUMBER_OF_ITEMS_COPIED,
						new Object[]
						{ count }));
			}

			if (fail > 0)
			{
				String count = fail + "";
				result += UtilBean.showError(ctx, ctx.getMessage(
						ResourceList.CATALOG_ERROR_ITEMS_FAILED_TO_COPY,
						new Object[]
						{ count }).toString());
			}

			return result;
		}
		catch (Exception e)
		{
			ctx.getDBContext().rollback();

			result = UtilBean.showError(ctx, ctx.getMessage(
					ResourceList.CATALOG_ERROR_MOVING_ITEMS, null),
					(Throwable) e);

			return result;
		}
	}

	//
	// buildACateg: given a |-delimited list of category ids, create a list
	// containing those categories
	//
	private static ArrayList buildACateg(AustinContext ctx,
			ICategoryTree treeBean, String idString) throws AustinException
	{
		// deserialize can return null, for example for a missing parameter, and that gives an
		// empty category list. Ids that the tree cannot resolve are skipped, so "5|x|7" with no
		// category x yields two entries.
		ArrayList category_id_list = StringUtils.deserialize(idString, "|");

		if (category_id_list == null)
		{
			return new ArrayList();
		}

		String[] ctgStrs = (String[]) category_id_list
				.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

		ArrayList ctgs = new ArrayList();

		for (int i = 0; i < ctgStrs.length; ++i)
		{
			String ctgIdStr = ctgStrs[i];

			int ctgId = Checks.checkCategoryId(ctgIdStr);

			try
			{
				ctgs.add(treeBean.getCategory(ctgId));
			}
			catch (AustinException e)
			{
				// unknown categories are skipped
			}

		}

		return ctgs;
	}

	//
	// buildItemSet: build and return an
	// ItemSet from a |-delimited list of item ids.
	//
	public static IItemSet buildItemSet(AustinContext ctx, ICatalog ctlg,
			String idString) throws AustinException
	{
		ArrayList itemIdArray = StringUtils.deserialize(idString, "|");

		// The item ids are passed on as the split strings. The trailing false is a flag of
		// getItemSet.
		IItemSet itemSet = ctx.getCatalogMgr().getItemSet(ctlg, itemIdArray,
				false);

		return itemSet;
	}

	//
	// submit_individual: save the changes made to an item
	//
	public static int submit_individual(HttpServletRequest request,
			AustinContext ctx, ICatalog catalog, ICategoryTree treeBean,
			int nodeId, IItem theItem, String btnName, StringBuffer error,
			StringBuffer prompt, ArrayList errorList) throws AustinException
	{
		ctx.getPerfLog().begin("ItemAction::submit_individual");

		ICtgView view = ctx.getCtgViewMgr().getDefault(catalog,
				CatalogViewEnum.ITEM_EDIT_ENUM);

		int retVal = -1;

		if (errorList == null)
		{
			errorList = new ArrayList();
		}

		// 0: insert, 1: delete, 2: update
		int writeMode = 0;

		if (btnName.equals("submit_clone_item"))
		{
			// Clearing the id and primary key makes the insert below create a new item instead of
			// writing over the source.
			theItem.setId(Checks.ITEM_ID_DEFAULT_VALUE);
			theItem.setPrimaryKey("");
		}
		else if (btnName.equals("submit_del_item"))
		{
			writeMode = 1;
		}
		else if (btnName.equals("submit_item_changes"))
		{
			writeMode = 2;
		}

		int action = -1;

		String isMove = StringUtils.checkString(request
				.getParameter("categorization_action"), "");

		String isRemapToOrgs = StringUtils.checkString(request
				.getParameter("remaptoorgs_action"), "");

		// These checks run one after another, so a later match wins. A remaptoorgs request sets
		// ACTION_REMAPTOORGS, but a "remove" categorization still overrides it. The add button
		// overrides all of them with ACTION_COPY.
		if ("move".equals(isMove))
		{
			action = ItemAction.ACTION_MOVE;
		}

		if ("copy".equals(isMove))
		{
			action = ItemAction.ACTION_COPY;
		}

		if ("recategorize".equals(isMove))
		{
			action = ItemAction.ACTION_RECATEGORIZE;
		}

		if ("remaptoorgs".equals(isRemapToOrgs))
		{
			action = ItemAction.ACTION_REMAPTOORGS;
		}

		if ("remove".equals(isMove))
		{
			action = ItemAction.ACTION_REMOVE;
		}

		// adds are treated as copies into the target categories
		if (btnName.equals("submit_add_item"))
		{
			action = ItemAction.ACTION_COPY;
		}

		String category_id_list = StringUtils.checkString(request
				.getParameter("category_id_list"), "");

		// read but not used
		String org_id_list = StringUtils.checkString(request
				.getParameter("organization_id_list"), "");

		int recategorizeTo = Checks.checkCategoryTreeId(request
				.getParameter("category_tree_id"));

		// Categories are changed only when an action was chosen and there is either a valid
		// current node or an explicit recategorize=YES parameter.
		if ((action != ItemAction.ACTION_NONE)
				&& (Checks.isCategoryIdValid(nodeId) || ("YES"
						.equalsIgnoreCase(StringUtils.checkString(request
								.getParameter("recategorize"), "NO")))))
		{
			ICategoryTree categoryTree = catalog
					.getCategoryTree(recategorizeTo);

			ArrayList alCategories = new ArrayList();

			// An explicit category list takes priority over the current node. Unknown ids and null
			// results are skipped, so a list made only of bad ids leaves alCategories empty.
			if (!"".equals(category_id_list))
			{
				StringTokenizer st = new StringTokenizer(category_id_list, "|");

				if (st.hasMoreTokens())
				{

					while (st.hasMoreTokens())
					{

						String nodeToken = st.nextToken();

						try
						{
							ICategory curNode = categoryTree
									.getCategory(Checks
											.checkCategoryId(nodeToken));

							if (null != curNode)
							{
								alCategories.add(curNode);
							}

						}
						catch (AustinException e)
						{
							// if there is no such category just ignore
							continue;
						}
					}
				}
			}
			else if (Checks.isCategoryIdValid(nodeId) && nodeId != -3)
			{
				ICategory cat = treeBean.getCategory(nodeId);

				if (null != cat)
				{
					alCategories.add(cat);
				}

				// the item's current categories are removed as well
				if ("remove".equals(isMove) || "recategorize".equals(isMove))
				{
					// For remove and recategorize from a node, the item's existing categories are
					// added to the list and the action becomes ACTION_REMOVE, so they are taken
					// out of the category map.
					alCategories.addAll(theItem.getCategories());
					action = ItemAction.ACTION_REMOVE;
				}
			}

			// The categories are changed before the attribute values are read from the request and
			// before the save, so a single toDB call writes both.
			recategorizeItem(theItem, action, categoryTree, alCategories);

		}

		boolean throwOutIfNoChange = false;
		EntryNodeView.setAttributeValues(theItem, request, ctx, -1, error, prompt, throwOutIfNoChange, view );

		int saveReturn = theItem.toDB(writeMode, errorList,
				SaveEventTypeEnum.OTHER_ENUM);

		// -1 means validation failed. Only then is errorList rendered into error, and it is filled
		// by toDB. 3 means the item was unchanged and adds no message.
		if (saveReturn == -1)
		{
			// VALIDATION FAILED
			if (0 < errorList.size())
			{
				String errorStr = renderAllErrors(ctx, errorList);

				error.append(errorStr);
			}
		}
		// 3: item unchanged, nothing reported
		else if (saveReturn == 3)
		{
		}
		else if (saveReturn == 2)
		{
			prompt.append(ctx.getMessage(
					ResourceList.ITEM_INFO_ITEM_SUCCESSFULLY_SAVED).toString());
		}
		else if (saveReturn == 0)
		{
			prompt.append(ctx.getMessage(
					ResourceList.ITEM_INFO_ITEM_SUCCESSFULLY_ADDED).toString());
		}
		else if (saveReturn == 1)
		{
			prompt.append(ctx.getMessage(
					ResourceList.ITEM_INFO_ITEM_SUCCESSFULLY_DELETED).toString());
		}
		// 5: item locked
		else if (saveReturn == 5)
		{
			prompt.append(ctx.getMessage(
					ResourceList.ITEM_INFO_ITEM_LOCKED_COULD_NOT_MODIFY).toString());
		}

		ctx.getPerfLog().end("ItemAction::submit_individual");
		return saveReturn;
	}

	public static ArrayList submit_bulk(HttpServletRequest request,
			AustinContext ctx, ICatalog catalog, ICategoryTree treeBean,
			ICategory theCategory, ArrayList itemsToIterateOver, String action,
			StringBuffer error, StringBuffer prompt) throws AustinException
	{
		ArrayList errorList = new ArrayList();

		Set errorIndices = new HashSet();

		ArrayList saved_item_ids = new ArrayList();

		ICtgView view = ctx.getCtgViewMgr().getDefault(catalog,
				CatalogViewEnum.BULK_EDIT_ENUM);

		// An empty selection returns an empty list and never reaches validation or the database.
		if (0 == itemsToIterateOver.size())
		{
			prompt.append(ctx.getMessage(ResourceList.ITEM_INFO_NO_ITEMS_SELECTED)
					.toString());

			return saved_item_ids;
		}

		// These three actions insert new items. Every other action updates existing ones.
		boolean isAdd = ("bulk_add_submit".equals(action)
				|| "bulk_clone_submit".equals(action) || "bulk_clone_icm_submit"
					.equals(action));

		// categories a clone may keep: the current one and those mapped from it
		ArrayList entryIdList = new ArrayList();
		if (null != theCategory)
		{
			entryIdList.add(new Integer(theCategory.getId()));
		}

		if ("bulk_clone_submit".equals(action) && (null != theCategory))
		{
			DbEntryToEntryMap[] reladdr = GenCtgCcmCategoryCategoryMapTable.getBySrcCatId(
					ctx, ctx.getCompanyId(), theCategory.getId(),
					ctx.getCatalogMgr().getCurrentVersion(), 999999999);

			// Each mapped target category is added as an allowed category for the clone, next to
			// the source category itself.
			for (int k = 0; k < reladdr.length; k++)
			{
				entryIdList.add(new Integer(reladdr[k].getDstEntryId()));
			}

		}

		if (entryIdList.size() == 0)
		{
			entryIdList = null;
		}

		// Every item is filled from the request and validated before any of them is written. If
		// any item has errors, nothing is saved, the method returns null, and the failing items
		// are left on the request for the page to show again.
		if (validateUserInputBeforeSaveToDB(itemsToIterateOver, request, ctx,
				error, prompt, view, isAdd) == false)
		{
			return null;
		}

		// then process items, saving and recording errors
		//
		int saveResult = 0;

		try
		{

			for (int i = 1; i <= itemsToIterateOver.size(); i++)
			{

				// Each item runs in its own transaction, which is committed, rolled back or
				// cleaned up before the next one starts. A failure on item 4 therefore does not
				// undo items 1 to 3.
				ctx.getDBContext().useTransaction(true);

				try
				{
					IItem theItem = (IItem) itemsToIterateOver.get(i - 1);

					if (theItem != null)
					{
						// if this is a clone, remove all categories except
						// the allowed ones
						if ("bulk_clone_submit".equals(action))
						{
							ArrayList curCats = theItem.getCategories();
							for (int j = 0; j < curCats.size(); j++)
							{
								ICategory curCat = (ICategory) curCats.get(j);

								// Categories outside the allowed set are removed only for a bulk
								// clone. The check is skipped when entryIdList is null.
								if (null != entryIdList
										&& !entryIdList
												.contains(new Integer(curCat.getId())))
								{
									theItem
											.removeFromCategoryMap(curCat);
								}
							}
						}

						if (isAdd)
						{
							// This replaces the temporary position id set during validation, so
							// the insert below does not reuse the row number as the item id.
							theItem.setId(Checks.checkItemId(null));
						}

						ArrayList errorList2 = new ArrayList();

						// 0: insert, 2: update
						if (isAdd)
						{
							saveResult = theItem.toDB(0,
									errorList2, SaveEventTypeEnum.OTHER_ENUM);
						}
						else
						{
							saveResult = theItem.toDB(2,
									errorList2, SaveEventTypeEnum.OTHER_ENUM);

						}

						// The commit happens whatever saveResult is. A -1 or 5 result is reported
						// through error or prompt, not by rolling back.
						ctx.getDBContext().commit();
						if (saveResult == -1)
						{
							// VALIDATION FAILED
							if (0 < errorList2.size())
							{
								String errorStr = renderAllErrors(ctx,
										errorList2);
								error.append(errorStr);
							}

						}
						// 5: locked
						else if (saveResult == 5)
						{
							prompt.append(ctx
									.getMessage(
											ResourceList.ITEM_INFO_ITEM_CURRENTLY_LOCKED,
											new Object[]
											{ ""
													+ i })
									.toString());
						}
						else if (saveResult == 0)
						{
							// The ids of added, updated and unchanged items are returned. Items
							// that failed validation, were locked or raised an exception are left
							// out.
							saved_item_ids.add(new String(Integer
									.toString(theItem.getId())));
							prompt.append(ctx.getMessage(
									ResourceList.ITEM_INFO_ITEM_SUCCESSFULLY_ADDED1,
									new Object[]
									{ "" + i }).toString());
						}
						else if (saveResult == 2)
						{
							saved_item_ids.add(Integer.toString(theItem.getId()));
							prompt.append(ctx.getMessage(
									ResourceList.ITEM_INFO_ITEM_SUCCESSFULLY_SAVED1,
									new Object[]
									{ "" + i }).toString());
						}
						// 3: unchanged
						else if (saveResult == 3)
						{
							saved_item_ids.add(Integer.toString(theItem.getId()));
							prompt.append(ctx.getMessage(
									ResourceList.ITEM_INFO_ITEM_NOT_CHANGED,
									new Object[]
									{ "" + i }).toString());
						}

						else
						{
							prompt
									.append(ctx
											.getMessage(
													ResourceList.ITEM_INFO_ERROR_PROCESSING_ITEM,
													new Object[]
													{
															"" + i,
															"" + saveResult })
											.toString());
						}
					}
				}
				catch (Exception ex)
				{
					// Only AustinException text goes into error. Every failure adds a generic line
					// to prompt and is logged.
					if (ex instanceof AustinException)
					{
						error.append("Item " + i + ": " + ex);
					}
					ctx.getDBContext().rollback();
					prompt.append("Error processing item " + i);
					logger.error("error saving bulk", ex);
				}
				finally
				{
					// Cleanup runs after every item, on success and on failure, so the next
					// useTransaction call starts from a released context.
					ctx.getDBContext().cleanUp();
				}

			}
		}
		catch (Exception ex)
		{
			Logger.getLogger("jsp.cat_bulk_edit").error(
					"Error with bulk add.", ex);
			prompt.append(ctx.getMessage(ResourceList.ITEM_INFO_ERROR_PROCESSING_ITEMS)
					.toString()
					+ ex);
		}
		finally
		{
			ctx.getDBContext().cleanUp();
		}

		return saved_item_ids;
	}

	/**
	 * Returns false when at least one item has validation errors, and the request then carries
	 * error_item_indexs and error_items; also returns false when filling or validating an item throws.
	 */
	private static boolean validateUserInputBeforeSaveToDB(
			ArrayList itemsToIterateOver, HttpServletRequest request,
			AustinContext ctx, StringBuffer error, StringBuffer prompt,
			ICtgView view, boolean isAdd)
	{
		int i = 0;

		Set errorIndices = new HashSet();

		ArrayList errorList2;

		// first put in all of the values and validate each item in itemsToIterateOver
		//
		Map uniqueValueVerifier = new HashMap();

		try
		{
			for (i = 1; i <= itemsToIterateOver.size(); i++)
			{

				IItem theItem = (IItem) itemsToIterateOver.get(i - 1);

				EntryNodeView
						.setAttributeValues(theItem, request, ctx, i, error, prompt, true, view );

				errorList2 = new ArrayList();

				// sequence keys skip the uniqueness check during validation
				boolean sequence =
				theItem
						.getContainer()
						.getSpec()
						.getPrimaryKeyNode()
						.isSequence();
				ProcessingOptions processingOption =
					theItem.getContainer().getValidateOptions();

				if (sequence)
				{
					// The unique check is dropped only for the validate call below and put back
					// right after it, because a sequence key has no value yet that could be
					// compared. The container's options are shared by every item that uses it, so
					// both steps have to stay paired around validate.
					theItem.getContainer().setValidateOptions(processingOption
							.remove(ProcessingOptions.UNIQUE_VALIDATION));
				}
				try
				{
					theItem.validate(errorList2);
				}
				finally
				{
					if (sequence)
					{
						// This restores the option removed above so that later items and later saves
						// still run the unique check, even if validate throws.
						theItem.getContainer().setValidateOptions(processingOption
								.add(ProcessingOptions.UNIQUE_VALIDATION));
					}
				}
				// new items get their position as id so validation errors
				// name the right item number
				if (isAdd)
				{
					// New items get their 1-based position as a temporary id, so the third row of
					// a bulk add carries id 3 and its errors point at that row. submit_bulk
					// replaces this id before saving.
					theItem.setId(i);
				}
				validateUserInputValueUniqueness(theItem,
						uniqueValueVerifier,
						errorList2,
						ctx);

				if (0 != errorList2.size())
				{
					errorIndices.add(new Integer(i - 1));
					String errorStr = renderAllErrors(ctx, errorList2);
					error.append(errorStr);
				}

			}
			if (0 != errorIndices.size())
			{
				//
				// push error indices and items into the request
				//
				request.setAttribute("error_item_indexs", errorIndices);
				// The error indices are 0-based positions in this list, while the messages use
				// 1-based item numbers. A copy of the list is stored so the page keeps the items
				// in the same order.
				request.setAttribute("error_items",
						new ArrayList(itemsToIterateOver));
				return false;
			}

		}
		catch (Exception ex)
		{
			if (ex instanceof AustinException)
			{
				error.append("Item " + i + ": " + ex);
			}
			prompt.append("Error processing item " + i);
			logger.error("error saving bulk", ex);
			return false;
		}

		return true;

	}

	private static void validateUserInputValueUniqueness(IItem theItem,
			Map uniqueValueVerifier, List errorList, AustinContext ctx)
	{
		// Only the primary key is checked for duplicates, and only among the items in this
		// request.
		INode node =
			theItem.getContainer().getSpec().getPrimaryKeyNode();
		if (!node.isSequence())
		{
			String primaryKeyValue = theItem.getPrimaryKeyValue().toString();
			// The map holds key values already seen in this batch. The first item with a given key
			// is recorded, and every later item with the same key gets a UNIQUENESS error, so two
			// rows that both use "A1" fail on the second row only. Items with sequence keys are
			// never added.
			if (uniqueValueVerifier.get(primaryKeyValue) != null )
			{
				errorList.add(
						new ValidationError(ctx,
								NodeValidationErrEnum.UNIQUENESS_ENUM,
								theItem.getMasterNode().getEntryNode(node.getPath())));
			}
			else
			{
				uniqueValueVerifier.put(primaryKeyValue,"");
			}
		}
	}

	// --------------------------------------------------
	//
	// recategorizeItem: apply a recategorization action to an item
	//
	/**
	 * @param theItem
	 * @param action
	 * @param treeBean
	 * @param Ctgs
	 */
	public static void recategorizeItem(IItem theItem, int action,
			ICategoryTree treeBean, ArrayList Ctgs) throws AustinException
	{
		// Items that cannot be recategorized are left as they are without any error. Callers still
		// save and count them.
		if (!theItem.canRecategorize())
		{
			return;
		}

		ArrayList nids = new ArrayList();

		// The actions map to item operations: recategorize replaces the item's categories within
		// the tree, copy adds categories, move moves the item to them, and remove takes the listed
		// categories out. Any other action value, such as ACTION_REMAPTOORGS, changes nothing.
		if (action == ItemAction.ACTION_RECATEGORIZE)
		{
			theItem.recategorizeToCategoriesWithinCtr(treeBean, Ctgs);

		}
		else if (action == ItemAction.ACTION_COPY)
		{
			theItem.addToCategoryMapAndCCMCategories(Ctgs);
		}
		else if (action == ItemAction.ACTION_MOVE)
		{
			theItem.moveToCategories(Ctgs);

		}
		else if (action == ItemAction.ACTION_REMOVE)
		{
			theItem.removeFromCategoryMap(Ctgs);

		}

	}

	public static String renderAllErrors(AustinContext ctx, List errors)
			throws AustinException
	{

		StringBuffer retBuf = new StringBuffer();

		for (Iterator it = errors.iterator(); it.hasNext();)
		{
			ValidationError thisError = (ValidationError) it.next();

			// Each error is followed by an HTML line break, so the output is meant to be embedded
			// in a page.
			retBuf.append(thisError.toString() + "<br>");
		}

		return retBuf.toString();

	}

}
