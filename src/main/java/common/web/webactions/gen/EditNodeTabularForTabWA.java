/*
 * Renders the client-side pieces of a web action that opens the tabular associations page for a
 * node tab, identified by a node id and a spec id. An instance holds the two ids, taken from
 * constructor arguments or from request parameters. Its submit methods emit an inline JavaScript
 * call that passes the form and both ids to the function named by JS_FCT_NAME. The static methods
 * emit that form and that function, and the page needs both because every call names them. An id
 * set through an Exp setter is written as raw script in place of the stored int.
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

public class EditNodeTabularForTabWA
  extends WebAction {
  /**
   * The argument order is node before spec, which is also the order of the generated call. ctx
   * must be non-null because its edit-button image supplies the icon and the alt text.
   */
  public EditNodeTabularForTabWA(AustinContext ctx,
                                   int nodeId,
                                 int specId) {
    _nodeId = nodeId;
    _specId = specId;
    _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
      setAlt(getIcon().getAlt());
  }

    /**
     * Parses both ids with the Checks helpers, so the handling of a missing or bad parameter is
     * left to checkNodeId and checkSpecId.
     */
    public EditNodeTabularForTabWA(AustinContext ctx,
                               HttpServletRequest request) {
      _nodeId = Checks.checkNodeId(request.getParameter(NODE_ID_PARAM_NAME));
      _specId = Checks.checkSpecId(request.getParameter(SPEC_ID_PARAM_NAME));
      _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }

      /**
       * The submit markup and the static generators both read these constants, so the call always
       * names the same form and function they emit.
       */
      public final static String FORM_NAME = "editnodetabularfortab_webaction_form";
      public final static String JS_FCT_NAME = "editnodetabularfortab_webaction";
      /**
       * Public and not final: reassigning DOIT or ACTION changes every form built afterwards.
       */
      public static String DOIT = "edit";
      public static int ACTION = ResourceList.PAGE_OBJ_NODE_TAB_TABULAR_ASSOCIATIONS;
      private static String ALT = "";
      private static String BUTTON_STRING = "null";
      private static String TARGET = null;

  private final static String NODE_ID_PARAM_NAME = "node_id";
      private int _nodeId;
  public int getNodeId() {return _nodeId;}
  public void setNodeId(int p0) {_nodeId = p0;}
  /**
   * An Exp entry for node_id takes precedence over _nodeId in every generated call, even if
   * setNodeId(int) is called after it.
   */
  public void setNodeId(Exp p0) {_expMap.put(NODE_ID_PARAM_NAME, p0);}

  private final static String SPEC_ID_PARAM_NAME = "spec_id";
      private int _specId;
  public int getSpecId() {return _specId;}
  public void setSpecId(int p0) {_specId = p0;}
  /**
   * The same override rule applies to spec_id.
   */
  public void setSpecId(Exp p0) {_expMap.put(SPEC_ID_PARAM_NAME, p0);}

  /**
   * Produces the onclick script alone. With node 7, spec 3, no confirm and no Exp entries, the
   * result is return
   * editnodetabularfortab_webaction(document.editnodetabularfortab_webaction_form,7,3); when a
   * confirm text is set, declining the prompt returns false first.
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
      buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    // Both ids go in without quotes, either as numbers or as the Exp text when one is set; in both
    // cases they pass through escapeForJS.
    buff.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(",");
      buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(");");
    return buff.toString();
  }

  /**
   * Puts the call into oncontextmenu and onclick attribute text. UtilBean.getSubmitButtonJS then
   * builds the button from that text plus the instance image map, alt text and button string.
   */
  public String getSubmit(boolean enabled) {
    StringBuffer param = new StringBuffer("");
    // tabindex is added only when _tabIdx is not 32768.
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
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(",");
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(");\"");
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, param.toString(), enabled, _btnStr);
  }

   /**
    * Same as getSubmit(boolean), but uses the supplied image link instead of the instance image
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
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    param.append(",");
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    param.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    param.append(");\"");
    return UtilBean.getSubmitButtonJS(_ctx, imgLink, _alt, param.toString(), enabled, _btnStr);
  }

  /**
   * Anchor variant: the attributes go on an a tag, and str becomes its body verbatim, so str must
   * already be HTML.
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
    buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(NODE_ID_PARAM_NAME) == null) ? ""+ _nodeId  : _expMap.get(NODE_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(NODE_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(",");
    buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(StringUtils.escapeForJS((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? ""+ _specId  : _expMap.get(SPEC_ID_PARAM_NAME).toString()));
    buff.append((_expMap.get(SPEC_ID_PARAM_NAME) == null) ? "" : "");
    buff.append(");\">");
    buff.append(str).append("</a>");
    return buff.toString();
  }

  /**
   * The name array is in node, spec order, matching the argument order of the generated call. The
   * default TARGET is null.
   */
  public static String getForm(AustinContext ctx,
                               BackLink backlink) {
    return WebAction.getForm(ctx,
                             new String[]{NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME},
                             FORM_NAME, DOIT, ACTION, TARGET, backlink);
  }
  /**
   * Uses the given target instead of TARGET.
   */
  public static String getForm(AustinContext ctx,
                               BackLink backlink,
                               String target) {
    return WebAction.getForm(ctx,
                             new String[]{NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME},
                             FORM_NAME, DOIT, ACTION, target, backlink);
  }
  /**
   * Emits the script function for the two parameter names. The overload below forwards returnTrue.
   */
  public static String getJSAction() {
    return WebAction.getJSAction(new String[]{NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME}, JS_FCT_NAME);
  }
  public static String getJSAction(boolean returnTrue) {
    return WebAction.getJSAction(new String[]{NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME},
                                 JS_FCT_NAME, returnTrue);
  }
  public static String getFormAndJS(AustinContext ctx,
                                    BackLink backlink){
    return new StringBuffer().append(getForm(ctx, backlink)).
      append(WebAction.getJSAction(new String[] {NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME}, JS_FCT_NAME)).toString();
  }
  /**
   * The target reaches only the script generator; the form keeps the default TARGET.
   */
  public static String getFormAndJS(AustinContext ctx,
                                    BackLink backlink,
                                    String target){
    return new StringBuffer().append(getForm(ctx, backlink)).
      append(WebAction.getJSAction(new String[] {NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME}, JS_FCT_NAME, target)).toString();
  }
  /**
   * Forwards returnTrue to the script generator and pairs the result with the default form.
   */
  public static String getFormAndJS(AustinContext ctx,
                                    BackLink backlink,
                                    boolean returnTrue){
    return new StringBuffer().append(getForm(ctx, backlink)).
      append(WebAction.getJSAction(new String[] {NODE_ID_PARAM_NAME, SPEC_ID_PARAM_NAME}, JS_FCT_NAME, returnTrue)).toString();
  }
}
