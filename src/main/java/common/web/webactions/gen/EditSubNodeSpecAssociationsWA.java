/*
 * Builds the client-side call, buttons, link, and the supporting form and function for the sub
 * node spec associations page, using a spec id and a node id. An instance gets both ids directly
 * or from request parameters. Each rendering method emits a call to
 * editsubnodespecassociations_webaction with the form and the two ids, and uses any Exp stored in
 * the inherited _expMap under a parameter name in place of the plain value. Both ids are emitted
 * unquoted, so plain values appear as numbers and expressions as raw script. The static helpers
 * register the same two names, spec first and node second, with the inherited getForm and
 * getJSAction.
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

/**
  * EditSubNodeSpecAssociationsWA represents the javascript corresponding to a submit button
  * linked to the sub node spec associations page. Static members describe
  * constants of the action. Constructors init the object
  * and setters init one field at a time with plain values,
  * or with expressions.
  *
  */
public class EditSubNodeSpecAssociationsWA extends WebAction {
  /**
    * Name of the form filled in the HTML code with the created java script
    */
  public static final String FORM_NAME = "editsubnodespecassociations_webaction_form";

  /**
    * Name of the javascript function: this should not be necessary to change it
    */
  public static final String JS_FCT_NAME = "editsubnodespecassociations_webaction";

  /**
    * Operation name passed with the form
    */
  public static String DOIT = "edit";
  /**
    * Page id of the action
    */
  public static int ACTION = ResourceList.PAGE_OBJ_SUBNODE_SPEC_ASSOCIATIONS;
  /**
    * Alternative string, empty by default
    */
  private static String ALT = "";
  /**
    * Button string default
    */
  private static String BUTTON_STRING = "null";

  /**
    * Target default set to null
    */
  private static String TARGET = null;

  /**
   * Serves as the request parameter name, the form field name and the _expMap key for the spec id
   * expression, so renaming it affects all three uses at once.
   */
  private static final String SPEC_ID_PARAM_NAME = "spec_id";
  /**
   * Has the same three roles for the node id; it is listed second, matching its place as the last
   * argument of the emitted call.
   */
  private static final String NODE_ID_PARAM_NAME = "node_id";

  /**
   * Plain spec id, used whenever no expression is stored under spec_id.
   */
  private int _specId;
  /**
   * Plain node id, used whenever no expression is stored under node_id.
   */
  private int _nodeId;

  /**
   * Constructor with explicit values
   */
  public EditSubNodeSpecAssociationsWA(AustinContext ctx, int specId, int nodeId) {
    this._specId = specId;
    this._nodeId = nodeId;
    // Assigned before the icon lookup below, which goes through _ctx.
    this._ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    // The alt text is copied from the icon that was just set, so setIcon must run first.
    setAlt(getIcon().getAlt());
  }

  /**
   * Constructor that reads the values from the request parameters
   */
  public EditSubNodeSpecAssociationsWA(AustinContext ctx, HttpServletRequest request) {
    // Each id goes through its own Checks method; the raw parameter strings are not parsed here.
    this._specId = Checks.checkSpecId(request.getParameter(SPEC_ID_PARAM_NAME));
    // The node id is converted separately with checkNodeId, not with the spec id check.
    this._nodeId = Checks.checkNodeId(request.getParameter(NODE_ID_PARAM_NAME));

    this._ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    // Keeps the same order as the explicit constructor: the context first, then the icon, then the
    // alt text.
    setAlt(getIcon().getAlt());
  }

  public int    getSpecId(){return _specId;}
  /**
   * Only the plain field changes; a stored spec_id expression still wins during rendering, because
   * every renderer checks _expMap first.
   */
  public void setSpecId(int id)
  {
    this._specId = id;
  }
  public void setSpecId(Exp exp)
  {
    // The expression's toString text, after JavaScript escaping, is inserted unquoted in place of
    // the plain spec id.
    this._expMap.put(SPEC_ID_PARAM_NAME, exp);
  }
  public int getNodeId(){return _nodeId;}
  /**
   * The same precedence rule applies: a stored node_id expression overrides this value.
   */
  public void setNodeId(int nId)
  {
    this._nodeId = nId;
  }
  public void setNodeId(Exp exp)
  {
    // Keyed by NODE_ID_PARAM_NAME, the same constant that the renderers look up.
    this._expMap.put(NODE_ID_PARAM_NAME, exp);
  }

