/*
 * Starts a workflow checkout of a set of entries into a collaboration area. _invoke evaluates up
 * to four argument operations. It returns null when the area is not unlocked or the target step
 * cannot be found; otherwise it builds a CheckoutEvent from the entry ids. Depending on the
 * optional wait flag, the event is either processed at once and its status object returned, or
 * posted to the context's workflow manager with null returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenCheckOutEntriesOperation extends COperation {
  protected IOperation m_iopColArea = null;
  protected IOperation m_iopEntrySet = null;
  protected IOperation m_iopPath = null;
  protected IOperation m_iopWaitForStatus = null;

  /**
   * The collaboration area and entry set are required at positions 0 and 1. The path and wait flag
   * are read only when the list is long enough, so a three-element list leaves the wait flag null.
   */
  protected void _init(ArrayList a) throws AustinException {
    m_iopColArea = (IOperation)a.get(0);
    m_iopEntrySet = (IOperation)a.get(1);
    if (a.size() > 2) {
      m_iopPath = (IOperation)a.get(2);
    }
    if (a.size() > 3) {
      m_iopWaitForStatus = (IOperation)a.get(3);
    }
  }

  protected Object _invoke(HashMap h) throws AustinException {
    AustinContext db = 
        (AustinContext)COperation.getVariable(h, ScriptContextEnum.CTX_ENUM.db);
    ICollaborationArea oColArea = null;
    if ( m_iopColArea != null) {
      oColArea = (ICollaborationArea)m_iopColArea.invoke(h);
    }
    ITrigoObjectSet entrySet = null;
    if ( m_iopEntrySet != null) {
      entrySet = (IEntrySet)m_iopEntrySet.invoke(h);
    }
    String sPath = null;
    if ( m_iopPath != null) {
      sPath = (String)m_iopPath.invoke(h);
    }
    Boolean bWaitForStatus = null;
    if ( m_iopWaitForStatus != null) {
      bWaitForStatus = (Boolean)m_iopWaitForStatus.invoke(h);
    }
    // The first argument must yield an area, since isUnlocked() is called on it before anything
    // else; an area that is not unlocked makes the operation return null without doing anything.
    if (!oColArea.isUnlocked()) {
      return null; // ---- early return ---->
    }
    IStepAtPath oForeignStep = null;
    // Without a path, the step is looked up by Workflow.DEFAULT_INITIAL_STEP_NAME, so both
    // branches resolve against the area's own workflow id.
    if (null != sPath) {
      oForeignStep =
            StepAtPath.getByTextPath(db, 
            oColArea.getWorkflow().getId(), 
            sPath);
    }
    else {
      oForeignStep =
        StepAtPath.getByTextPath(db, 
        oColArea.getWorkflow().getId(), 
        Workflow.DEFAULT_INITIAL_STEP_NAME);
      }
    if (oForeignStep == null) {
      return null; // ---- early return ---->
    }
    // The entry set must be non-null; its id source supplies the int keys the event carries.
    int[] entry_pks = entrySet.getIdSource().getIds();

    AbstractWorkflowEvent checkoutEvt =
        new CheckoutEvent(oColArea, entry_pks, oForeignStep, true);
    // A missing wait flag counts as false, which selects the asynchronous post.
    boolean bTemp = (null == bWaitForStatus ? false : bWaitForStatus.booleanValue());
    if (bTemp) {
      // Process the event synchronously and return its status
      Object statusByPk = checkoutEvt.processSynchronouslyAndReturnStatusByPk(db, false);
      return statusByPk;
    }
    else {
      // Posting returns null at once; the outcome of the checkout is not observed here.
      db.getWorkflowMgr().postEvent(checkoutEvt);
      return null;
    }
  }
};
