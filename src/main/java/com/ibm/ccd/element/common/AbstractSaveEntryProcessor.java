/*
 * Saves the marked work entries in one range of a work entry list one at a time, each under a
 * per-id lock taken from a static lock table, and reports each outcome back to the entry through
 * notifySaved and notifyValidated. processEntries drives the loop and calls saveEntry for each
 * entry that passes the reservation check. saveEntry wraps the subclass hook _saveEntry in getLock
 * and dropLock and, when asked, in a database transaction. Subclasses decide what is locked
 * through getUniqueIdForLock and what saving means through _saveEntry. Without a transaction, one
 * failure makes every later entry and every earlier successful entry report as not saved.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.DatabaseActionEnum;
import common.error.AustinException;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the class that will handle all save related EntryProcessors.
 * 
 */
public abstract class AbstractSaveEntryProcessor extends AbstractEntryProcessor
{
	public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. " 
										+ "(C) Copyright Northwind Corp. 2000, 2004 - "
										+ "All Rights Reserved. "
										+ "US Government Users Restricted Rights - "
										+ "Use, duplication or disclosure restricted by "
                                        + "GSA ADP Schedule Contract with Northwind Corp.";

	private static Logger logger = Logger.getLogger(AbstractEntryProcessor.class.getName());

	/**
	 * Maps each lock id to the object callers synchronize on. The first caller's id String becomes
	 * that object, so later callers with an equal id get the same instance from the map and block
	 * on it.
	 */
	private static Map m_hmLocks = Collections.synchronizedMap(new HashMap());
	/** Number of callers currently using each lock. Guarded by the m_hmLocks monitor. */
	private static Map m_hmLockUsers = new HashMap();
	protected ICollaborationArea m_collaborationArea;
	protected IStepAtPath m_wflStepAtPath;
	/**
	 * Null when no step path was given, which switches off the reservation check in
	 * processEntries.
	 */
	protected IWorkflowStep m_wflStep;
	protected String m_comment = null;	//only used for saves

	public AbstractSaveEntryProcessor(AustinContext ctx,
    								  IWorkEntryList workEntryList,
									  int wlStart,
									  int wlEnd,
									  DatabaseActionEnum databaseAction,
									  ICollaborationArea collaborationArea,
									  IStepAtPath wflStepAtPath,
									  String comment)
				throws AustinException
	{
		super(ctx, workEntryList, wlStart, wlEnd, databaseAction);
		m_collaborationArea = collaborationArea;
		m_wflStepAtPath = wflStepAtPath;
		m_wflStep = (null != m_wflStepAtPath) ? m_wflStepAtPath.getStep() : null;
		m_comment = comment;
	}
	
	public String getComment()
	{
		return m_comment;
	}
	
	public void setComment(String comment) 
	{
		m_comment = comment;
	}
	
	/**
	 * Returns true only if every marked entry in [_start, _end) was saved. Without a transaction
	 * the first failure sets bAtLeastOneEntryFailed, and later marked entries are then only
	 * validated, never saved. They get the shared error only if their own validation passes. With
	 * a transaction each entry is tried on its own.
	 */
	public boolean processEntries(EntryProcessingLogger epl, GenCtgEprEntryProcessorRun bobRun, boolean bUseTransaction) 
	{
		boolean bAllSaved = true;
		boolean bAtLeastOneEntryFailed = false;
		int epCurrEntry = 0;

		try {
			if (bobRun != null) {
				// The total is the marked count, but epCurrEntry advances only for entries that
				// reach the save attempt, so after an early failure without a transaction the
				// reported progress stops short of the total.
				_ctx.getEntryProcessorStatusMgr().setTotalEntries(bobRun.getRunId(), countMarked());			
			}

			ArrayList alSuccessfulSaves = new ArrayList(_end - _start);
			ValidationError veSaveNeedsAllSuccess = new ValidationError(_ctx, "Error in another entry prevented save. Fix any other errors.");
	    
			for (int nIndex = _start; nIndex < _end; nIndex++) {
				IWorkEntry we = _workEntryList.shallowGet(nIndex);
				if (we.isMarked()) {
					IEntry entry = _workEntryList.get(nIndex).getEntry();
					if (bAtLeastOneEntryFailed && !bUseTransaction) {
						entry.notifySaved(false);

						ArrayList alErrors = new ArrayList();
						if (entry.validate(alErrors)) {
							alErrors.add(veSaveNeedsAllSuccess);
						}
						entry.notifyValidated(alErrors);
					}
					else {
						if (bobRun != null) {
							_ctx.getEntryProcessorStatusMgr().setCurrentEntry(bobRun.getRunId(), epCurrEntry);
						}
	
						boolean saveSuccess = true;
						ArrayList alErrors = new ArrayList();
						// Reservation is checked only when the step has the reserve flag and the
						// entry is not new. An entry not reserved by the current user fails here
						// without calling saveEntry.
						if (m_wflStep != null && m_wflStep.getReserveEntriesFlag() && !we.isMarkedNew() &&
							!m_collaborationArea.isEntryReserved(entry.getId(),
										    					 m_wflStepAtPath,
										    					 _ctx.getSecurityContext().getUserId())) {
							saveSuccess = false;
							alErrors.add(new ValidationError(_ctx, "Entry must be reserved to be saved."));
						}
						if (saveSuccess) {
							saveSuccess = saveEntry(entry, alErrors, bUseTransaction);
						}
						
						// With a transaction a failure stays local to its entry, so later entries
						// are still saved.
						if (!saveSuccess && !bUseTransaction) {
							bAtLeastOneEntryFailed = true;
						}
						entry.notifySaved(saveSuccess);
						if (!saveSuccess) {
							if (alErrors.size() > 0) {
								if (epl != null) {
									epl.log(entry, alErrors);
								}
								entry.notifyValidated(alErrors);
							}
							// Counts the failure even when no errors were collected, as when an
							// exception inside saveEntry leaves alErrors empty. In that case
							// notifyValidated and the logger are skipped, but the entry still
							// counts as failed.
							_failedValidation++;
							bAllSaved = false;
						}
						else {
							alSuccessfulSaves.add(we);
						}
						epCurrEntry++;
						_processed++;
					}
				}
			}

			// Entries saved before the first failure are marked again and reported as not saved
			// with the shared error, so the caller sees the whole batch as failed.
			if (bAtLeastOneEntryFailed) {
				ArrayList alErrors = new ArrayList();
				alErrors.add(veSaveNeedsAllSuccess);
				Iterator iterSuccessfulSaves = alSuccessfulSaves.iterator();
				while (iterSuccessfulSaves.hasNext()) {
					IWorkEntry we = (IWorkEntry)iterSuccessfulSaves.next();
					IEntry entry = we.getEntry();
					we.setMarked(true);
					entry.notifySaved(false);
					entry.notifyValidated(alErrors);
				}
			}
			if (bobRun != null) {
				_ctx.getEntryProcessorStatusMgr().removeStatus(bobRun.getRunId());
			}
			return bAllSaved;
		}	    	
		catch(Exception e) {	
			_lastRunSuccessful = false;
			logger.error("Error occured in entryprocessor run", e);
			notifySaved(_workEntryList, _start, _end, false);
			return false;
		}
		finally {
			if (epl != null) {
				epl.close();
			}
		}
	}

