/*
 * Supplies the shared ISecurityAccessInfoViewHandler. getInstance creates an
 * ObjectTypeActionsViewHandler on first use, stores it in the static instance field and returns
 * that same object on later calls.
 */
package common.security.gui.common;

import common.logger.Logger;
import common.security.gui.interfaces.ISecurityAccessInfoViewHandler;

public class SecurityAccessInfoViewHandler {
   public static final String copyright =
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/common/SecurityAccessInfoViewHandler.java#1 $";
   private static final String cvsTagName = "$Name$";

	private static Logger logger = Logger.getLogger(SecurityAccessInfoViewHandler.class.getName());

	/**
	 * Package-visible, so code in this package can replace the handler that getInstance returns;
	 * if it is set back to null, it is rebuilt on the next call.
	 */
	static ISecurityAccessInfoViewHandler instance = null;

	public SecurityAccessInfoViewHandler() {}

	public static ISecurityAccessInfoViewHandler getInstance() {

		if (instance == null) {
				instance = new ObjectTypeActionsViewHandler();
		}

		return instance;
	}
}
