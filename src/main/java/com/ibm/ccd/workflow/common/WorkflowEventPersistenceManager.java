/*
 * Writes workflow events with their entries to the database, skipping entries already queued under
 * the same signature, and rebuilds typed event objects from stored event records.
 * saveNewWorkflowEventToDb asks the event for its records and queries the ids of matching entries
 * already stored. It inserts only the new entries, then the event row, then initializes the
 * event's lock and attaches the record to the event. It opens and commits its own transaction only
 * when the caller is not already in one. createWorkflowEventFromDb works the other way: it
 * resolves the collaboration area and the step-at-path records a stored row refers to, and picks
 * the event class from the stored event type.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;
import com.ibm.ccd.workflow.common.events.BeginNestedWorkflowEvent;
import com.ibm.ccd.workflow.common.events.CheckinEvent;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.common.events.DropEvent;
import com.ibm.ccd.workflow.common.events.EndNestedWorkflowEvent;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.common.events.LeaveStepEvent;
import com.ibm.ccd.workflow.common.events.MoveToOtherCollaborationAreaEvent;
import com.ibm.ccd.workflow.common.events.ReleaseActiveLockEvent;
import com.ibm.ccd.workflow.common.events.ReserveActiveLockEvent;
import com.ibm.ccd.workflow.common.events.TimeoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int2DProcessor;
import common.db.QueryExec;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.fastcollections.FastIntHashSet;
import common.gendb.GenWflSptStepPath;
import common.gendb.GenWflSptStepPathTable;
import common.gendb.GenWflWeeWorkflowEventEntry;
import common.gendb.GenWflWeeWorkflowEventEntryTable;
import common.gendb.GenWflWfeWorkflowEvent;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.logger.Logger;
import common.util.StringUtils;

import org.apache.log4j.Category;

/**
 * Saves workflow events to the gen_ tables
 * and fills in a newly-created workflow event from a GenWflWfeWorkflowEvent object.
 *
 */

public class WorkflowEventPersistenceManager
{
    public static final String copyright = "Licensed Material - Property of IBM , " +
        "5724-I68. (C) Copyright IBM" +
        " Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";

    protected static Logger logger = Logger.getLogger(WorkflowEventPersistenceManager.class.getName());

