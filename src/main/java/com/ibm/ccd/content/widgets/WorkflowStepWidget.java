/*
 * Assembles the data-entry screen for one workflow step: a three-tab pane (rich search, single
 * edit, multiple edit), the active pane's content and a step bottom bar. _init builds every
 * subwidget first, then wires properties so that the work list holder is pulled from the search
 * entry holder, and the active pane, collaboration area and edit option are pulled from the work
 * list holder. Setting the step or the edit option, once a collaboration area is known, asks the
 * WorkflowWorkListHolder to load the step's entries and then force-re-sets the work list holder so
 * it reaches the edit panes and bottom bar again.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.widgets.TabbedPaneWidget;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.error.AustinException;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class WorkflowStepWidget extends ItemDataEntryWidget {
  public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
  private static Logger logger =
    Logger.getLogger(WorkflowStepWidget.class.getName());

  public final static IPropertyName PROPERTY_COLLABORATION_AREA =
    new PropertyName("collaborationArea");
  public final static IPropertyName PROPERTY_SEARCHENTRY_HOLDER =
    new PropertyName("searchEntryHolder");
  public final static IPropertyName PROPERTY_WORKFLOW_STEP =
    new PropertyName("workflowStep");
  public final static IPropertyName PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION =
    new PropertyName("editOption");
  public final static IPropertyName PROPERTY_STEP_RICHSEARCH =
    new PropertyName("wWflStepRichSearch");
  public final static IPropertyName PROPERTY_STEP_BOTTOM_BAR =
    new PropertyName("wWorkflowStepBottomBar");
  public final static int SEARCH_LABEL_WIDTH = 350;
  public final static IWidgetName WIDGET_WWORKFLOWSTEP_RICHSEARCH =
    new WidgetName("wWflStepRichSearch",
                   "WRS",
                   "content/WorkflowStepRichSearch");
  public final static IWidgetName WIDGET_WWORKFLOWSTEPBOTTOMBAR =
    new WidgetName("wWorkflowStepBottomBar",
                   "WSB",
                   "content/WorkflowStepBottomBar");

  protected WorkflowStepRichSearch wWorkflowStepRichSearch;
  protected WorkflowStepBottomBar wWorkflowStepBottomBar;
  protected ICollaborationArea m_collaborationArea = null;
  protected String m_editOption = "";
  protected IStepAtPath m_workflowStep = null;

  protected void _init() throws Exception {
    // A client-side script expression, not a number, handed to each pane so they size themselves
    // against the browser window.
    String heightExpression="document.body.clientHeight-170";
    initWflStepRichSearch(heightExpression);
    initSingleEdit(heightExpression);
    initMultiEdit(heightExpression);
    // All subwidgets are built before the setProperty calls below, since _setProperty forwards
    // values to them.
    initTabbedPane();
    initBottomBar();

    setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
    setProperty(PROPERTY_WORKLIST_HOLDER, null);
    // A null collaboration area falls through the null check in _setProperty and changes nothing.
    setProperty(PROPERTY_COLLABORATION_AREA, null);
    setProperty(PROPERTY_WORKFLOW_STEP, null);

    // Each pull reads the third-named property from the widget held in the second-named property,
    // so this chain yields search entry holder, then work list holder, then the area, edit option
    // and active pane.
    pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER,
                           PROPERTY_SEARCHENTRY_HOLDER,
                           WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);
    pullPropertyFromWidget(PROPERTY_ACTIVE_PANE,
                           PROPERTY_WORKLIST_HOLDER,
                           WorkListHolder.PROPERTY_ACTIVE_PANE);
    pullPropertyFromWidget(PROPERTY_COLLABORATION_AREA,
                           PROPERTY_WORKLIST_HOLDER,
                           WorkListHolder.PROPERTY_COLLABORATION_AREA);
    pullPropertyFromWidget(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION,
                           PROPERTY_WORKLIST_HOLDER,
                           WorkListHolder.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION);
    pushPropertyToWidget(PROPERTY_SEARCHENTRY_HOLDER, wWorkflowStepRichSearch,
                         WorkflowStepRichSearch.PROPERTY_SEARCHENTRY_HOLDER);
    pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,wSingleEdit,
                         ItemSingleEdit.PROPERTY_WORKLIST_HOLDER);
    pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,wMultiEdit,
                         ItemMultiEdit.PROPERTY_WORKLIST_HOLDER);
    pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,wWorkflowStepBottomBar,
                         ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER);
    // The rich search receives the holder under the single-edit property name, which is the name
    // its own _init pulls the work list from.
    pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,wWorkflowStepRichSearch,
                         ItemSingleEdit.PROPERTY_WORKLIST_HOLDER);
    // Both subwidgets are also exposed as properties so other widgets can reach them by name.
    setProperty(PROPERTY_STEP_BOTTOM_BAR, wWorkflowStepBottomBar);
    setProperty(PROPERTY_STEP_RICHSEARCH, wWorkflowStepRichSearch);
  }

  protected void initTabbedPane() {
    wTabbedPane = (TabbedPaneWidget) buildWidget(WIDGET_WTABBEDPANE);
    wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_WIDTH, "100%");

    String titles[] = new String[3];
    String accKeys[] = new String[3];
    // Each title is an HTML link with a localised label; its tooltip is a localised text followed
    // by the pane digit, matching the access key set for that pane.
    titles[0]="<a tabindex=0 onkeydown='keyboardClick(this)' title="+m_ctx.getMessage(ResourceList.WIDGETS_INFO_CTRL_ALT).toString()+"-0 style=\"font-size:10pt\"><font color='#000000'>"+m_ctx.getMessage(ResourceList.WIDGETS_INFO_RICH_SEARCH).toString()+"</font></a>";
    titles[1]="<a tabindex=0 onkeydown='keyboardClick(this)' title="+m_ctx.getMessage(ResourceList.WIDGETS_INFO_CTRL_ALT).toString()+"-1 style=\"font-size:10pt\"><font color='#000000'>"+m_ctx.getMessage(ResourceList.WIDGETS_INFO_SINGLE_EDIT).toString()+"</font></a>";
    titles[2]="<a tabindex=0 onkeydown='keyboardClick(this)' title="+m_ctx.getMessage(ResourceList.WIDGETS_INFO_CTRL_ALT).toString()+"-2  style=\"font-size:10pt\"><font color='#000000'>"+m_ctx.getMessage(ResourceList.WIDGETS_INFO_MULTIPLE_EDIT).toString()+"</font></a>";
    accKeys[0]="0";
    accKeys[1]="1";
    accKeys[2]="2";
    wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_PANES_ACCESSKEYS, ScriptUtils.buildHashMapFromArray(accKeys));
    wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_PANES_TITLES, ScriptUtils.buildHashMapFromArray(titles));
    // This widget is registered as an asynchronous listener for changes to the selected tab index.
    wTabbedPane.addAsyncListenerForProperty(this, TabbedPaneWidget.PROPERTY_SELECTED_PANE_INDEX);
  }
  /**
   * Subclasses can override these two hooks to build different widgets, but the casts in the init
   * methods require the result to still be a WorkflowStepRichSearch or WorkflowStepBottomBar.
   */
  protected IWidgetName getWflStepRichSearchWN() {
    return WIDGET_WWORKFLOWSTEP_RICHSEARCH;
  }
  protected IWidgetName getWorkflowStepBottomBarWN() {
    return WIDGET_WWORKFLOWSTEPBOTTOMBAR;
  }
  protected void initWflStepRichSearch(String heightExpression) {
    wWorkflowStepRichSearch = (WorkflowStepRichSearch) buildWidget(getWflStepRichSearchWN());
    wWorkflowStepRichSearch.setProperty(WorkflowStepRichSearch.PROPERTY_SEARCH_HEIGHT_EXPRESSION, heightExpression);
  }
  protected void initBottomBar() {
    wWorkflowStepBottomBar = (WorkflowStepBottomBar) buildWidget(getWorkflowStepBottomBarWN());
  }
  protected void _setProperty(IPropertyName name,
                              Object value,
                              ISetPropertyFlag flag) throws Exception {
    if (name.equals(PROPERTY_SEARCHENTRY_HOLDER)) {
      m_wSearchEntryHolder = (SearchEntryHolder) value;
      // The holder is stored here; pushing it to the rich search is handled by the mapping
      // registered in _init.
      invalidate();
    }
    else if (name.equals(PROPERTY_COLLABORATION_AREA)) {
      // A null area is ignored, keeping any earlier area and leaving the subwidgets untouched.
      if (null != value) {
        m_collaborationArea = (ICollaborationArea) value;;
        wWorkflowStepBottomBar.setProperty(WorkflowStepBottomBar.PROPERTY_COLLABORATION_AREA, m_collaborationArea);
        wWorkflowStepRichSearch.setProperty(WorkflowStepRichSearch.PROPERTY_COLLABORATION_AREA, m_collaborationArea, FORCE);
      }
    }
    else if (name.equals(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION)) {
      m_editOption = (String) value;
      // The edit option is stored on the work list holder before reloading, so the holder and the
      // rich search agree on it.
      m_wWorkListHolder.setProperty(
        WorkListHolder.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION, m_editOption);
      wWorkflowStepRichSearch.setProperty(
        WorkflowStepRichSearch.PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION, m_editOption, FORCE);
      // Entries are reloaded only once an area is known; the cast requires the holder to be a
      // WorkflowWorkListHolder.
      if (null != m_collaborationArea) {
        // now press the go button to get things going
        ((WorkflowWorkListHolder)m_wWorkListHolder).getEntriesInStep(
          m_collaborationArea,m_workflowStep,m_editOption);
        // re-push the work list to the other widgets
        setProperty(PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder, FORCE);
        invalidate();
      }
    }
    else if (name.equals(PROPERTY_WORKFLOW_STEP)) {
      // A null or non-StepAtPath step throws before anything is changed.
      if( (null == value) || !(value instanceof StepAtPath) ) {
        throw new AustinException(
          "Internal error - unexpected non-StepAtPath-valued setting for PROPERTY_WORKFLOW_STEP");
      }
      // only once a collaboration area is associated
      if (null != m_collaborationArea) {
        // The step is set on the holder before the load, then the FORCE re-set makes the holder
        // branch below run again with the same object, refreshing the single edit, multiple edit
        // and bottom bar.
        m_workflowStep = (StepAtPath)value;
        m_wWorkListHolder.setProperty(
          WorkflowWorkListHolder.PROPERTY_WORKFLOW_STEP, m_workflowStep);
        // now press the go button to get things going
        ((WorkflowWorkListHolder)m_wWorkListHolder).getEntriesInStep(
          m_collaborationArea,m_workflowStep,m_editOption);
        // re-push the work list to the other widgets
        setProperty(PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder, FORCE);
        invalidate();
        // The bottom bar and rich search get the step after the entries are loaded.
        wWorkflowStepBottomBar.setProperty(
          WorkflowStepBottomBar.PROPERTY_WORKFLOW_STEP, m_workflowStep);
        wWorkflowStepRichSearch.setProperty(
          WorkflowStepRichSearch.PROPERTY_WORKFLOW_STEP, m_workflowStep);
      }
    }
    else if( name.equals(PROPERTY_WORKLIST_HOLDER) ) {
      m_wWorkListHolder = (WorkListHolder)value;
      wSingleEdit.setProperty(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER,m_wWorkListHolder);
      // Multiple edit gets FORCE and an explicit invalidate so it redraws even when the same
      // holder instance is passed again.
      wMultiEdit.setProperty (ItemMultiEdit.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder, FORCE);
      wMultiEdit.invalidate();
      wWorkflowStepBottomBar.setProperty(
        ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
    }
    else {
      super._setProperty(name, value, flag);
    }
  }
  
  /**
   * Tab index and pane number are identical here; these two methods are hooks for subclasses that
   * order their tabs differently.
   */
  protected int getPaneFromIndex(int index) {
     return index;
  }
  protected int getIndexFromPane(int pane) {
    return pane;
  }
  // pane 0: rich search, 1: single edit, 2: multiple edit
  protected void renderActivePane(Writer out) throws Exception {
    // Without a work list holder no pane is drawn, and an active-pane value outside the three
    // constants also draws nothing.
    if (m_wWorkListHolder != null) {
      switch(m_wWorkListHolder.getPropertyAsInt(WorkListHolder.PROPERTY_ACTIVE_PANE)) {
      case WorkListHolder.RICH_SEARCH_PANE:
        if (wWorkflowStepRichSearch != null) {
          wWorkflowStepRichSearch.render(out, this);
        }
        break;
      case WorkListHolder.SINGLE_EDIT_PANE:
        if (wSingleEdit != null) {
          wSingleEdit.render(out, this);
        }
        break;
      case WorkListHolder.MULTI_EDIT_PANE:
        if (wMultiEdit != null) {
          wMultiEdit.render(out, this);
        }
        break;
      }
    }
  }
  protected void _render(Writer out) throws Exception {
    // Output order: tab bar, then the selected pane's content, then the bottom bar.
    wTabbedPane.render(out,this);
    renderActivePane(out);
    wWorkflowStepBottomBar.render(out, this);
  }
}
