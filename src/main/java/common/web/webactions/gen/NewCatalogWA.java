/*
 * Builds the HTML and JavaScript for the "new catalog" action. Instances render a button,
 * image-map link or plain anchor whose click may first show a confirm prompt and then calls the
 * function JS_FCT_NAME on the form FORM_NAME. The static builders emit that form and function
 * through WebAction with an empty parameter list. A page therefore has to output the form and
 * script, via getFormAndJS or getForm plus getJSAction, before any click code from an instance can
 * work.
 */
package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

// ********** --- ********** --- ********** --- ********** --- ********** ---
// ********** --- ********** GENERATED FILE ********** --- **********
// ********** --- ********** --- ********** --- ********** --- ********** ---

public class NewCatalogWA extends WebAction {

   // ============================= static =============================
   public static final String FORM_NAME = "newcatalog_webaction_form";
   public static final String JS_FCT_NAME = "newcatalog_webaction";

   /**
    * This is the literal text "null", not a Java null, and it is what getForm passes as the DOIT
    * value.
    */
   public static String DOIT = "null";
   /**
    * DOIT and ACTION are not final and are shared by every caller, so reassigning either changes
    * all forms built afterwards.
    */
   public static int ACTION = ResourceList.PAGE_OBJ_CAT_CREATE;

   private static String ALT = "Create New Catalog";
   private static String ALT_MSG_ID =  "WEBACTION_ALT_INFO_NEWCATALOG";

   private static String BUTTON_STRING = "New";
   private static String BUTTON_STRING_MSG_ID =  "WEBACTION_BTNSTR_INFO_NEWCATALOG";

   /**
    * This is the default form target; getForm(ctx, backLink, target) replaces it for that one call
    * only.
    */
   private static String TARGET = null;
   
   
   // ============================= object =============================
   
   
   public NewCatalogWA(AustinContext ctx) {
      // _ctx must be set first, because the icon and both texts below are looked up through it.
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG));
      setAlt( _ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString() );
      setBtnStr( _ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString() );
   }

   /**
    * Takes the same steps as the one-argument constructor; nothing is read from the request.
    */
   public NewCatalogWA(AustinContext ctx, HttpServletRequest req) {
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG));
      setAlt( _ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString() );
      setBtnStr( _ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString() );
   }
   
   // on submit
   public String getJsSubmit() {
     // Returns only the script body. For example, with confirm text "Sure?" it yields
     // if(!confirm('Sure?'))return false;return
     // newcatalog_webaction(document.newcatalog_webaction_form); and with no confirm text only the
     // return statement.
     return ""
     //-------------------- check if confirmation required
     + (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
     //-------------------- call javascript function
     + "return "+JS_FCT_NAME+"(document."+FORM_NAME+");"
     ;
   }


   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(boolean forceIcon) {
      // Assembles the attribute text for UtilBean.getSubmitButtonJS, along with the instance's
      // image map, alt text, forceIcon flag and button label. A _tabIdx of 32768 leaves out
      // tabindex. The oncontextmenu attribute is always written and is empty when there is no
      // context menu text. Because the handler returns the script's result, a cancelled confirm
      // returns false and stops the click.
      return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
         ""
         //-------------------- tab index
         +(_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")
         //-------------------- warning if context menu open
         +" oncontextmenu=\""+ ( getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\""
         //-------------------- action definition
         +" onclick=\""
         //-------------------- check if confirmation required
         +(getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
         //-------------------- call javascript function
         +"return "+JS_FCT_NAME+"(document."+FORM_NAME+");"
         +"\"",
         forceIcon, _btnStr);
   }

   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(MessageBundle.ImageMapLink aImgLnk, boolean forceIcon) {
      // Produces the same attributes as getSubmit(boolean), but draws the supplied image map link
      // instead of _imageMap.
      return UtilBean.getSubmitButtonJS(_ctx, aImgLnk, _alt,
         ""
         //-------------------- tab index
         +(_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")
         //-------------------- warning if context menu open
         +" oncontextmenu=\""+ ( getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\""
         //-------------------- action definition
         +" onclick=\""
         //-------------------- check if confirmation required
         +(getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
         //-------------------- call javascript function
         +"return "+JS_FCT_NAME+"(document."+FORM_NAME+");"
         +"\"",
         forceIcon, _btnStr);
   }
   
   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(String aLnkStr) {
     // Emits a bare anchor with an empty href and the same onclick logic; aLnkStr is appended as
     // the link body unchanged.
     return "<a href=''"
         //-------------------- tab index
         +(_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")
         //-------------------- warning if context menu open
         +" oncontextmenu=\""+ ( getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\""
         //-------------------- action definition
         +" onclick=\""
         //-------------------- check if confirmation required
         +(getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
         //-------------------- call javascript function
         +"return "+JS_FCT_NAME+"(document."+FORM_NAME+");"
         +"\">"+aLnkStr+"</a>";
   }


   // form elements
   public static String getForm(AustinContext ctx, BackLink backLink) {
      // Passes no parameter names, which matches the submit strings passing only the form to the
      // function.
      return WebAction.getForm(ctx, new String[]{}, FORM_NAME, DOIT, ACTION, TARGET, backLink);
   }

   public static String getForm(AustinContext ctx, BackLink backLink, String target) {
      return WebAction.getForm(ctx, new String[]{}, FORM_NAME, DOIT, ACTION, target, backLink);
   }

   // javascript elements
   public static String getJSAction() {
      return WebAction.getJSAction(new String[]{}, JS_FCT_NAME);
   }

   // javascript elements
   public static String getJSAction(boolean fileUpload) {
      return WebAction.getJSAction(new String[]{}, JS_FCT_NAME, fileUpload);
   }
   
   
   // form elements
   public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
      // Concatenates the form first and the script second into one string.
      return getForm(ctx, backLink) + WebAction.getJSAction(new String[]{}, JS_FCT_NAME);
   }

   public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target) {
      // The target goes only to the script builder; the form part still uses the default TARGET
      // through getForm(ctx, backLink).
      return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{}, JS_FCT_NAME, target);
   }

   // form elements
   public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean fileUpload) {
      return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{}, JS_FCT_NAME, fileUpload);
   }
   
}
