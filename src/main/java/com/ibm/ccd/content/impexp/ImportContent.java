package com.ibm.ccd.content.impexp;

import com.ibm.ccd.connectivity.common.DataImporter;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IContainer;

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
* This utility is a migration tool. It expects a control file having details describing the catalog
*	definitions, category trees, and corresponding datafiles. This script traverses through those
* definitions and loads the same into the database using the import mechanism.
*/
public class ImportContent {
	
	public static final String copyright = 	"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static  String m_input_directory;
	
	private static  String m_control_file_path;
	
	private static  String m_encoding;
	
	private static  String m_catalog_import_script_path;
	
	private static  String m_category_tree_import_script_path;

	public static void printUsage(){
			System.out.println(
				"Usage: $JAVA_RT com.ibm.ccd.content.impexp.ImportContent \n" + 
  				"--company_code=xxx\n" + 
				"[--input_directory=yyy without ending /]\n" + 
  				"--control_file=zzz\n" + 
  				"[--use_input_directory=true/false]\n"+
  				"[--catalog_import_script_path=aaa]\n"+
  				"[--category_tree_import_script_path=bbb]\n"+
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
		// Option names from the command line become the map keys read below, e.g. "company_code"
		// and "control_file".
		HashMap inParm =TestUtils.parseInputParameters(args) ;
		String cmpCode = StringUtils.checkString((String) inParm.get("company_code"), "");
		m_input_directory =StringUtils.checkString((String) inParm.get("input_directory"), "");

		// An empty or missing input directory stops the run before any context is created. Exit
		// status 0 marks every failure in this tool.
		if (StringUtils.isEmpty(m_input_directory)) {
			System.err.println("FAILED output file path not specified");
			printUsage();
			System.exit(0);
		}
		
		m_control_file_path =StringUtils.checkString((String) inParm.get("control_file"), "");

		if (StringUtils.isEmpty(m_control_file_path)) {
			System.err.println("FAILED control file path not specified");
			printUsage();
			System.exit(0);
		}
		
		m_catalog_import_script_path = (String)inParm.get("catalog_import_script_path");
		
		m_category_tree_import_script_path = (String)inParm.get("category_tree_import_script_path");		
		
		// This encoding applies only to reading the control file. Each data file is uploaded with
		// the Encoding value of its own Container entry.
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
			// Only "Container" elements directly under the root are processed. If there are none,
			// the loop is skipped and the run still counts as a success.
			AustinNode[] containers = an.getNodes("Container", false);
			if (null != containers) {
				int count = containers.length;
	            for (int i = 0; i < count; i++) {
	            	String container_type = containers[i].getValue("ContainerType");
	            	String container_name = containers[i].getValue("ContainerName");
	
	            	String entry_file_path = null; 
	            	if("false".equalsIgnoreCase((String) inParm.get("use_input_directory"))){
	            		entry_file_path =  containers[i].getValue("EntryDataFilePath");
	            	}
	            	else{
	            		// EntryDataFilePath is joined to the input directory with "/", so the
	            		// directory must not end in a slash. For example, /data with ctg/items.csv
	            		// gives /data/ctg/items.csv.
	            		entry_file_path = m_input_directory+"/"+containers[i].getValue("EntryDataFilePath");
	            	}
	            	
	            	String charset = containers[i].getValue("Encoding");
	            	
					// The document name is the aggregated-files prefix plus only the file's name.
					// Two containers whose files share a name, even in different folders, get the
					// same document name.
					String doc_name = DirectoriesEnum.AGGREGATED_FILES_SUBDIR_ENUM.str + StringUtils.getNameFromPath(entry_file_path);	            			
	            	
					/*
					* Upload the data file into the document store and set its charset attribute
					*/

	            	IDoc doc = context.getDocStoreMgr().upload(entry_file_path, doc_name, charset);
	            	// The charset is stored as a document attribute as well as being passed to
	            	// upload.
	            	HashMap attrs = new HashMap();
	            	attrs.put(DocAttrsEnum.CHARSET_ENUM.db, charset);
	            	doc.setAttributes(attrs);
	            	System.out.println ("+++ Loaded document <" + entry_file_path + "> to <" + doc_name + ">" ); 
	            	
					/*
					* Get the Container corresponding to the Container name and type;
					* finally the Database resource, thread and context resources are cleaned up 
					*/

	            	IContainer to_container = context.getCatalogMgr().getContainerByNameType(container_name, ContainerTypeEnum.getEnumFromDbName(container_type));   
	            	try {
	            		// The thread is registered before importing, and the finally block below
	            		// always unregisters it.
	            		FuzaoThread.registerThreadWithPool("ImportContent", "system", true);

	            		/*
		            	* Check the type of the Container obtained above and
		            	* call the respective function to import its content
		            	*/

		            	if(to_container != null && ContainerTypeEnum.CATALOG_ENUM == to_container.getContainerType()){
		            		importCatalog(context, (ICatalog)to_container, doc_name, charset);
		            	}
		            	if(to_container != null && ContainerTypeEnum.CATEGORY_TREE_ENUM == to_container.getContainerType()){			            		
		            		importCategoryTree(context, (ICategoryTree)to_container, doc_name, charset);
		            	}
	            	}
	            	finally {
	            		// Cleanup runs after every container, in this order: DB context, thread,
	            		// then context. If an exception escapes, cleanup still runs, but the outer
	            		// catch then ends the whole loop.
	            		context.getDBContext().cleanUp();
	            		FuzaoThread.unregisterThread();
	            		context.cleanUp();
	            	}
	            }	
            }			
			// Reached only after every container has been handled. Import errors caught inside
			// importCatalog and importCategoryTree do not clear it.
			success = true;
		}
		catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
	
		// This message is printed whether or not the run succeeded.
		System.out.println("Import of catalog, category tree, and lookup table content completed");

		// Exit status is 1 on success and 0 on failure, matching the early exits above.
		if (success) System.exit(1);
		else System.exit(0);
	}
	
