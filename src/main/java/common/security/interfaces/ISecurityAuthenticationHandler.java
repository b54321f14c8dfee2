/*
 * Declares login validation, lookup of the current or a given user's data, switching the effective
 * company, password and account-flag changes, profile upkeep, and adding and deleting users.
 */
package common.security.interfaces;

import common.error.AustinException;

public interface ISecurityAuthenticationHandler {
	public static final String copyright = 
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * The longer overload adds an isHttp flag; both take a uri along with the credentials.
	 */
	boolean validate(String username, String password, String uri, boolean isHttp);
	boolean validate(String username, String password, String uri);
	boolean isValid();
	IUserData getUserData();

	IUserData getUserData(int userId) throws AustinException;
	IUserData getUserData(int userId, int catalogId) throws AustinException;
	/**
	 * The effective company can be set by id through two methods or by code through a third.
	 */
	boolean reallySetEffCmpId(int effCmpId) throws AustinException;
	boolean setEffCmpUsingId(int effCmpId) throws AustinException;
	boolean setEffCmpUsingCode(String effCmpCode) throws AustinException;
	/**
	 * The password methods and the active and LDAP setters return an int, and the LDAP setters
	 * take the flag as a String.
	 */
	int resetPasswordForUser(int userId, String password) throws AustinException;
	int resetEncryptedPasswordForUser(int userId, String password) throws AustinException;
	int setActiveForUser(int userId, String active) throws AustinException;
	int setLdapFlag(int userId, String setFlag) throws AustinException;
	int setLdapPhone(int userId, String setFlag) throws AustinException;
	int setLdapFax(int userId, String setFlag) throws AustinException;
	int setLdapAddress(int userId, String setFlag) throws AustinException;
	int changePasswordForUser(int userId, String oldPassword, String newPassword) throws AustinException;
	int updateUserProfile(IUserData userData) throws AustinException;
	
	IUserData getUserProfile(int userId) throws AustinException;
	int addUser(String username, String password, String email, int companyId, int userType) throws AustinException;
	
	boolean hasARole(int userId);
	//user delete
	String deleteUser(int userId) throws AustinException;
}
