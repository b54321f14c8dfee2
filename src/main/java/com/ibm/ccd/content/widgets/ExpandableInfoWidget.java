/*
 * Base for a collapsible information box. It draws a bordered table whose header row holds an
 * expand/collapse button and the subclass's bold title, and it adds a body row from _renderBody
 * only while expanded. The expanded property starts true, is forwarded to the button whenever it
 * is set, and is pulled back from the button so the two stay in step.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ExpandCollapseButton;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public abstract class ExpandableInfoWidget extends AbstractWidget {
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   private static Logger logger = Logger.getLogger(ExpandableInfoWidget.class
         .getName());

   // constants
   public static final IWidget.IWidgetName WIDGET_EXPANDBUTTON = new IWidget.WidgetName(
         "wExpandButton", "EBT", "rendering/ExpandCollapseButton");

   public static final IWidget.IPropertyName PROPERTY_EXPANDED = new IWidget.PropertyName(
         "expanded");

   protected abstract String getTitle();

   protected abstract void _renderBody(Writer out) throws Exception;

   // children
   private ExpandCollapseButton wExpandButton;

   // API method implementations
   protected void _init() throws Exception {
      wExpandButton = (ExpandCollapseButton) buildWidget(WIDGET_EXPANDBUTTON);

      // init client properties
      setProperty(PROPERTY_EXPANDED, true);

      // pull up non-client properties
      pullPropertyFromWidget(PROPERTY_EXPANDED, wExpandButton,
            ExpandCollapseButton.PROPERTY_EXPANDED);
   }

   protected void _setProperty(IWidget.IPropertyName name, Object value,
         IWidget.ISetPropertyFlag setFlag) throws Exception {
      // Names other than expanded are ignored. A change to expanded is passed to the button and
      // triggers a re-render, because it decides whether the body row exists.
      if (name.equals(PROPERTY_EXPANDED)) {
         wExpandButton.setProperty(ExpandCollapseButton.PROPERTY_EXPANDED,
               value);
         invalidate();
      }
   }

   protected void _render(Writer out) throws Exception {
      // The span id is derived from the widget's own span id, so the div's height expression can
      // find the body span.
      String wtSpanId = getSpanId() + "/expandableSpan";

      out
            .write("<table cellspacing=0 cellpadding=0 border=0 width='100%' style='border-top:1px solid #ffffff; border-bottom:1px solid #848484; border-left:1px solid #848484; border-right:1px solid #848484'>");
      out.write("<tr bgColor='#b1bbcc'>");
      out.write("<td width='12'>");
      wExpandButton.render(out, this);
      out.write("</td>");
      out.write("<td align=left>");
      out.write("<b>" + getTitle() + "</b>");
      out.write("</td>");
      out.write("</tr>");
      if (getPropertyAsBoolean(PROPERTY_EXPANDED)) {
         out.write("<tr>");
         out.write("<td bgcolor='#b1bbcc' width='12'>");
         // A spacer image fills the 12-wide left column of the body row, matching the button cell
         // in the header row above.
         out.write(m_ctx.getImageString(
               ResourceList.DATA_ENTRY_IMAGE_SPACER, 12, -1, 0));
         out.write("</td>");
         out.write("<td bgcolor='#e4e4e4'>");
         out.write("<div class=\"expandable_info_div\" style=\""
               + getExpandableInfoDivStyle(wtSpanId)
               + "\" onafterupdate='document.recalc(true);'>");
         out.write("<span id='" + wtSpanId + "'>");
         _renderBody(out);
         out.write("</span>");
         out.write("</div>");
         out.write("</td>");
         out.write("</tr>");
      }
      out.write("</table>\n");
   }

   protected String getExpandableInfoDivStyle(String id) {
      // Builds CSS expression() values: the height tracks the body span's offsetHeight plus 12,
      // and the width is the page body's clientWidth minus 37. With a null id the height
      // expression is left empty.
      return "height:expression(" + (id != null ? "getElementById('" + id
            + "').offsetHeight+12" : "") + "); "
            + "width:expression(document.body.clientWidth-37); "
            + "border:0px solid #444444;";
   }
}
