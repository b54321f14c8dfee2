/*
 * Handles the workflow event raised when entries leave a nested-workflow step, either to enter the
 * nested workflow for the first time or to go on after it has finished. process first lets the
 * source step filter the entries. It then picks one exit value from the kind of the prior step and
 * groups the entries under it. It writes a history record and posts one EnterStepsEvent per
 * non-empty group to the workflow manager. The constructor fixes the event type and a DONE exit
 * value, and tweakAttributesForLogging supplies the fields used for history text.
 */
package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.steps.FailureStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.common.steps.SuccessStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntObjectHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class BeginNestedWorkflowEvent extends LeaveStepEvent
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The exit value passed to the superclass is always DONE; the exit value that actually routes
     * the entries is worked out again in process.
     */
    public BeginNestedWorkflowEvent(ICollaborationArea ca, int[] entryIds, String comment, IStepAtPath sourceStepAtPath)
        throws AustinException
    {
        super(ca, entryIds, comment, sourceStepAtPath, WorkflowStepExitValueEnum.DONE_ENUM.db);
        setEventType(ColAreaEventTypeEnum.BEGINNESTEDWORKFLOW_ENUM);
    }

    /**
     * Fails if the inherited checks fail or if there is no source step path, because process uses
     * that path at once.
     */
    public boolean validateParams()
    {
        boolean params_validate = super.validateParams();
        boolean no_error_occurred = params_validate;

        // must have a non-null sourceStep
        if (getSourceStepAtPath() == null)
            no_error_occurred = false;

        return no_error_occurred;
    }

    // groups the entries by exit value and posts an EnterStepsEvent for each group
    public void process(AustinContext ctx)
        throws AustinException
    {
        // The context must be set first because getContext() is used later to post events and to
        // find the fixit step.
        setContext(ctx);

        IStepAtPath sourceStepAtPath = getSourceStepAtPath();
        IWorkflowStep sourceStep = sourceStepAtPath.getStep();
        int[] entryIds = getEntryIds();

        ICollaborationArea ca = getCollaborationArea();
        // The source step may drop entries. A null result means nothing is to move, so no history
        // is logged and no event is posted.
        int[] filteredEntryIds = sourceStep.getEntrySetForMoveOut(this, entryIds, sourceStepAtPath, new FastIntObjectHashMap());
        if (filteredEntryIds == null)
            return;

        IStepAtPath priorStepAtPath = getPriorStepAtPath();
        // SUCCESS is the default. It is replaced only when the source is a nested-workflow step
        // and the prior step sits deeper in the path, meaning the entries are returning from the
        // nested workflow. In that case a SuccessStep maps to SUCCESS, a FailureStep to FAILURE
        // and any other step to TIMEOUT.
        String daisyExitValue = WorkflowStepExitValueEnum.SUCCESS_ENUM.db;
        if (sourceStep instanceof NestedWorkflowStep && (priorStepAtPath.pathDepth() > sourceStepAtPath.pathDepth()))
        {
            IWorkflowStep priorStep = priorStepAtPath.getStep();
            if (priorStep instanceof SuccessStep)
            {
                daisyExitValue = WorkflowStepExitValueEnum.SUCCESS_ENUM.db;
            }
            else if (priorStep instanceof FailureStep)
            {
                daisyExitValue = WorkflowStepExitValueEnum.FAILURE_ENUM.db;
            }
            else
            {
                daisyExitValue = WorkflowStepExitValueEnum.TIMEOUT_ENUM.db;
            }
        }
        // Copies the step's exit values and appends FIXIT, so a FIXIT group has its own bucket.
        // The order of this list fixes the bucket indexes used below.
        ArrayList sourceExitValuesNes = new ArrayList(sourceStep.getExitValues());
        String fixitScriptValue = WorkflowStepExitValueEnum.FIXIT_ENUM.db;
        sourceExitValuesNes.add(fixitScriptValue);

        int exitValIndex = -1;

        // need an array not a set - need to go after it based on natural order!
        String[] sortedExitVals = (String[]) sourceExitValuesNes.toArray(new String[0]);

        // Picks a fallback exit value for when the chosen one is not among the step's values: the
        // first value in sorted order that is neither TIMEOUT nor FIXIT. The loop stops at the
        // last element, so if every value is TIMEOUT or FIXIT, the last sorted value is used.
        // Example: if the sorted order were TIMEOUT, FIXIT, X, then ix reaches 2 and X becomes the
        // fallback.
        Arrays.sort(sortedExitVals);
        // make sure we don't use default transitions for weird options like timeout
        int ix = 0;
        String badVal = sortedExitVals[ix];
        while ((badVal.equals(WorkflowStepExitValueEnum.TIMEOUT_ENUM.db) || badVal.equals(WorkflowStepExitValueEnum.FIXIT_ENUM.db)) && ix < sourceExitValuesNes.size() - 1)
            badVal = sortedExitVals[++ix];
        // The fallback is looked up again in the unsorted list because the buckets are indexed by
        // that list's order, not by the sorted array.
        int indexOfBadVal = sourceExitValuesNes.indexOf(badVal);
        // One bucket per exit value, FIXIT included. All start empty, so buckets no entry reaches
        // are skipped when events are posted.
        FastIntArrayList[] allEntryIds = new FastIntArrayList[sourceExitValuesNes.size()];
        for (int i = 0; i < allEntryIds.length; i++)
            allEntryIds[i] = new FastIntArrayList();

        // daisyExitValue is the same for every entry, so all filtered entries land in one bucket.
        // That bucket is the index of that value if the step lists it, otherwise the fallback
        // index.
        for (int i = 0; i < filteredEntryIds.length; i++)
        {
            // Entries are taken from the filtered array returned by the source step.
            int entryId = filteredEntryIds[i];
            int myExitValIndex = 0;
            if (daisyExitValue != null && -1 < sourceExitValuesNes.indexOf(daisyExitValue))
                myExitValIndex = sourceExitValuesNes.indexOf(daisyExitValue);
            else
                myExitValIndex = indexOfBadVal;
            allEntryIds[myExitValIndex].add(entryId);
        }

        // History is written once for the whole event, before any follow-up event is posted.
        ColAreaHistory.logColAreaEntryEvent(this);

        for (int i = 0; i < allEntryIds.length; i++)
        {
            if (allEntryIds[i].size() != 0)
            {
                String exitValForEvt = (String) sourceExitValuesNes.get(i);
                HashSet nextStepNames = new HashSet();
                IStepAtPath[] targetSteps = null;
                // Non-FIXIT groups are routed through the step's transition table; the FIXIT group
                // goes to the workflow's single fixit step.
                if (!exitValForEvt.equals(fixitScriptValue))
                {
                    // normal case - the exitval points to a transition table
                    nextStepNames = (HashSet) sourceStep.getNextStepsForExitValue(exitValForEvt);
                    targetSteps = new IStepAtPath[nextStepNames.size()];
                }
                else
                {
                    nextStepNames.add(Workflow.DEFAULT_FIXIT_STEP_NAME);
                    targetSteps = new IStepAtPath[1];
                }

                Map workflowSteps = sourceStep.getWorkflow().getSteps();
                int whichStep = 0;
                // Each ordinary target is found by name in the workflow and turned into a sibling
                // of the source path, which keeps it at the same nesting level. targetSteps is
                // filled in the set's iteration order.
                for (Iterator itr = nextStepNames.iterator(); itr.hasNext();)
                {
                    String stepName = (String) itr.next();
                    IWorkflowStep step = null;
                    if (!stepName.equals(Workflow.DEFAULT_FIXIT_STEP_NAME))
                    {
                        step = (IWorkflowStep) workflowSteps.get(stepName);
                        IStepAtPath tgtStepAtPath = sourceStepAtPath.getSibling(step);
                        targetSteps[whichStep++] = tgtStepAtPath;
                    }
                    else
                    {
                        ca.getWorkflow().getFixitStep();
                        targetSteps[whichStep++] = StepAtPath.getWorkflowFixitStep(getContext(), ca.getWorkflow());
                    }
                }
                EnterStepsEvent enterStepsEvt = null;

                try
                {
                    int[] thisExitEntryIds = allEntryIds[i].toNativeArray();

                    // Equal depths mean the entries are only now entering the nested workflow, so
                    // the only target is its initial step and the computed transitions are not
                    // used. A deeper prior step means the entries are leaving the nested workflow,
                    // so they go to the transition targets.
                    if (sourceStep instanceof NestedWorkflowStep)
                    {
                        if (priorStepAtPath.pathDepth() == sourceStepAtPath.pathDepth())
                        {
                            IStepAtPath pathToNestedInitial = sourceStepAtPath.getNestedWorkflowInitialStep();
                            enterStepsEvt = new EnterStepsEvent(ca, thisExitEntryIds, "", sourceStepAtPath, new IStepAtPath[] { pathToNestedInitial }, exitValForEvt);
                            logger.debug("BeginNestedWorkflowEvent priorStepAtPath.pathDepth() == sourceStepAtPath.pathDepth(), generates event=" + enterStepsEvt);
                        }
                        else
                        {
                            enterStepsEvt = new EnterStepsEvent(ca, thisExitEntryIds, "", sourceStepAtPath, targetSteps, exitValForEvt);
                            logger.debug("BeginNestedWorkflowEvent priorStepAtPath.pathDepth() > sourceStepAtPath.pathDepth(), generates event=" + enterStepsEvt);
                        }
                    }

                    getContext().getWorkflowMgr().postEvent(enterStepsEvt);
                }
                catch (Throwable t)
                {
                    // A failure while building or posting the event is logged together with the
                    // event and the class of each next-step name. It is then rethrown as an
                    // AustinException, which stops any remaining groups.
                    logger.error("event=" + enterStepsEvt);
                    for (Iterator itr = nextStepNames.iterator(); itr.hasNext();)
                    {
                        Object o = itr.next();
                        logger.error("Object = " + o.getClass().getName());
                    }
                    logger.error("Exception in BeginNestedWorkflowEvent event handler=", t);
                    throw new AustinException(t);
                }
            }
        }
    }

    /**
     * Fills the history attribute map instead of returning text: the entry id goes under
     * EXIT_VALUE and a non-empty comment under COMMENT, each as a one-element list, and the method
     * returns null. A missing source step path raises an exception.
     */
    public String tweakAttributesForLogging(HashMap htWhichNeedIdToDescrConversion, String colAreaEntryId)
        throws AustinException
    {
        ArrayList list = new ArrayList();
        IStepAtPath sourceStepAtPath = getSourceStepAtPath();
        if (sourceStepAtPath == null)
            throw new AustinException("null sourceStepAtPath");
        String text = sourceStepAtPath.getPathAsText();
        list.add(colAreaEntryId);
        htWhichNeedIdToDescrConversion.put("EXIT_VALUE", list);

        if (getComment().length() > 0)
        {
            ArrayList listComment = new ArrayList();
            listComment.add(getComment());
            htWhichNeedIdToDescrConversion.put("COMMENT", listComment);
        }

        return null;
    }
}
