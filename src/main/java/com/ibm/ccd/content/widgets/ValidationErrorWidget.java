/*
 * Renders a two-column table of attribute label and error text for the active work entry. Rows are
 * filled only when the entry's state is validation-failed; in any other state the table shows its
 * empty message. Each error's attribute label is built together with the name of the single-view
 * tab that holds its node.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ValidationErrorWidget extends AbstractHighlightEntryNodeWidget
{
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; 
   private static Logger logger = Logger.getLogger(ValidationErrorWidget.class.getName());

   
   protected void _init() throws AustinException
   {
      super._init();
   }
   
   protected void _render(Writer out) throws Exception
   {
      String[] row;
      row = new String[2]; 
      
      // title, # columns, headers, footers
      TableBean tbl = new TableBean( null, 
                                     m_ctx, 
                                     m_rend.getSubMenu(), 
                                     m_ctx.getMessage(ResourceList.WIDGETS_ERROR_VALIDATION_ERRORS).toString(), 
                                     2, 
                                     new String[] { "Attribute" , "Error"}, 
                                     null );
      tbl.setMsgIfEmpty(m_ctx.getMessage(ResourceList.WIDGETS_ERROR_NO_VALIDATION_ERRORS).toString());

      String sEntryState = m_wWorkEntryHolder.getPropertyAsString(WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
      // Any state other than validation-failed skips the rows, so the "no validation errors"
      // message is displayed.
      if (sEntryState.equals(WorkEntryStateEnum.VALIDATION_FAILED_ENUM.db))
      {
         clearWidgetMap();
         // A null error list is tolerated and leaves the table empty.
         List errList = (m_wWorkEntryHolder.getWorkEntry()).getValidationErrors().getErrors();
         ValidationError x_err;
         if (errList != null)
         {
            Iterator iterErr = errList.iterator();
            while (iterErr.hasNext())
            {
               x_err = (ValidationError)iterErr.next();
               EntryNode entNode = x_err.getEntryNode();
               String sLabel = getEntryNodeDisplayString( entNode , getTabName(entNode) );
               // The "Error: " text is removed from the localized error, so "Error: value
               // required" shows as "value required".
               String sErrorText = StringUtils.replaceString(x_err.toString(m_ctx), "Error: ", "");

               row[0] = sLabel;
               row[1] = sErrorText;
               tbl.addRow(row);
            }
         }
      }
      out.write( tbl.displayTable() );
   }
   
   /**
    * Scans the single view's tabs in order and returns the name of the first tab containing the
    * node's id, or null when no tab contains it. The result is also printed to standard output.
    */
   protected String getTabName(EntryNode entNode)
   {
      String tabName = null;
      int entryNodeId = entNode.getNode().getId();
      
      ArrayList singleViewTabs = m_wWorkEntryHolder.getSingleView().getTabs();

      for ( int i = 0 ; i < singleViewTabs.size() ; i++ )
      {
         CtgTab tab = (CtgTab) singleViewTabs.get(i);

         if ( tab.doesTabContainNodeId(entryNodeId) )
         {
            tabName = tab.getTabName();
            break;
         }
      }
      String msg = " 19 [ValidationErrorWidget.java] tabName -> " + tabName;
      System.out.println(msg);
      return tabName;
   }
}
