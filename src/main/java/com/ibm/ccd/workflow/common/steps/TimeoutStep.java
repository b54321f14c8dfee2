/*
 * Automated-step type for timeouts that adds no fields or logic, so all its behavior comes from
 * AutomatedStep and code can tell this kind of step apart only by its type.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;

public class TimeoutStep extends AutomatedStep {

	public static final String copyright = 
   "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/TimeoutStep.java#1 $";
	private static final String cvsTagName = "$Name$";

	public TimeoutStep(AustinContext ctx, IWorkflow wfl, String name) throws AustinException {
		// Passes context, owning workflow and name straight to AutomatedStep.
		super(ctx, wfl, name);
	}
}
