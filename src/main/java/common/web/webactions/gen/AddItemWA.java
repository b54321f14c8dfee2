/*
 * Builds the HTML and JavaScript that post a catalog id, a ctr_id and a selected_category value to
 * the catalog add/modify item page under the add_item command. The values come either from
 * explicit arguments or from request parameters. Each value can be replaced by an Exp stored in
 * _expMap, which is then rendered in its place. getJsSubmit and the getSubmit variants render a
 * call to additem_webaction on the form additem_webaction_form. The static getForm, getJSAction
 * and getFormAndJS methods emit that form and function, using the same three parameter names in
 * the same order.
 */
package common.web.webactions.gen;

// ===========================================================================
// AddItemWA
// ===========================================================================

public class AddItemWA extends common.web.webactions.WebAction {

// ---------------------------------------------------------------------------
@SuppressWarnings("unchecked")

private int _catalogId;
/**
 * Value sent as ctr_id; in the request constructor it is validated with
 * Checks.checkCategoryTreeId.
 */
private int _ctrId;
/**
 * Value sent as selected_category. The request constructor validates it with Checks.checkItemId,
 * while the explicit constructor stores it unchecked.
 */
private int _selectedCategory;

// ---------------------------------------------------------------------------
// Form and javascript function names
public static final String FORM_NAME = "additem_webaction_form";
/**
 * The submit strings and the static fragments must use these same two names, or the rendered call
 * has no form or function to reach in the page.
 */
public static final String JS_FCT_NAME = "additem_webaction";

// ---------------------------------------------------------------------------
// Required constants
public static String DOIT = "add_item";
/**
 * Shares DOIT add_item with AddItemInDataEntryScreenWA, but its form is built for a different page
 * object.
 */
public static int ACTION = common.locale.ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM;

// ---------------------------------------------------------------------------
// Optional constants
private static String TARGET = null;
/**
 * ALT and BUTTON_STRING are not read by any method shown here; the alt text comes from the icon
 * instead.
 */
private static String ALT = "";
private static String BUTTON_STRING = "null";

/**
 * These names read the request, key _expMap and fill the name lists given to getForm and
 * getJSAction.
 */
private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
private static final String CTR_ID_PARAM_NAME = "ctr_id";
private static final String SELECTED_CATEGORY_PARAM_NAME = "selected_category";

// ---------------------------------------------------------------------------
public AddItemWA(common.context.AustinContext ctx,
                 int catalogId, int ctrId, int selectedCategory) {
    // Stores the three values without validation.
    _catalogId = catalogId;
    _ctrId = ctrId;
    _selectedCategory = selectedCategory;
    // The context is assigned before it is used to look up the add-new-item icon; a null ctx fails
    // at that lookup.
    _ctx = ctx;
    setIcon(_ctx.getMap(common.locale.ResourceList.CATALOG_MAP_ADD_NEW_ITEM));
    // Reads the alt text back from the icon just set, so this order cannot be swapped.
    setAlt(getIcon().getAlt());
}

public AddItemWA(common.context.AustinContext ctx,
                 javax.servlet.http.HttpServletRequest request) {
    // Each parameter arrives as a raw string, null when absent, and is passed to a Checks
    // validator before being stored.
    _catalogId = common.util.Checks.checkCatalogId(request.getParameter(CATALOG_ID_PARAM_NAME));
    _ctrId = common.util.Checks.checkCategoryTreeId(request.getParameter(CTR_ID_PARAM_NAME));
    _selectedCategory = common.util.Checks.checkItemId(request.getParameter(SELECTED_CATEGORY_PARAM_NAME));
    _ctx = ctx;
    setIcon(_ctx.getMap(common.locale.ResourceList.CATALOG_MAP_ADD_NEW_ITEM));
    setAlt(getIcon().getAlt());
}

// ---------------------------------------------------------------------------
// Dist interface
public int getCatalogId() {
    return _catalogId;
}

/**
 * An Exp stored under catalog_id still overrides this value in every submit string.
 */
public void setCatalogId(int catalogId) {
    _catalogId = catalogId;
}

/**
 * After this call every submit string writes the Exp's string form for catalog_id instead of
 * _catalogId.
 */
public void setCatalogId(common.web.webactions.Exp exp) {
    _expMap.put(CATALOG_ID_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
// Dist interface
public int getCtrId() {
    return _ctrId;
}

/**
 * Has no effect on output while an Exp is stored under ctr_id.
 */
public void setCtrId(int ctrId) {
    _ctrId = ctrId;
}

/**
 * Makes the submit strings write the Exp instead of _ctrId.
 */
public void setCtrId(common.web.webactions.Exp exp) {
    _expMap.put(CTR_ID_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
// Dist interface
public int getSelectedCategory() {
    return _selectedCategory;
}

/**
 * Has no effect on output while an Exp is stored under selected_category.
 */
public void setSelectedCategory(int selectedCategory) {
    _selectedCategory = selectedCategory;
}

/**
 * Makes the submit strings write the Exp instead of _selectedCategory.
 */
public void setSelectedCategory(common.web.webactions.Exp exp) {
    _expMap.put(SELECTED_CATEGORY_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
public String getJsSubmit() {
    // Returns the onclick body: an optional confirm guard, then return
    // additem_webaction(document.additem_webaction_form, followed by the three escaped values in
    // the order catalog, ctr, selected category. For example, with values 3, 1 and 7, no confirm
    // and no Exp, the call receives the escaped forms of 3,1,7.
    return new StringBuffer()
            .append((getConfirm() != null)?
                new StringBuffer()
                         .append("if(!confirm('")
                         .append(getConfirm())
                         .append("'))")
                         .append("return false;")
                         .toString():"")
            .append("return ")
            .append(JS_FCT_NAME)
            .append("(document.")
            .append(FORM_NAME)
            .append(",")
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATALOG_ID_PARAM_NAME) == null)?""+_catalogId:""+_expMap.get(CATALOG_ID_PARAM_NAME)))
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CTR_ID_PARAM_NAME) == null)?""+_ctrId:""+_expMap.get(CTR_ID_PARAM_NAME)))
            .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(SELECTED_CATEGORY_PARAM_NAME) == null)?""+_selectedCategory:""+_expMap.get(SELECTED_CATEGORY_PARAM_NAME)))
            .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
            .append(");")
            .toString();
}

