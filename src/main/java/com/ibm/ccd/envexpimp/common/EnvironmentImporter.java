/*
 * Imports an environment archive that was exported earlier. execute puts the archive in a
 * per-company temporary directory, unzips it and reads ImportEnvControl.xml into a map from each
 * enabled type name to its extracted file paths. Each list then goes to the importer that
 * ImportEnvFactory returns for that type. Objects an importer could not finish are gathered in one
 * shared EnvObjectContainer and retried by importPendingObjects while their count keeps falling.
 * The run's progress, temporary directory and result message are kept in instance fields, so
 * getProgress and getReturnValue report on the last execute call.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.scheduler.common.ScheduleStatus;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.ScheduleStatusEnum;
import common.error.AustinException;
import common.gendb.GenSchScjJob;
import common.gendb.GenSchScjJobTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.Configuration;
import common.util.Const;
import common.util.FileUtils;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.StringUtils;
import common.util.SynchProgress;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * <b>Responsibility: </b>Import the environment by calling the various
 * importers like user importer, taxonomy importer, etc.
 * 
 */

public class EnvironmentImporter implements IExecutable {

	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static Logger logger = Logger.getLogger(EnvironmentImporter.class
			.getName());

	/**
	 * Stays null until execute ends a run; until then getReturnValue falls back to the generic
	 * processing message.
	 */
	private String m_sReturnValue = null;

	private AustinContext ctx;

	private IProgress m_progress = null;

	/**
	 * Temporary directory under Const.TOP, shaped as <supplier_base_dir>/<company
	 * name>/envexpimp/<formatted date>temp, created by execute and used as the unzip target.
	 */
	private String m_dir = null;

	private ExportImportLogger expimpLogger;

	/**
	 * Local copy of the archive: m_dir joined with the last path segment of doc_store_path.
	 */
	private String sFilePath = null;

	/**
	 * Set to true only by main; it skips the scheduler checks and copies the archive from the
	 * local file system.
	 */
	private boolean bCommandLine = false;

	public int getProgress() {
		// Returns 0 before execute has created the progress object, and otherwise reads the
		// percentage while holding that object's monitor.
		if (this.m_progress == null)
			return (0);
		else
			synchronized (this.m_progress) {
				return this.m_progress.getPercentCompleted();
			}

	}

	public boolean _kill() {
		return false;
	}

	public String[] getRequiredParams() {
		// A scheduled run needs the parameter map to hold at least this many entries; only the map
		// size is compared, not whether this key is present.
		String[] params = new String[] { "doc_store_path" };
		return params;
	}

	public String[] getAddedParams() {
		String[] params = new String[] {};
		return params;
	}

	public String getDescription(AustinContext ctx) {
		return ctx.getMessage(ResourceList.ENVEXPIMP_INFO_IMPORT_COMP_ENV)
				.toString();
	}

