package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.WorkflowDeadline;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.common.steps.AutomatedStep;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.common.steps.MergeStep;
import com.ibm.ccd.workflow.common.steps.NestedWorkflowStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Query;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.gendb.GenWflWfeWorkflowEvent;
import common.util.Checks;
import common.util.DelimitedStringTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * EnterStepsEvent is the Event object fed to the Workflow manager
 * to enter a step.
 */
public class EnterStepsEvent extends AbstractWorkflowEvent
{
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * Event constructor. Requires locks for process.
     * @param collaborationArea Collaboration area against which this event is taking place.
     * @param entryIds Entry ids of entries for which this event is applicable.
     * @param comment Optional comment.
     * @param sourceStepAtPath The step leaving steps which instigated this event (info only).
     * @param destinationStepsAtPaths Collection of destination steps to which entry is transitioning.
     * @param exitValue The exit value.
     */
    public EnterStepsEvent(ICollaborationArea collaborationArea, int[] entryIds, String comment, 
    										IStepAtPath sourceStepAtPath, IStepAtPath[] destinationStepsAtPaths,
    										String exitValue)
	{
    	// The short constructor always asks for locks to be held while the event is processed.
    	this(collaborationArea, entryIds, comment, sourceStepAtPath, destinationStepsAtPaths, true, exitValue);
	}

    /**
     * Event constructor with control over whether locks should be acquired for process.
     * @param collaborationArea Collaboration area against which this event is taking place.
     * @param entryIds Entry ids of entries for which this event is applicable.
     * @param comment Optional comment.
     * @param sourceStepAtPath The step leaving steps which instigated this event (info only).
     * @param destinationStepsAtPaths Collection of destination steps to which entry is transitioning.
     * @param bAcquireLock Whether this event should hold locks while it is processed.
     * @param exitValue The exit value
     */
    public EnterStepsEvent(ICollaborationArea collaborationArea, int[] entryIds, String comment, 
    										IStepAtPath sourceStepAtPath, IStepAtPath[] destinationStepsAtPaths,
                                            boolean bAcquireLock, String exitValue)
    {
        super(collaborationArea, entryIds, comment, sourceStepAtPath, destinationStepsAtPaths);
        setEventType(ColAreaEventTypeEnum.ENTERSTEPS_ENUM);
        // The lock flag and exit value are fixed at construction and read during processing.
        m_bAcquireLock = bAcquireLock;
        m_exitValue = exitValue;
    }

    private String m_exitValue = null;
    public String getExitValue() { return m_exitValue; }
    
    public void process(AustinContext context)
		throws AustinException
    {
    	String szFuncName = "EnterStepsEvent::process()";
        context.getPerfLog().beginIteration(szFuncName);
        // The context is stored first because processDestinationStep and the helpers read it back
        // through getContext().
        setContext(context);

        try
        {
            int[] entryIds = getEntryIds();
            ICollaborationArea collaborationArea = getCollaborationArea();
            IStepAtPath[] destStepsAtPaths = getDestinationStepsAtPaths();
            
            if (null == destStepsAtPaths) 
                throw new AustinException("destinationStepsAtPaths unexpectedly null");
            
            // Primary keys are fetched once for all entries and reused for the email of every
            // destination.
            FastIntObjectHashMap hmEntryIdsToPrimaryKeys = AbstractEntrySet.
            		getPrimaryKeysForIds(context, collaborationArea.getContainer(), entryIds);
            	
            // process each destination step
            for (int igdp=0; igdp < destStepsAtPaths.length; ++igdp)
                processDestinationStep(destStepsAtPaths[igdp], hmEntryIdsToPrimaryKeys);
        }
        catch (Throwable t)
        {
            logger.error("Exception in EnterStepsEvent event handler=", t);
            // Any failure in any destination stops the rest. Destinations already handled keep
            // their inserted rows.
            throw new AustinException(t);
        }
        finally
        {
       		context.getPerfLog().endIteration(szFuncName);
        }
    }

