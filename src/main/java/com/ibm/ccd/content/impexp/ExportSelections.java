/*
 * Command-line export that writes a company's selections into two scripts. The definition script
 * recreates each selection, and the content script refills static selections with their categories
 * and items. main checks both output paths and the company code, opens both static writers, then
 * loads each selection row of the company as a full selection and passes it to exportSelection,
 * which writes to both writers. Hidden selections are skipped, and dynamic selections get only a
 * definition carrying their rule. The content script looks selections up by name, so the
 * definitions must exist before it runs.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IDynamicSelection;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class ExportSelections {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Paths and writers shared by main and exportSelection; main opens both writers before the
     * loop and closes them in its finally block.
     */
    private static String m_scriptFullPath;
    private static String m_contentScriptFullPath;
    private static AustinWriter m_scriptFileWriter = null;
    private static AustinWriter m_contentScriptFileWriter = null;

    public static void printUsage() {
        System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportSelections " + "\n--company_code=yyy" + "\n--output_file_path=zzz" + "\n--content_output_file_path=zzz" + "\n--help");
    }

    public static void main(String[] args) throws AustinException {
        HashMap params = TestUtils.parseInputParameters(args);
        String companyCode = StringUtils.checkString((String) params.get("company_code"), "");

        // output file path
        m_scriptFullPath = StringUtils.checkString((String) params.get("output_file_path"), "");
        if (StringUtils.isEmpty(m_scriptFullPath)) {
            System.err.println("FAILED output file path not specified");
            printUsage();
            System.exit(0);
        }

        // content output file path
        m_contentScriptFullPath = StringUtils.checkString((String) params.get("content_output_file_path"), "");
        // The content path is required as well, since static selections write their members there.
        if (StringUtils.isEmpty(m_contentScriptFullPath)) {
            System.err.println("FAILED content output file path not specified");
            printUsage();
            System.exit(0);
        }

        // Get AustinContext
        AustinContext context = AustinContext.getInitializedContext("trigo", "trigo_root");

        // Switch to the specified company
        if (!context.getSecurityContext().setEffCmpUsingCode(companyCode)) {
            System.err.println("FAILED Unknown company code <" + companyCode + ">");
            System.exit(0);
        }

        // Only the definition script's parent directory is created; the content path's directory
        // is not created here.
        String outputDir = StringUtils.getParentPath(m_scriptFullPath);
        if (!StringUtils.isEmpty(outputDir)) {
            new File(outputDir).mkdirs();
        }

        try {
            m_scriptFileWriter = new AustinWriter(m_scriptFullPath);
            m_contentScriptFileWriter = new AustinWriter(m_contentScriptFullPath);
            // Rows are read from the selection table for the current company, and each id is
            // reloaded through the catalog manager to get a typed ISelection.
            GenCtgSelSelection[] selections = GenCtgSelSelectionTable.getByCompany(context, context.getCompanyId());
            for (int i = 0; i < selections.length; i++) {
                exportSelection(context, context.getCatalogMgr().getSelection(context, selections[i].getSelectionId()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(0);
        } finally {
            m_scriptFileWriter.flush();
            m_scriptFileWriter.close();
            m_contentScriptFileWriter.flush();
            m_contentScriptFileWriter.close();
        }
        System.out.println("Export of selections completed");
        System.exit(1);
    }

    /**
     * Export specified selection.
     */
    private static void exportSelection(AustinContext context, ISelection selection) {
        try {
            SelectionTypeEnum selTypeEnum = SelectionTypeEnum.getEnumFromDbName(selection.getType());
            // Hidden selections produce no output in either file, not even the trailing newlines
            // added below.
            if (selTypeEnum == SelectionTypeEnum.HIDDENSELECTION_ENUM) {
                return;
            }
            // The access control group is stored by id but written by name through
            // setSelectionAccessControlGroupName.
            int accessControlGrpId = selection.getObjectGroupId();
            GenSecObgObjectGroup accessControlGroup = GenSecObgObjectGroupTable.getById(context, accessControlGrpId);
            String accessControlGrpName = accessControlGroup.getName();

            ICatalog catalog = selection.getCatalog();

            // Static Selection
            if (selTypeEnum == SelectionTypeEnum.STATICSELECTION_ENUM) {
                IStaticSelection staticSelection = (IStaticSelection) selection;
                // Member ids are turned into int arrays so the catalog manager can load them as
                // category and item sets.
                int[] categoryIds = staticSelection.getCategoryIds().toArrayInt();
                int[] itemIds = staticSelection.getItemIds().toArrayInt();
                ICategoryTree categoryTree = ((IStaticSelection) selection).getCategoryTree();

                // The definition ties a BasicSelection to its catalog and category tree and saves
                // it empty; members go only into the content script.
                m_scriptFileWriter.write(
                        "\nctg = getCtgByName(\"" + catalog.getName() + "\"); " + "\n" + "ctr = getCategoryTreeByName(\"" + categoryTree.getName() + "\"); " + "\n" + "sel = new BasicSelection(ctg, \"" + selection.getName() + "\"); " + "\n" + "sel.setSelectionAccessControlGroupName(\"" + accessControlGrpName + "\"); " + "\n" + "sel.setSelectionHierarchy(ctr);" + "\n" + "sel.saveSelection(); " + "\n");

                m_contentScriptFileWriter.write(
                        "\nsel = getSelectionByName(\"" + selection.getName() + "\"); " + "\n" + "ctg = sel.getSelectionCatalog();" + "\n" + "ctr = sel.getSelectionHierarchy();" + "\n");

                // Each category is written by its first full path. The same "~~~~~" separator is
                // passed to getCategoryByPath so the path splits back as it was joined; segments A
                // and B give A~~~~~B.
                Iterator catIter = context.getCatalogMgr().getCategorySet(categoryTree, categoryIds).getIterator();
                while (catIter.hasNext()) {
                    ICategory category = (ICategory) catIter.next();
                    String categoryPath = (String) category.getFullPaths("~~~~~", false).get(0);
                    m_contentScriptFileWriter.write(
                            "\nsel.addEntryToSelection(ctr.getCategoryByPath(\"" + categoryPath + "\", \"" + "~~~~~" + "\"));");
                }

                // Each item is looked up by primary key in the selection's catalog; items the set
                // returns as null are left out.
                Iterator itemIter = context.getCatalogMgr().getItemSet(catalog, itemIds, true).getIterator();
                while (itemIter.hasNext()) {
                    IEntry item = (IItem) itemIter.next();
                    if (null != item) {
                        m_contentScriptFileWriter.write(
                                "\nsel.addEntryToSelection(ctg.getCtgItemByPrimaryKey(\"" + item.getPrimaryKey() + "\"));");
                    }
                }
                // The selection is saved once, after all its members have been added.
                m_contentScriptFileWriter.write("\n\nsel.saveSelection(); \n");
            }

            // Dynamic Selection
            if (selTypeEnum == SelectionTypeEnum.DYNAMICSELECTION_ENUM) {
                // A dynamic selection has no stored members, so only the catalog, the rule and the
                // access group are written.
                IDynamicSelection dynamicSelection = (IDynamicSelection) selection;
                String rule = dynamicSelection.getRule();
                // Only the rule passes through escapeStringCst before being quoted; this block has
                // no trailing newline, which the write below supplies.
                m_scriptFileWriter.write(
                        "\nctg = getCtgByName(\"" + catalog.getName() + "\"); " + "\n" + "sel = new AdvancedSelection(ctg, \"" + selection.getName() + "\", \"" + StringUtils.escapeStringCst(rule) + "\"); " + "\n" + "sel.setSelectionAccessControlGroupName(\"" + accessControlGrpName + "\"); " + "\n" + "sel.saveSelection(); "
                );
            }
            // Every exported selection ends with a newline in both files; for a dynamic selection,
            // this blank line is all the content file receives.
            m_scriptFileWriter.write("\n");
            m_contentScriptFileWriter.write("\n");
            System.out.println("[" + selection.getName() + "] of type [" + selection.getType() + "] exported");
        } catch (Exception ex) {
            // The failure is logged and swallowed so main moves on to the next selection.
            ex.printStackTrace();
            System.err.println("FAILED to export [" + selection.getName() + "]");
        }
    }

}
