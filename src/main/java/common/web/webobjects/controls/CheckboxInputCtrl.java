/*
 * Renders an HTML checkbox, tracks whether it is checked from a request or an emulated parameter
 * array, and exposes checked, enabled and value plus two client script snippets through the
 * named-property interface. Rendering has two modes: without a unique id, checked and disabled are
 * plain attributes; with one, the box is named "<id>/value", a hidden "<id>/checked" field mirrors
 * its state on click, and an inline script sets checked, disabled and that hidden value.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.util.StringUtils;
import common.web.webobjects.Form;
import common.web.webobjects.WebWidgetRenderer;

import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class CheckboxInputCtrl extends InputCtrl
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /* CVS variables
     */
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/CheckboxInputCtrl.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private boolean _checked;
    private boolean _isDisabled = false;
    
    /**
     * Names this class answers for in hasProperty, on top of those of the base class.
     */
    private static final String[] PROPERTY_STRINGS = { "checked",
                                                       "enabled",
                                                       "value",
                                                       "jsClearStmt",
                                                       "jsCheckFunction",
                                                      };
    
    /**
     * Not final: each constructor call reassigns it from itself combined with the base class's
     * postback property names.
     */
    private static String[] POSTBACK_PROPERTIES = { "checked" };
    
    private static final Set PROPERTY_SET = initPropertySet(PROPERTY_STRINGS);

    public CheckboxInputCtrl(
        AustinContext ctx,
        String name,
        String value,
        boolean checked)
    {
        super(ctx, name);
        
        POSTBACK_PROPERTIES = initPostBackProperties( POSTBACK_PROPERTIES, super.getPostBackProps() ); 
        
        _checked = checked;
        // The value posted when the box is checked; init compares incoming parameters against it.
        this._value = value;
    }

    public void init(HttpServletRequest req)
    {
        String value = req.getParameter(getName());

        // an unchecked box posts nothing, so only a post of its form clears it, not a first render
        if ("POST".equals(req.getMethod())) _checked = false;
        // Checked only on an exact match; e.g. with value "Y", a POST carrying "Y" checks the box,
        // while "N" or no parameter leaves it unchecked.
        if (value != null && value.equals(this._value)) {
            _checked = true;
        }
    }

    public void init(String[] emulatedParam)
    {
        // Reset first so the outcome depends only on the array; a null or non-matching array
        // leaves the box unchecked.
        _checked = false;
        if (emulatedParam != null) {
            for (int i = 0; i < emulatedParam.length; i++) {
                String value = emulatedParam[i];
                if (value != null && value.equals(this._value)) {
                    _checked = true;
                    // The first matching entry is enough, so the rest of the array is skipped.
                    return; 
                }
            }
        } 
    }

    /**
     * Gives an empty string when unchecked, so only a checked box carries its value in a hidden
     * field.
     */
    public String getHidden()
    {
        if (_checked) {
            StringBuffer buf = new StringBuffer();
            buf.append("<input type=\"hidden\" name=\"" + getName() + "\"");
            buf.append(" value=\"" + (getValue() == null ? "\"\"" : escapeAttr(getValue())) + "\" ");
            buf.append((_isDisabled ? "disabled" : "") + ">");
            return buf.toString();
        }
        return "";
    }
     
     /**
      * is checked 
      * @return true if has been checked
      */
    public boolean isChecked()
    {
        return _checked;
    }
    
    /**
     * set if checked
     * @param checked true if the box is checked
     */
    public void setChecked(boolean checked)
    {
        _checked = checked;
    }

    /**
     * Get the JS name for an object used for client validation
     */
    public String getJSName()
    {
        return "checkbox_input_ctrl";
    }

    public void setDisabled(boolean isDisabled)
    {
        _isDisabled = isDisabled;
    }

    public boolean isDisabled()
    {
        return _isDisabled;
    }

    /**
     * Get the JS handle for identifying this object on blur
     */
    public String getJSHandle()
    {
        Form f = getForm();
        InputCtrl ctrl = f.getCtrl(getName());
        // When the form registers a CtrlGroup under this name, several boxes share it, so the
        // handle picks this box by its index within the group.
        if (ctrl instanceof CtrlGroup) {
            return "getObject(document." + f.getName() + "." + getName() + ", 2," + ((CtrlGroup) ctrl).indexOf(this) + ")";
        } else {
            return "document." + f.getName() + "." + getName();
        }
    }
    
    /**
     * Always true, whatever the checked state.
     */
    public boolean isEmpty()
    {
        return true;
    }

    /**
     * Get the display information to use when rendering.
     * @return String to display
     * @see ICtrl#toString
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        String elementName = getName();
        String uniqueid = getUniqueId();

        if (uniqueid != null) {
            // Example: unique id "c1" gives the element name "c1/value".
            elementName = uniqueid + "/value";
        }

        //the following is a <span> to create the custom ctrl associated attributes.
        sb.append("<span id='" + elementName + "_cbspan'>");

        sb.append("<input type=checkbox name=\"" + elementName + "\" value=\"" + escapeAttr(getValue()) + "\" ");
        // In unique-id mode neither attribute is written here; the script below sets both.
        sb.append((uniqueid == null ? (isChecked() ? "checked" : "") : "") + " ");
        sb.append((uniqueid == null ? (isDisabled() ? "disabled" : "") : ""));
        sb.append(getHelpTextJS());

        //render JScript event handlers if any
        WebWidgetRenderer.renderJSEventHandlers(sb, this.getMappedHandlers());
        
        if (uniqueid != null) {
            // Copies the box state into the hidden "<id>/checked" field, so the post carries
            // "true" or "false".
            sb.append(" onClick=\"this.form['" + uniqueid + "/checked'].value=this.checked;\">");
        } else  {
            sb.append(">");
        }

        sb.append("</span>");   //end the span with cb attributes

        if (uniqueid != null) {
            sb.append("<span id='" + uniqueid + "_cbspan2'>");
            sb.append("<input type=hidden name='" + uniqueid + "/checked'>");
            sb.append("</span>");
        }
        if (uniqueid != null) {
            sb.append("<script>" + "\n");
            sb.append("setEltValue('" + elementName + "', 'checked', " + (isChecked() ? "true" : "false") + ");" + "\n");
            sb.append("setEltValue('" + uniqueid + "/checked', 'value', '" + (isChecked() ? "true" : "false") + "');" + "\n");
            sb.append("setEltValue('" + elementName + "', 'disabled', " + (isDisabled() ? "true" : "false") + ");" + "\n");
            sb.append(getFocusJs(elementName));
            sb.append("</script>" + "\n");
        }
        return sb.toString();
    }

    public void setProperty(String name, Object value)
    {
        // Concatenation turns null into the string "null" before checkBoolean sees it.
        String strValue = value + "";
        if (name != null) {
            if (name.equals("checked")) {
                setChecked(StringUtils.checkBoolean(strValue, false));
            } else if (name.equals("enabled")) {
                // Enabled is stored inverted as disabled, with enabled as the default.
                setDisabled(!StringUtils.checkBoolean(strValue, true));
            } else if (name.equals("value")) {
                // "value" is an alias for the checked state and does not change the posted value.
                setChecked(StringUtils.checkBoolean(strValue, false));
            } else {
                super.setProperty(name, value);
            }
        }
    }

    public Object getProperty(String name)
    {
        if (name != null) {
            if (name.equals("checked")) {
                // States come back as the strings "true" or "false".
                return isChecked() + "";
            } else if (name.equals("enabled")) {
                return !isDisabled() + "";
            } else if (name.equals("value")) {
                return isChecked() + "";
            } else if (name.equals("jsClearStmt")) {
                // Script that unchecks the box and sets the hidden field to 'false', finding both
                // through document.all by unique id and skipping any that is absent.
                String uniqueId = getUniqueId();
                return new StringBuffer()
                .append("var obj = document.all['").append(uniqueId)
                .append("/checked'];if(obj != null){obj.value = 'false';}")
                .append(" obj = document.all['").append(uniqueId)
                .append("/value'];if(obj != null){obj.checked = false;}")
                .toString()
                ;
            } else if (name.equals("jsCheckFunction")) {
                String uniqueId = getUniqueId();
                // Script source of a function taking a boolean that sets both the box and the
                // hidden field to it.
                return new StringBuffer()
                .append("function(check){var obj = document.all['").append(uniqueId)
                .append("/checked'];if(obj != null){obj.value = ''+check;}")
                .append(" obj = document.all['").append(uniqueId)
                .append("/value'];if(obj != null){obj.checked = check;}}")
                .toString()
                ;
            } else {
                return super.getProperty(name);
            }
        }
        return null;
    }
            
    public boolean hasProperty(String property)
    {
        return PROPERTY_SET.contains(property) || super.hasProperty(property);
    }

    private static String escapeAttr(String value)
    {
        // Null passes through as null rather than being escaped.
        return value == null ? null : StringUtils.escapeForHTML(value);
    }
    
    public String[] getPostBackProps()
    {
        return POSTBACK_PROPERTIES;
    }

}
