/*
 * Turns a delete action on a lookup table, keyed by an integer id, into page markup and script. An
 * instance takes its id from a caller or from the lkp_id request parameter, sets its icon and
 * localized alt text, and renders a button, a link or a bare script call. Each of these invokes
 * lookuptabledelete_webaction with the shared form and the id. The static helpers emit that form
 * and that function through WebAction, and their output must be on the page for the rendered calls
 * to work.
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

public class LookupTableDeleteWA extends WebAction {

  /**
   * Both names are also written out literally in every generated call below. If either constant
   * changes, those literals must change too, or the calls will point at a form or function that
   * the static helpers no longer emit.
   */
  public static final String FORM_NAME = "lookuptabledelete_webaction_form";
  public static final String JS_FCT_NAME = "lookuptabledelete_webaction";
  /**
   * getForm reads DOIT and ACTION on each call as the command and the target page. Both are public
   * and not final, so an assignment elsewhere changes every form built after it.
   */
  public static String       DOIT      = "delete";
  public static int          ACTION    = ResourceList.PAGE_OBJ_LKP_MAIN;
  private static String      ALT       = "Delete Lookup Table";
  private static String      ALT_MSG_ID = "WEBACTION_ALT_INFO_LOOKUPTABLEDELETE";
  private static String      BUTTON_STRING = "null";
  private static String      TARGET    = null;
  /**
   * The same name serves as the request parameter read by the request constructor, as the _expMap
   * key, and as the single field given to the form and script helpers.
   */
  private static final String LKP_ID_PARAM_NAME = "lkp_id";

  private int _lkpId;

  public LookupTableDeleteWA(AustinContext ctx, int lkpId) {
    _lkpId = lkpId;
    // _ctx is assigned before setIcon and setAlt because both lookups read it.
    super._ctx = ctx;
    super.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON));
    super.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public LookupTableDeleteWA(AustinContext ctx, HttpServletRequest request) {
    // -1 is the default value handed to checkInt for lkp_id.
    _lkpId = StringUtils.checkInt(request.getParameter(LKP_ID_PARAM_NAME),-1);
    super._ctx = ctx;
    super.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON));
    super.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public int getLkpId() {
    return _lkpId;
  }

  public void setLkpId(int newValue) {
    _lkpId = newValue;
  }

  /**
   * Registers a script expression for lkp_id without touching _lkpId. getLkpId keeps returning the
   * old number, while the generated calls use the expression's text.
   */
  public void setLkpId(Exp newValue) {
    super._expMap.put(LKP_ID_PARAM_NAME, newValue);
  }

  /**
   * When a confirm text is set, the guard returns false if the user cancels, so the action
   * function never runs. The id goes in unquoted whether it comes from _lkpId or from an Exp. For
   * _lkpId 42 and no confirm, the call passes document.lookuptabledelete_webaction_form, then the
   * escaped text of 42, then closes with ");".
   */
  public String getJsSubmit() {
    return (((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")
            + "return lookuptabledelete_webaction" +
            "(document.lookuptabledelete_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");");
  }

  /**
   * Places the getJsSubmit call inside an onclick attribute and passes it to
   * UtilBean.getSubmitButtonJS. The tabindex attribute is written only when _tabIdx is not 0x8000.
   * The oncontextmenu attribute is always written, and it is empty when no context menu is set.
   */
  public String getSubmit(boolean enabled) {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, 
           ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptabledelete_webaction" +
            "(document.lookuptabledelete_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");\"", enabled, _btnStr);

  }

  /**
   * Same as getSubmit(boolean), but the caller's image replaces _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink img, boolean enabled) {
    return UtilBean.getSubmitButtonJS(_ctx, img, _alt,
           ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptabledelete_webaction" +
            "(document.lookuptabledelete_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");\"", enabled, _btnStr);

  }

  /**
   * Builds an anchor with an empty href whose onclick returns the action's result. The content is
   * inserted between the tags as given.
   */
  public String getSubmit(String content){
    return "<a href=''"
            + ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptabledelete_webaction" +
            "(document.lookuptabledelete_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");\">" + content + "</a>";
  }


  public static String getForm(AustinContext ctx, BackLink backLnk) {
    return WebAction.getForm(ctx, new String[]{
                                                 LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                               }, FORM_NAME, DOIT, ACTION, TARGET, backLnk);
  }

  /**
   * Builds the same form, with targetPage in place of TARGET.
   */
  public static String getForm(AustinContext ctx, BackLink backLnk, String targetPage) {
    return WebAction.getForm(ctx, new String[]{
                                                 LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                               }, FORM_NAME, DOIT, ACTION, targetPage, backLnk);
  }

  public static String getJSAction() {
    return WebAction.getJSAction(new String[]{
                                                 LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                               }, JS_FCT_NAME);
  }

  /**
   * checkBtn is passed straight through to WebAction.getJSAction.
   */
  public static String getJSAction(boolean checkBtn) {
    return WebAction.getJSAction(new String[]{
                                                 LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                               }, JS_FCT_NAME, checkBtn);
  }

  /**
   * A single call supplies both the form and the function that the rendered calls reference.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                                                      }, JS_FCT_NAME);
  }

  /**
   * The form keeps the default TARGET, and targetPage goes only to WebAction.getJSAction.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk, String targetPage) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                                                      }, JS_FCT_NAME, targetPage);
  }

  public static String getFormAndJS(AustinContext ctx, BackLink backLnk, boolean checkBtn) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableDeleteWA.LKP_ID_PARAM_NAME
                                                                      }, JS_FCT_NAME, checkBtn);
  }


}
