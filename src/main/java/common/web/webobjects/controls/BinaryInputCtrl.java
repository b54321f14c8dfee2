package common.web.webobjects.controls;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;

/**
 * Display a binary input type
 * (TextInputCtrl, and an image upload button).
 */
public class BinaryInputCtrl extends TextInputCtrl
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

    /* CVS variables
     */
    private final static String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/BinaryInputCtrl.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    private String  _base;
    private String  _formName;
    private String  _subdir;
    private BasicTypeEnum _type;

    /**
     * Constructor.
     * @param ctx - austin context in use      
     * @param type - binary, image org short
     * @param name of control
     * @param base URL to prepend if a link is to be generated (used in
     *             it's current form by Binary Field Type of occurrence
     *             documents.
     * @param formName name of the form
     * @param subdir subdir to use on image uploader
     */
    public BinaryInputCtrl(
        AustinContext ctx, 
        BasicTypeEnum type,
        String name, 
        String value,     
        String base,
        String formName,
        String subdir         
    )
    {
        // The text field always gets a size of 40.
        super(ctx, name, value, 40/*size, default of 40 was set*/);
        _base = base;      
        _formName = formName;
        _subdir = subdir;
        _type = type;        
    }

    /**
     * form name  (formName.name)
     * @return value of form name
     */
    public String getFormName()
    {
        return _formName;
    }
    
    /**
     * Base URL for displaying.
     * @return value of base
     */
    public String getBase()
    {
        return _base;
    }

    /**
     * Set the base URL for displaying.
     * @param value base URL
     */
    public void setBase(String value)
    {
        _base = value;
    }

    /**
     * Get the display information to use when rendering.
     * @return String to display
     * @see ICtrl#toString
     */
    public String toString()
    {
        // Renders a one-row table: the inherited text field, a link to the current binary, then
        // the upload button.
        StringBuffer sb = new StringBuffer();

        //start of table
        sb.append("<table border='0' cellspacing='0' cellpadding='0'><tr>");

        //text ctrl in first cell
        sb.append("<td nowrap>");
        sb.append(super.toString());
        sb.append("</td>");
        
        String base = getBase();

        // image types are uploaded as images, everything else as binary
        String fileTypeStr;
        switch (_type.num) {
            case 7:
            case 19:
                fileTypeStr = "image";
                break;
            default:
                fileTypeStr = "binary";
        }
        
        String formElementHandle;
        // The handle is placed inside a single-quoted onClick, so its quotes must be written as
        // the &#x27; entity. Without a uniqueId it is reached through document.<formName>, which
        // requires a form name.
        if (getUniqueId() != null)
            formElementHandle = "getElement(&#x27;"+getName()+"&#x27;)";
        else
            formElementHandle = "document." + getFormName() + "[&#x27;" + getName() + "&#x27;]";

        // When disabled, the button gets only " return false;", so clicking it opens nothing.
        boolean enabled = this.isEnabled();

        //add the binary field as a link
        sb.append("<td>" + getUrlPopUpFromForm(_ctx, base, getFormName(), getName()) + "</td>");

        //edit image button
        sb.append("<td>");
        // The uploader popup receives the subdir, the element handle and the file type as URL
        // parameters, so it can write the uploaded result back into this field.
        sb.append(UtilBean.getSubmitButtonJS(
            _ctx,
            _ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
            _ctx.getMessage(ResourceList.WIDGETS_INFO_EDIT_FIELD_BY_UPLOAD_FILE).toString(), 
            "" + 
            (!enabled?"":"onClick='"+
            "   var image_win = openTrigoPopupWin(\"" +
                Tools.getURL(_ctx, ResourceList.PAGE_OBJ_IMAGE_UPLOADER) + "?subdir=" + _subdir +
            "&form_element_handle=" + formElementHandle + "&file_type=" + fileTypeStr + "\");"+
            "") + " return false;'",
            true,
            null));
        sb.append("</td>");

        sb.append("</tr></table>");
        return sb.toString();
    }
}
