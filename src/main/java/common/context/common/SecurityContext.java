/*
 * Gathers a user's security operations behind one object: after initContext, each call is
 * forwarded to one of three collaborators built from the same context. An authentication handler
 * covers login, the current user's profile fields, passwords and the effective company. An access
 * handler covers roles, object groups, object actions, locales and caches, and a user setting
 * manager covers per-user settings. Most methods add no logic of their own. The class itself keeps
 * only a UserData instance and a time difference computed against the configured timezone, and
 * changing the effective company by id or code rebuilds the access handler's security info.
 */
package common.context.common;

import com.ibm.ccd.element.interfaces.ICache;

import common.context.AustinContext;
import common.context.interfaces.ISecurityContext;
import common.enum_.gen.TimezoneEnum;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecScuUser;
import common.logger.Logger;
import common.security.ObjectTypeSecurityEntity;
import common.security.common.DefaultAuthenticationHandler;
import common.security.common.ObjectTypeAccessHandler;
import common.security.common.UserData;
import common.security.common.UserSettingMgr;
import common.security.interfaces.ISecurityAccessHandler;
import common.security.interfaces.ISecurityAuthenticationHandler;
import common.security.interfaces.IUserData;
import common.security.interfaces.IUserSetting;
import common.security.interfaces.IUserSettingMgr;
import common.util.Configuration;
import common.util.DateUtils;
import common.util.MultiTypeList;

import java.util.HashMap;
import java.util.Set;

public class SecurityContext implements ISecurityContext {

	public static final String copyright = "Licensed Material - Property of Examplesoft"
			+ " , 5724-I68." + " (C) Copyright Examplesoft Corp. 2000, 2004"
			+ " - All Rights Reserved."
			+ " US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Examplesoft Corp.";

	/* Version Control */
	private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/context/common/SecurityContext.java#2 $";
	private final static String cvsTagName = "$Name:  $";

	private static Logger logger = Logger.getLogger(SecurityContext.class
			.getName());

	/* holds all globally-accessible UserData */
	private IUserData userData = null;

	/* get the authentication handler */
	private ISecurityAuthenticationHandler authenticationHandler = null;

	/* get the access handler */
	private ISecurityAccessHandler accessHandler = null;

	/* get UserSetting Manager */
	private IUserSettingMgr userSettingMgr = null;

	/* offset relative to the configured server timezone */
	private int iTimeDifference = 0;

	/**
	 * Context handed in by initContext and passed to each collaborator's constructor; it is
	 * package-private, so other classes in this package can read it directly.
	 */
	AustinContext ctx;

	/**
	 * Leaves every collaborator field null, so any delegating call made before initContext fails
	 * with a NullPointerException.
	 */
	public SecurityContext() {

	}

	/**
	 * Binds this object to the given context and builds fresh collaborators; calling it again
	 * replaces the earlier handlers and UserData, dropping any state they held.
	 */
	public void initContext(AustinContext userCtx) {
		// ctx is assigned first because each of the three constructors below receives it.
		ctx = userCtx;
		// This is the object the no-argument getUserData() returns; the profile getters and
		// setters further down go through authenticationHandler.getUserData() instead, and nothing
		// here links that call's result to this field.
		userData = new UserData();
		
		userSettingMgr = new UserSettingMgr(ctx);

		authenticationHandler = new DefaultAuthenticationHandler(ctx);
		accessHandler = new ObjectTypeAccessHandler(ctx);
	}

	/**
	 * Stores the given time minus the offset of the configured server
	 * timezone.
	 */
	public synchronized void setTimeDifference(int connect_server_time) {
		// Reads the timezone setting from Configuration, falling back to the db value of
		// TimezoneEnum.M00800_ENUM when it is absent. It normalises that value with
		// DateUtils.parseTimeZoneValue, looks up the TimezoneEnum with that db name and parses the
		// enum's offset string as an int before subtracting it. For example, a connect_server_time
		// of 5 with an offset parsing to 3 stores 2. A non-numeric offset makes Integer.parseInt
		// throw NumberFormatException and leaves the field unchanged.
		iTimeDifference = connect_server_time
				- Integer
						.parseInt(TimezoneEnum
								.getEnumFromDbName(
										DateUtils
												.parseTimeZoneValue(Configuration
														.getValue(
																"timezone",
																TimezoneEnum.M00800_ENUM.db)))
								.getOffset());
	}

	/**
	 * This method returns the time difference stored by setTimeDifference,
	 * relative to the configured server timezone.
	 */
	public int getTimeDifference() {
		// Returns 0 until setTimeDifference has run, because the field starts at 0; unlike the
		// setter, this read is not synchronized.
		return iTimeDifference;
	}

	public boolean validate(String username, String password, String companyCode) {
		// The answer is the authentication handler's alone; no check is added here, and the call
		// fails with NullPointerException if initContext has not run.
		return authenticationHandler.validate(username, password, companyCode);
	}

