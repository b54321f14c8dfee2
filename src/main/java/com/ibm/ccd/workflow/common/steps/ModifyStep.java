/*
 * Defines a workflow step in which entries are modified. It adds no state or behaviour of its own:
 * the constructor only passes the context, the owning workflow and the step name on to
 * AbstractStep, so all handling of such a step comes from that base class.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;

/**
 * Workflow step in which entries are modified.
 */
public class ModifyStep extends AbstractStep
{
// ---- constants 
	public static final String copyright	= "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
	private static final String cvsTagName = 	"$Name$";
	private static final String cvsHeader  =    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/ModifyStep.java#1 $";
// ---- locals 

// --------------------------------------------------------------------------
	/**
	 * API exposed to create new object
	 */
	public ModifyStep(AustinContext context, IWorkflow wfl, String stepName) throws AustinException
	{
		// The step name passed here becomes the step's identity inside the given workflow.
		super(context, wfl, stepName);
	}

}