// ---------------------------------------------------------------------------
public String getSubmit(boolean enabled) {
    // Passes an attribute string to UtilBean.getSubmitButtonJS together with _imageMap, _alt,
    // enabled and _btnStr. tabindex is written only when _tabIdx is not 32768, and oncontextmenu
    // is left empty when getContextMenu() is null.
    return common.jspTools.UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
            new StringBuffer()
            .append((_tabIdx != 32768) ? new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString() : "")
            .append(" oncontextmenu=\"")
            .append((getContextMenu() != null) ? "'"+getContextMenu()+"'" : "")
            .append("\" ")
            .append("onclick=\"")
            .append((getConfirm() != null)?
                new StringBuffer()
                         .append("if(!confirm('")
                         .append(getConfirm())
                         .append("'))")
                         .append("return false;")
                         .toString():"")
            .append("return ")
            .append(JS_FCT_NAME)
            .append("(document.")
            .append(FORM_NAME)
            .append(",")
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATALOG_ID_PARAM_NAME) == null)?""+_catalogId:""+_expMap.get(CATALOG_ID_PARAM_NAME)))
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CTR_ID_PARAM_NAME) == null)?""+_ctrId:""+_expMap.get(CTR_ID_PARAM_NAME)))
            .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(SELECTED_CATEGORY_PARAM_NAME) == null)?""+_selectedCategory:""+_expMap.get(SELECTED_CATEGORY_PARAM_NAME)))
            .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
            .append(");")
            .append("\"")
            .toString(), enabled, _btnStr);
}

// ---------------------------------------------------------------------------
public String getSubmit(common.locale.MessageBundle.ImageMapLink imglink, boolean enabled) {
    // Same attributes as getSubmit(boolean); only the button image comes from imglink.
    return common.jspTools.UtilBean.getSubmitButtonJS(_ctx, imglink, _alt,
            new StringBuffer()
            .append((_tabIdx != 32768) ? new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString() : "")
            .append(" oncontextmenu=\"")
            .append((getContextMenu() != null) ? "'"+getContextMenu()+"'" : "")
            .append("\" ")
            .append("onclick=\"")
            .append((getConfirm() != null)?
                new StringBuffer()
                         .append("if(!confirm('")
                         .append(getConfirm())
                         .append("'))")
                         .append("return false;")
                         .toString():"")
            .append("return ")
            .append(JS_FCT_NAME)
            .append("(document.")
            .append(FORM_NAME)
            .append(",")
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATALOG_ID_PARAM_NAME) == null)?""+_catalogId:""+_expMap.get(CATALOG_ID_PARAM_NAME)))
            .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CTR_ID_PARAM_NAME) == null)?""+_ctrId:""+_expMap.get(CTR_ID_PARAM_NAME)))
            .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(SELECTED_CATEGORY_PARAM_NAME) == null)?""+_selectedCategory:""+_expMap.get(SELECTED_CATEGORY_PARAM_NAME)))
            .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
            .append(");")
            .append("\"")
            .toString(), enabled, _btnStr);
}

