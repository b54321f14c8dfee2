/*
 * Handles a batch of entries by posting one workflow event that reserves or releases an active
 * lock on all their ids, as the action string selects, and then tells each entry the id of that
 * event. The work runs in one database transaction: it commits on success, and on any exception it
 * rolls back and marks the run as failed. The system log is closed in both cases. The constructor
 * keeps the collaboration area, step, entry set, action and comment, and passes the batch settings
 * to AbstractEntryProcessor.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;
import com.ibm.ccd.workflow.common.events.ReleaseActiveLockEvent;
import com.ibm.ccd.workflow.common.events.ReserveActiveLockEvent;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ActiveLockingTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.logger.Logger;

import java.util.Iterator;

public class ActiveLockingEntryProcessor extends AbstractEntryProcessor
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/ActiveLockingEntryProcessor.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private static Logger logger = Logger.getLogger(MoveToNxStepEntryProcessor.class.getName());
    private IEntrySet _entrySet;
    private String _actionString, _comment;
    private IStepAtPath _stepAtPath;
    private ICollaborationArea _colArea;

    /**
     * ctor. same as AbstractEntryProcessor
     */
	public ActiveLockingEntryProcessor(AustinContext ctx, ICollaborationArea colArea,
    							IStepAtPath stepAtPath,IEntrySet entrySet,IWorkEntryList list, int batchSize, int priority,
                                String actionString, String comment)
        throws AustinException
    {
        super(ctx,list,batchSize,priority, null);

        _colArea =colArea ;
        _actionString = actionString;
        _stepAtPath = stepAtPath;
        _comment = comment;

        _entrySet =entrySet;
    }


	public java.lang.String getRunnableName()
    {
        // Adding the current time in milliseconds makes the name differ between calls made at
        // different times.
        return "ActiveLockingEntryProcessor for [" +_colArea.getName() +"] @ " + System.currentTimeMillis() ;
    }

    public String getType()
    {
        return "ACTIVE_LOCKING";
    }

    public boolean processEntries(EntryProcessingLogger system_log, GenCtgEprEntryProcessorRun run_details, boolean first_try)
    {
        try
        {
            _ctx.getDBContext().useTransaction();

            AbstractWorkflowEvent deleteWorkEntry = null;

            // All ids are read up front so a single event covers the whole set rather than one
            // event per entry.
            int[] entryIdArray =_entrySet.getIdSource().getIds();
            
            // create the event for the requested lock action
            if(_actionString.equals(ActiveLockingTypeEnum.RESERVE_ENUM.db))
            {
                 deleteWorkEntry = new ReserveActiveLockEvent(_colArea, entryIdArray, _comment,_stepAtPath);
            }
            else if(_actionString.equals(ActiveLockingTypeEnum.RELEASE_ENUM.db))
            {
                deleteWorkEntry = new ReleaseActiveLockEvent(_colArea, entryIdArray, _comment, _stepAtPath);
            }

            // If the action matches neither lock type, deleteWorkEntry is still null here and is
            // passed to postEvent as it is.
            int event_id = _ctx.getWorkflowMgr().postEvent(deleteWorkEntry);

            // Entries are told about the event only after it is posted, because they need its id.
            Iterator iter = _entrySet.getIterator();
            while (iter.hasNext())
            {
                IEntry entry =(IEntry) iter.next();
                entry.notifyEventSubmitted(event_id);
            }

            // The count is the full set size, and it is set only when every earlier step
            // succeeded.
            _processed = _entrySet.getSize();
            _ctx.getDBContext().commit();
        }
        catch (Exception e)
        {
            // Only this path changes the success flag, so a run that throws returns false.
            _lastRunSuccessful = false;
            logger.error("Error occured in entryprocessor run", e );
            _ctx.getDBContext().rollback();
        }
        finally
        {
            // The log may be null; closing it in finally means it is closed after both success and
            // failure.
            if(system_log!=null) system_log.close();
        }

        return _lastRunSuccessful;
    }
}