	public boolean validate(String username, String password,
			String companyCode, boolean force) {
		// Same as the three-argument validate, with the force flag passed through unchanged for
		// the handler to interpret.
		return authenticationHandler.validate(username, password, companyCode,
				force);
	}

	public IUserData getUserData() {
		// Returns the UserData created in initContext, or null before it; the authentication
		// handler is not consulted.
		return userData;

	}

	public IUserData getUserData(int userid) throws AustinException {
		// Unlike getUserData(), this asks the authentication handler for a specific user id and
		// may throw AustinException from it.
		return authenticationHandler.getUserData(userid);
	}

	public IUserData getUserData(int userid, int companyId)
			throws AustinException {
		// Adds a company id to the lookup; main uses this overload to load one user before reading
		// the username back.
		return authenticationHandler.getUserData(userid, companyId);
	}

	public boolean hasAccess(Object obj) {
		// The hasAccess overloads differ only in what they check: an object, a role with an object
		// type, an object type, or a role, group and action with an optional company; each returns
		// the access handler's boolean directly.
		return accessHandler.hasAccess(obj);
	}

	public boolean hasAccess(int p_iRoleId, int objectTypeId) {
		return accessHandler.hasAccess(p_iRoleId, objectTypeId);
	}

	public boolean hasAccess(int objectTypeId) {
		return accessHandler.hasAccess(objectTypeId);
	}

	public GenSecRolRole[] getAllRoles() throws AustinException {
		// Role queries and edits from here through modifyUserRoles go straight to the access
		// handler; any AustinException it raises reaches the caller unchanged.
		return accessHandler.getAllRoles();
	}

	public GenSecRolRole[] getAllRolesForCompany(int companyId)
			throws AustinException {
		return accessHandler.getAllRolesForCompany(companyId);
	}

	public GenSecRolRole getRoleInfo(int roleId) throws AustinException {
		return accessHandler.getRoleInfo(roleId);
	}

	public int addRole(String roleName, String roleDesc) throws AustinException {
		return accessHandler.addRole(roleName, roleDesc);
	}

	public boolean updateRole(GenSecRolRole secRolRole) throws AustinException {
		return accessHandler.updateRole(secRolRole);
	}

	public boolean deleteRole(GenSecRolRole secRolRole) throws AustinException {
		return accessHandler.deleteRole(secRolRole);
	}

	public boolean deleteRole(int roleId) throws AustinException {
		// deleteRole has three forms, by role object, by id, or by id within a company, and each
		// keeps the handler's boolean as its result.
		return accessHandler.deleteRole(roleId);
	}

	public boolean deleteRole(int roleId, int companyId) throws AustinException {
		return accessHandler.deleteRole(roleId, companyId);
	}

	public boolean deleteUserRole(int userId, int roleId)
			throws AustinException {
		return accessHandler.deleteUserRole(userId, roleId);
	}

	public void updateAllRolesForUser() throws AustinException {
		// Takes no user id, so which user's roles are refreshed is left to the access handler's
		// own state.
		accessHandler.updateAllRolesForUser();
	}

	public void insertRoleForAllAdmins(int companyId, int roleId) {
		// Unlike its neighbours this declares no AustinException, so callers get no checked error
		// from it.
		accessHandler.insertRoleForAllAdmins(companyId, roleId);
	}

	public int insertRoleForUser(int userId, int companyId, int roleId)
			throws AustinException {
		return accessHandler.insertRoleForUser(userId, companyId, roleId);
	}

	public int getNumberOfUsersForRole(int roleId) throws AustinException {
		return accessHandler.getNumberOfUsersForRole(roleId);
	}

	public GenSecScuUser[] getUsersInCompany(int companyId)
			throws AustinException {
		return accessHandler.getUsersInCompany(companyId);
	}

	public GenSecRolRole[] getRolesForUser(int userId, int companyId) {
		// getRolesForUser and getRolesForUserCompany both take a user and a company id and declare
		// no exception; the handler decides how they differ.
		return accessHandler.getRolesForUser(userId, companyId);
	}

	public GenSecRolRole[] getRolesForUserCompany(int userId, int effCmpId) {
		return accessHandler.getRolesForUserCompany(userId, effCmpId);
	}

	public GenSecRolRole[] getAllRolesForUser(int userId)
			throws AustinException {
		return accessHandler.getAllRolesForUser(userId);
	}

	public String modifyUserRoles(int userId, String[] allRoles)
			throws AustinException {
		return accessHandler.modifyUserRoles(userId, allRoles);
	}

	public java.util.ArrayList getAccessControlGroupNamesForRole(int roleId) {
		// Returns a raw ArrayList as produced by the handler; callers must cast its elements
		// themselves.
		return accessHandler.getAccessControlGroupNamesForRole(roleId);
	}

	public int insertObjectGroup(GenSecObgObjectGroup secObgObjectGroup)
			throws AustinException {
		// Object group inserts, updates and deletes go to the access handler; the int results are
		// passed back unchanged.
		return accessHandler.insertObjectGroup(secObgObjectGroup);
	}

