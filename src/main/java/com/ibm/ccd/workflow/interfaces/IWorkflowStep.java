/*
 * Declares the contract for one workflow step: its owning IWorkflow, type, performers, exit
 * values, next steps keyed by exit value, deadline, attribute groups, script path, notifications
 * and add, reserve and recategorize flags. setBase assigns most of these in one call with an
 * AustinContext, toDB and nextStepsToDB persist them for a user id, and getEntrySetForMoveOut
 * takes an IWorkflowEvent, source entry ids and a destination IStepAtPath and returns an int
 * array. The capability getters declare AustinException, while the plain flag getters do not.
 */
package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.workflow.common.WorkflowDeadline;

import common.context.AustinContext;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * IWorkflowStep represents a workflow step implementation.
 */

public interface IWorkflowStep
{
	static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//
	// Workflow
	//
	public IWorkflow getWorkflow();
	public void setWorkflow(IWorkflow workflow);

	//
	// Id
	//
	public int getId();

	//
	// Name
	//
	public String getName();
	public void setName(String name) throws AustinException;

	//
	// Description
	//
	public String getDesc();
	public void setDesc(String desc) throws AustinException;

	//
	// Type
	//
	public WorkflowStepTypeEnum getStepType();
	/**
	 * Step type can be replaced after creation through setStepType, which declares no exception.
	 */
	public void setStepType(WorkflowStepTypeEnum type);

	//
	// Image
	//
	public String getStepImageString();
	
	//
	// Exit Options
	//
	public boolean getCanDeleteDefaultExitValues() throws AustinException;
	/**
	 * The can and should capability getters all declare AustinException, unlike the plain flag
	 * getters such as getAddEntriesFlag.
	 */
	public boolean getCanAddNewExitValues() throws AustinException;
	
	//
	// Node Options
	//
	public boolean getCanHaveNodes() throws AustinException;

	//
	// Entry Options
	//
	public boolean getCanAddEntries() throws AustinException;
	public boolean getCanReserveEntries() throws AustinException;
	public boolean getReserveEntriesRequired() throws AustinException;
	public boolean getShouldHaveAtleastOneNode() throws AustinException;
	public boolean getCanHavePerformers() throws AustinException;
	public boolean getCanHaveDeadline() throws AustinException;

	//
	// Performers
	//
	public ArrayList getPerformers();
	public void setPerformers(ArrayList performers);
	/**
	 * isUserPerformer takes a user name, not an id.
	 */
	public boolean isUserPerformer(String userName);

	//
	// Exit Value Set
	//
	public Set getExitValues();
	public void setExitValues(Set exitValues) throws AustinException;
	/**
	 * Both setting the whole exit value Set and adding one value can throw AustinException.
	 */
	public void addExitValue(String exitValue)throws AustinException;

	//
	// Next Steps Definitions Set
	//
	public Map getNextSteps();
	/**
	 * getNextSteps returns a Map, but setNextSteps requires a HashMap.
	 */
	public void setNextSteps(HashMap nextSteps);
	
	//
	// Dereference Next Steps Definitions Set by Exit Value
	//
	public void addNextStep(String exitValue, String nextStepName, boolean isDefault) throws AustinException;
	public Set getNextStepsForExitValue(String exitValue);
	/**
	 * Next steps are keyed by exit value, each mapping to a Set of steps, and adding or setting
	 * them carries an isDefault flag.
	 */
	public void setNextStepsForExitValue(String exitValue, Set nextSteps, boolean isDefault) throws AustinException;
	
	//
	// Optional Deadline
	//
	public WorkflowDeadline getDeadline();
	public void setDeadline(WorkflowDeadline deadline) throws AustinException;

	//
	// Nodes
	//
	public ArrayList getNodes();
	/**
	 * Nodes are available as objects or as ids.
	 */
	public ArrayList getNodeIds();

	//
	// Attribute Groups
	//
	public ArrayList getAttributeGroups();
	public ArrayList getAttributeGroupIds();
	/**
	 * Attribute group ids come as an ArrayList or as an int array.
	 */
	public int[] getListofAttrGroupIds();
	public void setAttributeGroups(ArrayList groups);

	//
	// Script Path
	//
	public String getScriptPath();
	public void setScriptPath(String scriptPath);
	public String getDefaultScriptSubPath();
	public String getDefaultScriptPath();
	/**
	 * renameScript can throw AustinException; the default script path and sub-path are read
	 * through their own getters, apart from the configured scriptPath.
	 */
	public void renameScript(String newName) throws AustinException;

	//
	// Entry Notifications
	//
	public String getEntryNotifications();
	public String getDeadlineNotifications();
	public void setEntryNotifications(String entryNotifications);
	public void setEntryNotifications(ArrayList entryNotifications);
	public void setDeadlineNotifications(String deadlineNotifications);
	/**
	 * Notifications are read as Strings but can be set from a String or from an ArrayList.
	 */
	public void setDeadlineNotifications(ArrayList deadlineNotifications);

	//
	// Add, Reserve, and Recategorize Entries Flags
	//
	public void setAddEntriesFlag(boolean allowAdd);
	public boolean getAddEntriesFlag();
	public boolean getRecategorizeFlag();
	public void setRecategorizeFlag(boolean allowRecategorize);
	public boolean getReserveEntriesFlag();
	public void setReserveEntriesFlag(boolean reserveEntries);


	///////////////////////////
	// Ctlr Access to Mdl //
	///////////////////////////

	//
	// Set Base
	//
	public void setBase(
			AustinContext context,
			IWorkflow workflow,
			String name,
			String desc,
			ArrayList performers,
			Set exitValues,
			WorkflowDeadline deadline,
			ArrayList attributeGroups,
			String scriptPath,
			String entryNotifications,
			String deadlineNotifications,
			boolean addEntriesFlag,
			boolean allowRecategorizeFlag,
			boolean reserveEntriesFlag
			) throws AustinException;

	//
	// Validity Test
	//
	public String isValid();

	//
	// Write After Edit
	//
	public boolean toDB(int userId) throws AustinException;
	/**
	 * Next steps are written by their own method, separate from toDB; both return a boolean and
	 * take the acting user id.
	 */
	public boolean nextStepsToDB(int userId) throws AustinException;
	
	//
	// Name/Id Dependencies Management
	//
	public int[] getEntrySetForMoveOut(IWorkflowEvent event, int[] srcEntryIds, IStepAtPath destStepAtPath, FastIntObjectHashMap destEntries) throws AustinException;
	/**
	 * getNextStepsData returns nothing despite its get prefix, and takes a context and a workflow
	 * definition id.
	 */
	public void getNextStepsData(AustinContext context, int workflowDefId) throws AustinException;
	
	//
	// Anything Else
	//
	public boolean isNodeIncluded(int nodeId);
	/**
	 * isNodeIncluded tests a single node id, while isFinalStep takes no arguments.
	 */
	public boolean isFinalStep();

}
