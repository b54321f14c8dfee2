/*
 * Describes one web action that shows differences between two versions of a catalog item, keeping
 * a catalog id, an item id and two version ids. Callers build it either from explicit ints or from
 * request parameters, then ask for JavaScript or HTML that calls the JavaScript function
 * JS_FCT_NAME with the form FORM_NAME and the four values in a fixed order. Any parameter with an
 * Exp stored in the inherited _expMap is rendered from that Exp instead of its int. The static
 * methods emit the matching form and JavaScript function through WebAction, using the same four
 * parameter names in the same order.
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
 * Inherits _ctx, _expMap, _imageMap, _alt, _tabIdx, _btnStr, the icon and the confirm and
 * context-menu values from WebAction; the submit builders here read all of them.
 */
public class ViewItemDiffsWA extends WebAction {

    /** The values for the WebAction form and action */
    public static final String FORM_NAME = "viewitemdiffs_webaction_form";
    /**
     * The onclick strings below call this function name, and getJSAction passes the same name to
     * WebAction, which ties the rendered buttons to the emitted function.
     */
    public static final String JS_FCT_NAME = "viewitemdiffs_webaction";
    /**
     * DOIT and ACTION are handed to WebAction.getForm by both getForm overloads.
     */
    public static String DOIT = "view_item_diffs";
    public static int ACTION = ResourceList.PAGE_OBJ_CAT_ITEM_DIFFERENCES;

    /** Target and ALT in case of button */
    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    /**
     * The two-argument getForm passes this null as the form target.
     */
    private static String TARGET = null;

    /** The names of the form parameters */
    private final static String CATALOG_ID_PARAM_NAME  = "catalog_id";
    /**
     * Each name is both an _expMap key for an Exp override and a form field name in the arrays
     * given to getForm and getJSAction.
     */
    private final static String ITEM_ID_PARAM_NAME  = "item_id";
    private final static String VERSION_ID1_PARAM_NAME  = "version_id1";
    private final static String VERSION_ID2_PARAM_NAME  = "version_id2";

    /** The values for the form parameters */
    private int _catalogId;
    /**
     * These ints are what gets rendered for a parameter only while _expMap holds no Exp under its
     * name.
     */
    private int _itemId;
    private int _versionId1;
    private int _versionId2;

    /** Constructor using a AustinContext and the values from the form parameters */
    public ViewItemDiffsWA(AustinContext ctx, int exp_catalog_id, int exp_item_id, int exp_version_id1, int exp_version_id2) {
        _catalogId = exp_catalog_id;
        _itemId = exp_item_id;
        _versionId1 = exp_version_id1;
        _versionId2 = exp_version_id2;
        // _ctx must be set before the next line, because the icon is looked up through it, and the
        // alt text is then read from that icon, so the icon must be set first.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_SMALL_DIFFERENCE_BUTTON));
        setAlt((getIcon().getAlt()));
    }

