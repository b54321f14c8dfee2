/*
 * Builds a new, default-configured control from an exact, case-sensitive widget type name,
 * returning null for a null or unknown name. For example "CheckBox" yields an unchecked checkbox
 * named "" with value "false".
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

public class CtrlFactory
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    public static Ctrl newCtrl(AustinContext ctx, String name)
    {
        Ctrl ctrl = null;
        if (name != null) {
            if (name.equals("TextBox")) {
                ctrl = new TextInputCtrl(ctx, "", "");
            } else if (name.equals("CheckBox")) {
                ctrl = new CheckboxInputCtrl(ctx, "", "false", false);
            } else if (name.equals("DropDownList")) {
                ctrl = new SelectInputCtrl(ctx, "");
            } else if(name.equals("PatternValidator")){
                ctrl=new ServerPatternValidator(ctx);
                    
            } else if (name.equals("TabbedPane")) {
                ctrl = new TabbedPane();
            } else if (name.equals("PagerCtrl")) {
                // The only case where the type name itself becomes the control's name.
                ctrl = new PagerCtrl(ctx, name, null);
            }

        }
        return ctrl;
    }
}
