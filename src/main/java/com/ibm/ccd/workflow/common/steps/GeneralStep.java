/*
 * Step type built directly on AbstractStep with no overrides: its constructor only passes context,
 * workflow and id to the parent, so every entry-handling and movement rule it follows is the one
 * AbstractStep defines.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;

public class GeneralStep extends AbstractStep {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68."
			+ " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/GeneralStep.java#1 $";
	private static final String cvsTagName = "$Name$";
	/**
	 * Constructor.
	 */
	public GeneralStep(AustinContext ctx, IWorkflow wfl, String id) throws AustinException {
		super(ctx, wfl, id);
	}

}
