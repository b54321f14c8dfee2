/*
 * Column widgets extend IWidget, so these keys are read with getProperty or the typed getters such
 * as getPropertyAsInt, and written with setProperty plus an optional FORCE, AUTO or CANCEL flag.
 */
package com.ibm.ccd.rendering.interfaces;

// Defines properties for column widgets.
public interface IColWidget extends IWidget
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final IWidget.IPropertyName PROPERTY_MAXLENGTH = new IWidget.PropertyName("maxLength");

	public static final IWidget.IPropertyName PROPERTY_WIDTH = new IWidget.PropertyName("width");

	public static final IWidget.IPropertyName PROPERTY_COLNUMBER = new IWidget.PropertyName("colNumber");

	public static final IWidget.IPropertyName PROPERTY_COLID = new IWidget.PropertyName("colId");

	public static final IWidget.IPropertyName PROPERTY_LABEL = new IWidget.PropertyName("label");

	/**
	 * The "visible" string is the same in IRowWidget and IActionWidget, so these PropertyName
	 * constants compare equal.
	 */
	public static final IWidget.IPropertyName PROPERTY_VISIBLE = new IWidget.PropertyName("visible");
}
