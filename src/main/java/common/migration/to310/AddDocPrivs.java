/*
 * Command-line migration that grants document-store privileges to roles, either every role or only
 * those of one company chosen by its code. main collects the roles, and for each role calls
 * insertPrivsForRole once with the security context's default object group and again for every
 * object group mapped to the role. insertPrivsForRole always adds the view-files action and adds
 * delete-files only when the role already holds a privilege named delete_files. All inserts share
 * one transaction that is committed after the last role or rolled back on any exception.
 */
package common.migration.to310;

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

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;

public class AddDocPrivs {

	public static final String copyright = "Licensed Material - Property of ExampleCo " +
		", 5724-I68." +
		" (C) Copyright ExampleCo 2000, 2004 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with ExampleCo.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/to310/AddDocPrivs.java#1 $";
    private static final String cvsTagName = "$Name:  $";


	// -----------------------------------------------------------------------------------
    public static void printUsage() {
		// Exits with status 0 right after printing, so main never goes on without a company code.
		System.out.println("Usage: AddDocPrivs [-all=yes | -cmp_code=aaa]");
		System.exit(0);
	}
	
	
	/**
	 * Convenience overload that targets the object group from getDefaultObjectGroupId, so callers
	 * need only a role and a company.
	 */
	public static void insertPrivsForRole (AustinContext context, int role_id, int cmp_id) throws AustinException {
		insertPrivsForRole (context, role_id, cmp_id, context.getSecurityContext().getDefaultObjectGroupId());
	}

	/**
	 * The lookup and the inserts use the connection from the context's DB context, so they join
	 * the transaction main opened; failures inside the query block are wrapped in AustinException,
	 * while the view_files insert before it throws on its own.
	 */
	public static void insertPrivsForRole (AustinContext context, int role_id, int cmp_id, int object_group_id) throws AustinException {
		
		context.getSecurityContext().insertObjectActionForRole (cmp_id, role_id, ObjectActionInfo.DocStore__view_files, object_group_id);

		// --- for the delete_files priv we will check if the role has delete_files priv for any LKP
		// --- if so, we will add that priv for everything corresponding to the role.
		try {
			// Joins prv and rpm to see whether role_id holds a privilege named delete_files; only
			// the presence of a row matters, not the value read.
			String select_cmd = "select prv_prv_name from prv, rpm "
							+ " where rpm_role_id = ? and prv_prv_id = rpm_prv_id and prv_prv_name = 'delete_files'";

			String ret = null;
			// Stays -1 unless at least one non-null row is read, and that is what gates the
			// object-group insert after the loop.
			int act_id = -1;

			PreparedStatement pstmt = null;
			pstmt = context.getDBContext().getConnection().prepareStatement(select_cmd);

			pstmt.setInt (1, role_id);
			pstmt.executeQuery();

			ResultSet rs = pstmt.getResultSet();

			if (rs != null) {
				ResultSetMetaData rsm = rs.getMetaData();
				int col_count = rsm.getColumnCount();

				int i=0;
				// Each matching row triggers the insert through the overload without an object
				// group, so a role with two matching rows gets two such calls.
				while (rs.next()) {
					if (null != (ret = rs.getString(1))) {

						// Assignment and test in one: act_id takes the delete_files action
						// constant, and the insert runs only if that constant is non-negative.
						if ( (act_id = ObjectActionInfo.DocStore__delete_files) >= 0 ) {
						  context.getSecurityContext().insertObjectActionForRole (cmp_id, role_id, act_id);
						}
					}
		        }

				// --- insert the delete_files priv to the given object grp
				if (act_id >= 0) context.getSecurityContext().insertObjectActionForRole (cmp_id, role_id, ObjectActionInfo.DocStore__delete_files, object_group_id);
				// Returns once the rows are processed; if no result set comes back, control falls
				// through and the role keeps only view_files from this call.
				return;
			}
		} catch (Exception se) {
			// Wraps SQL and any other failure in one exception type, which main answers with a
			// rollback.
			throw new AustinException(se);
		}
	}


	// -----------------------------------------------------------------------------------
	public static void main(String[] args) {
		// Starts as company 1 with a transaction open so every role's inserts commit or roll back
		// together.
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
					// With -all=yes every role from the security context is processed, whatever
					// its company.
					allRoles = context.getSecurityContext().getAllRoles();

			} else {
				// When checkString yields null here, usage is printed and the process exits before
				// any insert.
				String cmp_code = StringUtils.checkString ((String)input_args.get("cmp_code"), null);
				if (cmp_code == null) {
					printUsage();
				}
				
				// Resets to company 1 before switching the effective company by code; an unknown
				// code exits with status 1, and because System.exit halts the JVM the finally
				// block's cleanUp is not run on that path.
				context.getSecurityContext().setCompanyId (1);
				if (!context.getSecurityContext().setEffCmpUsingCode(cmp_code)) {
					System.err.println ("--- Unknown company code <" + cmp_code + ">");
					System.exit(1);
				}

				// context.getCompanyId() is read after the switch, so only the chosen company's
				// roles are processed.
				allRoles = GenSecRolRoleTable.getByCompany (context, context.getCompanyId());
			}

			for (int i=0; i < allRoles.length; i++) {
				int role_id = allRoles[i].getRoleId();
				int company_id = allRoles[i].getCompanyId();
				String role_name = allRoles[i].getRoleName();
				String company_name = GenSecCmpCompanyTable.getById(context, company_id).getCompanyName();

                System.err.println ("inserting doc privs for role: " + role_name + ", company: " + company_name);
				// First call uses the default object group; the loop below repeats the grant for
				// each mapped group, so a role mapped to two groups gets three calls.
				insertPrivsForRole (context, role_id, company_id);
			
				GenSecOrmObjectGroupRoleMap[] object_grps = 
						GenSecOrmObjectGroupRoleMapTable.getByRole (context, company_id, role_id);
				for (int j=0; j < object_grps.length; j++) {
					insertPrivsForRole (context, role_id, company_id, object_grps[j].getObjectGroupId());
				}
			} //for (int i=0;...
 
			// Reached only after every role succeeded; an exception in any role rolls back the
			// inserts for all roles.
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
	
	
} //public class AddDocPrivs {...
