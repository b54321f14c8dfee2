/*
 * Shows a collapsible reserve-status search criterion for a workflow worklist, letting the user
 * pick "any", "reserved by me", "available" or "reserved by other". _init builds the child
 * SearchCriteriaWidget, fills its choices and pulls the active pane, collaboration area and edit
 * option from the worklist holder, and the criteria-cleared signal from the search entry holder.
 * _setProperty caches each incoming value and, while the rich search pane is active, calls
 * initCriteria. initCriteria creates the WorkflowReserveStatusSearchCriteria once the
 * collaboration area, workflow step and edit-option enum are all known, then registers it with the
 * search entry holder. A workflow step is kept only if the collaboration area arrived first.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.WorkflowReserveStatusSearchCriteria;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.enum_.gen.ColAreaItemsEditOptionsEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

public class WorkflowReserveStatus  extends com.ibm.ccd.rendering.widgets.ExpandableInfoWidget
{
	// ----------------
	// FIELDS
	// ----------------
	public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
	+ "GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(SearchConfigure.class.getName());	
	
	public static final IPropertyName PROPERTY_LABEL = new PropertyName("label");	
	public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
	public static final IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new PropertyName("searchEntryHolder");
	public static final IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");
	public static final IPropertyName PROPERTY_CRITERIA_CLEARED = new PropertyName("criteriaCleared");
	public static final IPropertyName PROPERTY_COLLABORATION_AREA = new PropertyName("collaborationArea");
	public static final IPropertyName PROPERTY_WORKFLOW_STEP = new PropertyName("workflowStep");
	public static final IPropertyName PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION = 
		new PropertyName("editOption");
	// Data		
	protected ICollaborationArea m_collaborationArea = null;
	
	/**
	 * Assigned only when a collaboration area is already known, so a step set earlier is dropped
	 * rather than stored.
	 */
	protected IStepAtPath        m_workflowStep = null;
	
	protected String                          m_editOption = "";

	/**
	 * Derived from m_editOption through getEnumFromDbName, and one of the three values
	 * initCriteria needs before it can create the criteria.
	 */
	protected ColAreaItemsEditOptionsEnum     m_editOptionEnum = null;

	// Widgets
	public static final IWidgetName WIDGET_WWFLRESERVESTATUS_CRITERIA = 
		new WidgetName("wWflReserveStatus", "WRS", "content/SearchCriteriaWidget");		
	
	/**
	 * Stays null until PROPERTY_SEARCHENTRY_HOLDER is set to a holder, and initCriteria does
	 * nothing while it is null.
	 */
	private SearchEntryHolder m_wSearchEntryHolder;
	private SearchCriteriaWidget m_wWflReserveStatusCriteria;

	// Objects
	private WorkflowReserveStatusSearchCriteria         m_wSearchCriteria;

	// Values
	private String m_sSearchResult = null;
	
	/**
	 * Compared with WorkListHolder.RICH_SEARCH_PANE before every initCriteria call, so criteria
	 * are only built while that pane is showing.
	 */
	private int m_iActivePane = 0;	
	
	// ----------------
	// INIT
	// ----------------	
	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_init()
	 */
	protected void _init() throws Exception
	{	
		super._init();

		m_wWflReserveStatusCriteria = (SearchCriteriaWidget)buildWidget(WIDGET_WWFLRESERVESTATUS_CRITERIA);
		m_wWflReserveStatusCriteria.setProperty(SearchCriteriaWidget.PROPERTY_LABEL, 
												m_ctx.getMessage(ResourceList.WIDGETS_INFO_RESERVE_STATUS).toString());
		int iCount = 0;
		// Keys are strings: "-1" means any, and the post-incremented counter gives "0" for
		// reserved by me, "1" for available and "2" for reserved by other.
		HashMap hmPossibleValues = new HashMap();
		hmPossibleValues.put("-1", 	
									 m_ctx.getMessage(ResourceList.WIDGETS_INFO_ANY).toString());
		hmPossibleValues.put(new StringBuffer().append("").append(iCount++).toString(),
							         m_ctx.getMessage(ResourceList.WIDGETS_INFO_RESERVED_BY_ME).toString());
		hmPossibleValues.put(new StringBuffer().append("").append(iCount++).toString(), 
						                 m_ctx.getMessage(ResourceList.WIDGETS_INFO_AVAILABLE).toString());
		hmPossibleValues.put(new StringBuffer().append("").append(iCount++).toString(), 
						                 m_ctx.getMessage(ResourceList.WIDGETS_INFO_RESERVED_BY_OTHER).toString());
		

		m_wWflReserveStatusCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA_POSSIBLE_VALUES, 
												hmPossibleValues);

		setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
		setProperty(PROPERTY_ACTIVE_PANE, m_iActivePane);
		setProperty(PROPERTY_COLLABORATION_AREA, null);
		setProperty(PROPERTY_WORKFLOW_STEP, null);

		// The workflow step is not pulled here; it reaches this widget only when something sets
		// PROPERTY_WORKFLOW_STEP directly.
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, 
			                   PROPERTY_WORKLIST_HOLDER, 
							   WorkListHolder.PROPERTY_ACTIVE_PANE);

		pullPropertyFromWidget(PROPERTY_CRITERIA_CLEARED, 
			                   PROPERTY_SEARCHENTRY_HOLDER, 
							   SearchEntryHolder.PROPERTY_CRITERIA_CLEARED);

		pullPropertyFromWidget(PROPERTY_COLLABORATION_AREA, 
							   PROPERTY_WORKLIST_HOLDER,
							   WorkListHolder.PROPERTY_COLLABORATION_AREA);
		
		pullPropertyFromWidget(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION, 
							   PROPERTY_WORKLIST_HOLDER,
							   WorkListHolder.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION);
	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_setProperty(IPropertyName, Object, ISetPropertyFlag)
	 */
	protected void _setProperty(IPropertyName propName, Object value, ISetPropertyFlag flag) throws Exception
	{
		if (propName.equals(PROPERTY_COLLABORATION_AREA)) {			
			// A null area is ignored, so an area already held stays in place.
			if (null != value) {
				m_collaborationArea = (ICollaborationArea)value;

				if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE) {
					initCriteria();				
				}
			}
		}
		else if (propName.equals(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION)) {
			m_editOption = (String)value;

			// The edit option is stored as given and turned into the enum as soon as it arrives;
			// initCriteria waits for the collaboration area and the workflow step.
			if (null != m_editOption) {
				m_editOptionEnum = ColAreaItemsEditOptionsEnum.getEnumFromDbName(m_editOption);

				if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE) {
					initCriteria();				
				}
			}
		}
		else if (propName.equals(PROPERTY_WORKFLOW_STEP)) {
			// Null or any type other than StepAtPath is rejected with an exception, even before
			// the collaboration-area check.
			if (null == value || !(value instanceof StepAtPath)) {
				throw new AustinException("Internal error - unexpected " +
					"non-StepAtPath-valued setting for PROPERTY_WORKFLOW_STEP");
			}
						
			// The step is kept, and the widget redrawn, only after a collaboration area is held;
			// otherwise the value is discarded.
			if (null != m_collaborationArea) {				
				m_workflowStep = (StepAtPath)value;		
				
				if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE) {
					initCriteria();				
				}

				invalidate();
			}
		}				
		else if (propName.equals(PROPERTY_SEARCHENTRY_HOLDER)) {
			// A null holder is accepted, and it makes later initCriteria calls return at once.
			m_wSearchEntryHolder = (SearchEntryHolder) value;

			if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE) {
				initCriteria();				
			}

		}
		else if (propName.equals(PROPERTY_ACTIVE_PANE)) {
			// A switch to the rich search pane is itself enough to trigger initCriteria with
			// whatever values are already cached.
			m_iActivePane = extractInt(value);

			if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE) {
				initCriteria();				
			}
		}
		else if (propName.equals(PROPERTY_LABEL)) {
			invalidate();
		}
		else if (propName.equals(PROPERTY_CRITERIA_CLEARED)) {
			// When the search entry holder reports cleared criteria, the current criteria object
			// is pushed back into the child with the FORCE flag; it may still be null if the
			// criteria were never created.
			m_wWflReserveStatusCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, 
													m_wSearchCriteria, 
													FORCE) ;
		}

		else {
			super._setProperty(propName, value, flag);
		}
	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#_onchange(String)
	 */
	protected void _onchange(String path) throws Exception
	{
		// don't mark dirty in this widget
		if (null != m_wSearchEntryHolder)
		{
		}	
	}	

	// ----------------
	// RENDER
	// ----------------
	/**
	 * @see com.ibm.ccd.rendering.widgets.ExpandableInfoWidget#getTitle()
	 */
	protected String getTitle()
	{		
		return m_ctx.getMessage(ResourceList.WIDGETS_INFO_WORKFLOW_RESERVE_STATUS).toString();
	}
	
	/**
	 * Initializes the content of the criteria according to the selected list
	 */
	protected void initCriteria() throws Exception
	{
		if (null == m_wSearchEntryHolder) {
			return;
		}

		m_wSearchEntryHolder.getContainer();

		// The criteria are created only once; later changes to the area, step or edit option do
		// not rebuild them or register a second copy with the holder.
		if (null == m_wSearchCriteria) {		
			if (null != m_collaborationArea &&
				  null != m_workflowStep &&
				  null != m_editOptionEnum) {

				m_wSearchCriteria = new WorkflowReserveStatusSearchCriteria(m_collaborationArea,
					                                                    m_workflowStep,
																	    m_editOptionEnum );
				m_wSearchEntryHolder.addCriteria(m_wSearchCriteria);
			}
		}

		// Runs on every call, so the child gets null until all three inputs are known and the
		// criteria object from then on.
		m_wWflReserveStatusCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, 
											    m_wSearchCriteria) ;
	}

	/**
	 * Renders only the child criteria widget, inside a single full-width grey table cell.
	 */
	protected void _renderBody(Writer out) throws Exception
	{
		out.write("<table border=0 cellspacing=0 cellpadding=0 width=\"100%\">");
		out.write("<tr>");

		out.write("<td bgcolor=\"#e4e4e4\">");
		m_wWflReserveStatusCriteria.render(out, this);
		out.write("</td>");

		out.write("</tr>");
		out.write("</table>");
	}
}
