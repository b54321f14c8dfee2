/*
 * Builds the browser-side controls for a one-parameter action that sends a document path to the
 * page identified by ACTION. Instance methods render a button, an image-map button, a link or a
 * bare script. Each click handler calls the JavaScript function JS_FCT_NAME with
 * document.FORM_NAME and the path. The static methods render the matching form and the script for
 * that function. The path comes from a constructor, the request or setDocPath, and an expression
 * stored through setDocPath(Exp) replaces the literal path in every renderer.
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

public class EditDocAccessWA extends WebAction{
  /**
   * Every click handler passes this as document.FORM_NAME, so it must match the name of the form
   * that getForm renders on the same page.
   */
  static public final String FORM_NAME = "editdocaccess_webaction_form";
  /**
   * Every click handler calls this function, and getJSAction receives this same name, so the two
   * must stay identical.
   */
  static public final String JS_FCT_NAME = "editdocaccess_webaction";
  // Form param value
  static public String DOIT = "edit";
  /**
   * Page id handed to WebAction.getForm; like DOIT it is a mutable static shared by all forms of
   * this class.
   */
  static public int ACTION = ResourceList.PAGE_OBJ_EDIT_DOC_ACCESS;
  // WebAction icon alt data
  static private String ALT = "";
  // Button ID
  static private String BUTTON_STRING = "null";
  /**
   * Target used by getForm(ctx, backlink); it is passed through to WebAction.getForm as null.
   */
  static private String TARGET = null;

  /**
   * Serves as the request parameter name, the form field name and the key of the expression in
   * _expMap, which keeps the request constructor and the renderers in step.
   */
  static private final String DOC_PATH_PARAM_NAME = "doc_path";
  /**
   * Literal path, used only while no expression is stored under DOC_PATH_PARAM_NAME.
   */
  private String _docPath;

  /**
   * Takes the path as given; the icon comes from the context and the icon's own alt text becomes
   * the control's alt.
   */
  public EditDocAccessWA(AustinContext ctx, String path) {
    _docPath = path;

    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.SECURITY_IMAGE_EDIT_ACCESS));
    setAlt(getIcon().getAlt());
  }

  public EditDocAccessWA(AustinContext ctx, HttpServletRequest req) {
    // Reads doc_path from the request through checkString with an empty-string default.
    _docPath = StringUtils.checkString(req.getParameter(DOC_PATH_PARAM_NAME),"");

    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.SECURITY_IMAGE_EDIT_ACCESS));
    setAlt(getIcon().getAlt());
  }

  public String getDocPath() { return _docPath; }
  public void setDocPath(String path) { _docPath = path; }
  /**
   * Stores an expression in place of a value; once stored it overrides _docPath in every renderer,
   * and the String setter does not remove it.
   */
  public void setDocPath(Exp exp) { _expMap.put(DOC_PATH_PARAM_NAME, exp); }
 /** Javascript part **/
  public String getJsSubmit(){
    StringBuffer buf = new StringBuffer();

    // If the user cancels the confirm dialog, the handler returns false before JS_FCT_NAME is
    // called.
    if (getConfirm() != null) {
      buf.append("if(!confirm('").append(getConfirm()).append("'))return false;");
    }

    // With no expression, the escaped path is wrapped in single quotes to form a JS string
    // literal. With an expression, its escaped text is inserted without quotes, so the browser
    // evaluates it. Example: path docs with no confirm gives return
    // editdocaccess_webaction(document.editdocaccess_webaction_form,'docs'); a null path prints as
    // 'null' because of _docPath+"".
    buf.append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",")
       .append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(StringUtils.escapeForJS(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? (_docPath+"") : _expMap.get(DOC_PATH_PARAM_NAME).toString()))).append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(");");

    return buf.toString();
  }

  public String getSubmit(boolean is_disabled){
    // Puts the same call inside an onclick attribute, adds a tabindex only when _tabIdx is not
    // 32768, and always writes an oncontextmenu attribute. UtilBean then renders the button from
    // _imageMap, _alt, the disabled flag and _btnStr.
    return UtilBean.getSubmitButtonJS(this._ctx, this._imageMap, this._alt, new StringBuffer().append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(StringUtils.escapeForJS(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? (_docPath+"") : _expMap.get(DOC_PATH_PARAM_NAME).toString()))).append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(");\"").toString(), is_disabled, this._btnStr);
  }

  public String getSubmit(MessageBundle.ImageMapLink link,boolean is_disabled){
    // Differs from the boolean overload only in using the supplied image-map link instead of
    // _imageMap.
    return UtilBean.getSubmitButtonJS(this._ctx, link, this._alt, new StringBuffer().append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(StringUtils.escapeForJS(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? (_docPath+"") : _expMap.get(DOC_PATH_PARAM_NAME).toString()))).append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(");\"").toString(), is_disabled, this._btnStr);
  }

  public String getSubmit(String linkstr){
    // Wraps linkstr unchanged in an anchor that has the same onclick call; a false return from the
    // handler keeps the browser from following the empty href.
    return new StringBuffer().append("<a href=''").append(_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "").append(" oncontextmenu=\"").append(((getContextMenu() != null) ? ("'" + getContextMenu() + "'") : "")).append("\" onclick=\"").append(getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "").append("return ").append(JS_FCT_NAME).append("(document.").append(FORM_NAME).append(",").append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(StringUtils.escapeForJS(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? (_docPath+"") : _expMap.get(DOC_PATH_PARAM_NAME).toString()))).append(((_expMap.get(DOC_PATH_PARAM_NAME) == null) ? "'" : "")).append(");\">").append(linkstr).append("</a>").toString();
  }

  /** form part **/
  public static String getForm(AustinContext   ctx,
								                    BackLink        backlink)
  {
    // Form carrying the single doc_path field, named FORM_NAME, posting DOIT to ACTION with the
    // class-wide TARGET.
    return WebAction.getForm(ctx,
                             new String[] {DOC_PATH_PARAM_NAME},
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
    // Same form, with the caller's target taking the place of TARGET.
    return WebAction.getForm(ctx,
								                      new String[] {DOC_PATH_PARAM_NAME},
								                      FORM_NAME,
								                      DOIT,
								                      ACTION,
                              target,
								                      backlink);
  }

  public static String getJSAction() {
    // Asks WebAction for the script behind JS_FCT_NAME over the same single parameter name; the
    // click handlers call that function by name.
    return WebAction.getJSAction(new String[] {DOC_PATH_PARAM_NAME},
	                                JS_FCT_NAME);
  }

  public static String getJSAction(boolean confirm) {
    // Same as above, with a confirm flag passed through to WebAction.
    return WebAction.getJSAction(new String[] {DOC_PATH_PARAM_NAME},
	                               JS_FCT_NAME,
                                    confirm);
  }


  public static String getFormAndJS(AustinContext   ctx,
								                       BackLink        backlink)
  {
    StringBuffer buf = new StringBuffer();
    // The form is appended first and the script after it, both taken from the default-target
    // variants.
    buf.append(getForm(ctx, backlink));
    buf.append(WebAction.getJSAction(new String[] {DOC_PATH_PARAM_NAME},
		                                 JS_FCT_NAME));
    return buf.toString();
  }

  public static String getFormAndJS(AustinContext   ctx,
								                      BackLink         backlink,
                               String		        target)
  {
    StringBuffer buf = new StringBuffer();
    buf.append(getForm(ctx, backlink));
    buf.append(WebAction.getJSAction(new String[] {DOC_PATH_PARAM_NAME},
                                        JS_FCT_NAME,
                                        target));
    return buf.toString();
  }

  public static String getFormAndJS(AustinContext   ctx,
								                      BackLink         backlink,
                               boolean		        confirm)
  {
    StringBuffer buf = new StringBuffer();
    // The confirm flag reaches only the script part; the form is built with the defaults.
    buf.append(getForm(ctx, backlink));
    buf.append(WebAction.getJSAction(new String[] {DOC_PATH_PARAM_NAME},
                                        JS_FCT_NAME, confirm));
    return buf.toString();
  }
}
