package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.WorkflowEngine;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A CheckoutEvent represents the checking out of one or more Entries from the
 * source Container for the Collaboration Area. When checked out, each entry is
 * cloned and that entry clone is added to the Container for the Collaboration
 * Area.
 *
 */
public class CheckoutEvent extends AbstractWorkflowEvent {

	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	////////////////////////////////////////////////////////////////////////////
	// member variables

	/**
	 * If true, after the entries are checked out, the cloned entries are
	 * posted to be moved into the source step.
	 */
	private boolean m_doPostEnterStepsEvent;

	/** The last category/item that was checked out by this event. */
	private IEntry m_lastClonedEntry;


	////////////////////////////////////////////////////////////////////////////
	// public methods


	/**
	 * Constructor
	 *
	 * @param colArea
	 *			The CollaborationArea instance.
	 * @param entryIds
	 *			An array of the id's (primary key) of the Entry's being checked
	 *			out.
	 * @param source
	 *			The location that the entries came from.
	 * @param doPostEnterStepsEvent
	 *			If true, will post an event to process the enter steps of the
	 *			cloned entry.
	 */
	public CheckoutEvent( ICollaborationArea colArea, int[] entryIds,
						  IStepAtPath source, boolean doPostEnterStepsEvent ) {

		super( colArea, entryIds, source );

		m_doPostEnterStepsEvent = doPostEnterStepsEvent;
		// The event type is fixed here, so every CheckoutEvent is recorded as a checkout whatever
		// entries it carries.
		setEventType( ColAreaEventTypeEnum.CHECKOUT_ENUM );
	}

	/**
	 * Process the Event.
	 *
	 * @param context
	 *			The context.
	 */
	public void process( AustinContext context ) throws AustinException {

		setContext(context);
		final String LOC = "CheckoutEvent::process()";
		context.getPerfLog().beginIteration(LOC);

		try {
			ColAreaHistory.logColAreaEntryEvent(this);
			checkOutEntries();
		}
		catch (Throwable th) {
			// Any failure is logged and rethrown wrapped in AustinException; the perf-log
			// iteration is still ended by the finally block.
			logger.error("Exception in CheckoutEvent event handler=", th);
			throw new AustinException(th);
		}
		finally {
			context.getPerfLog().endIteration(LOC);
		}
	}


	/**
	 * Checks out the entries identified by these event(s) from their source
	 * container.
	 */
	public void checkOutEntries() {

		IContainer srcContainer = getCollaborationArea().getSrcContainer();
		ITrigoObjectSet entries = getEntrySet(getContext(), srcContainer, getEntryIds());
		IStepAtPath downstream = getSourceStepAtPath();

		final String LOC = "CheckoutEvent::checkOutEntries()";
		getContext().getPerfLog().beginIteration(LOC);

		try {
			// Cloned ids are collected only when the enter-steps event is requested; entries that
			// fail checkout are skipped rather than stopping the loop.
			FastIntArrayList enableIds = new FastIntArrayList();
			Iterator iter = entries.getIterator();
			for ( ;  iter.hasNext();  ) {
				IEntry srcEntry = (IEntry)iter.next();
				IEntry clonedEntry = checkOutEntry(srcEntry);
				if ( clonedEntry != null ) {
					if ( m_doPostEnterStepsEvent ) {
						enableIds.add(clonedEntry.getId());
					}
				}
			}

			// The move event is posted once for the whole batch, even when no entry was cloned and
			// the id list is empty.
			if ( m_doPostEnterStepsEvent ) {
				WorkflowEngine.postEventOnMoveEntriesToStep(getCollaborationArea(),
															enableIds,
															downstream,
															isProcessSynchronously());
			}
		}
		catch ( Throwable th ) {
			logger.error("Critical Exception caught in checkOutEntries", th);
			throw new AustinException(th);
		}
		finally {
			getContext().getPerfLog().endIteration(LOC);
		}
	}


