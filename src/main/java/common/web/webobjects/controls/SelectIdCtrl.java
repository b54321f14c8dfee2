package common.web.webobjects.controls;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.StringUtils;

/**
 * A select whose value is a numeric id held as a string, with Integer.MIN_VALUE meaning that no id
 * is given.
 */
public class SelectIdCtrl
    extends SelectInputCtrl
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
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/SelectIdCtrl.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    
    //
    // Data Members
    //
    private int _idDefaultValue = Integer.MIN_VALUE;

    // This is a constant to indicate that the function to get id should
    // return Integer.MIN_VALUE, for us to assume "not specified".
    // no attempt should be made to assume this as a real DB Id!
    public static final int DEFAULT_VALUE = Integer.MIN_VALUE;

    
    //
    // Methods
    //
    public SelectIdCtrl(AustinContext context, String paramName, int value)
        throws AustinException
    {
        // MIN_VALUE becomes an empty value, so no id is preselected; any other int is stored as
        // its decimal text, e.g. 42 becomes "42".
        this(context, paramName,
             ((value == Integer.MIN_VALUE) ? "" : (value + "")));
    }

    public SelectIdCtrl(AustinContext context, String paramName)
        throws AustinException
    {
        this(context, paramName, Integer.MIN_VALUE);
    }

    /**
     * Private so callers pass ids as ints and the empty-string sentinel stays internal.
     */
    private SelectIdCtrl(AustinContext context, String paramName, String val)
        throws AustinException
    {
        super(context, paramName);
        setValue(val);
    }

    public boolean isValidIdSelected()
    {
        // Valid only when the value is non-empty and parses to something other than MIN_VALUE,
        // which checkInt is given as its fallback.
        return (!("".equals(getValue()))
        && (StringUtils.checkInt(getValue(), Integer.MIN_VALUE) != Integer.MIN_VALUE));
   }

    /**
     * Lets callers choose what getId returns when no valid id is selected.
     */
    public void setIdDefaultValue(int defValue)
    {
        _idDefaultValue = defValue;
     }

    /**
     * Parsing here cannot fail, since isValidIdSelected has already confirmed the value parses.
     */
    public int getId()
    {
        if (isValidIdSelected())
       {
            return Integer.parseInt(getValue());
        }
        else
        {
            return _idDefaultValue;
        }
    }

    /**
     * MIN_VALUE is stored as its digits, which isValidIdSelected still treats as invalid.
     */
    public void setId(int newId)
    {
        // Assumption: getId() will return Integer.MIN_VALUE if we are still at
        //   first index.
        setValue((newId + ""));
     }

}
