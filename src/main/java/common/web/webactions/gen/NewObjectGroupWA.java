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
public class NewObjectGroupWA extends WebAction {
    /**
     * De nom du formulaire invisible.<br>
     * Si vous a des problemes de lisibilite avec vos fenetres, travaillez
     * votre acces au champ en le mettant en private ou en changeant sa
     * definition.
     *
     */
    public static final String FORM_NAME = "newobjectgroup_webaction_form";

    /**
     * Le nom de la fonction Javascript.
     */
    public static final String JS_FCT_NAME = "newobjectgroup_webaction";

    /**
     * Le doit par default du WebAction.
     */
    public static String DOIT = "new";

    /**
     * L'action par default du WebAction.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP;

    /**
     * Le texte alternatif par default.
     */
    private static String ALT = "";

    /**
     * Le string identifiant un bouton.
     */
    private static String BUTTON_STRING = "null";

    /**
     * La destination finale.<br/>
     * Si null, on considere que la destination par default de la page
     * MainControler se presentera.
     */
    private static String TARGET = null;

    /**
     * Default constructor.
     *
     * @param ctx The context of the page
     */
    public NewObjectGroupWA(AustinContext ctx)
    {
        // The icon must be set before the alt, because setAlt reads getIcon().getAlt(). The static
        // ALT string is not consulted.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The alt shown is whatever alt the new-button image carries.
        setAlt(getIcon().getAlt());
    }

    /**
     * Constructor taking the request of the previous page; the request is not used.
     *
     * @param ctx The context of the page
     * @param request the HttpServletRequest of the previous page.
     *
     */
    public NewObjectGroupWA(AustinContext ctx, HttpServletRequest request)
    {
        // The request is ignored. This action has no parameters to restore from the previous page.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The same icon-then-alt order as the default constructor applies here.
        setAlt(getIcon().getAlt());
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
        // Only the form reference is passed, since the form declares no fields. With no confirm it
        // gives "return newobjectgroup_webaction(document.newobjectgroup_webaction_form);".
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
        // The tabindex attribute is written only when _tabIdx is not 32768. The confirm guard is
        // prepended inside the double-quoted onclick attribute.
        return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+");\"", enabled, _btnStr);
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
        // The caller's image map replaces _imageMap. All other attributes are built as in the
        // single-argument variant.
        return UtilBean.getSubmitButtonJS(_ctx,map,_alt,(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+");\"", enabled, _btnStr);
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
        // The href is left empty, and navigation depends on the value returned by onclick. The
        // text is placed inside the anchor as it is.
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
    public static String getForm(AustinContext ctx,BackLink backlink)
    {
        // The empty field array must match the parameterless script. DOIT "new" and ACTION are
        // read from the static fields on every call, so changing them affects forms generated
        // afterwards.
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
    public static String getForm(AustinContext ctx,BackLink backlink,String target)
    {
        // The given target replaces TARGET for this form only.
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
        // The parameter array stays empty to match the form's field list.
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
        // The flag is forwarded unchanged, together with the same empty field list.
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
    public static String getFormAndJS(AustinContext ctx,BackLink backlink)
    {
        // This emits the form, then the script, and should appear once per page because the names
        // are fixed constants.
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
    public static String getFormAndJS(AustinContext ctx,BackLink backlink,String target)
    {
        // The target affects only the script. The form keeps the static TARGET.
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
    public static String getFormAndJS(AustinContext ctx,BackLink backlink,boolean js)
    {
        // This is the form plus the script generated with the given flag.
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{},JS_FCT_NAME,js);
    }
}
