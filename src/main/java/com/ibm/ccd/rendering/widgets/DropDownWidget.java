package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.context.AustinContext;
import common.logger.Logger;
import common.util.Const;
import common.util.StringUtils;

import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Implements a DropDown.<P>
 * Selected option is specified as a string value. A map can be used to describe the options with
 * "value" to "name displayed to the user" associations. If a HashMap in inserted instead of the
 * default null value for the property PROPERTY_ORDERED_OPTIONS, the order described in it will be used to 
 * list the options. Otherwise they will be listed in a lexicographical order (based on translated values).
 *
 */
public class DropDownWidget extends AbstractWidget {

	private static Logger logger = Logger.getLogger(DropDownWidget.class.getName());

	// Properties
	public static final IWidget.IPropertyName PROPERTY_ACCESSKEY = new IWidget . PropertyName ( "accesskey" ) ;
	public static final IWidget.IPropertyName PROPERTY_VISIBLE = new IWidget . PropertyName ( "visible" ) ;
	public static final IWidget.IPropertyName PROPERTY_ONCHANGE = new IWidget . PropertyName ( "onchange" ) ;
	public static final IWidget.IPropertyName PROPERTY_EXTRA = new IWidget . PropertyName ( "extra" ) ;
	public static final IWidget.IPropertyName PROPERTY_SELECTED_VALUE = new IWidget . PropertyName ( "selectedValue" ) ;
	public static final IWidget.IPropertyName PROPERTY_ENABLED = new IWidget.PropertyName ( "enabled" ) ;
	public static final IWidget.IPropertyName PROPERTY_OPTIONS = new IWidget.PropertyName ( "options" ) ;
	public static final IWidget.IPropertyName PROPERTY_ORDERED_OPTIONS = new IWidget.PropertyName ( "orderedOptions" ) ;	

	//
	// Ids used to identify this widget's select input tag
	private String m_sId = "dropdownwidget_" + this.hashCode() ;

	/**
	 * @return the Dom id of the select input tag.
	 * It may be needed to associate a JavaScript event to the widget.
	 */
	public String getDomId() {
		return m_sId ;
	}

	/**
	 * Return the keys of the options sorted either based on the ordered hashmap, or based on the translated values.
	 * @param options the hashmap "options"
	 * @param orderedOptions the ordered HashMap "orderedOptions" value (can be null)
	 * @param ctx the AustinContext for the translated values
	 * @return the option keys in display order
	 */
	public static String[] getOrderedOptionValues(HashMap options, HashMap orderedOptions, final AustinContext ctx) {
		// orderedOptions maps "0", "1", … to option keys. With size n, only keys "0" to "n-1" are
		// read, so a missing index yields null, and options not listed there are left out. For
		// example, {"0":"b","1":"a"} gives ["b","a"].
		String[] orderedOptionValues;

		if (orderedOptions != null) {
			// If the "orderedOptions" hashmap has been set, use it to find the order of the options
			int numOpts = orderedOptions.size();
			orderedOptionValues = new String[numOpts];
			for (int i=0; i<numOpts; i++) {
				orderedOptionValues[i] = (String)orderedOptions.get("" + i);
			}
		} else {
			// otherwise, order them based on the translated values.
			orderedOptionValues = (String[]) options.keySet()
				.toArray ( Const.JAVA_LANG_STRING_EMPTY_ARRAY ) ;

			// The option keys themselves are sorted, upper-cased, with the locale collator, so the
			// order ignores case.
			Arrays.sort(orderedOptionValues, 
				new Comparator() {
					public int compare(Object o1, Object o2) {
						return ctx.getLocaleContext().getCollator().compare((((String)o1).toUpperCase()), (((String)o2).toUpperCase()));
					}
				} 
			);
		}
		return orderedOptionValues;
	}
	
