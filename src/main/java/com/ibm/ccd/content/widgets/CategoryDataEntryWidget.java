/*
 * Builds the placeholder of the category entry screen on top of the item data entry widget,
 * differing only in the widget names it supplies through four getters: the category rich search,
 * single edit, multi edit and bottom bar. The bottom bar name points at
 * content/CategoryDataEntryBottomBar, so this widget's bar is the category bottom bar with its
 * spec picker and hierarchy privilege checks.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

/** 
 * This widget encompasses everything which shows up inside the placeholder on the Category entry screen
 * This includes the search panel, work list, edit screen for a single entry, and edit screen for multiple entries
 */
public class CategoryDataEntryWidget extends ItemDataEntryWidget {
    public final static String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/widgets/CategoryDataEntryWidget.java#1 $";
    private static final String cvsTagName = "$Name:  $"; 
    private static Logger logger = Logger.getLogger(CategoryDataEntryWidget.class.getName());	
    

    public CategoryDataEntryWidget() {
    }
    
    	///////////////////////////////////////////////////////////////////////////
	// Widget Name Constants					//
	///////////////////////////////////////////////////////////////////////////
	public static final IWidget.IWidgetName WIDGET_WRICHSEARCH = 
	    new IWidget.WidgetName("wRichSearch", 
	        "RSR", "content/CategoryRichSearch");
	public static final IWidget.IWidgetName WIDGET_WSINGLEEDIT = 
	    new IWidget.WidgetName("wSingleEdit", 
	        "SED", "content/CategorySingleEdit");
	public static final IWidget.IWidgetName WIDGET_WMULTIEDIT = 
	    new IWidget.WidgetName("wMultiEdit",
	        "MED", "content/CategoryMultiEdit");
    public static final IWidget.IWidgetName WIDGET_WDATAENTRYBOTTOMBAR = 
        new IWidget.WidgetName("wDataEntryBottomBar", 
	        "DBB", "content/CategoryDataEntryBottomBar");

    /**
     * Each getter returns one of the constants above unchanged; no other behavior is added here.
     */
    protected IWidget.IWidgetName getSingleEditWN() { return WIDGET_WSINGLEEDIT; }
    protected IWidget.IWidgetName getMultiEditWN() { return WIDGET_WMULTIEDIT; }
    protected IWidget.IWidgetName getRichSearchWN() { return WIDGET_WRICHSEARCH; }
    protected IWidget.IWidgetName getDataEntryBottomBarWN() { return WIDGET_WDATAENTRYBOTTOMBAR; }
}
