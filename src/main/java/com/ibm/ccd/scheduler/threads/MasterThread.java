/*
 * Runs the scheduler's dispatch loop: one long-lived thread repeatedly takes a free worker from a
 * SchedulerThreadPool, polls the database for the next runnable schedule, and hands that
 * schedule's job to the worker. Schedule selection happens inside a transaction that prefers
 * immediate schedules and advances the chosen schedule's next running time before committing.
 * Before dispatch, the job id is checked against the pool's busy workers and against JobStatus,
 * and a job already running gets an error status record instead of a second start. Every path that
 * does not start the worker returns it to the pool, and repeated query failures stop the whole
 * scheduler.
 */
package com.ibm.ccd.scheduler.threads;

import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.Schedule;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScheduleStatusEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.error.AustinException;
import common.gendb.GenSchSccCompletedschedulesTable;
import common.gendb.GenSchSchSchedule;
import common.gendb.GenSchSchScheduleTable;
import common.logger.Logger;
import common.util.FuzaoThread;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A stop is requested through pleaseStop, which ends the outer loop in fuzaoRun; isRunning turns
 * false only once that loop has exited.
 */
public class MasterThread extends FuzaoThread
{

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger;
    /**
     * Base poll interval in milliseconds, shared by all instances; the static block sets 5000 and
     * each constructor call overwrites it.
     */
    private static long sleepingTime;
    private static final int MAX_TOLERATED_SQL_ERRORS = 20;
    /**
     * Counts consecutive failed polling attempts in fuzaoRun; a query call that returns normally
     * resets it to zero.
     */
    private int m_sqlErrorCount;
    private SchedulerThreadPool MasterPool;
    private static final double NATURAL_LOG_10 = Math.log(10D);
    /**
     * Multiplier for the load-based extra sleep in napTime; static like sleepingTime, so the most
     * recently constructed instance's value applies to all instances.
     */
    private static long m_logScaleFactor;
    private boolean m_done;
    /**
     * Loop condition for both the outer dispatch loop and the inner polling loop in fuzaoRun.
     */
    private boolean m_keepRunning;
    private String m_status;

    /**
     * Only clears the flag; a thread already sleeping in napTime or running a query finishes that
     * step before the loop condition is checked again.
     */
    public void pleaseStop()
    {
        synchronized(this)
        {
            m_keepRunning = false;
        }
    }

    public String getStatus()
    {
        return m_status;
    }

    /**
     * Every status change is also logged at info level, so the status string doubles as a progress
     * trace.
     */
    void setStatus(String status)
    {
        m_status = status;
        logger.info(m_status);
    }

    public boolean isRunning()
    {
        return !m_done;
    }

    /**
     * The pool supplies worker threads and busy counts; sleepingTime and logScaleFactor replace
     * the static defaults for every instance.
     */
    public MasterThread(SchedulerThreadPool pool, long sleepingTime, long logScaleFactor)
    {
        super("sch_master", "system", true);
        m_sqlErrorCount = 0;
        m_done = false;
        m_keepRunning = true;
        m_status = "";
        MasterPool = pool;
        MasterThread.sleepingTime = sleepingTime;
        m_logScaleFactor = logScaleFactor;
    }

    /**
     * Sleeps for the base interval, or with scaleByLoad for longer as more pool threads are busy;
     * an interrupt ends the sleep early and is only reported through the status.
     */
    private void napTime(boolean scaleByLoad)
    {
        try
        {
            long sleepTime = sleepingTime;
            if(scaleByLoad)
            {
                // back off longer the more threads are busy (log10 of busy count + 1)
                int busyThreads = MasterPool.getNumberOfBusyThreads();
                // With the default factor 10000: 9 busy threads give log10(10) = 1, so 5000 +
                // 10000 = 15000 ms; 0 busy threads add log10(1) = 0, leaving 5000 ms; 99 busy
                // threads add 20000 ms.
                sleepTime += Math.round(m_logScaleFactor * (Math.log(busyThreads + 1) / NATURAL_LOG_10));
            }
            Thread.sleep(sleepTime);
        }
        catch(InterruptedException e)
        {
            setStatus((new StringBuffer()).append("Poll time disturbed").append(e).toString());
        }
    }

