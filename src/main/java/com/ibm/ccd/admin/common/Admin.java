/*
 * Remote admin service that starts, aborts and stops other services by running shell scripts, and
 * stops its own JVM on request. The constructor exports the object on the current RMI port and
 * binds it locally, keeping the bound name in a static field that getSvcFullName returns. startSvc
 * and abortSvc log the request through receivedCmd, run a script through execCmd, and print and
 * return a RemoteValue through sendRV. Failures become a RemoteValue instead of being thrown.
 * stopSvc hands shutdown to a timer thread whose callBack unbinds and exits.
 */
package com.ibm.ccd.admin.common;

import com.ibm.ccd.admin.interfaces.IRemoteAdmin;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.RemoteValue;
import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.enum_.gen.AdminSvcTypeEnum;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;
import common.util.TimerThread;
import common.util.interfaces.ICallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * contains ways to start, stop and abort services.  the 
 * methods are called remotely.
 *
 */
public class Admin extends UnicastRemoteObject implements IRemoteAdmin, IRemoteSvc, ICallBack {


	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US " +
		"Government Users Restricted Rights - Use, duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** CVS revision tag **/
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/admin/common/Admin.java#1 $";
	/** CVS tag name **/
	private static final String cvsTagName = "$Name$";
	/** admin logger **/
	private static Logger logger = Logger.getLogger(Admin.class.getName());
	/**
	* name of RMI 
	*/
	private static String m_sRmiName = null;
	/**
	* path to admin sh scripts
	 */
	private static final String ADMIN_DIR = new StringBuffer().append(Const.TOP).append("/bin/go").toString();
	/**
	* prefix when executing commands
	*/
	private static final String EXEC_PREFIX = Configuration.getValue("exec_prefix", "");
	/**
	* base context
	 */
	private AustinContext m_ctx;


	/**
	 * create a new Admin object which will be bound to the RMI registry
	 */
	public Admin() throws Exception {

		// Exports this object on the port from SvcUtils; if export or binding fails, the exception
		// leaves the constructor and main handles it.
		super(SvcUtils.getCurrentRmiPort());
		m_sRmiName = RMIUtils.bindLocalSvc(null, this);
		m_ctx = new AustinContext();
	}


	/**
	 * Does nothing for the admin service; it only has to answer the remote call.
	 */
	public void heartBeat() throws RemoteException 
	{
	}


	public int getSvcType() throws RemoteException {

		return IRemoteAdmin.SVC_ENUM.num;
	}


	public String getSvcFullName() throws java.rmi.RemoteException {

		return m_sRmiName;
	}


	public String getSvcStatus() throws RemoteException {

		// Pauses the calling RMI thread for ten seconds before answering, so a status call takes
		// at least that long; an interrupt just ends the wait early.
		System.err.println("sleeping for 10 seconds");
		try {
			Thread.currentThread().sleep(10000);
		} catch (Exception e) {}
		System.err.println("done sleeping");

		return "admin running";
	}


	public String stopSvc(int type) throws java.rmi.RemoteException {

		// The type argument is not used; any value stops this admin process.
		receivedCmd("stop");
		// Stop the local service
		TimerThread tt = new TimerThread(this, "admin_timer", 5000);
		// callBack, which unbinds and exits the JVM, runs on this timer thread rather than here,
		// so this method can still return its message to the caller.
		tt.start();
		
		return m_ctx.getMessage(ResourceList.GENERAL_INFO_ADMIN_WILL_STOP).toString();
	}


	/**
	* this method is the callback from the timer thread.  it will 
	* unbind us from the RMI registry and exit. 
	*/
	public void callBack() {

		System.out.println("unbinding");
		RMIUtils.unbindSvc (this);
		System.out.println ("stopping");
		System.exit(0);
	}


	public RemoteValue abortSvc(String svcName) throws RemoteException {

		String sMsg = new StringBuffer().append("abort '").append(svcName).append("'").toString();
		receivedCmd(sMsg);
		try {
			execCmd("${ADMIN_DIR}/abort/abort_svc.sh", new StringBuffer().append("--svc_name=").append(svcName).toString());
			return sendRV(new RemoteValue(sMsg, true, new StringBuffer().append("service '").append(svcName).append("' aborted").toString()));
		} catch (Exception e) {
			// Any failure, including a non-zero exit status from the script, becomes a failed
			// RemoteValue carrying the exception, so the remote caller never sees it thrown.
			return sendRV(new RemoteValue(sMsg, e));
		}

	}


