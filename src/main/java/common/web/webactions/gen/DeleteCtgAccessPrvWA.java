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
* Web Action that deletes the access privilege of a role on a category.
*/
public class DeleteCtgAccessPrvWA extends WebAction {
    /**
     * The form name and function name appear literally in the generated onclick code, so any
     * change has to be made in both the form and the JS call.
     */
    public static final String FORM_NAME = "deletectgaccessprv_webaction_form";
    public static final String JS_FCT_NAME = "deletectgaccessprv_webaction";
    public static String DOIT = "delete_ctg_access_prv";
    public static int ACTION = ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE;
    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    private static String TARGET = null;
    private static final String CTG_ID_PARAM_NAME = "ctg_id";
    private static final String ROLE_ID_PARAM_NAME = "role_id";
    private int _ctgId;
    private int _roleId;

    /**
	* creates a new instance of DeleteCtgAccessPrvWA.
	* @param ctx The AustinContext
	* @param ctgId The category id
	* @param roleId The role id
	*/
    public DeleteCtgAccessPrvWA(AustinContext ctx, int ctgId, int roleId) {
        _ctgId = ctgId;
        _roleId = roleId;
        _ctx = ctx;
        // The alt text is taken from the delete icon, so the icon must be set first.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
	* creates a new instance of DeleteCtgAccessPrvWA and tries to fill the properties
	* with passed parameters.
	* @param ctx The AustinContext
	* @param request The servlet request.
	*/
    public DeleteCtgAccessPrvWA(AustinContext ctx, HttpServletRequest request) {
        // A missing or non-numeric ctg_id or role_id falls back to -1, which callers can treat as
        // no id given.
        _ctgId = StringUtils.checkInt(request.getParameter(CTG_ID_PARAM_NAME), -1);
        _roleId = StringUtils.checkInt(request.getParameter(ROLE_ID_PARAM_NAME), -1);
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
	* get the value of the _ctgId property.
	* @return The ctgId
	*/
    public int getCtgId() {
        return _ctgId;
    }

    /**
	* set the _ctgId property.
	* @param ctgId The ctgId to set
	*/
    public void setCtgId(int ctgId) {
        _ctgId = ctgId;
    }

    /**
	* set the _ctgId property with a javascript expression.
	* @param exp The javascript expression.
	*/
    public void setCtgId(Exp exp) {
        _expMap.put(CTG_ID_PARAM_NAME, exp);
    }

    /**
	* get the value of the _roleId property.
	* @return The roleId
	*/
    public int getRoleId() {
        return _roleId;
    }

    /**
	* set the _roleId property.
	* @param roleId The roleId to set
	*/
    public void setRoleId(int roleId) {
        _roleId = roleId;
    }

    /**
	* set the _roleId property with a javascript expression.
	* @param exp The javascript expression.
	*/
    public void setRoleId(Exp exp) {
        _expMap.put(ROLE_ID_PARAM_NAME, exp);
    }

    /**
	* returns the string containing the javascript that calls the javascript function
	* of this webaction with its values.
	* @return The javascript call.
	*/
    public String getJsSubmit() {
        // Both ids are numbers, so neither literal value is quoted; an id set through a JS
        // expression is written as that expression, in the same position.
        return ((this.getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" + _ctgId : _expMap.get(CTG_ID_PARAM_NAME).toString())
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" + _roleId : _expMap.get(ROLE_ID_PARAM_NAME).toString())
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "") + ");";
    }

    /**
	* returns a String with a &lt;a&gt; tag to do the submit and using this webaction
	* to submit the data. The link referes to nothing. It returns a false value.
	* @param text The text that will be clickable.
	* @return The string of the form:<br>
	* &lt;a href='' onclick="return FUNCTION_NAME(PARAMS..)"&gt;text&lt;/a&gt;.
	*/
    public String getSubmit(String text) {
        // The href is empty, and the onclick returns the function's result, so that result decides
        // whether the link is followed.
        return "<a href=''" + ((_tabIdx != 32768) ? "tabindex=" + _tabIdx + " " : "") + " oncontextmenu=\""
                + ((getContextMenu() != null) ? "'" + getContextMenu() + "'" : "") + "\" onclick=\""
                + ((getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" + _ctgId : _expMap.get(CTG_ID_PARAM_NAME).toString())
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" + _roleId : _expMap.get(ROLE_ID_PARAM_NAME).toString())
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "") + ");\">" + text + "</a>";
    }

    /**
	* returns a String with the button to do the submit and using this webaction.
	* @param enabled If the button should be enabled.
	* @return The string with the button tag.
	*/
    public String getSubmit(boolean enabled) {
        // This overload uses the instance's own image map; the next one takes the image map as a
        // parameter.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
                ((_tabIdx != 32768) ? "tabindex=" + _tabIdx + " " : "") + " oncontextmenu=\""
                + ((getContextMenu() != null) ? "'" + getContextMenu() + "'" : "") + "\" onclick=\""
                + ((getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" + _ctgId : _expMap.get(CTG_ID_PARAM_NAME).toString())
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" + _roleId : _expMap.get(ROLE_ID_PARAM_NAME).toString())
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "") + ");\"", enabled, _btnStr);
    }

    /**
	* returns a String with the button to do the submit and using this webaction.
	* @param imageMap The image map link of the button.
	* @param enabled If the button should be enabled.
	* @return The string with the button tag.
	*/
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean enabled) {
        return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt,
                ((_tabIdx != 32768) ? "tabindex=" + _tabIdx + " " : "") + " oncontextmenu=\""
                + ((getContextMenu() != null) ? "'" + getContextMenu() + "'" : "") + "\" onclick=\""
                + ((getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" + _ctgId : _expMap.get(CTG_ID_PARAM_NAME).toString())
                + ((_expMap.get(CTG_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" + _roleId : _expMap.get(ROLE_ID_PARAM_NAME).toString())
                + ((_expMap.get(ROLE_ID_PARAM_NAME) == null) ? "" : "") + ");\"", enabled, _btnStr);
    }

    /**
	* DeleteCtgAccessPrvWA.getForm<br>
	* returns a String with the html form code of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @return The html form code
	*/
    public static String getForm(AustinContext ctx, BackLink referer) {
        // The order ctg_id then role_id here must match the argument order used in the generated
        // JS calls above.
        return WebAction.getForm(ctx, new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, FORM_NAME, DOIT, ACTION, TARGET, referer);
    }

    /**
	* DeleteCtgAccessPrvWA.getForm<br>
	* returns a String with the html form code of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @param target The target attribute
	* @return The html form code
	*/
    public static String getForm(AustinContext ctx, BackLink referer, String target) {
        return WebAction.getForm(ctx, new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, FORM_NAME, DOIT, ACTION, target, referer);
    }

    /**
	* DeleteCtgAccessPrvWA.getJSAction<br>
	* returns a String with the javascript part of this webaction.
	* @return The javascript code string.
	*/
    public static String getJSAction() {
        return WebAction.getJSAction(new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, JS_FCT_NAME);
    }

    /**
	* DeleteCtgAccessPrvWA.getJSAction<br>
	* returns a String with the javascript part of this webaction.
	* @param enabled If the button is enabled.
	* @return The javascript code string.
	*/
    public static String getJSAction(boolean enabled) {
        return WebAction.getJSAction(new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, JS_FCT_NAME, enabled);
    }

    /**
	* DeleteCtgAccessPrvWA.getFormAndJS<br>
	* returns a String with the html form code followed by the javascript part of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @return The javascript and html code string.
	*/
    public static String getFormAndJS(AustinContext ctx, BackLink referer) {
        return (getForm(ctx, referer) + WebAction.getJSAction(new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, JS_FCT_NAME));
    }

    /**
	* DeleteCtgAccessPrvWA.getFormAndJS<br>
	* returns a String with the html form code followed by the javascript part of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @param target The target name.
	* @return The javascript and html code string.
	*/
    public static String getFormAndJS(AustinContext ctx, BackLink referer, String target) {
        // The target is given only to the JS part; the form itself is built with the default
        // TARGET.
        return (getForm(ctx, referer) + WebAction.getJSAction(new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, JS_FCT_NAME, target));
    }

    /**
	* DeleteCtgAccessPrvWA.getFormAndJS<br>
	* returns a String with the html form code followed by the javascript part of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @param enabled If the button is enabled.
	* @return The javascript and html code string.
	*/
    public static String getFormAndJS(AustinContext ctx, BackLink referer, boolean enabled) {
        // The form comes before the script so the script can reach document.FORM_NAME.
        return (getForm(ctx, referer) + WebAction.getJSAction(new String[] { CTG_ID_PARAM_NAME, ROLE_ID_PARAM_NAME }, JS_FCT_NAME, enabled));
    }
}
