/*
 * Command-line tool that creates a user in a company by copying an existing user of that company.
 * The original's user record is inserted again under the new username, names, email and enabled
 * flag. The new user then gets a password, roles (given ones or the original's), and copies of the
 * original's user settings and default views. Each step after the insert needs the new user id,
 * which is read back from the table first. Any exception is printed, then the process exits with
 * status 0.
 */
package common.security;

import common.context.AustinContext;
import common.gendb.GenSecCduDefaultViewUser;
import common.gendb.GenSecCduDefaultViewUserTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.security.interfaces.IUserSetting;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CloneUser {

	public static final String copyright =
		"Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/CloneUser.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * Prints the argument syntax and ends the process with status 0, so main never continues past
	 * a failed argument check.
	 */
	public static void printUsage() {
		System.out.println(
			"Usage: CloneUser -cmp_code=aaa -original_username=uuu -username=bbb -firstname=ccc -lastname=ddd -email=eee -enabled={Y/N} [-password=ppp] [-roles=rol1,rol2,rol3]");
		System.exit(0);

	}

	public static void main(String[] args) {
		HashMap map = TestUtils.parseInputParameters(args);
		AustinContext ctx = AustinContext.getInitializedContext("trigo", "trigo_root");
		String cmpCode = StringUtils.checkString((String) map.get("cmp_code"), null);
		String username1 = StringUtils.checkString((String) map.get("original_username"), null);
		String username2 = StringUtils.checkString((String) map.get("username"), null);
		String firstname = StringUtils.checkString((String) map.get("firstname"), null);
		String lastname = StringUtils.checkString((String) map.get("lastname"), null);
		String email = StringUtils.checkString((String) map.get("email"), null);
		// Without -password the new user gets a random int turned into a string, for example
		// "-184467" or "92031".
		String password = StringUtils.checkString((String) map.get("password"), (new SecureRandom()).nextInt() + "");
		String enabled = StringUtils.checkString((String) map.get("enabled"), null);
		String roles = StringUtils.checkString((String) map.get("roles"), null);

		// The password and roles arguments are optional, so they are not checked here.
		if (StringUtils.isEmpty(cmpCode)
			|| StringUtils.isEmpty(username1)
			|| StringUtils.isEmpty(username2)
			|| StringUtils.isEmpty(firstname)
			|| StringUtils.isEmpty(lastname)
			|| StringUtils.isEmpty(email)
			|| StringUtils.isEmpty(enabled)) {
			printUsage();
		}

		try {
			// Company 1 is set as the acting company before the effective company is looked up
			// from the code.
			ctx.getSecurityContext().setCompanyId(1);
			// security check is done here
			if (ctx.getSecurityContext().setEffCmpUsingCode(cmpCode) == false) {
				System.err.println("--- Unknown company code <" + cmpCode + ">");
				System.exit(1);
			}

			
			// The user to clone is looked up by username within the effective company, so both
			// users belong to the same company.
			GenSecScuUser scu1 = GenSecScuUserTable.getByUserCompany(ctx, username1, ctx.getCompanyId());
			if (null == scu1)
			{
			  System.out.println("--- The User to be cloned does not EXIST!!! <" + username1 + ">");
			  System.exit(1);			  
			}			
			int user_id1 = scu1.getUserId();
			
			GenSecScuUser scu2 = GenSecScuUserTable.getByUserCompany(ctx, username2, ctx.getCompanyId());
			if (null != scu2)
			{
			  System.out.println("--- User EXISTS!!! <" + username2 + ">");
			  System.exit(1);
			}
			
			System.out.print(" creating user <" + username2 + ">...");			
			// The record object is reused rather than copied: setting the id to -1 and overwriting
			// the identity fields turns the loaded original into the row to insert, and scu1 now
			// points at the same changed object.
			scu2 = scu1;		
			scu2.setUserId(-1);
			scu2.setUsername(username2);			
			scu2.setFirstName(firstname);
			scu2.setLastName(lastname);
			scu2.setUserEmail(email);
			scu2.setActive(enabled);
			GenSecScuUserTable.insert(ctx, scu2);
			// The new user's id is only known after the insert, so the row is read back by its new
			// username.
			scu2 = GenSecScuUserTable.getByUserCompany(ctx, username2, ctx.getCompanyId());
			int user_id2 = scu2.getUserId();
			
			System.out.print(" encrypting password...");
			ctx.getSecurityContext().resetPasswordForUser(user_id2, password);

			// role mapping
			System.out.print(" updating roles...");
			ArrayList roleList = new ArrayList();
			String[] roleIds = new String[0];
			// get roles for the user if -roles parameter was not set
			if (null == roles || roles.equals(""))
			{
			  GenSecRolRole[] roleArray = ctx.getSecurityContext().getRolesForUser(user_id1, ctx.getCompanyId());			
			  roleList = new ArrayList(Arrays.asList(roleArray));
			  roleIds = new String[roleList.size()];	
			  for (int i = 0; i < roleList.size(); i++)
			  {
			    roleIds[i] = Integer.toString(((GenSecRolRole) roleList.get(i)).getRoleId());
			  }			
			}
			else
			{
			  roleList = DelimitedStringTools.delimStringToStringArrayList(roles, ",");			
			  roleIds = new String[roleList.size()];
			  for (int i = 0; i < roleList.size(); i++)
			  {
			    roleIds[i] = Integer.toString(GenSecRolRoleTable.getByRoleName(ctx, (String) roleList.get(i), ctx.getCompanyId()).getRoleId());
			  }			
			}
			ctx.getSecurityContext().modifyUserRoles(user_id2, roleIds);		


			// clone all user settings
			System.out.print(" copying user settings...");
			IUserSetting[] usarr = ctx.getSecurityContext().directGetUserSettingAll(user_id1);
			for (int i = 0; i < usarr.length; i++)
			{
			  ctx.getSecurityContext().directSetUserSettingValue(user_id2, usarr[i].getSetting(), usarr[i].getInstance(), usarr[i].getValue() );
			}


			// copy all default views for user 1 to user 2
            System.out.print(" copying default user views...");
			// Each default view row of the original user is re-pointed at the new user id and
			// inserted as a new row.
			GenSecCduDefaultViewUser[] cduarr = GenSecCduDefaultViewUserTable.getByUser(ctx, ctx.getCompanyId(), user_id1);
			
			for (int i = 0; i < cduarr.length; i++)
			{
			  GenSecCduDefaultViewUser oco = cduarr[i];
			  oco.setUserId(user_id2);
			  GenSecCduDefaultViewUserTable.insert(ctx, oco);
			}
			
			System.out.println("done");
									
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.exit(0);
	}

}
