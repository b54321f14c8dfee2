package com.ibm.ccd.scheduler.common;

import com.ibm.ccd.admin.interfaces.IRemoteScheduler;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.concurrency.common.ResourceRegistrar;
import com.ibm.ccd.scheduler.threads.CompletionThread;
import com.ibm.ccd.scheduler.threads.MasterThread;
import com.ibm.ccd.scheduler.threads.SchedulerThread;
import com.ibm.ccd.scheduler.threads.SchedulerThreadPool;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.StringUtils;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Category;

/**
 * RMI service object; the constructor exports it on the current RMI port and binds it. Pool,
 * thread and flag state is static, so only one running instance per JVM is expected.
 */
public class Scheduler extends UnicastRemoteObject implements IRemoteScheduler, IRemoteSvc
{
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C)" +
		" Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or" +
		" disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/****************************/
	/**
	* Description of logger.
	* Contains the Logger that handles all logging for the Scheduler object
	*/
	/****************************/
	private static Logger logger = null;
	/**
	 * Set by the constructor from the bind result, and reused as the JVM name prefix in
	 * registerJVM.
	 */
	private static String m_sRmiName = null;
	private static String m_sSvcShortName = null;

	 /*****************************/
	/**
	* Description of masterPollTime.
	*
	* This is the amount of time that the Master Thread Sleeps 'master_poll_time'
	* milliseconds between polling the job queue looking for jobs to schedule
	* for execution
	* if following environment property is specified, use it. Otherwise, use
	* default value (5000).
	*/
	 /*****************************/
	public static final long masterPollTime =
		Long.parseLong(Configuration.getValue("master_poll_time", "5000"));

	/*****************************/
	/**
	* Description of logScaleFactor.
	*
	* When we have hit a certain polling time and found no jobs to schedule we will increase
	* the time that it takes to poll by a guaranteed multiple of the above times this value.
	*
	* if following environment property is specified, use it. Otherwise, use
	* default value (10000).
	*/
	 /*****************************/
	public static final long logScaleFactor =
		Long.parseLong(Configuration.getValue("scheduler_nap_log_factor", "10000"));

	 /*****************************/
	/**
	* Description of numThreads.
	*
	* This is the number of threads that are created in the threadpool for
	* running scheduled Jobs
	* if following environment property is specified, use it. Otherwise, use
	* default value (10).
	*/
	 /*****************************/
	public static final int numThreads = Integer.parseInt(Configuration.getValue("num_threads", "10"));

	 /*****************************/
	/**
	* Description of schPollTime.
	*
	* This is the amount of time that the Scheduler Thread Sleeps 'sch_poll_time'
	* milliseconds between looking to see if any threads have died
	* if following environment property is specified, use it. Otherwise, use
	* default value (3000).
	*/
	/*****************************/
	public static final int schPollTime = Integer.parseInt(Configuration.getValue("sch_poll_time", "3000"));

	/*****************************/
	/*
	interval in milliseconds between heartbeat updates of this JVM
	*/
	/*****************************/
	private static int pulseUpdateInterval = Integer.parseInt(Configuration.getValue("pulse_update_interval","60000"));

	/*****************************/
	/*
	interval in milliseconds to run the inactive JVM monitor
	*/
	/*****************************/
	private static int jvmMonitorInterval = Integer.parseInt(Configuration.getValue("inactive_jvm_monitor_interval","300000"));

	 /*****************************/
	/**
	* Description of schedulerRunning.
	* Flag indicating whether the Scheduler is running. It starts out as running (true)
	* and is set to false by stopSystem.
	* Once it is false the Scheduler will stop as soon as it can, gracefully
	* letting any jobs in the Pool finish their work
	*/
	 /*****************************/
	public static boolean schedulerRunning = true;

	 /*****************************/
	/*
	Pool of Threads from which to take a thread to do a given amount of scheduled work
	*/
	 /*****************************/
	private static SchedulerThreadPool MasterPool = null;
	 /*****************************/
	/*
	Master Thread pulls jobs from DB and passes work on to a pooled thread
	*/
	 /*****************************/
	private static MasterThread masterThread;
	 /*****************************/
	/*
	Completion Thread controls the status of the threads and their work
	*/
	 /*****************************/
	private static CompletionThread completionThread;

    /**
     * Created once per instance in the constructor; every localized message and registrar call
     * goes through it.
     */
    private AustinContext ctx;

    /**
     * Built by registerJVM and used for heartbeats and deregistration, so it must be set before
     * scheduleHeartBeat runs.
     */
    private String jvmId;
    private Timer timer;
    private Timer timerJVMMonitor;

    /**
     * Updates the heartbeat of this scheduler JVM.
     */
    public void heartBeat() throws RemoteException, AustinException{
        // The thread is registered with the pool for the duration of the registrar call only; this
        // runs on the timer thread, not the main one.
        FuzaoThread.registerThreadWithPool("sch_heartbeat", "default", false);
        ResourceRegistrar.updateHeartBeat(ctx, jvmId);
        FuzaoThread.unregisterThread();
    }

    /**
     * Runs on the monitor timer every jvmMonitorInterval ms (default 300000, i.e. 5 minutes).
     */
    public void performMaintenanceForInactiveJVMs() throws AustinException {
        FuzaoThread.registerThreadWithPool("sch_jvm_maintenance", "default", false);
        ResourceRegistrar.performMaintenanceForInactiveJVMs(ctx);
        FuzaoThread.unregisterThread();
    }
	
	public int getSvcType() throws RemoteException {
		return IRemoteScheduler.SVC_ENUM.num;
	}
	
	public String getSvcFullName() throws RemoteException {
		return m_sRmiName;
	}
	
	public String getSvcStatus() throws RemoteException {
		return getStatusMessage();
	}
	
	/**
	 * -1 is a sentinel that stops the whole scheduler; any other value is taken as a pool thread
	 * index and passed to _kill.
	 */
	public String stopSvc(int nSchedulerId) throws RemoteException {
		if (-1 == nSchedulerId)
		{
			stopSystem();
			return ctx.getMessage(ResourceList.GENERAL_INFO_SCHEDULER_WILL_STOP).toString();
		}
		else
		{
			return _kill(nSchedulerId);
		}
	}

	/**
	 * The result is index-aligned with the busy-threads array; a null slot there stays null here.
	 */
	public RunningInfo[] getRunningInfo() throws RemoteException {
		SchedulerThread[] theThreads = MasterPool.GetBusyThreads();
		RunningInfo[] ri = new RunningInfo[theThreads.length];
		for (int i = 0; i < theThreads.length; i++) {
			if (theThreads[i] != null) {
				ri[i] = theThreads[i].getRunningInfo();
			}
			else {
				ri[i] = null;
			}
		}
		return ri;
	}

	/**
	 * Returns the first busy thread's info whose job id matches, or null. The scan also ends with
	 * null at the first thread whose info is null or whose lookup threw, because ri is reset to
	 * null after every non-matching thread.
	 */
	public RunningInfoPlus getRunningInfoPlusByJobId(int nJobId) throws RemoteException {
		SchedulerThread[] theThreads = MasterPool.GetBusyThreads();
		RunningInfoPlus ri = null;
		for (int i = 0; i < theThreads.length; i++) {
			if (theThreads[i] != null)
			{
				try
				{
					ri = theThreads[i].getRunningInfoPlus();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (ri == null)
				{
					break;
				}
				if (ri.getJobId() == nJobId)
				{
					break;//find it and get out
				}
				ri = null;
			}
			else 
			{
				ri = null;
			}
		}
		return ri;
	}

	/**
	 * Builds an HTML fragment for the status page. Threads neither busy nor done are counted as
	 * about to be used. Unused is the configured count minus created threads, e.g. 10 configured
	 * and 7 created gives 3. Any exception is caught and shown inside the fragment instead of
	 * being thrown.
	 */
	public String getStatusMessage() {
		StringBuffer rtnVal =  new StringBuffer(); 
		try {
			int numBusyThreads = 0;
			int numDeadThreads = 0;
			int numAGhostThreads = 0;
			int numUnusedThreads = 0;
			SchedulerThread[] theThreads = null;
			if (null != MasterPool) {
				theThreads = MasterPool.getAllThreads();
				for (int i = 0; i < theThreads.length; i++) {
					if (theThreads[i].isBusy()) {
						numBusyThreads++;
					}
					else if (theThreads[i].isDone()){
						numDeadThreads++;
					}
					else {
						numAGhostThreads++;
					}
				}
				numUnusedThreads = numThreads - theThreads.length;
			}
			rtnVal.append("<ul>\n");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_NUMBER_OF_THREADS).toString());
			rtnVal.append("<ul>");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_TOTAL).toString() + numThreads + "</li>\n");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_BUSY).toString() + numBusyThreads + "</li>\n");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_WAITING_TO_BE_CLEANED_UP).toString() + numDeadThreads + "</li>\n");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_ABOUT_TO_BE_USED).toString() + numAGhostThreads + "</li>\n");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_UNUSED).toString() + numUnusedThreads + "</li>\n");
			rtnVal.append("</ul>");
			rtnVal.append("</li><br>");
			// the pool may not be initialized yet
			int len = (theThreads != null) ? theThreads.length : 0;
			if (len > 0)
			{
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_THREAD_LIST).toString());
				rtnVal.append("<table border=1>");
				//header
				rtnVal.append("<tr>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_INDEX).toString() + "</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_NAME).toString() + "</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_SCH_ID).toString() + "</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_ID).toString() + "</b></td>");
				rtnVal.append("<td><b>%</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_START_TIME1).toString() + "</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_USER_ID).toString() + "</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_COMPANY_ID).toString() + "</b></td>");
				rtnVal.append("<td><b>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_STATUS1).toString() + "</b></td>");
				rtnVal.append("</tr>\n");
				//end header
				rtnVal.append("<ul>\n");
				for (int i = 0; i < len; i++) {
					if (theThreads[i] != null) {
						RunningInfo rInfo = theThreads[i].getRunningInfo();
						rtnVal.append("<tr>");
						rtnVal.append("<td>" + rInfo.threadIndex + "</td>");
						// The job name is the only free text written into the table, so it is
						// HTML-escaped.
						rtnVal.append("<td>" + StringUtils.escapeForHTML(rInfo.m_sJobName) + "</td>");
						rtnVal.append("<td>" + rInfo.scheduleId + "</td>");
						rtnVal.append("<td>" + rInfo.jobId + "</td>");
						rtnVal.append("<td>" + rInfo.percentDone + "</td>");
						rtnVal.append("<td>"+ (rInfo.startTime != null ? rInfo.startTime+ "" : ctx.getMessage(ResourceList.SCHEDULER_INFO_NOTAVAILABLE).toString()) + "</td>");
						rtnVal.append("<td>" + rInfo.userId + "</td>");
						rtnVal.append("<td>" + rInfo.companyId + "</td>");
						rtnVal.append("<td>" + theThreads[i].getStatusMessage() + "</td>");
						rtnVal.append("</tr>\n");
					}
				}
				rtnVal.append("</table>\n");
				rtnVal.append("</li>" + "<br>\n");
			}
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_SCHEDULER).toString());
			rtnVal.append("<ul>\n");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_RUNNING1).toString() + schedulerRunning + "</li>");
			rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_POLL_TIME).toString() + schPollTime + "</li>");
			rtnVal.append("</ul>\n");
			rtnVal.append("</li>" + "<br>\n");
			rtnVal.append("<li>" + "completionThread");
			rtnVal.append("<ul>\n");
			if (null != completionThread) {
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_ALIVE).toString() + completionThread.isAlive() + "</li>");
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_RUNNING1).toString() + completionThread.isRunning() + "</li>");
			}
			else {
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_NOT_ALIVE).toString() + "</li>");
			}
			rtnVal.append("</ul>\n");
			rtnVal.append("</li>" + "<br>\n");
			rtnVal.append("<li>" + "masterthread");
			rtnVal.append("<ul>\n");
			if (null != masterThread)
			{
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_ALIVE).toString() + masterThread.isAlive() + "</li>");
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_RUNNING1).toString() + masterThread.isRunning() + "</li>");
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_POLL_TIME).toString() + masterPollTime + "</li>");
			}
			else
			{
				rtnVal.append("<li>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_NOT_ALIVE).toString() + "</li>");
			}
			rtnVal.append("</ul>\n");
			rtnVal.append("</li>" + "\n");
			rtnVal.append("</ul>\n");

		}
		catch (Exception exc) {
			exc.printStackTrace();
			rtnVal.append("<pre>" + ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_RETRIEVING_STATUS).toString() + exc + "</pre>");
		}
		// Global context status is appended even when building the fragment failed.
		return rtnVal.toString() + AustinContext.getStatus();
	}

	 /*****************************/
	/*
	Method called to tell the scheduler to stop from outside the scheduler
	NOTE do NOT put any blocking code in this method at all do not call
	synchronized methods.
	*/
	 /*****************************/
	public void stopSystem() {
		//this doesnt stop anything it just clears the running flag
		schedulerRunning = false;
	}
	/**
	 * Valid thread indexes are 0 to numThreads-1. Every outcome is reported as a message string
	 * rather than an exception, because it goes back to the remote caller through stopSvc.
	 */
	public String _kill(int threadNum) {
		if (MasterPool != null) {
			if (threadNum < numThreads && threadNum >= 0) {
				SchedulerThread threadToKill = MasterPool.getThreadById(threadNum);
				if (threadToKill != null && threadToKill.isBusy()) {
					threadToKill._kill();
					return "Trying to stop thread '" + threadNum +"'";
				}
				else {
					return "Thread '" + threadNum + "' is not currently running.";
				}
			}
			else {
				return "Thread number should be >0 and <" + numThreads;
			}
		}
		return "Thread Pool is not initialized. Cannot stop thread '" + threadNum + "'";
	}
	
	public void registerJVM(String s) throws AustinException {
        // The millisecond suffix keeps ids distinct across restarts under the same RMI name, e.g.
        // "sch_12345".
        jvmId = s + "_" + String.valueOf(System.currentTimeMillis());
        ResourceRegistrar.registerJVM(ctx, jvmId);
    }
    
    public void scheduleHeartBeat(){
        timer = new Timer();
        // The first heartbeat fires immediately, then every pulseUpdateInterval ms (default
        // 60000). run cancels this timer before deregistering.
        timer.schedule(new UpdatePulse(this), new Date(), pulseUpdateInterval);
    }
    
    public void scheduleInactiveJVMMaintenance() {
        timerJVMMonitor = new Timer();
        // The first maintenance pass fires immediately, then repeats every jvmMonitorInterval ms.
        timerJVMMonitor.schedule(new JVMMonitor(this), new Date(), jvmMonitorInterval);
    }    
	
	
	public Scheduler() throws Exception
	{
		// Exports the object before it is bound below; ctx must exist before any remote call can
		// arrive.
		super(SvcUtils.getCurrentRmiPort());
		ctx = new AustinContext();
		m_sRmiName = RMIUtils.bindLocalSvc(null, this);
	}

	 /*****************************/
	/**Description of the Method
	* @param args  The command line arguments
	*/
	 /*****************************/
	public static void main(String[] args) {
		// Must precede construction, since the constructor binds through RMIUtils.
		RMIUtils.setSvcTypeAndName(IRemoteScheduler.SVC_ENUM);
		// The logger must be set before any thread or timer task logs; the class is looked up once
		// and cached in schedulerClass.
		logger = Logger.getLogger((schedulerClass == null ? ( schedulerClass = loadClass("com.ibm.ccd.scheduler.common.Scheduler")) : schedulerClass).getName());
		FuzaoThread.registerThreadWithPool("sch_root", "system", true);

		try {
			Scheduler scheduler = new Scheduler();
			// Order matters: the JVM id must exist before the heartbeat timer starts, and both
			// timers must start before run, which blocks until shutdown.
			scheduler.registerJVM(m_sRmiName);
			scheduler.scheduleHeartBeat();
			scheduler.scheduleInactiveJVMMaintenance(); 
			scheduler.run(args);
		}
		catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			System.out.println("exiting");
			// Exit is needed because the exported RMI object would otherwise keep the JVM alive.
			System.exit(0);//get out completely - violent exit
		}
	}
	
	private void run(String[] args){
		// The pool must exist before startThreads, because both threads are handed it.
		MasterPool = new SchedulerThreadPool(SvcUtils.getCurrentSvcShortName(), numThreads, this);
		startThreads();
		// Each checkThreads call sleeps schPollTime, so a stop request is noticed within about one
		// poll period.
		while (schedulerRunning) {
			checkThreads();
		}
		shutdownThreads();
		// Timers are cancelled before deregistration so that no heartbeat touches the JVM record
		// after it is removed.
		timer.cancel();
		timerJVMMonitor.cancel();
		try{
		    ResourceRegistrar.deregisterJVM(ctx, jvmId);
		}catch(Exception e){
		    logger.error("Error encountered while attempting to deregister Scheduler JVM", e);
		}

		System.out.println("Unbinding");
		RMIUtils.unbindSvc(this);
		System.out.println("Scheduler is now exiting safely");
		// Unbinding does not unexport the object, so an explicit exit is still needed to end the
		// process.
		System.exit(0);//get out completely - violent exit
	}
	private void startThreads(){
		((Category)logger).info("Starting the Master Thread now.....");
		masterThread = new MasterThread(MasterPool, masterPollTime, logScaleFactor);
		masterThread.setPriority(Thread.MAX_PRIORITY);//could be 10(MAX), 5(NORM), 1(MIN)
		masterThread.start();
		((Category)logger).info(".. DONE");

		((Category)logger).info("Starting the CompletionThread  now.....");
		completionThread = new CompletionThread(MasterPool);
		completionThread.setPriority(Thread.MAX_PRIORITY);//could be 10(MAX), 5(NORM), 1(MIN)
		completionThread.start();
		((Category)logger).info(".. DONE");
	}

	 /*****************************/
	/*
	method run by main being perpetually run until the value of the schedulerRunning
	is changed by some outside process. This is the main thread that sleeps, waking up
	every schPollTime milliseconds to make sure that the master and completion threads
	have not died, restarting any that have.
	*/
	 /*****************************/
	private void checkThreads() {
		try {
			Thread.sleep(schPollTime);
		}
		catch (InterruptedException e) {
			((Category)logger).warn("Schedule Thread Poll time disturbed" + e);
		}
		// The schedulerRunning check keeps a dead thread from being restarted while shutdown is
		// under way.
		if (!completionThread.isAlive() && schedulerRunning) {
			((Category)logger).info("WARNING... DEAD THREAD Starting the CompletionThread  now.....");
			completionThread = new CompletionThread(MasterPool);
			completionThread.setPriority(Thread.MAX_PRIORITY);
			completionThread.start();
			((Category)logger).info(".. DONE");
		}
		if (!masterThread.isAlive() && schedulerRunning) {
			((Category)logger).info("WARNING... DEAD THREAD Starting the MasterThread  now.....");
			masterThread = new MasterThread(MasterPool, masterPollTime, logScaleFactor);
			masterThread.start();
			((Category)logger).info(".. DONE");
		}
	}

	private static void shutdownThreads() {
		// The master thread is stopped first so no new jobs are handed to the pool while waiting
		// for busy ones.
		masterThread.pleaseStop();
		Object m1 = MasterPool.m_monitor;
		synchronized (m1) {
			int workingThreads = MasterPool.getNumberOfBusyThreads();
			// The busy count is re-read after every wake-up or interrupt; only zero ends the wait.
			// This depends on the pool notifying m_monitor when a thread finishes.
			while (workingThreads > 0) {
				try {
					m1.wait();
				}
				catch (InterruptedException e) {
					((Category)logger).error("Shutdown wait for SCHEDULER Thread " + e);
				}
				workingThreads = MasterPool.getNumberOfBusyThreads();
			}
		}
		// The completion thread is stopped only after the busy count has reached zero.
		completionThread.pleaseStop();
		System.out.println("All Threads have now been stopped");
	}

    static Class loadClass(String pName) {
        Class someClass = null;
        try {
            someClass = Class.forName(pName);
        }
        catch(ClassNotFoundException e) {
            // Turns a missing class into an unchecked error so the caller in main needs no catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return someClass;
    }
    
    /**
     * Catches every exception, because a TimerTask that throws cancels its Timer and would end all
     * later maintenance runs.
     */
    static class JVMMonitor extends TimerTask{
        private final Scheduler scheduler;
        
        JVMMonitor(Scheduler scheduler){
            this.scheduler = scheduler;
        }
        
        public void run(){
            try{
                scheduler.performMaintenanceForInactiveJVMs();
            }catch(Exception e){
                logger.error("Error in performing inactive jvm maintenance", e);
            }
        }
    }
    /**
     * Catches every exception so that one failed heartbeat does not cancel the heartbeat Timer.
     */
    static class UpdatePulse extends TimerTask{
        private final Scheduler scheduler;
        
        UpdatePulse(Scheduler scheduler){
            this.scheduler = scheduler;
        }
        
        public void run(){
            try{
                scheduler.heartBeat();
            }catch(Exception e){
                logger.error("Error encountered while updating pulse", e);
            }
        }
    }
    
    /**
     * Cache for the class looked up in main.
     */
    private static Class schedulerClass;
}
