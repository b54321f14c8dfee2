/*
 * Renders an "edit category" control on top of WebAction. An instance holds four int parameters,
 * set through the constructor, read from request parameters, or changed through setters. Any
 * parameter may instead carry an Exp in the inherited _expMap, which then replaces the int in the
 * output. The submit methods emit a JavaScript call to editcategory_webaction, passing the form
 * and the four values in a fixed order, and wrap it as a button, a link or bare script. The static
 * methods emit the matching form and function, which that call depends on.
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

public class EditCategoryWA extends WebAction {
    /**
     * The submit methods reference document.FORM_NAME and call JS_FCT_NAME, so these names must
     * match what getForm and getJSAction write into the page.
     */
    public final static String FORM_NAME = "editcategory_webaction_form";
    public final static String JS_FCT_NAME = "editcategory_webaction";
    /**
     * Passed to WebAction.getForm together with the form, along with ACTION.
     */
    public static String DOIT = "view_category";
    public static int ACTION = ResourceList.PAGE_OBJ_CATEGORY_ATTR;
    private static String ALT = "Edit this Category";
    /**
     * The visible alt text comes from the message that the context looks up by this id, not from
     * ALT.
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITCATEGORY";
    private static String BUTTON_STRING = "null";
    /**
     * The two-argument getForm uses this null target, and the three-argument overload replaces it
     * with the caller's target.
     */
    private static String TARGET = null;
    
    /**
     * Each name is used in three places: as the request parameter key read by the request
     * constructor, as the key in _expMap, and as an entry in the field list given to getForm and
     * getJSAction.
     */
    private static final String CTR_ID_PARAM_NAME = "ctr_id";
    private static final String CATEGORY_ID_PARAM_NAME = "category_id";
    private static final String VERSION_ID_PARAM_NAME = "version_id";
    private static final String ACTIVE_TAB_PARAM_NAME = "active_tab";
    
    /**
     * These values go into the generated call only for parameters that have no Exp registered.
     */
    private int _ctrId;
    private int _categoryId;
    private int _versionId;
    private int _activeTab;

    /**
     * _ctx is assigned before setIcon and setAlt because both calls read it.
     */
    public EditCategoryWA(AustinContext context, int ctrId, int categoryId, int versionId, int activeTab) {
        super();
	
	_ctrId = ctrId;
	_categoryId = categoryId;
	_versionId = versionId;
	_activeTab = activeTab;
	_ctx = context;
	
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
	
    }

    /**
     * Builds the action from a submitted form. The three ids go through the validators in Checks.
     */
    public EditCategoryWA(AustinContext context, HttpServletRequest request) {
        super();
	
        _ctrId = Checks.checkCategoryTreeId(request.getParameter(CTR_ID_PARAM_NAME));
        _categoryId = Checks.checkCategoryId(request.getParameter(CATEGORY_ID_PARAM_NAME));
        _versionId = Checks.checkVersionId(request.getParameter(VERSION_ID_PARAM_NAME));
        // If the tab parameter cannot be used, -1 is passed to StringUtils.checkInt as the
        // fallback.
        _activeTab = StringUtils.checkInt(request.getParameter(ACTIVE_TAB_PARAM_NAME), -1);
        _ctx = context;
	
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    public int getCtrId() { return _ctrId; }
    public void setCtrId(int i) { _ctrId = i; }
    /**
     * Leaves _ctrId untouched. Every render method prefers the Exp stored under "ctr_id", so a
     * later setCtrId(int) has no visible effect while the map holds the Exp. The other Exp setters
     * behave the same way.
     */
    public void setCtrId(Exp e) {_expMap.put(CTR_ID_PARAM_NAME, e); }
    public int getCategoryId() { return _categoryId; }
    public void setCategoryId(int i) { _categoryId = i; }
    public void setCategoryId(Exp e) {_expMap.put(CATEGORY_ID_PARAM_NAME, e); }
    public int getVersionId() { return _versionId; }
    public void setVersionId(int i) { _versionId = i; }
    public void setVersionId(Exp e) {_expMap.put(VERSION_ID_PARAM_NAME, e); }
    public int getActiveTab() { return _activeTab; }
    public void setActiveTab(int i) { _activeTab = i; }
    public void setActiveTab(Exp e) {_expMap.put(ACTIVE_TAB_PARAM_NAME, e); }

    /**
     * Returns only the script text, with no attribute around it, for use inside a caller's own
     * handler. For example, with values 3, 42, 1 and -1 and no Exp, the arguments are built from
     * "3", "42", "1" and "-1". Each string is passed through StringUtils.escapeForJS and then
     * placed after the form reference.
     */
    public String getJsSubmit() {
        StringBuffer buf = new StringBuffer();
        // If the user cancels the confirmation, the handler returns false before the form function
        // runs.
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        // The argument order (tree, category, version, tab) is the same as the order of the name
        // arrays given to getForm and getJSAction. Keep the two orders in step.
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME)==null?""+_categoryId:_expMap.get(CATEGORY_ID_PARAM_NAME).toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))+(_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+");");
        return buf.toString();
    }

    /**
     * Builds the tabindex, oncontextmenu and onclick attributes and hands them to
     * UtilBean.getSubmitButtonJS, together with the inherited image map, alt text and button
     * string.
     */
    public String getSubmit(boolean showText) {
        StringBuffer buf = new StringBuffer();
        // The tabindex attribute is written only when _tabIdx differs from 32768. With no context
        // menu set, oncontextmenu becomes an empty attribute; otherwise its value is wrapped in
        // single quotes.
        buf.append(((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"")+" oncontextmenu=\""+(getContextMenu()==null?"":("'"+getContextMenu()+"'"))+"\" "+"onclick=\"");
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME)==null?""+_categoryId:_expMap.get(CATEGORY_ID_PARAM_NAME).toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))+(_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+");\"");
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, buf.toString(), showText?true: false, _btnStr);
    }

    /**
     * Same markup as getSubmit(boolean), except that the caller's image link replaces _imageMap.
     */
    public String getSubmit(MessageBundle.ImageMapLink link, boolean showText) {
        StringBuffer buf = new StringBuffer();
        buf.append(((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"")+" oncontextmenu=\""+(getContextMenu()==null?"":("'"+getContextMenu()+"'"))+"\" "+"onclick=\"");
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME)==null?""+_categoryId:_expMap.get(CATEGORY_ID_PARAM_NAME).toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))+(_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+");\"");
        return UtilBean.getSubmitButtonJS(_ctx, link, _alt, buf.toString(), showText?true: false, _btnStr);
    }

    /**
     * Wraps the same onclick call in an anchor with an empty href. When the handler returns false,
     * the browser does not follow the link.
     */
    public String getSubmit(String str) {
        StringBuffer buf = new StringBuffer("<a href=''"+(_tabIdx!=32768?("tabindex="+_tabIdx+" "):"")+" oncontextmenu=\""+(getContextMenu()==null?"":("'"+getContextMenu()+"'"))+"\" "+"onclick=\"");
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?""+_ctrId:_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME)==null?""+_categoryId:_expMap.get(CATEGORY_ID_PARAM_NAME).toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?""+_versionId:_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?""+_activeTab:_expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))+(_expMap.get(ACTIVE_TAB_PARAM_NAME)==null?"":"")+");\">");
        // str is inserted as given, without escaping, so it can hold markup such as an image.
        buf.append(str).append("</a>");
        return buf.toString();
    }

    /**
     * Emits the form with the four named fields plus DOIT, ACTION and the null TARGET.
     */
    public static String getForm(AustinContext context, BackLink b) {
        return WebAction.getForm(context, new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, b);
    }

    public static String getForm(AustinContext context, BackLink b, String target) {
        return WebAction.getForm(context, new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, b);
    }

    /**
     * Emits the JavaScript function that the submit methods call. It takes the same four field
     * names as the form.
     */
    public static String getJSAction() {
        return WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, JS_FCT_NAME);
    }

    public static String getJSAction(boolean sel) {
        return WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, JS_FCT_NAME, sel);
    }

    /**
     * Concatenates the form and the function, so one call supplies everything the submit markup
     * needs.
     */
    public static String getFormAndJS(AustinContext context, BackLink b) {
        StringBuffer buf = new StringBuffer();
        buf.append(getForm(context, b));
        buf.append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, JS_FCT_NAME));
        return buf.toString();
    }

    /**
     * Only the JavaScript part receives target here; the form is built by the two-argument
     * getForm.
     */
    public static String getFormAndJS(AustinContext context, BackLink b, String target) {
        StringBuffer buf = new StringBuffer();
        buf.append(getForm(context, b));
        buf.append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, JS_FCT_NAME, target));
        return buf.toString();
    }

    /**
     * Passes sel through to WebAction.getJSAction; the form part is the same as in the other
     * overloads.
     */
    public static String getFormAndJS(AustinContext context, BackLink b, boolean sel) {
        StringBuffer buf = new StringBuffer();
        buf.append(getForm(context, b));
        buf.append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, VERSION_ID_PARAM_NAME, ACTIVE_TAB_PARAM_NAME}, JS_FCT_NAME, sel));
        return buf.toString();
    }

}
