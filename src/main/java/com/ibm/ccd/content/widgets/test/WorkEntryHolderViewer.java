/*
 * Renders the single work entry held by a WorkEntryHolder as an HTML table row showing its marked
 * flag, state and escaped text, with a refresh button beneath. The holder arrives through
 * PROPERTY_WORKENTRY_HOLDER, and _setProperty stores it and registers this widget with
 * addSyncListener. _onchange calls invalidate both when the button reports a click and when the
 * path it receives equals the holder's widget path. _init must run first, because it creates the
 * button that _onchange and _render use.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.WorkEntryHolder;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

public class WorkEntryHolderViewer extends AbstractWidget {
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(WorkEntryHolderViewer.class.getName());

  // Properties
  public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER = new IWidget.PropertyName("workEntryHolder");
  
  // Members
  TextButtonWidget wRefreshButton = null;
  /**
   * Null until a holder is assigned; _render writes nothing while it is null.
   */
  WorkEntryHolder m_wWorkEntryHolder = null;
  
  // Known widgets
  public static final IWidget.IWidgetName WIDGET_REFRESHBUTTON = new IWidget.WidgetName("wRefreshButton", "RFB", "rendering/TextButtonWidget");
  

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
   */
  protected void _init() throws Exception {
    // Create the known widgets
    wRefreshButton = (TextButtonWidget)buildWidget(WIDGET_REFRESHBUTTON);
    // The label comes from the context's message resources rather than a fixed string.
    wRefreshButton.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_REFRESH).toString());
    // Registers this widget as an async listener on the button's clicked property; _onchange
    // checks for that property's path.
    wRefreshButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    
    // Initialize the work entry holder
    setProperty(PROPERTY_WORKENTRY_HOLDER, null);
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_setProperty(IWidget.IPropertyName, java.lang.Object, IWidget.ISetPropertyFlag)
   */
  protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag) throws Exception {
    // Any other property name is ignored by this override.
    if (name.equals(PROPERTY_WORKENTRY_HOLDER)){
      // A null value clears the holder; a value that is not a WorkEntryHolder throws
      // ClassCastException on this cast.
      m_wWorkEntryHolder = (WorkEntryHolder)value;
      // addSyncListener is called only for a non-null holder, and it is called again each time a
      // holder is set.
      if (m_wWorkEntryHolder != null){
        m_wWorkEntryHolder.addSyncListener(this);
      }
    }
  }

  /**
   * Handles events. It redraws when the refresh button
   * is clicked or the work entry holder changes.
   */
  protected void _onchange(String path) {
    // The button's clicked path is checked first. Any other path is compared with the holder's
    // widget path, which throws NullPointerException if no holder has been set.
    if (wRefreshButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED)){
      invalidate();
    } else if (m_wWorkEntryHolder.getWidgetPath().equals(path)){
      invalidate();
    }
  }

  protected void _render(Writer writer) throws Exception {
    
    // Without a holder, not even the refresh button is written.
    if (m_wWorkEntryHolder == null){
      return;
    }
    
    writer.write("<table cellpadding=1 cellspacing=1 bgcolor=\"#000000\">");
      writer.write("<tr bgcolor=\"#bbbbbb\">");
        writer.write("<td width=60><b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_MARKED).toString() + "</b></td>");
        writer.write("<td width=60><b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_STATE).toString() + "</b></td>");
        writer.write("<td width=400><b>" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY).toString() + "</b></td>");
      writer.write("</tr>");
      // The entry is read again on every render, so the row shows whatever the holder holds at
      // that moment.
      IWorkEntry entry = (IWorkEntry)m_wWorkEntryHolder.getProperty(WorkEntryHolder.PROPERTY_WORKENTRY);
      // The data row is written only when both the entry and its payload are non-null; otherwise
      // the table has just the header row and the button row.
      if ( (null != entry) && entry.getEntry() != null){
        // HTML special characters are escaped, then newlines become <br> so multi-line entry text
        // keeps its line breaks in HTML.
        String entryString = StringUtils.replaceString(StringUtils.escapeForHTML(entry.getEntry().toString()),"\n", "<br>");
        
        writer.write("<tr bgcolor=\"#dddddd\">");
          writer.write("<td width=60>");
            // Concatenating with an empty string turns the boolean into the text true or false.
            writer.write(""+ entry.isMarked());
          writer.write("</td>");
          writer.write("<td width=60>");
            // The state's db field is written as it is, without the HTML escaping applied to the
            // entry text.
            writer.write(entry.getState().db);
          writer.write("</td>");
          writer.write("<td width=800>");
            // overflow:auto lets long entry text scroll inside this div.
            writer.write("<div style='height=100; overflow:auto'>");
              writer.write(entryString);
            writer.write("</div>");
          writer.write("</td>");
        writer.write("</tr>");
      }
      
      writer.write("<tr bgcolor=\"#bbbbbb\">");
        writer.write("<td colspan=3 align=center>");
          // The refresh button sits in a row spanning all three columns, below the data row.
          wRefreshButton.render(writer, this);
        writer.write("</td>");
      writer.write("</tr>");
    writer.write("</table>");
  }
}
