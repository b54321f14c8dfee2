package com.ibm.ccd.admin.common;

import com.ibm.ccd.admin.interfaces.IRemoteScheduler;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.concurrency.common.ResourceRegistrar;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Timer;

/**
 * timer task that updates the heart beat of the service's JVM
 */
class UpdatePulse extends java.util.TimerTask {

	private AbstractJobRunnerRemoteSvc svc;

	UpdatePulse(AbstractJobRunnerRemoteSvc svc) {

		this.svc = svc;
	}

	public void run() {

		// Catches everything so a failed update is only logged. An exception escaping a TimerTask
		// would end the shared Timer thread and stop every later run, including inactive-JVM
		// maintenance.
		try {

			svc.heartBeat();

		} catch (Exception e) {

			AbstractJobRunnerRemoteSvc.m_logger.error("Error encountered while updating pulse", e);
		}

	}
}
/**
 * timer task that performs maintenance for inactive JVMs
 */
class JVMMonitor extends java.util.TimerTask {

	private AbstractJobRunnerRemoteSvc svc;

	JVMMonitor(AbstractJobRunnerRemoteSvc svc) {

		this.svc = svc;
	}

	public void run() {

		// Same reason as the pulse task: a failure is logged and the next scheduled run still
		// happens.
		try {

			svc.performMaintenanceForInactiveJVMs();

		} catch (Exception e) {

			AbstractJobRunnerRemoteSvc.m_logger.error("Error in performing inactive jvm maintenance", e);
		}

	}
}
/**
 * Abstract base class for Job Runner implementations.
 * 
 */
public abstract class AbstractJobRunnerRemoteSvc extends UnicastRemoteObject
		implements IRemoteSvc {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "
			+ "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use, duplication or disclosure"
			+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected static Logger m_logger = null;
	protected static String m_sRmiName = null;
	/**
	 * Both intervals are in milliseconds; the defaults are 60000 (one minute) and 300000 (five
	 * minutes). A non-numeric value makes construction fail with NumberFormatException, and a
	 * value of zero or less makes the schedule call throw.
	 */
	private int pulseUpdateInterval = Integer.parseInt(Configuration.getValue(
			"pulse_update_interval", "60000"));
	private int jvmMonitorInterval = Integer.parseInt(Configuration.getValue(
			"inactive_jvm_monitor_interval", "300000"));
	/**
	 * workflow event processor service is running
	 */
	protected boolean m_workflowEventProcessorServiceRunning = true;
	/**
	 * base context
	 */
	protected AustinContext m_ctx = new AustinContext();

	protected String m_jvmId;

	protected Timer timer;

	public abstract int getNumThreads();

	public AbstractJobRunnerRemoteSvc(int port) throws RemoteException,
			MalformedURLException {

		super(port);
		// m_sRmiName is static, so the last instance built in this JVM sets it.
		m_sRmiName = RMIUtils.bindLocalSvc(null, this);

		timer = new Timer();
	}

	public void heartBeat() throws RemoteException, AustinException {

		FuzaoThread.registerThreadWithPool("heartbeat", "default", false);

		// Update the heart beat
		ResourceRegistrar.updateHeartBeat(m_ctx, m_jvmId);

		FuzaoThread.unregisterThread();
	}

	/**
	 * Get the status of all the JVMs and perform necessary cleanup for the JVMs
	 * who didn't send heart beat within a specific time period
	 * @throws AustinException
	 */
	public void performMaintenanceForInactiveJVMs() throws AustinException {

		FuzaoThread.registerThreadWithPool("jvm_maintenance", "default", false);

		ResourceRegistrar.performMaintenanceForInactiveJVMs(m_ctx);

		FuzaoThread.unregisterThread();
	}

	public int getSvcType() throws RemoteException {
		return IRemoteScheduler.SVC_ENUM.num;
	}

	/** return the full name of this Client Service */
	public abstract String getSvcFullName() throws java.rmi.RemoteException;

	public String getSvcStatus() throws RemoteException {
		return getStatusMessage();
	}

	/**
	 * Stop the service
	 */
	public String stopSvc(int type) throws java.rmi.RemoteException {
		// if we received a -1 for the svc type that means
		// that we are to stop all servers.
		if (-1 == type) {
			stopSystem();
			return m_ctx.getMessage(
					ResourceList.GENERAL_INFO_STOPPING_WILL_STOP).toString();
		} else {
			return _kill(type);
		}
	}

	/**
	 * Stop the entire system
	 */
	public abstract void stopSystem();

	/**
	 * Get the System Status
	 */
	public abstract String getStatusMessage();

	public abstract String _kill(int pid);

	protected abstract String getRootThreadName();

	/**
	 * The id is JVMID, an underscore and the current time in milliseconds, so "jvm1" at 1234 gives
	 * "jvm1_1234" and a restart with the same JVMID gets a new id. Call this before
	 * scheduleHeartBeat, or heartbeats run with a null id.
	 */
	public void registerJVM(String JVMID) throws AustinException {
		m_jvmId = new StringBuffer().append(JVMID).append("_").append(String.valueOf(System.currentTimeMillis())).toString();
		ResourceRegistrar.registerJVM(m_ctx, m_jvmId);
	}

	/**
	 * The first pulse runs at once and later runs follow at fixed delay. Both tasks share one
	 * Timer thread, so a long maintenance run delays the pulse.
	 */
	public void scheduleHeartBeat() {
		timer.schedule(new UpdatePulse(this), new java.util.Date(),
				pulseUpdateInterval);
	}

	public void scheduleInactiveJVMMaintenance() {
		timer.schedule(new JVMMonitor(this), new java.util.Date(),
				jvmMonitorInterval);
	}
}
