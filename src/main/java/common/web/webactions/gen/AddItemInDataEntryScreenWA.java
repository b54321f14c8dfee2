/*
 * Builds the HTML and JavaScript that post a catalog id, category tree id, category id and
 * quantity to the item data entry page under the add_item command. An instance holds the four
 * values, taken either from explicit arguments or from request parameters. Each value can be
 * replaced by an Exp set through its Exp setter, and that Exp is then written in the value's
 * place. getJsSubmit and the three getSubmit variants render a call to
 * additemindataentryscreen_webaction with the form and the four values, optionally behind a
 * confirm dialog. The static getForm, getJSAction and getFormAndJS methods emit the form and the
 * function that this call refers to by name.
 */
package common.web.webactions.gen;

// ===========================================================================
// AddItemInDataEntryScreenWA
// ===========================================================================

/**
  * AddItemInDataEntryScreenWA is a button that submits the catalog, category tree, category and quantity
  * to the ITEM_DATA_ENTRY page.
  */
public class AddItemInDataEntryScreenWA extends common.web.webactions.WebAction {

// ---------------------------------------------------------------------------
@SuppressWarnings("unchecked")

private int _catalogId;
/**
 * Category tree id, sent as category_tree_id. Like _catalogId above, it is written into the submit
 * call as a plain integer unless an Exp is stored in _expMap under its parameter name.
 */
private int _categoryTreeId;
private int _categoryId;
/**
 * The explicit constructor and setQuantity(int) store the quantity without any check, so any int,
 * including 0 or a negative, reaches the submit call unchanged.
 */
private int _quantity;

// ---------------------------------------------------------------------------
// Form and javascript function names
public static final String FORM_NAME = "additemindataentryscreen_webaction_form";
/**
 * Every submit string calls JS_FCT_NAME on document.FORM_NAME, and getForm and getJSAction are
 * given these same two names. A rendered button only has a target if the page also contains the
 * fragments built from these names.
 */
public static final String JS_FCT_NAME = "additemindataentryscreen_webaction";

// ---------------------------------------------------------------------------
// Required constants
public static String DOIT = "add_item";
/**
 * DOIT and ACTION are passed to WebAction.getForm as the command and the page object the form is
 * built for.
 */
public static int ACTION = common.locale.ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;

// ---------------------------------------------------------------------------
// Optional constants
private static String TARGET = null;
/**
 * Default target for getForm(ctx, backlink); it is null, and that null is handed on as is.
 */
private static String ALT = "";
private static String BUTTON_STRING = "null";

/**
 * Each parameter name serves three purposes: it reads the request in the second constructor, it
 * keys _expMap, and it appears in the name lists given to getForm and getJSAction.
 */
private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
private static final String CATEGORY_TREE_ID_PARAM_NAME = "category_tree_id";
private static final String CATEGORY_ID_PARAM_NAME = "category_id";
private static final String QUANTITY_PARAM_NAME = "quantity";

// Builds the action from explicit values.
public AddItemInDataEntryScreenWA(common.context.AustinContext ctx,
                                      int catalogId, int categoryTreeId, int categoryId, int quantity) {
    // Unlike the request constructor, these values are stored with no validation.
    _catalogId = catalogId;
    _categoryTreeId = categoryTreeId;
    _categoryId = categoryId;
    _quantity = quantity;
    // _ctx has to be assigned before the icon lookup below reads the add-new-item image map
    // through it; a null ctx fails at that lookup.
    _ctx = ctx;
    setIcon(_ctx.getMap(common.locale.ResourceList.CATALOG_MAP_ADD_NEW_ITEM));
    // The alt text is read back from the icon, so setIcon has to run first.
    setAlt(getIcon().getAlt());
}

// Reads the params from the request; a missing or invalid quantity becomes -1.
public AddItemInDataEntryScreenWA(common.context.AustinContext ctx,
                                  javax.servlet.http.HttpServletRequest request) {
    // Each id is taken from the raw parameter string, which is null when the request lacks that
    // parameter, and is passed to the matching Checks validator.
    _catalogId = common.util.Checks.checkCatalogId(request.getParameter(CATALOG_ID_PARAM_NAME));
    _categoryTreeId = common.util.Checks.checkCategoryTreeId(request.getParameter(CATEGORY_TREE_ID_PARAM_NAME));
    _categoryId = common.util.Checks.checkCategoryId(request.getParameter(CATEGORY_ID_PARAM_NAME));
    _quantity = common.util.StringUtils.checkInt(request.getParameter(QUANTITY_PARAM_NAME), -1);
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
 * Replaces the plain value, but an Exp already stored under catalog_id still takes precedence,
 * because the submit strings consult _expMap first.
 */
public void setCatalogId(int catalogId) {
    _catalogId = catalogId;
}

/**
 * Stores the Exp under catalog_id, after which every submit string writes the Exp's string form
 * instead of _catalogId. No method here removes the entry again.
 */
public void setCatalogId(common.web.webactions.Exp exp) {
    _expMap.put(CATALOG_ID_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
// Dist interface
public int getCategoryTreeId() {
    return _categoryTreeId;
}

/**
 * The plain value is ignored once an Exp is stored under category_tree_id.
 */
public void setCategoryTreeId(int categoryTreeId) {
    _categoryTreeId = categoryTreeId;
}

/**
 * Same precedence rule as setCatalogId(Exp), for category_tree_id.
 */
public void setCategoryTreeId(common.web.webactions.Exp exp) {
    _expMap.put(CATEGORY_TREE_ID_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
// Dist interface
public int getCategoryId() {
    return _categoryId;
}

/**
 * The plain value is ignored once an Exp is stored under category_id.
 */
public void setCategoryId(int categoryId) {
    _categoryId = categoryId;
}

/**
 * Same precedence rule as setCatalogId(Exp), for category_id.
 */
public void setCategoryId(common.web.webactions.Exp exp) {
    _expMap.put(CATEGORY_ID_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
// Dist interface
public int getQuantity() {
    return _quantity;
}

/**
 * The plain value is ignored once an Exp is stored under quantity.
 */
public void setQuantity(int quantity) {
    _quantity = quantity;
}

/**
 * Same precedence rule as setCatalogId(Exp), for quantity.
 */
public void setQuantity(common.web.webactions.Exp exp) {
    _expMap.put(QUANTITY_PARAM_NAME, exp);
}

// ---------------------------------------------------------------------------
public String getJsSubmit() {
    // Builds only the onclick script body. If getConfirm() is non-null, the body starts with
    // if(!confirm('text'))return false;. The call then passes the form and the four values in the
    // fixed order catalog, tree, category, quantity, each passed through escapeForJS. For example,
    // with 5, 2, 9 and 1 and no Exp, the result is return
    // additemindataentryscreen_webaction(document.additemindataentryscreen_webaction_form,
    // followed by the escaped forms of 5,2,9,1 and );.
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
            .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null)?""+_categoryTreeId:""+_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)))
            .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATEGORY_ID_PARAM_NAME) == null)?""+_categoryId:""+_expMap.get(CATEGORY_ID_PARAM_NAME)))
            .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(QUANTITY_PARAM_NAME) == null)?""+_quantity:""+_expMap.get(QUANTITY_PARAM_NAME)))
            .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
            .append(");")
            .toString();
}

