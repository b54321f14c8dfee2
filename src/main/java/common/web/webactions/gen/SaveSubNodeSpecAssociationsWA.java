/*
 * Renders the browser-side pieces that submit the "save" action for the subnode spec associations
 * page. These are a hidden form, the JavaScript function that fills in and posts that form, and
 * buttons or links that call the function with a spec id and a node id. An instance holds the two
 * ids, taken from constructor arguments or from request parameters. Either id can be replaced by
 * an Exp kept in the inherited _expMap. Each generated call passes its arguments in the order of
 * the paramNames arrays given to WebAction.getForm and getJSAction, and that form and script must
 * be on the page before a button runs the call.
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

public class SaveSubNodeSpecAssociationsWA extends WebAction {
  /** Name of the form associated with this webaction. */
  public static final String FORM_NAME = "savesubnodespecassociations_webaction_form";

  /** Name of the javascript function associated with this webaction. */
  public static final String JS_FCT_NAME = "savesubnodespecassociations_webaction";

  /** The action to be submitted. */
  public static String DOIT = "save";

  /** Page object associated with this webaction. */
  public static int ACTION = ResourceList.PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS;

  /** Default ALT text for webaction.  */
  private static String ALT = "";

  /** Default button string for webaction. */
  private static String BUTTON_STRING = "null";

  /** Default form target; null when none is given. */
  private static String TARGET = null;

  /** Name of the request parameter required by this webaction. */
  private static final String SPEC_ID_PARAM_NAME = "spec_id";

  /** Name of the request parameter required by this webaction. */
  private static final String NODE_ID_PARAM_NAME = "node_id";

  /** Instance data in webaction of parameter required by this webaction. */
  private int _specId;

  /** Instance data in webaction of parameter required by this webaction. */
  private int _nodeId;

  /**
   * Builds the action from ids the caller already has. _ctx must be set before the icon lookup,
   * and setAlt reads the icon just stored, so the alt text always comes from the commit-button
   * image.
   */
  public SaveSubNodeSpecAssociationsWA(AustinContext context, int specId_P, int nodeId_P ) {
    _specId = specId_P;
    _nodeId = nodeId_P;
    _ctx = context;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  /**
   * Reads spec_id and node_id from the request, and each raw string goes through its own Checks
   * method to produce the int kept in the field.
   */
  public SaveSubNodeSpecAssociationsWA(AustinContext context, HttpServletRequest request ) {
    _specId = Checks.checkSpecId(request.getParameter(SPEC_ID_PARAM_NAME));
    _nodeId = Checks.checkNodeId(request.getParameter(NODE_ID_PARAM_NAME));
    _ctx = context;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  public int getSpecId() {
    return _specId;
  }

  public void setSpecId(int specId_P) {
    _specId = specId_P;
  }

  /**
   * Maps an expression to spec_id. While it is present, generated scripts write its toString()
   * text instead of _specId, so setSpecId(int) no longer changes what is rendered.
   */
  public void setSpecId(Exp exp) {
    _expMap.put(SPEC_ID_PARAM_NAME, exp);
  }

  public int getNodeId() {
    return _nodeId;
  }

  public void setNodeId(int nodeId_P) {
    _nodeId = nodeId_P;
  }

  /**
   * Same override for node_id, the second argument of the generated call.
   */
  public void setNodeId(Exp exp) {
    _expMap.put(NODE_ID_PARAM_NAME, exp);
  }

  /**
   * Returns only script text, with no HTML: an optional confirm guard, then a call that passes the
   * form and both ids through StringUtils.escapeForJS. For example, with no confirm text, no
   * expressions, spec 12 and node 7, it calls savesubnodespecassociations_webaction with
   * document.savesubnodespecassociations_webaction_form, then 12, then 7. A non-null getConfirm()
   * adds a prefix that returns false when the user cancels, so the call is skipped.
   */
  public String getJsSubmit() {
    return (("" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : ""))) + (("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SPEC_ID_PARAM_NAME) == null ? _specId + "" : this._expMap.get(SPEC_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(NODE_ID_PARAM_NAME) == null ? _nodeId + "" : this._expMap.get(NODE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + ");"));

  }

  /**
   * Builds the attribute string for UtilBean.getSubmitButtonJS from the instance image map.
   * tabindex is written only when _tabIdx is not 32768, so 3 gives "tabindex=3 ". oncontextmenu is
   * always written and stays empty without a context menu. onclick holds the same script as
   * getJsSubmit inside double quotes.
   */
  public String getSubmit(boolean userGreen) {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, ("" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")) + (" oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\"" + " onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")) + ("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SPEC_ID_PARAM_NAME) == null ? _specId + "" : this._expMap.get(SPEC_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(NODE_ID_PARAM_NAME) == null ? _nodeId + "" : this._expMap.get(NODE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + ");" + "\""), userGreen, _btnStr);
  }

  /**
   * Same output as getSubmit(boolean), except that the caller's image map replaces _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean userGreen) {
    return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt, ("" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")) + (" oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\"" + " onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")) + ("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SPEC_ID_PARAM_NAME) == null ? _specId + "" : this._expMap.get(SPEC_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(NODE_ID_PARAM_NAME) == null ? _nodeId + "" : this._expMap.get(NODE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + ");" + "\""), userGreen, _btnStr);

  }

  /**
   * Emits a text link instead of an image button. The onclick attribute and opening tag are closed
   * before buttonStr is inserted, so buttonStr is not escaped here.
   */
  public String getSubmit(String buttonStr) {
    String BTN_TYPE = "<a href=''";
    return BTN_TYPE + (("" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : ""))) + (" oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\"" + " onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")) + ("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SPEC_ID_PARAM_NAME) == null ? _specId + "" : this._expMap.get(SPEC_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(NODE_ID_PARAM_NAME) == null ? _nodeId + "" : this._expMap.get(NODE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "") + ");" + "\">") + buttonStr + "</a>";
  }

  /**
   * Emits the hidden form with the default null TARGET. The two parameter names must stay in the
   * argument order used by the call builders.
   */
  public static String getForm(AustinContext context, BackLink backlink) {
    String[] paramNames = { SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME,  };
    return WebAction.getForm(context, paramNames, FORM_NAME, DOIT, ACTION, SaveSubNodeSpecAssociationsWA.TARGET, backlink);
  }

  public static String getForm(AustinContext context, BackLink backlink, String formTarget) {
    String[] paramNames = { SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME,  };
    return WebAction.getForm(context, paramNames, FORM_NAME, DOIT, ACTION, formTarget, backlink);
  }

  /**
   * Emits the script that defines JS_FCT_NAME over the same parameter list. Every generated button
   * calls this function, so it must appear on the page along with the form.
   */
  public static String getJSAction() {
    String[] paramNames = { SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME,  };
    return WebAction.getJSAction(paramNames, JS_FCT_NAME);
  }

  /**
   * isRefresh_P is passed unchanged to WebAction.getJSAction, which decides its effect.
   */
  public static String getJSAction(boolean isRefresh_P) {
    String[] paramNames = { SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME,  };
    return WebAction.getJSAction(paramNames, JS_FCT_NAME,  isRefresh_P);
  }

  /**
   * Joins the default-target form and its script into one string for placing on a page.
   */
  public static String getFormAndJS(AustinContext context, BackLink backlink) {
    return getForm(context, backlink) + getJSAction();
  }

  public static String getFormAndJS(AustinContext context, BackLink backlink, String formTarget) {
    String[] paramNames = { SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME,  };
    return getForm(context, backlink) + WebAction.getJSAction(paramNames, JS_FCT_NAME, formTarget);
  }

  /**
   * Same pairing, with the refresh flag applied only to the script.
   */
  public static String getFormAndJS(AustinContext context, BackLink backlink, boolean isRefresh_P) {
    return getForm(context, backlink) + getJSAction(isRefresh_P);
  }

}