    /**
     * Persist the workflow event to the gen_ tables.
     * Returns the new event id, or -1 if every entry was a duplicate.
     */
    public static int saveNewWorkflowEventToDb(AustinContext context, IWorkflowEvent event)
    {
        // Returns -1 both when every entry already exists and when nothing was new, so callers
        // cannot tell those apart from the result alone.
        if (logger.isDebugEnabled()) logger.debug("WorkflowEventPersistenceManager.saveNewWorkflowEventToDb");
        int eventId = -1;
        // Captured before any work is done, so the commit and rollback below touch only a
        // transaction this method opened; a transaction the caller already holds is left for the
        // caller to finish.
        boolean transactionIsLocal = !context.getDBContext().inTransaction();

        try {
            // Element 0 is the event record and element 1 the array of entry records; the two
            // casts depend on that layout.
            Object[] objs = event.createGenDbObjectsForPersistence(context);
            GenWflWfeWorkflowEvent wfl = (GenWflWfeWorkflowEvent) objs[0];

            GenWflWeeWorkflowEventEntry[] listOfSignatureEntryRecords = (GenWflWeeWorkflowEventEntry[]) objs[1];
            IQuery checkQry = null;
            // For a leave-step approval event, the signature query also takes the record's user
            // id, so matching existing entries are looked up per user.
            boolean workflowhavedigitalsignature = WorkflowEngine.isLeaveStepAndApproval(event);
            if (workflowhavedigitalsignature)
            {
                checkQry = QueryExec.getEventEntryMatchingSignatureWithUserIdQ(context, wfl.getCmpId(),
                                                                                   wfl.getEventType(),
                                                                                   wfl.getCollaborationAreaId(),
                                                                                   wfl.getSourceStepAtPathId(),
                                                                                   wfl.getDestStepAtPathIds(),
                                                                                   wfl.getUserId());
            }
            else
            {
                checkQry = QueryExec.getEventEntryMatchingSignatureQ(context, wfl.getCmpId(),
                                                                          wfl.getEventType(),
                                                                          wfl.getCollaborationAreaId(),
                                                                          wfl.getSourceStepAtPathId(),
                                                                          wfl.getDestStepAtPathIds());
            }
            // Each returned row carries an existing entry id in column 0; putting them in a hash
            // set makes each membership test in the loop below a lookup rather than a scan of the
            // rows.
            int[][] existingEntryIdRows = (int[][]) checkQry.execute(Int2DProcessor.inst());
            FastIntHashSet existingEntryIdSet = new FastIntHashSet(existingEntryIdRows.length);
            for( int i = 0; i < existingEntryIdRows.length; i++ )
                existingEntryIdSet.add( existingEntryIdRows[i][0] );

            int numRecordsUpdated = 0;

            // Example: entries with ids 10, 11 and 12 where 11 is already stored inserts 10 and
            // 12, leaves the count at 2, and the event row is written. If all three are stored,
            // nothing is inserted and -1 is returned.
            for( int i = 0; i < listOfSignatureEntryRecords.length; i++ )
            {
                GenWflWeeWorkflowEventEntry weeDb = listOfSignatureEntryRecords[i];
                if ( !existingEntryIdSet.contains(weeDb.getEntryId()) )
                {
                    // Only the first new entry starts the transaction, so an event whose entries
                    // are all duplicates never opens one, and later inserts run inside the same
                    // transaction.
                    if ( numRecordsUpdated == 0 )
                        // record is not a duplicate
                    {
                        if( transactionIsLocal )
                            context.getDBContext().useTransaction();
                    }
                    GenWflWeeWorkflowEventEntryTable.insert(context, weeDb);
                    numRecordsUpdated++;
                }
            }
            
            // The event row is written only after at least one of its entries was inserted.
            if ( numRecordsUpdated > 0 )
            {
                GenWflWfeWorkflowEventTable.insertAll(context, wfl);
                // The id is read only after insertAll and is used both as the return value and as
                // the lock key.
                eventId = wfl.getId();
                // Init the object lock for the new event id.
                context.getLockMgr().initForEntity(LockObjectEnum.WORKFLOW_EVENT_ENUM, eventId);
                event.setDb(wfl);
                // When the transaction belongs to the caller, nothing is committed here and the
                // inserts stay pending in the caller's transaction.
                if( transactionIsLocal )
                    context.getDBContext().commit();
            }
            else if (logger.isDebugEnabled())
                logger.debug( "Event not posted because duplicate detected in the queue" );
        }
        catch( RuntimeException e )
        {
            // Any runtime failure undoes the partial inserts of a locally owned transaction, and
            // the exception is rethrown so the caller still sees it.
            if( transactionIsLocal )
                context.getDBContext().rollback();
            throw e;
        }
        return eventId;
    }

