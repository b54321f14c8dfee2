package com.ibm.ccd.admin.util;

import com.ibm.ccd.admin.interfaces.IRemoteSvc;

import common.context.AustinContext;
import common.enum_.gen.AdminCheckEnum;
import common.enum_.gen.AdminSvcTypeEnum;
import common.error.AustinException;
import common.security.LoginLogoutListener;
import common.util.AustinNode;
import common.util.Const;
import common.util.XMLUtils;

import java.util.ArrayList;

/*****************************************************************************
 * Various utilities to deal with RMI service names.
 *
 * @see java.rmi
 *
 ****************************************************************************/
public class RMIUtils {

    public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

    // information retrieved from configuration to build RMI names
    private static final String USER_NAME = common.util.Configuration.getValue("db_userName");
    /**
     * Read once at class load, so a changed port takes effect only after a restart; a missing
     * value is appended to RMI names as it stands.
     */
    private static final String RMI_PORT = common.util.Configuration.getValue("rmi_port");
    private static final String APPSVR_PORT = common.util.Configuration.getValue("appsvr_port");

    /** Localhost short name. */
    public static final String LOCALHOST = "localhost";

    /** Resolve a RMI name according to Austin convention.
     * All services are resolved on "localhost" node from the cluster.
     *
     * @param sShortName the short name of the service
     * @param svcEnum the type of the service
     *
     * @return the resolved RMI name (after checking the host exists
     * in the cluster and always "localhost")
     *
     * @exception common.error.AustinException thrown if the service name could not be resolved
     *
     * @see resolveRMIName(String, String, AdminSvcTypeEnum)
     *
     **/
    public static String resolveRMIName (String sShortName, AdminSvcTypeEnum svcEnum) throws AustinException {

        // The host still goes through checkValidHostName, so this fails if the local short host
        // name is not listed in the cluster file.
        return resolveRMIName (LOCALHOST, sShortName, svcEnum);
    }


    /** Resolve a RMI name according to Austin convention.
     * This method will check that the specified host exists in the
     * cluster configuration. If host is not found in the cluster configuration,
     * an AustinException is thrown.
     *
     * @param sHost the hostname of the service
     * @param sShortName the short name of the service
     * @param svcEnum the type of the service
     *
     * @return the resolved RMI name
     *
     * @exception common.error.AustinException thrown if the service name could not be resolved
     *
     * @see resolveRMIName(String, AdminSvcTypeEnum)
     *
     **/
    public static String resolveRMIName( String sHost, String sShortName, AdminSvcTypeEnum svcEnum) throws AustinException {

        return new StringBuffer()
            .append(resolveRMIHost(sHost))
            .append("/").append(USER_NAME)
            .append("/").append(svcEnum.str)
            .append("/").append(sShortName)
            .toString();
    }


    /** Resolve a RMI host according to Austin convention.
     * This method will check that the specified host exists in the
     * cluster configuration. If host is not found in the cluster configuration,
     * an AustinException is thrown.
     *
     * @param sHost the hostname of the service
     *
     * @return the resolved RMI host
     *
     * @exception common.error.AustinException thrown if the host could not be resolved
     *
     * @see resolveRMIName(String, String, AdminSvcTypeEnum)
     *
     **/
    public static String resolveRMIHost( String sHost) throws AustinException {

        // Throws before any URL is built if the host is not in the cluster, so every RMI name here
        // refers to a cluster host.
        return new StringBuffer()
            .append("rmi://")
            .append(checkValidHostName( sHost))
            .append(":").append(RMI_PORT)
            .toString();
    }


