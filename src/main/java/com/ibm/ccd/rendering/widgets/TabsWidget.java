package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

public class TabsWidget extends AbstractWidget
{

  public static final String   copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - "
                                           + "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or "
                                           + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * The class object is resolved by name once and cached in cachedClass. The logger is then named
   * after it.
   */
  private static Logger        logger    = Logger.getLogger(TabsWidget.cachedClass == null ? (TabsWidget.cachedClass = loadClass("com.ibm.ccd.rendering.widgets.TabsWidget")).getName() : TabsWidget.cachedClass.getName());

  public static final IWidget.IPropertyName PROPERTY_SELECTED_TAB_INDEX = new IWidget.PropertyName("selectedTabIndex");

  public static final IWidget.IPropertyName PROPERTY_TABS_LABELS         = new IWidget.PropertyName("hmTabsLabels");

  protected void _init()
      throws Exception
  {
    // "-1" means no tab is selected, since no loop index matches it. It is stored as a string and
    // read back through getPropertyAsInt.
    setProperty(PROPERTY_SELECTED_TAB_INDEX, "-1");
    // Starts with an empty label map, so rendering produces nothing until labels are set.
    setProperty(PROPERTY_TABS_LABELS, new HashMap());
  }

  /**
   * Any property change, whatever its name or flag, marks the widget for re-rendering.
   */
  protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag)
      throws Exception
  {
    invalidate();
  }

  protected void _render(Writer writer)
      throws Exception
  {
    // First get the info we need to render tabs..
    HashMap hmLabels = (HashMap) getProperty(PROPERTY_TABS_LABELS);
    int tabCount = 0;
    String absolutePath = null;
    if (hmLabels != null)
    {
      tabCount = hmLabels.size();
    }
    // With no label map, or an empty one, nothing is written, not even the hidden selection field.
    if (tabCount == 0)
    {
      return;
    }

    // The value may lie outside 0 to tabCount - 1. In that case every tab is drawn unselected and
    // clickable.
    int selectedIndex = getPropertyAsInt(PROPERTY_SELECTED_TAB_INDEX);

    // The upper row holds half the tabs, but never fewer than 5. For example, 12 tabs gives 6 per
    // row, and 7 tabs gives 3, which is raised to 5.
    int maxTabsOneRow = (tabCount / 2);
    if (maxTabsOneRow < 5)
    {
      maxTabsOneRow = 5;
    }

    // Only 1 to 5 tabs pass this test. From 10 tabs up, maxTabsOneRow is tabCount / 2, so tabCount
    // is never below it plus one. Six or more tabs always take the two-row branch.
    if (tabCount < maxTabsOneRow + 1) // Display one row of tabs...
    {
      writer
          .write("<table width='100%' height='2' border='0' cellspacing='0' cellpadding='0' bgcolor='#ffffff'><tr><td>"
                 + m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 2, 2, 0).toString() + "</td></tr></table>");
      writer.write("<table width='100%' height='19' border='0' cellspacing='0' cellpadding='0'>");
      //
      // We'll lay it out on a single (upper) row because there are a smaller
      // number of tabs
      //

      // Render the text/buttons row of the tab..
      writer.write("<tr>");

      // Bumf for top edging..
      for (int i = 0; i < tabCount; i++)
      {
        writer.write("<td rowspan='4' width='6' height='19' align='left'>");
        String attrBackground = "";

        // See if this is a selected tab
        if (selectedIndex == i)
        {
          attrBackground = "bgcolor='#c1ccde' background='" + m_ctx.getImageSrc(ResourceList.RENDER_IMAGE_SELECTED_BACKGROUND) + "'";
          // Renders left edging..
          if (i == 0)
          {
            writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_LEFTCAP_SELECTED, 6, 19, 0).toString());
          }
          else
          {
            // Render "selected" marker (10 pixels wide)..
            writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_UNSELECTED_SELECTED, 10, 19, 0).toString());
          }
        }
        else
        // Not selected..
        {
          attrBackground = "background='" + m_ctx.getImageSrc(ResourceList.RENDER_IMAGE_UNSELECTED_BACKGROUND) + "'";
          // Renders left edging..
          if (i == 0)
          {
            // Render left cap..
            writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_LEFTCAP_UNSELECTED, 6, 19, 0).toString());
          }
          else
          {
            // The separator after a selected tab is 10 pixels wide instead of 7, so which image is
            // used depends on the previous tab's selection state.
            if (selectedIndex == i - 1) // Previous tab was selected..
            {
              // Render marker following the selected tab (10 pixels wide)..
              writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SELECTED_UNSELECTED, 10, 19, 0).toString());
            }
            else
            {
              // Render unselected marker (7 pixels wide)..
              writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_UNSELECTED_UNSELECTED, 7, 19, 0).toString());
            }
          }

        }
        writer.write("</td>");

        // Cell for tab text..
        String tabText = (String) hmLabels.get("" + i);
        String fontString = null;
        if (selectedIndex == i) // This is selected tab
        {
          writer.write("<td nowrap rowspan='4' height='19' align='left' " + attrBackground + ">&nbsp;");
          fontString = "<font color='#000000' size=2>";
        }
        else
        // not selected tab
        {
          // Make the unselected tabs "sensitive", so that clicking them changes
          // the selected tab
          writer.write("<td nowrap style='cursor:hand' onclick=\"setEltValue('" + computeAbsolutePath(PROPERTY_SELECTED_TAB_INDEX)
                       + "', 'value', '" + i + "'); submitForm();\" rowspan='4' height='19' align='left' " + attrBackground
                       + ">&nbsp;");
          fontString = "<font color='#ffffff' size=1>";
        }

        //
        // Register this tab with the page script "registerTab" so that it
        // can be selected from script
        writer.write("<script>registerTab('" + StringUtils.escapeForJS(tabText) + "'," + "function() {" + "setEltValue('"
            + computeAbsolutePath(PROPERTY_SELECTED_TAB_INDEX) + "', 'value', '" + i + "')" + "; " + "submitForm()" + ";    "
            + "});" + "</script>");

        // Wrap the tab text in a keyboard-focusable link
        writer.write("<a tabindex=0 onkeydown='keyboardClick(this)' >");
        writer.write("<b>");
        writer.write(fontString);
        writer.write(escapeHtml(tabText));
        writer.write("</font>");
        writer.write("</b>");
        writer.write("</a>");
        writer.write("&nbsp;</td>");

        // Render right cap if needed..
        if (i == (tabCount - 1))
        {
          writer.write("<td rowspan='4' width='6' height='19' align='left'>");
          if (selectedIndex == i) // This is selected tab
          {
            writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_RIGHTCAP_SELECTED, 6, 19, 0).toString());
          }
          else
          // not selected tab
          {
            writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_RIGHTCAP_UNSELECTED, 6, 19, 0).toString());
          }
          writer.write("</td>");
        }
      }
      writer.write("<td height='16' bgcolor='#ffffff'>");
      renderRightCorner(writer);
      writer.write("</td>");

      // Need "filler" table cell to "eat up" remaining horizontal space
      // before the end cap..
      writer.write("<td height='16' bgcolor='#ffffff' width='100%'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 16, 0).toString());
      writer.write("</td>");

      // Render right edging
      writer.write("<td rowspan='4' width='2' height='19' align='right'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_END, 2, 19, 0).toString());
      writer.write("</td>");

      // End the row..
      writer.write("</tr>");

      // Table cell for first color bar under tabs
      writer.write("<tr> ");
      // colspan 3 covers the corner and filler cells at the end of the row. The tab cells already
      // span all four rows through rowspan 4.
      writer.write("<td colspan='3' height='1' bgcolor='#7992B1'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
      writer.write("</td>");
      writer.write("</tr>");

      // Table cell for second color bar under tabs
      writer.write("<tr> ");
      writer.write("<td colspan='3' height='1' bgcolor='#c1ccde'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
      writer.write("</td>");
      writer.write("</tr>");

      // Table cell for third color bar under tabs
      writer.write("<tr> ");
      writer.write("<td colspan='3' height='1' bgcolor='#c1ccde'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
      writer.write("</td>");
      writer.write("</tr>");

      // End the table..
      writer.write("</table>");

    }
    else // Display two row of tabs...
    {
      writer
          .write("<table width='100%' height='2' border='0' cellspacing='0' cellpadding='0' bgcolor='#ffffff'><tr><td>"
                 + m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 2, 2, 0).toString() + "</td></tr></table>");
      writer.write("<table width='100%' height='19' border='0' cellspacing='0' cellpadding='0'>");
      //
      // There are more than 1 row worth of tab buttons
      //

      // Render the text/buttons row of the tab..
      writer.write("<tr>");

      // Bumf for top edging..
      //
      // Note that flag is set to high (turned on) until the last tab
      // has been rendered on the upper row
      //
      int row = 1;
      for (int i = 0; i < tabCount; i++)
      {
        // Once the upper row reaches maxTabsOneRow tabs, this block closes it with its filler, end
        // cap and colour bars, ends the table, and opens a new table for the lower row. With 7
        // tabs this happens at i == 5, so tabs 0-4 sit above and tabs 5-6 below.
        if (i == maxTabsOneRow) // we've done the last tab on the upper row
        {
          //
          // Reset the flag to 0 to signify lower row
          //
          row = 0;
          writer.write("<td height='16' bgcolor='#ffffff'>");
          renderRightCorner(writer);
          writer.write("</td>");

          // Need "filler" table cell to "eat up" remaining horizontal space
          // before the end cap..
          writer.write("<td height='16' bgcolor='#ffffff' width='100%'>");
          writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
          writer.write("</td>");

          // Render right edging
          writer.write("<td rowspan='4' width='2' height='19' align='right'>");
          writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_END_1ROW, 2, 19, 0).toString());
          writer.write("</td>");

          // End the row..
          writer.write("</tr>");

          // Table cell for lighter color bar under tabs
          writer.write("<tr> ");
          // Only two columns remain after the tabs in this row (corner and filler), so the colour
          // bars span 2.
          writer.write("<td colspan='2' height='1' bgcolor='#627792'>");
          writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
          writer.write("</td>");
          writer.write("</tr>");

          // Table cell for medium color bar under tabs
          writer.write("<tr> ");
          writer.write("<td colspan='2' height='1' bgcolor='#4a627f'>");
          writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
          writer.write("</td>");
          writer.write("</tr>");

          // Table cell for darkest color bar under tabs
          writer.write("<tr> ");
          writer.write("<td colspan='2' height='1' bgcolor='#3a5372'>");
          writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
          writer.write("</td>");
          writer.write("</tr>");

          // End the table..
          writer.write("</table>");

          writer.write("<table width='100%' height='19' border='0' cellspacing='0' cellpadding='0'>");

          writer.write("<tr>");

        }
        writer.write("<td rowspan='4' width='6' height='19' align='left'>");
        String attrBackground = "";

        // See if this is a selected tab
        if (selectedIndex == i)
        {
          // This branch builds image paths directly from fixed strings. The single-row branch gets
          // its images from m_ctx.
          attrBackground = "bgcolor='#c1ccde' background='/images/hpdemo/tab_selected_background_" + (row == 1 ? "1" : "2")
                           + "row.gif'";
          // Renders left edging..
          if (i == 0 || i == maxTabsOneRow)
          {
            writer.write("<img border=0 src='/images/hpdemo/tab_leftcap_selected_" + (row == 1 ? "1" : "2") + "row.gif' width='6' height='19'>");
          }
          else
          {
            // Render "selected" marker (10 pixels wide)..
            writer.write("<img border=0 src='/images/hpdemo/tab_unselected_selected_" + (row == 1 ? "1" : "2") + "row.gif' width='10' height='19'>");
          }
        }
        else
        // Not selected..
        {
          attrBackground = "background='/images/hpdemo/tab_unselected_background_" + (row == 1 ? "1" : "2") + "row.gif'";
          // Renders left edging..
          if (i == 0 || i == maxTabsOneRow)
          {
            // Render left cap..
            writer.write("<img border=0 src='/images/hpdemo/tab_leftcap_unselected_" + (row == 1 ? "1" : "2") + "row.gif' width='6' height='19'>");
          }
          else
          {
            // The separator after a selected tab is 10 pixels wide, not 7, so the selected tab's
            // edge can be drawn. Which image is used depends on the previous tab, so the selected
            // index must be known while drawing each separator.
            if (selectedIndex == i - 1) // Previous tab was selected..
            {
              // Render marker following the selected tab (10 pixels wide)..
              writer.write("<img border=0 src='/images/hpdemo/tab_selected_unselected_" + (row == 1 ? "1" : "2") + "row.gif' width='10' height='19'>");
            }
            else
            {
              // Render unselected marker (7 pixels wide)..
              writer.write("<img border=0 src='/images/hpdemo/tab_unselected_unselected_" + (row == 1 ? "1" : "2") + "row.gif' width='7' height='19'>");
            }
          }

        }
        writer.write("</td>");

        // Cell for tab text..
        String tabText = (String) hmLabels.get("" + i);
        if (selectedIndex == i) // This is selected tab
        {
          writer.write("<td nowrap rowspan='4' height='19' align='left' " + attrBackground + ">&nbsp;");
          writer.write("<font color='#000000' size=2>");
        }
        else
        // not selected tab
        {
          // Make the unselected tabs "sensitive", so that clicking them changes
          // the selected tab
          writer.write("<td nowrap style='cursor:hand' onclick=\"setEltValue('" + computeAbsolutePath(PROPERTY_SELECTED_TAB_INDEX)
                       + "', 'value', '" + i + "'); submitForm();\" rowspan='4' height='19' align='left' " + attrBackground
                       + ">&nbsp;");
          writer.write("<font color='#ffffff' size=1>");
        }

        //
        // Register this tab with the page script "registerTab" so that it
        // can be selected from script
        writer.write("<script>registerTab('" + StringUtils.escapeForJS(tabText) + "'," + "function() {" + "setEltValue('"
            + computeAbsolutePath(PROPERTY_SELECTED_TAB_INDEX) + "', 'value', '" + i + "')" + "; " + "submitForm()" + ";    "
            + "});" + "</script>");

        writer.write("<b>");
        writer.write(escapeHtml(tabText));
        writer.write("</b>");
        writer.write("</font>");

        writer.write("&nbsp;</td>");

        // Render right cap if needed..
        if (i == tabCount - 1 || i == maxTabsOneRow - 1)
        {
          writer.write("<td rowspan='4' width='6' height='19' align='left'>");
          if (selectedIndex == i) // This is selected tab
          {
            writer.write("<img border=0 src='/images/hpdemo/tab_rightcap_selected_" + (row == 1 ? "1" : "2") + "row.gif' width='6' height='19'>");
          }
          else
          // not selected tab
          {
            writer.write("<img border=0 src='/images/hpdemo/tab_rightcap_unselected_" + (row == 1 ? "1" : "2") + "row.gif' width='6' height='19'>");
          }
          writer.write("</td>");
        }

      }

      // "Filler" table cell to "eat up" remaining horizontal space
      // before the end cap..
      writer
          .write("<td height='16' width='100%' background='" + m_ctx.getImageSrc(ResourceList.RENDER_IMAGE_END_BACK_2ROW) + "'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 16, 0).toString());
      writer.write("</td>");

      // Render right edging
      writer.write("<td rowspan='4' width='2' height='19' align='right'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_END_2ROW, 2, 19, 0).toString());
      writer.write("</td>");

      // End the row..
      writer.write("</tr>");

      // Table cell for first color bar under tabs
      writer.write("<tr> ");
      writer.write("<td height='1' bgcolor='#7992b1'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
      writer.write("</td>");
      writer.write("</tr>");

      // Table cell for second color bar under tabs
      writer.write("<tr> ");
      writer.write("<td height='1' bgcolor='#c1ccde'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
      writer.write("</td>");
      writer.write("</tr>");

      // Table cell for third color bar under tabs
      writer.write("<tr> ");
      writer.write("<td height='1' bgcolor='#c1ccde'>");
      writer.write(m_ctx.getImageString(ResourceList.RENDER_IMAGE_HPDEMO_SPACER, 1, 1, 0).toString());
      writer.write("</td>");
      writer.write("</tr>");

      // End the table..
      writer.write("</table>");

    }

    // Add a hidden field so the currently selected tab will be brought back
    // to the server if the form is submitted through some other event.
    absolutePath = computeAbsolutePath(PROPERTY_SELECTED_TAB_INDEX);
    writer.write("<input type=\"hidden\" name=\"" + absolutePath + "\" value=\"" + escapeHtml(getPropertyAsString(PROPERTY_SELECTED_TAB_INDEX)) + "\">");
  }

  /**
   * Escapes the five characters that are significant in HTML text and in quoted attributes, so
   * labels and values print literally. A null input is returned as null.
   */
  private static String escapeHtml(String s)
  {
    if (s == null)
    {
      return s;
    }
    // The initial capacity is just the input length. The buffer grows if any entities are added.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes nothing by default. Subclasses can override it to draw the corner between the last tab
   * and the filler cell.
   */
  protected void renderRightCorner(Writer writer)
      throws Exception
  {
  }

  static Class cachedClass;

  /**
   * Turns a checked ClassNotFoundException into NoClassDefFoundError, so it can be called from a
   * static initializer without a throws clause.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
