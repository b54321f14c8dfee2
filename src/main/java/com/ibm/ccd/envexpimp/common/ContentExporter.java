package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.common.Category;
import com.ibm.ccd.content.common.CategoryTree;
import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCatCategoryTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.logger.Logger;
import common.util.AustinWriter;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This Class is writes out specified Content Mgmt entities
 */
public class ContentExporter implements IEnvExporter {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp.";

    private Writer m_xmlWriter = null;

    private String m_sCurrentExportType = null;

    private String m_dir;

    private ExportImportLogger expimpLogger;

    private static Logger logger = Logger.getLogger(ContentExporter.class
            .getName());

    /**
     * Return name of the export data file for given type and id.
     * <p>
     * Naming: &lt;type&gt;_&lt;entity id&gt;_DATA.csv <br>
     * </p>
     * 
     * @param id
     *            Id of entity/container.
     * @param exportType
     *            One of export types<br>
     * @return Export file name
     */
    public static String getEntryDataFileName(String id, String exportType) {
        // Example: id "12" and type "CTGCONTENT" give "CTGCONTENT_12_DATA.csv". The same pattern
        // is used by every exporter here, so data file names must stay unique per container.
        return (new StringBuffer().append(exportType).append("_").append(id)
                .append("_DATA.csv")).toString();

    }

