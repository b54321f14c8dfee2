/*
 * Drives environment export and import for concrete handlers. exportEnv opens a per-entity XML
 * file and writes the root header. It lets the subclass's _export add entities, then either writes
 * the footer or deletes the file when the subclass left abortXML true. importEnv parses each given
 * file and passes its root element to _import, or falls back to importPendingObjects when no files
 * are given. Protected writers build elements from the subclass's type names, escaping text
 * through escapeXml and escapeCData. main runs one handler, chosen by class name, inside a
 * database transaction.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * 
 *  Class
 * 
 *  Abstract Service Class
 */
public abstract class AbstractExporterImporter implements IEnvExporter, IEnvImporter {
	
    public static final String copyright = "Licensed Material - " +
		"Property of Example Corp , 5724-I68. " +
		"(C) Copyright Example Corp. " +
		"2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger .getLogger(AbstractExporterImporter.class.getName());

	/**
	 * When present in a requested object collection, this marker stands for every object of the
	 * type.
	 */
	protected static final String ALL						= "*" ;
	protected static final String XML_ATTR_NAME			= "@name";
	
	/**
	 * Written by _export implementations and read by exportEnv after _export returns and again in
	 * its finally block; true means the output file is discarded.
	 */
	protected boolean abortXML	=	false;
	protected String m_sCurrentExportType	=	null;
	protected String m_sFileName	=	null;
	/**
	 * Holds the caller's container from importEnv; it is null when files are imported directly, as
	 * main does.
	 */
	protected EnvObjectContainer m_envPendingObjects	=	null;
	// set when an import fails, so that main rolls back instead of committing
	private boolean m_bImportFailed	=	false;

	private static final String ARG_COMPANYCODE = "company_code";
	private static final String ARG_USERNAME = "username";
	private static final String ARG_ACTION = "action";
	private static final String ARG_IMPORT = "import";
	private static final String ARG_EXPORT = "export";
	private static final String ARG_TYPE = "type";
	private static final String ARG_EXPORT_DOCFILEPATH = "exportDocFilePath";
	private static final String ARG_IMPORT_FILEPATH = "importFilePath";

	/**
	 * 
	 * extend the import to import objects in importPendingObjects
	 * 
	 * @param anyContext
	 * @param arlXMLFiles
	 * @param pendingObjects
	 * @param expimpLogger
	 * @throws AustinException
	 */
	public void importEnv(AustinContext anyContext, ArrayList arlXMLFiles, EnvObjectContainer pendingObjects, ExportImportLogger expimpLogger) throws AustinException 
	{
		m_envPendingObjects = pendingObjects;
		m_sCurrentExportType	=	(m_envPendingObjects != null) ? m_envPendingObjects.getCurrentType() : null;
		AustinNode xmlNode = null;
		
		String sAction = "import of " + getExportImportType();
		
		try {

			// A null or empty file list switches to the pending-objects path instead of reading
			// files.
			if ((arlXMLFiles!=null) && (arlXMLFiles.size() != 0))
			 {
				 expimpLogger.logStartAction(anyContext,sAction);
			
				for  (int j = 0; j < arlXMLFiles.size(); j++) {

					m_sFileName = (String) arlXMLFiles.get(j);
					AustinReader atr = new AustinReader(m_sFileName);
		
					// Each file is parsed and its document element wrapped, so _import receives
					// the root element, for example AccessControlGroups for the ACG handler.
					xmlNode = new AustinNode ( XMLUtils.read ( atr, false ).getDocumentElement() );
			
					// An exception from one file ends the loop, so files after it are not
					// imported.
					_import(anyContext, xmlNode, expimpLogger);
		
				}
				expimpLogger.logSuccessEndAction(anyContext,sAction);
			 }
			 else
			 {
				expimpLogger.logStartAction(anyContext,"import of pending " + m_sCurrentExportType);
				// importPendingObjects has an empty body in this class, so this path does nothing
				// unless a subclass overrides it.
				importPendingObjects(anyContext, m_envPendingObjects, expimpLogger);
				expimpLogger.logSuccessEndAction(anyContext,"import of pending " + m_sCurrentExportType);
			 }
			EnvObjectContainer act = m_envPendingObjects;
		}	
		catch (Exception exception) {
			
			  // Failures are logged and recorded in m_bImportFailed rather than rethrown, so a
			  // caller must check that flag to learn that the import failed.
			  logger.error ( "Error during import", exception );
		  exception.printStackTrace();
			expimpLogger.logFailedEndAction(anyContext,sAction);
			m_bImportFailed = true;
		}
	 } 
	 public void importPendingObjects(AustinContext anyContext, EnvObjectContainer pendingObjects, ExportImportLogger expimpLogger)
				throws AustinException
				{
					}
	
