/*
 * Builds the browser-side controls for a one-parameter action that sends an integer rule id to the
 * page identified by ACTION. Button, image-map button, link and script renderers all emit a call
 * to JS_FCT_NAME with document.FORM_NAME and the id. The static methods produce the form holding
 * that field and the script for the function. The id comes from a constructor, the request or
 * setRuleId, and an expression stored through setRuleId(Exp) takes over from the numeric id in
 * every renderer.
 */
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

public class EditInheritanceRuleWA extends WebAction{
  /**
   * The click handlers pass this as document.FORM_NAME, so it has to equal the name of the form
   * that getForm emits.
   */
  static public final String FORM_NAME = "editinheritancerule_webaction_form";
  /**
   * The click handlers call this function by name, and the static script methods receive the same
   * name.
   */
  static public final String JS_FCT_NAME = "editinheritancerule_webaction";
  // Form param value
  static public String DOIT = "edit";
  /**
   * Page id for WebAction.getForm, shared across all instances like DOIT.
   */
  static public int ACTION = ResourceList.PAGE_OBJ_CREATE_INHERITANCE_RULE;
  // WebAction icon alt data
  static private String ALT = "Edit Inheritance Rule";
  /**
   * Message key resolved through ResourceList.getId and the context to obtain the localized alt
   * text in both constructors.
   */
  static private String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITINHERITANCERULE";
  // Button ID
  static private String BUTTON_STRING = "null";
  /**
   * Passed as null to WebAction.getForm by the two-argument getForm.
   */
  static private String TARGET = null;

  /**
   * Used as the request parameter, the form field and the _expMap key, so these three stay
   * aligned.
   */
  static private final String RULE_ID_PARAM_NAME = "rule_id";
  /**
   * Numeric id, written into the handlers only while no expression is stored.
   */
  private int _ruleId;

  public EditInheritanceRuleWA(AustinContext ctx, int rule_id) {
    _ruleId = rule_id;

    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    // Unlike the icon-alt pattern, the alt text is a localized message looked up by ALT_MSG_ID.
    setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public EditInheritanceRuleWA(AustinContext ctx, HttpServletRequest req) {
    // A missing or unparseable rule_id is handled by checkInt, with -1 given as the fallback
    // value.
    _ruleId = StringUtils.checkInt(req.getParameter(RULE_ID_PARAM_NAME), -1);

    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public int getRuleId() { return _ruleId; }

  public void setRuleId(int rule_id) { _ruleId = rule_id; }
  /**
   * The stored expression overrides _ruleId in every renderer, and setRuleId(int) does not clear
   * it.
   */
  public void setRuleId(Exp exp) { _expMap.put(RULE_ID_PARAM_NAME, exp); }
 /** Javascript part **/
  public String getJsSubmit(){
    StringBuffer buf = new StringBuffer();

    if (getConfirm() != null) {
      // A cancelled confirm returns false so JS_FCT_NAME is never reached.
      buf.append("if(!confirm('").append(getConfirm()).append("'))return false;");
    }

    // Both quote ternaries produce an empty string, so the id or the expression text is always
    // written unquoted. Example: rule id 42 with no confirm yields return
    // editinheritancerule_webaction(document.editinheritancerule_webaction_form,42); with an
    // expression, its escaped text appears in place of 42 and is evaluated in the browser.
    buf.append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",")
       .append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? (_ruleId+"") : _expMap.get(RULE_ID_PARAM_NAME).toString()))).append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(");");

    return buf.toString();
  }

  public String getSubmit(boolean is_disabled){
    // The onclick holds the same call. A tabindex is added only when _tabIdx is not 32768, and the
    // oncontextmenu attribute is always present, empty when no context menu is set. UtilBean
    // builds the button from _imageMap, _alt, the disabled flag and _btnStr.
    return UtilBean.getSubmitButtonJS(this._ctx, this._imageMap, this._alt, new StringBuffer().append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? (_ruleId+"") : _expMap.get(RULE_ID_PARAM_NAME).toString()))).append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(");\"").toString(), is_disabled, this._btnStr);
  }

  public String getSubmit(MessageBundle.ImageMapLink link,boolean is_disabled){
    // Same as the boolean overload except that the given image-map link replaces _imageMap.
    return UtilBean.getSubmitButtonJS(this._ctx, link, this._alt, new StringBuffer().append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? (_ruleId+"") : _expMap.get(RULE_ID_PARAM_NAME).toString()))).append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(");\"").toString(), is_disabled, this._btnStr);
  }

  public String getSubmit(String linkstr){
    // Emits an anchor around linkstr with the same onclick; when the handler returns false, the
    // empty href is not followed.
    return new StringBuffer().append("<a href=''").append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? (_ruleId+"") : _expMap.get(RULE_ID_PARAM_NAME).toString()))).append(((_expMap.get(RULE_ID_PARAM_NAME) == null) ? "" : "")).append(");\">").append(linkstr).append("</a>").toString();
  }

  /** form part **/
  public static String getForm(AustinContext   ctx,
								                    BackLink        backlink)
  {
    // Single-field form named FORM_NAME that posts DOIT to ACTION with the default TARGET.
    return WebAction.getForm(ctx,
                             new String[] {RULE_ID_PARAM_NAME},
                             FORM_NAME,
                             DOIT,
                             ACTION,
                             TARGET,
                             backlink);
  }

  public static String getForm(AustinContext   ctx,
								                      BackLink         backlink,
                               String           target)
  {
    // Identical form, except that the caller supplies the target.
    return WebAction.getForm(ctx,
								                      new String[] {RULE_ID_PARAM_NAME},
								                      FORM_NAME,
								                      DOIT,
								                      ACTION,
                              target,
								                      backlink);
  }

  public static String getJSAction() {
    // Script for JS_FCT_NAME built by WebAction from the one parameter name.
    return WebAction.getJSAction(new String[] {RULE_ID_PARAM_NAME},
	                                JS_FCT_NAME);
  }

  public static String getJSAction(boolean confirm) {
    // Passes a confirm flag on to WebAction along with the same name and parameter.
    return WebAction.getJSAction(new String[] {RULE_ID_PARAM_NAME},
	                               JS_FCT_NAME,
                                    confirm);
  }


  public static String getFormAndJS(AustinContext   ctx,
								                       BackLink        backlink)
  {
    StringBuffer buf = new StringBuffer();
    // Form first, then the script, both in their default variants.
    buf.append(getForm(ctx, backlink));
    buf.append(WebAction.getJSAction(new String[] {RULE_ID_PARAM_NAME},
		                                 JS_FCT_NAME));
    return buf.toString();
  }

  public static String getFormAndJS(AustinContext   ctx,
								                      BackLink         backlink,
                               String		        target)
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getForm(ctx, backlink));
    // The target is passed to the script part, while the form comes from the default getForm.
    buf.append(WebAction.getJSAction(new String[] {RULE_ID_PARAM_NAME},
                                        JS_FCT_NAME,
                                        target));
    return buf.toString();
  }

  public static String getFormAndJS(AustinContext   ctx,
								                      BackLink         backlink,
                               boolean		        confirm)
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getForm(ctx, backlink));
    // The confirm flag is used only when building the script.
    buf.append(WebAction.getJSAction(new String[] {RULE_ID_PARAM_NAME},
                                        JS_FCT_NAME, confirm));
    return buf.toString();
  }
}
