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
 * Web action that renders a button, link or script call which posts job_id, schedule_id and
 * schedule_index through the form named by FORM_NAME. It shares ACTION with
 * SchRunProgressForJobHistoricalCompareWA but uses the DOIT value "for_job" and its own icon.
 */
public class SchRunProgressForJobWA extends WebAction {
  // Public name definition
  public static final String FORM_NAME    = "schrunprogressforjob_webaction_form";
  /**
   * The static getJSAction methods define a JavaScript function with this name, and every
   * generated onclick calls it. The function and the form must be present on the page before any
   * generated onclick is used.
   */
  public static final String JS_FCT_NAME  = "schrunprogressforjob_webaction";

  // Public parameters definition
  /** The DOIT value to specify that you're doing the SchRunProgressForJobWA */
  public static String DOIT = "for_job";
  /** The ACTION value generated for the SchRunProgressForJobWA */
  public static int ACTION = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE;

  /** Read only - Default alt value */
  private static String ALT = "";
  /** Read only - Default button string message */
  private static String BUTTON_STRING = "Compare";
  /** Read only - Default button string message Id */
  private static String BUTTON_STRING_MSG_ID = "WEBACTION_BTNSTR_INFO_SCHRUNPROGRESSFORJOB";
  /** Read only - Default target */
  private static String TARGET = null;


  // Private form fields
  private static final String JOB_ID_PARAM_NAME = "job_id";
  /**
   * These names are keyed in _expMap, read back by the request constructor, and listed in the
   * getForm and getJSAction arrays. All of those uses must match.
   */
  private static final String SCHEDULE_ID_PARAM_NAME = "schedule_id";
  private static final String SCHEDULE_INDEX_PARAM_NAME = "schedule_index";