    /** Constructor using a AustinContext and a Request containing the form parameters */
    public ViewItemDiffsWA(AustinContext ctx, HttpServletRequest request) {
        // Each raw request string goes through the matching Checks method, which yields the int
        // kept here; the two version ids share checkVersionId.
        _catalogId = Checks.checkCatalogId(request.getParameter(CATALOG_ID_PARAM_NAME));
        _itemId = Checks.checkItemId(request.getParameter(ITEM_ID_PARAM_NAME));
        _versionId1 = Checks.checkVersionId(request.getParameter(VERSION_ID1_PARAM_NAME));
        _versionId2 = Checks.checkVersionId(request.getParameter(VERSION_ID2_PARAM_NAME));
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_SMALL_DIFFERENCE_BUTTON));
        setAlt((getIcon().getAlt()));
    }

    /** Methods to access the various values */
    public int getCatalogId() {
        return _catalogId;
    }

    /**
     * Setting the int does not remove an Exp stored for the same name, so an earlier
     * setCatalogId(Exp) still wins in the rendered output.
     */
    public void setCatalogId(int exp_catalog_id) {
        _catalogId = exp_catalog_id;
    }

    /**
     * Stores the Exp under the parameter name; the submit builders then print exp.toString(),
     * escaped for JavaScript, in place of the int.
     */
    public void setCatalogId(Exp exp) {
        _expMap.put(CATALOG_ID_PARAM_NAME, exp);
    }

    public int getItemId() {
        return _itemId;
    }

    public void setItemId(int exp_item_id) {
        _itemId = exp_item_id;
    }

    public void setItemId(Exp exp) {
        _expMap.put(ITEM_ID_PARAM_NAME, exp);
    }

    public int getVersionId1() {
        return _versionId1;
    }

    public void setVersionId1(int exp_version_id1) {
        _versionId1 = exp_version_id1;
    }

    public void setVersionId1(Exp exp) {
        _expMap.put(VERSION_ID1_PARAM_NAME, exp);
    }

    public int getVersionId2() {
        return _versionId2;
    }

    public void setVersionId2(int exp_version_id2) {
        _versionId2 = exp_version_id2;
    }

    public void setVersionId2(Exp exp) {
        _expMap.put(VERSION_ID2_PARAM_NAME, exp);
    }

    /** Get a javascript onSubmit statement */
    public String getJsSubmit() {
        // When a confirm text is set, the statement first returns false if the user cancels the
        // confirm dialog. Each of the four arguments is the Exp string or else the int as a
        // decimal string, passed through escapeForJS. For example, with no Exp and no confirm, ids
        // 5, 7, 2 and 3 give the arguments "5", "7", "2" and "3" after
        // document.viewitemdiffs_webaction_form, in the same order as the name arrays used by
        // getForm and getJSAction.
        return (
        (getConfirm()!=null)?
        ("if(!confirm('" + getConfirm() + "'))return false;"):("")
        )
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):(_expMap.get(CATALOG_ID_PARAM_NAME).toString())))
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(ITEM_ID_PARAM_NAME)==null?(""+_itemId):(_expMap.get(ITEM_ID_PARAM_NAME).toString())))
        + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID1_PARAM_NAME)==null?(""+_versionId1):(_expMap.get(VERSION_ID1_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID2_PARAM_NAME)==null?(""+_versionId2):(_expMap.get(VERSION_ID2_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"") + ");";
    }

    /** Get an HTML button or link to submit the form using a string or an icon */
    public String getSubmit(boolean isLink) {
        // Builds the attribute string and hands it to UtilBean.getSubmitButtonJS with the
        // inherited image map, alt text and button string. A tabindex attribute is added only when
        // _tabIdx differs from 32768. The context menu text, when present, is wrapped in single
        // quotes inside the oncontextmenu attribute; otherwise that attribute is empty. The
        // onclick part matches getJsSubmit.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, ((_tabIdx!=32768)?("tabindex=" +_tabIdx + " "):(""))
        +" oncontextmenu=\"" + ((getContextMenu()!=null)?("'" + getContextMenu() + "'"):("")) + "\""
        + " onclick=\""
        + ((getConfirm()!=null)?("if(!confirm('" + getConfirm() + "'))return false;"):(""))
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):(_expMap.get(CATALOG_ID_PARAM_NAME).toString())))
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(ITEM_ID_PARAM_NAME)==null?(""+_itemId):(_expMap.get(ITEM_ID_PARAM_NAME).toString())))
        + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID1_PARAM_NAME)==null?(""+_versionId1):(_expMap.get(VERSION_ID1_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID2_PARAM_NAME)==null?(""+_versionId2):(_expMap.get(VERSION_ID2_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"") + ");\"", isLink, _btnStr);
    }

    /** Get an HTML button or link to submit the form using the ImageMapLink supplied */
    public String getSubmit(MessageBundle.ImageMapLink link, boolean isLink) {
        // Same attributes as getSubmit(boolean), but the caller's ImageMapLink is passed in place
        // of _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx, link, _alt, ((_tabIdx!=32768)?("tabindex=" +_tabIdx + " "):(""))
        +" oncontextmenu=\"" + ((getContextMenu()!=null)?("'" + getContextMenu() + "'"):("")) + "\""
        + " onclick=\""
        + ((getConfirm()!=null)?("if(!confirm('" + getConfirm() + "'))return false;"):(""))
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):(_expMap.get(CATALOG_ID_PARAM_NAME).toString())))
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(ITEM_ID_PARAM_NAME)==null?(""+_itemId):(_expMap.get(ITEM_ID_PARAM_NAME).toString())))
        + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID1_PARAM_NAME)==null?(""+_versionId1):(_expMap.get(VERSION_ID1_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID2_PARAM_NAME)==null?(""+_versionId2):(_expMap.get(VERSION_ID2_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"") + ");\"", isLink, _btnStr);
    }

    /** Get the anchor and link using the supplied String */
    public String getSubmit(String link) {
        // Writes the anchor markup directly instead of calling UtilBean. The link string is placed
        // unchanged as the anchor content, and the onclick handler returns the result of the
        // JavaScript call.
        return "<a href=''" + ((_tabIdx!=32768)?("tabindex=" +_tabIdx + " "):(""))
        +" oncontextmenu=\"" + ((getContextMenu()!=null)?("'" + getContextMenu() + "'"):("")) + "\""
        + " onclick=\""
        + ((getConfirm()!=null)?("if(!confirm('" + getConfirm() + "'))return false;"):(""))
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):(_expMap.get(CATALOG_ID_PARAM_NAME).toString())))
        + (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(ITEM_ID_PARAM_NAME)==null?(""+_itemId):(_expMap.get(ITEM_ID_PARAM_NAME).toString())))
        + (_expMap.get(ITEM_ID_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID1_PARAM_NAME)==null?(""+_versionId1):(_expMap.get(VERSION_ID1_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID1_PARAM_NAME)==null?"":"") + ","
         + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"")
        + StringUtils.escapeForJS((_expMap.get(VERSION_ID2_PARAM_NAME)==null?(""+_versionId2):(_expMap.get(VERSION_ID2_PARAM_NAME).toString())))
        + (_expMap.get(VERSION_ID2_PARAM_NAME)==null?"":"") + ");\">" + link + "</a>";
    }

    /** Returns an HTML form for this WebAction */
    public static String getForm(AustinContext ctx, BackLink params) {
        // The field name array must keep the same order as the arguments written by the submit
        // builders.
        return WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, params);
    }

    /** Returns an HTML form for this WebAction */
    public static String getForm(AustinContext ctx, BackLink params, String target) {
        return WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, params);
    }

    /** Returns the JS Action for this WA */
    public static String getJSAction() {
        // The isPopup overload passes that flag through to WebAction with the same names and
        // function.
        return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, JS_FCT_NAME);
    }

    /** Returns the JS Action for this WA */
    public static String getJSAction(boolean isPopup) {
        return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, JS_FCT_NAME, isPopup);
    }

    /** Returns both the form and JS action */
    public static String getFormAndJS(AustinContext ctx, BackLink params) {
        // Joins the form from getForm(ctx, params) and the JavaScript function into one string.
        return getForm(ctx, params)
        + WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, JS_FCT_NAME);
    }

    /** Returns both the form and JS action */
    public static String getFormAndJS(AustinContext ctx, BackLink params, String target) {
        // Here the target reaches getJSAction only; the form comes from the two-argument getForm,
        // which uses TARGET.
        return getForm(ctx, params)
        + WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, JS_FCT_NAME, target);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink params, boolean isPopup) {
        // The isPopup flag reaches the JavaScript part only; the form is built as in the
        // two-argument overload.
        return getForm(ctx, params)
        + WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, ITEM_ID_PARAM_NAME, VERSION_ID1_PARAM_NAME, VERSION_ID2_PARAM_NAME}, JS_FCT_NAME, isPopup);
    }

}
