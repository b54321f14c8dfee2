/*
 * Renders a one-row strip with the search widget on the left and the view selector on the right,
 * split by a two-tone vertical separator. The bar reacts only to the search entry holder property.
 * When a holder arrives, the bar passes it to the search widget, passes the holder's work list
 * holder to the view selector, and then invalidates itself. Until a holder is set, rendering
 * writes nothing.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.logger.Logger;

import java.io.Writer;

/**
 * Bar holding the search buttons and the view selector.
 */
public class SearchTopBar extends AbstractWidget
{
    public final static String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static Logger logger = Logger.getLogger(SearchTopBar.class.getName());

    public static final IWidget.IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new IWidget.PropertyName("searchEntryHolder");

    public static final IWidget.IWidgetName WIDGET_WSEARCH = new IWidget.WidgetName("wSearch", "SRC", "content/SearchWidget");

    public static final IWidget.IWidgetName WIDGET_WSELECTVIEW = new IWidget.WidgetName("wSelectView", "SVW", "content/SelectView");

    private SelectView wSelectView;

    private SearchWidget wSearch;

    private SearchEntryHolder m_wSearchEntryHolder;

    protected void _init() throws Exception
    {
        // Both children must exist before any non-null holder is set, because _setProperty
        // forwards the holder to them without checking them for null.
        wSearch = (SearchWidget) buildWidget(WIDGET_WSEARCH);
        wSelectView = (SelectView) buildWidget(WIDGET_WSELECTVIEW);

        // init properties
        setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
    }

    //================================================================================
    //IWidget implementation
    //================================================================================
    /**
     * setProperty
     */
    protected void _setProperty(IWidget.IPropertyName prop, Object value, IWidget.ISetPropertyFlag flag) throws Exception
    {
        // Other properties are ignored. A null holder is stored but not forwarded, so the children
        // receive no call; the bar still invalidates so it is redrawn.
        if (prop.equals(PROPERTY_SEARCHENTRY_HOLDER))
        {
            m_wSearchEntryHolder = (SearchEntryHolder) value;
            if (null != m_wSearchEntryHolder)
            {
                wSearch.setProperty(SearchWidget.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
                wSelectView.setProperty(SelectView.PROPERTY_WORKLIST_HOLDER, m_wSearchEntryHolder.getWorkListHolder());
            }
            invalidate();
        }
    }

    /**
     * render
     */
    protected void _render(Writer writer) throws Exception
    {
        // With no holder there is nothing to search, so the bar emits no markup at all, not even
        // an empty table.
        if (m_wSearchEntryHolder == null)
            return;
        writer.write("<table height=20 cellspacing=0 border=0 cellpadding=2 bgcolor=\"#b1bbcc\" width=\"100%\" style=\"border:1 solid #646464\">");
        writer.write("<td style=\"font-size:8pt\" width=\"99%\" align=\"left\" nowrap>");
        wSearch.render(writer, this);
        writer.write("</td>");
        writer.write("<td nowrap align=\"right\"></td>");
        //render separator
        renderBlueSeparator(writer);
        writer.write("<td>");
        wSelectView.render(writer, this);
        writer.write("</td>");
        writer.write("<td style=\"font-size:8pt\" align=\"right\" nowrap>&nbsp;</td>");
        writer.write("</tr>");
        writer.write("</table>");
    }

    /**
     * Adds four cells to the current row: two 1-pixel cells in different colours, with a cell of
     * two non-breaking spaces on each side.
     */
    private void renderBlueSeparator(Writer writer) throws Exception
    {
        writer.write("<td align=\"right\" nowrap>");
        writer.write("&nbsp;&nbsp;");
        writer.write("</td>");
        // Padding is zeroed on both 1-pixel cells so the table's cellpadding=2 does not widen them
        // around the 1-pixel spacer image.
        writer.write("<td width=1 bgcolor=#7C899F style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
        writer.write("<img src=/images/rendering/spacer.gif width=1>");
        writer.write("</td>");
        writer.write("<td width=1 bgcolor=#DBE2EE style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
        writer.write("<img src=/images/rendering/spacer.gif width=1>");
        writer.write("</td>");
        writer.write("<td align=\"right\" nowrap>");
        writer.write("&nbsp;&nbsp;");
        writer.write("</td>");

    }

}
