/*
 * Builds the HTML and JavaScript for a "view" web action that posts one ctr_id value to the
 * inheritance rule console page. An instance carries either a literal integer id or an Exp placed
 * in the inherited _expMap under "ctr_id". All submit renderers produce a call to JS_FCT_NAME with
 * document.FORM_NAME and that value, and a registered Exp wins over the integer. The static
 * getForm and getJSAction methods generate the matching form and JS function through WebAction,
 * and getFormAndJS outputs both, which the rendered calls depend on.
 */
package common.web.webactions.gen;

import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class ViewInheritanceRulesForCtrIdWA extends common.web.webactions.WebAction {

	/**
	 * Form Name Definition
	 */
	public final static String FORM_NAME = "viewinheritancerulesforctrid_webaction_form";

	/**
	 * Function Name Definition
	 */
	public final static String JS_FCT_NAME = "viewinheritancerulesforctrid_webaction";

	/**
	 * Action Definition
	 */
	public static String DOIT = "view";

	/**
	 * Page to display
	 */
	public static int ACTION = common.locale.ResourceList.PAGE_OBJ_INHERITANCE_RULE_CONSOLE;

	/**
	 * Default Alt Description
	 */
	private static String ALT = "View Inheritance Rules For Hierarchy";

        /**
         * Converted by ResourceList.getId and looked up through the context's messages to give the
         * localized alt text applied in both constructors.
         */
        private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_VIEWINHERITANCERULESFORCTRID";

	/**
	 * Default Button Style
	 */
	private static String BUTTON_STRING = "null";

	/**
	 * Default Target
	 */
	private static String TARGET = null;

	/**
	 * Post Parameters
	 */
	private final static String CTR_ID_PARAM_NAME = "ctr_id";
	/**
	 * Rendered as the value whenever _expMap has no entry for "ctr_id"; the request constructor
	 * gives StringUtils.checkInt -1 as its default.
	 */
	private int _ctrId;

	/**
	 * _ctx is set before setIcon and setAlt because their arguments come from _ctx; assigning it
	 * later would leave the context null at those calls.
	 */
	public ViewInheritanceRulesForCtrIdWA(common.context.AustinContext ctx, int ctrId) {
		super();
		_ctrId = ctrId;
		_ctx = ctx;
		setIcon(_ctx.getImage(common.locale.ResourceList.COMMON_IMAGE_VIEW_BUTTON));
		setAlt(_ctx.getMessage(common.locale.ResourceList.getId(ALT_MSG_ID)).toString());
	}

	/**
	 * Takes the id from the "ctr_id" request parameter, matching the field name the generated form
	 * posts back.
	 */
	public ViewInheritanceRulesForCtrIdWA(common.context.AustinContext ctx, HttpServletRequest request) {
		super();
		_ctrId = common.util.StringUtils.checkInt(request.getParameter(CTR_ID_PARAM_NAME), -1);
		_ctx = ctx;
		setIcon(_ctx.getImage(common.locale.ResourceList.COMMON_IMAGE_VIEW_BUTTON));
		setAlt(_ctx.getMessage(common.locale.ResourceList.getId(ALT_MSG_ID)).toString());
	}

	public int getCtrId() {
		return _ctrId;
	}

	public void setCtrId(int ctrId) {
		_ctrId = ctrId;
	}

	/**
	 * A stored Exp overrides _ctrId in every renderer, where exp.toString() is printed; calling
	 * setCtrId(int) afterwards leaves the Exp in place.
	 */
	public void setCtrId(common.web.webactions.Exp exp) {
		_expMap.put(CTR_ID_PARAM_NAME, exp);
	}

	/**
	 * Example: with confirm text Sure?, no Exp and _ctrId 7, the result is
	 * "if(!confirm('Sure?'))return false;return
	 * viewinheritancerulesforctrid_webaction(document.viewinheritancerulesforctrid_webaction_form,7);".
	 * Only the id value is escaped with escapeForJS.
	 */
	public String getJsSubmit() {
		return new StringBuffer().append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(StringUtils.escapeForJS(_expMap.get(CTR_ID_PARAM_NAME) == null ? new StringBuffer().append("").append(_ctrId).toString() : _expMap.get(CTR_ID_PARAM_NAME).toString())).append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(");").toString();
	}

	/**
	 * A _tabIdx of 32768 leaves out the tabindex attribute; otherwise "tabindex=N " comes first.
	 * The onclick attribute wraps the getJsSubmit call in quotes, and the whole string goes to
	 * UtilBean.getSubmitButtonJS with _imageMap, _alt and _btnStr.
	 */
	public String getSubmit(boolean showImg) {
		return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, new StringBuffer().append(_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "").append(" oncontextmenu=\"").append(getContextMenu() != null ? "'" + getContextMenu() + "'" : "").append("\" onclick=\"").append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(StringUtils.escapeForJS(_expMap.get(CTR_ID_PARAM_NAME) == null ? new StringBuffer().append("").append(_ctrId).toString() : _expMap.get(CTR_ID_PARAM_NAME).toString())).append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(");\"").toString(), showImg, _btnStr);
	}

	/**
	 * Identical attributes to getSubmit(boolean); only the image map comes from the caller, and
	 * animOnMO takes showImg's place.
	 */
	public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean animOnMO) {
		return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt, new StringBuffer().append(_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "").append(" oncontextmenu=\"").append(getContextMenu() != null ? "'" + getContextMenu() + "'" : "").append("\" onclick=\"").append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(StringUtils.escapeForJS(_expMap.get(CTR_ID_PARAM_NAME) == null ? new StringBuffer().append("").append(_ctrId).toString() : _expMap.get(CTR_ID_PARAM_NAME).toString())).append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(");\"").toString(), animOnMO, _btnStr);
	}

	/**
	 * The anchor's onclick returns the JS function's value, so returning false keeps the empty
	 * href from being followed.
	 */
	public String getSubmit(String htmlLink) {
		return new StringBuffer().append("<a href=''").append(_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "").append(" oncontextmenu=\"").append(getContextMenu() != null ? "'" + getContextMenu() + "'" : "").append("\" onclick=\"").append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(StringUtils.escapeForJS(_expMap.get(CTR_ID_PARAM_NAME) == null ? new StringBuffer().append("").append(_ctrId).toString() : _expMap.get(CTR_ID_PARAM_NAME).toString())).append(_expMap.get(CTR_ID_PARAM_NAME) == null ? "" : "").append(");\">").append(htmlLink).append("</a>").toString();
	}

	/**
	 * One field, "ctr_id", is declared; the form posts the action "view" to the ACTION page with
	 * the default TARGET of null.
	 */
	public static String getForm(common.context.AustinContext ctx, common.selectBeans.BackLink backLink) {
		return common.web.webactions.WebAction.getForm(ctx, new String[] { CTR_ID_PARAM_NAME }, FORM_NAME, DOIT, ACTION, TARGET, backLink);
	}

	public static String getForm(common.context.AustinContext ctx, common.selectBeans.BackLink backLink, String target) {
		return common.web.webactions.WebAction.getForm(ctx, new String[] { CTR_ID_PARAM_NAME }, FORM_NAME, DOIT, ACTION, target, backLink);
	}

	/**
	 * Generates the JS function called by the submit renderers; its single argument fills the
	 * "ctr_id" field.
	 */
	public static String getJSAction() {
		return common.web.webactions.WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME }, JS_FCT_NAME);
	}

	public static String getJSAction(boolean activePostCtg) {
		return common.web.webactions.WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME }, JS_FCT_NAME, activePostCtg);
	}

	public static String getFormAndJS(common.context.AustinContext ctx, common.selectBeans.BackLink backLink) {
		return new StringBuffer().append(getForm(ctx, backLink)).append(common.web.webactions.WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME }, JS_FCT_NAME)).toString();
	}

	/**
	 * Only getJSAction receives the target; the form comes from getForm(ctx, backLink) and keeps
	 * the default TARGET.
	 */
	public static String getFormAndJS(common.context.AustinContext ctx, common.selectBeans.BackLink backLink, String target) {
		return new StringBuffer().append(getForm(ctx, backLink)).append(common.web.webactions.WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME }, JS_FCT_NAME, target)).toString();
	}

	public static String getFormAndJS(common.context.AustinContext ctx, common.selectBeans.BackLink backLink, boolean activePostCtg) {
		return new StringBuffer().append(getForm(ctx, backLink)).append(common.web.webactions.WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME }, JS_FCT_NAME, activePostCtg)).toString();
	}
}
