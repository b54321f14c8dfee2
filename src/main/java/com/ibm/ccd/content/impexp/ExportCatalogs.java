package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.CatalogTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.AbstractList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Exports catalogs definitions for a specific company. 
 * To invoke this utility: 
 * <PRE>
 * $JAVA_RT com.ibm.ccd.content.impexp.ExportCatalogs 
 *     --company_code=xxx 
 *     --output_file_path=yyy 
 *     --lkp_output_file_path=zzz
 *     --links_output_file_path=aaa
 *     --help 
 * </PRE>
 * where: 
 * <PRE>
 * 	company_code is a mandatory parameter, it is the code that identifies (uniquely) the requested company
 * 	output_file_path is a mandatory parameter, it is the file path where the generated script will be saved.
 *    Note that if the path does not exist, it will be created.
 *  lkp_output_file_path is a mandatory parameter, it is the file path where the generated script will be saved. This parameter is used to give a separate
 *    location for look-up tables script from the catalogs script.
 *  links_output_file_path is a mandatory parameter, it is the file path where the generated script will be saved. This parameter is used to separate the links
 *  from the catalog definitions.  
 * </PRE>
 * <PRE>
 * For example to export the catalogs definition, the user will run the following command: 
 * 
 * $JAVA_RT com.ibm.ccd.content.impexp.ExportCatalogs 
 *     --company_code=xxx
 *     --output_file_path=scripts/catalogDefinitions 
 *     --lkp_output_file_path=scripts/lookupTableDefinitions
 *     --links_output_file_path=scripts/linksDefinitions 
 * 
 * NOTE - On UNIX machine, use '/' if you are using other folders than your current working directory. 
 * 
 * </PRE> 
 */
public class ExportCatalogs
{
	public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /** name of the file where we'll save the scripts for creating the content */
    private static String m_scriptFullPath;

    /** name of the file where we'll save the scripts for creating the lookup table content */
    private static String m_lkpScriptFullPath;

    /** name of the file where we'll save the scripts for linking the catalogs */
    private static String m_linksFullPath;

    /** the writer object we'll use for creating the main scripts */
    private static AustinWriter m_scriptFileWriter;

    /** the writer object we'll use for creating the lookup tables scripts */
    private static AustinWriter m_lkpScriptFileWriter;

    /** the writer object we'll use for creating the  links scripts */
    private static AustinWriter m_linksFileWriter;
    
