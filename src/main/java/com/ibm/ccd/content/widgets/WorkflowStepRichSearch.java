/*
 * Adds the workflow-step layer on top of the item rich search. It builds a reserve-status
 * subwidget and forwards the collaboration area, entry edit option, workflow step and search entry
 * holder to it, keeping local copies. The collaboration area must arrive before the workflow step,
 * or the step is ignored. When the step's reserve-entries flag is set, the reserve status is
 * rendered between the search configuration and the common attributes.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.error.AustinException;
import common.logger.Logger;

import java.io.Writer;

// Rich search over the entries of a workflow step; additionally shows the
// reserve status of the entries when the step requires reserving them.
public class WorkflowStepRichSearch extends ItemRichSearch {
  public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  /**
   * The logger is keyed on the parent class name, so its output is grouped with the parent's log.
   */
  protected static Logger logger = Logger.getLogger(ItemRichSearch.class.getName());

  /* properties */
  public final static IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");
  public final static IPropertyName PROPERTY_SEARCH_HEIGHT_EXPRESSION = new PropertyName("heightExpression");
  public final static IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new PropertyName("searchEntryHolder");
  protected final static IPropertyName PROPERTY_CONTAINER = new PropertyName("container");
  // collaboration area properties
  public final static IPropertyName PROPERTY_COLLABORATION_AREA = new PropertyName("collaborationArea");
  public final static IPropertyName PROPERTY_WORKLIST = new PropertyName("workList");
  public final static IPropertyName PROPERTY_WORKLIST_SIZE = new PropertyName("workListSize");
  public final static IPropertyName PROPERTY_WORKFLOW_STEP = new PropertyName("workflowStep");
  public final static IPropertyName PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION = new PropertyName("editOption");

  /**
   * The subwidget built in _init; the three strings are its variable name, short prefix and
   * template path.
   */
  public final static IWidgetName WIDGET_WWFLSTEPENTRYRESERVE_STATUS =
    new WidgetName("wWorkflowReserveStatusWidget",
                   "RSW",
                   "content/WorkflowReserveStatus");

  /* references to subwidgets */
  protected WorkflowReserveStatus wWflStepEntryReserveStatus;
  /**
   * Stays null until a non-null ICollaborationArea is set, and the step branch of _setProperty
   * checks for it.
   */
  protected ICollaborationArea m_collaborationArea = null;
  protected IStepAtPath m_workflowStep = null;
  protected String m_editOption = "";
  /**
   * Read only by renderFixedAttributes; it is set to true when a step with the reserve-entries
   * flag arrives.
   */
  protected boolean m_bIsReserveRequired = false;

  protected void _init() throws Exception {
    // The parent is initialised first so that the inherited subwidgets exist before this class
    // adds its own.
    super._init();
    // Built before any setProperty call, because several _setProperty branches dereference this
    // field.
    wWflStepEntryReserveStatus = (WorkflowReserveStatus)buildWidget(WIDGET_WWFLSTEPENTRYRESERVE_STATUS);
    setProperty(PROPERTY_WORKLIST, null);
    setProperty(PROPERTY_WORKLIST_SIZE, new Integer(0));
    // properties from widget
    pullPropertyFromWidget(PROPERTY_WORKLIST,
                           ItemSingleEdit.PROPERTY_WORKLIST_HOLDER,
                           WorkListHolder.PROPERTY_WORKLIST);
    // The list and its size are read from the WorkListHolder stored under the single-edit
    // work-list-holder property, starting as null and 0 until one is available.
    pullPropertyFromWidget(PROPERTY_WORKLIST_SIZE,
                           ItemSingleEdit.PROPERTY_WORKLIST_HOLDER,
                           WorkListHolder.PROPERTY_WORKLIST_SIZE);
  }
  protected void _setProperty(IPropertyName name,
                              Object value,
                              ISetPropertyFlag flag) throws Exception {
    if (name.equals(PROPERTY_COLLABORATION_AREA)) {
      // A null or non-ICollaborationArea value leaves the previous area and the subwidget
      // unchanged.
      if( (null != value) && (value instanceof ICollaborationArea) ) {
        m_collaborationArea = (ICollaborationArea) value;;
        wWflStepEntryReserveStatus.setProperty(
          WorkflowReserveStatus.PROPERTY_COLLABORATION_AREA, m_collaborationArea, FORCE);
      }
      // The container is only filled in when none is set, so an existing container is never
      // replaced by a later area.
      if( (null != m_collaborationArea) && (null == m_container) ) {
        m_container = m_collaborationArea.getContainer();
      }
    }
    else if (name.equals(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION)) {
      m_editOption = (String) value;
      wWflStepEntryReserveStatus.setProperty(
        WorkflowReserveStatus.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION, m_editOption, FORCE);
    }
    else if (name.equals(PROPERTY_WORKFLOW_STEP)) {
      // This check runs before the area check, so a bad value throws even when it would otherwise
      // be ignored.
      if( (null == value) || !(value instanceof StepAtPath) ) {
        throw new AustinException(
          "Internal error - unexpected non-StepAtPath-valued setting for PROPERTY_WORKFLOW_STEP");
      }      
      // only once a collaboration area is associated
      if (null != m_collaborationArea) {
        m_workflowStep = (StepAtPath)value;;
        wWflStepEntryReserveStatus.setProperty(
           WorkflowReserveStatus.PROPERTY_WORKFLOW_STEP, m_workflowStep, FORCE);
        // The reserve status becomes visible only when the step reports that entries must be
        // reserved.
        if( (null != m_workflowStep) &&
            m_workflowStep.getStep().getReserveEntriesFlag() ) {
          m_bIsReserveRequired = true;
        }
        invalidate();
      }
    }
    else if (name.equals(PROPERTY_SEARCHENTRY_HOLDER)) {
      m_wSearchEntryHolder = (SearchEntryHolder) value;
      // A null holder is not pushed to the three subwidgets, but the work-entry calls below still
      // receive it.
      if (null != m_wSearchEntryHolder) {
        wSearchTopBar.setProperty(SearchTopBar.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
        wSearchConfigure.setProperty(SearchConfigure.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
        wWflStepEntryReserveStatus.setProperty(
          WorkflowReserveStatus.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
      }
      wEntryCommonAttributes.setProperty(ItemSingleEdit.PROPERTY_WORKENTRY_HOLDER, value, flag);
      // The same holder object also serves as this widget's work entry holder, passed with the
      // caller's flag.
      setProperty(ItemSingleEdit.PROPERTY_WORKENTRY_HOLDER, value, flag);
      invalidate();
    }
    else {
      super._setProperty(name, value, flag);
    }
  }
  
  // and rendering....
  protected void renderTopBar (Writer out) {
    wSearchTopBar.render(out, this);
  }
  protected void renderFixedAttributes (Writer out) throws Exception {
    // Order on the page: search configuration, then the optional reserve status, then the common
    // attributes.
    wSearchConfigure.render(out, this);
    if (m_bIsReserveRequired) {
      wWflStepEntryReserveStatus.render (out, this);
    }
    // now displays all common attributes at the end
    wEntryCommonAttributes.render(out, this);
  }
}
