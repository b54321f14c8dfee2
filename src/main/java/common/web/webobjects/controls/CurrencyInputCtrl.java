package common.web.webobjects.controls;

import common.context.AustinContext;

/**
 * Text control that is formatted as a price.
 */
public class CurrencyInputCtrl extends TextInputCtrl
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/CurrencyInputCtrl.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Value of precision for this component.
     */
    private int precision;

    /**
     * <p>Constructor for <code>CurrencyInputCtrl</code>.</p>
     * 
     * <p>Create a component representing a price input:</p>
     * <table border="1" solid rows="1">
     * <tr><td style="background-color:#EEEEEE;">ctx</td><td>context object for this component</td></tr>
     * <tr><td style="background-color:#EEEEEE;">name</td><td>name to be assigned to this component</td></tr>
     * <tr><td style="background-color:#EEEEEE;">value</td><td>value to display on this component</td></tr>
     * <tr><td style="background-color:#EEEEEE;">precision</td><td>value of precision for this component.</td></tr>
     * </table>
     * 
     * @param ctx
     * @param name
     * @param value
     * @param precision
     */
    public CurrencyInputCtrl(AustinContext ctx, String name, String value, int precision)
    {
        // The width argument is fixed at 20 here; only the precision is taken from the caller.
        super(ctx, name, value, 20);
        this.precision = precision;
    }

    /**
     * Return formatted price.
     * 
     * @return formatted price
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // Range values such as "10_20" keep the part before the underscore as typed and format
        // only the upper bound through the locale context.
        render(buf, formatAsPrice(getValue(), precision, _ctx)); // use localeContext
                                                                 // specific
                                                                 // formatting
        return (buf.toString());
    }

    /**
     * @param value
     * @param precision
     * @param ctx
     * @return value turned into a string of the type specified by the parameters
     */
    public static String formatAsPrecision(String value, int precision, AustinContext ctx)
    {
        // Null input gives an empty string, while unparsable text is returned exactly as it came
        // in.
        String oValue = "";
        try
        {
            if (value == null)
            {
                oValue = "";
            }
            else
            {
                // Double.parseDouble accepts leading and trailing whitespace and forms such as
                // "1e3" or "NaN", so these get formatted rather than echoed.
                double dValue = Double.parseDouble(value);
                oValue = ctx.getLocaleContext().getFormatedValue(dValue, precision);
            }

        }
        catch (NumberFormatException nfe)
        {
            // If the String "value" cannot be parsed into a double,
            // whatever String is in "value" is displayed unchanged.
            oValue = value;
        }
        return oValue;
    }

    /**
     * Formats a regular single price, or a price range with an underscore separating the
     * lower and upper bound prices. If there is an underscore, the part before it is kept
     * as it is and the part after it is formatted.
     * 
     * @param value
     * @param precision
     * @param ctx
     * @return value turned into a string of the type specified by the parameters
     */
    public static String formatAsPrice(String value, int precision, AustinContext ctx)
    {
        // Null gives an empty string. Text that does not parse, including a non-numeric upper
        // bound, is returned unchanged in full.
        String oValue = "";
        try
        {
            if (value == null)
            {
                oValue = "";
            }
            else if (value.indexOf("_") != -1)
            {
                // value contains an underscore, so it is a price range that contains two values (an
                // upper&lower bound)
                String upperRange = value.substring(value.indexOf("_") + 1);
                // Only the first underscore splits the value. With "1_2_3", the upper part "2_3"
                // fails to parse and the whole string is returned.
                if (upperRange != null && !"".equals(upperRange))
                {
                    double dValue = Double.parseDouble(upperRange);
                    // Example: "5.00_12.5" keeps "5.00_" as typed and appends the locale-formatted
                    // 12.5, with the underscore separating the two parts.
                    oValue = value.substring(0, value.indexOf("_") + 1)
                            + ctx.getLocaleContext().getFormatedValue(dValue, precision);
                }
                else
                {
                    // don't attempt to format blank value - would result in an exception
                    oValue = value.substring(0, value.indexOf("_"));
                }
            }

            else
            {
                double dValue = Double.parseDouble(value);
                oValue = ctx.getLocaleContext().getFormatedValue(dValue, precision);
            }
        }
        catch (NumberFormatException nfe)
        {
            // If the String "value" cannot be parsed into a double,
            // whatever String is in "value" is displayed unchanged.
            oValue = value;
        }
        return oValue;
    }
}