    /**
     * For one destination this runs a fixed order: insert the rows, run the IN script, send the
     * email, post any follow-up event, then write the history. Later steps rely on the rows
     * existing.
     */
    private void processDestinationStep(IStepAtPath destStepAtPath, FastIntObjectHashMap hmEntryIdsToPrimaryKeys) 
    	throws AustinException
    {
        AustinContext context = getContext();
        ICollaborationArea collaborationArea = getCollaborationArea();
        IWorkflowStep destStep = destStepAtPath.getStep();
        
        // insert destination step into CAE
        insertIntoCae(destStepAtPath);

        // Map each entry to its exit value for the script, and collect the
        // primary keys for the email notification
        int[] entryIds = getEntryIds();
        // Every entry gets the same exit value, the one this event was built with.
        FastIntObjectHashMap hmEntryIdsToExitValues = new FastIntObjectHashMap();
        String[] primaryKeys = new String[entryIds.length];
        for (int i = 0; i < entryIds.length; i++)
        {
        	hmEntryIdsToExitValues.put(entryIds[i], getExitValue());
        	primaryKeys[i] = (String) hmEntryIdsToPrimaryKeys.get(entryIds[i]);
        }
      
        // Script for step entered
        if (null != destStepAtPath.getStep().getScriptPath())
        {
            // A failing IN script is only logged. The entry still enters the step, gets notified
            // and is logged.
            try
            {
                logger.debug("Running IN() script function for step full path=" + destStepAtPath.getPathAsText());
                runScriptFunction(destStepAtPath.getStep(), "IN", destStepAtPath.getPathAsText(),
                		hmEntryIdsToExitValues);
            }
            catch (Throwable t)
            {
            	logger.error("IN() script execution exception="+ t + ", event=" + this);
            }
        }
        ((AbstractStep)destStep).sendEmailNotification(
        		destStep.getEntryNotifications(), "into", collaborationArea.getName(), 
        		primaryKeys, destStepAtPath.getPathAsText());
        
        // generate any new workflow event for entry entering the step
        IWorkflowEvent newEvent = handleStepEntrance(this, destStepAtPath);
        // The follow-up event is posted before this event's history entry is written.
        if (null != newEvent)
        	context.getWorkflowMgr().postEvent(newEvent);
        
        // And finally log the event in the history table
        HashMap hmAttributesForLogging = getAttributesForLogging();
        // this will tweak the attributes to reflect the current event state
        tweakAttributesForLogging(hmAttributesForLogging);

        // The history entry is written per destination, under that destination's path text.
        ColAreaHistory.logColAreaEntryEvent(
        	this, destStepAtPath.getPathAsText(), hmAttributesForLogging);   
    }
    
