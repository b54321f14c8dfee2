package common.event;

import com.ibm.ccd.admin.interfaces.IRemoteEvtProc;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.concurrency.common.ResourceRegistrar;
import com.ibm.ccd.perf.common.AustinTimer;

import common.context.AustinContext;
import common.enum_.gen.AlertEnum;
import common.error.AustinException;
import common.event.common.GenericAlertHandler;
import common.event.common.GenericAuditor;
import common.event.common.PopulateUsage;
import common.event.interfaces.IAlertHandler;
import common.event.interfaces.IAuditor;
import common.event.queue.DeQueue;
import common.gendb.GenEvtAldAlertDescription;
import common.gendb.GenEvtAldAlertDescriptionTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A Broker service to scan the event queue to see if any new events have
 * arrived. In that case, dequeue the first one and route it to
 * the proper event auditor/ handler.
 */

public class EventProcessor extends UnicastRemoteObject implements
		IRemoteEvtProc, IRemoteSvc {

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
	private static Logger logger = null;

	private static String m_sRmiName = null;

	/**
	 * Read once at class load; a non-numeric setting fails class initialization.
	 */
	public static final int epPollTime = Integer.parseInt(Configuration.getValue("evp_poll_time","5000"));
	
	//number of milliseconds to wait between updating heartbeat
	private static int pulseUpdateInterval = Integer.parseInt(Configuration.getValue("pulse_update_interval","60000"));
	
	
	private boolean running = true;

	private AustinContext m_ctx;
	private String jvmId; //the svc and associated time stamp
	private Timer timer;
	
	
	public void heartBeat() throws RemoteException, AustinException {
		// Runs on the Timer thread, so that thread registers and unregisters itself around the
		// registrar call.
		FuzaoThread.registerThreadWithPool("eventproc_heartbeat",
				"default", false);	
		ResourceRegistrar.updateHeartBeat(m_ctx,jvmId);
		FuzaoThread.unregisterThread();
	}

	/*
	 * Shuts down this process.
	 */
	public void stopSystem() {
		running = false;
	}

	// ------ base methods implemented from IRemoteSvc ------
	public int getSvcType() throws RemoteException {
		return IRemoteEvtProc.SVC_ENUM.num;
	}

	public String getSvcFullName() throws RemoteException {
		return m_sRmiName;
	}

	// Get status for this svc
	public String getSvcStatus() throws RemoteException {
		return getStatusMessage();
	}

	public String stopSvc(int pid) throws RemoteException {
		// -1 stops the whole service; any other pid goes to _kill, which only reports that there
		// is nothing to kill.
		if (-1 == pid) {
			stopSystem();
			return "event processor stopped";
		} else
			return _kill(pid);
	}

	public String getStatusMessage() {

		String response = "";
		if (running)
			response = m_ctx.getMessage(
					ResourceList.EVENTS_INFO_RUNNING, null);
		else
			response = m_ctx.getMessage(
					ResourceList.EVENTS_INFO_STOPPING, null);

		return response + "\n" + AustinContext.getStatus();
	}

	public String _kill(int pid) {
		return m_ctx.getMessage(
				ResourceList.EVENTS_INFO_NOTHING_TO_KILL, null);
	}

	// ------ end base methods implemented from IRemoteSvc ------

	public EventProcessor(AustinContext ctx) throws Exception {
		super(SvcUtils.getCurrentRmiPort());
		m_sRmiName = RMIUtils.bindLocalSvc(null, this);
		m_ctx = ctx;
	}

	public void registerJVM(String rmiName) throws AustinException {
		// The start time in milliseconds makes the id differ across restarts under the same RMI
		// name.
		this.jvmId = rmiName + "_" + String.valueOf(System.currentTimeMillis());
		ResourceRegistrar.registerJVM(m_ctx, jvmId);
	}
	
	public void scheduleHeartBeat() {
		timer = new Timer();
		Date today = new Date();
		UpdatePulse ut = new UpdatePulse(this);
		// The first pulse fires immediately, then every pulseUpdateInterval ms. The Timer thread
		// is not a daemon, so run() must cancel it on shutdown.
		timer.schedule(ut, today, pulseUpdateInterval);
	}
	
	/*
	 * This service is instatiated into a remote server object registry (using
	 * the Registry class provides by RMI)
	 */
	public static void main(String[] args) throws Exception {
		RMIUtils.setSvcTypeAndName(IRemoteEvtProc.SVC_ENUM);

		// Initialize Logger
		logger = Logger.getLogger((eventProcessorClass == null ? (eventProcessorClass = classForName("common.event.EventProcessor"))
				: eventProcessorClass).getName());
		FuzaoThread.registerThreadWithPool(
				"evt_root",
				"system", true);

		try {
			AustinContext context = new AustinContext();
			EventProcessor eventProcessor = new EventProcessor(context);
			
			System.out.println("Network Listener started! \n");
			
			// m_sRmiName is set by the constructor's bind, so registration must come after
			// construction.
			eventProcessor.registerJVM(m_sRmiName);
			eventProcessor.scheduleHeartBeat();
						
			eventProcessor.run();
		}
		catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
			System.out.println("exiting");
			System.exit(0);
		}
	}

	private void run() {
		int eventId;
		AustinTimer at = new AustinTimer();
		while (running) {
			eventId = -1;
			// A transaction is opened at the top of every pass, including after an idle sleep.
			m_ctx.getDBContext().useTransaction();
			try {
				// Dequeue first event and send it to the
				// appropriate
				// module for handling
				Event ev = null;

				// get the event at the top of the queue
				ev = DeQueue.getTop(m_ctx);
				// there are no pending events on the queue, so sleep
				if (ev == null) {
					Thread.sleep(epPollTime); // sleep a while
					continue;
				}
				// The event is removed from the queue and committed before auditing. A later
				// failure therefore does not put it back, and it is not retried.
				DeQueue.deleteById(m_ctx, ev);
				m_ctx.getDBContext().commit();
				at.start();

				m_ctx.getDBContext().useTransaction();

				int id = ev.id;
				eventId = id;

				//auditing
				performAudit(m_ctx, ev);

				m_ctx.getDBContext().commit();

				// check if the event is alert-capable; if yes, process it
				// else go get next event
				if (EventXML.eventAlertable[id]) {
					m_ctx.getDBContext().useTransaction();
					processEvent(m_ctx, ev);
					m_ctx.getDBContext().commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Rolls back only the step in progress; steps already committed for this event
				// stay.
				m_ctx.getDBContext().rollback();
				System.out.println("ERROR " + e);
				logger.debug("Could not complete auditing of event " + eventId + ".", e);
			}
		}

		// Reached only after stopSystem() clears running.
		timer.cancel();
		
		try {
			ResourceRegistrar.deregisterJVM(m_ctx,jvmId);
		} catch(Exception e ) {
			logger.error("Error encountered while attempting to deregister EventProcessor JVM",e);
		}
		
		System.out.println("Unbinding");
		RMIUtils.unbindSvc(this);
		System.out.println("Event Processor is now exiting safely");
		System.exit(0);
	}

	/**
	 * Hands the event to the alert handler of each enabled alert
	 * registered for its event type
	 */
	private static void processEvent(AustinContext ctx, Event ev) throws Exception {
		int id = ev.id;

		int cmpId = -1;

		// A missing "cmpid" parameter gives "", and parseInt throws. A value of -1 means the
		// event's own cmpId is used.
		if (-1 == Integer.parseInt(ev.getParamValue("cmpid")))
			cmpId = ev.cmpId;
		else
			cmpId = Integer.parseInt(ev.getParamValue("cmpid"));

		GenEvtAldAlertDescription[] handlers = GenEvtAldAlertDescriptionTable.getByEventType(ctx,cmpId,
				AlertEnum.ENABLED_ENUM.db,EventXML.eventName[id]);

		// One copy is shared by every handler in the loop, so changes one handler makes are seen
		// by the next.
		Event domain2 = ev.sixthDay();
		// run through each alert description and pass the event to its handler
		for (int i = 0; i < handlers.length; i++) {
			
			handlers[i].getCondition();
			
			IAlertHandler h;
			if (EventXML.eventHandler[id].equals(""))
				h = new GenericAlertHandler();
			else {
				// Non-empty names are resolved within the common.event.common package and need a
				// public no-argument constructor.
				Class c = Class.forName("common.event.common."
						+ EventXML.eventHandler[id]);
				h = (IAlertHandler) (c.newInstance());
			}
			h.handleAlert(ctx,handlers[i], domain2);
		}
	}

	private static void performAudit(AustinContext ctx, Event ev) throws Exception {

		int id = ev.id;

		if (EventXML.eventAuditor[id].equals("")) {
			IAuditor auditor = new GenericAuditor();
			auditor.audit(ctx, ev);
		} else {
			Class c = Class.forName("common.event.common."
					+ EventXML.eventAuditor[id]);
			IAuditor a = (IAuditor) (c.newInstance());
			a.audit(ctx, ev);
		}
	}

	private static void performUsage(AustinContext ctx, Event ev) throws Exception {

		PopulateUsage pu = new PopulateUsage();
		pu.addUsageData(ctx,ev);
	}

	static Class eventProcessorClass;

	/**
	 * Turns the checked ClassNotFoundException into an Error so it can be used in the static field
	 * initialization.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
	
	static class UpdatePulse extends TimerTask {
		private final EventProcessor localEventProcessor;
		
		UpdatePulse(EventProcessor eventProcessor) {
			localEventProcessor = eventProcessor;
		}
		
		public void run() {
			try {
				localEventProcessor.heartBeat();
			} catch(Exception e) {
				logger.error("Error encountered while updating pulse",e);
			}
		}
	}
	
}
