/*
 * Builds the page pieces for an action that sends one category id: a hidden form named by
 * FORM_NAME, a script function named by JS_FCT_NAME, and buttons or links whose onclick calls that
 * function with the id. An instance holds the id as a plain int or, through the inherited
 * expression map, as an Exp whose text goes into the script instead. The static form and script
 * output must be on the same page as the onclick markup, because the handler finds the form and
 * the function by name. The request constructor reads the submitted id back on the server.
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

public class SearchCategoryTreeInDataEntryScreenWA extends WebAction {
   public static final String FORM_NAME = "searchcategorytreeindataentryscreen_webaction_form";
   public static final String JS_FCT_NAME = "searchcategorytreeindataentryscreen_webaction";
   /**
    * DOIT and ACTION are handed to the base getForm as the action key and page constant; both are
    * public and not final, so an assignment anywhere changes every form built after it.
    */
   public static String DOIT = "search_category_tree_in_data_entry";
   public static int ACTION = ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY;
   private static String ALT = "";
   private static String BUTTON_STRING = "null";
   private static String TARGET = null;
   private static final String CTR_ID_PARAM_NAME = "ctr_id";
   /**
    * The literal id, written into the script only while no Exp is stored under "ctr_id".
    */
   private int _ctrId;

   public SearchCategoryTreeInDataEntryScreenWA(AustinContext context, int ctrId) {
      this._ctrId = ctrId;
      this._ctx = context;
      // The icon is fetched before setAlt so the alt text comes from the search image; a null icon
      // would throw here.
      this.setIcon(this._ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON));
      this.setAlt(this.getIcon().getAlt());
   }

   public SearchCategoryTreeInDataEntryScreenWA(AustinContext context, HttpServletRequest request) {
      // Reads the "ctr_id" field submitted by the form that getForm writes and converts it through
      // Checks.checkCategoryId.
      this._ctrId = Checks.checkCategoryId(request.getParameter("ctr_id"));
      this._ctx = context;
      this.setIcon(this._ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON));
      this.setAlt(this.getIcon().getAlt());
   }

   public int getCtrId() {
      return this._ctrId;
   }

   public void setCtrId(int ctrId) {
      this._ctrId = ctrId;
   }

   /**
    * An expression stored here takes precedence over the int in every rendering method, and a
    * later setCtrId(int) does not remove it.
    */
   public void setCtrId(Exp exp) {
      this._expMap.put("ctr_id", exp);
   }

   /**
    * The id is written without quotes whether it comes from the int or an Exp, since both quote
    * conditionals give empty strings; for ctrId 42, no Exp and no confirm text, the result is the
    * function call on document.searchcategorytreeindataentryscreen_webaction_form followed by
    * escapeForJS("42") and ");".
    */
   public String getJsSubmit() {
      return (this.getConfirm() != null?"if(!confirm('" + this.getConfirm() + "'))return false;":"") + "return searchcategorytreeindataentryscreen_webaction(document.searchcategorytreeindataentryscreen_webaction_form," + (this._expMap.get("ctr_id") == null?"":"") + StringUtils.escapeForJS(this._expMap.get("ctr_id") == null?"" + this._ctrId:this._expMap.get("ctr_id").toString()) + (this._expMap.get("ctr_id") == null?"":"") + ");";
   }

   /**
    * Same call as getJsSubmit, placed in an onclick attribute; a tab index of 32768 leaves out the
    * tabindex attribute, and a confirm text stops the click unless the user accepts the dialog.
    */
   public String getSubmit(boolean enabled) {
      return UtilBean.getSubmitButtonJS(this._ctx, this._imageMap, this._alt, (this._tabIdx != 32768?"tabindex=" + this._tabIdx + " ":"") + " oncontextmenu=\"" + (this.getContextMenu() != null?"\'" + this.getContextMenu() + "\'":"") + "\" onclick=\"" + (this.getConfirm() != null?"if(!confirm(\'" + this.getConfirm() + "\'))return false;":"") + "return searchcategorytreeindataentryscreen_webaction(document.searchcategorytreeindataentryscreen_webaction_form," + (this._expMap.get("ctr_id") == null?"":"") + StringUtils.escapeForJS(this._expMap.get("ctr_id") == null?"" + this._ctrId:this._expMap.get("ctr_id").toString()) + (this._expMap.get("ctr_id") == null?"":"") + ");\"", enabled, this._btnStr);
   }

   /**
    * Differs from the boolean overload only in using the given image map link instead of the
    * instance's own.
    */
   public String getSubmit(MessageBundle.ImageMapLink link, boolean enabled) {
      return UtilBean.getSubmitButtonJS(this._ctx, link, this._alt, (this._tabIdx != 32768?"tabindex=" + this._tabIdx + " ":"") + " oncontextmenu=\"" + (this.getContextMenu() != null?"\'" + this.getContextMenu() + "\'":"") + "\" onclick=\"" + (this.getConfirm() != null?"if(!confirm(\'" + this.getConfirm() + "\'))return false;":"") + "return searchcategorytreeindataentryscreen_webaction(document.searchcategorytreeindataentryscreen_webaction_form," + (this._expMap.get("ctr_id") == null?"":"") + StringUtils.escapeForJS(this._expMap.get("ctr_id") == null?"" + this._ctrId:this._expMap.get("ctr_id").toString()) + (this._expMap.get("ctr_id") == null?"":"") + ");\"", enabled, this._btnStr);
   }

   /**
    * Renders a text link instead of a button; the handler's return value decides whether the empty
    * href is followed, and text is inserted as given.
    */
   public String getSubmit(String text) {
      return "<a href=\'\'" + (this._tabIdx != 32768?"tabindex=" + this._tabIdx + " ":"") + " oncontextmenu=\"" + (this.getContextMenu() != null?"\'" + this.getContextMenu() + "\'":"") + "\" onclick=\"" + (this.getConfirm() != null?"if(!confirm(\'" + this.getConfirm() + "\'))return false;":"") + "return searchcategorytreeindataentryscreen_webaction(document.searchcategorytreeindataentryscreen_webaction_form," + (this._expMap.get("ctr_id") == null?"":"") + StringUtils.escapeForJS(this._expMap.get("ctr_id") == null?"" + this._ctrId:this._expMap.get("ctr_id").toString()) + (this._expMap.get("ctr_id") == null?"":"") + ");\">" + text + "</a>";
   }

   /**
    * The parameter array must list the same fields, in the same order, as the arguments the
    * onclick passes, here only "ctr_id".
    */
   public static String getForm(AustinContext context, BackLink link) {
      return WebAction.getForm(context, new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction_form", DOIT, ACTION, TARGET, link);
   }

   public static String getForm(AustinContext context, BackLink link, String target) {
      return WebAction.getForm(context, new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction_form", DOIT, ACTION, target, link);
   }

   public static String getJSAction() {
      return WebAction.getJSAction(new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction");
   }

   public static String getJSAction(boolean forLink) {
      return WebAction.getJSAction(new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction", forLink);
   }

   /**
    * Joins the form and the script definition so a page can emit both in one call.
    */
   public static String getFormAndJS(AustinContext context, BackLink link) {
      return getForm(context, link) + WebAction.getJSAction(new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction");
   }

   public static String getFormAndJS(AustinContext context, BackLink link, String target) {
      return getForm(context, link) + WebAction.getJSAction(new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction", target);
   }

   public static String getFormAndJS(AustinContext context, BackLink link, boolean forLink) {
      return getForm(context, link) + WebAction.getJSAction(new String[]{"ctr_id"}, "searchcategorytreeindataentryscreen_webaction", forLink);
   }
}
