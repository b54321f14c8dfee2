package common.web.webobjects;

import common.web.webobjects.controls.CheckboxInputCtrl;

/**
 * An event handler that sets a checkbox to checked through the
 * checkbox control's JS handle.
 */
public class CheckboxEventHandler extends JSEventHandler {
    
    static public final String copyright =
        "Licensed Material - Property of Acme "
        + ", 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Corp."
        ;
    
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/CheckboxEventHandler.java#1 $";
    
    private static final String cvsTagName = "$Name$";
    
    /**
     * Rendering dereferences this control, so a null checkbox fails only when render is called.
     */
    private CheckboxInputCtrl _checkbox;
    
    /**
     * Creates a new instance of CheckboxEventHandler 
     */
    public CheckboxEventHandler(CheckboxInputCtrl c) {
        super();
        _checkbox = c;
    }
    
    /** Forces the checkbox to be checked.
     *  @param result the StringBuffer to write to.
     */
    public void render(StringBuffer result) {
        // Emits a statement such as box.checked = true; with no condition, so the box is checked
        // whenever the event fires.
        result.append(_checkbox.getJSHandle()+".checked = true;");
    }
}
