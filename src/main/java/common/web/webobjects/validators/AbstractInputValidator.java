package common.web.webobjects.validators;

import common.util.StringUtils;
import common.web.webobjects.controls.InputCtrl;

/**
 * Base class for validators that render a call to a JavaScript validation function
 */
public abstract class AbstractInputValidator
    implements IInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/AbstractInputValidator.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    /**Pointer back to the control
     */
    protected InputCtrl _ctrl;

    /**Message to display if validation fails
     */
    protected String _errMsg;

    /**
     *Constructor for the AbstractInputValidator object
     *
     * @param ctrl the control to validate
     * @param errMsg message to display if validation fails
     */
    public AbstractInputValidator(InputCtrl ctrl, String errMsg)
    {
        _ctrl = ctrl;
        _errMsg = errMsg;
    }

    /**
     *Constructor for the AbstractInputValidator object
     *
     * @param ctrl the control to validate
     */
    public AbstractInputValidator(InputCtrl ctrl)
    {
        // An empty message is passed rather than null, so the quote replacement in render always
        // has a string to work on.
        this(ctrl, "");
    }

    /**
     * Gets the  function for this validator
     *
     * @return The validatorJSFunctionName value
     */
    abstract public String getValidatorJSFunctionName();

    /**
     * Gets the errMsg attribute of the AbstractInputValidator object
     *
     * @return The errMsg value
     */
    public String getErrMsg()
    {
        return _errMsg;
    }

    /**
     * Sets the errMsg attribute of the AbstractInputValidator object
     *
     * @param errMsg
     */
    public void setErrMsg(String errMsg)
    {
        _errMsg = errMsg;
    }

    /**
     * @return false if the validator is a
     *		general one (e.g. type checking) and does not need an
     *		control name parameter
     */
    public boolean isCtrlSpecific()
    {
        return true;
    }

    /**
     * Write the validate function and error message into the JS string buffer
     *
     * @param buffer the JS string buffer
     */
    public void render(StringBuffer buffer)
    {
        String errMsg;
        if (getValidatorJSFunctionName() != null)
        {
            // Backslashes, quotes and line breaks are escaped so the message stays inside the
            // double-quoted JS literal.
            errMsg = StringUtils.escapeForJS(getErrMsg());
            // Emits e.g. "required_validator_name(handle, "msg")" when control-specific, or
            // "type_validator_integer(handle, "msg")" when not, so the client-side function name
            // must match this suffix rule.
            buffer.append(
                getValidatorJSFunctionName()
                + (isCtrlSpecific() ? "_" + _ctrl.getJSName() : "")
                + "("
                + _ctrl.getJSHandle()
                + ", \""
                + errMsg
                + "\")");
        }
        else
        // can't do anything without a error function
        {
            // An empty JS string literal keeps the surrounding concatenation expression valid when
            // there is no function to call.
            buffer.append("\"\"");
        }
    }

    /**
     * Write the validate function and error message into the JS string buffer
     *
     * @return the rendered JavaScript
     */
    public String toString()
    {
        // toString renders into a fresh buffer, so each call rebuilds the JavaScript from the
        // current message and control.
        StringBuffer buffer = new StringBuffer();
        render(buffer);
        return buffer.toString();
    }
}