	/**
	 * Checks out the given entry from its source container.
	 *
	 * @param srcEntry
	 *			The entry to checkout.
	 * @return IEntry
	 *			The cloned entry (or null if couldn't be checked out).
	 */
	private IEntry checkOutEntry( IEntry srcEntry ) throws AustinException {

		final String LOC = "CheckoutEvent::checkOutEntry()";
		getContext().getPerfLog().beginIteration(LOC);

		ICollaborationArea colArea = getCollaborationArea();
		int areaId = colArea.getId();
		IContainer dstContainer = colArea.getContainer();
		int srcContainerId = colArea.getSrcContainer().getId();
		IEntry clonedEntry = null;
		// The reset here means getLastClonedEntry reflects only the entry most recently processed;
		// after a full checkOutEntries run it holds the final loop entry's clone, or null if that
		// entry failed.
		setLastClonedEntry(null);
		IAttributes colAreaInfoNodes = srcEntry.getColAreaInfoNodes();
		IAttributes colAreaInfoGroups = srcEntry.getColAreaInfoGroups();

		//See if the unified entry is also unlocked and lock it.
		if(!getContext().getLockMgr().acquireMasterLock(
				srcEntry.getLockEntityType(),
				srcEntry.getId())) {
			postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.ENTRY_LOCKED_ENUM);
			getContext().getPerfLog().endIteration(LOC);
			return null;
		}

		
		//Has this entry been checked-out already?
		if ( colArea.isAlreadyCheckedOut(colAreaInfoNodes) ) {
			//Already checked out, notify the user.
			postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.ALREADY_CHECKEDOUT_ENUM);
			getContext().getPerfLog().endIteration(LOC);
			return null;
		}

		//Are any attributes locked already?
		if ( colArea.isAnyAttributeLocked(colAreaInfoNodes) ) {
			//Attribute locked, notify the user.
			postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.ATTRIBUTE_LOCKED_ENUM);
			getContext().getPerfLog().endIteration(LOC);
			return null;
		}

		getContext().getPerfLog().beginIteration("checkOutEntry::cloneEntry");
		boolean allAttributesExtracted = false;
		boolean isCloningIntoCatalog = colArea.getContainer().getContainerType() == ContainerTypeEnum.CATALOG_ENUM;
		if (isCloningIntoCatalog) {
			clonedEntry = srcEntry.cloneEntry(allAttributesExtracted, dstContainer);
		} else {
			clonedEntry = srcEntry.cloneEntry(allAttributesExtracted, dstContainer);
		}
		getContext().getPerfLog().endIteration("checkOutEntry::cloneEntry");
		if ( clonedEntry == null ) {
			//clone failed.
			postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.CHECKOUT_FAILED_ENUM);
			getContext().getPerfLog().endIteration(LOC);
			return null;
		}

		//
		//	Insert the clone into the container
		//
		int errorCode = 0;					//no error
		ArrayList badAttrs = new ArrayList();
		try {
			getContext().getPerfLog().beginIteration("checkOutEntry::toDb");
			if (isCloningIntoCatalog) {
				errorCode = ((IItem)clonedEntry).toDB( 0, badAttrs, SaveEventTypeEnum.CA_WORKFLOW_ENUM);
			} else {
				// The category clone takes the source primary key as text before saving, while the
				// catalog branch saves the item clone without setting one.
				clonedEntry.setPrimaryKey(srcEntry.getPrimaryKeyValue().toString());
				((ICategory)clonedEntry).getCategoryTree().toDB( 2, badAttrs, SaveEventTypeEnum.CA_WORKFLOW_ENUM);
			}
			getContext().getPerfLog().endIteration("checkOutEntry::toDb");
		} catch (AustinException ave) {
			//Failed to insert clone into container.
			postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.CHECKOUT_FAILED_ENUM);
			logger.error(ave);
			// Ending the LOC iteration also ends the "checkOutEntry::toDb" iteration begun above,
			// which toDB left open when it threw.
			getContext().getPerfLog().endIteration(LOC);
			return null;
		}
		
		if ( (errorCode != 0) || (badAttrs.size() > 0) ) {
			//Failed to insert clone into container.
			logger.error( "invalid attrs: " + badAttrs );
			postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.CHECKOUT_FAILED_ENUM);
			getContext().getPerfLog().endIteration(LOC);
			return null;
		}

		//
		//	Record the checkout in the collaboration info of the source entry.
		//
		int entryId = srcEntry.getId();
		String sqlUpdateStmt;
		// The source entry's collaboration info groups gain this area before being flattened, so
		// the stored string marks the entry as checked out and a later checkout of it is reported
		// as ALREADY_CHECKEDOUT.
		colArea.addColAreaInfoGroups(colAreaInfoGroups);
		String newColAreaInfo = colAreaInfoGroups.flatten(true);
		srcEntry.setColAreaInfoString(newColAreaInfo);
		// quotes are doubled so the value stays inside the SQL string literal
		String sqlColAreaInfo = newColAreaInfo == null ? null : newColAreaInfo.replace("'", "''");
		// Both updates touch only the row of the source entry in the source container whose
		// next-version id is 999999999, limited to the current company.
		if(isCloningIntoCatalog) {
			sqlUpdateStmt = new StringBuffer()
			.append("\nUPDATE TCTG_ITM_ITEM \n")
			.append("  SET ITM_COLLAB_INFO = '")
			.append(sqlColAreaInfo)
			.append("' ")
			.append("\n")
			.append("WHERE ITM_COMPANY_ID = ")
			.append(getContext().getCompanyId())
			.append("\n")
			.append("  AND ITM_ID = ")
			.append(entryId)
			.append("\n")
			.append("  AND ITM_CONTAINER_ID = ")
			.append(srcContainerId)
			.append("\n")
			.append("  AND ITM_NEXT_VERSION_ID = ")
			.append(999999999)
			.toString();
		
		} else {
			sqlUpdateStmt = new StringBuffer()
			.append("\nUPDATE TCTG_CAT_CATEGORY \n")
			.append("  SET CAT_COLLAB_INFO = '")
			.append(sqlColAreaInfo)
			.append("' ")
			.append("\n")
			.append("WHERE CAT_COMPANY_ID = ")
			.append(getContext().getCompanyId())
			.append("\n")
			.append("  AND CAT_ID = ")
			.append(entryId)
			.append("\n")
			.append("  AND CAT_CONTAINER_ID = ")
			.append(srcContainerId)
			.append("\n")
			.append("  AND CAT_NEXT_VERSION_ID = ")
			.append(999999999)
			.toString();
		}
		// This update and the CEM insert run after the clone has been saved, so an exception
		// thrown by either leaves a saved clone with no record of the checkout on the source
		// entry.
		getContext().getDBContext().executeUpdate( sqlUpdateStmt );

		// add an entry to CEM for the cloned entry
		colArea.insertIntoCem(areaId, clonedEntry.getId(),
								srcContainerId, entryId);

		postEntryStatus(srcEntry.getId(), WorkEntryStateEnum.CHECKOUT_SUCCESSFUL_ENUM);
		getContext().getPerfLog().endIteration(LOC);
		// The last cloned entry is set only after the source row update and the CEM insert have
		// run, so a caller that reads it after any early return sees null, since it is reset at
		// the start of each call.
		setLastClonedEntry(clonedEntry);
		return clonedEntry;
	}


	////////////////////////////////////////////////////////////////////////////
	//
	//	AbstractWorkflowEvent Methods
	//


	/**
	 * Get the container that contains the Entries.
	 *
	 * @return IContainer
	 *			The Container instance for the Entries.
	 */
	protected IContainer getContainerForEntryIds() {

		return getCollaborationArea().getSrcContainer();
	}


	public IEntry getLastClonedEntry() {
		return m_lastClonedEntry;
	}

	public void setLastClonedEntry(IEntry lastClonedEntry) {
		m_lastClonedEntry = lastClonedEntry;
	}
}
