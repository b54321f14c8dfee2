/*
 * Builds a web action that sends a job id, a schedule id and a schedule index to the page
 * identified by ACTION, with DOIT set to for_schedule. An instance is built from explicit ints or
 * from request parameters. Its getSubmit and getJsSubmit variants emit script that calls the
 * JavaScript function JS_FCT_NAME on the form FORM_NAME, passing the three values in that order.
 * The static getForm, getJSAction and getFormAndJS methods emit that form and that function
 * through inherited helpers, so a page must include their output for the generated calls to
 * resolve. Any of the values can be replaced by an Exp held in the inherited _expMap, whose text
 * is written instead of the number.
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
 * Relies on the inherited fields _ctx, _expMap, _imageMap, _alt, _tabIdx and _btnStr. The
 * constructors fill the context and display fields, and the Exp setters fill _expMap.
 */
public class SchRunProgressForScheduleWA extends WebAction {

   /**
    ** Constantes de classe
    **/
   public final static String FORM_NAME = "schrunprogressforschedule_webaction_form";
   /**
    * Every generated onclick uses both names, and so do getForm and getJSAction, so the button and
    * its form stay linked only while these values agree.
    */
   public final static String JS_FCT_NAME = "schrunprogressforschedule_webaction";

   /**
    * DOIT and ACTION go into the form built by the inherited getForm. They are public and not
    * final, so reassigning them changes every form rendered afterwards.
    */
   public static String DOIT = "for_schedule";
   public static int ACTION = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE;

   private static String ALT = "";

   private static String BUTTON_STRING = "Compare";
   /**
    * This key is resolved through ResourceList.getId in both constructors to produce the button
    * text.
    */
   private static String BUTTON_STRING_MSG_ID =
                         "WEBACTION_BTNSTR_INFO_SCHRUNPROGRESSFORSCHEDULE";
   /**
    * The two-argument getForm passes this null target; the three-argument overload passes its own
    * target_ instead.
    */
   private static String TARGET = null;
   /**
    ** Donnees membres
    **/
   // Noms des parametres de la page
   private final static String JOB_ID_PARAM_NAME = "job_id";
   /**
    * Each name serves three roles: the request parameter read by the request constructor, the key
    * into _expMap, and an entry in the field array given to getForm and getJSAction. The order of
    * that array matches the order of the arguments in the generated call.
    */
   private final static String SCHEDULE_ID_PARAM_NAME = "schedule_id";
   private final static String SCHEDULE_INDEX_PARAM_NAME = "schedule_index";

   // Donnees liees aux parametres
   private int _jobId;
   private int _scheduleId;
   private int _scheduleIndex;

