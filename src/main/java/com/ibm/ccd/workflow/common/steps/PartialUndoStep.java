/*
 * Copies this step's attributes from each entry's source back onto the corresponding collaboration
 * area entry, then saves it. For every entry id, the mapping table supplies the source entry id.
 * The source entry is then loaded from the area's source container, as an item for catalog areas
 * or as a category for category trees. A missing mapping row aborts the call, a missing source
 * entry is skipped, and save errors are logged. The method returns every input id unchanged, so
 * all entries move on.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.util.Checks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Automated step that copies the step's attributes from the source entries back onto the
 * collaboration area entries.
 */
public class PartialUndoStep extends AutomatedStep
{
// ---- constants 	
	public static final String copyright	= "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	private static final String cvsTagName	= "$Name$";
	private static final String cvsHeader	= "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/PartialUndoStep.java#1 $";

// ---- locals

// --------------------------------------------------------------------------
	/**
	 * API exposed to create new object
	 */
	public PartialUndoStep(AustinContext context, IWorkflow wfl, String stepName) throws AustinException
	{
		super(context, wfl, stepName);
	}

//-------------------------------------------------------------------------------
	public int[] getEntrySetForMoveOut(
		IWorkflowEvent wfe,
		int[] entryIds,
		IStepAtPath srcStep,
		FastIntObjectHashMap performers)
		throws AustinException
	{
		ICollaborationArea ca = wfe.getCollaborationArea();

		// Ids of the nodes this step accepts, read once and reused as the attribute filter for
		// every entry.
		ArrayList nodeIds = getNodeIds();
		IEntry srcEntry = null;

		IContainer containerSS = ca.getContainer();
		IContainer containerCA = ca.getSrcContainer();

		int i = -1;

		IUnique entryCA;
		// Entries are loaded from containerSS, the area's own container, while source entries come
		// from containerCA, its source container.
		Iterator it = AbstractEntrySet.getEntrySet(m_ctx, containerSS, entryIds).getIterator();

		while (it.hasNext())
		{
			entryCA = (IEntry) it.next();

			GenWflCemCollEntryMapping row = GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, ca.getCompanyId(), ca.getId(), entryCA.getId());

			// Throwing here abandons the remaining entries, but entries already saved earlier in
			// the loop keep their copied attributes.
			if (row == null)
				throw new AustinException("Cannot find a row in the CEM table for entry id: " + entryCA.getId());

			if (ca.isContainerTypeCatalog())
			{
				IItem item = (IItem) entryCA;

				// The default item id marks an entry with no source item, so nothing is copied for
				// it.
				if (row.getSrcEntryId() != Checks.ITEM_ID_DEFAULT_VALUE)
				{ // otherwise will not
					// find the srcEntry
					srcEntry = ((ICatalog) containerCA).getItemById(row.getSrcEntryId());

					if (srcEntry == null)
					{
						logger.debug("srcEntry: " + row.getSrcEntryId() + " not found.");
						continue;
					}

					try
					{
						//build cloned nodes using id's and existence only
						//that are accepted by the step
						filterNodes(srcEntry.getAttributeSet());
						// Only attributes whose node id is in nodeIds are copied, replacing the
						// item's current values.
						item.copyAttributes(srcEntry, nodeIds); // unconditional
						// overwrite
						int rc = item.toDB(2, SaveEventTypeEnum.CA_WORKFLOW_ENUM);
						// A return code of -1 is only logged as not modified; the entry still
						// moves on.
						if (rc == -1)
						{
							logger.debug("CA item : " + item.getId() + " not modified.");
						}
					}
					catch (AustinException ae)
					{
						// A failed copy or save is logged, and the loop continues with the next
						// entry.
						logger.error(ae);
					}
				}
			}
			else // category tree
			{
				ICategory category = (ICategory) entryCA;

				// The default category id marks a category with no source, so it is skipped.
				if (row.getSrcEntryId() == Checks.CATEGORY_ID_DEFAULT_VALUE)
					continue;

				srcEntry = ((ICategoryTree) containerCA).getCategory(row.getSrcEntryId());

				if (srcEntry == null)
				{
					continue;
				}

				try
				{
					//build cloned nodes using id's and existence only
					//that are accepted by the step
					filterNodes(srcEntry.getAttributeSet());
					category.copyAttributes(srcEntry, nodeIds); // unconditional
					// Flags the category so that the tree save below writes its changed
					// attributes.
					category.markForAttribUpdate();
					// Saves through the whole category tree, passing an empty list as the second
					// argument.
					category.getCategoryTree().toDB(2, new ArrayList(), SaveEventTypeEnum.CA_WORKFLOW_ENUM);
				}
				catch (AustinException ae)
				{
					logger.error(ae);
				}
			}
		}
		// Returns the ids as given, including entries that were skipped or failed to save.
		return entryIds;
	}
	
	/**
	 * Keeps only the entry nodes whose node is among this step's nodes, in a set ordered by the
	 * node-existence comparator; for example, a source set with nodes X, Y and Z filtered by step
	 * nodes X and Z yields X and Z. Entries that the comparator considers equal collapse into one.
	 */
	private TreeSet filterNodes(TreeSet nodeSet)
	{
		ArrayList nodes = getNodes();
		// keep only the entry nodes whose node is accepted by this step
		EntryNode cloneENod;
		TreeSet filteredNodes = new TreeSet(AbstractEntry.NodeExistenceComparator.inst);
		
		Iterator itSrc = nodeSet.iterator();
		
		while	( itSrc.hasNext() )
		{
			cloneENod = (EntryNode) itSrc.next();
			if( nodes.contains(cloneENod.getNode()) )
			{
				filteredNodes.add(cloneENod);	
			}
		}
		return filteredNodes;
	}
}
