package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.FailureStep;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.common.steps.SuccessStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenWflWfeWorkflowEvent;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.Debug;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Category;

/**
 * This Event runs its own TIMEOUT script functions up the workflow hierarchy
 * and then moves the timed-out entries on to their next steps.
 *
 */
public class TimeoutEvent extends LeaveStepEvent
{
    /**
     * Timeout handling: runs TIMEOUT scripts from the timed-out step up to the deadline step, then
     * routes the entries through that step's TIMEOUT exit.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Stays at the default when no deadline step is set; process then sends every entry to the
     * workflow fixit step.
     */
    private int m_deadlineStepAtPathId = Checks.PATH_ID_DEFAULT_VALUE;

    public TimeoutEvent(AustinContext ctx, ICollaborationArea iCol, int[] entryIds, String comment, IStepAtPath iStepAtPath)
        throws AustinException
    {
        super(iCol, entryIds, comment, iStepAtPath, WorkflowStepExitValueEnum.TIMEOUT_ENUM.db);
        setEventType(ColAreaEventTypeEnum.TIMEOUT_ENUM);
    }

    /**
     * Set the deadline step.
     * @param iStepId
     */
    public void setDeadlineStepAtPathId(int iStepId) throws AustinException
    {
        m_deadlineStepAtPathId = iStepId;
    }

	/**
     * Get the deadline step.
     * @return step primary id
     */
    public int getDeadlineStepAtPathId() throws AustinException
    {
        return m_deadlineStepAtPathId;
    }

    /**
     * This routine executes TIMEOUT functions and AUTOMATIC STEP TIMEOUT NOTIFICATION EMAIL MESSAGES
     * for all the steps from the source to the ultimate timeout step.
     * @return the step at path of the deadline step, or null if no deadline step at path id is set
     */
    public IStepAtPath moveToSource( ICollaborationArea iCol, int deadlineStepAtPathId, IStepAtPath sourceStepAtPath) throws AustinException
    {
        // A null step or null area returns null, the same as having no deadline; process then
        // routes to fixit.
        if(null == sourceStepAtPath) return null;
        if(null == iCol) return null;
        boolean bDefDeadlineStepAtPathId = (Checks.PATH_ID_DEFAULT_VALUE == deadlineStepAtPathId);

        int[] iEntryIds = getEntryIds();

        IStepAtPath effectiveDeadlineStepAtPath = null;
        // Depth 0 when there is no deadline, so the walk below climbs to depth 1 and still runs
        // the ancestors' TIMEOUT.
        int iDeadlineSourceDepth = 0;
        if (! bDefDeadlineStepAtPathId)
        {
            effectiveDeadlineStepAtPath = StepAtPath.getById(getContext(), deadlineStepAtPathId);
            iDeadlineSourceDepth = effectiveDeadlineStepAtPath.pathDepth();
        }

        // The primary keys are only needed for the notification emails; the cast assumes every key
        // is a String.
        Object[] oPkDatum = AbstractEntrySet.getPrimaryKeysForIds(getContext(), iCol.getContainer(), iEntryIds).getValues();
        String[] sPkData = new String[oPkDatum.length];
        for (int ii = 0; ii < sPkData.length; ii++)
        {
            sPkData[ii] = (String) oPkDatum[ii];
        }

        // run TIMEOUT for the source step
        IWorkflowStep iSourceStep = sourceStepAtPath.getStep();

        if (null != iSourceStep)
        {
            // Script or mail errors are only logged, so one failing step cannot stop the timeout
            // from moving entries on.
            try {
                ((Category)logger).debug ("Running TIMEOUT() script function for step full path=" + sourceStepAtPath.getPathAsText());
                runScriptFunction(iSourceStep, "TIMEOUT", sourceStepAtPath.getPathAsText(), null);
                ((AbstractStep)iSourceStep).sendTimeoutEmailNotification
               (iSourceStep.getDeadlineNotifications(), iCol.getName(), sPkData, sourceStepAtPath.getPathAsText());
            }
            catch (Throwable t)
            {
                ((Category)logger).error ("*** WORKFLOW STEP SCRIPT EXCEPTION *** TIMEOUT() script execution exception=" + t + ", event=" + this);
            }
        }

        IStepAtPath iStepAtPath = sourceStepAtPath;
        int iDepth = sourceStepAtPath.pathDepth();
        IWorkflowStep iStep = iStepAtPath.getStep();

        // walk up the parents until the depth of the deadline step
        while ((iDepth > iDeadlineSourceDepth) && (iDepth >= 2))
        {
            iStepAtPath = iStepAtPath.getParent();
            iDepth = iStepAtPath.pathDepth();
            iStep = iStepAtPath.getStep();

                // This checks the source step, not iStep; a step with a null step object would
                // fail at the cast and only be logged.
                if (null != iSourceStep)
                {
                    try
                    {
                    ((Category)logger).debug ("Running TIMEOUT() script function for step full path=" + iStepAtPath.getPathAsText());
                        runScriptFunction(iStep, "TIMEOUT", iStepAtPath.getPathAsText(), null);
                        ((AbstractStep)iStep).sendTimeoutEmailNotification
                       (iStep.getDeadlineNotifications(), iCol.getName(), sPkData, iStepAtPath.getPathAsText());
                    }
                    catch (Throwable t)
                    {
                        ((Category)logger).error ("TIMEOUT() script execution exception=" + t + ", event=" + this);
                    }
                }
            }
        return effectiveDeadlineStepAtPath;
    }

