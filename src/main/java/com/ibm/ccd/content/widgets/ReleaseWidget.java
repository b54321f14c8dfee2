/*
 * Provides the release button for a work list. _init builds an image button and makes this widget
 * an asynchronous listener for its clicks. It installs the button as the work-list action widget
 * before the inherited initialisation runs. buildAlertMsgForInvalidWorkList reports marked unsaved
 * entries through summarizeCounts, and buildConfirmMsg builds a confirmation text only when marked
 * entries carry reserve, release or already-reserved failures. applyAction releases the lock
 * through a workflow work-list holder, passing the comment property. Both summaries scan the index
 * range returned by the holder's computeActionStartEnd and look only at marked entries.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.enum_.gen.ActiveLockingTypeEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.locale.ResourceList;
import common.logger.Logger;

public class ReleaseWidget extends WorkListActionWidget {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static Logger logger = Logger.getLogger(ReleaseWidget.class.getName());
   /**
    * Widget name handed to buildWidget in _init to create the release button.
    */
   public final static IWidget.IWidgetName WIDGET_WRELEASE = new IWidget.WidgetName("wRelease", "RSV", "rendering/ImageButtonWidget");

   //////////////////////////////////////////////////
   // I N I T
   //////////////////////////////////////////////////

   protected void _init() throws Exception {
      wRelease = (ImageButtonWidget) this.buildWidget(WIDGET_WRELEASE);
      // The label is the database value of the release locking type rather than a localized text.
      wRelease.setProperty(ImageButtonWidget.PROPERTY_LABEL, ActiveLockingTypeEnum.RELEASE_ENUM.db);
      wRelease.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_RELEASE_ENTRIES_TOOLTIP).toString());
      wRelease.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "F2");
      wRelease.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
      wRelease.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
      wRelease.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
      wRelease.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
      wRelease.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
      // Registers this widget as an asynchronous listener on the button's clicked property, so
      // clicks come back to this class.
      wRelease.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
      // The button is built and installed before super._init runs, so the inherited initialisation
      // happens with the action widget already set.
      this.setWorkListActionWidget(wRelease);

      super._init();  //INIT COMPONENTS
   }

   /////////////////////////////////////////////////////////////////////////////// 
   // A C T I O N S
   ///////////////////////////////////////////////////////////////////////////////   

   protected String buildAlertMsgForInvalidWorkList() throws Exception {

      // A message from the inherited check wins; the unsaved-entries check runs only when it
      // returns null.
      String msg = super.buildAlertMsgForInvalidWorkList();
      if (msg != null) return msg;

      // summarizeCounts gives a clause listing new, modified and failed-to-save marked entries, or
      // null when there are none; the localized cannot-release text is appended to that clause.
      msg = summarizeCounts();
      if (null != msg) {
         return msg + m_ctx.getMessage(ResourceList.WIDGETS_INFO_CANNOT_RELEASE_WHILE_UNSAVED).toString();
      }

      return null;
   }

   protected String buildConfirmMsg() throws Exception {
      
      // Null here means no marked entry in range is in a failed or already-reserved state, and
      // then no confirmation text is built.
      String msg = summarizeActiveLockErrors();

      if (null != msg) {
         return msg + m_ctx.getMessage(ResourceList.WIDGETS_INFO_SURE_YOU_WANT_TO_RELEASE_THEM).toString();
      }
      else {
         return null; // don't demand confirmation if not warranted
      }
   }
   
   /**
    * <p>NOTE: doesn't emit anything in particular</p>
    */
   protected void applyAction() throws Exception {
      WorkListHolder workListHolder = getWorkListHolder();
      // Only a WorkflowWorkListHolder can release; with any other holder, or none, the action does
      // nothing.
      if(workListHolder != null && workListHolder instanceof WorkflowWorkListHolder){
         WorkflowWorkListHolder theHolder = (WorkflowWorkListHolder) workListHolder;
         // The collaboration area and workflow step come from the holder itself, and the comment
         // comes from this widget's comment property.
         theHolder.releaseLock(theHolder.getCollaborationArea(), theHolder.getWorkflowStep(), getPropertyAsString(PROPERTY_COMMENT));
      }
   }


   
   /**
    * Search all selected entries and summarize errors 
    * @return String summary message
    */
   protected String summarizeActiveLockErrors() {
      WorkListHolder workListHolder = getWorkListHolder();
      if (workListHolder == null) return null;
      IWorkEntryList workList = workListHolder.getWorkList();
      if (null == workList) { return null; }

      int reserveFailedCount = 0;
      int releaseFailedCount = 0;
      int alreadyReservedCount = 0;
      // computeActionStartEnd gives the start index and the end index plus one of the entries the
      // action covers; the loop also stops at workList.size(), so an end past the list is clipped.
      int [] startEnd = workListHolder.computeActionStartEnd();
      int startIndex = startEnd[0];
      int maxIndexPlusOne = startEnd[1];
      for (int i = startIndex; (i < maxIndexPlusOne) && (i < workList.size()); i++) {
         IWorkEntry workEntry = workList.shallowGet(i);
         // Unmarked entries are skipped, and each marked entry is counted at most once, under the
         // first state it matches.
         if (workEntry.isMarked()) {
            int state = workEntry.getState().num;
            if (state == WorkEntryStateEnum.RESERVE_FAILED_ENUM.num) {
               reserveFailedCount++;
            } else if (state == WorkEntryStateEnum.RELEASE_FAILED_ENUM.num) {
               releaseFailedCount++;
            } else if (state == WorkEntryStateEnum.ALREADY_RESERVED_ENUM.num) {
               alreadyReservedCount++;
            }

         }
      }

      // With no failures the method returns null rather than an empty string, which
      // buildConfirmMsg reads as nothing to confirm.
      if ((reserveFailedCount + releaseFailedCount + alreadyReservedCount) == 0) { return null; }

      String msg = "";

      if ((reserveFailedCount + releaseFailedCount + alreadyReservedCount) > 0) {
         // Each nonzero group adds a localized lead-in, its count and a singular or plural noun,
         // and zero groups add nothing. For example, 2 reserve failures and 1 already-reserved
         // entry give the could-not-reserve text, 2 and the plural entries text, then 1, the
         // entry-is text and the already-reserved text.
         msg += "" + ((reserveFailedCount > 0) ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_COULD_NOT_RESERVE).toString() + reserveFailedCount + (reserveFailedCount > 1 ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_RELEASE_ENTRIES_TEXT).toString() : m_ctx.getMessage(ResourceList.WIDGETS_INFO_RELEASE_ENTRY_TEXT).toString()) : "") + ((releaseFailedCount > 0) ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_COULD_NOT_RELEASE).toString() + releaseFailedCount + (releaseFailedCount > 1 ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_RELEASE_ENTRIES_TEXT).toString() : m_ctx.getMessage(ResourceList.WIDGETS_INFO_RELEASE_ENTRY_TEXT).toString()) : "") + ((alreadyReservedCount > 0) ? alreadyReservedCount + (alreadyReservedCount > 1 ? m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES_ARE).toString() : m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY_IS).toString()) + m_ctx.getMessage(ResourceList.WIDGETS_INFO_ALREADY_RESERVED).toString() : "");
      }
      return msg;
   }

   /** <p>
    * Summarize the unsaved items in the worklist.
    * </p>
    * @return String A clause summarizing the new and dirty items in the worklist
    */
   public String summarizeCounts() {

      WorkListHolder workListHolder = getWorkListHolder();
      if (workListHolder == null) return null;
      IWorkEntryList workList = workListHolder.getWorkList();
      if (null == workList) { return null; }

      int newCount = 0;
      int dirtyCount = 0;
      int failedToSaveCount = 0;

      int [] startEnd = workListHolder.computeActionStartEnd();
      int startIndex = startEnd[0];
      int maxIndexPlusOne = startEnd[1];
      // Same clipped range and marked-only rule as summarizeActiveLockErrors.
      for (int i = startIndex; (i < maxIndexPlusOne) && (i < workList.size()); i++) {
         IWorkEntry workEntry = workList.shallowGet(i);
         if (workEntry.isMarked()) {
            int state = workEntry.getState().num;
            // A new entry counts as new whatever its state; only entries that are not new are
            // checked for the dirty or failed states.
            if (workEntry.isMarkedNew()) {
               newCount++;
            } else if (state == WorkEntryStateEnum.DIRTY_ENUM.num) {
               dirtyCount++;
            } else if (state == WorkEntryStateEnum.VALIDATION_FAILED_ENUM.num || state == WorkEntryStateEnum.SAVE_FAILED_ENUM.num) {
               failedToSaveCount++;
            }

         }
      }

      // Null when nothing in range is unsaved, so buildAlertMsgForInvalidWorkList adds no alert.
      if ((newCount + dirtyCount + failedToSaveCount) == 0) { return null; }

      String msg = "";

      if ((newCount + dirtyCount + failedToSaveCount) > 0) {
         // Builds the unsaved prefix, then each nonzero group, with ", " after a group only when a
         // later group is nonzero, and closes with "). ". For example, new 2, dirty 0 and failed 1
         // give the prefix, 2, the new-entries text, ", ", 1, the failed-to-save text and "). ".
         msg += m_ctx.getMessage(ResourceList.WIDGETS_INFO_YOU_HAVE_UNSAVED_ENTRIES).toString() + ((newCount > 0) ? newCount + m_ctx.getMessage(ResourceList.WIDGETS_INFO_NEW_ENTRIES).toString() + (((dirtyCount + failedToSaveCount) > 0) ? ", " : "") : "") + ((dirtyCount > 0) ? dirtyCount + m_ctx.getMessage(ResourceList.WIDGETS_INFO_MODIFIED_ENTRIES).toString() + ((failedToSaveCount > 0) ? ", " : "") : "") + ((failedToSaveCount > 0) ? failedToSaveCount + m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES_WHICH_FAILED_TO_SAVE).toString() : "") + "). ";
      }
      return msg;
   }

   //////////////////////////////////////////////////
   // I N S T A N C E _ S T A T E
   //////////////////////////////////////////////////

   public static final IWidget.IPropertyName PROPERTY_COLLABORATION_AREA = new IWidget.PropertyName("collaborationArea");
   public static final IWidget.IPropertyName PROPERTY_WORKFLOW_STEP = new IWidget.PropertyName("workflowStep");
   /**
    * Name of the property whose string value applyAction sends as the release comment.
    */
   public static final IWidget.IPropertyName PROPERTY_COMMENT = new IWidget.PropertyName("comment");

   protected ICollaborationArea m_collaborationArea = null;
   protected IStepAtPath        m_workflowStep = null;
   
   //////////////////////////////////////////////////
   // C O M P O N E N T S
   //////////////////////////////////////////////////

   private ImageButtonWidget wRelease;

}
