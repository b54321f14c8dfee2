/*
 * Supplies the title, empty-list message and spec source for an item and category specs list that
 * shows standalone specs. Specs come only from categories; any other entry yields an empty list,
 * and every container id yields an empty string.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.util.ArrayList;

public class StandAloneSpecsList extends ItemCategorySpecsList
{
   public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; 
   private static Logger logger = Logger.getLogger(StandAloneSpecsList.class.getName());

   protected String getTitle()
   {
      return m_ctx.getMessage(ResourceList.WIDGETS_INFO_STANDALONE_SPECS).toString();
   }

   protected String getEmptyListMessage()
   {
      return m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_STANDALONE_SPECS).toString();
   }

   /**
    * A category returns its secondary specs that define its attributes; any other entry, including
    * null since instanceof is false for null, gets a fresh empty list.
    */
   protected ArrayList getSpecs(IEntry entry) throws AustinException
   {
      ArrayList specs;
      
      if (entry instanceof ICategory)
      {
         ICategory cat = (ICategory)entry;
         specs = cat.getSecondarySpecsDefiningMyAttrs();
      }
      else
      {
         specs = new ArrayList();
      }
      
      return specs;
   }

   /**
    * Returns an empty string whatever the container id is.
    */
   protected String getContainerList(int containerId)
      throws AustinException
   {
      return "";
   }

}
