package com.ibm.ccd.connectivity.common;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.FTPBean;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.SynchProgress;

import java.util.Date;
import java.util.HashMap;

/**
 * Fetches the file named by a feed's data source over FTP into the document store. On success it
 * tags the file's charset, records it for the feed, enqueues a notification and commits.
 */
public class FetchFtpFile implements IExecutable {

	
	
	// CVS and copyright information
	public static final String copyright = "Licensed Material - Property of IBM"
			+ " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
			+ " - All"
			+ " Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA"
			+ " ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/FetchFtpFile.java#1 $";// $NON-NLS-1$
	private static final String cvsTagName = "$Name$";

	private AustinContext ctx;

	String returnValue;
	FTPBean ftp;
	protected IProgress m_progress = null;

	public boolean _kill() {
		return false;
	}

	/**
	 * @see common.util.IExecutable#getProgress()
	 */
	public int getProgress() {
		if (m_progress == null)
			return 0;
		synchronized (m_progress) {
			return m_progress.getPercentCompleted();
		}
	}

	/**
	 * @see common.util.IExecutable#getRequiredParams()
	 */
	public String[] getRequiredParams() {
		String[] params = { "feed_id"};

		return params;
	}

	/**
	 * @see common.util.IExecutable#getAddedParams()
	 */
	public String[] getAddedParams() {
		String[] params = {};

		return params;
	}

	/**
	 * @see common.util.IExecutable#getDescription()
	 */
	public String getDescription(AustinContext ctx) {
		return ctx
				.getMessage(ResourceList.FILE_INFO_RETRIEVE_FILE_FROM_FTP)
				.toString();
	}

	/**
	 * @see common.util.IExecutable#execute(common.context.AustinContext,
	 *      java.util.HashMap)
	 */
	public boolean execute(AustinContext ctxi, HashMap hmParams)
			throws AustinException {
	this.ctx=ctxi;
		
	returnValue = ctxi.getMessage(ResourceList.CATALOG_INFO_PROCESSING)
		.toString()
		+ "\n"; // set default

		String userName = null;
		String password = null;
		String serverIPAddress = null;
		String serverPortNumber = null;

	/*
	 * Here we just ensure that we have the correct number of parameters.
	 */
	if (hmParams.size() != getRequiredParams().length) {
				throw new AustinException("Wrong number of parameters.");
	}

	// Created after the parameter check, so getProgress reports 0 if that check throws.
	m_progress = new SynchProgress(ctxi);

	// Retrieve others paramters that should be present in this
	// meta-process
	int feedId = Checks.checkFeedId((String)hmParams.get(getRequiredParams()[0]));
				m_progress.setPercentCompleted(5);
	
				// The transaction starts outside the try. It is committed only after a successful
				// transfer, rolled back on any exception, and always cleaned up.
				ctxi.getDBContext().useTransaction();
	
	/*
	 * Now we get the feed object related to the feed_id provided
	 */
	
	try {
		
		Feed feed = Feed.getById(ctxi, feedId);
		
		// get the Data Source object from the Feed object 
		DataSourceBean dsource = feed.getDsource();
		
		// extract the various attributes to be passed onto the FTP Bean	
		userName = dsource.get(DataSourceEnum.USERNAME_ENUM.db);
		password = dsource.get(DataSourceEnum.PASSWORD_ENUM.db);
		serverIPAddress = dsource.get(DataSourceEnum.SERVER_ADDRESS_ENUM.db);
		serverPortNumber = dsource.get(DataSourceEnum.SERVER_PORT_ENUM.db);
		
		
		// A missing directory becomes "", while the file name is passed as stored.
		String dir =StringUtils.checkString(dsource.get(DataSourceEnum.DIRECTORY_ENUM.db) , "") ; 
		String file_name = dsource.get(DataSourceEnum.FILENAME_ENUM.db);

		String docStoreDstPath = FetchFtpFile.getDocStoreDstPath(file_name,feed
			.getName());
		
		// Replaces the date placeholder. Example: feed file "prices.csv" gives PUBLIC_HTML +
		// AGGREGATED + "/" + date + "prices.csv", with no separator between the date and the name.
		docStoreDstPath = StringUtils.replaceString(docStoreDstPath,"__CURRENT_DATE__",
							 ctxi.getDateContext().formatAustinFilename(
								new Date()));
		
		// now that we have retrieved all the required parameters, get the
		// file
		
		ftp = new FTPBean(ctxi.getCompanyId()	
							 ,serverIPAddress 
							 , serverPortNumber);
		
		// BINARY transfer mode keeps the bytes unchanged, which the charset tag later relies on.
		boolean result = ftp.getFile(ctxi
				  ,userName
				  ,password 
				  ,"BINARY"
				  ,dir
				  ,file_name 
				  ,docStoreDstPath);


		m_progress.setPercentCompleted(40);
		
		// Overwrites the processing message with the FTP bean's own message. The lines below
		// append to it.
		this.returnValue = ftp.getMessage();		
		
		System.out.println(returnValue);
		
			if (result == true) {
				// file name part of the stored path
				String docStoreSrcPath = StringUtils.getNameFromPath(docStoreDstPath); 

				// tag the stored document with the feed's charset
				ctxi.getDocStoreMgr().get(docStoreDstPath).setAttribute(
					DocAttrsEnum.CHARSET_ENUM.db,
					Feed.getById(ctxi, feedId).getCharsetName());
				
				// register the retrieved file for the feed
				Aggregation.storeFtfForFeed(ctxi
					   ,feedId
					   ,docStoreSrcPath
					   ,docStoreDstPath);
				// Progress: File has been successfully retrieved 
				this.returnValue += "<br> "
						+ "File has been successfully retrieved.\n";
	  
				// Enqueue: File moved notification
				Object[] messageArgs = { docStoreSrcPath };
				String enqueueMsg = ctxi.getMessage(
						ResourceList.ENQUEUE_INFO_FTPFILEMOVED,
						messageArgs);
					Enqueue
				.enQueueFtpFileMoved(
							ctxi,
							enqueueMsg, 
							new StringBuffer().append("").append(
								ctxi.getCompanyId())
								.toString(), 
							new StringBuffer().append("").append(
								feedId).toString(), 
							docStoreSrcPath);
				
				ctxi.getDBContext().commit();
			}
	
			if (result == false) {
				//Progress: show that there is something wrong
				this.returnValue += "<br> "
						+ "Unable to save the file locally.\n";
			}
	
	} catch (Exception e) {	 
		//Error transfering file
		this.returnValue = "Error in retrieving file.";
		ctxi.getDBContext().rollback();
		// Returns true even after an exception. Only getReturnValue tells the caller the outcome.
		return true;
		} finally {
			ctxi.getDBContext().cleanUp();
		}

	return true; // default - sucess
}

	/**
	 * @see common.util.IExecutable#getReturnValue()
	 */
	public String getReturnValue() {
		// returnValue is null only before execute has set its default.
		if (returnValue == null)
			return "processing...\n";
		return returnValue;
	}

	/**
	 * Leaves the "__CURRENT_DATE__" placeholder in the path for the caller to replace.
	 */
	public static String getDocStoreDstPath(String fileName, String feedName) {
		// Get file's path in the document store
		String docStoreDstPath = new StringBuffer().append("").append(
				DirectoriesEnum.PUBLIC_HTML_DIR_ENUM.str).append(
				DirectoriesEnum.AGGREGATED_DIR_ENUM.str).append(
				"/").append("__CURRENT_DATE__").append(
				fileName).toString();

		return docStoreDstPath;
	}

}