	public RemoteValue startSvc(String svcName, String type) throws RemoteException {

		String sMsg = new StringBuffer().append("start '").append(svcName).append("'").toString();
		receivedCmd(sMsg);
		try {
			String sFullName = RMIUtils.findSvcFullName(svcName);
			if (null != sFullName) {
				// A service already found under this name is reported as a non-success, and no
				// script is run.
				return sendRV(new RemoteValue(sMsg, false, new StringBuffer().append("service '").append(sFullName).append("' is already running").toString()));
			} else {
				String sScript = null;
				// An unknown type string gives null here, which leaves sScript null and leads to
				// the invalid service type reply.
				AdminSvcTypeEnum aste = AdminSvcTypeEnum.getEnumFromStrValue(type);
				if (null != aste) {
					// try and resolve it, should throw exception on failure						
					String rmiName = RMIUtils.resolveRMIName(svcName, aste);
					RMIUtils.getSvc(rmiName);
					// Each known enum number picks a start script, and a number without a case
					// also leaves sScript null. For example, number 3 runs start_scheduler.sh with
					// --svc_name=<svcName>.
					switch (aste.num) {
						case 2:
							sScript = "${ADMIN_DIR}/start/start_queuemanager.sh";
							break;
						case 1:
							sScript = "${ADMIN_DIR}/start/start_eventprocessor.sh";
							break;
						case 3:
							sScript = "${ADMIN_DIR}/start/start_scheduler.sh";
							break;
						case 4:
							sScript = "${ADMIN_DIR}/start/start_appsvr.sh";
							break;
						case 5:
							sScript = "${ADMIN_DIR}/start/start_workflowengine.sh";
							break;

					}
				}
				if (null != sScript) {
					Admin.execCmd(sScript, new StringBuffer().append("--svc_name=").append(svcName).toString());
					return sendRV(new RemoteValue(sMsg, true, new StringBuffer().append("service '").append(svcName).append("' started").toString()));
				} else {
					return sendRV(new RemoteValue(sMsg, false, new StringBuffer().append("invalid service type '").append(type).append("'").toString()));
				}
			}
		} catch (Exception e) {
			return sendRV(new RemoteValue(sMsg, e));
		}
	}


	public static void execCmd(String sCmd) throws Exception {

		execCmd(sCmd, null);
	}


	private static void execCmd(String sCmd, String sArg) throws Exception {

		// The placeholder is replaced as text, so "${ADMIN_DIR}/abort/abort_svc.sh" becomes
		// Const.TOP followed by "/bin/go/abort/abort_svc.sh".
		String s = StringUtils.replaceString(sCmd, "${ADMIN_DIR}", ADMIN_DIR);
		if (null != Admin.EXEC_PREFIX && !"".equals(Admin.EXEC_PREFIX)) {

			// A non-empty prefix such as "a b" gives "a b <script>", which later splits into
			// leading tokens a and b.
			s = new StringBuffer().append(Admin.EXEC_PREFIX).append(" ").append(s).toString();
		}
		List<String> cmd = new ArrayList<String>();
		// Splits the command on whitespace into separate argv entries; no shell is involved, so
		// quoting is not interpreted.
		StringTokenizer st = new StringTokenizer(s);
		while (st.hasMoreTokens()) {
			cmd.add(st.nextToken());
		}
		if (null != sArg) {
			// sArg is added as a single unsplit token, and it is appended to s only for the log
			// and error text.
			cmd.add(sArg);
			s = new StringBuffer().append(s).append(" ").append(sArg).toString();
		}
		Process p = Runtime.getRuntime().exec(cmd.toArray(new String[cmd.size()]));
		final BufferedReader stdOut = new BufferedReader(new InputStreamReader(p.getInputStream()));
		BufferedReader stdErr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
		final StringBuffer sbOut = new StringBuffer();
		// Stdout is drained on its own thread while this thread reads stderr, so the child cannot
		// stall on one full pipe while the other is being read.
		Thread outReader = new Thread() {
			public void run() {
				try {
					String l = null;
					while (null != (l = stdOut.readLine())) {
						sbOut.append(l);
						sbOut.append("\n");
					}
				} catch (IOException e) {
				}
			}
		};
		outReader.start();

		String line = null;
		StringBuffer sb = new StringBuffer(10000);
		sb.append(new StringBuffer().append("execution of ").append(s).append("\n\n").append("stderr\n").append("==========================\n\n").toString());
		while (null != (line = stdErr.readLine())){
			sb.append(line);
			sb.append("\n");
		}
		sb.append("\n\nstdout\n==========================\n\n");
		// Waits for the reader so that sbOut is complete before it is appended after the stderr
		// section.
		outReader.join();
		sb.append(sbOut);
		stdOut.close();
		stdErr.close();
		// The log is written before the exit code is checked, so output is recorded even when the
		// script fails; any non-zero code then throws.
		int rc = p.waitFor();
		logger.info(sb.toString());
		if (0 != rc) {
			throw new Exception(new StringBuffer().append("execution of ").append(s).append(" failed with exit status ").append(rc).toString());
		}
	}


	public void receivedCmd(String sCmd) {

		System.out.println(new StringBuffer().append("== received ").append(sCmd).toString());
	}


	public RemoteValue sendRV(RemoteValue rv) {

		System.out.println(rv);
		return rv;
	}


	public static void main(String[] args) {

		// Set svc type to admin
		RMIUtils.setSvcTypeAndName(IRemoteAdmin.SVC_ENUM);

		logger = Logger.getLogger(Admin.class.getName());
		try {
			// The exported object keeps the JVM running after main returns. On failure, the
			// process prints the error and exits with status 0.
			new Admin();
		} catch (Exception e) {
			System.out.println("Error binding Admin. Exiting.");
			System.out.println(e);
			System.exit(0);
		}

	}



}
