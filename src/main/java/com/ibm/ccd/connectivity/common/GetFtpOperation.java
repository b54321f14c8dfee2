/*
 * Downloads one remote file over FTP in binary mode into a document store path, as a script
 * operation. _init keeps the argument operations by position. _invoke evaluates them against the
 * script data map, fills the string and flag fields, and passes them to FTPBean.getFile. The
 * argument count seen by _init picks the result: with 8 arguments a Boolean success flag,
 * otherwise what getFile returns in its list, either reshaped into a map or reduced to its first
 * element.
 */
package com.ibm.ccd.connectivity.common;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.FTPBean;

import java.util.ArrayList;
import java.util.HashMap;

public class GetFtpOperation extends COperation {

    public static final String copyright = "Licensed Material - Property of Acme Works , "
            + "5724-I68. (C) Copyright Acme Works 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Works.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/GetFtpOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
    private static Logger logger = Logger.getLogger(GetFtpOperation.class
            .getName());

    /*
     * Member variables
     */
    IOperation m_iopFTPHostname = null;
    IOperation m_iopFTPPort = null;
    IOperation m_iopFTPUserid = null;
    IOperation m_iopFTPPassword = null;
    IOperation m_iopFTPPath = null;
    IOperation m_iopFTPFileName = null;
    IOperation m_iopDocStorePath = null;
    IOperation m_iopFTPDeleteRemoteFile = null;
    IOperation m_iopFTPDetailedTransferStatus = null; 
    IOperation m_iopFTPLogMessages = null;
    
    /**
     * Results of the argument operations from the latest _invoke; they are instance state,
     * overwritten on each call and kept between calls.
     */
    String m_ftpHostname = null;
    String m_ftpPort = null;
    String m_ftpUserid = null;
    String m_ftpPassword = null;
    String m_ftpPath = null;
    String m_ftpFileName = null;
    String m_DocStorePath = null;
    
    /**
     * The detailed-status and log flags keep their last value when their operation is absent, so
     * _invoke checks the operation for null before using them.
     */
    boolean m_ftpDeleteRemoteFile = false;
    boolean m_ftpDetailedTransferStatus = false;
    boolean m_ftpLogMessages = false;

    /**
     * Set by _init; _invoke compares it with 8 to choose between the success-flag call and the
     * list-returning call.
     */
    int m_nArgumentSize = 0;

    /**
     * Needs at least 8 arguments in fixed order: host, port, user, password, remote path, file
     * name, doc store path and delete-remote flag. With fewer, ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    protected void _init(ArrayList alarguments) throws AustinException {
        m_nArgumentSize = alarguments.size();
        m_iopFTPHostname = (IOperation) alarguments.get(0);
        m_iopFTPPort = (IOperation) alarguments.get(1);
        m_iopFTPUserid = (IOperation) alarguments.get(2);
        m_iopFTPPassword = (IOperation) alarguments.get(3);
        m_iopFTPPath = (IOperation) alarguments.get(4);
        m_iopFTPFileName = (IOperation) alarguments.get(5);
        m_iopDocStorePath = (IOperation) alarguments.get(6);
        m_iopFTPDeleteRemoteFile = (IOperation) alarguments.get(7);
        
        // With 9 or more arguments index 8 holds the detailed-status flag; index 9 the log flag.
        if(alarguments.size()>8)
        	m_iopFTPDetailedTransferStatus = (IOperation) alarguments.get(8);
        // The log flag is taken only when there are exactly 10 arguments; with 9, or with more
        // than 10, it stays null and logging is off.
        if (alarguments.size() == 10)
            m_iopFTPLogMessages = (IOperation) alarguments.get(9); 
    }

    protected Object _invoke(HashMap hmdata) throws AustinException {
        // The context comes from the script data under the db key; it gives the company id for
        // FTPBean and is passed on to getFile.
        AustinContext actx = (AustinContext) COperation.getVariable(hmdata, ScriptContextEnum.CTX_ENUM.db);
        FTPBean ftpBean = null;
        
        // Each result is cast before any transfer starts, so a wrong type throws
        // ClassCastException, and a null Boolean throws NullPointerException when it is unboxed.
        m_ftpHostname = (String) m_iopFTPHostname.invoke(hmdata);
        m_ftpPort = (String) m_iopFTPPort.invoke(hmdata);
        m_ftpUserid = (String) m_iopFTPUserid.invoke(hmdata);
        m_ftpPassword = (String) m_iopFTPPassword.invoke(hmdata);
        m_ftpPath = (String) m_iopFTPPath.invoke(hmdata);
        m_ftpFileName = (String) m_iopFTPFileName.invoke(hmdata);
        m_DocStorePath = (String) m_iopDocStorePath.invoke(hmdata);
        m_ftpDeleteRemoteFile = ((Boolean) m_iopFTPDeleteRemoteFile
                .invoke(hmdata)).booleanValue();

        if(m_iopFTPLogMessages!=null) 
        	m_ftpLogMessages = ((Boolean) m_iopFTPLogMessages.invoke(hmdata)).booleanValue(); 
        	
        if(m_iopFTPDetailedTransferStatus!=null)
        	m_ftpDetailedTransferStatus = ((Boolean) m_iopFTPDetailedTransferStatus
                    .invoke(hmdata)).booleanValue();

        // The bean is bound to the effective company id, host and port; the port is passed on as
        // the string that was supplied.
        ftpBean = new FTPBean(actx.getSecurityContext().getEffCmpId(),
                m_ftpHostname, m_ftpPort);
       
        boolean isSuccess = true;
        ArrayList al =null;
        int size = 0;
        boolean bDetailedTransferStatus=false;
        
        try {
        	//8 arguments: only a success flag is returned
        	if (m_nArgumentSize == 8) {
            	isSuccess = ftpBean.getFile(actx, m_ftpUserid, m_ftpPassword,
            			"BINARY", m_ftpPath, m_ftpFileName, m_DocStorePath,
            			m_ftpDeleteRemoteFile);
            }else{
            	// With 9 or 10 arguments, a flag whose operation is absent counts as false; for
            	// example, 9 arguments always give bLogTransfer false.
            	bDetailedTransferStatus = m_iopFTPDetailedTransferStatus==null?false:m_ftpDetailedTransferStatus;
            	boolean bLogTransfer = m_iopFTPLogMessages==null?false:m_ftpLogMessages;
            	al = ftpBean.getFile(actx, m_ftpUserid, m_ftpPassword, "BINARY", m_ftpPath, m_ftpFileName, m_DocStorePath, m_ftpDeleteRemoteFile,bLogTransfer,bDetailedTransferStatus);
            }
        } catch (Exception e) {
            logger.error(
                    "error retrieving file via ftp from : " + m_ftpHostname
                            + "\n Reason: "
                            + (ftpBean != null ? ftpBean.getMessage() : ""), e);
            // With 8 arguments the failure is absorbed and reported as a false result; the other
            // forms rethrow it wrapped in RuntimeException.
            isSuccess = false;
            if (m_nArgumentSize != 8)
                throw new RuntimeException(e);
        }
        
        // Here 8 arguments give a Boolean; with detailed status the list is turned into a map;
        // otherwise its first element is returned. If getFile threw, the failure was already
        // rethrown for these last two branches.
        if(m_nArgumentSize == 8){
        	return new Boolean(isSuccess);
        }else if (bDetailedTransferStatus){
        	return ScriptUtils.buildHashMapFromArray(al);
        }else
        	return al.get(0);
    }

}
