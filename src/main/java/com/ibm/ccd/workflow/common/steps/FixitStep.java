package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;

/**
 * Step whose node scope and recategorize permission are taken from the whole workflow, not from
 * this step's own settings.
 */
public class FixitStep extends AbstractStep {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68."
			+ " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/FixitStep.java#1 $";
	private static final String cvsTagName = "$Name$";
	/**
	 * Constructor.
	 */
	public FixitStep(AustinContext ctx, IWorkflow wfl, String id) throws AustinException {
		super(ctx, wfl, id);
	}

	/**
	 * Fixit steps check the node against the nodes of all steps in the workflow.
	 */
	public boolean isNodeIncluded(int nodeId) {
		// Uses the union of every step's nodes, so a node counts here if any step in the workflow
		// includes it.
		return isNodeIncluded(nodeId, getWorkflow().getUnionOfAllNodes());
	}

	/**
	 * Fixit steps may recategorize if any step of the workflow can.
	 */
	public boolean getRecategorizeFlag() {
		// True as soon as one step of the workflow may recategorize.
		return getWorkflow().canAnyStepRecategorize();
	}

}
