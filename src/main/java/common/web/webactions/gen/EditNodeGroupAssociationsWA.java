/*
 * Renders the client-side pieces of a web action that opens the node group associations page for
 * one spec, node and node name. An instance holds the three values, taken from constructor
 * arguments or from request parameters. Its submit methods emit an inline JavaScript call that
 * passes the form and the three values to the function named by JS_FCT_NAME. The static methods
 * emit that form and that function, and the page needs both because every call names them. A value
 * set through an Exp setter is written as raw script in place of the stored field.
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

public class EditNodeGroupAssociationsWA
  extends WebAction {
  /**
   * Takes the values as given. The context's edit-button image supplies both the icon and its alt
   * text, so ctx must be non-null here.
   */
  public EditNodeGroupAssociationsWA(AustinContext ctx,
                                   int specId,
                                     int nodeId,
                                     String nodeName) {
    _specId = specId;
    _nodeId = nodeId;
    _nodeName = nodeName;
    _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
      setAlt(getIcon().getAlt());
  }

    /**
     * Reads spec_id, node_id and node_name from the request. The second argument of each
     * StringUtils check is the fallback: -1 for the ids and the empty string for the name.
     */
    public EditNodeGroupAssociationsWA(AustinContext ctx,
                                     HttpServletRequest request) {
      _specId = StringUtils.checkInt(request.getParameter(SPEC_ID_PARAM_NAME), -1);
      _nodeId = StringUtils.checkInt(request.getParameter(NODE_ID_PARAM_NAME), -1);
      _nodeName = StringUtils.checkString(request.getParameter(NODE_NAME_PARAM_NAME), "");
      _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }

      /**
       * The submit markup and the static generators both read these two constants, so the
       * generated call always names the same form and function they emit.
       */
      public final static String FORM_NAME = "editnodegroupassociations_webaction_form";
      public final static String JS_FCT_NAME = "editnodegroupassociations_webaction";
      /**
       * DOIT and ACTION are public and not final, so reassigning either one changes every form
       * that getForm builds afterwards.
       */
      public static String DOIT = "edit";
      public static int ACTION = ResourceList.PAGE_OBJ_NODE_GROUP_ASSOCIATIONS;
      private static String ALT = "";
      private static String BUTTON_STRING = "null";
      private static String TARGET = null;

  private final static String SPEC_ID_PARAM_NAME = "spec_id";
      private int _specId;
  public int getSpecId() {return _specId;}
  public void setSpecId(int p0) {_specId = p0;}
  /**
   * An Exp entry for spec_id overrides _specId in every generated call. Its toString text is used
   * instead, even if setSpecId(int) is called after it.
   */
  public void setSpecId(Exp p0) {_expMap.put(SPEC_ID_PARAM_NAME, p0);}

  private final static String NODE_ID_PARAM_NAME = "node_id";
      private int _nodeId;
  public int getNodeId() {return _nodeId;}
  public void setNodeId(int p0) {_nodeId = p0;}
  public void setNodeId(Exp p0) {_expMap.put(NODE_ID_PARAM_NAME, p0);}

  private final static String NODE_NAME_PARAM_NAME = "node_name";
      private String _nodeName;
  public String getNodeName() {return _nodeName;}
  public void setNodeName(String p0) {_nodeName = p0;}
  /**
   * For the name, an Exp entry also drops the surrounding single quotes, so its text goes in as a
   * script expression rather than a string literal.
   */
  public void setNodeName(Exp p0) {_expMap.put(NODE_NAME_PARAM_NAME, p0);}

  /**
   * Builds the bare onclick script, with no HTML around it. A declined confirm prompt returns
   * false; otherwise the script returns the named function's result. Example with spec 5, node 12,
   * name Root, no confirm and no Exp entries: return
   * editnodegroupassociations_webaction(document.editnodegroupassociations_webaction_form,5,12,'Root');
   */
  public String getJsSubmit() {
    StringBuffer buff = new StringBuffer();
    if (getConfirm() != null) {
      buff.append("if(!confirm('");
      buff.append(getConfirm());
      buff.append("'))return false;");
    }
    buff.append("return ");
    buff.append(JS_FCT_NAME);
    buff.append("(document.");
    buff.append(FORM_NAME);
    buff.append(",");
      buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    // The ids are written without quotes, so they reach the function as numbers. escapeForJS is
    // applied both to the literal and to any Exp text.
    buff.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(",");
      buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(",");
      // Only the name is wrapped in single quotes, and only when it comes from the field rather
      // than from an Exp.
      buff.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? ""+ _nodeName  : _expMap.get(NODE_NAME_PARAM_NAME).toString()));
    buff.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    buff.append(");");
    return buff.toString();
  }

  /**
   * Wraps the same call in oncontextmenu and onclick attribute text. It then hands that text to
   * UtilBean.getSubmitButtonJS together with the instance image map, alt text and button string,
   * and passes enabled straight through.
   */
  public String getSubmit(boolean enabled) {
    StringBuffer param = new StringBuffer("");
    // A tabindex attribute is written only when _tabIdx differs from 32768.
    if (_tabIdx != 32768) param.append("tabindex=").append(_tabIdx).append(" ");
    param.append(" oncontextmenu=\"");
    // oncontextmenu is always written, empty when no context menu is set. A set value is wrapped
    // in single quotes inside the double-quoted attribute.
    param.append(getContextMenu() != null ? "'" + getContextMenu() + "'" : "");
    param.append("\" onclick=\"");
    if (getConfirm() != null) {
      param.append("if(!confirm('");
      param.append(getConfirm());
      param.append("'))return false;");
    }
    param.append("return ");
    param.append(JS_FCT_NAME);
    param.append("(document.");
    param.append(FORM_NAME);
    param.append(",");
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(",");
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(",");
    param.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? ""+ _nodeName  : _expMap.get(NODE_NAME_PARAM_NAME).toString()));
    param.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    // The trailing double quote closes the onclick attribute opened above.
    param.append(");\"");
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, param.toString(), enabled, _btnStr);
  }

   /**
    * Same as getSubmit(boolean), except that the caller's image link replaces the instance image
    * map.
    */
   public String getSubmit(MessageBundle.ImageMapLink imgLink, boolean enabled) {
     StringBuffer param = new StringBuffer("");
     if (_tabIdx != 32768) param.append("tabindex=").append(_tabIdx).append(" ");
     param.append(" oncontextmenu=\"");
     param.append(getContextMenu() != null ? "'" + getContextMenu() + "'" : "");
     param.append("\" onclick=\"");
     if (getConfirm() != null) {
      param.append("if(!confirm('");
      param.append(getConfirm());
      param.append("'))return false;");
    }
    param.append("return ");
    param.append(JS_FCT_NAME);
    param.append("(document.");
    param.append(FORM_NAME);
    param.append(",");
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(",");
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(",");
    param.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? ""+ _nodeName  : _expMap.get(NODE_NAME_PARAM_NAME).toString()));
    param.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    param.append(");\"");
    return UtilBean.getSubmitButtonJS(_ctx, imgLink, _alt, param.toString(), enabled, _btnStr);
  }

  /**
   * Produces a text link instead of a button. The same attributes go on an anchor, and str becomes
   * its body verbatim, so str must already be HTML.
   */
  public String getSubmit(String str) {
    StringBuffer buff = new StringBuffer();
    buff.append("<a href=''");
    if (_tabIdx != 32768) buff.append("tabindex=").append(_tabIdx).append(" ");
    buff.append(" oncontextmenu=\"");
    buff.append(getContextMenu() != null ? "'" + getContextMenu() + "'" : "");
    buff.append("\" onclick=\"");
    if (getConfirm() != null) {
      buff.append("if(!confirm('");
      buff.append(getConfirm());
      buff.append("'))return false;");
    }
    buff.append("return ");
    buff.append(JS_FCT_NAME);
    buff.append("(document.");
    buff.append(FORM_NAME);
    buff.append(",");
    buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(",");
    buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(",");
    buff.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? ""+ _nodeName  : _expMap.get(NODE_NAME_PARAM_NAME).toString()));
    buff.append((_expMap.get(NODE_NAME_PARAM_NAME) == null) ? "'" : "");
    // Here the onclick attribute closes together with the opening anchor tag.
    buff.append(");\">");
    buff.append(str).append("</a>");
    return buff.toString();
  }

  /**
   * Builds the form with the default TARGET, which is null. The name array follows the order in
   * which the submit methods pass their values.
   */
  public static String getForm(AustinContext ctx,
                               BackLink backlink) {
    return WebAction.getForm(ctx,
                             new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME},
                             FORM_NAME, DOIT, ACTION, TARGET, backlink);
  }
  /**
   * Builds the same form with a caller-chosen target in place of TARGET.
   */
  public static String getForm(AustinContext ctx,
                               BackLink backlink,
                               String target) {
    return WebAction.getForm(ctx,
                             new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME},
                             FORM_NAME, DOIT, ACTION, target, backlink);
  }
  /**
   * Emits the script function under JS_FCT_NAME for the three parameter names. The overload below
   * forwards returnTrue to WebAction.getJSAction.
   */
  public static String getJSAction() {
    return WebAction.getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME}, JS_FCT_NAME);
  }
  public static String getJSAction(boolean returnTrue) {
    return WebAction.getJSAction(new String[]{SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME},
                                 JS_FCT_NAME, returnTrue);
  }
  /**
   * Concatenates the default-target form and the function script, giving one block that holds both
   * things the submit markup refers to.
   */
  public static String getFormAndJS(AustinContext ctx,
                                    BackLink backlink){
    return new StringBuffer().append(getForm(ctx, backlink)).
      append(WebAction.getJSAction(new String[] {SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME}, JS_FCT_NAME)).toString();
  }
  /**
   * The target goes only to the script generator; the form part is still built with the default
   * TARGET.
   */
  public static String getFormAndJS(AustinContext ctx,
                                    BackLink backlink,
                                    String target){
    return new StringBuffer().append(getForm(ctx, backlink)).
      append(WebAction.getJSAction(new String[] {SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME}, JS_FCT_NAME, target)).toString();
  }
  /**
   * Forwards returnTrue to the script generator and pairs the result with the default form.
   */
  public static String getFormAndJS(AustinContext ctx,
                                    BackLink backlink,
                                    boolean returnTrue){
    return new StringBuffer().append(getForm(ctx, backlink)).
      append(WebAction.getJSAction(new String[] {SPEC_ID_PARAM_NAME, NODE_ID_PARAM_NAME, NODE_NAME_PARAM_NAME}, JS_FCT_NAME, returnTrue)).toString();
  }
}
