/*
 * Defines an approval step that any one of its performers can approve. The class adds nothing
 * beyond construction: it forwards the context, owning workflow and step name to AbstractStep, so
 * any behaviour specific to the or-approval rule is not implemented in this class.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;

/**
 * Approval step that any one of its performers can approve.
 */
public class OrApprovalStep extends AbstractStep
{
// ---- constants 
	public static final String copyright	= "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";   
	private static final String cvsHeader	= "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/OrApprovalStep.java#1 $";
	private static final String cvsTagName =  "$Name$";

// --------------------------------------------------------------------------
	/**
	 * API exposed to create new object
	 */
	public OrApprovalStep(AustinContext context, IWorkflow wfl, String stepName) throws AustinException
	{
		// The step name passed here identifies this approval step within the given workflow.
		super(context, wfl, stepName);
	}

}
