/*
 * Manager for stand-alone widgets, looked up by request, name, type and menu id. Callers get a
 * widget through one of three lookups and return it through freeStandAloneWidget. They can also
 * list all held widgets with getWidgets or drop them all with cleanUp.
 */
package com.ibm.ccd.rendering.interfaces;

import common.context.interfaces.IManager;
import common.error.AustinException;

import javax.servlet.http.HttpServletRequest;

public interface IRenderingMgr extends IManager
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This lookup sits beside a "new" variant and an "existing" variant. All three take the same
	 * four arguments and can throw AustinException.
	 */
	public IStandAloneWidget getStandAloneWidget(
		javax.servlet.http.HttpServletRequest request,
		String sName,
		String sType,
		int iMenuId)
		throws AustinException;

	public IStandAloneWidget getNewStandAloneWidget(
		javax.servlet.http.HttpServletRequest request,
		String sName,
		String sType,
		int iMenuId)
		throws AustinException;

	public IStandAloneWidget getExistingStandAloneWidget(HttpServletRequest request, String sName, String sType, int iMenuId)
		throws AustinException;

	public void freeStandAloneWidget(IStandAloneWidget widget);

	public IStandAloneWidget[] getWidgets();

	public void cleanUp();
}