	/**
	 * This method is used for executing the importer by scheduler.
	 * 
	 * returns true; or throws AustinException;
	 * 
	 */
	public boolean execute(AustinContext ctx, HashMap map)
			throws AustinException {

		this.ctx = ctx;
		ScheduleStatus schedStatus = null;
		StringBuffer buff;
		try {
			// On the scheduler path the job's last run status is found through job_desc; on the
			// command-line path schedStatus stays null, so no status is ever updated.
			if (this.bCommandLine == false)
				if (map.size() < getRequiredParams().length)
					throw new AustinException("Not enough parameters");
				else {
					// get ScheduleStatus
					String sJobDesc = (String) map.get("job_desc");
					if (sJobDesc != null && !"".equals(sJobDesc)) {
						GenSchScjJob oJob = GenSchScjJobTable.getByJobDescCmpId(
								ctx, ctx.getCompanyId(), sJobDesc);
						if (oJob != null)
							schedStatus = ScheduleStatus.getLastRunByJobId(ctx,
									oJob.getJobId());
					}
				}

			this.m_progress = new SynchProgress(ctx);

			this.expimpLogger = new ExportImportLogger(this.m_progress);

			String sDocPath = (String) map.get("doc_store_path");

			StringUtils.checkInt(Configuration
					.getValue("max_error_count"), 50);

			StringBuffer sDescDir = new StringBuffer(Configuration
					.getValue("supplier_base_dir"));

			// Adds a trailing slash so the base directory joins as a directory, e.g. "suppliers"
			// becomes "suppliers/".
			if (sDescDir.charAt(sDescDir.length() - 1) != '/')
				sDescDir.append('/');

			String sDir = StringUtils.concatPath(Const.TOP, sDescDir.toString());

			String sDate = ctx.getDateContext()
					.formatAustinFilename(new Date());

			StringBuffer sb2 = new StringBuffer();
			sb2.append(ctx.getSecurityContext().getCompanyName())
					.append("/envexpimp/").append(sDate).append("temp");
			this.m_dir = StringUtils.concatPath(sDir, sb2.toString());

			if (!StringUtils.isEmpty(this.m_dir)) {
				File dirFile = new File(this.m_dir);
				dirFile.mkdirs();
			}

			// For "/archives/env.zip" lastIndexOf gives 9, so the index is 10 and the file name is
			// "env.zip"; a path with no slash gives index 0 and keeps the whole string.
			int iStartIndex = sDocPath.lastIndexOf("/") + 1;
			this.sFilePath = StringUtils.concatPath(m_dir, sDocPath
					.substring(iStartIndex));

			// sFilePath must be set before this point, because both the document store download
			// and the local copy write to it.
			if (this.bCommandLine == false)
				docStoreZipFile(sDocPath, ctx);
			else
				FileUtils.copyFile(sDocPath, this.sFilePath);

			// unzip
			this.expimpLogger.logMessage(ctx,
					new StringBuffer().append("Unzipping the archive file [")
							.append(sDocPath).append("]").toString());

			FileUtils.unzip(this.sFilePath, this.m_dir);

			// read control file
			StringBuffer sb4 = new StringBuffer();
			String sControlFilePath = sb4.append(this.m_dir).append(
					"/ImportEnvControl.xml").toString();
			// Returns null when the version check fails or the control file is missing, and an
			// empty map when no Import node is enabled; both cases end in the failure message.
			HashMap map2 = parseControlFile(ctx, this.m_dir, sControlFilePath);
			EnvObjectContainer oPendingObjects = null;
			if ((map2 != null) && (map2.size() > 0)) {
				this.expimpLogger.setTotalObjType(map2.size());
				// log message
				this.expimpLogger.logStartAction(ctx, "Import");

				oPendingObjects = new EnvObjectContainer();

				// Import order follows ExportTypeEnum.dbNames, not the control file, and a type
				// that is not in dbNames is never imported.
				for (int i = 0; i < ExportTypeEnum.dbNames.length; i++) {
					String sDBName = ExportTypeEnum.dbNames[i];
					ArrayList list = (ArrayList) map2.get(sDBName);
					if (list != null) {
						// The container must know the current type before importEnv runs so that
						// pending objects are recorded under it.
						oPendingObjects.setType(sDBName);

						IEnvImporter envImporter = ImportEnvFactory
								.getEnvImporter(sDBName);
						if (envImporter != null) {
							// importing the environment
							envImporter.importEnv(ctx, list, oPendingObjects,
									this.expimpLogger);
						}
					}
				}

				this.expimpLogger.logSuccessEndAction(ctx, "Import");
			}
			else {
				if (schedStatus != null)
					schedStatus
							.setStatus(ScheduleStatusEnum.ERROR_ENUM);
				this.m_sReturnValue = ctx.getMessage(
						ResourceList.SCHEDULER_INFO_ENV_IMPORT_FAILED)
						.toString();
				// The finally block still releases the thread's locks on this early return.
				return true;
			}
			if (oPendingObjects != null) {
				int iRemCnt = oPendingObjects.getCurrentObjectCount();
				if (iRemCnt > 0) {
					importPendingObjects(ctx, oPendingObjects, iRemCnt,
							this.expimpLogger);
				}
			}

			if (schedStatus != null)
				schedStatus.setStatus(ScheduleStatusEnum.COMPLETED_ENUM);

			this.m_sReturnValue = ctx.getMessage(
					ResourceList.SCHEDULER_INFO_ENV_IMPORT_COMPLETED)
					.toString();
		} catch (Exception e) {
			// Exceptions are not rethrown, so execute returns true even on failure; the failure
			// shows only in the return message and the schedule status.
			e.printStackTrace();
			logger.error("Exception while importing:\n", e);
			this.m_sReturnValue = ctx.getMessage(
					ResourceList.SCHEDULER_INFO_ENV_IMPORT_FAILED).toString();
			if (schedStatus != null)
				schedStatus.setStatus(ScheduleStatusEnum.ERROR_ENUM);
		} finally {
			try {
				// Runs on success and on failure, so locks held by this thread do not outlive the
				// import.
				if (null != ctx)
					ctx.getLockMgr().releaseLocksForThread();
			} catch (Exception e) {
				buff = new StringBuffer("Could not release locks");
				buff.append(" for the current thread. There might be some stale");
				buff.append(" locks in the system.");
				logger.warn(buff.toString(), e);
			}
		}
		return true;
	}

