package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CategoryWorkEntryList;
import com.ibm.ccd.content.common.EntireCategoryTreeEntrySelection;
import com.ibm.ccd.content.common.EntireWorkflowStepCategorySelection;
import com.ibm.ccd.content.common.StaticCategorySelection;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.logger.Logger;

/**
 * Search entry holder for categories.  Builds the category search entry,
 *   the category work lists and the category selections of the
 *   category tree container.
 */
public class SearchCategoryHolder 
   extends SearchEntryHolder
{
   public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

   private static Logger logger = Logger.getLogger(SearchCategoryHolder.class.getName());
   
   /**
    * Builds an empty category used as the search entry.
    * @return IEntry
    * @throws AustinException
    */
   protected IEntry buildSearchEntry()
      throws AustinException
   {
      // The container must be an ICategoryTree, or this cast throws ClassCastException. The new
      // category serves as the search entry.
      return ((ICategoryTree)getContainer()).newCategory("","");
   }

   /**
    * Builds the default work list.
    * @return IWorkEntryList
    * @throws AustinException
    */
   protected IWorkEntryList buildWorkList() throws AustinException
   {
      return new CategoryWorkEntryList(m_ctx, getContainer());
   }
     
   /**
    * 
    * @param selection IEntrySelection
    * @param idSource IEntryIdSource
    * @return IWorkEntryList
    * @throws AustinException
    */
   protected IWorkEntryList buildWorkList(IEntrySelection selection, IEntryIdSource idSource)
      throws AustinException
   {
      // The work list is bound to the given id source rather than the default built by the
      // no-argument overload.
      return new CategoryWorkEntryList(m_ctx, getContainer(), idSource);
   }
   
   /**
    * 
    * @return IEntrySelection
    * @throws AustinException
    */
   protected IEntrySelection buildBaseSelection()
      throws AustinException
   {
      WorkListHolder wlh = getWorkListHolder();
      
      // A workflow holder limits the base selection to the categories of its step in its
      // collaboration area. Any other holder selects the whole category tree.
      if(wlh instanceof WorkflowWorkListHolder){
         return new EntireWorkflowStepCategorySelection(m_ctx, ((WorkflowWorkListHolder)wlh).getCollaborationArea(), ((WorkflowWorkListHolder)wlh).getWorkflowStep());
      }
      else{
         return new EntireCategoryTreeEntrySelection(m_ctx, ((ICategoryTree)getContainer()));
      }
   }
   
   /**
    * 
    * @param workList IWorkEntryList
    * @return IEntrySelection
    * @throws AustinException
    */
   protected IEntrySelection buildSelectionToSave(IWorkEntryList workList)
      throws AustinException
   {
      StaticCategorySelection tmpCategorySelection = new StaticCategorySelection(m_ctx, ((ICategoryTree)getContainer()));

      // The saved selection holds the work list's entry ids as an explicit static category list.
      // It does not hold the search that produced them.
      tmpCategorySelection.addCategoryIds(workList.getEntryIds());

      return tmpCategorySelection;
   }
}
