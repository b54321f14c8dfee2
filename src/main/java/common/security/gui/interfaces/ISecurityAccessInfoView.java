/*
 * Contract for building the security-access view: getView receives the context and an untyped
 * parameter array whose layout each implementation defines, returns a String, and may fail with
 * AustinException.
 */
package common.security.gui.interfaces;

import common.context.AustinContext;
import common.error.AustinException;

public interface ISecurityAccessInfoView {
	public static final String copyright = 
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";

	String getView(AustinContext context, Object[] acceptedParams) throws AustinException;  
}
