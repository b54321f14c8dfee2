/*
 * Category form of the multi-edit widget, which differs from ItemMultiEdit only in the grid widget
 * name it supplies. That name points to the category grid class, content/CategoryMultiEditGrid.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

public class CategoryMultiEdit extends ItemMultiEdit {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/widgets/CategoryMultiEdit.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    private static Logger logger = Logger.getLogger(CategoryMultiEdit.class.getName());

    public static final IWidget.IWidgetName WIDGET_WMULTIEDITGRID = new IWidget.WidgetName("wMultiEditGrid", "MEG", "content/CategoryMultiEditGrid");

    /**
     * Returns the category grid name in place of the item grid's.
     */
    protected IWidget.IWidgetName getMultiEditGridWN() {
        return WIDGET_WMULTIEDITGRID;
    }

}