  /**
    * Returns the javascript code corresponding the submit of the page
    */
  public String getJsSubmit()
  {
    // When getConfirm() is set, prepends a guard that returns false if the user cancels; the
    // confirm text is placed inside single quotes exactly as returned. Worked example with spec 7,
    // node 3 and no confirm: return
    // editsubnodespecassociations_webaction(document.editsubnodespecassociations_webaction_form,7,3);
    return (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
    + "return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
                _expMap.get(SPEC_ID_PARAM_NAME) == null
              ? _specId+""
              :  _expMap.get(SPEC_ID_PARAM_NAME).toString()
             )
           + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
                 _expMap.get(NODE_ID_PARAM_NAME) == null
               ? _nodeId+""
               :  _expMap.get(NODE_ID_PARAM_NAME).toString()
             )
           + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + ");";
  }

  /**
    *  Returns the html submit button corresponding to the webAction.
    */
  public String getSubmit(boolean isImageButton)
  {
    // 32768 marks an unset tab index
    String jsCode =
         (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")
        + " " + "oncontextmenu=\"" + (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "")
        + "\" " + "onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
           + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
                _expMap.get(SPEC_ID_PARAM_NAME) == null
              ? _specId+""
              :  _expMap.get(SPEC_ID_PARAM_NAME).toString()
             )
           + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
                 _expMap.get(NODE_ID_PARAM_NAME) == null
               ? _nodeId+""
               :  _expMap.get(NODE_ID_PARAM_NAME).toString()
             )
           + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + ");"+ "\"";

    // Passes the attribute string, together with the instance image map, alt text and button
    // string, to UtilBean, which builds the button markup.
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, jsCode, isImageButton, _btnStr);
  }

  /**
    *  Returns the html image submit button corresponding to the webAction.
    *
    */
  public String getSubmit(MessageBundle.ImageMapLink imap, boolean isImageButton)
  {
    // Builds the same attribute string as getSubmit(boolean): a tabindex attribute only when
    // _tabIdx is not 32768, then oncontextmenu and onclick.
    String jsCode =
           (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")
        + " " + "oncontextmenu=\"" + (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "")
        + "\" " + "onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
           + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
                _expMap.get(SPEC_ID_PARAM_NAME) == null
              ? _specId+""
              :  _expMap.get(SPEC_ID_PARAM_NAME).toString()
             )
               + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
                 _expMap.get(NODE_ID_PARAM_NAME) == null
               ? _nodeId+""
               :  _expMap.get(NODE_ID_PARAM_NAME).toString()
             )
           + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + ");"+ "\"";
    // Uses the caller's imap in place of _imageMap.
    return UtilBean.getSubmitButtonJS(_ctx, imap, _alt, jsCode, isImageButton, _btnStr);
  }

  /**
    *  Returns the html link with the given text
    */
  public String getSubmit(String txt)
  {
    // Anchor form of the same call; txt is inserted between the tags as given, and the tabindex
    // rule matches the buttons.
    return "<a href=''" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "") + " " + "oncontextmenu=\""
      + (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "") + "\" onclick=\""
      + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
      + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
           + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(_expMap.get(SPEC_ID_PARAM_NAME) == null ?
                _specId+"" : _expMap.get(SPEC_ID_PARAM_NAME).toString())
           + (_expMap.get(SPEC_ID_PARAM_NAME) == null ? "" : "") + "," + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")
           + StringUtils.escapeForJS(
               _expMap.get(NODE_ID_PARAM_NAME) == null ? _nodeId+"" : _expMap.get(NODE_ID_PARAM_NAME).toString()
             )
           + (_expMap.get(NODE_ID_PARAM_NAME) == null ? "" : "")+ ");" + "\">"+ txt + "</a>";
  }


  /**
   * Builds the hidden form with the two field names, the edit operation, the page id ACTION and
   * the null default TARGET.
   */
  public static String getForm(AustinContext ctx, BackLink backLink) {
    return getForm
            ( ctx
            , new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME}
            , FORM_NAME
            , DOIT
            , ACTION
            , TARGET
            , backLink
            );
  }

  /**
   * The action string fills the target slot; the page id remains ACTION.
   */
  public static String getForm(AustinContext ctx, BackLink backLink, String action) {
    return getForm
            ( ctx
            , new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME}
            , FORM_NAME
            , DOIT
            , ACTION
            , action
            , backLink
            );
  }

  /**
   * Emits the function that takes the form plus the two ids, in the order of the name array.
   */
  public static String getJSAction() {
    return getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME} , JS_FCT_NAME );
  }

  /**
   * popup is forwarded unchanged to the inherited getJSAction.
   */
  public static String getJSAction(boolean popup) {
    return getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME}, JS_FCT_NAME , popup);
  }

  /**
   * Concatenates the default-target form and the function script, which together provide what the
   * emitted calls reference on the page.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME}, JS_FCT_NAME );
  }

  /**
   * action goes only to getJSAction; the form keeps the default TARGET, unlike in getForm(ctx,
   * backLink, action).
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink, String action) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME}, JS_FCT_NAME, action );
  }

  /**
   * Popup variant; the form part again uses the default target.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean popup) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME}, JS_FCT_NAME, popup );
  }
  
}
