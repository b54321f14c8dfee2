/*
 * Grants the CollaborationArea__list action to roles, taken either from every role or from the
 * roles of one company named by code. For each role main inserts the action into the default
 * object group and then into each object group mapped to that role, all inside one transaction
 * that is committed at the end or rolled back on any exception. The two static name fields carry
 * the current role and company names from main's loop into insertPrivsForRole, which only prints
 * them.
 */
package common.migration.to42;

import common.context.AustinContext;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.security.ObjectActionInfo;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class AddWflPrivs
{
    public static final String copyright = "Licensed Material - Property of Examplesoft Ltd. " + ", 5724-I68. " +
            "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/to42/AddWflPrivs.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Written by main before each role's inserts and read only for the log line; a caller outside
     * main sees whatever was last set, or null.
     */
    private static String m_roleName, m_cmpName;

    public static void
    printUsage()
    {
        // Ends the JVM with status 0, so nothing after the call runs.
        System.out.println ("Usage: AddWflPrivs [-all=yes | -cmp_code=aaa]");

        System.exit(0);
    }

    public static void
    insertPrivsForRole (AustinContext ctx, int roleId, int companyId) throws Exception
    {
        // Grants the action for the security context's default object group.
        insertPrivsForRole (ctx, roleId, companyId, ctx.getSecurityContext().getDefaultObjectGroupId());
    }

    public static void
    insertPrivsForRole (AustinContext ctx, int roleId, int companyId, int objectGroupId) throws Exception
    {
        // Relies on main having set the static names for the current role.
        System.err.println ("inserting priv: CollaborationArea__list, for role: " + m_roleName + ", company: " + m_cmpName);
        // Adds the single CollaborationArea__list action for the given group.
        ctx.getSecurityContext().insertObjectActionForRole (companyId, roleId, ObjectActionInfo.CollaborationArea__list, objectGroupId);
    }

    public static void
    main (String[] args)
    {
        AustinContext ctx = new AustinContext();

        ctx.getSecurityContext().setCompanyId (1);

        ctx.getDBContext().useTransaction();
        try
        {
            HashMap hmParams = TestUtils.parseInputParameters (args);
            GenSecRolRole[] roles = new GenSecRolRole[0];

            // Only the exact value "yes" selects all roles; anything else needs cmp_code.
            if (hmParams.containsKey("all") && StringUtils.checkString((String)hmParams.get("all"), "").equals("yes"))
            {
                roles = ctx.getSecurityContext().getAllRoles();
            }
            else
            {
                String cmpCode = StringUtils.checkString((String)hmParams.get("cmp_code"), null);
                // A missing company code ends the run with status 0 before any change.
                if (cmpCode == null)
                {
                    printUsage();
                }

                ctx.getSecurityContext().setCompanyId (1);
                // An unknown code exits with status 1 at once, skipping commit, rollback and the
                // finally block.
                if (ctx.getSecurityContext().setEffCmpUsingCode (cmpCode) == false)
                {
                    System.err.println ("--- Unknown company code <" + cmpCode + ">");
                    System.exit(1);
                }

                roles = GenSecRolRoleTable.getByCompany (ctx, ctx.getCompanyId());
            }

            for (int lp=0; lp<roles.length; lp++)
            {
                int roleId = roles[lp].getRoleId();
                int companyId = roles[lp].getCompanyId();
                String roleName = roles[lp].getRoleName();
                String cmpName = GenSecCmpCompanyTable.getById (ctx, companyId).getCompanyName();

                // Must be set before the insert calls below so that their log lines name this role
                // and company.
                m_roleName = roleName;
                m_cmpName = cmpName;

                System.err.println ("\ninserting ctg privs for role: " + roleName + ", company: " + cmpName);

                // The default group is granted first, then each mapped group in the loop.
                insertPrivsForRole (ctx, roleId, companyId);

                GenSecOrmObjectGroupRoleMap[] objectGroups = GenSecOrmObjectGroupRoleMapTable.getByRole (ctx, companyId, roleId);
                for (int lp2=0; lp2<objectGroups.length; lp2++)
                {
                    int objectGroupId = objectGroups[lp2].getObjectGroupId();
                    insertPrivsForRole (ctx, roleId, companyId, objectGroupId);
                }
            }

            // One commit covers every role, so either all grants are kept or none.
            ctx.getDBContext().commit();
        }
        catch (Exception exp)
        {
            // Undoes the grants for every role processed so far.
            ctx.getDBContext().rollback();
            exp.printStackTrace();
        }
        finally
        {
            ctx.getDBContext().cleanUp();
            System.exit(0);
        }

        System.exit(0);
    }
}
