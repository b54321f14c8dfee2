package common.security.common;

import com.ibm.ccd.element.common.SimpleCache;
import com.ibm.ccd.element.interfaces.ICache;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecOacObjectActionTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecObtObjectType;
import common.gendb.GenSecObtObjectTypeTable;
import common.gendb.GenSecOgmObjectGroupMap;
import common.gendb.GenSecOgmObjectGroupMapTable;
import common.gendb.GenSecOrmObjectGroupRoleMap;
import common.gendb.GenSecOrmObjectGroupRoleMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMap;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.security.ObjectTypeInfo;
import common.security.ObjectTypeSecurityEntity;
import common.security.interfaces.ISecurityAccessHandler;
import common.util.BitMapUtils;
import common.util.Checks;
import common.util.Configuration;
import common.util.LocaleUtils;
import common.util.MultiTypeList;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/*
 * <p> Handler for Object Types or Action Types Security Objects. This class implements
 * ISecurityAccessHandler and handles object action based access checking.
 *
 */


public class ObjectTypeAccessHandler implements ISecurityAccessHandler
{

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(ObjectTypeAccessHandler.class.getName());
	private static Logger cacheLogger = Logger.getLogger("cache");

	/** The Austin context */
	private AustinContext ctx = null;

	// This HashMap stores the id of each object action the current user has access to as the key,
	// with an empty string as the value.
	private HashMap m_hmSecurityEntities = null;

	// user_id and company_id of the current transaction that is stored so that the number of calls to the security context can be minimized
	private int user_id; // user id
	private int company_id; // company id

	private int default_obg_id = -1; // default object group id
	private GenSecObgObjectGroup default_obg = null; // default object group

	// This boolean flag is set if the current user is trigo admin
	private boolean isTrigoAdmin = false;

	// This boolean flag is set if the current user is admin
	private boolean isAdmin = false;

	private static final String NULL_ACCESS = "";

	private static final String ACCESS_CACHE_SIZE_PROPERTY = "max_accesses_in_cache";
	/**
	 * The cache sizes come from configuration. A missing or non-numeric value falls back to 500
	 * entries here and to 50 for the role cache.
	 */
	private static final int m_iInitialSizeForAccessCache = StringUtils.checkInt(Configuration.getValue(ACCESS_CACHE_SIZE_PROPERTY), 500);
	public SimpleCache m_accessCache = new SimpleCache(m_iInitialSizeForAccessCache);

	public ICache getAccessCache()
	{
		return m_accessCache;
	}

	/**
	 * The key must match the format used in getObjectAccessForRole(int, int). Putting null forces
	 * the next lookup to go back to the database.
	 */
	public void removeFromAccessCache(int roleId, int objectGroupId)
	{
		String key = "[r]" + roleId + "[o]" + objectGroupId;
		m_accessCache.put(key, null);
	}

	private static final String ROLE_CACHE_SIZE_PROPERTY = "max_roles_in_cache";
	private static final int m_iInitialSizeForRoleCache = StringUtils.checkInt(Configuration.getValue(ROLE_CACHE_SIZE_PROPERTY), 50);
	public SimpleCache m_roleCache = new SimpleCache(m_iInitialSizeForRoleCache);

	public ICache getRoleCache()
	{
		return m_roleCache;
	}

	// cache of locales
	private HashMap m_userCachedLocales = null;
	private Set m_companyCachedLocales = null;

	/**
	 * Constructor
	 */
	public ObjectTypeAccessHandler(AustinContext parentContext)
	{
		ctx = parentContext;
	}

	/**
	 * Initialize the set of object actions the current user has access to.
	 * @exception AustinException Database errors.
	 * @see AustinContext
	 */
	@Override
	public void initializeSecurityAccessInfo() throws AustinException
	{

		// Caches the user, company and default group once per initialization. Later checks use the
		// map built here instead of asking the security context again.
		user_id = ctx.getSecurityContext().getUserId();
		company_id = ctx.getCompanyId();
		default_obg_id = this.getDefaultObjectGroupId(ctx);

		// Get the object actions the current user has access to through all of his roles.
		GenSecOacObjectAction[] result = this.getObjectTypeActionsForUser(user_id, company_id);

		// Create the hashtable for security entities
		m_hmSecurityEntities = new HashMap(result.length);

		// Set the hashtable for action ids
		for (int i = 0; i < result.length; i++)
		{
			m_hmSecurityEntities.put(new Integer(result[i].getId()), "");
		} // endfor

		// TODO: This has special check for Trigo Admin. For now there is no pre-package role for Trigo.
		// If a pre-package role for Trigo is added, then this special check should be removed and the the super class of this class
		// should be made abstract.

		// Note: This special trigo admin check is done at the initializeSecurityAccessInfo() because all the properties to identify
		// trigo admin are available during this call.
		if (company_id == 1)
		{
			// This flag should never be set to 'true' once it is set.
			if (isTrigoAdmin == false)
			{
				// The literal user id -100001 alone also counts as trigo admin, whatever its
				// actions are.
				isTrigoAdmin = (user_id == -100001) || m_hmSecurityEntities.containsKey(new Integer(ObjectActionInfo.Admin__access));
				isAdmin = isTrigoAdmin;
			} // endif

			// Add Admin__access entry in HashTable if it is not available and if it is a trigo admin.
			if (isTrigoAdmin == true && !m_hmSecurityEntities.containsKey(new Integer(ObjectActionInfo.Admin__access)))
			{
				m_hmSecurityEntities.put(new Integer(ObjectActionInfo.Admin__access), "");
			} // endif
		} // endif
		else
		{
			// Check if the current user is admin. This flag should never be set to 'true' once it is set.
			if (isAdmin == false)
			{
				isAdmin = m_hmSecurityEntities.containsKey(new Integer(ObjectActionInfo.Admin__access));
			} // endif
		}

	} // end of initializeSecurityAccessInfo

	/**
	 * Returns <code>true</code> if the current user has access to execute the specific action or <code>false</code> otherwise.
	 * @param o The ObjectTypeSecurityEntity for the action to be tested for access.
	 * @return <code>true</code> if the current user has access to the specific action or <code>false</code> otherwise.
	 */
	@Override
	public boolean hasAccess(Object o)
	{
		ObjectTypeSecurityEntity b = (ObjectTypeSecurityEntity) o;
		return this.hasAccess(b.getObjectActionId(), b.getObjectGroupId());
	} // end of hasAccess

	/**
	 * Returns <code>true</code> if the current user has access to execute the specific action and object group combination or
	 * <code>false</code> otherwise.
	 * @param objId The object action id for the action to be tested for access.
	 * @param obgId The object group id for the action to be tested for access.
	 * @return <code>true</code> if the current user has access to the specific action in the specified object group or
	 * <code>false</code> otherwise.
	 */
	@Override
	public boolean hasAccess(int objId, int obgId)
	{
		// In order to optimize the performance, a value for the user Id, action Id and object group Id is cached in
		// the session cache so that the following expensive lookups can be avoided.
		String sCacheKey = "ACCESS" + objId + ":" + obgId;

		// The result is cached per action and group in the session's short-term cache, e.g. key
		// "ACCESS12:3". A stale entry is served until that cache drops it.
		Boolean bHasAccess = (Boolean) ctx.getSessionContext().getFromShortTermCache(sCacheKey);

		if (bHasAccess == null)
		{

			int userId = ctx.getSecurityContext().getUserId();
			int companyId = ctx.getCompanyId();

			boolean isAdmin = m_hmSecurityEntities.containsKey(new Integer(ObjectActionInfo.Admin__access));

			boolean hasAccessToObjectID = (m_hmSecurityEntities.containsKey(new Integer(objId)));

			if (isAdmin || isTrigoAdmin())
			{
				hasAccessToObjectID = true;
			} // endif

			if (obgId == default_obg_id)
			{
				hasAccessToObjectID = hasAccessToObjectID;
			} // endif

			// The answer stored and returned is always the one computed by the
			// user/company/action/group lookup.
			bHasAccess = new Boolean(this.hasAccess(userId, companyId, objId, obgId));
			ctx.getSessionContext().putInShortTermCache(sCacheKey, bHasAccess);
		} // endif

		return bHasAccess.booleanValue();

	} // end of hasAccess

	/**
	 * Returns <code>true</code> if the current user has access to execute the specific action on any object group.
	 * @param objId The object action id for the action to be tested for access.
	 * @return <code>true</code> if the current user has access to the specific action in any object group or
	 * <code>false</code> otherwise.
	 */
	@Override
	public boolean hasAccess(int objId)
	{
		// Admin__access in the map, or the trigo admin flag, grants every action regardless of id.
		boolean hasAccessToObjectID = m_hmSecurityEntities.containsKey(new Integer(ObjectActionInfo.Admin__access));

		// admin override of all security:
		if (hasAccessToObjectID || this.isTrigoAdmin())
		{
			return true;
		} // endif

		return (m_hmSecurityEntities.containsKey(new Integer(objId)));

	} // end of hasAccess

	/**
	 * Checks whether the current user has the role with the given role id.
	 * @param roleId The role id of the role to be checked.
	 * @return <code>true</code> if the current user has the role and <code>false</code> otherwise.
	 */
	public boolean hasRole(int roleId)
	{
		return this.hasRole(ctx.getSecurityContext().getUserId(), roleId);
	}

	/**
	 * Checks whether the specified user has the role with the given role id.
	 * @param userId The user id of the user for which the role is to be tested for.
	 * @param roleId The role id of the role to be checked.
	 * @return <code>true</code> if the specified user has the role and <code>false</code> otherwise.
	 */
	public boolean hasRole(int userId, int roleId)
	{
		GenSecScuUser user = null;
		try
		{
			user = GenSecScuUserTable.getById(ctx, userId);
		}
		catch (Exception exc)
		{
		}
		if (null == user)
		{
			return false;
		} // endif

		GenSecRolRole role = null;
		try
		{
			role = GenSecRolRoleTable.getById(ctx, roleId);
		}
		catch (Exception exc)
		{
		}
		if (null == role)
		{
			return false;
		} // endif
		// Roles are compared by name, not by id, so a same-named role of another company also
		// matches. A failed user or role lookup counts as "no role".
		GenSecRolRole[] roles = ctx.getSecurityContext().getRolesForUser(user.getUserId(), user.getCompanyId());
		ArrayList roleNames = new ArrayList(roles.length);
		for (int i = 0; i < roles.length; i++)
		{
			if (null != roles[i])
			{
				roleNames.add(roles[i].getRoleName());
			} // endif
		} // endfor
		if (roleNames.contains(role.getRoleName()))
		{
			return true;
		} // endif

		return false;

	}

	/**
	 * Checks whether the current user is Trigo Admin or not.
	 * @return <code>true</code> if the current user is Trigo Admin <code>false</code> otherwise.
	 * @see AustinContext
	 */
	@Override
	public boolean isTrigoAdmin()
	{
		return isTrigoAdmin;
	} // end of isTrigoAdmin

	/**
	 * Checks whether the current user is Admin or not.
	 * @return <code>true</code> if the current user is Admin <code>false</code> otherwise.
	 * @see AustinContext
	 */
	@Override
	public boolean isAdmin()
	{
		return isAdmin;
	} // end of isAdmin

	/**
	 * Checks whether the specified role is Admin or not.
	 * @param roleId The role id of the role to be checked
	 * @return <code>true</code> if the role is Admin <code>false</code> otherwise.
	 * @see AustinContext
	 */
	public boolean isAdminRole(int roleId)
	{
		return ctx.getSecurityContext().hasAccessToObjectActionForRole(roleId, ObjectActionInfo.Admin__access);
	}

	/**
	 * Returns the security access info for the current user.
	 * @return HashMap keyed by the ids of the object actions the current user has access to.
	 * @see AustinContext
	 */
	public HashMap getSecurityAccessInfo()
	{
		return m_hmSecurityEntities;
	} // end of getSecurityAccessInfo

	//The following methods are done for UI Roles
	public GenSecRolRole getRoleInfo(int roleId) throws AustinException
	{
		return GenSecRolRoleTable.getById(ctx, roleId);
	}

