/*
 * Declares the contract for a collaboration area that binds one IWorkflow to a working container
 * and a source container, keeps administrators, an access control group and a deadline, and tracks
 * entry reservations. Most entry-lock queries take an IStepAtPath, so a reservation is checked
 * against a step position and not only an entry id, and entry moves are reported through
 * postEventOnMoveEntriesToStep. Setters for name, description and containers, and every bulk
 * query, declare the checked AustinException, while setId, the flag setters, lock and unlock do
 * not.
 */
package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.WorkflowDeadline;

import common.context.AustinContext;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenWflCelCollEntryLock;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ICollaborationArea represents a collaboration area implementation.
 */

public interface ICollaborationArea extends IUnique
{
	static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Character codes for a locked ('Y') and unlocked ('N') state; lock, unlock and isUnlocked
	 * report through booleans instead, so these chars are not their return values.
	 */
	public static final char LOCKED = 'Y';
	public static final char UNLOCKED = 'N';

	
	////////// 
	// Core //
	//////////

	
	//
	// Name
	//
	public String getName();
	/**
	 * Unlike getName, the setter can fail with AustinException, so a rename has to sit inside the
	 * caller's error handling.
	 */
	public void setName(String name) throws AustinException;

	//
	// Description
	//
	public String getDesc();
	public void setDesc(String desc) throws AustinException;

	//
	// Id
	//
	public int getId();
	public void setId(int colAreaId);

	//
	// Company Id
	//
	public int getCompanyId();

	//
	// Austin Context
	//
	public AustinContext getContext();

	//
	// Add Entries Allowed?
	//
	public boolean getAddEntriesAllowedFlag();
	public void setAddEntriesAllowedFlag(boolean allowed);

	//
	// Delete on Exit?
	//
	public boolean getDeleteOnExitFlag();
	public void setDeleteOnExitFlag(boolean delOnExit);

	//
	// Can Checkout Entries?
	//
	public boolean canCheckoutEntries() throws AustinException;


	//////////////
	// Workflow //
	//////////////
	
	
	//
	// Workflow
	//
	public IWorkflow getWorkflow();
	public void setWorkflow(IWorkflow workflow);

	
	/////////////
	// Catalog //
	/////////////


	//
	// Catalog
	//
	public IContainer getContainer();
	/**
	 * Setting either the working or the source container can throw AustinException, unlike
	 * setWorkflow, which declares nothing.
	 */
	public void setContainer(IContainer container) throws AustinException;

	//
	// Container Type String
	//
	public String getContainerTypeString();

	//
	// Container Is Catalog?
	//
	public boolean isContainerTypeCatalog();

	//
	// Source Catalog
	//
	public IContainer getSrcContainer();
	public void setSrcContainer(IContainer srcContainer) throws AustinException;

	
	/////////////
	// Context //
	/////////////

	
	//
	// Attributes
	//
	public ArrayList getAttributeIds();

	//
	// Attribute Groups
	//
	public ArrayList getAttributeGroupIds();

	//
	// Access Control Group
	//
	public int getObjectGroupId();
	public void setObjectGroupId(int objectGroupId);
	/**
	 * The access control group can be set by numeric id through setObjectGroupId or by name
	 * through setACG; only the id has a getter.
	 */
	public void setACG(String acgName);


	////////////////////
	// Administration //
	////////////////////


	//
	// Administrators
	//
	public void setAdminPerformers(ArrayList adminPerformers, WorkflowPerformerTypeEnum adminType);
	/**
	 * Administrators are set in one call as a list plus one WorkflowPerformerTypeEnum, so a single
	 * call supplies performers of one type; roles and users are then read back through separate
	 * lists.
	 */
	public ArrayList getAdminPerformers();
	public ArrayList getAdminRoles();
	public ArrayList getAdminUsers();
	/**
	 * isUserAdmin takes the user id as a String, while the entry-lock methods take user ids as
	 * ints.
	 */
	public boolean isUserAdmin(String userId);

	
	//
	// Locks
	//
	public boolean hasEntries() throws AustinException;
	/**
	 * isUnlocked declares AustinException but lock and unlock do not; they report their outcome
	 * only through the boolean result, so callers must check it.
	 */
	public boolean isUnlocked() throws AustinException;
	public boolean lock();
	public boolean unlock();


	/////////////
	// Actions //
	/////////////


	//
	// Deadline
	//
	public void setDeadline(WorkflowDeadline deadline);
	/**
	 * The area's deadline is a WorkflowDeadline, the same type IWorkflowStep uses for per-step
	 * deadlines.
	 */
	public WorkflowDeadline getDeadline();


