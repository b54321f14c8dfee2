/*
 * Step type that adds no behavior to AbstractStep: the constructor only forwards context, workflow
 * and id, and every method is inherited. CondenserStep, FailureStep, InitialStep and
 * MakeUniqueStep extend this class, so anything added here reaches all of them.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;

public class AutomatedStep extends AbstractStep {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68."
			+ " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/AutomatedStep.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * Constructor.
	 */
	public AutomatedStep(AustinContext ctx, IWorkflow wfl, String id) throws AustinException {
		super(ctx, wfl, id);
	}
}
