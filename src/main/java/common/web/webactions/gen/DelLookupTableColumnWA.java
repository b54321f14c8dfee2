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
* class used to delete a column in a lookup table.
*/
public class DelLookupTableColumnWA extends WebAction {
    /**
     * The form name and the function name are written literally into every generated call, so they
     * must stay equal to what getForm and getJSAction emit.
     */
    public static final String FORM_NAME = "dellookuptablecolumn_webaction_form";
    public static final String JS_FCT_NAME = "dellookuptablecolumn_webaction";
    public static String DOIT = "del_column";
    public static int ACTION = ResourceList.PAGE_OBJ_LKP_DETAIL;
    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    private static String TARGET = null;
    private static final String LKP_ID_PARAM_NAME = "lkp_id";
    private static final String COLUMN_PARAM_NAME = "column";
    private int _lkpId;
    private String _column;

    /**
	* creates a new instance of DelLookupTableColumnWA.
	* @param ctx The AustinContext
	* @param lkpId The lookup table id
	* @param column The column to delete
	*/
    public DelLookupTableColumnWA(AustinContext ctx, int lkpId, String column) {
        _lkpId = lkpId;
        _column = column;
        _ctx = ctx;
        // The icon must be set before setAlt, since the alt text is read back from that icon; the
        // delete-column action shows the edit image.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
	* creates a new instance of DelLookupTableColumnWA and tries to fill the properties
	* with passed parameters.
	* @param ctx The AustinContext
	* @param request The servlet request.
	*/
    public DelLookupTableColumnWA(AustinContext ctx, HttpServletRequest request) {
        // A missing or unparsable lkp_id is left to Checks.checkCatalogId, and a missing column
        // becomes an empty string, so _column is never null when built from a request.
        _lkpId = Checks.checkCatalogId(request.getParameter(LKP_ID_PARAM_NAME));
        _column = StringUtils.checkString(request.getParameter(COLUMN_PARAM_NAME), "");
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }

    /**
	* get the value of the _lkpId property.
	* @return The lkpId
	*/
    public int getLkpId() {
        return _lkpId;
    }

    /**
	* set the _lkpId property.
	* @param lkpId The lkpId to set
	*/
    public void setLkpId(int lkpId) {
        _lkpId = lkpId;
    }

    /**
	* set the _lkpId property with a javascript expression.
	* @param exp The javascript expression.
	*/
    public void setLkpId(Exp exp) {
        _expMap.put(LKP_ID_PARAM_NAME, exp);
    }

    /**
	* get the value of the _column property.
	* @return The column
	*/
    public String getColumn() {
        return _column;
    }

    /**
	* set the _column property.
	* @param column The column to set
	*/
    public void setColumn(String column) {
        _column = column;
    }

    /**
	* set the _column property with a javascript expression.
	* @param exp The javascript expression.
	*/
    public void setColumn(Exp exp) {
        _expMap.put(COLUMN_PARAM_NAME, exp);
    }

    /**
	* returns the string containing the javascript that calls the javascript function
	* of this webaction with its values.
	* @return The javascript call.
	*/
    public String getJsSubmit() {
        // Both generated arguments rely on the same ordering: lkp_id first, column second,
        // matching the array given to getForm and getJSAction.
        return ((this.getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" + _lkpId : _expMap.get(LKP_ID_PARAM_NAME).toString())
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "")
                + StringUtils.escapeForJS((_expMap.get(COLUMN_PARAM_NAME) == null) ? "" + _column : _expMap.get(COLUMN_PARAM_NAME).toString())
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "") + ");";
    }

    /**
	* returns a String with a &lt;a&gt; tag to do the submit and using this webaction
	* to submit the data. The link referes to nothing. It returns a false value.
	* @param text The text that will be clickable.
	* @return The string of the form:<br>
	* &lt;a href='' onclick="return FUNCTION_NAME(PARAMS..)"&gt;text&lt;/a&gt;.
	*/
    public String getSubmit(String text) {
        // The value 32768 means no tab index was set, in which case no tabindex attribute is
        // written.
        return "<a href=''" + ((_tabIdx != 32768) ? "tabindex=" + _tabIdx + " " : "") + " oncontextmenu=\""
                + ((getContextMenu() != null) ? "'" + getContextMenu() + "'" : "") + "\" onclick=\""
                + ((getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" + _lkpId : _expMap.get(LKP_ID_PARAM_NAME).toString())
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "")
                + StringUtils.escapeForJS((_expMap.get(COLUMN_PARAM_NAME) == null) ? "" + _column : _expMap.get(COLUMN_PARAM_NAME).toString())
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "") + ");\">" + text + "</a>";
    }

    /**
	* returns a String with the button to do the submit and using this webaction.
	* @param enabled If the button should be enabled.
	* @return The string with the button tag.
	*/
    public String getSubmit(boolean enabled) {
        // This button uses the image map held by the instance, while the overload below takes one
        // from the caller; otherwise the onclick text is built the same way.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
                ((_tabIdx != 32768) ? "tabindex=" + _tabIdx + " " : "") + " oncontextmenu=\""
                + ((getContextMenu() != null) ? "'" + getContextMenu() + "'" : "") + "\" onclick=\""
                + ((getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
                + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" + _lkpId : _expMap.get(LKP_ID_PARAM_NAME).toString())
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "")
                + StringUtils.escapeForJS((_expMap.get(COLUMN_PARAM_NAME) == null) ? "" + _column : _expMap.get(COLUMN_PARAM_NAME).toString())
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "") + ");\"", enabled, _btnStr);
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
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")
                + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" + _lkpId : _expMap.get(LKP_ID_PARAM_NAME).toString())
                + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "") + ","
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "")
                + StringUtils.escapeForJS((_expMap.get(COLUMN_PARAM_NAME) == null) ? "" + _column : _expMap.get(COLUMN_PARAM_NAME).toString())
                + ((_expMap.get(COLUMN_PARAM_NAME) == null) ? "'" : "") + ");\"", enabled, _btnStr);
    }

    /**
	* DelLookupTableColumnWA.getForm<br>
	* returns a String with the html form code of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @return The html form code
	*/
    public static String getForm(AustinContext ctx, BackLink referer) {
        // The parameter names listed here become the hidden form fields, and their order must
        // match the argument order in the generated JS calls.
        return WebAction.getForm(ctx, new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, FORM_NAME, DOIT, ACTION, TARGET, referer);
    }

    /**
	* DelLookupTableColumnWA.getForm<br>
	* returns a String with the html form code of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @param target The target attribute
	* @return The html form code
	*/
    public static String getForm(AustinContext ctx, BackLink referer, String target) {
        return WebAction.getForm(ctx, new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, FORM_NAME, DOIT, ACTION, target, referer);
    }

    /**
	* DelLookupTableColumnWA.getJSAction<br>
	* returns a String with the javascript part of this webaction.
	* @return The javascript code string.
	*/
    public static String getJSAction() {
        return WebAction.getJSAction(new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, JS_FCT_NAME);
    }

    /**
	* DelLookupTableColumnWA.getJSAction<br>
	* returns a String with the javascript part of this webaction.
	* @param enabled If the button is enabled.
	* @return The javascript code string.
	*/
    public static String getJSAction(boolean enabled) {
        return WebAction.getJSAction(new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, JS_FCT_NAME, enabled);
    }

    /**
	* DelLookupTableColumnWA.getFormAndJS<br>
	* returns a String with the html form code followed by the javascript part of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @return The javascript and html code string.
	*/
    public static String getFormAndJS(AustinContext ctx, BackLink referer) {
        return (getForm(ctx, referer) + WebAction.getJSAction(new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, JS_FCT_NAME));
    }

    /**
	* DelLookupTableColumnWA.getFormAndJS<br>
	* returns a String with the html form code followed by the javascript part of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @param target The target name.
	* @return The javascript and html code string.
	*/
    public static String getFormAndJS(AustinContext ctx, BackLink referer, String target) {
        // The target is given only to the JS part; the form itself is built through getForm
        // without a target, so it keeps the default TARGET.
        return (getForm(ctx, referer) + WebAction.getJSAction(new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, JS_FCT_NAME, target));
    }

    /**
	* DelLookupTableColumnWA.getFormAndJS<br>
	* returns a String with the html form code followed by the javascript part of this webaction.
	* @param ctx The AustinContext
	* @param referer The back link to go back
	* @param enabled If the button is enabled.
	* @return The javascript and html code string.
	*/
    public static String getFormAndJS(AustinContext ctx, BackLink referer, boolean enabled) {
        // The form is written before the script, so the script can refer to document.FORM_NAME
        // once it runs.
        return (getForm(ctx, referer) + WebAction.getJSAction(new String[] { LKP_ID_PARAM_NAME, COLUMN_PARAM_NAME }, JS_FCT_NAME, enabled));
    }
}
