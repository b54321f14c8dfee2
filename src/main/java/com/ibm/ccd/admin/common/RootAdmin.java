package com.ibm.ccd.admin.common;

import com.ibm.ccd.admin.interfaces.IRemoteAdmin;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.RemoteValue;
import com.ibm.ccd.admin.util.SvcProxy;
import com.ibm.ccd.admin.util.SvcUtils;

import common.enum_.NonLocalizedEnum;
import common.enum_.gen.AdminCheckEnum;
import common.enum_.gen.AdminCmdEnum;
import common.enum_.gen.AdminSvcTypeEnum;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RootAdmin {


    /**
     * Outputs the proper syntax for running the class and exits.
     *
     * @param  errorCode exit status
     */
    public static void printUsage(int errorCode) {
        // Numbers the listed commands in order across both print calls below, so start is 1/ and
        // stop local is 9/; moving an entry renumbers every entry after it.
        int c = 1;
        // The header and the start syntax go to standard output; the host list and the remaining
        // commands go to standard error.
        System.out.print(
            new StringBuffer()
                .append("Usage: RootAdmin -cmd=<cmd> [-host=<host>] [-svc=<svc name>] [-type=<type>]")
                .append("\n")
                .append("See config file: " +
                                SvcUtils.findFileInEtc("admin_properties.xml"))
                .append("\n")
                .append(c++ + "/ to start a service: -cmd=" +
                        AdminCmdEnum.START_ENUM.getNonLocalizedString() +
                        " -host=<host> -svc=<svc name> -type=<svc type>")
                .append("\n")
                .append("   where <svc type> is:")
                .append("\n")
                .append("\t -" + AdminSvcTypeEnum.ADMIN_ENUM.getNonLocalizedString())
                .append("\n")
                .append("\t -" + AdminSvcTypeEnum.APPSVR_ENUM.getNonLocalizedString())
                .append("\n")
                .append("\t -" + AdminSvcTypeEnum.EVENTPROCESSOR_ENUM.getNonLocalizedString())
                .append("\n")
                .append("\t -" + AdminSvcTypeEnum.QUEUEMANAGER_ENUM.getNonLocalizedString())
                .append("\n")
                .append("\t -" + AdminSvcTypeEnum.SCHEDULER_ENUM.getNonLocalizedString())
                .append("\n")
                .append("\t -" + AdminSvcTypeEnum.WORKFLOWENGINE_ENUM.getNonLocalizedString())
                .append("\n")
                .append("   and <host> is:")
        );

        String[] hosts = RMIUtils.getListOfHosts();

        for (int i = 0; i < hosts.length; i++) {
            System.err.print("\n\t -" + hosts[i]);
        }

        System.err.println("\n" + c++ + "/ to stop a service: -cmd=" +
                           AdminCmdEnum.STOP_ENUM.getNonLocalizedString() +
                           " -svc=<svc name>" +
                           "\n" + c++ + "/ to stop a thread: -cmd=" +
                           AdminCmdEnum.STOP_THREAD_ENUM.getNonLocalizedString() +
                           " -svc=<svc name> -thread=<thread number>" +
                           "\n" + c++ + "/ to abort a service: -cmd=" +
                           AdminCmdEnum.ABORT_ENUM.getNonLocalizedString() +
                           " -svc=<svc name>" +
                           "\n" + c++ + "/ to check a service: -cmd=" +
                           AdminCmdEnum.CHECK_ENUM.getNonLocalizedString() +
                           " -svc=<svc name>" +
                           "\n" + c++ + "/ to get the status of a service: -cmd=" +
                           AdminCmdEnum.STATUS_ENUM.getNonLocalizedString() +
                           " -svc=<svc name>" +
                           "\n" + c++ + "/ to get the list of services: -cmd=" +
                           AdminCmdEnum.RMI_STATUS_ENUM.getNonLocalizedString() +
                           "\n" + c++ + "/ to unbind a service: -cmd=" +
                           AdminCmdEnum.UNBIND_ENUM.getNonLocalizedString() +
                           " -svc=<svc name>" +
                           "\n" + c++ + "/ to stop all local services: -cmd=" +
                           AdminCmdEnum.STOP_LOCAL_ENUM.getNonLocalizedString() + ""
                          );
        // Never returns, and main relies on that: each printUsage call there stands in for a
        // return, so execution never reaches a null cmd or a missing argument.
        System.exit(errorCode);

    }

    /**
     * Get a list of registered services on the local RMI server.
     *
     * @return  object which contains information about the RMI server status
     */
    public static RemoteValue getRMIStatus() {

        String name = "rmistatus";
        ArrayList svcs = RMIUtils.findSvcFullNames();
        String ret = "";

        // A null list and an empty list both give "no objects bound". Otherwise every full name is
        // followed by a newline, so the text ends with one.
        if (null != svcs && 0 != svcs.size()) {
            for (int i = 0; i < svcs.size(); i++) {
                String svcName = (String) svcs.get(i);
                ret += svcName + "\n";
            }
        } else {
            ret = "no objects bound";
        }

        RemoteValue rmiStatus = new RemoteValue(name, true, ret, null);

        return rmiStatus;
    }

    /**
     * Unbind a local service on the local RMI server (use with care!)
     *
     * @param  shortName short name of local service
     * @return  object which contains information about the registry status
     */
    public static RemoteValue unbindLocalSvc(String shortName) {

        String name = "unbind local service '" + shortName + "'";
        // Reported as succeeded whenever this call returns. Anything it throws reaches the caller
        // uncaught.
        RMIUtils.unbindLocalSvc(shortName);

        RemoteValue rmiStatus = new RemoteValue(name, true, "local service '" +
                                                shortName + "' unbound");

        return rmiStatus;

    }

    /**
     * Get the status of a service. Calls getSvcStatus() of the specified service.
     *
     * @param  name short name of service
     * @return  object which contains information the service returns and about the execution status
     */
    public static RemoteValue getSvcStatus(String name) {

        String result = "";
        boolean succeeded = true;

        String shortName = name;
        // From here on, name holds the label for the result, for example "status on 'foo'".
        // shortName keeps the service name used for the lookup.
        name = "status on '" + name + "'";


        try {

            // A failed lookup or RMI error at any step becomes a failed RemoteValue that carries
            // the exception.
            String svcName = RMIUtils.findSvcFullName(shortName);
            IRemoteSvc svc = RMIUtils.getSvc(svcName);
            NonLocalizedEnum status = RMIUtils.checkSvc(svc);

            // Only a running service is asked for its status. Any other state is returned as a
            // failure naming that state.
            if (AdminCheckEnum.RUNNING_ENUM == status) {
                String sys = svc.getSvcStatus();
                result = sys;
            } else {
                succeeded = false;
                result = "service '" + shortName + "' is " + status.getNonLocalizedString();
            }
        } catch (Exception e) {
            RemoteValue re = new RemoteValue(name, e);
            return re;
        }

        RemoteValue re = new RemoteValue(name, succeeded, result);

        return re;
    }

    /**
     * Stop a service or a thread on a service. Forwards the call to the specified service
     * after basic search and checks.
     *
     * @param  shortName short name of service
     * @param  threadNum number of the thread to stop, or -1 to stop the whole service
     * @return object which contains information the service returns and about the execution status
     */
    public static RemoteValue stopSvc(String shortName, int threadNum) {

        String result = "";
        boolean succeeded = true;

        // For example, threadNum 3 and "foo" give "stop thread 3 on 'foo'", and -1 gives "stop
        // service 'foo'".
        String name = "stop " +
                      ((-1 != threadNum) ? "thread " + threadNum + " on" : "service") +
                      " '" + shortName + "'";

        try {
            String svcName = RMIUtils.findSvcFullName(shortName);
            IRemoteSvc svc = RMIUtils.getSvc(svcName);
            NonLocalizedEnum status = RMIUtils.checkSvc(svc);

            if (AdminCheckEnum.RUNNING_ENUM == status) {
                String sys = svc.stopSvc(threadNum);
                result = sys;
            } else {
                succeeded = false;
                result = "service '" + shortName + "' is " + status.getNonLocalizedString();
            }
        } catch (Exception e) {
            RemoteValue re = new RemoteValue(name, e);
            return re;
        }

        RemoteValue re = new RemoteValue(name, succeeded, result);

        return re;

    }

    /**
     * Check if a service is responding.
     *
     * @param  name short name of service
     * @return object which contains information about the service status
     */
    public static RemoteValue checkSvc(String name) {

        // Stays true whenever the check itself completes. A service that is not running is still a
        // success, with its state in the text.
        boolean succeeded = true;
        String stat = "";

        String shortName = name;
        name = "check on '" + name + "'";

        try {
            String svcName = RMIUtils.findSvcFullName(shortName);
            IRemoteSvc svc = RMIUtils.getSvc(svcName);
            NonLocalizedEnum status = RMIUtils.checkSvc(svc);
            stat = "service '" + shortName + "' is " + status.getNonLocalizedString();

        } catch (Exception e) {
            RemoteValue re = new RemoteValue(name, e);
            return re;
        }

        RemoteValue re = new RemoteValue(name, succeeded, stat);

        return re;

    }
    /**
     * Abort a service. Locates the service and confirms that the admin service on its host
     * is running before invoking admin.abortSvc().
     *
     * @param  shortName short name of service
     * @return object which contains information about the execution status
     */
    public static RemoteValue abortSvc(String shortName) {
        boolean succeeded = true;

        String name = "abort '" + shortName + "'";
        String result = "";

        String svcName = RMIUtils.findSvcFullName(shortName);


        // Checked before building the SvcProxy, because the host is taken from the full name.
        if (null == svcName) {

            RemoteValue re = new RemoteValue(name, false, "can not locate service");
            return re;
        }

        try {

            // The abort goes to the admin service on the target's host, not to the target itself.
            // The admin must be running, and its own RemoteValue is returned unchanged.
            SvcProxy proxy = new SvcProxy(svcName);
            String host = proxy.getHost();
            String admin = RMIUtils.getAdminShortNameOnHost(host);
            IRemoteSvc remoteAdmin = RMIUtils.getSvc(host, admin, AdminSvcTypeEnum.ADMIN_ENUM);
            NonLocalizedEnum status = RMIUtils.checkSvc(remoteAdmin);

            if (AdminCheckEnum.RUNNING_ENUM == status) {
                RemoteValue re = ((IRemoteAdmin)remoteAdmin).abortSvc(shortName);
                return re;
            } else {
                succeeded = false;
                result = "admin '" + admin + "' is " + status.getNonLocalizedString();
            }
        }

        catch (Exception e) {
            RemoteValue re = new RemoteValue(name, e);
            return re;
        }

        RemoteValue re = new RemoteValue(name, succeeded, result);

        return re;

    }

    /**
     * Start a service. Confirms whether the service-type is valid and wether the admin service
     * is running on host <i>hostName</i> before calling startSvc() on the admin service.
     *
     * @param  shortName name of service
     * @param  hostName name of host
     * @param  svcType type of service
     * @return object which contains information about the execution status
     */
    public static RemoteValue startSvc(String shortName, String hostName, AdminSvcTypeEnum svcType) {
        boolean succeeded = true;

        String name = "starting '" + shortName + "'";
        String result = "";

        // Checked first so a null type never reaches svcType.str below.
        if (null == svcType) {

            RemoteValue re = new RemoteValue(name, false, "invalid service type");
            return re;
        }

        try {
            // Any failure here is reported only as "invalid host name", and the exception is
            // dropped.
            RMIUtils.checkValidHostName(hostName);
        } catch (Exception e) {
            RemoteValue re = new RemoteValue(name, false, "invalid host name");
            return re;
        }

        try {

            // Starting is done by the admin service on hostName, which must be running. Its
            // RemoteValue is returned as is.
            String admin = RMIUtils.getAdminShortNameOnHost(hostName);
            IRemoteSvc remoteAdmin = RMIUtils.getSvc(hostName, admin, AdminSvcTypeEnum.ADMIN_ENUM);
            NonLocalizedEnum status = RMIUtils.checkSvc(remoteAdmin);

            if (AdminCheckEnum.RUNNING_ENUM == status) {
                RemoteValue re = ((IRemoteAdmin)remoteAdmin).startSvc(shortName, svcType.str);
                return re;
            } else {
                succeeded = false;
                result = "admin '" + admin + "' is " + status.getNonLocalizedString();
            }
        }

        catch (Exception e) {
            RemoteValue re = new RemoteValue(name, e);
            return re;
        }

        RemoteValue re = new RemoteValue(name, succeeded, result);

        return re;

    }

    /**
     * Forward command to the specified service. Returns immediately (with an object error description)
     * if no valid command was specified.
     *
     * @param  shortName name of service
     * @param  cmd command
     * @return object which contains information about the execution status
     */
    public static RemoteValue execCmdOnSvc(String shortName, AdminCmdEnum cmd) {
        // threadNum -1 means the stop thread command from this overload stops the whole service.
        return execCmdOnSvc(shortName, cmd, null, null, -1);
    }

    /**
     * Forward command to the specified service. Also passes along the additional parameters
     * if specified. Returns immediately (with an object error description)
     * if no valid command was specified.
     *
     * @param  shortName service name
     * @param  cmd command
     * @param hostName name of host
     * @param svcType type of service
     * @param threadNum number of thread (if necessary)
     * @return object which contains information about the execution status
     */

    public static RemoteValue execCmdOnSvc(String shortName, AdminCmdEnum cmd, String hostName,
                                          AdminSvcTypeEnum svcType, int threadNum) {

        RemoteValue re = null;

        if (null == cmd) {
            re = new RemoteValue("invalid command", false, "invalid command");
            return re;
        }

        // Each case number must match the AdminCmdEnum code named in its comment. Any other code,
        // including unbind and rmi status, is reported as not supported instead of being executed.
        switch(cmd.num) {

        case 0: // start
            re = startSvc(shortName, hostName, svcType);
            break;
        case 1: // stop
            re = stopSvc(shortName, -1);
            break;
        case 2: // stop thread
            re = stopSvc(shortName, threadNum);
            break;
        case 3: // abort
            re = abortSvc(shortName);
            break;
        case 4: // status
            re = getSvcStatus(shortName);
            break;
        case 5: // check
            re = checkSvc(shortName);
            break;
        default:
            re = new RemoteValue(cmd.getNonLocalizedString(), false, "command not supported");
            break;
        }

        return re;
    }

    /**
     * Stop all local Java services that communicate via RMI on this machine.
     *
     */
    public static void stopLocal() {

        RemoteValue re = null;
        String hostName = null;

        try {
            // The host names are normalised through the same call as each service's host below, so
            // the comparison uses matching forms.
            hostName = RMIUtils.checkValidHostName("localhost");
        } catch (Exception e) {
            System.err.println("invalid host name");
            return;
        }


        // A null list stops nothing. Services are stopped one at a time in list order.
        ArrayList svcs = RMIUtils.findSvcFullNames();

        if (null != svcs) {
            for (int i = 0; i < svcs.size(); i++) {
                String svcName = (String)svcs.get(i);
                SvcProxy proxy = new SvcProxy(svcName);
                try {
                    String chkName = RMIUtils.checkValidHostName(proxy.getHost());
                    if (hostName.equals(chkName)) {
                        String shortName = proxy.getShortName();
                        re = stopSvc(shortName, -1);
                        if (null != re) {
                            System.err.println(re);
                        }
                    }
                } catch (Exception e) {}
            }
        }

    }

    /**
     * Parses the command line parameters, runs the requested admin command and prints
     * the resulting RemoteValue object.
     *
     * @param params command line parameters (-cmd, -host, -type, -svc, -thread)
     */

    public static void main(String[] params) {

        String key = null;
        RemoteValue re = null;

        HashMap h = TestUtils.parseInputParameters(params);

        key = "cmd";
        String sCmd = StringUtils.checkString((String)h.get(key), null);

        key = "host";
        String host = StringUtils.checkString((String)h.get(key), null);
        key = "type";
        String sType =  StringUtils.checkString((String)h.get(key), null);
        key = "svc";
        String shortName = StringUtils.checkString((String)h.get(key), null);
        key = "thread";
        // -2 marks an absent or unparsable -thread so it can be told apart from -1, which stopSvc
        // treats as the whole service.
        int threadNum =  StringUtils.checkInt((String)h.get(key), -2);

        // A missing -cmd prints usage and exits with status 0.
        if (null == sCmd) {
            printUsage(0);
        }

        AdminSvcTypeEnum type = AdminSvcTypeEnum.getEnumFromStrValue(sType);
        AdminCmdEnum cmd = AdminCmdEnum.getEnumFromStrValue(sCmd);

        // An unknown command string also exits through printUsage, so the switch below always sees
        // a non-null cmd.
        if (null == cmd) {
            System.err.println(new StringBuffer()
                                .append("Unknown command ")
                                .append("'")
                                .append(sCmd)
                                .append("'"));
            printUsage(0);
        }

        // These codes must agree with the case numbers in execCmdOnSvc. Codes 0 to 5 are forwarded
        // to a service. Unbind, rmi status and stop local run here against the local registry.
        switch(cmd.num) {

        case 0: // start
        case 1: // stop
        case 2: // stop thread
        case 3: // abort
        case 4: // status
        case 5: // check
            if(null == shortName) {
                System.err.println("Need a service for this command");
                printUsage(0);
            }

            // Only start needs a host and a type. execCmdOnSvc would otherwise report the null
            // type as "invalid service type".
            if (cmd.num == 0) {
                if (null == host || null == type) {
                    System.err.println("Need a hostname and a valid service type for this command");
                    printUsage(0);
                }
            }

            // An explicit -thread=-1 passes this check and stops the whole service, not one
            // thread.
            if (cmd.num == 2) {
               if (-2 == threadNum) {
                   System.err.println("Need a thread number for this command");
                   printUsage(0);
               }
            }

            re = execCmdOnSvc(shortName, cmd, host, type, threadNum);
            break;
        case 6: // unbind
            if(null == shortName) {
                System.err.println("Need a service for this command");
                printUsage(0);
            }

            re = unbindLocalSvc(shortName);
            break;
        case 7: // rmi status
            re = getRMIStatus();
            break;
        case 9: // stop local
            // stopLocal prints each result itself, so re stays null and nothing more is printed
            // below.
            stopLocal();
            break;
        default:
            re = new RemoteValue(cmd.getNonLocalizedString(), false, "command not supported");
            break;
        }

        if (null != re) {
            System.err.println(re);
        }

        System.exit(0);
    }

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/admin/common/RootAdmin.java#1 $";
    private static final String cvsTagName = "$Name$";
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
