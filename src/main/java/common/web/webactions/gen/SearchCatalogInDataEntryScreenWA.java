/*
 * Builds a web action that sends a single catalog id to the page identified by ACTION, with DOIT
 * set to search_catalog_in_data_entry. The action is shown as the common search icon. An instance
 * gets its id from an int or from the ctg_id request parameter. Its submit methods emit script
 * that calls JS_FCT_NAME on the form FORM_NAME with that id. The static methods emit the matching
 * form and function. An Exp registered through setCtgId(Exp) replaces the number in every
 * generated call.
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
 * Uses the same inherited WebAction fields as the other generated actions. Neither constructor
 * sets button text, so _btnStr keeps whatever value the base class holds.
 */
public class SearchCatalogInDataEntryScreenWA extends WebAction {

   /**
    ** Constantes de classe
    **/
   public final static String FORM_NAME = "searchcatalogindataentryscreen_webaction_form";
   /**
    * The generated onclick code and the static form and JS builders all depend on these two names
    * matching.
    */
   public final static String JS_FCT_NAME = "searchcatalogindataentryscreen_webaction";

   /**
    * Both values are read by the inherited getForm. Because they are not final, a reassignment
    * affects later renders.
    */
   public static String DOIT = "search_catalog_in_data_entry";
   public static int ACTION = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;

   private static String ALT = "";

   private static String BUTTON_STRING = "null";
   /**
    * This null target is used only by the two-argument getForm.
    */
   private static String TARGET = null;
   /**
    ** Donnees membres
    **/
   // Noms des parametres de la page
   private final static String CTG_ID_PARAM_NAME = "ctg_id";

   // Donnees liees aux parametres
   private int _ctgId;


