/*
 * Declares one step's position inside a possibly nested workflow tree, addressed by an id path and
 * a text path and navigated through other IStepAtPath objects: parent, sibling, child, nested
 * initial step and the success, failure and fixit steps of its workflow. Every getter and
 * navigation method declares AustinException; only toString and setContext do not.
 */
package com.ibm.ccd.workflow.interfaces;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenWflSptStepPath;

/**
 * IStepAtPath represents a step at path implementation.
 */

public interface IStepAtPath
{
	static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The major separator and the root path are both "/", so the root is written as a lone
	 * separator; "." is a second, minor separator within a path.
	 */
	public static final String MAJOR_PATH_SEP = "/";
	public static final String ROOT_PATH = "/";
	public static final String MINOR_PATH_SEP = ".";

	
	////////////
	// Getter //
	////////////

	public int getId() throws AustinException;
	public String getIdPath() throws AustinException;
	public String getPathAsText() throws AustinException;
	public String getParentPath() throws AustinException;
	public IStepAtPath getParent() throws AustinException;
	public GenWflSptStepPath getPathDb() throws AustinException;

	public int getStepId() throws AustinException;
	public IWorkflowStep getStep() throws AustinException;

	public int pathDepth() throws AustinException;
	public boolean isNestedWorkflowStep() throws AustinException;
	public boolean isNestedSuccessStep() throws AustinException;
	public int getLeafParentStepId() throws AustinException;
	public IStepAtPath getNestedWorkflowInitialStep() throws AustinException;
	public IStepAtPath getSibling(IWorkflowStep id) throws AustinException;
	/**
	 * A child can be found by step id together with a workflow id, or by passing the IWorkflowStep
	 * itself.
	 */
	public IStepAtPath getChild(int id, int workflowId) throws AustinException;
	public IStepAtPath getChild(IWorkflowStep stepAtPath) throws AustinException;
	public int getRootWorkflowId() throws AustinException;
	public IWorkflow getWorkflow() throws AustinException;
	public int getWorkflowId() throws AustinException;
	public IStepAtPath getMyWorkflowSuccessStep() throws AustinException;
	public IStepAtPath getMyWorkflowFailureStep() throws AustinException;
	public IStepAtPath getMyWorkflowFixitStep() throws AustinException;

	//
	// To String
	//
	public String toString();
	/**
	 * toString(int) takes a company id, which the no-argument toString has no way to receive.
	 */
	public String toString(int companyId);

	
	////////////
	// Setter //
	////////////


	public void setContext(AustinContext context);

}
