/*
 * A script operation that uploads documents by FTP. _init expects six child operations: host,
 * port, user id, password, path and the documents. _invoke evaluates the first five into fields
 * that sendFtp later reads. It builds one FTPBean and calls sendFtp for a single IDoc or for each
 * IDoc in a HashMap keyed "0", "1" and so on. sendFtp downloads each document into a local
 * distributor directory before putting it. Failures are only logged, and the script always gets
 * null.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.Const;
import common.util.FTPBean;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SendFtpOperation extends COperation {
    public SendFtpOperation() {
	}

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SendFtpOperation.java#1 $";
	private static final String cvsTagName = "$Name$";
 private static Logger logger = Logger.getLogger(loadClass("com.ibm.ccd.connectivity.common.SendFtpOperation").getName());
	IOperation m_iopFTPHostname = null;
	IOperation m_iopFTPPort = null;
	IOperation m_iopFTPUserid = null;
	IOperation m_iopFTPPassword = null;
	IOperation m_iopFTPPath = null;
	IOperation m_iopFTPIDocs = null;
	
	/**
	 * These fields are set from the children at the start of each _invoke and read by sendFtp, so
	 * they must be filled before sendFtp runs.
	 */
	String m_ftpHostname = null;
	String m_ftpPort = null;
	String m_ftpUserid = null;
	String m_ftpPassword = null;
	String m_ftpPath = null;

	/**
	 * Init IOperation objects.
	 * 
	 * @param iopChildren ArrayList
	 * @exception AustinException
	 */
	protected void _init( ArrayList iopChildren ) throws AustinException {
		
		m_iopFTPHostname =	(IOperation) iopChildren.get(0);
		m_iopFTPPort =	(IOperation) iopChildren.get(1);
		m_iopFTPUserid =	(IOperation) iopChildren.get(2);
		m_iopFTPPassword =	(IOperation) iopChildren.get(3);
		m_iopFTPPath =	(IOperation) iopChildren.get(4);
		// All six children are required, and a shorter list makes get throw
		// IndexOutOfBoundsException.
		m_iopFTPIDocs =	(IOperation) iopChildren.get(5);
			
	}

	/**
	 * Send an ftp (file).
	 * 
	 * @param hmArgs HashMap
	 * @exception AustinException
	 * @return Object
	 */
	protected Object _invoke( HashMap hmArgs ) throws AustinException {
		AustinContext cxContext = (AustinContext) getVariable(hmArgs, ScriptContextEnum.CTX_ENUM.db);
    
		m_ftpHostname = (String) m_iopFTPHostname.invoke(hmArgs);
  		m_ftpPort = (String) m_iopFTPPort.invoke(hmArgs);
	    m_ftpUserid = (String) m_iopFTPUserid.invoke(hmArgs);
		m_ftpPassword = (String) m_iopFTPPassword.invoke(hmArgs);
		m_ftpPath = (String) m_iopFTPPath.invoke(hmArgs);
		
        // One bean serves every document of this call. It carries the effective company id from
        // the security context, plus host and port.
        FTPBean ftpOut = new FTPBean(cxContext.getSecurityContext().getEffCmpId(), m_ftpHostname, m_ftpPort);
        	    
        // The documents child is evaluated again inside whichever branch runs, so it is invoked
        // twice per call.
        if (m_iopFTPIDocs.invoke(hmArgs) instanceof HashMap) {
        	HashMap ftpDocs = (HashMap) m_iopFTPIDocs.invoke(hmArgs);
			// Every key from "0" to size minus one must hold an IDoc, because sendFtp calls
			// getPath on the value before its try block.
			for (int j = 0; j < ftpDocs.size(); j++) {
				sendFtp(cxContext, ftpOut, (IDoc)ftpDocs.get(j+""));
			}         	
        } else {
        	sendFtp(cxContext, ftpOut, (IDoc)m_iopFTPIDocs.invoke(hmArgs));
        }

        // The result of each sendFtp is discarded.
        return null;
	}

	/**
	 * Send ftp.
	 * 
	 * @param cxContext AustinContext
	 * @param ftpOut FTPBean
	 * @param docSrc IDoc
	 * @return boolean
	 */
	private boolean sendFtp(AustinContext cxContext, FTPBean ftpOut, IDoc docSrc) {
    boolean bFtpSend = false;
    // A document without a path is skipped and reported as not sent.
    if (docSrc.getPath() != null) {
	    try {
			// The document is first downloaded to this directory, under the name taken from its
			// path. The same directory and name are then given to putFile, along with m_ftpPath,
			// in BINARY mode.
			String sDistributorDir = Const.TOP + "/public_html/created_files/distributor/";
			String sDocSrcName = StringUtils.getNameFromPath(docSrc.getPath());
			String sDocSrcPath = sDistributorDir + sDocSrcName;
        	cxContext.getDocStoreMgr().download(docSrc, sDocSrcPath);
	    	bFtpSend = ftpOut.putFile(m_ftpUserid, m_ftpPassword, "BINARY", sDistributorDir, m_ftpPath, sDocSrcName);
	    	if (!bFtpSend) logger.error("error sending file via ftp to : " + m_ftpHostname
				+ "\n Reason: " + ((ftpOut != null) ? ftpOut.getMessage() : ""));
	    } catch (Exception e) {
			// Any exception from the download or upload is logged with the bean's message and
			// becomes a false result instead of propagating.
			logger.error("error sending file via ftp to : " + m_ftpHostname
			+ "\n Reason: " + ((ftpOut != null) ? ftpOut.getMessage() : ""), e);
			bFtpSend = false;
		} 
    }
    
		return bFtpSend;				
	}

static Class loadClass(String className) {
    try {
	// ClassNotFoundException becomes the unchecked NoClassDefFoundError, so the static logger
	// initializer can call this without a try block.
	return Class.forName(className);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
