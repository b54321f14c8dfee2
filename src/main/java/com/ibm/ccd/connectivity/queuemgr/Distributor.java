/*
 * Delivers documents, or a plain message, to configured distributions and then removes the
 * documents flagged for deletion. execute turns the pipe-separated distribution ids and group ids
 * from its parameter map into one map keyed by distribution id, and calls distribute for each
 * entry. distribute picks a send method from the distribution's location mode. When location or
 * web delivery gets no documents, the message text is wrapped into a temporary XML document. That
 * document is held in an instance field, reused by the later distributions of the same execute
 * call, and deleted at its end. With the remote_message_delivery option off, every mode except
 * staging area is only logged.
 */
package com.ibm.ccd.connectivity.queuemgr;

import com.ibm.ccd.connectivity.ariba.CatalogUploadRequest;
import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.QueueManager;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.LocModeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptFileTools;
import common.interpreter.util.ScriptLog;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.Const;
import common.util.EmailBean;
import common.util.FTPBean;
import common.util.FileUtils;
import common.util.Poster;
import common.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

public class Distributor {
	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68."
			+ " (C) Copyright Examplesoft 2000, 2004"
			+ " - All Rights Reserved."
			+ " US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/queuemgr/Distributor.java#1 $";

	private static final String cvsTagName = "$Name$";

	private static Logger logger = Logger
			.getLogger(Distributor.class.getName());

	/**
	 * Created lazily by initializeMessageAsDoc and shared by every distribute call until execute
	 * deletes it and sets it back to null, so one Distributor instance carries this state across
	 * the distributions of one execute.
	 */
	private IDoc m_messageAsDoc = null;

	/**
	 * Evaluated once when the class is initialised and not re-read afterwards.
	 */
	private static boolean m_bRemoteMessageDelivery = Configuration
			.isOptionOn("remote_message_delivery");