    /** Bind the current local service to the admin.
     *
     * @param context the AustinContext to use (for db connections)
     * @param svc the service to bind
     *
     * @return the fully qualified RMI service name that's been bound
     *
     * @exception AustinException a problem occured whilst binding
     *
     * @see unbindSvc()
     *
     **/
    public static String bindLocalSvc (AustinContext context, IRemoteSvc svc) throws java.rmi.RemoteException, java.net.MalformedURLException {

        // we should never try to bind a service twice
        final String sShortName = SvcUtils.getCurrentSvcShortName();
        // Checks every cluster host's registry, so a short name already bound anywhere in the
        // cluster is refused, not just locally.
        final String sFullNameBound = findSvcFullName(sShortName);
        if (null != sFullNameBound) {
            throw new AustinException("service '" + sShortName + "' already bound to '" + sFullNameBound + "'");
        }

        final String sType = SvcUtils.getCurrentSvcType();
        // "default" is the name setSvcTypeAndName assigns when no name was given; it is refused so
        // an unnamed service is never bound.
        if ("default".equals( sType)) {
            // problem with the type of the service
            throw new AustinException("unknown service type '"+sType+"'");
        }

        // bind the service as <user>/<type>/<short name>
        final String sFullName = resolveRMIName(sShortName, AdminSvcTypeEnum.getEnumFromStrValue( sType));
        // rebind rather than bind, so a stale entry under the same full name is replaced instead
        // of failing.
        java.rmi.Naming.rebind(sFullName, svc);

        // save the service full name in common.context.AustinContext
        common.context.AustinContext.serviceBindString = sFullName;

        // Get current rmi port
        int iPort = SvcUtils.getCurrentRmiPort();
        // Zero means the remote object was exported on an anonymous port.
        String sPort = (0!=iPort) ? "(using rmi port "+iPort+")" : "(using anonymous rmi port)";

        // success
        System.out.println("Service bound to '"+sFullName+"' " +sPort+" on "+new java.util.Date());

        // Compares with the enum's db value, whereas resolveRMIName uses its str value for the
        // name.
        if (AdminSvcTypeEnum.APPSVR_ENUM.db.equals( sType)) {
            // the application server has (re)started
            // make sure to reset the logout times to current time
            LoginLogoutListener.setLogoutTimesOnServerRestart( context, sFullName);
        }

        return sFullName;
    }


    /** Unbind the current service from the admin.
     * If the service to unbind is null or an exception is thrown
     * during unbinding, does nothing.
     *
     * @param svc the service to unbind
     *
     * @see bindLocalSvc()
     *
     **/
    public static void unbindSvc(IRemoteSvc svc) {
        // Any failure, including an unreachable service whose full name cannot be fetched, is
        // swallowed, leaving the entry bound.
        if (null != svc) {
            try {
                java.rmi.Naming.unbind(svc.getSvcFullName());
            } catch( Exception ex) {
                // don't do anything with exception, nothing can be done
            }
        }
    }


    /** Unbind the current local service from the admin.
     * Unlike unbindSvc(IRemoteSvc) which uses the service's full name
     * to unbind itself, this method will unbind the service based on
     * it's short name only.
     * If an exception is thrown during unbinding, does nothing.
     *
     * @param sShortName the service short name to unbind
     *
     * @see unbindSvc()
     *
     **/
    public static void unbindLocalSvc(String sShortName) {
        // we don't know the type of the service, so we have to try all types
        AdminSvcTypeEnum[] list = AdminSvcTypeEnum.getEnums();
        // One unbind is tried per service type; a failure for one type does not stop the others.
        for (int i=0; i<list.length; i++) {
            try {
                java.rmi.Naming.unbind(resolveRMIName(sShortName, list[i]));
            } catch( Exception ex) {
                // don't do anything with exception, nothing can be done
            }
        }
    }


    /** Get the service with the full RMI name <code>sSvcFullName</code>.
     *
     * @param sSvcFullName the full name of the RMI service
     *
     * @return the IRemoteSvc with the full name <code>sSvcFullName</code>,
     * null if service not found (including error during lookup)
     *
     * @see getSvc( String, String, AdminSvcTypeEnum)
     *
     **/
    public static IRemoteSvc getSvc(String sSvcFullName) {
        if (null == sSvcFullName) {
            return null;
        }

        IRemoteSvc svc = null;
        try {
            // A name bound to an object not implementing IRemoteSvc fails the cast and is reported
            // as not found, like a lookup failure.
            svc = (IRemoteSvc) java.rmi.Naming.lookup(sSvcFullName);
        } catch( Exception ex) {
            svc = null;
        }

        return svc;
    }

