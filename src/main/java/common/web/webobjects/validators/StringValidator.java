package common.web.webobjects.validators;

import common.util.StringUtils;
import common.web.webobjects.controls.InputCtrl;

/**
 * validates that text contains none of the excluded characters
 *
 *
 */
public class StringValidator
    extends AbstractInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/StringValidator.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    /**
     * This default is replaced by every constructor shown, so it is never used as is. Its
     * backslashes are Java escapes for the JS text.
     */
    private String m_sExcludeChars="[]{}:\\\\/\"'#@<>,*|";

    public StringValidator(InputCtrl ctrl,  String errMsg,String m_sExcludeChars)
    {
        super(ctrl, errMsg);
        this.m_sExcludeChars=m_sExcludeChars;
    }

    /**
     * Gets the   function for this validator
     *
     * @return The stringValidatorJSFunctionName value
     */
    public String getValidatorJSFunctionName()
    {
        return "string_validator";
    }

    /**
     * Write the validate function and error message into the JS string buffer
     *
     * @param buffer
     */
    public void render(StringBuffer buffer)
    {
        String errMsg;
        String strExcludeChar;
        if (getValidatorJSFunctionName() != null)
        {
            // Single quotes are escaped because both the message and the exclusion list go into
            // single-quoted JS literals. Backslashes are passed through unchanged.
            strExcludeChar= StringUtils.replaceString(this.m_sExcludeChars, "\'", "\\\'");
            errMsg = StringUtils.replaceString(getErrMsg(), "\'", "\\\'");
            // Produces string_validator_<jsName>(handle, 'msg', 'chars'), with the argument order
            // message first, then the excluded characters.
            buffer.append(
                getValidatorJSFunctionName()
                + (isCtrlSpecific() ? "_" + _ctrl.getJSName() : "")
                + "("
                + _ctrl.getJSHandle()
                + ", \'"
                + errMsg
                + "\', \'"
                + strExcludeChar
                + "\')");
        }
        else
        // can't do anything without a error function
        {
            buffer.append("\"\"");
        }
    }
}
