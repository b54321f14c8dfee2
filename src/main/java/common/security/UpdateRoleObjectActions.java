package common.security;

import common.context.AustinContext;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.HashMap;

/**
 * This is a command-line tool. Every path ends in System.exit.
 */
public class UpdateRoleObjectActions
{
  public static final String copyright = 
       "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


  // Static fields ----------------------------------------------------

  // start CVS utilities
  private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/UpdateRoleObjectActions.java#1 $";

  private static final String cvsTagName =
        "$Name:  $";

  // end CVS Utilities

  public static void printUsage()
  {
    System.out.println("Usage: UpdateRoleObjectActions [-all=yes | -cmp_code=aaa -rolename=bbb [-isAdmin=yes] ]");
    System.exit(0);
  }

  /**
   * Inserts all object actions for all roles, or for a single role of a company.
   *
   * @param args command line parameters, see printUsage()
   */
  public static void main(String[] args)
  {
    HashMap parms = TestUtils.parseInputParameters(args);
    AustinContext context = new AustinContext();

    // Only the exact value "yes" selects the all-roles path. Anything else requires cmp_code and
    // rolename.
    if (parms.containsKey("all") && (StringUtils.checkString((String)parms.get("all"), "").equals("yes")))
    {
	try
	{
	    System.out.print("before getting roles");
	    GenSecRolRole[] allRoles = GenSecRolRoleTable.getAll(context);
	    System.out.print("after getting roles");
	    for (int j=0; j<allRoles.length; j++)
	    {
		// The effective company is set per role so the insert and remove calls below use that
		// role's company id.
		context.getSecurityContext().setEffCmpId(allRoles[j].getCompanyId() );
		int roleId = allRoles[j].getRoleId();
		String roleName = allRoles[j].getRoleName();

		System.out.print("inserting object actions for role <"+roleName+">...");
		// Order matters here: all actions are inserted first and admin access is removed
		// afterwards. Removing first would be undone by the insert.
		context.getSecurityContext().insertAllObjectActionsForRole(context.getCompanyId(), roleId);

		// admin access is removed from every role
		context.getSecurityContext().removeObjectActionForRole(context.getCompanyId(), roleId, ObjectActionInfo.Admin__access);
		System.out.println("done");
	    }
	}
	catch(Exception e)
	{
		e.printStackTrace();
		System.exit(1);
	}
    }
    else
    {
	String cmpCode = StringUtils.checkString((String)parms.get("cmp_code"), null);
	String roleName = StringUtils.checkString((String)parms.get("rolename"), null);
	String isAdmin = StringUtils.checkString((String)parms.get("isAdmin"), null);
	boolean boolIsAdmin = false;
	// Only the exact value "yes" keeps admin access. Any other value, or a missing flag, removes
	// it.
	if(null != isAdmin && isAdmin.equals("yes"))
		boolIsAdmin = true;

	if (null == cmpCode || null == roleName)
		printUsage();

	try
	{
	    // Always start from company id 1 so that the company code can be verified
	    context.getSecurityContext().setCompanyId(1);

	    // set the security context to belong to the specific company
	    if (false == context.getSecurityContext().setEffCmpUsingCode(cmpCode))
	    {
		System.err.println("--- Unknown company code <"+cmpCode+">");
		System.exit(1);
	    }

	    // The role name is resolved within the target company, because the same name may appear in
	    // other companies.
	    GenSecRolRole tempRole = GenSecRolRoleTable.getByRoleName(context, roleName, context.getCompanyId());

	    if (null == tempRole)
	    {
		System.out.println("--- Unknown role <"+roleName+">");
		System.exit(1);
	    }

	    int roleId = tempRole.getRoleId();
 
	    System.out.print("inserting object actions for role <"+roleName+">...");
	    // As in the all-roles path, admin removal must follow the insert.
	    context.getSecurityContext().insertAllObjectActionsForRole(context.getCompanyId(), roleId);

	    if (!boolIsAdmin) // if the role does not need to be an admin, then remove the admin access
		context.getSecurityContext().removeObjectActionForRole(context.getCompanyId(), roleId, ObjectActionInfo.Admin__access);
	    System.out.println("done");

	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
    }
    // The exit status is 0 even when an exception was caught and printed in the single-role path.
    System.exit(0);
  }
}