	/**
	 * Reads _idocs as an IDoc array, _dist_ids and _dist_group_ids as pipe-separated id strings,
	 * and _message_content as text, with null or a localized no-message text given to checkString
	 * as fallbacks. Always returns true; per-distribution success or failure is reported only
	 * through the queued started, completed and failed events.
	 */
	public boolean execute(AustinContext context, HashMap params)
			throws AustinException {

		IDoc[] docs = (IDoc[]) params.get("_idocs");
		String dist_ids = StringUtils.checkString((String) params
				.get("_dist_ids"), null);
		String dist_group_ids = StringUtils.checkString((String) params
				.get("_dist_group_ids"), null);
		String messageContent = StringUtils.checkString((String)params.get("_message_content"), context.getMessage(ResourceList.QMGR_INFO_NO_MESSAGE_AVAILABLE,null));

		// Keyed by the distribution id as a string, so an id listed twice or reached both directly
		// and through a group keeps one entry: "3|7" plus a group containing 7 gives two entries,
		// 3 and 7.
		HashMap distributions = new HashMap();
		if (null != dist_ids) {
			// StringTokenizer skips empty tokens, so "3||7" yields only 3 and 7.
			StringTokenizer stk = new StringTokenizer(dist_ids, "|");
			while (stk.hasMoreTokens()) {
				Distribution dist = Distribution.getById(context, Checks
						.checkDistId(stk.nextToken()));
				distributions.put(Integer.toString(dist.getDistributionId()),
						dist);
			}
		}
		if (null != dist_group_ids) {
			StringTokenizer stk = new StringTokenizer(dist_group_ids, "|");
			while (stk.hasMoreTokens()) {
				DistributionGroup group = new DistributionGroup(context,
						Checks.checkGroupId(stk.nextToken()));
				Distribution[] group_dists = group.getDistributions(context);
				for (int x = 0; x < group_dists.length; x++) {
					distributions.put(Integer.toString(group_dists[x]
							.getDistributionId()), group_dists[x]);
				}
			}
		}
		// Taken once so that every staging-area copy made by this call carries the same timestamp
		// in its name.
		String stagingAreaDate = context.getDateContext()
				.getCurrentDateTimeWithSeconds();
		// Events are queued only when at least one document is given; a message-only run is
		// delivered without started, completed or failed events.
		boolean send = (null != docs && 0 != docs.length);
		Iterator it = distributions.values().iterator();
		while (it.hasNext()) {
			Distribution distribution = (Distribution) it.next();
			String logMessage;
			String sDistributionName = distribution.getDistributionName();
			if (send) {
				logMessage = context
						.getMessage(
								ResourceList.DISTRIBUTION_INFO_STARTING_TO_DISTRIBUTE,
								new Object[] { sDistributionName }).toString();
				Enqueue.enQueueDocDistributionStarted(context, logMessage,
						sDistributionName);
			}
			boolean status = distribute(context, distribution, docs, messageContent,
					stagingAreaDate);
			if (send) {
				if (status) {
					logMessage = context
							.getMessage(
									ResourceList.DISTRIBUTION_INFO_DOCUMENT_WAS_DISTRIBUTED,
									new Object[] { sDistributionName })
									.toString();
					Enqueue.enQueueDocDistributionCompleted(context, logMessage,
							sDistributionName);
				} else {
					logMessage = context
							.getMessage(
									ResourceList.DISTRIBUTION_INFO_DELIVERY_OF_THE_DOCUMENT,
									new Object[] { sDistributionName })
									.toString();
					Enqueue.enQueueDocDistributionFailed(context, logMessage,
							sDistributionName);
				}
			}
		}
		// Deletion runs only after every distribution has been served, so each one still reads the
		// documents. The attribute is parsed with new Boolean, so only a case-insensitive "true"
		// triggers it.
		if (docs != null) {
			for (int x = 0; x < docs.length; x++) {
				// delete the document if delete flag is set
				IDoc doc = docs[x];
				if (new Boolean(doc
						.getAttribute(DocAttrsEnum.DELETE_AFTER_DISTRIBUTION_ENUM.db))
						.booleanValue()) {
					context.getDocStoreMgr().delete(doc.getPath());

				}
			}
		}
		// The temporary message document is not part of docs, so it is removed here. Resetting the
		// field makes the next execute on this instance build a fresh one.
		if (m_messageAsDoc != null) {
			// reset and delete messageAsDoc
			context.getDocStoreMgr().delete(m_messageAsDoc.getPath());
			m_messageAsDoc = null;
		}
		return true;
	}

