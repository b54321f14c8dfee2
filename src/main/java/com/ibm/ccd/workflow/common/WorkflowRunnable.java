/*
 * Runs one workflow event on a WorkflowProcessorThread, using that thread's own context rather
 * than anything carried by the event. It sets the company, user id and user name from the event,
 * then processes the event and marks it DONE with a finish time, all in one transaction. On an
 * exception it rolls back, marks the event ERROR in a fresh transaction and logs the failure; an
 * exception while recording the error is rethrown unchanged. The thread is registered with a pool
 * for the run and unregistered in the finally block.
 */
package com.ibm.ccd.workflow.common;

import com.ibm.ccd.perf.common.AustinTimer;
import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.enum_.gen.WorkflowEventStatusEnum;
import common.gendb.GenWflWfeWorkflowEvent;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.logger.Logger;
import common.util.FuzaoThread;

import java.util.Date;

public class WorkflowRunnable
    implements Runnable
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The Class object is looked up through classForName only while workflowRunnableClass is still
     * null, then kept in that field.
     */
    static Logger m_logger = Logger.getLogger((WorkflowRunnable.workflowRunnableClass == null ? (WorkflowRunnable.workflowRunnableClass = classForName("com.ibm.ccd.workflow.common.WorkflowRunnable")) : WorkflowRunnable.workflowRunnableClass).getName());
    /**
     * Supplies the data to process and the database row to update.
     */
    private AbstractWorkflowEvent m_workflowEvent;
    static Class workflowRunnableClass;

    public WorkflowRunnable(AbstractWorkflowEvent event)
    {
        m_workflowEvent = event;
    }

    public void run()
    {
        IDBContext dbContext= null;
        AustinContext ctx= null;

        try
        {
            // NOTE: make sure we use the context associated with this thread only
            // (i.e. context present with this object is for information passing
            //  purposes only)
            ctx= ((WorkflowProcessorThread)Thread.currentThread()).getContext();

            // Returning here leaves the event row untouched; the finally block still runs.
            if(ctx == null)
            {
                m_logger.error("No context for thread " + Thread.currentThread());
                m_logger.error("Could not process event "+m_workflowEvent);
                return;
            }

            // The pool name carries the event id, for example event 42 gives
            // "WorkflowEventProcessorEventId42".
            FuzaoThread.registerThreadWithPool("WorkflowEventProcessorEventId" + m_workflowEvent.getId(), "default", true);

            // set the effective and current user to be the user who posted the event
            ctx.getSecurityContext().setEffCmpId(m_workflowEvent.getCollaborationArea().getCompanyId());

            int userId= m_workflowEvent.getUserId();
            ctx.getSecurityContext().setUserId(userId);

            String username = "N/A";
            
            // A user id of -1 means there is no user to look up, so the name stays "N/A";
            // otherwise the first value of the query result is used.
            if(userId != -1)
            {
                String[] names= (String[])QueryExec.getUserNameForIdQ(ctx, userId).execute(String1DProcessor.inst());
                username = names[0];
            }
            ctx.getSecurityContext().setUsername(username);

            dbContext= ctx.getDBContext();

            // track how long it takes to process this event
            AustinTimer timer= new AustinTimer();
            timer.start();

            // begin a transaction for this event
            dbContext.useTransaction();
        
            // initialize the performance log so we can log extra information
            ctx.getPerfLog().reset();
        
            String eventVersion = "WorkflowProcessor::" + m_workflowEvent.getEventType().db;
            ctx.getPerfLog().beginIteration(eventVersion);

            // Processing runs inside the transaction opened above, so its changes and the DONE
            // status are committed or rolled back together.
            m_workflowEvent.process(ctx);
        
            // mark the event as processed
            GenWflWfeWorkflowEvent genWflWfeWorkflowEvent= m_workflowEvent.getDb();
            genWflWfeWorkflowEvent.setEventStatus(WorkflowEventStatusEnum.DONE_ENUM.db);
            genWflWfeWorkflowEvent.setFinishTime(new Date());

            GenWflWfeWorkflowEventTable.updateEventStatusAndFinishTime(ctx, genWflWfeWorkflowEvent);

            ctx.getPerfLog().endIteration(eventVersion);

            ctx.getPerfLog().dump();

            // commit the transaction
            dbContext.commit();

            timer.stop();
        
            // These checks only guard the debug message, which reads the event type and entry
            // count.
            if( m_logger.isDebugEnabled() && m_workflowEvent != null && m_workflowEvent.getEventType() != null && m_workflowEvent.getEntryIds() != null )
                m_logger.debug("Event id: ["+m_workflowEvent.getId()+"] of type ["+m_workflowEvent.getEventType().db+
                             "] processed "+m_workflowEvent.getEntryIds().length+" entries in ["+(timer.getDiff()/1000)+"] seconds.");

        }
        catch (Exception e)
        {
            try
            {
                // dbContext is still null when the failure came before it was fetched, such as the
                // user name lookup; then no status is written and the failure is only logged.
                if(dbContext != null)
                {
                    // roll back transaction
                    dbContext.rollback();

                    // begin new transaction
                    dbContext.useTransaction();
        
                    // After the rollback, the ERROR status is committed on its own so it persists
                    // even though the processing work was undone; no finish time is set here.
                    GenWflWfeWorkflowEvent genWflWfeWorkflowEvent = m_workflowEvent.getDb();
                    genWflWfeWorkflowEvent.setEventStatus(WorkflowEventStatusEnum.ERROR_ENUM.db);
                    GenWflWfeWorkflowEventTable.updateEventStatus(ctx, genWflWfeWorkflowEvent);

                    // commit the transaction
                    dbContext.commit();
                }
        
                // Reached only when recording the status succeeded or was skipped; a failure there
                // goes to the inner catch instead.
                m_logger.error("Failed to handle event \n" + m_workflowEvent, e);
            }
            catch (Exception x)
            {
                // failures while recording the error are passed on unchanged
                throw WorkflowRunnable.<RuntimeException>sneakyThrow(x);
            }
        }
        finally
        {
            // Runs on every path, including the early return and a rethrow.
            FuzaoThread.unregisterThread();
        }
    }

    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException _x)
        {
            // Turns the checked lookup failure into an error, so the static logger initializer
            // needs no try block.
            throw new NoClassDefFoundError(_x.getMessage());
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to the type parameter checks nothing, so the original throwable leaves
        // unchanged even when it is a checked exception, which run() cannot declare.
        throw (T) thrown;
    }
}