    public void process(AustinContext ctx) throws AustinException
    {
        // initialize
        setContext(ctx);

		int[] entryIds = getEntryIds();

		// debug
		Debug.print(entryIds);

        ICollaborationArea iCol = getCollaborationArea();
        IStepAtPath sourceStepAtPath = getSourceStepAtPath();

        int deadlineStepId = getDeadlineStepAtPathId();
        // Every entry is forwarded; no filtering happens between here and the routing.
        int[] newEntryIds = entryIds;
        // if there are no entries left then stop
        if (newEntryIds == null){
			return;
        }
        else {
			setEntryIds(newEntryIds);
        }

		// run the TIMEOUT functions from the timed-out step up to the deadline step
        IStepAtPath effectiveSourceStepAtPath =
        	moveToSource(iCol, deadlineStepId, sourceStepAtPath);

        ((Category)logger).debug("Call moveToSource, iDeadlineSourceId=" + deadlineStepId
			+ ", timedOutStepAtPath=" + ((sourceStepAtPath == null)? "NULL" : sourceStepAtPath.getPathAsText())
			+ ", sourceStepAtPath=" + ((effectiveSourceStepAtPath == null)? "NULL" : effectiveSourceStepAtPath.getPathAsText()));

		// reuse of this variables just to reduce number of variables
		IStepAtPath[] stepsAtPath = null;
		IWorkflowStep nextStep = null;

		// a holder for whatever event we send to the workflow manager
		IWorkflowEvent nextEvent = null;

		if (null != effectiveSourceStepAtPath)
		{
			// an exitValue in the list may have an associated set of next steps.
			ArrayList exitValueList = new ArrayList();

			// TIMEOUT is the only exit value, so toEvent has exactly one bin and every entry goes
			// into toEvent[0].
			exitValueList.add(WorkflowStepExitValueEnum.TIMEOUT_ENUM.db);

			// go over the original list of entries and sort out what goes where.
			FastIntArrayList[] toEvent = new FastIntArrayList[exitValueList.size()];
			for (int ii = 0; ii < toEvent.length; ii++) {
				toEvent[ii] = new FastIntArrayList();
			}

			// Organize the event target entries by their exit value.
			for (int ii = 0; ii < newEntryIds.length; ii++) {
				// get entry
				int iEntry = entryIds[ii];
				// add it to the appropriate exit value list of entries
				toEvent[0].add(iEntry);
			}

			// log the event in the history
			ColAreaHistory.logColAreaEntryEvent(this);

			// all the data is organized... now go through the steps and send the appropriate next set of entries
			IWorkflowStep iStep = effectiveSourceStepAtPath.getStep();
			for (int ii = 0; ii < toEvent.length; ii++) {
				if (toEvent[ii].size() == 0) { // there are no members in this bin.
					continue;
				}
				String value = (String)exitValueList.get(ii);
				HashSet nextSteps = new HashSet();
				stepsAtPath = null;

				// FIXIT is not expected as an exit value here
				if (value.equals(WorkflowStepExitValueEnum.FIXIT_ENUM.db)) {
					throw new AustinException("Internal error - unexpected occurrence of FIXIT exit value");
				}

				// Next steps are taken from the deadline step, not from the step that timed out.
				nextSteps = (HashSet)iStep.getNextStepsForExitValue(value);
				stepsAtPath = new IStepAtPath[nextSteps.size()];
				boolean bFixItStep = false;
				boolean bFailureStep = false;
				boolean bSuccessStep = false;

				// a non-final step without next steps for TIMEOUT sends the entries to fixit
				if (value.equals(WorkflowStepExitValueEnum.TIMEOUT_ENUM.db)) {
					if (!iStep.isFinalStep()) {
						if (nextSteps.size() == 0) {
							// A non-final step with no TIMEOUT transition sends its entries to
							// fixit instead of leaving them stuck.
							bFixItStep = true;
						}
					}
				}

				int iWhichStepAtPath = 0;
				Map mSteps = iStep.getWorkflow().getSteps();
				for (Iterator iNext = nextSteps.iterator(); iNext.hasNext(); ) {
					String stepName = (String)iNext.next();
					// deal with fixit case
					if (stepName.equals(Workflow.DEFAULT_FIXIT_STEP_NAME)) {
						nextStep = iCol.getWorkflow().getFixitStep();
						stepsAtPath[iWhichStepAtPath] = StepAtPath.getWorkflowFixitStep(getContext(), iCol.getWorkflow());
					}
					else {
						// deal with all non-fixit cases
						nextStep = (IWorkflowStep)mSteps.get(stepName);
						// Next steps are resolved as siblings of the deadline step, so they stay
						// within the same parent path.
						IStepAtPath nextStepPath = effectiveSourceStepAtPath.getSibling(nextStep);
						stepsAtPath[iWhichStepAtPath] = nextStepPath;
					}
					if (nextStep instanceof SuccessStep) {
						bSuccessStep = true;
					}
					else if (nextStep instanceof FailureStep) {
						bFailureStep = true;
					}
					else if (nextStep instanceof FixitStep) {
						bFixItStep = true;
					}

					iWhichStepAtPath++;
				}

				// create the event
				try {
					int[] entriesForEvent = toEvent[ii].toNativeArray();

					// Precedence is fixit, then failure, then success, then the plain next steps;
					// one matching target overrides all of the others.
					if (bFixItStep)
					{
						IStepAtPath wfFixItStep = StepAtPath.getWorkflowFixitStep(getContext(), iCol.getWorkflow());
						// The timed-out step is kept as the source, while the deadline step is set
						// as the prior step below.
						nextEvent = new EnterStepsEvent(iCol, entriesForEvent, "", sourceStepAtPath,
							new IStepAtPath [] { wfFixItStep }, value);

						((Category)logger).debug("TimeoutEvent has Fixit next step, evt=" + nextEvent);
					}
					else if (bFailureStep)
					{
						// If a $FAILURE step is specified, then take it.
						IStepAtPath failureStep = effectiveSourceStepAtPath.getMyWorkflowFailureStep();

						nextEvent = new EnterStepsEvent(iCol, entriesForEvent, "", sourceStepAtPath,
							new IStepAtPath [] { failureStep }, value);
						((Category)logger).debug("TimeoutEvent has Failure next step, evt=" + nextEvent);
					}
					else if (bSuccessStep)
					{
						IStepAtPath successStep = effectiveSourceStepAtPath.getMyWorkflowSuccessStep();

						nextEvent = new EnterStepsEvent(iCol, entriesForEvent, "", sourceStepAtPath,
							new IStepAtPath [] { successStep }, value);
						((Category)logger).debug("TimeoutEvent has Success next step, evt=" + nextEvent);
					}
					else
					{
						nextEvent = new EnterStepsEvent(iCol, entriesForEvent, "", sourceStepAtPath,
							stepsAtPath, value);
						((Category)logger).debug("TimeoutEvent leaving source step of effective deadline, evt=" + nextEvent);
					}

					// set the effective source step at path as the prior step
					if (nextEvent instanceof EnterStepsEvent)
					{
						((EnterStepsEvent)nextEvent).setPriorStepAtPath(effectiveSourceStepAtPath);
					}
				}
				catch (Throwable t) {
					((Category)logger).error("event=" + nextEvent);
					for (Iterator myI = nextSteps.iterator(); myI.hasNext(); ) {
						Object obj = myI.next();
						((Category)logger).error("Object = " + obj.getClass().getName());
					}
					logger.error("Exception in TimeoutEvent event handler=", t);
					// Any failure while building the event aborts the whole timeout, so no entries
					// are posted or removed.
					throw new AustinException(t);
				}
			}
		}
		else {
			// refresh new batch that has not yet moved on
			setEntryIds(newEntryIds);

			// log the event in the history
			ColAreaHistory.logColAreaEntryEvent(this);

			// Without an effective deadline step, all entries go to the workflow fixit step with
			// the FIXIT exit value.
			IStepAtPath wfFixItStepAtPath = StepAtPath.getWorkflowFixitStep(getContext(), iCol.getWorkflow());

			nextEvent = new EnterStepsEvent(iCol, newEntryIds,
										m_ctx.getMessage(ResourceList.WORKFLOW_INFO_TIMEOUTEVENT_COLLABORATION_TIMEOUT).toString(),
										sourceStepAtPath, new IStepAtPath [] { wfFixItStepAtPath }, WorkflowStepExitValueEnum.FIXIT_ENUM.db);
		}

		// send the event
		getContext().getWorkflowMgr().postEvent(nextEvent);

		// remove the entries we've sent along
		deleteEntryIdsFromCae();
	}

	/**
	* Adds the deadline step at path id to the persisted event.
	*/
    public Object[] createGenDbObjectsForPersistence(AustinContext ctx)
    {
        Object[] genDbArray = super.createGenDbObjectsForPersistence(ctx);

		// this was set via setDeadlineStepAtPathId()
		((GenWflWfeWorkflowEvent)genDbArray[0]).setDeadlineStepAtPathId(getDeadlineStepAtPathId());

        return genDbArray;
    }
}
