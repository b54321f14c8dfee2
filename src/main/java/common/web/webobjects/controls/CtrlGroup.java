/*
 * Groups input controls sharing one name, such as several checkboxes, under a single InputCtrl
 * named after the first member. init hands the same emulated parameter array to every member in
 * insertion order, so each sets its own state; indexOf gives a member's position, which
 * CheckboxInputCtrl uses to address it on the client. The group itself renders nothing.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CtrlGroup extends InputCtrl
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /* CVS variables
     */
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/CtrlGroup.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private List _ctrls;

    public CtrlGroup(
        AustinContext ctx, 
        InputCtrl ctrl)
    {
        // The context is not kept; the first control fixes the group's name.
        _ctrls = new ArrayList();
        _ctrls.add(ctrl);
        this.setName(ctrl.getName());
    }

    public void init(String []emulatedParams)
    {
        for (Iterator ctrls = _ctrls.iterator(); ctrls.hasNext();) {
            ((InputCtrl) ctrls.next()).init(emulatedParams);
        }
    }

    public void addCtrl(InputCtrl ctrl)
    {
        _ctrls.add(ctrl);
    }

    public int indexOf(InputCtrl ctrl)
    {
        // Matches by equals and returns -1 when the control is not a member.
        return _ctrls.indexOf(ctrl);
    }

    public String toString()
    {
        String result = "";
        return result;
    }

    /**
     * Get the JS name for an object used for client validation
     */
    public String getJSName()
    {
        return "ctrl_group";
    }
}
