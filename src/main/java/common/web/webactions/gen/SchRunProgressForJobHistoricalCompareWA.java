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
 * schedule_index through the form named by FORM_NAME. The icon and message differ from
 * SchRunProgressForJobWA, but the parameters and ACTION are the same.
 */
public class SchRunProgressForJobHistoricalCompareWA extends WebAction {
  // Public name definition
  public static final String FORM_NAME    = "schrunprogressforjobhistoricalcompare_webaction_form";
  /**
   * The static getJSAction methods define a JavaScript function with this name, and every
   * getSubmit and getJsSubmit output calls it. A page must emit both that function and the form
   * before any generated onclick can run.
   */
  public static final String JS_FCT_NAME  = "schrunprogressforjobhistoricalcompare_webaction";

  // Public parameters definition
  /** The DOIT value to specify that you're doing the SchRunProgressForJobHistoricalCompareWA */
  public static String DOIT = "for_job_historical_compare";
  /** The ACTION value generated for the SchRunProgressForJobHistoricalCompareWA */
  public static int ACTION = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE;

  /** Read only - Default alt value */
  private static String ALT = "";
  /** Read only - Default button string message */
  private static String BUTTON_STRING = "Compare Jobs";
  /** Read only - Default button string message Id */
  private static String BUTTON_STRING_MSG_ID = "WEBACTION_BTNSTR_INFO_SCHRUNPROGRESSFORJOBHISTORICALCOMPARE";
  /** Read only - Default target */
  private static String TARGET = null;


  // Private form fields
  private static final String JOB_ID_PARAM_NAME = "job_id";
  /**
   * These parameter names are used three ways: read back by the request constructor, keyed in
   * _expMap, and listed in each getForm and getJSAction array. Renaming one in only some of those
   * places breaks the round trip.
   */
  private static final String SCHEDULE_ID_PARAM_NAME = "schedule_id";
  private static final String SCHEDULE_INDEX_PARAM_NAME = "schedule_index";

  // Private variable
  private int _jobId;
  /**
   * The int fields supply the submitted value only when no Exp is stored for the same parameter
   * name.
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
  public SchRunProgressForJobHistoricalCompareWA (AustinContext ctx,
      int jobId,
      int scheduleId,
      int scheduleIndex) {
    // This constructor takes no context value before the icon and message lookups below, so ctx
    // must not be null.
    _jobId = jobId;
    _scheduleId = scheduleId;
    _scheduleIndex = scheduleIndex;

    // _ctx has to be assigned before the icon and message lookups that follow. setAlt reads the
    // icon just set, so these three calls must stay in this order.
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_JOBS));
    setAlt(getIcon().getAlt());
    setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
  } // SchRunProgressForJobHistoricalCompareWA



  /** Constructor with a servlet request where all parameters are retrieved from the servlet request
   * @param ctx current context
   * @param request the servlet request
   */
  public SchRunProgressForJobHistoricalCompareWA (AustinContext ctx,
                                          HttpServletRequest request) {
    // Each value comes from Checks applied to the raw request parameter, which may be null when
    // the parameter is absent. How missing or malformed input is handled is left to those check
    // methods.
    _jobId       = Checks.checkJobId(request.getParameter(JOB_ID_PARAM_NAME));
    _scheduleId  = Checks.checkScheduleId(request.getParameter(SCHEDULE_ID_PARAM_NAME));
    _scheduleIndex = Checks.checkScheduleIndex(request.getParameter(SCHEDULE_INDEX_PARAM_NAME));

    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_JOBS));
    setAlt(getIcon().getAlt());
    setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
  } // SchRunProgressForJobHistoricalCompareWA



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
    // An Exp stored here takes precedence over the int jobId in every generated call. A later
    // setJobId(int) call does not remove it.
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
    // The arguments are the form object followed by job_id, schedule_id and schedule_index, in the
    // same order as the array passed to getJSAction. Each value is an Exp's toString when one is
    // set, otherwise the int field, and in both cases it goes through escapeForJS. For example,
    // with jobId 12, scheduleId 3, scheduleIndex 0 and no confirm, the output is "return
    // schrunprogressforjobhistoricalcompare_webaction(document.schrunprogressforjobhistoricalcompare_webaction_form,12,3,0);".
    // The empty-string ternaries around each value add nothing.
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
   * @param available the SchRunProgressForJobHistoricalCompareWA is available for the current user
   * @return a String containing the submit button
   */
  public String getSubmit(boolean available) {
    // A tab index of 32768 means no tabindex attribute is written. Any other value is emitted as
    // is. The onclick text matches getJsSubmit, so both must change together.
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
    // This is the same markup as getSubmit(boolean), except that the caller supplies the image map
    // link instead of using _imageMap.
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
    // This builds an anchor instead of a button. btn_str is inserted as is, without escaping.
    // There is no space between href='' and the tabindex attribute.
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
    // The field array given to WebAction.getForm must list the same names, in the same order, as
    // the getJSAction arrays and the argument order in getJsSubmit.
    return WebAction.getForm(ctx,
        new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
        FORM_NAME, DOIT, ACTION, TARGET, backLink);
  } // getForm


  /**
   * This is the same as getForm(ctx, backLink), except that the caller's target replaces the
   * default TARGET, which is null.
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
    // The generated function takes the form and then one argument per name in this array, in this
    // order.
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
   * The target reaches only the JavaScript action. The form comes from getForm(ctx, backLink) and
   * keeps the default TARGET.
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
    // encrypt is passed only to the JavaScript action, not to the form.
    return (getForm(ctx, backLink) + WebAction.getJSAction(
      new String[] {JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME},
      JS_FCT_NAME, encrypt));
  } // getFormAndJS
} // class SchRunProgressForJobHistoricalCompareWA