	/**
	 * Return the option translated names ordered according to orderedOptionValues (keys).
	 * @param orderedOptionValues the returned value of getOrderedOptionValues
	 * @param options the hashmap "options"
	 * @return the option names in the same order as the keys
	 */
	public static String[] getOrderedOptionNames(String[] orderedOptionValues, HashMap options) {
		String[] orderedOptionNames = new String[orderedOptionValues.length];
		for (int i=0; i<orderedOptionValues.length; i++) {
			// A key that is absent from options gets a null name.
			orderedOptionNames[i] = (String)options.get(orderedOptionValues[i]); 
		}
		return orderedOptionNames;
	}
	
	protected void _init() throws Exception
	{
		// An empty map by default renders an empty select.
		setProperty ( PROPERTY_OPTIONS, (Object) new HashMap() );
		setProperty ( PROPERTY_EXTRA, "");
		setProperty ( PROPERTY_ENABLED, Boolean.TRUE);
		setProperty ( PROPERTY_ORDERED_OPTIONS, null);
		setProperty ( PROPERTY_SELECTED_VALUE, "");
		// Only null disables the shortcut; unlike the checkbox, an empty string would still
		// register one.
		setProperty ( PROPERTY_ACCESSKEY, null);
		setProperty ( PROPERTY_VISIBLE, true);
	}


	protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag) throws Exception
	{
		invalidate();
	}

	protected void _render(Writer rw) throws Exception
	{
		if ( !getPropertyAsBoolean(PROPERTY_VISIBLE) )
			return;

		String selValue = getPropertyAsString ( PROPERTY_SELECTED_VALUE ) ;
		HashMap options = (HashMap)getProperty(PROPERTY_OPTIONS);
		HashMap orderedOptions = (HashMap)getProperty(PROPERTY_ORDERED_OPTIONS);
		boolean enabled = getPropertyAsBoolean(PROPERTY_ENABLED);
		
		String[] orderedOptionValues = getOrderedOptionValues(options, orderedOptions, m_ctx);
		String[] orderedOptionNames = getOrderedOptionNames(orderedOptionValues, options);
		
		// An empty selection marks the first option in display order as selected; the property
		// itself is left unchanged.
		if (selValue.equals("") && orderedOptionValues.length > 0) {
		    selValue = orderedOptionValues[0];
		}
		
		rw.write ( "<select class=\"form\" id=\"" + m_sId + "\"" ) ;
		rw.write ( " onchange='" + getPropertyAsJSSafeString(PROPERTY_ONCHANGE) + "' " ) ;
		rw.write (getPropertyAsString(PROPERTY_EXTRA));
		rw.write ( " name='" + computeAbsolutePath ( PROPERTY_SELECTED_VALUE ) + "' ") ;
		// Browsers do not submit a disabled select, so selectedValue is not sent back while the
		// widget is disabled.
		rw.write ( (enabled ? "" : "disabled")) ;
		rw.write (">\n");

		// Show all options
		for ( int i = 0; i < orderedOptionValues.length; i++ )
		{
			// Selection uses exact string equality; if an ordered map repeats a key, every copy is
			// marked selected.
			boolean bSelected = ( orderedOptionValues[i].equals ( selValue ) ) ;

			rw.write("<option value='" + StringUtils.escapeForHTML( orderedOptionValues[i] ) + "' " + ( bSelected  ? " selected " : "" ) + ">" );
			rw.write(StringUtils.escapeForHTML(orderedOptionNames[i]));
			rw.write("</option>");
		}

		rw.write("</select>");
		
		String script = "";
		if ( getProperty ( PROPERTY_ACCESSKEY ) != null )
		{
			// safeFocus is attached to the select element so the shortcut can call it by name.
			script += "setEltValue('" + m_sId + "', 'safeFocus', getSafeFunction('safeFocus'));" ;
			
			//////////////////////////////////////////////////////////
			// Create the keyboard shortcut.
			//////////////////////////////////////////////////////////
			script += "registerShortcut(\"" + getProperty ( PROPERTY_ACCESSKEY ) + "\", \"" +
					m_sId + "\", \"safeFocus\");" ;
		}
		// The script block is written only when there is script to run.
		if ( !"".equals ( script ) )
		{
			rw.write("<span refresh='true'>");
			rw.write("<script>\n");
			rw.write( script);
			rw.write("</script>");
			rw.write("</span>\n");
		}
	}
}