// ---------------------------------------------------------------------------
public String getSubmit(boolean enabled) {
    // Wraps the same call in an attribute string for UtilBean.getSubmitButtonJS, using this
    // action's _imageMap, _alt and _btnStr. A tabindex=N attribute is written only when _tabIdx
    // differs from 32768. oncontextmenu always appears; it holds the context menu text in single
    // quotes, or nothing when getContextMenu() is null. onclick carries the confirm prefix and the
    // call, closed by the final quote.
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
            .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null)?""+_categoryTreeId:""+_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)))
            .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATEGORY_ID_PARAM_NAME) == null)?""+_categoryId:""+_expMap.get(CATEGORY_ID_PARAM_NAME)))
            .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(QUANTITY_PARAM_NAME) == null)?""+_quantity:""+_expMap.get(QUANTITY_PARAM_NAME)))
            .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
            .append(");")
            .append("\"")
            .toString(), enabled, _btnStr);
}

// ---------------------------------------------------------------------------
public String getSubmit(common.locale.MessageBundle.ImageMapLink imglink, boolean enabled) {
    // Identical to getSubmit(boolean) except that the caller's imglink replaces _imageMap as the
    // button image.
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
            .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null)?""+_categoryTreeId:""+_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)))
            .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(CATEGORY_ID_PARAM_NAME) == null)?""+_categoryId:""+_expMap.get(CATEGORY_ID_PARAM_NAME)))
            .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
            .append(",")
            .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
            .append(common.util.StringUtils.escapeForJS(
                (_expMap.get(QUANTITY_PARAM_NAME) == null)?""+_quantity:""+_expMap.get(QUANTITY_PARAM_NAME)))
            .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
            .append(");")
            .append("\"")
            .toString(), enabled, _btnStr);
}

