/*
 * Provides the reserve button for a work list, set up the same way as the release button but with
 * literal English texts. buildAlertMsgForInvalidWorkList refuses when marked entries in the action
 * range are new. buildConfirmMsg asks whether to drop entries whose reserve or release failed or
 * that are already reserved. applyAction asks a workflow work-list holder to reserve the lock,
 * using the comment property. Both scans cover the index range from computeActionStartEnd, clipped
 * to the list size, and count marked entries only.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.enum_.gen.ActiveLockingTypeEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.logger.Logger;

public class ReserveWidget extends WorkListActionWidget {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static Logger logger = Logger.getLogger(ReserveWidget.class.getName());
   public final static IWidget.IWidgetName WIDGET_WRESERVE = new IWidget.WidgetName("wReserve", "RSV", "rendering/ImageButtonWidget");

   //////////////////////////////////////////////////
   // I N I T
   //////////////////////////////////////////////////

   protected void _init() throws Exception {
      wReserve = (ImageButtonWidget) this.buildWidget(WIDGET_WRESERVE);
      // The label is the database value of the reserve locking type.
      wReserve.setProperty(ImageButtonWidget.PROPERTY_LABEL, ActiveLockingTypeEnum.RESERVE_ENUM.db);
      wReserve.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, "Reserve entries");
      wReserve.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "F1");
      wReserve.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
      wReserve.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
      wReserve.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
      wReserve.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
      wReserve.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
      wReserve.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
      // Installed before super._init, so the inherited initialisation runs with the action widget
      // already set.
      this.setWorkListActionWidget(wReserve);

      super._init();  //INIT COMPONENTS
   }

   /////////////////////////////////////////////////////////////////////////////// 
   // A C T I O N S
   ///////////////////////////////////////////////////////////////////////////////   

   protected String buildAlertMsgForInvalidWorkList() throws Exception {

      // The inherited check takes precedence; the new-entries check runs only when it returns
      // null.
      String msg = super.buildAlertMsgForInvalidWorkList();
      if (msg != null) return msg;

      WorkListHolder workListHolder = getWorkListHolder();
      IWorkEntryList workList = workListHolder.getWorkList();
      if (null == workList) { return null; }

      int newCount = 0;

      int [] startEnd = workListHolder.computeActionStartEnd();
      int startIndex = startEnd[0];
      int maxIndexPlusOne = startEnd[1];
      // The range from computeActionStartEnd is clipped to the list size.
      for (int i = startIndex; (i < maxIndexPlusOne) && (i < workList.size()); i++) {
         IWorkEntry workEntry = workList.shallowGet(i);
         if (workEntry.isMarked()) {
            int state = workEntry.getState().num;
            // Only entries marked new count here; modified or failed-to-save entries do not block
            // a reserve.
            if (workEntry.isMarkedNew()) {
               newCount++;
            }
         }
      }

      // 1 new entry gives "1 new entry. " and 3 give "3 new entries. "; with none, msg is null and
      // the method returns null.
      msg = (newCount > 0) ? newCount + " new entr" + (newCount > 1 ? "ies. " : "y. ") : null;

      if (null != msg) {
         return msg + "You cannot reserve selected entries while any are unsaved.";
      }

      return null;
   }

   protected String buildConfirmMsg() throws Exception {
      // Null when no marked entry in range has failed or is already reserved, and then no
      // confirmation text is built.
      String msg = summarizeActiveLockErrors();

      if (null != msg) {
         return msg + "Are you sure you want to drop them ?";
      }

      return null; // don't demand confirmation if not warranted
   }
   
   /**
    * <p>NOTE: doesn't emit anything in particular</p>
    */
   protected void applyAction() throws Exception {
      WorkListHolder workListHolder = getWorkListHolder();
      // Reserving needs a WorkflowWorkListHolder; for any other holder, or none, nothing happens.
      if(workListHolder != null && workListHolder instanceof WorkflowWorkListHolder){
         WorkflowWorkListHolder theHolder = (WorkflowWorkListHolder) workListHolder;
         theHolder.reserveLock(theHolder.getCollaborationArea(), theHolder.getWorkflowStep(), getPropertyAsString(PROPERTY_COMMENT));
      }
   }


   
   protected String summarizeActiveLockErrors() {
      WorkListHolder workListHolder = getWorkListHolder();
      if (workListHolder == null) return null;
      IWorkEntryList workList = workListHolder.getWorkList();
      if (null == workList) { return null; }

      int reserveFailedCount = 0;
      int releaseFailedCount = 0;
      int alreadyReservedCount = 0;
      int [] startEnd = workListHolder.computeActionStartEnd();
      int startIndex = startEnd[0];
      int maxIndexPlusOne = startEnd[1];
      for (int i = startIndex; (i < maxIndexPlusOne) && (i < workList.size()); i++) {
         IWorkEntry workEntry = workList.shallowGet(i);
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

      if ((reserveFailedCount + releaseFailedCount + alreadyReservedCount) == 0) { return null; }

      String msg = "";

      if ((reserveFailedCount + releaseFailedCount + alreadyReservedCount) > 0) {
         // For example, 1 reserve failure and 2 already-reserved entries give "Could not reserve 1
         // entry. 2 entries are already reserved. ", to which buildConfirmMsg appends its
         // question.
         msg += "" + ((reserveFailedCount > 0) ? "Could not reserve " + reserveFailedCount + (reserveFailedCount > 1 ? " entries. " : " entry. ") : "") + ((releaseFailedCount > 0) ? "Could not release " + releaseFailedCount + (releaseFailedCount > 1 ? " entries. " : " entry. ") : "") + ((alreadyReservedCount > 0) ? alreadyReservedCount + (alreadyReservedCount > 1 ? " entries are" : " entry is") + " already reserved. " : "");
      }
      return msg;
   }

   //////////////////////////////////////////////////
   // I N S T A N C E _ S T A T E
   //////////////////////////////////////////////////

   public static final IWidget.IPropertyName PROPERTY_COMMENT = new IWidget.PropertyName("comment");

   //////////////////////////////////////////////////
   // C O M P O N E N T S
   //////////////////////////////////////////////////

   private ImageButtonWidget wReserve;


}
