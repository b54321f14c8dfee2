/*
 * Test page widget that builds a work entry holder with its viewer, plus an entry status icon,
 * input params widget, inherit/override button, grid row header and entry node widget, each paired
 * with a WidgetIntrospector. _init constructs and links them and then fills in suggestion text for
 * three of the introspectors. _render writes a back button, then three introspectors, the holder
 * viewer and three more introspectors, with horizontal rules between groups. The work entry holder
 * is the shared object: its viewer, the grid row header and the entry node widget all receive it
 * as their work entry holder property. _init has to finish before _render, because rendering
 * dereferences the fields it fills.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.EntryNodeWidget;
import com.ibm.ccd.content.widgets.EntryStatusIcon;
import com.ibm.ccd.content.widgets.GridRowHeader;
import com.ibm.ccd.content.widgets.InheritOverrideButton;
import com.ibm.ccd.content.widgets.InputParamsWidget;
import com.ibm.ccd.content.widgets.WorkEntryHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class SingleEntryTest extends AbstractWidget
{
    // ************************************************************************
    // Constants - defaults
    // ************************************************************************
    public  static final String copyright =
        "Licensed Material - Property of Example , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    // logger
    private static Logger logger = Logger.getLogger( ( SingleEntryTest.singleEntryTestClass == null ? ( SingleEntryTest.singleEntryTestClass = classForName( "com.ibm.ccd.content.widgets.test.SingleEntryTest" ) ) : SingleEntryTest.singleEntryTestClass ).getName() );

    // widget properties
    public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton", "BKB", "rendering/BackButtonWidget" );
    public static final IWidget.IWidgetName WIDGET_WWORKENTRYHOLDER = new IWidget.WidgetName("wWorkEntryHolder", "WEH", "content/WorkEntryHolder" );
    /**
     * Every introspector name here reuses the rendering/WidgetIntrospector path with its own name
     * and short code, so each one builds a separate introspector instance.
     */
    public static final IWidget.IWidgetName WIDGET_WWORKENTRYHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkEntryHolderIntrospector", "WEI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WWORKENTRYHOLDERVIEWER = new IWidget.WidgetName("wWorkEntryHolderViewer", "WEV", "content/test/WorkEntryHolderViewer" );
    public static final IWidget.IWidgetName WIDGET_WENTRYSTATUSICON = new IWidget.WidgetName("wEntryStatusIcon", "ESI", "content/EntryStatusIcon" );
    public static final IWidget.IWidgetName WIDGET_WENTRYSTATUSICONINTROSPECTOR = new IWidget.WidgetName("wEntryStatusIconIntrospector", "SII", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WENTRYNODEWIDGET = new IWidget.WidgetName("wEntryNodeWidget", "ENW", "content/EntryNodeWidget" );
    public static final IWidget.IWidgetName WIDGET_WENTRYNODEWIDGETINTROSPECTOR = new IWidget.WidgetName("wEntryNodeWidgetIntrospector", "ENI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WINPUTPARAMS = new IWidget.WidgetName("wInputParams", "IPR", "content/InputParamsWidget" );
    public static final IWidget.IWidgetName WIDGET_WINPUTPARAMSINTROSPECTOR = new IWidget.WidgetName("wInputParamsIntrospector", "IPI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WINHERITOVERRIDEBUTTON = new IWidget.WidgetName("wInheritOverrideButton", "IVB", "content/InheritOverrideButton" );
    public static final IWidget.IWidgetName WIDGET_WINHERITOVERRIDEBUTTONINTROSPECTOR = new IWidget.WidgetName("wInheritOverrideButtonIntrospector", "IVI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WGRIDROWHEADER = new IWidget.WidgetName("wGridRowHeader", "GRH", "content/GridRowHeader" );
    public static final IWidget.IWidgetName WIDGET_WGRIDROWHEADERINTROSPECTOR = new IWidget.WidgetName("wGridRowHeaderIntrospector", "GRI", "rendering/WidgetIntrospector" );


    // ************************************************************************
    // Properties
    // ************************************************************************
    // sub-widgets
    private BackButtonWidget wBackButton;
    /**
     * All sub-widget fields are set only in _init and read by _render; they remain null until
     * _init has run.
     */
    private WorkEntryHolder wWorkEntryHolder;
    private WidgetIntrospector wWorkEntryHolderIntrospector;
    private WorkEntryHolderViewer wWorkEntryHolderViewer;
    private EntryStatusIcon wEntryStatusIcon;
    private WidgetIntrospector wEntryStatusIconIntrospector;
    private InputParamsWidget wInputParams;
    private WidgetIntrospector wInputParamsIntrospector;
    private InheritOverrideButton wInheritOverrideButton;
    private WidgetIntrospector wInheritOverrideButtonIntrospector;
    private EntryNodeWidget wEntryNodeWidget;
    private WidgetIntrospector wEntryNodeWidgetIntrospector;
    private GridRowHeader wGridRowHeader;
    private WidgetIntrospector wGridRowHeaderIntrospector;

    // ************************************************************************
    // AbstractWidget - _init override method
    //   establish widget properties
    // ************************************************************************
    protected void _init() throws Exception
    {
        // *************************************************************************
        wBackButton = (BackButtonWidget)buildWidget( WIDGET_WBACKBUTTON );
        // *************************************************************************
        wEntryStatusIcon = (EntryStatusIcon)buildWidget( WIDGET_WENTRYSTATUSICON );
        // The first three widgets are built standalone with no holder property, and their
        // introspectors are the only link they have to the rest of the page.
        wEntryStatusIconIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WENTRYSTATUSICONINTROSPECTOR );
        wEntryStatusIconIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wEntryStatusIcon );
        // *************************************************************************
        wInputParams = (InputParamsWidget)buildWidget( WIDGET_WINPUTPARAMS );
        // Built before setSuggestions runs, which depends on this introspector being non-null.
        wInputParamsIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WINPUTPARAMSINTROSPECTOR );
        wInputParamsIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wInputParams );
        // *************************************************************************
        wInheritOverrideButton = (InheritOverrideButton)buildWidget( WIDGET_WINHERITOVERRIDEBUTTON );
        // Like the status icon, the inherit/override button gets no work entry holder here; only
        // its introspector points at it.
        wInheritOverrideButtonIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WINHERITOVERRIDEBUTTONINTROSPECTOR );
        wInheritOverrideButtonIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wInheritOverrideButton );

        // *************************************************************************
        wWorkEntryHolder = (WorkEntryHolder)buildWidget( WIDGET_WWORKENTRYHOLDER );
        // This introspector inspects the holder itself, and setSuggestions gives it scripts that
        // return a view or a work entry.
        wWorkEntryHolderIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WWORKENTRYHOLDERINTROSPECTOR );
        wWorkEntryHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkEntryHolder );
        // The viewer gets the same holder instance, so whatever the holder currently contains is
        // what the viewer shows.
        wWorkEntryHolderViewer = (WorkEntryHolderViewer)buildWidget( WIDGET_WWORKENTRYHOLDERVIEWER );
        wWorkEntryHolderViewer.setProperty( WorkEntryHolderViewer.PROPERTY_WORKENTRY_HOLDER, wWorkEntryHolder );
        // *************************************************************************
        wGridRowHeader = (GridRowHeader)buildWidget( WIDGET_WGRIDROWHEADER );
        // The grid row header reads entries through the shared holder, so the holder has to be
        // built before this line.
        wGridRowHeader.setProperty( GridRowHeader.PROPERTY_WORKENTRY_HOLDER, wWorkEntryHolder );
        // The grid row header introspector gets no suggestion text in setSuggestions.
        wGridRowHeaderIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WGRIDROWHEADERINTROSPECTOR );
        wGridRowHeaderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wGridRowHeader );
        // *************************************************************************
        wEntryNodeWidget = (EntryNodeWidget)buildWidget( WIDGET_WENTRYNODEWIDGET );
        // The entry node widget is tied to the same holder; its suggested scripts navigate from
        // that holder's work entry to an entry node.
        wEntryNodeWidget.setProperty( EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, wWorkEntryHolder );
        // This introspector is one of the three given suggestion scripts later in _init.
        wEntryNodeWidgetIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WENTRYNODEWIDGETINTROSPECTOR );
        wEntryNodeWidgetIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wEntryNodeWidget );

        // Runs after every introspector is built, since setSuggestions calls methods on three of
        // them and would fail on a null field.
        setSuggestions();
    }

    // ************************************************************************
    // AbstractWidget - _render override method
    //   produce override HTML content
    // ************************************************************************
    protected void _render( Writer writer ) throws Exception
    {
        // The input groups (status icon, input params, inherit/override button) render above the
        // holder viewer, and the holder-related introspectors render below it.
        wBackButton.render( writer, this );
        writer.write( "<hr>" );
        wEntryStatusIconIntrospector.render( writer, this );
        wInputParamsIntrospector.render( writer, this );
        wInheritOverrideButtonIntrospector.render( writer, this );
        writer.write( "<hr>" );
        // Only one viewer is rendered; the widgets themselves appear only through their
        // introspectors.
        wWorkEntryHolderViewer.render( writer, this );
        writer.write( "<hr>" );
        // The holder, entry node and grid row header introspectors are written back to back with
        // no separators.
        wWorkEntryHolderIntrospector.render( writer, this );
        wEntryNodeWidgetIntrospector.render( writer, this );
        wGridRowHeaderIntrospector.render( writer, this );

        // The title uses the runtime class name, so for this class it becomes
        // com.ibm.ccd.content.widgets.test.SingleEntryTest.
        writer.write( "<script>top.document.title='" + getClass().getName() + "';</script>\n" );
    }

    // ************************************************************************
    // Private helper methods - construction
    // ************************************************************************
    private void setSuggestions()
    {
        // Each suggestion string is a script snippet with embedded br tags so it shows as separate
        // lines in HTML; this one also names a script path.
        wInputParamsIntrospector.setSuggestions("sScriptPath <- /scripts/export/ctg/xCBL 3.0\n\n<br><br>hm = widget.getWidgetProperty(property);\n<br>forEachHmElement(hm, key, value)\n<br>{\n<br>    out.println(\"[\" + key + \"]->[\" + checkString(value,\"null\") + \"]\");\n<br>}\n<br>");
        // Offers three alternative snippets, marked by comments in the text: a catalog view, an
        // item work entry and a category work entry, all from fixed test catalog and category tree
        // names.
        wWorkEntryHolderIntrospector.setSuggestions("// View\n<br>ctg = getCtgByName(\"testCatalog001\");\n<br>return ctg.getCtgViewByName(ctg.getDefaultCtgViewName(), \"ITEM_EDIT\");\n\n<br><br>// Item Entry\n<br>entry = getCtgByName(\"testCatalog001\").getCtgItemByPrimaryKey(\"item_0\");\n<br>return new WorkEntry(entry);\n\n<br><br>// Category Entry\n<br>entry = getCategoryTreeByName(\"testCategoryTree001\").getCategoryByPath(\"0/0\", \"/\");\n<br>return new WorkEntry(entry);\n\n<br><br>");
        // Each snippet reaches the entry through the workEntryHolder property and then returns the
        // root entry node or a node under a fixed spec path, for item or category and for single
        // or multi values.
        wEntryNodeWidgetIntrospector.setSuggestions( "// List\n<br>entry = widget.getWidgetProperty(\"workEntryHolder\").getWidgetProperty(\"workEntry\").getEntryFromWorkEntry();\n<br>return entry.getRootEntryNode();\n\n<br><br>// Multi Values - item\n<br>entry = widget.getWidgetProperty(\"workEntryHolder\").getWidgetProperty(\"workEntry\").getEntryFromWorkEntry();\n<br>return entry.getRootEntryNode().getEntryNode(\"testCatalog001Spec/GROUP/M-SUB-GROUP/SUB-SUB-GROUP/M-ALL-TYPES/M-STRING\");\n\n<br><br>// Multi Values - category\n<br>entry = widget.getWidgetProperty(\"workEntryHolder\").getWidgetProperty(\"workEntry\").getEntryFromWorkEntry();\n<br>return entry.getRootEntryNode().getEntryNode(\"testCategoryTree001Spec/GROUP/M-SUB-GROUP/SUB-SUB-GROUP/M-ALL-TYPES/M-STRING\");\n\n<br><br>// Single Value - item\n<br>entry = widget.getWidgetProperty(\"workEntryHolder\").getWidgetProperty(\"workEntry\").getEntryFromWorkEntry();\n<br>return entry.getRootEntryNode().getEntryNode(\"testCatalog001Spec/GROUP/M-SUB-GROUP/SUB-SUB-GROUP/ALL-TYPES/STRING\");\n\n<br><br>// Single Value - category\n<br>entry = widget.getWidgetProperty(\"workEntryHolder\").getWidgetProperty(\"workEntry\").getEntryFromWorkEntry();\n<br>return entry.getRootEntryNode().getEntryNode(\"testCategoryTree001Spec/GROUP/M-SUB-GROUP/SUB-SUB-GROUP/ALL-TYPES/STRING\");\n\n<br><br>");
    }

    /**
     * Class cache filled lazily when the logger is initialized and reused after that.
     */
    static Class singleEntryTestClass;

    // Resolves a class by name; a missing class becomes a NoClassDefFoundError.
    static Class classForName( String className ){
        try {
            // A ClassNotFoundException is rethrown as NoClassDefFoundError with the same message,
            // so callers need no checked-exception handling.
            return Class.forName ( className );
        }
        catch  (ClassNotFoundException e){
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
