/*
 * Automated step that, when entries are about to leave, passes them with the collaboration area
 * and current step path to AbstractStep.makeUnique and then lets every given entry leave. Unlike
 * the approval step, it filters nothing.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;

public class MakeUniqueStep extends AutomatedStep {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68."
			+ " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/MakeUniqueStep.java#1 $";
	private static final String cvsTagName = "$Name$";
	/**
	 * Constructor.
	 */
	public MakeUniqueStep(AustinContext ctx, IWorkflow wfl, String id) throws AustinException {
		super(ctx, wfl, id);
	}

	// Note that its ok for this method to throw an exception (even AustinException)
	public int[] getEntrySetForMoveOut(IWorkflowEvent wfe,
									   int[] entries,
									   IStepAtPath currentStepPath,
									   FastIntObjectHashMap exitValues) throws AustinException {

		ICollaborationArea ca = wfe.getCollaborationArea();
		// This runs before the return, so an AustinException from makeUnique propagates and no
		// entry set is returned.
		AbstractStep.makeUnique(m_ctx, ca, entries, currentStepPath);
		// The input array itself is returned, so every entry passed in moves out.
		return entries;
	}
}
