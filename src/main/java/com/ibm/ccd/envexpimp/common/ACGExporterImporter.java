/*
 * Exports access control groups to XML and imports them back, as one handler driven by the base
 * class's exportEnv and importEnv. On export, _export gets every group from SecurityUtils and
 * filters them by the requested names or the ALL marker. It skips the group named Default and
 * writes each remaining group through writeACGToXML. On import, _import walks the ACG child nodes,
 * and buildACGFromXML inserts one group per node into the security context. The logger handed to
 * either entry point is kept in a field so the private helpers can report to it.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.logger.Logger;
import common.security.SecurityUtils;
import common.util.AustinNode;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 
 * 
 *  Class
 * 
 *  Handler which Manages the ACG Exporting and Importing
 *  
 */

public class ACGExporterImporter extends AbstractExporterImporter {

	public static final String copyright = "Licensed Material - " +
	 "Property of Example Corp , 5724-I68. " +
	 "(C) Copyright Example Corp. " +
	 "2000, 2004 - All Rights Reserved. " +
	 "US Government Users Restricted Rights - " +
	 "Use, duplication or disclosure restricted by " +
	 "GSA ADP Schedule Contract with Example Corp.";
	 
	 private static Logger logger = Logger .getLogger(ACGExporterImporter.class.getName());
	 
	 private static final String XML_ACGS 		= "AccessControlGroups";
	 private static final String XML_ACG			= "ACG";
	 private static final String XML_NAME			= "Name";
	 private static final String XML_DESCRIPTION	= "Description";
	 
	/**
	 * Set at the start of each _import and _export; the private helpers read it, so they must only
	 * run after one of those entry points has stored it.
	 */
	private ExportImportLogger expimpLogger;

	protected String getExportImportType() {
		return XML_ACGS;
	}

	protected String getEntityType(){
		return XML_ACG;
	}

protected void _import(AustinContext anyContext, AustinNode exportNode, ExportImportLogger expimpLogger) throws AustinException {
        this.expimpLogger = expimpLogger;
        
		AustinNode[] ACGNodes = exportNode.getNodes(XML_ACG);
		
		int iProcessedACGs = 0;
		for (int iACG = 0; iACG < ACGNodes.length; iACG++) {
			// The counter grows only on success while the total is the node count, so with three
			// nodes where the second fails the messages read 1 of 3 and 2 of 3.
			if (buildACGFromXML(anyContext, ACGNodes[iACG]))
                            expimpLogger.logMessage(anyContext, "imported [" + ACGNodes[iACG].getValue(XML_NAME) + "]", ++iProcessedACGs, ACGNodes.length);
			else
                            expimpLogger.logError(anyContext, "importing [" + ACGNodes[iACG].getValue(XML_NAME) + "]");
		}
	}
	
	protected void _export(AustinContext anyContext, Writer xmlWriter, Collection collObjects, ExportImportLogger expimpLogger) throws AustinException {
        this.expimpLogger = expimpLogger;
        
        boolean bExportAll = collObjects.contains( ALL );
        
        GenSecObgObjectGroup[] ACGs = SecurityUtils.getAccessControlGroups(anyContext);
        // Returning here leaves abortXML as it was, so the base class still closes the file with
        // an empty root element when the flag is false.
        if (null == ACGs || 0 == ACGs.length) { 
			expimpLogger.logInfo(anyContext," No ACG defined");
            return;
        }
        
        int iProcessedACGs = 0;
        int iACGsToProcess = bExportAll ? ACGs.length : collObjects.size();
        Collection collExportedObjects = new ArrayList();
        
        // Stays true until at least one group is written; the base class then deletes the file and
        // returns null, so a run where only Default would be written produces no file.
        abortXML=true;
        for (int iACG = 0; iACG < ACGs.length; iACG++) {
        	if (!bExportAll && !collObjects.contains(ACGs[iACG].getName()) )
        		continue;
        	// The name is recorded before the Default check, so asking for Default is not later
        	// reported as an invalid name.
        	if (!bExportAll)
        		collExportedObjects.add(ACGs[iACG].getName());
        	
        	if (ACGs[iACG].getName().equals("Default")) {
        			expimpLogger.logInfo(anyContext,"skipping export of [" + ACGs[iACG].getName() + "]");
        			continue;
        	}

        	if (writeACGToXML(anyContext, xmlWriter, ACGs[iACG]) )
             {
                 expimpLogger.logMessage(anyContext,"exported [" + ACGs[iACG].getName() + "]", ++iProcessedACGs, iACGsToProcess);
                 abortXML = false;
        	 }
             else
                 expimpLogger.logError(anyContext, "exporting [" + ACGs[iACG].getName() + "]");
        }
        
        // Any requested name that matched no existing group is reported as an error once the loop
        // is done.
        if (!bExportAll) {
        	Iterator itSelectedEntities = collObjects.iterator();
        	while  (itSelectedEntities.hasNext()) {
        		String sEntities = (String) itSelectedEntities.next();
        		if (!collExportedObjects.contains(sEntities)) {
                    expimpLogger.logError(anyContext,"Invalid ACG name [" + sEntities + "]");
        		}
        	}
        }
}

/**
 * 
 * @param activityContext
 * @param xmlWriter
 * @param actACG
 * @return boolean
 */
private boolean writeACGToXML(AustinContext activityContext, Writer xmlWriter, GenSecObgObjectGroup actACG) {
	    
	String sACGName;
	String sACGDescription;
	
	// Produces one ACG element holding Name and Description children; a failure becomes false so
	// the loop in _export moves on to the next group.
	boolean bSuccess = false;
	try{
		
		sACGName = actACG.getName();
		sACGDescription = actACG.getDescription();
		
		writeEntityHeader(xmlWriter);
		writeEntityAttribute(xmlWriter, XML_NAME, sACGName );
		writeEntityAttribute(xmlWriter, XML_DESCRIPTION, sACGDescription);
		writeEntityFooter(xmlWriter);
		
		bSuccess = true;
	
	} catch (Exception exception) {
		expimpLogger.logError(activityContext, "exporting [" + actACG.getName() + "]");
	}
	
	return bSuccess;
}

private boolean buildACGFromXML(AustinContext activityContext, AustinNode actACGNode) {
	
	String sACGName;
	String sACGDescription;
	
	boolean bSuccess = false;
	
	try {
		//Unmarshall XML Structure to Logical Structure
		sACGName = actACGNode.getValue(XML_NAME);
		sACGDescription = actACGNode.getValue(XML_DESCRIPTION);
		
		// A node with an empty Description gets its Name as the description.
		if (sACGDescription.equals("")) {
			sACGDescription = sACGName;
		}
	   
	    activityContext.getSecurityContext().insertObjectGroup( sACGName, sACGDescription, activityContext.getCompanyId() );
		
		bSuccess = true;
	}
	catch (Exception exception) {
		bSuccess = false;
	}
	return bSuccess;
 }
 

}
