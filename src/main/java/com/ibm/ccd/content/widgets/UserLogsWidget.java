/*
 * Adds a logs image button to a work list action bar that opens a popup of user-defined logs for
 * the active entry. A click only sets a flag and invalidates the widget; the next render writes a
 * script that opens the popup and then clears the flag, so each applied click opens it at most
 * once.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;

import java.io.Writer;

public class UserLogsWidget extends WorkListActionWidget
{
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; 
   private static Logger logger = Logger.getLogger(UserLogsWidget.class.getName());

   public static final IWidget.IPropertyName PROPERTY_ACTIVE_PANE = new IWidget.PropertyName("activePane");
   
   // -- Widget Names ---------------------------------
   
   public static final IWidget.IWidgetName WIDGET_WUSERLOGS = new IWidget.WidgetName("wUserLogs", "ULG", "rendering/ImageButtonWidget");

   // -- Variables ------------------------------------

   private ImageButtonWidget wUserLogs;
   
   private boolean m_bBringPopup = false;

   /**
    * The button is built, labelled, styled and registered for clicks before it is handed to
    * setWorkListActionWidget and before super._init runs.
    */
   protected void _init() throws Exception
   {
      /**
       * Initialize member widgets
       */
      wUserLogs = (ImageButtonWidget)buildWidget(WIDGET_WUSERLOGS);
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_LOGS).toString());
      
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_USER_DEFINED_LOGS).toString());
      
      wUserLogs.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "L");
      
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE,    "8pt");
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR,    "cccccc");
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER,    "d4d4d4");
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc");
      wUserLogs.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR,    "cccccc");

      // This widget listens asynchronously for the button's clicked property.
      wUserLogs.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

      setWorkListActionWidget(wUserLogs);
      
      super._init();
      
   }

   protected void _render(Writer out) throws Exception
   {
      super._render(out);
      
      // The popup script is written only after applyAction has set the flag; otherwise just the
      // superclass output appears.
      if ( m_bBringPopup )
      {
         // With no active work entry holder nothing is written, yet the flag is still cleared
         // below, so that click is dropped rather than retried on a later render.
         WorkEntryHolder wWorkEntryHolder = (WorkEntryHolder)getWorkListHolder().getProperty(WorkListHolder.PROPERTY_ACTIVE_HOLDER);
         if ( wWorkEntryHolder != null )
         {
            final IEntry entry = (IEntry)wWorkEntryHolder.getProperty(WorkEntryHolder.PROPERTY_ENTRY);
            
            out.write("<span refresh=true>");
            
            out.write("<script>");
                // The popup URL names the work list's container by id and type and the entry by
                // type and id, e.g. container 12 and entry 345 give udl_container_id=12 and
                // entry_id=345 alongside doit=edit.
                out.write("openTrigoPopupWin(\""+
                     Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_USER_DEFINED_LOGS_FOR_ENTRY)+
                     "?doit=edit"+
                     "&udl_container_id="+getWorkListHolder().getContainer().getId()+
                     "&udl_container_type="+getWorkListHolder().getContainer().getContainerType().db+
                     "&entry_type="+entry.getEntryType().db+
                     "&entry_id="+entry.getId()+
                     "\");");
            out.write("</script>");
            out.write("</span>");
         }
         
         m_bBringPopup = false;
      }
   }

   /**
    * Only marks the popup as pending and invalidates, leaving the script to the next _render.
    */
   protected void applyAction() throws Exception
   {
      m_bBringPopup = true;
      invalidate();
   }

   /**
    * Returns null, so no confirmation text is supplied for this action.
    */
   protected String buildConfirmMsg() throws Exception
   {
      return null;
   }
}