	public int insertObjectGroup(String name, String description, int companyId)
			throws AustinException {
		return accessHandler.insertObjectGroup(name, description, companyId);
	}

	public int updateObjectGroup(GenSecObgObjectGroup secObgObjectGroup)
			throws AustinException {
		return accessHandler.updateObjectGroup(secObgObjectGroup);
	}

	public boolean deleteObjectGroup(GenSecObgObjectGroup secObgObjectGroup)
			throws AustinException {
		return accessHandler.deleteObjectGroup(secObgObjectGroup);
	}

	public boolean deleteObjectGroup(int objectGroupId) throws AustinException {
		return accessHandler.deleteObjectGroup(objectGroupId);
	}

	public int insertObjectGroupMap(int groupId, int objectTypeId,
			int encObjectGroupId) throws AustinException {
		// Passes the three ids to the handler in the same order they were received.
		return accessHandler.insertObjectGroupMap(groupId, objectTypeId,
				encObjectGroupId);
	}

	public int insertObjectType(String name, String description, String objCode)
			throws AustinException {
		// Adds an object type from name, description and code and returns the handler's int
		// result.
		return accessHandler.insertObjectType(name, description, objCode);

	}

	public int insertObjectAction(String name, String description,
			int objectTypeId, String secOacCode, String actionType)
			throws AustinException {
		// Adds an action under an object type; secOacCode and actionType go to the handler as
		// given.
		return accessHandler.insertObjectAction(name, description,
				objectTypeId, secOacCode, actionType);
	}

	public void insertAllObjectActionsForRole(int objectTypeId, int roleId)
			throws AustinException {
		// The four-argument overload below adds a company id; this one leaves the company choice
		// to the handler.
		accessHandler.insertAllObjectActionsForRole(objectTypeId, roleId);
	}

	public void insertAllObjectActionsForRole(int objectTypeId, int roleId,
			int companyId) throws AustinException {
		accessHandler.insertAllObjectActionsForRole(objectTypeId, roleId,
				companyId);
	}

	public void updateObjectActionsForRole(int roleId, int oacId,
			GenSecOacObjectAction[] secActions) throws AustinException {
		// The update and replace forms take the same arguments; what separates them is decided by
		// the access handler.
		accessHandler.updateObjectActionsForRole(roleId, oacId, secActions);
	}

	public void replaceObjectActionsForRole(int roleId, int oacId,
			GenSecOacObjectAction[] secActions) throws AustinException {
		accessHandler.replaceObjectActionsForRole(roleId, oacId, secActions);
	}

	public void updateObjectActionsForRole(int roleId, int oacId,
			GenSecOacObjectAction[] secActions, int p_iEffCmpId)
			throws AustinException {

		// Overload that also carries an effective company id through to the handler.
		accessHandler
				.updateObjectActionsForRole(roleId, oacId, secActions, p_iEffCmpId);
	}

	public void replaceObjectActionsForRole(int roleId, int oacId,
			GenSecOacObjectAction[] secActions, int p_iEffCmpId)
			throws AustinException {

		accessHandler.replaceObjectActionsForRole(roleId, oacId, secActions,
				p_iEffCmpId);
	}

	public void updateObjectTypesForObjectGroup(int groupId,
			GenSecOacObjectAction[] secOacActions, int companyId)
			throws AustinException {
		accessHandler.updateObjectTypesForObjectGroup(groupId, secOacActions,
				companyId);

	}

	public void updateObjectTypeForObjectGroup(int objectTypeId, int groupId,
			int companyId) throws AustinException {
		accessHandler.updateObjectTypeForObjectGroup(objectTypeId, groupId,
				companyId);

	}

	public void setAllScreenActions(byte bArray[], boolean rationalize) {
		// The byte array and rationalize flag are passed through together, so callers supply the
		// array in the format the handler expects.
		accessHandler.setAllScreenActions(bArray, rationalize);
	}

	public void insertObjectActionsForRole(int iRoleId, int iObjectGroupId,
			GenSecOacObjectAction[] allActions) throws AustinException {
		// Role action inserts come in batch and single-action forms, each with an optional
		// effective company id at the end.
		accessHandler.insertObjectActionsForRole(iRoleId, iObjectGroupId,
				allActions);
	}

	public void insertObjectActionsForRole(int iRoleId, int iObjectGroupId,
			GenSecOacObjectAction[] allActions, int iEffCmpId)
			throws AustinException {
		accessHandler.insertObjectActionsForRole(iRoleId, iObjectGroupId,
				allActions, iEffCmpId);
	}

	public boolean hasObjectActionForRole(int roleId, int secOacObjectGroupId,
			int secOacObjectActionId) throws AustinException {

		// Returns whether the role holds the given action within the object group, as answered by
		// the handler.
		return accessHandler.hasObjectActionForRole(roleId, secOacObjectGroupId,
				secOacObjectActionId);
	}

