/*
 * Adds a versions image button to a work list action bar that opens an item rollback popup for the
 * active entry. It copies the work list holder's active pane into its own property and is enabled
 * only while pane 1 is active. A click sets a flag and invalidates; the next render writes the
 * popup script once and clears the flag.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;

import java.io.Writer;

public class VersionSummaryWidget extends WorkListActionWidget
{
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; 
   private static Logger logger = Logger.getLogger(VersionSummaryWidget.class.getName());

   public static final IWidget.IPropertyName PROPERTY_ACTIVE_PANE = new IWidget.PropertyName("activePane");
   
   // -- Widget Names ---------------------------------
   
   public static final IWidget.IWidgetName WIDGET_WVERSIONSUMMARY = new IWidget.WidgetName("wVersionSummary", "VSM", "rendering/ImageButtonWidget");

   // -- Variables ------------------------------------

   private ImageButtonWidget wVersionSummary;
   
   private boolean m_bBringPopup = false;

   protected void _init() throws Exception
   {
      /**
       * Initialize member widgets
       */
      wVersionSummary = (ImageButtonWidget)buildWidget(WIDGET_WVERSIONSUMMARY);
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_VERSIONS).toString());
      
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_PREVIOUS_VERSIONS).toString());
      
      wVersionSummary.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "E");
      
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE,       "8pt");
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR,        "cccccc");
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER,   "d4d4d4");
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN,   "b4b4b4");
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc");
      wVersionSummary.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR,    "cccccc");

      wVersionSummary.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

      setWorkListActionWidget(wVersionSummary);
      
      // Copies the work list holder's active pane into this widget's PROPERTY_ACTIVE_PANE, which
      // _setProperty watches to recompute the enabled state.
      pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
      
      super._init();
      
   }

   protected void _setProperty(IWidget.IPropertyName property_, Object value_, IWidget.ISetPropertyFlag flags_) throws Exception
   {
      // The superclass handles every property first; the enabled check then runs only for the
      // active pane.
      super._setProperty(property_, value_, flags_);
      
      // enabled only while the first pane is active
      if ( property_.equals(PROPERTY_ACTIVE_PANE) )
      {
         // Enabled becomes the string "true" when the pane value extracts to 1 and "false"
         // otherwise, e.g. pane 2 gives "false".
         setProperty(PROPERTY_ENABLED, ""+(AbstractWidget.extractInt(value_) == 1));
      }
   }


   protected void _render(Writer out) throws Exception
   {
      super._render(out);
      
      if ( m_bBringPopup )
      {
         // With no active work entry holder no script is written, but the flag is still cleared
         // below, so the click is dropped.
         WorkEntryHolder wWorkEntryHolder = (WorkEntryHolder)getWorkListHolder().getProperty(WorkListHolder.PROPERTY_ACTIVE_HOLDER);
         if ( wWorkEntryHolder != null )
         {
            final IUnique entry = (IEntry)wWorkEntryHolder.getProperty(WorkEntryHolder.PROPERTY_ENTRY);
            
            out.write("<span refresh=true>");
            
            out.write("<script>");
                // The rollback page receives the container id as catalog_id and the entry id as
                // item_id, e.g. container 12 and entry 345 give
                // ?doit=NOOP&catalog_id=12&item_id=345.
                out.write("openTrigoPopupWin(\""+
                     Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_ROLLBACK)+
                     "?doit=NOOP"+
                     "&catalog_id="+getWorkListHolder().getContainer().getId()+
                     "&item_id="   +entry.getId()+
                     "\");");
            out.write("</script>");
            out.write("</span>");
         }
         
         m_bBringPopup = false;
      }
   }

   /**
    * Marks the popup as pending and invalidates so the next _render emits the script.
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
