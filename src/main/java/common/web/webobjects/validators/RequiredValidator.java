package common.web.webobjects.validators;

import common.web.webobjects.controls.InputCtrl;

/**
 * Confirm that the field contains information
 *
 *
 */
public class RequiredValidator
    extends AbstractInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/RequiredValidator.java#1 $";
    private final static String cvsTagName =
        "$Name:  $";

    /*
     * Constructor for the RequiredValidator object
     *
     * @param ctrl the control to validate
     * @param errMsg message to display if validation fails
     */
    public RequiredValidator(InputCtrl ctrl, String errMsg)
    {
        super(ctrl, errMsg);
    }

    /**
     * With no message given, the error text is empty.
     */
    public RequiredValidator(InputCtrl ctrl)
    {
        super(ctrl);
    }

    /**
     * Gets the jS function for this validator
     *
     * @return The requiredValidatorJSFunctionName value
     */
    public String getValidatorJSFunctionName()
    {
        // Control-specific by default, so the rendered call is required_validator_<jsName>(handle,
        // "msg"). That function must exist on the page for each control.
        return "required_validator";
    }
}
