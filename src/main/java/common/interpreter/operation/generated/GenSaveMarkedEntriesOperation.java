/*
 * Script operation that saves a range of entries from a work list through an entry processor,
 * which EntryProcessorEngine then runs. Only the work list is required; start, end, collaboration
 * area, step path and comment are optional operands, taken in that order. The kind of processor
 * comes either from the work list's class or from the area's container type. The processor
 * receives the area, step and comment only when both an area and a path are given. The result is
 * always null.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSaveMarkedEntriesOperation extends COperation {



    protected IOperation m_iopWorkList = null;

    protected IOperation m_iopStart = null;

    protected IOperation m_iopEnd = null;

    protected IOperation m_iopColArea = null;

    protected IOperation m_iopPath = null;

    protected IOperation m_iopComment = null;




    /**
     * Optional operands are positional, so giving a comment means giving all five earlier
     * operands, though any of them may still evaluate to null.
     */
    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopWorkList =((IOperation)iopList.get(0));
    if (iopList.size() > 1) {
        m_iopStart =((IOperation)iopList.get(1));
    }
    if (iopList.size() > 2) {
        m_iopEnd =((IOperation)iopList.get(2));
    }
    if (iopList.size() > 3) {
        m_iopColArea =((IOperation)iopList.get(3));
    }
    if (iopList.size() > 4) {
        m_iopPath =((IOperation)iopList.get(4));
    }
    if (iopList.size() > 5) {
        m_iopComment =((IOperation)iopList.get(5));
    }

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    common.context.AustinContext ctx = ((common.context.AustinContext)getVariable(hmScriptVars, common.enum_.gen.ScriptContextEnum.CTX_ENUM.db));
    com.ibm.ccd.element.interfaces.IWorkEntryList wl = ((com.ibm.ccd.element.interfaces.IWorkEntryList)((m_iopWorkList == null) ? null : m_iopWorkList.invoke(hmScriptVars)));
    Integer start = ((Integer)((m_iopStart == null) ? null : m_iopStart.invoke(hmScriptVars)));
    Integer end = ((Integer)((m_iopEnd == null) ? null : m_iopEnd.invoke(hmScriptVars)));
    com.ibm.ccd.workflow.interfaces.ICollaborationArea ca = ((com.ibm.ccd.workflow.interfaces.ICollaborationArea)((m_iopColArea == null) ? null : m_iopColArea.invoke(hmScriptVars)));
    String sPath = ((String)((m_iopPath == null) ? null : m_iopPath.invoke(hmScriptVars)));
    String sComment = ((String)((m_iopComment == null) ? null : m_iopComment.invoke(hmScriptVars)));

    // A missing start or end stands for the start or end of the work list.
    int s = (start == null) ? 0 : start.intValue();
    // s and e are passed on as computed; for a list of 10 entries with neither a start nor an end
    // operand they become 0 and 10.
    int e = (end == null) ? wl.size() : end.intValue();
    com.ibm.ccd.element.common.AbstractSaveEntryProcessor processor = null;
    // Without both a path and an area the processor runs with no workflow context; the kind of
    // work list picks it, either item or category.
    if ((null == sPath) || (null == ca)) {
        // Any list that is not an ItemWorkEntryList falls to the category processor.
        if (wl instanceof com.ibm.ccd.content.common.ItemWorkEntryList) {
            processor = new com.ibm.ccd.content.common.ItemSaveEntryProcessor(ctx, wl, s, e, common.enum_.gen.DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, null, null, null);
        } else {
            processor = new com.ibm.ccd.content.common.CategorySaveEntryProcessor(ctx, wl, s, e, common.enum_.gen.DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, null, null, null);
        }
    } else {
        // The step is built from the path and the area's workflow id, so the path is read within
        // that workflow.
        com.ibm.ccd.workflow.common.steps.StepAtPath stepAtPath = new com.ibm.ccd.workflow.common.steps.StepAtPath(ctx, sPath, ca.getWorkflow().getId());

        // With an area present, the area's container type decides instead of the list's class: a
        // catalog area gets the item processor, and any other area gets the category processor.
        if (ca.isContainerTypeCatalog()) {
        processor = new com.ibm.ccd.content.common.ItemSaveEntryProcessor(ctx, wl, s, e, common.enum_.gen.DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, ca, stepAtPath, sComment);
    } else {
        processor = new com.ibm.ccd.content.common.CategorySaveEntryProcessor(ctx, wl, s, e, common.enum_.gen.DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, ca, stepAtPath, sComment);
    }

    }
    // Every branch passes AGGREGATE_UPDATE_ENUM as the database action, so only the processor type
    // and the workflow arguments differ between branches.
    com.ibm.ccd.element.common.EntryProcessorEngine.run(processor);


    return oResult;
    }

}
