/*
 * Command-line tool that adds one user to a company. It checks the arguments and the company code,
 * refuses a username that already exists in that company, and creates the user under the given
 * organization and organization tree. It then sets the email, sets a password (a random int string
 * unless -password is given), assigns roles by name and marks the user active. Any exception is
 * printed, then the process exits with status 0.
 */
package common.security;

import common.context.AustinContext;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUserTable;
import common.security.interfaces.IUserData;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

public class CreateUser {

	public static final String copyright =
		"Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/CreateUser.java#1 $";
	private static final String cvsTagName = "$Name$";

	public static void printUsage() {
		System.out.println(
			"Usage: CreateUser -cmp_code=aaa -username=bbb -firstname=ccc -lastname=ddd -email=eee -roles=fff,ggg,hhh -organizationId=xx -organizationTreeId=xx [-password=eee] ");
		System.exit(0);

	}

	public static void main(String[] args) {
		HashMap map = TestUtils.parseInputParameters(args);
		AustinContext ctx = AustinContext.getInitializedContext("trigo", "trigo_root");
		String cmpCode = StringUtils.checkString((String) map.get("cmp_code"), null);
		String username = StringUtils.checkString((String) map.get("username"), null);
		String firstname = StringUtils.checkString((String) map.get("firstname"), null);
		String lastname = StringUtils.checkString((String) map.get("lastname"), null);
		String email = StringUtils.checkString((String) map.get("email"), null);
		String roles = StringUtils.checkString((String) map.get("roles"), null);
		String password = StringUtils.checkString((String) map.get("password"), (new SecureRandom()).nextInt() + "");

		// Both organization values go through the category id check, so a missing argument gives
		// whatever that check returns for null.
		int organizationId = Checks.checkCategoryId((String)map.get("organizationId"));
		int organizationTreeId = Checks.checkCategoryId((String)map.get("organizationTreeId"));
		
		
		// Unlike the clone tool, roles are required here, and the user is always set active rather
		// than taking an enabled flag.
		if (StringUtils.isEmpty(cmpCode) || 
					StringUtils.isEmpty(username) || 
					StringUtils.isEmpty(firstname) || 
					StringUtils.isEmpty(lastname) ||
					StringUtils.isEmpty(email) || 
					StringUtils.isEmpty(roles)) 
		{
			printUsage();
		}

		try {
			ctx.getSecurityContext().setCompanyId(1);
			// security check is done here
			if (ctx.getSecurityContext().setEffCmpUsingCode(cmpCode) == false) {
				System.err.println("--- Unknown company code <" + cmpCode + ">");
				System.exit(1);
			}

			if (null != GenSecScuUserTable.getByUserCompany(ctx, username, ctx.getCompanyId()))
			{
			  System.out.println("--- User EXISTS!!! <" + username + ">");
			  System.exit(1);			
			}
			
			System.out.print(" creating user <" + username + ">...");
			int addUserId = ctx.getSecurityContext().addUser(username, firstname, lastname, organizationId, organizationTreeId);
			
			System.out.print(" setting email");
			// The email is not a parameter of addUser, so the new user's profile is loaded,
			// changed and saved back.
			IUserData m_ud = ctx.getSecurityContext().getUserData(addUserId);
			m_ud.setUserEmail(email);
			ctx.getSecurityContext().updateUserProfile(m_ud);
			
			System.out.print(" encrypting password");
			ctx.getSecurityContext().resetPasswordForUser(addUserId, password);
			
			System.out.print(" updating roles");
			// Role names are split on commas and each is looked up by name in the effective
			// company to get the numeric id that modifyUserRoles takes.
			ArrayList roleList = DelimitedStringTools.delimStringToStringArrayList(roles, ",");			
			String[] roleIds = new String[roleList.size()];
			for (int i = 0; i < roleList.size(); i++)
			{
			  roleIds[i] = Integer.toString(GenSecRolRoleTable.getByRoleName(ctx, (String) roleList.get(i), ctx.getCompanyId()).getRoleId());
			}
			ctx.getSecurityContext().modifyUserRoles(addUserId, roleIds);		
			
			System.out.print(" setting active");
			ctx.getSecurityContext().setActiveForUser(addUserId, "Y");
			
			System.out.println("done");
									
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.exit(0);
	}

}
