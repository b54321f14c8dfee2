/*
 * Exports the entries of one company's lookup tables, category trees and catalogs. Each exported
 * container gets a UTF-8 pipe-delimited CSV file under `<output_directory>/content`, plus a
 * `Container` element in a single XML index file. `main` checks the options and fills the static
 * exclusion sets and `m_dir`. It then opens the index writer `xmlFile` and passes every container
 * of the three kinds, in that fixed order, to `exportData`. `exportData` reads `m_dir`, the
 * exclusion sets and `xmlFile`, so it relies on `main` having set them first. It catches its own
 * failures per container; exceptions outside it make `main` exit with status 0.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.util.AustinWriter;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public class ExportEntries
{
    public static final String copyright = 
            "Licensed Material - Property of Example Vendor , 5724-I68. " +
            "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * After `main` this always ends in "content" without a trailing slash, and `exportData` joins
     * file names to it with "/".
     */
    static String m_dir;
    private static String m_xmlFilePath;
    private static AustinWriter xmlFile = null;
    /**
     * Holds names of both excluded catalogs and excluded lookup tables, since `exportData` treats
     * both as `CATALOG_ENUM` and checks exclusion by exact container name.
     */
    private static HashSet m_excludedCatalogs = new HashSet();
    private static HashSet m_excludedCategoryTrees = new HashSet();
    
    public static void printUsage()
    {
        System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportEntries "
                           + "\n--company_code=xxx"
                           + "\n--xml_file_path=yyy"
                           + "\n--output_directory=zzz"
                           + "\n[--exclude_catalogs=<aaa,bbb,ccc>]"
                           + "\n[--exclude_category_trees=<aaa,bbb,ccc>]"
                           + "\n[--exclude_lookup_tables=<aaa,bbb,ccc>]"
                           + "\n--help");
    }

    /**
     * Builds the CSV name from the container type's db value and the id, for example
     * `<db>_42_DATA.csv` for id 42, so containers of the same type never share a file.
     */
    public static String getEntryDataFileName(IContainer container)
    {
        return container.getContainerType().db + "_"
                + container.getId() + "_DATA.csv";
    }

    /**
     *
     * @param args command line args, identified with "--"
     */
    public static void main(String[] args) throws AustinException
    {
        HashMap parsedInput = TestUtils.parseInputParameters(args);

        String companyCode = StringUtils.checkString((String) parsedInput.get("company_code"), "");
        if (null==companyCode)
        {
            System.err.println("FAILED company code not specified");
            printUsage();
            System.exit(0);
        }
        
        AustinContext a_ctx = AustinContext.getInitializedContext("trigo", "trigo_root");
        boolean b = a_ctx.getSecurityContext().setEffCmpUsingCode(companyCode);
        if (b == false) {
            System.err.println("FAILED Unknown company code <" + companyCode + ">");
            printUsage();
            System.exit(0);
        }

        m_dir = (String)parsedInput.get("output_directory");
        if (m_dir==null)
        {
            System.err.println("FAILED Output directory not specified");
            printUsage();
            System.exit(0);
        }

        m_xmlFilePath = StringUtils.checkString((String)parsedInput.get("xml_file_path"), "");
        if (StringUtils.isEmpty(m_xmlFilePath)) {
            System.err.println("FAILED xml file path not specified");
            printUsage();
            System.exit(0);
        }

        String excludedCatalogs = StringUtils.checkString((String)parsedInput.get("exclude_catalogs"), "");
        // The comma list "aaa,bbb" adds the names aaa and bbb; an empty option adds whatever the
        // split of an empty string yields.
        m_excludedCatalogs.addAll(DelimitedStringTools.delimStringToStringArrayList(excludedCatalogs,","));

        String excludedLookupTables = StringUtils.checkString((String)parsedInput.get("exclude_lookup_tables"), "");
        m_excludedCatalogs.addAll(DelimitedStringTools.delimStringToStringArrayList(excludedLookupTables,","));

        String excludedCategoryTrees = StringUtils.checkString((String)parsedInput.get("exclude_category_trees"), "");
        m_excludedCategoryTrees.addAll(DelimitedStringTools.delimStringToStringArrayList(excludedCategoryTrees,","));
        
        // make sure directories exist
        String parentPath = StringUtils.getParentPath(m_xmlFilePath);
        if (!StringUtils.isEmpty(parentPath)) {
            File dbDocDir = new File(parentPath);
            dbDocDir.mkdirs();
        }

        // Adds a slash only when one is missing, so both "out" and "out/" become "out/content".
        m_dir += (m_dir.charAt(m_dir.length() - 1) == '/') ? "" : "/";
        m_dir += "content";
        if (!StringUtils.isEmpty(m_dir)) {
            File dbDocDir = new File(m_dir);
            dbDocDir.mkdirs();
        }
        
        boolean result = true;
        try
        {
            // The writer's UTF-8 matches the encoding declared in the XML header and in each
            // `Encoding` element.
            xmlFile = new AustinWriter(m_xmlFilePath, "UTF-8");
            xmlFile.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<ExportContainerEntries>");

            //do lookup tables
            DbContainer dbContainer[];
            // Containers are indexed in this loop order: lookup tables, then category trees, then
            // catalogs.
            dbContainer = GenCtgCtgCatalogTable.getByType(a_ctx, a_ctx.getCompanyId(), CatalogTypeEnum.LOOKUP_TABLE_ENUM.db);
            for (int i=0; i<dbContainer.length; i++)
            {
                exportData(a_ctx, dbContainer[i]);
            }

            //do category trees
            dbContainer = GenCtgCtrCategoryTreeTable.getByType(a_ctx, a_ctx.getCompanyId(), CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db);
            for (int i=0; i<dbContainer.length; i++)
            {
                exportData(a_ctx, dbContainer[i]);
            }

            //do catalogs last
            dbContainer = GenCtgCtgCatalogTable.getByType(a_ctx, a_ctx.getCompanyId(), CatalogTypeEnum.CATALOG_ENUM.db);
            for (int i=0; i<dbContainer.length; i++)
            {
                exportData(a_ctx, dbContainer[i]);
            }

            // Skipped if an exception escapes the loops, which leaves the root element unclosed
            // and sets the exit status to 0.
            xmlFile.write("\n</ExportContainerEntries>");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        finally {
            if (xmlFile != null) {
                xmlFile.flush();
                xmlFile.close();
            }
        }

        System.out.println("Export of container entries completed");
        System.exit(result?1:0);
    }

    /**
     * Writes one container's entries to its CSV file and, when at least one line was written,
     * appends its index element. Unknown, excluded, empty and default-hierarchy containers return
     * without output, and an exception is reported per container rather than rethrown.
     */
    private static void exportData(AustinContext a_ctx, DbContainer dbContainer)
    {
			// Collaboration-area and organization containers of either table are skipped before
			// anything is loaded.
			if (dbContainer.getType().equals(CatalogTypeEnum.COLLABORATION_AREA_ENUM.db)
					|| dbContainer.getType().equals(CatalogTypeEnum.ORGANIZATION_ENUM.db)
                    || dbContainer.getType().equals(CategoryTreeTypeEnum.COLLABORATION_AREA_ENUM.db)
                    || dbContainer.getType().equals(CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db))
			{
				//ignore - nothing to export
			}
			else
			{
				PrintWriter pw = null;
				try
				{
					IContainer container = null;
					ContainerTypeEnum cte = null;
					
					String dbType = dbContainer.getType();
					int id = dbContainer.getId();
					// Lookup tables load through `getCatalogById` as well and count as catalogs
					// from here on.
					if (dbType.equals(CatalogTypeEnum.CATALOG_ENUM.db)
							|| dbType.equals(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db))
					{
						container = a_ctx.getCatalogMgr().getCatalogById(id);
						cte = ContainerTypeEnum.CATALOG_ENUM;
					}
					else
                    if (dbType.equals(CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db))
					{
						container = a_ctx.getCatalogMgr().getCategoryTreeById(id);
						cte = ContainerTypeEnum.CATEGORY_TREE_ENUM;
					}
					
					// Null when the type matched neither branch or the manager returned no
					// container; such containers are skipped silently.
					if (container == null)
					{
                        return;
					}
                
                    if (  (cte==ContainerTypeEnum.CATALOG_ENUM && m_excludedCatalogs.contains(container.getName())) || 
                          (cte==ContainerTypeEnum.CATEGORY_TREE_ENUM && m_excludedCategoryTrees.contains(container.getName()))  )
                    {
                        return;
                    }
					
					//make read-only
					container.setReadOnly(true);
					
					ITrigoObjectSet itos = container.getEntrySet();
					if (itos instanceof IItemSet) {
                        IItemSet iSet = (IItemSet) itos;
                        // Don't fetch linked items
                        iSet.setFetchLinkedItems(false);
                    }

					// An empty container produces neither a CSV file nor an index entry.
					if (itos.getSize()>0)
					{						
	                    String orgName = a_ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_ORGANIZATION_HIERARCHY_NAME", LocaleContext.getDefaultLocale());
						String cat3Name = a_ctx.getMessageByNameAndLocale("CREATE_COMPANY_INFO_DEFAULT_LOOKUP_TABLE_HIERARCHY_NAME", LocaleContext.getDefaultLocale());
						// Category trees named like the default organization or default
						// lookup-table hierarchy, per the default-locale messages, are skipped;
						// `Objects.equals` tolerates a null name.
						if (!(cte==ContainerTypeEnum.CATEGORY_TREE_ENUM && (Objects.equals(container.getName(), orgName) || Objects.equals(container.getName(), cat3Name))))
						{
							String path = m_dir + "/" + getEntryDataFileName(container);
							// The file is created before iterating, so a tree that holds only a
							// root category still leaves a CSV file with no lines, while `count`
							// stays 0 and no index entry is written.
							pw = new AustinWriter(path, "UTF-8");
							int count = 0;
							for (Iterator iter = itos.getIterator(); iter.hasNext();)
							{
								IEntry ie = (IEntry) iter.next();

								//Filter out root categories (which are not included in import)
								boolean exportChild = true;
								if (cte==ContainerTypeEnum.CATEGORY_TREE_ENUM)
								{
									// The cast is reached only for category trees, whose entries
									// are categories.
									ICategory ic = (ICategory)ie;
									if (ic.isRoot()) exportChild = false;
								}
								
								if (exportChild)
								{
									pw.write(ie.getPipeDelimitedCSVRepresentation());
									pw.write("\n");
									count++;
								}
							}

							// `count` equals the number of lines written, so the index lists only
							// containers whose file has data.
							if (count>0)
							{
								// Names and paths are XML-escaped before insertion.
								xmlFile.write("\n     <Container>\n" +
                                      		  "         <ContainerType>" + cte.db + "</ContainerType>" + "\n" + 
                                      		  "         <ContainerName>" + StringUtils.escapeForHTML(container.getName()) + "</ContainerName>" + "\n" +
                                      		  "         <EntryDataFilePath>" + StringUtils.escapeForHTML(path) + "</EntryDataFilePath>" + "\n" +
                                      		  "         <Encoding>" + "UTF-8" + "</Encoding>" + "\n" + 
					                          "     </Container>");
					
								System.out.println("[" + dbContainer.getName() + "] exported");
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
	                System.err.println("FAILED to export [" + dbContainer.getName() + "]");
				}
				finally
				{
					// The early returns above happen before `pw` is assigned, so this closes only
					// a file that was actually opened, including after a failure mid-write.
					if (pw != null) {
                        pw.flush();
                        pw.close();
                    }
				}
			}
    }

}
