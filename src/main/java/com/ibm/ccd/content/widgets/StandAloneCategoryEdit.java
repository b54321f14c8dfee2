/*
 * Reuses StandAloneItemEdit and overrides only the three widget-name getters, so the inherited
 * _init and pane switching build the category single edit, multi edit and bottom bar.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

public class StandAloneCategoryEdit extends StandAloneItemEdit {

    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. "
            + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Corp.";

    private static Logger logger = Logger.getLogger(StandAloneCategoryEdit.class.getName());

    /**
     * These hide the superclass constants, so they take effect only through the getters below. The
     * superclass casts what it builds to its item widget types, so these widgets must be of those
     * types.
     */
    public final static IWidget.IWidgetName
        WIDGET_WSINGLEEDIT = new WidgetName("wSingleEdit", "SED", "content/CategorySingleEdit"),
        WIDGET_WMULTIEDIT = new WidgetName("wMultiEdit", "MED", "content/CategoryMultiEdit"),
        WIDGET_WDATAENTRYBOTTOMBAR = new WidgetName("wDataEntryBottomBar", "DBB", "content/CategoryDataEntryBottomBar");

    protected IWidget.IWidgetName getSingleEditWN() {
        return WIDGET_WSINGLEEDIT;
    }

    protected IWidget.IWidgetName getMultiEditWN() {
        return WIDGET_WMULTIEDIT;
    }

    protected IWidget.IWidgetName getDataEntryBottomBarWN() {
        return WIDGET_WDATAENTRYBOTTOMBAR;
    }

}
