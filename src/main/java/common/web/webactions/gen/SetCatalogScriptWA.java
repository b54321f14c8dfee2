/*
 * Builds the page pieces for an action that sends a script name and a script type: a hidden form
 * named by FORM_NAME, a script function named by JS_FCT_NAME, and buttons or links whose onclick
 * calls that function with both values. Each value is held as a String or, through the inherited
 * expression map, as an Exp whose text is placed unquoted so the browser evaluates it. The static
 * form and script output must be on the same page as the onclick markup, because the handler
 * refers to both by name. The request constructor reads the two submitted fields back on the
 * server.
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

public class SetCatalogScriptWA extends WebAction {
   public static final String FORM_NAME = "setcatalogscript_webaction_form";
   public static final String JS_FCT_NAME = "setcatalogscript_webaction";
   public static String DOIT = "set_catalog_script";
   /**
    * DOIT and ACTION feed the base getForm; being public and not final, a change to them affects
    * every form built afterwards.
    */
   public static int ACTION = ResourceList.PAGE_OBJ_CATALOG_DETAIL;
   private static String ALT = "";
   private static String BUTTON_STRING = "null";
   private static String TARGET = null;
   private static final String SCRIPT_NAME_PARAM_NAME = "script_name";
   private static final String SCRIPT_TYPE_PARAM_NAME = "script_type";
   /**
    * Literal values used only while no Exp is stored under "script_name" or "script_type"; a null
    * value is turned into the text "null" by string concatenation when rendered.
    */
   private String _scriptName;
   private String _scriptType;

   public SetCatalogScriptWA(AustinContext context, String scriptName, String scriptType) {
      this._scriptName = scriptName;
      this._scriptType = scriptType;
      this._ctx = context;
      // Uses the edit image for the icon and copies its alt text; a null icon would throw on the
      // next line.
      this.setIcon(this._ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
      this.setAlt(this.getIcon().getAlt());
   }

   public SetCatalogScriptWA(AustinContext context, HttpServletRequest request) {
      // Reads both fields submitted by the form from getForm, passing "" to
      // StringUtils.checkString as the fallback value.
      this._scriptName = StringUtils.checkString(request.getParameter("script_name"), "");
      this._scriptType = StringUtils.checkString(request.getParameter("script_type"), "");
      this._ctx = context;
      this.setIcon(this._ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
      this.setAlt(this.getIcon().getAlt());
   }

   public String getScriptName() {
      return this._scriptName;
   }

   public void setScriptName(String scriptName) {
      this._scriptName = scriptName;
   }

   /**
    * An expression stored here takes precedence over the String in every rendering method;
    * setScriptName(String) does not remove it.
    */
   public void setScriptName(Exp exp) {
      this._expMap.put("script_name", exp);
   }

   public String getScriptType() {
      return this._scriptType;
   }

   public void setScriptType(String scriptType) {
      this._scriptType = scriptType;
   }

   /**
    * Same rule as setScriptName(Exp), for the second argument.
    */
   public void setScriptType(Exp exp) {
      this._expMap.put("script_type", exp);
   }

   /**
    * A literal is wrapped in single quotes so it reaches the function as a string, while an Exp is
    * left bare so it runs as code; escapeForJS is applied in both cases. With name "init", type
    * "js" and no Exp, the arguments are '…init…','…js…' in that order; with an Exp set for the
    * type only, the second argument is its text without quotes.
    */
   public String getJsSubmit() {
      return (this.getConfirm() != null?"if(!confirm('" + this.getConfirm() + "'))return false;":"") + "return setcatalogscript_webaction(document.setcatalogscript_webaction_form," + (this._expMap.get("script_name") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_name") == null?"" + this._scriptName:this._expMap.get("script_name").toString()) + (this._expMap.get("script_name") == null?"\'":"") + "," + (this._expMap.get("script_type") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_type") == null?"" + this._scriptType:this._expMap.get("script_type").toString()) + (this._expMap.get("script_type") == null?"\'":"") + ");";
   }

   /**
    * Wraps the getJsSubmit call in onclick and oncontextmenu attributes; a tab index of 32768
    * means none was set, so no tabindex attribute is written.
    */
   public String getSubmit(boolean enabled) {
      return UtilBean.getSubmitButtonJS(this._ctx, this._imageMap, this._alt, (this._tabIdx != 32768?"tabindex=" + this._tabIdx + " ":"") + " oncontextmenu=\"" + (this.getContextMenu() != null?"\'" + this.getContextMenu() + "\'":"") + "\" onclick=\"" + (this.getConfirm() != null?"if(!confirm(\'" + this.getConfirm() + "\'))return false;":"") + "return setcatalogscript_webaction(document.setcatalogscript_webaction_form," + (this._expMap.get("script_name") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_name") == null?"" + this._scriptName:this._expMap.get("script_name").toString()) + (this._expMap.get("script_name") == null?"\'":"") + "," + (this._expMap.get("script_type") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_type") == null?"" + this._scriptType:this._expMap.get("script_type").toString()) + (this._expMap.get("script_type") == null?"\'":"") + ");\"", enabled, this._btnStr);
   }

   /**
    * Same markup as the boolean overload, but drawn with the given image map link.
    */
   public String getSubmit(MessageBundle.ImageMapLink link, boolean enabled) {
      return UtilBean.getSubmitButtonJS(this._ctx, link, this._alt, (this._tabIdx != 32768?"tabindex=" + this._tabIdx + " ":"") + " oncontextmenu=\"" + (this.getContextMenu() != null?"\'" + this.getContextMenu() + "\'":"") + "\" onclick=\"" + (this.getConfirm() != null?"if(!confirm(\'" + this.getConfirm() + "\'))return false;":"") + "return setcatalogscript_webaction(document.setcatalogscript_webaction_form," + (this._expMap.get("script_name") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_name") == null?"" + this._scriptName:this._expMap.get("script_name").toString()) + (this._expMap.get("script_name") == null?"\'":"") + "," + (this._expMap.get("script_type") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_type") == null?"" + this._scriptType:this._expMap.get("script_type").toString()) + (this._expMap.get("script_type") == null?"\'":"") + ");\"", enabled, this._btnStr);
   }

   /**
    * Renders a text link whose click handler's return value decides whether the empty href is
    * followed; text is inserted unescaped.
    */
   public String getSubmit(String text) {
      return "<a href=\'\'" + (this._tabIdx != 32768?"tabindex=" + this._tabIdx + " ":"") + " oncontextmenu=\"" + (this.getContextMenu() != null?"\'" + this.getContextMenu() + "\'":"") + "\" onclick=\"" + (this.getConfirm() != null?"if(!confirm(\'" + this.getConfirm() + "\'))return false;":"") + "return setcatalogscript_webaction(document.setcatalogscript_webaction_form," + (this._expMap.get("script_name") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_name") == null?"" + this._scriptName:this._expMap.get("script_name").toString()) + (this._expMap.get("script_name") == null?"\'":"") + "," + (this._expMap.get("script_type") == null?"\'":"") + StringUtils.escapeForJS(this._expMap.get("script_type") == null?"" + this._scriptType:this._expMap.get("script_type").toString()) + (this._expMap.get("script_type") == null?"\'":"") + ");\">" + text + "</a>";
   }

   /**
    * The parameter names must appear in the same order as the arguments the onclick passes,
    * script_name first and script_type second, so each value lands in the right form field.
    */
   public static String getForm(AustinContext context, BackLink link) {
      return WebAction.getForm(context, new String[]{"script_name", "script_type"}, "setcatalogscript_webaction_form", DOIT, ACTION, TARGET, link);
   }

   public static String getForm(AustinContext context, BackLink link, String target) {
      return WebAction.getForm(context, new String[]{"script_name", "script_type"}, "setcatalogscript_webaction_form", DOIT, ACTION, target, link);
   }

   /**
    * Defines the function named by JS_FCT_NAME for these two parameters; the onclick markup calls
    * it by that name.
    */
   public static String getJSAction() {
      return WebAction.getJSAction(new String[]{"script_name", "script_type"}, "setcatalogscript_webaction");
   }

   public static String getJSAction(boolean forLink) {
      return WebAction.getJSAction(new String[]{"script_name", "script_type"}, "setcatalogscript_webaction", forLink);
   }

   /**
    * Joins the form and the script definition so a page can emit both in one call.
    */
   public static String getFormAndJS(AustinContext context, BackLink link) {
      return getForm(context, link) + WebAction.getJSAction(new String[]{"script_name", "script_type"}, "setcatalogscript_webaction");
   }

   public static String getFormAndJS(AustinContext context, BackLink link, String target) {
      return getForm(context, link) + WebAction.getJSAction(new String[]{"script_name", "script_type"}, "setcatalogscript_webaction", target);
   }

   public static String getFormAndJS(AustinContext context, BackLink link, boolean forLink) {
      return getForm(context, link) + WebAction.getJSAction(new String[]{"script_name", "script_type"}, "setcatalogscript_webaction", forLink);
   }
}
