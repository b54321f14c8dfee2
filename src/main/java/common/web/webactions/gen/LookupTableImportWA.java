/*
 * Turns an import into a lookup table, keyed by an integer id, into page markup and script. An
 * instance takes the id from a caller or from the lkp_id request parameter, gets its icon as an
 * image map from the context, sets localized alt text, and renders a button, a link or a bare
 * script call. Each of these invokes lookuptableimport_webaction with the shared form and the id.
 * The static helpers emit, through WebAction, a form that sends "import" to the lookup import
 * result page, along with the function itself. Both must be on the page for the rendered calls to
 * work.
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

public class LookupTableImportWA extends WebAction {

  /**
   * These names are repeated literally in every generated call below. If either one changes, those
   * literals must change with it.
   */
  public static final String FORM_NAME = "lookuptableimport_webaction_form";
  public static final String JS_FCT_NAME = "lookuptableimport_webaction";
  /**
   * getForm reads DOIT and ACTION on each call. They are public and not final, so an assignment
   * elsewhere changes every form built afterwards.
   */
  public static String       DOIT      = "import";
  public static int          ACTION    = ResourceList.PAGE_OBJ_LKP_IMPORT_RES;
  private static String      ALT       = "Import to this lookup table";
  private static String      ALT_MSG_ID = "WEBACTION_ALT_INFO_LOOKUPTABLEIMPORT";
  private static String      BUTTON_STRING = "null";
  private static String      TARGET    = null;
  /**
   * The same name serves as the request parameter, as the _expMap key, and as the single field
   * given to the form and script helpers.
   */
  private static final String LKP_ID_PARAM_NAME = "lkp_id";

  private int _lkpId;

  public LookupTableImportWA(AustinContext ctx, int lkpId) {
    _lkpId = lkpId;
    // _ctx must be set first, because the icon and alt lookups below read it.
    super._ctx = ctx;
    // The icon is an image map obtained through getMap, not a single image from getImage.
    super.setIcon(_ctx.getMap(ResourceList.ADMINISTRATION_MAP_IMPORT_LOOKUP_TABLE));
    super.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public LookupTableImportWA(AustinContext ctx, HttpServletRequest request) {
    // -1 is the default value handed to checkInt for lkp_id.
    _lkpId = StringUtils.checkInt(request.getParameter(LKP_ID_PARAM_NAME),-1);
    super._ctx = ctx;
    super.setIcon(_ctx.getMap(ResourceList.ADMINISTRATION_MAP_IMPORT_LOOKUP_TABLE));
    super.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public int getLkpId() {
    return _lkpId;
  }

  public void setLkpId(int newValue) {
    _lkpId = newValue;
  }

  /**
   * The expression is stored under lkp_id and _lkpId stays as it was, so getLkpId does not reflect
   * it.
   */
  public void setLkpId(Exp newValue) {
    super._expMap.put(LKP_ID_PARAM_NAME, newValue);
  }

  /**
   * The id is emitted unquoted, both from _lkpId and from an Exp. A request without lkp_id that is
   * handled with the -1 default, and has no Exp set, yields a call that carries the escaped text
   * of -1. A cancelled confirm returns false before the call runs.
   */
  public String getJsSubmit() {
    return (((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")
            + "return lookuptableimport_webaction" +
            "(document.lookuptableimport_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");");
  }

  /**
   * Wraps that call in an onclick attribute for UtilBean.getSubmitButtonJS. The tabindex attribute
   * is added only when _tabIdx differs from 0x8000. The oncontextmenu attribute is always present,
   * and it is empty without a context menu.
   */
  public String getSubmit(boolean enabled) {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, 
           ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptableimport_webaction" +
            "(document.lookuptableimport_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");\"", enabled, _btnStr);

  }

  /**
   * Identical to getSubmit(boolean), except that the caller's image replaces _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink img, boolean enabled) {
    return UtilBean.getSubmitButtonJS(_ctx, img, _alt,
           ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptableimport_webaction" +
            "(document.lookuptableimport_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");\"", enabled, _btnStr);

  }

  /**
   * Builds an anchor with an empty href whose onclick returns the action's result, with the
   * content placed between the tags unchanged.
   */
  public String getSubmit(String content){
    return "<a href=''"
            + ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptableimport_webaction" +
            "(document.lookuptableimport_webaction_form,"
            + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_ID_PARAM_NAME) == null) ? ( "" + _lkpId): _expMap.get(LKP_ID_PARAM_NAME).toString())
               + ((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "": "")
               + ");\">" + content + "</a>";
  }


  public static String getForm(AustinContext ctx, BackLink backLnk) {
    return WebAction.getForm(ctx, new String[]{
                                                 LookupTableImportWA.LKP_ID_PARAM_NAME
                                               }, FORM_NAME, DOIT, ACTION, TARGET, backLnk);
  }

  /**
   * Uses targetPage instead of the default TARGET.
   */
  public static String getForm(AustinContext ctx, BackLink backLnk, String targetPage) {
    return WebAction.getForm(ctx, new String[]{
                                                 LookupTableImportWA.LKP_ID_PARAM_NAME
                                               }, FORM_NAME, DOIT, ACTION, targetPage, backLnk);
  }

  public static String getJSAction() {
    return WebAction.getJSAction(new String[]{
                                                 LookupTableImportWA.LKP_ID_PARAM_NAME
                                               }, JS_FCT_NAME);
  }

  /**
   * Passes checkBtn unchanged to WebAction.getJSAction.
   */
  public static String getJSAction(boolean checkBtn) {
    return WebAction.getJSAction(new String[]{
                                                 LookupTableImportWA.LKP_ID_PARAM_NAME
                                               }, JS_FCT_NAME, checkBtn);
  }

  /**
   * Returns the form followed by the function, covering everything the rendered calls reference.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableImportWA.LKP_ID_PARAM_NAME
                                                                      }, JS_FCT_NAME);
  }

  /**
   * Only the script helper receives targetPage, and the form still uses TARGET.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk, String targetPage) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableImportWA.LKP_ID_PARAM_NAME
                                                                      }, JS_FCT_NAME, targetPage);
  }

  /**
   * The form uses the default TARGET, and checkBtn reaches only the script helper.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk, boolean checkBtn) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableImportWA.LKP_ID_PARAM_NAME
                                                                      }, JS_FCT_NAME, checkBtn);
  }


}
