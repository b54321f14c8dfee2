/*
 * Provides the Search and Clear image buttons for a search entry holder and reports the outcome of
 * a search back into the page. The search button is handed to the inherited work-list action
 * logic. The hooks for the alert text, the confirmation text and the action itself are filled in
 * here. The clear button is handled directly in _onchange. applyAction validates the included
 * criteria and runs the search, leaving any error or no-match notice in a field that the next
 * render writes once and then clears.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.Iterator;

/**
 * Widget for running Search action
 */
public class SearchWidget extends WorkListActionWidget
{
    public final static String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static Logger logger = Logger.getLogger(SearchWidget.class.getName());

    public static final IWidget.IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new IWidget.PropertyName("searchEntryHolder");

    public static final IWidget.IPropertyName PROPERTY_DUMMY_SEARCH_ENTRY = new IWidget.PropertyName("dummySearchEntry");

    public static final IWidget.IPropertyName PROPERTY_SINGLE_VIEW = new IWidget.PropertyName("singleView");

    public static final IWidget.IWidgetName WIDGET_WSEARCHBUTTON = new IWidget.WidgetName("wSearchButton", "RBT", "rendering/ImageButtonWidget");

    public static final IWidget.IWidgetName WIDGET_WCLEARBUTTON = new IWidget.WidgetName("wClearButton", "CLB", "rendering/ImageButtonWidget");

    private ImageButtonWidget wSearchButton;

    private ImageButtonWidget wClearButton;

    private SearchEntryHolder m_wSearchEntryHolder;

    /**
     * One-shot messages: applyAction sets them, and the next _render writes each one and resets it
     * to null, so each appears only once.
     */
    private String m_sSuccess = null;
    private String m_sError = null;

