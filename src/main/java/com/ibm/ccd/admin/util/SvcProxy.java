package com.ibm.ccd.admin.util;

import com.ibm.ccd.admin.interfaces.IRemoteSvc;

/*****************************************************************************
 * Splits a full RMI service name into host, port, user, type and short name.
 *****************************************************************************/
public class SvcProxy {

    public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/admin/util/SvcProxy.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private String m_sHost = null;
    private String m_sShortName = null;
    private int m_iPort = -1;
    private String m_sType = null;
    private String m_sUser = null;

    private String m_sSvcFullName = null;


    public SvcProxy(String sFullName) {
        m_sSvcFullName = sFullName;

        common.util.Separator separator = new common.util.Separator(sFullName, "//");

        common.util.Separator separatorAux = new common.util.Separator( separator.sAfter, "/");

        common.util.Separator separatorAux2 = new common.util.Separator( separatorAux.sAfter, "/");
        m_sUser = separatorAux2.sBefore;

        common.util.Separator separatorAux3 = new common.util.Separator( separatorAux2.sAfter, "/");
        m_sShortName = separatorAux3.sAfter;

        m_sType = separatorAux3.sBefore;

        // Host and port come from the part before the first slash, and the port falls back to -1
        // when that text is not a number.
        common.util.Separator separatorAux4 = new common.util.Separator( separatorAux.sBefore,":");
        m_sHost = separatorAux4.sBefore;
        m_iPort = common.util.StringUtils.checkInt( separatorAux4.sAfter, -1);
    }


    /**
     * Looks the service up again on each call and yields null if the name is unbound or the lookup
     * fails.
     */
    public IRemoteSvc getSvc() {
        return RMIUtils.getSvc( m_sSvcFullName);
    }


    public String getHost() {
        return m_sHost;
    }


    public int getPort() {
        return m_iPort;
    }


    public String getUser() {
        return m_sUser;
    }


    public String getType() {
        return m_sType;
    }


    public String getShortName() {
        return m_sShortName;
    }


    public String getFullName() {
        return m_sSvcFullName;
    }


    // for development time testing only
    public static void main( String[] args) {

        // Without a "name" parameter, parses the sample name and prints each stored part.
        String sName = common.util.StringUtils.checkString(
            (String)common.util.TestUtils.parseInputParameters(args).get("name"),
            "rmi://host1.example:9100/devuser/scheduler/sc1"
        );

        SvcProxy proxy = new SvcProxy(sName);

        System.out.println("m_sHost ["+proxy.m_sHost+"]");
        System.out.println("m_sShortName ["+proxy.m_sShortName+"]");
        System.out.println("m_iPort ["+proxy.m_iPort+"]");
        System.out.println("m_sType ["+proxy.m_sType+"]");
        System.out.println("m_sUser ["+proxy.m_sUser+"]");

        System.exit(0);
    }

}
