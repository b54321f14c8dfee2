/*
 * Wraps another validator's JavaScript in an immediately invoked function that runs it only when a
 * checkbox or radio control's checked property is true, and otherwise returns an empty string. The
 * wrapped validator writes into the same buffer between the opening and closing text.
 */
package common.web.webobjects.validators;

import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.InputCtrl;
import common.web.webobjects.controls.RadioInputCtrl;

/**
 * Runs the contained validator only when the control is checked
 */
public class ConditionalValidator
implements IInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/ConditionalValidator.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    private InputCtrl _ctrl;

    private IInputValidator _validator;

    /**
     *Constructor for the ConditionalValidator object
     *
     */
    public ConditionalValidator(CheckboxInputCtrl _ctrl, IInputValidator _validator)
    {
        this._ctrl = _ctrl;
        this._validator = _validator;
    }

    /**
     * Radio controls come in through this second constructor; both constructors store the control
     * as an InputCtrl, so render treats them alike.
     */
    public ConditionalValidator(RadioInputCtrl _ctrl, IInputValidator _validator)
    {
        this._ctrl = _ctrl;
        this._validator = _validator;
    }

    public void render(StringBuffer buffer)
    {
        buffer.append("(function () { if(" + _ctrl.getJSHandle() + ".checked == true) { return ");
        // The inner output lands right after return, so it must be a single JavaScript expression.
        _validator.render(buffer);
        buffer.append("; } else { return \"\";}})()");
    }
}
