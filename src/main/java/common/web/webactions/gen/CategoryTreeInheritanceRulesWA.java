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

public class CategoryTreeInheritanceRulesWA extends WebAction {
	/**
	 * form name for this WA
	 */
	public static final String FORM_NAME =
		"categorytreeinheritancerules_webaction_form";
	/**
	 * JavaScript function name for this WA
	 */
	public static final String JS_FCT_NAME = "categorytreeinheritancerules_webaction";
	/**
	 * Hidden input doit name
	 */
	public static String DOIT = "NOT_USED";
	/**
	 * Hidden input action (corresponding to its constant defined in ResourceList)
	 */
	public static int ACTION = ResourceList.PAGE_OBJ_INHERITANCE_RULE_CONSOLE;
	/**
	 * Default Alt for the button that will submit this WA
	 */
	private static String ALT = "Edit Inheritance Rules for this Category Tree";
	/**
	 * Default Alt message Id for the button that will submit this WA
	 * It has a higher precedence than the default alt
	 */
	private static String ALT_MSG_ID =
		"WEBACTION_ALT_INFO_CATEGORYTREEINHERITANCERULES";
	/**
	 * Optional text in button
	 */
	private static String BUTTON_STRING = "null";
	/**
	 * Default target page
	 */
	private static String TARGET = null;
	/**
	 * Parameter name
	 */
	private static final String CTR_ID_PARAM_NAME = "ctr_id";
	private int _ctrId;