	/**
	 * Returns false for a null distribution. Returns true without sending when remote delivery is
	 * off and the mode is not 6. Otherwise it returns the result of the chosen send method; a mode
	 * the switch does not list, such as 4, yields false.
	 */
	public boolean distribute(AustinContext context, Distribution distribution,
			IDoc[] docs, String messageContent, String stagingAreaDate) 
	throws AustinException {
		boolean status = false;

		if (distribution == null) {
			return false;
		}
		common.enum_.Enum locMode = LocModeEnum.getEnumFromDbName(distribution
				.getDistributionType());
		//If loc_mode is Location (0) or Web (2) and no docs are given,
		//then use the content stored with the queue item
		IDoc[] distributeDocs = null;
		if((locMode.num == 0) || (locMode.num == 2)){
			if(docs != null){
				distributeDocs = docs;
			}
			else{
				//We need to create a doc of the content stored with the queue item
				if(m_messageAsDoc== null){
					//we have to convert the messageContent into an Idoc 
					initializeMessageAsDoc(context, distribution, messageContent);
				}
				distributeDocs = new IDoc[1];
				distributeDocs[0] = m_messageAsDoc;
				
			}
		}else{
			// Other modes receive docs as given, possibly null; email then sends one message
			// instead of one per document.
			distributeDocs = docs;
		}

		// staging area (6) is served even when remote delivery is off
		if (!m_bRemoteMessageDelivery && locMode.num!=6) {
			String msg = "Remote message delivery off: should send message (subject: '"
					+ distribution.getSub()
					+ "') "
					+ "via '"
					+ distribution.getDestinationType()
					+ "' " + "to '" + distribution.getTo() + "'";
			if (null != distributeDocs && distributeDocs.length != 0) {
				for (int x = 0; x < distributeDocs.length; x++) {
					IDoc doc = distributeDocs[x];
					// Lists each skipped document by index, e.g. " (doc 0: <path>)", so the log
					// shows what would have been sent.
					msg += " (doc " + x + ": " + doc.getPath() + ")";
				}
			} else {
				msg += " (No docs attached)";
			}
			logger.warn(msg);
			// Reported as success, so execute queues a completed event even though nothing left
			// the system.
			return true;
		}
		else {
			switch (locMode.num) {
			case 0:
				// location
				status = sendFtp(context, distribution, distributeDocs);
				break;
			case 2:
				// web
				status = sendPost(context, distribution, distributeDocs);
				break;
			case 1:
				// email
				status = sendEmail(context, distribution, distributeDocs, messageContent);
				break;
			case 3:
				// Ariba
				status = sendAribaCtgUpload(context, distribution, distributeDocs);
				break;
			case 5:
				// Custom
				status = sendCustom(context, distribution, distributeDocs);
				break;
			case 6:
				// staging area
				status = sendStagingArea(context, distribution, distributeDocs, stagingAreaDate);
				break;
			default:
				// nothing
			}
			return status;
		}
	}
	
