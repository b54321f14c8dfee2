package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

/** TextButtonWidget is a widget that represents
 *  an HTML button input with a text label and an
 *  optional tooltip.
 */
public class TextButtonWidget extends AbstractButtonWidget
{
    public static final String copyright =                                                          "Licensed Material - Property of IBM "+
        ", 5724-I68. "+
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by "+
        "GSA ADP Schedule Contract with IBM Corp.";

    // A private variable for accessing the logging facility
    private static Logger logger = Logger.getLogger(TextButtonWidget.class.getName());

    public static final IWidget.IPropertyName PROPERTY_TOOLTIP
                                 = new IWidget.PropertyName("tooltip");
    public static final IWidget.IPropertyName PROPERTY_LABEL
                                 = new IWidget.PropertyName("label");

    /** JavaScript code that is run in the onclick handler
        before the button's own click action; the button
        is then disabled.
     **/
    public static final
    IWidget.IPropertyName PROPERTY_ONCLICK_JS_BEFORE_POST
                = new IWidget.PropertyName("onclick_js_before_post");

    /** Initialize the attributes
     **/
    protected void _init()
        throws Exception
    {
        super._init();

        setProperty(PROPERTY_LABEL, "");
        setProperty(PROPERTY_TOOLTIP, "");
    }

    /** Rendering
     **/
    protected void _render(Writer out)
        throws Exception
    {
        super._render(out);
        // Nothing is written for an invisible button beyond what the superclass rendering writes.
        if (!getPropertyAsBoolean(IActionWidget.PROPERTY_VISIBLE)) return;
        // The clicked value is read here, but the result is not used.
        getPropertyAsInt(IActionWidget.PROPERTY_CLICKED);
        boolean enabled = getPropertyAsBoolean(IActionWidget.PROPERTY_ENABLED);

        // Tool tip property is rendered
        // if it is not empty
        String tooltip = getPropertyAsString(PROPERTY_TOOLTIP);
        // The tooltip is shown as the title of a wrapping map element. The map is opened only for
        // a non-empty tooltip, and the closing tag below checks the same condition so the tags
        // stay paired.
        if (!tooltip.equals(""))
        {
            out.write("<map title=\""+StringUtils.escapeForHTML(tooltip)+"\">");
        }

        // TextButton rendering
        out.write("<input type=button");
        // The button id comes from the superclass, so scripts can find the button by that id.
        out.write(" id=\""+getButtonId()+"\"");
        out.write(enabled ? "" : " disabled ");

        // value
        out.write(" value=\""+StringUtils.escapeForHTML(getPropertyAsString(PROPERTY_LABEL))+"\" ");

        // onclick
        out.write(" onclick='if (!isFormBlocked()) { "
            +getOnclick(getPropertyAsJSSafeString(PROPERTY_ONCLICK_JS_BEFORE_POST)
                        +"; this.disabled = true; ")
            +"}' ");

        out.write(">");

        // End of map
        if (!tooltip.equals("")) out.write("</map>");
    }

}
