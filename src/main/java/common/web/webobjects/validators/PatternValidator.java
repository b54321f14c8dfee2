package common.web.webobjects.validators;

import common.util.StringUtils;
import common.web.webobjects.controls.InputCtrl;

/**
 * validates text against a regular expression
 *
 *
 */
public class PatternValidator extends AbstractInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/PatternValidator.java#1 $";
    private final static String cvsTagName =
        "$Name:  $";

    /**The pattern to compare a literal against
     */
    private String _pattern;

    /**
     * Constructor for the PatternValidator object
     *
     * @param ctrl the control to validate
     * @param pattern  pattern to compare
     * @param errMsg   message to display if validation fails
     */
    public PatternValidator(InputCtrl ctrl, String pattern, String errMsg)
    {
        super(ctrl, errMsg);
        _pattern = pattern;
    }

    /**
     * With this constructor the message is empty.
     */
    public PatternValidator(InputCtrl ctrl, String pattern)
    {
        super(ctrl);
        _pattern = pattern;
    }

    /**
     * Gets the   function for this validator
     *
     * @return The patternValidatorJSFunctionName value
     */
    public String getValidatorJSFunctionName()
    {
        return "pattern_validator";
    }

    /**
     * Write the validate function and error message into the JS string buffer
     *
     * @param buffer  the JS string buffer
     */
    public void render(StringBuffer buffer)
    {
        // The name is a constant and never null, so the else branch below is not reached unless a
        // subclass overrides the name.
        if (getValidatorJSFunctionName() != null)
        {
            // Unlike the base render, this never adds a control-name suffix. The pattern and the
            // message go through escapeForJS, so backslashes and quotes survive as a JS literal.
            buffer.append(
                getValidatorJSFunctionName()
                + "("
                + _ctrl.getJSHandle()
                + ", \""
                + StringUtils.escapeForJS(_pattern)
                + "\",\""
                + StringUtils.escapeForJS(getErrMsg())
                + "\")");
        }
        else
        // can't do anything without a error function
        {
            buffer.append("\"\"");
        }
    }
}
