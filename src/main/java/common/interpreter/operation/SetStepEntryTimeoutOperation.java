/*
 * Sets the deadline of one collaboration-area entry for one workflow step. _invoke evaluates four
 * child operations: area, entry, step path string and Date. It resolves the path to a step path id
 * within the area's workflow, then takes the entry's master lock. Under the lock it loads the
 * matching GenWflCaeCollAreaEntry row by company, area, step path and entry ids and writes the new
 * deadline. When the row had no deadline before, it also marks the area as the deadline source.
 * The lock is released in finally. The result is TRUE when the locked block completes, even if no
 * row matched, and FALSE when it throws.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SetStepEntryTimeoutOperation extends COperation 
{
    public static final String copyright =
        "Licensed Material - Property of Acme , 5724-I68. " +
        "(C) Copyright Acme Corp. 2000, 2004 " +
        "- All Rights Reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Acme Corp.";
    private static final String cvsHeader =
        "$Header: /cvs/repo/common/src/java/common/interpreter/operation/Attic/SetStepEntryTimeoutOperation.java,v 1.1.2.1 2003/07/11 23:45:28 jdoe Exp $";
    private static final String cvsTagName =
        "$Name:  $";

    protected static Logger logger = Logger.getLogger( CollaborationArea.class.getName() );

    protected IOperation m_iopColAreaObj;
    protected IOperation m_iopEntryObj;
    protected IOperation m_iopStepPathObj;
    protected IOperation m_iopDateObj;
    /**
     * Replaced by the list passed to each _init call.
     */
    protected ArrayList alParams = new ArrayList();    

    public void _init(ArrayList alParams) throws AustinException 
    {
        // alParams needs at least four entries, in the order area, entry, step path, date.
        m_iopColAreaObj = (IOperation)alParams.get(0);
        m_iopEntryObj = (IOperation)alParams.get(1);
        m_iopStepPathObj = (IOperation)alParams.get(2);
        m_iopDateObj = (IOperation)alParams.get(3);
        this.alParams = alParams;
    }

    protected Object _invoke(HashMap hmContext) throws AustinException 
    {
        
        // Failures from here to the lock request propagate to the caller as exceptions instead of
        // returning FALSE, and no lock is held yet.
        ICollaborationArea ca = (ICollaborationArea)m_iopColAreaObj.invoke(hmContext);
        int colId = ca.getId();
        AustinContext actx = (AustinContext)COperation.getVariable( hmContext, ScriptContextEnum.CTX_ENUM.db);
        //get the IEntry
        IEntry entry = (IEntry)m_iopEntryObj.invoke(hmContext);
        int entryId = entry.getId();
        
        String path = (String)m_iopStepPathObj.invoke(hmContext);
        // The path string is resolved against the workflow of this collaboration area, so the same
        // path can give a different id in another area.
        StepAtPath stepPath = new StepAtPath(actx, path, ca.getWorkflow().getId() );
        int stepPathId = stepPath.getId();
        
        // The child must return a Date or null, or the cast throws ClassCastException.
        Date stepDeadline = (Date)m_iopDateObj.invoke(hmContext);

        // first, obtain a lock on the entry
        actx.getLockMgr().acquireMasterLock(entry.getLockEntityType(), entry.getId(), true);

        // The lock is taken before this try, so finally only releases a lock that was acquired; if
        // acquireMasterLock throws, nothing is released.
        try {
            // -- perform operation
                System.out.println( "SetStepEntryTimeoutOperation, colArea=" + ca.getName() + ", entry=" + entryId + ", stepPath=" + path + ", timeoutDate=" + stepDeadline);

                // obtain the corresponding coll area entry db obj
                GenWflCaeCollAreaEntry caeDb =
                    GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId( 
                                    actx,
                                    actx.getCompanyId(), 
                                    colId, 
                                    stepPathId,
                                    entryId );                                    
                // With no matching row nothing is written, and the method still returns TRUE.
                if( caeDb != null )
                {
                    System.out.println( "SetStepEntryTimeoutOperation, caeDb=" + caeDb );
                    
                    // get the prior deadline
                    Date priorDeadline = caeDb.getDeadline();
                    
                    // set the new deadline
                    caeDb.setDeadline( stepDeadline );
                    
                    // set new deadline step path to the CA, indicating CA specified the step time out
                    // only if there was no prior deadline
                    if( priorDeadline == null )
                    {
                        System.out.println( "SetStepEntryTimeoutOperation, found null deadline, setting CA to be deadline source" );
                        // When a deadline already existed, its step path id is kept, so only the
                        // date changes.
                        caeDb.setDeadlineStepPathId( Checks.PATH_ID_DEFAULT_VALUE );   // source of timeout step date is the CA
                    }
                    else
                    {
                        System.out.println( "SetStepEntryTimeoutOperation, found prior deadline=" + priorDeadline );
                    }
                    
                    // write to the database
                    GenWflCaeCollAreaEntryTable.updateDeadline( actx, caeDb );
                }
        }
        catch(Exception e){
            // The exception is not propagated; log a clearly visible message instead.
            e.printStackTrace( System.err ); 
            // Exceptions raised while the lock is held end here; finally still runs after the
            // return below and releases the lock.
            String sExcp = "*** setStepEntryTimeout CRITICAL WORKFLOW SCRIPT OPERATION EXCEPTION *** =" + e;
            logger.error( sExcp );
            return Boolean.FALSE;
        }
        finally{
            // OK, release lock
            actx.getLockMgr().releaseMasterLockForThread(entry.getLockEntityType(), entry.getId());
        }                    
        
        // Reached only when the locked block finished without an exception.
        return Boolean.TRUE;
    }

}
