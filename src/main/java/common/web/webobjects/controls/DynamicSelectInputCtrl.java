package common.web.webobjects.controls;

import common.context.AustinContext;
import common.util.StringUtils;

/**
 * This Dynamic Select control class represents a dynamic additional dropdown
 * that is only useful in the context of an existing SelectInputCtrl. The
 * dynamic select list will be populated from static arrays using the contents
 * of the SelectInputCtrl as a key to retrieve the option name and value.
 * 
 */
public class DynamicSelectInputCtrl extends SelectInputCtrl
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/DynamicSelectInputCtrl.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Indentation used only to make the generated script readable.
     */
    private static final String TAB = "    ";

    /**
     * Buffer for building javascript handler for static arrays.
     */
    private StringBuffer buf = new StringBuffer();

    /**
     * <p>Getter for the field <code>staticPopulateJsName</code>.</p>
     */
    public String getStaticPopulateJsName()
    {
        // The generated JavaScript function is named after the control, so each control name
        // yields its own function, for example "NAME2_static_populate".
        return String.valueOf(getName()) + String.valueOf("_static_populate");
    }

    /**
     * <p>Constructor for <code>DynamicSelectInputCtrl</code>.</p>
     *
     * @param ctx a {@link common.context.AustinContext} object.
     * @param name a {@link java.lang.String} object.
     */
    public DynamicSelectInputCtrl(AustinContext ctx, String name) 
    {
        super(ctx, name);
    } 

    /**
     * Add a set of options to the dynamic control based on the key string.
     * Essentially, add a case to a switch(key) statement.
     *
     * @param key a {@link java.lang.String} object.
     * @param names an array of {@link java.lang.String} objects.
     * @param values an array of {@link java.lang.String} objects.
     * @throws java.lang.IllegalArgumentException if any argument is null or
     * names and values differ in length.
     */
    public void staticPopulate(String key, String names[], String values[]) throws IllegalArgumentException
    {
        // The message prints the array references rather than their contents. Arrays of equal
        // length are required because the names and values become parallel option arrays.
        if (key == null || names == null || values == null || names.length != values.length)
        {
            throw new IllegalArgumentException("key = " + key + ", names = " + names
                    + ", values = " + values);
        }
        // The key is placed inside single quotes without escaping, so it must not contain a quote.
        // Each call appends another independent if-block, and a key added twice only produces a
        // second matching block.
        buf.append("\n" + "if(key == '" + key + "') {\n" + TAB);

        buf.append("names = [");
        for (int n = 0; n < names.length; n++)
        {
            // Names and values are escaped for JavaScript string literals; the key is not.
            buf.append("'" + StringUtils.escapeForJS(names[n]) + "'");
            if (n < names.length - 1)
            {
                buf.append(",\n" + TAB + TAB);
            }
        }
        buf.append("];\n" + TAB);
        buf.append("values = [");
        for (int n = 0; n < values.length; n++)
        {
            buf.append("'" + StringUtils.escapeForJS(values[n]) + "'");
            if (n < values.length - 1)
            {
                buf.append(",\n" + TAB + TAB);
            }
        }
        buf.append("];\n");
        buf.append("}\n");
    }

    /**
     * This control is never treated as empty.
     * 
     * {@inheritDoc}
     */
    public boolean isEmpty()
    {
        // Always reports a value so that it is never treated as empty, whatever its options hold.
        return false;
    }

    /** {@inheritDoc} */
    public String toString()
    {

        StringBuffer ctrlBuffer = new StringBuffer();
        ctrlBuffer.append(super.toString());

        ctrlBuffer.append("\n<script language=\"JavaScript\">\n");

        ctrlBuffer.append("function " + getStaticPopulateJsName() + "(key){\n");
        ctrlBuffer.append(TAB + "var names, values;\n");

        // A key with no matching block leaves names undefined, and the following loop then fails
        // in the browser.
        ctrlBuffer.append(buf.toString());

        // The old option count is captured before overwriting, so any surplus options can be
        // trimmed afterwards.
        ctrlBuffer.append("var n =" + getJSHandle() + ".options.length;");
        ctrlBuffer.append(TAB + "for(i =0 ; i < names.length; i++) {\n" + TAB + TAB + getJSHandle()
                + ".options[i] = new Option(names[i], values[i]);\n" + TAB + "}\n");
        // Every removal nulls index nn, because the options list shifts down after each removal.
        // For example, 5 old options and 3 new ones removes index 3 twice.
        ctrlBuffer
                .append("var extra = n-names.length;var nn =names.length;if(extra > 0)for(i =0 ; i <extra; i++) "
                        + getJSHandle() + ".options[nn] = null;");

        ctrlBuffer.append("}\n");
        ctrlBuffer.append("</script>\n");
        return (ctrlBuffer.toString());
    }
}
