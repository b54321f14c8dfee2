/*
 * Command-line migration that refreshes object-action privileges for roles, either every role or
 * those of one company chosen by -cmp_code. For roles that isAdminRole reports as admin, it
 * inserts all object actions without a group and again for each object group mapped to the role.
 * For other roles it walks each mapped object group, reads the object-type actions the role has
 * there and passes them to updateObjectActionsForRole. All changes share one transaction,
 * committed after the last role or rolled back on any exception.
 */
package common.migration.to310;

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

public class UpdateAdminPrivs {

	public static final String copyright = "Licensed Material - Property of ExampleCo " +
		", 5724-I68." +
		" (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleCo.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/to310/UpdateAdminPrivs.java#1 $";
    private static final String cvsTagName = "$Name:  $";


	// -----------------------------------------------------------------------------------
    public static void printUsage() {
		System.out.println("Usage: UpdateAdminPrivs [-all=yes | -cmp_code=aaa]");
		System.exit(0);
	}
	
	// -----------------------------------------------------------------------------------
	public static void main(String[] args) {
		AustinContext context = new AustinContext();
		context.getSecurityContext().setCompanyId(1);
        context.getDBContext().useTransaction();

		int role_count = 0;

		try {
		
			HashMap input_args = TestUtils.parseInputParameters(args); 

			GenSecRolRole allRoles[] = new GenSecRolRole[0];
			
			// --- check that we have either -all=yes or -cmp_code
			if ((input_args.containsKey("all")) && 
				(StringUtils.checkString ((String)input_args.get("all"), "").equals ("yes"))) {
					// -all=yes takes every role from the security context, across companies.
					allRoles = context.getSecurityContext().getAllRoles();

			} else {
				String cmp_code = StringUtils.checkString ((String)input_args.get("cmp_code"), null);
				if (cmp_code == null) {
					// Without cmp_code, usage is printed and the process exits with status 0.
					printUsage();
				}
				
				context.getSecurityContext().setCompanyId (1);
				// An unknown code exits with status 1; System.exit halts the JVM, so the finally
				// block's cleanUp is skipped.
				if (!context.getSecurityContext().setEffCmpUsingCode(cmp_code)) {
					System.err.println ("--- Unknown company code <" + cmp_code + ">");
					System.exit(1);
				}

				// getCompanyId is read after the switch, limiting the run to that company's roles.
				allRoles = GenSecRolRoleTable.getByCompany (context, context.getCompanyId());
			}

			for (int k=0; k < allRoles.length; k++) {
				int role_id = allRoles[k].getRoleId();
				int company_id = allRoles[k].getCompanyId();
				String role_name = allRoles[k].getRoleName();
				String company_name = GenSecCmpCompanyTable.getById(context, company_id).getCompanyName();

				if (context.getSecurityContext().isAdminRole(role_id)) {
					System.err.println ("updating admin privs for admin role: " + role_name + ", company: " + company_name);

					// The call without a group id comes first; the loop then repeats it per mapped
					// group, so an admin role in two groups gets three calls.
					context.getSecurityContext().insertAllObjectActionsForRole (company_id, role_id);

					GenSecOrmObjectGroupRoleMap[] object_grps = 
							GenSecOrmObjectGroupRoleMapTable.getByRole (context, company_id, role_id);

					for (int j=0; j < object_grps.length; j++) {
						int grp_id = object_grps[j].getObjectGroupId();
						context.getSecurityContext().insertAllObjectActionsForRole (company_id, role_id, grp_id);
					}

				} else {
					System.err.println ("updating screen privs for role: " + role_name + ", company: " + company_name);

					// Non-admin roles get no change outside their groups; a role with no group
					// mappings is only logged.
					GenSecOrmObjectGroupRoleMap[] object_grps = 
							GenSecOrmObjectGroupRoleMapTable.getByRole (context, company_id, role_id);
					for (int j=0; j < object_grps.length; j++) {
						int grp_id = object_grps[j].getObjectGroupId();

						// --- get the object type actions for this role in this object grp
						GenSecOacObjectAction[] actions = 
											context.getSecurityContext().getObjectTypeActionsForRole (role_id, grp_id);

						// The actions read just above for this group are written back for the same
						// group, so each group is refreshed from its own current actions.
						context.getSecurityContext().updateObjectActionsForRole (company_id, role_id, actions, grp_id);
					}
				}
			} //for (int k=0;...
 
			// Reached only after every role; any exception rolls back the changes for all roles.
			context.getDBContext().commit();

		} catch (Exception e) {
			context.getDBContext().rollback();
			e.printStackTrace();

		} finally {
			context.getDBContext().cleanUp();
			// Exit status is 0 whether the run committed or rolled back.
			System.exit (0);
		}
		System.exit(0);
	}
	
	
} //public class UpdateAdminPrivs {...
