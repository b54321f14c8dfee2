package com.ibm.ccd.rendering.interfaces;

// This interface will not give any introspection information on the inner widgets - only on the top widget
// in addition, it makes it possible for another object (external) to have a simple way to get the needed IWidget
// through the addRef mechanism.
// For example - a plugged widget
public interface IStandAloneWidget
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	// uses the existing renderer or creates a new one
	public void plug(javax.servlet.http.HttpServletRequest request, java.io.Writer rWriter);

	public com.ibm.ccd.rendering.interfaces.IWidget getTopWidget();

	public com.ibm.ccd.rendering.interfaces.IRenderer getRenderer();

	public String getKey();

	public void setKey(String key);

	/**
	 * addRef and release return int, which is taken to be the reference count after the change;
	 * freeWidget is the explicit teardown.
	 */
	public int addRef();

	public int release();

	public void freeWidget();

	// special case for situations in which the widget is no longer valid.
	public void setValid(boolean isValid);

	public boolean isValid();
}
