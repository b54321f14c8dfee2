/*
 * Represents one stand-alone HTML radio input whose checked and disabled flags drive its
 * rendering. init recomputes the checked flag from the submitted values, and getHidden, isEmpty
 * and toString all read that flag afterward. getJSHandle asks the enclosing form which control is
 * registered under this input's name. When that control is a group, the handle addresses this
 * input by its position within the group. The attribute escaping matches the one in the radio
 * group control.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.web.webobjects.Form;

public class RadioInputCtrl
    extends InputCtrl
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM " +
        "Corp.";

    //
    // Constants
    //
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/RadioInputCtrl.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    //
    // Data members
    //
    private boolean _checked;
    /**
     * Affects only rendering: toString adds the disabled attribute when it is set.
     */
    private boolean _disabled;
    
    //
    // Methods
    //
    public RadioInputCtrl(AustinContext context, String name, String value,
                          boolean checked)
    {
        super(context, name);
        _checked = checked;
        // _value comes from the superclass and is what init compares submitted values against.
        _value = value;
    }

    public RadioInputCtrl(String value, boolean checked)
    {
        // Uses the superclass's no-argument constructor, so no context or parameter name is set
        // here.
        super();
        _checked = checked;
        _value = value;
    }

    public void init(String[] iVals)
    {
        // Cleared first so that a request without this value unchecks the input; null input
        // therefore also leaves it unchecked.
        _checked = false;
        if (iVals == null)
        {
            return;
        }
        for (int i = 0; i < iVals.length; i++)
        {
            String val = iVals[i];
            // Null entries are skipped and any position can match. With values {"a", "b"} and
            // _value "b", the input ends up checked.
            if ((val != null) && (val.equals(_value)))
            {
                _checked = true;
                break;
            }
        }
    }
    
    public String getHidden()
    {
        String result = "";
        // An unchecked input contributes no hidden field, so only checked inputs carry their value
        // forward.
        if (_checked)
        {
            result = "<input type=\"hidden\" name=\"" +
                     getName() + "\" value=\"" +
                     (getValue() == null ? "\"\"" : escapeAttribute(getValue())) + "\">";
        }
        return result;
    }
    
    public boolean isChecked()
    {
        return _checked;
    }

    public void setChecked(boolean checked)
    {
        _checked = checked;
    }
    
    public void setDisabled(boolean disabled)
    {
        _disabled = disabled;
    }
    
    public boolean isDisabled()
    {
        return _disabled;
    }
    
    //
    // JavaScript functions
    //
    
    public String getJSName()
    {
        return "radio_input_ctrl";
    }

    public String getJSHandle()
    {
        /*
            JS: rin form(0):: this box(4)
            JSH: document.form(0).box(4)
         */
        Form form = getForm();
        // Looks up whatever control the form holds under this name, which may be this input itself
        // or a group containing it.
        InputCtrl ctrl = form.getCtrl(getName());
        // For form f, name color and group index 1, this gives getObject(document.f.color, 2,1).
        // Outside a group it gives document.f.color.
        return ((ctrl instanceof CtrlGroup)
                ? ("getObject(document." + form.getName() + "." + getName() +
                   ", " + 2 + "," + ((CtrlGroup) ctrl).indexOf(this) + ")")
                : ("document." + form.getName() + "." + getName()));
    }

    /**
     * Reports empty unless this button is checked.
     */
    public boolean isEmpty()
    {
        return !_checked;
    }
    
    public String toString()
    {
        // The checked attribute follows the help-text output directly with no space of its own,
        // while disabled carries its own leading space.
        return ("<input type=radio name=" +
                getName() +
                " value=\"" + escapeAttribute(getValue()) + "\" " +
                getHelpTextJS() +
                (isChecked() ? "checked" : "") +
                "" + (isDisabled() ? " disabled" : "") + ">");
    }

    private static String escapeAttribute(String s)
    {
        // Same five-character escaping as the group control; null is returned as null.
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


}
