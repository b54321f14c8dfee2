/*
 * Runs one scheduled job on a pooled worker thread. The pool hands it a class name, parameters and
 * a schedule through initThread; fuzaoRun then builds a context for the schedule's user and
 * company, creates that class by reflection as an IExecutable and calls execute. The outcome is
 * kept as a status enum, return text and start and completion times, which callers read through
 * the getters and getRunningInfo. The Available field moves from available to busy to done, and
 * _cleanUp sets done and calls notifyAll on the monitor shared with the pool. The pool's
 * ReturnThread then calls _finalCleanUp to drop the references.
 */
package com.ibm.ccd.scheduler.threads;

import com.ibm.ccd.perf.interfaces.IPerfLog;
import com.ibm.ccd.scheduler.common.RunningInfo;
import com.ibm.ccd.scheduler.common.RunningInfoPlus;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.context.ThreadResource;
import common.enum_.gen.ScheduleStatusEnum;
import common.gendb.GenSchSccCompletedschedulesTable;
import common.gendb.GenSchSchSchedule;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.FuzaoThread;
import common.util.IExecutable;
import common.util.IProgress;

import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.NDC;

/**
 * Own class to handle a single IExecutable
 */

public class SchedulerThread extends FuzaoThread {

	private static Logger logger = Logger.getLogger(SchedulerThread.class.getName());

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM " +
		"Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Job outcome: initThread sets RUNNING_ENUM, and fuzaoRun replaces it with COMPLETED_ENUM,
	 * ERROR_ENUM or SYSTEM_ENUM.
	 */
	private ScheduleStatusEnum m_status;
	private Schedule m_schedule;
	private Date m_completionTime;
	private Date m_startTime;
	private String m_sSvcShortName;
	/**
	 * Sequence number of the completed-schedule record. It holds the table's default value unless
	 * getSequence succeeds.
	 */
	private int m_iScheduleIndex;
	private String m_returnValue;
	private String m_classname;
	private HashMap m_params;
	private IProgress m_progress;
	/**
	 * Set at construction to the thread name, "sch_worker_" plus the pool index.
	 */
	private String m_sInitialName = "unknown";
	private AustinContext m_ctx;
	private IPerfLog m_perflog = null;

	private int threadIndex; //index of thread in the pool
	/**
	 * Index into STATUSES, holding DONE, AVAILABLE or BUSY; a new worker starts as AVAILABLE.
	 */
	private int Available = 1;

	private static final int DONE = 0;
	private static final int AVAILABLE = 1;
	private static final int BUSY = 2;
	/**
	 * The entries are ordered to match the constant values 0, 1 and 2, so STATUSES[Available]
	 * gives the label.
	 */
	private static final String[] STATUSES = { "Done", "Available", "Busy" };

	private IExecutable iexec = null;
	/**
	 * Shared by every worker of one pool and notified in _cleanUp, so that a waiter learns that a
	 * job has finished.
	 */
	private Object m_monitor;

	public SchedulerThread(String svcShortName, int index, Object monitor) {
		super("sch_worker_" + index, "default", true);
		m_monitor = monitor;
		threadIndex = index;
		m_sSvcShortName = svcShortName;
		m_sInitialName = getName();
	}

	//important method that return the status of the object to caller.
	public String getStatusMessage() {
		// For example, BUSY (2) yields "Busy".
		return (STATUSES[Available]);
	}


	public int getIndex() {
		return threadIndex;
	}

	/**
	 * Marks the worker busy as soon as it is assigned, so GetBusyThreads and
	 * getNumberOfBusyThreads count it before the thread starts running.
	 */
	public synchronized void initThread(String classname, HashMap params, Schedule schedule) {
		Available = BUSY;
		this.m_classname = classname;
		this.m_params = params;
		this.m_schedule = schedule;
		m_status = ScheduleStatusEnum.RUNNING_ENUM;
	}

	/**
	 * Always returns true. It only sets the interrupt flag and does not wait for the job to stop.
	 */
	public boolean _kill() {
		interrupt();
		return true;
	}


