package com.ibm.ccd.workflow.common;

import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;
import EDU.oswego.cs.dl.util.concurrent.Slot;
import EDU.oswego.cs.dl.util.concurrent.ThreadFactory;

import com.ibm.ccd.admin.common.AbstractJobRunnerRemoteSvc;
import com.ibm.ccd.admin.interfaces.IRemoteWorkFlowEngine;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.concurrency.common.ResourceRegistrar;
import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.LockObjectEnum;
import common.enum_.gen.WorkflowEventStatusEnum;
import common.enum_.gen.WorkflowStepTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenWflWfeWorkflowEvent;
import common.gendb.GenWflWfeWorkflowEventTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;

import java.rmi.RemoteException;

/**
 * WorkflowEngine. This class is the process for the workflow engine service 
 * @see WorkflowMgr
 */
public class WorkflowEngine extends AbstractJobRunnerRemoteSvc implements IRemoteWorkFlowEngine {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";

  /** Time to wait in between checks to DB table, in mili-seconds */
  public static final long m_wfeDbEventPollTime = Long.parseLong( Configuration.getValue( "wfe_db_event_poll_time", "500" ) );

  /** Number of thread to use */
  public static final int m_numThreads = Integer.parseInt( Configuration.getValue( "wfe_num_threads", "8" ) );
  
  /** Workflow Deadline Thread manages deadlines for workflow timer steps */
  private WorkflowDeadlineThread m_workflowDeadlineThread;
  
  /**
   * Created in run(), so status, _kill and shutdownThreads throw NullPointerException if called
   * before run() has built it.
   */
  private PooledExecutor m_workflowProcessorThreadPool;
  
    
  /** constructor */
  public WorkflowEngine() 
  throws Exception {
    super(SvcUtils.getCurrentRmiPort());
    m_logger = Logger.getLogger(WorkflowEngine.class.getName());
    m_ctx = new AustinContext();
  }
  
  /**
   * Starts the workflow deadline thread
   */
  protected void startWorkflowDeadlineThread() {
    m_logger.info( "Starting the Workflow Deadline Thread now....." );
    m_workflowDeadlineThread = new WorkflowDeadlineThread();
    // Ten is Thread.MAX_PRIORITY, so deadline checks are favoured over the processor threads.
    int priority = 10;
    m_workflowDeadlineThread.setPriority( priority );
    m_workflowDeadlineThread.start();
    m_logger.info( ".. DONE" );
  }

  /**
   * main(String[] args)
   * @param args
   */
  public static void main(String[] args) {
    try {
      RMIUtils.setSvcTypeAndName(IRemoteWorkFlowEngine.SVC_ENUM);
      // run() ends in System.exit, so this call does not return normally.
      new WorkflowEngine().run(args);
    }catch(Exception e) {
      System.out.println(e);
      e.printStackTrace();
      System.out.println("exiting");
      // Exits with status 0 even on a startup failure.
      System.exit(0);
    }
  }
  
  protected String getRootThreadName() {
    return "wfl_root";
  }

  /**
   * Returns the number of threads.
   * 
   * @return int
   */
  public int getNumThreads() {
    return m_numThreads;
  }

  /**
   * This method generates status info about the Workflow Engine in the form of an unodered list (UL) with
   * several nested UL's
   * @returns status info about the Workflow Engine
   */
  public String getStatusMessage() {
    StringBuffer body = new StringBuffer();
    try {
      /* Add Info about the number of busy and total threads */
      
      body.append("<ul>\n"); 
      
      body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_NUMBER_OF_THREADS).toString());
        
      body.append("<ul>");
      
      /*  "The total number of threads is ???"*/
      
