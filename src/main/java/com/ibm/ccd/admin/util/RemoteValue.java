package com.ibm.ccd.admin.util;

/********************************************************************
 * A remote value is any object that is returned back to the admin from
 * an RMI command.
 *
 * All RMI command status take the form of <code>RemoteValue</code> objects.
 *
 * @see java.rmi.Remote, java.io.Serializable
 ********************************************************************/
public class RemoteValue implements java.io.Serializable {

    public static final String copyright = "Licensed Material - Property of Initech , 5724-I68. (C) Copyright Initech Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Initech Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/admin/util/RemoteValue.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private static  common.logger.Logger logger = common.logger.Logger.getLogger( RemoteValue.class.getName());

    private boolean m_bStatus = false;      // remote command status
    private String m_sStatus = "";          // remote command status (as text)
    private Object m_value = null;          // the value of the remote command (if any)
    private String m_sCmdName = null;       // the name of the remote command previously issued


    /********************************************
     * Create a remote status.
     *
     * @param sCmdName the command name that was just executed
     * @param bStatus the remote execution status (true==success, false==failure)
     * @param sStatus the remote execution status description
     * @param value the return value of the execution (if any, may be null)
     ********************************************/
    public RemoteValue (String sCmdName, boolean bStatus, String sStatus, Object value) {

        // The timestamp is added where the value is built, so it records remote execution time,
        // not when the admin received it.
        m_sCmdName = sCmdName+" ("+new java.util.Date()+")";
        m_bStatus = bStatus;
        // Trailing returns are removed so toString does not end with blank lines.
        m_sStatus = common.util.StringUtils.removeTrailingReturns(sStatus);
        m_value = value;
    }


    /********************************************
     * Create a remote status with no return value.
     *
     * @param sCmdName the command name that was just executed
     * @param bStatus the remote execution status (true==success, false==failure)
     * @param sStatus the remote execution status description
     * @see RemoteValue(String, boolean, String, Object)
     ********************************************/
    public RemoteValue (String sCmdName, boolean bStatus, String sStatus) {

        // delegate responsibility
        this( sCmdName, bStatus, sStatus, null);
    }

    /**************************************************************
     * Convenience method to create a failed remote status
     * from an exception.
     *
     *
     * @param sCmdName the command name that was just executed
     * @param e the Exception to convey back to the admin
     ************************************************************/
    public RemoteValue (String sCmdName, Exception e) {

        // Only the exception's text crosses RMI; the stack trace is logged on the side that built
        // the value.
        this( sCmdName, false, e.toString());

        logger.error("Error executing remote command", e);
    }


    public String toString() {
        String sInd = "";
        if (m_bStatus) {
            sInd = "++ [success] ";
        } else {
            sInd = "-- [failed] ";
        }

        // (do not write the m_value)
        return sInd + common.util.StringUtils.checkString(m_sCmdName, "?")+"\n"+m_sStatus;
    }


    /*******************************************************
     * getStatus
     *
     * Provide the success/failure flag of the remote command
     *
     * @return boolean status (true if the remote command was successfully executed,
     * false otherwise
     *******************************************************/
    public boolean getStatus() {
        return m_bStatus;
    }


    /*******************************************************
     * getStringStatus
     *
     * Provide the readable status of the remote command
     *
     * @return String readable status after the remote command
     *******************************************************/
    public String getStringStatus() {
        return m_sStatus;
    }


    /*******************************************************
     * getValue
     *
     * Provide the object returned by the executed service method
     *
     * @return Object
     *******************************************************/
    public Object getValue() {
        return m_value;
    }

}
