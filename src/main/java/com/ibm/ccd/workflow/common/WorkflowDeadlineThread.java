package com.ibm.ccd.workflow.common;

import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.workflow.common.events.LeaveStepEvent;
import com.ibm.ccd.workflow.common.events.TimeoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScheduleStatusEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.gendb.GenWflCsjCollAreaStepJob;
import common.gendb.GenWflCsjCollAreaStepJobTable;
import common.gendb.GenWflSptStepPath;
import common.gendb.GenWflSptStepPathTable;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class WorkflowDeadlineThread extends FuzaoThread
{
  public static final String    copyright        = 
"Licensed Material - Property of Example Vendor. All Rights Reserved.";
  private static Logger         logger = Logger.getLogger(WorkflowDeadlineThread.class.getName());
  /** Indicates running or not. */
  private volatile boolean      m_done = false;
  private boolean               m_keepRunning = true;
  /**
   * Indicates that this thread should stop.
   * The polling loop ends after its current pass.
   */
  public void pleaseStop()
  {
    synchronized(this)
    {
      m_keepRunning = false;
    }
  }
  public boolean isRunning()
  {
    return !m_done;
  }
  public static final String    JOB_SUCCESSFUL_EXIT_VALUE  = "JOB_SUCCESSFUL";
  public static final String    JOB_FAILED_EXIT_VALUE      = "JOB_FAILED";
  public static final String    KEY_SEPARATOR              = "::";
  /** Our poll time in milliseconds that we check for deadlines and completed jobs. */
  public static final int       wePollTime = Integer.parseInt(Configuration.getValue("wfl_engine_poll_time", "5000"));
  /** Our context for db queries. */
  AustinContext                 m_ctx = new AustinContext();
  public WorkflowDeadlineThread()
  {
    super("wfl_completion", "system", true);
  }
  /**
   * Each pass runs in its own transaction: a failure rolls back that pass only, and the loop keeps
   * polling until pleaseStop is called.
   */
  public void fuzaoRun()
  {
    logger.debug("WorkflowDeadlineThread fuzaoRun");
    // This loop context is used only for the deadline query; job and event handling use m_ctx.
    AustinContext context = new AustinContext();
    while(m_keepRunning)
    {
      context.getDBContext().useTransaction();
      try
      {
        // check for deadline entries
        GenWflCaeCollAreaEntry[] deadlineEntries =
          GenWflCaeCollAreaEntryTable.getByDeadline(context, new Date(System.currentTimeMillis()));
        if(deadlineEntries != null && deadlineEntries.length > 0)
        {
          processTimeoutEntries(deadlineEntries);
        }
        // let's check to see if any jobs corresponding to CA entries have
        // completed
        processCompletedJobs();
        context.getDBContext().commit();
      }
      catch(Exception exc)
      {
        logger.error(exc);
        context.getDBContext().rollback();
      }
      try
      {
        // An interrupt is only logged and does not end the loop; only m_keepRunning stops it.
        Thread.sleep(wePollTime);
      }
      catch(InterruptedException exc)
      {
        logger.error(exc);
      }
    }
    m_done = true;
  }
  private void processCompletedJobs() throws AustinException
  {
    // The row layout read below is: column 0 company id, 1 schedule id, 2 status code, 3 return
    // value.
    String[][] completedJobs = new String[0][0];
    completedJobs = QueryExec.getCaCompletedStepJobs(m_ctx);
    if(null == completedJobs || completedJobs.length <= 0)
      return;
    try
    {
      for(int j = 0; j < completedJobs.length; j++)
      {
        // A non-numeric id becomes -1, which then matches no CSJ rows, so the row is skipped by
        // the check below.
        int     companyId = StringUtils.checkInt(completedJobs[j][0], -1);
        int     schId     = StringUtils.checkInt(completedJobs[j][1], -1);
        Schedule schedule = Schedule.getById(m_ctx, schId);
        char      status  = completedJobs[j][2].charAt(0);
        String    returnValue = completedJobs[j][3];
        logger.debug("processCompletedJobs, j="+j+", companyId="+companyId+", schId="+schId+", status="+status+", returnValue="+returnValue);
        // set the CompanyId in case we use direct SQL
        m_ctx.getSecurityContext().setEffCmpId(companyId);
        GenWflCsjCollAreaStepJob[] csj = GenWflCsjCollAreaStepJobTable.getByScheduleId(m_ctx, companyId, schId);
        if(!(csj.length > 0))
        {
          continue;
        }
        logger.debug("processCompletedJobs, found "+csj.length+" CSJ rows for schedule="+schedule);
        String exitValue = null;
        // Any status other than COMPLETED, including a failure or cancel code, maps to JOB_FAILED;
        // only the first character of the database code is compared.
        if(status != ScheduleStatusEnum.COMPLETED_ENUM.db.charAt(0))
          exitValue = JOB_FAILED_EXIT_VALUE;
        else
          exitValue = JOB_SUCCESSFUL_EXIT_VALUE;
        logger.debug("processCompletedJobs, found status="+status+", returnValue="+returnValue+", exitValue="+exitValue);
        // all rows in a CSJ for a given schedule HAVE to have the same
        // caId and stepPathId
        int           caId = csj[0].getCaId();
        ICollaborationArea ca = m_ctx.getWorkflowMgr().getCollaborationAreaById(caId);
        int           stepPathId = csj[0].getStepPathId();
        GenWflSptStepPath stepPathDb = 
          GenWflSptStepPathTable.getById(m_ctx, companyId, stepPathId);
        StepAtPath        stepAtPath = null;
        if(stepPathDb != null)
          stepAtPath = new StepAtPath(m_ctx, stepPathDb);
        // A missing step path can never be acted on, so its CSJ rows are deleted here; otherwise
        // the same schedule would be picked up again on every poll.
        if(stepPathDb == null)
        {
          logger.debug("processCompletedJobs, got nonexistent stepPath id="+stepPathId+" for caId="+caId+", schId="+schId+", skipping and deleting "+csj.length+" corresponding CSJ rows");
          GenWflCsjCollAreaStepJobTable.delByScheduleId(m_ctx, companyId, schId);
          continue;
        }
        IStepAtPath     step       = stepAtPath;
        FastIntArrayList entryIds   = new FastIntArrayList();
        for(int k = 0; k < csj.length; k++)
        {
          GenWflCsjCollAreaStepJob an_csj = csj[k];
          int     entryId = an_csj.getEntryId();
          // check if this csj references an Entry that is still in the CA
          // if Entry was expired or forward stepped out this csj is no
          // longer valid
          if(GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, companyId, caId, entryId) != null)
          {
            // this entryId is still active, we can use it
            entryIds.add(entryId);
          }
          else
          {
            logger.debug("processCompletedJobs, ignoring csj for Entry that is no longer in the collaboration area, csj="+an_csj);
          }
        }
        logger.debug("processCompletedJobs, Entry ids still in collaboration area are ="+entryIds);
        // if all the entries referenced by this CSJ have left the ca
        // we don't have anything on which to act
        if(entryIds.size() > 0)
        {
          try
          {
            // if all that we found is an empty set, there is no point firing
            // a bogus event
            if(entryIds == null || entryIds.size() == 0)
            {
              logger.debug("processCompletedJobs, got null or empty entrySet for stepPath id="+stepPathId+" for caId="+caId+", schId="+schId+", skipping and deleting "+csj.length+" corresponding CSJ rows");
              GenWflCsjCollAreaStepJobTable.delByScheduleId(m_ctx, companyId, schId);
              continue;
            }
            logger.debug("processCompletedJobs, entrySet[0].exitValue("+step.getPathAsText()+")="+exitValue);
            // fire a LeaveStepEvent to all the entries we have found
            String eventDetails = "Schedule status="+status+", return value="+returnValue;
            int[]  int_entryIds = entryIds.toNativeArray();
            LeaveStepEvent evt  = new LeaveStepEvent(ca, int_entryIds, eventDetails, step, exitValue);
            m_ctx.getWorkflowMgr().postEvent(evt);
            logger.debug("processCompletedJobs generates LeaveStepEvent="+evt);
          }
          catch(Throwable throwex)
          {
            logger.error("processCompletedJobs gets Throwable="+throwex);
            // keep the CSJ rows so this completion is retried on the next poll
            continue;
          }
        }
        // delete all corresponding rows in CSJ
        GenWflCsjCollAreaStepJobTable.delByScheduleId(m_ctx, companyId, schId);
      }
    }
    catch(Exception exc)
    {
      exc.printStackTrace();
    }
  }
  /**
   * Creates a new TimeoutEvent for the entries that have been timed out, and
   * places it on the workflow thread's event queue.
   * @param deadlineEntries GenWflCaeCollAreaEntry[]
   */
  private void processTimeoutEntries(GenWflCaeCollAreaEntry[] deadlineEntries)
  {
    HashMap groupedBySameStepDeadline = new HashMap();
    for(int k = 0; k < deadlineEntries.length; k++)
    {
      int               entryId      = deadlineEntries[k].getEntryId();
      int               stepPathId   = deadlineEntries[k].getStepPathId();
      int               deadlinePathId = deadlineEntries[k].getDeadlineStepPathId(); 
      int               cmpId        = deadlineEntries[k].getCmpId();
      int               caId         = deadlineEntries[k].getCaId();
      // The key is parsed back into its four ids below, so the field order here must match the
      // order of the nextToken calls.
      String            hashKey      = cmpId+KEY_SEPARATOR+caId+KEY_SEPARATOR+stepPathId+KEY_SEPARATOR+deadlinePathId;
      FastIntArrayList  entries      = null;
      if(groupedBySameStepDeadline.containsKey(hashKey))
      {
        entries =
          (FastIntArrayList)groupedBySameStepDeadline.get(hashKey);
      }
      else
        entries = new FastIntArrayList();
      entries.add(entryId);
      groupedBySameStepDeadline.put(hashKey, entries);
    }
    // an AustinException for one group does not stop the remaining groups
    Iterator it = 
      groupedBySameStepDeadline.entrySet().iterator();
    while(it.hasNext())
    {
      try
      {
        Map.Entry         me = (Map.Entry)it.next();
        String            key = (String)me.getKey();
        FastIntArrayList  value = (FastIntArrayList)me.getValue();
        // StringTokenizer treats each ':' as a delimiter, and the ids are numeric, so splitting on
        // "::" gives exactly four tokens.
        StringTokenizer      st = new StringTokenizer(key, KEY_SEPARATOR);
        int               iCompanyId = Checks.checkCompanyId(st.nextToken());
        int               iCaId      = Checks.checkCatalogId(st.nextToken());
        int               iTimedOutStepAtPathId = Checks.checkStepId(st.nextToken());
        int               iDeadlineStepAtPathId = Checks.checkStepId(st.nextToken());
        // set the CompanyId in case we use direct SQL
        m_ctx.getSecurityContext().reallySetEffCmpId(iCompanyId);
        ICollaborationArea ca = m_ctx.getWorkflowMgr().getCollaborationAreaById(iCaId);
        // all we have is the stepPath id now
        FastIntArrayList entries = value;
        // if all that we found is an empty set, there is no point firing
        // a bogus event
        if(entries == null || entries.size() == 0)
        {
          logger.debug("processTimeoutEntries, got null or empty entrySet for stepPath id="+iTimedOutStepAtPathId+" for caId="+iCaId+", no TimeoutEvent will be generated");
          continue;
        }
        // now we have a stepPath id -- we want to find the corresponding step
        GenWflSptStepPath   timedOutStepAtPathDb = 
          GenWflSptStepPathTable.getById(m_ctx, iCompanyId, iTimedOutStepAtPathId);
        if(timedOutStepAtPathDb == null)
        {
          logger.debug("WorkflowEngine.processTimeoutEntries sees bad iTimedOutStepAtPathId="+iTimedOutStepAtPathId);
          continue;
        }
        StepAtPath   timedOutStepAtPath = new StepAtPath(m_ctx, timedOutStepAtPathDb);
        if(timedOutStepAtPath == null)
        {
          logger.debug("WorkflowEngine.processTimeoutEntries sees bad timedOutStepAtPathDb="+timedOutStepAtPathDb);
          continue;
        }
        IWorkflowStep    lastSt = timedOutStepAtPath.getStep();
        // if the step at which this Entry is right now is the
        // <FIXIT> step, we do NOT want to fire a deadline event
        if(ca.getWorkflow().getFixitStep().getId() == lastSt.getId())
          continue;
        // we have everything we need to create and post the event to the
        // workflow thread
        int[]   int_entrySet = entries.toNativeArray();
        TimeoutEvent evt      =
          new TimeoutEvent(m_ctx, ca, int_entrySet, "", timedOutStepAtPath);
        logger.debug("WorkflowEngine.processTimeoutEntries, evt="+evt+",iDeadlineStepAtPathId="+iDeadlineStepAtPathId);
        // what path should we follow?
        evt.setDeadlineStepAtPathId(iDeadlineStepAtPathId);
        m_ctx.getWorkflowMgr().postEvent(evt);
      }
      catch(AustinException exc)
      {
        exc.printStackTrace();
      }
    }
  }
}
