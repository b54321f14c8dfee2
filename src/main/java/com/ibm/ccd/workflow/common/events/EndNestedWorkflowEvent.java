package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * EndNestedWorkflowEvent is the Event object fed to the Workflow manager
 * to end a nested workflow.
 */
public class EndNestedWorkflowEvent extends EnterStepsEvent
{
	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    /**
     * Event constructor.
     * @param collaborationArea Collaboration area against which this event is taking place.
     * @param entryIds Entry ids of entries for which this event is applicable.
     * @param comment Optional comment.
     * @param sourceStepAtPath The step leaving steps which instigated this event.
     * @param destinationStepsAtPaths The destination step to which entries are transitioning.
     */
    public EndNestedWorkflowEvent(ICollaborationArea collaborationArea, int[] entryIds, String comment, 
    								IStepAtPath sourceStepAtPath, IStepAtPath[] destinationStepsAtPaths)
    {
        // An end of a nested workflow always leaves with the DONE exit value, whatever the caller
        // passes.
        super(collaborationArea, entryIds, comment, sourceStepAtPath, destinationStepsAtPaths, 
                WorkflowStepExitValueEnum.DONE_ENUM.db);
        setEventType(ColAreaEventTypeEnum.ENDNESTEDWORKFLOW_ENUM);
    }

    /**
     * Process event.
     * @param context Austin context
     */
    public void process(AustinContext context)
    {
        // The context must be set before the getters below, which may depend on it.
        setContext(context);
        
        int iCmpId = context.getCompanyId();
        ICollaborationArea cae = getCollaborationArea();
        IContainer container = cae.getContainer();
        int iCaId = cae.getId();
        int[] entryIds = getEntryIds();
        IStepAtPath sourceStepAtPath = getSourceStepAtPath();
        
        // With no source step this falls back to the default path id. The id is then only used
        // when a source exists, so no row is deleted for it.
        int sourcePathId = null != sourceStepAtPath ? sourceStepAtPath.getId() : Checks.PATH_ID_DEFAULT_VALUE;
         
        IStepAtPath[] destStepsAtPaths = getDestinationStepsAtPaths();
        // This fails before any lock is taken or any row is touched.
        if (null == destStepsAtPaths) 
            throw new AustinException("destinationStepsAtPaths unexpectedly null");       
        
        try
        {
            // for all destination steps
            for (int istep=0; istep < destStepsAtPaths.length; ++istep)
            {
                // Marks the first destination so the source row of each entry is deleted once, not
                // once per destination.
                boolean bFirstStep = 0 == istep;
                
                IStepAtPath destStepAtPath = destStepsAtPaths[istep];
                IWorkflowStep destStep = destStepAtPath.getStep();
                // The deadline is worked out once per destination, outside the per-entry locks,
                // and shared by every new row on that path.
                WorkflowDeadline.StepAtPathIdAndDate stepAtPathIdAndDate = WorkflowDeadline.effectiveDeadline(context, cae, destStepAtPath);
                
                // create and log EndNestedWorkflowEvent
                EndNestedWorkflowEvent evt;
                // With one or two destinations, each destination gets its own single-destination
                // copy for the history. With three or more, this event is logged unchanged once
                // per destination, so three destinations give three identical entries.
                if (2 < destStepsAtPaths.length)
                    evt = this; // with more than two destinations we log us unchanged
                else // generate an exploded event with just one source->dest for logging
                {
                    // The copy carries an empty comment, so the caller's comment is not repeated
                    // in each exploded entry.
                    evt = new EndNestedWorkflowEvent(cae, entryIds, "", 
                                    sourceStepAtPath, new IStepAtPath[]{destStepAtPath}); 
                    logger.debug("EndNestedWorkflowEvent generates exploded event for logging = " + evt);
                }      
                ColAreaHistory.logColAreaEntryEvent(evt);
                
                for (int i=0; i<entryIds.length; ++i)
                {
                    int iEntryId = entryIds[i];
                    // Each entry is locked on its own and released in the finally block, even when
                    // the lookup or insert fails.
                    context.getLockMgr().acquireMasterLock(container.getLockEntityType(), iEntryId, true);
                    GenWflCaeCollAreaEntry caEntryDb = null;
                    try
                    {
                        caEntryDb = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(
                        		context, iCmpId, iCaId, destStepAtPath.getPathDb().getId(), iEntryId);
                        
                        // An existing row for this area, entry and path is reused as it is. Its
                        // availability flag is not changed here.
                        if (caEntryDb != null) // row already in the db for this CA, entry, and path
                            caEntryDb.getData();
                        else
                        {
                        	String sInitialCaeRowData = CollaborationArea.caeRowInitialData(destStep);
        	                // New rows start with availability 'N'. They are only made available
        	                // in the second pass below, after any leave event has been prepared.
        	                caEntryDb = new GenWflCaeCollAreaEntry(iCmpId, iCaId, iEntryId, 
        	                				destStepAtPath.getPathDb().getId(),
        	                				null != stepAtPathIdAndDate ? stepAtPathIdAndDate.getId() : Checks.PATH_ID_DEFAULT_VALUE,
        	                				null != stepAtPathIdAndDate ? stepAtPathIdAndDate.getDate() : null,
        	                				sInitialCaeRowData, 
        	                				'N', -1);
                        	GenWflCaeCollAreaEntryTable.insert(context, caEntryDb);
                        }
                        
                        // The source row is removed only while handling the first destination. A
                        // null source leaves the source path untouched.
                        if (null != sourceStepAtPath && bFirstStep)
                        {
                            // remove the entry from CAE for the source end nested workflow step
                            GenWflCaeCollAreaEntryTable.delByCaStepPathIdEntryId(
                            		context, iCmpId, cae.getId(), sourcePathId, iEntryId);
                        }
                    }
                    catch (AustinException ae)
                    {
                        // An AustinException is rethrown as is, so it is not wrapped twice inside
                        // this loop.
                        throw ae;
                    }
                    catch (Exception e)
                    {
                        throw new AustinException(e);
                    }
                    finally
                    {
                        context.getLockMgr().releaseMasterLockForThread(container.getLockEntityType(), iEntryId);
                    }
                }
                
                // The leave event is built now but posted only after the rows below are marked
                // available. The leave then sees the updated data.
                AbstractWorkflowEvent leaveStepEvt = null;
                
                // a nested workflow step as destination is left right away
                if (destStep instanceof NestedWorkflowStep)    
                {
                    leaveStepEvt = new LeaveStepEvent(cae, entryIds, "", destStepAtPath, WorkflowStepExitValueEnum.DONE_ENUM.db);
                    leaveStepEvt.setPriorStepAtPath(sourceStepAtPath);
                    logger.debug("EndNestedWorkflowEvent for NestedWorkflowStep, leave evt= " + leaveStepEvt);
                    
                }
                else if (destStep instanceof FixitStep)
                {
                    // A fixit step is accepted only at the top level, path depth 1. A deeper one
                    // aborts the whole event.
                    if (1 < destStepAtPath.pathDepth()) 
                        throw new AustinException("Unexpected (destStep instanceof FixitStep) && (1 < destStepAtPath.pathDepth()), destStep=" 
                                                    + destStepAtPath.getIdPath());
                }
                // now make the destination step rows available
                for (int i=0; i<entryIds.length; ++i)
                {
                    int iEntryId = entryIds[i];
                    context.getLockMgr().acquireMasterLock(container.getLockEntityType(), iEntryId, true);
                    GenWflCaeCollAreaEntry caEntryDb = null;
                    try
                    {
                        // This lookup uses destStepAtPath.getId(). If no row is found for that id,
                        // the event fails for this entry.
                        caEntryDb = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(context, iCmpId, iCaId, destStepAtPath.getId(), iEntryId);
                        if (null == caEntryDb)
                            throw new AustinException("EndNestedWorkflowEvent" + " got null caeEntry for path=" + destStepAtPath.getIdPath() + " (id=" + destStepAtPath.getId() + ")" + ", entryId=" + iEntryId);
                        // and finally make the row for the step available
                        caEntryDb.setAvailable('Y');
                        // Availability is flipped to 'Y' under the same per-entry lock used for
                        // the insert.
                        GenWflCaeCollAreaEntryTable.updateAvailability(context, caEntryDb);
                    }
                    catch (AustinException ae)
                    {
                        throw ae;
                    }
                    catch (Exception e)
                    {
                        throw new AustinException(e);
                    }
                    finally
                    {
                        context.getLockMgr().releaseMasterLockForThread(container.getLockEntityType(), iEntryId);
                    }
                }
                
                // handle leaving the previous step, i.e AFTER data updated
                if (null != leaveStepEvt)
                    context.getWorkflowMgr().postEvent(leaveStepEvt);                
            }
        }
        catch (Throwable t)
        {
            // Every failure, including an AustinException, is logged once here and wrapped again
            // before it reaches the caller.
            logger.error("Exception in EndNestedWorkflowEvent handler=", t);
            throw new AustinException(t);
        }
    }
    
