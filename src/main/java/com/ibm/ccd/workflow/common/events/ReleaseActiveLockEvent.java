/*
 * Releases the reservation that entries hold at one workflow step. process sets the context, logs
 * the event once in the collaboration-area history, then handles each entry in turn and posts a
 * success or failure status for it. For each entry, releaseLockForEntry takes a master lock on the
 * entry and checks that the entry is reserved at the source step. If the actor owns the lock or is
 * an admin, it clears the lock id on the entry's row, deletes the lock record and flushes the
 * cached reservation answers.
 */
package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCelCollEntryLockTable;
import common.util.StringUtils;

public class ReleaseActiveLockEvent extends AbstractWorkflowEvent
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ReleaseActiveLockEvent(ICollaborationArea iCol, int[] entryIds, String comment, IStepAtPath rightAway)
    {
        super(iCol, entryIds, comment, rightAway);
        setEventType(ColAreaEventTypeEnum.RELEASE_ACTIVE_LOCK_ENUM);
    }

    public void process(AustinContext ctx) throws AustinException
    {
        // initialize
        setContext(ctx);

        ColAreaHistory.logColAreaEntryEvent(this);

        releaseLockForEntries();
    }

    /**
     * Description:
     * Tries to release the lock on each entry of this event, one entry at a time,
     * and posts the resulting status of each entry.
     */
    private void releaseLockForEntries()
    {
        final int[] entryIds = getEntryIds();
        final IStepAtPath sourceStepAtPath = getSourceStepAtPath();
        for (int ii = 0; ii < entryIds.length; ii++) {
            final int iEntry = entryIds[ii];
            boolean bRelSuccess = false;
            try {
                // The actor is the logged-on user from the security context, not a user stored on
                // the event.
                bRelSuccess = releaseLockForEntry(iEntry, sourceStepAtPath, m_ctx.getSecurityContext().getUserId());
            }
            catch (Exception e) {
                // A failure on one entry is only printed, so bRelSuccess stays false, a failed
                // status is posted and the loop goes on to the next entry.
                e.printStackTrace();
            }
            // Post the release status of this entry.
            postEntryStatus(iEntry, bRelSuccess ? WorkEntryStateEnum.RELEASE_SUCCESSFUL_ENUM : WorkEntryStateEnum.RELEASE_FAILED_ENUM);
        }
    }

    /**
     * Description:
     * Given an entry, releases the associated lock if the actor holds it or is an admin.
     * @return true if the lock was released
     */
    public boolean releaseLockForEntry(int iEntry, IStepAtPath  sourceStepAtPath, int actorId) throws AustinException
    {
        boolean bRelSuccess = false;
        ICollaborationArea collArea = getCollaborationArea();
        // The master lock is taken before the try, so if acquiring it throws, the finally below
        // never releases it.
        m_ctx.getLockMgr().acquireMasterLock(collArea.getContainer().getLockEntityType(), iEntry, true);
        try {
            // now make sure that if is reserved for sourcestepatpath
            if (!collArea.isEntryReserved(iEntry, sourceStepAtPath)) {
                 // Not reserved for this step; nothing to release.
            } else {
                int iCaeId = collArea.getId();
                int iWcelEntryLockId = -1;
                int iStepPathId = sourceStepAtPath.getId();

                int iLockUser = -1;
                String[][] saLockIds = QueryExec.getColAreaEntryLockId(m_ctx,m_ctx.getCompanyId(), iCaeId,
                                                                                  iEntry, iStepPathId);
                // Only the first returned row is read, and an unparsable value becomes -1. An
                // empty result makes this indexing throw, which the Throwable handler below turns
                // into a false result.
                iWcelEntryLockId = StringUtils.checkInt(saLockIds[0][0],-1);
                iLockUser = StringUtils.checkInt(saLockIds[0][1],-1);

                GenSecScuUser genSecScuUser = GenSecScuUserTable.getById(m_ctx,actorId);
                // An actor id with no user record releases nothing and returns false.
                if(null != genSecScuUser)
                {
                    String sUniqueUserNameToUse=genSecScuUser.getUsername();
                    if ( (actorId == iLockUser) || collArea.isUserAdmin(sUniqueUserNameToUse)) {
                        // Passes -1 as the new lock id and the current lock id as a condition, and
                        // returns the number of rows changed. Zero leaves the lock record in place
                        // and the result false.
                        int iRiCae =
                        QueryExec.updateUnsetLockIdForCaeWhereLockSet(m_ctx,
                                                                               -1,
                                                                               m_ctx.getCompanyId(),
                                                                               iCaeId,
                                                                               sourceStepAtPath.getId(),
                                                                               iEntry, iWcelEntryLockId);
                        if (iRiCae > 0) { // Last transaction succeeded so; delete WCELEntryLock.
                            // do we know that these will happen as a unit?
                            // need to roll back prior commits if not
                            // Committed Lock ri from cae. Drop WCELEL
                            GenWflCelCollEntryLockTable.delById(m_ctx,m_ctx.getCompanyId(), iWcelEntryLockId);
                            // For area 7, entry 42 and step path 3, the keys are
                            // "IS_ENTRY_RESERVED::7::42::3" and "IS_ENTRY_RESERVED::7::42". Both
                            // the step-specific and the per-entry cached answers are flushed.
                            String isReservedIk = new StringBuffer("IS_ENTRY_RESERVED::").append(iCaeId).append("::").append(iEntry).
                                append("::").append(iStepPathId).toString();
                            String isReservedIk2 = new StringBuffer("IS_ENTRY_RESERVED::").append(iCaeId).append("::").append(iEntry).toString();
                            m_ctx.getSessionContext().flushShortTermCacheByKey(isReservedIk);
                            m_ctx.getSessionContext().flushShortTermCacheByKey(isReservedIk2);
                            bRelSuccess=true;
                        }
                    }
                }
            }
        } catch (AustinException ae) {
            // AustinException reaches the caller after the finally runs, while any other Throwable
            // is printed and yields false.
            throw ae;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
           // Runs on every path once the master lock was acquired, so the entry is never left
           // locked for this thread.
           m_ctx.getLockMgr().releaseMasterLockForThread(collArea.getContainer().getLockEntityType(), iEntry);
        }
        return bRelSuccess;
    }
}
