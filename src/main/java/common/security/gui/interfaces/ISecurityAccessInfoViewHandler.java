/*
 * Contract for handling a submitted security-access form; ScreenAccessViewHandler's version takes
 * the request, form name and role id from acceptedParams and returns the message to display.
 */
package common.security.gui.interfaces;

import common.context.AustinContext;
import common.error.AustinException;

public interface ISecurityAccessInfoViewHandler {
	public static final String copyright = 
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

	String handleSecurityAccessInfo(AustinContext context, Object[] acceptedParams) throws AustinException;  
}
