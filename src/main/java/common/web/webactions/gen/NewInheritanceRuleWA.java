package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * We define a WebAction class to display and call specific actions on your
 * pages.
 */
public class NewInheritanceRuleWA extends WebAction {
    /**
     * The invisible form name.<br>
     * If you have visibility problems,
     * you can change this field access modifier in private or change its value.
     */
    public static final String FORM_NAME = "newinheritancerule_webaction_form";

    /**
     * The name of the main Java-Script function.
     */
    public static final String JS_FCT_NAME = "newinheritancerule_webaction";

    /**
     * The default doit for this WebAction.
     */
    public static String DOIT = "edit";

    /**
     * The default action for this WebAction.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_CREATE_INHERITANCE_RULE;

    /**
     * The default alt used.
     */
    private static String ALT = "New Inheritance Rule";
    
    /**
     * The default alt msg ID used.
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_NEWINHERITANCERULE";

    /**
     * The String defining the default button used.
     */
    private static String BUTTON_STRING = "null";

    /**
     * The default target.<br>
     * If null default target from MainController page will be used.
     */
    private static String TARGET = null;

    /**
     * Default constructor.
     *
     * @param ctx The context of the page
     */
    public NewInheritanceRuleWA(AustinContext ctx)
    {
        // The icon and the alt are independent here. The alt text is looked up from the message
        // bundle by ALT_MSG_ID, so the ALT field's literal is not used by this constructor.
        _ctx = ctx;
        // This action carries no parameters, so the constructor only prepares how the button
        // looks.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // ResourceList.getId resolves the message key at construction time. The key must exist in
        // the resource list for the lookup to produce text.
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Constructor taking the request of the previous page; the request is not used.
     *
     * @param ctx The context of the page
     * @param request the HttpServletRequest of the previous page.
     */
    public NewInheritanceRuleWA(AustinContext ctx,HttpServletRequest request)
    {
        // The request is accepted only so this class matches the constructor shape of
        // parameterised actions. No value is read from it.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The alt comes from the same message key as in the other constructor, so both ways of
        // building this action show the same alt text.
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }


    /**
     * return The Javascript function.<br> This method returns the call to the
     * Javascript function that you will have to include in your page.
     *
     * @return The javascript function calling this WebAction for the current
     *         object.
     */
    public String getJsSubmit()
    {
        // The call takes only the form, because this action sends no fields. With no confirm it
        // gives "return
        // newinheritancerule_webaction(document.newinheritancerule_webaction_form);".
        return (getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+");";
    }

    /**
     * Returns the disablable submit-Imageboutton.<br>
     * The elements defined inside the tag but outside of
     * the map are not related to the map.<br>
     * <b>You are responsible of having closed your html/jsp tags</b>.
     *
     * @param enabled True set button enabled otherwise they are disabled. 
     * <b>Note :</b> Needs {@link #setIcon(ImageLink)} to be set with a enabled <code>ImageLink</code>.
     * 
     * @return The String containing the enabled/disabled button.
     */
    public String getSubmit(boolean enabled)
    {
        // 32768 means no tabindex attribute is written, and any other value such as 5 adds
        // "tabindex=5 ". The confirm text is placed inside single quotes within a double-quoted
        // attribute, so quotes in it are not escaped here.
        return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+");\"",enabled, _btnStr);
    }

    /**
     * Returns the disablable submit-Imageboutton.<br>
     * The elements in the map defined inside the tag and inside
     * of the map are related to the map.<br>
     * <b>You are responsible of having closed your html/jsp tags</b>.
     *
     * @param map The image map link to use.
     * @param enabled True set button enabled otherwise they are disabled.
     * 
     * @return The String containing the enabled/disabled button.
     */
    public String getSubmit(MessageBundle.ImageMapLink map, boolean enabled)
    {
        // This behaves as the single-argument button but draws the caller's image map instead of
        // _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx, map,_alt,(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+");\"", enabled, _btnStr);
    }

    /**
     * Returns the submit-link around the parameter.<br>
     * <b>You are responsible of having closed your html/jsp tags</b>.
     *
     * @param text The text around which the link would be added.
     * 
     * @return The String containing the text with the link to the WebAction.
     */
    public String getSubmit(String text)
    {
        // The anchor's href is empty. Clicking depends on the onclick return value, and the text
        // is inserted without escaping.
        return "<a href=''"+(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+");\">"+text+"</a>";
    }

    /**
     * Returns the invisible form needed. <br/>
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.
     *
     * @param ctx    The AustinContext needed to set the right destination
     *                   for your correspondant window.
     * @param backlink The backlink of the main window.
     * 
     * @return The main form to be declare once in the page.
     */
    public static String getForm(AustinContext ctx, BackLink backlink)
    {
        // The empty field array matches the parameterless JavaScript call. The form and the script
        // must both be generated with the same empty list.
        return WebAction.getForm(ctx,new String[]{},FORM_NAME,DOIT,ACTION,TARGET,backlink);
    }

    /**
     * Returns the invisible form needed. <br/>
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.<br/>
     * This method allows yo to precise the target destination
     * instead of the TARGET specified statically in your class.
     * <br/>
     *
     * @param ctx    The AustinContext needed to set the right destination
     *                   for your correspondant window.
     * @param backlink The backlink of the main window.
     * @param target The target specifying your target window.
     * 
     * @return The main form to be declare once in the page.
     */
    public static String getForm(AustinContext ctx, BackLink backlink, String target)
    {
        // The given target overrides TARGET only for this generated form.
        return WebAction.getForm(ctx,new String[]{},FORM_NAME,DOIT,ACTION,target,backlink);
    }

    /**
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.<br/>
     * Returns the javascript main function to execute the WebAction.
     * Just configure your variables and call it.
     *
     * @return The Main javascript function.
     */
    public static String getJSAction()
    {
        // The empty parameter array has to stay identical to the one used by getForm.
        return WebAction.getJSAction(new String[]{},JS_FCT_NAME);
    }

    /**
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.<br/>
     * Returns the javascript main function to execute the WebAction.
     * Just configure your variables and call it.
     *
     * @param js Flag passed on to {@link WebAction#getJSAction(String[],String,boolean)}.
     *
     * @return The Main javascript function.
     */
    public static String getJSAction(boolean js)
    {
        // The flag is forwarded unchanged to WebAction.getJSAction.
        return WebAction.getJSAction(new String[]{},JS_FCT_NAME,js);
    }

    /**
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.
     * Returns the main form and the Javascript together in the same String.
     *
     * @param ctx    The AustinContext needed to set the right destination
     *                   for your correspondant window.
     * @param backlink The backlink of the main window.
     * @see {@link #getForm(AustinContext,BackLink)}
     * @see {@link #getJSAction()}
     * 
     * @return The main form and Javascript functions.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backlink)
    {
        // This emits the form, then the script. Including it twice would declare the same form
        // name and function name twice.
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{},JS_FCT_NAME);
    }

    /**
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.
     * Returns the main form and the Javascript together in the same String.<br/>
     * The target is passed to the Javascript function only; the form
     * uses the default TARGET.
     *
     * @param ctx    The AustinContext needed to set the right destination
             *                   for your correspondant window.
     * @param backlink The backlink of the main window.
     * @param target The target specifying your target window.
     * @see {@link #getForm(AustinContext,BackLink)}
     * 
     * @return The main form and Javascript functions.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backlink, String target)
    {
        // The target is used by the JavaScript part only. The form still takes the static TARGET
        // through getForm(ctx,backlink).
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{},JS_FCT_NAME,target);
    }

    /**
     * <b>Note :</b> Returns the code to be added in your page. This code
     * will be hidden and will be setup on a different window then the
     * current one.
     * Returns the main form and the Javascript together in the same String.
     *
     * @param ctx    The AustinContext needed to set the right destination
             *                   for your correspondant window.
     * @param backlink The backlink of the main window.
     * @param js Flag passed on to {@link WebAction#getJSAction(String[],String,boolean)}.
     * @see {@link #getForm(AustinContext,BackLink)}
     * @see {@link #getJSAction(boolean)}
     * 
     * @return The main form and Javascript functions.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backlink, boolean js)
    {
        // This is the form plus the script built with the given flag, with no fields in either.
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{},JS_FCT_NAME,js);
    }
}