	/**
	* create a Data Importer and import Catalog content
	*	@param ctx instance of AustinContext
	*	@param to_catalog data importer catalog
	*	@param doc_name the name of the doc to be catalog imported
	*/
	private static void importCatalog(AustinContext ctx, ICatalog to_catalog, String doc_name, String charset){
		// Failures are printed and swallowed, so main carries on with the next container.
		try {
		DataImporter to_import = new DataImporter(ctx);
		// The feed name is "CONTENT_MIGRATION/ctg/" plus the catalog name. The default script is
		// used only when the option was absent (null); an empty value is passed through as given.
		to_import.importCatalog(
								"CONTENT_MIGRATION/ctg" + "/" + to_catalog.getName(),	
								null == m_catalog_import_script_path ? 
								DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str +
								"migration_catalog_content_import.script" : m_catalog_import_script_path, 
								null, 
								doc_name, 
								to_catalog, 
								to_catalog.getPrimaryCategoryTree(), 
								null, 
								6, 
								"~~~~~" , 
								FeedTypeEnum.ITEM_FEED_ENUM, null);

			System.out.println("[" + to_catalog.getName() + "] " + (to_catalog.isLkp() ? "lookup table" : "catalog") + " content imported");
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.err.println("FAILED to import into " + (to_catalog.isLkp() ? "lookup table" : "catalog") + " [" + to_catalog.getName() + "]");
		}
	}
	
	/**
	* create a Data Importer and import Category Tree content
	*	@param ctx instance of AustinContext
	*	@param to_category_tree data importer category tree 
	*	@param doc_name the name of the category tree doc to be imported
	*/
	private static void importCategoryTree(AustinContext ctx, ICategoryTree to_category_tree, String doc_name,String charset){
		try {
		DataImporter to_import = new DataImporter(ctx);
		// The feed name is "CONTENT_MIGRATION/ctr/" plus the tree name. The default script applies
		// only when the option was absent (null).
		to_import.importCatalog(
								"CONTENT_MIGRATION/ctr" + "/" + to_category_tree.getName(),
								null == m_category_tree_import_script_path ? 
								DirectoriesEnum.CTR_IMPORT_SCRIPTS_DIR_ENUM.str +  
								"migration_category_tree_content_import.script" :
									m_category_tree_import_script_path, 
								null, 
								doc_name, 
								null, 
								to_category_tree, 
								null, 
								6, 
								"~~~~~" , 
								FeedTypeEnum.CATEGORY_TREE_FEED_ENUM, null);
			System.out.println("[" + to_category_tree.getName() + "] category tree content imported");
		} 
		catch (Exception e) {
			e.printStackTrace();
			System.err.println("FAILED to import into category tree [" + to_category_tree.getName() + "]");
		}
	}
}
