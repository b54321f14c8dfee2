/*
 * Updates privileges for roles, taken either from every role or from the roles of one company
 * named by code. Admin roles get all object actions, once without a group and once for each object
 * group mapped to the role. Other roles get their current object type actions read and written
 * back for each mapped group only. All changes share one transaction, committed at the end or
 * rolled back on any exception.
 */
package common.migration.to42;

import common.context.AustinContext;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class UpdatePrivs
{
    public static final String copyright = "Licensed Material - Property of Examplesoft Ltd. " + ", 5724-I68. " +
            "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/to42/UpdatePrivs.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static void
    printUsage()
    {
        // Ends the JVM with status 0, so a caller never continues past this call.
        System.out.println ("Usage: UpdateAdminPrivs [-all=yes | -cmp_code=aaa]");

        System.exit(0);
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

            // Only the exact value "yes" for all selects every role; otherwise cmp_code decides.
            if (hmParams.containsKey("all") && StringUtils.checkString((String)hmParams.get("all"), "").equals("yes"))
            {
                roles = ctx.getSecurityContext().getAllRoles();
            }
            else
            {
                String cmpCode = StringUtils.checkString((String)hmParams.get("cmp_code"), null);
                // With no company code the usage is printed and the run exits with status 0.
                if (cmpCode == null)
                {
                    printUsage();
                }

                ctx.getSecurityContext().setCompanyId (1);
                // An unknown code exits with status 1 at once, so commit, rollback and the finally
                // block do not run.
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

                // Admin and other roles take different paths; only admin roles are changed outside
                // their mapped groups.
                if (ctx.getSecurityContext().isAdminRole (roleId))
                // check to see if it is an administrative role
                {
                    System.err.println ("updating admin privs for admin role: " + roleName + ", company: " + cmpName);
                    // Grant all object actions to the role
                    ctx.getSecurityContext().insertAllObjectActionsForRole (companyId, roleId);

                    // Object groups mapped to this role
                    GenSecOrmObjectGroupRoleMap[] objectGroups = GenSecOrmObjectGroupRoleMapTable.getByRole (ctx, companyId, roleId);
                    // Repeats the full grant for every group mapped to the role, in addition to
                    // the grant without a group above.
                    for (int lp2=0; lp2<objectGroups.length; lp2++)
                    {
                        // Grant all object actions for the given object groupId
                        int objectGroupId = objectGroups[lp2].getObjectGroupId();
                        ctx.getSecurityContext().insertAllObjectActionsForRole (companyId, roleId, objectGroupId);
                    }
                }
                else
                {
                    // For a non-admin role nothing is written outside its mapped groups; with no
                    // mapped groups the role is left as it is.
                    System.err.println ("updating screen privs for role: " + roleName + ", company: " + cmpName);
                    // Object groups mapped to this role
                    GenSecOrmObjectGroupRoleMap[] objectGroups = GenSecOrmObjectGroupRoleMapTable.getByRole (ctx, companyId, roleId);
                    for (int lp2=0; lp2<objectGroups.length; lp2++)
                    {
                        // Rewrite the role's current object type actions for the given object groupId
                        int objectGroupId = objectGroups[lp2].getObjectGroupId();
                        // The actions are read for the same role and group they are written back
                        // to, so each group is updated from its own current set.
                        GenSecOacObjectAction[] objectActions = ctx.getSecurityContext().getObjectTypeActionsForRole (roleId, objectGroupId);
                        ctx.getSecurityContext().updateObjectActionsForRole (companyId, roleId, objectActions, objectGroupId);
                    }
                }
            }

            // Commits once, after all roles are done.
            ctx.getDBContext().commit();
        }
        catch (Exception exp)
        {
            // Rolls back the changes for all roles processed so far.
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
