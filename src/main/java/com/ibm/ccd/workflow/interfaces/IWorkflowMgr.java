package com.ibm.ccd.workflow.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;

import common.context.interfaces.IManager;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;

import java.util.ArrayList;

/**
 * IWorkflowMgr represents a workflow manager implementation.
 */

public interface IWorkflowMgr extends IManager
{
	static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	//////////////////
	// Workflow //
	//////////////////
	
	
	//
	// Check Permission
	//
	public boolean isUserPermissioned(String workflowName, ArrayList userNames);
	/**
	 * The id form also takes a user id. Both forms take the list of user names.
	 */
	public boolean isUserPermissioned(int workflowId, int userId, ArrayList userNames);

	//
	// Instantiate
	//
	public IWorkflow newWorkflow() throws AustinException; 
	public IWorkflow newWorkflow(String workflowName) throws AustinException; 
	public IWorkflow newWorkflow(String workflowName, ContainerTypeEnum containerType) throws AustinException; 
	
	//
	// Get By Name / Id
 	//
	public IWorkflow getWorkflowByName(String workflowName); 
	/**
	 * Workflow lookups by name or id declare no exception, unlike the collaboration area lookups
	 * below.
	 */
	public IWorkflow getWorkflowById(int workflowId); 
	
	//
	// Delete
	//
	public void delWorkflowByName(String workflowName) throws AustinException;
	public void delWorkflowById(int workflowId) throws AustinException;

	
	////////////////////////
	// Collaboration Area //
	////////////////////////
	

	//
	// New Collaboration Area
	//
	public ICollaborationArea newCollaborationArea() throws AustinException;

	//
	// New Collaboration Area (With Name, Workflow and Container)
	//
	public ICollaborationArea newCollaborationArea(String name, IWorkflow wfl, IContainer catalog) throws AustinException;

	//
	// Get Collaboration Area by Id
	//
	public ICollaborationArea getCollaborationAreaById(int id) throws AustinException; 

	//
	// Get Collaboration Area by Name
	//	
	public ICollaborationArea getCollaborationAreaByName(String name) throws AustinException;

	//
	// Get Collaboration Area by Container
	//		
	public ICollaborationArea getCollaborationAreaByContainer(IContainer container) throws AustinException; 

	//
	// Get Collaboration Area by Source Container
	// 		
	public ICollaborationArea[] getCollaborationAreasBySrcContainer(IContainer srcContainer) throws AustinException; 

	//
	// Post Event
	//
	public int postEvent(IWorkflowEvent event) throws AustinException;


	///////////////////////////
	// Col Area Internal Use //
	///////////////////////////

	
	//
	// Uncache
	//
	public void uncacheCollaborationArea(ICollaborationArea collaborationArea);
	/**
	 * Unlike uncacheCollaborationArea, which takes a single area, this takes no argument and
	 * applies to the whole cache.
	 */
	public void clearCollaborationAreaCache();

}
