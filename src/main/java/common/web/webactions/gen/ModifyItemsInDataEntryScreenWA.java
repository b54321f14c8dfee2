/*
 * Renders an edit action for items on a data-entry page: a hidden form, the JavaScript function
 * that fills and submits it, and buttons or links that call that function with six values, while
 * the request constructor reads the same six parameters back on the server. Each value comes
 * either from a plain field or from an Exp stored in the inherited _expMap, and getJsSubmit
 * prefers the Exp. The page must also contain the output of getForm and getJSAction (or
 * getFormAndJS), because the generated onclick code calls JS_FCT_NAME on document.FORM_NAME.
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

public class ModifyItemsInDataEntryScreenWA extends WebAction {
    /**
     * getJsSubmit looks the form up as document.<FORM_NAME>, and getForm creates it under this
     * same name, so both sides stay in step only through this constant.
     */
    public static final String FORM_NAME = "modifyitemsindataentryscreen_webaction_form";
    public static final String JS_FCT_NAME = "modifyitemsindataentryscreen_webaction";
    /**
     * DOIT and ACTION are handed to WebAction.getForm; they are not final, so reassigning them
     * changes every form rendered afterwards.
     */
    public static String DOIT = "edit_items";
    public static int ACTION = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;
    
    /**
     * These names are used as the request parameter names, the _expMap keys and the field lists
     * given to getForm and getJSAction, so one constant ties the client form to the server-side
     * parsing.
     */
    private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
    private static final String ITEM_IDS_PARAM_NAME = "item_ids";
    private static final String VERSION_ID_PARAM_NAME = "version_id";
    private static final String CATEGORY_TREE_ID_PARAM_NAME = "category_tree_id";
    private static final String CATEGORY_ID_PARAM_NAME = "category_id";
    private static final String DETACHED_PARAM_NAME = "detached";
    
    private int _catalogId;
    private String _itemIds;
    private int _versionId;
    private int _categoryTreeId;
    private int _categoryId;
    private String _detached;
   

    /**
     * Builds the action from known values; ctx must not be null, because its edit-button image
     * supplies the icon and that icon's alt text becomes the action's alt.
     */
    public ModifyItemsInDataEntryScreenWA(AustinContext ctx, int catalogId, String itemIds, int versionId, int categoryTreeId, int categoryId, String detached) {
        _catalogId = catalogId;
        _itemIds = itemIds;
        _versionId = versionId;
        _categoryTreeId = categoryTreeId;
        _categoryId = categoryId;
        _detached = detached;
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }
    
    /**
     * Rebuilds the action from a submitted form: the three Checks helpers turn the id parameters
     * into ints, and the two string parameters go through StringUtils.checkString with "" as the
     * fallback.
     */
    public ModifyItemsInDataEntryScreenWA(AustinContext ctx, HttpServletRequest req) {
        _catalogId = Checks.checkCatalogId(req.getParameter(CATALOG_ID_PARAM_NAME));
        _itemIds = StringUtils.checkString(req.getParameter(ITEM_IDS_PARAM_NAME), "");
        _versionId = Checks.checkVersionId(req.getParameter(VERSION_ID_PARAM_NAME));
        _categoryTreeId = Checks.checkCategoryTreeId(req.getParameter(CATEGORY_TREE_ID_PARAM_NAME));
        _categoryId = Checks.checkCategoryId(req.getParameter(CATEGORY_ID_PARAM_NAME));
        _detached = StringUtils.checkString(req.getParameter(DETACHED_PARAM_NAME), "");
 
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }
    
    
    public int getCatalogId() {
        return _catalogId;
    }
    
    public void setCatalogId(int catalogId) {
        _catalogId = catalogId;
    }
    /**
     * Each Exp overload stores an expression under the parameter name; from then on getJsSubmit
     * emits the expression's text instead of the field, and calling the plain setter afterwards
     * does not remove it.
     */
    public void setCatalogId(Exp exp) {
        _expMap.put(CATALOG_ID_PARAM_NAME, exp);
    }
    
    public String getItemIds() {
        return _itemIds;
    }
    
    public void setItemIds(String itemIds) {
        _itemIds = itemIds;
    }
    public void setItemIds(Exp exp) {
        _expMap.put(ITEM_IDS_PARAM_NAME, exp);
    }
    
    public int getVersionId() {
        return _versionId;
    }
    
    public void setVersionId(int versionId) {
        _versionId = versionId;
    }
    public void setVersionId(Exp exp) {
        _expMap.put(VERSION_ID_PARAM_NAME, exp);
    }
    
    public int getCategoryTreeId() {
        return _categoryTreeId;
    }
    
    public void setCategoryTreeId(int categoryTreeId) {
        _categoryTreeId = categoryTreeId;
    }
    public void setCategoryTreeId(Exp exp) {
        _expMap.put(CATEGORY_TREE_ID_PARAM_NAME, exp);
    }
    
    public int getCategoryId() {
        return _categoryId;
    }
    
    public void setCategoryId(int categoryId) {
        _categoryId = categoryId;
    }
    public void setCategoryId(Exp exp) {
        _expMap.put(CATEGORY_ID_PARAM_NAME, exp);
    }
    
    public String getDetached() {
        return _detached;
    }
    
    public void setDetached(String detached) {
        _detached = detached;
    }
    public void setDetached(Exp exp) {
        _expMap.put(DETACHED_PARAM_NAME, exp);
    }
     

    


    /**
     * Builds the onclick script, with the arguments in the same order as the field arrays given to
     * getJSAction. With no confirm and no Exp, catalog 5, items "1,2", version 3, tree 7, category
     * 9 and detached "x" give return
     * modifyitemsindataentryscreen_webaction(document.modifyitemsindataentryscreen_webaction_form,5,'1,2',3,7,9,'x');
     * each value passes through escapeForJS first. The int ids are left unquoted, and itemIds and
     * detached are put in single quotes; Exp text is never quoted, so it runs as JavaScript. With
     * a confirm set, the script first returns false if the user cancels.
     */
    public String getJsSubmit() {
        return (((getConfirm()==null)?"":"if(!confirm('"+getConfirm()+"'))return false;"))+"return "+JS_FCT_NAME+"(document." + FORM_NAME + "," +
            (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):_expMap.get(CATALOG_ID_PARAM_NAME).toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"") + "," +
            (_expMap.get(ITEM_IDS_PARAM_NAME)==null?"'":"")+StringUtils.escapeForJS((_expMap.get(ITEM_IDS_PARAM_NAME)==null?(""+_itemIds):_expMap.get(ITEM_IDS_PARAM_NAME).toString()))+(_expMap.get(ITEM_IDS_PARAM_NAME)==null?"'":"") + "," +
            (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"") + "," +
            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)==null?(""+_categoryTreeId):_expMap.get(CATEGORY_TREE_ID_PARAM_NAME).toString()))+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME)==null?"":"") + "," +
            (_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME)==null?(""+_categoryId):_expMap.get(CATEGORY_ID_PARAM_NAME).toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"") + "," +
            (_expMap.get(DETACHED_PARAM_NAME)==null?"'":"")+StringUtils.escapeForJS((_expMap.get(DETACHED_PARAM_NAME)==null?(""+_detached):_expMap.get(DETACHED_PARAM_NAME).toString()))+(_expMap.get(DETACHED_PARAM_NAME)==null?"'":"") +
        ");";
    }
    
    /**
     * A tabindex attribute is added only when _tabIdx is not 32768; the oncontextmenu attribute is
     * always written, empty when there is no context menu. The button itself is rendered by
     * UtilBean.getSubmitButtonJS with the instance's _imageMap.
     */
    public String getSubmit(boolean nested) {
        return UtilBean.getSubmitButtonJS(
            _ctx,
            _imageMap,
        _alt,
        ((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"") + " oncontextmenu=\""+((getContextMenu()!=null)?("'"+getContextMenu()+"'"):"")+"\""+
        " onclick=\"" + getJsSubmit()+"\"",
        nested,
        _btnStr
        );
    }
    
    /**
     * Same as getSubmit(boolean), except that the caller's image map replaces _imageMap for this
     * one button.
     */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean nested) {
        return UtilBean.getSubmitButtonJS(
            _ctx,
            imageMap,            
        _alt,
        ((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"") + " oncontextmenu=\""+((getContextMenu()!=null)?("'"+getContextMenu()+"'"):"")+"\""+
        " onclick=\"" + getJsSubmit()+"\"",
        nested,
        _btnStr
        );
    }
    
    /**
     * Because onclick returns the script's result, the link is followed only when the submit
     * function (or the confirm check) returns a value other than false.
     */
    public String getSubmit(String text) { //a tag simulating a button
        return "<a href=''"+((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"") + " oncontextmenu=\""+((getContextMenu()!=null)?("'"+getContextMenu()+"'"):"")+"\""+
        " onclick=\"" + getJsSubmit()+"\">"+text+"</a>";
    }
    
    /**
     * Uses the class's TARGET as the form target; the field list must stay identical to the one in
     * getJSAction so the function and the form share the same inputs.
     */
    public static String getForm(AustinContext ctx, BackLink action) {
        return WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, action);
    }
    public static String getForm(AustinContext ctx, BackLink action, String target) {
        return WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, action);
    }
    /**
     * Emits the JavaScript function named JS_FCT_NAME, which takes the six fields in the listed
     * order; the boolean overload passes addFormSubmit on to WebAction.getJSAction.
     */
    public static String getJSAction() {
        return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, JS_FCT_NAME);
    }
    public static String getJSAction(boolean addFormSubmit) {
        return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, JS_FCT_NAME, addFormSubmit);
    }
    /**
     * Convenience overloads that emit the form and the script together, so one call gives
     * getJsSubmit everything it refers to on the page.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink action) {
        return getForm(ctx, action)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, JS_FCT_NAME);
    }
    public static String getFormAndJS(AustinContext ctx, BackLink action, String target) {
        return getForm(ctx, action)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, JS_FCT_NAME, target);
    }
    public static String getFormAndJS(AustinContext ctx, BackLink action, boolean addFormSubmit) {
        return getForm(ctx, action)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_IDS_PARAM_NAME,VERSION_ID_PARAM_NAME,CATEGORY_TREE_ID_PARAM_NAME,CATEGORY_ID_PARAM_NAME,DETACHED_PARAM_NAME}, JS_FCT_NAME, addFormSubmit);
    }

    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    /**
     * TARGET is the target that the two-argument getForm, and so the getFormAndJS overloads, pass
     * to WebAction.getForm.
     */
    private static String TARGET = null;
}
