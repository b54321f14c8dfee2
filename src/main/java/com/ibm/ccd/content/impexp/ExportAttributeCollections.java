/*
 * Writes every attribute collection of one company as script statements into a single output file.
 * main reads the company_code and output_file_path parameters, selects the company, creates the
 * file's parent folders, opens the static writer and then calls exportAttributeCollection once per
 * collection id. exportAttributeCollection relies on that writer already being open and appends a
 * creation statement, spec and attribute additions, and locales for its collection. The process
 * exits with code 1 when the loop finishes and 0 when the path is missing, the company is unknown
 * or the loop throws.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.IdName;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * This utility tool is used to export attribute collections as a script.
 *
 */
public class ExportAttributeCollections
{
    /**
     * Null constructor.
     *
     */
    public ExportAttributeCollections()
    {
    }

    /**
     * Prints the command line usage.
     *
     */
    public static void printUsage()
    {
        System.out.println(
            "Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportAttributeCollections \n--company_code=yyy\n--output_file_path=zzz\n--help");
    }

    /**
    * Main routine for the export of collections.
    *
    */
    public static void main(String[] args)
        throws AustinException
    {
        int nReturnCode = 0;

        AustinContext ctx = null;

        HashMap stringsMap = TestUtils.parseInputParameters(args);
        String sEffCompanyCode = StringUtils.checkString((String) stringsMap.get(
                    "company_code"), "");

        m_scriptFullPath = StringUtils.checkString((String) stringsMap.get(
                    "output_file_path"), "");

        // The output path is the only parameter checked here; without it the tool prints usage and
        // exits with code 0 before any context is created.
        if (StringUtils.isEmpty(m_scriptFullPath))
        {
            System.err.println("FAILED output file path not specified");
            printUsage();
            System.exit(0);
        }

        ctx = AustinContext.getInitializedContext("trigo", "trigo_root");

        // The company code is resolved by setEffCmpUsingCode; if it does not resolve, the tool
        // stops before opening the output file.
        if (!ctx.getSecurityContext().setEffCmpUsingCode(sEffCompanyCode))
        {
            System.err.println("FAILED Unknown company code <" +
                sEffCompanyCode + ">");
            System.exit(0);
        }

        // Create test directory if necessary
        String sParentPath = StringUtils.getParentPath(m_scriptFullPath);

        if (!StringUtils.isEmpty(sParentPath))
        {
            File parentFolder = new File(sParentPath);
            // mkdirs creates any missing folders so that opening the writer below does not fail on
            // a new path.
            parentFolder.mkdirs();
        }

        try
        {
            m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
            // Only the id of each IdName entry is used; the full collection is loaded again by id
            // before it is exported.
            Set attributeCollectionSet = AttrGroup.getAllAttrGroupIdName(ctx);

            Iterator it = attributeCollectionSet.iterator();

            while (it.hasNext())
            {
                IdName rec = (IdName) it.next();

                IAttrGroup atg = AttrGroup.getById(ctx, rec.getId());
                ExportAttributeCollections.exportAttributeCollection(ctx, atg);
            }

            // Reached only if no exception escaped the loop; failures inside
            // exportAttributeCollection are caught there and do not change this code.
            nReturnCode = 1;
        }
        catch (Exception ae)
        {
            ae.printStackTrace();
            nReturnCode = 0;
        }
        finally
        {
            // If the writer could not be created it is still null here and is skipped.
            if (m_scriptFileWriter != null)
            {
                m_scriptFileWriter.flush();
                m_scriptFileWriter.close();
            }
        }

        System.out.println("Export of container access privileges completed");
        System.exit(nReturnCode);
    }

    private static void exportAttributeCollection(AustinContext ctx, 
        IAttrGroup atg)
    {
        // Each collection becomes a block of script lines starting with an AttrGroup constructor
        // call; a missing description is written as the bare token null, so a collection named
        // Core with no description ends its constructor line with , null);
        try
        {
            // Collections whose name contains the literal [*] produce no output at all.
            if (atg.getName().indexOf("[*]") != -1)
            {
                // skip special collections
                return;
            }

            // 1. Basic information for the collection
            m_scriptFileWriter.write("\natg = new AttrGroup(\"" + atg.getName() + 
                "\", \"" + atg.getType().db + "\", " +
                (null == atg.getDescription() ? null
                                              : "\"" + atg.getDescription() +
                "\"") + "); ");

            // 2. Export attribute list
            // 2.1 Spec ids
            int[] specIds = AttrGroup.getDynamicSpecIdsForVersion(ctx,
                    atg.getId(), 999999999);

            // Specs added as a whole are written as a lookup by name followed by
            // addSpecToAttrGroup; ids whose name lookup returns null are skipped without any note
            // in the output.
            if ((null != specIds) && (specIds.length > 0))
            {
                String specName = null;

                for (int i = 0; i < specIds.length; i++)
                {
                    // Get spec
                    specName = ctx.getCatalogMgr().getSpecNameById(specIds[i]);

                    if (null != specName)
                    {
                        m_scriptFileWriter.write("\nspc = getSpecByName(\"" +
                            specName + "\"); ");

                        // add spec to coll
                        m_scriptFileWriter.write(
                            "\natg.addSpecToAttrGroup(spc, true); ");
                    }
                }
            }

            // Individually included attributes are exported by path, using the same version value
            // as the spec and locale lookups.
            Collection allSpecNodes = AttrGroup.getIncludedSpecNodeIds(ctx, atg.getId(),
                    999999999);

            Iterator it = allSpecNodes.iterator();
            String path = null;

            while (it.hasNext())
            {
                SpecNodeId sn = (SpecNodeId) it.next();
                ISpec spec = ctx.getCatalogMgr().getSpecById(sn.getSpecId());
                INode attr = spec.getINode(sn.getNodeId());

                if (null != attr)
                {
                    path = attr.getPath();
                    m_scriptFileWriter.write(
                        "\natg.addAttributeToAttrGroup(\"" + path + "\"); ");
                }
                else
                {
                    // When getINode returns null for the stored node id, a script comment line is
                    // written instead, so the gap is visible in the output.
                    m_scriptFileWriter.write(
                        
                            "\n// ATTENTION: Did not find node for node id [" + sn.getNodeId() +
                            "] for spec [" + spec.getName() + "]");
                }
            }

            // Export the locales
            Set locales = AttrGroup.getLocalesFromDb(ctx, atg.getId(),
                    999999999);

            if ((null != locales) && (locales.size() > 0))
            {
                // The collection's locales are joined into one comma-separated string and added
                // with a single call.
                String csvStr = LocaleUtils.getCSVLocaleStringForLocales(locales);

                // add locales to coll
                m_scriptFileWriter.write("\natg.addLocalesToAttrGroup(\"" +
                    csvStr + "\"); ");
            }

            m_scriptFileWriter.write("\n");

            System.out.println("[" + atg.getName() + "]  exported");
        }
        catch (Exception ae)
        {
            // continue
            ae.printStackTrace();
            // The exception is logged and the method returns, so main moves on to the next
            // collection and the overall return code stays 1.
            System.err.println("FAILED to export [" + atg.getName() + "]");
        }
    }

    /** Path of the output file */
    private static String m_scriptFullPath;

    /** Output writter */
    private static AustinWriter m_scriptFileWriter;

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
