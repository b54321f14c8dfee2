/*
 * Declares the contract for a workflow definition: a map of steps, a container type, an optional
 * GUI string, and fixed initial, success, failure and fixit steps, with steps created, added,
 * replaced as IWorkflowStep pairs and removed by name. A workflow can embed another through
 * NestedWorkflowStep, referenced by id or by GenWflWfdWorkflowDef, and nesting points and their
 * descendants are handled as Sets of parent paths. isValid returns a String instead of a boolean,
 * and toDB takes the acting user id and returns a boolean, so both results have to be read by the
 * caller.
 */
package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.steps.FailureStep;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.InitialStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.common.steps.SuccessStep;

import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.gendb.GenWflWfdWorkflowDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * IWorkflow represents a workflow implementation.
 */

public interface IWorkflow extends IUnique
{
	static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	/////////////////////
	// Mdl Boss Access //
	/////////////////////


	//
	// Steps
	//
	public Map getSteps();
	/**
	 * Unlike setName and setDesc, setId declares no AustinException.
	 */
	public void setId(int workflowId);
	public int getId();
	public void setName(String name) throws AustinException;
	public String getDesc();
	public void setDesc(String desc) throws AustinException;
	public String getContainerType();
	/**
	 * The container type is set from a ContainerTypeEnum but read back as a String.
	 */
	public void setContainerType(ContainerTypeEnum containerType);

	//
	// GUI String
	//
	public String getGUIString();
	public void setGUIString(String GUIString);
	public String getGUIDocStorePath();

	//
	// Has GUI String?
	//
	public boolean hasGUIString();

	//
	// Is New Workflow?
	//
	public boolean isNewWfl();
	
	//
	// Needs Saved?
	//
	public boolean doesWorkflowNeedToBeSaved();
	/**
	 * The save-needed flag can be set directly by callers as well as read through
	 * doesWorkflowNeedToBeSaved.
	 */
	public void setWorkflowNeedToBeSaved(boolean custom);

	
	////////////////////////
	// Workflow Boss Only //
	////////////////////////
	
	
	//
	// Step
	//
	public IWorkflowStep getStep(String stepName);


	///////////////////////
	// Same As Model Boss//
	///////////////////////
	
	
	//
	// Default Script For Steps
	//
	public String getDefaultScriptForStep();

	//
	// Initial Step
	//
	public InitialStep getInitialStep();

	//
	// Success Step
	//
	public SuccessStep getSuccessStep();

	//
	// Failure Step
	//	
	public FailureStep getFailureStep();

	//
	// Fixit Step
	//
	public FixitStep getFixitStep();

	
	//////////
	// Uses //
	//////////
	
	
	//
	// Create Step
	//
	public IWorkflowStep createStep(WorkflowStepTypeEnum stepType, String name) throws AustinException;
	/**
	 * This overload is the only step factory with a colAreaId parameter, beside the same step
	 * settings the addStep overloads take.
	 */
	public IWorkflowStep createStep(String name, String desc, WorkflowStepTypeEnum stepType, ArrayList performers, Set exitValues, WorkflowDeadline deadline, ArrayList attributeGroups, String scriptPath,
								String entryNotifications, String deadlineNotifications, boolean addEntriesFlag, boolean recategorizeFlag, boolean reserveEntriesFlag, int colAreaId) throws AustinException;
	/**
	 * Nested steps are built from a workflow definition id instead of a step type and take no exit
	 * values or entry flags.
	 */
	public NestedWorkflowStep createNestedWorkflowStep(int workflowDefId, String name, String desc, ArrayList performers, WorkflowDeadline deadline, ArrayList attributeGroups, String scriptPath,
								String entryNotifications, String deadlineNotifications) throws AustinException;

