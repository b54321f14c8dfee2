/*
 * Property keys for row widgets. Like every IWidget key, they are read with getProperty or its
 * typed getters.
 */
package com.ibm.ccd.rendering.interfaces;

// Defines properties for row widgets.
public interface IRowWidget extends IWidget
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final IWidget.IPropertyName PROPERTY_VISIBLE = new IWidget.PropertyName("visible");

	public static final IWidget.IPropertyName PROPERTY_HEIGHT = new IWidget.PropertyName("height");

	/**
	 * "readonly" is a separate key from the "enabled" key that cell and action widgets use.
	 */
	public static final IWidget.IPropertyName PROPERTY_READONLY = new IWidget.PropertyName("readonly");
}