      body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_TOTAL_THREADS,
                                   new Object[]{Integer.toString(getNumThreads())}).toString());
      
      /*  The number of busy threads is ??? */
      body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_BUSY_THREADS,
                                   new Object[]{Integer.toString(m_workflowProcessorThreadPool.getPoolSize())}).toString());
      body.append("</ul>");
      
      body.append("</li><br>");
      
      /* Add info about the Workflow Event Processor Service */
      body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_ENGINE).toString());
      body.append("<ul>\n");
      
        /* Whether or not Workflow Event Processor Service is Running */
        body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_RUNNING_PROCESSOR_SERVICE, new Object[]{(new Boolean(m_workflowEventProcessorServiceRunning)).toString()}).toString());
        
        /* How long the Workflow Event Processor Service sleeps between checking the DB tables is:"+m_wfeDbEventPollTime+" ms." */
        body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_DB_POLL_TIME, 
                                     new Object[]{Long.toString(m_wfeDbEventPollTime)}).toString());
      
      body.append("</ul>\n");
      
      body.append("</li><br>\n");
      
      /* Add info about the Workflow Deadline Thread */
      
      body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_WORKFLOW_DEADLINE_THREAD).toString());
      body.append("<ul>\n");
      
      // The deadline thread is started inside run(), so a status request made before that finds it
      // still null.
      if (null != m_workflowDeadlineThread) {
          /* Whether or not Workflow Deadline Thread is Alive */
          body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_ALIVE_THREAD, 
                                       new Object[]{(new Boolean(m_workflowDeadlineThread.isAlive())).toString()}).toString());
          
          /* Whether or not Workflow Deadline Thread is running */
          body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_RUNNING_THREAD, 
                                       new Object[]{(new Boolean(m_workflowDeadlineThread.isRunning())).toString()}).toString());
        }
        else
        {
          /* The Workflow Deadline Thread has not been started. */
            body.append(m_ctx.getMessage(ResourceList.WORKFLOW_INFO_NOT_ALIVE).toString());
        }
      
      body.append("</ul>\n");
      
      body.append("</li><br>\n"); 
      body.append("</ul>\n");
    }catch(Exception e) {
      e.printStackTrace();
      body.append("<pre>Error retrieving status "+e+"</pre>");
    }
    // The shared context status is appended even when building the engine section failed.
    String status = body.toString()+AustinContext.getStatus();
    return status;
  }
  

  /** Stops service */
  public void stopSystem() {
    // Only clears the loop flag; the loop in run() notices it on its next pass, after at most one
    // poll sleep, and then does the shutdown.
    m_workflowEventProcessorServiceRunning = false;
  }

  /**
   * Stops WorkFlow Engine
   */
  public String _kill(int force) {
    // Interrupts rather than stops: running tasks see an interrupt and may finish or abort on
    // their own.
    m_workflowDeadlineThread.interrupt();
    m_workflowProcessorThreadPool.interruptAll();
    return "Workflow Engine stopped.";
  }
  
  protected final void shutdownThreads() {
    m_workflowDeadlineThread.pleaseStop();
    // Queued tasks still run; the loop has already stopped, so no new events are added.
    m_workflowProcessorThreadPool.shutdownAfterProcessingCurrentlyQueuedTasks();    
    System.out.println("WorkflowEngine: Shutting down when events finish processing");    
  }
  
  /**
   * The run method is where the workflow engine does most of its work. This method starts the Workflow
   * Deadline Thread and the pool of Workflow Processors. It then sits in a loop, getting the next
   * event from the database and handing it to the pool, or sleeping for a period of time if there is none.
   */
  protected void run(String[] args) {
    // Registration, heartbeat and maintenance are set up before any thread is started, so the JVM
    // is known before it takes events.
    FuzaoThread.registerThreadWithPool(getRootThreadName(), "system", true);
    registerJVM(m_sRmiName);
    scheduleHeartBeat();
    scheduleInactiveJVMMaintenance();
    
    /* Start up the Workflow Deadline Thread */
    startWorkflowDeadlineThread();
    
    /* Start up the Workflow Processors */
    
    /* Define slot to put workflows in */
    Slot slot = new Slot();
    m_logger.debug( "WorkflowEngine.run creating PooledExecutor" );
    // A Slot holds a single item, so at most one event waits between the poll loop and the pool
    // threads.
    m_workflowProcessorThreadPool = new PooledExecutor( slot, m_numThreads ); 

    ThreadFactory threadFactory = new ThreadFactory() {
      public Thread newThread( Runnable task ) {
              if ( m_logger.isDebugEnabled() ) {
                m_logger.debug( "WorkflowEngine.newThread" );
              }
              return new WorkflowProcessorThread( task );
      }
    };

    // Every pool thread is a WorkflowProcessorThread, so tasks run with whatever that thread class
    // provides.
    m_workflowProcessorThreadPool.setThreadFactory( threadFactory );
    
    /*
     * When the pool cannot accept another task, execute() waits
     * until it can instead of rejecting the task.
     */
    m_workflowProcessorThreadPool.waitWhenBlocked();

    while (m_workflowEventProcessorServiceRunning) {
      // The event is already marked PROCESSING and committed here, so if execute fails below the
      // event is not picked up again by this loop.
      AbstractWorkflowEvent workflowEvent = getNextWorkflowEventAndMarkEventHandled();      
      // if the workflow event is null, then there were no new events in the table therefore
      // the thread sleeps for a default amount of time
      if (workflowEvent != null) {
        WorkflowRunnable workflowRunnable = new WorkflowRunnable(workflowEvent);
        try {
          if ( m_logger.isDebugEnabled() ) {
            m_logger.debug( "Putting event in slot." );
          }
          // With waitWhenBlocked, this blocks while all threads are busy and the slot is full,
          // which slows the polling to match the processing.
          m_workflowProcessorThreadPool.execute( workflowRunnable );
          if ( m_logger.isDebugEnabled() ) {
            m_logger.debug( "Done putting event in slot." );
          }
        }catch(InterruptedException ex) {
          // The runnable is dropped; its event stays in PROCESSING in the DB.
          m_logger.error("Could not put message in slot", ex);
        }
      }else {
        try {
          // Sleeps only when the table had no new event, so a backlog is drained without delay.
          Thread.sleep(m_wfeDbEventPollTime);
        }catch(InterruptedException ex) {
          m_logger.error("Interrupted while sleeping before polling the DB again", ex);
        }
      }
    }
    // Reached only after stopSystem cleared the flag.
    shutdownThreads();
    timer.cancel();
    try {
      ResourceRegistrar.deregisterJVM(m_ctx, m_jvmId);
    }catch(Exception e) {
      m_logger.error("Error encountered while attempting to deregister Scheduler JVM", e);
    }
    System.out.println("Unbinding");
    RMIUtils.unbindSvc(this);
    System.out.println(getClass().getName()+" is now exiting safely");
    // Exits the whole JVM, so nothing after run() executes.
    System.exit(0);   
  }

  /**
   * Gets the next new workflow event from the DB, marks it as processing and returns it.
   * 
   * @return AbstractWorkflowEvent, or null if there is no new event or an error occurred
   */
  public AbstractWorkflowEvent getNextWorkflowEventAndMarkEventHandled() {
    AbstractWorkflowEvent ev = null;
    IDBContext dbCtx = m_ctx.getDBContext();
    boolean lockHeld = false;
    int lockedEventId = 0;
    // The read, the status change and the commit are one transaction, so an event is never
    // returned unless its PROCESSING status was committed.
    dbCtx.useTransaction();
    
    try  {
      
      //Gets next event in WorkFlow queue which is in status NEW
      GenWflWfeWorkflowEvent[] gen_Events =
          (GenWflWfeWorkflowEvent[]) 
          QueryExec.getNextWorkflowEventQ(m_ctx,
                                          WorkflowEventStatusEnum.NEW_ENUM.db,
                                          WorkflowEventStatusEnum.NEW_ENUM.db).execute(GenWflWfeWorkflowEventTable.inst());

      // Exactly one row is expected; an empty or multi-row result returns null and leaves the
      // transaction uncommitted.
      if (gen_Events != null && gen_Events.length == 1) {
   
      GenWflWfeWorkflowEvent gen_Event = gen_Events[0];
      int eventId = gen_Event.getId();
      
      // The lock is taken before the status is changed, so two engines cannot both move the same
      // event out of NEW.
      m_ctx.getLockMgr().acquireMasterLock(LockObjectEnum.WORKFLOW_EVENT_ENUM,
                                           eventId, true);          
      lockedEventId = eventId;
      lockHeld = true;
      
      // set up the security context with the event's company and user

      int effCmpId = gen_Event.getCmpId();
      int userId = gen_Event.getUserId();
      
      m_ctx.getSecurityContext().setEffCmpId(effCmpId);
      m_ctx.getSecurityContext().setUserId(userId);
      
      // Minus one means no user, so no name is looked up; otherwise an empty name result throws
      // and the transaction is rolled back.
      if (userId != -1) {
        String[] userNames = (String[]) 
        QueryExec.getUserNameForIdQ(m_ctx, userId).execute(String1DProcessor.inst());
        m_ctx.getSecurityContext().setUsername(userNames[0]);
      }
      
      /* Get cmp code of event */
      if (effCmpId != -1) {
        GenSecCmpCompany gen_Company = GenSecCmpCompanyTable.getById(m_ctx, effCmpId);
        if(gen_Company!=null) {
          m_ctx.getSecurityContext().setEffCmpCode(gen_Company.getCompanyCode());
        }
      }
      
    
      //Get entry ids involved in this workflow event from workflow event entry table
      int[] entryIds = (int[]) QueryExec.getWorkflowEventEntryQ(m_ctx, eventId).execute(Int1DProcessor.inst());
        
      // The event is built before its status changes, so a build failure rolls back and the event
      // stays NEW.
      ev = WorkflowEventPersistenceManager.createWorkflowEventFromDb(gen_Event ,
                                                                     entryIds,
                                                                     m_ctx);
      
      // mark workflow event as processing
      gen_Event.setEventStatus(WorkflowEventStatusEnum.PROCESSING_ENUM.db);
      
      GenWflWfeWorkflowEventTable.updateEventStatus(m_ctx, gen_Event);

      // Released before the commit; a commit failure then goes to the rollback below.
      m_ctx.getLockMgr().releaseMasterLockForThread(LockObjectEnum.WORKFLOW_EVENT_ENUM,
                                                    eventId);
      lockHeld = false;

      dbCtx.commit();
      
      if ( m_logger.isDebugEnabled() ) {
        m_logger.debug("getNextWorkflowEventAndMarkEventHandled, found event: "+ev);
        m_logger.debug("Workflow event status updated to to PROCESSING [workflow event id: "+ gen_Event.getId() +" ]");
        m_logger.debug("Found " +
                       entryIds.length +
                       " entries for the event");
      }
       
      }  
    }
    catch(Exception ex) {
      // The master lock is released here if it is still held.
      dbCtx.rollback();
      if (lockHeld) {
        try {
          m_ctx.getLockMgr().releaseMasterLockForThread(LockObjectEnum.WORKFLOW_EVENT_ENUM,
                                                        lockedEventId);
        } catch (Exception e) {
          m_logger.error("Error releasing workflow event lock", e);
        }
      }
      m_logger.error("Error in getting next workflow event",ex);
      ev = null;
    }
    return ev;
  }
  
  /**
   * Determines if an event leaves an AND-approval step
   */
  public static boolean isLeaveStepAndApproval(IWorkflowEvent event) {
    boolean isLeaveStepAndApproval = false;
    ColAreaEventTypeEnum eventType = event.getEventType();
    IStepAtPath sourceStepAtPath = event.getSourceStepAtPath();
    
    // Events without a source step cannot leave an AND-approval step.
    if (sourceStepAtPath == null)
      return false;
    
    WorkflowStepTypeEnum sourceStepType = sourceStepAtPath.getStep().getStepType();
    if ((eventType == ColAreaEventTypeEnum.LEAVESTEP_ENUM) &&
        (sourceStepType == WorkflowStepTypeEnum.AND_APPROVAL_ENUM)) {
      isLeaveStepAndApproval = true;
    }
    return isLeaveStepAndApproval;
  }

  public String getSvcFullName() throws RemoteException {
    return m_sRmiName;
  }

