/*
 * Hands out ISecurityAccessInfoView objects. getInstance builds a new ObjectTypeActionsView on
 * every call, so unlike the handler factory nothing is cached and each caller gets its own object.
 */
package common.security.gui.common;

import common.logger.Logger;
import common.security.gui.interfaces.ISecurityAccessInfoView;

public class SecurityAccessInfoView {
   public static final String copyright =
		"Licensed Material - Property of Northwind Software , 5724-I68. " +
		"(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Northwind Software.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/gui/common/SecurityAccessInfoView.java#1 $";
   private static final String cvsTagName = "$Name$";

	private static Logger logger = Logger.getLogger(SecurityAccessInfoView.class.getName());

	public SecurityAccessInfoView() {}
	/**
	 * Never returns null, because the view is created unconditionally.
	 */
	public static ISecurityAccessInfoView getInstance() {
		ISecurityAccessInfoView infoView = null;
		String className = null;

			infoView = new ObjectTypeActionsView();

		return infoView;
	}
}
