/*
 * Renders the "new access" action for one catalog, carrying a single catalogid value into the
 * client-side call. Each submit string passes the form plus one argument: the escaped text of an
 * Exp registered under "catalogid" in _expMap if present, otherwise _catalogid as a number. The
 * static builders pass the same one-name list to WebAction.getForm and getJSAction, so the form,
 * the script function and the submit calls stay in step. The alt text comes from the icon itself,
 * and no button label is set here.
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

// ********** --- ********** --- ********** --- ********** --- ********** ---
// ********** --- ********** GENERATED FILE ********** --- **********
// ********** --- ********** --- ********** --- ********** --- ********** ---

public class NewCtgAccessPrvWA extends WebAction {

   // ============================= static =============================
   public static final String FORM_NAME = "newctgaccessprv_webaction_form";
   public static final String JS_FCT_NAME = "newctgaccessprv_webaction";

   /**
    * DOIT and ACTION are public and non-final, so every form built after a change uses the new
    * values.
    */
   public static String DOIT = "new_access";
   public static int ACTION = ResourceList.PAGE_OBJ_CTG_ACCESS_PRV;

   private static String ALT = "";

   private static String BUTTON_STRING = "null";

   private static String TARGET = null;

   /**
    * This one name links the request parameter, the _expMap key and the field lists given to
    * WebAction, so changing it affects all three.
    */
   private static final String CATALOGID_PARAM_NAME = "catalogid";


   // ============================= object =============================

   private int _catalogid;

   /**
    * Stores the given id directly. The alt text is copied from the icon once that icon has been
    * set.
    */
   public NewCtgAccessPrvWA(AustinContext ctx, int catalogid) {
      _catalogid = catalogid;
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
      setAlt(getIcon().getAlt());
   }

   public NewCtgAccessPrvWA(AustinContext ctx, HttpServletRequest req) {
      // Reads "catalogid" from the request with -1 as the default given to checkInt; for example a
      // request with catalogid=17 gives 17.
      _catalogid = StringUtils.checkInt(req.getParameter(CATALOGID_PARAM_NAME),-1);
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
      setAlt(getIcon().getAlt());
   }

   public int getCatalogid(){ return _catalogid; }

   /**
    * Setting an int does not remove an Exp already stored, and any stored Exp still wins in the
    * submit strings.
    */
   public void setCatalogid(int catalogid){ _catalogid = catalogid; }

   /**
    * Stores the expression in the shared _expMap; from then on every submit string uses its
    * toString instead of _catalogid.
    */
   public void setCatalogid(Exp catalogid){ _expMap.put(CATALOGID_PARAM_NAME, catalogid); }


   // on submit
   public String getJsSubmit() {
     // The argument is escaped with StringUtils.escapeForJS and placed without quotes. For
     // example, with catalogid 42, no Exp and no confirm, the result is return
     // newctgaccessprv_webaction(document.newctgaccessprv_webaction_form,42);. The conditional
     // pieces around the argument add nothing in either branch.
     return ""
     //-------------------- check if confirmation required
     + (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
     //-------------------- call javascript function
     + "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? _catalogid+"" : _expMap.get(CATALOGID_PARAM_NAME).toString())+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+");"
     ;
   }


   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(boolean forceIcon) {
      // Adds the same confirm check and catalog argument as getJsSubmit to the button attributes.
      // Tabindex is omitted when _tabIdx is 32768, and oncontextmenu is always present. _btnStr
      // may be unset, since the constructors here do not assign it.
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
         +"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? _catalogid+"" : _expMap.get(CATALOGID_PARAM_NAME).toString())+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+");\"",
         forceIcon, _btnStr);
   }

   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(MessageBundle.ImageMapLink aImgLnk, boolean forceIcon) {
      // Same output as getSubmit(boolean) but drawn with the supplied image map link.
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
         +"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? _catalogid+"" : _expMap.get(CATALOGID_PARAM_NAME).toString())+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+");\"",
         forceIcon, _btnStr);
   }

   // get hyperlink code from common.Icon/imageMapLink
   public String getSubmit(String aLnkStr) {
     // Plain anchor with an empty href. It passes the same escaped catalog argument as the other
     // submit methods, and aLnkStr is inserted as the link body unchanged.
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
         +"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? _catalogid+"" : _expMap.get(CATALOGID_PARAM_NAME).toString())+(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+");\">"+aLnkStr+"</a>";

   }


   // form elements
   public static String getForm(AustinContext ctx, BackLink backLink) {
      // The one-name array here must match the one given to getJSAction and the single argument
      // the submit strings append.
      return WebAction.getForm(ctx, new String[]{CATALOGID_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, backLink);
   }

   public static String getForm(AustinContext ctx, BackLink backLink, String target) {
      return WebAction.getForm(ctx, new String[]{CATALOGID_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, backLink);
   }

   // javascript elements
   public static String getJSAction() {
      // Uses the same one-name list as getForm, so the function expects the catalog value after
      // the form.
      return WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME}, JS_FCT_NAME);
   }

   // javascript elements
   public static String getJSAction(boolean fileUpload) {
      return WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME}, JS_FCT_NAME, fileUpload);
   }


   // form elements
   public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
      // Concatenates the form markup with the script in a single string.
      return getForm(ctx, backLink) + WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME}, JS_FCT_NAME);
   }

   public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target) {
      // The target goes only to the script builder; the form is built with the default TARGET.
      return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME}, JS_FCT_NAME, target);
   }

   // form elements
   public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean fileUpload) {
      return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME}, JS_FCT_NAME, fileUpload);
   }

}
