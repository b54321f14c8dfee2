/*
 * Renders an expandable panel holding an iframe that loads a unit-of-measure browser page for the
 * current entry. The entry is not set directly: _init wires a chain so that it is pulled from the
 * work list holder's active work entry holder. Each new entry invalidates the widget so the iframe
 * is rebuilt, and a per-user setting decides whether the panel is viewable at all.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.UserSettingEnum;
import common.locale.ResourceList;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.Writer;
import java.net.URLEncoder;

public class UOMBrowser extends ExpandableInfoWidget
{
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/widgets/UOMBrowser.java#1 $";
   private static final String cvsTagName = "$Name$";

   //Property names
   public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
   public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER = new IWidget.PropertyName("workEntryHolder");
   public static final IWidget.IPropertyName PROPERTY_ENTRY = new IWidget.PropertyName("entry");

   private IEntry m_entry = null;
   protected WorkListHolder m_wWorkListHolder;
   
   protected void _init()
      throws Exception
   {
      super._init();
      
      setProperty(PROPERTY_WORKLIST_HOLDER,           null);
      setProperty(PROPERTY_WORKENTRY_HOLDER,          null);
      setProperty(PROPERTY_ENTRY,                     null);
      
      // Order matters: the work entry holder is pulled from the work list holder's active holder
      // first, then the entry is pulled from that work entry holder, so a change of active holder
      // flows on to PROPERTY_ENTRY.
      pullPropertyFromWidget(PROPERTY_WORKENTRY_HOLDER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_HOLDER);
      pullPropertyFromWidget(PROPERTY_ENTRY,            PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
   }
   
   public boolean isViewable()
   {
      boolean x_Viewable;
      try
      {
         // The user setting is read as a boolean with false as the default, and any exception
         // while reading it also hides the widget.
         x_Viewable = StringUtils.checkBoolean(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.SHOW_UOM_BROWSER_ENUM.db,"DEFAULT_INSTANCE"),false);      
      }
      catch (Exception e)
      {
         x_Viewable = false;
      }
      return x_Viewable;
   }

   protected String getTitle()
   {
      return m_ctx.getMessage(ResourceList.WIDGETS_INFO_UOM_BROWSER).toString();
   }

   protected void _renderBody(Writer out)
      throws Exception
   {
      // The configured uom_browser_url is used when present, otherwise the built-in invoker URL,
      // which already carries a query string, so the parameters below are added with '&'.
      final String baseURL = StringUtils.checkString
                              ( Configuration.getValue("uom_browser_url")
                              , "/utils/invoker.jsp?script=productHierarchyBrowser&action=displayHierarchy&bUserOutput=false");

      // Container name and primary key are form-encoded, e.g. a container named "Shoe Sizes"
      // becomes "Shoe+Sizes"; the company code is appended as is. m_entry must already be set
      // here.
      final String URL = baseURL + 
         "&company_code="   + m_ctx.getSecurityContext().getEffCmpCode() +
         "&itemCtgName="    + URLEncoder.encode(m_entry.getContainer().getName()) +
         "&itemPrimaryKey=" + URLEncoder.encode(m_entry.getPrimaryKey());
      
      
      String script =
         "<IFRAME id='uomframe' frameborder=0 height='100'"+
                  " width='100%' scrolling='no'"+
                  " src='"+URL+"'" + " style='visibility: visible'"+ ">"+
         "</IFRAME>";

      out.write(script);
   }
   
   protected void _setProperty(IWidget.IPropertyName property_, Object value_)
   {
   }
   
   protected void _setProperty(IWidget.IPropertyName property_, Object value_, IWidget.ISetPropertyFlag flags_)
      throws Exception
   {
      // A new entry is stored and the widget invalidated so the body is rendered again for it; any
      // unmatched property falls through to the superclass.
      if ( property_.equals(PROPERTY_ENTRY))
      {
         m_entry = (IEntry) value_;
         invalidate();
      }
      else if ( property_.equals(PROPERTY_WORKLIST_HOLDER) )
      {
         m_wWorkListHolder = (WorkListHolder)value_;
      }
      else
      {
         /**
          * Call super class to see if we have a match...
          */
         super._setProperty(property_, value_, flags_);
      }
   }
}
