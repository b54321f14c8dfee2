package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

/**
 * Implements a Checkbox
 *
 */
public class CheckBoxWidget extends AbstractWidget {

   private static Logger logger = Logger.getLogger(CheckBoxWidget.class.getName());

   // Properties
   public static final IWidget.IPropertyName PROPERTY_VISIBLE = new IWidget . PropertyName ( "visible" ) ;
   public static final IWidget.IPropertyName PROPERTY_EXTRA = new IWidget . PropertyName ( "extra" ) ;
   public static final IWidget.IPropertyName PROPERTY_ONCLICK = new IWidget . PropertyName ( "onclick" ) ;
   public static final IWidget.IPropertyName PROPERTY_CHECKED = new IWidget . PropertyName ( "checked" ) ;
   public static final IWidget.IPropertyName PROPERTY_ENABLED = new IWidget . PropertyName ( "enabled" ) ;
   public static final IWidget.IPropertyName PROPERTY_TOOLTIP = new IWidget . PropertyName ( "toolTip" ) ;
   public static final IWidget.IPropertyName PROPERTY_ACCESSKEY = new IWidget . PropertyName ( "accesskey" ) ;

	/**
	 * Id used for the checkbox input tag
	 */
	private String m_sId = "checkbox_" + this.hashCode();

    /**
     * @see AbstractWidget#_init()
     */
    protected void _init() throws Exception {
        // Tooltip and accesskey default to empty strings because _render tests them against "" to
        // decide whether to write the map wrapper and the shortcut.
        setProperty(PROPERTY_ACCESSKEY, "");
        setProperty(PROPERTY_CHECKED, false);
        setProperty(PROPERTY_EXTRA, "");
        setProperty(PROPERTY_ONCLICK, "");
        setProperty(PROPERTY_ENABLED, true);
        setProperty(PROPERTY_TOOLTIP, "");
        setProperty(PROPERTY_VISIBLE, true);
    }

    /**
     * @see AbstractWidget#_setProperty(com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName, java.lang.Object, com.ibm.ccd.rendering.interfaces.IWidget.ISetPropertyFlag)
     */
    protected void _setProperty(IWidget.IPropertyName name, Object value, 
                                IWidget.ISetPropertyFlag flag
                               ) throws Exception {
        // Any property change, whatever its name, value or flag, marks the widget for
        // re-rendering.
        invalidate();
    }

    /**
     * @see AbstractWidget#_render(java.io.Writer)
     */
    protected void _render(Writer rw) throws Exception {
        // An invisible checkbox writes nothing, not even the hidden field, so no checked value is
        // submitted for it.
        if (!getPropertyAsBoolean(PROPERTY_VISIBLE))
            return;
        String tooltip = getPropertyAsString ( PROPERTY_TOOLTIP ) ;
        String accesskey = getPropertyAsString ( PROPERTY_ACCESSKEY ) ;
        // The opening map and the closing tag further down must use the same condition, or the
        // markup is left unbalanced.
        if (!tooltip.equals(""))
            rw.write("<map title=\"" + StringUtils.escapeForHTML(tooltip) + "\">");
        boolean bChecked = getPropertyAsBoolean ( PROPERTY_CHECKED ) ;
        
		// The "checked" tag attribute is not used here, because Firefox does not correctly initialize the state of the checkbox.
		// 			If value=true and checked="" then Firefox sends the value="" to the server during submit, but the value="true"
		//			so we need to use the "checked" attribute from the client side JavaScript
        rw.write("<table border=0 cellspacing=0 cellpadding=0><tr><td>");
        // The checkbox has only an id and no name, so its state reaches the server only through
        // this hidden field, named by the checked property path.
        rw.write("<input type='hidden' ");
        rw.write(" name='" + computeAbsolutePath(PROPERTY_CHECKED) + "' ");
        
        // instead of updating "value" attribute, we just issue the corresponding JavaScript
        rw.write(" onchange='getElement(\"" + m_sId + "\").checked = (\"true\" == \"\" + this.value)' ");
        rw.write(">");
        
        rw.write("<input type=checkbox ");
        rw.write(" id='" + m_sId + "' ");
        // The extra property is written into the tag as it is.
        rw.write(getPropertyAsString(PROPERTY_EXTRA) + " ");
        
        // when checkbox is clicked we must change the value in the hidden field 
        rw.write(" onclick='getElement(\"" + computeAbsolutePath(PROPERTY_CHECKED) + "\").value = this.checked; " + getPropertyAsJSSafeString(PROPERTY_ONCLICK) + "' ");
        rw.write(">");
        
        // Now set the attributes "checked" and "disabled" 
        rw.write("<script>");
        // The checked value is written unquoted into the script, so its string form must be a
        // JavaScript literal such as true or false.
        rw.write("setEltValue('" + computeAbsolutePath(PROPERTY_CHECKED) + "', 'value', " + getPropertyAsString(PROPERTY_CHECKED) + ");");
        rw.write("setEltValue('" + m_sId + "', 'checked', " + getPropertyAsString(PROPERTY_CHECKED) + ");");
        
        // disabled attribute is the negation of "ENABLED" property
        rw.write("setEltValue('" + m_sId + "', 'disabled', " + (!getPropertyAsBoolean(PROPERTY_ENABLED)) + ");");
        rw.write("</script>");
        rw.write("</td></tr></table>");
        
        
        if (!tooltip.equals(""))
            rw.write("</map>");
        
		// A shortcut is registered only when the widget is enabled and the accesskey is non-empty.
		if ( getPropertyAsBoolean ( PROPERTY_ENABLED ) )
		{
			if ( !accesskey.equals ( "" ) )
			{
				rw.write("<script>");
				String script = "" ;
				
				//////////////////////////////////////////////////////////
                // Create the keyboard shortcut. 
                //////////////////////////////////////////////////////////
				script = "registerShortcut(\"" + accesskey + "\", null, \"" +
						"getElement('" + m_sId + "').checked = !getElement('" + m_sId + "').checked; " +
						"getElement('" + m_sId + "').onclick();" + "\")" + ";" ;
				// The shortcut toggles the box and then calls its onclick, which copies the new
				// state into the hidden field; without that call the toggle would not be
				// submitted.
				rw.write ( script ) ;
                rw.write("</script>");
			}
			
		}        
    
    }
}
