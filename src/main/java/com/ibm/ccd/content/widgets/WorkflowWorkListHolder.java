package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CategorySaveEntryProcessor;
import com.ibm.ccd.content.common.CategoryWorkEntryList;
import com.ibm.ccd.content.common.ItemSaveEntryProcessor;
import com.ibm.ccd.content.common.ItemWorkEntryList;
import com.ibm.ccd.content.common.StaticCategorySelection;
import com.ibm.ccd.content.common.StaticItemSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.AbstractSaveEntryProcessor;
import com.ibm.ccd.element.common.AbstractWorkEntryList;
import com.ibm.ccd.element.common.ActiveLockingEntryProcessor;
import com.ibm.ccd.element.common.EntryProcessorEngine;
import com.ibm.ccd.element.common.MacroEntryProcessor;
import com.ibm.ccd.element.common.MoveToNxStepEntryProcessor;
import com.ibm.ccd.element.common.StaticEntrySelection;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessor;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.db.QueryExec;
import common.enum_.gen.ActiveLockingTypeEnum;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ColAreaItemsEditOptionsEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * WorkflowWorkListHolder Wraps a worklist and knows how to save, search and fetch from the DB and how execute macros etc.
 *
 */
public class WorkflowWorkListHolder extends WorkListHolder
{
	// license string
	public static final String copyright =
		"Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	// logging
	private static Logger logger = Logger.getLogger(WorkflowWorkListHolder.class.getName());

	// panes

	/**
	 * Rich search pane
	 */
	public static final int RICH_SEARCH_PANE = 0;

	/**
	 * Single edit pane
	 */
	public static final int SINGLE_EDIT_PANE = 1;

	/**
	 * Multi edit pane
	 */
	public static final int MULTI_EDIT_PANE = 2;

	/**
	 * Property name for the workflow step
	 */
	public static final IWidget.IPropertyName PROPERTY_WORKFLOW_STEP = new IWidget.PropertyName("workflowStep");

	/**
	 * Workflow step
	 */
	protected IStepAtPath m_workflowStep = null;
	protected ICollaborationArea m_collaborationArea = null;
	protected int m_iEntryId = -1;

	protected boolean m_bBlockFetchViews = false;

	protected boolean m_userIsAdminForCA = false;

	/**
	 * return the workflowStep
	 *
	 * @return IStepAtPath The workflowStep
	 */
	public IStepAtPath getWorkflowStep()
	{
		return m_workflowStep;
	}

	/**
	 * Return collaboration area for the wflStep
	 *
	 * @return ICollaborationArea
	 */
	public ICollaborationArea getCollaborationArea()
	{
		return m_collaborationArea;
	}

	/**
	 * Save marked rows to the database
	 *
	 * @param entityLabel
	 *
	 * @throws AustinException
	 */
	public void saveMarked(String entityLabel) throws AustinException
	{
		computeActionStartEnd();

		// move selected to queue
		int count = m_workList.queueMarkedEntries(m_actionStart, m_actionEnd);
		// Nothing is saved or notified when no marked entries were queued.
		if (count > 0)
		{
			// build save processor - we will need this later when we call processEntries() on it
			IEntryProcessor saveProcessor = buildSaveProcessor(m_workList, m_actionStart, m_actionEnd, m_workflowStep, entityLabel);

			// run within the save processor
			if (executeSynchronously(count))
			{
				saveProcessor.processEntries(null, null, true);
			}
			else
			{
				EntryProcessorEngine.run(saveProcessor);
			}

			updateWorkEntryHolders();
			notifyListChanged();
		}
	}

	/**
	 * Set entry id to retrieve and insert in the worklist.
	 *
	 * @param iEntryId
	 */
	public void setEntryToRetrieve(int iEntryId)
	{
		m_iEntryId = iEntryId;
	}

