/*
 * Script operation that returns the names of the catalogs the current user can reach under one
 * catalog privilege. It maps an optional privilege keyword to a catalog action id and asks the
 * security context for the object groups that grant that action. It joins their ids into a comma
 * list and passes that list, with the admin flag, to CatalogMgr. Each returned row is turned into
 * a catalog record only to read its name, and the names go back as a map built by ScriptUtils.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.CatalogMgr;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtgCatalog;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptUtils;
import common.security.ObjectActionInfo;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCatalogNamesListOperation
    extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCatalogNamesListOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopFilterByPrivilege = null;

    protected void _init(ArrayList alChildren)
        throws AustinException
    {
        // The filter child is used only when exactly one child is given. With zero, two or more
        // children the filter stays unset and LIST applies.
        if ( 1 == alChildren.size() )
            m_iopFilterByPrivilege = (IOperation) alChildren.get(0);
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    {
        AustinContext context = (AustinContext) getVariable(scheduledVariables, ScriptContextEnum.CTX_ENUM.db);
        //
        // Get catalog privilege
        //
        String filterByPrivileges = "LIST";
        if ( null != m_iopFilterByPrivilege )
            filterByPrivileges = (String)m_iopFilterByPrivilege.invoke(scheduledVariables);
        // The default matches the LIST branch. The if-chain below reassigns it in every case that
        // does not throw, and an unknown keyword such as "EDIT" throws instead of falling back.
        // Matching is case-sensitive.
        int catalogActionId = ObjectActionInfo.Catalog__list;
        if ( filterByPrivileges.equals("VIEW_ITEMS") )
        {
            catalogActionId = ObjectActionInfo.Catalog__view_items;
        }
        else if ( filterByPrivileges.equals("MODIFY_ITEMS") )
        {
            catalogActionId = ObjectActionInfo.Catalog__modify_items;
        }
        else if ( filterByPrivileges.equals("LIST") )
        {
            catalogActionId = ObjectActionInfo.Catalog__list;
        }
        else
        {
            throw new AustinException("Invalid filter privilege for getting catalogs:" + filterByPrivileges);
        }

        //
        // Convert objectgroups accessible into delimited string
        //
        ArrayList alAcgsAccessible = context.getSecurityContext().getObjectGroupsWithObjectAction(catalogActionId);
        // Group ids are joined with commas, so groups 12 and 15 give "12,15". checkString receives
        // that string with "-1" as its second argument.
        String prodCatsAccessible = StringUtils.checkString(DelimitedStringTools.arrayListToDelim(alAcgsAccessible, ","), "-1");

        //
        // get all instances accessible
        //
        String[][] results = CatalogMgr.getCatalogsAccessible
            ( context,
              context.getCompanyId(),
              prodCatsAccessible,
              context.getSecurityContext().isAdmin() );


        //
        // get list of catalog names
        //
        ArrayList alCatalogs = new ArrayList(results.length);
        // Each row is read by position: columns 0, 1 and 4 go through checkInt with -1 as the
        // second argument, and columns 2 and 3 pass as strings. Only the name of the built record
        // is kept.
        for (int i = 0; i < results.length; i++)
        { alCatalogs.add(new GenCtgCtgCatalog(StringUtils.checkInt(results[i][0], -1),
                                              StringUtils.checkInt(results[i][1], -1),
                                              results[i][2],
                                              results[i][3],
                                              StringUtils.checkInt(results[i][4], -1)).getName());
        }

        // return catalog names list (for immediate consumption)
        String [] catalogNamesArray = (String [])alCatalogs.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

        // An empty result set gives an empty array, and the script receives whatever map
        // buildHashMapFromArray makes from no names.
        return ScriptUtils.buildHashMapFromArray(catalogNamesArray);
    }
}
