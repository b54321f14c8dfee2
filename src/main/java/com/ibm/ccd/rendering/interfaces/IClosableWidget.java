package com.ibm.ccd.rendering.interfaces;

public interface IClosableWidget extends IWidget
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Same "done" name as IActionWidget.PROPERTY_DONE, so the two are equal under
	 * PropertyName.equals.
	 */
	public static final IWidget.IPropertyName PROPERTY_DONE = new IWidget.PropertyName("done");
	//Property "js_after_post" : String (javascript)
	//script to be run after a form post is done as a result of closing the widget. 
	//For example, in detachable widget: we need to remove the detachable widget.
	// the value of this property is a javascript expression.
	public static final IWidget.IPropertyName PROPERTY_JS_AFTER_POST = new IWidget.PropertyName("js_after_post");
}
