/*
 * Declares one stored user setting, keyed by user, setting name and instance, with a String value
 * and a String user-settable marker.
 */
package common.security.interfaces;

/**
 * Interface to be used for the <code>UserSetting</code> object.
 */
public interface IUserSetting {
	public static final String copyright = 
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * The company id can be read but has no setter here.
	 */
	public int getCompanyId();
	public int getUserId();
	public String getUserSettable();
	public String getSetting();
	public String getInstance();
	public String getValue();

	public void setUserId(int userId);
	public void setUserSettable(String userSettable);
	public void setSetting(String setting);
	public void setInstance(String instance);
	public void setValue(String value);
}