	/**
	 * Eagerly gets all entries in the given steo for the given colllaboration area and view name
	 *
	 * @param ca Collaboration area
	 * @param step Workflow step path
	 * @param viewName  The ColAreaItemsEditOptionsEnum db value used to filter the records
	 * @throws AustinException
	 */
	public void getEntriesInStep(ICollaborationArea ca, IStepAtPath step, String viewName) throws AustinException
	{
		if (null == ca)
		{
			return;
		}

		int companyId = m_ctx.getCompanyId();
		int collaborationAreaId = ca.getId();
		int stepPathId = step.getId();
		ICatalog catalog = null;
		ICategoryTree cTree = null;
		AbstractWorkEntryList workList = null;
		StaticEntrySelection ses = null;

		boolean isItemWorklist = ca.isContainerTypeCatalog();

		if (isItemWorklist)
		{
			catalog = (ICatalog) ca.getContainer();
			workList = new ItemWorkEntryList(m_ctx, catalog);
		}
		else
		{
			cTree = (ICategoryTree) ca.getContainer();
			workList = new CategoryWorkEntryList(m_ctx, cTree);
		}

		String[][] results = null;
		// -1 means no single entry was requested, so every record in the step is loaded; otherwise
		// only that entry is looked up.
		if (-1 == m_iEntryId)
		{
			// The full step query always runs first; a matching view name replaces its result with
			// a filtered query.
			results = QueryExec.getAllRecordsInStep(m_ctx, companyId, collaborationAreaId, stepPathId);

			// If either of these three views, filter out the results
			if (viewName.equals(ColAreaItemsEditOptionsEnum.VIEW_ALL_MY_RECORDS_ENUM.db))
			{
				results = QueryExec.getAllMyRecords(m_ctx, companyId, collaborationAreaId, stepPathId, m_ctx.getSecurityContext().getUserId());
			}
			else if (viewName.equals(ColAreaItemsEditOptionsEnum.VIEW_ALL_RECORDS_NOT_YET_RESERVED_ENUM.db))
			{
				results = QueryExec.getAllRecordsNotYetReserved(m_ctx, companyId, collaborationAreaId, stepPathId);
			}
			else if (viewName.equals(ColAreaItemsEditOptionsEnum.VIEW_ALL_RECORDS_RESERVED_BY_OTHERS_ENUM.db))
			{
				results =
					QueryExec.getAllRecordsReservedByOthers(
						m_ctx,
						companyId,
						collaborationAreaId,
						stepPathId,
						m_ctx.getSecurityContext().getUserId());
			}
		}
		else
		{
			GenWflCaeCollAreaEntry caeCollAreaEntry =
				GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(m_ctx, companyId, collaborationAreaId, stepPathId, m_iEntryId);

			// If the requested entry is not in this step, results stay null and an empty work list
			// is committed.
			if (null != caeCollAreaEntry)
			{
				results = new String[1][1];
				results[0][0] = "" + caeCollAreaEntry.getEntryId();
			}
		}
		// A query may return an empty array, in which case nothing is added to the work list.
		if (null != results && results.length > 0)
		{
			// Get the static selection criteria
			int iWorklistInitialSizeLimit = StringUtils.checkInt(Configuration.getValue("worklist_initial_size_limit"), 5000);
			// A missing, unparsable or non-positive limit falls back to 5000; with 7000 results
			// and the default only the first 5000 are loaded.
			if (iWorklistInitialSizeLimit < 1)
			{
				iWorklistInitialSizeLimit = 5000;
			}
			int initialCount = Math.min(iWorklistInitialSizeLimit, results.length);

			ArrayList entryIds = new ArrayList();
			// Ids are joined with "|" and split again, so 3 rows give "a|b|c" and three ids.
			String entriesToMark = "" + results[0][0];

			for (int i = 1; i < initialCount; i++)
			{

				String entryId = results[i][0];

				entriesToMark += "|" + entryId;
			}

			ArrayList markedEntries = null;
			if (isItemWorklist)
			{
				ses = new StaticItemSelection(m_ctx, catalog);
			}
			else
			{
				ses = new StaticCategorySelection(m_ctx, cTree);
			}

			entryIds = StringUtils.deserialize(entriesToMark, "|");

			for (int ii = 0; ii < entryIds.size(); ii++)
			{
				if (isItemWorklist)
				{
					ses.addItemId(Checks.checkItemId((String) entryIds.get(ii)));
				}
				else
				{
					ses.addCategoryId(Checks.checkCategoryId((String) entryIds.get(ii)));
				}
			}

			IEntrySet entries = ses.getEntrySet();
			workList.addAll(entries);
		}

		// Commit to the Worklist and mark
		setProperty(WorkListHolder.PROPERTY_WORKLIST, workList);
		// The single edit pane opens for zero or one entry and the multi edit pane for more.
		setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, workList.size() > 1 ? MULTI_EDIT_PANE : SINGLE_EDIT_PANE);

	}

	public void reserveLock(ICollaborationArea ca, IStepAtPath stepToMoveTo, String stepOutComment) throws AustinException
	{
		executeActiveLockingProcessor(ca, stepToMoveTo, ActiveLockingTypeEnum.RESERVE_ENUM.db, stepOutComment);
	}

	/**
	 * Release the reservation on the marked entries
	 *
	 * @param ca The collaboration area
	 * @param stepToMoveTo The workflow step path
	 * @param stepOutComment  The step out comment
	 * @throws AustinException
	 */

	public void releaseLock(ICollaborationArea ca, IStepAtPath stepToMoveTo, String stepOutComment) throws AustinException
	{
		executeActiveLockingProcessor(ca, stepToMoveTo, ActiveLockingTypeEnum.RELEASE_ENUM.db, stepOutComment);
	}

	/**
	 * Reserve or release the marked entries
	 *
	 * @param ca The collaboration area
	 * @param stepToMoveTo The workflow step path
	 * @param activeLockFilter The active locking type (reserve or release)
	 * @param stepOutComment  The step out comment
	 * @throws AustinException
	 */
	public void executeActiveLockingProcessor(ICollaborationArea ca, IStepAtPath stepToMoveTo, String activeLockFilter, String stepOutComment)
		throws AustinException
	{

		computeActionStartEnd();

		// get the marked entries before they are queued
		IEntrySet entrySet = m_workList.getMarkedEntries(m_actionStart, m_actionEnd);

		// move selected to queue
		int count = m_workList.queueMarkedEntries(m_actionStart, m_actionEnd);

		if (count > 0)
		{
			// create RESERVE/RELEASE processor
			ActiveLockingEntryProcessor activeLockingProcessor =
				new ActiveLockingEntryProcessor(
					m_ctx,
					ca,
					stepToMoveTo,
					entrySet,
					m_workList,
					m_actionStart,
					m_actionEnd,
					activeLockFilter,
					stepOutComment);

			// if less than a screen of work ONLY then we can run within our thread
			if (executeSynchronously(count))
			{
				// Synchronous run: the holders are refreshed and listeners notified here and again
				// after the branch, so a synchronous run notifies twice.
				activeLockingProcessor.processEntries(null, null, true);
				updateWorkEntryHolders();
				notifyListChanged();
			}
			// otherwise send to staging queue so that user can come back later
			else
			{
				// Send off the processor object to be run in its own thread
				EntryProcessorEngine.run(activeLockingProcessor);
			}

			updateWorkEntryHolders();
			notifyListChanged();
		}
	}

	/**
	 * Gets the marked entry set so element can deal with these entries
	 *
	 * @return IEntrySet The marked entry set
	 */
	public IEntrySet getMarkedEntrySet()
	{
		computeActionStartEnd();

		return m_workList.getMarkedEntries(m_actionStart, m_actionEnd);
	}

	/**
	 * Validate marked entries for recategorization when the step requires reserving entries
	 *
	 * @return IEntrySet The filtered entry set
	 * @throws AustinException
	 */
	public IEntrySet validateEntriesForRecategorizationByReserveProperty() throws AustinException
	{
		// getWorkflowStep() must be set before this is called, otherwise this dereference fails.
		IWorkflowStep wflStep = getWorkflowStep().getStep();

		// Returns null unless the step uses reservations, requires them and allows
		// recategorization.
		if (wflStep == null
			|| !wflStep.getReserveEntriesFlag()
			|| !wflStep.getReserveEntriesRequired()
			|| !wflStep.getRecategorizeFlag())
		{
			return null;
		}

		return filterEntrySetForRecategorizationByReserveProperty(getCollaborationArea(), getWorkflowStep(), getMarkedEntrySet());
	}

	/**
	 * Collects the entries that are not reserved in the given step, if the step uses reservations.
	 *
	 * @param collaborationArea The collaboration area
	 * @param step The workflow step
	 * @param entrySet  The entry set
	 * @return IEntrySet The filtered entry set
	 */
	private IEntrySet filterEntrySetForRecategorizationByReserveProperty(ICollaborationArea collaborationArea, IStepAtPath step, IEntrySet entrySet)
	{
		if (null == collaborationArea)
		{
			return null;
		}

		IEntrySet filtered = null;

		ArrayList alFiltered = new ArrayList(entrySet.getSize());

		for (Iterator it = entrySet.getIterator(); it.hasNext();)
		{
			IEntry entry = (IEntry) it.next();
			// check the reserve entries flag to decide whether or not we filter out the entry
			if (step.getStep().getReserveEntriesFlag())
			{
				if (!collaborationArea.isEntryReserved(entry.getId(), step))
				{
					alFiltered.add(entry);
				}
			}
		}

		// An empty result yields null instead of an empty entry set; callers must check for null.
		IEntry entries[] = (IEntry[]) alFiltered.toArray(new IEntry[0]);

		if (entries.length > 0)
		{
			filtered = AbstractEntrySet.getEntrySet(m_ctx, getContainer(), entries);
		}

		return filtered;
	}

	/**
	 * Filter entry set by reserved property entry accessibility.
	 * You should only be able to LEAVE/REJECT a realized entry if you have reservation permissions.
	 *
	 * @param collaborationArea The collaboration area
	 * @param step The workflow step
	 * @param entrySet  The entry set
	 * @return IEntrySet The filtered entry set
	 */
	private IEntrySet filterEntrySetByReserveAccessibility(ICollaborationArea collaborationArea, IStepAtPath step, IEntrySet entrySet)
	{

		IEntrySet filtered = null;

		ArrayList alFiltered = new ArrayList(entrySet.getSize());

		for (Iterator it = entrySet.getIterator(); it.hasNext();)
		{
			IEntry entry = (IEntry) it.next();

			// check the reserve entries flag to decide whether or not we filter out the entry
			if (step.getStep().getReserveEntriesFlag())
			{
				// Only entries reserved by the current user pass; every other entry is told it
				// failed to leave the step.
				if (collaborationArea.isEntryReserved(entry.getId(), step, m_ctx.getSecurityContext().getUserId()))
				{
					alFiltered.add(entry);
				}
				else
				{
					entry.notifyFailedLeaveStep();
				}
			}
			else
			{
				alFiltered.add(entry);
			}
		}

		IEntry entries[] = (IEntry[]) alFiltered.toArray(new IEntry[0]);

		if (entries.length > 0)
		{
			filtered = AbstractEntrySet.getEntrySet(m_ctx, getContainer(), entries);
		}

		return filtered;
	}

	/**
	 * Leave a step by moving marked entries out
	 *
	 * @param ca The collaboration area
	 * @param stepToMoveTo The step to move to
	 * @param stepOutComment  The step out comment
	 * @param activeLockFilter The active lock filter (used within single edit pane)
	 * @throws AustinException
	 */
	public void leaveStep(ICollaborationArea ca, IStepAtPath stepToMoveTo, String stepOutComment, String activeLockFilter) throws AustinException
	{
		computeActionStartEnd();

		// filter the entry set by the reserve entry condition -->
		IEntrySet entrySet =
			filterEntrySetByReserveAccessibility(ca, stepToMoveTo, m_workList.getMarkedEntries(m_actionStart, m_actionEnd));

		// The marked entries are dropped from the list before the processor is built, including
		// those the filter rejected, and the action range is recomputed afterwards because
		// dropping changes it.
		dropMarked();

		computeActionStartEnd();

		// The filter returns null rather than an empty set when nothing passes, so null is counted
		// as zero entries.
		int count = (entrySet == null) ? 0 : entrySet.getSize();

		if (count > 0)
		{
			// create the move to next step processor
			IEntryProcessor moveToNxStep =
				new MoveToNxStepEntryProcessor(
					m_ctx,
					ca,
					stepToMoveTo,
					entrySet,
					m_workList,
					m_actionStart,
					m_actionEnd,
					stepOutComment,
					activeLockFilter);

			// if less than a screen of work ONLY then we can run within our thread
			if (executeSynchronously(count))
			{
				moveToNxStep.processEntries(null, null, true);
			}
			// otherwise send to staging queue
			else
			{
				EntryProcessorEngine.run(moveToNxStep);

			}
		}

		// Holders are refreshed and listeners notified even when no entry passed the filter, since
		// the marked entries were already dropped.
		updateWorkEntryHolders();
		notifyListChanged();
	}

	/**
	 * Build the macro processor
	 *
	 * @param macroName The logical name of the macro
	 * @param initParms The initialization arguments
	 * @return The macro entry processor
	 * @throws AustinException
	 */
	protected IEntryProcessor buildMacroProcessor(String macroName, HashMap initParms) throws AustinException
	{
		return new MacroEntryProcessor(
			m_ctx,
			m_workList,
			m_actionStart,
			m_actionEnd,
			macroName,
			initParms,
			m_collaborationArea,
			m_workflowStep);
	}

	/**
	 * build the save entry processor
	 *
	 * @param workList
	 * @param actionStart
	 * @param actionEnd
	 * @param stepPath
	 * @param entityLabel
	 * @return The save entry processor
	 * @throws AustinException
	 */
	protected AbstractSaveEntryProcessor buildSaveProcessor(
		IWorkEntryList workList,
		int actionStart,
		int actionEnd,
		IStepAtPath stepPath,
		String entityLabel) throws AustinException
	{
		if (workList instanceof ItemWorkEntryList)
		{
			return new ItemSaveEntryProcessor(
				m_ctx,
				workList,
				actionStart,
				actionEnd,
				DatabaseActionEnum.AGGREGATE_UPDATE_ENUM,
				m_collaborationArea,
				stepPath,
				entityLabel);
		}
		else
		{
			return new CategorySaveEntryProcessor(
				m_ctx,
				workList,
				actionStart,
				actionEnd,
				DatabaseActionEnum.AGGREGATE_UPDATE_ENUM,
				m_collaborationArea,
				stepPath,
				entityLabel);
		}
	}

	/**
	 * Fetches the single edit, search and multi edit views for the work list's container
	 * and the attribute groups they need.
	 */
	protected void fetchViews(boolean flushWorkListFlag) throws AustinException
	{
		// sanity check
		if (m_workList == null)
		{

			return;
		}

		String profile = "WorkflowWorkListHolder::fetchViews";
		m_ctx.getPerfLog().beginIteration(profile);

		IContainer container = m_workList.getContainer();

		String viewName = getPropertyAsString(WorkListHolder.PROPERTY_VIEWNAME);

		ICtgView singleView = null;
		ICtgView multiView = null;
		ICtgView searchView = null;

		// get array of layout and core attribute group ids
		int coreAttributeGroups[] = new int[2];

		coreAttributeGroups[0] = container.getDefaultCoreAttributeGroupId();
		coreAttributeGroups[1] = container.getUserDefinedCoreAttributeGroupId();

		// append attribute groups to process
		container.setAttributeGroupsToProcess(coreAttributeGroups);

		// With a workflow step the views are looked up for that step; without one the
		// container-level views are used.
		if (null != m_workflowStep)
		{
			// container type 0 is a catalog
			if (container.getContainerType().num == 0)
			{
				singleView =
					m_ctx.getCtgViewMgr().getByName(
						container,
						viewName,
						CatalogViewEnum.ITEM_EDIT_ENUM,
						m_workflowStep.getStep());

				searchView =
					m_ctx.getCtgViewMgr().getByName(
						container,
						viewName,
						CatalogViewEnum.ITEM_RICH_SEARCH_ENUM,
						m_workflowStep.getStep());

				multiView =
					m_ctx.getCtgViewMgr().getByName(
						container,
						viewName,
						CatalogViewEnum.BULK_EDIT_ENUM,
						m_workflowStep.getStep());
			}
			else
			{
				singleView =
					m_ctx.getCtgViewMgr().getByName(
						container,
						viewName,
						CatalogViewEnum.CATEGORY_EDIT_ENUM,
						m_workflowStep.getStep());

				searchView =
					m_ctx.getCtgViewMgr().getByName(
						container,
						viewName,
						CatalogViewEnum.CATEGORY_RICH_SEARCH_ENUM,
						m_workflowStep.getStep());

				multiView =
					m_ctx.getCtgViewMgr().getByName(
						container,
						viewName,
						CatalogViewEnum.CATEGORY_BULK_EDIT_ENUM,
						m_workflowStep.getStep());
			}
		}
		else
		{
			if (container.getContainerType().num == 0)
			{
				singleView = m_ctx.getCtgViewMgr().getByName(container, viewName, CatalogViewEnum.ITEM_EDIT_ENUM);
				searchView = m_ctx.getCtgViewMgr().getByName(container, viewName, CatalogViewEnum.ITEM_RICH_SEARCH_ENUM);
				multiView = m_ctx.getCtgViewMgr().getByName(container, viewName, CatalogViewEnum.BULK_EDIT_ENUM);
			}
			else
			{
				singleView = m_ctx.getCtgViewMgr().getByName(container, viewName, CatalogViewEnum.CATEGORY_EDIT_ENUM);
				searchView = m_ctx.getCtgViewMgr().getByName(container, viewName, CatalogViewEnum.CATEGORY_RICH_SEARCH_ENUM);
				multiView = m_ctx.getCtgViewMgr().getByName(container, viewName, CatalogViewEnum.CATEGORY_BULK_EDIT_ENUM);
			}
		}

		String profile2 = "WorkflowWorkListHolder::fetchViews::AttributeGroups";
		m_ctx.getPerfLog().beginIteration(profile2);

		// get active pane
		int activePane = getPropertyAsInt(WorkListHolder.PROPERTY_ACTIVE_PANE);

		// note if we are being overly cautious, we will cache all layouts
		boolean doSingleEditPane = (WorkListHolder.MUST_SAVE_BEFORE_SWITCHING && activePane != SINGLE_EDIT_PANE) ? false : true;
		boolean doMultiEditPane = (WorkListHolder.MUST_SAVE_BEFORE_SWITCHING && activePane != MULTI_EDIT_PANE) ? false : true;
		boolean doSearchPane = (WorkListHolder.MUST_SAVE_BEFORE_SWITCHING && activePane != RICH_SEARCH_PANE) ? false : true;

		// append the attribute groups for optimized fetch
		if (null != singleView && doSingleEditPane)
		{
			container.addToAttributeGroupsToProcess(singleView.getListofAttrGroupIds());
		}

		if (null != multiView && doMultiEditPane)
		{
			container.addToAttributeGroupsToProcess(multiView.getListofAttrGroupIds());
		}

		if (null != searchView && doSearchPane)
		{
			container.addToAttributeGroupsToProcess(searchView.getListofAttrGroupIds());
		}

		m_ctx.getPerfLog().endIteration(profile2);

		// refresh the work list if required
		if (flushWorkListFlag)
		{
			refreshMarkedNew();
			flushWorkList();
		}

		// set the layout
		setProperty(WorkListHolder.PROPERTY_SINGLE_VIEW, singleView);
		setProperty(WorkListHolder.PROPERTY_SEARCH_VIEW, searchView);
		setProperty(WorkListHolder.PROPERTY_MULTI_VIEW, multiView);

		m_ctx.getPerfLog().endIteration(profile);
	}

	protected void _init() throws Exception
	{
		super._init();
	}

	protected void _setProperty(IWidget.IPropertyName property, Object value, IWidget.ISetPropertyFlag flag) throws Exception
	{
		// The collaboration area must be set before the step: setting a step without one throws.
		if (property.equals(PROPERTY_COLLABORATION_AREA))
		{
			if (null != value)
			{
				m_collaborationArea = (ICollaborationArea) value;

				// Check if the user is part of the admin performers role --->
				m_userIsAdminForCA =
					m_ctx.getWorkflowMgr().isUserPermissioned(
						m_ctx.getSecurityContext().getUsername(),
						m_collaborationArea.getAdminPerformers());

				setProperty(PROPERTY_CONTAINER, m_collaborationArea.getContainer());
			}
		}
		else if (property.equals(PROPERTY_WORKFLOW_STEP))
		{
			if (null != value)
			{
				if (null == m_collaborationArea)
				{
					throw new AustinException("Workflow step being set but collaboration area is null");
				}

				// A string value is not stored as the step, but the views are still refetched.
				if ((!(value instanceof String)) && value instanceof IStepAtPath)
				{
					m_workflowStep = (IStepAtPath) value;
				}

				// Setting the step always refetches views and flushes the work list.
				fetchViews(true);
			}
		}
		else
		{
			super._setProperty(property, value, flag);
		}
	}

	/**
	 * Decides whether the save button is enabled.
	 *
	 * Approval, merge, dispatch and wait steps never allow saving. Outside the single edit pane saving is allowed.
	 * In the single edit pane of a step that uses reservations, a new entry can be saved, otherwise the entry must be
	 * reserved, not locked and not reserved by another user.
	 */
	public boolean shouldEnableSaveButton()
	{
		// Requires the workflow step to be set; the step is cast to AbstractStep.
		AbstractStep aStep = (AbstractStep) m_workflowStep.getStep();

		if ((aStep.getStepType() == WorkflowStepTypeEnum.AND_APPROVAL_ENUM)
			|| (aStep.getStepType() == WorkflowStepTypeEnum.MERGE_ENUM)
			|| (aStep.getStepType() == WorkflowStepTypeEnum.DISPATCH_ENUM)
			|| (aStep.getStepType() == WorkflowStepTypeEnum.OR_APPROVAL_ENUM)
			|| (aStep.getStepType() == WorkflowStepTypeEnum.WAIT_ENUM))
		{
			return false;
		}
		else if (!isInSingleEdit())
		{
			return true;
		}
		else if (aStep.getReserveEntriesFlag())
		{
			boolean enableSwitch = false;
			boolean savePerms = false;
			boolean entryReserved = false;
			boolean realizedLockExists = false;

			// With no holder for the active index, saving stays disabled in a reservation step.
			WorkEntryHolder workEntryHolder = getWorkEntryHolder(getActiveIndex());

			if (workEntryHolder != null)
			{
				// if entry is NEW, that user has SAVE privileges (save button enabled)
				if (workEntryHolder.getWorkEntry().isMarkedNew())
				{
					return true;
				}
				else
				{
					if (workEntryHolder.isEntryReserved())
					{
						entryReserved = true;
					}

					if (workEntryHolder.isEntryReservedByAnotherUser())
					{
						realizedLockExists = true;
					}

					if (entryReserved
						&& !workEntryHolder.isEntryLocked()
						&& !realizedLockExists)
					{
						savePerms = true;
					}

					// enable switch is true if the entry is reserved AND
					// there are no active locks on it
					enableSwitch = savePerms;
				}
			}

			return enableSwitch;
		}
		else
		{
			return true;
		}
	}

	public boolean shouldEnableReserveButton() throws AustinException
	{
		return shouldEnableActiveLockButton(true);
	}

	public boolean shouldEnableReleaseButton() throws AustinException
	{
		return shouldEnableActiveLockButton(false);
	}

	public boolean shouldEnableActiveLockButton(boolean reserveButton) throws AustinException
	{
		if (!isInSingleEdit())
		{
			return true;
		}
		else
		{
			boolean enableSwitch = false;
			boolean entryReserved = false;
			boolean realizedLockExists = false;

			WorkEntryHolder workEntryHolder = getWorkEntryHolder(getActiveIndex());

			if (workEntryHolder != null)
			{
				// new entries cannot be reserved or released
				if (workEntryHolder.getWorkEntry().isMarkedNew())
				{
					return false;
				}
				else
				{

					if (workEntryHolder.isEntryReserved())
					{
						entryReserved = true;
					}

					if (workEntryHolder.isEntryReservedByAnotherUser())
					{
						realizedLockExists = true;
					}

					// admins may always use the reserve/release buttons
					enableSwitch = ((reserveButton ^ entryReserved) &&
						((this.isWorkListSizeLargerThan(0) && !workEntryHolder.isEntryLocked() && !realizedLockExists) || m_userIsAdminForCA));
				}
			}

			return enableSwitch;
		}
	}

	public boolean shouldEnableStepButtons() throws AustinException
	{
		if (!isInSingleEdit())
		{
			return true;
		}
		else
		{
			WorkEntryHolder workEntryHolder = getWorkEntryHolder(getActiveIndex());

			if (workEntryHolder != null)
			{
				// new entries cannot leave the step
				if (workEntryHolder.getWorkEntry().isMarkedNew())
				{
					return false;
				}
				else
				{
					AbstractStep aStep = (AbstractStep) m_workflowStep.getStep();
					if (aStep.getReserveEntriesFlag())
					{
						boolean enableSwitch = false;
						boolean entryReserved = false;
						boolean realizedLockExists = false;

						if (workEntryHolder.isEntryReserved())
						{
							entryReserved = true;
						}

						if (workEntryHolder.isEntryReservedByAnotherUser())
						{
							realizedLockExists = true;
						}

						// In reservation steps an entry can leave only if it is reserved,
						// unlocked, not reserved by another user and the list is non-empty.
						enableSwitch = (entryReserved && this.isWorkListSizeLargerThan(0) && !workEntryHolder.isEntryLocked() && !realizedLockExists);

						return enableSwitch;
					}
					return true;
				}
			}
			// No holder for the active index disables the step buttons.
			return false;
		}
	}

	public boolean isInSingleEdit()
	{
		// Pane 1 is SINGLE_EDIT_PANE.
		boolean retval = getPropertyAsInt(WorkListHolder.PROPERTY_ACTIVE_PANE) == SINGLE_EDIT_PANE;
		return retval;
	}

	public boolean isWorkListSizeLargerThan(int size)
	{
		int worklistsize = getPropertyAsInt(WorkListHolder.PROPERTY_WORKLIST_SIZE);

		if (worklistsize > size)
		{
			return true;
		}

		return false;

	}

}
