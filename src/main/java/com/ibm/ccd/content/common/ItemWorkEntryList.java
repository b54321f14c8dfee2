/*
 * Keeps a list of item work entries for a catalog container. Marked entries can be deleted from
 * the database, new items with default values can be appended, and marked items can be cut or
 * copied into categories with their new specs populated. The class also builds item sets, an XML
 * processing formatter and single-item lookups. Each of these goes through getCatalog, which casts
 * the container to ICatalog.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.AbstractWorkEntryList;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.WorkEntry;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Checks;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ItemWorkEntryList extends AbstractWorkEntryList
{

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(ItemWorkEntryList.class.getName());


	public ItemWorkEntryList(AustinContext ctx)
	{
		super(ctx);
	}

	public ItemWorkEntryList(AustinContext ctx, IContainer cat)
	{
		super(ctx, cat);
	}

	public ItemWorkEntryList(
		AustinContext ctx,
		IEntrySelection sel)
		throws AustinException
	{
		super(ctx, sel);
	}

	public ItemWorkEntryList(
		AustinContext ctx,
		IContainer cat,
		IEntryIdSource idSrc)
		throws AustinException
	{
		super(ctx, cat, idSrc);
	}


	public boolean areMarkedClonable(int markStart, int markStop) throws AustinException
	{
		return true;
	}

	public String areMarkedDeletable(int startIx, int stopIx) throws AustinException
	{
		return null;
	}

	public void deleteMarked(
		int startIx,
		int stopIx,
		ArrayList errs,
		boolean delUnconditionally)
		throws AustinException
	{

		// Walks backwards, so remove(i) never shifts an entry not yet visited. For example, with
		// marks at 2 and 5, removing 5 first leaves the entry at 2 in place.
		for (int i = stopIx - 1; i >= startIx; i--)
		{
			IWorkEntry wEnt = shallowGet(i);
			if (wEnt.isMarked())
			{
				// Entries marked new are only dropped from the list. No database delete is issued
				// for them.
				if (!wEnt.isMarkedNew())
				{
					sync(i);

					IEntry ent = wEnt.getEntry();
					ArrayList entErrs = new ArrayList();
					((IItem) ent).toDB(1, entErrs, SaveEventTypeEnum.DELETE_ENUM);

					// Each delete collects its own errors, which are then added to errs for the caller.
					if (entErrs.size() > 0)
					{
						//report the errors on the entry
						ent.notifyValidated(entErrs);
						errs.addAll(entErrs);
					}
					else
					{
						// An entry is removed only after a delete with no errors. A failed entry
						// stays in the list with its errors reported on it.
						remove(i);
					}
				}
				else
				{
					remove(i);
				}
			}
		}
	}

	// Appends new items to the end of the list, each added to the given
	// category if one is supplied.
	public void addNewEntries(int numToAdd, IEntry category) throws AustinException
	{
		ArrayList categories = new ArrayList();
		if (category != null) {
			categories.add(category);
		}

		addNewEntries(numToAdd, categories);
	}
	
	// Appends new items to the end of the list, each added to all the
	// given categories.
	public void addNewEntries(int numToAdd, ArrayList categories) throws AustinException
	{

		// The size is read once and each new item goes at curSize + i. For example, size 10 with
		// numToAdd 3 fills indices 10, 11 and 12.
		int curSize = size();

		int listIx = 0;
		for (int i = 0; i < numToAdd; i++)
		{				
			IItem item = ((ICatalog) getContainer()).newItem();

			for (int j = 0; j < categories.size(); j++) {
				item.addToCategoryMapAndCCMCategories((ICategory) categories.get(j));
			}

			// populate the new item's default values.
			EntryPopulator entPop = new EntryPopulator(m_ctx, false, false, false, false, true);
			entPop.populateEntry(item, null);

			item.getMasterNode().populateAllNonPersisted();
			
			listIx = curSize + i;
			add(listIx, new WorkEntry(item, true, true));	 
		}
 
	}

	/**
	 * Parses the category ids. When the tree allows items only on leaves, categories with children
	 * are rejected and returned. The other categories become targets, and their item spec ids are
	 * collected. Each marked item in [markStart, markStop) is processed when the item allows
	 * recategorizing, or when the collaboration area's workflow has any step that can
	 * recategorize. A cut replaces the item's categories within the tree; a copy adds the targets.
	 */
	public HashSet cutCopyCategoriesForMarked(
		int markStart,
		int markStop,
		ICategoryTree catTree,
		ArrayList catIdsStr,
		boolean isCut)
		throws AustinException
	{

		HashSet noLeaves = new HashSet();
		HashSet specIds = new HashSet();

		ArrayList validCats = new ArrayList();
		ICategory leaf;

 		for (int i = 0; i < catIdsStr.size(); i++)
		{
			int cid = Checks.checkCategoryId((String) catIdsStr.get(i));
			leaf = catTree.getCategory(cid);
			if (catTree.itemsOnlyOnLeaves() && leaf.hasChildren() )
			{
				noLeaves.add(leaf);
			}
			else
			{
				validCats.add(leaf);				
				specIds.addAll( leaf.getItemSpecIds() );
			}
		}
		


		for (int i = markStart; i < markStop; i++)
		{
			if (shallowGet(i).isMarked())
			{
				IItem item = (IItem) get(i).getEntry();
				//check if this entry can be recategorized
				ICollaborationArea srcCA = null;
				boolean canRecategorize = false;
				//if CollaborationArea,check anystep can recategorize feature
				if(getContainer().isCollaborationArea()){
					srcCA = 
						m_ctx.getWorkflowMgr().getCollaborationAreaByContainer(getContainer());
				}
				if (null != srcCA) {
					IWorkflow wfl = srcCA.getWorkflow();
					if(wfl != null)
						canRecategorize= wfl.canAnyStepRecategorize();
				}				
				if(item.canRecategorize() || canRecategorize){
					MultiTypeList specsToAdd = new MultiTypeList();
                
					specsToAdd.addAll(specIds);
					// Only specs the item does not already carry get populated. For example,
					// target specs {7, 9} on an item that has {9} populate spec 7's root node
					// only.
					specsToAdd.removeAll( item.getCategorySpecIdsList() );
					
					
					// A copy with no valid categories changes nothing, so the entry is not marked
					// dirty. A cut always marks it dirty.
					if( isCut || validCats.size() > 0 )
						shallowGet(i).markEntryDirty();

					if (isCut)
					{
						item.recategorizeToCategoriesWithinCtr(catTree, validCats);
					}
					else
					{
						item.addToCategoryMapAndCCMCategories(validCats);
					}
					Iterator iter = specsToAdd.iterator();
					while (iter.hasNext())
					{

						int itemSpecId = ((Integer) iter.next()).intValue();
						int rootNodeId = m_ctx.getCatalogMgr().getSpecById(itemSpecId).getRootNode().getId();

						EntryPopulator entPop = new EntryPopulator(m_ctx, false, false, false, false, true);
						EntryNode node = item.getEntryNode(rootNodeId, 0);
						// When the item has no entry node for the spec's root node, population is
						// skipped for that spec.
						if (null != node)
						{
							entPop.populateEntryNode(node);
						}
					}
				}
            }
		}
		return noLeaves; // categories rejected because they are not leaves
	}

	public void cutCopySubEntrySpecsForMarked(
		int startIx,
		int stopIx,
		ArrayList specIds,
		boolean replace,
		boolean isCut,
        boolean replace_all_ocurrences,
        ArrayList srcWflNids)
		throws AustinException
	{
	}

	public void cutCopyStandAloneSpecsForMarked(
		int markStart,
		int markStop,
		ArrayList specIds,
		boolean isCut)
		throws AustinException
	{
	}

	/**
	 * Get formatter for this type of EntryList.
	 */
	public IEntryProcessingFormatter newProcessingFormatter() throws AustinException
	{
		return new XmlItemProcessingFormatter(m_ctx, getCatalog());
	}

	protected IEntrySet getEntrySet(int[] entIds) throws AustinException
	{
		return m_ctx.getCatalogMgr().getItemSet(getCatalog(), entIds, false);
	}



        /**
         * Returns null when getItemSet throws, because the exception is caught and discarded.
         */
        protected IEntrySet buildEntrySet( ArrayList entries )
        {
            IItemSet retpt = null;
            try {
    	        retpt = m_ctx.getCatalogMgr().getItemSet(getCatalog(), (IItem[])entries.toArray( new IItem[ 0 ] ), false);
            } catch( AustinException ae ) {}
            return retpt;
        }

	protected IEntry getEntryFromDb(int itemId) throws AustinException
	{
		return getCatalog().getItemById(itemId);
	}

	private ICatalog getCatalog()
	{
		return(ICatalog)m_container;
	}


}
