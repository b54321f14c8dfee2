/*
 * Renders the client side of a web action that posts five integer values, catalog_id, userIDField,
 * version_id, ctr_id and active_tab, through a named hidden form and a JavaScript function. An
 * instance holds the five values, taken either from explicit arguments or from request parameters,
 * plus optional Exp overrides kept in _expMap under the parameter names; every rendering method
 * prefers the Exp text over the int. The instance methods emit onclick code, a submit button or a
 * link that calls the function with the values in a fixed order. The static methods ask WebAction
 * for the matching form and function, using the same five names in the same order.
 */
package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Class to implement the Modify User in Data Entry Screen Web Action.
 */
public class ModifyUserInDataEntryScreenWA
    extends WebAction
{
    /**
     * Form name to be used by the web action.
     */
    public static final String FORM_NAME     = "modifyuserindataentryscreen_webaction_form";
    /**
     * Java script function to be used by the web action.
     */
    public static final String JS_FCT_NAME   = "modifyuserindataentryscreen_webaction";

    /**
     * Passed to WebAction.getForm as the doit value of every form this class builds; because it is
     * a non-final static, an assignment here changes all forms this class renders afterwards.
     */
    public static String       DOIT          = "view_user";
    /**
     * Page resource handed to WebAction.getForm together with DOIT; like DOIT it is read at each
     * call, not captured when an instance is made.
     */
    public static int          ACTION        = ResourceList.PAGE_OBJ_ADM_USER_VIEW;

    private static String      ALT           = "";
    private static String      BUTTON_STRING = "null";
    /**
     * Used as the target only by the two-argument getForm, so forms from that overload, and from
     * every getFormAndJS overload, get null here; the three-argument getForm passes its link in
     * this slot instead.
     */
    private static String      TARGET        = null;

    /**
     * Constructor for ModifyUserInDataEntryScreenWA
     */
    public ModifyUserInDataEntryScreenWA(AustinContext ctx,
                                         int inCatalogId,
                                         int inUseridfield,
                                         int inVersionId,
                                         int inCtrId,
                                         int inActiveTab)
    {
        // Values are stored as given, with no range checks, and render verbatim as the five
        // numeric arguments of the onclick call.
        _catalogId = inCatalogId;
        _useridfield = inUseridfield;
        _versionId = inVersionId;
        _ctrId = inCtrId;
        _activeTab = inActiveTab;
        _ctx = ctx;
        // Needs a non-null ctx, since the icon is fetched from it right away; the alt text is then
        // copied from that icon, so setIcon must come before setAlt.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
     * Constructor for ModifyUserInDataEntryScreenWA
     */
    public ModifyUserInDataEntryScreenWA(AustinContext ctx,
                                         HttpServletRequest inRequest)
    {
        // Each value is read by its exact, case-sensitive request parameter name; the ids go
        // through the Checks helpers, and their results are stored as returned.
        _catalogId = Checks.checkCatalogId(inRequest.getParameter(CATALOG_ID_PARAM_NAME));
        // -1 is the default handed to checkInt for userIDField; active_tab uses the same default
        // below.
        _useridfield = StringUtils.checkInt(inRequest.getParameter(USERIDFIELD_PARAM_NAME), -1);
        _versionId = Checks.checkVersionId(inRequest.getParameter(VERSION_ID_PARAM_NAME));
        _ctrId = Checks.checkCategoryTreeId(inRequest.getParameter(CTR_ID_PARAM_NAME));
        _activeTab = StringUtils.checkInt(inRequest.getParameter(ACTIVE_TAB_PARAM_NAME), -1);
        _ctx = ctx;
        // Same icon and alt setup as the other constructor, so both ways of building the action
        // render the same button.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }

    // Parameter names
    private static final String CATALOG_ID_PARAM_NAME   = "catalog_id";
    /**
     * The mixed case is part of the name: the request lookup, the _expMap key and the name lists
     * passed to WebAction all use this exact string.
     */
    private static final String USERIDFIELD_PARAM_NAME  = "userIDField";
    private static final String VERSION_ID_PARAM_NAME   = "version_id";
    private static final String CTR_ID_PARAM_NAME       = "ctr_id";
    private static final String ACTIVE_TAB_PARAM_NAME   = "active_tab";

    // For parameter catalog_id
    private int _catalogId;

    /**
     * Get int catalogId
     *
     * @return int
     */
    public int getCatalogId()
    {
        // Returns the stored int even when an Exp override is registered, so it may not be the
        // value the browser will send.
        return _catalogId;
    }

    /**
     * Set int catalogId
     *
     * @param inCatalogId
     */
    public void setCatalogId(int inCatalogId)
    {
        // Replaces the int but leaves any Exp set through the other overload in _expMap, and that
        // Exp still wins when the onclick code is rendered.
        _catalogId = inCatalogId;
    }

    /**
     * Specify an expression to be used as int catalogId at js submit time
     *
     * @param inCatalogId
     */
    public void setCatalogId(Exp inCatalogId)
    {
        // The Exp is kept under the request parameter name; its toString text, passed through
        // escapeForJS, is inserted unquoted as the first argument of the JavaScript call, so it is
        // evaluated in the browser when the action fires.
        _expMap.put(CATALOG_ID_PARAM_NAME, inCatalogId);
    }

    // For parameter userIDField
    private int _useridfield;

    /**
     * Get int useridfield
     *
     * @return int
     */
    public int getUseridfield()
    {
        return _useridfield;
    }

    /**
     * Set int useridfield
     *
     * @param inUseridfield
     */
    public void setUseridfield(int inUseridfield)
    {
        // As with setCatalogId(int), a previously set Exp for userIDField keeps taking precedence
        // over this value.
        _useridfield = inUseridfield;
    }

    /**
     * Specify an expression to be used as int useridfield at js submit time
     *
     * @param inUseridfield
     */
    public void setUseridfield(Exp inUseridfield)
    {
        // Becomes the second argument of the JavaScript call, evaluated in the page when the
        // action fires.
        _expMap.put(USERIDFIELD_PARAM_NAME, inUseridfield);
    }

    // For parameter version_id
    private int _versionId;

    /**
     * Get int versionId
     *
     * @return int
     */
    public int getVersionId()
    {
        return _versionId;
    }

    /**
     * Set int versionId
     *
     * @param inVersionId
     */
    public void setVersionId(int inVersionId)
    {
        _versionId = inVersionId;
    }

    /**
     * Specify an expression to be used as int versionId at js submit time
     *
     * @param inVersionId
     */
    public void setVersionId(Exp inVersionId)
    {
        // Becomes the third argument of the JavaScript call.
        _expMap.put(VERSION_ID_PARAM_NAME, inVersionId);
    }

    // For parameter ctr_id
    private int _ctrId;

    /**
     * Get int ctrId
     *
     * @return int
     */
    public int getCtrId()
    {
        return _ctrId;
    }

    /**
     * Set int ctrId
     *
     * @param inCtrId
     */
    public void setCtrId(int inCtrId)
    {
        _ctrId = inCtrId;
    }

    /**
     * Specify an expression to be used as int ctrId at js submit time
     *
     * @param inCtrId
     */
    public void setCtrId(Exp inCtrId)
    {
        // Becomes the fourth argument of the JavaScript call.
        _expMap.put(CTR_ID_PARAM_NAME, inCtrId);
    }

    // For parameter active_tab
    private int _activeTab;

    /**
     * Get int activeTab
     *
     * @return int
     */
    public int getActiveTab()
    {
        return _activeTab;
    }

    /**
     * Set int activeTab
     *
     * @param inActiveTab
     */
    public void setActiveTab(int inActiveTab)
    {
        _activeTab = inActiveTab;
    }

    /**
     * Specify an expression to be used as int activeTab at js submit time
     *
     * @param inActiveTab
     */
    public void setActiveTab(Exp inActiveTab)
    {
        // Becomes the fifth and last argument, just before the closing parenthesis.
        _expMap.put(ACTIVE_TAB_PARAM_NAME, inActiveTab);
    }

    /**
     * Returns the javascript line implementing the "onclick" event.
     */
    public String getJsSubmit()
    {
        // Add confirm popup if any
        StringBuffer res = new StringBuffer(
                ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                "return "+JS_FCT_NAME+"(document."+FORM_NAME+",");
        // Each block appends one argument: the Exp text when one is registered for the name, else
        // the decimal int, both through escapeForJS and without quotes. Example: with no confirm
        // text, no Exps and values 12, 7, 3, 5, 0, the result is return
        // modifyuserindataentryscreen_webaction(document.modifyuserindataentryscreen_webaction_form,12,7,3,5,0);
        res.append((_expMap.get(CATALOG_ID_PARAM_NAME)==null)?"":"")
            .append(StringUtils.escapeForJS(
                    (_expMap.get(CATALOG_ID_PARAM_NAME)==null)?
                    ""+_catalogId:_expMap.get(CATALOG_ID_PARAM_NAME).toString()))
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)==null)?"":"")
            .append(",");
        res.append((_expMap.get(USERIDFIELD_PARAM_NAME)==null)?"":"")
            .append(StringUtils.escapeForJS(
                    (_expMap.get(USERIDFIELD_PARAM_NAME)==null)?
                    ""+_useridfield:_expMap.get(USERIDFIELD_PARAM_NAME).toString()))
            .append((_expMap.get(USERIDFIELD_PARAM_NAME)==null)?"":"")
            .append(",");
        res.append((_expMap.get(VERSION_ID_PARAM_NAME)==null)?"":"")
            .append(StringUtils.escapeForJS(
                    (_expMap.get(VERSION_ID_PARAM_NAME)==null)?
                    ""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString()))
            .append((_expMap.get(VERSION_ID_PARAM_NAME)==null)?"":"")
            .append(",");
        res.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
            .append(StringUtils.escapeForJS(
                    (_expMap.get(CTR_ID_PARAM_NAME)==null)?
                    ""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString()))
            .append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
            .append(",");
        // The last argument ends with ); instead of a comma, so the string is a complete statement
        // ready for an onclick attribute.
        res.append((_expMap.get(ACTIVE_TAB_PARAM_NAME)==null)?"":"")
            .append(StringUtils.escapeForJS(
                    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null)?
                    ""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))
            .append((_expMap.get(ACTIVE_TAB_PARAM_NAME)==null)?"":"")
            .append(");");

        // When getConfirm returns text, the string starts with a confirm guard that returns false
        // on cancel, so the form function is not called; the text is placed inside single quotes
        // as returned.
        return res.toString();
    }

    //re-implement getSubmit() to add ctx tag options
    public String getSubmit(boolean enable)
    {
        // Builds the extra attributes passed to getSubmitButtonJS: a tabindex only when _tabIdx is
        // not 32768, an oncontextmenu attribute that stays empty unless a context menu is set, and
        // an onclick with the same code as getJsSubmit. The argument text is built again here
        // rather than taken from getJsSubmit, so an edit to one method must be repeated in
        // getJsSubmit and all three getSubmit overloads.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
             ((_tabIdx!=32768)?"tabindex="+_tabIdx+" ":"")+
             " oncontextmenu=\""+
             ((getContextMenu()!=null)?"'"+getContextMenu()+"'":"")+
             "\" onclick=\""+
                                              ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                                              "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(CATALOG_ID_PARAM_NAME)==null)?
                    ""+_catalogId:_expMap.get(CATALOG_ID_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(USERIDFIELD_PARAM_NAME)==null)?
                    ""+_useridfield:_expMap.get(USERIDFIELD_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(VERSION_ID_PARAM_NAME)==null)?
                    ""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(CTR_ID_PARAM_NAME)==null)?
                    ""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null)?
                    ""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString())+
                                              ");\"", enable, _btnStr);
    }

    //re-implement getSubmit() to add ctx tag options
    public String getSubmit(MessageBundle.ImageMapLink imageMap,
                            boolean enable)
    {
        // Identical to getSubmit(boolean) except that the caller's imageMap replaces the
        // instance's _imageMap for this one call; _imageMap itself is left unchanged.
        return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt,
             ((_tabIdx!=32768)?"tabindex="+_tabIdx+" ":"")+
             " oncontextmenu=\""+
             ((getContextMenu()!=null)?"'"+getContextMenu()+"'":"")+
             "\" onclick=\""+
                                              ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                                              "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(CATALOG_ID_PARAM_NAME)==null)?
                    ""+_catalogId:_expMap.get(CATALOG_ID_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(USERIDFIELD_PARAM_NAME)==null)?
                    ""+_useridfield:_expMap.get(USERIDFIELD_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(VERSION_ID_PARAM_NAME)==null)?
                    ""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(CTR_ID_PARAM_NAME)==null)?
                    ""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString())+
                                              ","+
                                              StringUtils.escapeForJS(
                    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null)?
                    ""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString())+
                                              ");\"", enable, _btnStr);
    }

    /**
     * Returns a link rather than a button: the caller's text s is placed as-is between the anchor
     * tags, and the onclick returns the JavaScript function's result, which decides whether the
     * browser goes on to follow the empty href.
     */
    public String getSubmit(String s)
    {
        return "<a href=''"+
            ((_tabIdx!=32768)?"tabindex="+_tabIdx+" ":"")+
            " oncontextmenu=\""+
            ((getContextMenu()!=null)?"'"+getContextMenu()+"'":"")+
            "\" onclick=\""+
                                    ((getConfirm()!=null)? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
                                    "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
                                    StringUtils.escapeForJS(
                                        (_expMap.get(CATALOG_ID_PARAM_NAME)==null)?
                                        ""+_catalogId:_expMap.get(CATALOG_ID_PARAM_NAME).toString())+
                                    ","+
                                    StringUtils.escapeForJS(
                                        (_expMap.get(USERIDFIELD_PARAM_NAME)==null)?
                                        ""+_useridfield:_expMap.get(USERIDFIELD_PARAM_NAME).toString())+
                                    ","+
                                    StringUtils.escapeForJS(
                                        (_expMap.get(VERSION_ID_PARAM_NAME)==null)?
                                        ""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString())+
                                    ","+
                                    StringUtils.escapeForJS(
                                        (_expMap.get(CTR_ID_PARAM_NAME)==null)?
                                        ""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString())+
                                    ","+
                                    StringUtils.escapeForJS(
                                        (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null)?
                                        ""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString())+
                                    ");\">"+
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
        // The names and their order match the arguments of the onclick call built by the instance
        // methods; adding a parameter means changing every one of these arrays and each argument
        // list together.
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
        // Reads DOIT, ACTION and TARGET as they are at the moment of the call.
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
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
        // Same form as the two-argument overload, but link takes the place of TARGET.
        return WebAction.getForm(ctx, params, FORM_NAME, DOIT, ACTION, link, backLink);
    }

    /**
     * Returns the javascript function implementing this web action.
     *
     * @return javascript function
     */
    public static String getJSAction()
    {
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
        // Asks WebAction for the function named JS_FCT_NAME taking these five parameters; this is
        // the function the instance onclick code calls.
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
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
        // reuseWin is passed on unchanged; what it changes is decided inside
        // WebAction.getJSAction.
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
        // The form comes first and the function after it, both returned in one string.
        res.append(getForm(ctx, backLink));
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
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
        res.append(getForm(ctx, backLink));
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
        // Here link goes to getJSAction, while the form above is built by the two-argument getForm
        // and so still uses TARGET.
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
        String[] params = new String[] { CATALOG_ID_PARAM_NAME,USERIDFIELD_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME };
        // reuseWin affects only the function part; the form is the same as the one from
        // getForm(ctx, backLink).
        res.append(WebAction.getJSAction(params, JS_FCT_NAME, reuseWin));
        return res.toString();
    }
}
