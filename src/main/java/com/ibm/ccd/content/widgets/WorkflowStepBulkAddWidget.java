/*
 * A bulk-add control made of a count text box and an add button, enabled only when the current
 * workflow step allows adding entries. _init pulls the collaboration area from the worklist
 * holder, while the workflow step is set from outside and kept only once the area is known. Each
 * accepted step re-evaluates the enabled state through PROPERTY_ENABLED. applyAction asks the
 * worklist holder to add as many new entries as the text box holds.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.widgets.TextBoxWidget;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.logger.Logger;

import java.io.Writer;

public class WorkflowStepBulkAddWidget extends BulkAddWidget
{
	public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	+ "GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(WorkflowStepBulkAddWidget.class.getName());
	
	// ----------------
	// FIELDS
	// ----------------

	public static final IWidgetName WIDGET_WNBTOADD = new WidgetName("wNbToAdd", "NTA", "rendering/TextBoxWidget");
	public static final IWidgetName WIDGET_WADD = new WidgetName("wAdd", "ADD", "rendering/ImageButtonWidget");
	
	public static final IPropertyName PROPERTY_COLLABORATION_AREA = new PropertyName("collaborationArea");
	public static final IPropertyName PROPERTY_WORKFLOW_STEP = new PropertyName("workflowStep");

	protected ICollaborationArea m_collaborationArea = null;
	
	protected IStepAtPath     m_workflowStep = null;
	
	// ----------------	
	// FUNCTIONALITY
	// ----------------	
	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_init()
	 */
	protected void _init() throws Exception
	{
		super._init();
		
		pullPropertyFromWidget(PROPERTY_COLLABORATION_AREA, 
		                       WorkListActionWidget.PROPERTY_WORKLIST_HOLDER,
							   WorkListHolder.PROPERTY_COLLABORATION_AREA);
	}
	
	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_setProperty(com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName, Object, com.ibm.ccd.rendering.interfaces.IWidget.ISetPropertyFlag)
	 */
	protected void _setProperty(IPropertyName propName, Object value, ISetPropertyFlag flag) throws Exception 
	{
		if (propName.equals(WorkListActionWidget.PROPERTY_ENABLED)) 
		{
			// The requested state is ANDed with the step's add-entries flag; for example,
			// enable=true with no step held, or with a step whose flag is false, leaves both the
			// button and the text box disabled.
			boolean bEnable = extractBoolean(value);
			boolean bAddAllowed = (   m_workflowStep != null && 
				                      m_workflowStep.getStep() != null && 
				                      m_workflowStep.getStep().getAddEntriesFlag() );
			wAdd.setProperty(WorkListActionWidget.PROPERTY_ENABLED, bEnable && bAddAllowed);	
			wNbToAdd.setProperty(WorkListActionWidget.PROPERTY_ENABLED, bEnable && bAddAllowed);
			invalidate();
		}
		else if (propName.equals(PROPERTY_COLLABORATION_AREA)) {			
			// A null area is ignored, and the previous one is kept.
			if (null != value) {
				m_collaborationArea = (ICollaborationArea)value;
			}
		}
		else if (propName.equals(PROPERTY_WORKFLOW_STEP)) {			
			// A step is accepted only once the collaboration area is known. A String value keeps
			// the previous step, which may still be unset.
			if (null != value && null != m_collaborationArea) {

				// If this is a String, leave m_workflowStep untouched
				if (value instanceof String) {
				}
				else if (value instanceof IStepAtPath) {
					m_workflowStep = (IStepAtPath)value;
				}

				// Passes the step's add-entries flag as the enabled value with FORCE; the
				// PROPERTY_ENABLED branch ANDs it with the same flag, so the children end up
				// enabled exactly when the flag is true.
				setProperty(WorkListActionWidget.PROPERTY_ENABLED, 
							m_workflowStep != null && m_workflowStep.getStep() != null &&
							m_workflowStep.getStep().getAddEntriesFlag(), FORCE);				
				invalidate();
			}
		}
		else {			
			super._setProperty(propName, value, flag);
		}
	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_render(Writer)
	 */
	protected void _render(Writer out) throws Exception
	{
		out.write("<table border=0 cellspacing=0 cellpadding=0>");
			out.write("<tr>");
				out.write("<td>");	
					wNbToAdd.render(out, this);
				out.write("</td>");
				out.write("<td>&nbsp;</td>");
				out.write("<td>");
					wAdd.render(out, this);			
				out.write("</td>");
			out.write("</tr>");
		out.write("</table>");
	}	
	
	/**
	 * This widget supplies no alert text for an invalid worklist and, below, no confirmation text.
	 */
	protected String buildAlertMsgForInvalidWorkList() throws Exception
	{
		return null;	
	}
	
	protected String buildConfirmMsg() throws Exception
	{
		return null;	
	}
	
	protected void applyAction() throws Exception
	{
		WorkListHolder wl = getWorkListHolder();		
		
		if (wl != null) {
			// A missing count falls back to 0, and nothing happens when no worklist holder is
			// found.
			wl.addNewEntries(wNbToAdd.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE,0));
		}
	}	
}