	private void docStoreZipFile(String sDocId, AustinContext ctx) {
		// On the scheduler path sDocId is a document store path, not a local file.
		IDoc doc = ctx.getDocStoreMgr().get(sDocId);
		ctx.getDocStoreMgr().download(doc, this.sFilePath);
	}

	private HashMap parseControlFile(AustinContext ctx, String sTempDir,
			String sControlFilePath) throws AustinException {
		HashMap map = null;
		try {
			FileReader fReader = new FileReader(sControlFilePath);
			Document doc = XMLUtils.read(fReader, true);
			AustinNode node = new AustinNode(doc);

			// check the control file version matching the current version.
			boolean bChkVesion = Boolean.valueOf(
					StringUtils.checkString(Configuration
							.getValue("enable_version_check"), "false"))
					.booleanValue();
			String control_version = node.getValue("@version");
			String constant_version = "5.1.0.5 ";
			System.out.println("the Version is :" + control_version
					+ "constant : " + constant_version);
			// The comparison is exact, so the control file's version attribute must equal
			// constant_version character for character.
			if (bChkVesion && (!constant_version.equals(control_version))) {
				StringBuffer buff = new StringBuffer("Aborting import.");
				buff
						.append("The release version in the control file does");
				buff
						.append(" not match with existing Globex Release version");
				this.expimpLogger.logError(ctx, buff.toString());
				return null;
			}

			AustinNode[] nodeList = node.getNodes("Import");

			map = new HashMap();

			for (int index = 0; (nodeList != null && index < nodeList.length); index++) {
				// Only Import nodes whose enable attribute is "true", in any letter case, are
				// kept.
				if (nodeList[index].getValue("@enable").toLowerCase().equals(
						"true")) {

					String sType = nodeList[index].getValue("@type");
					AustinNode[] fileNodes = nodeList[index].getNodes("File");

					ArrayList list = new ArrayList();

					for (int i = 0; (fileNodes != null && i < fileNodes.length); i++) {
						String sEntryPath = StringUtils.concatPath(sTempDir,
								fileNodes[i].getValue());
						// Each File entry is resolved against the temporary directory and rejected
						// if it leads out of it, e.g. "../other.xml"; the exception leaves this
						// method and execute reports the import as failed.
						if (!isInsideDir(sTempDir, sEntryPath)) {
							String sMsg = "Invalid archive file [file path outside the archive: "
									+ fileNodes[i].getValue() + "]";
							this.expimpLogger.logError(ctx, sMsg);
							throw new AustinException(sMsg);
						}
						list.add(sEntryPath);
					}

					// If two enabled Import nodes share a type, the later list replaces the
					// earlier one.
					map.put(sType, list);
				}
			}

		} catch (FileNotFoundException fNotFoundException) {
			// A missing control file is logged and yields a null map instead of an exception.
			this.expimpLogger
					.logError(ctx,
							"Invalid archive file [import control file not found]");
			logger.error(
					"EnvironmentImporter: Unable to find the import control file",
					fNotFoundException);
		}
		return map;
	}