	//
	// Add Step
	//
	public IWorkflowStep addStep(WorkflowStepTypeEnum stepType, String name) throws AustinException;
	/**
	 * The long addStep overloads differ in notification and exit-value parameters: this one takes
	 * notifications as ArrayLists, the next drops exitValues and takes Strings, and the third
	 * takes both exitValues and String notifications.
	 */
	public IWorkflowStep addStep(String name, String desc, WorkflowStepTypeEnum stepType, ArrayList performers, Set exitValues, WorkflowDeadline deadline, ArrayList attributeGroups,
									String scriptPath, ArrayList entriesNotifications, ArrayList deadlineNotifications, boolean addEntriesFlag, boolean recategorizeFlag, boolean reserveEntriesFlag) throws AustinException;
	public IWorkflowStep addStep(String name, String desc, WorkflowStepTypeEnum stepType, ArrayList performers, WorkflowDeadline deadline, ArrayList attributeGroups, 
									String scriptPath, String entriesNotifications, String deadlineNotifications, boolean addEntriesFlag, boolean recategorizeFlag, boolean reserveEntriesFlag) throws AustinException;
	public IWorkflowStep addStep(String name, String desc, WorkflowStepTypeEnum stepType, ArrayList performers, Set exitValues, WorkflowDeadline deadline, ArrayList attributeGroups, String scriptPath,
								String entryNotifications, String deadlineNotifications, boolean addEntriesFlag, boolean recategorizeFlag, boolean reserveEntriesFlag) throws AustinException;
	public NestedWorkflowStep addNestedWorkflowStep(int subWorkflowId, String name, String desc, ArrayList performers, WorkflowDeadline deadline, ArrayList attributeGroups, String scriptPath,
									String entryNotifications, String deadlineNotifications) throws AustinException;
	/**
	 * A nested step can reference its sub-workflow by int id or by a GenWflWfdWorkflowDef.
	 */
	public NestedWorkflowStep addNestedWorkflowStep(GenWflWfdWorkflowDef subWorkflow, String name, String desc, ArrayList performers, WorkflowDeadline deadline, ArrayList attributeGroups, String scriptPath,
									String entryNotifications, String deadlineNotifications) throws AustinException;
	
	//
	// Update Step
	//
	public String replaceStep(IWorkflowStep oldStep, IWorkflowStep newStep) throws AustinException;

	//
	// Delete Step
	//
	public void removeStep(String stepName) throws AustinException;
	
	//
	// Validity Check
	//
	public String isValid();

	//
	// Has Collaboration Area Entries?
	//
	public boolean hasCollaborationAreas() throws AustinException;
	/**
	 * hasCollaborationAreas and hasCollaborationAreaEntries are separate checks and both declare
	 * AustinException.
	 */
	public boolean hasCollaborationAreaEntries() throws AustinException;

	//
	// Write After Edit
	//
	public boolean toDB(int userId) throws AustinException;

	//
	// Update Name Dependencies
	//
	public void updateNameDependencies();

	//
	// Get Nesting Points
	//
	public Set getNestingPoints() throws AustinException;

	//
	// Updating Descendant Data
	//
	public void deleteNestingPointDescendants(Set parentPathsBrkOut) throws AustinException;
	/**
	 * Descendant data for nesting points is deleted and inserted through a Set of parent paths,
	 * such as one returned by getNestingPoints.
	 */
	public void insertNestingPointDescendants(Set parentPathsBrkOut) throws AustinException;

	//
	// Get Step Paths
	//
	public String[] getStepPaths();

	//
	// Caches for Editing
	//
	public ArrayList getUnionOfAllNodes(); 
	/**
	 * The union caches come back as raw ArrayList and HashMap; only getUnionOfAllStepInfo can
	 * throw AustinException.
	 */
	public ArrayList getUnionOfAllAttrGroupIds();
	public HashMap getUnionOfAllStepInfo() throws AustinException; 
	public int getObjectGroupId() throws AustinException;
	/**
	 * getObjectGroupId declares AustinException while setObjectGroupId does not.
	 */
	public void setObjectGroupId(int oid);

	//
	// Can Any Step Recategorize entry?
	//
	public boolean canAnyStepRecategorize();

}