    /**
     * Insert entry(ies) into the CAE for the given step at path.
     * Entry ids are taken from the overall event.
     * @param destStepAtPath Step at path.
     */
    private void insertIntoCae(IStepAtPath destStepAtPath)
    {
        // Adds one available row per entry on the step's path. Entries already on that path are
        // skipped, so calling it twice does not duplicate rows.
        IWorkflowStep destStep = destStepAtPath.getStep();       	
        
        // nested workflow steps are not listed in the CAE 
        if (destStep instanceof NestedWorkflowStep)
        {
            // A nested workflow step gets no row. Its entries appear under the nested initial
            // step, which the follow-up event enters.
            return;
        }
        AustinContext context = getContext();
        ICollaborationArea collaborationArea = getCollaborationArea();

       	WorkflowDeadline.StepAtPathIdAndDate stepAtPathIdAndDate = WorkflowDeadline.effectiveDeadline(context, collaborationArea, destStepAtPath);
        int iCaeStepPathId = destStepAtPath.getPathDb().getId();
        // With no effective deadline, the row stores the default path id and a null date.
        int iCaeStepPathDateId = null != stepAtPathIdAndDate ? stepAtPathIdAndDate.getId() : Checks.PATH_ID_DEFAULT_VALUE;
        Date caeStepPathDate = null != stepAtPathIdAndDate ? stepAtPathIdAndDate.getDate() : null;

        String sInitialCaeRowData = CollaborationArea.caeRowInitialData(destStep);

        int iCmpId = context.getCompanyId();
        int iCaId = collaborationArea.getId();
        int[] entryIds = getEntryIds();
               
        //check if any entry exists in the step already
        String q = "\nSELECT CAE_ENTRY_ID FROM TWFL_CAE_COLL_AREA_ENTRY \n" +
        	   " WHERE CAE_CMP_ID = " + (iCmpId) + "\n" +
        	   "   AND CAE_CA_ID = " + iCaId + "\n" +
        	   "   AND CAE_STEP_PATH_ID = " + iCaeStepPathId + "\n" +
			   "   AND " + DelimitedStringTools.fixInStatementMaxExpression(" CAE_ENTRY_ID IN ", entryIds, false);
        // The entry ids are inlined into an IN clause by fixInStatementMaxExpression. All other
        // values are ints from the context and area.
        IQuery query = new Query(context, q, null);
        query.setErrMsg("Failed to get entryIds which already exists in the step.");
        
        // With no entries already present, entryIds stays the event's own array.
        int[] existingEntryIds = (int[])query.execute(Int1DProcessor.inst());
        if (null != existingEntryIds && 0 < existingEntryIds.length)
        {
        	//remove existing entry ids from the list of entryIds
        	FastIntArrayList aiList = new FastIntArrayList(entryIds);
        	for(int i = 0; i < existingEntryIds.length; ++i)
        	{
        		// indexOf removes only the first match. If entryIds holds 7 twice and 7 already
        		// exists, one 7 is still inserted.
        		int pos = aiList.indexOf(existingEntryIds[i]);
        		if (0 <= pos) 
        			aiList.remove(pos);
        	}
        	// Only this local copy shrinks. getEntryIds() still returns all ids for scripts, email
        	// and follow-up events.
        	entryIds = aiList.toNativeArray();
        		
        }
        	
        // localize inserts into CAE into a batch
        context.getDBContext().useBatch();
        // The inserts are grouped into one batch and committed together after the loop.
        for (int i=0; i<entryIds.length; ++i)
        {
            int iEntryId = entryIds[i];
            
            // Rows are created available ('Y') straight away, unlike the two-pass flow used when a
            // nested workflow ends.
            GenWflCaeCollAreaEntry caeToInsert = 
            	new GenWflCaeCollAreaEntry(iCmpId, iCaId, iEntryId, 
            			   iCaeStepPathId, iCaeStepPathDateId, caeStepPathDate, 
                           sInitialCaeRowData, 'Y', -1);
     
            // rows already in the step were filtered out above
			GenWflCaeCollAreaEntryTable.insert(context, caeToInsert);
        }
        // commit batch, and reset batch flag
        context.getDBContext().commitBatch();
    }