	public List exportEnv(AustinContext anyContext, EnvObjectContainer oEnvObjectContainer, String sDirectory, ExportImportLogger expimpLogger) throws AustinException {
		
		Collection collObjects;
		List lstResult = null;

		Writer xmlWriter = 		null;
		String sFile = null;
		m_sCurrentExportType	=	oEnvObjectContainer.getCurrentType();
		String sAction = "export of " + getExportImportType();
	
		try	{
			sFile	=	null;
			expimpLogger.logStartAction(anyContext,sAction);
		
			//open the XML file
			String sRepositoryDir;
			String sRep = getEntityType();

			// sDirectory is joined without adding a separator, so it must end with one: "/out/"
			// with entity type ACG gives "/out/ACG/ACG.xml".
			sRepositoryDir = sDirectory + sRep+"/";
			if (!StringUtils.isEmpty(sRepositoryDir))					
				new File(  sRepositoryDir ).mkdirs();

			
			sFile = sRepositoryDir+ sRep+ ".xml";
			xmlWriter = new BufferedWriter(new FileWriter(sFile));
			
			// get XML Header containing File-Version
			writeHeader(xmlWriter);
			
	
			collObjects = oEnvObjectContainer.getObjList(getEntityType());
			
			// The subclass writes its entities between the header already written and the footer
			// written below, and it decides through abortXML whether the file is kept.
			_export(anyContext, xmlWriter, collObjects, expimpLogger);
			
			// Only when abortXML is false does the file get its footer and the caller get a
			// one-element list holding the file path; otherwise null is returned.
			if (abortXML)
			{
				expimpLogger.logFailedEndAction(anyContext,sAction);
				return null;
			}
			else 
			{
				// get XML Footer to finish writing the File
				writeFooter(xmlWriter);
		
				lstResult	=	new ArrayList();
				lstResult.add(sFile);
				expimpLogger.logSuccessEndAction(anyContext,sAction);
			}
	
		} catch (Exception exception) {
			// An exception also yields null, after the failure is logged.
			lstResult = null;
			logger.error ( "Error during export", exception );
		  exception.printStackTrace();
			expimpLogger.logFailedEndAction(anyContext, sAction);
		}
		finally
		{
			try{
				// Flushing and closing happen only for a kept file; an aborted file is deleted
				// instead.
				if (xmlWriter!=null &&!abortXML)
				{
					xmlWriter.flush();
					xmlWriter.close();
				}
			
				if (abortXML)
				{
					File f = new File (sFile);
					if (f.exists())
						f.delete();
				}
			}
			catch(Exception e)
			 {e.printStackTrace();logger.error ( "Temp file could not be deleted", e ); }
	
			
		}
		
		
		return lstResult;
	
	}

	protected abstract String getExportImportType();
	protected abstract String getEntityType();
	protected abstract void _export(AustinContext anyContext, Writer xmlWriter, Collection collObjects, ExportImportLogger expimpLogger) throws AustinException ;
	protected abstract void _import(AustinContext anyContext, AustinNode currentXMLNode, ExportImportLogger expimpLogger) throws AustinException ;
	
	/**
	 * 
	 * @param xmlWriter
	 * @throws IOException
	 */
	protected void writeHeader(Writer xmlWriter) throws IOException {
		
		xmlWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n");
		// The root element is named by getExportImportType and carries the trimmed version string
		// as its version attribute.
		xmlWriter.write("<" + getExportImportType() + " version=\"" + "5.1.0.5 ".trim() + "\"" + ">" + "\n");
	
	}
	
 /**
  * 
  * @param xmlWriter
  * @throws IOException
  */
 protected void writeFooter(Writer xmlWriter) throws IOException {
 	xmlWriter.write("</" + getExportImportType() + ">" + "\n");
 }
	
 /**
  * 
  * @param xmlWriter
  * @throws IOException
  */
 protected void writeEntityHeader(Writer xmlWriter) throws IOException {
	 	// Entity elements are named by getEntityType, so for the ACG handler this opens an ACG
	 	// element.
	 	xmlWriter.write("<" + getEntityType() + ">" + "\n");
 }
 
 /**
  * 
  * @param xmlWriter
  * @throws IOException
  */
 protected void writeEntityFooter(Writer xmlWriter) throws IOException {
	 	xmlWriter.write("</" + getEntityType() + ">" + "\n");
 }

 protected void writeGroupHeader(Writer xmlWriter, String sGroup) throws IOException {
	 	xmlWriter.write("<" + sGroup + ">" + "\n");
 }
 protected void writeGroupHeader(Writer xmlWriter, String sGroup, String sName) throws IOException {
	 	// Only the name attribute value is escaped; sGroup is written as given.
	 	xmlWriter.write("<" + sGroup + " name=\"" + escapeXml(sName) +"\">" + "\n");
 }
 protected void writeGroupFooter(Writer xmlWriter, String sGroup) throws IOException {
	 	xmlWriter.write("</" + sGroup + ">" + "\n");
 }
 