    /**
     * Return the remote Austin service represented by host, shortname
     * and service type.
     *
     * @param sHost the hostname
     * @param sShortName the short name of the service
     * @param svcEnum the type of the service
     *
     * @return the other host Austin service as a IRemoteSvc object,
     * null if could not be resolved
     *
     * @exception AustinException an error occured during lookup
     *
     * @see getSvc( String)
     *
     **/
    public static IRemoteSvc getSvc( String sHost, String sShortName, AdminSvcTypeEnum svcEnum) throws AustinException {

        // resolve the host and lookup for service
        return getSvc( resolveRMIName(sHost, sShortName, svcEnum));
    }


    /**
     * Check if an Austin service is running.
     * A service can be in three different state:
     * 1. not found (service doesn't appear in the RMI naming system)
     * 2. found, but not responding (service is found in the RMI naming system, but doesn't respond to ping)
     * 3. found and responding.
     *
     * @param svc the Austin service to check (if null, returns NOT_FOUND)
     *
     * @return AdminCheckEnum:
     * <ul>
     * <li> NOT_FOUND_ENUM - service not found</li>
     * <li> FOUND_NOT_RESPONDING_ENUM - service found , but not responding</li>
     * <li> RUNNING_ENUM - service found and running</li>
     * </ul>
     **/
    public static AdminCheckEnum checkSvc( IRemoteSvc svc) {

        // Null is what getSvc returns for any lookup failure, so it maps to not found.
        if (null == svc) {
            return AdminCheckEnum.NOT_FOUND_ENUM;
        }

        // try to heartbeat the service
        try {
            svc.heartBeat();
        } catch( Exception ex) {
            return AdminCheckEnum.FOUND_NOT_RESPONDING_ENUM;
        }
        return AdminCheckEnum.RUNNING_ENUM;
    }


    /** Find all Austin service full names that are bound to Admin's registry.
     * These names are fully resolved and can be used directly into
     * the Java naming.lookup() method to contact the service.
     *
     * @return a list of all services (full names) bound to the Austin registry,
     * null if none found.
     **/
    public static ArrayList findSvcFullNames() {

        // loop calling list() on each host
        final String[] arrayHosts = getListOfHosts();
        // A cluster file that cannot be read gives null, the same result as finding no services.
        if (null == arrayHosts) {
            return null;
        }

        final ArrayList listNamesFound = new ArrayList(50);
        for (int i=0; i<arrayHosts.length; i++) {
            String sHost = arrayHosts[i];
            try {

                // An unreachable host's registry is skipped, so the result may cover only part of
                // the cluster.
                String[] arrayNames =  java.rmi.Naming.list( resolveRMIHost(sHost));
                if (null != arrayNames) {
                    for (int j=0; j<arrayNames.length; j++)
                        listNamesFound.add( arrayNames[j]);
                }
            } catch ( Exception ex) {
                // nothing to do with exception, just continue through all hosts
            }
        }

        // Callers get null, never an empty list.
        if (listNamesFound.size() == 0) {
            return null;
        } else {
            return listNamesFound;
        }
    }


    /** Find an Austin service by name on an Austin admin.
     * This method will find all services bound to each host of the cluster
     * and compare their short name against the one that's on input. If a service
     * matches, this method returns the full RMI service name that can be
     * used with an RMI lookup.
     *
     * @param sShortName the short name of the service to find (e.g. 'sc1', 'admin', qe1')
     *
     * @return the full name of the service, null if service not found
     **/
    public static String findSvcFullName(String sShortName) {

        if (null == sShortName) {
            return null;
        }

        // loop calling list() on each host
        final String[] arrayHosts = getListOfHosts();
        if (null == arrayHosts) {
            return null;
        }

        for (int i=0; i<arrayHosts.length; i++) {
            String sHost = arrayHosts[i];
            try {

                String[] arrayNames =  java.rmi.Naming.list( resolveRMIHost(sHost));

                if (null != arrayNames) {
                    // loop through this list of names and see if one matches our service
                    for (int j=0; j<arrayNames.length; j++) {

                        String sFullName = arrayNames[j];
                        // The short name is the text after the last slash; the first match in host
                        // order wins, so duplicate short names on several hosts return the first
                        // host's entry.
                        int index = sFullName.lastIndexOf("/");
                        if (-1 != index) {
                            String sName = sFullName.substring( index+1);
                            if (sShortName.equals(sName)) {
                                // success! return full name of service
                                return sFullName;
                            }
                        }
                    }
                }
            } catch ( Exception ex) {
                // nothing to do with exception, just continue through all hosts
            }
        }

        // service not found
        return null;
    }