    /**
     * Handles stuff related to entries entering a particular step.
     * If an automated step, generates a LeaveStepEvent for entries entering the step.
     * If a nested workflow step, generates an EnterSteps event for the initial step.
     * If a top-level fixit step, makes the entry ids unique.
     * If a merge step, increments the merge count in the CAE data.
     * @param evt Current event.
     * @param destStepAtPath Step at path to which we're going.
     * @return New event if one created and needing posting, else null.
     */
    public IWorkflowEvent handleStepEntrance(EnterStepsEvent evt, IStepAtPath destStepAtPath) 
    throws AustinException
    {
        // Decides the step-type-specific follow-up. The event passed as evt is not read;
        // everything comes from this event.
        AustinContext context = getContext();
        int iCmpId = context.getCompanyId();
        ICollaborationArea collaborationArea = getCollaborationArea();
        int iCaId = collaborationArea.getId();
        int[] entryIds = getEntryIds();        
        IStepAtPath sourceStepAtPath = getSourceStepAtPath();
        int sourceStepPathId = null != sourceStepAtPath ? sourceStepAtPath.getId() : Checks.PATH_ID_DEFAULT_VALUE;
        IWorkflowStep destStep = destStepAtPath.getStep();
        
        // generate new events any of the following depending on destination step type:
        //  --- NestedWorkflowStep -> EnterSteps for initial step in nested workflow
        //  --- Automated step -> Leave step, but only after updating workflow data (counter)
        AbstractWorkflowEvent newEvt = null;	
		// Entering a nested step immediately enters its initial step. The new event keeps the
		// source step and exit value but has a null comment.
		if (destStep instanceof NestedWorkflowStep)
        {	
            IStepAtPath nestedInitialStepAtPath = destStepAtPath.getNestedWorkflowInitialStep();
            
            newEvt = new EnterStepsEvent(collaborationArea, entryIds, null, 
                        sourceStepAtPath, new IStepAtPath[]{nestedInitialStepAtPath}, getExitValue());
            
            logger.debug("EnterStepsEvent destStep instanceof NestedWorkflowStep, generates event=" + newEvt);
        }
        else if (destStep instanceof FixitStep && 1 == destStepAtPath.pathDepth()) // top-level fixit step
        {
            // make sure entryIds are unique for a top level fixit step
            AbstractStep.makeUnique(context, collaborationArea, entryIds, destStepAtPath);
        }
        else if (destStep instanceof MergeStep)
        {	
            // A merge step counts arrivals per entry in the row data, which must already exist
            // from insertIntoCae.
            int iCaeStepPathId = destStepAtPath.getPathDb().getId();	
		
            for (int i = 0; i < entryIds.length; i++)
            {
                int iEntryId = entryIds[i];
                try
                {
	                GenWflCaeCollAreaEntry entry = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(
	                		context, iCmpId, iCaId, destStepAtPath.getId(), iEntryId);
	                   		        		
                    if (entry == null)
                        throw new AustinException("unexpected absence of CAE row" +	
    	        		" for destStepAtPath=" + destStepAtPath.getIdPath() +
    	        		", entryId=" + iEntryId);    	        		
	        		
        		    // The row data must hold a decimal count. For example, data "2" becomes "3"
        		    // after a second arrival.
        		    int iCount = Integer.parseInt(entry.getData());
        		
        		    iCount++;

        		    entry.setData( ""+iCount);
					GenWflCaeCollAreaEntryTable.updateData(context, entry);
                }
                catch (AustinException ae)  
                {
                    // A missing row aborts the event. Any other failure, such as non-numeric data,
                    // is printed and the next entry continues.
                    throw ae;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        // This check is independent of the chain above. If a step matched an earlier branch and is
        // also automated, this LeaveStepEvent replaces the earlier event.
        if (destStep instanceof AutomatedStep)
        {
        	newEvt = new LeaveStepEvent(collaborationArea, entryIds, 
        				"", destStepAtPath, false, WorkflowStepExitValueEnum.DONE_ENUM.db);
            logger.debug("EnterStepsEvent destStep instanceof AutomatedStep, generates event=" + newEvt);        		
        }	
        return newEvt;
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
	    IStepAtPath sourceStepAtPath = getSourceStepAtPath();
	    IStepAtPath[] destStepsAtPaths = getDestinationStepsAtPaths();

	    if (null == destStepsAtPaths)
			throw new AustinException("destinationStepsAtPaths unexpectedly null");		
			
		if (null != sourceStepAtPath) 
		{
			ArrayList listPriorStepPath = new ArrayList();	
			listPriorStepPath.add(sourceStepAtPath.getPathAsText());
			hmAttributesForLogging.put("PRIOR_STEP", listPriorStepPath);
			if (this.getComment().length() > 0)
		    {	
		        ArrayList listComment = new ArrayList();
				listComment.add(this.getComment());
				hmAttributesForLogging.put("COMMENT", listComment);
		    }	
		}
		
		return destStepsAtPaths[0].getPathAsText();
	}
	
	public Object[] createGenDbObjectsForPersistence(AustinContext context)
    {
		// The persisted record is the first element built by the parent class. The exit value is
		// added to it so a reloaded event keeps it.
		Object[] aEntries = super.createGenDbObjectsForPersistence(context);
		GenWflWfeWorkflowEvent entry = (GenWflWfeWorkflowEvent)aEntries[0];
		entry.setExitValue(getExitValue());
		return aEntries;
	}
	
}