   /**
    ** Constructeur
    */
   public SearchCatalogInDataEntryScreenWA(AustinContext ctx_,
                                           int         ctgId_) {
      _ctgId = ctgId_;
      _ctx = ctx_;
      // _ctx is assigned first because getImage reads it. The alt text is then copied from the
      // icon just set.
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON));
      setAlt(getIcon().getAlt());
   }

   public SearchCatalogInDataEntryScreenWA(AustinContext ctx_, HttpServletRequest req_) {
      // The ctg_id string is converted by Checks.checkCatalogId, which decides how a missing or
      // bad value is handled.
      _ctgId = Checks.checkCatalogId(req_.getParameter(CTG_ID_PARAM_NAME));
      _ctx = ctx_;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_BUTTON));
      setAlt(getIcon().getAlt());
   }

   /**
    ** Methodes d'acces
    */
   /* CTGID*/
   public int getCtgId() { return _ctgId; }
   public void setCtgId(int ctgId_) { _ctgId = ctgId_; }
   /**
    * While an Exp is stored under ctg_id, its toString is written instead of _ctgId. setCtgId(int)
    * leaves that entry in place.
    */
   public void setCtgId(Exp exp_) { _expMap.put(CTG_ID_PARAM_NAME, exp_); }

   /**
    * Example: with _ctgId 7, no confirm text and no Exp, the result is "return
    * searchcatalogindataentryscreen_webaction(document.searchcatalogindataentryscreen_webaction_form,7);".
    * The value is passed through escapeForJS.
    */
   public String getJsSubmit() {
      StringBuffer str = new StringBuffer();

      // Confirmation si besoin
      str.append(getConfirm() != null ?
         ("if(!confirm('" + getConfirm() + "'))return false;") : "");

      // Construction de la fonction JS
      str.append("return ").append(JS_FCT_NAME).append("(document.")
         .append(FORM_NAME).append(",")
         .append(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(CTG_ID_PARAM_NAME) == null ?
                ("" + _ctgId) : _expMap.get(CTG_ID_PARAM_NAME).toString()))
         .append(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "").append(");");

      return str.toString();
   }

   public String getSubmit(boolean enable) {
      // The tabindex attribute appears only when _tabIdx is not 32768. The confirm prefix makes
      // the handler return false on cancel. The attributes are then passed with the image map, alt
      // text, enable flag and _btnStr to UtilBean.getSubmitButtonJS.
      return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
         // Tab index
           ((_tabIdx != 32768 ?
             ("tabindex=" + _tabIdx + " ") : "") +
         // Menu contextuel
            " oncontextmenu=\"" +
            (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "") + "\" " +
         // Onclick
            "onclick=\"" +
            (getConfirm() != null  ?
                ("if(!confirm('" + getConfirm() + "'))return false;") : "") +
            ("return " + JS_FCT_NAME + "(document.") +
            FORM_NAME + ",".concat(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(CTG_ID_PARAM_NAME) == null ?
                          ("" + _ctgId) : _expMap.get(CTG_ID_PARAM_NAME).toString()))
                   .concat(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") +
            ");\""), enable, _btnStr);
   }

   public String getSubmit(MessageBundle.ImageMapLink link_, boolean enable) {
      // Same markup as getSubmit(boolean), but rendered with the image map link supplied by the
      // caller.
      return UtilBean.getSubmitButtonJS(_ctx, link_, _alt,
         // Tab index
         ((_tabIdx != 32768 ?
           ("tabindex=" + _tabIdx + " ") : "") +
         // Menu contextuel
            " oncontextmenu=\"" +
            (getContextMenu() != null ? ("'" + getContextMenu() + "'") : "") + "\" " +
         // Onclick
            "onclick=\"" +
            (getConfirm() != null  ?
                ("if(!confirm('" + getConfirm() + "'))return false;") : "") +
            ("return " + JS_FCT_NAME + "(document.") +
            FORM_NAME + ",".concat(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(CTG_ID_PARAM_NAME) == null ?
                          ("" + _ctgId) : _expMap.get(CTG_ID_PARAM_NAME).toString()))
                   .concat(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") +
            ");\""), enable, _btnStr);
   }

   /**
    * @param str_ texte du lien
    */
   public String getSubmit(String str_) {
      StringBuffer str = new StringBuffer();

      // Wraps the same onclick call in an anchor, with str_ inserted unchanged as the link text.
      str.append("<a href=''")
         .append(_tabIdx != 32768 ?
                ("tabindex=" + _tabIdx + " ") : "")
         .append(" oncontextmenu=\"").append(getContextMenu() != null
                   ? ("'" + getContextMenu() + "'") : "").append("\" ")
         .append("onclick=\"")
         .append((getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : ""))
         .append("return ").append(JS_FCT_NAME).append("(document.")
         .append(FORM_NAME).append(",")
         .append(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(CTG_ID_PARAM_NAME) == null ?
                ("" + _ctgId) : _expMap.get(CTG_ID_PARAM_NAME).toString()))
         .append(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")
         .append(");\">").append(str_).append("</a>");

      return str.toString();
   }

   /**
    ** getForm
    */
   public static String getForm(AustinContext ctx_, BackLink backlink_){
      // Gives the inherited getForm the single ctg_id field, plus DOIT, ACTION and the target.
      return getForm(ctx_,
                     new String[]{CTG_ID_PARAM_NAME},
                     FORM_NAME,
                     DOIT,
                     ACTION,
                     TARGET,
                     backlink_);
   }

   /**
    ** getForm
    */
   public static String getForm(AustinContext ctx_,
                                BackLink      backlink_,
                                String        target_) {
      return getForm(ctx_,
                     new String[]{CTG_ID_PARAM_NAME},
                     FORM_NAME,
                     DOIT,
                     ACTION,
                     target_,
                     backlink_);
   }

   /**
    ** getJSAction
    */
   public static String getJSAction() {
      // The parameter list of the emitted function comes from the one-element name array. The
      // boolean overload forwards imap_.
      return getJSAction(new String[]{CTG_ID_PARAM_NAME},
                         JS_FCT_NAME);
   }

   /**
    ** getJSAction
    */
   public static String getJSAction(boolean imap_) {
      return getJSAction(new String[]{CTG_ID_PARAM_NAME},
                         JS_FCT_NAME,
                         imap_);
   }

   /**
    ** getFormAndJS
    */
   public static String getFormAndJS(AustinContext ctx_, BackLink backlink_) {
      StringBuffer str = new StringBuffer();
      // Emits the form followed by the function the submit markup calls.
      str.append(getForm(ctx_, backlink_)).append(getJSAction(new String[]{CTG_ID_PARAM_NAME},
                                                                 JS_FCT_NAME));
      return str.toString();
   }

   /**
    ** getFormAndJS
    */
   public static String getFormAndJS(AustinContext ctx_, BackLink backlink_, String target_) {
      StringBuffer str = new StringBuffer();
      // target_ reaches only getJSAction. The form comes from the two-argument getForm, which uses
      // TARGET.
      str.append(getForm(ctx_, backlink_)).append(getJSAction(new String[]{CTG_ID_PARAM_NAME},
                                                                 JS_FCT_NAME, target_));
      return str.toString();
   }

   /**
    ** getFormAndJS
    */
   public static String getFormAndJS(AustinContext ctx_, BackLink backlink_, boolean imap_) {
      StringBuffer str = new StringBuffer();
      // Same as the two-argument getFormAndJS, except that imap_ is forwarded to getJSAction.
      str.append(getForm(ctx_, backlink_)).append(getJSAction(new String[]{CTG_ID_PARAM_NAME},
                                                                 JS_FCT_NAME, imap_));
      return str.toString();
   }
}
