/*
 * Script operation that tries to reserve one entry at a workflow step of a collaboration area, and
 * returns true only when the reservation succeeds. _init takes three operands (area, entry and
 * step path) plus an optional fourth, a username. _invoke evaluates each operand against the
 * script variables and resolves the step by its text path within the area's workflow. It then
 * builds a reserve event for the entry, adding a user id when a username was given, runs the event
 * synchronously and reads back that entry's status. A step path that resolves to nothing, or a
 * username with no matching user, returns false and no event is raised.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenReserveEntryInStepOperation extends COperation {



    protected IOperation m_iopColArea = null;

    protected IOperation m_iopEntry = null;

    protected IOperation m_iopStepPath = null;

    protected IOperation m_iopUsername = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopColArea =((IOperation)iopList.get(0));
    m_iopEntry =((IOperation)iopList.get(1));
    m_iopStepPath =((IOperation)iopList.get(2));
    // The username operand is optional; when it is absent m_iopUsername stays null and the event
    // is built without a user id.
    if (iopList.size() > 3) {
        m_iopUsername =((IOperation)iopList.get(3));
    }

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.workflow.interfaces.ICollaborationArea ca = ((com.ibm.ccd.workflow.interfaces.ICollaborationArea)((m_iopColArea == null) ? null : m_iopColArea.invoke(hmScriptVars)));
    com.ibm.ccd.element.interfaces.IUnique e = ((com.ibm.ccd.element.interfaces.IEntry)((m_iopEntry == null) ? null : m_iopEntry.invoke(hmScriptVars)));
    String sStepPath = ((String)((m_iopStepPath == null) ? null : m_iopStepPath.invoke(hmScriptVars)));
    String s = ((String)((m_iopUsername == null) ? null : m_iopUsername.invoke(hmScriptVars)));
    boolean bResult = false;
    // The path is resolved against the workflow of this particular area, so the same path text is
    // looked up in whichever workflow the area uses.
    com.ibm.ccd.workflow.interfaces.IStepAtPath sap = com.ibm.ccd.workflow.common.steps.StepAtPath.getByTextPath(ctx, ca.getWorkflow().getId(), sStepPath);
    if (null == sap) {
        return new Boolean(bResult);
    }

    // The event takes an array of entry ids; here it holds just the one entry.
    int[] entryIds = {e.getId()};

    com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent event = null;
    if (null == s) {
        event = new com.ibm.ccd.workflow.common.events.ReserveActiveLockEvent(ca, entryIds, "", sap);
    } else {
        // A username that matches no user gives false; it does not fall back to the event without
        // a user.
        common.gendb.GenSecScuUser user = common.gendb.GenSecScuUserTable.getByUsername(ctx, s);
        if (null == user) {
        return new Boolean(bResult);
    }

        int iUser = user.getUserId();

        event = new com.ibm.ccd.workflow.common.events.ReserveActiveLockEvent(ca, entryIds, "", sap, iUser);

    }
    common.fastcollections.FastIntObjectHashMap statuses = event.processSynchronouslyAndReturnStatusByEntryId(ctx);
    // Statuses are keyed by entry id.
    final common.enum_.gen.WorkEntryStateEnum status = (common.enum_.gen.WorkEntryStateEnum)statuses.get(new Integer(e.getId()));


    // Only RESERVE_SUCCESSFUL_ENUM counts as success; any other status, or no status recorded for
    // this entry, leaves the result false.
    if (status == common.enum_.gen.WorkEntryStateEnum.RESERVE_SUCCESSFUL_ENUM) {
        bResult = true;
    }


    oResult = new Boolean(bResult);

    return oResult;
    }

}
