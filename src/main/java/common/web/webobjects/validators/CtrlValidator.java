/*
 * Collects validators for one control and renders them as a single JavaScript string expression
 * joined with +, in the order they were added. Nothing is appended when the list is empty.
 */
package common.web.webobjects.validators;

import common.web.webobjects.controls.InputCtrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CtrlValidator
{
    public final static String copyright =
    "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/CtrlValidator.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    /**
     * The ArrayList keeps the order of addValidator calls, and that order fixes the order of the
     * rendered terms.
     */
    private List _validators = new ArrayList();
    private InputCtrl _ctrl;

    public CtrlValidator(InputCtrl ctrl)
    {
        _ctrl = ctrl;
    }


    public void addValidator(IInputValidator val)
    {
        _validators.add(val);
    }

    /**
     * Each validator appends its own expression directly into b, so the caller's buffer receives
     * the whole chain.
     */
    public void render(StringBuffer b)
    {
        Iterator iter = _validators.iterator();
        while(iter.hasNext())
        {
            IInputValidator val = (IInputValidator)iter.next();
            val.render(b);

            // Every result, including the last, is followed by + "", and results are joined with
            // +. Two validators give a + "" + b + "".
            b.append(" + \"\"");
            if(iter.hasNext())
            {
                b.append(" + ");
            }
        }
    }
}
