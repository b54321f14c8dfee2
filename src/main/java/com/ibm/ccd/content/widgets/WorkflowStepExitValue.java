/*
 * A workflow-step exit button whose label is used as the exit value when the marked worklist
 * entries leave the step. _init styles an image button, registers it as the action widget for the
 * base class and listens for its clicks. _onchange passes a click on to the base class only when
 * the previous change was not a passed-on click, using the PROPERTY_GOT_FIRST_CLICK flag. Before
 * the action runs, buildAlertMsgForInvalidWorkList rejects an empty or unselected list and
 * buildConfirmMsg adds a return prompt to the count summary. applyAction reads the collaboration
 * area and step from the WorkflowWorkListHolder and calls leaveStep with the label and comment.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

public class WorkflowStepExitValue extends WorkListActionWidget
{
	// ----------------
	// FIELDS
	// ----------------
	public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	+ "GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(WorkflowStepExitValue.class.getName());	
	
	// Flags
	public static final String B_CLOSE_ONEXIT = "bCloseOnExit";
	
	// Properties
	public static final IPropertyName PROPERTY_LABEL = new PropertyName("label");
	public static final IPropertyName PROPERTY_TOOLTIP = new PropertyName("tooltip");
	public static final IPropertyName PROPERTY_ACCESSKEY = new PropertyName("accesskey");
	public static final IPropertyName PROPERTY_CLICKED = new PropertyName("clicked");
	public static final IPropertyName PROPERTY_COMMENT = new PropertyName("comment");
	/**
	 * Toggled by _onchange to decide whether a click is passed on; it starts false so the first
	 * click goes through.
	 */
	public static final IPropertyName PROPERTY_GOT_FIRST_CLICK = new PropertyName("gotFirstClick");

	public static final IWidgetName WIDGET_WEXIT = new WidgetName("wButton", "BUT", "rendering/ImageButtonWidget");
	private ImageButtonWidget wButton;
	
	// ----------------	
	// FUNCTIONALITY
	// ----------------	
	protected void _init() throws Exception
	{
		wButton = (ImageButtonWidget)buildWidget(WIDGET_WEXIT);
		wButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
		wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
		wButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
		wButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
		wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b4b4b4");
		// The button itself does not ask for OK confirmation; any confirmation text comes from
		// buildConfirmMsg.
		wButton.setProperty(IActionWidget.PROPERTY_CONFIRM_WITH_OK, false);
		
		wButton.addAsyncListenerForProperty(this,IActionWidget.PROPERTY_CLICKED);
		
		// The button is handed to the base class as its action widget before super._init runs.
		setWorkListActionWidget(wButton);

		setProperty(PROPERTY_GOT_FIRST_CLICK, false);

		super._init();
		
		setProperty(PROPERTY_ENABLED, true);		
		// Mirrors the button's clicked state into this widget's PROPERTY_CLICKED.
		pullPropertyFromWidget(PROPERTY_CLICKED, wButton, IActionWidget.PROPERTY_CLICKED);
	}
	
	public ImageButtonWidget getImageButton()
	{
		return wButton;	
	}
	
	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_setProperty(com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName, Object, com.ibm.ccd.rendering.interfaces.IWidget.ISetPropertyFlag)
	 */
	protected void _setProperty(IPropertyName propName, Object value, ISetPropertyFlag flag) throws Exception 
	{
		if (propName.equals(PROPERTY_LABEL)) {
			// Label, tooltip and access key are forwarded to the button; applyAction later reads
			// this widget's own label as the return code.
			wButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, value);	
		}
		else if (propName.equals(PROPERTY_TOOLTIP)) { 
			wButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, value);	
		}
		else if (propName.equals(PROPERTY_ACCESSKEY)) {
			wButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, value);	
		}
		else { 			
			super._setProperty(propName, value, flag);
		}
	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_onchange(String)
	 */	
	// Treat only the first click to avoid duplicates. 
	protected void _onchange(String path) throws Exception
	{
		// Before propagating
		if (   !getPropertyAsBoolean(PROPERTY_GOT_FIRST_CLICK) &&
			   wButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED) ) {
			// Trace: the first click finds the flag false, sets it and is passed on; the next
			// change of any kind resets the flag without passing anything on; a third click is
			// passed on again.
			setProperty(PROPERTY_GOT_FIRST_CLICK, true);

			super._onchange(path);	
		}
		else {
			setProperty(PROPERTY_GOT_FIRST_CLICK, false);
		}
	}	
	
	// Alerts when there are no entries or none is selected
	protected String buildAlertMsgForInvalidWorkList() throws Exception
	{
		WorkflowWorkListHolder wwl = (WorkflowWorkListHolder)getWorkListHolder();		
		
		if (wwl != null)
		{
			// An empty list is checked before the marked count, so it gets the "no entries"
			// message rather than "select one"; null means the list is valid.
			if (wwl.getWorkListSize() == 0) {
				return m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_ENTRIES_AVAILABLE).toString();
			}
			else if (wwl.countMarked() == 0) {
				return m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT_ONE_ENTRY).toString();
			}
		}

		return null;
	}
	
	protected String buildConfirmMsg() throws Exception
	{
		// A null summary means no confirmation is asked; otherwise the summary is followed by the
		// return prompt.
		String sWoAllocatedEntries = summarizeCounts(m_ctx);
		
		return (null != sWoAllocatedEntries)
			? new StringBuffer()
				.append(sWoAllocatedEntries)
				.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_WISH_TO_RETURN).toString()).toString()
			: null;
	}
	
	protected void applyAction() throws Exception
	{
		// The button label becomes the return code given to leaveStep, alongside the optional
		// comment property.
		String sReturnCode = getPropertyAsString(PROPERTY_LABEL);
		String sComment = getPropertyAsString(PROPERTY_COMMENT);

		WorkflowWorkListHolder wwl = (WorkflowWorkListHolder)getWorkListHolder();		
		
		if (wwl != null)
		{
			ICollaborationArea ca = 
				(ICollaborationArea)wwl.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);

			IStepAtPath sap = (IStepAtPath)wwl.getProperty(WorkflowWorkListHolder.PROPERTY_WORKFLOW_STEP);

			// Both values must already be set on the worklist holder; a missing one aborts the
			// action with an exception instead of leaving the step.
			if (null == ca || null == sap) {
				throw new AustinException("Internal error - unexpected " +
					"null CollaborationArea or null StepAtPath");	
			}

			wwl.leaveStep(ca, sap, sReturnCode, sComment);
		}
	}
}
