/*
 * Builds the client-side pieces that open the spec edit page for one spec: a JavaScript call,
 * three kinds of clickable element, and the hidden form and function that the call depends on. An
 * instance holds a spec id and a spec type, set directly or read from request parameters.
 * getJsSubmit and each getSubmit overload render the same call with those values, or with any Exp
 * stored in the inherited _expMap under the matching key. The static helpers pass the two
 * parameter names, in the same order as the call's arguments, to the inherited getForm and
 * getJSAction. The emitted call refers to document.editspec_webaction_form and editspec_webaction,
 * so the page must also include the static form and function output.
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
  * EditSpecWA represents the javascript corresponding to a submit button
  * linked to the edit spec page. Static members describe
  * constants of the action. Constructors init the object
  * and setters init one field at a time with plain values,
  * or with expressions.
  *
  */
public class EditSpecWA extends WebAction {
  /**
    * Name of the form filled in the HTML code with the created java script
    */
  public static final String FORM_NAME = "editspec_webaction_form";

  /**
    * Name of the javascript function: this should not be necessary to change it
    */
  public static final String JS_FCT_NAME = "editspec_webaction";

  /**
    * Operation name passed with the form
    */
  public static String DOIT = "edit";
  /**
    * Page id of the action
    */
  public static int ACTION = ResourceList.PAGE_OBJ_SPEC_TREE;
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
   * Request parameter name read by the request constructor and listed first in every static
   * helper; setSpecid(Exp) and the renderers use the same text as a literal "specid" key, so
   * renaming it means changing those literals too.
   */
  private static final String SPECID_PARAM_NAME = "specid";
  /**
   * Second parameter name; it is also the _expMap key for the spec type expression, written here
   * through the constant and read back as the literal "spec_type".
   */
  private static final String SPEC_TYPE_PARAM_NAME = "spec_type";

  /**
   * Plain spec id, emitted as an unquoted number when no expression is stored under "specid".
   */
  private int    _specid;
  /**
   * Plain spec type, emitted between single quotes when no expression is stored; if it is null,
   * the string concatenation in the renderers turns it into the text null.
   */
  private String _specType;

  /**
   * Constructor with explicit values
   */
  public EditSpecWA(AustinContext ctx, int id, String spt) {
    _specid = id;
    _specType = spt;
    // _ctx has to be assigned before the next line, which looks up the edit button image through
    // it.
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    // The alt text is copied from the icon that was just set, so setIcon must run first.
    setAlt(getIcon().getAlt());
  }