/**
 * Posts an EnterStepsEvent for the given entries from the workflow's initial step,
 * processing it synchronously if requested.
 */
public static void postEventOnMoveEntriesToStep(ICollaborationArea ca,
                                                FastIntArrayList entryIds,
                                                boolean processSynchronously)
       throws AustinException
{
  // Uses the workflow's default initial step as the source step.
  IStepAtPath stepAtPath = StepAtPath.getByTextPath(ca.getContext(),
                                                    ca.getWorkflow().getId(),
                                                    Workflow.DEFAULT_INITIAL_STEP_NAME);
  postEventOnMoveEntriesToStep(ca, entryIds, stepAtPath, processSynchronously);
}



/**
 * The ctx argument is not used; the context is taken from ca as in the other overload.
 */
public static void postEventOnMoveEntriesToStep(AustinContext ctx,
                                                ICollaborationArea ca,
                                                FastIntArrayList entryIds,
                                                boolean processSynchronously)
       throws AustinException
{
  IStepAtPath stepAtPath = StepAtPath.getByTextPath(ca.getContext(),
                                                    ca.getWorkflow().getId(),
                                                    Workflow.DEFAULT_INITIAL_STEP_NAME);
  postEventOnMoveEntriesToStep(ca, entryIds, stepAtPath, processSynchronously);
}

/**
 * Posts an EnterStepsEvent for the given entries coming from the given step, either processing it
 * synchronously or handing it to the workflow manager. Does nothing if there are no entries.
 */
public static void postEventOnMoveEntriesToStep(ICollaborationArea ca,
                                                FastIntArrayList entryIds,
                                                IStepAtPath stepAtPath,
                                                boolean processSynchronously)
       throws AustinException {
  int numCols = entryIds.size();
  // An empty list posts no event and does not run the step lookup result.
  if (numCols > 0) {
    int[] entryIdArray = entryIds.toNativeArray();
    IStepAtPath[] previousStepAtPaths = new IStepAtPath[1];
    String comment = "";
    previousStepAtPaths[0] = stepAtPath;
        AbstractWorkflowEvent event = 
            new EnterStepsEvent(ca,
                                entryIdArray,
                                comment,
                                null,
                                previousStepAtPaths,
                                false,
                                null);
        AustinContext ctx = ca.getContext();
        // Synchronous processing runs in the caller's context; otherwise the workflow manager
        // queues the event for the engine.
        if (processSynchronously == true) {
          event.processSynchronously(ctx);
        } else {
          ctx.getWorkflowMgr().postEvent(event);
        }
  }
}

}
