package common.web.webobjects.validators;

import common.enum_.gen.BasicTypeEnum;
import common.web.webobjects.controls.InputCtrl;

/**
 * validates the type of the content
 *
 *
 */
public class TypeValidator extends AbstractInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/TypeValidator.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    /**Sub-type validation that should be tested
     */
    private BasicTypeEnum _type;

    /**
     * Constructor for the TypeValidator object
     * @param ctrl the control to validate
     * @param type         subtype
     * @param errMsg message to display if validation fails
     */
    public TypeValidator(InputCtrl ctrl, BasicTypeEnum type, String errMsg)
    {
        super(ctrl, errMsg);
        _type = type;
    }

    public TypeValidator(InputCtrl ctrl, BasicTypeEnum type)
    {
        super(ctrl);
        _type = type;
    }


    /**
     * This is a general type validator. Therefore it does not
     * require a control name
     *
     * @return false
     */
    public boolean isCtrlSpecific()
    {
        // Not control-specific, so the rendered name has no control suffix, e.g.
        // type_validator_integer(handle, "msg").
        return false;
    }

    /**
     * Gets the   function for this validator
     *
     * @return The typeValidatorJSFunctionName value
     */
    public String getValidatorJSFunctionName()
    {
        // Only the listed type numbers map to a function; 11 and 16 share the number check. Any
        // other type gives null, which makes render emit "" and skip the check.
        switch (_type.num)
        {
            case 9 :
                return "type_validator_integer";
            case 11 :
                return "type_validator_number";
            case 16 :
                return "type_validator_number";
            case 2 :
                return "type_validator_currency";
        }

        // No special validator is available for this type
        return null;
    }
}
