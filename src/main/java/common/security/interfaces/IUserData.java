/*
 * Declares a user record: identity and contact fields, the user's own company and a separate
 * effective company (each with id, name, code and directory), LDAP and log flags, notification
 * settings and a validity flag. Most fields have getter and setter pairs.
 */
package common.security.interfaces;

import common.context.AustinContext;

import java.util.List;

public interface IUserData {
	public static final String copyright = 
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * Takes the notification type as an int.
	 */
	public boolean isNotificationOn(int notificationType);

	public int getLogFlag();
	public int getUserId();
	public String getUserEmail();
	public String getUserTitle();
	public String getUserPhone();
	public String getUserFax();
	public String getUserAddress();
	public String getUsername();
	public String getPassword();
	public String getFirstName();
	public String getLastName();
	public int getCompanyId();
	public String getCompanyName();
	public String getCompanyCode();
	public String getCompanyDir();
	public int getEffCmpId();
	/**
	 * The LDAP flag is a String, both here and in setLdapFlag, while the log flag is an int.
	 */
	public String getLdapFlag();
	public String getEffCmpName();
	public String getEffCmpCode();
	/**
	 * The getter is named getEffCompanyDir and the matching setter setEffCmpDir.
	 */
	public String getEffCompanyDir();
	public String getNotifyEmail();
	/**
	 * Takes the context and a user id as arguments instead of relying only on this record's own
	 * id.
	 */
	public List getOrganizationIdsAndTrees(AustinContext context,int userId);

	void setUserId(int userId);
	/**
	 * Active can be set here, but this interface declares no getter for it.
	 */
	void setActive(String _active);
	void setLdapFlag(String _flag);
	public void setUsername(String username);
	public void setPassword(String password);
	public void setFirstName(String firstName);
	public void setLastName(String lastName);
	/**
	 * Sets the company id.
	 */
	public void setCompanyId(int companyId);
	public void setCompanyName(String name);
	public void setCompanyCode(String code);
	public void setCompanyDir(String companyDir);
	public void setLogFlag(int newLogFlag);
	public void setUserEmail(String userEmail);
	public void setUserTitle(String userTitle);
	public void setUserPhone(String userPhone);
	public void setUserFax(String userFax);
	public void setUserAddress(String userAddress);
	public void setNotifyEmail(String notifyEmail);
	/**
	 * Sets the effective company id.
	 */
	public void setEffCmpId(int effCmpId);
	public void setEffCmpName(String name);
	public void setEffCmpCode(String code);
	public void setEffCmpDir(String effCmpDir);

	/**
	 * Validity is a separate flag with its own setter.
	 */
	public boolean isValid();
	public void setValid(boolean flag);

	public String toString();
}