    /** print the expected syntax */
    public static void printUsage()
    {
        System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportCatalogs " + "\n--company_code=xxx" + "\n--output_file_path=yyy"
                + "\n--lkp_output_file_path=zzz" + "\n--links_output_file_path=aaa" + "\n--help");
    }

    public static void main(String[] args) throws AustinException
    {
        /** key: parameter description, value: parameter value */
        HashMap parameters = TestUtils.parseInputParameters(args);
        // A missing company code becomes the empty string and is rejected only later, when
        // setEffCmpUsingCode fails.
        String companyCode = StringUtils.checkString((String) parameters.get("company_code"), "");
        m_scriptFullPath = StringUtils.checkString((String) parameters.get("output_file_path"), "");
        if (StringUtils.isEmpty(m_scriptFullPath))
        {
            System.err.println("FAILED output file path not specified");
            printUsage();
            // Exit status 0 marks failure throughout this tool.
            System.exit(0);
        }
        m_lkpScriptFullPath = StringUtils.checkString((String) parameters.get("lkp_output_file_path"), "");
        if (StringUtils.isEmpty(m_lkpScriptFullPath))
        {
            System.err.println("FAILED lookup table output file path not specified");
            printUsage();
            System.exit(0);
        }
        m_linksFullPath = StringUtils.checkString((String) parameters.get("links_output_file_path"), "");
        if (StringUtils.isEmpty(m_linksFullPath))
        {
            System.err.println("FAILED links output file path not specified");
            printUsage();
            System.exit(0);
        }

        // The context must exist and the effective company must be set before any company-scoped
        // query below.
        AustinContext context = AustinContext.getInitializedContext("trigo", "trigo_root");
        if (!context.getSecurityContext().setEffCmpUsingCode(companyCode))
        {
            System.err.println("FAILED Unknown company code <" + companyCode + ">");
            System.exit(0);
        }
        // Parent folders are created up front because the writers are opened on these paths; a
        // bare file name has no parent and needs none.
        String folder = StringUtils.getParentPath(m_scriptFullPath);
        if (!StringUtils.isEmpty(folder))
        {
            File file = new File(folder);
            file.mkdirs();
        }
        folder = StringUtils.getParentPath(m_lkpScriptFullPath);
        if (!StringUtils.isEmpty(folder))
        {
            File file = new File(folder);
            file.mkdirs();
        }
        folder = StringUtils.getParentPath(m_linksFullPath);
        if (!StringUtils.isEmpty(folder))
        {
            File file = new File(folder);
            file.mkdirs();
        }
        boolean result = true;
        try
        {
            m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
            m_lkpScriptFileWriter = new AustinWriter(m_lkpScriptFullPath);
            m_linksFileWriter = new AustinWriter(m_linksFullPath);
            
            /** get all catalogs for the current company */
            DbContainer[] catalogIDs = GenCtgCtgCatalogTable.getByCompany(context, context.getCompanyId());
            for (int i = 0; i < catalogIDs.length; i++)
            {
                ICatalog catalog = context.getCatalogMgr().getCatalogById(catalogIDs[i].getId());
    			exportCatalog(context, catalog);
                exportLinks(context, catalog);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        } finally
        {
            // The finally block flushes and closes every writer that was opened, so partial output
            // from earlier catalogs is kept even when a later catalog throws.
            if (m_scriptFileWriter != null)
            {
                m_scriptFileWriter.flush();
                m_scriptFileWriter.close();
            }
            if (m_lkpScriptFileWriter != null)
            {
                m_lkpScriptFileWriter.flush();
                m_lkpScriptFileWriter.close();
            }
            if (m_linksFileWriter != null)
            {
                m_linksFileWriter.flush();
                m_linksFileWriter.close();
            }
        }
        System.out.println("Export of catalog and lookup tables completed");
        // Exit status is 1 when every step ran without an uncaught exception and 0 when the outer
        // loop failed, the reverse of the usual process convention, so callers must test for 1 as
        // success.
        System.exit((result == true) ? 1 : 0);
    }

	private static void exportCatalog(AustinContext context, ICatalog catalog)
    {
        try
        {
            // Organization and collaboration area catalogs produce no definition script here;
            // their links are still written by exportLinks because that call does not repeat this
            // check.
            if (catalog.getCatalogTypeEnum() == CatalogTypeEnum.ORGANIZATION_ENUM || catalog.getCatalogTypeEnum() == CatalogTypeEnum.COLLABORATION_AREA_ENUM) 
            {
                return;
            }
            PrintWriter writer;
            if (catalog.isLkp())
            {
                writer = m_lkpScriptFileWriter;
            } else
            {
                writer = m_scriptFileWriter;
            } 
            GenSecObgObjectGroup objectGroup = GenSecObgObjectGroupTable.getById(context, catalog.getObjectGroupId()); 

            // The generated script defines acg, spc, nod and ctr before building ctg, so the
            // target system must already hold the access control group, spec and category trees
            // with these names.
            writer.write("\nacg = getAccessControlGroupByName(\"" + objectGroup.getName() + "\"); "
                    + "\nspc = getSpecByName(\"" + catalog.getSpec().getName() + "\"); " 
                    + "\nnod = spc.getNodeByPath(\""+ catalog.getDisplayAttribute().getPath() + "\"); "
                    + "\nctr = getCategoryTreeByName(\"" + catalog.getPrimaryCategoryTree().getName() + "\"); " 
                    + "\noptionalArgs = [];"
                    + "\noptionalArgs[\"displayAttribute\"] = nod ;"
                    + "\noptionalArgs[\"accessControlGroup\"] = acg;"
                    + "\noptionalArgs[\"useInheritance\"] = " + catalog.hasInheritanceDefined() +";"
                    + "\noptionalArgs[\"isLookupTable\"] = "+catalog.isLkp() +";"
                    + "\nctg = new Catalog(spc, \"" + catalog.getName() + "\", ctr, optionalArgs); " );
            // Lookup tables get no secondary category trees; only the primary tree given to the
            // constructor is written for them.
            if (!catalog.isLkp())
            {
                Collection secondaryContainers = catalog.getCategoryTreeList();
                if ( null  != secondaryContainers)
                {
                    Iterator itr = secondaryContainers.iterator();
                    while (itr.hasNext())
                    {
                        ICategoryTree categoryTree = (ICategoryTree) itr.next();
                        // The primary tree is already passed to the Catalog constructor, so it is
                        // filtered out of the secondary list by id to avoid adding it a second
                        // time.
                        if (categoryTree.getId() != catalog.getPrimaryCategoryTree().getId())
                        {
                            writer.write("\nctg.addSecondaryCategoryTree(getCategoryTreeByName(\"" + categoryTree.getName() + "\")); ");
                        }
                    }
                }
            }
            writer.write("\n");
            System.out.println("[" + catalog.getName() + "] exported");
        } catch (Exception e)
        {
            // Failure of one catalog is logged and skipped; main keeps going and its result flag
            // stays true.
            e.printStackTrace();
            System.err.println("FAILED to export [" + catalog.getName() + "]");
        }
    }

    private static void exportLinks(AustinContext context, ICatalog catalog)
    {
        try
        {
            PrintWriter writer = m_linksFileWriter;

            if (catalog.hasLinkedCatalogs())
            {
                // Link scripts look the catalog up by name again, so they must run after the main
                // and lookup scripts have created every catalog.
                writer.write("\nctg = getCtgByName(\"" + catalog.getName() + "\");" + "\nspecCtg = ctg.getCatalogSpec();");

                // For a lookup table only the getCtgByName header is written, with no linkCatalog
                // calls, even when hasLinkedCatalogs is true.
                if (!catalog.isLkp())
                {
                    HashMap linkedCatalogs = catalog.getLinkedCatalogs();
                    Iterator iter = linkedCatalogs.keySet().iterator();
                    while (iter.hasNext())
                    {
                        ICatalog linkedCatalog = (ICatalog) linkedCatalogs.get(iter.next());
                        writer.write("\nctgLinked = getCtgByName(\"" + linkedCatalog.getName() + "\");");
                        AbstractList linkingNodes = catalog.getLinkingNodes(linkedCatalog);
                        if ( null != linkingNodes)
                        {
                            for (int j = 0; j < linkingNodes.size(); j++)
                            {
                                INode node = (INode) linkingNodes.get(j);
                                // Each linking node gives one linkCatalog call, so a catalog
                                // linked to another through two attributes yields two calls
                                // sharing the same ctgLinked.
                                writer.write("\nnod = specCtg.getNodeByPath(\"" + node.getPath() + "\");" + "\n" + "ctg.linkCatalog(ctgLinked, nod);" + "\n");
                            }
                        }
                    }
                }
                System.out.println("[" + catalog.getName() + "] relationships exported");
                writer.write("\n");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            System.err.println("FAILED to export relationships for [" + catalog.getName() + "]");
        }
    }
}