	private static boolean isInsideDir(String sBaseDir, String sPath) {
		try {
			// Canonical paths resolve ".." segments and symbolic links before the paths are
			// compared.
			String sBase = new File(sBaseDir).getCanonicalPath();
			String sTarget = new File(sPath).getCanonicalPath();
			// Appending the separator stops a sibling such as "/tmp/abc" from matching the base
			// "/tmp/ab"; an IOException counts as outside.
			return sTarget.equals(sBase)
					|| sTarget.startsWith(sBase + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public String getReturnValue() {
		return (null == m_sReturnValue) ? ctx.getMessage(
				ResourceList.CATALOG_INFO_PROCESSING).toString()
				: m_sReturnValue;
	}

	private void deleteFiles(File file) {

		if (file.isDirectory()) {
			File[] subfiles = file.listFiles();
			for (int i = 0; i < subfiles.length; i++) {
				if (file.isFile())
					subfiles[i].delete();
				else
					deleteFiles(subfiles[i]);

			}
		}
		file.delete();

	}

	/**
	 * Retries the pending objects by calling each importer with a null file list, so the importers
	 * work only from the container; it recurses while the pending count strictly falls.
	 */
	public void importPendingObjects(AustinContext ctx,
			EnvObjectContainer oPendingObjects, int previousCount,
			ExportImportLogger expimpLogger) throws AustinException {

		expimpLogger.setTotalObjType(oPendingObjects.getObjTypeSize());
		expimpLogger.logStartAction(ctx, "Import of pending objects");
		ArrayList objTypeList = oPendingObjects.getObjTypeList();

		for (int i = 0; i < ExportTypeEnum.dbNames.length; i++) {

			String sDBName = ExportTypeEnum.dbNames[i];
			if (objTypeList.contains(sDBName)) {
				oPendingObjects.setType(sDBName);
				IEnvImporter envImporter = ImportEnvFactory
						.getEnvImporter(sDBName);
				if (envImporter != null) {
					// importing the environment
					envImporter.importEnv(ctx, null, oPendingObjects,
							expimpLogger);
				}
			}
		}

		expimpLogger.logSuccessEndAction(ctx, "Import of pending objects");

		int iRemCnt = oPendingObjects.getCurrentObjectCount();
		// if the no of pending objects remaining same dont go for recursion
		if ((iRemCnt != 0) && (iRemCnt < previousCount))
			importPendingObjects(ctx, oPendingObjects, iRemCnt, expimpLogger);
		else if (iRemCnt >= previousCount) {
			expimpLogger.logFailedEndAction(ctx,
					"Import of pending objects. Unending recursions");
		}
	}

	public static void main(String[] args) {
		AustinContext oAustinContext = null;
		HashMap map = null;
		// Fewer than two arguments, or "--help" as the first argument, prints the usage and exits
		// with status 0.
		if ((args.length < 2) || "--help".equals(args[0])) {
			printUsage(0);
		}
		map = TestUtils.parseInputParameters(args);
		String sCompanyCode = StringUtils.checkString((String) map
				.get("companycode"));
		String docPath = StringUtils.checkString((String) map.get("zipfilepath"));

		try {
			oAustinContext = AustinContext.getInitializedContext(sCompanyCode,
					"Admin");
		} catch (Exception ex) {
			System.err.println(new StringBuffer().append(
					"--- Unknown company code <").append(sCompanyCode).append(
					">").toString());
			// Exits with status 0 even when the company code cannot be resolved.
			System.exit(0);
		}
		map.put("doc_store_path", docPath);
		EnvironmentImporter exp = new EnvironmentImporter();
		// Must be set before execute so that the parameter check is skipped and doc_store_path is
		// read as a local file.
		exp.bCommandLine = true;
		exp.execute(oAustinContext, map);
		System.exit(0);
	}

	public static void printUsage(int exitCode) {
		System.out.println("Usage:\n-companycode=xxx\n-zipfilepath=aaa");
		System.exit(exitCode);
	}

}
