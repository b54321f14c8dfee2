/*
 * Gathers checkbox controls and renders one call that passes all their JS handles in a new Array
 * along with the error message. The check therefore covers the group as a whole rather than any
 * single control.
 */
package common.web.webobjects.validators;

import common.web.webobjects.IFormValidator;
import common.web.webobjects.controls.CheckboxInputCtrl;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**Validates that at least one of a collection of checkboxes is selected.
 *
 *
 */
public class RequiredCheckboxValidator implements IFormValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/RequiredCheckboxValidator.java#1 $";
    private final static String cvsTagName =
    "$Name:  $";

    private final static String JS_REQUIRED_CHECKBOX_FUNCTION = "required_checkbox_validator";

    /**
     * The order of add calls becomes the order of the array elements, and duplicates are kept.
     */
    private List _checkboxes = new LinkedList();

    private String _errMsg;

    public RequiredCheckboxValidator(String errMsg)
    {
        _errMsg = errMsg;
    }

    public void add(CheckboxInputCtrl cb)
    {
        _checkboxes.add(cb);
    }

    public void render(StringBuffer buffer)
    {
        buffer.append("required_checkbox_validator( new Array(");
        // isFirst puts a comma before every element except the first: three boxes a, b, c give new
        // Array(a, b, c), and none gives new Array().
        boolean isFirst = true;
        Iterator iter = _checkboxes.iterator();
        while(iter.hasNext())
        {
            if(!isFirst)
            {
                buffer.append(", ");
            }
            else
                isFirst = false;

            CheckboxInputCtrl cb = (CheckboxInputCtrl)iter.next();
            buffer.append(cb.getJSHandle());
        }
        // The message is placed inside double quotes exactly as given.
        buffer.append("), \"" + _errMsg + "\")");
    }
}
