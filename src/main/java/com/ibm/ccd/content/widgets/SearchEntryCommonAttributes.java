/*
 * Search variant of the entry common attributes widget, shown in the rich search pane. _init first
 * builds the primary-key node widget as a search entry node widget, then runs the parent setup. It
 * then clears the holder and entry properties and links several of this widget's properties to
 * properties of the worklist holder and work-entry holder widgets. Display node widgets are named
 * per index from the search display node name.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

public class SearchEntryCommonAttributes extends EntryCommonAttributes {
  public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  private static Logger logger = Logger.getLogger(SearchEntryCommonAttributes.class.getName());

  public static final IWidget.IWidgetName WIDGET_WSEARCHPKNODEWIDGET = new IWidget.WidgetName("wPkNodeWidget", "PKNW", "content/SearchEntryNodeWidget");
  public static final IWidget.IWidgetName WIDGET_WSEARCHDISPLAYNODEWIDGET = new IWidget.WidgetName("wDisplayNodeWidget", "DNW", "content/SearchEntryNodeWidget");

  protected void _init() throws Exception {
    // Assigned before _init_super runs, so the primary-key node is the search node widget from the
    // start.
    m_wPkNodeWidget = (EntryNodeWidget)buildWidget(SearchEntryCommonAttributes.WIDGET_WSEARCHPKNODEWIDGET);
    _init_super();
    // The holders and entry are reset to null before the pull links below are declared.
    setProperty(EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER, null);
    setProperty(EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER, null);
    setProperty(EntryCommonAttributes.PROPERTY_ENTRY, null);
    // Each call links a property of this widget to a property of the widget held in the named
    // holder property, for example the container comes from the worklist holder.
    pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_CONTAINER, EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
    pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_WORKENTRY, EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY);
    pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_ENTRY, EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
    pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE, EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE);
    pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_ACTIVE_PANE, EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
    pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_COLLABORATION_AREA, EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_COLLABORATION_AREA);
  }
  
  
  protected int getPaneWhereShown() {
    return WorkListHolder.RICH_SEARCH_PANE;
  }

  /**
   * Builds the name of the display node widget for the given index.
   */
  protected IWidget.IWidgetName getDisplayNodeWidgetName(int id) {
    // The index is appended as text to the base name, so index 3 gives the display node name with
    // suffix "3".
    return (new IWidget.WidgetName(SearchEntryCommonAttributes.WIDGET_WSEARCHDISPLAYNODEWIDGET, id + ""));
  }
  
  
}
