package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

/**
 * Tabbed Panes Widgets.&nbsp;
 * <p>
 * Manages a set of information (widgets) divided into &quot;pane&quot; or &quot;tabs&quot;. It
 * manages:
 * <ul>
 * <li>the titles of the pane</li>
 * <li>the selection of a pane</li>
 * <li>the layout of the widget</li>
 * </ul>
 * </p>
 */
public class TabbedPaneWidget extends AbstractWidget implements IActionWidget {

    /**
     * Renders a row of tabs from a map of titles keyed by the decimal string of each index ("0",
     * "1", ...) and keeps the selected index in a hidden input that the tab onclick handlers
     * change before submitting the form.
     */
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) "
            + "Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"
            + " duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(TabbedPaneWidget.class.getName());

    public static final IWidget.IPropertyName PROPERTY_SELECTED_PANE_INDEX = new IWidget.PropertyName(
            "selectedPaneIndex");
    public static final IWidget.IPropertyName PROPERTY_ONCONFIRM_PANE_INDEX = new IWidget.PropertyName(
            "onConfirmPaneIndex");
    public static final IWidget.IPropertyName PROPERTY_WIDTH = new IWidget.PropertyName("width");
    public static final IWidget.IPropertyName PROPERTY_HEIGHT = new IWidget.PropertyName("height");
    public static final IWidget.IPropertyName PROPERTY_PANES_TITLES = new IWidget.PropertyName("panesTitles");
    public static final IWidget.IPropertyName PROPERTY_PANES_ACCESSKEYS = new IWidget.PropertyName(
            "panesAccessKeys");
    public static final IWidget.IPropertyName PROPERTY_UNSELECTEDPANECOLOR = new IWidget.PropertyName(
            "unselectedPaneColor");
    public static final IWidget.IPropertyName PROPERTY_SELECTEDPANECOLOR = new IWidget.PropertyName("selectedPaneColor");
    public static final IWidget.IPropertyName PROPERTY_UNSELECTEDSECONDARYCOLOR = new IWidget.PropertyName(
            "unselectedSecondaryColor");
    public static final IWidget.IPropertyName PROPERTY_SELECTEDSECONDARYCOLOR = new IWidget.PropertyName(
            "selectedSecondaryColor");
    public static final IWidget.IPropertyName PROPERTY_BORDERCOLOR = new IWidget.PropertyName("borderColor");

    private static final int TABHEIGHT = 23;
    private static final String WHITE = "#ffffff";

    private String m_sUnselectedPaneColor;
    private String m_sSelectedPaneColor;
    private String m_sUnselectedSecondaryColor;
    private String m_sSelectedSecondaryColor;
    private String m_sBorderColor;
    /**
     * This field is never read; the selection always comes from the selectedPaneIndex property.
     */
    private int m_selectedIndex = -1;

    /**
     * Constructor.
     */
    public TabbedPaneWidget() {
        // empty
    }

    public int getOnConfirmPaneIndex() {
        return getPropertyAsInt(PROPERTY_ONCONFIRM_PANE_INDEX);
    }

    /**
     * Get the current selected pane.
     *
     * @return The selected index pane.
     */
    public int getSelectedIndex() {
        return getPropertyAsInt(PROPERTY_SELECTED_PANE_INDEX);
    }

    /**
     * Titles and access keys start as empty maps, so a new widget renders no tabs until titles are
     * added.
     */
    protected void _init() throws Exception {
        setProperty(PROPERTY_SELECTED_PANE_INDEX, "0");
        setProperty(PROPERTY_HEIGHT, "100%");
        setProperty(PROPERTY_WIDTH, "100%");
        setProperty(PROPERTY_PANES_TITLES, new HashMap());
        setProperty(PROPERTY_PANES_ACCESSKEYS, new HashMap());

        setProperty(PROPERTY_UNSELECTEDPANECOLOR, "#a4a4a4");
        setProperty(PROPERTY_SELECTEDPANECOLOR, "#c4c4c4");
        setProperty(PROPERTY_UNSELECTEDSECONDARYCOLOR, "#747474");
        setProperty(PROPERTY_SELECTEDSECONDARYCOLOR, "#949494");
        setProperty(PROPERTY_BORDERCOLOR, "#444444");

        // properties for action widget
        setProperty(PROPERTY_ALERT, "");
        setProperty(PROPERTY_CONFIRM, "");
        setProperty(PROPERTY_CONFIRMED, false);
        setProperty(PROPERTY_ONCONFIRM_PANE_INDEX, "0");
    }

    /**
     * Only the color properties are cached in fields, because the drawing helpers read them
     * directly. Any property change, cached or not, invalidates the widget.
     */
    protected void _setProperty(IWidget.IPropertyName path, Object value, IWidget.ISetPropertyFlag flags)
            throws Exception {
        if (path.equals(PROPERTY_UNSELECTEDPANECOLOR)) {
            m_sUnselectedPaneColor = extractString(value);
        } else if (path.equals(PROPERTY_SELECTEDPANECOLOR)) {
            m_sSelectedPaneColor = extractString(value);
        } else if (path.equals(PROPERTY_UNSELECTEDSECONDARYCOLOR)) {
            m_sUnselectedSecondaryColor = extractString(value);
        } else if (path.equals(PROPERTY_SELECTEDSECONDARYCOLOR)) {
            m_sSelectedSecondaryColor = extractString(value);
        } else if (path.equals(PROPERTY_BORDERCOLOR)) {
            m_sBorderColor = extractString(value);
        }

        invalidate();
    }

    /**
     * Generate the HTML data.
     *
     * @param htmlOut Output stream.
     * @throws Exception In case of error.
     */
    protected void _render(Writer htmlOut) throws Exception {
        // This one-row table with a single 1-pixel spacer sits above the tab row; it uses the
        // configured width while the tab table is always 100%.
        htmlOut.write("<table width=\"" + getPropertyAsString(PROPERTY_WIDTH)
                + "\" cellpadding=0 cellspacing=0 border=0>");
        htmlOut.write("<tr>");
        writeTDWidthSpacer(htmlOut, 3, 1, "", 1, 1);
        htmlOut.write("</tr>");
        htmlOut.write("</table>");
        writeTableForTabs(htmlOut);

        //
        // Generate a hidden bool input to validate the form
        htmlOut.write("<input type=hidden name='" + computeAbsolutePath(PROPERTY_SELECTED_PANE_INDEX) + "' value='"
                + getSelectedIndex() + "'>");
        // The confirmed flag is always posted as false; only the script of an accepted confirm
        // dialog sets it to true.
        htmlOut.write("<input type=hidden name='" + computeAbsolutePath(PROPERTY_CONFIRMED) + "' value='false'>");

        //
        // Take care of alert/confirm
        String sAlertText = getPropertyAsString(PROPERTY_ALERT);
        String sConfirmText = getPropertyAsString(PROPERTY_CONFIRM);
        // An alert takes precedence over a confirm; when both are set, the confirm waits until a
        // later render.
        if (!sAlertText.equals("")) {
            // display an alert window
            htmlOut.write("<script>\n");
            htmlOut.write("alert('" + StringUtils.escapeForJS(sAlertText) + "');");
            htmlOut.write("</script>\n");
            // remove stuff from properties and invalidate
            setProperty(PROPERTY_ALERT, "");
        } else if (!sConfirmText.equals("")) {
            // display a confirm window inside a delayedEval call
            htmlOut.write("<script>\n");
            // The confirm script is escaped twice, once as the inner confirm string and once as
            // the string literal given to delayedEval. On acceptance it sets confirmed to true,
            // switches the selected index to the on-confirm pane, and submits.
            htmlOut.write("delayedEval('"
                    + StringUtils.escapeForJS("var res = confirm(\"" + StringUtils.escapeForJS(sConfirmText) + "\");\n"
                            + "if(res) {\n" + "    getElement(\"" + computeAbsolutePath(PROPERTY_CONFIRMED)
                            + "\").value = \"true\" ;\n" + "    getElement(\""
                            + computeAbsolutePath(PROPERTY_SELECTED_PANE_INDEX) + "\").value = \""
                            + getOnConfirmPaneIndex() + "\" ;\n" + "    submitForm();\n" + "};")
                    + "');");
            htmlOut.write("</script>\n");
            // remove stuff from properties and invalidate
            setProperty(PROPERTY_CONFIRM, "");
        }
    }

    /**
     * Write the table that contains all the tabs (titles).
     *
     * @param htmlOut Output stream.
     * @throws Exception In case of fatal error.
     */
    private void writeTableForTabs(Writer htmlOut) throws Exception {
        // titles.size() is used as the tab count, so the keys must be exactly "0" to "n-1"; a gap
        // leaves a null title and the highest key is never drawn.
        HashMap titles = (HashMap) getProperty(PROPERTY_PANES_TITLES);
        int nSelectedIndex = getPropertyAsInt(PROPERTY_SELECTED_PANE_INDEX);

        htmlOut.write("<table width=\"100%\" cellpadding=0 border=0 cellspacing=0 height=\"" + TABHEIGHT + "\">");
        htmlOut.write("<tr>");

        for (int i = 0; i < titles.size(); i++) {

            boolean isSelectedTab = (i == nSelectedIndex);

            // Tab i gets a left joint cell, and the last tab also gets a closing right cell, so n
            // tabs produce n+1 joint cells. With one tab, both end pieces are drawn around it.
            if (i == 0) {
                writeTDLeftOfFirstTab(htmlOut, isSelectedTab);
            } else {
                writeTDLeftOfTab(htmlOut, i);
            }
            writeTDForTabTitle(htmlOut, i);
            if (i == (titles.size() - 1)) {
                writeTDRightOfLastTab(htmlOut, isSelectedTab);
            }
        }

        htmlOut.write("</tr>");
        htmlOut.write("</table>");
    }

    /**
     * write table data to connect first tab to left border
     *
     * @param htmlOut Output stream
     * @param selected boolean selected
     * @throws Exception In case of fatal error.
     */
    private void writeTDLeftOfFirstTab(Writer htmlOut, boolean selected) throws Exception {
        // verify if the first one is selected or not
        if (selected) {
            // here no unselected pane color
            htmlOut.write("<td width=5 valign=''>");
            // Together with the 5-pixel corner image, the columns add up to 18 + 5 = 23, which is
            // TABHEIGHT.
            htmlOut.write("<table border=0 width=5 cellspacing=0 cellpadding=0 height=" + TABHEIGHT + ">");
            htmlOut.write("<tr>");
            // this is for the corner top-left
            writeTDWidthImg(htmlOut, 5, 5, "", 3, 1, "/images/rendering/tab_first_selected_topleft.gif");
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            // spacers for line with highlights
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, m_sBorderColor, 1, 1);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, WHITE, 1, 1);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 3, m_sSelectedPaneColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        } else {
            // first tab is not selected
            htmlOut.write("<td width=5 valign=''>");
            htmlOut.write("<table border=0 width=5 cellspacing=0 cellpadding=0 height=" + TABHEIGHT + ">");
            htmlOut.write("<tr>");
            // imgs for top corner
            writeTDWidthImg(htmlOut, 5, 5, "", 3, 1, "/images/rendering/tab_first_unselected_topleft.gif");
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            // spacers for line with highlights
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, m_sBorderColor, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, WHITE, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 3, m_sUnselectedPaneColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            // spacers for line on each side of the tab
            writeTDWidthSpacer(htmlOut, 1, 5, m_sBorderColor, 3, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        }
    }

    /**
     * writeTDLeftOfTab method.
     *
     * @param htmlOut Output stream
     * @param i i = tab number
     * @throws Exception In case of fatal error.
     */
    private void writeTDLeftOfTab(Writer htmlOut, int i) throws Exception {
        // get the selection tab
        int nSelectedIndex = getPropertyAsInt(PROPERTY_SELECTED_PANE_INDEX);

        // check how we should construct this cell according to the selection
        //
        // previous tab is selected
        if (nSelectedIndex == (i - 1)) {
            // The joint cell is 6 pixels wide and is split into four columns: 3 + 1 + 1 + 1.
            htmlOut.write("<td width=6 valign=''>");
            htmlOut.write("<table border=0 width=6 cellspacing=0 cellpadding=0 height=" + TABHEIGHT + ">");
            htmlOut.write("<tr>");
            writeTDWidthImg(htmlOut, 5, 6, "", 4, 1, "/images/rendering/tab_selected_unselected.gif");
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 3, m_sSelectedPaneColor, 1, 2);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, m_sSelectedSecondaryColor, 1, 2);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, m_sBorderColor, 1, 2);
            // The unselected right-hand column is 17 pixels high, while the other columns span two
            // rows; the 1-pixel border row below fills it out to match.
            writeTDWidthSpacer(htmlOut, -1 + 0 + 3 + 15, 1, m_sUnselectedSecondaryColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, 1, 1, m_sBorderColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        }
        // current tab is selected
        else if (nSelectedIndex == i) {
            htmlOut.write("<td width=6 valign=''>");
            htmlOut.write("<table border=0 width=6 cellspacing=0 cellpadding=0 height=" + TABHEIGHT + ">");
            htmlOut.write("<tr>");
            writeTDWidthImg(htmlOut, 5, 6, "", 4, 1, "/images/rendering/tab_unselected_selected.gif");
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            // This is the mirror of the case above: the unselected column is on the left, and the
            // three selected columns, with rowspan 2, reach down to the bottom.
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, m_sUnselectedPaneColor, 1, 1);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, m_sBorderColor, 1, 2);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, WHITE, 1, 2);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 3, m_sSelectedPaneColor, 1, 2);
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, 1, 1, m_sBorderColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        }
        // NORMAL: between two unselected
        else {
            htmlOut.write("<td width=6 valign=''>");
            htmlOut.write("<table border=0 width=6 cellspacing=0 cellpadding=0 height=" + TABHEIGHT + ">");
            htmlOut.write("<tr>");
            writeTDWidthImg(htmlOut, 5, 6, "", 4, 1, "/images/rendering/tab_unselected_unselected.gif");
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            // Between two unselected tabs all columns are 17 pixels, and a 1-pixel border row
            // spanning all four closes the bottom.
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 3, m_sUnselectedPaneColor, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, m_sBorderColor, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, WHITE, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, m_sSelectedPaneColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, 1, 1, m_sBorderColor, 4, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        }
    }

    /**
     * writeTDRightOfLastTab method.
     *
     * @param htmlOut Output stream.
     * @param selectedTab Selected tab.
     * @throws Exception In case of fatal error.
     */
    private void writeTDRightOfLastTab(Writer htmlOut, boolean selectedTab) throws Exception {
        if (selectedTab) {
            // last is selected
            htmlOut.write("<td width=5 height=" + TABHEIGHT + ">");
            htmlOut.write("<table border=0 width=5 cellspacing=0 cellpadding=0 height=\"" + TABHEIGHT + "\">");
            htmlOut.write("<tr>");
            writeTDWidthImg(htmlOut, 5, 5, "", 3, 1, "/images/rendering/tab_last_selected_topright.gif");
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 3, m_sSelectedPaneColor, 1, 1);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, m_sUnselectedSecondaryColor, 1, 1);
            writeTDWidthSpacer(htmlOut, 0 + 3 + 15, 1, m_sBorderColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        } else {
            // last is not selected
            htmlOut.write("<td width=5 valign=''>");
            htmlOut.write("<table border=0 width=5 cellspacing=0 cellpadding=0 height=\"" + TABHEIGHT + "\">");
            htmlOut.write("<tr>");
            writeTDWidthImg(htmlOut, 5, 5, "", 3, 1, "/images/rendering/tab_last_unselected_topright.gif");

            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 3, m_sUnselectedPaneColor, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, m_sSelectedSecondaryColor, 1, 1);
            writeTDWidthSpacer(htmlOut, -1 + 3 + 15, 1, m_sBorderColor, 1, 1);
            htmlOut.write("</tr>");
            htmlOut.write("<tr>");
            writeTDWidthSpacer(htmlOut, 1, 1, m_sBorderColor, 3, 1);
            htmlOut.write("</tr>");
            htmlOut.write("</table>");
            htmlOut.write("</td>");
        }
    }

    /**
     * Writes the elment corresponding to the title of the tab 'i' in the table of the tabs.
     *
     * @param htmlOut Output stream.
     * @param i Tab number.
     * @throws Exception In case of fatal error.
     */
    private void writeTDForTabTitle(Writer htmlOut, int i) throws Exception {
        HashMap titles = (HashMap) getProperty(PROPERTY_PANES_TITLES);
        // Integer division splits the width evenly: with 3 tabs each gets 33%, so the remainder is
        // lost. An empty title map would divide by zero, but this method is only reached when
        // there is at least one tab.
        int nTabWidth = 100 / titles.size();
        String sWidthTabInPercent = nTabWidth + "%";
        String sTitle = null;

        HashMap accessKeys = (HashMap) getProperty(PROPERTY_PANES_ACCESSKEYS);

        // get the selection tab
        boolean bSelection = (i == getPropertyAsInt(PROPERTY_SELECTED_PANE_INDEX)) ? true : false;

        htmlOut.write("<td style=\"font-size:8pt\" width=\"" + sWidthTabInPercent + "\" height=" + TABHEIGHT + ">");
        htmlOut.write("<table width=100% border=0 cellspacing=0 cellpadding=0 height=" + TABHEIGHT + ">");

        // cell for the upper border
        htmlOut.write("<tr><td bgcolor=\"" + (bSelection ? m_sBorderColor : "") + "\"></td></tr>");
        // cell for some shading
        htmlOut.write("<tr><td bgcolor=\"" + (bSelection ? WHITE : "") + "\"></td></tr>");
        // shading color for second part
        htmlOut.write("<tr><td bgcolor=\"" + (bSelection ? m_sSelectedPaneColor : m_sBorderColor) + "\"></td></tr>");
        // the pane color
        htmlOut.write("<tr><td bgcolor=\"" + (bSelection ? m_sSelectedPaneColor : WHITE) + "\"></td></tr>");
        // the pane color SECOND part
        htmlOut.write("<tr><td bgcolor=\"" + (bSelection ? m_sSelectedPaneColor : m_sUnselectedPaneColor)
                + "\"></td></tr>");

        // cell holding the title
        htmlOut.write("<tr><td nowrap height=17 bgcolor=\""
                + (bSelection ? m_sSelectedPaneColor : m_sUnselectedPaneColor) + "\"");

        if (bSelection == false) {
            // The id includes the widget's hash code, so tab ids stay distinct when several tabbed
            // panes share a page; the access-key script refers to the tab by this id.
            String generatedid = "tab_" + hashCode() + "_" + i;
            htmlOut.write(" id=" + generatedid);
            htmlOut.write(" style=\"cursor:hand;color:rgb(0,0,0)\" ");
            // Only unselected tabs are clickable. Clicking writes index i into the hidden input
            // and submits, and the new selection takes effect on the next processRequest.
            htmlOut.write(" onclick=\"setEltValue('" + computeAbsolutePath(PROPERTY_SELECTED_PANE_INDEX) + "', 'value', '"
                    + i + "'); submitForm();\">");

            // Access keys are looked up by the same string index as titles and are registered only
            // for unselected tabs.
            String sShortcut = (String) accessKeys.get("" + i);
            if (null != sShortcut) {
                // Register an html shortcut
                htmlOut.write("<script>");
                htmlOut.write("registerShortcut(\"" + StringUtils.escapeForJS(sShortcut) + "\", \"" + generatedid + "\", \"" + "onclick"
                        + "\");");
                htmlOut.write("</script>");
            }
        } else {
            htmlOut.write(">");
        }

        sTitle = (String) titles.get("" + i);
        // The title is written without HTML escaping, and a missing key prints "null".
        htmlOut.write("<font color='#000000'><b>&nbsp;" + sTitle + "&nbsp;</b></font>");

        htmlOut.write("</td>");
        htmlOut.write("</tr>");
        htmlOut.write("<tr>");
        // line on bottom
        htmlOut.write("<td bgcolor=\"" + (bSelection ? m_sSelectedPaneColor : m_sBorderColor) + "\">");

        htmlOut.write("</td>");
        htmlOut.write("</tr>");

        htmlOut.write("</table>");
        htmlOut.write("</td>");

    }

    /**
     * Writes a cell in a <td> that contains an empty image with the specified width at the specified
     * color.
     *
     * @param htmlOut Output stream
     * @param height height in number of pixels
     * @param width width in number of pixels
     * @param color in HTML format
     * @param colSpan colspan of the table
     * @param rowSpan rowspan of the table
     * @throws Exception In case of fatal error.
     */
    private void writeTDWidthSpacer(Writer htmlOut, int height, int width, String color, int colSpan, int rowSpan)
            throws Exception {
        writeTDWidthImg(htmlOut, height, width, color, colSpan, rowSpan, "/images/rendering/spacer.gif");
    }

    /**
     * Writes a cell in a <td> that contains the given image with the specified width at the specified
     * color.
     *
     * @param htmlOut Output stream
     * @param height height in number of pixels
     * @param width width in number of pixels
     * @param color in HTML format
     * @param colSpan colspan of the table
     * @param rowSpan rowspan of the table
     * @param sImgPath image URL.
     * @throws Exception In case of fatal error.
     */
    private void writeTDWidthImg(Writer htmlOut, int height, int width, String color, int colSpan, int rowSpan,
            String sImgPath) throws Exception {
        // The color is always written into bgcolor, even when it is empty; an empty value leaves
        // the page background showing.
        htmlOut.write("<td colspan=" + colSpan + " rowspan=" + rowSpan + " width=" + width + " bgcolor=\"" + color
                + "\" height=" + height + ">");
        htmlOut.write("<img src='" + sImgPath + "' border=0 width=" + width + " height=" + height + ">");
        htmlOut.write("</td>");
    }
}