	public void insertObjectActionForRole(int iRoleId, int iObjectTypeId,
			int iObjectActionId) throws AustinException {
		accessHandler.insertObjectActionForRole(iRoleId, iObjectTypeId,
				iObjectActionId);

	}

	public void insertObjectActionForRole(int iRoleId, int iObjectTypeId,
			int iObjectActionId, int iEffCmpId) throws AustinException {

		accessHandler.insertObjectActionForRole(iRoleId, iObjectTypeId,
				iObjectActionId, iEffCmpId);

	}

	public void removeObjectActionsForRole(int groupId, int roleId)
			throws AustinException {
		// This two-argument form takes groupId before roleId, while the overloads below take
		// roleId first; the order must be matched when calling.
		accessHandler.removeObjectActionsForRole(groupId, roleId);
	}

	public void removeObjectActionsForRole(int roleId, int groupId,
			GenSecOacObjectAction[] allActions) throws AustinException {
		accessHandler.removeObjectActionsForRole(roleId, groupId, allActions);
	}

	public void removeObjectActionsForRole(int roleId, int groupId,
			GenSecOacObjectAction[] allActions, int companyId)
			throws AustinException {
		accessHandler.removeObjectActionsForRole(roleId, groupId, allActions,
				companyId);
	}

	public void removeObjectActionForRole(int iRoleId, int iObjectTypeId,
			int iObjectActionId) throws AustinException {
		accessHandler.removeObjectActionForRole(iRoleId, iObjectTypeId,
				iObjectActionId);

	}

	public void removeObjectActionForRole(int iRoleId, int iObjectTypeId,
			int iObjectActionId, int iEffCmpId) throws AustinException {
		accessHandler.removeObjectActionForRole(iRoleId, iObjectTypeId,
				iObjectActionId, iEffCmpId);

	}

	public byte[] getCurrentByteArrayForRole(int roleId) {
		// Returns the handler's byte array for the role; the company overload below narrows it to
		// one company.
		return accessHandler.getCurrentByteArrayForRole(roleId);
	}

	public byte[] getCurrentByteArrayForRole(int roleId, int companyId) {
		return accessHandler.getCurrentByteArrayForRole(roleId, companyId);
	}

	public ObjectTypeSecurityEntity getObjectTypeSecurityEntity(
			int secOacObjectGroupId) {
		// Looks up the security entity for an object group id through the handler.
		return accessHandler.getObjectTypeSecurityEntity(secOacObjectGroupId);
	}

	public GenSecObgObjectGroup getDefaultObjectGroup() {
		return accessHandler.getDefaultObjectGroup();
	}

	public int getDefaultObjectGroupId() {
		return accessHandler.getDefaultObjectGroupId();
	}

	public void updateObjectAccess(int iRoleId, int iEffCmpId,
			String p_sObjAcc) throws AustinException {
		// The four-argument overload below receives both iEffCmpId and p_iEffCmpId and hands both
		// to the handler in that order; this class does not reconcile them.
		accessHandler.updateObjectAccess(iRoleId, iEffCmpId, p_sObjAcc);
	}

	public void updateObjectAccess(int iRoleId, int iEffCmpId,
			String p_sObjAcc, int p_iEffCmpId) throws AustinException {
		accessHandler.updateObjectAccess(iRoleId, iEffCmpId, p_sObjAcc,
				p_iEffCmpId);
	}

	public GenSecOacObjectAction[] getObjectTypeActionsForCompany(int companyId)
			throws AustinException {

		return accessHandler.getObjectTypeActionsForCompany(companyId);
	}

	public GenSecOacObjectAction[] getObjectTypeActionsForCompany(int companyId,
			int objectTypeId) {

		return accessHandler.getObjectTypeActionsForCompany(companyId,
				objectTypeId);
	}

	public String getObjectAccessForRole(int iRoleId) {
		// Access for a role is read by role id, while the combined form below takes a group id;
		// both return the handler's string.
		return accessHandler.getObjectAccessForRole(iRoleId);
	}

	public String getCombinedObjectAccessForRole(int iGroupId) {
		return accessHandler.getCombinedObjectAccessForRole(iGroupId);
	}

	public GenSecOacObjectAction[] getObjectTypeActionsForRole(int roleId) {
		return accessHandler.getObjectTypeActionsForRole(roleId);
	}

	public String getObjectAccessForRole(int iRoleId, int iEffCmpId) {
		return accessHandler.getObjectAccessForRole(iRoleId, iEffCmpId);
	}

	public GenSecOacObjectAction[] getObjectTypeActionsForRole(int iRoleId,
			int iEffCmpId) {
		return accessHandler.getObjectTypeActionsForRole(iRoleId, iEffCmpId);
	}

	public GenSecOacObjectAction[] getObjectTypeActionsForUser(int userId,
			int companyId) {

		return accessHandler.getObjectTypeActionsForUser(userId, companyId);
	}

	public GenSecOacObjectAction[] getObjectTypeActionsForUser(int userId,
			int companyId, int objectTypeId) {

		return accessHandler.getObjectTypeActionsForUser(userId, companyId,
				objectTypeId);
	}

