/*
 * Like the checked-only wrapper, but the test is any text appended to the control's JS handle
 * after a dot, so any InputCtrl can gate the contained validator. When the test is false the
 * wrapper yields an empty string.
 */
package common.web.webobjects.validators;

import common.web.webobjects.controls.InputCtrl;

/*
 * If the contained controll property (i.e. xxx.value) is true,
 * it executes generated javascript which is generated within its contaned validator
 */
public class ConditionalValidator2
implements IInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/ConditionalValidator2.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    private InputCtrl _ctrl;
    private IInputValidator _validator;
    private String _ifString;

    /**
     *Constructor for the ConditionalValidator2 object
     *
     */
    public ConditionalValidator2(InputCtrl _ctrl, IInputValidator _validator, String ifString)
    {
        this._ctrl = _ctrl;
        this._validator = _validator;
        this._ifString = ifString;
    }

    public void render(StringBuffer buffer)
    {
        // _ifString is inserted verbatim after the handle and a dot; with handle h and ifString
        // value == 'x', the test reads if(h.value == 'x').
        buffer.append("(function () { if(" + _ctrl.getJSHandle() + "." + _ifString + ") { return ");
        _validator.render(buffer);
        buffer.append("; } else { return \"\";}})()");
    }
}
