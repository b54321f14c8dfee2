/*
 * Creates a catalog or a lookup table from the command line. main reads -name=value options
 * through TestUtils.parseInputParameters, makes the given company code the effective company and
 * calls createCatalog inside one database transaction, committing on success and rolling back on
 * any exception. createCatalog refuses duplicate names and checks that the spec is a primary or
 * lookup spec. For ordinary catalogs it also sets an optional inheritance key, a primary hierarchy
 * and up to two extra hierarchies through addCategTree. It saves the catalog, optionally links it
 * to another catalog and saves again, then commits on its own.
 */
package common.setup;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CatalogCreator {

    public static final String copyright =
            "Licensed Material - Property of Example Vendor , 5724-I68. " +
            "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure "+
            "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/setup/CatalogCreator.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    // Adds the named hierarchy to the catalog, creating the hierarchy if it does not exist yet.
    static void addCategTree(
        AustinContext austinContext,
        ICatalog catalog,
        String strongCatalogSecondaryTreeWatchSub)
        throws AustinException {
        
        // getCategoryTreeByName is treated as throwing when the hierarchy is missing, so the catch
        // block is the creation path; any exception from the lookup, not only a missing name,
        // leads to a new hierarchy being made.
        ICategoryTree tree = null;
        try {
            tree = austinContext.getCatalogMgr().getCategoryTreeByName(strongCatalogSecondaryTreeWatchSub);
        }
        catch (Exception e) {
            tree = austinContext.getCatalogMgr().newCategoryTree();
            tree.setName(strongCatalogSecondaryTreeWatchSub);
            // The new hierarchy is saved before it is attached to the catalog.
            tree.toDB(
                0,
                new ArrayList(),
                SaveEventTypeEnum.OTHER_ENUM);
            System.out.println("Created secondary hierarchy '" + strongCatalogSecondaryTreeWatchSub + "'.");
        }
        addCategTree(catalog, tree);
    }

    /**
     * Attaches the hierarchy to the catalog's list of hierarchies; nothing is saved here, and
     * createCatalog saves the catalog afterwards.
     */
    static void addCategTree(ICatalog catalog, ICategoryTree tree)
            throws AustinException {
        catalog.addToCategoryTreeList(tree);
    }

    public static void main(String args[]) {

        AustinContext austinContext = new AustinContext();
        // With no arguments or only --help, printUsage ends the process with status 0 before any
        // transaction is opened.
        if (0 == args.length
            || (args.length == 1 && "--help".equals(args[0])))
            printUsage(0);
        // Opens the transaction that the commit, rollback and cleanUp below act on.
        austinContext.getDBContext().useTransaction();
        try {
            // Options arrive as -key=value pairs, and each is read through StringUtils.checkString
            // with a fallback. company_code and catalog_type have defaults, while the other
            // options fall back to null and stay unset unless given.
            HashMap parmMap = TestUtils.parseInputParameters(args);
            String companyCode =
                StringUtils.checkString(
                    (String) parmMap.get("company_code"),
                    "trigo");
            String catalogName =
                StringUtils.checkString(
                    (String) parmMap.get("catalog_name"),
                    null);
            String catalogType =
                StringUtils.checkString(
                    (String) parmMap.get("catalog_type"),
                    "CATALOG");
            String specName =
                StringUtils.checkString(
                    (String) parmMap.get("spec_name"),
                    null);
            String linkedCatalogName =
                StringUtils.checkString(
                    (String) parmMap.get("linked_catalog_name"),
                    null);
            String ctrName =
                StringUtils.checkString(
                    (String) parmMap.get("ctr_name"),
                    null);
            String extraCodeCtr =
                StringUtils.checkString(
                    (String) parmMap.get("extra_code_ctr"),
                    null);
            String extraNameCtr =
                StringUtils.checkString(
                    (String) parmMap.get("extra_name_ctr"),
                    null);
            String srcNodePath =
                StringUtils.checkString(
                    (String) parmMap.get("src_node_path"),
                    null);
            String dstNodePath =
                StringUtils.checkString(
                    (String) parmMap.get("dst_node_path"),
                    null);
            String inheritanceOn =
                StringUtils.checkString(
                    (String) parmMap.get("inheritance_on"),
                    null);

            // Company id 1 is set first, and setEffCmpUsingCode then resolves companyCode to the
            // effective company; a false result means the code is unknown and createCatalog is not
            // called.
            austinContext.getSecurityContext().setCompanyId(1);
            if (!austinContext
                .getSecurityContext()
                .setEffCmpUsingCode(
                    companyCode)) {
                System.err.println(
                    "--- Unknown company code <" + companyCode + ">");
            }
            else {
                createCatalog(
                    austinContext,
                    catalogName,
                    catalogType,
                    specName,
                    linkedCatalogName,
                    ctrName,
                    extraCodeCtr,
                    extraNameCtr,
                    srcNodePath,
                    dstNodePath,
                    inheritanceOn);
            }
            // Also reached for an unknown company code, in which case createCatalog was never
            // called.
            austinContext.getDBContext().commit();

        }
        catch (Exception e) {
            // Any exception, including an AustinException for a missing or wrong spec, undoes the
            // uncommitted work.
            austinContext.getDBContext().rollback();
            e.printStackTrace();
        }
        finally{
              // Runs whether the work committed or failed.
              austinContext.getDBContext().cleanUp();
        }

        // The exit status is 0 whether or not a catalog was created.
        System.exit(0);
    }

    public static void printUsage(int returnCode) {
        System.out.println(
            "Usage:\n"
                + "	-company_code=aaa  -catalog_name=bbb -catalog_type={CATALOG|LOOKUP_TABLE|COLLABORATION_AREA} -spec_name=ccc \n"
                + "	[-inheritance_on={yes/no}] \t[-master_name=ddd] [-extra_code_ctr=eee][-extra_name_ctr=eee] [-is_lkp=true|false]\n"
                + "	--help");
        // Ends the process, so callers never continue past printUsage.
        System.exit(returnCode);
    }

    /**
     * Returns the saved catalog, or null when a catalog of the same name and type already exists.
     * catalogType is the database name of a catalog type, for example the default CATALOG. Throws
     * AustinException for an unknown spec name or for a spec that is neither primary nor lookup.
     */
    public static ICatalog createCatalog(
        AustinContext austinContext,
        String catalogName,
        String catalogType,
        String specName,
        String linkedCatalogName,
        String ctrName,
        String extraCodeCtr,
        String extraNameCtr,
        String srcNodePath,
        String dstNodePath,
        String inheritanceOn) {

        // The duplicate check uses both name and type, so the same name may exist under another
        // type. Returning null here does not throw, so main still commits.
        if (austinContext
            .getCatalogMgr()
            .doesCatalogDuplicateNameExist(
                catalogName,
                CatalogTypeEnum.getEnumFromDbName(catalogType))) {
            System.err.println(
                "--- Catalog already exists <" + catalogName + ">");
            return null;
        }
        // get the Catalog Spec Metadata
        ISpec catalogSpec =
            austinContext.getCatalogMgr().getSpecByName(
                specName,
                austinContext.getCompanyId());
        if (catalogSpec == null) {
            throw new AustinException(
                "No spec found having name [" + specName + "]");
        }
        if (catalogSpec.getSpecType() != SpecTypeEnum.PRIMARY_SPEC_ENUM
            && catalogSpec.getSpecType() != SpecTypeEnum.LKP_SPEC_ENUM) {
            throw new AustinException(
                "Spec [" + specName + "] is not a catalog spec!");
        }
        ICategoryTree primaryTree = null;
        ICatalog catalog = austinContext.getCatalogMgr().newCatalog();

        catalog.setSpec(catalogSpec);
        catalog.setName(catalogName);
        catalog.setCatalogType(catalogType);

        // lkup is true only when catalogType equals the lookup-table database name exactly; for a
        // lookup table the inheritance, hierarchy and link steps are all skipped.
        boolean lkup = catalogType.equals(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db);

        if (false == lkup) {
            // Inheritance is requested only by a case-insensitive YES. The key is the spec's
            // primary key node and is stored only if that node is shared; otherwise the message
            // still prints but no inheritance key is set.
            if ((null != inheritanceOn)
                && (inheritanceOn.equalsIgnoreCase("YES"))) {
                // Catalog Key attribute must be set at Spec Primary Key attribute.
                INode keyNode = catalogSpec.getPrimaryKeyNode();
                System.err.println(
                    "		  Setting Inheritance Key to "
                        + keyNode.getPath());
                if (keyNode.isSharedNode()) {
                    catalog.setInheritanceKeyNodeId(keyNode.getId());
                }
            }

            // Without ctr_name the primary hierarchy takes the catalog's name: for
            // catalog_name=Parts, the hierarchy Parts is looked up and created if missing.
            if (null == ctrName)
                ctrName = catalogName; // Create a primary hierarchy
            if (null != ctrName) {
                // Same lookup-or-create pattern as addCategTree: an exception from the lookup
                // means a new hierarchy is created and saved.
                try {
                    primaryTree =
                        austinContext.getCatalogMgr().getCategoryTreeByName(
                            ctrName);
                }
                catch (Exception e) {
                    primaryTree =
                        austinContext.getCatalogMgr().newCategoryTree();
                    primaryTree.setName(ctrName);
                    primaryTree.toDB(
                        0,
                        new ArrayList(),
                        SaveEventTypeEnum.OTHER_ENUM);
                }
            }
            catalog.setPrimaryCategoryTree(primaryTree);
            // Each extra hierarchy is handled on its own, so either or both may be given; each is
            // found or created by name and added to the catalog's hierarchy list.
            if ((null != extraCodeCtr) || (null != extraNameCtr)) {
                if (null != extraCodeCtr)
                    addCategTree(austinContext, catalog, extraCodeCtr);
                if (null != extraNameCtr)
                    addCategTree(austinContext, catalog, extraNameCtr);
            }
        }
        else // Lookup Tables
            {
            // Lookup tables get a single-string lookup key type instead of hierarchies.
            catalog.setAttributeValue(
                CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db,
                CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);
        }
        // The first save stores the catalog with its spec, hierarchies and attributes; linking
        // happens only after it.
        catalog.toDB(0);
        if (false == lkup) {
            // A link needs all three of linked_catalog_name, src_node_path and dst_node_path. The
            // linked catalog is found by name, its id is stored with the two paths, and the
            // catalog is saved again with toDB(2).
            if ((null != linkedCatalogName)
                && (null != srcNodePath)
                && (null != dstNodePath)) {
                catalog.addLinkedCatalog(
                    austinContext
                        .getCatalogMgr()
                        .getCatalogByName(
                            linkedCatalogName)
                        .getId(),
                    srcNodePath,
                    dstNodePath);
                catalog.toDB(2);
            }
            else if (
                (null != linkedCatalogName)
                    && (null == srcNodePath || null == dstNodePath)) {
                System.out.println(
                    "Attributes to link catalog <"
                        + catalogName
                        + "> to <"
                        + linkedCatalogName
                        + "> not provided");
            }
        }
        // Commits here, so a created catalog is kept even though main commits again afterwards.
        austinContext.getDBContext().commit();
        System.out.println("+++ Created catalog <" + catalogName + ">");
        return catalog;
    }
}
