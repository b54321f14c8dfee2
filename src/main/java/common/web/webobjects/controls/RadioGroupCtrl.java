/*
 * Builds a single-choice group of HTML radio inputs that share one request parameter name, with at
 * most one button marked as checked. The constructor creates one inner button per label/value pair
 * and checks the first. init then moves the check to the button whose value equals the first
 * submitted value. toString renders every button in order, while getHidden renders only the
 * checked one as a hidden field; both use the same attribute escaping. The inner buttons read the
 * outer control's name when rendering, so each button belongs to exactly one group.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

public class RadioGroupCtrl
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
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/RadioGroupCtrl.java#1 $";
    private static final String cvsTagName = "$Name$";

 
    //
    // Data Members
    private RadioButton[] _buttons = _RADIO_BUTTON_EMPTY_ARRAY;
    /**
     * Zero-length placeholder shared by all instances. It is only the field's default, because the
     * constructor either replaces _buttons or throws.
     */
    private static final RadioButton[] _RADIO_BUTTON_EMPTY_ARRAY = new RadioButton[0];
    
    // Methods
    public RadioGroupCtrl(
            AustinContext context,
            String paramName,
            String[] buttonLabels,
            boolean isVertical)
    {
        // Labels double as submitted values, so the label array is passed for both.
        this(context, paramName, buttonLabels, buttonLabels, isVertical);
    }
    
    public RadioGroupCtrl(
            AustinContext context,
            String paramName,
            String[] buttonLabels,
            String[] buttonValues,
            boolean isVertical)
    {
        super(context, paramName);
        // Validation runs after the superclass constructor. A null array or mismatched lengths
        // throw IllegalArgumentException with no message.
        if ((buttonLabels == null) || (buttonValues == null))
            throw new IllegalArgumentException();
        if (buttonLabels.length != buttonValues.length)
            throw new IllegalArgumentException();
        // Empty arrays are accepted and give a group with no buttons; for such a group getHidden
        // returns an empty string.
        _buttons = new RadioButton[buttonLabels.length];
        for (int i = 0; i < buttonLabels.length; i++)
        {
            // Only index 0 starts checked. With labels {A, B, C}, button A is the selection until
            // init finds a match.
            _buttons[i] =
                new RadioButton(buttonLabels[i], buttonValues[i], (i==0));
        }
    }
    
    public String toString(boolean isHorizontal)
    {
        StringBuffer result = new StringBuffer();
        for(int i=0;i< _buttons.length;i++){
            // The separator follows every button, including the last. Two buttons laid out
            // horizontally give A&nbsp;&nbsp;&nbsp;B&nbsp;&nbsp;&nbsp;, where A and B stand for
            // each rendered input tag.
            result.append(_buttons[i].toString(	) + (isHorizontal ? "&nbsp;&nbsp;&nbsp;" : "<br>"));
        }
        return result.toString();
    }
    
    public void init(String[] iVals)
    {
        // Null or empty input leaves the current selection unchanged, which after construction is
        // the first button.
        if ((iVals == null) || (iVals.length <= 0))
        {
            // Initialize nothing. Defaults take care of that
            return;
        }
        // select the first button specified in the list of applicable values
        for (int i = 0; i < _buttons.length; i++)
        {
            // On a match every button is cleared first, so only the matched button stays
            // checked and getCheckedIndex reports it.
            if (_buttons[i]._value.equals(iVals[0]))
            {
                for (int j = 0; j < _buttons.length; j++)
                    _buttons[j]._checked = false;
                _buttons[i]._checked = true;
                // Only iVals[0] is considered, and the first button with that value wins. If
                // nothing matches, the previous selection stays.
                break;
            }
        }
    }
    
    public String getHidden()
    {
        String result = "";
        if (_buttons.length > 0)
        {
            // getCheckedIndex falls back to index 0, so the length guard above is what keeps this
            // from indexing an empty array.
            String value = _buttons[getCheckedIndex()]._value;
            result = "<input type=\"hidden\" name=\"" +
                     getName() + "\" value=\"" +
                     (value == null ? "\"\"" : escapeAttribute(value)) + "\">";
        }
        return result;
    }
    
    public String getJSHandle()
    {
        // format: get_selected_radio(var_radio_group)
        StringBuffer sbuf = new StringBuffer();
        // For a superclass handle h, these three appends yield get_selected_radio(h).
        sbuf.append("get_selected_radio(");
        sbuf.append(super.getJSHandle());
        sbuf.append(")");
        return sbuf.toString();
    }

    
    //
    // JavaScript functions
    //
    
    public String getJSName()
    {
        return "radio_group_control";
    }
    
    //
    // Private Methods
    //
    
    private static String escapeAttribute(String s)
    {
        // Null input is returned as null.
        if (s == null)
            return null;
        // Replaces the five characters that can end or confuse a quoted HTML attribute, so a"b&c
        // becomes a&quot;b&amp;c. All other characters pass through unchanged.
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

    private int getCheckedIndex()
    {
        // Starting at 0 means a group with no checked button reports the first one. The loop stops
        // at the first checked button it finds.
        int found = 0;
        for (int i = 0; i < _buttons.length; i++)
        {
            if (_buttons[i]._checked)
            {
                found = i;
                break;
            }
        }
        return found;
    }
    
    //
    // Inner Classes
    //
    
    private class RadioButton
    {
        
        // Data Members
        String _label;
        /**
         * Read and written directly by the enclosing control: init clears and sets _checked, and
         * getHidden reads _value.
         */
        String _value;
        boolean _checked;
        
        // Methods
        RadioButton(String label, String value, boolean checked)
        {
            _label = label;
            _value = value;
            _checked = checked;
        }

        public String toString()
        {
            // Uses the enclosing group's parameter name, so every button submits under the same
            // name. The value is escaped, and the label is appended as given after a non-breaking
            // space.
            return ("<input type=radio name=" +
                    RadioGroupCtrl.this.getName() +
                    " value=\"" + escapeAttribute(_value) + "\" " +
                    (_checked ? "checked" : "") + ">&nbsp;" + _label);
        }

    }
    
}
