/*
 * Specialises the workflow step widget for categories through four name getters. Each getter hands
 * the inherited code a fixed widget name whose path points at a category content widget.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

public class CategoryWorkflowStepWidget extends WorkflowStepWidget {
  public static final String  copyright           = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

  private static Logger       logger              = Logger.getLogger(CategoryWorkflowStepWidget.class.getName());


  /**
   * Only this name's first value has a category-specific form; the other three reuse generic names
   * with category paths.
   */
  public static final IWidget.IWidgetName WIDGET_WWORKFLOWSTEP_RICHSEARCH = new IWidget.WidgetName("wCategoryWflStepRichSearch", "CWR", "content/CategoryWorkflowStepRichSearch");
  public static final IWidget.IWidgetName WIDGET_WSINGLEEDIT = new IWidget.WidgetName("wSingleEdit","SED","content/CategorySingleEdit");
  public static final IWidget.IWidgetName WIDGET_WMULTIEDIT = new IWidget.WidgetName("wMultiEdit","MED","content/CategoryMultiEdit");
  public static final IWidget.IWidgetName WIDGET_WWORKFLOWSTEPBOTTOMBAR = new IWidget.WidgetName("wWorkflowStepBottomBar","WSB","content/CategoryWorkflowStepBottomBar");


  protected IWidget.IWidgetName getSingleEditWN()
  {
    return WIDGET_WSINGLEEDIT;
  }

  protected IWidget.IWidgetName getMultiEditWN()
  {
    return WIDGET_WMULTIEDIT;
  }

  protected IWidget.IWidgetName getWflStepRichSearchWN() {
    	return WIDGET_WWORKFLOWSTEP_RICHSEARCH;
  }

	/**
	 * @return the WorkflowStepBottomBar's IWidgetName
	 */
	protected IWidget.IWidgetName getWorkflowStepBottomBarWN() {
		return WIDGET_WWORKFLOWSTEPBOTTOMBAR;
	}
}
