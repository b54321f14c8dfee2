/*
 * Pairs a workflow step with the definition row of a nested workflow. The row is held in a single
 * field, set through either setter, and the constructor uses the row-based setter. The nested
 * workflow's id and its IWorkflow object are derived from that row each time they are asked for.
 * toString renders the step's fields and its nested workflow row as text.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenWflWfdWorkflowDef;
import common.gendb.GenWflWfdWorkflowDefTable;

/**
 * Workflow step that refers to a nested workflow.
 */
public class NestedWorkflowStep extends AbstractStep
{
// ---- constants 
	public static final String copyright	= "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsTagName = 	"$Name$";
	private static final String cvsHeader =   "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/steps/NestedWorkflowStep.java#1 $";
// ---- locals 
	private GenWflWfdWorkflowDef m_nestedWorkflow = null;

// -------------------------------------------------------------------------------------------
	/**
	 * @return T_WFL_WFD_WORKFLOW_DEF
	 */
	public GenWflWfdWorkflowDef getNestedWorkflowDb()
	{
		return m_nestedWorkflow;
	}

// -------------------------------------------------------------------------------------------
	/**
	 * @return int
	 */
	public int getNestedWorkflowId()
	{
		// Reads the id from the held definition row, so calling this while no row is set ends in a
		// NullPointerException.
		return getNestedWorkflowDb().getId();
	}

// -------------------------------------------------------------------------------------------
	/**
	 * @return IWorkflow
	 */
	public IWorkflow getNestedWorkflow()
	{
		int workflowId = getNestedWorkflowId();
		// Looks the workflow up by id on every call and caches nothing, so later changes to the
		// held row are reflected.
		return Workflow.getById(m_ctx, workflowId);
	}

// -------------------------------------------------------------------------------------------
	/**
	 * @param workflowId
	 */
	public void setNestedWorkflow(int workflowId) throws AustinException
	{
		// Fetches the definition row for the context's company and then stores it through the
		// row-based overload.
		setNestedWorkflow(GenWflWfdWorkflowDefTable.getById(m_ctx, m_ctx.getCompanyId(), workflowId));
	}

// -------------------------------------------------------------------------------------------
	/**
	 * @param workflow T_WFL_WFD_WORKFLOW_DEF
	 */
	public void setNestedWorkflow(GenWflWfdWorkflowDef workflow) throws AustinException
	{
		m_nestedWorkflow = workflow;
	}

// --------------------------------------------------------------------------
	/**
	 * API exposed to create new object
	 */
	public NestedWorkflowStep(GenWflWfdWorkflowDef nestedWorkflow, AustinContext context, IWorkflow wfl, String stepId) throws AustinException
	{
		super(context, wfl, stepId);
		// Goes through the setter, so any work later added to setNestedWorkflow also applies at
		// construction.
		setNestedWorkflow(nestedWorkflow);
	}

// -------------------------------------------------------------------------------------------
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		// Builds a multi-line dump, one "name=value" line per field, ending with the owning
		// workflow's name and id.
		sb.append("<== object 'NestedWorkflowStep'")
			.append("\n")
			.append("m_id=")
			.append(getId())
			.append("\n")
			.append("m_name=")
			.append(getName())
			.append("\n")
			.append("m_desc=")
			.append(getDesc())
			.append("\n")
			.append("m_deadline=")
			.append(getDeadline())
			.append("\n")
			.append("m_nestedWorkflow")
			.append(getNestedWorkflowDb())
			.append("m_exitValues=")
			.append(getExitValues())
			.append("\n")
			.append("m_hmNextSteps=")
			.append(getNextSteps())
			.append("\n")
			.append("m_performers=")
			.append(getPerformers())
			.append("\n")
			.append("m_nodes=")
			.append(getNodes())
			.append("\n")
			.append("m_entryNotifications=")
			.append(getEntryNotifications())
			.append("\n")
			.append("m_deadlineNotifications=")
			.append(getDeadlineNotifications())
			.append("\n")
			.append("m_scriptPath=")
			.append(getScriptPath())
			.append("\n")
			.append("m_wfl.name=")
			.append(getWorkflow().getName())
			.append("\n")
			.append("m_wfl.id=")
			.append(getWorkflow().getId())
			.append("\n")
			.append("==>")
			.append("\n");
		return sb.toString();
	}


}
