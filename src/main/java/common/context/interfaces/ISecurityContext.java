/*
 * Combines the authentication, access, user-data and user-setting contracts with IManager
 * initialization into one security context type, and adds a time difference stored and returned as
 * an int.
 */
package common.context.interfaces;

import common.security.interfaces.ISecurityAccessHandler;
import common.security.interfaces.ISecurityAuthenticationHandler;
import common.security.interfaces.IUserData;
import common.security.interfaces.IUserSettingMgr;

/**
 * <code>ISecurityContext</code> is the interface for the SecurityContext.
 */
public interface ISecurityContext extends ISecurityAuthenticationHandler, ISecurityAccessHandler, IUserData, IUserSettingMgr, IManager {

  public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - " +
                                         "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
                                         "restricted by GSA ADP Schedule Contract with Northwind Corp.";

  /**
   * Logging mode constants are plain ints with non-consecutive values, so code must compare
   * against the named constants and not against a numeric range.
   */
  public static final int LOGGING_OFF = 0;
	public static final int LOGGING_ON = 1;
	public static final int NOTIFY_ON = 3;
	
	public void setTimeDifference(int newout);
	
	public int getTimeDifference();
}
