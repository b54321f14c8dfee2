/*
 * Exports an RMI admin service for the application server JVM, binds it under a name from RMIUtils
 * and registers a JVM id with ResourceRegistrar. Two Timers then drive that registration from the
 * moment of construction: one refreshes the JVM's heartbeat every pulse_update_interval ms, and
 * the other sweeps inactive JVMs every inactive_jvm_monitor_interval ms. A remote stopSvc call
 * hands the stop to a separate thread, whose callBack cancels both timers, deregisters the JVM,
 * unbinds and exits. The context, JVM id and timers are set once in the constructor and used by
 * every later call.
 */
package common.appsvr.current.admin;

import com.ibm.ccd.admin.interfaces.IRemoteAppSvr;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcUtils;
import com.ibm.ccd.concurrency.common.ResourceRegistrar;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.TimerThread;
import common.util.interfaces.ICallBack;

import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is responsible for remote administration of
 * the WebSphere process
 */
public class RemoteWebsphere extends UnicastRemoteObject implements IRemoteAppSvr,IRemoteSvc,ICallBack {
  private static final String cvsHeader = "$Header: /cvs/repo/common/src/java/common/appsvr/websphere5/admin/Attic/RemoteWebsphere.java,v 1.1.2.1 2003/07/25 21:04:29 devuser Exp $";
  private static final String cvsTagName = "$Name:  $";
  public	static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Read once when the class loads, so with no setting the heartbeat period is 60000 ms, one
   * minute; a non-numeric setting makes parseInt throw and the class then fails to initialise.
   */
  private static int pulseUpdateInterval = Integer.parseInt( Configuration.getValue("pulse_update_interval", "60000"));
  /**
   * Defaults to 300000 ms, so the inactive-JVM sweep runs every five minutes.
   */
  private static int jvmMonitorInterval = Integer.parseInt( Configuration.getValue("inactive_jvm_monitor_interval", "300000"));
  /**
   * Created in the constructor and shared by the heartbeat, the maintenance sweep, the stop
   * message and the final deregistration.
   */
  private AustinContext ctx = null;
  /**
   * Key under which this process is registered, updated and deregistered with ResourceRegistrar.
   */
  private String jvmId;
  /**
   * Each Timer owns one non-daemon thread; callBack cancels both before exiting.
   */
  private Timer timer, timerJVMMonitor;

  static {
    // Runs before any constructor or main code, so the service type and name are set before
    // bindLocalSvc is called.
    RMIUtils.setSvcTypeAndName( SVC_ENUM);
  }

  /**
   * RMI classes must declare a remote interface
   *
   */
  public RemoteWebsphere() throws Exception {
    // Exports this object for RMI on the port reported by SvcUtils.
    super(SvcUtils.getCurrentRmiPort());
    try {
      String currentThreadName = Thread.currentThread().getName();
      // The constructing thread is registered with the default pool only for the setup below and
      // unregistered by name at its end.
      FuzaoThread.registerThreadWithPool(currentThreadName,
      																	 "default",
      																	 false );
      ctx = new AustinContext();
      // The bound name goes into the static m_sRmiName and is the base of jvmId.
      m_sRmiName = RMIUtils.bindLocalSvc( ctx, this);
      // The start time in milliseconds is appended, e.g. name appsvr at time 1700 gives
      // appsvr_1700, so a later start under the same name normally gets a different id.
      jvmId = m_sRmiName + "_" + String.valueOf( System.currentTimeMillis());
      // Registration happens before the timers are scheduled, so the first heartbeat, which is due
      // at once, comes after the JVM is registered.
      ResourceRegistrar.registerJVM( ctx, jvmId);
      timer = new Timer();
      // The first run date is now, so a heartbeat runs immediately and then every
      // pulseUpdateInterval ms on this timer's own thread.
      timer.schedule( new UpdatePulse(this), new Date(), pulseUpdateInterval);
      timerJVMMonitor = new Timer();
      // Same pattern for the inactive-JVM sweep, on a second, independent timer thread.
      timerJVMMonitor.schedule( new JVMMonitor(this), new Date(), jvmMonitorInterval);
      FuzaoThread.unregisterThread( currentThreadName);
    } catch (Exception e) {
      // Failures are printed here and passed on to the caller, so no half-built object is returned.
      System.out.println("could not bind service to '" + m_sRmiName + "'");
      System.out.println(e);
      e.printStackTrace();
      System.out.println("exiting");
      throw e;
    }
  }

  /**
   * Removes the RMI binding; callBack calls it during shutdown.
   */
  public void unbind() {
    System.out.println("unbinding");
    RMIUtils.unbindSvc(this);
  }
  
