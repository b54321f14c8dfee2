/*
 * Renders a small grid of image buttons that mark or unmark entries of the work list held in a
 * property. The two page-level buttons are always built and shown. The two whole-list buttons are
 * built and shown only when WorkListHolder.MUST_SAVE_BEFORE_PAGING is false; otherwise they stay
 * null. Each click arrives asynchronously in _onchange, which passes the matching pair of flags to
 * the holder's markAll. The holder must be set before any click arrives, since _onchange uses it
 * directly.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;

import common.error.AustinException;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

/**
 * Image buttons marking or unmarking all entries of the work list, in the page or overall.
 */
public class SelectAll extends AbstractWidget
{
    public final static String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static Logger logger = Logger.getLogger(SelectAll.class.getName());

    public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");

    public static final IWidget.IWidgetName WIDGET_WSELECTALLINPAGE = new IWidget.WidgetName("wSelectAllInPage", "SAP", "rendering/ClickableImageWidget");

    public static final IWidget.IWidgetName WIDGET_WUNSELECTALLINPAGE = new IWidget.WidgetName("wUnselectAllInPage", "UAP", "rendering/ClickableImageWidget");

    public static final IWidget.IWidgetName WIDGET_WSELECTALL = new IWidget.WidgetName("wSelectAll", "SAL", "rendering/ClickableImageWidget");

    public static final IWidget.IWidgetName WIDGET_WUNSELECTALL = new IWidget.WidgetName("wUnSelectAll", "USA", "rendering/ClickableImageWidget");

    /**
     * Set only through PROPERTY_WORKLIST_HOLDER, and _init starts it as null.
     */
    private WorkListHolder m_wWorkListHolder = null;

    /**
     * Stays null whenever MUST_SAVE_BEFORE_PAGING is true; the same holds for wUnselectAll.
     */
    private ClickableImageWidget wSelectAll;

    private ClickableImageWidget wUnselectAll;

    private ClickableImageWidget wSelectAllInPage;

    private ClickableImageWidget wUnselectAllInPage;

    protected void _init() throws Exception
    {
        // Fetched before the flag test but used only by the whole-list select button.
        MessageBundle.Image image = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_SELECT_ALL);

        // whole-list buttons only exist when paging does not require saving first
        if (!WorkListHolder.MUST_SAVE_BEFORE_PAGING)
        {
            wSelectAll = (ClickableImageWidget) buildWidget(WIDGET_WSELECTALL);
            wSelectAll.setProperty(ClickableImageWidget.PROPERTY_SRC, image.getSrc());
            wSelectAll.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, image.getAlt());
            wSelectAll.setProperty(ClickableImageWidget.PROPERTY_BORDER, "0");
            wSelectAll.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "46");
            wSelectAll.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "21");

            // Clicks come back asynchronously to this widget's _onchange.
            wSelectAll.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

            MessageBundle.Image image1 = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_UNSELECT_ALL);
            wUnselectAll = (ClickableImageWidget) buildWidget(WIDGET_WUNSELECTALL);
            wUnselectAll.setProperty(ClickableImageWidget.PROPERTY_SRC, image1.getSrc());
            wUnselectAll.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, image1.getAlt());
            wUnselectAll.setProperty(ClickableImageWidget.PROPERTY_BORDER, "0");
            wUnselectAll.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "46");
            wUnselectAll.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "21");
            wUnselectAll.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        }

        // The page buttons are built regardless of the flag, so _onchange and _render use them
        // without null checks.
        MessageBundle.Image image1 = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_SELECT_ALL_IN_PAGE);
        wSelectAllInPage = (ClickableImageWidget) buildWidget(WIDGET_WSELECTALLINPAGE);
        wSelectAllInPage.setProperty(ClickableImageWidget.PROPERTY_SRC, image1.getSrc());
        wSelectAllInPage.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, image1.getAlt());
        wSelectAllInPage.setProperty(ClickableImageWidget.PROPERTY_BORDER, "0");
        wSelectAllInPage.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "46");
        wSelectAllInPage.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "21");

        wSelectAllInPage.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

        MessageBundle.Image image2 = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_UNSELECT_ALL_IN_PAGE);
        wUnselectAllInPage = (ClickableImageWidget) buildWidget(WIDGET_WUNSELECTALLINPAGE);
        wUnselectAllInPage.setProperty(ClickableImageWidget.PROPERTY_SRC, image2.getSrc());
        wUnselectAllInPage.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, image2.getAlt());
        wUnselectAllInPage.setProperty(ClickableImageWidget.PROPERTY_BORDER, "0");
        wUnselectAllInPage.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "46");
        wUnselectAllInPage.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "21");

        wUnselectAllInPage.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

        // Goes through _setProperty, leaving the holder null until a caller supplies one.
        setProperty(PROPERTY_WORKLIST_HOLDER, null);
    }

    //================================================================================
    //IWidget implementation
    //================================================================================

    protected void _setProperty(IWidget.IPropertyName prop, Object value, IWidget.ISetPropertyFlag flag) throws Exception
    {
        // Only the holder property is handled; unlike SearchTopBar, setting it does not invalidate
        // the widget.
        if (prop.equals(PROPERTY_WORKLIST_HOLDER))
        {
            m_wWorkListHolder = (WorkListHolder) value;
        }
    }

    protected void _onchange(String relativeName) throws AustinException
    {
        // The first button whose relative path resolves to its clicked property wins. The
        // whole-list buttons are null-checked because they may never have been built. markAll's
        // first argument is true to mark and false to unmark. Its second is true for the
        // whole-list buttons and false for the page buttons, so the page unselect button calls
        // markAll(false, false).
        if (wSelectAll != null && wSelectAll.computeRelativePath(relativeName).equals(IActionWidget.PROPERTY_CLICKED))
        {
            m_wWorkListHolder.markAll(true, true);
        }
        else if (wUnselectAll != null && wUnselectAll.computeRelativePath(relativeName).equals(IActionWidget.PROPERTY_CLICKED))
        {
            m_wWorkListHolder.markAll(false, true);
        }
        else if (wSelectAllInPage.computeRelativePath(relativeName).equals(IActionWidget.PROPERTY_CLICKED))
        {
            m_wWorkListHolder.markAll(true, false);
        }
        else if (wUnselectAllInPage.computeRelativePath(relativeName).equals(IActionWidget.PROPERTY_CLICKED))
        {
            m_wWorkListHolder.markAll(false, false);
        }
    }

    protected void _render(Writer writer) throws Exception
    {
        // Two 46-pixel columns give the width of 92, and two 21-pixel rows give the height of 42.
        // When MUST_SAVE_BEFORE_PAGING is true, only the first row is written.
        writer.write("<table border=0 cellspacing=0 cellpadding=0 width=92 height=42>");
        writer.write("<tr>");

        writer.write("<td>");
        wSelectAllInPage.render(writer, this);
        writer.write("</td>");
        writer.write("<td>");
        wUnselectAllInPage.render(writer, this);
        writer.write("</td>");
        writer.write("</tr>");

        // Guarded by the same flag as their construction in _init, so the buttons rendered here
        // are the ones built there.
        if (!WorkListHolder.MUST_SAVE_BEFORE_PAGING)
        {
            writer.write("<tr>");
            writer.write("<td>");
            wSelectAll.render(writer, this);
            writer.write("</td>");

            writer.write("<td>");
            wUnselectAll.render(writer, this);
            writer.write("</td>");
            writer.write("</tr>");

        }
        writer.write("</table>");
    }
}