	public int getProgress() {
		// Returns 0 before fuzaoRun has created the executable and after _finalCleanUp has cleared
		// it.
		if (iexec == null) {
			return 0;
		}
		synchronized (iexec) {
			return iexec.getProgress();
		}
	}

	public Date getStartTime() {
		return m_startTime;
	}

	public Date getCompletionTime() {
		return m_completionTime;
	}

	public int getScheduleIndex() {
		return m_iScheduleIndex;
	}
	
	public void setAvailable() {
		Available = AVAILABLE;
	}

	public void setBusy() {
		Available = BUSY;
	}

	public boolean isAvailable() {
		return Available == AVAILABLE;
	}

	public boolean isDone() {
		return Available == DONE;
	}

	public boolean isBusy() {
		return Available == BUSY;
	}

	public String getReturnValue() {
		return m_returnValue;
	}

	public ScheduleStatusEnum getStatus() {
		return m_status;
	}
	
	public Schedule getSchedule() {
		return m_schedule;
	}

	public int getCompanyId() {
		// Returns -1 while there is no context: before fuzaoRun creates it, or after _cleanUp
		// clears it.
		return null==m_ctx ? -1 : m_ctx.getCompanyId();
	}

	public int getUserId() {
		return null==m_ctx ? -1 : m_ctx.getSecurityContext().getUserId();
	}

	public String getInitialName() {
		return m_sInitialName;
	}

