/*
 * Moves the current company's distribution definitions between the database and XML, in both
 * directions. On export, _export loads the company's distributions and keeps those named in the
 * request, or all of them for "*". It passes each one to writeDistToXML, which writes one entity
 * element with twelve attributes. On import, _import walks the Distribution nodes and
 * buildDistFromXML inserts or overwrites each database row. Names that fail on a first pass go
 * into the shared pending container; importPendingObjects later rereads the file, fills
 * m_alPendingObj with those names and runs _import again in retry mode.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenDisDstMktDistributionTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DistributionsExporterImporter extends AbstractExporterImporter {
	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	//Logging
	private static Logger logger =
		Logger.getLogger(DistributionsExporterImporter.class.getName());

	//xml tags
	private static final String XML_DISTRIBUTIONS = "Distributions";
	/**
	 * The element name is the same key used to file pending objects under this type, so the export
	 * tag and the pending-list type always match.
	 */
	private static final String XML_DISTRIBUTION = ExportTypeEnum.DISTRIB_ENUM.db;

	//attributes
	private static final String XML_NAME = "Name";
	/**
	 * writeDistToXML and buildDistFromXML must use this same attribute set, or a round trip loses
	 * a field.
	 */
	private static final String XML_DIST_TYPE = "DistributionType";
	private static final String XML_DEST_TYPE = "DestinationType";
	private static final String XML_EMAIL = "Email";
	private static final String XML_HOST_NAME = "HostName";
	private static final String XML_USER_ID = "UserId";
	private static final String XML_PASSWORD = "Password";
	private static final String XML_PATH = "Path";
	private static final String XML_FROM = "From";
	private static final String XML_TO = "To";
	private static final String XML_SUBJECT = "Subject";
	private static final String XML_LOCAL_PATH = "LocalPath";
	
	//Error Logging
	private ExportImportLogger expimpLogger;
	
	//Member variables
	private ArrayList m_alPendingObj = null;


	/** Returns the XML header name for this module */
    protected String getExportImportType() {
    	// The root wrapper name, which is distinct from the per-entity element name returned by
    	// getEntityType.
    	return XML_DISTRIBUTIONS;
	}
	
	protected String getEntityType() {
		return XML_DISTRIBUTION;
	}
	
	
	/**
	 * @param ctx
	 * @param nodDistributions
	 * @param expimpLogger
	 * @throws AustinException
	 */
	protected void _import (AustinContext ctx, AustinNode nodDistributions, ExportImportLogger expimpLogger)
		throws AustinException {
			
		// Every entry point stores the logger here first, because the private helpers log through
		// this field.
		this.expimpLogger = expimpLogger;
		
		int nNumSuccessfullyImported = 0;
		int nCurrentObject = 1;
		int nNumObjects = 0;
		
		AustinNode[] anDistributions =
			nodDistributions.getNodes(XML_DISTRIBUTION, false);
			
		// With no usable Distribution children, the error is logged with the file name and nothing
		// is imported.
		if (anDistributions == null) {
			this.expimpLogger.logError(ctx, "importing " + XML_DISTRIBUTIONS + ". Invalid XML file [" + m_sFileName + "]");
			return;		
		}

		//get number of objects 
		if (m_alPendingObj != null) {
			// In a retry pass only the pending names are counted, so with 2 pending names in a
			// file of 10 distributions, progress reads "1 of 2" and then "2 of 2".
			nNumObjects = m_alPendingObj.size();
		} else {
			nNumObjects = anDistributions.length;
		}


		for (int nItr = 0; nItr < anDistributions.length; nItr++) {
			String sDistribName = anDistributions[nItr].getValue(XML_NAME);

			//Check if current distrib is to be imported
			if (m_alPendingObj != null) {
				// When m_alPendingObj is null (first pass), every node is processed; in a retry
				// pass, any name not on the list is skipped.
				if (!m_alPendingObj.contains(sDistribName)) continue;
			}

			// Begin and end use the same label so the performance log can pair the two calls.
			ctx.getPerfLog().beginIteration("Distribution Import: [" + sDistribName +"]");
			// nCurrentObject advances only on success, so the progress numbers count successful
			// imports; a retry success also removes its file/name entry from the pending
			// container.
			if (buildDistFromXML(ctx, anDistributions[nItr]) == true) {
				if (m_alPendingObj != null) {
					m_envPendingObjects.removeObjectFromList(
						ExportTypeEnum.DISTRIB_ENUM.db,
						new PendingImportObjInfo(m_sFileName, sDistribName));
				}					
			this.expimpLogger.logMessage(ctx, "imported [" + sDistribName + "]", nCurrentObject++, nNumObjects);
		} else {
				// A first-pass failure is recorded for retry; a retry-pass failure leaves its
				// existing pending entry in place.
				if (m_alPendingObj == null) {
					m_envPendingObjects.addObject(
						ExportTypeEnum.DISTRIB_ENUM.db,
						new PendingImportObjInfo(m_sFileName, sDistribName));
				}					
			}
			ctx.getPerfLog().endIteration("Distribution Import: [" + sDistribName +"]");
		
		}
	}


	/**
	 * @param ctx
	 * @param xmlWriter
	 * @param collDistribNames Collection to contain the distributions name to be exported
	 * @param expimpLogger
	 * @throws AustinException
	 */
	protected void _export (
		AustinContext ctx,
		Writer xmlWriter,
		Collection collDistribNames,
		ExportImportLogger expimpLogger)
		throws AustinException {

		this.expimpLogger = expimpLogger;

		try {
			
			// abortXML starts true and is cleared only after a distribution is written
			// successfully, so an export that writes nothing stays marked empty.
			abortXML = true;
			int nNumSuccessfullyExported = 0;
			int nNumObjects = 0;
			int nCurrentObject = 1;

			// A "*" anywhere in the requested names selects every distribution.
			boolean bExportAll = collDistribNames.contains("*");
			Collection collAllDistribNames = null;

			Distribution[] adistribs = Distribution.getByCompany(ctx, ctx.getCompanyId());

			// With no distributions, the method returns early and abortXML remains true.
			if ((adistribs != null && adistribs.length == 0) || adistribs == null){
				this.expimpLogger.logInfo(ctx, "No Distributions defined");
				return;
			}
			
			//get number of objects
			nNumObjects = bExportAll ? adistribs.length : collDistribNames.size();
	
			// Request names are matched by exact name; for example, asking for {"A","B"} when only
			// "A" exists writes "A" alone.
			for (int nItr = 0; nItr < adistribs.length; nItr++) {

				//Check if current dist is to be exported
				if (!bExportAll && !collDistribNames.contains(adistribs[nItr].getName())) {
					continue;
				}
				
				ctx.getPerfLog().beginIteration("Distribution Export: [" + adistribs[nItr].getName() + "]");
				if (writeDistToXML(ctx, xmlWriter, adistribs[nItr])) {
					//Mark XML as non-empty
					abortXML = false;			
			this.expimpLogger.logMessage(ctx, "exported [" + adistribs[nItr].getName() + "]",
						nCurrentObject++, nNumObjects);
				}
				ctx.getPerfLog().endIteration("Distribution Export: [" + adistribs[nItr].getName() + "]");
			}
				
			//Check if all dists requested to be exported has been exported
			if (!bExportAll) {
				// Each requested name is then looked up again; continuing the example, "B" returns
				// null and is logged as invalid. If getByName throws, the finally block still logs
				// it and the exception then reaches the outer catch.
				for (Iterator iter = collDistribNames.iterator(); iter.hasNext(); ) {
					String currentObject = (String)iter.next();
					Distribution dist = null;
					try {
						dist = Distribution.getByName(ctx, currentObject);
					} finally {
						if (dist == null) {
					this.expimpLogger.logError(ctx, "Invalid Distribution name [" + currentObject + "]");
						}
					}
				}

			}
		} catch (Exception e) {
		// Any exception raised in the export is logged here and not rethrown, so the caller
		// returns normally.
		this.expimpLogger.logError(ctx, "exporting [" + XML_DISTRIBUTIONS +"]");
			logger.error("ERROR exporting [" + XML_DISTRIBUTIONS +"]", e);
		}
	}


	/**
	 * @param ctx
	 * @param xmlWriter
	 * @param distrib
	 * @return true if the distribution was written, false on a write error
	 */
	private boolean writeDistToXML (AustinContext ctx, Writer xmlWriter, Distribution distrib) {
		// The order is header, then twelve attributes, then footer. An IOException at any point
		// logs the distribution's name and returns false, so _export neither counts it nor clears
		// abortXML.
		try {	
			String sName = distrib.getName();
			// The getter names differ from the setters used on import
			// (getDistributionType/setType, getSub/setSub), so both sides must change together.
			String sDistributionType = distrib.getDistributionType(); 	
			String sDestinationType = distrib.getDestinationType();
			String sEmail = distrib.getEmail();
			String sHostName = distrib.getHostname();
			String sUserId = distrib.getUserid(); 		
			String sPassword = distrib.getPassword();
			String sPath = distrib.getPath();
			String sFrom = distrib.getFrom();
			String sTo = distrib.getTo();
			String sSubject = distrib.getSub();
			String sLocalPath = distrib.getLocalPath();

		
			writeEntityHeader(xmlWriter);
			writeEntityAttribute(xmlWriter, XML_NAME, sName);
			writeEntityAttribute(xmlWriter, XML_DIST_TYPE, sDistributionType);
			writeEntityAttribute(xmlWriter, XML_DEST_TYPE, sDestinationType);
			writeEntityAttribute(xmlWriter, XML_EMAIL, sEmail);
			writeEntityAttribute(xmlWriter, XML_HOST_NAME, sHostName);
			writeEntityAttribute(xmlWriter, XML_USER_ID, sUserId);
			writeEntityAttribute(xmlWriter, XML_PASSWORD, sPassword);
			writeEntityAttribute(xmlWriter, XML_PATH, sPath);
			writeEntityAttribute(xmlWriter, XML_FROM, sFrom);
			writeEntityAttribute(xmlWriter, XML_TO, sTo);
			writeEntityAttribute(xmlWriter, XML_SUBJECT, sSubject);
			writeEntityAttribute(xmlWriter, XML_LOCAL_PATH, sLocalPath);
			writeEntityFooter(xmlWriter);
					
			return true;		
	
		} catch (IOException ioe) {
		this.expimpLogger.logError(ctx, "exporting [" + distrib.getName() + "]");
			logger.error("ERROR exporting [" + distrib.getName() + "]", ioe);
			return false;
		}
	}


	/**
	 * @param ctx
	 * @param nodDist
	 * @return true if the distribution was stored, false on error
	 */
	private boolean buildDistFromXML(AustinContext ctx, AustinNode nodDist) {
		// All attributes are read before the try block, so the catch can still report sName.
		String sName = nodDist.getValue(XML_NAME, false);
		String sDistributionType = nodDist.getValue(XML_DIST_TYPE, false);
		String sDestinationType = nodDist.getValue(XML_DEST_TYPE, false);
		String sEmail = nodDist.getValue(XML_EMAIL, false);
		String sHostName = nodDist.getValue(XML_HOST_NAME, false);
		String sUserId = nodDist.getValue(XML_USER_ID, false);
		String sPassword = nodDist.getValue(XML_PASSWORD, false);
		String sPath = nodDist.getValue(XML_PATH, false);
		String sFrom = nodDist.getValue(XML_FROM, false);
		String sTo = nodDist.getValue(XML_TO, false);
		String sSubject = nodDist.getValue(XML_SUBJECT, false);
		String sLocalPath = nodDist.getValue(XML_LOCAL_PATH, false);

		boolean bNewDist = false;

		try {
			//Check if the distribution sName already exists
			//for the company ctx.getCompanyId()				
			Distribution dbDist = Distribution.getByName(ctx, sName);
			// This works as an upsert: a name not found produces a new object, while a found one
			// keeps its row and has every field overwritten below.
			if (dbDist == null) { //If the distribution does not exist create new
				bNewDist = true;
				dbDist = new Distribution();
			}
			
			// The importing context's company is set even on an existing record, which ties the
			// imported definition to that company.
			dbDist.setCompanyId(ctx.getCompanyId());
			dbDist.setName(sName);
			dbDist.setType(sDistributionType);
			dbDist.setDestinationType(sDestinationType);
			dbDist.setEmail(sEmail);
			dbDist.setHostname(sHostName);
			dbDist.setUserid(sUserId);
			dbDist.setPassword(sPassword);
			dbDist.setPath(sPath);
			dbDist.setFrom(sFrom);
			dbDist.setTo(sTo);
			dbDist.setSub(sSubject);
			dbDist.setLocalPath(sLocalPath);

			//Commit Distribution to DB
			if (bNewDist == true) {
				// New records are inserted through commitToDb; existing ones take the
				// generated-table update path.
				dbDist.commitToDb(ctx);
			} else {
				// Existing distributions are saved from the values set above on dbDist.
				GenDisDstMktDistributionTable.update(ctx, dbDist.thisDist);
			}
			dbDist = null;
			return true;

		} catch (AustinException ae) {
			// A failure rolls back the context's database transaction before returning false, and
			// _import then records the name as pending on a first pass.
			ctx.getDBContext().rollback();
		this.expimpLogger.logError(ctx, "importing [" + sName + "]");
				logger.error("ERROR importing [" + sName + "]", ae);
			return false;
		}
	}
	

	/**
	 * Only the first pending entry's file path is kept and reread. Pending names that are not
	 * present in that file simply match no node there and are not processed.
	 */
	public void importPendingObjects(
		AustinContext ctx,
		EnvObjectContainer envPendingObjects, ExportImportLogger expimpLogger)
		throws AustinException {
		this.expimpLogger = expimpLogger;
		try {
			Iterator itPendingObj =
				envPendingObjects.getObjIterator(ExportTypeEnum.DISTRIB_ENUM.db);
			// With no pending distributions, the method returns without touching m_alPendingObj,
			// so _import is not run.
			if (itPendingObj == null) return;

			// Making this list non-null switches _import into retry mode.
			m_alPendingObj = new ArrayList();
			int nIndex = 0;
			String sFileName = null;

			while (itPendingObj.hasNext()) {
				PendingImportObjInfo pioi =
					(PendingImportObjInfo) itPendingObj.next();
				m_alPendingObj.add(pioi.sObjName);
				if (nIndex == 0)	sFileName = pioi.sFilePath;
				nIndex++;
			}

		// The file is parsed and its document element is wrapped as the root node handed to
		// _import.
		AustinReader austinReader = new AustinReader(sFileName);
			AustinNode node =
				new AustinNode(
					XMLUtils.read(austinReader, false).getDocumentElement());

			_import(ctx, node, expimpLogger);
		} catch (IOException ioe) {
			// Only read failures are caught here; an AustinException thrown by _import propagates
			// to the caller.
			this.expimpLogger.logError(ctx, "importing Pending " + XML_DISTRIBUTIONS);
		}
	}
}