	public java.util.ArrayList getObjectTypeActionIdListForObjectGroup(
			int roleId, int objectId) throws AustinException {

		return accessHandler.getObjectTypeActionIdListForObjectGroup(roleId,
				objectId);
	}

	public boolean hasAccess(int roleId, int groupId, int oacId) {
		// Checks a role against a group and action id; the overload below adds a company.
		return accessHandler.hasAccess(roleId, groupId, oacId);
	}

	public boolean hasAccess(int roleId, int groupId, int oacId, int companyId) {
		return accessHandler.hasAccess(roleId, groupId, oacId, companyId);
	}

	public boolean hasAccessToObjectActionForUser(int userId, int objectTypeId,
			int objectActionId) {
		// The user forms check a user id, while the role forms below check a role id; both return
		// the handler's boolean.
		return accessHandler.hasAccessToObjectActionForUser(userId, objectTypeId,
				objectActionId);

	}

	public boolean hasAccessToObjectActionForUser(int userId, int objectTypeId,
			int objectActionId, int p_iEffCmpId) {
		return accessHandler.hasAccessToObjectActionForUser(userId, objectTypeId,
				objectActionId, p_iEffCmpId);

	}

	public boolean hasAccessToObjectActionForRole(int iRoleId,
			int iObjectActionId) {
		return accessHandler.hasAccessToObjectActionForRole(iRoleId,
				iObjectActionId);

	}

	public boolean hasCombinedAccessToObjectActionForRole(int iGroupId,
			int iObjectActionId) {
		return accessHandler.hasCombinedAccessToObjectActionForRole(iGroupId,
				iObjectActionId);

	}

	public boolean hasAccessToObjectActionForRole(int iRoleId, int iObjectTypeId,
			int iObjectActionId) {
		return accessHandler.hasAccessToObjectActionForRole(iRoleId, iObjectTypeId,
				iObjectActionId);

	}

	public GenSecOacObjectAction[] getObjectTypeActionsForObjectAccess(
			String objectAccess) {
		// Turns an access string into the list of actions it grants, using the handler's decoding.
		return accessHandler.getObjectTypeActionsForObjectAccess(objectAccess);
	}

	public GenSecOacObjectAction[] getSystemWideObjectTypeActionsForRole(
			int roleId) throws AustinException {
		// The system-wide, screen and default-group variants each filter a role's actions as
		// defined by the handler.
		return accessHandler.getSystemWideObjectTypeActionsForRole(roleId);
	}

	public GenSecOacObjectAction[] getScreenObjectTypeActionsForRole(int roleId)
			throws AustinException {

		return accessHandler.getScreenObjectTypeActionsForRole(roleId);
	}

	public GenSecOacObjectAction[] getDefaultGroupSpecificObjectTypeActionsForRole(
			int roleId) throws AustinException {

		return accessHandler.getDefaultGroupSpecificObjectTypeActionsForRole(roleId);
	}

	public boolean hasAccessToObjectAction(String access_code_sm,
			int objectActionId) {

		// Checks a given access code string directly, not a role or user, against an action id.
		return accessHandler.hasAccessToObjectAction(access_code_sm,
				objectActionId);

	}

	public boolean hasAccessToObjectAction(int iRoleId, int iObjectTypeId,
			int iObjectActionId, int iEffCmp) {

		return accessHandler.hasAccessToObjectAction(iRoleId, iObjectTypeId,
				iObjectActionId, iEffCmp);

	}

	public Object getSelectBeanSecurityObject(int object_type) {

		// Returns a plain Object from the handler; callers must know the type to cast it to.
		return accessHandler.getSelectBeanSecurityObject(object_type);
	}

	public boolean hasRole(int role_id) {
		// Role membership is answered by the access handler; hasARole below asks the
		// authentication handler instead.
		return accessHandler.hasRole(role_id);

	}

	public boolean hasRole(int role_id, int localCompanyId) {
		return accessHandler.hasRole(role_id, localCompanyId);

	}

	public boolean isTrigoAdmin() {
		// Takes no argument, so the answer reflects whatever user state the access handler holds.
		return accessHandler.isTrigoAdmin();
	}

	/**
	 * determine if the user is a company admin
	 * 
	 * @return boolean
	 */
	public boolean isAdmin() {
		return accessHandler.isAdmin();
	}

	public boolean isAdminRole(int p_roleId) {
		return accessHandler.isAdminRole(p_roleId);
	}

	public void initializeSecurityAccessInfo() throws AustinException {

		// Rebuilds the handler's security access info; setEffCmpUsingId and setEffCmpUsingCode
		// call this after changing the company.
		accessHandler.initializeSecurityAccessInfo();
	}

	public HashMap getSecurityAccessInfo() {
		// Returns a raw HashMap from the handler with no key or value types declared.
		return accessHandler.getSecurityAccessInfo();
	}

