package com.ibm.ccd.content.impexp;

import com.ibm.ccd.connectivity.common.DataImporter;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.FeedTypeEnum;
import common.error.AustinException;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Const;
import common.util.FuzaoThread;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
* This utility imports catalog relationship content. It expects a control file having details describing the 
* catalog definitions and corresponding catalog relationship data files. It traverses through those definitions 
* and loads the same into the database using the import mechanism.
*/
public class ImportRelationships {
	
	public static final String copyright = 	"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static  String m_input_directory;
	
	private static  String m_control_file_path;
	
	private static  String m_encoding;
	
	public static void printUsage(){
			System.out.println(
				"Usage: $JAVA_RT com.ibm.ccd.content.impexp.ImportRelationships \n" + 
  				"--company_code=xxx\n" + 
  				"--control_file=zzz\n" +
  				"[--encoding=www]\n" +
  				"--help");	
	}
	/**
	 * main method
	 * 
	 * @param args
	 * @throws AustinException 
	 */
	public static void main(String[] args) throws AustinException {	
		HashMap inParm =TestUtils.parseInputParameters(args) ;
		String cmpCode = StringUtils.checkString((String) inParm.get("company_code"), "");
		// There is no input directory option here, so EntryDataFilePath is used exactly as written
		// in the control file.
		m_control_file_path =StringUtils.checkString((String) inParm.get("control_file"), "");

		if (StringUtils.isEmpty(m_control_file_path)) {
			System.err.println("FAILED control file path not specified");
			printUsage();
			System.exit(0);
		}
		
		// This encoding applies only to reading the control file. Each data file uses its own
		// Encoding value.
		m_encoding = StringUtils.checkString((String)inParm.get("encoding"), Const.CHARSET_VALUE);

		// create the context for the script
		AustinContext context = AustinContext.getInitializedContext ("trigo", "trigo_root"); 
		
		//Set effective company using the company code
		if (!context.getSecurityContext().setEffCmpUsingCode (cmpCode)) {
			System.err.println("FAILED Unknown company code <" + cmpCode + ">");
			System.exit(0);
		}

		boolean success = false;

		try {
			BufferedReader controlfile = new BufferedReader(new AustinReader(m_control_file_path, m_encoding));	
			Document control_doc = XMLUtils.read (controlfile, false);
			AustinNode an = new AustinNode(control_doc.getDocumentElement());
			// Only "Container" elements directly under the root are processed. An empty list still
			// ends in success.
			AustinNode[] containers = an.getNodes("Container", false);
			if (null != containers) {
				int count = containers.length;
	            for (int i = 0; i < count; i++) {
	            	String container_type = containers[i].getValue("ContainerType");
	            	String container_name = containers[i].getValue("ContainerName");

	            	String entry_file_path = containers[i].getValue("EntryDataFilePath");
	            	String charset = containers[i].getValue("Encoding");
	            	
	            	// Files in different folders that share a name map to the same document name.
	            	String doc_name = DirectoriesEnum.AGGREGATED_FILES_SUBDIR_ENUM.db + StringUtils.getNameFromPath(entry_file_path);
	            	
	            	
					/*
					* Upload the data file into the document store and set its charset attribute
					*/

	            	IDoc doc = context.getDocStoreMgr().upload(entry_file_path, doc_name, charset);
	            	HashMap attrs = new HashMap();
	            	attrs.put(DocAttrsEnum.CHARSET_ENUM.db, charset);
	            	doc.setAttributes(attrs);
	            	System.out.println ("+++ Loaded document <" + entry_file_path + "> to <" + doc_name + ">" ); 	            		
	            
	        	
		            /*
					* Get the Catalog corresponding to the Container name;
					* finally the Database resource, thread and context resources are cleaned up 
					*/

		            ICatalog to_catalog = context.getCatalogMgr().getCatalogByName(container_name);

		            // The thread is registered before importing, and the finally block always
		            // unregisters it.
		            try {
	            		FuzaoThread.registerThreadWithPool("ImportRelationships", "system", true);
		            
	            		/*
			            * Check the type of the Container obtained above and
			            * import its relationship content
			            */

		            	if(to_catalog != null && ContainerTypeEnum.CATALOG_ENUM == to_catalog.getContainerType()){
		            		importCatalog(context, to_catalog, doc_name, charset);
		            	}
	            	}
	            	finally {
	            		// Cleanup runs for each container in this order: DB context, thread,
	            		// context. An escaping exception still ends the loop at the outer catch.
	            		context.getDBContext().cleanUp();
	            		FuzaoThread.unregisterThread();	            	
	            		context.cleanUp();
	            	}
	            }	
            }			
			// Set only after all containers are processed. Failures swallowed in importCatalog do
			// not clear it.
			success = true;
		}
		catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
	
		System.out.println("Import of catalog, category tree, and lookup table content completed");

		// Exit status is 1 on success and 0 on failure.
		if (success) System.exit(1);
		else System.exit(0);
	}
	
	/**
	* create a Data Importer and import Catalog relationship content
	*	@param ctx instance of AustinContext
	*	@param to_catalog data importer catalog
	*	@param doc_name the name of the catalog relationship doc to be imported
	*/
	private static void importCatalog(AustinContext ctx, ICatalog to_catalog, String doc_name, String encoding){
		// Failures are printed and swallowed so the next container is still processed.
		try {
		DataImporter to_import = new DataImporter(ctx);
		// Every catalog uses the same fixed feed name "CONTENT_MIGRATION" and the same script.
		// This tool offers no option to override the script.
		to_import.importCatalog( "CONTENT_MIGRATION", 
								 DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str +
								 "migration_catalog_content_relationship_import.script" ,
								 null, 
								 doc_name, 
								 to_catalog, 
								 to_catalog.getPrimaryCategoryTree(), 
								 null, 
								 6 , 
								 "~~~~~" , 
								 FeedTypeEnum.ITEM_FEED_ENUM, null);

			System.out.println("[" + to_catalog.getName() + "] " + (to_catalog.isLkp() ? "lookup table" : "catalog") + " content imported");
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.err.println("FAILED to import into " + (to_catalog.isLkp() ? "lookup table" : "catalog") + " [" + to_catalog.getName() + "]");
		}
	}
}
