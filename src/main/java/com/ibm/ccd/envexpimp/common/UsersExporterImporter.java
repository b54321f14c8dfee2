/*
 * Moves user accounts between an environment and an XML export. _export walks every user returned
 * by SecurityUtils, keeps the requested names, and writes each one's profile fields, role names
 * and the current company code through the inherited entity writers. _import reads the user
 * entries under a parsed node and creates or updates each account, first mapping its roles to the
 * current company. importPendingObjects retries users that failed before: it parses the file
 * recorded for the first pending entry and limits _import to the pending names through
 * alPendingObjList. That list and expimpLogger are instance state shared by these calls.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;
import common.security.SecurityUtils;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UsersExporterImporter extends AbstractExporterImporter
{
	// Copyright info
	public static final String copyright = "Licensed Material - Property of IBM " +
	", 5724-I68. " +
	"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Logger
	private static Logger logger = Logger.getLogger(UsersExporterImporter.class.getName());
	
	// Constants
	private static final String XML_USERS = "Users";
	/**
	 * The element name for one user entry is the export type enum's db value, the same key under
	 * which pending users are stored and looked up.
	 */
	private static final String XML_USER = ExportTypeEnum.USERS_ENUM.db;
	
	private static final String XML_USERNAME = "Username";
	private static final String XML_FIRSTNAME = "FirstName";
	private static final String XML_LASTNAME = "LastName";

	private static final String XML_FAX     	= "Fax";
	private static final String XML_PHONE   	= "Phone";
	private static final String XML_ADDRESS 	= "Address";
	private static final String XML_EMAIL 	= "Email";
	private static final String XML_ROLE		= "Role";
	private static final String XML_ACTIVE	= "Active";
	private static final String XML_LDAP_ENABLED		= "LdapEnabled";
	private static final String XML_PASSWORD		= "Password";	
	private static final String XML_COMPANY_CODE = "CompanyCode";

	// Members
	private ExportImportLogger expimpLogger;	
	/**
	 * Names of users waiting for a retry. Null means a full import, where every entry is processed
	 * and failures are queued. Once importPendingObjects sets it, it stays set for later _import
	 * calls on this instance.
	 */
	private ArrayList alPendingObjList = null;
	
	// Abstract Implementations
	protected String getExportImportType()
	{
		return XML_USERS;
	}
	
	protected String getEntityType()
	{
		return XML_USER;
	}
	
    public void importPendingObjects(AustinContext context, EnvObjectContainer pendingObjects, 
    		ExportImportLogger expimpLogger) throws AustinException 
    {
    	try {
    		this.expimpLogger = expimpLogger;
    		Iterator iterObjects = pendingObjects.getObjIterator(ExportTypeEnum.USERS_ENUM.db);
    		// A null iterator means no users are pending, so no file is read.
    		if (iterObjects == null) return;
    		alPendingObjList = new ArrayList();
    		boolean  fileFound = false;
    		PendingImportObjInfo obj = null;
    		String fileName = null;
    		while (iterObjects.hasNext()) {
    			obj = (PendingImportObjInfo) iterObjects.next();
    			alPendingObjList.add(obj.sObjName);
    			// Only the first pending entry's file path is kept, so every pending user is
    			// looked for in that one file.
    			if (! fileFound) {
    				fileName = obj.sFilePath;
    				fileFound = true;
    			}
    			
    		}
    		AustinReader reader = new AustinReader(fileName);
    		Document doc = XMLUtils.read(reader, false);
    	    Element root = doc.getDocumentElement();
    	    AustinNode node = new AustinNode(root);
    		// Because alPendingObjList is now non-null, _import handles only the pending names.
    		_import(context, node, expimpLogger);
    		
    	} 
    	catch (IOException io) {
    		// IO errors are logged and not rethrown; an AustinException from parsing or importing
    		// still reaches the caller.
    		expimpLogger.logError(context, " An IO Error has occured ");
    	}
    }	
	
	
	/**
	 * Import Users from document.
	 */
	protected void _import( AustinContext context, AustinNode node, ExportImportLogger expimpLogger ) throws AustinException
	{
		this.expimpLogger = expimpLogger;
		int count = 1;
		int i =0;
		String userName;
		
		AustinNode[] childNodes = node.getNodes(XML_USER);
		
		int numUsers = childNodes.length;
		Object pac = null;
		if (alPendingObjList != null) {
			// numUsers is the total shown in progress messages. In pending mode it is the pending
			// count, so 3 pending users in a file of 10 entries report "n of 3".
			numUsers = alPendingObjList.size();
		}
	        
		for ( i=0; i<childNodes.length; i++ )
		{
			userName = childNodes[i].getValue(XML_USERNAME);
			// In pending mode, entries whose name is not pending are skipped without any log
			// message.
			if (alPendingObjList == null || alPendingObjList.contains(userName)) {
				context.getPerfLog().beginIteration("User Import: [" + userName + "]");
				if (buildUserFromXML(context, childNodes[i])) {
					if (alPendingObjList != null) {
						// remove from pending list.
						m_envPendingObjects.removeObjectFromList(ExportTypeEnum.USERS_ENUM.db, 
								new PendingImportObjInfo("filename is not important", userName));
					}
					// count only goes up on success, so the numbering counts imported users only.
					expimpLogger.logMessage(context, "imported [" + userName + "]", count++, numUsers);
				}
				else {
	                // add to pending list only if non-pendingobject import. i.e. during full import.
					if (alPendingObjList == null) {
						// In a full import, a failed user is queued under the current file name so
						// that importPendingObjects can retry it later. For example, a user whose
						// role did not exist yet may succeed once that role is present.
						m_envPendingObjects.addObject(ExportTypeEnum.USERS_ENUM.db,
								new PendingImportObjInfo(m_sFileName, userName));
					}
					expimpLogger.logError(context, "importing [" + userName +"]");
				}
				context.getPerfLog().endIteration("User Import: [" + userName + "]");
			}
			
		}
	}
	
	/**
	 * Export Users to a document.
	 */
	protected void _export(AustinContext context, Writer writer, Collection names, 
			ExportImportLogger expimpLogger) throws AustinException {
		this.expimpLogger = expimpLogger;
		// Determine if we should get all Users
		boolean all = false;
		int numProcessed = 0;
		int count = 1;
		GenSecScuUser user = null;
		ArrayList userList = new ArrayList();
		
		// A "*" anywhere in names selects every user, and the other names in the collection are
		// then ignored.
		if (names.contains("*")) {
			all = true;
		}
		
		// Load all Users
		GenSecScuUser[] allUsers = SecurityUtils.getUsers(context);
		
		// With "*", the progress total is the user count minus one; otherwise it is the number of
		// requested names.
		numProcessed = all ? allUsers.length-1 : names.size();
		
		// abortXML starts true and is cleared only after the first user is written, so it stays
		// true when no entry is written.
		abortXML = true;
		
        for (int i=0; i<allUsers.length; i++)
        {
        	String name = allUsers[i].getUsername();
        	boolean match = true;
        	if (! all) {
        		match = false;
           		if ( names.contains(name) ) {
        			match = true;
        			// userList records each requested name that was found, Admin included, so the
        			// check after the loop does not report it as invalid.
        			userList.add(name);
        		}
        	}
        	
        	// A matched user named exactly "Admin" (case-sensitive) is logged as skipped and is
        	// not written.
        	if ( match ) {
        		// Add to the XML Document
        		
        		// Do not add users with Username 'Admin'
        		if ( !name.equals("Admin"))
        		{
        			context.getPerfLog().beginIteration("User Export: [" + name + "]");
        			user = allUsers[i];
        			if (writeUserToXML(context, writer, user)) {
        				expimpLogger.logMessage(context, "exported [" + name + "]", count++, numProcessed);
        				abortXML = false;
        			}
        			else {
        				expimpLogger.logError(context, "exporting [" + name + "]");
        			}
        			context.getPerfLog().endIteration("User Export: [" + name + "]");
        		}
        		else {
        			expimpLogger.logInfo(context, "skipping export of [" + name + "]");
        		}
        	}
        }
        
        // Requested names with no matching user are each logged as an error after the loop.
        if (! all)  {
        	for (Iterator iter = names.iterator(); iter.hasNext();) {
        		String userName = (String) iter.next();
        		if (! userList.contains(userName)) {
        			expimpLogger.logError(context, "Invalid User name [" + userName + "]");
        		}
        	}
        }
	}
	
	/**
	 * Writes one user entry and returns true. It returns false when the user has no roles or when
	 * any exception is thrown while reading or writing; such exceptions are swallowed here.
	 */
	private boolean writeUserToXML(AustinContext context, Writer writer, GenSecScuUser user) {
		boolean success = true;
		try {
			String userName = user.getUsername();
			String firstName = user.getFirstName();
			String lastName = user.getLastName();
			String email     = user.getUserEmail();
			String fax       = user.getUserFax();
			String phone     = user.getUserPhone();
			String address   = user.getUserAddress();
			// The stored flags are "Y"/"N"; any value other than "Y" (ignoring case), including
			// null, is exported as false.
			boolean active   = "Y".equalsIgnoreCase(user.getActive());
			boolean ldap_enabled  = "Y".equalsIgnoreCase(user.getLdapFlag());
			String user_password = user.getPassword();

			// Get the user's roles
			String[] userRoles = SecurityUtils.getUserRoles(context, user);
			
			// A user without roles is logged and rejected before the header is written.
			if ( userRoles.length == 0)
			{
				expimpLogger.logError(context, " There is no role associated with user ["+ userName+"]");
				return false;
			}
			
			writeEntityHeader(writer);
			writeEntityAttribute(writer, XML_USERNAME, userName);
			writeEntityAttribute(writer, XML_FIRSTNAME,firstName);
			writeEntityAttribute(writer, XML_LASTNAME, lastName);
			writeEntityAttribute(writer, XML_EMAIL, email);
			writeEntityAttribute(writer, XML_FAX,fax);
			writeEntityAttribute(writer, XML_PHONE, phone);
			writeEntityAttribute(writer, XML_ADDRESS, address);
			writeEntityAttribute(writer, XML_ACTIVE, ""+active);
			writeEntityAttribute(writer, XML_LDAP_ENABLED, ""+ldap_enabled);
			writeEntityAttribute(writer, XML_PASSWORD, user_password);
			
			// Each role becomes its own Role element, in the order SecurityUtils returned them.
			for ( int iRole=0; iRole<userRoles.length; iRole++ )
			{
				writeEntityAttribute(writer, XML_ROLE, userRoles[iRole]);
			}			
			
			// The exporting context's effective company code is written so the importer can
			// recognise role names that carry this company's prefix.
			writeEntityAttribute(writer, XML_COMPANY_CODE, context.getSecurityContext().getEffCmpCode());
			
			writeEntityFooter(writer);
		}
		catch (Exception e) {
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Creates the user if no account with this name exists in the current company, otherwise
	 * updates it. Returns true on success; any exception makes it return false.
	 */
	private boolean buildUserFromXML(AustinContext context, AustinNode child) {
		boolean success = true;
		try
		{
			String userName = child.getValue(XML_USERNAME);
			String firstName = child.getValue(XML_FIRSTNAME);
			String lastName = child.getValue(XML_LASTNAME);
			String email = child.getValue(XML_EMAIL);
			String fax = child.getValue(XML_FAX);
			String phone = child.getValue(XML_PHONE);
			String address = child.getValue(XML_ADDRESS);
			String active = child.getValue(XML_ACTIVE);
			String ldap_enabled = StringUtils.checkString(child.getValue(XML_LDAP_ENABLED, false), "");;
			String user_password = child.getValue(XML_PASSWORD);			
			String oldCompanyCode = child.getValue(XML_COMPANY_CODE);
			
			// Get the associated roles
			AustinNode[] roleNodes = child.getNodes(XML_ROLE);
			ArrayList alRoleNames = new ArrayList();
			ArrayList alRoleIds = new ArrayList(roleNodes.length);
			String roleName;
			GenSecRolRole roleObj = null;
			
			int numRoles = roleNodes.length;
			
			for ( int j=0; j<numRoles; j++ )
			{
				// Get the Role name
				roleName = roleNodes[j].getValue();
				// A role is renamed only when it starts with the exported company code plus "_"
				// and splits into exactly two "_" tokens. With CompanyCode C1, "C1_admin" becomes
				// the current effective code plus "_admin", and "C1_basic" likewise. "C1_other"
				// and "C1_a_b" (three tokens) stay unchanged.
				String companyCode = oldCompanyCode + "_";
				if (roleName.startsWith(companyCode)) {
					StringTokenizer st = new StringTokenizer(roleName,"_");
					String strSuffix = "";
					if (st.countTokens() == 2){
						String strPrefix = st.nextToken();
						strSuffix = st.nextToken();
						// check if suffix is admin or basic
						if (strSuffix != ""){
							if (strSuffix.equalsIgnoreCase("admin")){
								roleName = context.getSecurityContext().getEffCmpCode() + "_admin";
							}else if (strSuffix.equalsIgnoreCase("basic")){
								roleName = context.getSecurityContext().getEffCmpCode() + "_basic";
							}
						}
					}
				}
				// add the updated rolename to the list
				alRoleNames.add(roleName);
				
				// Roles are looked up in the current company. The first unknown role returns false
				// before any user is changed, so a full import queues the user as pending.
				roleObj = GenSecRolRoleTable.getByRoleName(context, roleName, context.getCompanyId());
				if (null == roleObj) {
					expimpLogger.logInfo(context, "Role [" + roleName + "] not found ");
					return false;
				}
				else {
					int no = roleObj.getRoleId();
					alRoleIds.add(Integer.toString(no));
				}
			}
			
			// get cat tree
			String categoryTreeName = 
				context.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME", 
						LocaleContext.getDefaultLocale());
			String categoryPath = context.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_NAME", 
					LocaleContext.getDefaultLocale()); 
			// The default organization tree and category path come from localized messages in the
			// default locale; the category is only used when a new user is created.
			ICategoryTree organizationalUnitTree = context.getCatalogMgr().getCategoryTreeByName(categoryTreeName);
			ICategory organizationalUnit = organizationalUnitTree.getCategoryByPath(
					organizationalUnitTree.getName() + "/" + categoryPath, "/", true,
					true);
			
			// Whether an account with this name exists in the current company code decides between
			// the update branch and the create branch.
			GenSecScuUser uo = SecurityUtils.getUserByName(context, context.getSecurityContext().getCompanyCode(), userName);
			int rowsChanged = 0;
			if (uo != null) {
				uo.setUsername(userName);
				uo.setUsername(userName);
				uo.setPassword(user_password);
				uo.setFirstName(firstName);
				uo.setLastName(lastName);
				uo.setUserEmail(email);
				uo.setUserFax(fax);
				uo.setUserPhone(phone);
				uo.setUserAddress(address);
				// Only the exact string "true" sets "Y"; any other value, "TRUE" included, sets
				// "N". The LdapEnabled check below follows the same rule.
				if ( active.equals("true") )
				{
					uo.setActive("Y");
				}
				else
				{
					uo.setActive("N");
				}	
				if ( ldap_enabled.equals("true") )
				{
					uo.setLdapFlag("Y");
				}
				else
				{
					uo.setLdapFlag("N");
				}				
				// If no row is updated, the method stops before the active flag and roles are
				// touched.
				rowsChanged = GenSecScuUserTable.updUsrProfile(context, uo);
				if (rowsChanged == 0) {
					expimpLogger.logError(context, "Update failed for User  [" + userName +"]");
					return false;
				}
				
				rowsChanged = 0;
				try {
					// If updActive throws, rowsChanged stays 0, and the return in the finally
					// block replaces the exception with false.
					rowsChanged = GenSecScuUserTable.updActive(context, uo);
				} finally {
					if (rowsChanged == 0) {
						expimpLogger.logError(context, "Update failed for User  ["+userName+"]");
						return false;
					}
				}
				String[] temp = new String[ alRoleNames.size()];
				String[] roleIds = (String[]) alRoleIds.toArray( new String[0]);
				// The user's roles are replaced with the ids collected above, in file order.
				context.getSecurityContext().modifyUserRoles(uo.getUserId(), roleIds);
			}
			else {
				// A new user gets its roles by name and the default organizational unit.
				uo = SecurityUtils.createUser(context, userName, user_password, firstName, lastName, email,
										 StringUtils.checkBoolean(active, false),  StringUtils.checkBoolean(ldap_enabled, false), organizationalUnit, alRoleNames, false);
				if (uo == null) {
					return false;
				}
				// createUser takes no fax, phone or address, so these are set on the returned
				// object and saved with a second profile update.
				uo.setUserFax(fax);
				uo.setUserPhone(phone);
				uo.setUserAddress(address);
				GenSecScuUserTable.updUsrProfile(context, uo);
			}
		}
		catch (Exception e) {
			success = false;
		}
		
		return success;
	}
}
