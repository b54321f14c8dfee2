/*
 * Builds a test page widget that links a work list holder, a search entry holder chosen by a
 * subclass, a search widget and a search top bar, each paired with a WidgetIntrospector, and
 * renders viewers and introspectors for them. _init creates every sub-widget through buildWidget
 * and connects them by setting properties. _render dereferences those fields, so _init has to run
 * first. The work list holder is the shared hub: the work list viewer and introspector, the search
 * entry holder and the search widget all receive it. Subclasses choose the concrete entry holder
 * and the suggestion text shown by the work list introspector.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.SearchEntryHolder;
import com.ibm.ccd.content.widgets.SearchTopBar;
import com.ibm.ccd.content.widgets.SearchWidget;
import com.ibm.ccd.content.widgets.WorkListActionWidget;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.content.widgets.WorkListPager;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public abstract class SearchEntryTest extends AbstractWidget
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
    private static Logger logger = Logger.getLogger( ( SearchEntryTest.searchEntryTestClass == null ? ( SearchEntryTest.searchEntryTestClass = classForName( "com.ibm.ccd.content.widgets.test.SearchEntryTest" ) ) : SearchEntryTest.searchEntryTestClass ).getName() );

  // widget properties
    public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton", "BKB", "rendering/BackButtonWidget" );
    public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDER = new IWidget.WidgetName("wWorkListHolder", "WLH", "content/WorkListHolder" );
    /**
     * All four introspector names point at the same rendering/WidgetIntrospector path and differ
     * only in name and short code, so each built introspector is a separate widget.
     */
    public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkListHolderIntrospector", "WHI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERVIEWER = new IWidget.WidgetName("wWorkListHolderViewer", "WHV", "content/test/WorkListHolderViewer" );
    public static final IWidget.IWidgetName WIDGET_WSEARCHENTRYHOLDER = new IWidget.WidgetName("wSearchEntryHolder", "SHE", "content/SearchItemHolder" );
    public static final IWidget.IWidgetName WIDGET_WSEARCHENTRYHOLDERINTROSPECTOR = new IWidget.WidgetName("wSearchEntryHolderIntrospector", "SEI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WSEARCHENTRYHOLDERVIEWER = new IWidget.WidgetName("wSearchEntryHolderViewer", "SEV", "content/test/WorkEntryHolderViewer" );
    public static final IWidget.IWidgetName WIDGET_WSEARCH = new IWidget.WidgetName("wSearch", "SRC", "content/SearchWidget" );
    public static final IWidget.IWidgetName WIDGET_WSEARCHINTROSPECTOR = new IWidget.WidgetName("wSearchIntrospector", "SRI", "rendering/WidgetIntrospector" );
    public static final IWidget.IWidgetName WIDGET_WSEARCHTOPBAR = new IWidget.WidgetName("wSearchTopBar", "STB", "content/SearchTopBar" );
    public static final IWidget.IWidgetName WIDGET_WSEARCHTOPBARINTROSPECTOR = new IWidget.WidgetName("wSearchTopBarIntrospector", "STI", "rendering/WidgetIntrospector" );


    // ************************************************************************
    // Properties
    // ************************************************************************
    // sub-widgets
    private BackButtonWidget wBackButton;
    /**
     * Sub-widget fields are assigned only in _init and read by _render, so they stay null until
     * _init has run.
     */
    private WorkListHolder wWorkListHolder;
    private WidgetIntrospector wWorkListHolderIntrospector;
    private WorkListHolderViewer wWorkListHolderViewer;
    private SearchEntryHolder wSearchEntryHolder;
    private WidgetIntrospector wSearchEntryHolderIntrospector;
    private WorkEntryHolderViewer wSearchEntryHolderViewer;
    private WorkListPager wWorkListPager;
    private WidgetIntrospector wWorkListPagerIntrospector;
    private SearchWidget wSearch;
    private WidgetIntrospector wSearchIntrospector;
    private SearchTopBar wSearchTopBar;
    private WidgetIntrospector wSearchTopBarIntrospector;

    // ************************************************************************
    // AbstractWidget - _init override method
    //   establish widget properties
    // ************************************************************************
    protected void _init() throws Exception
    {
        // *************************************************************************
        wBackButton = (BackButtonWidget)buildWidget( WIDGET_WBACKBUTTON );
        // *************************************************************************
        wWorkListHolder = (WorkListHolder)buildWidget( WIDGET_WWORKLISTHOLDER );
        // The introspector is built empty, then told which widget to inspect through
        // PROPERTY_INTROSPECTED_WIDGET.
        wWorkListHolderIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WWORKLISTHOLDERINTROSPECTOR );
        wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder );
        // The viewer gets the same holder instance as the introspector, so both show one shared
        // work list state.
        wWorkListHolderViewer = (WorkListHolderViewer)buildWidget( WIDGET_WWORKLISTHOLDERVIEWER );
        wWorkListHolderViewer.setProperty( WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );

        // Comes from the subclass hook instead of a fixed name, so the holder type varies by
        // subclass; a null return would make the next setProperty call throw NullPointerException.
        wSearchEntryHolder = buildSearchEntryHolder();
        // Connects the entry holder to the shared work list holder through the key declared on
        // WorkListActionWidget, not a key of its own.
        wSearchEntryHolder.setProperty( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
        wSearchEntryHolderIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WSEARCHENTRYHOLDERINTROSPECTOR );
        wSearchEntryHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSearchEntryHolder );
        // The viewer gets the subclass-built holder, so what it shows depends on
        // buildSearchEntryHolder.
        wSearchEntryHolderViewer = (WorkEntryHolderViewer)buildWidget( WIDGET_WSEARCHENTRYHOLDERVIEWER );
        wSearchEntryHolderViewer.setProperty( WorkEntryHolderViewer.PROPERTY_WORKENTRY_HOLDER, wSearchEntryHolder );

        // The search widget is the only sub-widget given both holders: the work list holder and
        // the search entry holder.
        wSearch = (SearchWidget)buildWidget( WIDGET_WSEARCH );
        wSearch.setProperty( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
        wSearch.setProperty( SearchWidget.PROPERTY_SEARCHENTRY_HOLDER, wSearchEntryHolder );
        wSearchIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WSEARCHINTROSPECTOR );
        wSearchIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSearch );
        // The top bar receives only the search entry holder; it is never linked to the work list
        // holder.
        wSearchTopBar = (SearchTopBar)buildWidget( WIDGET_WSEARCHTOPBAR );
        wSearchTopBar.setProperty( SearchTopBar.PROPERTY_SEARCHENTRY_HOLDER, wSearchEntryHolder );
        wSearchTopBarIntrospector = (WidgetIntrospector)buildWidget( WIDGET_WSEARCHTOPBARINTROSPECTOR );
        wSearchTopBarIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSearchTopBar );

        // Called last, after the work list introspector exists and already points at its holder,
        // so the hook can configure a fully wired introspector.
        setSuggestions(wWorkListHolderIntrospector);
    }

    // ************************************************************************
    // AbstractWidget - _render override method
    //   produce override HTML content
    // ************************************************************************
    protected void _render( Writer writer ) throws Exception
    {
        // The back button, the work list viewer and the entry holder viewer are separated by
        // horizontal rules, and the four introspectors follow with no separators.
        wBackButton.render( writer, this );
        writer.write( "<hr>" );
        wWorkListHolderViewer.render( writer, this );
        writer.write( "<hr>" );
        wSearchEntryHolderViewer.render( writer, this );
        writer.write( "<hr>" );
        wWorkListHolderIntrospector.render( writer, this );
        wSearchEntryHolderIntrospector.render( writer, this );
        wSearchIntrospector.render( writer, this );
        wSearchTopBarIntrospector.render( writer, this );

        // The page title uses the runtime class name, so for a SearchItemTest instance it becomes
        // com.ibm.ccd.content.widgets.test.SearchItemTest and not this abstract class's name.
        writer.write( "<script>top.document.title='" + getClass().getName() + "';</script>\n" );
    }

    // ************************************************************************
    // Accessor methods - properties
    // ************************************************************************
    protected SearchEntryHolder getSearchEntryHolder()
    {
        // Gives subclasses the holder built by buildSearchEntryHolder; returns null if called
        // before _init.
        return wSearchEntryHolder;
    }

    // ************************************************************************
    // Subclass hooks - construction
    // ************************************************************************
    protected abstract SearchEntryHolder buildSearchEntryHolder();

    /**
     * Receives the introspector after it has been bound to the work list holder; subclasses use it
     * to set suggestion text.
     */
    protected abstract void setSuggestions( WidgetIntrospector wWorkListHolderIntrospector );

    /**
     * Cache for the class looked up by name when the logger is initialized; it is filled on first
     * use and reused after that.
     */
    static Class searchEntryTestClass;

    // Resolves a class by name; a missing class becomes a NoClassDefFoundError.
    static Class classForName( String className ){
        try {
            return Class.forName ( className );
        }
        catch  (ClassNotFoundException e){
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
