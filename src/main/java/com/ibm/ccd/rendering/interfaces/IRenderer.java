/*
 * Contract for the object that owns a widget tree. It exposes the request, the widgets manager and
 * the top widget. processRequest takes request parameters into widget properties, and render
 * writes output, with the second overload also taking a path string.
 */
package com.ibm.ccd.rendering.interfaces;

public interface IRenderer
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String FROM_REQUEST = "$fromRequest$";

	/**
	 * Access to the request so it can be analyzed to load
	 * the request parameters to the corresponding widget properties.
	 */
	public javax.servlet.http.HttpServletRequest getRequest();

	public com.ibm.ccd.rendering.interfaces.IWidgetsManager getWidgetsManager();

	public com.ibm.ccd.rendering.interfaces.IWidget getTopWidget();

	public int getSubMenu();

	public String getSubWidgetPath();

	public void render(java.io.Writer rWriter);

	public void render(java.io.Writer rWriter, String sPath);

	public void processRequest(javax.servlet.http.HttpServletRequest request);

	public void setDebug(boolean bDebug);

	public boolean isDebug();

	public boolean isInMain();

	/**
	 * B_UPDATE, TYPE, NAME, SUBWIDGETPATH and FREETOPWIDGET are plain string keys. SUBWIDGETPATH
	 * shares its name with getSubWidgetPath, but this interface does not tie them together.
	 */
	public static final String B_UPDATE = "bUpdate";

	public static final String TYPE = "type";

	public static final String NAME = "name";

	public static final String SUBWIDGETPATH = "subwidgetpath";

	public static final String FREETOPWIDGET = "freetopwidget";
}