	///////////////////
	// Entry Locking //
	///////////////////

	
	//
	// Are Entries Reserved? (By ID)
	//
	public HashMap areEntriesReserved(int[] entries, IStepAtPath stepAtPath);

	//
	// Entry Is Reserved?
	//
	public boolean isEntryReserved(int entryId);
	/**
	 * The isEntryReserved overloads add arguments in turn: entry id alone, then one IStepAtPath,
	 * then also a user id to exclude; isEntryReservedByAnotherUser takes the same three arguments.
	 */
	public boolean isEntryReserved(int entryId, IStepAtPath stepAtPath);
	public boolean isEntryReserved(int entryId, IStepAtPath stepAtPath, int excludeUserId);
	public boolean isEntryReservedByAnotherUser(int entryId, IStepAtPath stepAtPath, int excludeUserId);
	
	//
	// Can User Reserve Entry?
	//
	public boolean canUserReserveEntry(int entryId, IStepAtPath stepAtPath, int entry);

	//
	// Can User Release Entry?
	//
	public boolean canUserReleaseEntry(int entryId, IStepAtPath stepAtPath, int entry);

	//
	// Get Locked Entries
	//
	public int[] getReservedEntries(int[] srcEntries, IStepAtPath stepAtPath, int userAsOwnerOfLockId);
	/**
	 * The first two getReservedEntries overloads take a source id array, the first also an owner
	 * user id; the third takes only the step and alone declares AustinException.
	 */
	public int[] getReservedEntries(int[] entryIds, IStepAtPath stepAtPath);
	public int[] getReservedEntries(IStepAtPath stepAtPath) throws AustinException;

	//
	// Get Entry Lock Info
	//
	public GenWflCelCollEntryLock getEntryLockInfo(int entryId, IStepAtPath stepAtPath);

	
	/////////////////////
	// Event Responses //
	/////////////////////
	
	
	//
	// Post Event
	//
	public void postEventOnMoveEntriesToStep(FastIntArrayList entryIds) throws AustinException;
	/**
	 * This overload adds an explicit IStepAtPath; entry ids arrive as a FastIntArrayList rather
	 * than the int arrays used by the lock queries.
	 */
	public void postEventOnMoveEntriesToStep(FastIntArrayList entryIds, IStepAtPath stepAtPath) throws AustinException;

	//
	// Add Entry to Step At Path
	//
	public boolean targetedCheckout(IEntry srcEntry, IEntry destEntry) throws AustinException;
	/**
	 * addEntryToStepAtPath pairs each new entry id with a source entry id, with or without an
	 * explicit IStepAtPath; targetedCheckout takes the source and destination IEntry objects
	 * directly and returns a boolean.
	 */
	public void addEntryToStepAtPath(int entryId, int srcEntryId, IStepAtPath stepAtPath) throws AustinException;
	public void addEntryToStepAtPath(int entryId, int srcEntryId) throws AustinException;
	public void insertIntoCem(int workflowEntryId, int containerId, int attributeId, int companyId) throws AustinException;

	//
	// Get Source Entries
	//
	public IEntrySet getSrcEntries(IEntrySet destEntrySet, IEntrySet srcEntrySet) throws AustinException;

	//
	// Write After Edit
	//
	public void toDB(int userId) throws AustinException;

	
	/////////////////
	// Bulk Access //
	/////////////////
	

	//
	// Get All Entries In Step
	//
	public IEntrySet getAllEntriesInStep(IStepAtPath stepAtPath) throws AustinException;

	//
	// Get All Entries
	//
	public int getAllEntriesCount() throws AustinException;
	/**
	 * Counts come back as ints, either across all entries or for one IStepAtPath; both can throw
	 * AustinException.
	 */
	public int getStepEntriesCount(IStepAtPath stepAtPath) throws AustinException;

	//
	// Group Path Cache
	//
	public void refresh() throws AustinException;
	/**
	 * getAllEntries returns a full IEntrySet, while getAllEntriesInStep takes one step path to
	 * limit the set.
	 */
	public IEntrySet getAllEntries() throws AustinException;


	/////////////////////
	// Available Roles //
	/////////////////////

	
	//
	// Collaboration Area Information Groups
	//
	public void addColAreaInfoGroups(IAttributes entry);

	//
	// Already Checked Out
	//
	public boolean isAlreadyCheckedOut(IAttributes entry);

	//
	// Any Attribute Locked
	//
	public boolean isAnyAttributeLocked(IAttributes entry);

	
	////////////
	// Errors //
	////////////
	

	//
	// Log Error
	//
	public void logError(IEntry entry, List errorList);

}