	public int addRole(String roleName, String roleDesc) throws AustinException
	{
		// Role names are unique per company. An existing role with a valid id raises the duplicate
		// error before any insert.
		GenSecRolRole role = GenSecRolRoleTable.getByRoleName(ctx, roleName, ctx.getCompanyId());

		boolean hasDupError = false;
		if ((role != null) && Checks.isRoleIdValid(role.getRoleId()))
		{
			hasDupError = true;
			throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_DUPLICATE_ROLENAME, new Object[] { roleName + "" }));
		}// endif

		if (!hasDupError)
		{
			try
			{
				int id = GenSecRolRoleTable.getSequence(ctx);
				role = new GenSecRolRole();
				role.setRoleId(id);
				role.setRoleName(roleName);
				role.setRoleDesc(roleDesc);
				role.setCompanyId(ctx.getCompanyId());
				GenSecRolRoleTable.insertAll(ctx, role);
				
				// When a role is added, all company locales are set to this role
				String localeStringCSV = LocaleUtils.getCSVLocaleStringForLocales(ctx.getSecurityContext().getCompanyLocales());
				LocaleUtils.setRoleLocales(ctx, id, localeStringCSV, null);

				// Add to the XXX_NOTIFY_QUEUE
				Object [] args = { roleName };
				String message = ctx.getMessage(ResourceList.ENQUEUE_INFO_ROLEADDED, args);
				Enqueue.enQueueRoleAdded(ctx, message, roleName);
				return id;
			}
			catch (Exception exc)
			{
				// The original exception is dropped; only the localized message is kept.
				throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_ADDING_ROLE, new Object[] { roleName }));
			}
		}// endif
		return -1;
	}

	/*
	 * Updates a role
	 * @param The role
	 * @return true if the role was successfully updated.
	 * @throws AustinException 
	 */
	public boolean updateRole(GenSecRolRole role) throws AustinException
	{
		GenSecRolRole r = new GenSecRolRole(role.getCompanyId(), role.getRoleId(), role.getRoleName(), role.getRoleDesc());
		GenSecRolRoleTable.updateRole(ctx,r);
		return true;
	}

	/*
	 * Deletes a role
	 * @param roleId The id of the role to be deleted
	 * @return Returns true if the role was successfully deleted
	 * @throws AustinException 
	 */
	public boolean deleteRole(int roleId) throws AustinException
	{
		GenSecRolRole gsr = GenSecRolRoleTable.getById(ctx, roleId);
		return this.deleteRole(gsr);
	}

	/*
	 * Deletes a role
	 * @param role Role object to be deleted
	 * @return Returns true if the role was successfully deleted
	 * @throws AustinException 
	 */

	public boolean deleteRole(GenSecRolRole role) throws AustinException
	{
		return this.deleteRole(role.getCompanyId(), role.getRoleId());
	}

	/*
	 * Deletes a role for a company
	 * @param companyId The id of the company
	 * @param roleId The id of the role to be deleted
	 * @return Returns true if the role was successfully deleted
	 * @throws AustinException 
	 */
	public boolean deleteRole(int companyId, int roleId) throws AustinException
	{
		GenSecRolRoleTable.delByIdCompany(ctx, companyId, roleId);
		return true;
	}

	/*
	 * Deletes a user role map entry
	 * @param userId The id of the user to be removed
	 * @param roleId The id of the role to be removed
	 * @return Returns true if the role was successfully removed for this user
	 * @throws AustinException 
	 */
	public boolean deleteUserRole(int userId, int roleId) throws AustinException
	{
		// Delete role
		int companyId = ctx.getSecurityContext().getEffCmpId();
		GenSecUrmUserRoleMapTable.delByCompanyRoleUser(ctx, userId, companyId, roleId);

		return true;
	}

	/**
	 * Returns all roles existing in the system
	 * @return array of GenSecRoleRole objects
	 * @throws AustinException 
	 */
	public GenSecRolRole[] getAllRoles() throws AustinException
	{

		GenSecRolRole[] result = null;
		result = GenSecRolRoleTable.getAll(ctx);

		return result;
	}

	/**
	 * Returns all roles existing in a company
	 * @param companyId The id of the company
	 * @return array of GenSecRoleRole objects
	 * @throws AustinException 
	 */
	public GenSecRolRole[] getAllRolesForCompany(int companyId) throws AustinException
	{
		GenSecRolRole[] result = null;
		result = GenSecRolRoleTable.getByCompany(ctx, companyId);

		return result;
	}

	/**
	 * Assigns to the user logged in every role he does not have yet: all roles in the system for the
	 * root company, otherwise the roles of his company.
	 * @throws AustinException 
	 */
	public void updateAllRolesForUser() throws AustinException
	{
		int userId = ctx.getSecurityContext().getUserId();
		int companyId = ctx.getSecurityContext().getCompanyId();
		// Root company users receive every role in the system; others receive only the roles of
		// their company.
		boolean cid = (companyId == 1);
		
		GenSecRolRole[] allroles = new GenSecRolRole[0];
		try {
			if (cid) {
				allroles = getAllRoles();
			} else {
				allroles = GenSecRolRoleTable.getByCompany(ctx, companyId);
			}
		} catch (Exception ex) {
		}
		int usersize = 0;
		GenSecRolRole[] userroles = getAllRolesForUser(userId);	
		if (null != userroles && userroles.length > 0) {
			usersize = userroles.length;
		}
		
		// m_hmUserRolesHashMap will hold what roles a user already has, so that a role is not added again
		HashMap m_hmUserRolesHashMap = new HashMap(usersize);
		for (int i=0; i < usersize; i++){
			m_hmUserRolesHashMap.put(new Integer(userroles[i].getRoleId()), "");
		} // end for
		
		int rolesize = 0;
		if (null != allroles && allroles.length > 0) {
			rolesize = allroles.length;
		}
		for (int i=0; i < rolesize; i++){
			int role_id = allroles[i].getRoleId();
			int co_id = allroles[i].getCompanyId();
			// insert user role map only if doesn't already exist
			if (! m_hmUserRolesHashMap.containsKey(new Integer(role_id)) ) {
				try {
					insertRoleForUser(role_id, co_id, userId);
				} catch (Exception ex) {
				}
			}
		}
		
	}

	/**
	 * Assigns a role to every user of the effective company who has admin access and, when the current company
	 * is not the root company, to every such user of the root company.
	 * @param roleId The id of the role
	 * @param companyId The id of the company to whom the role belongs
	 */
	public void insertRoleForAllAdmins(int roleId, int companyId)
	{
		GenSecScuUser[] createdUsers = new GenSecScuUser[0];
		int csize = 0;
		try
		{
			// Users of the effective company are checked for Admin__access within the default
			// group of the context company before the role is given to them.
			createdUsers = GenSecScuUserTable.getByCompanyOrderedLastName(ctx, ctx.getSecurityContext().getEffCmpId());
			if(null != createdUsers && createdUsers.length > 0)
			{
				csize = createdUsers.length;
			}
			for (int i = 0; i < csize; i++)
			{
				if (createdUsers[i] != null)
				{					
					int createdUserId = createdUsers[i].getUserId();
					if (hasAccessToObjectActionForUser(createdUserId, ctx.getCompanyId(), ObjectActionInfo.Admin__access))
					{
						try
						{
							insertRoleForUser(roleId, companyId, createdUserId);
						}
						catch (Exception exc)
						{
							//Assuming that if there is an exception then this is a duplicate insertion
						}
					}
				}
			}
			// Outside the root company, root company users with admin access in this company also
			// get the role. Any failure stops the rest silently.
			if (ctx.getCompanyId() != 1){
				GenSecScuUser[] createdRootUser = GenSecScuUserTable.getByCompanyOrderedLastName(ctx,1);
				if(null != createdRootUser && createdRootUser.length > 0)
				{
					csize = createdRootUser.length;
				}
				for (int i = 0; i < csize; i++)
				{
					if (createdRootUser[i] != null) {
						int child_user_id = createdRootUser[i].getUserId();
						if (hasAccessToObjectActionForUser(child_user_id, ctx.getCompanyId(), ObjectActionInfo.Admin__access)) {
							try {
								insertRoleForUser(roleId, companyId, child_user_id);
							} catch (Exception ex) {
									//Assuming that if there is an exception then this is a duplicate insertion
							}
						}
					}
				}
			}
		}
		catch (Exception exc)
		{
		}

	}

	/**
	 * Assigns a role to a user unless the user already has it.
	 * @param roleId The id of the role
	 * @param companyId The id of the company to whom the role is to be added
	 * @param userId The id of the user to whom the role is to be added
	 * @return The id of the new user role mapping, or -1 if the mapping already existed
	 * @throws AustinException 
	 */
	public int insertRoleForUser(int roleId, int companyId, int userId) throws AustinException
	{
		int seq = -1;

		GenSecUrmUserRoleMap turm = null;

		// Returns -1 without inserting or notifying when the mapping already exists; otherwise it
		// returns the id from the insert.
		turm = GenSecUrmUserRoleMapTable.getByCompanyRoleUser(ctx, userId, companyId, roleId);

		if (turm == null)
		{

			// Insert role user ref
			GenSecUrmUserRoleMap t = new GenSecUrmUserRoleMap();
			t.setCompanyId(companyId);
			t.setUserId(userId);
			t.setRoleId(roleId);
			seq = GenSecUrmUserRoleMapTable.insert(ctx, t);
			
			// Add to the XXX_NOTIFY_QUEUE
			GenSecScuUser currentUser = GenSecScuUserTable.getById(ctx, userId);
			// A missing user or role still produces a notification, with an empty name.
			String username = "";
			if (null != currentUser) {
				username = currentUser.getUsername();
			}
			GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
			String roleName = "";
			if (null != role) {
				roleName = role.getRoleName();
			}
			Object [] args= { username, roleName };
			String message = ctx.getMessage(ResourceList.ENQUEUE_INFO_USERROLEADDED, args);				
			Enqueue.enQueueUserRoleAdded(ctx, message, username, roleName);
		} // endif
		return seq;
	} // end insertRoleForUser
	
	/**
	 * Returns number of users who were assigned a role
	 * @param roleId id
	 * @exception AustinException Database errors.
	 * @see AustinContext
	 */
	public int getNumberOfUsersForRole(int roleId) throws AustinException
	{
		GenSecUrmUserRoleMap[] roleuserlist = GenSecUrmUserRoleMapTable.getByRole(ctx, roleId);
		int ctr = 0;
		for (int i = 0; i < roleuserlist.length; i++)
		{
			int userId = roleuserlist[i].getUserId();
			int companyId = ctx.getSecurityContext().getCompanyId();
			int cn_id = -1;
			GenSecScuUser child = new GenSecScuUser();
			try
			{
				child = GenSecScuUserTable.getById(ctx, userId);
			}
			catch (Exception exc){}			
			// count users other than the root user that belong to the current company (the root company counts all)
			if (null != child) {
				// The "trigo_root" user is never counted. The root company counts users of every
				// company, others only their own.
				if (!child.getUsername().equals("trigo_root") && (child.getCompanyId() == companyId || companyId == 1)){
					ctr++;
				}
			}
		} // endfor
		return ctr;
	}
	
	/**
	 * Returns all user objects for the selected company
	 * @return array of GenSecScuUser objects
	 * @throws AustinException 
	 */
	public GenSecScuUser[] getUsersInCompany(int companyId) throws AustinException
	{
		GenSecScuUser[] result = null;
		result = GenSecScuUserTable.getByCompanyOrderedLastName(ctx, companyId);

		return result;
	}

	/**
	 * Returns the roles of a user in a company, using the role cache
	 * @param userId The id of the user
	 * @param companyId The company to which the user he belongs 
	 * @return array of GenSecRoleRole objects, or null on error
	 * 
	 */
	public GenSecRolRole[] getRolesForUser(int userId, int companyId)
	{
		GenSecRolRole[] roles = null;
		try
		{
			// The lookup and the fill run under one lock on m_roleCache. Key example: "[u]5[c]1".
			// On error null is returned and nothing is cached, so the next call retries.
			synchronized (m_roleCache)
			{
				String key = "[u]" + userId + "[c]" + companyId;
				roles = (GenSecRolRole[])m_roleCache.get(key);

				if (null == roles)
				{
					roles = (GenSecRolRole[]) QueryExec.rolesForUserCompanyQ(ctx, userId, companyId).execute(GenSecRolRoleTable.inst());

					m_roleCache.put(key, roles);
				}//end if
			}// end synchronized
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			roles = null;
		}
		return roles;
	}// end of getRolesForUser

	/**
	 * Returns the roles of a user in a company
	 * @param userId The id of the user
	 * @param companyId The company to which the user he belongs 
	 * @return array of GenSecRoleRole objects
	 */
	public GenSecRolRole[] getRolesForUserCompany(int userId, int companyId)
	{
		return getRolesForUser(userId, companyId);
	}// end of getRolesForUserCompany
	
	/**
	 * Returns all user roles existing for a child user
	 * @param userId The id of the user
	 * @return array of GenSecRoleRole objects
	 * @throws AustinException 
	 */
	public GenSecRolRole[] getAllRolesForUser(int userId) throws AustinException
	{
		GenSecRolRole[] result = null;

		try
		{
			result = (GenSecRolRole[]) QueryExec.rolesForUserIdQ(ctx, userId).execute(GenSecRolRoleTable.inst());
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * Updates a user's role
	 * @param userId The id of user to be updated
	 * @param roleIds array of Role ids of the roles that are to be associated with this user after the modification
	 * @return A string stating success of the modification
	 * @throws AustinException 
	 */
	public String modifyUserRoles(int userId, String[] roleIds) throws AustinException
	{
        
        // Role changes are applied for the effective company id, which may differ from the
        // logged-in user's company.
        int companyId = ctx.getSecurityContext().getEffCmpId();
		GenSecScuUser childUser = GenSecScuUserTable.getById(ctx, userId);
		String result = "";
		if (null == childUser)
		{
			// there was no user corresponding to the info associated with the incoming request, so throw an error.
			throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_INVALID_USER, new Object[] { userId+"" }));
		}// endif

		String childName = childUser.getUsername();
		int loggedInUserId = ctx.getSecurityContext().getUserId();
		// Holds the role ids that are to be associated with the user
		Hashtable modifyRoleTable = new Hashtable(1);
		if (roleIds != null)
		{
			modifyRoleTable = new Hashtable(roleIds.length + 1);
			for (int j = 0; j < roleIds.length; j++)
			{
				modifyRoleTable.put(roleIds[j], "");
			} // endfor
		} // end if
		
		boolean rolesWereChanged = false; // set when any role assignment was changed
		String returnString = "";
		GenSecRolRole[] companyRoles = new GenSecRolRole[0];
		GenSecRolRole[] currentUserRoles = new GenSecRolRole[0];
		GenSecRolRole[] loggedInUserRoles = new GenSecRolRole[0];
		try
		{
			companyRoles = GenSecRolRoleTable.getByCompany(ctx,companyId);
		}
		catch (Exception exc) 
		{
			throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_RETRIEVING_ROLES_FOR_COMPANY,new Object[] { companyId+"" }));
		}// try catch

		try
		{
			currentUserRoles = getAllRolesForUser(userId);
		}
		catch (Exception exc)
		{
			throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_RETRIEVING_ROLES_FOR_USER,new Object[] { userId+"" }));
		}// try catch

		// For user who does not have the permission -- modify role and
		// superuser, only see the roles defined for him
		boolean hasAccessToModRole = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
		// Holders of modify-roles access see every role; other users can only grant or revoke
		// roles they have themselves.
		if (hasAccessToModRole)
		{
			
			try
			{
				loggedInUserRoles = getAllRoles();
			}
			catch (Exception exc)
			{
				throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_RETRIEVING_ROLES_FOR_USER,new Object[] { userId+"" }));
			} // try catch
		}else{
			try
			{
				loggedInUserRoles = getAllRolesForUser(loggedInUserId);
			}
			catch (Exception exc)
			{
				throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_RETRIEVING_ROLES_FOR_USER,new Object[] { loggedInUserId+"" }));
			}//try catch			
		}// endif
		
		// Hashtable for roles belonging to the user being modified
		Hashtable currentRoleTable = new Hashtable(currentUserRoles.length ); 
		for (int i = 0; i < currentUserRoles.length; i++){
			int roleId = currentUserRoles[i].getRoleId();
			String role_name = currentUserRoles[i].getRoleName();
			currentRoleTable.put(Integer.toString(roleId),role_name);
		}// end for 

		// Hashtable for roles visible to the logged in user
		Hashtable existingRoleTable = new Hashtable(loggedInUserRoles.length ); 
		for (int i = 0; i < loggedInUserRoles.length; i++)
		{
			int roleId = loggedInUserRoles[i].getRoleId();
			String role_name = loggedInUserRoles[i].getRoleName();
			existingRoleTable.put(Integer.toString(roleId), role_name);
		} // end for

		try
		{			
			for (int i = 0; i < companyRoles.length ; i++){
				int roleId = companyRoles[i].getRoleId(); 
				String roleName = companyRoles[i].getRoleName();
				int companyId2 = companyRoles[i].getCompanyId();
				// Roles with Admin__access can only be changed by an admin
				if (!hasAccessToObjectActionForRole(roleId,ObjectActionInfo.Admin__access) || isAdmin){ //Admin can change without restriction
					// Wanted and not held means add; held and not wanted means remove. Roles
					// present in both tables or in neither are left alone.
					if ( (modifyRoleTable.containsKey(Integer.toString(roleId)))  && 
							 !currentRoleTable.containsKey(Integer.toString(roleId))){
						if ((existingRoleTable.containsKey(Integer.toString(roleId))) || 
							ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)) {
							try{
								GenSecUrmUserRoleMap insertedUserRole = new GenSecUrmUserRoleMap();
								insertedUserRole.setCompanyId(companyId2);
								insertedUserRole.setUserId(userId);
								insertedUserRole.setRoleId(roleId);
								GenSecUrmUserRoleMapTable.insert(ctx,insertedUserRole);
								// Add to the XXX_NOTIFY_QUEUE
								Enqueue.enQueueUserRoleAdded(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_ADDED_ROLE, new Object[] { roleName, childName }), childName, roleName);
								//Add to the return string
								result += ctx.getMessage(ResourceList.SECURITY_INFO_ADDED_ROLE, new Object[] { roleName, childName }) + "<br>";
							}catch (Exception exc){
								throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_ADDING_ROLE, new Object[] { roleName, childName }));
							}// end try
						}// end if
						rolesWereChanged = true;						
					} else if ( !( modifyRoleTable.containsKey(Integer.toString(roleId))) && (currentRoleTable.containsKey(Integer.toString(roleId))) ) {
						if ((existingRoleTable.containsKey(Integer.toString(roleId))) || ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)) {
							GenSecUrmUserRoleMap deletedUserRole = new GenSecUrmUserRoleMap();
							// The delete uses the role's own company (companyId2), not the
							// effective company set on this unused map object.
							deletedUserRole.setCompanyId(companyId);
							deletedUserRole.setUserId(userId);
							deletedUserRole.setRoleId(roleId);
							try{
								GenSecUrmUserRoleMapTable.delByCompanyRoleUser(ctx, userId, companyId2, roleId);
								currentRoleTable.remove(Integer.toString(roleId));
								result += ctx.getMessage(ResourceList.SECURITY_INFO_DELETED_ROLE, new Object[] { roleName, childName }) + "<br>";
								//Add to the XXX_NOTIFY_QUEUE
								Enqueue.enQueueUserRoleDeleted(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_DELETED_ROLE, new Object[] { roleName, childName }), childName, roleName);
							} catch (Exception exc2){
								throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_DELETING_ROLE, new Object[] { roleName, childName }));
							}// end try
						}// end if
						rolesWereChanged = true;						
					} // end if
				} // endif admin__access
			}// end for 
			// in the root company, also handle the roles that belong to other companies
			if (companyId == 1) {
				for (int i = 0; i < loggedInUserRoles.length ; i++){
					int rid = loggedInUserRoles[i].getRoleId();
					String rname = loggedInUserRoles[i].getRoleName();
					int cid = loggedInUserRoles[i].getCompanyId();
					// only roles of a company other than the logged in user's company
					if (cid != ctx.getSecurityContext().getCompanyId()) {
						if ( (modifyRoleTable.containsKey(Integer.toString(rid)))  && 
							 !currentRoleTable.containsKey(Integer.toString(rid))){
							try{
								GenSecUrmUserRoleMap insertedUserRole = new GenSecUrmUserRoleMap();
								insertedUserRole.setCompanyId(cid);
								insertedUserRole.setUserId(userId);
								insertedUserRole.setRoleId(rid);
								GenSecUrmUserRoleMapTable.insert(ctx,insertedUserRole);
								result += ctx.getMessage(ResourceList.SECURITY_INFO_ADDED_ROLE, new Object[] { rname, childName }) + "<br>";
								Enqueue.enQueueUserRoleAdded(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_ADDED_ROLE, new Object[] { rname, childName }), childName, rname);
								rolesWereChanged = true;
							}catch (Exception exc){
								throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_ADDING_ROLE, new Object[] { rname, childName }));
							}// end try
						} else if ( !( modifyRoleTable.containsKey(Integer.toString(rid))) && 
								     (currentRoleTable.containsKey(Integer.toString(rid))) ) {
							GenSecUrmUserRoleMap deletedUserRole = new GenSecUrmUserRoleMap();
							deletedUserRole.setCompanyId(companyId);
							deletedUserRole.setUserId(userId);
							deletedUserRole.setRoleId(rid);
							try{
								GenSecUrmUserRoleMapTable.delByCompanyRoleUser(ctx,userId, cid, rid);
								currentRoleTable.remove(Integer.toString(rid));
								result += ctx.getMessage(ResourceList.SECURITY_INFO_DELETED_ROLE, new Object[] { rname, childName }) + "<br>";
								Enqueue.enQueueUserRoleDeleted(ctx, ctx.getMessage(ResourceList.SECURITY_INFO_DELETED_ROLE, new Object[] { rname, childName }), childName, rname);
								rolesWereChanged = true;
							} catch (Exception exc2){
								throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_DELETING_ROLE, new Object[] { rname, childName }));
							}// end try
						} // end if
					} // endif
				}// end for 			
			} // endif
		}catch (Exception exc) {
			throw new AustinException(ctx.getMessage(ResourceList.SECURITY_ERROR_MODIFYING_ROLES_FOR_USER, new Object[] { childName }));
	    }        
        // When nothing changed a fixed message is returned; otherwise the list of changes, each
        // entry ending in "<br>".
        if (rolesWereChanged == false){
            returnString = ctx.getMessage(ResourceList.SECURITY_INFO_NOTHING_MODIFIED, null);
		}else {
			returnString = result;
		}//end if
        
		return returnString;
	}// end modifyUserRoles

	/**
	 * Gets access control group names for a role
	 * @param roleId the role to get access control groups from
	 * @return list of access control group names
	 */
	public ArrayList getAccessControlGroupNamesForRole(int roleId)
	{
		String[] result = (String[]) QueryExec.getObgsByRoleIdQ(ctx, roleId, ctx.getCompanyId()).execute(String1DProcessor.inst());
		ArrayList names = new ArrayList(Arrays.asList(result));

		return names;
	} //end of getAccessControlGroupNamesForRole

	/**
	 * Inserts or updates an object group.
	 * @param obg The object group to be inserted
	 * @return The id of the existing or new object group
	 * @throws AustinException 
	 */
	public int insertObjectGroup(GenSecObgObjectGroup obg) throws AustinException
	{
		return this.insertObjectGroup(obg.getName(), obg.getDescription(), obg.getCompanyId());
	}

	/**
	 * Inserts a new object group, or updates the existing one with the same name in the company.
	 * @param obg_name the name of the object group
	 * @param desc the description of the object group
	 * @param companyId the id of the company to whom the object group belongs
	 * @return The id of the existing or new object group
	 * @throws AustinException 
	 */
	public int insertObjectGroup(String obg_name, String desc, int companyId) throws AustinException
	{
		// Upsert by name within the company: an existing group keeps its id and gets its fields
		// overwritten.
		GenSecObgObjectGroup obg_found = GenSecObgObjectGroupTable.getByName(ctx,obg_name,companyId);

		int OGIdFound = -1;
		int id = -1;

		if (obg_found == null)
		{
			
			// Insert object group
			id = GenSecObgObjectGroupTable.getSequence(ctx);
			
			GenSecObgObjectGroup obg = new GenSecObgObjectGroup(companyId, id, obg_name, desc);
			
			GenSecObgObjectGroupTable.insertAll(ctx,obg);
		} // endif
		else
		{
			id = obg_found.getId();
			obg_found.setName(obg_name);
			obg_found.setDescription(desc);
			obg_found.setCompanyId(companyId);
			GenSecObgObjectGroupTable.updateObjectGroup(ctx, obg_found);
		} // endelse

		return id;
	}

	/**
	* Inserts a new map between an object group and an object type.
	* @param companyId the id of the company
	* @param objectGroupId The id of the object group
	* @param objectTypeId the id of the object type
	* @return the result of the insert
	* @throws AustinException 
	*/
	public int insertObjectGroupMap(int companyId, int objectGroupId, int objectTypeId) throws AustinException
	{		
		int result = GenSecOgmObjectGroupMapTable.insert(ctx, new GenSecOgmObjectGroupMap(companyId, objectGroupId, objectTypeId));
		return result;
	}
	
	/**
	 * Inserts a new object type, or updates the existing one with the same name.
	 * @param obj_name the name of the object
	 * @param desc the description of the object
	 * @param obj_class the class of the object
	 * @return The id of the existing or new object type
	 * @throws AustinException 
	 */
	public int insertObjectType(String obj_name, String desc, String obj_class) throws AustinException
	{

		// Upsert by name across all companies. On update the class passed in is not written back.
		GenSecObtObjectType obj_found = GenSecObtObjectTypeTable.getByObjectTypeName(ctx,obj_name);

		int OITIdFound = -1;
		int id = -1;

		if (obj_found == null)
		{

			// Insert object type
			id = GenSecObtObjectTypeTable.getSequence(ctx);
			GenSecObtObjectType obj_type = new GenSecObtObjectType(id, obj_name, desc, obj_class);
			GenSecObtObjectTypeTable.insertAll(ctx, obj_type);
		} // endif
		else
		{
			id = obj_found.getId();
			obj_found.setName(obj_name);
			obj_found.setDesc(desc);
			GenSecObtObjectTypeTable.updateObjectType(ctx, obj_found);
		} // endelse

		return id;
	}

	
	/**
	 * Updates an existing object group
	 * @param obg the object to be updated
	* @return the number of objects updated
	 * @throws AustinException 
	 */
	public int updateObjectGroup(GenSecObgObjectGroup obg) throws AustinException
	{
		return GenSecObgObjectGroupTable.updateObjectGroup(ctx, obg);
	}
	
	/**
	 * Deletes object group
	 *	@param obg the object group to be deleted
	 * @return true if the object group was deleted, false otherwise
	 * @throws AustinException 
	 */
	public boolean deleteObjectGroup(GenSecObgObjectGroup obg) throws AustinException
	{
		return this.deleteObjectGroup(obg.getId());
	}

	/**
	 * Deletes object group
	 * @param obg_gid object group id
	 * @return true if the object group was deleted, false otherwise
	 * @throws AustinException 
	 */
	public boolean deleteObjectGroup(int obg_gid) throws AustinException
	{
		GenSecObgObjectGroupTable.delById(ctx, obg_gid);
		return true;
	}

	/**
	 * Inserts a new object action, or updates the existing one with the same name.
	 * @param oact_name the name of the object action
	 * @param desc the description of the object action
	 * @param obj_id the id of the object type associated with the object action
	 * @param comp_id the company type of the object action
	 * @param default_obg the default object group flag of the object action
	 * @return The id of the existing or new object action type
	 * @throws AustinException 
	 */
	public int insertObjectAction(String oact_name, String desc, int obj_id, String comp_id, String default_obg) throws AustinException
	{
		
		// Upsert by name. On update the default-group flag passed in is not written back.
		GenSecOacObjectAction gso = GenSecOacObjectActionTable.getByObjectActionName(ctx,oact_name);

		int OActionIdFound = -1;
		int id = -1;

		if (gso == null)
		{
			// Insert object action
			id = GenSecOacObjectActionTable.getSequence(ctx);
			GenSecOacObjectAction obj_action = new GenSecOacObjectAction(id, oact_name, desc, obj_id, comp_id, default_obg);
			GenSecOacObjectActionTable.insertAll(ctx, obj_action);

		} // endif
		else
		{

			id = gso.getId();
			gso.setName(oact_name);
			gso.setDesc(desc);
			gso.setObjectTypeId(obj_id);
			gso.setCompanyType(comp_id);
			GenSecOacObjectActionTable.updateObjectAction(ctx, gso);
		} // endelse

		return id;

	}

	/**
	 * Sets one action bit plus the bits it implies. Screen__view sets every PAGE_OBJ_ bit. The
	 * import, feeds, export and syndication view pages are set in pairs. Catalog and selection add
	 * imply modify, and modify or differences imply view. Implications go through this method
	 * again, so chains resolve; for example Catalog__add_items also ends with Catalog__view_items
	 * set.
	 */
	private void setBit(byte[] bytes, int bitOffset)
	{
		BitMapUtils.setBit(bytes, bitOffset);
		GenSecOacObjectAction oact = ObjectActionInfo.getObjectAction(bitOffset);
		// Ids unknown to ObjectActionInfo keep the raw bit but get no implied bits.
		if (null == oact)
		{
			return;
		} // endif
		
		if (bitOffset == ObjectActionInfo.Screen__view) { // Screen__view special case: screen actions implies every other screen actions
			setAllScreenActions(bytes, true);
		}
		
		/*
		 * For PAGE_OBJs, if a particular page has access then the correponding page which would show up on the portal page should atleast be
		 * viewable. Hence explicitly setting that bit here.
		 */
		if (bitOffset == ObjectActionInfo.PAGE_OBJ_IMPORT_CENTER__view && !BitMapUtils.isBitSet(bytes, ObjectActionInfo.PAGE_OBJ_FEEDS_MAIN__view))
		{
			setBit(bytes, ObjectActionInfo.PAGE_OBJ_FEEDS_MAIN__view);
		} // endif
		if (bitOffset == ObjectActionInfo.PAGE_OBJ_FEEDS_MAIN__view && !BitMapUtils.isBitSet(bytes, ObjectActionInfo.PAGE_OBJ_IMPORT_CENTER__view))
		{
			setBit(bytes, ObjectActionInfo.PAGE_OBJ_IMPORT_CENTER__view);
		} // endif
		if (bitOffset == ObjectActionInfo.PAGE_OBJ_EXPORT_CENTER__view &&
				!BitMapUtils.isBitSet(bytes, ObjectActionInfo.PAGE_OBJ_SYNDICATION_MAIN__view))
		{
			setBit(bytes, ObjectActionInfo.PAGE_OBJ_SYNDICATION_MAIN__view);
		} // endif
		if (bitOffset == ObjectActionInfo.PAGE_OBJ_SYNDICATION_MAIN__view &&
				!BitMapUtils.isBitSet(bytes, ObjectActionInfo.PAGE_OBJ_EXPORT_CENTER__view))
		{
			setBit(bytes, ObjectActionInfo.PAGE_OBJ_EXPORT_CENTER__view);
		} // endif

		/*
		 * Special cases: for catalogs and selections, add implies modify and modify or differences imply view. START
		 */

		if (bitOffset == ObjectActionInfo.Catalog__add_items)
		{
			setBit(bytes, ObjectActionInfo.Catalog__modify_items);
		} // endif

		if (bitOffset == ObjectActionInfo.Catalog__modify_items)
		{
			setBit(bytes, ObjectActionInfo.Catalog__view_items);
		} // endif

		if (bitOffset == ObjectActionInfo.Catalog__differences)
		{
			setBit(bytes, ObjectActionInfo.Catalog__view_items);
		} // endif

		if (bitOffset == ObjectActionInfo.SelectionMembers__add_items)
		{
			setBit(bytes, ObjectActionInfo.SelectionMembers__modify_items);
		} // endif

		if (bitOffset == ObjectActionInfo.SelectionMembers__modify_items)
		{
			setBit(bytes, ObjectActionInfo.SelectionMembers__view_items);
		} // endif

		/* Special cases END */		
	}

	/**
	 * Clearing any PAGE_OBJ_ action also clears Screen__view, since that bit means every screen is
	 * granted. No other implied bits are cleared.
	 */
	private void unsetBit(byte[] bytes, int bitOffset)
	{
		BitMapUtils.unsetBit(bytes, bitOffset);
		GenSecOacObjectAction oact = ObjectActionInfo.getObjectAction(bitOffset);
		if (null == oact)
		{
			return;
		} // endif
		
		if (oact.getName().indexOf("PAGE_OBJ_") == 0)
		{
			BitMapUtils.unsetBit(bytes, ObjectActionInfo.Screen__view);
		} // endif
	}
	
	/**
	 * Same as unsetBit, but takes the name from the caller instead of looking up the action, so it
	 * also works for ids ObjectActionInfo does not know.
	 */
	private void unsetBit(byte[] bytes, int bitOffset, String name)
	{
		BitMapUtils.unsetBit(bytes, bitOffset);
		
		if (name.indexOf("PAGE_OBJ_") == 0)
		{
			BitMapUtils.unsetBit(bytes, ObjectActionInfo.Screen__view);
		} // endif
	}
	
	/**
	 * Builds a bitmap with every known action set through setBit, so all implied bits are set too.
	 */
	private String getAdminAccess()
	{
		String access = NULL_ACCESS;

		// set every known object action
		byte[] bytes = getDefaultByteArray();
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			setBit(bytes, id);
		}// endfor

		access = BitMapUtils.convertByteArrayToHexString(bytes);
		return access;
	}

	/**
	 * Assign all object actions to a role.
	 * @param roleId The id of the role
	 * @throws AustinException 
	 */
	public void insertAllObjectActionsForRole(int companyId, int roleId) throws AustinException
	{
		// Starts from the role's current default-group bits, so existing grants stay. The write
		// happens only on the last iteration, so an empty action list writes nothing.
		byte[] bytes = getCurrentByteArrayForRole(roleId);
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		String access = "";
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			setBit(bytes, id);
			access = BitMapUtils.convertByteArrayToHexString(bytes);
			if (i == size - 1)
			{
				try
				{
					updateObjectAccess(companyId, roleId, access);
				}
				catch (Exception exc)
				{
					throw exc;
				}
			}// endif
		}// endfor
	}

	/**
	 * Assign all object actions to a role within an access-control group.
	 * @param roleId The id of the role
	 * @param objectGroupId The id of the object group
	 * @throws AustinException 
	 */
	public void insertAllObjectActionsForRole(int companyId, int roleId, int objectGroupId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		String access = "";
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			setBit(bytes, id);
			access = BitMapUtils.convertByteArrayToHexString(bytes);

			if (i == size - 1)
			{
				try
				{
					updateObjectAccess(companyId, roleId, access, objectGroupId);
				}
				catch (Exception exc)
				{
					throw exc;
				}
			} // endif
		} // endfor
	}

	/**
	 * Adds certain object actions to a role.
	 * @param roleId The id of the role
	 * @param array of GenSecOacObjectAction objects
	 * @throws AustinException 
	 */
	public void updateObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException
	{
		// Adds to the existing bits. An empty array writes nothing, because the write happens
		// inside the last iteration.
		byte[] bytes = getCurrentByteArrayForRole(roleId);

		String access = "";
		GenSecOacObjectAction temp = null;
		int size = objectActions.length;
		for (int i = 0; i < size; i++)
		{
			temp = objectActions[i];
			setBit(bytes, temp.getId());
			access = BitMapUtils.convertByteArrayToHexString(bytes);
			if (i == size - 1)
			{
				try
				{
					updateObjectAccess(companyId, roleId, access);
				}
				catch (Exception exc)
				{
					throw exc;
				}
			}// endif
		}// endfor
	}

	/**
	 * Override/Replace access privileges for a role by a list of object actions.
	 * @param roleId The id of the role
	 * @param array of GenSecOacObjectAction objects
	 * @throws AustinException 
	 */
	public void replaceObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException
	{		
		// Replace starts from a blank bitmap, so only the given actions and the bits they imply
		// remain. An empty array clears the role's access.
		byte[] bytes = getDefaultByteArray();
		GenSecOacObjectAction temp = null;
		int size = objectActions.length;
		String access = "";
		for (int i = 0; i < size; i++)
		{
			temp = objectActions[i];
			setBit(bytes, temp.getId());
		}
		// This holds for every length including 0, so the write always happens.
		if (size >= 0) {
			access = BitMapUtils.convertByteArrayToHexString(bytes);
			try
			{
				updateObjectAccess(companyId, roleId, access);
			}
			catch (Exception exc)
			{
				throw exc;
			}
		}
	}
	
	/**
	 * Adds certain object actions to a role on a specified object group.
	 * @param roleId The id of the role
	 * @param array of GenSecOacObjectAction objects
	 * @throws AustinException 
	 */
	public void updateObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId)
		throws AustinException
	{
		// Unlike the default-group variant, this one writes even when the array is empty.
		byte[] bytes = getCurrentByteArrayForRole(roleId, objectGroupId);

		String access = "";
		GenSecOacObjectAction temp = null;
		int size = objectActions.length;
		for (int i = 0; i < size; i++)
		{
			temp = objectActions[i];
			setBit(bytes, temp.getId());
		
		}// endfor
		if (size >= 0) {
			access = BitMapUtils.convertByteArrayToHexString(bytes);
			try
			{
				updateObjectAccess(companyId, roleId, access, objectGroupId);
			}
			catch (Exception exc)
			{
				throw exc;
			}			
		}
	}

	/**
	 * Override/Replace the object actions of a role on a specified object group.
	 * @param roleId The id of the role
	 * @param array of GenSecOacObjectAction objects
	 * @throws AustinException 
	 */
	public void replaceObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId)
		throws AustinException
	{
		byte[] bytes = getDefaultByteArray();

		String access = "";
		GenSecOacObjectAction temp = null;
		int size = objectActions.length;
		for (int i = 0; i < size; i++)
		{
			temp = objectActions[i];
			setBit(bytes, temp.getId());
		
		}// endfor
		if (size >= 0) {
			access = BitMapUtils.convertByteArrayToHexString(bytes);
			try
			{
				updateObjectAccess(companyId, roleId, access, objectGroupId);
			}
			catch (Exception exc)
			{
				throw exc;
			}			
		}
	}
	
	/**
	 * Maps the object types of the given object actions to an object group
	 * @param companyId The company id
	 * @param array of GenSecOacObjectAction objects
	 * @param objectGroupId The id of the object group 
	 * @throws AustinException 
	 */
	public void updateObjectTypesForObjectGroup(int companyId, GenSecOacObjectAction[] objectActions, int objectGroupId)
		throws AustinException
	{
		// The map is used only to collect distinct object type ids; each type is mapped once.
		HashMap objTypeHM = new HashMap(objectActions.length);
		int objectTypeId = -1;
		for (int i = 0; i < objectActions.length; i++)
		{
			objectTypeId = objectActions[i].getObjectTypeId();
			objTypeHM.put(new Integer(objectTypeId), "");
		} // endfor
		Set objectTypes = objTypeHM.keySet();
		ArrayList objectTypeList = new ArrayList(objectTypes);
		int objectSize = objectTypeList.size();
		for (int i = 0; i < objectSize; i++)
		{
			updateObjectTypeForObjectGroup(companyId, ((Integer)objectTypeList.get(i)).intValue(), objectGroupId);
		} // endfor		
	}	
	
	/**
	 * Maps an object type to an object group unless it is already mapped
	 * @param companyId The company id
	 * @param objectTypeId The id of the object type
	 * @param objectGroupId The id of the object group 
	 * @throws AustinException 
	 */	
	public void updateObjectTypeForObjectGroup(int companyId, int objectTypeId,	int objectGroupId) throws AustinException
	{
		// A mapping that already exists is left untouched, so repeated calls are harmless.
		GenSecOgmObjectGroupMap obgm = GenSecOgmObjectGroupMapTable.getByObjectGroupObjectType(ctx, objectGroupId, objectTypeId);
		if (obgm == null)
		{
			GenSecOgmObjectGroupMap ogm = new GenSecOgmObjectGroupMap();
			ogm.setCompanyId(companyId);
			ogm.setObjectGroupId(objectGroupId);
			ogm.setObjectTypeId(objectTypeId);
			GenSecOgmObjectGroupMapTable.insert(ctx, ogm);
		} // endif
	} // end method

	public boolean isAllScreensSet(ArrayList accessedScreenActions)
	{
		//screenActions contain all screen type actions
		boolean result = true;
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		GenSecOacObjectAction obj = null;
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			obj = ObjectActionInfo.getObjectAction(id);
			if (null != obj) {
				if (obj.getName().indexOf("PAGE_OBJ_")==0) {
					// Uses ArrayList.contains, so this relies on GenSecOacObjectAction equality
					// matching the instances ObjectActionInfo hands out.
					if (!accessedScreenActions.contains(obj)) 
					{
						return false;
					} // endif
				} // endif				
			} // endif
		} // endfor
		return result;
	} // end of isAllScreenSet
	
	/**
	 * Checks whether every screen (PAGE_OBJ_) action bit is set.
	 */
	public boolean isAllScreensSet(byte[] bytes)
	{
		boolean result = true;
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		GenSecOacObjectAction obj = null;
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			obj = ObjectActionInfo.getObjectAction(id);
			if (null != obj) {
				if (obj.getName().indexOf("PAGE_OBJ_")==0) {
					if (!BitMapUtils.isBitSet(bytes, id)) 
					{
						return false;
					} // endif
				} // endif				
			} // endif
		} // endfor
		return result;
	} // end of isAllScreenSet
	
	/**
	 * Sets or unsets the bits of all screen (PAGE_OBJ_) actions.
	 */
	public void setAllScreenActions(byte[] bytes, boolean isSet)
	{
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		GenSecOacObjectAction obj = null;
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			obj = ObjectActionInfo.getObjectAction(id);
			if (null != obj) {
				if (obj.getName().indexOf("PAGE_OBJ_")==0) {	
					if (isSet) {
						BitMapUtils.setBit(bytes, id);
					} else {
						BitMapUtils.unsetBit(bytes, id);
					} // endif
				} // endif
			} // endif
		} // end for
	}

	/**
	 * Adds object actions to a role.
	 */
	public void insertObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);
		GenSecOacObjectAction temp = null;
		for (int i = 0; i < objectActions.length; i++)
		{
			temp = objectActions[i];
			setBit(bytes, temp.getId());

		} // end for

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	}

	public void insertObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId, objectGroupId);
		GenSecOacObjectAction temp = null;
		for (int i = 0; i < objectActions.length; i++)
		{
			temp = objectActions[i];

			setBit(bytes, temp.getId());

		} // end for

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access, objectGroupId);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	}

	/**
	 * Checks whether a role has an object action in the default object group.
	 */
	public boolean hasObjectActionForRole(int companyId, int roleId, int objectActionId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);

		return BitMapUtils.isBitSet(bytes, objectActionId);

	}

	/**
	 * Adds an object action to a role.
	 */
	public void insertObjectActionForRole(int companyId, int roleId, int objectActionId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);
		setBit(bytes, objectActionId);

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	}

	/**
	 * Adds an object action to a role within an object group.
	 */
	public void insertObjectActionForRole(int companyId, int roleId, int objectActionId, int objectGroupId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId, objectGroupId);
		setBit(bytes, objectActionId);

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access, objectGroupId);
		}
		catch (Exception exc)
		{
			throw exc;
		}

	}

	/**
	 * Removes all object actions from a role.
	 * @param roleId The id of the role
	 * @throws AustinException 
	 */
	public void removeObjectActionsForRole(int companyId, int roleId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);		
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
		int size = aoaList.size();
		String access="";
		for (int i = 0; i < size; i++)
		{
			int id = ((Integer)aoaList.get(i)).intValue();
			unsetBit(bytes, id);
			access = BitMapUtils.convertByteArrayToHexString(bytes);
			if (i == size - 1)
			{
				try
				{
					updateObjectAccess(companyId, roleId, access);
				}
				catch (Exception exc)
				{
					throw exc;
				}
			} // endif
		} // endfor
	}// end removeObjectActionsForRole

	/*
	 * Removes certain object actions from a role.
	 * @param roleId The id of the role
	 * @param array of GenSecOacObjectAction objects
	 * @throws AustinException 
	 */
	public void removeObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);

		for (int i=0; i < objectActions.length; i++) {
			unsetBit(bytes,objectActions[i].getId());			
		} // endfor
		
		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	}// end removeObjectActionsForRole

	/**
	 * Removes certain object actions from a role within an access-control group.
	 * @param roleId The id of the role
	 * @param objectGroupId The id of the object group
	 * @param array of GenSecOacObjectAction objects
	 * @throws AustinException 
	 */
	public void removeObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId)
		throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId, objectGroupId);
		int size = objectActions.length;
		for (int i = 0; i < size; i++)
		{
			unsetBit(bytes, objectActions[i].getId(), objectActions[i].getName());
		} // endfor

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access, objectGroupId);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	} // end method

	/**
	 * Removes an object action from a role.
	 */
	public void removeObjectActionForRole(int companyId, int roleId, int objectActionId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId);
		unsetBit(bytes, objectActionId);

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	}

	/**
	 * Removes an object action from a role within an object group.
	 */
	public void removeObjectActionForRole(int companyId, int roleId, int objectActionId, int objectGroupId) throws AustinException
	{
		byte[] bytes = getCurrentByteArrayForRole(roleId, objectGroupId);
		unsetBit(bytes, objectActionId);

		String access = BitMapUtils.convertByteArrayToHexString(bytes);
		try
		{
			updateObjectAccess(companyId, roleId, access, objectGroupId);
		}
		catch (Exception exc)
		{
			throw exc;
		}
	}

	/*
	 * Returns the current access bytes of a role in its company's default object group
	 * @param roleId The id of the role
	 * @return the access bits
	 */
	public byte[] getCurrentByteArrayForRole(int roleId)
	{

		byte[] bytes = new byte[0];

		String accessString = this.getObjectAccessForRole(roleId);

		// A role with no stored access gets a blank bitmap sized for the current action range.
		if (null != accessString && accessString.length() != 0)
		{
			bytes = this.getByteArrayForObjectAccess(accessString);
		}
		else
		{

			// Bitmap size in bytes is max id / 8, rounded up. Example: 20 gives 2 + 1 = 3 bytes,
			// and 16 gives exactly 2.
			int size = ObjectActionInfo.getMaxObjectActionId();
			// so that we don't always just add an extra byte when we just need to
			int amount = (size % 8 == 0) ? 1 * 0 : 1;
			bytes = new byte[size / 8 + amount];
		}

		return bytes;
	}// end getCurrentByteArrayForRole

	/*
	 * Returns the current access bytes of a role within an access control group
	 * @param roleId The id of the role
	 * @param objectGroupId The id of the object group
	 * @return the access bits
	 */
	public byte[] getCurrentByteArrayForRole(int roleId, int objectGroupId)
	{
		byte[] bytes = new byte[0];
		String accessString = this.getObjectAccessForRole(roleId, objectGroupId);

		if (null != accessString && accessString.length() != 0)
		{
			bytes = this.getByteArrayForObjectAccess(accessString);
		}
		else
		{
			int size = ObjectActionInfo.getMaxObjectActionId();
			// so that we don't always just add an extra byte when we just need to
			int amount = (size % 8 == 0) ? 1 * 0 : 1;
			bytes = new byte[size / 8 + amount];
		}
		return bytes;
	}// end getCurrentByteArrayForRole

	/**
	 * Returns a security entity for an object action in the default object group
	 * @param objectActionId
	 */
	public ObjectTypeSecurityEntity getObjectTypeSecurityEntity(int objectActionId)
	{
		ObjectTypeSecurityEntity object = new ObjectTypeSecurityEntity();

		object.setObjectGroupId(this.getDefaultObjectGroupId());
		object.setObjectActionId(objectActionId);

		return object;
	}// end getObjectTypeSecurityEntity

	public GenSecObgObjectGroup getDefaultObjectGroup()
	{
		// The cached group is reloaded when it is missing or belongs to a company other than the
		// context company.
		if ( null == default_obg ||
			  (null != default_obg && ctx.getCompanyId() != default_obg.getCompanyId()) ) 
		{
			default_obg = getDefaultObjectGroup(ctx);
		} // endif	
		return default_obg;
	}
	
	// get default object group by company id
	private GenSecObgObjectGroup getDefaultObjectGroup(int companyId)
	{
		GenSecObgObjectGroup default_obg = new GenSecObgObjectGroup();
		try
		{
			// The default group is found by its localized name in the default locale. It also
			// replaces this.default_obg, even when companyId is not the context company.
			default_obg = GenSecObgObjectGroupTable.getByName(
					ctx, 
					ctx.getMessageByIdAndLocale(ResourceList.OBJECTGROUPENUM_ENUM_STR_DEFAULT,LocaleContext.getDefaultLocale()),
					companyId);
			this.default_obg = default_obg;
			
		}
		catch (Exception exc)
		{exc.printStackTrace();}

		return default_obg;
	}

	// get default object group by austin context
	private GenSecObgObjectGroup getDefaultObjectGroup(AustinContext cx)
	{
		GenSecObgObjectGroup default_obg = new GenSecObgObjectGroup();
		// The default object group is looked up for the company of the given context.
		int companyId = cx.getCompanyId();
		try
		{
			default_obg = GenSecObgObjectGroupTable.getByName(cx, cx.getMessageByIdAndLocale(ResourceList.OBJECTGROUPENUM_ENUM_STR_DEFAULT,LocaleContext.getDefaultLocale()),companyId);
			this.default_obg = default_obg;
		}
		catch (Exception exc)
		{exc.printStackTrace();}
		return default_obg;
	}

	/**
	 * Returns the id of the default object group of the current company.
	 */
	public int getDefaultObjectGroupId()
	{
		// Recomputed when the cached id is invalid or the cached group belongs to another company.
		if (Checks.isObjectGroupIdValid(default_obg_id) == false
				|| null != default_obg && ctx.getCompanyId() != default_obg.getCompanyId())
		{
			default_obg_id = this.getDefaultObjectGroupId(ctx);
		} // endif
		return default_obg_id;
	} // end of getDefaultObjectGroupId

	// get default object group id by the given austinContext 
	private int getDefaultObjectGroupId(AustinContext cx)
	{
		GenSecObgObjectGroup default_obg = null;
		int defaultObjectGroupId = -1;

		try
		{
			default_obg = getDefaultObjectGroup(cx);
			defaultObjectGroupId = (null != default_obg) ? default_obg.getId() : -1;
		}
		catch (Exception exc)
		{exc.printStackTrace();}
		return defaultObjectGroupId;
	}

	public static byte[] getDefaultByteArray()
	{
		//TODO this method doesn't need to be used that much, could load default values into object on startup
		byte[] bytes = new byte[0];

		int size = ObjectActionInfo.getMaxObjectActionId();
		// so that we don't always just add an extra byte when we just need to
		int amount = (size % 8 == 0) ? 1 * 0 : 1;
		bytes = new byte[size / 8 + amount];

		return bytes;

	} // end getDefaultByteArray

	/**
	 * Derives Screen__view from the screen bits. It is set when all PAGE_OBJ_ actions are set and
	 * cleared otherwise.
	 */
	private String refreshAccess(String hexString)
	{
		/*
		 * Sets the Screen__view bit if all screen (PAGE_OBJ_) actions are set in the access string and unsets it otherwise.
		 */
		String access = hexString;
		byte[] accessBytes = getByteArrayForObjectAccess(access);
		if (isAllScreensSet(accessBytes))
		{
			BitMapUtils.setBit(accessBytes, ObjectActionInfo.Screen__view);
		}
		else
		{
			BitMapUtils.unsetBit(accessBytes, ObjectActionInfo.Screen__view);
		} // endif
		access = BitMapUtils.convertByteArrayToHexString(accessBytes);
		return access;
	}// end refreshAccess

	public void updateObjectAccess(int companyId, int roleId, String access) throws AustinException
	{
		this.updateObjectAccess(companyId, roleId, access, this.getDefaultObjectGroupId());
	}

	public void updateObjectAccess(int companyId, int roleId, String access, int objectGroupId) throws AustinException
	{
		//Certain objects are dependent on others...Check for those cases
		String hexString = this.refreshAccess(access);

		//remove the access from the access cache
		removeFromAccessCache(roleId, objectGroupId);
		
		//access may exceed maximum field size.  split into strings of at most 4000 chars
		int incomingAccessStringLength = hexString.length();

		// Each stored row holds at most 4000 hex characters. Example: 9000 characters give
		// 9000/4000 = 2 full rows plus 1 for the remainder of 1000, so rows 0..2 cover [0,4000),
		// [4000,8000) and [8000,9000).
		int maxLength = 4000;
		int numberOfAccessStrings = incomingAccessStringLength / maxLength;
		int modOfTheAccessString = incomingAccessStringLength % maxLength;
		if (modOfTheAccessString != 0)
		{
			numberOfAccessStrings += 1;
		}// endif
		
		// get length of updated access string
		int length = hexString.length();

		int startIndex, endIndex;
		
		// these are needed for info in notification queue
		GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
		String roleName = "";
		if (null != role) {
			roleName = role.getRoleName();
		}
		GenSecObgObjectGroup obgr = GenSecObgObjectGroupTable.getById(ctx,objectGroupId);
		String objectGroupName = "";
		if (null != obgr) {
			objectGroupName = obgr.getName();
		}		

		for (int i = 0; i < numberOfAccessStrings; i++)
		{			
			startIndex = i * maxLength;
			endIndex = startIndex + maxLength;
			if (endIndex > length)
			{
				endIndex = length;
			} // endif

			// the part of the access string stored in this row
			String access2 = null;
			// When the whole string fits in one chunk it is stored as is; otherwise only the slice
			// for row i is stored.
			if (endIndex - startIndex < (new String(hexString)).length())
			{
				access2 = (new String(hexString)).substring(startIndex, endIndex);
			} else {
				access2 = hexString;
			}// endif
			// Rows are keyed by company, object group, role and access order i. An existing row is
			// overwritten in place and a missing one is inserted, with a matching added or
			// modified notification.
			GenSecOrmObjectGroupRoleMap orm = GenSecOrmObjectGroupRoleMapTable.getByObjectGroupRoleAccessOrder(
				ctx, companyId, objectGroupId, roleId, i);
			if (orm == null)
			{
				orm = new GenSecOrmObjectGroupRoleMap();
				orm.setCompanyId(companyId);
				orm.setRoleId(roleId);
				orm.setAccessOrder(i);
				orm.setAccess(access2);
				orm.setObjectGroupId(objectGroupId);
				GenSecOrmObjectGroupRoleMapTable.insert(ctx, orm);
				// Add to notification queue
				Object [] objs = { objectGroupName, roleName };
				String message = ctx.getMessage(ResourceList.ENQUEUE_INFO_ROLEOBGADDED, objs);
				Enqueue.enQueueRoleObgAdded(ctx, message, roleName, objectGroupName);
			} // endif
			else
			{
				orm.setAccess(access2);
				GenSecOrmObjectGroupRoleMapTable.updateAccess(ctx, orm);
				// Add to notification queue
				Object [] objs = { objectGroupName, roleName };
				String message = ctx.getMessage(ResourceList.ENQUEUE_INFO_ROLEOBGMODIFIED, objs);
				Enqueue.enQueueRoleObgModified(ctx, message, roleName, objectGroupName);
			}// endif
		} // endfor	

		// map the object types of the granted actions to the object group
		try
		{
			updateObjectTypesForObjectGroup(companyId, this.getObjectTypeActionsForObjectAccess(hexString), objectGroupId);
		}
		catch (Exception exc)
		{
		} //end of catch

	} // end method

	/**
	 * Gets actions for a company
	 * @param companyId for which the actions need to be retrieved.
	 * @throws AustinException 
	 */
	public GenSecOacObjectAction[] getObjectTypeActionsForCompany(int companyId) throws AustinException
	{
		String[][] stringArrays = null;
		int defaultOBGCompany = -1;
		GenSecObgObjectGroup result = this.getDefaultObjectGroup(ctx);
		if (null != result)
		{
			defaultOBGCompany = result.getId();
		}// endif
	
		try
		{
			stringArrays = QueryExec.objectAccessForCompany(ctx, companyId, defaultOBGCompany);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		String hexString = this.getAccessHexString(stringArrays);

		return this.getObjectTypeActionsForObjectAccess(hexString);

	}

	/**
	 * Gets actions for a company
	 * @param companyId for which the actions need to be retrieved.
	 */
	public GenSecOacObjectAction[] getObjectTypeActionsForCompany(int company_id, int obj_group_id)
	{
		String[][] stringArrays = null;
		try
		{
			stringArrays = QueryExec.objectAccessForCompany(ctx, company_id, obj_group_id);
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		} // end try catch		
		String hexString = "";
		hexString = this.getAccessHexString(stringArrays);

		return this.getObjectTypeActionsForObjectAccess(hexString);

	}

	/**
	 * Gets the object allowed in hex format for a role
	 * @param roleId The id of the role.
	 */
	public String getObjectAccessForRole(int roleId)
	{
		String[][] stringArrays = null;
		try
		{
			int companyId = ctx.getCompanyId();
			GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
			// Uses the default group of the role's own company, falling back to the context
			// company when the role is not found.
			if (null != role) {
				companyId = role.getCompanyId();
			}
			int defaultOBGCompany = -1;
			GenSecObgObjectGroup result = this.getDefaultObjectGroup(companyId);
			if (null != result) {
				defaultOBGCompany = result.getId();
			}
			stringArrays = QueryExec.objectAccessForRole(ctx, roleId, defaultOBGCompany);
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
		return getAccessHexString(stringArrays);

	} // end getObjectAccessForRole

	/**
	 * Gets the accessible objects in hex format for a role, combined over all of its object groups
	 * @param roleId The id of the role.
	 */
	public String getCombinedObjectAccessForRole(int roleId)
	{
		String hexString = "";
		GenSecObgObjectGroup result = this.getDefaultObjectGroup(ctx.getCompanyId());
		// Also overwrites the cached default_obg_id as a side effect.
		if (null != result)
			default_obg_id = result.getId();
		String [][] stringArrays = null;
		try
		{
			stringArrays = QueryExec.getOrmByRoleId(ctx, roleId, ctx.getCompanyId());
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
		// ORs the role's access over every group returned for it. The first group seeds the
		// running result, since OR with an empty string yields "".
		for (int x=0;x<stringArrays.length;x++) {
			String[][] stringArrays2 = null;
			try
			{
				int companyId = -1;
				GenSecRolRole role = GenSecRolRoleTable.getById(ctx, roleId);
				if (null != role) {
					companyId = role.getCompanyId();
				}
				stringArrays2 = QueryExec.objectAccessForRole(ctx, roleId,
						StringUtils.checkInt(stringArrays[x][0],-1));
			}
			catch (Exception exc)
			{
				exc.printStackTrace();
			}
			String temp =  getAccessHexString(stringArrays2);
			hexString =  this.getCombinedAccess(temp, hexString);
		}

		return hexString;
	}

	/**
	 * Gets the object actions allowed for a role
	 * @param roleId The id of the role.
	 */
	public GenSecOacObjectAction[] getObjectTypeActionsForRole(int roleId)
	{
		String hexString = this.getObjectAccessForRole(roleId);

		return this.getObjectTypeActionsForObjectAccess(hexString);
	}

	/**
	 * Gets accessible objects for a role within an access-control group
	 * @param roleId The id of the role.
	 * @param objectGroupId The id of the object group
	 */
	public String getObjectAccessForRole(int roleId, int objectGroupId)
	{
		// make key for cache
		String key = "[r]" + roleId + "[o]" + objectGroupId;
		
		// Cached per role and group under "[r]<role>[o]<group>", the same key
		// removeFromAccessCache clears. A failed query caches "".
		synchronized (m_accessCache)
		{
			String hexString = (String)m_accessCache.get(key);
			
			if (null == hexString)
			{
				String[][] stringArrays = null;
				try
				{				
					stringArrays = QueryExec.objectAccessForRole(ctx, roleId, objectGroupId);
					hexString = getAccessHexString(stringArrays);
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
					hexString = "";
				} //end try catch
				
				// put to cache
				m_accessCache.put(key, hexString);
			} // endif
			
			return hexString;			
		} //end synchronized			
	}

	/**
	 * Gets the object actions allowed for a role within an access-control group
	 * @param roleId The id of the role.
	 * @param objectGroupId The id of the object group
	 */
	public GenSecOacObjectAction[] getObjectTypeActionsForRole(int roleId, int objectGroupId)
	{
		String hexString = this.getObjectAccessForRole(roleId, objectGroupId);

		return this.getObjectTypeActionsForObjectAccess(hexString);
	}

	/**
	 * Gets the object allowed in hex format for a user
	 * @param userId The id of the user.
	 * @param companyId The id of the user's company.
	 */
	private String getObjectAccessForUser(int userId, int companyId)
	{
		String[][] stringArrays = null;
		try
		{
			stringArrays = QueryExec.objectAccessForUserId(ctx, userId, companyId, this.getDefaultObjectGroupId());

		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
		return getAccessHexString(stringArrays);

	} // end getObjectAccessForUser

	/**
	 * Gets the object allowed in hex format for a user through one role
	 * @param userId The id of the user.
	 * @param roleId The id of the role.
	 * @param companyId The id of the user's company.
	 */
	private String getObjectAccessForUserRole(int userId, int roleId, int companyId)
	{
		String[][] stringArrays = null;
		try
		{
			stringArrays = QueryExec.objectAccessForUserRole(ctx, userId, roleId, companyId, this.getDefaultObjectGroupId());
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
		return getAccessHexString(stringArrays);
	}

	/**
	 * Gets the object actions allowed for a user through all of his roles
	 * @param userId The id of the user.
	 * @param companyId The id of the user's company.
	 */
	public GenSecOacObjectAction[] getObjectTypeActionsForUser(int userId, int companyId)
	{
		GenSecRolRole[] objectGroups = null;

		objectGroups = ctx.getSecurityContext().getRolesForUser(userId, companyId);

		//Use a hashmap and store the action Id as the key 
		//In the end put only the values in the resultant array
		//Used for a particular user having multliple roles and same user
		//getting same key multiple times while iterating
		HashMap hashMap = new HashMap();
		GenSecOacObjectAction[] userActions;
		int size = 0;
		if (null != objectGroups && objectGroups.length > 0)
		{
			size = objectGroups.length;
		}
		for (int i = 0; i < size; i++)
		{
			String hexString = this.getObjectAccessForUserRole(userId, objectGroups[i].getRoleId(), companyId);

			userActions = this.getObjectTypeActionsForObjectAccess(hexString);
			int tempSize = 0;
			if (null != userActions && userActions.length > 0)
			{
				tempSize = userActions.length;
			}
			for (int j = 0; j < tempSize; j++)
			{
				int actionId = userActions[j].getId();
				hashMap.put(new Integer(actionId), userActions[j]);
			} //endfor
		} // end for over roles
		Collection values = hashMap.values();

		return (GenSecOacObjectAction[])values.toArray(new GenSecOacObjectAction[0]);
	} //end getObjectTypeActionsForUser

	/**
	 * Gets list of object type actions for an object group
	 * @param objectTypeId The object type.
	 * @param objectGroupId The id of the object group
	 * @throws AustinException 
	 */
	public ArrayList getObjectTypeActionIdListForObjectGroup(int objectTypeId, int objectGroupId) throws AustinException
	{
		ArrayList actionIds = ObjectTypeInfo.getObjectActionsForObjectType(objectTypeId);
		ArrayList actions = new ArrayList(actionIds.size());

		int size = actionIds.size();
		for (int i = 0; i < size; i++)
		{
			int actionId = ((Integer)actionIds.get(i)).intValue();
			// Checks go through the security context, so they reflect the session user, not a
			// given user.
			if (ctx.getSecurityContext().hasAccess(actionId, objectGroupId))
			{
				actions.add(actionIds.get(i));
			}
		}
		return actions;
		
	} // end getObjectTypeActionIdListForObjectGroup

	/**
	 * Gets the object allowed in hex format for a user through one role within an object group
	 * @param user_id The id of the user.
	 * @param role_id The id of the role.
	 * @param companyId The id of the user's company.
	 * @param objectGroupId The id of the object group
	 */
	private String getObjectAccessForUserRole(int user_id,int role_id,int companyId,int objectGroupId)
	{
		String key = "[u]"+user_id+"[r]"+role_id+"[c]"+companyId+"[o]"+objectGroupId;

		// The lookup and the fill share one lock on the cache, so two threads never query the same
		// key at once. Key example: "[u]5[r]7[c]1[o]3".
		synchronized (m_accessCache)
		{		
			String hexString = (String)m_accessCache.get(key);
			
			if (null == hexString)
			{
				boolean isAdminUser = ctx.getSecurityContext().hasAccess(ObjectActionInfo.Admin__access);
				if ( isAdminUser )
				{
					hexString = this.getAdminAccess();					
				} // end if
				
				//Call does a union of all hexstrings based on roles and companies
				String[][] stringArrays = null;
				try
				{
					// The database result always replaces any admin bitmap chosen just above. On
					// error "" is cached, which decodes to no access until the entry is evicted.
					stringArrays = QueryExec.objectAccessForUserRole(ctx, user_id, role_id, companyId, objectGroupId);
					hexString = getAccessHexString(stringArrays);
				}
				catch (Exception exc)
				{
					exc.printStackTrace();
					hexString = "";
				} //end try catch
				
				m_accessCache.put(key, hexString);
			} //end if
			
			return hexString;			
		} //end synchronized	


	} // end getObjectAccessForUserRole

	/**
	 * Gets the object allowed in hex format for a user
	 * @param user_id The id of the user.
	 * @param companyId The id of the user's company.
	 * @param objectGroupId The id of the object group
	 */
	private String getObjectAccessForUser(int user_id,int companyId,int objectGroupId)
	{
		String key = "[u]"+user_id+"[c]"+companyId+"[o]"+objectGroupId;

		// Admins, judged by the current session's Admin__access and not by user_id, get the full
		// bitmap. Every other user gets the union read from the database. Key example:
		// "[u]5[c]1[o]3".
		synchronized (m_accessCache)
		{			
			String hexString = (String)m_accessCache.get(key);

			if (null == hexString)
			{				
				if ( ctx.getSecurityContext().hasAccess(ObjectActionInfo.Admin__access) )
				{
					//admin user has access to all object actions
					hexString = this.getAdminAccess();
				}
				else
				{
					String[][] stringArrays = null;
					try
					{
						stringArrays = QueryExec.objectAccessForUserId(ctx, user_id, companyId, objectGroupId);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					hexString = this.getAccessHexString(stringArrays);
				} // endelse

				m_accessCache.put(key, hexString);
			} //end if 
			
			return hexString;	
		} //end synchronized			
	} // end getObjectAccessForUser

	public GenSecOacObjectAction[] getObjectTypeActionsForUser(int userId, int companyId, int obj_group_id)
	{
		// The actions of all roles of the user are collected in a hashmap keyed by action id,
		// so that an action granted through several roles appears once.

		GenSecRolRole[] objectGroups = null;

		objectGroups = ctx.getSecurityContext().getRolesForUser(userId, companyId);

		GenSecOacObjectAction[] userActions;
		HashMap hashMap = new HashMap();

		int size = 0;
		if (null != objectGroups && objectGroups.length > 0)
		{
			size = objectGroups.length;
		}

		for (int i = 0; i < size; i++)
		{
			String hexString = this.getObjectAccessForUserRole(userId, objectGroups[i].getRoleId(), companyId, obj_group_id);

			userActions = this.getObjectTypeActionsForObjectAccess(hexString);
			int tempSize = 0;
			if (null != userActions && userActions.length > 0)
			{
				tempSize = userActions.length;
			}
			for (int j = 0; j < tempSize; j++)
			{
				int actionId = userActions[j].getId();
				hashMap.put(new Integer(actionId), userActions[j]);
			} //endfor
		} // end for over roles
		Collection values = hashMap.values();
		
		return (GenSecOacObjectAction[])values.toArray(new GenSecOacObjectAction[0]);
	}//end getObjectTypeActionsForUser

	public boolean hasAccess(int user_id, int company_id, int object_action_id)
	{
		String hexString = getObjectAccessForUser(user_id, company_id);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}

	public boolean hasAccess(int user_id, int company_id, int object_action_id, int object_group_id)
	{
		String hexString = getObjectAccessForUser(user_id, company_id, object_group_id);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}

	/**
	 * Checks if user has access to an objectaction
	 * @param companyId The id of the user's company.
	 * @param userId The id of the user.
	 * @param object_action_id The id of the object action.
	 * @return boolean AccessToObjectAction - return true if user has access for object in his defaultObjectGroup. False , otherwise 
	 */
	public boolean hasAccessToObjectActionForUser(int userId, int companyId, int object_action_id)
	{
		String hexString = getObjectAccessForUser(userId, companyId);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}

	/**
	 * Checks if user has access to an objectaction
	 * @param companyId The id of the user's company.
	 * @param userId The id of the user.
	 * @param object_action_id The id of the object action.
	 * @param object_group_id The id of the object group
	 * @return boolean AccessToObjectAction - return true if user has access for object in his specific object group. False , otherwise 
	 */
	public boolean hasAccessToObjectActionForUser(int userId, int companyId, int object_action_id, int object_group_id)
	{
		String hexString = getObjectAccessForUser(userId, companyId, object_group_id);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}

	/**
	 * Checks if a role has access to an objectaction
	 * @param roleId The id of the role.
	 * @param object_action_id The id of the object action.
	 * @return the boolean AccessToObjectAction - return true if role has access for object in its default object group. False , otherwise 
	 */
	public boolean hasAccessToObjectActionForRole(int roleId, int object_action_id)
	{
		String hexString = getObjectAccessForRole(roleId);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}

	
	/**
	 * Checks if a role has access to an objectaction
	 * @param roleId The id of the role.
	 * @param object_action_id The id of the object action.
	 * @return the boolean AccessToObjectAction - return true if role has access for object in his any associated group. False , otherwise 
	 */
	public boolean hasCombinedAccessToObjectActionForRole(int roleId, int object_action_id)
	{
		String hexString = getCombinedObjectAccessForRole(roleId);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}
	
	
	
	/**
	 * Checks if a role has access to an objectaction and object group.
	 * @param roleId The id of the role.
	 * @param object_action_id The id of the object action.
	 * @param object_group_id The id of the object group
	 * @return the boolean AccessToObjectAction - return true if role has access for object in his specific object group. False , otherwise 
	 */
	public boolean hasAccessToObjectActionForRole(int roleId, int object_action_id, int object_group_id)
	{
		String hexString = getObjectAccessForRole(roleId, object_group_id);

		return this.hasAccessToObjectAction(hexString, object_action_id);
	}

	// Combines two access strings with a bitwise OR; an empty first string yields an empty result
	private String getCombinedAccess(String s, String sOld){
		String hexString = "";
		byte[] newbytes = new byte[0];
		byte[] oldbytes = new byte[0];
		if (null != s && s.length() != 0){
			newbytes = this.getByteArrayForObjectAccess(s);
		}
		if (null != sOld && sOld.length() != 0){
			oldbytes = this.getByteArrayForObjectAccess(sOld);
		}
		byte[] mbytes = new byte[0];
		if ( newbytes.length > 0 ) {
			if ( oldbytes.length > 0 && oldbytes.length == newbytes.length) {
				mbytes = new byte[newbytes.length];
				for (int k=0;k< newbytes.length;k++) {
					mbytes[k] = (byte)(newbytes[k] | oldbytes[k]);
				}
			}
			else {
				mbytes = newbytes;
			}
		}
		hexString = BitMapUtils.convertByteArrayToHexString(mbytes);
		return hexString;
	}
	
	/**
	 * Merges rows of access data into one hex string. Column 0 holds an access block, column 1 an
	 * object group and column 2 a block order, and rows are expected grouped by column 1. A row
	 * whose group matches the previous row, but whose order differs, is ORed into the running
	 * block. A row that starts a new group first prepends the finished block to the result, so
	 * later groups end up in front of earlier ones. Example: rows (A,g1,0),(B,g1,1) give A|B when
	 * A and B have equal length. A null array gives "".
	 */
	private String getAccessHexString(String[][] stringArrays) {
		//handles union and grouping of access strings
		//columns: 0 access block, 1 object group, 2 block order
		String hexString = "";
		
		if (null == stringArrays){
			return hexString;	
		}
		String token = "";
		String token3 = "";
		int lastIndex = stringArrays.length - 1;
	
		for (int index = 0;index<stringArrays.length;index++) {
				// The running block token3 is passed as the first argument to getCombinedAccess.
				// While it is still empty the merge yields "", and if the two blocks differ in
				// length the running block is kept unchanged.
				if (index > 0 && index < stringArrays.length &&
					stringArrays[index][1].equals(stringArrays[index-1][1])) {
						if ( !stringArrays[index][2].equals(stringArrays[index-1][2])) {
							token = stringArrays[index][0];
							token3 = getCombinedAccess(token3,token);
							// The last row has no following row to trigger the flush in the else
							// branch, so it is flushed here.
							if (index == lastIndex) {
								hexString = token3 + hexString;
							}
						}
				}
				else
				{
					hexString = token3 + hexString;
	
					token3 = stringArrays[index][0];
					if (index == lastIndex) {
						hexString = token3 + hexString;
					}
				}
		}// endfor 
		return hexString;
	
	}// end getAccessHexString

	/**
	 * Turns a hex access string into a bitmap at least as long as the current action id range
	 * needs. Shorter strings are padded with "00" per missing byte; longer strings are kept at
	 * their length. Example: max id 20 needs 3 bytes, so "0F01" (2 bytes) becomes "0F0100". A null
	 * or empty string gives an all-clear bitmap of that size.
	 */
	private byte[] getByteArrayForObjectAccess(String hexString)
	{
		int size = ObjectActionInfo.getMaxObjectActionId();
		// so that we don't always just add an extra byte when we just need to
		int amount = (size % 8 == 0) ? 1 * 0 : 1;
		int arraySize = size / 8 + amount;
		byte[] bytes = new byte[0];
		String tempStr = "";

		if (null != hexString && hexString.length() != 0)
		{
			//Check if we have a hexString but with less arraySize
			if (hexString.length() / 2 < arraySize)
			{
				int diff = arraySize - hexString.length() / 2;
				for (int i = 0; i < diff; i++)
				{
					tempStr = tempStr + "00";
				}
			} //end if
			
			hexString = hexString + tempStr;
			bytes = BitMapUtils.convertHexStringToByteArray(hexString);
		}
		else
		{

			bytes = new byte[arraySize];
		} //endif
		
		return bytes;
	} // end getByteArrayForObjectAccess

	public GenSecOacObjectAction[] getObjectTypeActionsForObjectAccess(String hexString)
	{

		byte[] bytes = this.getByteArrayForObjectAccess(hexString);

		GenSecOacObjectAction oacObject;
		ArrayList aoaList = ObjectActionInfo.getObjectActionIds();
	
		Vector vector = new Vector(aoaList.size());
		for (int i = 0; i < aoaList.size(); i++)
		{

			int id = ((Integer)aoaList.get(i)).intValue();

			if (BitMapUtils.isBitSet(bytes, id))
			{
				oacObject = ObjectActionInfo.getObjectAction(id);
				if (null != oacObject)
				{
					vector.add(oacObject);
				}// endif
			}// endif
		}// endfor	
		
		return (GenSecOacObjectAction[])vector.toArray(new GenSecOacObjectAction[0]);

	}// end getObjectTypeActionsForObjectAccess

	public GenSecOacObjectAction[] getSystemWideObjectTypeActionsForRole(int roleId) throws AustinException
	{
		GenSecOacObjectAction[] objectActions = this.getObjectTypeActionsForRole(roleId);

		ArrayList systemWideActions = new ArrayList();
		for (int i = 0; i < objectActions.length; i++)
		{
			GenSecOacObjectAction objectAction = objectActions[i];
			// "Y" marks system-wide actions; a null flag would throw here.
			if (objectAction.getDefaultObg().equals("Y"))
			{
				systemWideActions.add(objectAction);
			}
		}//end for

		return (GenSecOacObjectAction[])systemWideActions.toArray(new GenSecOacObjectAction[0]);
	}// end getSystemWideObjectTypeActionsForRole

	public GenSecOacObjectAction[] getScreenObjectTypeActionsForRole(int roleId) throws AustinException
	{
		GenSecOacObjectAction[] objectActions = this.getObjectTypeActionsForRole(roleId);

		ArrayList screenActions = new ArrayList();
		for (int i = 0; i < objectActions.length; i++)
		{
			GenSecOacObjectAction objectAction = objectActions[i];
			if (objectAction.getName().indexOf("PAGE_OBJ_") == 0)
			{
				screenActions.add(objectAction);
			}
		}//end for

		return (GenSecOacObjectAction[])screenActions.toArray(new GenSecOacObjectAction[0]);

	}// end getScreenObjectTypeActionsForRole

	/**
	 * Returns the object actions of a role that are not system wide.
	 *
	 * @param roleId int
	 */
	public GenSecOacObjectAction[] getDefaultGroupSpecificObjectTypeActionsForRole(int roleId) throws AustinException
	{
		GenSecOacObjectAction[] objectActions = this.getObjectTypeActionsForRole(roleId);

		ArrayList OGSpecificActions = new ArrayList();
		for (int i = 0; i < objectActions.length; i++)
		{
			GenSecOacObjectAction objectAction = objectActions[i];
			if (!objectAction.getDefaultObg().equals("Y"))
			{
				OGSpecificActions.add(objectAction);
			}
		}//end for

		return (GenSecOacObjectAction[])OGSpecificActions.toArray(new GenSecOacObjectAction[0]);

	} // end getDefaultGroupSpecificObjectTypeActionsForRole

	/**
	 * Checks whether the bit of an object action is set in an access string.
	 */
	public boolean hasAccessToObjectAction(String hexString, int objectActionId)
	{

		byte[] bytes = this.getByteArrayForObjectAccess(hexString);

		return BitMapUtils.isBitSet(bytes, objectActionId);
	}

	/**
	 * Checks whether a user has an object action within an object group.
	 */
	public boolean hasAccessToObjectAction(int user_id, int company_id, int obj_group_id, int object_action_id)
	{
		String hexString = getObjectAccessForUser(user_id, company_id, obj_group_id);
		return this.hasAccessToObjectAction(hexString, object_action_id);
	}
	// Used to Determine Object that is selected

	/**
	 * Returns the object action id as the security object of a select bean.
	 */
	public Object getSelectBeanSecurityObject(int objectActionId)
	{

		Object object = null;
		return new Integer(objectActionId);
	}

	public Set getValidLocalesForUserForCatalog(int user_id) throws AustinException
	{
		String localeName = "CTG";
		// Keys combine a kind prefix with the user id, e.g. "CTG42" and "CTR42". Both kinds share
		// one map that resetLocaleCache clears.
		String key = localeName + user_id;
		Set validObjectLocales = null;
		if (null == m_userCachedLocales)
		{			
			m_userCachedLocales = new HashMap();
		}
		else
		{
			validObjectLocales = (Set)m_userCachedLocales.get(key);
		} // endelse
		if (null == validObjectLocales)
		{			
			validObjectLocales = LocaleUtils.getLocalesForUserForCatalog(ctx, user_id);
			m_userCachedLocales.put(key, validObjectLocales);
		} // endif
			return validObjectLocales;
	}

	public Set getValidLocalesForUserForCategoryTree(int user_id) throws AustinException
	{
		String localeName = "CTR";
		String key = localeName + user_id;
		Set validObjectLocales = null;
		if (null == m_userCachedLocales)
		{
			m_userCachedLocales = new HashMap();
		}
		else
		{
			validObjectLocales = (Set)m_userCachedLocales.get(key);
		} // endif
		if (null == validObjectLocales)
		{
			validObjectLocales = LocaleUtils.getLocalesForUserForCategoryTree(ctx, user_id);
			m_userCachedLocales.put(key, validObjectLocales);	
		}
		return validObjectLocales;
	} // end getValidLocalesForUserForCategoryTree

	public Set getCompanyLocales() throws AustinException
	{
		// Loaded once and then reused until resetLocaleCache is called.
		if (m_companyCachedLocales == null)
		{
			m_companyCachedLocales = LocaleUtils.getCompanyLocales(ctx);
		}
		return m_companyCachedLocales;
	} // end getCompanyLocales

	public void resetLocaleCache()
	{
		m_companyCachedLocales = null;
		m_userCachedLocales = null;
	} // end resetLocaleCache

	public MultiTypeList getObjectGroupsWithObjectAction(int objectActionId) throws AustinException
	{
		String[][] arrays = null;
		
		try
		{
			arrays = QueryExec.objectGroupsForUserId(ctx, ctx.getSecurityContext().getUserId(), ctx.getCompanyId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		int defaultObjectGroupId = -1;
		if (null != arrays)
		{
			defaultObjectGroupId = arrays.length;
		}// endif
		
		MultiTypeList objectGroups = new MultiTypeList();
		for (int i = 0; i < defaultObjectGroupId; i++)
		{
			// Column 0 must hold a numeric group id; anything else throws NumberFormatException.
			// Each group goes through the cached hasAccess(int, int).
			int object_group_id = Integer.parseInt(arrays[i][0]);

			if ( hasAccess(objectActionId, object_group_id))
			{
				objectGroups.addInt(object_group_id);
			}// endif
		}// end for

		return objectGroups;
	} // end getObjectGroupsWithObjectAction

	public static String[][] getObjectGroupsDropDownArrayForRole (AustinContext cx, int role_id) {
		String[][] arrays = null;
		String [][] result = null;

		try
		{
			 arrays = QueryExec.getOrmByRoleId(cx, role_id, cx.getCompanyId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		int defaultObjectGroupId = 0;
		if (null != arrays)
		{
			defaultObjectGroupId = arrays.length;
		}
		// Transposes the rows: result[0] holds column 0 and result[1] holds column 1, one entry
		// per row. No rows give two empty arrays.
		result = new String[2][defaultObjectGroupId];
		
		for (int i = 0; i < defaultObjectGroupId; i++)
		{
			result[0][i] = arrays[i][0];
			result[1][i] = arrays[i][1];
		}

		return result;
	}
	
	public String generatePrivilegeMessages(int roleId, int obgId, ArrayList priv_list) {
		String messages = "";
		
		GenSecRolRole role = new GenSecRolRole();
		try {
			role = GenSecRolRoleTable.getById(ctx, roleId);
		} catch (Exception ex) {}
		String roleName = role.getRoleName();
		
		GenSecObgObjectGroup obg = new GenSecObgObjectGroup();
		try {
			obg = GenSecObgObjectGroupTable.getById(ctx, obgId);
		} catch (Exception ex){}
		String obgName = obg.getName();
		
		ArrayList tempScreenActions = new ArrayList();
		try{
			tempScreenActions = new ArrayList(Arrays.asList(getScreenObjectTypeActionsForRole(roleId))); 
		}
		catch (Exception exc){}
	    
	    // go through all privs, so that implied privileges are set.
	    for (int i = 0; i < priv_list.size(); i++) {
	    	int privId = ((GenSecOacObjectAction)priv_list.get(i)).getId();
	    	if (privId == ObjectActionInfo.Screen__view  && !isAllScreensSet(tempScreenActions)) {
	    		messages += "Set the screen privileges for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>Screen__view implies all screen privileges</b>).<br>";
	    	}
	    	if (privId == ObjectActionInfo.PAGE_OBJ_IMPORT_CENTER__view && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_FEEDS_MAIN__view))) {
	    		messages += "Set the privilege <u>View 'Import' screen in Connectivity</u> for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b> <u>View 'Import' screen in Product Manager</u> implies <u>View 'Import' screen in Connectivity</u></b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_FEEDS_MAIN__view));
	    	}
	    	if (privId == ObjectActionInfo.PAGE_OBJ_FEEDS_MAIN__view && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_IMPORT_CENTER__view))) {
	    		messages += "Set the privilege <u>View 'Import' screen in Product Manager</u> for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b> <u>View 'Import' screen in Connectivity</u> implies <u>View 'Import' screen in Product Manager</u></b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_IMPORT_CENTER__view));	
	    	}
	    	if (privId == ObjectActionInfo.PAGE_OBJ_EXPORT_CENTER__view && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_SYNDICATION_MAIN__view))) {
	    		messages += "Set the privilege <u>View 'Export' screen in Connectivity</u> for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b> <u>View 'Export' screen in Product Manager</u> implies <u>View 'Export' screen in Connectivity</u></b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_SYNDICATION_MAIN__view));	
	    	}
	    	if (privId == ObjectActionInfo.PAGE_OBJ_SYNDICATION_MAIN__view && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_EXPORT_CENTER__view))) {
	    		messages += "Set the privilege <u>View 'Export' screen in Product Manager</u> for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b> <u>View 'Export' screen in Product Manager</u> implies <u>View 'Export' screen in Connectivity</u></b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.PAGE_OBJ_EXPORT_CENTER__view));	
	    	}
    	
	    	if (privId == ObjectActionInfo.Catalog__add_items && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__add_items)))
	    	{
		    	messages += "Set the privilege Catalog__modify_items for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>Catalog__add_items implies Catalog__modify_items</b>).<br>";
		    	priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items));
	    	}
		
	    	if (privId == ObjectActionInfo.Hierarchy__add_hierarchy_nodes && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes)))
	    	{
		    	messages += "Set the privilege CategoryTree__modify_category_attributes for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>CategoryTree__add_categories implies CategoryTree__modify_category_attributes</b>).<br>";
		    	priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes));
	    	}
		
	    	if (privId == ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__view_hierarchy_nodes))) 
	    	{
	    		messages += "Set the privilege CategoryTree__view_categories for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>CategoryTree__modify_category_attributes implies CategoryTree__view_categories</b>).<br>";
    			priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__view_hierarchy_nodes));
	    	}
		
	    	if (privId == ObjectActionInfo.Catalog__add_items && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items))) {
	    		messages += "Set the privilege Catalog__modify_items for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>Catalog__add_items implies Catalog__modify_items</b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items));
	    	}
		
	    	if (privId == ObjectActionInfo.Catalog__recategorize_items && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items))) {
	    		messages += "Set the privilege Catalog__modify_items for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>Catalog__recategorize_items implies Catalog__modify_items</b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items));
	    	}
		
	    	if (privId == ObjectActionInfo.Catalog__modify_items && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__view_items))) {
	    		messages += "Set the privilege Catalog__view_items for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>Catalog__modify_items implies Catalog__view_items</b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__view_items));
	    	}
		
	    	if (privId == ObjectActionInfo.Catalog__differences && !priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__view_items))) {
	    		messages += "Set the privilege Catalog__view_items  for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i> (<b>Catalog__differences implies Catalog__view_items</b>).<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__view_items));
	    	}
		
	    } // endfor
	    
	    	// After the loop the remaining dependencies are checked once more, adding any missing
	    	// prerequisite with a notice.
	    	if (! priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items))    && priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__add_items))) {
	    		messages += "<b>Catalog__add_items depends on Catalog__modify_items</b>. If this privilege is set then Catalog__modify_items will be set automatically. Please make sure you make these privileges are consistent for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i>.<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items));
	    	}
		
	    	if (! priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items))    && priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__add_items))) {
	    		messages += "<b>Catalog__add_items depends on Catalog__modify_items</b>. If this privilege is set then Catalog__modify_items will be set automatically. Please make sure you make these privileges are consistent for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i>.<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items));
	    	}
		
	    	if (! priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes)) && priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__add_hierarchy_nodes))) {
				messages += "<b>CategoryTree__add_categories depends on CategoryTree__modify_category_attributes</b>. If this privilege is set then CategoryTree__modify_category_attributes will be set automatically. Please make sure you make these privileges are consistent for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i>.<br>";
				priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes));
          }

	    	if (! priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__view_items)) &&  (  priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__modify_items))
	    			|| priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__differences)))) {
	    		messages += "<b>Catalog__modify_items, Catalog__differences, Catalog__search depend on Catalog__view_items</b>. If any of these privileges are set then Catalog__view_items will be set automatically. Please make sure you make these privileges are consistent for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i>.<br>";
	    		priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Catalog__view_items));
	    	}
	    	
	    	if (! priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__view_hierarchy_nodes))    && priv_list.contains(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes))) {
				messages += "<b>CategoryTree__modify_category_attributes depend on CategoryTree__view_categories</b>. If the privilege is set then CategoryTree__view_categories will be set automatically. Please make sure you make the privilege is consistent for <i>role: <b>"+roleName+"</b>, access control group: <b>"+obgName+"</b></i>.<br>";
				priv_list.add(ObjectActionInfo.getObjectAction(ObjectActionInfo.Hierarchy__view_hierarchy_nodes));
			}
	
		
		return messages;		
	}

	
}