	/**
	 * Succeeds only if _saveEntry returns without throwing and adds no errors to listErrors.
	 * Because the lock table is static, saves of entries with the same unique id are serialised
	 * across all processor instances.
	 */
	public boolean saveEntry(IEntry entry, List listErrors, boolean bUseTransaction) throws AustinException
	{
   		boolean b = false;
   		String uniqueIdForLock = getUniqueIdForLock(entry);
   		Object lock= getLock(uniqueIdForLock);
		synchronized (lock) {
			if (bUseTransaction) {
				_ctx.getDBContext().useTransaction();
			}
			try {
				_saveEntry(entry, listErrors);
				b = (listErrors.size() == 0);
				if (bUseTransaction) {
					_ctx.getDBContext().commit();
				}
   			} catch(AustinException ex) {
   				if (bUseTransaction) {
					_ctx.getDBContext().rollback();
				}
				b = false;
				entryProcessingFailed(entry);
   			}
   		}
   		// The lock is released outside the synchronized block. Its map entry is removed only
   		// when no other caller still uses it.
   		dropLock(uniqueIdForLock);
		return b;
	}

	protected abstract String getUniqueIdForLock(IEntry entry);

	/**
	 * Returns the shared lock for the id and adds one user, updating both maps together under the
	 * m_hmLocks monitor. Example: two threads with id "A" get the same object and leave the count
	 * at 2.
	 */
	private static Object getLock(String uniqueIdForLock) 
	{
       	Object lock;
       	//first check if the lock object already exists
       	//if it does not then create and send it back
       	synchronized (m_hmLocks) {
	       	lock = m_hmLocks.get(uniqueIdForLock);
		   	if (null == lock) {
			   	//new lock creating for same id
				lock = uniqueIdForLock; 		
				m_hmLocks.put(uniqueIdForLock, lock);
			}
			Integer users = (Integer)m_hmLockUsers.get(uniqueIdForLock);
			m_hmLockUsers.put(uniqueIdForLock, new Integer(users == null ? 1 : users.intValue() + 1));
       	}
		return lock;
	}

	/**
	 * Takes one user off the count. When 1 or no user is left, both map entries are removed, so a
	 * later getLock for that id starts a fresh lock. Each getLock must be matched by exactly one
	 * dropLock, or the count never drops back and the entries stay in the maps.
	 */
	private static void dropLock(String uniqueIdForLock) 
	{
		synchronized (m_hmLocks) {
			Integer users = (Integer)m_hmLockUsers.get(uniqueIdForLock);
			if (users == null || users.intValue() <= 1) {
				m_hmLockUsers.remove(uniqueIdForLock);
				m_hmLocks.remove(uniqueIdForLock);
			}
			else {
				m_hmLockUsers.put(uniqueIdForLock, new Integer(users.intValue() - 1));
			}
		}
		return;
	}

	protected abstract void _saveEntry(IEntry entry, List listErrors ) throws AustinException;
}