	public void fuzaoRun() {
		m_startTime = new Date();

		System.err.println(
			new Date()
				+ " - worker thread '"
				+ getInitialName()
				+ "' started (ScheduleId: "
				+ getSchedule().getScheduleId()
				+ ")");

		try {
			// The context is loaded for the schedule's user and company. If this fails, the job
			// ends with SYSTEM status and the class is never loaded.
			m_ctx = new AustinContext();
			m_ctx.getSecurityContext().getUserData(m_schedule.getUserId(), m_schedule.getCompanyId());
		} catch (Exception e) {
			logger.fatal("Could not get context for job");
			m_status = ScheduleStatusEnum.SYSTEM_ENUM;
			m_returnValue = "Initialization of Context Failed: " + e;
			m_completionTime = new Date();

			e.printStackTrace();
			_cleanUp();
			return;
		}

		try {
			// The class needs a no-argument constructor and must implement IExecutable; otherwise
			// the cast or instantiation throws and the job ends with SYSTEM status.
			iexec = (IExecutable) Class.forName(m_classname).newInstance();
		} catch (Exception e) {
			logger.fatal("Could not initialize IExecutable Class " + m_classname+"\n");

			m_status = ScheduleStatusEnum.SYSTEM_ENUM;
			m_returnValue = "Initialization of IExecutable Failed: " + e;
			m_completionTime = new Date();

			e.printStackTrace();
			_cleanUp();
			return;
		}

		try {
			m_status = ScheduleStatusEnum.RUNNING_ENUM;

			// The log is reset, then a timer named "Executable::" plus the class name begins; the
			// finally block ends a timer of the same name, so the two pair up.
			m_ctx.getPerfLog().reset();
			m_ctx.getPerfLog().begin("Executable::"+m_classname);
			m_ctx.getPerfLog().initSchedulePerfLogging();
			boolean br;
			// Kept in a field so getRunningInfoPlus can still hand out the performance log after
			// _cleanUp has set m_ctx to null.
			m_perflog = m_ctx.getPerfLog();
            
            // Tags the log lines this thread writes with the job id.
            NDC.push("JOB_ID:" + getSchedule().getJobId());

			br = iexec.execute(m_ctx, m_params);

			// Interruption is checked first, so a stopped job is reported as ERROR with the
			// stopped message even if execute returned true.
			if (m_ctx.isInterrupted()) {
				m_returnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_STOPPED).toString();
				m_status = ScheduleStatusEnum.ERROR_ENUM;
			} else {
				if (!br) {
					// A false result gives ERROR, with the not-complete message followed by the
					// executable's own return value.
					m_returnValue =m_ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_NOT_COMPLETE).toString() + iexec.getReturnValue();
					m_status = ScheduleStatusEnum.ERROR_ENUM;
				} else {
					m_status = ScheduleStatusEnum.COMPLETED_ENUM;
					m_returnValue = iexec.getReturnValue();
				}
			}
			m_completionTime = new Date();
		} catch (Throwable t) {
			logger.fatal("IExecutable did not complete running",t);

			m_status = ScheduleStatusEnum.ERROR_ENUM;
			if (m_ctx.isInterrupted()) {
				m_returnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_JOB_STOPPED).toString();
			} else {
				// The exception text is appended only when it is neither null nor empty.
				if ((t.getMessage() != null) && (!"".equals(t.getMessage()))) {
					m_returnValue =m_ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_RUNNING_JOB).toString() + t.getMessage();
				} else {
					m_returnValue = m_ctx.getMessage(ResourceList.SCHEDULER_INFO_ERROR_RUNNING_JOB).toString();
				}
			}
			m_completionTime = new Date();

		} finally {
			m_ctx.getDBContext().cleanUp();

			// The default is set first, so the performance dump still gets an index when
			// getSequence throws.
			m_iScheduleIndex = GenSchSccCompletedschedulesTable.SCHEDULE_INDEX_DEFAULT_VALUE;
			try {
				m_iScheduleIndex = GenSchSccCompletedschedulesTable.getSequence(m_ctx);
			}
			catch(Exception e) {
				logger.error("Could not get next sequence number for SchScc");
			}
			finally {
				// dump the performance data collected during the job's run into the database
				try {
					m_ctx.getDBContext().cleanUp();
					m_ctx.getPerfLog().end("Executable::"+m_classname);
					// The dump runs in its own transaction and is rolled back on failure, so a
					// failed dump does not change the job's status or return value.
					m_ctx.getDBContext().useTransaction();
					String description = m_schedule.getJob().getDescription();
					m_ctx.getPerfLog().dumpScheduleInfo(m_iScheduleIndex, description, m_schedule.getName());
					m_ctx.getDBContext().commit();
				} catch (Throwable t) {
					m_ctx.getDBContext().rollback();
					t.printStackTrace();
					logger.error("Performance: rollback", t);
				} finally {
					m_ctx.getDBContext().cleanUp();
				}
			}
		}

		// end of processing

		_cleanUp();

	}

	/**
	 * Called on each exit path of fuzaoRun. DONE is set before notifyAll, so a woken waiter finds
	 * this worker through GetDoneThread.
	 */
	public void _cleanUp() {
		if(null != m_ctx) {
			m_ctx.cleanUp();
		}
		m_ctx = null;
		this.Available = DONE;
		synchronized (m_monitor) {
			m_monitor.notifyAll();
		}
		logger.debug("_cleanUp notifying on object "+m_monitor);
	}

	/**
	 * Runs after the pool has emptied this worker's slot. Because m_monitor becomes null, _cleanUp
	 * must not run after this.
	 */
	public void _finalCleanUp() {
		m_perflog = null;
		m_schedule = null;
		m_monitor = null;
		m_returnValue = null;
		m_classname = null;
		m_params = null;
		m_progress = null;
		iexec = null;
		ThreadResource.cleanUpResourcesForThread(this.getName());
	}

	/**
	 * Uses -1 and "<unknown>" where the schedule or the executable is not set.
	 */
	public RunningInfo getRunningInfo() {
		int iScheduleId = -1;
		int iJobId = -1;
		String executableClassName = "<unknown>";

		GenSchSchSchedule schedule = getSchedule();
		if (null != schedule) {
			iScheduleId = schedule.getScheduleId();
			iJobId = schedule.getJobId();
		}

		if (null != iexec) {
			executableClassName = iexec.getClass().getName();
		}

		RunningInfo r =
			new RunningInfo(
				m_sSvcShortName,
				getIndex(),
				iScheduleId,
				iJobId,
				executableClassName,
				getProgress(),
				getStartTime(),
				getUserId(),
				getCompanyId()
			);
		return r;
	}

	public RunningInfoPlus getRunningInfoPlus() {
		RunningInfoPlus r = new RunningInfoPlus(getSchedule().getJobId(), getSchedule().getScheduleId(), m_perflog);
		return r;
	}
}