    /**
     * Construct the Java workflow event from its db record.
     */
    public static AbstractWorkflowEvent createWorkflowEventFromDb(GenWflWfeWorkflowEvent db, int[] lockIds, AustinContext context)
    {
        // The stored type name is mapped back to its enum, and the switch below selects the event
        // class by that enum's numeric value.
        common.enum_.Enum eventTypeEnum = ColAreaEventTypeEnum.getEnumFromDbName(db.getEventType());
        AbstractWorkflowEvent evt = null;

        ICollaborationArea collaborationArea = CollaborationArea.getById(context, db.getCollaborationAreaId());
        String reason = db.getComment();

        StepAtPath sourceStepAtPath = null;
        final int sourceStepAtPathId = db.getSourceStepAtPathId();
        // A source id of -1 means the event has no source step. An id with no matching record logs
        // an error and leaves the source null, and the event is still built.
        if( sourceStepAtPathId != -1 )
        {
            GenWflSptStepPath sptDb = GenWflSptStepPathTable.getById(context, context.getCompanyId(), sourceStepAtPathId);
            if( sptDb != null )
                sourceStepAtPath = new StepAtPath( context, sptDb );
            else
                logger.error( "Could not find step at path by id " + sourceStepAtPathId );
        }

        // Destination ids are resolved for every event type, although only the enter-steps and
        // end-nested constructors below take them.
        IStepAtPath[] destinationStepsAtPaths = getDestinationStepsAtPaths(db, context);
        // Only the character 'T' yields true; any other stored value means the lock is not held.
        boolean holdLockOnBridgeOut = (db.getAcquireLock() == 'T');
        switch (eventTypeEnum.num)
        {
            case 0:
            {
                String exitValue = db.getExitValue();
                evt = new LeaveStepEvent(collaborationArea, lockIds, reason, sourceStepAtPath, holdLockOnBridgeOut, exitValue);
                break;
            }
            case 1:
            {
                String exitValue = db.getExitValue();
                evt = new EnterStepsEvent(collaborationArea, lockIds, reason, sourceStepAtPath, destinationStepsAtPaths, holdLockOnBridgeOut, exitValue);
                break;
            }
            case 5:
                evt = new DropEvent(collaborationArea, lockIds, reason, sourceStepAtPath); 
                break; 

            case 2:
                evt = new CheckinEvent(collaborationArea, lockIds, reason, sourceStepAtPath);
                break;

            case 3:
                // Checkout receives no reason and always passes true for its last argument.
                evt = new CheckoutEvent(collaborationArea, lockIds, sourceStepAtPath, true);
                break;

            case 4:
                // The deadline step id is not a constructor argument, so it is copied onto the
                // timeout event after construction.
                evt = new TimeoutEvent(context, collaborationArea, lockIds, reason, sourceStepAtPath);
                ((TimeoutEvent)evt).setDeadlineStepAtPathId(db.getDeadlineStepAtPathId());
                break;


            case 7:
                evt = new BeginNestedWorkflowEvent(collaborationArea, lockIds, reason, sourceStepAtPath);
                break;

            case 8:
                evt = new EndNestedWorkflowEvent(collaborationArea, lockIds, reason, sourceStepAtPath, destinationStepsAtPaths);
                break;

            case 10:
                evt = new ReserveActiveLockEvent(collaborationArea, lockIds, reason, sourceStepAtPath);
                break;

            case 11:
                evt = new ReleaseActiveLockEvent(collaborationArea, lockIds, reason, sourceStepAtPath);
                break;
            
            case 12:
                evt = new MoveToOtherCollaborationAreaEvent(collaborationArea, lockIds, reason, sourceStepAtPath);
                break;
            
            default:
                break;
        }
        // Attaches the stored record to the rebuilt event, as saveNewWorkflowEventToDb does for a
        // newly saved one.
        evt.setDb(db);
        
        if (logger.isDebugEnabled()) logger.debug("createWorkflowEventFromDb created " + evt);
        return evt;
    }

    /**
     * Returns array of IStepAtPath objects defined by "1,2,3,4"
     */
    private static IStepAtPath[] getDestinationStepsAtPaths(GenWflWfeWorkflowEvent db, AustinContext context)
    {
        // Example: "3,7" gives two lookups; if id 7 has no record, the error is logged and the
        // result is [step 3, null]. The array length always equals the number of fields, and a
        // non-numeric field makes Integer.parseInt throw NumberFormatException, which propagates
        // to the caller.
        String destIdsString = db.getDestStepAtPathIds();
        String[] fieldArray = StringUtils.getFields(destIdsString, ",");
        IStepAtPath[] objArray = new IStepAtPath[fieldArray.length];
        for( int i = 0; i < fieldArray.length; i++ )
        {
            final int stepAtPathId = Integer.parseInt(fieldArray[i]);
            StepAtPath step = null;
            GenWflSptStepPath sptDb = GenWflSptStepPathTable.getById(context, context.getCompanyId(), stepAtPathId);
            if( sptDb != null )
                step = new StepAtPath( context, sptDb );
            else
                logger.error( "Could not find destination step at path by id " + stepAtPathId );
            objArray[i] = step;
        }
        return objArray;
    }
}
