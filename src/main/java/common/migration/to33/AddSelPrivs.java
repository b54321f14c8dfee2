/*
 * Grants three selection privileges (edit rule, delete and list) to roles, taken either from every
 * role or from the roles of one company named by code on the command line. main parses the
 * arguments, picks the role list, then for each role inserts the actions into the default object
 * group and again into each object group mapped to that role. All inserts share one transaction
 * that is committed after the last role and rolled back as a whole on any exception.
 */
package common.migration.to33;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.security.ObjectActionInfo;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

public class AddSelPrivs
{
  public static final String copyright = "Licensed Material - Property of Examplesoft Ltd. " + ", 5724-I68. " +
    "(C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Examplesoft Ltd.";

  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/to33/AddSelPrivs.java#1 $";
  private static final String cvsTagName = "$Name:  $";

  /**
   * Ends the JVM with status 0, so a caller never continues past this call.
   */
  public static void
  printUsage()
  {
    System.out.println ("Usage: AddSelPrivs [-all=yes | -cmp_code=aaa]");

    System.exit(0);
  }

  public static void
  insertPrivsForRole (AustinContext ctx, int roleId, int companyId) throws AustinException
  {
    // Uses the security context's default object group, which gives the role the actions outside
    // any explicitly mapped group.
    insertPrivsForRole (ctx, roleId, companyId, ctx.getSecurityContext().getDefaultObjectGroupId());
  }

  public static void
  insertPrivsForRole (AustinContext ctx, int roleId, int companyId, int objectGroupId) throws AustinException
  {
    // The same company, role and object group go to all three inserts, so each call adds exactly
    // these three actions for one group.
    ctx.getSecurityContext().insertObjectActionForRole (companyId, roleId, ObjectActionInfo.Selection__edit_rule, objectGroupId);
    ctx.getSecurityContext().insertObjectActionForRole (companyId, roleId, ObjectActionInfo.Selection__delete, objectGroupId);
    ctx.getSecurityContext().insertObjectActionForRole (companyId, roleId, ObjectActionInfo.Selection__list, objectGroupId);
  }

  public static void
  main (String[] args)
  {
    AustinContext ctx = new AustinContext();

    ctx.getSecurityContext().setCompanyId (1);

    // Transaction mode is switched on before any insert so that the commit and rollback below
    // cover the whole run.
    ctx.getDBContext().useTransaction();
    try
    {
      HashMap hmParams = TestUtils.parseInputParameters (args);
      GenSecRolRole[] roles = new GenSecRolRole[0];

      // Only the exact value "yes" for all selects every role; any other value, or none, falls
      // through to the company branch.
      if (hmParams.containsKey("all") && StringUtils.checkString((String)hmParams.get("all"), "").equals("yes"))
      {
        roles = ctx.getSecurityContext().getAllRoles();
      }
      else
      {
        String cmpCode = StringUtils.checkString((String)hmParams.get("cmp_code"), null);
        // A missing cmp_code prints the usage and exits with status 0 before any role is read.
        if (cmpCode == null)
        {
          printUsage();
        }

        ctx.getSecurityContext().setCompanyId (1);
        // An unknown code exits with status 1 at once; System.exit does not return, so neither
        // commit, rollback nor the finally block runs.
        if (ctx.getSecurityContext().setEffCmpUsingCode (cmpCode) == false)
        {
          System.err.println ("--- Unknown company code <" + cmpCode + ">");
          System.exit(1);
        }

        // Uses the company that setEffCmpUsingCode just made effective.
        roles = GenSecRolRoleTable.getByCompany (ctx, ctx.getCompanyId());
      }

      for (int lp=0; lp<roles.length; lp++)
      {
        int roleId = roles[lp].getRoleId();
        int companyId = roles[lp].getCompanyId();
        String roleName = roles[lp].getRoleName();
        // The company name is fetched only for the progress line below.
        String cmpName = GenSecCmpCompanyTable.getById (ctx, companyId).getCompanyName();

        System.err.println ("inserting selection privs for role: " + roleName + ", company: " + cmpName);

        // The default group is granted first; the loop below then repeats the grant for each group
        // mapped to the role.
        insertPrivsForRole (ctx, roleId, companyId);

        GenSecOrmObjectGroupRoleMap[] objectGroups = GenSecOrmObjectGroupRoleMapTable.getByRole (ctx, companyId, roleId);
        for (int lp2=0; lp2<objectGroups.length; lp2++)
        {
          int objectGroupId = objectGroups[lp2].getObjectGroupId();
          insertPrivsForRole (ctx, roleId, companyId, objectGroupId);
        }
      }

      // Commits only after every role is done, so a partial run is never stored.
      ctx.getDBContext().commit();
    }
    catch (Exception exp)
    {
      // Any failure undoes the inserts for all roles, not just the current one.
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