	// stores the message content as a temporary XML document
	private void initializeMessageAsDoc(AustinContext context,
			Distribution distribution, String messageContent)
			throws AustinException {
		// Thread name, distribution name and current time with seconds are combined so that
		// different threads and distributions get distinct names in the temporary directory.
		String sThreadName = Thread.currentThread().getName();
		String sdocName = ""
				+ DirectoriesEnum.PUBLIC_HTML_DIR_ENUM.str
				+ DirectoriesEnum.TMP_DIR_ENUM.str + "/"
				+ sThreadName + "_"
				+ distribution.getDistributionName() + "_"
				+ context.getDateContext().getCurrentDateTimeWithSeconds();
		// Passes the message through escapeForHTML before wrapping it in a single Message element,
		// so the stored text sits inside an XML document typed text/xml with the configured
		// charset.
		String messageAsXML = (new StringBuffer()).append(
				"<?xml version=\"1.0\"?>").append("<Message>").append(
				StringUtils.escapeForHTML(messageContent)).append("</Message>")
				.toString();
		m_messageAsDoc = context.getDocStoreMgr().create(
				StringUtils.escapeFileName(sdocName), true);
		m_messageAsDoc.setContent(messageAsXML);
		// and set the charset
		m_messageAsDoc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db,
				Const.CHARSET_VALUE);
		m_messageAsDoc.setAttribute(DocAttrsEnum.CONTENT_TYPE_ENUM.db,
				"text/xml");
		// set the delete after distribution flag
		m_messageAsDoc.setAttribute(
				DocAttrsEnum.DELETE_AFTER_DISTRIBUTION_ENUM.db, "TRUE");
	}

	/**
	 * Delivers to the single address stored in the distribution's email field.
	 */
	private static boolean sendEmail(AustinContext context,
			Distribution distribution, IDoc[] docs, String messageContent) {
		return sendEmail(context, distribution.getEmail(), docs, messageContent);
	}

	/**
	 * With documents, sends one email per document, whose subject names the effective company and
	 * the document, with the document attached and the message as body. Without documents, sends
	 * one email whose subject is the message itself when under 50 characters; a 20-character
	 * message becomes its own subject, and longer ones get a localized notification subject.
	 * Returns true in both branches.
	 */
	private static boolean sendEmail(AustinContext context, String email_address, IDoc[] docs, String messageContent) {
		if (docs != null)
		{
			// one email per document
			for (int i=0; i<docs.length; i++)
			{
				IDoc doc = docs[i];
				String subject = "";
				if (doc.getPath()!=null) 
				{
					subject = context.getMessage(ResourceList.QMGR_INFO_EMAIL_DOCUMENT_SUBJECT,
							                       new Object[] {context.getSecurityContext().getEffCmpName(), 
																											 StringUtils.getNameFromPath(doc.getPath())});
				}
				else
				{
					subject = context.getMessage(ResourceList.QMGR_INFO_EMAIL_MESSAGE_SUBJECT,
	                                             new Object[] {context.getSecurityContext().getEffCmpName()});
				}	
				EmailBean bean = new EmailBean();
				bean.addToAddress(email_address);
				bean.setSubject(subject);
				if (doc!=null && doc.getPath()!=null){
					bean.attachDocument(doc);	
				}
				bean.setBody(messageContent);
				QueueManager.sendEmail(context, bean);
			}
			return true;
		}
		else
		{
			EmailBean bean = new EmailBean();
			bean.addToAddress(email_address);
			
			if (messageContent.length()<50)
				bean.setSubject(messageContent);
			else
				bean.setSubject(context.getMessage(ResourceList.DISTRIBUTION_INFO_WPC_NOTIFICATION).toString());
			
			bean.setBody(messageContent);
			QueueManager.sendEmail(context, bean);
			return true;
		}
	}

	/**
	 * Downloads each document to a fixed directory under Const.TOP, then puts it in binary mode on
	 * the distribution host at port 21 into the distribution path, using the distribution's user
	 * id and password. Expects a non-null docs array. Stops at the first document that has no path
	 * or fails to transfer, and returns false.
	 */
	private static boolean sendFtp(AustinContext context, Distribution distribution, IDoc[] docs) {
		boolean status = true;
		for (int i=0; i<docs.length; i++) {
			IDoc doc = docs[i];
			if (doc.getPath() == null) status = false;
			else {
				FTPBean ftp = null;
				try {
					String tmpDir = Const.TOP + "/public_html/created_files/distributor/";
					String tmpFile = StringUtils.getNameFromPath(doc.getPath());
					String tmpPath =tmpDir+tmpFile;
					context.getDocStoreMgr().download(doc, tmpPath);
					ftp = new FTPBean(distribution.getCompanyId(), distribution.getHostname(), "21");
					status = ftp.putFile(distribution.getUserid(), distribution.getPassword(), "BINARY", tmpDir, distribution.getPath(), tmpFile);
					if (!status) {
						// the ftp bean provides the reason in its message
						logger.error("error sending file via ftp to : "+distribution.getHostname()+"\n Reason: "+(ftp != null?ftp.getMessage():""));
					}
				}
				catch (Exception e) {
					logger.error("error sending file via ftp to : "+distribution.getHostname()+"\n Reason: "+(ftp != null?ftp.getMessage():""), e);
					status = false;
				}
			}
			// A false status ends the loop, so the documents after the first failure are not
			// attempted.
			if (!status) break;
		}
		return status;
	}

	/**
	 * Each document is downloaded into the company's temporary directory and posted to the
	 * distribution host through Poster.sendFile with the distribution's user id. The local copy is
	 * then removed. Stops at the first failure, and expects a non-null docs array.
	 */
	private static boolean sendPost (AustinContext context,
			Distribution distribution, IDoc[] docs)
	{
		boolean status = true;
		for (int i=0; i<docs.length; i++) {
			IDoc doc = docs[i];
			if (doc.getPath() == null) 
				status = false;
			else {
				String fullTmpPath = null;
				try
				{
					String tmpDir = FileUtils.getDirOffSupplierBase(
							context, context.getCompanyId(),
							DirectoriesEnum.TMP_DIR_ENUM.str);
					String tmpFile = StringUtils.getNameFromPath(doc.getPath());
					fullTmpPath =tmpDir+tmpFile;
					File fullTmpFilePath = new File(fullTmpPath);

					//delete any leftover file with the same name
					fullTmpFilePath.delete();

					context.getDocStoreMgr().download(doc, fullTmpPath); 
					Poster.sendFile(distribution.getHostname(), fullTmpPath, distribution.getUserid());
					//delete downloaded file
					if (!fullTmpFilePath.delete())
					{
						logger.error("Unable to delete downloaded file : "+fullTmpFilePath.getName());
					}
					status = true;
				}
				catch (Exception e)
				{
					logger.error("error posting file to ["+distribution.getHostname()+"]", e);
					status = false;
				}
				finally
				{
					// Removes the downloaded copy also when the download or the post threw.
					if (fullTmpPath!=null)
					{
						File fullTmpFilePath = new File(fullTmpPath);
						//delete downloaded file
						boolean completed = fullTmpFilePath.delete();
						if (!completed)
						{
							logger.error("Unable to delete downloaded file : "+fullTmpFilePath.getName());
						}
					}
				}
			}

			if (!status) break;
		}

		return status;
	}

	/**
	 * Unlike sendFtp and sendPost, accepts a null docs array and then returns true. Each document
	 * is downloaded, renamed to a fixed catalog name in a directory of its own, and sent with a
	 * request built from the distribution's fields.
	 */
	private static boolean sendAribaCtgUpload(AustinContext context, Distribution distribution, IDoc[] docs)
	{
		boolean status = true;
		for (int i=0; docs != null && i<docs.length; i++)
		{
			IDoc doc = docs[i];
			if (doc.getPath() == null) 
				status = false;
			else
			{
				CatalogUploadRequest ariba = new CatalogUploadRequest();
				String sURL = "https://service.ariba.com/ANCatalogProcessor.aw/ad/catalog";
				try
				{
					String tmpDir = Const.TOP + "/public_html/created_files/distributor/";
					String tmpFileName = StringUtils.getNameFromPath(doc.getPath());
					String sFullPathName = tmpDir + tmpFileName;
				
					System.err.println("sRelativeFileName: " + tmpFileName);
					System.err.println("sFullPathName: " + sFullPathName);
				
					context.getDocStoreMgr().download(doc, sFullPathName); 
				
					String extension = "";
					
					
					// The distribution's email field chooses the catalog format here: exactly
					// "CXML" gives catalog.xml, any other value gives catalog.cif.
					if(distribution.getEmail().equals("CXML"))
					{
						extension = "catalog.xml";
					}
					else
					{
						extension = "catalog.cif";
					}
					// The directory name uses the thread name and the current milliseconds, so
					// concurrent uploads with the same fixed catalog file name do not overwrite
					// each other.
					String catDir = tmpDir + StringUtils.escapeFileName(Thread.currentThread().getName() + "_" + System.currentTimeMillis()) + "/";
					new File(catDir).mkdirs();
					String sCatalogName = catDir + extension ;
	
					File originalFile = new File(sFullPathName);
					File aribaCatName = new File(sCatalogName);				
					// The catalog is sent under a fixed name in a directory of its own for this
					// upload.
					if (!originalFile.renameTo(aribaCatName))
					{
						throw new Exception("Unable to rename file : " + originalFile.getName());
					}
					
					org.w3c.dom.Document sRequest = ariba.buildRequest(distribution.getHostname(),
													     distribution.getPath(),
													     distribution.getTo(),
													     distribution.getFrom(),
													     distribution.getPassword(),
													     distribution.getUserid(),
													     distribution.getSub());	
													     
					ariba.send(sRequest, sCatalogName, sURL);
					
					//now delete the temporary catalog since it has been transmitted
					boolean completed = aribaCatName.delete();
					if (!completed)
					{
						logger.error("Unable to delete file : "+aribaCatName.getName());
					}
					// Removes the per-upload directory after its catalog file has been deleted;
					// File.delete succeeds on a directory only when it is empty.
					new File(catDir).delete();
					status = true;
				}				
				catch (Exception e)
				{
					logger.error("error uploading catalog file to ariba ["+sURL+"]", e);
					status = false;
				}
			}
			// The first failed document ends the loop and makes the method return false.
			if (!status) break;
		}
		return status;
	}

	/**
	 * Runs, in one database transaction, the stored script at the distribution path under the
	 * distribution scripts directory, handing it all documents at once. Its error and warning logs
	 * and output files are saved under a report folder named by the current time, then the
	 * transaction commits. Any exception rolls back and returns false, and cleanUp runs either
	 * way.
	 */
	private static boolean sendCustom(AustinContext context, Distribution distribution, IDoc[] docs) {
		boolean status = true;
		context.getDBContext().useTransaction(true);
		try {
			String path = DirectoriesEnum.DISTRIBUTION_SCRIPTS_DIR_ENUM.str + distribution.getPath();
			IDoc prog = context.getDocStoreMgr().get(path);
			String attr = prog.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.toString(context));
			// Only the exact string "true" marks the script as JSP-like.
			boolean isJSPlike = ("true".equals(attr));
			Script script = Script.getScript(context, prog.getContentReader(), isJSPlike);
			HashMap params = new HashMap();
			params.put(ScriptContextEnum.DOCS_ENUM.db, docs);
			ScriptLog.addErrAndWrn(context, params);
			// Registers catalog.out as the script's output file under the OUT key before the run.
			ScriptFileTools.newScriptFile(params, ScriptContextEnum.OUT_ENUM.db, "catalog.out");

			script.run(context, path, params);
			String subFolder = DirectoriesEnum.DISTRIBUTION_REPORTS_DIR_ENUM.str + context.getDateContext().getCurrentDateTimeWithSeconds() + "/";
			ScriptLog.saveErrAndWrn(context, params, subFolder);
			ScriptFileTools.saveFilesToDocStore(context, params, subFolder);
			context.getDBContext().commit();
		}
		catch (Exception e) {
			context.getDBContext().rollback();
			logger.error("error running custom distribution", e);
			status = false;
		}
		finally { context.getDBContext().cleanUp(); }
		return status;
	}

	/**
	 * Copies each document into its own transaction under "<distribution path><stagingAreaDate> -
	 * <doc name>"; path "/stage/" and doc "a.xml" give "/stage/<date> - a.xml". A file-available
	 * event then names the document and the distribution path's parent directory. A failed copy is
	 * rolled back and logged, the loop continues with the next document, and the method still
	 * returns true.
	 */
	private static boolean sendStagingArea(AustinContext context, Distribution distribution, IDoc[] docs, String stagingAreaDate) {
		boolean status = true;

		
		for (int i=0; docs != null && i<docs.length; i++) {
			context.getDBContext().useTransaction(true);
			try {
				String dirPath = StringUtils.getParentPath(distribution.getPath());
				String dirName = StringUtils.getNameFromPath(dirPath);
				IDoc doc = docs[i];
				String temp = distribution.getPath() + stagingAreaDate + " - " + StringUtils.getNameFromPath(doc.getPath());
				context.getDocStoreMgr().copy(doc, temp);
				// Commit comes before the event is queued, so the event refers to a copy that is
				// already saved.
				context.getDBContext().commit();
				Enqueue.enQueueNewFileInStagingArea(context, context.getMessage(ResourceList.DISTRIBUTION_INFO_FILE_AVAILABLE, new Object[] {StringUtils.getNameFromPath(doc.getPath()), dirName}).toString(), context.getCompanyId()+"", temp);
			}
			catch (Exception e) {
				context.getDBContext().rollback();
				logger.error("error running custom distribution", e);
			}
			finally { context.getDBContext().cleanUp(); }
		}
		return status;
	}

}