// ---------------------------------------------------------------------------
public String getSubmit(String str) {
    // Renders a text link instead of a button. It is an anchor with an empty href, the same
    // tabindex, oncontextmenu and onclick attributes as the button variants, and str inserted as
    // the link content exactly as given.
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
        .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
        .append(common.util.StringUtils.escapeForJS(
            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null)?""+_categoryTreeId:""+_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)))
        .append((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)!=null)?"":"")
        .append(",")
        .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
        .append(common.util.StringUtils.escapeForJS(
            (_expMap.get(CATEGORY_ID_PARAM_NAME) == null)?""+_categoryId:""+_expMap.get(CATEGORY_ID_PARAM_NAME)))
        .append((_expMap.get(CATEGORY_ID_PARAM_NAME)!=null)?"":"")
        .append(",")
        .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
        .append(common.util.StringUtils.escapeForJS(
            (_expMap.get(QUANTITY_PARAM_NAME) == null)?""+_quantity:""+_expMap.get(QUANTITY_PARAM_NAME)))
        .append((_expMap.get(QUANTITY_PARAM_NAME)!=null)?"":"")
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
    // The name list must hold the same names, in the same order, as the values the submit strings
    // pass. Adding a parameter means extending this list, every getJSAction list and all four
    // submit builders together.
    return common.web.webactions.WebAction.getForm(ctx, new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, FORM_NAME, DOIT, ACTION, TARGET, backlink);
}

/**
 * Same as above, except that the caller's target replaces the default TARGET.
 */
public static String getForm(common.context.AustinContext ctx,
                             common.selectBeans.BackLink backlink,
                             String target) {
    return common.web.webactions.WebAction.getForm(ctx, new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, FORM_NAME, DOIT, ACTION, target, backlink);
}

// ---------------------------------------------------------------------------
// Static html fragments, without any params controllable by the user

public static String getJSAction() {
    // Emits the JavaScript function JS_FCT_NAME for the four parameter names, independent of any
    // instance state.
    return common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, JS_FCT_NAME);
}

/**
 * The batchmode flag is passed straight through to WebAction.getJSAction.
 */
public static String getJSAction(boolean batchmode) {
    return common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, JS_FCT_NAME, batchmode);
}

// ---------------------------------------------------------------------------
// Form and javascript action in one fragment

public static String getFormAndJS(common.context.AustinContext ctx,
                                  common.selectBeans.BackLink backlink) {
    // Concatenates the form, built with the default TARGET, and the JavaScript function, so one
    // call supplies everything the submit strings refer to.
    return
        new StringBuffer()
        .append(getForm(ctx, backlink))
        .append(common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, JS_FCT_NAME))
        .toString();
}

/**
 * The target goes only to getJSAction; the form part is built through getForm(ctx, backlink) with
 * the default TARGET.
 */
public static String getFormAndJS(common.context.AustinContext ctx,
                                  common.selectBeans.BackLink backlink,
                                  String target) {
    return
        new StringBuffer()
        .append(getForm(ctx, backlink))
        .append(common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, JS_FCT_NAME, target))
        .toString();
}

/**
 * Same as the two-argument form, with batchmode passed on to getJSAction.
 */
public static String getFormAndJS(common.context.AustinContext ctx,
                                  common.selectBeans.BackLink backlink,
                                  boolean batchmode) {
    return
        new StringBuffer()
        .append(getForm(ctx, backlink))
        .append(common.web.webactions.WebAction.getJSAction(new String[] { CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, QUANTITY_PARAM_NAME }, JS_FCT_NAME, batchmode))
        .toString();
}

}
