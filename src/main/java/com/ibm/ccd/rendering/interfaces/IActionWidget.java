package com.ibm.ccd.rendering.interfaces;

public interface IActionWidget extends IWidget {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	//Property "accesskey" : Single Char String : shortcut for the tag to be used
	public static final IWidget.IPropertyName PROPERTY_ACCESSKEY = new IWidget.PropertyName("accesskey");

	//Property "alert" : String : client side javascript message:
	//the message is presented with ok/no cancel options (or only ok option if the PROPERTY_CONFIRM_WITH_OK is set)
	public static final IWidget.IPropertyName PROPERTY_ALERT = new IWidget.PropertyName("alert");
	
	//Property "clicked" : Boolean : reset to false in the post to the server during the click,
	//that way, if the button isn't clicked during post, it keeps its false value.
	//we know the button was clicked if this property is set to true.
	public static final IWidget.IPropertyName PROPERTY_CLICKED = new IWidget.PropertyName("clicked");
	
	//Property "done" : Boolean : set to true after the click is fully processed
	public static final IWidget.IPropertyName PROPERTY_DONE = new IWidget.PropertyName("done");
	
	//Property "confirm" : String : confirmation message to be asked during the form posting.
	public static final IWidget.IPropertyName PROPERTY_CONFIRM = new IWidget.PropertyName("confirm");
	
	//Property "confirmed" : Boolean : true if PROPERTY_CONFIRM occurred and user OK'ed it.
	public static final IWidget.IPropertyName PROPERTY_CONFIRMED = new IWidget.PropertyName("confirmed");
	
	//Property "confirmWithOk" : Boolean : if set - the only option for the PROPERTY_ALERT dialog is OK,
	//only used if there is a PROPERTY_ALERT
	public static final IWidget.IPropertyName PROPERTY_CONFIRM_WITH_OK = new IWidget.PropertyName("confirmWithOk");
	
	//Property "enabled" : Boolean : The button can be disabled like any other form element.
	public static final IWidget.IPropertyName PROPERTY_ENABLED = new IWidget.PropertyName("enabled");
	
	
	/**
	 * Property "jsOneTime" is declared with no description of its type or use.
	 */
	public static final IWidget.IPropertyName PROPERTY_ONE_TIME_JS = new IWidget.PropertyName("jsOneTime");
	//Property "alternate_submit_function" : String : {Optional} String(Javascript): 
	//alternate function used for submitting the form.
	public static final IWidget.IPropertyName PROPERTY_SUBMIT_ALTERNATE = new IWidget.PropertyName("alternate_submit_function");
	
	//Property "visible" : Boolean : The button can be hidden like any other form element.
	public static final IWidget.IPropertyName PROPERTY_VISIBLE = new IWidget.PropertyName("visible");

	//Property "selectedValue" : String : value of selected value from options combobox
	public static final IWidget.IPropertyName PROPERTY_SELECTED_VALUE = new IWidget.PropertyName("selectedValue");

	//Property "options" : HashMap<String,String> : List of options Map("Key, value") to choose from
	public static final IWidget.IPropertyName PROPERTY_OPTIONS = new IWidget.PropertyName("options");

	//Property "orderedOptions" : Map : The values are the labels. the keys are the order clauses. Map should be an LinkedHashMap to enable ordering
	public static final IWidget.IPropertyName PROPERTY_ORDERED_OPTIONS = new IWidget.PropertyName("orderedOptions");
}
