package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenWflCelCollEntryLock;
import common.gendb.GenWflCelCollEntryLockTable;

import java.util.Date;

/**
 * Workflow event that reserves entries at the source step for one user, either the logged-on user
 * or an explicitly given one.
 */
public class ReserveActiveLockEvent extends AbstractWorkflowEvent
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * -1 means no override is set, and getUserId falls back to the logged-on user.
     */
    int m_localUserId = -1;

    public ReserveActiveLockEvent(ICollaborationArea iCol, int[] entryIds, String comment, IStepAtPath rightAway)
    {
        super(iCol, entryIds, comment, rightAway);
        setEventType(ColAreaEventTypeEnum.RESERVE_ACTIVE_LOCK_ENUM);
    }

    /**
     * Constructs a new ReserveActiveLock object that reserves the entries
     * for the given user instead of the logged-on user.
     */
    public ReserveActiveLockEvent(ICollaborationArea iCol, int[] entryIds, String comment, IStepAtPath rightAway, int iUser)
    {
        super(iCol, entryIds, comment, rightAway);
        m_localUserId = iUser;
        setEventType(ColAreaEventTypeEnum.RESERVE_ACTIVE_LOCK_ENUM);
    }

    /**
     * Retrieve the logged-on user, except if a local user is set, use it.
     */
    public int getUserId()
    {
        // A user id of -1 cannot be used as an override, because -1 is the "unset" marker.
        if (m_localUserId != -1) {
            return m_localUserId;
        }
        return super.getUserId();
    }

    public void process(AustinContext ctx) throws AustinException
    {
        // initialize
        setContext(ctx);

        ColAreaHistory.logColAreaEntryEvent(this);

        reserveLockForEntries();
    }

    /**
     * Description:
     * Tries to acquire an exclusive lock on each entry of this event, one entry at a time,
     * and posts the resulting status of each entry.
     */
    private void reserveLockForEntries()
    {
        final int[] entryIds = getEntryIds();
        final IStepAtPath sourceStepAtPath = getSourceStepAtPath();
        // The user is resolved once, so every entry in the batch is reserved for the same user.
        final int iUserId = getUserId();

        for (int ii = 0; ii < entryIds.length; ii++) {
            final int iEntry = entryIds[ii];
            boolean bRelSuccess = false;
            try {
                bRelSuccess = reserveLockForEntry(iEntry, sourceStepAtPath, iUserId);
            }
            catch (Exception e) {
                logger.error("Failed to reserve lock for entry " + iEntry, e);
            }
            // Post the reserve status of this entry.
            postEntryStatus(iEntry, bRelSuccess ? WorkEntryStateEnum.RESERVE_SUCCESSFUL_ENUM : WorkEntryStateEnum.RESERVE_FAILED_ENUM);
        }
    }

    /**
     * Try to acquire an exclusive lock on one entry for the logged-on user.
     * @return true if the lock was reserved
     */
    public boolean reserveLockForEntry(int iEntry, IStepAtPath sourceStepAtPath) throws AustinException
    {
        return reserveLockForEntry(iEntry, sourceStepAtPath, m_ctx.getSecurityContext().getUserId());
    }

    /**
     * Description:
     * try to acquire an exclusive lock on one entry for the given user.
     * @return true if the lock was reserved
     */
    private boolean reserveLockForEntry(int iEntry, IStepAtPath sourceStepAtPath, int iUserId) throws AustinException
    {
        boolean reservedLock = false;
        ICollaborationArea collArea = getCollaborationArea();
        try {
            // The lock is taken inside try, so finally also releases it if acquireMasterLock
            // itself throws partway.
            m_ctx.getLockMgr().acquireMasterLock(collArea.getContainer().getLockEntityType(), iEntry, true);

            int iCaeId = collArea.getId();
            int iWcelEntryLockId = -1;

            //If there a WCELEntrylock getSequence; if this fails then continue
            if (!reservedLock) {
                if (!collArea.isEntryReserved(iEntry, sourceStepAtPath)) {

                    // The sequence number is taken before the conditional update; if the update
                    // matches no row, this id is never used.
                    iWcelEntryLockId = GenWflCelCollEntryLockTable.getSequence(m_ctx);

                    //update cae with seq;
                    int iRiCae = QueryExec.updateLockIdForCaeWhereLockUnset(m_ctx,
                            iWcelEntryLockId, m_ctx.getCompanyId(), iCaeId, sourceStepAtPath.getId(), iEntry);
                    // The update only sets the lock id where none is set, so when two threads
                    // race, only one of them gets a nonzero count.
                    if (iRiCae > 0) { // create WCELEL and delete other WCELEL for this entry/step
                        // !!Committed Lock ri into cae. Delete and insert WCELEL
                        GenWflCelCollEntryLock collLock = new GenWflCelCollEntryLock();
                        collLock.setId(iWcelEntryLockId);
                        collLock.setCmpId(m_ctx.getCompanyId());
                        collLock.setUserId(iUserId);
                        collLock.setTimeAcquired(new Date());
                        collLock.setContainerId(iCaeId);
                        collLock.setContainerType(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db);
                        collLock.setEntryId(iEntry);
                        collLock.setStepPathId(sourceStepAtPath.getId());

                        // do we know that these will happen as a unit?
                        // need to roll back prior commits if not

                        // delete any potential locks first
                        GenWflCelCollEntryLockTable.delByEntryStep(m_ctx,m_ctx.getCompanyId(),iCaeId,
                                CatalogTypeEnum.COLLABORATION_AREA_ENUM.db,iEntry,sourceStepAtPath.getId());

                        GenWflCelCollEntryLockTable.insertAll(m_ctx, collLock);

                        int iStepPathId = sourceStepAtPath.getId();
                        String isReservedIk = new StringBuffer("IS_ENTRY_RESERVED::").append(iCaeId).append("::").append(iEntry).
                            append("::").append(iStepPathId).toString();
                        String isReservedIk2 = new StringBuffer("IS_ENTRY_RESERVED::").append(iCaeId).append("::").append(iEntry).toString();
                        // Flushed for the same reason as on release: stale cached reservation
                        // results would hide the new lock.
                        m_ctx.getSessionContext().flushShortTermCacheByKey(isReservedIk);
                        m_ctx.getSessionContext().flushShortTermCacheByKey(isReservedIk2);
                        reservedLock = true;
                    }
                }
            }
        } catch (AustinException ae) {
            throw ae;
        } catch (Throwable t) {
            logger.error("Error reserving active lock", t);
        } finally {
           m_ctx.getLockMgr().releaseMasterLockForThread(collArea.getContainer().getLockEntityType(), iEntry);
        }
        return reservedLock;
    }
}
