/*
 * Concrete search entry test page: it builds the entry holder from its own widget name and gives
 * the work list introspector a suggested script that looks up a catalog and returns a work entry
 * list for it.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.SearchEntryHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

public class SearchItemTest extends SearchEntryTest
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
    private static Logger logger = Logger.getLogger( ( SearchItemTest.searchItemTestClass == null ? ( SearchItemTest.searchItemTestClass = classForName( "com.ibm.ccd.content.widgets.test.SearchItemTest" ) ) : SearchItemTest.searchItemTestClass ).getName() );

    // Widget field
    public static final IWidget.IWidgetName WIDGET_WSEARCHITEMHOLDER = new IWidget.WidgetName("wSearchItemHolder", "SIH", "content/SearchItemHolder" );

    // ************************************************************************
    // SearchEntryTest - abstract methods
    // ************************************************************************
    protected SearchEntryHolder buildSearchEntryHolder()
    {
        // Builds a widget from the content/SearchItemHolder path and casts it, so that widget has
        // to be a SearchEntryHolder or a ClassCastException is thrown during _init.
        return (SearchEntryHolder)buildWidget( WIDGET_WSEARCHITEMHOLDER );
    }

    protected void setSuggestions( WidgetIntrospector wWorkListHolderIntrospector )
    {
        // The suggestion is a script snippet with embedded br tags, so it shows as separate lines
        // when rendered as HTML.
        wWorkListHolderIntrospector.setSuggestions("ctg = getCtgByName(\"testCatalog001\");\n<br>list = new WorkEntryList(ctg);\n<br>return list;\n\n<br><br>");
    }

    /**
     * Class cache used only by this class's logger initializer, separate from the one in
     * SearchEntryTest.
     */
    static Class searchItemTestClass;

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
