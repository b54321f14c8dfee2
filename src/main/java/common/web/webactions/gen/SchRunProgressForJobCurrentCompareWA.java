/*
 * Renders the browser-side pieces that submit the "for_job_current_compare" action on the schedule
 * run progress compare page. These are a hidden form, its JavaScript submit function, and image
 * buttons or text links that call that function with a job id, a schedule id and a schedule index.
 * Each instance keeps the three values as ints, set by a constructor, by setters or from request
 * parameters. Any of the three can be replaced by an Exp in the inherited _expMap, which then
 * decides what the generated call passes. The button label is looked up in the message bundle at
 * construction, and every generated call lists its arguments in the order of the paramNames arrays
 * used for the form and script.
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

public class SchRunProgressForJobCurrentCompareWA extends WebAction {
  /** Name of the form associated with this webaction. */
  public static final String FORM_NAME = "schrunprogressforjobcurrentcompare_webaction_form";

  /** Name of the javascript function associated with this webaction. */
  public static final String JS_FCT_NAME = "schrunprogressforjobcurrentcompare_webaction";

  /** The action to be submitted. */
  public static String DOIT = "for_job_current_compare";

  /** Page object associated with this webaction. */
  public static int ACTION = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE;

  /** Default ALT text for webaction.  */
  private static String ALT = "";

  /** Default button string for webaction. */
  private static String BUTTON_STRING = "Compare Jobs";

  /** Message Id of the webaction button string.  */
  private static String BUTTON_STRING_MSG_ID = "WEBACTION_BTNSTR_INFO_SCHRUNPROGRESSFORJOBCURRENTCOMPARE";

  /** Default form target; null when none is given. */
  private static String TARGET = null;

  /** Name of the request parameter required by this webaction. */
  private static final String JOB_ID_PARAM_NAME = "job_id";

  /** Name of the request parameter required by this webaction. */
  private static final String SCHEDULE_ID_PARAM_NAME = "schedule_id";

  /** Name of the request parameter required by this webaction. */
  private static final String SCHEDULE_INDEX_PARAM_NAME = "schedule_index";

  /** Instance data in webaction of parameter required by this webaction. */
  private int _jobId;

  /** Instance data in webaction of parameter required by this webaction. */
  private int _scheduleId;

  /** Instance data in webaction of parameter required by this webaction. */
  private int _scheduleIndex;

  /**
   * Stores the three values, then sets _ctx before anything that reads it. Next come the
   * compare-jobs icon, the alt text copied from that icon, and the localized button label.
   */
  public SchRunProgressForJobCurrentCompareWA(AustinContext context, int jobId_P, int scheduleId_P, int scheduleIndex_P ) {
    _jobId = jobId_P;
    _scheduleId = scheduleId_P;
    _scheduleIndex = scheduleIndex_P;
    _ctx = context;
    setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_JOBS));
    setAlt(getIcon().getAlt());
    // Resolves BUTTON_STRING_MSG_ID to a message id through ResourceList.getId and stores the
    // message text as _btnStr. Each getSubmit variant that takes userGreen passes _btnStr to
    // UtilBean.getSubmitButtonJS.
    setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
  }

  /**
   * Parses job_id, schedule_id and schedule_index from the request, each through its own Checks
   * method. The rest of the setup matches the int constructor, including the order that puts _ctx
   * first.
   */
  public SchRunProgressForJobCurrentCompareWA(AustinContext context, HttpServletRequest request ) {
    _jobId = Checks.checkJobId(request.getParameter(JOB_ID_PARAM_NAME));
    _scheduleId = Checks.checkScheduleId(request.getParameter(SCHEDULE_ID_PARAM_NAME));
    _scheduleIndex = Checks.checkScheduleIndex(request.getParameter(SCHEDULE_INDEX_PARAM_NAME));
    _ctx = context;
    setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_JOBS));
    setAlt(getIcon().getAlt());
    setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
  }

  public int getJobId() {
    return _jobId;
  }

  public void setJobId(int jobId_P) {
    _jobId = jobId_P;
  }

  /**
   * Maps an expression to job_id. Once it is present, generated calls write its toString() text in
   * place of _jobId, and setJobId(int) no longer changes the rendered value.
   */
  public void setJobId(Exp exp) {
    _expMap.put(JOB_ID_PARAM_NAME, exp);
  }

  public int getScheduleId() {
    return _scheduleId;
  }

  public void setScheduleId(int scheduleId_P) {
    _scheduleId = scheduleId_P;
  }

  /**
   * Same override for schedule_id, the second argument of the call.
   */
  public void setScheduleId(Exp exp) {
    _expMap.put(SCHEDULE_ID_PARAM_NAME, exp);
  }

  public int getScheduleIndex() {
    return _scheduleIndex;
  }

  public void setScheduleIndex(int scheduleIndex_P) {
    _scheduleIndex = scheduleIndex_P;
  }

  /**
   * Same override for schedule_index, the third and last argument of the call.
   */
  public void setScheduleIndex(Exp exp) {
    _expMap.put(SCHEDULE_INDEX_PARAM_NAME, exp);
  }

  /**
   * Returns the bare onclick script. Each argument comes from its Exp when one is mapped and from
   * the int field otherwise, and passes through StringUtils.escapeForJS. Example: with no confirm,
   * job 5, an Exp mapped for schedule_id and index 0, the call to
   * schrunprogressforjobcurrentcompare_webaction gets the form, 5, the Exp text and 0, in that
   * order. A confirm message adds a guard that returns false on cancel and skips the call.
   */
  public String getJsSubmit() {
    return (("" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : ""))) + (("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(JOB_ID_PARAM_NAME) == null ? _jobId + "" : this._expMap.get(JOB_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? _scheduleId + "" : this._expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? _scheduleIndex + "" : this._expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + ");"));

  }

  /**
   * Wraps the same script in an onclick attribute for the image-button helper. tabindex is written
   * only when _tabIdx is not 32768. oncontextmenu is always present and holds either the quoted
   * menu text or nothing.
   */
  public String getSubmit(boolean userGreen) {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, ("" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")) + (" oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\"" + " onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")) + ("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(JOB_ID_PARAM_NAME) == null ? _jobId + "" : this._expMap.get(JOB_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? _scheduleId + "" : this._expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? _scheduleIndex + "" : this._expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + ");" + "\""), userGreen, _btnStr);
  }

  /**
   * Same markup as getSubmit(boolean), but the caller's image map replaces _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean userGreen) {
    return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt, ("" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : "")) + (" oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\"" + " onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")) + ("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(JOB_ID_PARAM_NAME) == null ? _jobId + "" : this._expMap.get(JOB_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? _scheduleId + "" : this._expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? _scheduleIndex + "" : this._expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + ");" + "\""), userGreen, _btnStr);

  }

  /**
   * Builds a text link whose onclick runs the same confirm guard and call. buttonStr goes in as
   * the link text after the opening tag is closed, so it is not escaped here.
   */
  public String getSubmit(String buttonStr) {
    String BTN_TYPE = "<a href=''";
    return BTN_TYPE + (("" + (_tabIdx != 32768 ? ("tabindex=" + _tabIdx + " ") : ""))) + (" oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\"" + " onclick=\"" + (getConfirm() != null ? ("if(!confirm('" + getConfirm() + "'))return false;") : "")) + ("return " + JS_FCT_NAME + "(document." + FORM_NAME + "" + "," + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(JOB_ID_PARAM_NAME) == null ? _jobId + "" : this._expMap.get(JOB_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? _scheduleId + "" : this._expMap.get(SCHEDULE_ID_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_ID_PARAM_NAME) == null ? "" : "") + "," + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? _scheduleIndex + "" : this._expMap.get(SCHEDULE_INDEX_PARAM_NAME).toString()) + "" + (this._expMap.get(SCHEDULE_INDEX_PARAM_NAME) == null ? "" : "") + ");" + "\">") + buttonStr + "</a>";
  }

  /**
   * The three parameter names are in argument order: job, schedule, index. Changing this order
   * without matching changes in the call builders would put submitted values in the wrong fields.
   */
  public static String getForm(AustinContext context, BackLink backlink) {
    String[] paramNames = { JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME,  };
    return WebAction.getForm(context, paramNames, FORM_NAME, DOIT, ACTION, SchRunProgressForJobCurrentCompareWA.TARGET, backlink);
  }

  public static String getForm(AustinContext context, BackLink backlink, String formTarget) {
    String[] paramNames = { JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME,  };
    return WebAction.getForm(context, paramNames, FORM_NAME, DOIT, ACTION, formTarget, backlink);
  }

  /**
   * Emits the script for JS_FCT_NAME over the same names. It must be on the page together with the
   * form for generated buttons to work.
   */
  public static String getJSAction() {
    String[] paramNames = { JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME,  };
    return WebAction.getJSAction(paramNames, JS_FCT_NAME);
  }

  /**
   * isRefresh_P is forwarded unchanged to WebAction.getJSAction.
   */
  public static String getJSAction(boolean isRefresh_P) {
    String[] paramNames = { JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME,  };
    return WebAction.getJSAction(paramNames, JS_FCT_NAME,  isRefresh_P);
  }

  /**
   * Returns the form with the default TARGET and its script together in one string.
   */
  public static String getFormAndJS(AustinContext context, BackLink backlink) {
    return getForm(context, backlink) + getJSAction();
  }

  public static String getFormAndJS(AustinContext context, BackLink backlink, String formTarget) {
    String[] paramNames = { JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME,  };
    return getForm(context, backlink) + WebAction.getJSAction(paramNames, JS_FCT_NAME, formTarget);
  }

  /**
   * Same pairing, with the refresh flag applied only to the script part.
   */
  public static String getFormAndJS(AustinContext context, BackLink backlink, boolean isRefresh_P) {
    return getForm(context, backlink) + getJSAction(isRefresh_P);
  }

}