    /**
     * Returns null both when nothing is runnable and when any step fails, so callers cannot tell
     * the two apart from the result.
     */
    public Schedule getNextRunnableScheduleAndUpdateNextRunningTime(AustinContext context)
        throws AustinException
    {
        Schedule schedule = null;
        context.getDBContext().useTransaction();
        try
        {
            // Immediate schedules are queried first and only the first row of the result is used;
            // the current service short name is passed for both query arguments.
            GenSchSchSchedule immediateSchedules[] = (GenSchSchSchedule[])QueryExec.getNextRunnableScheduleImmediateWithLockQ(context, com.ibm.ccd.admin.util.SvcUtils.getCurrentSvcShortName(), com.ibm.ccd.admin.util.SvcUtils.getCurrentSvcShortName()).execute(GenSchSchScheduleTable.inst());
            if(immediateSchedules != null && immediateSchedules.length > 0)
            {
                schedule = new Schedule(context, immediateSchedules[0]);
                logger.debug((new StringBuffer()).append("getNextRunnableScheduleAndUpdateNextRunningTime, found immediate: ").append(schedule).toString());
            }
            // The general query runs only when no immediate schedule was found, so an immediate
            // schedule always takes precedence.
            if(schedule == null)
            {
                GenSchSchSchedule otherSchedules[] = (GenSchSchSchedule[])QueryExec.getNextRunnableScheduleWithLockQ(context, com.ibm.ccd.admin.util.SvcUtils.getCurrentSvcShortName(), com.ibm.ccd.admin.util.SvcUtils.getCurrentSvcShortName()).execute(GenSchSchScheduleTable.inst());
                if(otherSchedules != null && otherSchedules.length > 0)
                {
                    schedule = new Schedule(context, otherSchedules[0]);
                    logger.debug((new StringBuffer()).append("getNextRunnableScheduleAndUpdateNextRunningTime, found other: ").append(schedule).toString());
                }
            }
            // The next running time is updated and committed inside the same transaction that ran
            // the locking query; when nothing is found, this method issues no commit or rollback.
            if(schedule != null)
            {
                schedule.updateNextRunningTime();
                context.getDBContext().commit();
                setStatus(context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_NEXT_RUNNING_TIME_UPDATED, new Object[] {
                    new Integer(schedule.getScheduleId()), schedule.getNextRunningTime()
                }));
            }
        }
        catch(Exception e)
        {
            // Any failure, including one from the queries, rolls back the update and discards the
            // schedule instead of propagating the exception.
            context.getDBContext().rollback();
            logger.error((new StringBuffer()).append(new Date()).append(" - !! could not release the lock or update schedule time!").toString());
            e.printStackTrace();
            schedule = null;
        }
        return schedule;
    }

    /**
     * Returns true when the job may start. It first scans the local pool's busy workers for the
     * same job id, and only if none match asks JobStatus about running instances; a match there
     * also records an error status for this schedule.
     */
    private boolean checkJobNotCurrentlyRunningOnAnyJVM(AustinContext context, Schedule schedule)
        throws AustinException
    {
        boolean running = false;
        logger.debug((new StringBuffer()).append("checkJobNotCurrentlyRunningOnAnyJVM scheduleToRun = ").append(schedule).toString());
        schedule.getJob().getJobId();
        int jobId = schedule.getJob().getJobId();
        SchedulerThread busyThreads[] = null;
        if(null != MasterPool)
            busyThreads = MasterPool.GetBusyThreads();
        if(busyThreads != null && busyThreads.length > 0)
        {
            for(int j = 0; j < busyThreads.length; j++)
            {
                if(busyThreads[j] != null && jobId == busyThreads[j].getSchedule().getJob().getJobId())
                {
                    running = true;
                    break;
                }
            }

        }
        // The JobStatus lookup is skipped when a local worker already runs the job, so no status
        // record is written in that case.
        if(!running)
        {
            JobStatus.forceRefresh();
            RunningInfo runningInfos[] = JobStatus.getRunningByJobId(jobId);
            if(runningInfos != null && runningInfos.length > 0)
            {
                try
                {
                    // Only the first running entry is reported, even if several instances are
                    // listed.
                    RunningInfo runningInfo = runningInfos[0];
                    int runningJobId = runningInfo.getJobId();
                    String jobName = runningInfo.getJobName();
                    int runningScheduleId = runningInfo.getScheduleId();
                    String message = "";
                    // Immediate schedules are reported as canceled and all other types as
                    // postponed; the next running time was already advanced when the schedule was
                    // selected.
                    if(ScheduleTypeEnum.IMMEDIATE_ENUM.db.equals(schedule.getSchType()))
                        message = context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_SCHEDULE_GETTING_CANCELED, new Object[] {
                            new Integer(runningScheduleId), new Integer(runningJobId), jobName
                        });
                    else
                        message = context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_SCHEDULE_GETTING_POSTPONED, new Object[] {
                            new Integer(runningScheduleId), new Integer(runningJobId), jobName
                        });
                    setStatus(message);
                    context.getDBContext().useTransaction();
                    // If the sequence cannot be obtained, the table's default index is used and
                    // the status record is still inserted.
                    int scheduleIndex = GenSchSccCompletedschedulesTable.SCHEDULE_INDEX_DEFAULT_VALUE;
                    try
                    {
                        scheduleIndex = GenSchSccCompletedschedulesTable.getSequence(context);
                    }
                    catch(Exception e)
                    {
                        logger.error("JOB RUNNING: Could not get next sequence number for SchScc");
                    }
                    // The record is written with ERROR status and the same message, using the
                    // current time for both date arguments.
                    new ScheduleStatus(context, schedule.getScheduleId(), scheduleIndex, message, ScheduleStatusEnum.ERROR_ENUM, new Date(), new Date(), schedule.getCompanyId(), schedule.getUserId()).insertToDb();
                    context.getDBContext().commit();
                    setStatus(message);
                }
                catch(Exception e)
                {
                    context.getDBContext().rollback();
                    logger.error((new StringBuffer()).append("JOB RUNNING: ERROR [ScheduleID : ").append(schedule.getScheduleId()).append(" ]\n").toString(), e);
                }
                finally
                {
                    // Forcing running to true in finally reports the job as running even when
                    // writing the status record failed, so the caller returns the worker instead
                    // of starting it.
                    context.getDBContext().cleanUp();
                    running = true;
                }
            }
        }
        return !running;
    }

    /**
     * Each outer iteration owns one worker from the pool: it is either started with a job or
     * handed back by ReturnThread, and the finally block cleans up the database context every
     * time. One AustinContext is reused for all iterations.
     */
    public void fuzaoRun()
    {
        Schedule schedule = null;
        AustinContext context = new AustinContext();
        while(m_keepRunning) 
        {
            try
            {
                setStatus(context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_WAITING_FOR_AN_AVAILABLE_THREAD).toString());
                SchedulerThread schedulerThread = MasterPool.GetAvailableThread();
                setStatus((new StringBuffer()).append(context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_ACQUIRED_AVAILABLE_THREAD).toString()).append(schedulerThread).toString());
                try
                {
                    System.out.println((new StringBuffer()).append(new Date()).append(" - Looking for job..").toString());
                    setStatus(context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_QUERYING_FOR_SCHEDULES).toString());
                    schedule = null;
                    // Polls until a schedule is found or pleaseStop is called. A stop request
                    // leaves schedule null.
                    while(m_keepRunning) 
                    {
                        schedule = getNextRunnableScheduleAndUpdateNextRunningTime(context);
                        // Reached only when the query call returned normally, so the error count
                        // measures consecutive failures.
                        m_sqlErrorCount = 0;
                        if(schedule != null)
                            break;
                        napTime(false);
                    }
                }
                catch(Exception e)
                {
                    // Each exception here counts as a failed poll; the worker is returned before
                    // the next iteration acquires another one.
                    m_sqlErrorCount++;
                    String s = (new StringBuffer()).append(context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_COULD_NOT_GET).toString()).append(m_sqlErrorCount).toString();
                    logger.error(s, e);
                    setStatus(s);
                    e.printStackTrace();
                    MasterPool.ReturnThread(schedulerThread);
                    // The 21st consecutive failure stops the whole scheduler through the pool's
                    // scheduler; the loop itself continues and exits only once m_keepRunning is
                    // cleared.
                    if(m_sqlErrorCount > 20)
                    {
                        System.out.println((new StringBuffer()).append("\n\n>>>> Scheduler is shutting down, ").append(m_sqlErrorCount).append(" consecutive database queries to get next runnable schedule have failed").toString());
                        MasterPool.getScheduler().stopSystem();
                    }
                    continue;
                }
                // A null schedule here means the polling loop exited because a stop was requested.
                if(schedule == null)
                {
                    MasterPool.ReturnThread(schedulerThread);
                    continue;
                }
                boolean notRunning;
                // If the check throws, the worker is returned and the exception rethrown to the
                // outer handler, which logs it and moves on to the next iteration.
                try
                {
                    notRunning = checkJobNotCurrentlyRunningOnAnyJVM(context, schedule);
                }
                catch(Exception e)
                {
                    MasterPool.ReturnThread(schedulerThread);
                    throw e;
                }
                if(notRunning)
                {
                    try
                    {
                        // Job parameters map each key to a list of values; workers receive a map
                        // holding only the first value, and keys with null or empty lists are left
                        // out. For example, {a=[x,y], b=[]} becomes {a=x}.
                        HashMap allParams = schedule.getJob().getParams().getAll();
                        HashMap params = new HashMap();
                        // pass only the first value of each parameter
                        for(Iterator iterator = allParams.keySet().iterator(); iterator.hasNext();)
                        {
                            String key = (String)iterator.next();
                            ArrayList values = (ArrayList)allParams.get(key);
                            if(values != null && values.size() > 0)
                                params.put(key, values.get(0));
                        }

                        Job job = schedule.getJob();
                        String executable = job.getExecutable();
                        // The worker is initialized with the executable's non-localized name, the
                        // reduced parameters and the schedule before it is started.
                        schedulerThread.initThread(job.getExecutableEnum().getNonLocalizedString(), params, schedule);
                        schedulerThread.start();
                        setStatus(context.getMessage(common.locale.ResourceList.SCHEDULER_INFO_SCHEDULER_JOB_HAS_BEEN_STARTED, new Object[] {
                            executable, new Date(), schedulerThread.getName()
                        }));
                        // After each dispatch the loop waits longer as the pool gets busier,
                        // spacing out new job starts.
                        napTime(true);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        // A failed initialization or start returns the worker so the pool keeps it
                        // available.
                        MasterPool.ReturnThread(schedulerThread);
                        System.err.println((new StringBuffer()).append(new Date()).append(" - !! Could not initialize job...").toString());
                    }
                    schedulerThread = null;
                    continue;
                }
                // Reached only when the job is already running, so the unused worker goes back to
                // the pool.
                MasterPool.ReturnThread(schedulerThread);
            }
            catch(Exception e)
            {
                logger.error((new StringBuffer()).append("Exception caught in at top level MasterThread. ").append(e).toString(), e);
                e.printStackTrace();
                continue;
            }
            finally
            {
                // Runs on every path out of the iteration, including continue and exceptions.
                context.getDBContext().cleanUp();
            }
        }
        System.out.println((new StringBuffer()).append(new Date()).append(" - Signal to STOP has been recieved").toString());
        m_done = true;
    }

    /**
     * Defaults used until a constructor sets other values.
     */
    static 
    {
        logger = Logger.getLogger(MasterThread.class.getName());
        sleepingTime = 5000L;
        m_logScaleFactor = 10000L;
    }
}
