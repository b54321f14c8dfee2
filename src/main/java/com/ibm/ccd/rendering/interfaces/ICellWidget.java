/*
 * Property keys for cell widgets. Each constant wraps a plain string, and PropertyName.equals
 * compares by that string, so PROPERTY_ENABLED here equals IActionWidget's "enabled" key. Values
 * are read through IWidget.getProperty or its typed getters.
 */
package com.ibm.ccd.rendering.interfaces;

public interface ICellWidget extends IWidget
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final IWidget.IPropertyName PROPERTY_VALUE = new IWidget.PropertyName("value");

	public static final IWidget.IPropertyName PROPERTY_ENABLED = new IWidget.PropertyName("enabled");

	public static final IWidget.IPropertyName PROPERTY_ONCHANGE = new IWidget.PropertyName("onchange");

	public static final IWidget.IPropertyName PROPERTY_SELECTID = new IWidget.PropertyName("selectId");

	public static final IWidget.IPropertyName PROPERTY_ISPASSWORD = new IWidget.PropertyName("password");
}
