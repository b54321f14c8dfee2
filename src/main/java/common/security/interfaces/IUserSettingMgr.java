package common.security.interfaces;

import common.error.AustinException;

public interface IUserSettingMgr {
	/**
	 * Declares two families of user-setting access. The direct methods take an explicit userId;
	 * the others take none. Both families read one setting by name and instance, its value alone,
	 * all instances of one setting, or all settings; write a value; and delete at those same three
	 * scopes.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

	IUserSetting directGetUserSetting(
			int userId, String setting, String instance) throws AustinException;
	String directGetUserSettingValue(
			int userId, String setting, String instance) throws AustinException;
	IUserSetting[] directGetUserSettingSet(
			int userId, String setting) throws AustinException;
	IUserSetting[] directGetUserSettingAll(
			int userId) throws AustinException;

	void directSetUserSettingValue(
			int userId, 
			String setting, 
			String instance, 
			String value) throws AustinException;

	void directDeleteUserSetting(
			int userId, String setting, String instance) throws AustinException;
	void directDeleteUserSettingSet(
			int userId, String setting) throws AustinException;
	void directDeleteUserSettingAll(
			int userId) throws AustinException;


	/**
	 * Takes a userId and a dropCache flag and returns a boolean, while dropCache itself takes no
	 * arguments and may throw AustinException.
	 */
	public boolean initializeUserSetting(int userId, boolean dropCache);
	void dropCache()throws AustinException;

	IUserSetting getUserSetting(
		String setting, String instance) throws AustinException;
	String getUserSettingValue(
		String setting, String instance) throws AustinException;
	IUserSetting[] getUserSettingSet(String setting) throws AustinException;
	IUserSetting[] getUserSettingAll() throws AustinException;


	void setUserSettingValue(
		String setting, 
		String instance, 
		String value) throws AustinException;
	void deleteUserSetting(String setting, String instance) throws AustinException;
	void deleteUserSettingSet(String setting) throws AustinException;
	void deleteUserSettingAll() throws AustinException;

}