  /**
   * Runs both on the UpdatePulse timer thread and as a remote operation; each call registers its
   * thread as appsvr_heartbeat only for the update.
   */
  public void heartBeat() throws java.rmi.RemoteException, AustinException {
    FuzaoThread.registerThreadWithPool( "appsvr_heartbeat", "default", false);
    ResourceRegistrar.updateHeartBeat( ctx, jvmId);
    FuzaoThread.unregisterThread();
  }
  
  /**
   * Run by JVMMonitor on its timer thread; RemoteWebsphere_Skel does not offer it as a remote
   * operation.
   */
  public void performMaintenanceForInactiveJVMs() throws AustinException {
    FuzaoThread.registerThreadWithPool( "appsvr_jvm_maintenance", "default", false);
    ResourceRegistrar.performMaintenanceForInactiveJVMs( ctx);
    FuzaoThread.unregisterThread();
  }
  
  /** 
   * return the Service type enum value
   * 
   * @return int -- the service type enum value
   */
  public int getSvcType() throws java.rmi.RemoteException {
    // Taken from the IRemoteAppSvr constant that the static block also passes to RMIUtils.
    return IRemoteAppSvr.SVC_ENUM.num;
  }
  
  /**
   * Static, so it holds the name of the latest binding and stays null until bindLocalSvc returns;
   * the failure messages then print null.
   */
  private static String m_sRmiName = null;
  
  
  /**
   * return the full name of the service
   *
   */
  public String getSvcFullName() throws java.rmi.RemoteException {
    return m_sRmiName;
  }
  
  /**
   * get the status of the current service
   */
  public String getSvcStatus() throws java.rmi.RemoteException {
    // Reads process-wide status from AustinContext, not anything held by this instance's ctx.
    return AustinContext.getStatus();
  }
  
  
  /**
   * try to shutdown the object - the stop is performed asynchronously
   * 
   * @return String - message (in the contact language) that the server will stop
   */
  public String stopSvc( int iTimeOutMSecs) throws java.rmi.RemoteException {
    // The stop is left to a separate TimerThread that calls back into callBack, so this call
    // returns the localized message without waiting for the shutdown.
    new TimerThread( this, "websphere_timer", 5000).start();
    return ctx.getMessage( ResourceList.GENERAL_INFO_WEBSPHERE_WILL_STOP).toString();
  }
  
  /**
   * call back from TimerThread
   * when our stop is executed
   */
  public void callBack() {
    try {
      // Timers are cancelled first so that no heartbeat or sweep starts after the JVM is
      // deregistered; a task already running is not interrupted by cancel.
      timer.cancel();
      timerJVMMonitor.cancel();
      ResourceRegistrar.deregisterJVM( ctx, jvmId);
      System.out.println( "Unbinding websphere");
      unbind();
      // If deregistering or unbinding throws, the catch below still exits the process.
      System.exit(0);
    } catch( Exception e) {
      System.out.println( e);
      e.printStackTrace();
      System.exit(0);
    }
  }

  
  /**
   * RemoteWebsphere mainline
   *
   */
  public static void main( String[] args) {
    try {
      System.out.println( "Starting up WebSphere process...");
      // Repeats the static block's call before the constructor binds the service.
      RMIUtils.setSvcTypeAndName( SVC_ENUM);
      // No reference is kept; the exported object and its non-daemon timer threads keep the
      // process running after main returns.
      RemoteWebsphere myServer = new RemoteWebsphere();
      System.out.println( "Successful.");
    } catch( Exception e) {
      System.out.println("could not bind service to '" + m_sRmiName + "'");
      System.out.println(e);
      e.printStackTrace();
      System.out.println("exiting");
      // Exits with status 0 even though startup failed.
      System.exit( 0);
    }
  }

  static class UpdatePulse extends TimerTask {
    private RemoteWebsphere server;
    
    UpdatePulse( RemoteWebsphere svr) {
      server = svr;
    }
    public void run() {
      // Exceptions are caught and printed because one escaping a run would end the Timer thread
      // and stop all later heartbeats.
      try {
        server.heartBeat();
      } catch( Exception e) {
        System.out.println( "Error encountered while updating pulse");
        e.printStackTrace();
      }
    }
  }

  static class JVMMonitor extends TimerTask {
    private RemoteWebsphere server;
    
    JVMMonitor( RemoteWebsphere svr) {
      server = svr;
    }
    public void run() {
      // As in UpdatePulse, catching here keeps one failed sweep from ending the monitor timer.
      try {
        server.performMaintenanceForInactiveJVMs();
      } catch( Exception e) {
        System.out.println( "Error in performing inactive jvm maintenance");
        e.printStackTrace();
      }
    }
  }
}
