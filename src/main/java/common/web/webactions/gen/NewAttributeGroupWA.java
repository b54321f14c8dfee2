package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Class to implement the New Attribute Group Web Action.
 */
public class NewAttributeGroupWA
    extends WebAction
{
    /**
     * Form name to be used by the web action.
     */
    public static final String FORM_NAME     = "newattributegroup_webaction_form";
    /**
     * Java script function to be used by the web action.
     */
    public static final String JS_FCT_NAME   = "newattributegroup_webaction";

    /**
     * Command sent with the form; together with ACTION it selects the attribute group edit page in
     * "new" mode.
     */
    public static String       DOIT          = "new";
    public static int          ACTION        = ResourceList.PAGE_OBJ_EDIT_ATTRIBUTE_GROUP;

    private static String      ALT           = "";
    private static String      BUTTON_STRING = "null";
    private static String      TARGET        = null;

    /**
     * Constructor for NewAttributeGroupWA
     */
    public NewAttributeGroupWA(AustinContext ctx)
    {
        // This action carries no parameters, so neither constructor stores any state besides the
        // context and the icon.
        _ctx = ctx;
        // The icon must be set before setAlt, because the alt text is taken from the icon's own
        // alt text.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
     * Constructor for NewAttributeGroupWA
     */
    public NewAttributeGroupWA(AustinContext ctx,
                               HttpServletRequest inRequest)
    {
        // The request is accepted only so this class can be built the same way as actions that
        // have parameters. No value is read from it.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
     * Returns the javascript line implementing the "onclick" event.
     */
    public String getJsSubmit()
    {
        // Add confirm popup if any
        StringBuffer res = new StringBuffer(
                ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                "return "+JS_FCT_NAME+"(document."+FORM_NAME+");");

        return res.toString();
    }

    //re-implement getSubmit() to add ctx tag options
    public String getSubmit(boolean enable)
    {
        // A tab index of 32768 means none has been set, so no tabindex attribute is written. The
        // confirm text is inserted into the JS unescaped.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
             ((_tabIdx!=32768)?"tabindex="+_tabIdx+" ":"")+
             " oncontextmenu=\""+
             ((getContextMenu()!=null)?"'"+getContextMenu()+"'":"")+
             "\" onclick=\""+
                                              ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                                              "return "+JS_FCT_NAME+"(document."+FORM_NAME+");\"", enable, _btnStr);
    }

    //re-implement getSubmit() to add ctx tag options
    public String getSubmit(MessageBundle.ImageMapLink imageMap,
                            boolean enable)
    {
        return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt,
             ((_tabIdx!=32768)?"tabindex="+_tabIdx+" ":"")+
             " oncontextmenu=\""+
             ((getContextMenu()!=null)?"'"+getContextMenu()+"'":"")+
             "\" onclick=\""+
                                              ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                                              "return "+JS_FCT_NAME+"(document."+FORM_NAME+");\"", enable, _btnStr);
    }

    public String getSubmit(String s)
    {
        // Renders the action as a plain link; the link text s is inserted unescaped.
        return "<a href=''"+
            ((_tabIdx!=32768)?"tabindex="+_tabIdx+" ":"")+
            " oncontextmenu=\""+
            ((getContextMenu()!=null)?"'"+getContextMenu()+"'":"")+
            "\" onclick=\""+
                                    ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                                    "return "+JS_FCT_NAME+"(document."+FORM_NAME+");\">"+
            s+"</a>";
    }

    /**
     * Returns a form implementing this web action.
     *
     * @param ctx
     * @param backLink
     * @return form, javascript functions
     */
    public static String getForm(AustinContext ctx,
                                 BackLink backLink)
    {
        // The array is empty because this action posts no fields beyond what WebAction.getForm
        // adds itself.
        String[] params = new String[] {  };
        return WebAction.getForm(ctx, params, FORM_NAME, DOIT, ACTION, TARGET, backLink);
    }

    /**
     * Returns a form implementing this web action.
     *
     * @param ctx
     * @param backLink
     * @param link
     * @return form, javascript functions
     */
    public static String getForm(AustinContext ctx,
                                 BackLink backLink,
                                 String link)
    {
        String[] params = new String[] {  };
        return WebAction.getForm(ctx, params, FORM_NAME, DOIT, ACTION, link, backLink);
    }

    /**
     * Returns the javascript function implementing this web action.
     *
     * @return javascript function
     */
    public static String getJSAction()
    {
        String[] params = new String[] {  };
        return WebAction.getJSAction(params, JS_FCT_NAME);
    }

    /**
     * Returns the javascript function implementing this web action.
     *
     * @param reuseWin
     * @return javascript function
     */
    public static String getJSAction(boolean reuseWin)
    {
        String[] params = new String[] {  };
        return WebAction.getJSAction(params, JS_FCT_NAME, reuseWin);
    }

    /**
     * Returns a form and the javascript function implementing this web action.
     *
     * @param ctx
     * @param backLink
     * @return form, javascript functions
     */
    public static String getFormAndJS(AustinContext ctx,
                                      BackLink backLink)
    {
        StringBuffer res = new StringBuffer();
        res.append(getForm(ctx, backLink));
        String[] params = new String[] {  };
        res.append(WebAction.getJSAction(params, JS_FCT_NAME));
        return res.toString();
    }

    /**
     * Returns a form and the javascript function implementing this web action.
     *
     * @param ctx
     * @param backLink
     * @param link
     * @return form, javascript functions
     */
    public static String getFormAndJS(AustinContext ctx,
                                      BackLink backLink,
                                      String link)
    {
        StringBuffer res = new StringBuffer();
        // This uses the two-argument getForm, so link only affects the JS function and not the
        // form.
        res.append(getForm(ctx, backLink));
        String[] params = new String[] {  };
        res.append(WebAction.getJSAction(params, JS_FCT_NAME, link));
        return res.toString();
    }

    /**
     * Returns a form and the javascript function implementing this web action.
     *
     * @param ctx
     * @param backLink
     * @param reuseWin
     * @return form, javascript functions
     */
    public static String getFormAndJS(AustinContext ctx,
                                      BackLink backLink,
                                      boolean reuseWin)
    {
        StringBuffer res = new StringBuffer();
        res.append(getForm(ctx, backLink));
        String[] params = new String[] {  };
        res.append(WebAction.getJSAction(params, JS_FCT_NAME, reuseWin));
        return res.toString();
    }
}
