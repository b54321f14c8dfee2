/*
 * Moves per-user settings between the security context and an XML export stream. Export selects
 * users by name or by "*", counts their settings in one pass for progress totals, then writes each
 * setting as an entity with five attributes. Import reads each MY_SETTINGS node, resolves the user
 * name to an id through a static company-scoped cache and stores the value. Users with a failing
 * setting are queued once as pending, and importPendingObjects later re-reads the file and retries
 * only those users.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;
import common.security.SecurityUtils;
import common.security.interfaces.IUserSetting;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UserSettingsExporterImporter extends AbstractExporterImporter
{
	// Copyright info
	public static final String copyright = "Licensed Material - Property of IBM " +
	", 5724-I68. " +
	"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Logger
	private static Logger logger = Logger.getLogger(UserSettingsExporterImporter.class.getName());
	
	// Constants
	private static final String XML_USER_SETTINGS = "UserSettings";
	private static final String XML_USER_SETTING = "MY_SETTINGS";
	
	private static final String XML_USERNAME 	= "Username";
	private static final String XML_SETTING_NAME = "Setting";
	private static final String XML_SETTING_VALUE = "Value";
	private static final String XML_SETTING_INSTANCE = "Instance";
	private static final String XML_USER_SETTABLE = "UserSettable";
	
	// Members
	private ExportImportLogger expimpLogger;	
	/**
	 * This is null during a normal import, so every node is processed; once importPendingObjects
	 * fills it, _import on this instance handles only users listed here.
	 */
	private ArrayList alPendingObjList = null;
	
	// Maps users names to their IDs to speed up processing
	private static HashMap hmNameToId = new HashMap();
		
	// Abstract Implementations
	protected String getExportImportType()
	{
		return XML_USER_SETTINGS;
	}
	
	protected String getEntityType()
	{
		return XML_USER_SETTING;
	}
	
	/**
	 * Import user settings from document.
	 */
	protected void _import(AustinContext context, AustinNode node, ExportImportLogger expimpLogger) throws AustinException {
		this.expimpLogger = expimpLogger;
		AustinNode[] settingNodes = node.getNodes(XML_USER_SETTING);
		int i =0;
		// The counter starts at 1 and is post-incremented, so the first success is logged as
		// number 1 of numSettings.
		int settingsImported = 1;
		ArrayList proccessedUsers = null;

		String userName, settingName;
		
		int numSettings = settingNodes.length;
    	
		for ( i=0; i<numSettings; i++ )
		{
			userName = settingNodes[i].getValue(XML_USERNAME);
			settingName = settingNodes[i].getValue(XML_SETTING_NAME);
			if ((alPendingObjList == null) || alPendingObjList.contains(userName)) {
				if (buildSettingFromXML(context, settingNodes[i])) {
					if (alPendingObjList != null) {
						// remove from pending list.
						m_envPendingObjects.removeObjectFromList(ExportTypeEnum.MYSETTINGS_ENUM.db, 
								new PendingImportObjInfo("filename is not important", userName));
					}
					expimpLogger.logMessage(context, "imported [" + userName + ":"+ 
							settingName + "]", settingsImported++, numSettings);
					
				}
				else {
					// add to pending list once.
					if (alPendingObjList == null) {
						// This list queues each user at most once per call, even when several of
						// that user's settings fail; on a retry pass nothing is queued again, and
						// successes instead remove the user from the pending objects.
						if (proccessedUsers == null)
						{
							proccessedUsers = new ArrayList();
						}
						if (!proccessedUsers.contains(userName)) {
							proccessedUsers.add(userName);
							m_envPendingObjects.addObject(ExportTypeEnum.MYSETTINGS_ENUM.db,
									new PendingImportObjInfo(m_sFileName, userName));
						}
					}
					expimpLogger.logError(context, "importing [" + userName + ":"+ 
							settingName + "]");
				}
			}
		}
	}
	
    public void importPendingObjects(AustinContext context, EnvObjectContainer pendingObjects, 
    		ExportImportLogger expimpLogger) throws AustinException {
    	try {
    		this.expimpLogger = expimpLogger;
    		Iterator iterObjects = pendingObjects.getObjIterator(ExportTypeEnum.MYSETTINGS_ENUM.db);
    		// With no pending settings no file is read and alPendingObjList keeps its previous
    		// value.
    		if (iterObjects == null) return;
    		alPendingObjList = new ArrayList();
    		boolean  fileFound = false;
    		PendingImportObjInfo obj = null;
    		String fileName = null;
    		while (iterObjects.hasNext()) {
    			obj = (PendingImportObjInfo) iterObjects.next();
    			alPendingObjList.add(obj.sObjName);
    			// Only the first pending object's file path is kept, and that one document is
    			// re-imported for all listed users.
    			if (! fileFound) {
    				fileName = obj.sFilePath;
    				fileFound = true;
    			}
    			
    		}
    		AustinReader reader = new AustinReader(fileName);
    		Document doc = XMLUtils.read(reader, false);
    		Element root = doc.getDocumentElement();
    		AustinNode node = new AustinNode(root);
    		_import(context, node, expimpLogger);
    		
    	} 
    	catch (IOException io) {
    		// IO failures are logged, not rethrown, and alPendingObjList keeps the names already
    		// collected.
    		expimpLogger.logError(context, " An IO Error has occured ");
    	}
    }	
	
	
	/**
	 * Export user settings to a document.
	 */
	protected void _export(AustinContext context, Writer writer, Collection userNames, 
			ExportImportLogger expimpLogger) throws AustinException {
		this.expimpLogger = expimpLogger;
		// Determine if we should get all users
		boolean all = false;
		
		// A "*" anywhere in the collection selects every user regardless of the other names.
		if (userNames.contains("*")) {
			all = true;
		}
		
		// Load all Users
		GenSecScuUser[] allUsers = SecurityUtils.getUsers(context);
		int count = 1;
		IUserSetting[] userSettings = null;
		int totalSettings = 0;
		
		IUserSetting setting = null;
		abortXML = true;
		String userName = null;
		// count total setting.
        for (int i=0; i<allUsers.length; i++)
        {
        	userName = allUsers[i].getUsername();
        	if (  all || userNames.contains(userName) ){

        		
        		userSettings = context.getSecurityContext().directGetUserSettingAll(allUsers[i].getUserId());
				// This first pass only sums array lengths; e.g. selected users holding 2 and 3
				// settings give totalSettings 5, the denominator of each progress message.
				for ( int j=0;j<userSettings.length;j++) {
					++totalSettings;
				}
        	}
        	
        }
        for (int i=0; i<allUsers.length; i++)
        {
        	userName = allUsers[i].getUsername();
        	if (  all || userNames.contains(userName) ){

        		
        		userSettings = context.getSecurityContext().directGetUserSettingAll(allUsers[i].getUserId());
				for ( int j=0;j<userSettings.length;j++) {
					setting = userSettings[j];
					
					if (writeSettingToXML(context, writer, userName, setting)) {
						// The count advances only on success, so after a failure the last message
						// number stays below totalSettings.
						expimpLogger.logMessage(context, "exported  ["+ userName + ":" + setting.getSetting() + "]", count++, totalSettings );
					}
					else {
						expimpLogger.logError(context, "exporting ["+ userName + ":" + setting.getSetting() + "]");
					}
					// abortXML is cleared once any setting has been processed, whether it
					// succeeded or not; it stays true when the selection yields no settings.
					abortXML = false;
				}
        	}
        	
        }
	}
	
	/**
	 * The method writes the header, five attributes and the footer in order; any exception returns
	 * false, and whatever was already written stays in the writer.
	 */
	private boolean writeSettingToXML(AustinContext context, Writer writer, String userName, 
			IUserSetting setting) {
		boolean success = true;
		try {
			writeEntityHeader(writer);
			writeEntityAttribute(writer, XML_USERNAME, userName);
			writeEntityAttribute(writer, XML_SETTING_NAME, setting.getSetting());
			writeEntityAttribute(writer, XML_SETTING_INSTANCE, setting.getInstance());
			writeEntityAttribute(writer, XML_SETTING_VALUE, setting.getValue());
			writeEntityAttribute(writer, XML_USER_SETTABLE, setting.getUserSettable());
			writeEntityFooter(writer);
		}
		catch (Exception e) {
			success = false;
		}
		
		return success;
	}
	
	private boolean buildSettingFromXML(AustinContext context, AustinNode child) {
		boolean success = true;
		try
		{
			String userName = child.getValue(XML_USERNAME);
			child.getValue(XML_USER_SETTABLE);
			String settingName = child.getValue(XML_SETTING_NAME);
			String instance = child.getValue(XML_SETTING_INSTANCE);
			String value = child.getValue(XML_SETTING_VALUE);
			
			// A value of -1 signals an unknown user in the current company; the error is logged
			// here and _import logs another for the same setting.
			int userId = getUserIdByName(context, userName);
			
			if (userId == -1) {
				expimpLogger.logError(context, "importing ["+ userName + ":" + settingName + "] " + "User not found");
				success = false;
			}
			else {
				context.getSecurityContext().directSetUserSettingValue(userId, settingName, instance, value);
			}
		}
		catch (Exception e) {
			success = false;
		}
		
		return success;
	}
	
	private int getUserIdByName(AustinContext context, String name)
	{
		// Scoping the key by company keeps equal user names in different companies apart, e.g.
		// company 7 and name admin give 7:admin.
		String key = context.getCompanyId() + ":" + name;
		int id;
		synchronized (hmNameToId)
		{
			// Ids are stored as strings and parsed by checkInt with -1 as the fallback, and -1
			// triggers the database lookup.
			id = StringUtils.checkInt((String)hmNameToId.get(key), -1);
		}
		
		if ( id == -1 )
		{
			GenSecScuUser user = GenSecScuUserTable.getByUserCompany(context, name, context.getCompanyId());
			if ( user != null )
			{
				id = user.getUserId();
				synchronized (hmNameToId)
				{
					// Only found users are cached, so unknown names query the database each time;
					// the lock is released between get and put, so two threads may store the same
					// id.
					hmNameToId.put(key, id + "");
				}
			}
		}
		
		return id;
	}
}
