/*
 * Exports company category trees (hierarchies) to XML entities and imports them back, and retries
 * earlier failed imports. Export walks the company's trees, skips the two reserved default trees
 * and any collaboration-area or organization trees, and writes each remaining tree's settings.
 * Import reads each HIERARCHY node, resolves its spec, attribute nodes and access control group,
 * then updates a tree of the same name or creates a new one. A failed import is recorded as a
 * pending object; importPendingObjects later fills m_alPendingObj so that _import handles only
 * those names.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.CategoryTreeAttributeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class HierarchiesExporterImporter extends AbstractExporterImporter
{
	public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	// ***********************************************************************
	//		Class level variables
	// ***********************************************************************

	private static Logger logger = Logger.getLogger(HierarchiesExporterImporter.class.getName());

	// ***********************************************************************
	//		Constants
	// ***********************************************************************

	private static final String XML_HIERARCHIES = "Hierarchies";
	/**
	 * Element names shared by writeHierarchyToXML and buildHierarchyFromXML, so an export file can
	 * be read back only while both sides use the same strings.
	 */
	private static final String XML_HIERARCHY = "HIERARCHY";
	private static final String XML_NAME = "Name";
	private static final String XML_ACG_NAME = "AccessControlGroup";
	private static final String XML_SPEC_NAME = "Spec";
	private static final String XML_DISPLAY_ATTRIBUTE = "DisplayAttribute";
	private static final String XML_PATH_ATTRIBUTE = "PathAttribute";
	private static final String XML_USE_INHERITANCE = "UseInheritance";
	private static final String XML_IS_ORGTREE = "IsOrgTree";

	// Script attributes
	private static final String XML_ENTRY_BUILD_SCRIPT = "EntryBuildScript";
	private static final String XML_PRE_PROC_SCRIPT =	"PreProcessingScript";
    private static final String XML_POST_PROC_SCRIPT =  "PostProcessingScript";
    private static final String XML_POST_SAVE_SCRIPT = "PostSaveScript";

	/**
	 * Assigned at the start of _import, _export and importPendingObjects, so the private helpers
	 * log to whichever logger the current entry point received.
	 */
	private ExportImportLogger expimpLogger;

	/**
	 * Null means _import processes every hierarchy in the file; once importPendingObjects sets it,
	 * it stays set for this instance and _import skips any name not in the list.
	 */
	private ArrayList m_alPendingObj = null;
		
    /**
     * Root element name for the whole hierarchies section of the export file.
     */
    protected String getExportImportType() 
    {
		return XML_HIERARCHIES;
    }

    /**
     * Element name wrapping each single hierarchy entity.
     */
    protected String getEntityType()
    {
		return XML_HIERARCHY;
    }

    /**
     * Imports each HIERARCHY node under the given root, one at a time. A failure on one hierarchy
     * is logged and does not stop the loop.
     */
    protected void _import(AustinContext context,
						   AustinNode node,
						   ExportImportLogger _expimpLogger) throws AustinException
    {
		expimpLogger = _expimpLogger;
		AustinNode[] nodes;
		int messageCounter = 1;
		int size;
		String sName;

		// A null result means the file has no usable hierarchy section, so the import logs an
		// error and ends without touching the database.
		nodes = node.getNodes(XML_HIERARCHY, false);

		if (nodes == null)
		{
			expimpLogger.logError(context,
								  "importing " + XML_HIERARCHIES +
								  ". Invalid XML file [" + m_sFileName + "]");
			return;
		}

		// The size only serves as the total in progress messages. With 5 hierarchies in the file
		// and 2 pending, the counter runs 1 and 2 of 2 rather than of 5.
		if (m_alPendingObj != null)
		    size = m_alPendingObj.size();
		else
		    size = nodes.length;

		for (int i = 0; i < nodes.length; i++)
		{
			sName = nodes[i].getValue(XML_NAME);

			//import all only if there are no pending objects
			if (m_alPendingObj == null ||
			    m_alPendingObj.contains(sName))
			{
				// Every begin has a matching end below so the performance log brackets one
				// hierarchy at a time.
				context.getPerfLog().beginIteration("Hierarchy Import: [" + sName + "]");

				// In pending mode, success removes the name from the pending list and failure
				// leaves it there. In normal mode, failure adds the name and success changes
				// nothing.
				if (true == buildHierarchyFromXML(context, nodes[i]))
				{
					//if objects to import were passed,
					//delete it from pending list.
					if (m_alPendingObj != null)
					    m_envPendingObjects.removeObjectFromList(ExportTypeEnum.HIERARCHY_ENUM.db,
					                                             new PendingImportObjInfo(m_sFileName, sName));

					expimpLogger.logMessage(context, "imported [" + sName + "]", messageCounter++, size);
				}
				else
				{
					//do not write to pending file if already imported
				    if (m_alPendingObj == null)
				        m_envPendingObjects.addObject(ExportTypeEnum.HIERARCHY_ENUM.db,
				                                      new PendingImportObjInfo(m_sFileName, sName));
				}

				context.getPerfLog().endIteration("Hierarchy Import: [" + sName + "]");
			}
		}
    }

    /**
     * Writes the selected hierarchies, where a "*" entry selects all. abortXML starts true and
     * becomes false only after at least one hierarchy is written. Any exception is logged here and
     * not rethrown.
     */
    protected void _export(AustinContext context, Writer xmlFileWriter, Collection fileNames, ExportImportLogger expimpLogger) throws AustinException
	{
		this.expimpLogger = expimpLogger;
		boolean bAllSelected;
		DbContainer[] db;
		int messageCounter = 1;
		int size;

		try
		{
			bAllSelected = fileNames.contains("*");
			abortXML = true;

			// A null or empty result means the company has no trees, so only an info message is
			// logged.
			db = GenCtgCtrCategoryTreeTable.getByCompany(context, context.getCompanyId());
			if ((db != null && db.length == 0) || db == null)
			{
				expimpLogger.logInfo(context, "No " + XML_HIERARCHIES + " defined");
				return;
			}
			else
			{
				// Progress total. With a named selection it counts every requested name, including
				// ones that are later skipped or fail.
				if (bAllSelected == true)
					size = db.length;
				else
					size = fileNames.size();

				for (int i = 0; i < db.length; i++)
				{
					if ((bAllSelected == true) || fileNames.contains(db[i].getName()))
					{
						ICategoryTree catTree = context.getCatalogMgr().getCategoryTreeById(db[i].getId());
						// The reserved names are the default-locale messages, and they are
						// compared by exact string match with each tree's name.
						String orgReserved =
							context.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME",
															  LocaleContext.getDefaultLocale());
						String lkReserved =
							context.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_LOOKUP_TABLE_HIERARCHY_NAME",
															  LocaleContext.getDefaultLocale());
					
						//do not export orgReserved or lkReserved or Org Tree or collaboration area trees
						if ((catTree.getName().equals(orgReserved) ||
							 catTree.getName().equals(lkReserved)) ||
							(catTree.getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM ||
							 catTree.getCategoryTreeTypeEnum() == CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM))
						{
							expimpLogger.logInfo(context,
												 "skipping export of [" + catTree.getName() + "]");
						}
						else
						{
							context.getPerfLog().beginIteration("Hierarchy Export: [" + db[i].getName() + "]");

							// A false result has already been logged by the helper. The counter
							// does not advance and abortXML keeps its value.
							if (true == writeHierarchyToXML(context, xmlFileWriter, catTree))
							{
								abortXML = false;
								expimpLogger.logMessage(context, "exported [" + catTree.getName() + "]", messageCounter++, size);
							}

							context.getPerfLog().endIteration("Hierarchy Export: [" + db[i].getName() + "]");
						}
					}
				}
			}
			//Selected hierarchies that do not exist are logged as errors.
			if (bAllSelected == false)
			{
				// Checks each requested name after the export loop. The finally block logs an
				// invalid name even when the lookup throws; that exception then reaches the outer
				// catch and ends this check.
				Iterator iter = fileNames.iterator();
				while (iter.hasNext())
				{
					String name = (String) iter.next();
					ICategoryTree catTree = null;
					try
					{
						catTree = context.getCatalogMgr().getCategoryTreeByName(name);
					}
					finally
					{
						if (catTree == null)
						{
							expimpLogger.logError(context, "Invalid Hierarchy name [" + name + "]");
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			expimpLogger.logError(context, "exporting [" + XML_HIERARCHIES + "]");
			logger.error("ERROR exporting [" + XML_HIERARCHIES + "]", e);
		}
    }

    /**
     * Writes one hierarchy entity and returns true, or logs and returns false on any exception.
     * Every value is read before the header is written, so a failed lookup, for example a null
     * group or spec, stops before any output for this tree.
     */
    private boolean writeHierarchyToXML(AustinContext context, Writer xmlFileWriter, ICategoryTree catTree)
    {
		try 
		{
			String sName = catTree.getName();
			// Only a stored "Y" (any case) counts as on. Null or any other value gives false,
			// written as the text "false".
			boolean bUseInheritance = "Y".equalsIgnoreCase(catTree.getAttributeValue(CategoryTreeAttributeEnum.INHERITANCE_ON_ENUM.db));
			GenSecObgObjectGroup acg = GenSecObgObjectGroupTable.getById(context, catTree.getObjectGroupId());
			String sAcgName = acg.getName();

			String sSpecName = catTree.getSpec().getName();
			String sPathAttr = catTree.getPathAttribute().getPath();
			String sDisplayAttr = catTree.getDisplayAttribute().getPath();

			String sEntryBuildScript = catTree.getAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db);
			String sPreProcessingScript = catTree.getAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db);
			String sPostProcessingScript = catTree.getAttributeValue(ContainerAttributeEnum.SCRIPT_NAME_ENUM.db);
			String sPostSaveScript = catTree.getAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db);

			// Required fields are always written in this order; the four scripts follow only when
			// set, then the footer closes the entity.
			writeEntityHeader(xmlFileWriter);
			writeEntityAttribute(xmlFileWriter, XML_NAME, sName);
			writeEntityAttribute(xmlFileWriter, XML_USE_INHERITANCE, "" + bUseInheritance);
			writeEntityAttribute(xmlFileWriter, XML_SPEC_NAME, sSpecName);
			writeEntityAttribute(xmlFileWriter, XML_ACG_NAME, sAcgName);
			writeEntityAttribute(xmlFileWriter, XML_PATH_ATTRIBUTE, sPathAttr);
			writeEntityAttribute(xmlFileWriter, XML_DISPLAY_ATTRIBUTE, sDisplayAttr);

			// Script attributes are only written when they are set.

			if ((sEntryBuildScript != null) && (!(sEntryBuildScript.trim().equals(""))))
				writeEntityAttribute(xmlFileWriter, XML_ENTRY_BUILD_SCRIPT, sEntryBuildScript);

			// Null or whitespace-only script names are omitted, so the import reads them as
			// optional values.
			if ((sPreProcessingScript != null) && (!(sPreProcessingScript.trim().equals(""))))
				writeEntityAttribute(xmlFileWriter, XML_PRE_PROC_SCRIPT, sPreProcessingScript);

			if ((sPostProcessingScript != null) && (!(sPostProcessingScript.trim().equals(""))))
				writeEntityAttribute(xmlFileWriter, XML_POST_PROC_SCRIPT, sPostProcessingScript);

			if ((sPostSaveScript != null) && (!(sPostSaveScript.trim().equals(""))))
				writeEntityAttribute(xmlFileWriter, XML_POST_SAVE_SCRIPT, sPostSaveScript);

			writeEntityFooter(xmlFileWriter);
        
			return(true);
		}
        catch (Exception e)
		{
			expimpLogger.logError(context, "exporting [" + catTree.getName() + "]");
			logger.error("Error exporting [" + catTree.getName() + "]", e);
			return(false);
		}
    }

    /**
     * Builds or updates one tree from a HIERARCHY node. It resolves the spec, display node, path
     * node and access control group in that order; the first one missing is logged and returns
     * false before anything is saved.
     */
    private boolean buildHierarchyFromXML(AustinContext context, AustinNode node)
    {
		String sName = node.getValue(XML_NAME);
		// The second argument, false, is the fallback passed to checkBoolean for a missing or
		// unrecognized value.
		boolean bUseInheritance = StringUtils.checkBoolean(node.getValue(XML_USE_INHERITANCE), false);
		String sAcgName = node.getValue(XML_ACG_NAME);
		String sSpecName = node.getValue(XML_SPEC_NAME);
		String sPathAttr = node.getValue(XML_PATH_ATTRIBUTE);
		String sDisplayAttr = node.getValue(XML_DISPLAY_ATTRIBUTE);

		// The scripts are read with the false flag, unlike the required fields above, and the
		// values are later set on the tree as returned.
		String sEntryBuildScript = node.getValue(XML_ENTRY_BUILD_SCRIPT, false);
		String sPreProcessingScript = node.getValue(XML_PRE_PROC_SCRIPT,  false);
		String sPostProcessingScript = node.getValue(XML_POST_PROC_SCRIPT, false);
		String sPostSaveScript = node.getValue(XML_POST_SAVE_SCRIPT, false);
	
		int companyId = context.getCompanyId();
		// Imported trees always get the plain category tree type, whatever type the source tree
		// had.
		String sTreeType = CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db;
	
		GenSecObgObjectGroup acg = null;
		ISpec spec = null;
		INode displayAttr = null;
		INode pathAttr = null;
	
		spec = context.getCatalogMgr().getSpecByName(sSpecName, companyId);
		if (null == spec) 
		{
			expimpLogger.logError(context,
								  "importing [" + sName +
								  "] spec not found: [" + sSpecName + "]");
			return false;
		}
	
		// Both attribute paths are resolved against the imported spec, so they must name nodes in
		// that spec.
		displayAttr = spec.getINode(sDisplayAttr);
		if (null == displayAttr) 
		{
			expimpLogger.logError(context,
								  "importing [" + sName +
								  "] node not found: [" + sDisplayAttr + "]");
			return false;
		}
	
		pathAttr = spec.getINode(sPathAttr);
		if (null == pathAttr) 
		{
			expimpLogger.logError(context,
								  "importing [" + sName +
								  "] node not found: [" + sPathAttr + "]");
			return false;
		}
	
		acg = GenSecObgObjectGroupTable.getByName(context, sAcgName, companyId);
		if (null == acg) 
		{
			expimpLogger.logError(context,
								  "importing [" + sName +
								  "] ACG not found: [" + sAcgName + "]");
			return false;
		}
	
		int acgId = acg.getId();

		// An exception during lookup is only logged, and catTree stays null, so the code goes on
		// to create a new tree.
		ICategoryTree catTree = null;
		try 
		{
			catTree = context.getCatalogMgr().getCategoryTreeByName(sName);
		} 
		catch (AustinException e) 
		{
			logger.error("Error importing [" + sName + "] " + e);
		}

		ArrayList containerErrs = new ArrayList();
		// An existing tree with this name is updated in place rather than replaced.
		if (null != catTree) 
		{
			catTree.setCategoryTreeType(sTreeType);
			catTree.setSpec(spec);
			catTree.setDisplayAttribute(displayAttr);
			catTree.setInheritanceOption(bUseInheritance);
			catTree.setObjectGroupId(acgId);

			catTree.setAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db, sEntryBuildScript);
			catTree.setAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db, sPreProcessingScript);
			catTree.setAttributeValue(ContainerAttributeEnum.SCRIPT_NAME_ENUM.db, sPostProcessingScript);									  
			catTree.setAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db, sPostSaveScript);									  

			catTree.toDB(2, containerErrs, SaveEventTypeEnum.IMPORT_EXPORT_TOOL_ENUM);
		}
		else
		{
			// The creation branch passes the core settings to the factory, sets the script
			// attributes, then saves inside an explicit transaction that is committed right after
			// toDB.
			catTree = context.getCatalogMgr().newCategoryTree(context,
															  sName,
															  sTreeType,
															  spec,
															  displayAttr,
															  pathAttr,
															  bUseInheritance,
															  acgId);

			catTree.setAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db, sEntryBuildScript);
			catTree.setAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db, sPreProcessingScript);
			catTree.setAttributeValue(ContainerAttributeEnum.SCRIPT_NAME_ENUM.db, sPostProcessingScript);									  
			catTree.setAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db, sPostSaveScript);									  

			context.getDBContext().useTransaction();
			catTree.toDB(0, containerErrs, SaveEventTypeEnum.IMPORT_EXPORT_TOOL_ENUM);
			context.getDBContext().commit();
		}
    
		// Success is decided only by whether toDB added entries to containerErrs. An empty list
		// counts as an import.
		if(containerErrs.size() > 0)
		{
			expimpLogger.logError(context, "importing [" + sName + "]");
			return false;
		}
		else
		{
			return true;
		}
    }

	/**
	 * Retries pending hierarchies. It builds m_alPendingObj from the container's pending entries,
	 * reads the XML file named by the first entry, and runs _import in pending mode. An
	 * IOException is logged; an AustinException can still propagate to the caller.
	 */
	public void importPendingObjects(AustinContext context,
	                                 EnvObjectContainer envObjContainer,
	                                 ExportImportLogger _expimpLogger)
				throws AustinException 
	{
	    expimpLogger = _expimpLogger;
	    
	    try
	    {
	        Iterator iter = envObjContainer.getObjIterator(ExportTypeEnum.HIERARCHY_ENUM.db);
	        PendingImportObjInfo objInfo;
	        String sFileName = null;
	        int objCount = 0;
	        
		    // With no pending hierarchies, the method returns before m_alPendingObj is created, so
		    // the instance stays in import-everything mode.
		    if (iter == null)
		        return;
	    
			m_alPendingObj = new ArrayList();
			
			while(iter.hasNext()) 
			{
	            objInfo = (PendingImportObjInfo)iter.next();
	            m_alPendingObj.add(objInfo.sObjName);
	            
	            // Only the first entry's file path is kept. With entries from two files, only the
	            // first file is read, and names are matched against that file's nodes.
	            if (objCount == 0)
        			sFileName = objInfo.sFilePath;

				objCount++;
			}

            //Read the XML input file...
            AustinReader reader = new AustinReader(sFileName);
			AustinNode node = new AustinNode(XMLUtils.read(reader, false).getDocumentElement());
			_import(context, node, expimpLogger);
        }
        catch (IOException e)
        {
	        expimpLogger.logError(context, "importing Pending " + XML_HIERARCHIES);
        }   
	}
}
