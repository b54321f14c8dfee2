/*
 * Refreshes object-action privileges either for every role known to the security context or, with
 * --cmp_code, only for one company's roles. Administrator roles get all object actions inserted
 * once for the role and then once for each mapped screen. For every other role, the actions read
 * for each mapped screen are passed back to an update call for that same screen. All writes share
 * one transaction, committed at the end or rolled back on any exception.
 */
package common.migration.util;

import common.context.AustinContext;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.util.TestUtils;

import java.util.HashMap;

public class UpdatePrivs
{

	public static final String copyright =
			"Licensed Material - Property of Sample Vendor , 5724-I68. " +
					"(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
					"US Government Users Restricted Rights - Use, duplication or disclosure " +
					"restricted by GSA ADP Schedule Contract with Sample Vendor.";
	private static final String cvsHeader =
			"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/util/UpdatePrivs.java#1 $";
	private static final String cvsTagName =
			"$Name:  $";

	/**
	 * Exits the JVM with status 0 right after printing.
	 */
	public static void printUsage()
	{
		System.out.println("Usage: UpdatePrivs [--cmp_code=aaa]");
		System.exit(0);
	}

	public static void main(String[] args)
	{
		AustinContext        context   = new AustinContext();

		context.getSecurityContext().setCompanyId( 1 );
		context.getDBContext().useTransaction();


		try
		{

			HashMap        inputParms = TestUtils.parseInputParameters(args);
			// cmp_code is optional: when it is absent, roles come from getAllRoles; when it is
			// given, only the roles of the matching company are used.
			String         cmpCode    = (String) inputParms.get("cmp_code");
			GenSecRolRole  allRoles[];

			if (cmpCode!=null) {
				// now that we've parsed inputs, set the company Id
				context.getSecurityContext().setCompanyId( 1 );

				// set the effective company from the given code
				if (!context.getSecurityContext().setEffCmpUsingCode(cmpCode)) {
					// An unknown code ends the run with status 1 before any role is read or
					// written.
					System.err.println( "--- Unknown company code <" + cmpCode + ">" );
					System.exit(1);
				}

				allRoles = GenSecRolRoleTable.getByCompany(context, context.getCompanyId());
			}
			else
			{
				allRoles = context.getSecurityContext().getAllRoles();
			}

			for (int i = 0, roles = allRoles.length; i < roles; i++) {

				int role  = allRoles[i].getRoleId();
				int company = allRoles[i].getCompanyId();
				String roleName = allRoles[i].getRoleName();
				// The company row is loaded only to name the company in the progress line printed
				// below.
				GenSecCmpCompany  genCompany = GenSecCmpCompanyTable.getById(context, company);
				String companyName = genCompany.getCompanyName();

				if(context.getSecurityContext().isAdminRole(role))
				{
					// this is an administrator role
					// add all object actions for the role and for each of its screens

					System.err.println("updating admin privs for admin role: " + roleName +
							", company: " + companyName);

					// The role-wide call comes first; the per-screen form of the same call then
					// runs once for each object group mapped to the role.
					context.getSecurityContext().insertAllObjectActionsForRole(company, role);

					//  loop through al the screen objects for this role

					GenSecOrmObjectGroupRoleMap[]  map =
							GenSecOrmObjectGroupRoleMapTable.getByRole(context, company, role);

					for (int m = 0, maps = map.length; m < maps; m++)
					{
						int screen = map[m].getObjectGroupId();

						context.getSecurityContext().insertAllObjectActionsForRole(company, role, screen);
					}
				}
				else
				{
					// not an administrator role
					// re-set the role's current privs on each of its screens

					System.err.println("updating screen privs for role: " + roleName +
							", company: " + companyName);

					GenSecOrmObjectGroupRoleMap[]  map =
							GenSecOrmObjectGroupRoleMapTable.getByRole(context, company, role);

					for (int m = 0, maps = map.length; m < maps; m++)
					{
						int screen = map[m].getObjectGroupId();

                        // Actions are read for this role and screen and handed unchanged to the
                        // update for the same company, role and screen.
                        GenSecOacObjectAction actions[] = context.getSecurityContext().getObjectTypeActionsForRole(role, screen);

                        context.getSecurityContext().updateObjectActionsForRole(company, role, actions, screen);
					}

				}
			}

			// The single commit, reached only after every role has been processed.
			context.getDBContext().commit();

		}
		catch( Exception e )
		{
			context.getDBContext().rollback();
			e.printStackTrace();
		}
		finally
		{
			context.getDBContext().cleanUp();
			// Runs after cleanUp on both paths, so the process ends with status 0 even after a
			// rollback.
			System.exit(0);
		}
		System.exit(0);
	}


}