    /** Get host names from the cluster configuration file (admin_properties.xml).
     *
     * @return an array with the list of host names in the cluster config file,
     * null if some error occured
     *
     **/
    public static String[] getListOfHosts() {

        // we have to retrieve the hosts from the cluster config file
        try {
            // load the file as an AustinNode object
            AustinNode node = new AustinNode( XMLUtils.read( new java.io.FileReader( SvcUtils.findFileInEtc("admin_properties.xml")), false));

            ArrayList list = new ArrayList();

            // Duplicate hosts, including a "localhost" entry equal to the real short name, are
            // listed only once, in file order.
            AustinNode[] arrayCluster = node.getNodes("cluster/host", false);
            if (null != arrayCluster) {
                for (int i=0; i<arrayCluster.length; i++) {
                    // get the name of the host
                    String sHost = arrayCluster[i].getValue("@name");
                    if (LOCALHOST.equals(sHost)){
                        // "localhost" is replaced by the short local name so it matches the names
                        // used in RMI URLs.
                        sHost = resolveLocalHost();
                    }
                    // add in list if it's not already there
                    if (!list.contains(sHost)) {
                        list.add(sHost);
                    }
                }
            }

            // An empty cluster section yields an empty array, not null.
            return (String[]) list.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

        } catch (Exception ex) {
            // failure to resolve
            return null;
        }
    }


    /** Return the local hostname with the full domain name
     * extension.
     *
     * @return the local host name
     *
     * @exception AustinException cannot resolve the local hostname
     *
     * @see resolveLocalHost()
     *
     **/
    public static String resolveLongLocalHost() throws AustinException {
        String sLocalHost = null;

        try {
            // Keeps the domain part, unlike resolveLocalHost; e.g. host1.example stays
            // host1.example.
            sLocalHost = java.net.InetAddress.getLocalHost().getHostName();
        }
        catch(Exception ex) {
            throw new AustinException("Can not resolve localhost name");
        }

        return sLocalHost;
    }


    /** Return the local hostname without the full domain name
     * extension.
     *
     * @return the short local host name
     *
     * @exception common.error.AustinException cannot resolve the local hostname
     *
     * @see resolveLongLocalHost()
     *
     **/
    private static String resolveLocalHost () throws AustinException {

        String sLocalHost = null;

        try {
            sLocalHost = java.net.InetAddress.getLocalHost().getHostName();

            // suppress the domain
            int index = sLocalHost.indexOf(".");
            // e.g. host1.example becomes host1; a name without a dot is kept whole.
            if (index!=-1)
                sLocalHost = sLocalHost.substring(0, index);
        }
        catch(Exception ex) {
            throw new AustinException("Can not resolve localhost name");
        }

        return sLocalHost;
    }


    /** Check that <code>sHost</code> is a valid host name
     * within the Austin cluster.
     *
     * @param sHost the host name to validate (compared case insensitively)
     *
     * @return the cluster-valid hostname.
     *
     * @exception AustinException thrown if sHost is not part of the cluster
     *
     * @see checkValidHostName (String, boolean)
     *
     **/
    public static String checkValidHostName (String sHost) throws AustinException {

        return checkValidHostName( sHost, false);
    }


    /** Check that <code>sHost</code> is a valid host name
     * within the Austin cluster.
     *
     * @param sHost the host name to validate (compared case insensitively)
     * @param upperCase true to return the host name in upper case
     *
     * @return the cluster-valid hostname.
     *
     * @exception AustinException thrown if sHost is not part of the cluster
     *
     * @see resolveLocalHost()
     *
     **/
    public static String checkValidHostName (String sHost, boolean upperCase) throws AustinException {

        // return value
        boolean bFound = false;

        // get list of hosts in cluster
        String[] arrayHost = getListOfHosts();

        // The cluster list is read before this substitution, so the file is read even when the
        // host is then resolved locally.
        if ("localhost".equalsIgnoreCase( sHost)) {
            sHost = resolveLocalHost();
        }

        if (null != arrayHost && null != sHost) {
            for (int i=0; i<arrayHost.length; i++) {
                // Case-insensitive match, but the caller's spelling is returned, not the cluster
                // file's.
                if ( sHost.equalsIgnoreCase( arrayHost[i])) {
                    bFound = true;
                    break;
                }
            }
        }

        // if not found, throw exception
        if (!bFound) {
            // A null host or an unreadable cluster file also ends here, so the null return below
            // is never reached.
            throw new AustinException("Invalid hostname. '"+sHost+"' not found in cluster");
        }

        if (null == sHost) {
            return null;
        } else {
            return upperCase ? sHost.toUpperCase() : sHost;
        }
    }


