/*
 * Static helpers that read and create security records (users, companies, roles and access control
 * groups) through the generated table classes and the context's security context. Most lookups are
 * scoped by a company id taken either from the passed context or from the user record. createUser
 * checks for a duplicate name and the modify-users permission on the caller's context, then adds
 * the user through a separate system context bound to the caller's company. It then sets roles,
 * the active flag and the LDAP flag through the caller's context, and cleans up the system context
 * in a finally block.
 */
package common.security;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMap;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.security.common.User;
import common.security.interfaces.IUserData;

import java.util.ArrayList;
import java.util.List;

public class SecurityUtils
{
  public static final String copyright = 
       "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  // service methods
  //=========================================
  // getters/finders
  //=========================================

  public static GenSecScuUser getUserByName(AustinContext context, String companyCode, String userName)
  {
    // Resolves the code to a company row first, because users are looked up by name within a
    // company id.
    GenSecCmpCompany company = GenSecCmpCompanyTable.getByCode(context, companyCode);
    GenSecScuUser scuUser = GenSecScuUserTable.getByUserCompany(context, userName, company.getCompanyId());
    return scuUser;
  }

  //=========================================
  // setters
  //=========================================
  public static GenSecScuUser createUser(AustinContext context, String username, String password, 
                                         String firstName, String lastName, String email, 
                                         boolean userActive, boolean ldapIntegration, 
                                         ICategory userCategory, ArrayList roleNameList, 
                                         boolean isEncrypted)
  {
    // Passes null LDAP address, fax and phone, so the null checks further down skip all three even
    // when ldapIntegration is true.
    return createUser(context, username, password, firstName, lastName, email, null, null, null, 
                      userActive, ldapIntegration, userCategory, roleNameList, isEncrypted);
  }
  public static GenSecScuUser createUser(AustinContext context, String username, String password, 
                                         String firstName, String lastName, String email,
                                         String ldapAddress, String ldapFax, String ldapTel, 
                                         boolean userActive, boolean ldapIntegration, 
                                         ICategory userCategory, ArrayList roleNameList, 
                                         boolean isEncrypted)
  {
    GenSecScuUser scuUser = null;
	AustinContext sysContext = null;
	try
	{
		// Duplicate check within the caller's company: an existing name returns null before any
		// permission check or change.
		if (null != GenSecScuUserTable.getByUserCompany(context, username, context.getCompanyId()))
		{
			System.out.println("--- User EXISTS!!! <"+username+">");
			return null;
		}

		// check if user can modify security
		if (false == context.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_users))
			throw new AustinException("User not authorized to create user.");

		int companyId = context.getCompanyId();
		// get an austin_system context so that cmp_id is set to 1

		// add the user
		sysContext = new AustinContext();
		// The system context starts at company id 1 and is then switched to the caller's company
		// as its effective company.
		sysContext.getSecurityContext().setCompanyId(1);

		// set the security context to belong to the specific company
		if (false == sysContext.getSecurityContext().setEffCmpUsingId(companyId))
		{
			System.err.println("--- Unknown company id <"+companyId+">");
			// Thrown inside the try, so it ends in the catch below and the method returns null.
			throw new AustinException("Unknown company id <"+companyId+">");
		}

		// The id returned here drives every later step; userCategory must be non-null since its id
		// and tree id are read.
		int userId = sysContext.getSecurityContext().addUser(username, firstName, lastName, userCategory.getId(), userCategory.getCategoryTreeId());

		// set email address
		IUserData userData = sysContext.getSecurityContext().getUserData(userId);
		userData.setUserEmail(email);
		// The email is written by reading the new profile, changing it and writing it back.
		sysContext.getSecurityContext().updateUserProfile(userData);

		// set the password
		if (isEncrypted) // new password is encrypted
			sysContext.getSecurityContext().resetPasswordForUser(userId, password);
		else
			sysContext.getSecurityContext().resetEncryptedPasswordForUser(userId, password);

		// associate user to Roles
		ArrayList inputRoleNames = roleNameList;
		// roleNameList must be non-null; a non-String element makes toArray throw, which the catch
		// turns into null.
		int numRoles = inputRoleNames.size();
		String[] nullRoleNames = new String[numRoles];
		nullRoleNames = (String[]) inputRoleNames.toArray(nullRoleNames);

		// for each role name add its corresponding role id to the arraylist
		ArrayList roleIdList = new ArrayList(nullRoleNames.length);
		for (int k=0; k<nullRoleNames.length; k++)
		{
			// get the role id for the corresponding name
			GenSecRolRole tempRole = GenSecRolRoleTable.getByRoleName(context, nullRoleNames[k], companyId);
			// Names with no role in the company are skipped silently, so ["Admin","Nope"] with
			// only Admin defined yields one id.
			if (null != tempRole)
				roleIdList.add(Integer.toString(tempRole.getRoleId() ) );
		}
		// convert the roleIdList into a String array
		String [] tempArray = new String[0];
		String[] roleId = (String[]) roleIdList.toArray(tempArray);
		// Roles, active flag and LDAP fields are written through the caller's context, not
		// sysContext; ids go in as strings.
		context.getSecurityContext().modifyUserRoles(userId, roleId);

		// activate/inactivate user
		context.getSecurityContext().setActiveForUser(userId, userActive ? "Y" : "N");
  
		// set LDAP flag status
		context.getSecurityContext().setLdapFlag(userId, ldapIntegration ? "Y" : "N");
		if (ldapIntegration)
		{
			// set the LDAP address if not null
			if( ldapAddress != null)
			{
				context.getSecurityContext().setLdapAddress(userId, ldapAddress);
			}
			if( ldapFax != null)
			{
				context.getSecurityContext().setLdapFax(userId, ldapFax);
			}
			if( ldapTel != null)
			{
				context.getSecurityContext().setLdapPhone(userId, ldapTel);
			}
		}
		// Re-reads the stored row so the caller gets the persisted user.
		scuUser = GenSecScuUserTable.getById(context, userId);
	}
	catch (Exception e)
	{
		e.printStackTrace();
		// Any failure, including the missing permission, returns null, which is the same result a
		// duplicate name gives.
		return null;
	}
	finally
	{
		// sysContext is still null when the method leaves before it is created, e.g. on a
		// duplicate name or missing permission.
		if (null != sysContext)
		{
			sysContext.cleanUp();
		}
	}
    return scuUser;
  }

  //=========================================
  // services
  //=========================================
  public static GenSecCmpCompany getUserCompany(AustinContext context, GenSecScuUser user)
  {
    // Uses the user's own company id, not the context's.
    GenSecCmpCompany company = GenSecCmpCompanyTable.getById(context, user.getCompanyId());
    return company;
  }
 
  public static List getUserOrganizations(AustinContext context, GenSecScuUser user, int categoryTreeId)
  {
    return User.getCategories(context, user.getUserId(), categoryTreeId);
  }
 
  public static List getUserOrganizationPaths(AustinContext context, GenSecScuUser user, int categoryTreeId)
  {
    return User.getParentPathsForUser(context, user.getUserId(), categoryTreeId);
  }
 
  public static String[] getUserRoles( AustinContext context, GenSecScuUser user )
  {
	int companyId = user.getCompanyId();
	// One slot per role mapping, in the order the mappings are returned.
	GenSecUrmUserRoleMap[] urmUserRoleMapArray = GenSecUrmUserRoleMapTable.getByUser(context, user.getUserId());
	String[] userRoles = new String[urmUserRoleMapArray.length];
	for (int k=0; k<urmUserRoleMapArray.length; k++)
	{  
	int tempRoleId = urmUserRoleMapArray[k].getRoleId();
	GenSecRolRole tempRole = new GenSecRolRole();
	try
	{
		// An exception here is ignored and leaves tempRole as the freshly constructed role.
		tempRole = GenSecRolRoleTable.getById(context, tempRoleId);
	}
	catch(Exception e)
	{}; // do nothing
	// A slot stays null when getById returns null.
	if( null != tempRole)
	  userRoles[k] = tempRole.getRoleName();
	}
	return userRoles;
  }

  public static GenSecScuUser[] getUsers(AustinContext context)
  {
      // Users of the context's company, ordered by last name.
      return GenSecScuUserTable.getByCompanyOrderedLastName(context, context.getCompanyId());
  }

  public static GenSecRolRole[] getRoles(AustinContext context)
  {
      return GenSecRolRoleTable.getByCompany(context, context.getCompanyId());
  }

  public static GenSecObgObjectGroup[] getAccessControlGroups(AustinContext context)
  {
      return GenSecObgObjectGroupTable.getAll(context, context.getCompanyId());
  }

  public static GenSecObgObjectGroup[] getAccessControlGroupForRole(AustinContext context, GenSecRolRole role)
  {
      StringBuffer query = new StringBuffer();

      // Selects the groups that the role map links to this role within the context's company; both
      // ids are ints appended into the SQL text.
      query.append(" SELECT *")
           .append("    FROM tsec_obg_object_group")
           .append("   WHERE obg_id in")
           .append("         ( SELECT orm_object_group_id")
           .append("             FROM tsec_orm_object_group_role_map")
           .append("            WHERE orm_role_id = ").append(role.getRoleId())
           .append("             AND orm_company_id = ").append(context.getCompanyId())
           .append(" ) ");

      // Runs the raw query with the group table as row mapper and casts the result to the group
      // array.
      return (GenSecObgObjectGroup[])(context.getDBContext().newQuery(query.toString()).execute(GenSecObgObjectGroupTable.inst()));
  }
}