	public String generatePrivilegeMessages(int roleId, int companyId,
			java.util.ArrayList properties) {
		// Passes the raw properties list through with the role and company id for the handler to
		// turn into a message string.
		return accessHandler.generatePrivilegeMessages(roleId, companyId,
				properties);
	}

	// accessor methods by calling getUserData on authHandler
	public int getLogFlag() {
		// Each getter calls authenticationHandler.getUserData() afresh, so it reads the handler's
		// current user object rather than the userData field; if that call returns null, the
		// getter throws NullPointerException.
		return authenticationHandler.getUserData().getLogFlag();
	}

	public String getLdapFlag() {
		return authenticationHandler.getUserData().getLdapFlag();
	}

	public int getUserId() {
		return authenticationHandler.getUserData().getUserId();
	}

	public String getUserEmail() {
		return authenticationHandler.getUserData().getUserEmail();
	}

	public String getUserTitle() {
		return authenticationHandler.getUserData().getUserTitle();
	}

	public String getUserPhone() {
		return authenticationHandler.getUserData().getUserPhone();
	}

	public String getUserFax() {
		return authenticationHandler.getUserData().getUserFax();
	}

	public String getUserAddress() {
		return authenticationHandler.getUserData().getUserAddress();
	}

	public String getUsername() {
		return authenticationHandler.getUserData().getUsername();
	}

	public String getPassword() {
		return authenticationHandler.getUserData().getPassword();
	}

	public String getFirstName() {
		return authenticationHandler.getUserData().getFirstName();
	}

	public String getLastName() {
		return authenticationHandler.getUserData().getLastName();
	}

	public int getCompanyId() {
		return authenticationHandler.getUserData().getCompanyId();
	}

	public String getCompanyName() {
		return authenticationHandler.getUserData().getCompanyName();
	}

	public String getCompanyCode() {
		return authenticationHandler.getUserData().getCompanyCode();
	}

	public String getCompanyDir() {
		return authenticationHandler.getUserData().getCompanyDir();
	}

	public int getEffCmpId() {
		// The EffCmp getters read separate fields from the Company ones on the same user data
		// object.
		return authenticationHandler.getUserData().getEffCmpId();
	}

	public String getEffCmpName() {
		return authenticationHandler.getUserData().getEffCmpName();
	}

	public String getEffCmpCode() {
		return authenticationHandler.getUserData().getEffCmpCode();
	}

	public String getEffCompanyDir() {
		return authenticationHandler.getUserData().getEffCompanyDir();
	}

	public String getNotifyEmail() {
		return authenticationHandler.getUserData().getNotifyEmail();
	}

	public java.util.List
			getOrganizationIdsAndTrees(AustinContext ctx, int org_id) {
		// The ctx parameter shadows the field of the same name, so it is the argument, not this
		// object's context, that reaches the user data.
		return authenticationHandler.getUserData().getOrganizationIdsAndTrees(
				ctx, org_id);
	}

	public void setUserId(int userId) {
		// These setters write straight into the handler's user data object; this class stores
		// nothing itself and leaves the userData field untouched.
		authenticationHandler.getUserData().setUserId(userId);
	}

	public void setActive(String active) {
		authenticationHandler.getUserData().setActive(active);
	}

	public void setUsername(String username) {
		authenticationHandler.getUserData().setUsername(username);
	}

	public void setPassword(String password) {
		authenticationHandler.getUserData().setPassword(password);
	}

	public void setFirstName(String firstName) {
		authenticationHandler.getUserData().setFirstName(firstName);
	}

	public void setLastName(String lastName) {
		authenticationHandler.getUserData().setLastName(lastName);
	}

	public void setCompanyId(int companyId) {
		authenticationHandler.getUserData().setCompanyId(companyId);
	}

	public void setCompanyName(String companyName) {
		authenticationHandler.getUserData().setCompanyName(companyName);
	}

	public void setCompanyCode(String code) {
		authenticationHandler.getUserData().setCompanyCode(code);
	}

	public void setCompanyDir(String companyDir) {
		authenticationHandler.getUserData().setCompanyDir(companyDir);
	}

	public void setLogFlag(int flag) {
		authenticationHandler.getUserData().setLogFlag(flag);
	}

	public void setLdapFlag(String flag) {
		authenticationHandler.getUserData().setLdapFlag(flag);
	}

	public void setUserEmail(String userEmail) {
		authenticationHandler.getUserData().setUserEmail(userEmail);
	}

	public void setUserTitle(String userTitle) {
		authenticationHandler.getUserData().setUserTitle(userTitle);
	}

	public void setUserPhone(String userPhone) {
		authenticationHandler.getUserData().setUserPhone(userPhone);
	}

	public void setUserFax(String userFax) {
		authenticationHandler.getUserData().setUserFax(userFax);
	}

	public void setUserAddress(String userAddress) {
		authenticationHandler.getUserData().setUserAddress(userAddress);
	}

	public void setNotifyEmail(String email) {
		authenticationHandler.getUserData().setNotifyEmail(email);
	}