  // Private variable
  private int _jobId;
  /**
   * These values are used only when no Exp is stored under the matching parameter name.
   */
  private int _scheduleId;
  private int _scheduleIndex;



// CONSTRUCTORS
  /** Constructor with all parameters.
   * @param ctx current context
   *
   * @param jobId the jobId
   * @param scheduleId the scheduleId
   * @param scheduleIndex the scheduleIndex
   */
  public SchRunProgressForJobWA (AustinContext ctx,
      int jobId,
      int scheduleId,
      int scheduleIndex) {
    // ctx is used right after these assignments and must not be null.
    _jobId = jobId;
    _scheduleId = scheduleId;
    _scheduleIndex = scheduleIndex;

    // _ctx has to be assigned before the icon and message lookups. setAlt depends on the icon set
    // just before it.
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE));
    setAlt(getIcon().getAlt());
    setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
  } // SchRunProgressForJobWA



  /** Constructor with a servlet request where all parameters are retrieved from the servlet request
   * @param ctx current context
   * @param request the servlet request
   */
  public SchRunProgressForJobWA (AustinContext ctx,
                                          HttpServletRequest request) {
    // Request parameters may be missing and arrive as null. Each Checks method decides how such
    // input is handled.
    _jobId       = Checks.checkJobId(request.getParameter(JOB_ID_PARAM_NAME));
    _scheduleId  = Checks.checkScheduleId(request.getParameter(SCHEDULE_ID_PARAM_NAME));
    _scheduleIndex = Checks.checkScheduleIndex(request.getParameter(SCHEDULE_INDEX_PARAM_NAME));

    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE));
    setAlt(getIcon().getAlt());
    setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
  } // SchRunProgressForJobWA



  // ------------------------------------------------------------------------------------------------
  // -------------------------------------- METHODS -------------------------------------------------
  // ------------------------------------------------------------------------------------------------

  /** Getter of the jobId.
   * @return jobId value
   */
  public int getJobId() {
    return _jobId;
  } // getJobId

  /** Setter of the jobId.
   * @param jobId value
   */
  public void setJobId(int jobId) {
    _jobId = jobId;
  } // setJobId

  /** Setter of the jobId with an Expression.
   * @param str the Expression to link
   */
  public void setJobId(Exp str) {
    // A stored Exp overrides the int field in all generated output. Setting the int afterwards
    // does not clear it.
    _expMap.put(JOB_ID_PARAM_NAME, str);
  } // setJobId




  /** Getter of the scheduleId.
   * @return scheduleId value
   */
  public int getScheduleId() {
    return _scheduleId;
  } // getScheduleId

  /** Setter of the scheduleId.
   * @param scheduleId value
   */
  public void setScheduleId(int scheduleId) {
    _scheduleId = scheduleId;
  } // setScheduleId

  /** Setter of the scheduleId with an Expression.
   * @param str the Expression to link
   */
  public void setScheduleId(Exp str) {
    _expMap.put(SCHEDULE_ID_PARAM_NAME, str);
  } // setScheduleId



  /** Getter of the scheduleIndex.
   * @return scheduleIndex value
   */
  public int getScheduleIndex() {
    return _scheduleIndex;
  } // getScheduleIndex

  /** Setter of the scheduleIndex.
   * @param scheduleIndex value
   */
  public void setScheduleIndex(int scheduleIndex) {
    _scheduleIndex = scheduleIndex;
  } // setScheduleIndex

  /** Setter of the scheduleIndex with an Expression.
   * @param str the Expression to link
   */
  public void setScheduleIndex(Exp str) {
    _expMap.put(SCHEDULE_INDEX_PARAM_NAME, str);
  } // setScheduleIndex







  /** get the javascript to call to submit the action
   * @return a String, containing the javascript to call to submit the action<BR>
   */
  public String getJsSubmit() {
    // The call passes the form, then job_id, schedule_id and schedule_index, matching the
    // getJSAction array order. For example, with values 7, 2 and 1 and no confirm, the output is
    // "return
    // schrunprogressforjob_webaction(document.schrunprogressforjob_webaction_form,7,2,1);". Every
    // value is escaped with escapeForJS.
    return (
        (getConfirm() != null) ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")
        + "return " + JS_FCT_NAME + "("
        + "document." + FORM_NAME
      + "," + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(JOB_ID_PARAM_NAME) == null)? ("" + _jobId): _expMap.get(JOB_ID_PARAM_NAME).toString()) + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"")
   + "," + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? ("" + _scheduleId): _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"")
   + "," + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? ("" + _scheduleIndex): _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"")
      + ");"
      ;
  } // getJsSubmit




  /** Get the string of a submit button
   *  if the action is available.
   * @param available the SchRunProgressForJobWA is available for the current user
   * @return a String containing the submit button
   */
  public String getSubmit(boolean available) {
    // A tab index of 32768 means no tabindex attribute is written. The onclick text must stay the
    // same as getJsSubmit.
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
        ((_tabIdx != 32768)?("tabindex=" + _tabIdx + " "):"")
      + " oncontextmenu=\"" + ((getContextMenu() != null)? ("'" + getContextMenu() + "'"):"") + "\""
      + " onclick=\""
        + ((getConfirm() != null)? ("if(!confirm('" + getConfirm() + "'))return false;"):"")
        + "return " + JS_FCT_NAME + "("
        + "document." + FORM_NAME
      + "," + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(JOB_ID_PARAM_NAME) == null)? ("" + _jobId): _expMap.get(JOB_ID_PARAM_NAME).toString()) + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"")
   + "," + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? ("" + _scheduleId): _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"")
   + "," + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? ("" + _scheduleIndex): _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"")
        + ");\""
      , available
      , _btnStr
      );
  } // getSubmit



  /** Get the string of a submit button
   *  if the action is available.
   */
  public String getSubmit(MessageBundle.ImageMapLink img_lnk, boolean available) {
    // This is the same as getSubmit(boolean), but with the caller's image map link.
    return UtilBean.getSubmitButtonJS(_ctx, img_lnk, _alt,
        ((_tabIdx != 32768)?("tabindex=" + _tabIdx + " "):"")
      + " oncontextmenu=\"" + ((getContextMenu() != null)? ("'" + getContextMenu() + "'"):"") + "\""
      + " onclick=\""
        + ((getConfirm() != null)? ("if(!confirm('" + getConfirm() + "'))return false;"):"")
        + "return " + JS_FCT_NAME + "("
        + "document." + FORM_NAME
      + "," + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(JOB_ID_PARAM_NAME) == null)? ("" + _jobId): _expMap.get(JOB_ID_PARAM_NAME).toString()) + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"")
   + "," + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? ("" + _scheduleId): _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"")
   + "," + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? ("" + _scheduleIndex): _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"")
        + ");\""
      , available
      , _btnStr
      );
  } // getSubmit


  /** Get the string of a submit hyperlink.
   */
  public String getSubmit(String btn_str) {
    // This builds an anchor version. btn_str is inserted without escaping.
    return ("<a href=''"
        + ((_tabIdx != 32768)?("tabindex=" + _tabIdx + " "):"")
        + " oncontextmenu=\"" + ((getContextMenu() != null)? ("'" + getContextMenu() + "'"):"") + "\""
        + " onclick=\""
          + ((getConfirm() != null)? ("if(!confirm('" + getConfirm() + "'))return false;"):"")
          + "return " + JS_FCT_NAME + "("
          + "document." + FORM_NAME
        + "," + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(JOB_ID_PARAM_NAME) == null)? ("" + _jobId): _expMap.get(JOB_ID_PARAM_NAME).toString()) + ((_expMap.get(JOB_ID_PARAM_NAME) == null)? "":"")
     + "," + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? ("" + _scheduleId): _expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_ID_PARAM_NAME) == null)? "":"")
     + "," + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"") + StringUtils.escapeForJS((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? ("" + _scheduleIndex): _expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + ((_expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null)? "":"")
          + ");\">" + btn_str + "</a>")
      ;
  } // getSubmit

  // ------------------------------------------------------------------------------------------------
  // -------------------------------- STATIC ONLY METHODS -------------------------------------------
  // ------------------------------------------------------------------------------------------------

  /** Get the string of the submission form.
   *
   *  @param ctx current context
   *
   *  @return a String containing the form
   */
  public static String getForm(AustinContext ctx, BackLink backLink) {
    // The field order here must match the getJSAction arrays and the order of the submit
    // arguments.
    return WebAction.getForm(ctx,
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        FORM_NAME, DOIT, ACTION, TARGET, backLink);
  } // getForm


  /**
   * The caller's target replaces the default TARGET, which is null.
   */
  public static String getForm(AustinContext ctx, BackLink backLink, String target) {
    return WebAction.getForm(ctx,
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        FORM_NAME, DOIT, ACTION, target, backLink);
  } // getForm



  /** Get the String containing the JavaScript method to submit the information.
   *
   *  @return a String containing the javascript method
   */
  public static String getJSAction() {
    // The generated function takes the form and then the listed fields, in this order.
    return WebAction.getJSAction(
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        JS_FCT_NAME);
  } // getJSAction


  /** Get the String containing the JavaScript method to submit the information.
   *
   *  @return a String containing the javascript method
   */
  public static String getJSAction(boolean encrypt) {
    return WebAction.getJSAction(
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        JS_FCT_NAME, encrypt);
  } // getJSAction


  /** Get the String containing both:
   *  - the form
   *  - the JavaScript method you will have to call to submit the information
   *
   *  @param ctx current context
   *
   *  @return a String containing both the form and the JS method
   */
  public static String getFormAndJS (AustinContext ctx, BackLink backLink) {
    // The form here always uses the default TARGET.
    return (getForm(ctx, backLink) + WebAction.getJSAction(
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        JS_FCT_NAME));
  } // getFormAndJS


  /**
   * The target is applied only to the JavaScript action. The form keeps the default TARGET.
   */
  public static String getFormAndJS (AustinContext ctx, BackLink backLink, String target) {
    return (getForm(ctx, backLink) + WebAction.getJSAction(
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        JS_FCT_NAME, target));
  } // getFormAndJS

  /** Get the String containing both:
   *  - the form
   *  - the JavaScript method you will have to call to submit the information
   *
   *  @param ctx current context
   *
   *  @return a String containing both the form and the JS method
   */
  public static String getFormAndJS (AustinContext ctx, BackLink backLink, boolean encrypt) {
    // encrypt affects only the JavaScript action part of the output.
    return (getForm(ctx, backLink) + WebAction.getJSAction(
      new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
      JS_FCT_NAME, encrypt));
  } // getFormAndJS
} // class SchRunProgressForJobWA