  /**
   * Constructor that reads the values from the request parameters
   */
  public EditSpecWA(AustinContext ctx, HttpServletRequest request) {
    // Passes the raw specid parameter to Checks.checkSpecId instead of parsing it here.
    _specid   = Checks.checkSpecId(request.getParameter(SPECID_PARAM_NAME));
    // The empty string is given as the fallback for the spec type; the result is quoted in the
    // emitted call.
    _specType = StringUtils.checkString(request.getParameter(SPEC_TYPE_PARAM_NAME), "");
    _ctx      = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  public int    getSpecid(){return _specid;}
  /**
   * Changes only the plain field; an Exp already stored under "specid" still takes precedence,
   * because every renderer checks _expMap first.
   */
  public void setSpecid(int id )
  {
    _specid = id;
  }
  public void setSpecid(Exp exp )
  {
    // Stores an expression whose toString text, after JavaScript escaping, replaces the plain id
    // in every rendered call.
    _expMap.put("specid", exp);
  }
  public String getSpecType(){return _specType;}

  /**
   * The same precedence rule as setSpecid applies: a stored spec_type expression keeps overriding
   * this value.
   */
  public void setSpecType(String spt)
  {
    _specType = spt;
  }

  public void setSpecType(Exp exp)
  {
    // Unlike the plain value, the expression text is emitted without the surrounding single
    // quotes, so the browser evaluates it as script.
    _expMap.put(SPEC_TYPE_PARAM_NAME
                  , exp);
  }

  /**
    * Returns the javascript code corresponding the submit of the page
    */
  public String getJsSubmit()
  {
    // When getConfirm() is set, prepends a confirm guard that returns false if the user cancels,
    // then returns the result of the form function. Worked example with id 42, type abc and no
    // confirm: return editspec_webaction(document.editspec_webaction_form,42,'abc');
    return (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
    + "return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + (_expMap.get("specid") == null ? "" : "")
           + StringUtils.escapeForJS(_expMap.get("specid") == null ? _specid+"" : _expMap.get("specid").toString())
           + (_expMap.get("specid") == null ? "" : "") + "," + (_expMap.get("spec_type") == null ? "'" : "")
           + StringUtils.escapeForJS(_expMap.get("spec_type") == null ? _specType+"" : _expMap.get("spec_type").toString())
           + (_expMap.get("spec_type") == null ? "'" : "")+ ");";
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
           + (_expMap.get("specid") == null ? "" : "")
           + StringUtils.escapeForJS(_expMap.get("specid") == null
                ? _specid+""
                : _expMap.get("specid").toString()
             )
           + (_expMap.get("specid") == null ? "" : "")
           + ","
           + (_expMap.get("spec_type") == null ? "'" : "")
           + StringUtils.escapeForJS(_expMap.get("spec_type") == null
                ? _specType+""
                : _expMap.get("spec_type").toString()
             )
           + (_expMap.get("spec_type") == null ? "'" : "")+ ");"+ "\"";

    // The attribute string goes to UtilBean together with the inherited _imageMap, _alt and
    // _btnStr, and UtilBean builds the button markup.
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
           + (_expMap.get("specid") == null ? "" : "")
           + StringUtils.escapeForJS(_expMap.get("specid") == null
                ? _specid+""
                : _expMap.get("specid").toString()
             )
           + (_expMap.get("specid") == null ? "" : "")
           + ","
           + (_expMap.get("spec_type") == null ? "'" : "")
           + StringUtils.escapeForJS(_expMap.get("spec_type") == null
                ? _specType+""
                : _expMap.get("spec_type").toString()
             )
           + (_expMap.get("spec_type") == null ? "'" : "")+ ");"+ "\"";
    // Uses the caller's imap in place of the instance's _imageMap.
    return UtilBean.getSubmitButtonJS(_ctx, imap, _alt, jsCode, isImageButton, _btnStr);
  }

  /**
    *  Returns the html link with the given text
    */
  public String getSubmit(String txt)
  {
    // Builds an anchor whose onclick runs the same call as the buttons; txt is placed between the
    // tags as given.
    return "<a href=''" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "") + " " + "oncontextmenu=\""
      + (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "") + "\" onclick=\""
      + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
      + "return " + JS_FCT_NAME + "(document." + FORM_NAME + ","
           + (_expMap.get("specid") == null ? "" : "")
           + StringUtils.escapeForJS(_expMap.get("specid") == null ? _specid+"" : _expMap.get("specid").toString())
           + (_expMap.get("specid") == null ? "" : "") + "," + (_expMap.get("spec_type") == null ? "'" : "")
           + StringUtils.escapeForJS(
               _expMap.get("spec_type") == null ? _specType+"" : _expMap.get("spec_type").toString()
             )
           + (_expMap.get("spec_type") == null ? "'" : "")+ ");" + "\">"+ txt + "</a>";
  }


  /**
   * Emits the form with the default null TARGET and the page id ACTION.
   */
  public static String getForm(AustinContext ctx, BackLink backLink) {
    return getForm( ctx, new String[]{SPECID_PARAM_NAME
                                    , SPEC_TYPE_PARAM_NAME
                                       }, FORM_NAME, DOIT, ACTION, TARGET, backLink);
  }

  /**
   * The action argument fills the slot where the other overload passes TARGET; the page id slot
   * still gets ACTION.
   */
  public static String getForm(AustinContext ctx, BackLink backLink, String action) {
    return getForm( ctx, new String[]{SPECID_PARAM_NAME
                                    , SPEC_TYPE_PARAM_NAME
                                       }, FORM_NAME, DOIT, ACTION, action, backLink);
  }

  /**
   * Emits the editspec_webaction function for the two parameter names, in the order of the call's
   * arguments.
   */
  public static String getJSAction() {
    return getJSAction(new String[]{SPECID_PARAM_NAME
                                    , SPEC_TYPE_PARAM_NAME
                                 }, JS_FCT_NAME );
  }

  /**
   * popup is passed unchanged to the inherited getJSAction.
   */
  public static String getJSAction(boolean popup) {
    return getJSAction(new String[]{SPECID_PARAM_NAME
                                    , SPEC_TYPE_PARAM_NAME
                              }, JS_FCT_NAME , popup);
  }

  /**
   * Returns the default-target form followed by the function script, which together give the
   * instance calls everything they reference.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{SPECID_PARAM_NAME
                                    , SPEC_TYPE_PARAM_NAME
                                 }, JS_FCT_NAME );
  }

  /**
   * Here action reaches getJSAction and not the form, which keeps the default TARGET; this differs
   * from getForm(ctx, backLink, action).
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink, String action) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{SPECID_PARAM_NAME
                           , SPEC_TYPE_PARAM_NAME
                                 }, JS_FCT_NAME, action );
  }

  /**
   * Popup variant; the form part again uses the default target.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean popup) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{SPECID_PARAM_NAME
                          , SPEC_TYPE_PARAM_NAME
                              }, JS_FCT_NAME, popup );
  }
  
}