	public void setEffCmpId(int fmpId) {
		// Setting the effective company id here does not rebuild access info, whereas
		// setEffCmpUsingId and setEffCmpUsingCode do.
		authenticationHandler.getUserData().setEffCmpId(fmpId);
	}

	public void setEffCmpName(String effCaompanyName) {
		authenticationHandler.getUserData().setEffCmpName(effCaompanyName);
	}

	public void setEffCmpCode(String code) {
		authenticationHandler.getUserData().setEffCmpCode(code);
	}

	public void setEffCmpDir(String effCompanyDir) {
		authenticationHandler.getUserData().setEffCmpDir(effCompanyDir);
	}

	public boolean reallySetEffCmpId(int p_iEffCmpId) throws AustinException {
		// Forwards to the handler and, unlike setEffCmpUsingId, does not reinitialise the access
		// handler's security info afterwards.
		return authenticationHandler.reallySetEffCmpId(p_iEffCmpId);
	}

	public boolean setEffCmpUsingId(int p_iEffCmpID) throws AustinException {
		// The handler's setEffCmpUsingId runs here and its result is discarded; the returned
		// boolean comes from the second call below.
		authenticationHandler.setEffCmpUsingId(p_iEffCmpID);
		// Rebuilds access info between the two calls so later access checks follow the company
		// just set.
		accessHandler.initializeSecurityAccessInfo();
		// Calls the handler a second time with the same id and returns only this call's result.
		return authenticationHandler.setEffCmpUsingId(p_iEffCmpID);
	}

	public boolean setEffCmpUsingCode(String p_sCode) throws AustinException {
		// The result is captured first so the handler is called once and its answer returned after
		// the rebuild; if the rebuild throws, the handler call has already happened and the caller
		// gets the exception instead.
		boolean result = authenticationHandler.setEffCmpUsingCode(p_sCode);
		accessHandler.initializeSecurityAccessInfo();
		return result;
	}

	public int resetPasswordForUser(int userID, String password)
			throws AustinException {
		// Password resets return the handler's int result without any check here.
		return authenticationHandler.resetPasswordForUser(userID, password);
	}

	public int resetEncryptedPasswordForUser(int userID, String password)
			throws AustinException {
		return authenticationHandler.resetEncryptedPasswordForUser(userID,
				password);
	}

	public int setActiveForUser(int userID, String active)
			throws AustinException {
		return authenticationHandler.setActiveForUser(userID, active);
	}

	public int setLdapFlag(int userID, String active) throws AustinException {
		// Unlike setLdapFlag(String), which writes the handler's current user data, this overload
		// passes a user id to the handler and returns its int result.
		return authenticationHandler.setLdapFlag(userID, active);
	}

	public int setLdapFax(int userID, String fax) throws AustinException {
		return authenticationHandler.setLdapFax(userID, fax);
	}

	public int setLdapPhone(int userID, String phone) throws AustinException {
		return authenticationHandler.setLdapPhone(userID, phone);
	}

	public int setLdapAddress(int userID, String address)
			throws AustinException {
		return authenticationHandler.setLdapAddress(userID, address);
	}

	public int changePasswordForUser(int userID, String oldPassword,
			String newPassword) throws AustinException {
		// Both old and new password go to the handler, which decides whether the change succeeds.
		return authenticationHandler.changePasswordForUser(userID, oldPassword,
				newPassword);
	}

	public int updateUserProfile(IUserData profileData) throws AustinException {
		return authenticationHandler.updateUserProfile(profileData);
	}

	public IUserData getUserProfile(int userData) throws AustinException {
		// The parameter named userData is an int id, not a user data object.
		return authenticationHandler.getUserProfile(userData);
	}

	public int addUser(String username, String password, String mdmid,
			int companyId, int roleId) throws AustinException {
		// Creates a user with a single role and company; the handler's int result is returned
		// unchanged.
		return authenticationHandler.addUser(username, password, mdmid,
				companyId, roleId);
	}

	public boolean hasARole(int roleId) {
		// Asked of the authentication handler, unlike hasRole, which asks the access handler.
		return authenticationHandler.hasARole(roleId);
	}

	public String deleteUser(int userId) throws AustinException {
		// Returns the handler's String result, not a boolean or count.
		return authenticationHandler.deleteUser(userId);
	}

	public boolean isValid() {
		// Validity is read from and written to the handler's user data, not the userData field.
		return authenticationHandler.getUserData().isValid();
	};

	public void setValid(boolean valid) {
		authenticationHandler.getUserData().setValid(valid);
	};

	public Set getValidLocalesForUserForCatalog(int companyId)
			throws AustinException {
		// Locale sets for catalogs, category trees and the company come from the access handler;
		// resetLocaleCache below clears its cached locales.
		return accessHandler.getValidLocalesForUserForCatalog(companyId);
	}

	public Set getValidLocalesForUserForCategoryTree(int companyId)
			throws AustinException {
		return accessHandler.getValidLocalesForUserForCategoryTree(companyId);
	}

