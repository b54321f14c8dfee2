/*
 * Declares the role and access-control contract: role upkeep and user-role assignment, access
 * checks by action, role, company and object group, upkeep of object types, actions and object
 * groups, per-role sets of object actions, locale sets and two caches. Object actions travel as
 * GenSecOacObjectAction arrays, while a role's access also appears as a String and as a byte[].
 * Many methods come in overloads that differ only in whether companyId or objectGroupId is passed.
 * The hasAccess and hasRole checks declare no exception, while the per-role object-action updates
 * declare AustinException.
 */
package common.security.interfaces;

import com.ibm.ccd.element.interfaces.ICache;

import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecScuUser;
import common.security.ObjectTypeSecurityEntity;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public interface ISecurityAccessHandler {
	public static final String copyright = 
	"Licensed Material - Property of Northwind Software , 5724-I68. " +
	"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";


	void initializeSecurityAccessInfo() throws AustinException;
	/**
	 * hasAccess has five overloads with different argument orders: the three-int form takes
	 * companyId, roleId, actionId, while the four-int form puts navigationRoleId first and
	 * companyId last, so check positions when calling.
	 */
	boolean hasAccess(Object target);

	boolean hasAccess(int actionId, int savedId);
	boolean hasAccess(int roleId);

	GenSecRolRole[] getAllRoles() throws AustinException;
	GenSecRolRole[] getAllRolesForCompany(int companyId) throws AustinException;
	GenSecRolRole getRoleInfo(int roleId) throws AustinException;
	int addRole(String roleName, String roleDesc) throws AustinException;
	boolean updateRole(GenSecRolRole role) throws AustinException;
	boolean deleteRole(GenSecRolRole role) throws AustinException;
	/**
	 * deleteRole can be called with the role object, with its id alone, or with a company id and
	 * role id.
	 */
	boolean deleteRole(int roleId) throws AustinException;
	boolean deleteRole(int companyId, int roleId) throws AustinException;
	boolean deleteUserRole(int userId, int roleId) throws AustinException;

	void updateAllRolesForUser() throws AustinException;
	void insertRoleForAllAdmins(int companyId, int roleId);
	int insertRoleForUser(int userId, int roleId, int companyId) throws AustinException;
	int getNumberOfUsersForRole(int roleId) throws AustinException;

	GenSecScuUser[] getUsersInCompany(int companyId) throws AustinException;
	/**
	 * getRolesForUser and getRolesForUserCompany take the same (userId, companyId) arguments and
	 * declare no exception, unlike getAllRolesForUser, which takes userId alone.
	 */
	GenSecRolRole[] getRolesForUser(int userId, int companyId);
	GenSecRolRole[] getRolesForUserCompany(int userId, int companyId);
	GenSecRolRole[] getAllRolesForUser(int userId) throws AustinException;
	/**
	 * Role ids arrive as a String array, and the result is a String rather than a status flag.
	 */
	String modifyUserRoles(int userId, String[] roleIds) throws AustinException;
	boolean hasRole(int roleId);
	boolean hasRole(int userId, int roleId);
	boolean isAdmin();
	boolean isTrigoAdmin();
	boolean isAdminRole(int roleId);

    HashMap getSecurityAccessInfo();
    ArrayList getAccessControlGroupNamesForRole(int roleId);

    int insertObjectGroup(GenSecObgObjectGroup objectGroup) throws AustinException;
    /**
     * Overload that builds the group from a name, description and int default-group value instead
     * of a GenSecObgObjectGroup.
     */
    int insertObjectGroup(String name,String description,int defaultGroup) throws AustinException;
    int updateObjectGroup(GenSecObgObjectGroup objectGroup) throws AustinException;
    boolean deleteObjectGroup(GenSecObgObjectGroup objectGroup) throws AustinException;
    boolean deleteObjectGroup(int objectgroupId) throws AustinException;
    int insertObjectGroupMap(int companyId,int objectGroupId,int objectActionId) throws AustinException;
    int insertObjectType(String name, String description, String code) throws AustinException;
    int insertObjectAction(String objectName, String actionName, int objectTypeId,
                           String description, String code) throws AustinException;

    void insertAllObjectActionsForRole(int companyId,int roleId) throws AustinException;
    void insertAllObjectActionsForRole(int companyId,int roleId, int objectGroupId) throws AustinException;
	/**
	 * Update and replace each come with and without objectGroupId; ScreenAccessViewHandler calls
	 * update with the whole projected list after its separate insert and remove calls.
	 */
	void updateObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException;
	void replaceObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException;
    void updateObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId) throws AustinException;
    void replaceObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId) throws AustinException;

    /**
     * The plural form takes an action array and no role, while the singular form takes a role id
     * and no array; the names differ by one letter.
     */
    void updateObjectTypesForObjectGroup(int companyId, GenSecOacObjectAction[] objectActions, int objectGroupId) throws AustinException;
	void updateObjectTypeForObjectGroup(int companyId, int roleId, int objectGroupId) throws AustinException;
	void setAllScreenActions(byte[] bits, boolean flag);
	void insertObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException;
	void insertObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId) throws AustinException;
	boolean hasObjectActionForRole(int roleId,int actionId, int companyId) throws AustinException;
	void insertObjectActionForRole(int roleId, int actionId, int companyId) throws AustinException;
    void insertObjectActionForRole(int roleId, int actionId, int companyId, int objectGroupId) throws AustinException;
	/**
	 * This overload takes no action array, unlike the two that follow, which take the set of
	 * actions to remove.
	 */
	void removeObjectActionsForRole(int companyId, int roleId) throws AustinException;
	void removeObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions) throws AustinException;
	void removeObjectActionsForRole(int companyId, int roleId, GenSecOacObjectAction[] objectActions, int objectGroupId) throws AustinException;
	void removeObjectActionForRole(int companyId, int roleId, int actionId) throws AustinException;
    void removeObjectActionForRole(int companyId, int roleId, int actionId, int objectGroupId) throws AustinException;
	/**
	 * Byte-array form of a role's access, alongside the String form returned by
	 * getObjectAccessForRole and the byte[] passed to setAllScreenActions.
	 */
	byte[] getCurrentByteArrayForRole(int roleId);
	byte[] getCurrentByteArrayForRole(int roleId, int companyId);

	GenSecObgObjectGroup getDefaultObjectGroup();
    ObjectTypeSecurityEntity getObjectTypeSecurityEntity(int objectTypeId);

    /**
     * Gives the id of the group that getDefaultObjectGroup returns as an object;
     * ScreenAccessViewHandler passes this id to generatePrivilegeMessages.
     */
    int getDefaultObjectGroupId();
    void updateObjectAccess(int companyId, int roleId, String objectAccess) throws AustinException;
    void updateObjectAccess(int companyId, int roleId, String objectAccess, int objectGroupId) throws AustinException;

	GenSecOacObjectAction[] getObjectTypeActionsForCompany(int companyId) throws AustinException;
	/**
	 * The language overload declares no exception, while the company-only form does.
	 */
	GenSecOacObjectAction[] getObjectTypeActionsForCompany(int companyId, int language);

    String getObjectAccessForRole(int roleId);
	String getCombinedObjectAccessForRole(int roleId);
    GenSecOacObjectAction[] getObjectTypeActionsForRole(int roleId);
	/**
	 * In the two-int overloads companyId comes first and roleId second.
	 */
	String getObjectAccessForRole(int companyId, int roleId);
	GenSecOacObjectAction[] getObjectTypeActionsForRole(int companyId, int roleId);

    GenSecOacObjectAction[] getObjectTypeActionsForUser(int userId, int companyId);
    GenSecOacObjectAction[] getObjectTypeActionsForUser(int userId, int companyId, int objectGroupId);
    /**
     * Declares AustinException and returns an untyped ArrayList, whereas the per-user lookups
     * above return arrays.
     */
    ArrayList getObjectTypeActionIdListForObjectGroup(int objectGroupId, int companyId) throws AustinException;

	boolean hasAccess(int companyId, int roleId, int actionId);
	boolean hasAccess(int navigationRoleId, int roleId, int actionId, int companyId);
	boolean hasAccessToObjectActionForUser(int userId, int actionId, int companyId);
    boolean hasAccessToObjectActionForUser(int userId, int actionId, int companyId, int objectGroupId);
	boolean hasAccessToObjectActionForRole(int roleId, int actionId);
    boolean hasAccessToObjectActionForRole(int roleId, int actionId, int companyId);

    boolean hasCombinedAccessToObjectActionForRole(int roleId, int actionId);

	GenSecOacObjectAction[] getObjectTypeActionsForObjectAccess(String bitString);

	/**
	 * Role actions can be read as a system-wide set, a screen set or a default-group set;
	 * ScreenAccessViewHandler builds its projected list from the screen set.
	 */
	GenSecOacObjectAction[] getSystemWideObjectTypeActionsForRole(int roleId) throws AustinException;
	GenSecOacObjectAction[] getScreenObjectTypeActionsForRole(int roleId) throws AustinException;
	GenSecOacObjectAction[] getDefaultGroupSpecificObjectTypeActionsForRole(int roleId) throws AustinException;


	boolean hasAccessToObjectAction(String objectTypeName, int actionId);
	boolean hasAccessToObjectAction(int objectTypeId, int actionId, int ownerCompanyId, int objectGroupId);
        
        /**
         * objOpers is an untyped ArrayList; the screen-access handler fills it with
         * GenSecOacObjectAction elements and shows a non-empty result after its success text.
         */
        String generatePrivilegeMessages(int roleId, int objectGroupId, ArrayList objOpers);

    //User Locales
    Set getValidLocalesForUserForCatalog(int companyId) throws AustinException;
    Set getValidLocalesForUserForCategoryTree(int companyId) throws AustinException;
    Set getCompanyLocales() throws AustinException;
    void resetLocaleCache();


    MultiTypeList getObjectGroupsWithObjectAction(int actionId) throws AustinException;
    
	/**
	 * The role and access caches are exposed as ICache.
	 */
	ICache getRoleCache();
	ICache getAccessCache();
	
	/**
	 * Returns a plain Object for the given object type id.
	 */
	public Object getSelectBeanSecurityObject(int objectTypeId);

}
