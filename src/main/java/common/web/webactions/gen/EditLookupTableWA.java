/*
 * Builds the browser-side controls for a one-parameter action that sends an integer lookup id to
 * the page identified by ACTION. The click handler for every button, image-map button, link or
 * script calls JS_FCT_NAME with document.FORM_NAME and the id. The static helpers render the form
 * with that one field and the script for the function. The id comes from a constructor, from the
 * request through Checks.checkCatalogId, or from setLkpId. An expression stored through
 * setLkpId(Exp) is used instead of the number everywhere.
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

public class EditLookupTableWA extends WebAction{
  /**
   * Must equal the form name the handlers reference as document.FORM_NAME, since getForm names the
   * form with it.
   */
  static public final String FORM_NAME = "editlookuptable_webaction_form";
  /**
   * Function name shared by the handlers and the static script helpers.
   */
  static public final String JS_FCT_NAME = "editlookuptable_webaction";
  // Form param value
  static public String DOIT = "edit";
  /**
   * Page id passed to WebAction.getForm, shared like DOIT.
   */
  static public int ACTION = ResourceList.PAGE_OBJ_LKP_DETAIL;
  // WebAction icon alt data
  static private String ALT = "";
  // Button ID
  static private String BUTTON_STRING = "null";
  /**
   * Null target handed to WebAction.getForm by the two-argument getForm.
   */
  static private String TARGET = null;

  /**
   * Acts as the request parameter, the form field and the _expMap key at once.
   */
  static private final String LKP_ID_PARAM_NAME = "lkp_id";
  /**
   * Numeric id written into the handlers while no expression is stored.
   */
  private int _lkpId;

  public EditLookupTableWA(AustinContext ctx, int lkp_id) {
    _lkpId = lkp_id;

    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    // The alt text is copied from the edit-button icon returned by the context.
    setAlt(getIcon().getAlt());
  }

  public EditLookupTableWA(AustinContext ctx, HttpServletRequest req) {
    // The raw lkp_id parameter is converted to an int by Checks.checkCatalogId.
    _lkpId = Checks.checkCatalogId(req.getParameter(LKP_ID_PARAM_NAME));

    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  public int getLkpId() { return _lkpId; }
  public void setLkpId(int lkp_id) { _lkpId = lkp_id; }
  /**
   * The expression wins over _lkpId in all renderers, and setLkpId(int) leaves it in place.
   */
  public void setLkpId(Exp exp) { _expMap.put(LKP_ID_PARAM_NAME, exp); }
 /** Javascript part **/
  public String getJsSubmit(){
    StringBuffer buf = new StringBuffer();

    if (getConfirm() != null) {
      // Cancelling the dialog returns false before the function call.
      buf.append("if(!confirm('").append(getConfirm()).append("'))return false;");
    }

    // No quotes are added on either branch, so the number or the expression text is written bare.
    // Example: lookup id 7 with no confirm gives return
    // editlookuptable_webaction(document.editlookuptable_webaction_form,7);
    buf.append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",")
       .append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? (_lkpId+"") : _expMap.get(LKP_ID_PARAM_NAME).toString()))).append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(");");

    return buf.toString();
  }

  public String getSubmit(boolean is_disabled){
    // The onclick contains the same call, preceded by an optional confirm. A tabindex appears only
    // when _tabIdx is not 32768, and the oncontextmenu attribute is always emitted. UtilBean
    // renders the button with _imageMap, _alt, the disabled flag and _btnStr.
    return UtilBean.getSubmitButtonJS(this._ctx, this._imageMap, this._alt, new StringBuffer().append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? (_lkpId+"") : _expMap.get(LKP_ID_PARAM_NAME).toString()))).append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(");\"").toString(), is_disabled, this._btnStr);
  }

  public String getSubmit(MessageBundle.ImageMapLink link,boolean is_disabled){
    // Uses the caller's image-map link where the boolean overload uses _imageMap.
    return UtilBean.getSubmitButtonJS(this._ctx, link, this._alt, new StringBuffer().append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? (_lkpId+"") : _expMap.get(LKP_ID_PARAM_NAME).toString()))).append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(");\"").toString(), is_disabled, this._btnStr);
  }

  public String getSubmit(String linkstr){
    // Anchor with the same onclick around linkstr, which is inserted as-is; a false return stops
    // the empty href from being followed.
    return new StringBuffer().append("<a href=''").append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(StringUtils.escapeForJS(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? (_lkpId+"") : _expMap.get(LKP_ID_PARAM_NAME).toString()))).append(((_expMap.get(LKP_ID_PARAM_NAME) == null) ? "" : "")).append(");\">").append(linkstr).append("</a>").toString();
  }

  /** form part **/
  public static String getForm(AustinContext   ctx,
								                    BackLink        backlink)
  {
    // Form named FORM_NAME with the lkp_id field, posting DOIT to ACTION using TARGET.
    return WebAction.getForm(ctx,
                             new String[] {LKP_ID_PARAM_NAME},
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
    // Same form, with the caller's target in place of TARGET.
    return WebAction.getForm(ctx,
								                      new String[] {LKP_ID_PARAM_NAME},
								                      FORM_NAME,
								                      DOIT,
								                      ACTION,
                              target,
								                      backlink);
  }

  public static String getJSAction() {
    // WebAction builds the script for JS_FCT_NAME from the single parameter name.
    return WebAction.getJSAction(new String[] {LKP_ID_PARAM_NAME},
	                                JS_FCT_NAME);
  }

  public static String getJSAction(boolean confirm) {
    // Hands a confirm flag on to WebAction in addition.
    return WebAction.getJSAction(new String[] {LKP_ID_PARAM_NAME},
	                               JS_FCT_NAME,
                                    confirm);
  }


  public static String getFormAndJS(AustinContext   ctx,
								                       BackLink        backlink)
  {
    StringBuffer buf = new StringBuffer();
    // The form is appended before the script, both in their default variants.
    buf.append(getForm(ctx, backlink));
    buf.append(WebAction.getJSAction(new String[] {LKP_ID_PARAM_NAME},
		                                 JS_FCT_NAME));
    return buf.toString();
  }

  public static String getFormAndJS(AustinContext   ctx,
								                      BackLink         backlink,
                               String		        target)
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getForm(ctx, backlink));
    // Only the script part gets the target; the form uses the default getForm.
    buf.append(WebAction.getJSAction(new String[] {LKP_ID_PARAM_NAME},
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
    // The confirm flag applies to the script part alone.
    buf.append(WebAction.getJSAction(new String[] {LKP_ID_PARAM_NAME},
                                        JS_FCT_NAME, confirm));
    return buf.toString();
  }
}