	public Set getCompanyLocales() throws AustinException {
		return accessHandler.getCompanyLocales();
	}

	public void resetLocaleCache() {
		accessHandler.resetLocaleCache();
	}

	public MultiTypeList getObjectGroupsWithObjectAction(int objectAction)
			throws AustinException {
		// Returns the object groups containing the given action, in the handler's MultiTypeList.
		return accessHandler.getObjectGroupsWithObjectAction(objectAction);
	}

	public boolean isNotificationOn(int notificationTypeId) {
		// Reads the notification setting from the handler's current user data.
		return authenticationHandler.getUserData().isNotificationOn(
				notificationTypeId);
	}

	// delegate calls to the current UserSettingMgr implementation
	public IUserSetting directGetUserSetting(int userId, String section,
			String name) throws AustinException {
		// The direct variants name the user explicitly, so they read or change settings for any
		// user id passed in.
		return userSettingMgr.directGetUserSetting(userId, section, name);
	}

	public java.lang.String directGetUserSettingValue(int userId,
			String section, String name) throws AustinException {
		return userSettingMgr.directGetUserSettingValue(userId, section, name);
	}

	public IUserSetting[] directGetUserSettingSet(int userId, String section)
			throws AustinException {
		return userSettingMgr.directGetUserSettingSet(userId, section);
	}

	public IUserSetting[] directGetUserSettingAll(int userId)
			throws AustinException {
		return userSettingMgr.directGetUserSettingAll(userId);
	}

	public void directSetUserSettingValue(int userId, String section,
			String name, String value) throws AustinException {
		userSettingMgr.directSetUserSettingValue(userId, section, name, value);
	}

	public void directDeleteUserSetting(int userId, String section, String name)
			throws AustinException {
		userSettingMgr.directDeleteUserSetting(userId, section, name);
	}

	public void directDeleteUserSettingSet(int userId, String section)
			throws AustinException {
		userSettingMgr.directDeleteUserSettingSet(userId, section);
	}

	public void directDeleteUserSettingAll(int userId) throws AustinException {
		userSettingMgr.directDeleteUserSettingAll(userId);
	}

	public boolean initializeUserSetting(int userId, boolean reset) {
		// The reset flag goes to the manager unchanged, and its boolean result is returned.
		return userSettingMgr.initializeUserSetting(userId, reset);
	}

	public void dropCache() throws AustinException {
		// Clears the setting manager's cache; this is separate from the access handler's role and
		// access caches.
		userSettingMgr.dropCache();
	}

	public IUserSetting getUserSetting(String section, String name)
			throws AustinException {
		// Variants without a userId leave the choice of user to the setting manager, which was
		// built with this context.
		return userSettingMgr.getUserSetting(section, name);
	}

	public java.lang.String getUserSettingValue(String section, String name)
			throws AustinException {
		return userSettingMgr.getUserSettingValue(section, name);
	}

	public IUserSetting[] getUserSettingSet(String section)
			throws AustinException {
		return userSettingMgr.getUserSettingSet(section);
	}

	public IUserSetting[] getUserSettingAll() throws AustinException {
		return userSettingMgr.getUserSettingAll();
	}

	public void setUserSettingValue(String section, String name, String value)
			throws AustinException {
		userSettingMgr.setUserSettingValue(section, name, value);
	}

	public void deleteUserSetting(String section, String name)
			throws AustinException {
		userSettingMgr.deleteUserSetting(section, name);
	}

	public void deleteUserSettingSet(String section) throws AustinException {
		userSettingMgr.deleteUserSettingSet(section);
	}

	public void deleteUserSettingAll() throws AustinException {
		userSettingMgr.deleteUserSettingAll();
	}

	/**
	 * Command-line check that loads one hard-coded user's data inside a transaction and prints the
	 * username read back through the security context.
	 */
	public static void main(String args[]) throws AustinException {
		AustinContext ctx = new AustinContext();

		// The transaction is started before any work so the commit or rollback below has one to
		// close.
		ctx.getDBContext().useTransaction();

		int userid = 40011;
		int companyid = 40001;

		try {
			System.err.println("gonna get user data");
			// The returned value is discarded; the next print reads the username through
			// getUsername, which asks the authentication handler.
			ctx.getSecurityContext().getUserData(userid, companyid);
			System.err.println("done getting user data");
			System.err.println(new StringBuffer().append(" user info = ")
					.append(ctx.getSecurityContext().getUsername()).toString());

			// Commits only when every step above finished without an exception.
			ctx.getDBContext().commit();

		} catch (Exception e) {
			e.printStackTrace();
			// Any Exception is printed and the transaction rolled back.
			ctx.getDBContext().rollback();
		}
		// Exits with status 1 on both the success and the failure path.
		System.exit(1);
	}

	public ICache getAccessCache() {
		// Both cache getters return the access handler's ICache objects themselves, so callers see
		// whatever that handler holds.
		return accessHandler.getAccessCache();
	}

	public ICache getRoleCache() {
		return accessHandler.getRoleCache();
	}

}
