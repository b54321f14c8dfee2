/*
 * Turns an edit action on a lookup table, keyed by its table name, into page markup and script. An
 * instance takes the name from a caller or from the lkp_table_name request parameter, sets its
 * edit icon and localized alt text, and renders a button, a link or a bare script call. Each of
 * these invokes lookuptableedit_webaction with the shared form and the name as a quoted string.
 * The static helpers emit, through WebAction, a form that sends "doedit" to the lookup detail
 * page, along with the function itself. Both must be on the page for the rendered calls to work.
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

public class LookupTableEditWA extends WebAction {

  /**
   * Both names are repeated literally in every generated call below. Change them together, or the
   * calls will target a form or function that the static helpers no longer emit.
   */
  public static final String FORM_NAME = "lookuptableedit_webaction_form";
  public static final String JS_FCT_NAME = "lookuptableedit_webaction";
  /**
   * getForm reads DOIT and ACTION on each call. They are public and not final, so an assignment
   * elsewhere changes every form built afterwards.
   */
  public static String       DOIT      = "doedit";
  public static int          ACTION    = ResourceList.PAGE_OBJ_LKP_DETAIL;
  private static String      ALT       = "Edit Lookup Table";
  private static String      ALT_MSG_ID = "WEBACTION_ALT_INFO_LOOKUPTABLEEDIT";
  private static String      BUTTON_STRING = "null";
  private static String      TARGET    = null;
  /**
   * The same name serves as the request parameter read by the request constructor, as the _expMap
   * key, and as the single field given to the form and script helpers.
   */
  private static final String LKP_TABLE_NAME_PARAM_NAME = "lkp_table_name";

  private String _lkpTableName;

  public LookupTableEditWA(AustinContext ctx, String lkpTableName) {
    _lkpTableName = lkpTableName;
    // _ctx is assigned before setIcon and setAlt because both lookups read it.
    super._ctx = ctx;
    super.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    super.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public LookupTableEditWA(AustinContext ctx, HttpServletRequest request) {
    // An empty string is the default value handed to checkString for lkp_table_name.
    _lkpTableName = StringUtils.checkString(request.getParameter(LKP_TABLE_NAME_PARAM_NAME), "");
    super._ctx = ctx;
    super.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    super.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  public String getLkpTableName() {
    return _lkpTableName;
  }

  public void setLkpTableName(String newValue) {
    _lkpTableName = newValue;
  }

  /**
   * Stores a script expression for lkp_table_name without touching _lkpTableName, so
   * getLkpTableName still returns the old name.
   */
  public void setLkpTableName(Exp newValue) {
    super._expMap.put(LKP_TABLE_NAME_PARAM_NAME, newValue);
  }

  /**
   * With no Exp set, the escaped name is wrapped in single quotes, so the script receives a string
   * literal. An Exp's text goes in without quotes, so the browser evaluates it as script. If the
   * name was set to null, "" + null yields the text null, which is escaped and quoted like any
   * other name. A cancelled confirm returns false before the call runs.
   */
  public String getJsSubmit() {
    return (((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")
            + "return lookuptableedit_webaction" +
            "(document.lookuptableedit_webaction_form,"
            + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? ( "" + _lkpTableName): _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString())
               + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + ");");
  }

  /**
   * Places the call from getJsSubmit inside an onclick attribute and passes it to
   * UtilBean.getSubmitButtonJS with the instance image, alt text, enabled flag and _btnStr. The
   * tabindex attribute appears only when _tabIdx is not 0x8000. The oncontextmenu attribute always
   * appears, and it is empty when no context menu is set.
   */
  public String getSubmit(boolean enabled) {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, 
           ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptableedit_webaction" +
            "(document.lookuptableedit_webaction_form,"
            + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? ( "" + _lkpTableName): _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString())
               + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + ");\"", enabled, _btnStr);

  }

  /**
   * Same as getSubmit(boolean), but the caller's image takes the place of _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink img, boolean enabled) {
    return UtilBean.getSubmitButtonJS(_ctx, img, _alt,
           ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptableedit_webaction" +
            "(document.lookuptableedit_webaction_form,"
            + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? ( "" + _lkpTableName): _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString())
               + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + ");\"", enabled, _btnStr);

  }

  /**
   * Builds an anchor with an empty href whose onclick returns the action's result. The content
   * goes between the tags as given.
   */
  public String getSubmit(String content){
    return "<a href=''"
            + ((_tabIdx != 0x8000) ? ("tabindex=" + _tabIdx + " ") : "")
            + " oncontextmenu=\"" + ((super.getContextMenu() != null) ? ("'" + super.getContextMenu() + "'"): "") + "\""
            + " onclick=\"" + ((super.getConfirm() != null) ? ("if(!confirm('" + super.getConfirm() + "'))return false;"): "")  +
            "return lookuptableedit_webaction" +
            "(document.lookuptableedit_webaction_form,"
            + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + StringUtils.escapeForJS((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? ( "" + _lkpTableName): _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString())
               + ((_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null) ? "'": "")
               + ");\">" + content + "</a>";
  }


  public static String getForm(AustinContext ctx, BackLink backLnk) {
    return WebAction.getForm(ctx, new String[]{
                                                 LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                               }, FORM_NAME, DOIT, ACTION, TARGET, backLnk);
  }

  /**
   * Builds the same form, with targetPage in place of TARGET.
   */
  public static String getForm(AustinContext ctx, BackLink backLnk, String targetPage) {
    return WebAction.getForm(ctx, new String[]{
                                                 LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                               }, FORM_NAME, DOIT, ACTION, targetPage, backLnk);
  }

  public static String getJSAction() {
    return WebAction.getJSAction(new String[]{
                                                 LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                               }, JS_FCT_NAME);
  }

  /**
   * checkBtn is forwarded unchanged to WebAction.getJSAction.
   */
  public static String getJSAction(boolean checkBtn) {
    return WebAction.getJSAction(new String[]{
                                                 LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                               }, JS_FCT_NAME, checkBtn);
  }

  /**
   * Supplies in one string both the form and the function that the rendered calls reference.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                                                      }, JS_FCT_NAME);
  }

  /**
   * The form keeps the default TARGET, and targetPage reaches only WebAction.getJSAction.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLnk, String targetPage) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                                                      }, JS_FCT_NAME, targetPage);
  }

  public static String getFormAndJS(AustinContext ctx, BackLink backLnk, boolean checkBtn) {
    return getForm(ctx, backLnk) + WebAction.getJSAction(new String[]{
                                                                        LookupTableEditWA.LKP_TABLE_NAME_PARAM_NAME
                                                                      }, JS_FCT_NAME, checkBtn);
  }


}