   /**
    ** Constructeur
    */
   public SchRunProgressForScheduleWA(AustinContext ctx_,
                                      int         jobId_,
                                      int         scheduleId_,
                                      int         scheduleIndex_) {
      _jobId = jobId_;
      _scheduleId = scheduleId_;
      _scheduleIndex = scheduleIndex_;
      _ctx = ctx_;
      // _ctx must be assigned before these calls because they read it. setAlt reads the icon just
      // set, so setIcon has to come first.
      setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE));
      setAlt(getIcon().getAlt());
      setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
   }

   public SchRunProgressForScheduleWA(AustinContext ctx_, HttpServletRequest req_) {
      // The raw request strings go through the Checks methods, which turn them into ints. What
      // happens on a missing or malformed value is decided inside those methods.
      _jobId = Checks.checkJobId(req_.getParameter(JOB_ID_PARAM_NAME));
      _scheduleId = Checks.checkScheduleId(req_.getParameter(SCHEDULE_ID_PARAM_NAME));
      _scheduleIndex = Checks.checkScheduleIndex(req_.getParameter(SCHEDULE_INDEX_PARAM_NAME));
      _ctx = ctx_;
      setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE));
      setAlt(getIcon().getAlt());
      setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
   }

   /**
    ** Methodes d'acces
    */
   /* JOBID*/
   public int getJobId() { return _jobId; }
   public void setJobId(int jobId_) { _jobId = jobId_; }
   /**
    * Stores an expression under job_id. While it is present, the generated scripts write its
    * toString instead of _jobId. setJobId(int) does not remove the entry, so the Exp keeps
    * priority.
    */
   public void setJobId(Exp exp_) { _expMap.put(JOB_ID_PARAM_NAME, exp_); }

   /* SCHEDULEID*/
   public int getScheduleId() { return _scheduleId; }
   public void setScheduleId(int scheduleId_) { _scheduleId = scheduleId_; }
   public void setScheduleId(Exp exp_) {
      _expMap.put(SCHEDULE_ID_PARAM_NAME, exp_);
   }

   /* SCHEDULEINDEX*/
   public int getScheduleIndex() { return _scheduleIndex; }
   public void setScheduleIndex(int scheduleIndex_) {
      _scheduleIndex = scheduleIndex_;
   }
   public void setScheduleIndex(Exp exp_) {
      _expMap.put(SCHEDULE_INDEX_PARAM_NAME, exp_);
   }

   /**
    * Produces only the onclick body. Each value is passed through escapeForJS. Example: with jobId
    * 12, scheduleId 3, index 0, no confirm text and no Exp, the result is "return
    * schrunprogressforschedule_webaction(document.schrunprogressforschedule_webaction_form,12,3,0);".
    * With confirm text, a prefix first makes the handler return false if the user cancels.
    */
   public String getJsSubmit() {
      StringBuffer str = new StringBuffer();

      // Confirmation si besoin
      str.append(getConfirm() != null ?
         ("if(!confirm('" + getConfirm() + "'))return false;") : "");

      // Construction de la fonction JS
      str.append("return ").append(JS_FCT_NAME).append("(document.")
         .append(FORM_NAME).append(",")
         .append(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(JOB_ID_PARAM_NAME) == null ?
                ("" + _jobId) : _expMap.get(JOB_ID_PARAM_NAME).toString()))
         .append(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "").append(",")
         .append(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ?
                ("" + _scheduleId) : _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()))
         .append(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "").append(",")
         .append(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ?
                ("" + _scheduleIndex) : _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()))
         .append(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "").append(");");

      return str.toString();
   }

   public String getSubmit(boolean enable) {
      // Builds the attribute string handed to UtilBean.getSubmitButtonJS along with the inherited
      // image map, alt text, enable flag and button text. The tabindex attribute is written only
      // when _tabIdx differs from 32768. The context menu value is wrapped in single quotes, and
      // onclick carries the same call as getJsSubmit.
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
            FORM_NAME + ",".concat(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(JOB_ID_PARAM_NAME) == null ?
                          ("" + _jobId) : _expMap.get(JOB_ID_PARAM_NAME).toString()))
                   .concat(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
                   .concat(",")
                   .concat(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ?
                          ("" + _scheduleId) : _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()))
                   .concat(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "")
                   .concat(",")
                   .concat(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ?
                          ("" + _scheduleIndex) : _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()))
                   .concat(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") +
            ");\""), enable, _btnStr);
   }

   public String getSubmit(MessageBundle.ImageMapLink link_, boolean enable) {
      // Identical to getSubmit(boolean) except that the caller's image map link replaces the
      // inherited _imageMap.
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
            FORM_NAME + ",".concat(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(JOB_ID_PARAM_NAME) == null ?
                          ("" + _jobId) : _expMap.get(JOB_ID_PARAM_NAME).toString()))
                   .concat(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
                   .concat(",")
                   .concat(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ?
                          ("" + _scheduleId) : _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()))
                   .concat(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "")
                   .concat(",")
                   .concat(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "")
                   .concat(StringUtils.escapeForJS(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ?
                          ("" + _scheduleIndex) : _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()))
                   .concat(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") +
            ");\""), enable, _btnStr);
   }

   /**
    * @param str_ texte du lien
    */
   public String getSubmit(String str_) {
      StringBuffer str = new StringBuffer();

      // Returns a text link instead of a button. The attributes and onclick call are the same as
      // in the button variants, and str_ is appended as given between the anchor tags.
      str.append("<a href=''")
         .append(_tabIdx != 32768 ?
                ("tabindex=" + _tabIdx + " ") : "")
         .append(" oncontextmenu=\"").append(getContextMenu() != null
                   ? ("'" + getContextMenu() + "'") : "").append("\" ")
         .append("onclick=\"")
         .append((getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : ""))
         .append("return ").append(JS_FCT_NAME).append("(document.")
         .append(FORM_NAME).append(",")
         .append(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(JOB_ID_PARAM_NAME) == null ?
                ("" + _jobId) : _expMap.get(JOB_ID_PARAM_NAME).toString()))
         .append(_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "").append(",")
         .append(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ?
                ("" + _scheduleId) : _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()))
         .append(_expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "").append(",")
         .append(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "")
         .append(StringUtils.escapeForJS(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ?
                ("" + _scheduleIndex) : _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()))
         .append(_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "")
         .append(");\">").append(str_).append("</a>");

      return str.toString();
   }

   /**
    ** getForm
    */
   public static String getForm(AustinContext ctx_, BackLink backlink_){
      // Delegates to the inherited static getForm with the three parameter names, so the emitted
      // form carries one field per value alongside DOIT and ACTION.
      return getForm(ctx_,
                     new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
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
                     new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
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
      // Emits the JavaScript function that the submit markup calls. Its parameter list comes from
      // the same three names in the same order. The boolean overload forwards imap_ to the
      // inherited helper.
      return getJSAction(new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
                         JS_FCT_NAME);
   }

   /**
    ** getJSAction
    */
   public static String getJSAction(boolean imap_) {
      return getJSAction(new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
                         JS_FCT_NAME,
                         imap_);
   }

   /**
    ** getFormAndJS
    */
   public static String getFormAndJS(AustinContext ctx_, BackLink backlink_) {
      StringBuffer str = new StringBuffer();
      // Concatenates the form and then the function, so one call provides everything the generated
      // submits need.
      str.append(getForm(ctx_, backlink_)).append(getJSAction(new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
                                                                 JS_FCT_NAME));
      return str.toString();
   }

   /**
    ** getFormAndJS
    */
   public static String getFormAndJS(AustinContext ctx_, BackLink backlink_, String target_) {
      StringBuffer str = new StringBuffer();
      // target_ is passed to getJSAction. The form itself comes from the two-argument getForm,
      // which uses TARGET.
      str.append(getForm(ctx_, backlink_)).append(getJSAction(new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
                                                                 JS_FCT_NAME, target_));
      return str.toString();
   }

   /**
    ** getFormAndJS
    */
   public static String getFormAndJS(AustinContext ctx_, BackLink backlink_, boolean imap_) {
      StringBuffer str = new StringBuffer();
      // Same as the two-argument getFormAndJS, except that imap_ is forwarded to getJSAction.
      str.append(getForm(ctx_, backlink_)).append(getJSAction(new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
                                                                 JS_FCT_NAME, imap_));
      return str.toString();
   }
}