	/**
	 * Creates a new WebAction for CategoryTreeInheritanceRules.
	 * 
	 * @param ctx AustinContext
	 * @param ctrId int - id of the category tree to edit inheritance on
	 */
	public CategoryTreeInheritanceRulesWA(AustinContext ctx, int ctrId) {
		_ctrId = ctrId;
		_ctx = ctx;
		// _ctx must be assigned before this line, because both the icon and the alt text are
		// looked up through it.
		this.setIcon(_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_INHERIT));
		// The alt text comes from the message bundle under ALT_MSG_ID, which takes precedence over
		// the ALT default.
		this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
	}

	/**
	 * Creates a new WebAction for CategoryTreeInheritanceRules.
	 * 
	 * @param ctx AustinContext
	 * @param request HttpServletRequest - from this the parameter will be taken
	 */
	public CategoryTreeInheritanceRulesWA(AustinContext ctx,
		HttpServletRequest request) {
		// The id comes from the ctr_id request parameter; what happens when it is missing or not
		// numeric depends on Checks.checkCategoryTreeId.
		_ctrId =
				Checks.checkCategoryTreeId(request.getParameter(CTR_ID_PARAM_NAME));
		_ctx = ctx;
		this.setIcon(_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_INHERIT));
		this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
	}

	/**
	 * Returns the ctrId value
	 * 
	 * @return the ctrId
	 */
	public int getCtrId() {
		return _ctrId;

	}

	/**
	 * @param ctrId
	 *            Sets the ctrId value to entry
	 */
	public void setCtrId(int ctrId) {
		_ctrId = ctrId;

	}

	/**
	 * Stores an expression under the ctr_id parameter name. Once it is stored, the submit code
	 * emits this expression instead of the int id, so a later setCtrId(int) does not change the
	 * generated script while the Exp stays in _expMap.
	 */
	public void setCtrId(Exp exp) {
		_expMap.put(CTR_ID_PARAM_NAME, exp);
	}

	/**
	 * Gets the Javascript code that will submit this webaction.
	 * 
	 * @return String the action to put for the onSubmit event handler
	 */
	public String getJsSubmit() {
		StringBuffer sb = new StringBuffer();
		//Confirmation code added if any message defined
		sb.append((this.getConfirm() != null) ? "if(!confirm('" + this.getConfirm() + "'))return false;" : "");
		sb.append("return " + JS_FCT_NAME);
		sb.append("(document." + FORM_NAME + ",");
		sb.append((_expMap.get(CTR_ID_PARAM_NAME) != null)
				? "" : "");
		// An Exp registered through setCtrId(Exp) takes precedence over the int id; its toString()
		// is emitted as the argument. With no Exp and _ctrId 42, the result is "return
		// categorytreeinheritancerules_webaction(document.categorytreeinheritancerules_webaction_form,42);".
		sb.append(StringUtils.escapeForJS(((_expMap.get(CTR_ID_PARAM_NAME) == null)
				? Integer.toString(_ctrId) : _expMap.get(CTR_ID_PARAM_NAME).toString())));
		sb.append((_expMap.get(CTR_ID_PARAM_NAME) != null)
				? "" : "");
		sb.append(");");
		return sb.toString();
	}

	/**
	 * Gets the input button to submit this webaction
	 * 
	 * @param b boolean - use button icon or <br>
	 *               true --> use an image button <br>
	 *               false --> use a text button <br>
	 * @return String - the code corresponding to the button or image an javascript to submit this webaction
	 */
	public String getSubmit(boolean b) {
		return UtilBean.getSubmitButtonJS(_ctx,
			_imageMap,
			_alt,
			((_tabIdx != 32768)
			? "tabindex=" + _tabIdx + " " : "")
			+ " oncontextmenu=\""
			+ ((this.getContextMenu() != null)
			? "'" + this.getContextMenu() + "'" : "") + "\" onclick=\""
			+ ((this.getConfirm() != null)
			? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
			+ "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
			+ ((_expMap.get(CTR_ID_PARAM_NAME) != null)
			? "" : "")
			+ StringUtils.escapeForJS(((_expMap.get(CTR_ID_PARAM_NAME) == null) ? (Integer.toString(_ctrId))
			: _expMap.get(CTR_ID_PARAM_NAME).toString())) + ((_expMap
			.get(CTR_ID_PARAM_NAME) != null) ? "" : "")
			+ ");\"", b, _btnStr);
	}

	/**
	 * Gets the input button to submit this webaction
	 * 
	 * @param imageId ImageMapLink - the image to map on the button
	 * @param b boolean - use button icon or <br>
	 *               true --> use an image button <br>
	 *               false --> use a text button <br>
	 * @return String - the code corresponding to the button or image an javascript to submit this webaction
	 */
	public String getSubmit(MessageBundle.ImageMapLink imageId, boolean b) {
		return UtilBean.getSubmitButtonJS(_ctx,
			imageId,
			_alt,
			((_tabIdx != 32768)
			? "tabindex=" + _tabIdx + " " : "")
			+ " oncontextmenu=\""
			+ ((this.getContextMenu() != null)
			? "'" + this.getContextMenu() + "'" : "") + "\" onclick=\""
			+ ((this.getConfirm() != null)
			? "if(!confirm('" + this.getConfirm() + "'))return false;" : "")
			+ "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
			+ ((_expMap.get(CTR_ID_PARAM_NAME) != null)
			? "" : "")
			+ StringUtils.escapeForJS(((_expMap.get(CTR_ID_PARAM_NAME) == null) ? (Integer.toString(_ctrId))
			: _expMap.get(CTR_ID_PARAM_NAME).toString())) + ((_expMap
			.get(CTR_ID_PARAM_NAME) != null) ? "" : "")
			+ ");\"", b, _btnStr);
	}

	/**
	 * Gets the href link to submit this webaction
	 * 
	 * @param label String - the link label
	 * @return String - the code corresponding to the href to submit this webaction
	 */
	public String getSubmit(String label) {
		// The href is empty, and when a tab index is set, tabindex follows the closing quote with
		// no space. The click handler returns the JS function's result, which decides whether the
		// link navigation goes ahead.
		return ("<a href=''"
				+ ((_tabIdx != 32768) ? "tabindex=" + _tabIdx
						+ " " : "") + " oncontextmenu=\""
				+ ((this.getContextMenu() != null) ? "'" + this.getContextMenu()
						+ "'" : "") + "\" onclick=\""
				+ ((this.getConfirm() != null) ? "if(!confirm('"
						+ this.getConfirm() + "'))return false;" : "")
				+ "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
				+ ((_expMap.get(CTR_ID_PARAM_NAME) != null) ? "" : "")
				+ StringUtils.escapeForJS(((_expMap.get(CTR_ID_PARAM_NAME) == null))
						? Integer.toString(_ctrId) : _expMap
								.get(CTR_ID_PARAM_NAME).toString())
				+ ((_expMap.get(CTR_ID_PARAM_NAME) != null) ? "" : "") + ");\">"
				+ label + "</a>");
	}

	/**
	 * Gets the form associated to this webaction as text
	 *
	 * @param austinCtx AustinContext
	 * @param back BackLink
	 * @return String - the associated form as text
	 */
	public static String getForm(AustinContext austinCtx, BackLink back) {
		// The parameter names here, in getJSAction and in getFormAndJS must stay in the same order
		// as the arguments written by getJsSubmit and getSubmit, since the JS function maps its
		// arguments positionally onto the form fields.
		return getForm(austinCtx,
			new String[] { CTR_ID_PARAM_NAME },
			FORM_NAME,
			DOIT,
			ACTION,
			TARGET,
			back);
	}

	/**
	 * Gets the form associated to this webaction as text
	 *
	 * @param austinCtx AustinContext
	 * @param back BackLink
	 * @return String - the associated form as text
	 */
	public static String getForm(AustinContext austinCtx,
		BackLink back,
		String target) {
		return getForm(austinCtx,
			new String[] { CTR_ID_PARAM_NAME },
			FORM_NAME,
			DOIT,
			ACTION,
			target,
			back);
	}

	/**
	 * Gets the corresponding JavaScript action function 
	 *
	 * @return String - the JavaScript action funciton
	 */
	public static String getJSAction() {
		return WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME },
			JS_FCT_NAME);
	}

	/**
	 * Gets the corresponding JavaScript action function 
	 *
	 * @param target boolean - passed on to WebAction.getJSAction
	 * @return String - the JavaScript action funciton
	 */
	public static String getJSAction(boolean target) {
		return WebAction.getJSAction(new String[] { CTR_ID_PARAM_NAME },
			JS_FCT_NAME,
			target);
	}

	/**
	 * Gets the form associated to this webaction as text 
	 *  followed by the corresponding JavaScript
	 *
	 * @param austinCtx AustinContext
	 * @param back BackLink
	 * @return String - the associated JavaScript
	 */
	public static String getFormAndJS(AustinContext austinCtx, BackLink back) {
		return (getForm(austinCtx, back) + WebAction.getJSAction(new String[] {
				CTR_ID_PARAM_NAME
		}, JS_FCT_NAME));
	}

	/**
	 * Gets the form associated to this webaction as text 
	 *  followed by the corresponding JavaScript
	 *
	 * @param austinCtx AustinContext
	 * @param back BackLink
	 * @return String - the associated JavaScript
	 */
	public static String getFormAndJS(AustinContext austinCtx,
		BackLink back,
		String target) {
		// Only the JS part receives the target; the form is built with the default TARGET, unlike
		// getForm(ctx, back, target).
		return (getForm(austinCtx, back) + WebAction.getJSAction(new String[] {
				CTR_ID_PARAM_NAME
		}, JS_FCT_NAME, target));
	}

	/**
	 * Gets the form associated to this webaction as text 
	 *  followed by the corresponding JavaScript
	 *
	 * @param austinCtx AustinContext
	 * @param back BackLink
	 * @return String - the associated JavaScript
	 */
	public static String getFormAndJS(AustinContext austinCtx,
		BackLink back,
		boolean target) {
		// As in the String overload, the boolean applies only to the generated JS function and not
		// to the form.
		return (getForm(austinCtx, back) + WebAction.getJSAction(new String[] {
				CTR_ID_PARAM_NAME
		}, JS_FCT_NAME, target));
	}
}
