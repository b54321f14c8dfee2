/*
 * Renders the work entries of a WorkListHolder as an HTML table with index, marked and state
 * columns, plus a refresh button in the last row. _init builds the button and listens for its
 * clicks, _setProperty stores the holder and listens to it, and both kinds of change reach
 * _onchange, which invalidates the widget so it renders again. Rows whose index falls inside the
 * holder's window are drawn in a different colour.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

public class WorkListHolderViewer extends AbstractWidget {
   public static final String copyright =
	   "Licensed Material - Property of IBM , 5724-I68. " +
	   "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	   "US Government Users Restricted Rights - Use, duplication or disclosure " +
	   "restricted by GSA ADP Schedule Contract with IBM Corp.";
	  
  private static Logger logger = Logger.getLogger(WorkListHolderViewer.class.getName());

  public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");

  /**
   * Built in _init; _onchange and _render use it without a null check, so _init must run before
   * either.
   */
  TextButtonWidget wRefreshButton = null;

  WorkListHolder m_wWorkListHolder = null;

  public WorkListHolderViewer() {
  }
  
  protected void _init() throws Exception {

    wRefreshButton = (TextButtonWidget) buildWidget(WIDGET_REFRESHBUTTON);
    wRefreshButton.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_REFRESH).toString());
    wRefreshButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    // The viewer starts with no holder, so _render writes nothing until one is set.
    setProperty(PROPERTY_WORKLIST_HOLDER, null);

  }

  protected void _setProperty(IWidget.IPropertyName name,
      Object value,
      IWidget.ISetPropertyFlag flag) throws Exception
  {
    if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
      // Registering as a sync listener is what lets holder changes reach _onchange.
      m_wWorkListHolder = (WorkListHolder) value;
      if (m_wWorkListHolder != null)
        m_wWorkListHolder.addSyncListener(this);
    }
  }

  /**
   * A click on the refresh button and a change to the holder both lead to invalidate().
   */
  protected void _onchange(String propertyWidgetPath) {
    // refresh the viewer
    if (wRefreshButton.computeRelativePath(propertyWidgetPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      invalidate();
    }
    // refresh the viewer
    else if (m_wWorkListHolder.getWidgetPath().equals(propertyWidgetPath)) {
      invalidate();
    }

  }

  protected void _render(Writer out) throws Exception {

    // Do nothing if no list holder 
    if (m_wWorkListHolder == null)
      return;

    IWorkEntryList workList = m_wWorkListHolder.getWorkList();

    // Display the information
    out.write("<table cellpadding=1 cellspacing=1 bgcolor=\"#000000\">");
    out.write("<tr bgcolor=\"#bbbbbb\">");
    out.write("<td width=60><b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_INDEX).toString() + "</b></td>");
    out.write("<td width=60><b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_MARKED).toString() + "</b></td>");
    out.write("<td width=60><b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_STATE).toString() + "</b></td>");
    out.write("</tr>");

    if (null != workList
      && workList.size() > 0) {

      // The window map holds the first index under key "0" and the end index under key "1".
      HashMap window = (HashMap) m_wWorkListHolder.getProperty(WorkListHolder.PROPERTY_WINDOW);
      int nFirst = extractInt(window.get("0"));
      int nEnd = extractInt(window.get("1"));

      for (int i = 0; i < workList.size(); i++) {
        IWorkEntry workEntry = workList.get(i);

        // The window is half-open: with first 2 and end 5, rows 2, 3 and 4 are highlighted and row
        // 5 is not.
        boolean boolInWindow = (i >= nFirst && i < nEnd);

        out.write("<tr bgColor=\"" + (boolInWindow ? "#ddddf2" : "#dddddd") + "\">");
        out.write("<td width=60>");
        out.write("" + i);
        out.write("</td>");
        out.write("<td width=60>");
        out.write("" + workEntry.isMarked());
        out.write("</td>");
        out.write("<td width=60>");
        out.write(workEntry.getState().db);
        out.write("</td>");
        out.write("</tr>");
      }
    }
    out.write("</td>");
    out.write("</tr>");

    out.write("<tr bgcolor=\"#bbbbbb\">");
    out.write("<td colspan=3 align=center>");
    // The button renders inside the table, so its markup sits in a cell spanning all three
    // columns.
    wRefreshButton.render(out, this);
    out.write("</td>");
    out.write("</tr>");

    out.write("</table>");

  }

  /**
   * Names the refresh button that _init builds.
   */
  public static final IWidget.IWidgetName WIDGET_REFRESHBUTTON =
    new IWidget.WidgetName("wRefreshButton", "RFB", "rendering/TextButtonWidget");

}
