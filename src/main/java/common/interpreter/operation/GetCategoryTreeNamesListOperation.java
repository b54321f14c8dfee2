/*
 * Script operation that returns the names of the category trees the current user can reach under
 * one hierarchy privilege. An optional keyword selects the hierarchy action id, and the security
 * context lists the object groups that grant it. Their ids are comma-joined and passed with the
 * admin flag to CatalogMgr. Each returned row is built into a category tree record only to take
 * its name, and the names come back as a map made by ScriptUtils.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.CatalogMgr;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTree;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptUtils;
import common.security.ObjectActionInfo;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCategoryTreeNamesListOperation
    extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCategoryTreeNamesListOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopFilterByPrivilege = null;

    protected void _init(ArrayList alChildren)
        throws AustinException
    {
        // Only a single child is read as the filter. Any other child count leaves it null, so the
        // LIST privilege applies.
        if ( 1 == alChildren.size() )
            m_iopFilterByPrivilege = (IOperation) alChildren.get(0);
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    {
        AustinContext context = (AustinContext) getVariable(scheduledVariables, ScriptContextEnum.CTX_ENUM.db);
        //
        // Get category privilege
        //
        String filterByPrivileges = "LIST";
        if ( null != m_iopFilterByPrivilege )
            filterByPrivileges = (String)m_iopFilterByPrivilege.invoke(scheduledVariables);
        int hierarchyActionId = ObjectActionInfo.Hierarchy__list;
        // The accepted keywords are VIEW_CATEGORIES, MODIFY_CATEGORY_ATTRIBUTES and LIST, compared
        // case-sensitively, and any other string throws an AustinException. A null child result
        // throws a NullPointerException here, because the keyword is the receiver of equals.
        if ( filterByPrivileges.equals("VIEW_CATEGORIES") )
        {
            hierarchyActionId = ObjectActionInfo.Hierarchy__view_hierarchy_nodes;
        }
        else if ( filterByPrivileges.equals("MODIFY_CATEGORY_ATTRIBUTES") )
        {
            hierarchyActionId = ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes;
        }
        else if ( filterByPrivileges.equals("LIST") )
        {
            hierarchyActionId = ObjectActionInfo.Hierarchy__list;
        }
        else
        {
            throw new AustinException("Invalid filter privilege for getting category trees:" + filterByPrivileges);
        }

        //
        // Convert objectgroups accessible into delimited string
        //
        ArrayList alAcgsAccessible = context.getSecurityContext().getObjectGroupsWithObjectAction(hierarchyActionId);
        // Group ids are joined with commas, so groups 4 and 9 give "4,9". checkString receives
        // that string with "-1" as its second argument.
        String prodCatsAccessible = StringUtils.checkString(DelimitedStringTools.arrayListToDelim(alAcgsAccessible, ","), "-1");

        //
        // get all instances accessible
        //
        String[][] results = CatalogMgr.getCategoryTreesAccessible
            ( context,
              context.getCompanyId(),
              prodCatsAccessible,
              context.getSecurityContext().isAdmin() );


        //
        // get list of category tree names
        //
        ArrayList alCategoryTrees = new ArrayList(results.length);
        // Row columns are positional: 0, 1 and 4 go through checkInt with -1 as the second
        // argument, and 2 and 3 pass as strings, in the order the GenCtgCtrCategoryTree
        // constructor takes them.
        for (int i = 0; i < results.length; i++)
        {
            alCategoryTrees.add(new GenCtgCtrCategoryTree(StringUtils.checkInt(results[i][0], -1),
                                                          StringUtils.checkInt(results[i][1], -1),
                                                          results[i][2],
                                                          results[i][3],
                                                          StringUtils.checkInt(results[i][4], -1)).getName());
        }

        // return category tree names list (for immediate consumption)
        String [] categoryTreeNamesArray = (String [])alCategoryTrees.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

        return ScriptUtils.buildHashMapFromArray(categoryTreeNamesArray);
    }
}
