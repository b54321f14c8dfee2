/*
 * Moves security roles between environments as XML files, one file per role. Export reads the
 * company's roles, skips the company admin role, and writes each selected role with its access
 * control groups and their privileges. Import reads each given file, then updates the role with
 * that name or creates it. It then replaces the role's object actions for each named access
 * control group. Both entry points store the supplied progress logger in a field before calling
 * the private helpers, which report errors through it.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.SecurityUtils;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.XMLUtils;

import org.w3c.dom.Document;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class RolesExporterImporter implements IEnvExporter,IEnvImporter {
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "+
    "(C) Copyright Example Vendor 2000, 2004 "+
    "- All Rights Reserved. US Government Users Restricted Rights "+
    "- Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Example Vendor";
	
	/**
	 * Gets stack traces for exceptions that the entry methods catch and do not rethrow.
	 */
	private static Logger logger = Logger.getLogger(RolesExporterImporter.class.getName());
	/**
	 * Path to the name attribute of an AccessControlGroup node; writeGroupHeader writes this
	 * attribute on export and buildRoleFromXML reads it on import.
	 */
	protected static final String XML_ATTR_NAME	= "@name";
	private static final String	XML_ROLES		= "Roles";
	/**
	 * Element wrapping a single role; import looks for it under the document root.
	 */
	private static final String XML_ROLE		= "ROLES";
	private static final String XML_NAME		= "Name";
	private static final String XML_DESCRIPTION	= "Description";
	private static final String	XML_ACG			= "AccessControlGroup";
	private static final String	XML_PRIV		= "Privilege";


	/**
	 * Set at the start of importEnv and exportEnv; the helper methods log through it, so they must
	 * run only after one of those has set it.
	 */
	private ExportImportLogger expimpLogger;

	/**
	 * import data
	 */
	public void importEnv(AustinContext ctx , ArrayList fileList ,EnvObjectContainer oc, ExportImportLogger expimpLogger) throws AustinException{
		
		this.expimpLogger = expimpLogger;
		String label = "import of Roles";
		this.expimpLogger.logStartAction(ctx, label);
		int count = 1;
		boolean successful = true;
		// Timing opened here is always closed in the finally block, even when the import fails.
		ctx.getPerfLog().beginIteration("Roles Import");
		try{
			// A null file list imports nothing and still logs a successful end.
			for(int i=0;((fileList!= null)&&(i < fileList.size()));i++){
				BufferedReader reader = new AustinReader((String)fileList.get(i));
				Document document = XMLUtils.read(reader, false);  
            	// parse the child tags
				AustinNode node = new AustinNode(document.getDocumentElement()).getNode(XML_ROLE);
				// Each file's result replaces the previous one, so a failed role does not stop
				// later files. The count only advances for roles imported without error.
				successful = buildRoleFromXML(ctx,node);
               	if(successful){
                    this.expimpLogger.logMessage(ctx,"imported ["+node.getValue(XML_NAME)+"]",count++,fileList.size());
                }
               	reader.close();
			}
			this.expimpLogger.logSuccessEndAction(ctx, label);
		}catch (Exception e) {
			logger.error("Error during import",e);
			e.printStackTrace();
			this.expimpLogger.logFailedEndAction(ctx, label);
		}finally{
			ctx.getPerfLog().endIteration("Roles Import");
		}
		
	}

	/**
	 * export data
	 */
	public List exportEnv(AustinContext ctx , EnvObjectContainer oc, String baseDir, ExportImportLogger expimpLogger) throws AustinException{
		
		this.expimpLogger=  expimpLogger;
		List result = null;
		File tempFile = null;
		String label = "export of Roles";
		this.expimpLogger.logStartAction(ctx,label);
		ctx.getPerfLog().beginIteration("Roles Export");
		try{
			String dirName = baseDir + "ROLES/";
			// All role files go in a ROLES subfolder of baseDir, so baseDir must end with a path
			// separator.
			if(!StringUtils.isEmpty(dirName)) new File(dirName).mkdirs();String fileName = dirName + "ROLES";Writer writer =null;
			List lst = oc.getObjList("ROLES");
			result = new ArrayList();
			int count = 1;
			boolean isAll = false;
			boolean successful = true;
			// A "*" entry in the requested list selects every role.
			if (lst.contains("*")) isAll = true;
			GenSecRolRole[] roles = SecurityUtils.getRoles(ctx);
			// The progress total is all roles when "*" is given, the admin role included,
			// otherwise the number of requested names.
			int noOfRoles = isAll?roles.length:lst.size();
			// With effective company code C1 the skipped role is C1_admin.
			String adminRole = ctx.getSecurityContext().getEffCmpCode()+"_admin";
			for (int i=0;i<roles.length;i++){
				if (isAll || lst.contains(roles[i].getRoleName())){
					if (adminRole.equals(roles[i].getRoleName())){
						this.expimpLogger.logInfo(ctx, "skipping export of ["+adminRole +"]");
						continue;
					}
					ctx.getPerfLog().beginIteration("Roles Export: ["+roles[i].getRoleName()+"]");
					fileName = dirName + "ROLES";
					// File names use the role id, so role 42 becomes baseDir +
					// "ROLES/ROLES42.xml".
					fileName = fileName + roles[i].getRoleId();
					fileName = fileName + ".xml";
					writer = new BufferedWriter(new FileWriter(fileName));
					writeHeader(writer);
					// Even when writeRoleToXML returns false, the footer is still written and the
					// file name is still added to the result.
					successful = writeRoleToXML(ctx,writer,roles[i]);
					if(successful){
						this.expimpLogger.logMessage(ctx,"exported ["+roles[i].getRoleName()+"]",count++,noOfRoles);
					}
					// at least one role file was written
					successful = false;
					writeFooter(writer);
					writer.flush();
					writer.close();
					result.add(fileName);
					ctx.getPerfLog().endIteration("Roles Export: ["+roles[i].getRoleName()+"]");
				}
			}
			// When no role was exported, the action is logged as failed and the caller gets null
			// instead of an empty list.
			if(successful){
				this.expimpLogger.logFailedEndAction(ctx, label);
				result = null;
			}else{
				this.expimpLogger.logSuccessEndAction(ctx, label);	
			}
		}catch (Exception e) {
			logger.error("Error during export",e);
			e.printStackTrace();
			this.expimpLogger.logFailedEndAction(ctx, label);
			result = null;
		}finally{
			ctx.getPerfLog().endIteration("Roles Export");
			try{ if (tempFile != null) tempFile.delete(); }catch(Exception e){ logger.error("Temp file could not be deleted",e); }
		}
		return result;
	}



	// ////////////////////////////////////////////////////////////////////
	/**
	 * convert a role and its access control groups to XML
	 * 
	 * Roles (
	 *   ROLES ( Name, Description, AccessControlGroup* )
	 * ) 
	 * 
	 * AccessControlGroup [name] ( Privilege* ) 
	 * Name (string) 
	 * Description (string) 
	 * Privilege (string) 
	 */


	/**
	 * write the xml data for role
	 */
	private boolean writeRoleToXML(AustinContext ctx,Writer writer,GenSecRolRole r) {
		// Any failure is logged under the role's name and reported as false. The XML already
		// written stays in the file.
		try{
			String name = r.getRoleName();
			String description = r.getRoleDesc();
				GenSecObgObjectGroup[] groups = SecurityUtils.getAccessControlGroupForRole(ctx,r);
	
				writeEntityHeader(writer);
				writeEntityAttribute(writer, XML_NAME, name);
				writeEntityAttribute(writer, XML_DESCRIPTION, description);
	
				if (null != groups) {
					for (int i=0;i<groups.length;i++) {
						writeGroupHeader(writer, XML_ACG, groups[i].getName());
						// Privileges are fetched per group for this role's id, so each group lists
						// only the actions the role holds on it.
						GenSecOacObjectAction[] priv = ctx.getSecurityContext().getObjectTypeActionsForRole(r.getRoleId(), groups[i].getId());
						for (int j = 0; j < priv.length; j++) writeEntityAttribute(writer, XML_PRIV, priv[j].getName());
						writeGroupFooter(writer,XML_ACG);
					}
				}
	
				writeEntityFooter(writer);
				return true;
		}catch(Exception e){
			this.expimpLogger.logError(ctx, "exporting ["+r.getRoleName()+"]");
			return false;
		}
	}
	
	/**
	 * read the xml data and import roles
	 */
	private boolean buildRoleFromXML(AustinContext ctx,AustinNode node) {
		GenSecObgObjectGroup gsobg = null;
		
        String name = node.getValue(XML_NAME);
        String description = node.getValue(XML_DESCRIPTION);
        // An empty description falls back to the role name.
        if (description.equals("")) description = name;
        // Roles are matched by name within the current company; a match is updated in place, and
        // otherwise a new role is added and read back to get its id.
        GenSecRolRole r = GenSecRolRoleTable.getByRoleName(ctx, name, ctx.getCompanyId());
        if (r != null){
        	r.setRoleName(name);
        	r.setRoleDesc(description);
        	ctx.getSecurityContext().updateRole(r);
        }else{
	  		int roleId = ctx.getSecurityContext().addRole(name, description);
	  		r = ctx.getSecurityContext().getRoleInfo(roleId);
        }
  		AustinNode[] acnode = node.getNodes(XML_ACG,false);
  		if (null != acnode) {
	  		for (int i=0;i<acnode.length;i++) {
				String acgname = acnode[i].getValue(XML_ATTR_NAME);
	  			gsobg = GenSecObgObjectGroupTable.getByName(ctx, acgname, ctx.getCompanyId());
	  			// A missing group ends this role's import. Groups already processed for the role
	  			// stay applied.
	  			if (null == gsobg) {
	  				this.expimpLogger.logError(ctx, "importing ["+name+"] ACG not found: ["+acgname+"]");
	  				return false;
	  			}
	            // get the list of object actions for this access control group
	  			AustinNode[] privnodes = acnode[i].getNodes(XML_PRIV,false);
	            ArrayList al = new ArrayList();
	  			String actionName = "";
		  		for (int j=0; (null != privnodes && j < privnodes.length);j++){
		  			try{
		  				// Each Privilege node's text is an action name. It is resolved to an id
		  				// and then to an action object, and any lookup failure rejects the whole
		  				// role.
		  				actionName = privnodes[j].getValue();
		  				al.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.getObjectActionId(actionName)));
		  			}catch(Exception e){
		  				this.expimpLogger.logError(ctx, "importing ["+name+"] Privilege not found: ["+actionName+"]");
		  				return false;
		  			}
		  		}
	
		        // A group with no Privilege nodes yields an empty array, which is still passed on
		        // for replacement.
		        GenSecOacObjectAction[] gsoapr = (GenSecOacObjectAction[]) al.toArray(new GenSecOacObjectAction[0]); 
               
		        ctx.getPerfLog().beginIteration("Roles import adding access privileges ["+name+"]");
		        // Replaces the role's actions for this group first, then updates the group's
		        // object types from the same action list.
		        ctx.getSecurityContext().replaceObjectActionsForRole(ctx.getCompanyId(),r.getRoleId(),gsoapr,gsobg.getId());      
		        ctx.getSecurityContext().updateObjectTypesForObjectGroup(ctx.getCompanyId(),gsoapr, gsobg.getId());
		        ctx.getPerfLog().endIteration("Roles import adding access privileges ["+name+"]");
	  		}
        }
        return true;
	}

	// ////////////////////////////////////////////////////////////////////////
	// helper functions for writing/parsing the xml data for roles

	// header and footer for a group of entities
	protected void writeEntityHeader(Writer writer) throws IOException {
		writer.write("<" + XML_ROLE + ">" + "\n");
	}

	protected void writeEntityFooter(Writer writer) throws IOException {
		writer.write("</" + XML_ROLE + ">" + "\n");
	}

	// header and footer for a group of entity attributes
	protected void writeGroupHeader(Writer writer, String groupTag, String name) throws IOException {
		// The group name is escaped because it is written inside a double-quoted attribute.
		writer.write("<" + groupTag + " name=\"" + escapeXml(name) + "\">" + "\n");
	}

	protected void writeGroupFooter(Writer writer, String groupTag) throws IOException {
		writer.write("</" + groupTag + ">" + "\n");
	}

	// a single attribute value
	protected void writeEntityAttribute(Writer writer, String tag, String value) throws IOException {
		// Every value passes through escapeXml, so a name such as a<b is written as a&lt;b.
		writer.write("<" + tag + ">" + escapeXml(value) + "</" + tag + ">" + "\n");
	}

	// header and footer for document
	protected void writeHeader(Writer writer) throws IOException {
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n");
		String version= "5.1.0.5 ".trim();
		// The root element carries a version attribute taken from a literal, with trailing spaces
		// trimmed.
		writer.write("<" + XML_ROLES + " version=\""+version+"\">" + "\n");
	}

	protected void writeFooter(Writer writer) throws IOException {
		writer.write("</" + XML_ROLES + ">" + "\n");
	}

	// escape markup characters in text and attribute values
	private static String escapeXml(String value) {
		// A null value returns null, which the string concatenation in the callers writes as the
		// text null.
		if (value == null) return null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				// All five XML markup characters are replaced with entities, so the same routine
				// works for element text and quoted attributes; all other characters are copied
				// unchanged.
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	
	
}