// ---------------------------------------------------------------------------
public String getSubmit(String str) {
    // Produces an anchor with an empty href whose onclick runs the same confirm guard and call;
    // str becomes the link content without any escaping here.
    return
        new StringBuffer()
        .append("<a href=''")
        .append((_tabIdx != 32768) ? new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString() : "")
        .append(" oncontextmenu=\"")
        .append((getContextMenu() != null) ? "'"+getContextMenu()+"'" : "")
        .append("\" ")
        .append("onclick=\"")
        .append((getConfirm() != null)?
            new StringBuffer()
                     .append("if(!confirm('")
                     .append(getConfirm())
                     .append("'))")
                     .append("return false;")
                     .toString():"")
        .append("return ")
        .append(JS_FCT_NAME)
        .append("(document.")
        .append(FORM_NAME)
        .append(",")
        .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
        .append(common.util.StringUtils.escapeForJS(
            (_expMap.get(CATALOG_ID_PARAM_NAME) == null)?""+_catalogId:""+_expMap.get(CATALOG_ID_PARAM_NAME)))
        .append((_expMap.get(CATALOG_ID_PARAM_NAME)!=null)?"":"")
        .append(",")
        .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
        .append(common.util.StringUtils.escapeForJS(
            (_expMap.get(CTR_ID_PARAM_NAME) == null)?""+_ctrId:""+_expMap.get(CTR_ID_PARAM_NAME)))
        .append((_expMap.get(CTR_ID_PARAM_NAME)!=null)?"":"")
        .append(",")
        .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
        .append(common.util.StringUtils.escapeForJS(
            (_expMap.get(SELECTED_CATEGORY_PARAM_NAME) == null)?""+_selectedCategory:""+_expMap.get(SELECTED_CATEGORY_PARAM_NAME)))
        .append((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)!=null)?"":"")
        .append(");")
        .append("\">")
        .append(str)
        .append("</a>")
        .toString();
}

// ---------------------------------------------------------------------------
// Static html fragments, with params controllable by the user

public static String getForm(common.context.AustinContext ctx,
                             common.selectBeans.BackLink backlink) {
    // Names are listed in the argument order of the submit call; all lists and builders must
    // change together if a parameter is added.
    return common.web.webactions.WebAction.getForm(ctx, new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, FORM_NAME, DOIT, ACTION, TARGET, backlink);
}

/**
 * Uses the caller's target in place of the default null TARGET.
 */
public static String getForm(common.context.AustinContext ctx,
                             common.selectBeans.BackLink backlink,
                             String target) {
    return common.web.webactions.WebAction.getForm(ctx, new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, FORM_NAME, DOIT, ACTION, target, backlink);
}

// ---------------------------------------------------------------------------
// Static html fragments, without any params controllable by the user

public static String getJSAction() {
    // Builds the additem_webaction function for the three parameter names; it needs no instance.
    return common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, JS_FCT_NAME);
}

/**
 * batchmode is forwarded unchanged to WebAction.getJSAction.
 */
public static String getJSAction(boolean batchmode) {
    return common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, JS_FCT_NAME, batchmode);
}

// ---------------------------------------------------------------------------
// Form and javascript action in one fragment

public static String getFormAndJS(common.context.AustinContext ctx,
                                  common.selectBeans.BackLink backlink) {
    // Returns the form with the default TARGET followed by the function, in one string.
    return
        new StringBuffer()
        .append(getForm(ctx, backlink))
        .append(common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, JS_FCT_NAME))
        .toString();
}

/**
 * Only getJSAction receives target here; the form is still built through getForm(ctx, backlink).
 */
public static String getFormAndJS(common.context.AustinContext ctx,
                                  common.selectBeans.BackLink backlink,
                                  String target) {
    return
        new StringBuffer()
        .append(getForm(ctx, backlink))
        .append(common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, JS_FCT_NAME, target))
        .toString();
}

/**
 * Like the two-argument form, but with batchmode forwarded to getJSAction.
 */
public static String getFormAndJS(common.context.AustinContext ctx,
                                  common.selectBeans.BackLink backlink,
                                  boolean batchmode) {
    return
        new StringBuffer()
        .append(getForm(ctx, backlink))
        .append(common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CTR_ID_PARAM_NAME, SELECTED_CATEGORY_PARAM_NAME }, JS_FCT_NAME, batchmode))
        .toString();
}

}
