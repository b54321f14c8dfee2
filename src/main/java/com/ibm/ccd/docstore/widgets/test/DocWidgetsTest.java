/*
 * Builds a test page that shows a back button and three introspector views, one for each script
 * widget: list, search and editor. _init builds each child through buildWidget with its static
 * widget name, then points the introspector at the widget built just before it. _render writes the
 * back button, a horizontal rule and the three introspectors in order, and never renders the
 * script widgets directly. _render uses fields that only _init assigns, so _init must run first.
 */
package com.ibm.ccd.docstore.widgets.test;

import com.ibm.ccd.docstore.widgets.ScriptEditorWidget;
import com.ibm.ccd.docstore.widgets.ScriptSearchWidget;
import com.ibm.ccd.docstore.widgets.ScriptsListWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

/**
 * Test page showing introspectors for the script list, search and editor widgets.
 */
public class DocWidgetsTest extends AbstractWidget
{
    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The logger */
    private static Logger logger = Logger.getLogger(DocWidgetsTest.class.getName());
    
    /**
     * Each widget name pairs a field name with a three-letter code and a widget path; the three
     * introspector names share one path, so one widget type backs three separate instances.
     */
    public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton", "BKB", "rendering/BackButtonWidget");
    public static final IWidget.IWidgetName WIDGET_WSCRIPTSLIST = new IWidget.WidgetName("wScriptsList", "SCL", "docstore/ScriptsListWidget");
    public static final IWidget.IWidgetName WIDGET_WSCRIPTSLISTINTROSPECTOR = new IWidget.WidgetName("wScriptsListIntrospector", "SLI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WSCRIPTSEARCH = new IWidget.WidgetName("wScriptSearch", "SCS", "docstore/ScriptSearchWidget");
    public static final IWidget.IWidgetName WIDGET_WSCRIPTSEARCHINTROSPECTOR = new IWidget.WidgetName("wScriptSearchIntrospector", "SSI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WSCRIPTEDITOR = new IWidget.WidgetName("wScriptEditor", "SCE", "docstore/ScriptEditorWidget");
    public static final IWidget.IWidgetName WIDGET_WSCRIPTEDITORINTROSPECTOR = new IWidget.WidgetName("wScriptEditorIntrospector", "SEI", "rendering/WidgetIntrospector");
    
    /**
     * Constructor.
     *  
     */
    public DocWidgetsTest()
    {
    }
    
    // widgets
    private BackButtonWidget wBackButton;
    /**
     * These child fields stay null until _init assigns them.
     */
    private ScriptsListWidget wScriptsList;
    private WidgetIntrospector wScriptsListIntrospector; 
    private ScriptSearchWidget wScriptSearch;
    private WidgetIntrospector wScriptSearchIntrospector;
    private ScriptEditorWidget wScriptEditor;
    private WidgetIntrospector wScriptEditorIntrospector;

    /**
     * Builds the child widgets and attaches each introspector to its widget.
     */
    protected void _init() throws Exception
    {
        // Each cast expects buildWidget to return the type matching the name's path; a mismatch
        // throws ClassCastException, which leaves _init through its throws clause.
        wBackButton = (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON);
        wScriptsList = (ScriptsListWidget)buildWidget(WIDGET_WSCRIPTSLIST);
        wScriptsListIntrospector = 
            (WidgetIntrospector)buildWidget(WIDGET_WSCRIPTSLISTINTROSPECTOR);
        // This ties the introspector to the list widget built just above, so the list appears on
        // the page only through the introspector.
        wScriptsListIntrospector.setProperty(
                WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wScriptsList);
        wScriptSearch = (ScriptSearchWidget)buildWidget(WIDGET_WSCRIPTSEARCH);
        wScriptSearchIntrospector =
            (WidgetIntrospector)buildWidget(WIDGET_WSCRIPTSEARCHINTROSPECTOR);
        wScriptSearchIntrospector.setProperty(
                WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wScriptSearch);
        wScriptEditor = (ScriptEditorWidget)buildWidget(WIDGET_WSCRIPTEDITOR);
        wScriptEditorIntrospector =
            (WidgetIntrospector)buildWidget(WIDGET_WSCRIPTEDITORINTROSPECTOR);
        wScriptEditorIntrospector.setProperty(
                WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wScriptEditor);
    }

    /**
     * Renders the back button followed by the three introspectors.
     */
    protected void _render(Writer out) throws Exception
    {
        // Every child writes to the same writer and gets this page as its second argument; the
        // introspectors follow in list, search, editor order.
        wBackButton.render(out, this);
        out.write("<hr>");
        wScriptsListIntrospector.render(out, this);
        wScriptSearchIntrospector.render(out, this);
        wScriptEditorIntrospector.render(out, this);
    }
}