	/**
	 * Tweak the attributes for event logging.
	 * The first destination step path is returned 
	 * to facilitate properly logging this as an "entry into step" event.
	 * @param hmAttributesForLogging Hash map that can be adjusted.
	 * @return the destination step path for logging purposes.
     * @throws AustinException
	 */
	public String tweakAttributesForLogging(HashMap hmAttributesForLogging) 
		throws AustinException
	{
	    // Builds the extra history attributes. The prior step and the comment are added only when
	    // there is a source step.
	    IStepAtPath sourceStepAtPath = getSourceStepAtPath();
	    IStepAtPath[] destStepsAtPaths = getDestinationStepsAtPaths();

	    if (null == destStepsAtPaths)
			throw new AustinException("destinationStepsAtPaths unexpectedly null");		
			
		if (null != sourceStepAtPath) 
		{
			ArrayList listPriorStepPath = new ArrayList();	
			listPriorStepPath.add(sourceStepAtPath.getPathAsText());
			hmAttributesForLogging.put("PRIOR_STEP", listPriorStepPath);
			// Assumes the comment is not null whenever a source step is present.
			if (this.getComment().length() > 0)
		    {	
		        ArrayList listComment = new ArrayList();
				listComment.add(this.getComment());
				hmAttributesForLogging.put("COMMENT", listComment);
		    }	
		}
		
		// Logs the event under the first destination. An empty destination array fails here with
		// an index error.
		return destStepsAtPaths[0].getPathAsText();
	}
}
