/*
 * Renders one action that posts a category tree id, a parent id and a quantity to the category
 * data entry page with doit new_category. A page emits the hidden form and script once, through
 * getForm, getJSAction or getFormAndJS. Each instance then renders a button, link or bare script
 * call that passes its three values in the order ctr_id, add_parent_id, quantity. On the post, the
 * request constructor reads the same three parameter names back. A value set through an Exp setter
 * is written in place of the int in every call this instance renders.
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

public class AddCategoryInDataEntryScreenWA extends WebAction {

  /**
   * Must match the name the generated form gets, because each onclick reaches the form as
   * document.FORM_NAME; JS_FCT_NAME likewise matches the function that getJSAction defines.
   */
  public final static String FORM_NAME = "addcategoryindataentryscreen_webaction_form";
  public final static String JS_FCT_NAME = "addcategoryindataentryscreen_webaction";
  /**
   * DOIT and ACTION are static but not final, so reassigning them changes every form rendered
   * afterwards.
   */
  public static String DOIT = "new_category";
  public static int ACTION = ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY;
  private static String ALT = "";
  private static String BUTTON_STRING = "null";
  /**
   * Null, so the two-argument getForm writes no target attribute.
   */
  private static String TARGET = null;
  /**
   * These three names serve as hidden field names, request parameter names and _expMap keys. Their
   * order in the arrays below fixes which of arg0, arg1 and arg2 fills which field.
   */
  private final static String CTR_ID_PARAM_NAME = "ctr_id";
  private final static String ADD_PARENT_ID_PARAM_NAME = "add_parent_id";
  private final static String QUANTITY_PARAM_NAME = "quantity";
  private int _ctrId;
  private int _addParentId;
  private int _quantity;

  /**
   * The icon must be set before setAlt, because setAlt reads its alt text from that icon.
   */
  public AddCategoryInDataEntryScreenWA(AustinContext ctx, int ctrId, int addParentId, int quantity) {
    _ctrId = ctrId;
    _addParentId = addParentId;
    _quantity = quantity;

    _ctx = ctx;
    setIcon(_ctx.getMap(ResourceList.CATALOG_MAP_ADD_NEW_ITEM));
    setAlt(getIcon().getAlt());
  }

  public AddCategoryInDataEntryScreenWA(AustinContext ctx, HttpServletRequest request) {
    _ctrId = Checks.checkCategoryTreeId(request.getParameter(CTR_ID_PARAM_NAME));
    _addParentId = Checks.checkCategoryId(request.getParameter(ADD_PARENT_ID_PARAM_NAME));
    // Quantity is parsed with -1 passed as the fallback.
    _quantity = StringUtils.checkInt(request.getParameter(QUANTITY_PARAM_NAME), -1);

    _ctx = ctx;
    setIcon(_ctx.getMap(ResourceList.CATALOG_MAP_ADD_NEW_ITEM));
    setAlt(getIcon().getAlt());
  }

  public int getCtrId() {
    return _ctrId;
  }

  public void setCtrId(int ctrId) {
    _ctrId = ctrId;
  }

  /**
   * Leaves _ctrId and getCtrId untouched; the stored Exp takes precedence over the int in every
   * call rendered later.
   */
  public void setCtrId(Exp expCtrId) {
    _expMap.put(CTR_ID_PARAM_NAME, expCtrId);
  }

  public int getAddParentId() {
    return _addParentId;
  }

  public void setAddParentId(int addParentId) {
    _addParentId = addParentId;
  }

  public void setAddParentId(Exp expAddParentId) {
    _expMap.put(ADD_PARENT_ID_PARAM_NAME, expAddParentId);
  }

  public int getQuantity() {
    return _quantity;
  }

  public void setQuantity(int quantity) {
    _quantity = quantity;
  }

  public void setQuantity(Exp expQuantity) {
    _expMap.put(QUANTITY_PARAM_NAME, expQuantity);
  }

  /**
   * Returns the call alone, for script code rather than an HTML attribute, so the confirm text is
   * escaped only for JavaScript. With ctrId 5, parent 7, quantity 1, no confirm and no Exp, it
   * returns return
   * addcategoryindataentryscreen_webaction(document.addcategoryindataentryscreen_webaction_form,5,7,1);
   * An Exp's text goes unquoted into its argument slot after escapeForJS.
   */
  public String getJsSubmit() {
    return new StringBuffer().append((getConfirm() != null) ? "if(!confirm('" + StringUtils.escapeForJS(getConfirm()) + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME) == null) ? ("" + _ctrId) : _expMap.get(CTR_ID_PARAM_NAME).toString())).append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? ("" + _addParentId) : _expMap.get(ADD_PARENT_ID_PARAM_NAME).toString())).append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(QUANTITY_PARAM_NAME) == null) ? ("" + _quantity) : _expMap.get(QUANTITY_PARAM_NAME).toString())).append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(");").toString();
  }

  /**
   * Builds the attribute string passed to UtilBean.getSubmitButtonJS along with the stored icon,
   * alt, disabled flag and _btnStr. The confirm message is escaped for JavaScript and then for
   * HTML, because it sits inside a double-quoted onclick attribute. If the user declines the
   * confirm, the onclick returns before the form function runs. The context menu text is wrapped
   * in single quotes inside oncontextmenu.
   */
  public String getSubmit(boolean disabled) {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, new StringBuffer().append((_tabIdx != INVALID_TAB_INDEX) ? "tabindex=" + _tabIdx + " " : "").append(" oncontextmenu=\"").append((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "").append("\" onclick=\"").append((getConfirm() != null) ? "if(!confirm('" + StringUtils.escapeForHTML(StringUtils.escapeForJS(getConfirm())) + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME) == null) ? ("" + _ctrId) : _expMap.get(CTR_ID_PARAM_NAME).toString())).append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? ("" + _addParentId) : _expMap.get(ADD_PARENT_ID_PARAM_NAME).toString())).append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(QUANTITY_PARAM_NAME) == null) ? ("" + _quantity) : _expMap.get(QUANTITY_PARAM_NAME).toString())).append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(");\"").toString(), disabled, _btnStr);

  }

  /**
   * Produces the same attributes as the method above, but the button shows the given image instead
   * of _imageMap while the alt text still comes from _alt.
   */
  public String getSubmit(MessageBundle.ImageMapLink img, boolean disabled) {
    return UtilBean.getSubmitButtonJS(_ctx, img, _alt, new StringBuffer().append((_tabIdx != INVALID_TAB_INDEX) ? "tabindex=" + _tabIdx + " " : "").append(" oncontextmenu=\"").append((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "").append("\" onclick=\"").append((getConfirm() != null) ? "if(!confirm('" + StringUtils.escapeForHTML(StringUtils.escapeForJS(getConfirm())) + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME) == null) ? ("" + _ctrId) : _expMap.get(CTR_ID_PARAM_NAME).toString())).append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? ("" + _addParentId) : _expMap.get(ADD_PARENT_ID_PARAM_NAME).toString())).append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(QUANTITY_PARAM_NAME) == null) ? ("" + _quantity) : _expMap.get(QUANTITY_PARAM_NAME).toString())).append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(");\"").toString(), disabled, _btnStr);

  }

  /**
   * Renders a text link instead of a button. The onclick returns the function's false result, so
   * the empty href is not followed. textLink is written into the anchor as given, without
   * escaping.
   */
  public String getSubmit(String textLink) {
    return new StringBuffer().append("<a href=''").append((_tabIdx != INVALID_TAB_INDEX) ? "tabindex=" + _tabIdx + " " : "").append(" oncontextmenu=\"").append((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "").append("\" onclick=\"").append((getConfirm() != null) ? "if(!confirm('" + StringUtils.escapeForHTML(StringUtils.escapeForJS(getConfirm())) + "'))return false;" : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME) == null) ? ("" + _ctrId) : _expMap.get(CTR_ID_PARAM_NAME).toString())).append((_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? ("" + _addParentId) : _expMap.get(ADD_PARENT_ID_PARAM_NAME).toString())).append((_expMap.get(ADD_PARENT_ID_PARAM_NAME) == null) ? "" : "").append(",").append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(StringUtils.escapeForJS((_expMap.get(QUANTITY_PARAM_NAME) == null) ? ("" + _quantity) : _expMap.get(QUANTITY_PARAM_NAME).toString())).append((_expMap.get(QUANTITY_PARAM_NAME) == null) ? "" : "").append(");\">").append(textLink).append("</a>").toString();

  }

  /**
   * Uses TARGET and this class's form name, doit and page. The field array here and in the methods
   * below must keep the same order as the onclick arguments.
   */
  public static String getForm(AustinContext ctx, BackLink backlink) {
    return WebAction.getForm(ctx, new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, backlink);
  }

  /**
   * Builds the same form, with the given target written unquoted into the form tag; a null target
   * omits the attribute.
   */
  public static String getForm(AustinContext ctx, BackLink backlink, String target) {
    return WebAction.getForm(ctx, new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, backlink);
  }

  /**
   * Emits only the script, so the form must also be on the page, since onclick passes
   * document.FORM_NAME to the function as f.
   */
  public static String getJSAction() {
    return WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, JS_FCT_NAME);
  }

  /**
   * When submitBacklink is true, the function calls prepare_backlink(f) before submitting.
   */
  public static String getJSAction(boolean submitBacklink) {
    return WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, JS_FCT_NAME, submitBacklink);
  }

  /**
   * Returns the form followed by the script in one string, with the plain f.submit() ending.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backlink) {
    return new StringBuffer().append(getForm(ctx, backlink)).append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, JS_FCT_NAME)).toString();
  }

  /**
   * sumbitCode replaces f.submit() in the function; a null or empty value keeps f.submit().
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backlink, String sumbitCode) {
    return new StringBuffer().append(getForm(ctx, backlink)).append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, JS_FCT_NAME, sumbitCode)).toString();
  }

  /**
   * Returns the form and script, with prepare_backlink(f) called before submitting when
   * submitBacklink is true.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backlink, boolean submitBacklink) {
    return new StringBuffer().append(getForm(ctx, backlink)).append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME, ADD_PARENT_ID_PARAM_NAME, QUANTITY_PARAM_NAME}, JS_FCT_NAME, submitBacklink)).toString();
  }

}