    protected void _init() throws Exception
    {
        wSearchButton = (ImageButtonWidget) buildWidget(WIDGET_WSEARCHBUTTON);

        // Labels and tooltips come from the context's localized messages; the access keys are
        // fixed letters.
        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCH).toString());
        wSearchButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "H");
        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCHIT).toString());

        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");

        // All four colour properties use the same value as the bar background in SearchTopBar's
        // table, so the button is drawn in the bar's own colour.
        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
        wSearchButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");

        // Clicks come back asynchronously to this widget. Handing the button to
        // setWorkListActionWidget leaves its click to the inherited logic, while the clear
        // button's click is caught in _onchange.
        wSearchButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        setWorkListActionWidget(wSearchButton);

        wClearButton = (ImageButtonWidget) buildWidget(WIDGET_WCLEARBUTTON);

        wClearButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLEAR).toString());
        wClearButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "R");
        wClearButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLEARIT).toString());

        wClearButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");

        wClearButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
        wClearButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
        wClearButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
        wClearButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");

        wClearButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

        // The base initialisation runs only after both buttons exist and the search button has
        // been handed over.
        super._init();

        // init properties
        setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
        // The widget starts enabled; the holder has just been set to null, and that call also
        // passed through super._setProperty.
        setProperty(WorkListActionWidget.PROPERTY_ENABLED, true);
        pullPropertyFromWidget(WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, PROPERTY_SEARCHENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);
    }

    //================================================================================
    //IWidget implementation
    //================================================================================

    protected void _setProperty(IWidget.IPropertyName prop, Object value, IWidget.ISetPropertyFlag flag) throws Exception
    {
        // The base class sees every property first; only then is the holder cached, so a null
        // value also clears the cached holder.
        super._setProperty(prop, value, flag);
        if (prop.equals(PROPERTY_SEARCHENTRY_HOLDER))
            m_wSearchEntryHolder = (SearchEntryHolder) value;
    }

    /**
     * onchange
     */
    protected void _onchange(String relativeName) throws Exception
    {

        // Only the clear button's click is handled here; every other change, including the search
        // button's click, goes to the base class. With no holder a clear click does nothing.
        if (wClearButton.computeRelativePath(relativeName).equals(IActionWidget.PROPERTY_CLICKED))
        {
            if (m_wSearchEntryHolder != null)
                m_wSearchEntryHolder.clearSearch();
        }
        else
        {
            super._onchange(relativeName);
        }

    }

    /**
     * render
     */
    protected void _render(Writer writer) throws Exception
    {
        //---------------------------------------
        //button(s)
        //---------------------------------------
        writer.write("<table border=0 cellspacing=0 cellpadding=0>");
        writer.write("<tr>");

        writer.write("<td nowrap>"); //search button cell
        wSearchButton.render(writer, this);
        writer.write("</td>");

        //Create and display the Clear button.
        writer.write("<td nowrap>"); //clear button cell
        wClearButton.render(writer, this);
        writer.write("</td>");

        writer.write("</tr>");
        writer.write("</table>");

        // The notice goes into an alert script inside a span marked refresh=true, and the field is
        // reset so a later render does not repeat it.
        if (m_sSuccess != null)
        {
            writer.write("<span refresh=true>");
            writer.write("<script>alert(\"" + m_sSuccess + "\");</script>");
            writer.write("</span>");
            m_sSuccess = null;
        }

        // Errors are formatted by UtilBean.showError instead of an alert; the field is likewise
        // reset after one render.
        if (m_sError != null)
        {
            writer.write("<span refresh=true>");

            //show error message
            writer.write(UtilBean.showError(m_ctx, m_sError));
            writer.write("</span>");
            m_sError = null;
        }
    }

    /**
     *  implementation of WorkListActionWidget abstract methods
     */
    protected String buildAlertMsgForInvalidWorkList() throws Exception
    {
        // Returns the must-specify-criteria text when the holder counts zero criteria and null
        // otherwise, so a holder with one criterion yields null.
        boolean hasNoSearchCriteria = (m_wSearchEntryHolder.countCriteria() == 0);
        return (hasNoSearchCriteria) ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_MUST_SPECIFY_CRITERIA).toString() : null;
    }

    protected String buildConfirmMsg() throws Exception
    {
        // summarizeCounts is inherited. When it yields null, no confirmation text is built;
        // otherwise the run-search question is appended to the count summary.
        String countMsg = summarizeCounts(m_ctx);
        return (null == countMsg) ? null : countMsg + m_ctx.getMessage(ResourceList.WIDGETS_INFO_WANT_TO_RUN_SEARCH).toString();
    }

    protected void applyAction() throws Exception
    {
        // With no holder the action does nothing. On validation errors the search is not run, and
        // the widget is invalidated so _render shows the error.
        if (null != m_wSearchEntryHolder)
        {
            m_sError = validateCriteria();
            if (m_sError != null)
            {
                invalidate();
            }
            else
            {
                int nbEntries = m_wSearchEntryHolder.runSearch();
                // A non-zero count sets no message and does not invalidate here. Zero matches sets
                // the notice that the next render shows as an alert.
                if (nbEntries == 0)
                {
                    m_sSuccess = m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_ENTRIES_MATCHED).toString();
                    invalidate();
                }
            }
        }
    }

    /**
     * Check that for each criteria currently included,
     * the search data is correct
     */
    protected String validateCriteria() throws AustinException
    {

        // Collects one line per problem, each ending in a full stop and newline, and maps an empty
        // result to null so the caller only tests for null.
        String message = "";
        Iterator criterias = m_wSearchEntryHolder.getCriteriaSet().iterator();

        while (criterias.hasNext())
        {
            // Every element of the criteria set must be an AbstractEntrySearchCriteria, or this
            // cast throws ClassCastException.
            AbstractSearchCriteria currentCriteria = (AbstractEntrySearchCriteria) criterias.next();

            // Excluded criteria, criteria with no predicate, and those whose predicate num is 4
            // skip the missing-data check. The validity check below runs independently, so an
            // included criterion that fails both checks adds two lines.
            if (currentCriteria.isIncluded() && currentCriteria.getPredicate() != null && currentCriteria.getPredicate().num != 4)
            {
                if (StringUtils.checkString(currentCriteria.getSearchData(), "").equals(""))
                    message = message + m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCH_DATA_NOT_SPECIFIED, new Object[]{currentCriteria.getDisplayName()}).toString() + ".\n";
            }

            if (currentCriteria.isIncluded() && !currentCriteria.isSearchDataValid(m_ctx))
            {
                message = message + m_ctx.getMessage(ResourceList.WIDGETS_INFO_VALID_SEARCH_DATA_NOT_SPECIFIED, new Object[]{currentCriteria.getDisplayName()}).toString() + ".\n";
            }
        }

        return message.equals("") ? null : message;
    }

}
