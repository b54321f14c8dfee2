package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * We define a WebAction class to display and call specific actions on your
 * pages.
 */
public class NewCtrAccessPrvWA extends WebAction {
    /**
     * De nom du formulaire invisible.<br>
     * Si vous a des problemes de lisibilite avec vos fenetres, travaillez
     * votre acces au champ en le mettant en private ou en changeant sa
     * definition.
     *
     */
    public static final String FORM_NAME = "newctraccessprv_webaction_form";

    /**
     * Le nom de la fonction Javascript.
     */
    public static final String JS_FCT_NAME = "newctraccessprv_webaction";

    /**
     * Le doit par default du WebAction.
     */
    public static String DOIT = "new_access";

    /**
     * L'action par default du WebAction.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_CTR_ACCESS_PRV;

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
     * Le nom du parametre pour l'attribut _catalogid 
     */
    private static final String CATALOGID_PARAM_NAME = "catalogid";
    
    /** The catalog id sent with this WebAction.*/
    private int _catalogid;

    /**
     * Constructor taking the catalog id to send.
     *
     * @param ctx The context of the page
     * @param catalogid The catalog id to send.
     */
    public NewCtrAccessPrvWA(AustinContext ctx, int catalogid)
    {
        // The id is only the fallback value for the JavaScript call. Once an expression has been
        // registered with setCatalogid(Exp), that expression is sent instead, whatever this field
        // holds.
        _catalogid = catalogid;
        _ctx = ctx;
        // The icon has to be set before the next line, because the alt text is read back from it
        // through getIcon().
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The alt text comes from the icon image, not from the ALT field, so the image resource
        // decides what the button shows as alt.
        setAlt(getIcon().getAlt());
    }

    /**
     * Constructor taking the parameters of the previous page.
     * The catalog id defaults to -1 if the parameter is missing or invalid.
     *
     * @param ctx The context of the page
     * @param request the HttpServletRequest containing the parameters of the previous page.
     */
    public NewCtrAccessPrvWA(AustinContext ctx, HttpServletRequest request)
    {
        // If the catalogid parameter is missing or cannot be read as an int, -1 is stored. Pages
        // receiving this action should treat -1 as "no catalog" rather than as a real id.
        _catalogid = StringUtils.checkInt(request.getParameter(CATALOGID_PARAM_NAME), -1);
        _ctx = ctx;
        // Same order as the other constructor: the icon first, since setAlt reads its alt from
        // getIcon() and would have nothing to read before it is set.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
     * @return The catalog id sent with this WebAction.
     */
    public int getCatalogid()
    {
        // This returns the int field only. It does not reflect an expression set through
        // setCatalogid(Exp), even though that expression is what gets submitted.
        return _catalogid;
    }
    
    /**
     * Changes the value which will be sent to the attribute related to catalog id
     * @param catalogid The value to be set
     */
    public void setCatalogid(int catalogid)
    {
        // This has no visible effect on the generated JavaScript while an expression is registered
        // under the catalogid key, because the expression is checked first.
        this._catalogid = catalogid;
    }

    /**
     * Changes the Expression which will be sent to the attribute related to catalog id
     * @param catalogid The Expression to be set
     */
    public void setCatalogid(Exp catalogid)
    {
        // The expression is stored under the same key as the form field, CATALOGID_PARAM_NAME. The
        // submit builders look it up under that key, so both names must stay in step.
        _expMap.put(CATALOGID_PARAM_NAME, catalogid);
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
        // The text is built as follows. An optional confirm guard comes first, then the call with
        // the form and one argument. For example, with no confirm, no expression and id 42, it
        // gives "return newctraccessprv_webaction(document.newctraccessprv_webaction_form,42);".
        // The expression's toString() replaces the number when one is set. The confirm text is
        // pasted between single quotes exactly as it is.
        return (getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOGID_PARAM_NAME)==null?""+_catalogid:_expMap.get(CATALOGID_PARAM_NAME).toString()))+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+");";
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
        // 32768 marks "no tab index": only another value adds an attribute, so _tabIdx 3 adds
        // "tabindex=3 ". The onclick body matches getJsSubmit() and is wrapped in double quotes,
        // so it must not contain an unescaped double quote. The button image comes from _imageMap,
        // which setIcon is expected to have filled.
        return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOGID_PARAM_NAME)==null?""+_catalogid:_expMap.get(CATALOGID_PARAM_NAME).toString()))+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+");\"", enabled, _btnStr);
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
        // This is the same onclick as the single-argument variant, but it uses the image map given
        // by the caller in place of _imageMap. The alt, tab index and button string still come
        // from this instance.
        return UtilBean.getSubmitButtonJS(_ctx,map,_alt,(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOGID_PARAM_NAME)==null?""+_catalogid:_expMap.get(CATALOGID_PARAM_NAME).toString()))+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+");\"", enabled, _btnStr);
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
        // The link keeps href empty and relies on onclick returning the value of the JavaScript
        // function to decide navigation. The text is inserted as given, so the caller must supply
        // markup that is valid inside the anchor.
        return "<a href=''"+(_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()!=null?"if(!confirm('"+getConfirm()+"'))return false;":"")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOGID_PARAM_NAME)==null?""+_catalogid:_expMap.get(CATALOGID_PARAM_NAME).toString()))+(_expMap.get(CATALOGID_PARAM_NAME)==null?"":"")+");\">"+text+"</a>";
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
        // The field list must name the same parameters that the JavaScript call passes, here just
        // catalogid, so that the argument fills the matching hidden field. TARGET is null by
        // default.
        return WebAction.getForm(ctx,new String[]{CATALOGID_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,backlink);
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
        // This is the same as the two-argument form, except that the given target replaces the
        // static TARGET for this form only.
        return WebAction.getForm(ctx,new String[]{CATALOGID_PARAM_NAME},FORM_NAME,DOIT,ACTION,target,backlink);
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
        // The parameter array must match getForm's array in both order and content, because the
        // generated function takes its values positionally.
        return WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME},JS_FCT_NAME);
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
        // The flag is passed through unchanged, with the same catalogid parameter list as getForm.
        return WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME},JS_FCT_NAME,js);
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
        // The form is emitted before the script. Both use FORM_NAME and JS_FCT_NAME, so the page
        // should include this string only once.
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME},JS_FCT_NAME);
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
        // The target reaches only the JavaScript part. The form is built through
        // getForm(ctx,backlink), which uses the static TARGET.
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME},JS_FCT_NAME,target);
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
        // This is the form plus the script generated with the given flag. As in the other
        // overloads, the parameter array must match the form's field list.
        return getForm(ctx,backlink) + WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME},JS_FCT_NAME,js);
    }
}
