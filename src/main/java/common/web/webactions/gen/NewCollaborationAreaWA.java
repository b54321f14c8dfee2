/*
 * Renders the "new collaboration area" action as HTML and JavaScript. Each instance produces
 * clickable markup whose onclick can show a confirm prompt and then returns the result of
 * newcollaborationarea_webaction called on the form newcollaborationarea_webaction_form. The
 * static methods build that form, using DOIT "new_col_area" and ACTION, and the matching script
 * through WebAction, with no extra parameter names. The form and script must be on the page for an
 * instance's click code to find them.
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

public class NewCollaborationAreaWA extends WebAction {

   // ============================= static =============================
   public static final String FORM_NAME = "newcollaborationarea_webaction_form";
   public static final String JS_FCT_NAME = "newcollaborationarea_webaction";

   /**
    * This value and ACTION are public and mutable, so a change here reaches every later getForm
    * call across the application.
    */
   public static String DOIT = "new_col_area";
   public static int ACTION = ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP;

   private static String ALT = "Create New Collaboration Area";
   /**
    * This key is resolved through ResourceList.getId and the context, so the displayed tooltip
    * comes from the context's messages.
    */
   private static String ALT_MSG_ID =  "WEBACTION_ALT_INFO_NEWCOLLABORATIONAREA";

   private static String BUTTON_STRING = "New";
   private static String BUTTON_STRING_MSG_ID =  "WEBACTION_BTNSTR_INFO_NEWCOLLABORATIONAREA";

   /**
    * A null target is passed straight to WebAction.getForm unless a caller supplies one.
    */
   private static String TARGET = null;
   
   
   // ============================= object =============================
   
   
   public NewCollaborationAreaWA(AustinContext ctx) {
      _ctx = ctx;
      // Uses COMMON_IMAGE_NEW_BUTTON, and the context must be assigned on the line above before
      // this lookup.
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
      setAlt( _ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString() );
      setBtnStr( _ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString() );
   }

   /**
    * Behaves exactly like the one-argument constructor; the request parameter is ignored.
    */
   public NewCollaborationAreaWA(AustinContext ctx, HttpServletRequest req) {
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
      setAlt( _ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString() );
      setBtnStr( _ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString() );
   }
   
   // on submit
   public String getJsSubmit() {
     // The confirm check is added only when getConfirm() is non-null. The function call follows in
     // either case, so the returned text always ends in return
     // newcollaborationarea_webaction(document.newcollaborationarea_webaction_form);.
     return ""
     //-------------------- check if confirmation required
     + (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
     //-------------------- call javascript function
     + "return "+JS_FCT_NAME+"(document."+FORM_NAME+");"
     ;
   }


   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(boolean forceIcon) {
      // Hands UtilBean.getSubmitButtonJS the instance's image map, alt text and label, plus
      // attribute text. Tabindex is left out when _tabIdx is 32768. The oncontextmenu attribute
      // always appears, single-quoted around the context menu text when there is one. The onclick
      // returns the function's result, so a declined confirm returns false first.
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
      // Uses the given image map link in place of _imageMap; every other argument matches
      // getSubmit(boolean).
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
     // Builds a plain anchor with an empty href; the text in aLnkStr is placed between the tags as
     // given.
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
      // An empty name array means the form has no fields tied to call arguments, in step with the
      // argument-free submit calls.
      return WebAction.getForm(ctx, new String[]{}, FORM_NAME, DOIT, ACTION, TARGET, backLink);
   }

   public static String getForm(AustinContext ctx, BackLink backLink, String target) {
      // Only the target changes for this call; the shared DOIT and ACTION are still used.
      return WebAction.getForm(ctx, new String[]{}, FORM_NAME, DOIT, ACTION, target, backLink);
   }

   // javascript elements
   public static String getJSAction() {
      // Uses the same empty name array as getForm, so the function and form agree.
      return WebAction.getJSAction(new String[]{}, JS_FCT_NAME);
   }

   // javascript elements
   public static String getJSAction(boolean fileUpload) {
      return WebAction.getJSAction(new String[]{}, JS_FCT_NAME, fileUpload);
   }
   
   
   // form elements
   public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
      return getForm(ctx, backLink) + WebAction.getJSAction(new String[]{}, JS_FCT_NAME);
   }

   public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target) {
      // The target is forwarded to the script builder only; the form comes from getForm(ctx,
      // backLink) with the default TARGET.
      return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{}, JS_FCT_NAME, target);
   }

   // form elements
   public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean fileUpload) {
      // Forwards fileUpload to WebAction.getJSAction after the form markup.
      return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{}, JS_FCT_NAME, fileUpload);
   }
   
}