 protected void writeEntityHeaderAttribute(Writer xmlWriter, String sAttribute, String sAttributeValue) throws IOException {
	 	xmlWriter.write("<" + getEntityType() + " "+
	 			sAttribute +
	 			"=" + "\"" + escapeXml(sAttributeValue) + "\""  + ">" + "\n");
}
 
  /**
  * 
  * @param xmlWriter
  * @param sAttribute
  * @param sValue
  */
 protected void writeEntityAttribute(Writer xmlWriter, String sAttribute, String sValue) throws IOException {
	 	// Writes one text element; sAttribute Name with value a<b gives <Name>a&lt;b</Name>.
	 	xmlWriter.write("<" + sAttribute +">" + escapeXml(sValue) + "</" + sAttribute + ">" + "\n");
 }
 
  protected void writeEntityAttributeWithCDATA(Writer xmlWriter, String sAttribute, String sValue) throws IOException {
	 	// CDATA content goes through escapeCData instead of escapeXml, so only "]]>" sequences are
	 	// changed.
	 	xmlWriter.write("<" + sAttribute +"><![CDATA[" + escapeCData(sValue) + "]]></" + sAttribute + ">" + "\n");
 }

  /**
  * 
  * @param xmlWriter
  * @param sAttribute
  * @param sAttributeName
  * @param sAttributeValue
  * @param sValue
  */
  protected void writeEntityAttribute(Writer xmlWriter, String sAttribute, String sAttributeName, String sAttributeValue, String sValue) throws IOException {
		 	xmlWriter.write("<" + sAttribute + " "+sAttributeName+"=\"" + escapeXml(sAttributeValue)	 + "\">" 
		 			+ escapeXml(sValue) + "</" + sAttribute + ">" + "\n");
  }

/**
 * 
 * @param xmlWriter
 * @param sAttribute
 * @param hmAttributes
 */
  protected void writeEntityAttributes(Writer xmlWriter, String sAttribute, HashMap hmAttributes) throws IOException {
		//put AttributeGroup Header
		String sAttributes	= "";
		Set sElements = hmAttributes.keySet();
		String key;

		// Attributes follow the HashMap key order, which is unspecified, and each ends with a
		// space: {id=7} with tag Item gives <Item id="7" />.
		for (Iterator it = sElements.iterator(); it.hasNext();) {

			key=	(String)it.next();
			sAttributes		+=key+  "=" + "\"" +  escapeXml( (String)hmAttributes.get(key)	) + "\" ";
		}
		
		//write entity
		xmlWriter.write("<" + sAttribute + " "+ sAttributes + "/>" 			
				 + "\n");
  }

