/*
 * Renders an Exit button for a work list and, once it is clicked, replaces the button with a
 * script that leaves the page. At init it takes the back-link and close-on-exit request values
 * from the top widget, builds and styles the image button, and listens for its clicks. A click
 * reaches applyAction, which sets m_bNavigateBack and invalidates. The next render then submits
 * the back-link form that _renderForType wrote, or closes the window when only close-on-exit
 * applies.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.selectBeans.BackLink;

import java.io.Writer;

public class ExitWidget extends WorkListActionWidget {
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   private static Logger logger = Logger.getLogger(ExitWidget.class.getName());

   public static final String B_CLOSE_ONEXIT = "bCloseOnExit";

   // constants
   private static final IWidget.IPropertyName PROPERTY_BACKLINK = new IWidget.PropertyName(
         "$fromRequest$sBackLink");

   private static final IWidget.IPropertyName PROPERTY_CLOSE_ONEXIT = new IWidget.PropertyName(
         "$fromRequest$" + B_CLOSE_ONEXIT);

   public static final IWidget.IWidgetName WIDGET_WEXIT = new IWidget.WidgetName(
         "wExit", "EXT", "rendering/ImageButtonWidget");

   // children
   private ImageButtonWidget wExit;

   // instance vars
   private boolean m_bNavigateBack = false;

   /**
    * Parsed from the back-link property. It is null until a back link is set, and while it is null
    * no back-link form is written and the widget renders only if close-on-exit is on.
    */
   private BackLink m_bl = null;

   protected void _init() throws Exception {
      // init parent's properties
      setProperty(PROPERTY_BACKLINK, getTopWidget().getProperty(
            PROPERTY_BACKLINK));
      pullPropertyFromWidget(PROPERTY_BACKLINK, getTopWidget(),
            PROPERTY_BACKLINK);

      setProperty(PROPERTY_CLOSE_ONEXIT, getTopWidget().getProperty(
            PROPERTY_CLOSE_ONEXIT));
      pullPropertyFromWidget(PROPERTY_CLOSE_ONEXIT, getTopWidget(),
            PROPERTY_CLOSE_ONEXIT);

      wExit = (ImageButtonWidget) buildWidget(WIDGET_WEXIT);
      wExit.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(
            ResourceList.WIDGETS_INFO_EXIT_LABEL).toString());
      wExit.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "X");
      wExit.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(
            ResourceList.WIDGETS_INFO_EXIT_TOOLTIP).toString());
      wExit.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
      wExit.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "cccccc");
      wExit.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "d4d4d4");
      wExit.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b4b4b4");
      wExit.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc");
      wExit.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "cccccc");
      wExit.setProperty(IActionWidget.PROPERTY_CONFIRM_WITH_OK, false);

      // The click listener is registered and the button is handed to setWorkListActionWidget
      // before super._init runs, so the superclass init runs with its action button already in
      // place.
      wExit.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
      setWorkListActionWidget(wExit);

      super._init();

      setProperty(ExitWidget.PROPERTY_ENABLED, true);
   }

   protected void _setProperty(IWidget.IPropertyName name, Object value,
         IWidget.ISetPropertyFlag setFlag) throws Exception {
      if (name.equals(PROPERTY_BACKLINK)) {
         // Each new back-link value replaces m_bl and invalidates, so the button and the back-link
         // form are rendered again for it.
         m_bl = new BackLink(AbstractWidget.extractString(value));
         invalidate();
      } else
         super._setProperty(name, value, setFlag);
   }

   protected void _render(Writer out) throws Exception {
      if (!getPropertyAsBoolean(ExitWidget.PROPERTY_VISIBLE))
         return;

      // With neither a back link nor close-on-exit there is no exit target, and nothing is
      // written.
      if (m_bl != null || getPropertyAsBoolean(PROPERTY_CLOSE_ONEXIT)) {
         if (m_bNavigateBack) {
            // A back link takes precedence over close-on-exit. The script finds the form by its
            // name, escaped for the single-quoted JavaScript literal, retargets it to the parent
            // window when the page runs in a frame, and submits it.
            if (null != m_bl) {
               out.write("<span refresh=true>");
               out.write("<script>");
               out
                     .write("var backLinkForm = document.forms['"
                           + escapeJsString(m_bl.getBackButtonFormName()) + "']; ");
               out.write("if (null != backLinkForm) ");
               out.write("{ ");
               out.write("if (g_rend.m_bInFrame) ");
               out.write("backLinkForm.target = '_parent'; ");
               out.write("backLinkForm.submit(); ");
               out.write("} ");
               out.write("</script>");
               out.write("</span>");
            } else {
               out.write("<span refresh=true>");
               out.write("<script>");
               out.write("window.close();");
               out.write("</script>");
               out.write("</span>");
            }
         } else
            wExit.render(out, this);
      }
   }

   protected void _renderForType(Writer out) throws Exception {
      if (null != m_bl) {
         // Writes the back-link form that the navigate-back script looks up by name.
         out.write(m_bl.getBackButtonForm());
      }
   }

   protected String buildAlertMsgForInvalidWorkList() throws Exception {
      return null;
   }

   protected String buildConfirmMsg() throws Exception {
      return null;
   }

   /**
    * The flag is never cleared in this class, so every later render emits the script instead of
    * the button.
    */
   protected void applyAction() throws Exception {
      m_bNavigateBack = true;
      invalidate(); // re-render so the navigate-back or close script is emitted
   }

   private static String escapeJsString(String s) {
      String str = String.valueOf(s);
      StringBuffer sb = new StringBuffer(str.length());
      for (int i = 0; i < str.length(); i++) {
         char c = str.charAt(i);
         if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
               || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.'
               || c == ' ') {
            sb.append(c);
         } else {
            String hex = Integer.toHexString(c);
            sb.append("\\u");
            for (int j = hex.length(); j < 4; j++)
               sb.append('0');
            sb.append(hex);
         }
      }
      return sb.toString();
   }
}
