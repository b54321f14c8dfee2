package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
  * EditSystemWideAccessWA represents the javascript corresponding to a submit button
  * linked to the system wide access edit page. Static members describe
  * constants of the action.
  *
  */
public class EditSystemWideAccessWA extends WebAction {
  /**
    * Name of the form filled in the HTML code with the created java script
    */
  public static final String FORM_NAME = "editsystemwideaccess_webaction_form";

  /**
    * Name of the javascript function: this should not be necessary to change it
    */
  public static final String JS_FCT_NAME = "editsystemwideaccess_webaction";

  /**
    * Operation name passed with the form
    */
  public static String DOIT = "edit";
  /**
    * Page id of the action
    */
  public static int ACTION = ResourceList.PAGE_OBJ_EDIT_SYSTEM_WIDE_ACCESS;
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
   * This action carries no parameters, so only the context and icon are set up.
   */
  public EditSystemWideAccessWA(AustinContext ctx) {
    this._ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    // Reads the alt text from the icon set just before, so the two calls must stay in this order.
    setAlt(getIcon().getAlt());
  }

  /**
   * The request is not read: this action has no parameters
   */
  public EditSystemWideAccessWA(AustinContext ctx, HttpServletRequest request) {
    // The request is accepted only to match the constructor shape of the other actions; nothing is
    // read from it.
    this._ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  /**
    * Returns the javascript code corresponding the submit of the page
    */
  public String getJsSubmit()
  {
    // The client call passes only the form, for example
    // editsystemwideaccess_webaction(document.editsystemwideaccess_webaction_form).
    return (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
    + "return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + ");";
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
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + ");"+ "\"";

    // The tabindex attribute is left out when _tabIdx holds the sentinel value 32768.
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, jsCode, isImageButton, _btnStr);
  }

  /**
    *  Returns the html image submit button corresponding to the webAction.
    *
    */
  public String getSubmit(MessageBundle.ImageMapLink imap, boolean isImageButton)
  {
    // Identical to getSubmit(boolean) except for the image map, so both copies must change
    // together.
    String jsCode =
           (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")
        + " " + "oncontextmenu=\"" + (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "")
        + "\" " + "onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
        + "return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + ");"+ "\"";
    return UtilBean.getSubmitButtonJS(_ctx, imap, _alt, jsCode, isImageButton, _btnStr);
  }

  /**
    *  Returns the html link with the given text
    */
  public String getSubmit(String txt)
  {
    // The link text is appended as given, without escaping.
    return "<a href=''" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "") + " " + "oncontextmenu=\""
      + (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "") + "\" onclick=\""
      + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
      + "return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + ");" + "\">"+ txt + "</a>";
  }


  public static String getForm(AustinContext ctx, BackLink backLink) {
    // The empty name array makes a form with no data fields, only the shared operation, page and
    // back-link data.
    return getForm( ctx, new String[]{}                                 , FORM_NAME, DOIT, ACTION, TARGET, backLink);
  }

  public static String getForm(AustinContext ctx, BackLink backLink, String action) {
    return getForm( ctx, new String[]{}                                 , FORM_NAME, DOIT, ACTION, action, backLink);
  }

  /**
   * The generated function takes the form as its only argument, matching the calls built above.
   */
  public static String getJSAction() {
    return getJSAction(new String[]{} , JS_FCT_NAME );
  }

  public static String getJSAction(boolean popup) {
    return getJSAction(new String[]{}, JS_FCT_NAME , popup);
  }

  /**
   * The form is built with the default target; only the script part varies in the overloads below.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{}, JS_FCT_NAME );
  }

  public static String getFormAndJS(AustinContext ctx, BackLink backLink, String action) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{}, JS_FCT_NAME, action );
  }

  public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean popup) {
    return getForm( ctx, backLink ) +
            getJSAction(new String[]{}, JS_FCT_NAME, popup );
  }
  
}
