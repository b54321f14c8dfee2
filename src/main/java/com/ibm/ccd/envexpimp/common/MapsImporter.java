package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.impexp.DatabaseUploader;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * This class imports the maps listed in an index file into the database
 * using the DatabaseUploader class. If a map cannot be imported, it is stored
 * in the EnvObjectContainer as a pending object so that it can be reprocessed
 * later.
 */
public class MapsImporter implements IEnvImporter{

    private ExportImportLogger expimpLogger;

    /**
     * Default Constructor
     */
	public MapsImporter(){		
	}
		
	/**
	 * Imports the maps named one per line in the index file filename[0]; each entry is resolved
	 * against the index file's own directory, and any directory in the entry is dropped. A null or
	 * empty list means pending maps are retried instead.
	 */
	public void importEnv(AustinContext context, ArrayList filename, EnvObjectContainer container, ExportImportLogger expimpLg) throws AustinException {
		expimpLogger = expimpLg;
		FileInputStream fIn;
		DataInputStream bReader;
		int nTotalCount = 1;
		int nCounter = 0;

		// if no filename is specified, try to import pending Objects
		if (filename != null && filename.size() != 0) {
			expimpLogger.logStartAction(context, "import of Maps");
			String sFileName = (String) filename.get(0);

			try {
				fIn = new FileInputStream(sFileName);
				String sParentPath = StringUtils.getParentPath(sFileName);
				bReader = new DataInputStream(fIn);
				// first pass: count the listed map files
				while (bReader.available() != 0) {
					String sFile = bReader.readLine();
					nCounter++;
				}
				fIn.close();
				bReader.close();

				// The index is opened again because the first pass consumed the stream; the second
				// pass does the actual imports.
				fIn = new FileInputStream(sFileName);
				bReader = new DataInputStream(fIn);
				while (bReader.available() != 0) {
					boolean bCompImport = false;
					String sFile = bReader.readLine();
					String sFileOnly = StringUtils.getNameFromPath(sFile);
					// The map name is the file name with every ".xml" removed and trimmed, e.g.
					// "dir/Price.xml" gives "Price". It is used only for log messages.
					String sMapName = StringUtils.replaceString(sFileOnly, ".xml", "").trim();
					bCompImport = importObjects(context, sParentPath + "/" + sFileOnly, container);
					// nTotalCount counts successes only, so progress can stop short of nCounter
					// when some maps fail and are queued as pending.
					if (bCompImport == true)
						expimpLogger.logMessage(context, "imported [" + sMapName + "]", nTotalCount++, nCounter);
				}
				expimpLogger.logSuccessEndAction(context, "import of Maps");
			} catch (Exception e) {
				e.printStackTrace(System.err);
				logger.error("the error was logged " + e);
				expimpLogger.logFailedEndAction(context, ExportTypeEnum.MAPS_ENUM.db);
			}
		} else{
			importPendingObjects(context, container);
		}
	}
		
	/**
	 * Imports a single map file into the database. If the import fails, the
	 * map is stored in the container as a pending object.
	 * 
	 * @param context the context
	 * @param sFileName Path of the file to be imported
	 * @param container Object container for pending objects
	 * @return true if the map was imported
	 */
	private boolean importObjects(AustinContext context, String sFileName, EnvObjectContainer container) {
		boolean bOverwrite = false;
		boolean bCompImport = false;
		int nCounter = 0;
		int nTotalCount = 0;
		String sMapName = StringUtils.replaceString(StringUtils.getNameFromPath(sFileName), ".xml", "").trim();

		context.getDBContext().useTransaction();
		try {
			DatabaseUploader.logErrors(false);
			if (DatabaseUploader.toDB(context, sFileName, bOverwrite, null, true, true)) {
				context.getDBContext().commit();
				bCompImport = true;
				// If a object is present in the environment object container
				// and imported successfully, then remove it from the container and
				// this will eliminate further processing of this object
				if (container.containsObjectsOfType(ExportTypeEnum.MAPS_ENUM.db)) {
					container.removeObjectFromList(ExportTypeEnum.MAPS_ENUM.db, new PendingImportObjInfo(sFileName, sMapName));
				}
			} else {
				bCompImport = false;
				context.getDBContext().rollback();
				String strErr = DatabaseUploader.getErrorMessage();
				// Only errors that contain "exp_imp" are logged, and their first seven characters
				// are cut off; other failures are queued silently.
				if (strErr.indexOf("exp_imp") != -1) {
					expimpLogger.logError(context, "importing [" + sMapName + "]. " + strErr.substring(7, strErr.length()));
				}
				// if the file was not able import successfully,
				// then add it to the pending objects of the container
				if (sMapName != null && sFileName != null) {
					PendingImportObjInfo impObjInfo = new PendingImportObjInfo(sFileName, sMapName);
					container.addObject(ExportTypeEnum.MAPS_ENUM.db, impObjInfo);
				}
			}
		} catch (Exception e) {
			context.getDBContext().rollback();
			bCompImport = false;
			logger.error("Import of Map [" + sMapName + "] failed", e);
		} finally {
			context.getDBContext().cleanUp();
		}
		return bCompImport;
	}
		
	/**
	 * imports all the pending maps objects
	 * @throws AustinException
	 */
	public void importPendingObjects(AustinContext context, EnvObjectContainer container) throws AustinException {
		ArrayList alSubmittedObjList = (ArrayList) container.getObjList(ExportTypeEnum.MAPS_ENUM.db);
		expimpLogger.logStartAction(context, "Import of pending Maps");
		// The size is read on every pass because importObjects may remove entries from this same
		// list while the loop runs.
		for (int nIndex = 0; alSubmittedObjList != null && nIndex < alSubmittedObjList.size(); nIndex++) {
			PendingImportObjInfo impObj = (PendingImportObjInfo) alSubmittedObjList.get(nIndex);
			importObjects(context, impObj.sFilePath, container);
		}
		expimpLogger.logSuccessEndAction(context, "Import of pending Maps");
	}

	private static final Logger logger = Logger.getLogger(MapsImporter.class.getName());
	public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