    /**
     * Export the contents of the current export type as specified in the
     * containerObj. Writes out a control file and one data file per exported
     * container.
     * <p>
     * AustinContext : context <br>
     * EnvObjectContainer : containerObj <br>
     * String : titleName--> base directory of the export
     * </p>
     * 
     * @return a list holding the control file path, or null if nothing was
     *         exported or the export failed
     * @exception AustinException
     *                When input failure occurs.
     */
    public List exportEnv(AustinContext context, EnvObjectContainer containerObj,
            String titleName, ExportImportLogger expimpLogger)
            throws AustinException {
        // set error log
        this.expimpLogger = expimpLogger;
        // Get name of export type
        m_sCurrentExportType = containerObj.getCurrentType();
        String action = "export of " + m_sCurrentExportType;
        // Start action
        this.expimpLogger.logStartAction(context, action);

        // Plain file name; it is joined to the type's subdirectory below.
        String xmlFileFullPathName = m_sCurrentExportType + "_DATA.xml";
        
        List retExportFilesList = null;
        List contentExporterOutput = null;
        int nNumberExported = 0;
        try {
            /* Get the full path */
            m_dir = StringUtils.concatPath(titleName, m_sCurrentExportType);

            /* Make the full path */
            if (!StringUtils.isEmpty(m_dir)) {
                new File(m_dir).mkdirs();
            }

            /* Add actual file name */
            xmlFileFullPathName = StringUtils.concatPath(m_dir,
                    xmlFileFullPathName);

            /* Create control file */
            File xmlFile = new File(xmlFileFullPathName);
            // The writer is kept in a field because createControlFile appends one Container
            // element per exported container while the export runs.
            m_xmlWriter = new BufferedWriter(new FileWriter(xmlFile));

            /* First write header */
            StringBuffer acclHeadAll = new StringBuffer(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>").append("\n");
            // The root element is closed only on success, so a failed export leaves an unclosed
            // control file.
            acclHeadAll.append("<ExportContainerEntries>");

            m_xmlWriter.write(acclHeadAll.toString());

            /*
             * export type of Collaboration Area Content is differently handled
             * here
             */
            if (m_sCurrentExportType.equals(ExportTypeEnum.COLLABAREACONTENT_ENUM.db)) {
                nNumberExported += exportColArea(context, containerObj);
            }

            /*
             * export type of Item-Category maps is differently handled here
             */
            else if (m_sCurrentExportType.equals(ExportTypeEnum.ITEMCATEGORYMAPS_ENUM.db)) {
                nNumberExported += exportItemCategoryMap(context, containerObj);
            }

            /*
             * export type of Catalog Content,Hierarchy Content,Lookup Table
             * Content are exported here
             */
            else {
                nNumberExported += exportDataByType(context, containerObj);
            }

            /* if number of exported nothing,return null */
            if (nNumberExported == 0) {
                // log failed end action
                this.expimpLogger.logFailedEndAction(context, action);
                // delete empty file
                xmlFile.delete();
                // close writer
                m_xmlWriter.close();
                return null;
            }

            /* add element file name to exported list */
            contentExporterOutput = new ArrayList();
            contentExporterOutput.add(xmlFileFullPathName);

            /* Write trailing tag for xml */
            m_xmlWriter.write("\n</ExportContainerEntries>");

            // log success end action
            this.expimpLogger.logSuccessEndAction(context, action);
            if (m_xmlWriter != null) {
                m_xmlWriter.flush();
                m_xmlWriter.close();
            }
            retExportFilesList = contentExporterOutput;
        } catch (IOException ex) {
            this.expimpLogger.logError(context,
                    "creating control file [" + xmlFileFullPathName + "]");
            logger
                    .error("ERROR creating control file [" + xmlFileFullPathName
                            + "]", ex);
        } catch (Exception ex) {
            // log failed end action
            this.expimpLogger.logFailedEndAction(context, action);
            logger.error("FAILED [" + action + "]", ex);
        }
        return retExportFilesList;
    }

    /**
     * exportColArea: Execute the necessary to export collaboaration area
     * contents.
     * <p>
     * AustinContext : context <br>
     * EnvObjectContainer : containerObj
     * </p>
     * 
     * @return number of exported entries
     */
    private int exportColArea(AustinContext context,
            EnvObjectContainer containerObj) {
        int nNumberExported = 0;

        try {
            int nItem = 1;
            /* data files */
            String dataFileName = null;
            /* Get list of collaboration area names */
            List colAreaCol = containerObj.getObjList(m_sCurrentExportType);

            /*
             * if list contains "*", then all Collaboration Areas are to be
             * exported.
             */
            boolean bIsAllColAreas = colAreaCol.contains("*");

            /* All Collaboration Areas of organization */
            GenWflCoaCollaborationArea[] collabAreas = GenWflCoaCollaborationAreaTable.getByCmp(context, context.getCompanyId());

            /* if there is no, return 0 */
            if (collabAreas == null || collabAreas.length == 0) {
                expimpLogger.logInfo(context, "No "
                        + m_sCurrentExportType + " defined");
                // exportColArea EXIT
                return 0;
            }

            /*
             * if controlling collection contains "*", then all collaboration
             * areas are to be exported
             */
            int nSize = (bIsAllColAreas) ? collabAreas.length : colAreaCol
                    .size();
            for (int i = 0; i < collabAreas.length; i++) {

                ICollaborationArea collaborationArea = null;

                /*
                 * Check if we export all collaboration areas or check whether
                 * the name of Collaboration Area is in Controlling Container
                 * which will contain the selected Collaboration Areas
                 */
                if (bIsAllColAreas
                        || colAreaCol.contains(collabAreas[i].getName())) {

                    // Get current collaboration area
                    collaborationArea = null;
                    // The collaboration area is looked up again by name to get its full workflow
                    // object.
                    collaborationArea = context.getWorkflowMgr()
                            .getCollaborationAreaByName(
                                    collabAreas[i].getName());

                    // Get container object from collaboration area
                    IContainer container = collaborationArea.getContainer();

                    String containerType = "";

                    // set containerType variable
                    if (collaborationArea.isContainerTypeCatalog()) {
                        containerType = CatalogTypeEnum.COLLABORATION_AREA_ENUM.db;
                    } else {
                        containerType = CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db;
                    }

                    // starts the performance logging for this step in Export
                    context
                            .getPerfLog()
                            .beginIteration(
                                    "COLLABORATION_AREA_CONTENT Export: ["
                                            + collabAreas[i].getName() + "]");

                    // get workflow
                    IWorkflow workFlow = collaborationArea.getWorkflow();
                    // get step paths
                    String[] steps = workFlow.getStepPaths();

                    /* Number of entries */
                    int nNumber = 0;

                    // fetch entries with every available step in this
                    // collaboration area
                    for (int j = 0; steps != null && j < steps.length; j++) {
                        IStepAtPath step = StepAtPath.getByTextPath(context,
                                workFlow.getId(), steps[j]);

                        // Each step gets its own data file. Example: container 7 and step 3 give
                        // COLLABAREACONTENT_7_3_DATA.csv, assuming the export type text is
                        // COLLABAREACONTENT.
                        dataFileName = getEntryDataFileName(container.getId()
                                + "_" + step.getId(), m_sCurrentExportType);

                        // export data
                        int nExported = exportData(context, container, null,
                                containerType, StringUtils.concatPath(m_dir,
                                        dataFileName), collaborationArea
                                        .getAllEntriesInStep(step), steps[j]);

                        // if an entry has been exported, count up.
                        if (nExported > 0) {
                            nNumber += nExported;
                        }

                    }
                    // if any entry has been exported, show log message
                    if (nNumber > 0) {
                        expimpLogger.logMessage(context, "exported ["
                                + container.getName() + "]", nItem++, nSize);
                        // counting up total number
                        nNumberExported += nNumber;
                    }
                    // if no entry has been exported, show log message
                    else {
                        expimpLogger.logInfo(context, "Skipping export of ["
                                + container.getName() + "]"
                                + ". No data found.");
                    }
                    // ends the performance logging for this step in Export
                    context
                            .getPerfLog()
                            .endIteration(
                                    "COLLABORATION_AREA_CONTENT Export: ["
                                            + collabAreas[i].getName() + "]");

                }
            }

            /* if all collaboration areas in org are not to export */
            if (!bIsAllColAreas) {
                /* save names of all collaboration areas in org */
                HashSet hsColAreaName = new HashSet();
                for (int i = 0; i < collabAreas.length; i++) {
                    hsColAreaName.add(collabAreas[i].getName());
                }

                /*
                 * if user specify undifined collaboration areas name, log the
                 * error.
                 */
                for (int i = 0; i < colAreaCol.size(); i++) {
                    String sColAreaName = (String) colAreaCol.get(i);
                    if (!hsColAreaName.contains(sColAreaName)) {
                        expimpLogger.logError(context,
                                "Invalid Collaboration Area name ["
                                        + sColAreaName + "]");
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("ERROR exporting " + m_sCurrentExportType, ex);
        }
        return nNumberExported;
    }

    /**
     * Export the different item category maps. Execute the necessary to export
     * the mappings from category nodes to items within a category tree.
     */

    private int exportItemCategoryMap(AustinContext context,
            EnvObjectContainer containerObj) {
        int nNumberExported = 0;

        try {
            int nItem = 1;
            String dataFileName = null;

            /* hashmap for Item-Category map */
            HashMap hmItemCatPair = null;

            /* Get list of Catalog and Category HashMap */
            List catalogHierCol = containerObj.getObjList(m_sCurrentExportType);

            /* All Catalogs of organization */
            DbContainer[] catalogs = GenCtgCtgCatalogTable
                    .getByType(context, context.getCompanyId(),
                            CatalogTypeEnum.CATALOG_ENUM.db);

            /* All Category trees of organization */
            DbContainer[] hierarchies = GenCtgCtrCategoryTreeTable
                    .getByType(context, context.getCompanyId(),
                            CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db);

            /* if there is no, return 0 */
            if (catalogs == null || catalogs.length == 0
                    || hierarchies == null || hierarchies.length == 0) {
                expimpLogger.logInfo(context,
                        "No Catalogs/Hierarchies defined");
                // exportItemCategoryMap EXIT
                return 0;
            }

            /* catalog specific */
            for (int i = 0; i < catalogHierCol.size(); i++) {

                ICatalog catalog;
                ICategoryTree hierarchy;
                String sCatalogID = "";

                /* Get hashmap containing catalog name and hierarchy name pair */
                hmItemCatPair = (HashMap) catalogHierCol.get(i);

                /* Get catalog name from hashmap */
                String catalogName = (String) hmItemCatPair.keySet().iterator()
                        .next();

                /* Get hierarchy name from hashmap */
                String hierarchyName = ((String) hmItemCatPair.get(catalogName));

                /* if this catalog specified in the control file is not found */
                DbContainer catalogRow = GenCtgCtgCatalogTable.getByName(context, context.getCompanyId(), catalogName);
                // An unknown catalog stops the whole map export, and pairs listed after it are not
                // processed. Those already exported keep their files and count, but the count is
                // discarded and 0 is returned.
                if (catalogRow == null) {
                    expimpLogger.logError(context,
                            "Invalid Catalog name [" + catalogName + "]");
                    // exportItemCategoryMap EXIT
                    return 0;
                }
                catalog = context.getCatalogMgr().getCatalogById(
                        catalogRow.getId());

                /*
                 * if this hierarchy specified in the control file is not found
                 */
                DbContainer hierarchyRow = GenCtgCtrCategoryTreeTable.getByName(context, context.getCompanyId(), hierarchyName);
                if (hierarchyRow == null) {
                    expimpLogger.logError(context,
                            "Invalid Category Tree name [" + hierarchyName + "]");
                    // exportItemCategoryMap EXIT
                    return 0;
                }
                hierarchy = context.getCatalogMgr().getCategoryTreeById(
                        hierarchyRow.getId());

                /* get data file full path */
                dataFileName = getEntryDataFileName(sCatalogID + catalog.getId(), m_sCurrentExportType);
                dataFileName = StringUtils.concatPath(m_dir, dataFileName);

                // starts the performance logging for this step in Export
                context.getPerfLog().beginIteration(m_sCurrentExportType + " Export: [" + catalogName + "]");

                /* Number of entries */
                int nNumber = 0;

                // export data
                int nExported = exportItemMapData(context, catalog, hierarchy, CatalogTypeEnum.CATALOG_ENUM.db, dataFileName);
                // if an entry has been exported, count up.
                if (nExported > 0) {
                    expimpLogger.logMessage(context, "exported [" + catalogName + "]", nItem++, catalogHierCol.size());
                    // counting up total number
                    nNumberExported += nExported;
                }
                // if no entry has been exported, show log message
                else if (nExported == 0) {
                    expimpLogger.logInfo(context, "Skipping export of [" + catalogName + "]" + ". No Item-Category maps found.");
                }
                // ends the performance logging for this step in Export
                context.getPerfLog().endIteration(m_sCurrentExportType + " Export: [" + catalogName + "]");
            }
            /* save names of all catalogs and hierarchy in org */
            HashSet hsCtgName = new HashSet();
            for (int i = 0; i < catalogs.length; i++) {
                hsCtgName.add(catalogs[i].getName());
            }

            HashSet hsHierName = new HashSet();
            for (int i = 0; i < hierarchies.length; i++) {
                hsHierName.add(hierarchies[i].getName());
            }

            /*
             * if user specify undifined catalog or hierarchy name, log the
             * error.
             */
            for (int i = 0; i < catalogHierCol.size(); i++) {
                /* Get hashmap containing catalog name and hierarchy name pair */
                hmItemCatPair = (HashMap) catalogHierCol.get(i);

                /* Get catalog name from hashmap */
                String catalogName = (String) hmItemCatPair.keySet().iterator()
                        .next();

                /* Get hierarchy name from hashmap */
                String hierarchyName = ((String) (hmItemCatPair.get(catalogName)));

                /*
                 * if user specify undifined catalog name, log the error.
                 */
                if (!hsCtgName.contains(catalogName)) {
                    expimpLogger.logError(context, "Invalid Catalog name ["
                            + catalogName + "]");
                }

                /*
                 * if user specify undifined hierarchy name, log the error.
                 */

                if (!hsHierName.contains(hierarchyName)) {
                    expimpLogger.logError(context, "Invalid Hierarchy name ["
                            + hierarchyName + "]");
                }
            }
        } catch (Exception ex) {
            logger.error("ERROR exporting " + m_sCurrentExportType, ex);
        }
        return nNumberExported;
    }

    /**
     * Execute the necessary to export catalogs, hierarchies and lookup tables.
     * 
     * @param context
     * @param containerObj
     * @return number of exported entries
     */
    private int exportDataByType(AustinContext context,
            EnvObjectContainer containerObj) {
        int nNumberExported = 0;

        try {
            int nItem = 1;
            String dataFileName = null;
            /* Get list of catalog/lookup table names */
            List containerNameCol = containerObj
                    .getObjList(m_sCurrentExportType);

            /*
             * if list contains "*", then all
             * catalogs/hierarchies/lookupTables are to be exported.
             */
            boolean bIsAllContainers = containerNameCol.contains("*");

            String containerType = null;
            DbContainer[] containers = null;

            // Catalog Content
            if (m_sCurrentExportType
                    .equals(ExportTypeEnum.CTGCONTENT_ENUM.db)) {
                // All Catalogs of organization
                containerType = CatalogTypeEnum.CATALOG_ENUM.db;

                containers = GenCtgCtgCatalogTable.getByType(context, context.getCompanyId(), containerType);

            }
            // Hierarchy Content
            else if (m_sCurrentExportType
                    .equals(ExportTypeEnum.HIERCONTENT_ENUM.db)) {
                // All Hierarchies of organization
                containerType = CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db;
                containers = GenCtgCtrCategoryTreeTable.getByType(context, context.getCompanyId(), containerType);

            }

            // LKPTBL Content
            else if (m_sCurrentExportType
                    .equals(ExportTypeEnum.LKPTBLCONTENT_ENUM.db)) {
                // All lookuptables of organization
                containerType = CatalogTypeEnum.LOOKUP_TABLE_ENUM.db;
                containers = GenCtgCtgCatalogTable.getByType(context, context.getCompanyId(), containerType);
            }

            // No catalogs/hierarchies/lookuptables are defined
            if (containers == null || containers.length == 0) {
                expimpLogger.logInfo(context, "No "
                        + m_sCurrentExportType + " defined");
                // exportDataByType EXIT
                return 0;
            }

            /*
             * if controlling collection contains "*", then all
             * catalogs/hierarchies/lookuptables are to be exported
             */
            int nSize = bIsAllContainers ? containers.length
                    : containerNameCol.size();
            for (int i = 0; i < containers.length; i++) {
                /*
                 * Check if we export all containers or check whether the name
                 * of the container is in Controlling Container which will
                 * contain the selected containers
                 */
                if (bIsAllContainers
                        || containerNameCol.contains(containers[i].getName())) {
                    String name = null;
                    // With "*" the attribute collections are looked up under the "*" key rather
                    // than under each container's name.
                    if (bIsAllContainers) {
                        name = "*";
                    } else {
                        name = containers[i].getName();
                    }

                    // Get abstract container object
                    IContainer container = getContainer(context, containers[i]);

                    List subCol = null;
                    if (m_sCurrentExportType
                            .equals(ExportTypeEnum.HIERCONTENT_ENUM.db)) {
                        // Get subcollection stuff
                        subCol = containerObj.getHierarchyAttrCol(name);
                    } else if (m_sCurrentExportType
                            .equals(ExportTypeEnum.CTGCONTENT_ENUM.db)) {
                        // Get subcollection stuff
                        subCol = containerObj.getCatalogAttrCol(name);
                    }

                    /*
                     * There must be at least one attribute/group specified if
                     * hierarchy or catalog although we don't care if its a
                     * lookup table. Decide if we want to skip the export
                     */

                    if ((m_sCurrentExportType
                            .equals(ExportTypeEnum.HIERCONTENT_ENUM.db) || m_sCurrentExportType
                            .equals(ExportTypeEnum.CTGCONTENT_ENUM.db))
                            && subCol == null) {
                        expimpLogger.logInfo(context, "Skipping export of ["
                                + container.getName() + "]"
                                + ". No attribute "
                                + "collections specified to export.");
                    } else {
                        /* get data file full path */
                        dataFileName = getEntryDataFileName(""
                                + container.getId(), m_sCurrentExportType);

                        dataFileName = StringUtils.concatPath(m_dir,
                                dataFileName);

                        // starts the performance logging for this step in
                        // Export
                        context.getPerfLog().beginIteration(
                                m_sCurrentExportType + " Export: ["
                                        + containers[i].getName() + "]");

                        /* Number of entries */
                        int nNumber = 0;

                        // export data
                        int nExported = exportData(context, container, subCol,
                                containerType, dataFileName, null, null);
                        // if an entry has been exported, count up.
                        if (nExported > 0) {
                            // say who's being exported and progress thus far
                            expimpLogger.logMessage(context, "exported ["
                                    + container.getName() + "]", nItem++, nSize);
                            // counting up total number
                            nNumberExported += nExported;
                        }
                        // if no entry has been exported, show log message
                        else if (nExported == 0) {
                            expimpLogger.logInfo(context, "Skipping export of ["
                                    + container.getName() + "]"
                                    + ". No data found.");
                        }
                        // ends the performance logging for this step in Export
                        context.getPerfLog().endIteration(
                                m_sCurrentExportType + " Export: ["
                                        + containers[i].getName() + "]");

                    }
                }
            }

            // Names that were asked for but match no container are reported after the export; they
            // do not stop it.
            if (!bIsAllContainers) {
                /*
                 * save names of all catalogs/hierarchies/lookuptables in env
                 */
                HashSet hsCtgLookupName = new HashSet();
                for (int i = 0; i < containers.length; i++) {
                    hsCtgLookupName.add(containers[i].getName());
                }

                /*
                 * if user specify undifined catalogs/hierarchies/lookuptables
                 * name, log the error.
                 */
                for (int i = 0; i < containerNameCol.size(); i++) {
                    String sCtgLookupName = (String) containerNameCol.get(i);
                    if (!hsCtgLookupName.contains(sCtgLookupName)) {
                        expimpLogger.logError(context, "Invalid "
                                + m_sCurrentExportType + " name ["
                                + sCtgLookupName + "]");
                    }
                }
            }
        } catch (Exception ex) {
            logger.error("ERROR exporting " + m_sCurrentExportType, ex);
        }
        return nNumberExported;
    }

    /**
     * Execute the necessary to obtain container of specified type.
     * 
     * @param context
     *            Austin context
     * @param dbTuple
     *            Database row of the container.
     * @return if type is not matched,return null
     */
    private static IContainer getContainer(AustinContext context, DbContainer dbTuple) {
        // provide basic return of structure
        IContainer container = null;
        String containerType = dbTuple.getType();
        int id = dbTuple.getId();
        // Get catalog
        if (containerType.equals(CatalogTypeEnum.CATALOG_ENUM.db)
                || containerType.equals(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db)) {
            // Lookup tables are loaded through the catalog lookup as well. An unmatched type
            // yields null, which exportData treats as nothing to export.
            container = context.getCatalogMgr().getCatalogById(id);
        }
        // Get hierarchy
        else if (containerType.equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db)) {
            container = context.getCatalogMgr().getCategoryTreeById(id);
        }
        return container;
    }

    /**
     * Writes the items of the catalog that are mapped to categories of the
     * given tree.
     * 
     * @param context
     *            Austin context
     * @param catalog
     *            Catalog whose items are written
     * @param tree
     *            Category tree whose categories are visited
     * @param containerType
     *            Container type written to the control file
     * @param fileToWriteTo
     *            Name of file to write out to.
     * @return number of exported items, or -1 on error
     */
    private int exportItemMapData(AustinContext context,
            ICatalog catalog, ICategoryTree tree, String containerType,
            String fileToWriteTo) {

        int nNumberExported = 0;

        PrintWriter buffWriter = null;

        try {

            /*
             * Contents of the Catalog are to be exported. Access to data
             * manager is presumed via
             */
            /* context. */

            buffWriter = new AustinWriter(fileToWriteTo, "UTF-8");

            // get all categories of the tree
            DbEntry[] categories = GenCtgCatCategoryTable
                    .getByCategoryTreeVersion(context, context.getCompanyId(),
                            tree.getId(), 999999999,
                            999999999);

            for (int i = 0; i < categories.length; i++) {

                Category cat = Category.getById(context, (CategoryTree) tree,
                        categories[i].getId());

                // Builds the set of items of this catalog that are mapped to the category.
                ItemSet items = new ItemSet(context, catalog, cat, true, false);

                Iterator itemItr = items.getIterator();

                while (itemItr.hasNext()) {
                    IEntry item = (IEntry) itemItr.next();

                    /*
                     * Write out the key values of each item in the order that
                     * they appear in the collection.
                     */
                    buffWriter.write(item.getPipeDelimitedCSVRepresentation());
                    buffWriter.write("\n");
                    nNumberExported++;
                }
            }
            // The control entry is written only when at least one mapping row was produced, so
            // empty catalogs leave no trace in the control file.
            if (nNumberExported > 0) {
                createControlFile(context, catalog, containerType, new StringBuffer(), fileToWriteTo, null);
            }
        }

        catch (IOException ex) {
            expimpLogger.logError(context,
                    "creating [" + catalog.getName() + "] CSV representation");
            logger
                    .error("ERROR creating [" + catalog.getName() + "] CSV ",
                            ex);
            // Returning -1 here still runs finally; nNumberExported may be positive, so a partial
            // file is kept.
            return -1;
        } catch (Exception ex) {
            expimpLogger.logError(context, "exporting [" + catalog.getName()
                    + "] CONTENTS");
            logger.error(
                    "ERROR exporting [" + catalog.getName() + "] CONTENTS", ex);
            return -1;
        } finally {
            if (buffWriter != null) {
                buffWriter.flush();
                buffWriter.close();
            }
            // check if the data file is empty
            File fileCheck = new File(fileToWriteTo);
            // new File never returns null, so only the count decides whether the file is deleted.
            if (nNumberExported == 0 && fileCheck != null) {
                // delete the empty file
                fileCheck.delete();
            }

        }
        return nNumberExported;

    }

    /**
     * Common technique to export the contents of a container: catalogs,
     * hierarchies, lookup tables and collaboration areas.
     * 
     * @param context
     *            Austin context
     * @param container
     *            Actual object representing container
     * @param subCol
     *            Subcollection if Hierarchy/Catalog...null in all other case.
     * @param fileToWriteTo
     *            Name of file to write out to.
     * @return number of exported entries, or -1 on error
     */
    private int exportData(AustinContext context, IContainer container,
            List subCol, String containerType, String fileToWriteTo,
            IEntrySet entrySet, String stepPath) {

        /*
         * Organizations and organization trees are not exported.
         */
        if ((containerType.equals(CatalogTypeEnum.ORGANIZATION_ENUM.db) || containerType.equals(CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db))) {
            return 0;
        }

        PrintWriter buffWriter = null;

        // initialize flag to indicate whether it exported or not
        boolean doExport = false;

        // initialize number of entries exported
        int nNumberExported = 0;

        try {

            // Since it's a catalog or hierarchy...
            // If inheritance is specified then don't write
            if (container != null
                    && !(((containerType.equals(CatalogTypeEnum.CATALOG_ENUM.db) || containerType
                            .equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db))) && container
                            .hasInheritanceDefined())) {

                /* Contents of the container are to be exported */
                if (entrySet == null) {
                    entrySet = container.getEntrySet();
                }

                /* If there are no entries , skip export is done. */
                if (entrySet.getSize() <= 0) {
                    return 0;
                }

                // This test is true for every container type, since no string equals both
                // collaboration-area values, so a data file writer is opened for collaboration
                // areas as well; the finally block deletes that file again only when nothing was
                // counted.
                if (!containerType.equals(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db)
                        || !containerType.equals(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db)) {
                    buffWriter = new AustinWriter(fileToWriteTo, "UTF-8");
                }

                /*
                 * Present algorithm simply determines whether the default
                 * attribute group matches subcollection specification.
                 */
                if (((containerType.equals(CatalogTypeEnum.CATALOG_ENUM.db) || containerType.equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db))) && subCol != null) {
                    String userCoreName = null, defaultCoreName = null;

                    /* Get fixed and user defined core attribute group */
                    IAttrGroup userDefinedCoreAttributeGroup = container.getUserDefinedCoreAttributeGroup();
                    IAttrGroup defaultCoreAttributeGroup = container.getDefaultCoreAttributeGroup();

                    /*
                     * Check whether each of these names is contained in the
                     * subcollection containing names of attribute groups
                     */
                    if (userDefinedCoreAttributeGroup != null) {
                        userCoreName = userDefinedCoreAttributeGroup.getName();
                        doExport = subCol.contains(userCoreName);
                    } else if (defaultCoreAttributeGroup != null) {
                        defaultCoreName = defaultCoreAttributeGroup.getName();
                        doExport = subCol.contains(defaultCoreName);
                    }

                    // if user entered "*" as a control file value, then
                    // this is true
                    if (subCol.contains("*")) {
                        doExport = true;
                    }
                }
                // this is dependent on the fact that lookup table always
                // gets exported, whether in the control file or not
                else if (containerType.equals(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db)
                        || containerType
                                .equals(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db)
                        || containerType
                                .equals(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db)) {
                    doExport = true;
                }

                /*
                 * Contents of the container are to be exported. Access to data
                 * manager is presumed via context.
                 */
                if (doExport) {
                    /*
                     * Get the entries to be checked out in format of
                     * compoundkey. It will be passed to the
                     * createControlFile(,,stepPath,) comma separated
                     */
                    StringBuffer sbEntry = new StringBuffer();
                    Iterator it = entrySet.getIterator();
                    while (it.hasNext()) {

                        IEntry anEntry = (IEntry) it.next();

                        if (containerType
                                .equals(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db)
                                || containerType
                                        .equals(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db)) {
                            // Collaboration-area entries are not written to the data file; only
                            // their primary keys are gathered for the control file. Entries with a
                            // null key still count as exported but add no key.
                            String uniqueKey = ((AbstractEntry) anEntry)
                                    .getPrimaryKey(false);
                            if (uniqueKey != null) {

                                sbEntry.append(uniqueKey); // add this
                                // uniqueKey to
                                // the string side by side
                                // with comma separated
                                sbEntry.append(",");
                            }

                            // Counts every entry even when it had no key, so nNumberExported can
                            // be positive while sbEntry stays empty.
                            nNumberExported++;

                        } else {
                            /*
                             * Because category trees automatically add in a
                             * root entry which we do not want to export, we
                             * check to make sure that we do not.
                             */
                            boolean skipEntry = false;
                            // Category trees carry a root entry that must not be written, so root
                            // entries are neither written nor counted.
                            if (containerType
                                    .equals(ContainerTypeEnum.CATEGORY_TREE_ENUM.db)) {
                                if (((ICategory) anEntry).isRoot()) {
                                    skipEntry = true;
                                }
                            }
                            if (!skipEntry) {
                                /*
                                 * Write out the key values of each entry in the
                                 * order that they appear in the collection.
                                 */
                                buffWriter.write(anEntry
                                        .getPipeDelimitedCSVRepresentation());
                                buffWriter.write("\n");
                                nNumberExported++;
                            }
                        }
                    }

                    /*
                     * If at least one of the entries is exported, the control
                     * file must be created. Method exit.
                     */
                    if (nNumberExported > 0
                            && !m_sCurrentExportType
                                    .equals(ExportTypeEnum.ITEMCATEGORYMAPS_ENUM.db)) {
                        createControlFile(context, container, containerType,
                                sbEntry, fileToWriteTo, stepPath);
                    }
                }

                return nNumberExported;
            }
        } catch (IOException ex) {
            expimpLogger.logError(context,
                    "creating [" + container.getName() + "] CSV representation");
            logger.error("ERROR creating [" + container.getName() + "] CSV ",
                    ex);
            // -1 marks a failure; callers treat it like a count that is not positive and add
            // nothing to the total.
            return -1;
        } catch (Exception ex) {
            expimpLogger.logError(context,
                    "exporting [" + container.getName() + "] CONTENTS");
            logger.error(
                    "ERROR exporting [" + container.getName() + "] CONTENTS",
                    ex);
            return -1;
        } finally {

            if (buffWriter != null) {
                buffWriter.flush();
                buffWriter.close();
            }
            // check if the data file is empty
            File fileCheck = new File(fileToWriteTo);
            if (nNumberExported == 0 && fileCheck != null) {
                // delete the empty file
                fileCheck.delete();
            }

        }
        return nNumberExported;
    }

    /**
     * Export to xml's are also written out in the format for control file. If
     * it's part of collaboration object export stepPath and checkedOutEntries
     * information is also written.
     */
    private void createControlFile(
            AustinContext context,
            IContainer container,
            String containerType,
            StringBuffer sbEntry, // used only for Collab.Area objects
            String fileToWriteTo, String stepPath /*
                                                     * used only for Collab.Area
                                                     * objects
                                                     */
    ) throws IOException {
        // Strips the supplier base directory and company name prefix from the data file path, so
        // the control file records a path relative to that base rather than an absolute one.
        String origFileToWriteTo = StringUtils.replaceString(fileToWriteTo,
                StringUtils.concatPath(StringUtils.concatPath(Const.TOP,
                        Configuration.getValue("supplier_base_dir")),
                        context.getSecurityContext().getCompanyName()), "");

        // Keeps the text from the second "/" onward, so the first path segment left after the
        // prefix removal is dropped. A path with no further "/" gives indexOf -1 and substring
        // throws.
        origFileToWriteTo = origFileToWriteTo.substring(origFileToWriteTo
                .indexOf("/", 1));

        // Lookup tables are recorded under the catalog container type in the control file.
        if (containerType.equals(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db)) {
            containerType = CatalogTypeEnum.CATALOG_ENUM.db;
        }

        StringBuffer buffControlChunk = new StringBuffer();

        buffControlChunk.append("\n").append("     <Container>").append("\n");

        buffControlChunk.append("         <ContainerType>").append(
                containerType).append("</ContainerType>").append("\n");

        buffControlChunk.append("         <ContainerName>").append(
                StringUtils.escapeForHTML(container.getName())).append("</ContainerName>");

        // only for Collab. Area Content, add stepPath, checkedOutEntries
        if (sbEntry.length() != 0) {

            // remove the last comma from the entries before
            // writing to the xml file
            String entries_withoutLastChars = sbEntry.substring(0, sbEntry
                    .length() - 1);

            buffControlChunk.append("\n");
            buffControlChunk.append("         <StepPath>").append(stepPath)
                    .append("</StepPath>");

            buffControlChunk.append("\n");
            buffControlChunk.append("         <CheckedOutEntries>").append(
                    entries_withoutLastChars).append("</CheckedOutEntries>");
        }
        // do this for Catalog, Lookup Table or Category Tree Content
        else {

            buffControlChunk.append("\n");

            buffControlChunk
                    .append("         <EntryDataFilePath>")
                    .append(StringUtils.escapeForHTML(origFileToWriteTo)).append(
                            "</EntryDataFilePath>");
        }

        buffControlChunk.append("\n").append("         <Encoding>").append(
                "UTF-8").append("</Encoding>");

        buffControlChunk.append("\n").append("     </Container>");

        // Appends to the shared control file opened by exportEnv, so this must only be called
        // while that writer is open.
        m_xmlWriter.write(buffControlChunk.toString());

    }
}