    /** Set system property 'svc_type' and 'svc_name' according to
     * the service type <code>aste</code>.
     *
     * @param aste the service type identifier
     *
     * @see common.enum_.gen.AdminSvcTypeEnum
     *
     **/
    public static void setSvcTypeAndName(AdminSvcTypeEnum aste) {
        // Exits with status 0 even though startup is aborted.
        if (null == aste) {
            System.err.println("Invalid service type. Exiting");
            System.exit(0);
        }

        // set the service type property
        String sType = aste.str;
        // Set before the name so the logger and later lookups see both properties.
        System.setProperty("svc_type", sType);

        // admin case
        if (0 == aste.num) {
            // if service is admin, make sure we set to the local admin shortname
            System.setProperty("svc_name", RMIUtils.getAdminShortNameOnHost(LOCALHOST));
        }

        // set the service name to default if not already set
        String sName = System.getProperty("svc_name");

        // An unset or empty name becomes "default", which bindLocalSvc rejects when checking the
        // type.
        if (null == sName || "".equals(sName)) {
            sName = "default";
            System.setProperty("svc_name", sName);
        }
        System.err.println("Acme service set to: "+sName+" (type: "+sType+")");

        // configure the logger (correct folder) to log
        common.logger.Logger.configureSystem();

        // finally check run-time value of the encoding
        doRuntimeChecks(sType);
    }


    private static void doRuntimeChecks(String sType) {

        // The encoding of a reader built without a charset reveals the JVM default; a mismatch is
        // only reported, never enforced.
        java.io.InputStream byteIn = new java.io.ByteArrayInputStream( new byte[0]);
        java.io.InputStreamReader inReader = new java.io.InputStreamReader(byteIn);

        String actualEncoding = inReader.getEncoding();
        String expectedEncoding = "ISO8859_1";

        if (!expectedEncoding.equals(actualEncoding)) {
            System.err.println("JVM using unexpected default encoding ["+actualEncoding+"]; expecting ["+expectedEncoding+"]");
        }
    }


    /** Return the admin short name on host <code>sHost</code>
     * according to Austin convention.
     * Note that an AustinException is thrown if sHost is not
     * found in the Austin cluster.
     *
     * @param sHost the host to calculate the admin short name
     *
     * @return the admin service short name on the specified host
     * ('admin_' followed by the upper case host name)
     *
     * @exception AustinException thrown if the host doesn't exist
     * in the Austin cluster
     *
     * @see resolveRMIName
     *
     **/
    public static String getAdminShortNameOnHost(String sHost) throws AustinException {

        // e.g. host "localhost" on machine host1.example gives admin_HOST1.
        return "admin_"+checkValidHostName(sHost, true);
    }


    /** Return a reference to the local application server's host and port
     * according to Austin convention.
     *
     * @return a reference in the form of host:port for this Austin node
     *
     * @exception AustinException problem resolving the host's name
     *
     **/
    public static String getHostAndPort() throws AustinException {
        // e.g. host1:7507 when appsvr_port is 7507; fails if the local host is not in the cluster.
        return checkValidHostName("localhost") + ":" + APPSVR_PORT;
    }


    // for dev time test and verification
    public static void main (String[] args) throws AustinException {

        String sHost = common.util.StringUtils.checkString((String)common.util.TestUtils.parseInputParameters(args).get("host"), LOCALHOST);

        System.out.println( "localhost: "+resolveLocalHost());
        System.out.println( "long localhost: "+resolveLongLocalHost());

        System.out.println( "shortname: "+checkValidHostName(sHost));

        System.out.println("localhost and port: "+getHostAndPort());

    }

}