  /**
   * Replaces the five XML special characters with entity references and copies every other
   * character; Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;, and null stays null. Package-private,
   * so other handlers in this package can call it.
   */
  static String escapeXml(String sValue) {
	  if (sValue == null)
		  return null;
	  StringBuffer sb = new StringBuffer(sValue.length());
	  for (int i = 0; i < sValue.length(); i++) {
		  char c = sValue.charAt(i);
		  switch (c) {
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

  /**
   * Splits every "]]>" across two CDATA sections, since that sequence would end the section early:
   * a]]>b becomes a]]]]><![CDATA[>b, which the reader joins back into a]]>b.
   */
  private static String escapeCData(String sValue) {
	  if (sValue == null)
		  return null;
	  StringBuffer sb = new StringBuffer(sValue);
	  int idx = sb.indexOf("]]>");
	  while (idx >= 0) {
		  sb.replace(idx, idx + 3, "]]]]><![CDATA[>");
		  // The search resumes 15 characters on, the length of the replacement, so the "]]>"
		  // inside the replacement itself is not matched again.
		  idx = sb.indexOf("]]>", idx + 15);
	  }
	  return sb.toString();
  }

  
  public static void main( String[] args ){
    
    // Help is printed only when it is the sole argument.
    if( args.length == 1 && "--help".equals( args[ 0 ] ) )
	  printUsage(0);

    // Defaults are filled first and then overwritten by whatever TestUtils.parseInputParameters
    // returns for the arguments.
    HashMap params = new HashMap();
    params.put(ARG_COMPANYCODE, "trigo");
    params.put(ARG_USERNAME, "trigo_root");
    params.put(ARG_ACTION, "export");
    params.put(ARG_TYPE, "HierarchiesExporterImporter");
    params.put(ARG_EXPORT_DOCFILEPATH, "/tmp/export.xml");
    params.put(ARG_IMPORT_FILEPATH, "/tmp/export.xml");
    
    // addition or update values due to input arguments
    params.putAll( TestUtils.parseInputParameters(  args ) );
    
    String company_code = (String)params.get( ARG_COMPANYCODE );
    String username = (String)params.get( ARG_USERNAME );
    String action = (String)params.get( ARG_ACTION );
    String type = (String)params.get( ARG_TYPE );
    String exportDocFilePath = (String)params.get( ARG_EXPORT_DOCFILEPATH );
    String importFilePath = (String)params.get( ARG_IMPORT_FILEPATH );
    
    ExportImportLogger expimpLogger = new ExportImportLogger();

    AustinContext anyContext = null;
    AbstractExporterImporter exporter = null;
	try {
		// The type argument is a simple class name resolved in this package, such as
		// ACGExporterImporter; if it cannot be loaded or instantiated the process ends.
		exporter = (AbstractExporterImporter)Class.forName( "com.ibm.ccd.envexpimp.common." + type).newInstance();
	} catch (Exception e) {
		printErrorAndExit("Unknown type <" + type + ">");
	}

    try {
		// Opened with the fixed default company and user; a different company_code then switches
		// the effective company, and an unknown code ends the process.
		anyContext = AustinContext.getInitializedContext("trigo", "trigo_root");

		if (!("trigo".equals(company_code))) {
			if (!anyContext.getSecurityContext().setEffCmpUsingCode(company_code)) {
				printErrorAndExit("Unknown company code <" + company_code + ">");
			}
		}

		// All work runs in one transaction, committed below on success and rolled back in the
		// catch.
		anyContext.getDBContext().useTransaction();
		
		if( action.equals( ARG_EXPORT ) ){
			EnvObjectContainer oEnvironmentObjectContainer = new EnvObjectContainer();
			oEnvironmentObjectContainer.setType(type);
			oEnvironmentObjectContainer.addAll();
			exporter.exportEnv(anyContext, oEnvironmentObjectContainer, exportDocFilePath, expimpLogger);
		}
		else if( action.equals( ARG_IMPORT ) ){
			ArrayList lFileNames = new ArrayList();
			lFileNames.add(importFilePath);
			// No container is passed, so the file list alone drives the import.
			exporter.importEnv(anyContext, lFileNames, null, expimpLogger);
			// importEnv swallows its own exceptions, so its flag is turned into an exception here
			// to force the rollback.
			if (exporter.m_bImportFailed)
				throw new AustinException("Import of <" + importFilePath + "> failed");
		}
		else {
			printErrorAndExit("Invalid value for <" + action + ">");
		}
		
		anyContext.getDBContext().commit();
    } catch ( Exception e ){
    	anyContext.getDBContext().rollback();
    	e.printStackTrace();
    } finally{
    	if (null != anyContext) {
    		anyContext.getDBContext().cleanUp();
    	}
    	// After commit or rollback the context is cleaned up, and the process exits with status 0
    	// in both cases.
    	System.exit(0);
    }
  }
  
  public static void printUsage(int code) {
	  
	  	System.out.println(	"Usage:\n" +
	  			"\t-" + ARG_COMPANYCODE + "=xxx\n" +
	  			"\t-" + ARG_USERNAME + "=yyy\n" +
	  			"\t-" + ARG_ACTION + "=(" + ARG_EXPORT + "|" + ARG_IMPORT + ")\n" +
	  			"\t-" + ARG_TYPE + "\n" +
	  			"\t-" + ARG_EXPORT_DOCFILEPATH + "=eee\n" +
	  			"\t-" + ARG_IMPORT_FILEPATH + "=iii\n" +
	  			"\t--help\n" +
	  			"\n" + 
	  			"Default values: " + 
	  			"trigo " +  
	  			"Admin " + 
	  			"export" + " " +
	  			"HierarchiesExporterImporter" + " " +
	  			"and" + " " +
	  			"/tmp/export.xml" + "\n" );
	  
	  	// Exits with the given code, so printUsage never returns.
	  	System.exit(code);
  }
  
  public static void printErrorAndExit(String msg) {
	  
	  System.err.println("Error" + ":"+ msg );
	  System.exit(0);
	  
  }

  public static void dumpParams(HashMap hmParams) {
	  
	  System.out.println("+++ PARAMS +++");
	  for (Iterator iterator = hmParams.keySet().iterator(); iterator.hasNext();) {
		  Object key = iterator.next();
		  // Keys are padded to 24 characters so the arrows line up.
		  System.out.println("" + StringUtils.padRight(""+key,24,' ') + " -> " + hmParams.get(key) );
	  }
	  System.out.println("==============\n");
	  
  }
}
