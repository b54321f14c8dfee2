/*
 * Creates a hierarchy from the command line. main reads -name=value options, resolves the company
 * code and calls createCategoryTree in one transaction. createCategoryTree picks the security
 * object group by name, or falls back to the security context's default. When a spec name is
 * given, it replaces the plain new hierarchy with one built from that spec, using a display
 * attribute and a required path attribute. The hierarchy is saved with toDB, which reports
 * problems through a list; a non-empty list rolls back, otherwise the method commits.
 */
package common.setup;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryTreeCreator {

    public static final String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/setup/CategoryTreeCreator.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    public static void main(String[] args) {
        AustinContext austinContext = new AustinContext();
        // With no arguments or only --help, printUsage ends the process with status 0 before the
        // transaction starts.
        if (0 == args.length
            || (args.length == 1 && "--help".equals(args[0])))
            printUsage(0);
        austinContext.getDBContext().useTransaction();
        try {

            // Get the input parameters
            HashMap parmMap = TestUtils.parseInputParameters(args);
            // The fallbacks are empty strings, except for company_code and category_tree_type,
            // which default to a fixed code and the plain category-tree type.
            String companyCode =
                StringUtils.checkString(
                    (String) parmMap.get("company_code"),
                    "trigo");
            String ctrName =
                StringUtils.checkString(
                    (String) parmMap.get("category_tree_name"),
                    "");
            String ctrType =
                StringUtils.checkString(
                    (String) parmMap.get("category_tree_type"),
                    CategoryTreeTypeEnum
                        .CATEGORY_TREE_ENUM
                        .db);
            String objectGroupName =
                StringUtils.checkString(
                    (String) parmMap.get("object_group_name"),
                    "");
            String displayAttribute =
                StringUtils.checkString(
                    (String) parmMap.get("display_attribute"),
                    "");
            String pathAttribute =
                StringUtils.checkString(
                    (String) parmMap.get("path_attribute"),
                    "");
            String inheritanceOn =
                StringUtils.checkString(
                    (String) parmMap.get("inheritance_on"),
                    "");
            String specName =
                StringUtils.checkString(
                    (String) parmMap.get("spec_name"),
                    "");

            // Company id 1 is set before the code lookup switches the effective company.
            austinContext.getSecurityContext().setCompanyId(1);
            if ( !austinContext.getSecurityContext().setEffCmpUsingCode(companyCode))
                    {
                System.err.println("--- Unknown company code <" + companyCode + ">");
            } else {
                // display_attribute is passed as parentAttrName, path_attribute as wrtAttrName and
                // inheritance_on as isNotRecursive.
                createCategoryTree(
                    austinContext,
                    ctrName,
                    ctrType,
                    objectGroupName,
                    specName,
                    displayAttribute,
                    pathAttribute,
                    inheritanceOn);
            }
            austinContext.getDBContext().commit();
        } catch (Exception e) {
            // Any exception, such as a missing path attribute, undoes the uncommitted work.
            austinContext.getDBContext().rollback();
            e.printStackTrace();
        } finally {
            austinContext.getDBContext().cleanUp();
        }

        // The exit status is 0 whatever the outcome.
        System.exit(0);
    }

    public static ICategoryTree createCategoryTree(
        AustinContext austinContext,
        String categoryTreeName,
        String categoryTreeType,
        String securityObjDatagroupName,
        String specName,
        String parentAttrName,
        String wrtAttrName,
        String isNotRecursive) {
        // This plain hierarchy is kept only when specName is null; otherwise it is replaced below.
        ICategoryTree ctr = austinContext.getCatalogMgr().newCategoryTree();
        GenSecObgObjectGroup group = null;

        // An empty name selects the security context's default object group; otherwise the group
        // is looked up by name within the current company.
        if (!StringUtils.isEmpty(securityObjDatagroupName)) {
            group =
                GenSecObgObjectGroupTable.getByName(
                    austinContext,
                    securityObjDatagroupName,
                    austinContext.getCompanyId());
        } else {
            group = austinContext.getSecurityContext().getDefaultObjectGroup();
        }
        if (specName != null) {
            ISpec spec =
                austinContext.getCatalogMgr().getSpecByName(
                    specName,
                    austinContext.getCompanyId());
            INode parentAttr = null;
            INode wrtAttrNode = null;
            // An empty attribute name leaves its node null. parentAttr may stay null, but
            // wrtAttrNode may not.
            if (!StringUtils.isEmpty(parentAttrName)) {
                parentAttr = spec.getINode(parentAttrName);
            }
            if (!StringUtils.isEmpty(wrtAttrName)) {
                wrtAttrNode = spec.getINode(wrtAttrName);
            }

            // Thrown both when path_attribute is empty and when getINode gives null for the given
            // name.
            if (null == wrtAttrNode) {
                throw new AustinException(
                    "Path attribute ["
                        + wrtAttrName
                        + "] not found in spec ["
                        + specName
                        + "]!");
            }

            // Only a case-insensitive yes gives true; null, empty or any other text gives false.
            boolean isRecursive =
                (null != isNotRecursive)
                    && (isNotRecursive.equalsIgnoreCase("yes"));
            ctr =
                austinContext.getCatalogMgr().newCategoryTree(
                    austinContext,
                    categoryTreeName,
                    categoryTreeType,
                    spec,
                    parentAttr,
                    wrtAttrNode,
                    isRecursive,
                    group.getId());
        }
        // toDB adds error entries to retArEx instead of throwing, so the list's size decides
        // success.
        ArrayList retArEx = new ArrayList();
        ctr.toDB(
            0,
            retArEx,
            SaveEventTypeEnum.OTHER_ENUM);
        if (retArEx.size() > 0) {
            // The rollback undoes the whole transaction, not just this save, and the hierarchy
            // object is still returned to the caller.
            austinContext.getDBContext().rollback();
            String errors = StringUtils.formatErrors(retArEx);
            System.out.println(
                "FAILED to create hierarchy <"
                    + categoryTreeName
                    + ">. Errors are ["
                    + errors
                    + "]");
        } else {
            // Commits here; main commits again afterwards.
            austinContext.getDBContext().commit();
            System.out.println(
                "+++ Created hierarchy <" + categoryTreeName + ">");
        }
        return ctr;
    }

    public static void printUsage(int returnCode) {
        System.out.println(
            "Usage:\n"
                + "	-company_code=aaa  -category_tree_name=bbb"
                + " -spec_name=ccc -display_attribute=ddd -path_attribute=eee"
                + " [-inheritance_on={yes/no}]\n"
                + "--help");
        System.exit(returnCode);
    }
}
