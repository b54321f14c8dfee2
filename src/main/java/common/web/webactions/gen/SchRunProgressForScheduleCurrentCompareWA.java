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
 * <p> Webaction allowing the execution of:
 * <p> - 1 page: PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE
 * <p> WARNING: Never write anything in this class, it is automatically generated.
 * @see WebAction
 */
public class SchRunProgressForScheduleCurrentCompareWA extends WebAction
{
	/** Name of form created for this Webaction during javascript generation */
	public static final String FORM_NAME        = "schrunprogressforschedulecurrentcompare_webaction_form";
	/** Name of the javascript function created for this Webaction */
	public static final String JS_FCT_NAME      = "schrunprogressforschedulecurrentcompare_webaction";

	/** Webaction name */
	public static String DOIT = "for_schedule_current_compare";
	/** Action id passed to the generated form */
	public static int ACTION = ResourceList.PAGE_OBJ_SCHEDULE_RUN_PROGRESS_COMPARE;
	/** Default alternate text in case no other action is defined on the button */
	private static String    ALT = "";
	/** Default button text */
	private static String    BUTTON_STRING = "Compare Schedules";
	/** Default id of button text */
    private static String    BUTTON_STRING_MSG_ID = "WEBACTION_BTNSTR_INFO_SCHRUNPROGRESSFORSCHEDULECURRENTCOMPARE";
	/** Default target of the form */
	private static String    TARGET = null;

	/** Parameter list of this Webaction */
    private final static String JOB_ID_PARAM_NAME        = "job_id";
    /**
     * These names are shared by the request constructor, the form fields, the JS function
     * signature and the Exp map keys. Renaming one changes all of them.
     */
    private final static String SCHEDULE_ID_PARAM_NAME        = "schedule_id";
    private final static String SCHEDULE_INDEX_PARAM_NAME        = "schedule_index";
    /** Value for job_id parameter */
    private int                  _jobId;
    /** Value for schedule_id parameter */
    private int                  _scheduleId;
    /** Value for schedule_index parameter */
    private int                  _scheduleIndex;

	/**
	 * Constructor with arguments
     * @param ctx  Austin Context
     */
	public SchRunProgressForScheduleCurrentCompareWA(AustinContext ctx, int jobId, int scheduleId, int scheduleIndex)
	{
		_jobId = jobId;
		_scheduleId = scheduleId;
		_scheduleIndex = scheduleIndex;
		// _ctx must be assigned before the icon and message lookups that read it. The alt text is
		// copied from the icon, so the image lookup has to return an icon.
		_ctx = ctx;
		setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_SCHEDULES));
		setAlt(getIcon().getAlt());
		// The button label comes from the message bundle under BUTTON_STRING_MSG_ID, so a missing
		// id here affects the label.
		setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
	}

    /**
     * Constructor with request argument
     * @param ctx  Austin Context
     */
    public SchRunProgressForScheduleCurrentCompareWA(AustinContext ctx, HttpServletRequest request)
    {
        // The raw request values go through the Checks helpers before being kept. The names read
        // here must be the same ones the generated form submits.
        _jobId = Checks.checkJobId( request.getParameter( JOB_ID_PARAM_NAME));
        _scheduleId = Checks.checkScheduleId( request.getParameter( SCHEDULE_ID_PARAM_NAME));
        _scheduleIndex = Checks.checkScheduleIndex( request.getParameter( SCHEDULE_INDEX_PARAM_NAME));
        // As in the other constructor, the context is set before the icon and label lookups that
        // depend on it.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_SCHEDULES));
        setAlt(getIcon().getAlt());
        setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
    }

    public int getJobId()
    {
        return _jobId;
    }

    public void setJobId( int val)
    {
        _jobId = val;
    }

    /**
     * This stores the expression under the parameter name. Once set, it replaces the int value in
     * every generated call from this object.
     */
    public void setJobId( Exp evar)
    {
        _expMap.put( JOB_ID_PARAM_NAME, evar);
    }

    public int getScheduleId()
    {
        return _scheduleId;
    }

    public void setScheduleId( int val)
    {
        _scheduleId = val;
    }

    /**
     * The expression set here overrides _scheduleId in all submit strings.
     */
    public void setScheduleId( Exp evar)
    {
        _expMap.put( SCHEDULE_ID_PARAM_NAME, evar);
    }

    public int getScheduleIndex()
    {
        return _scheduleIndex;
    }

    public void setScheduleIndex( int val)
    {
        _scheduleIndex = val;
    }

    /**
     * The expression set here overrides _scheduleIndex in all submit strings.
     */
    public void setScheduleIndex( Exp evar)
    {
        _expMap.put( SCHEDULE_INDEX_PARAM_NAME, evar);
    }

    /**
     * Return specific javascript code for issuing this Webaction
     * @return Javascript code
     */
	public String getJsSubmit()
	{
	    // Each argument is the Exp stored for that parameter if one was set, otherwise the decimal
	    // text of the int field. For example, _jobId 42 with no Exp gives "42". An Exp always wins
	    // over the int, even if the int setter ran later. Every value passes through escapeForJS
	    // before being placed in the call.
	    return (         ( getConfirm() != null) ? ( "if(!confirm('" + getConfirm() + "'))return false;") : "")
                         + "return " + JS_FCT_NAME
	              + "(document."        + FORM_NAME
	              + ","                 + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" + _jobId : _expMap.get( JOB_ID_PARAM_NAME).toString())) + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "")
                  + ","                 + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" + _scheduleId : _expMap.get( SCHEDULE_ID_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "")
                  + ","                 + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" + _scheduleIndex : _expMap.get( SCHEDULE_INDEX_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "")
	              + ");";
	}

    /**
     * Return javascript code for issuing this Webaction if user has the required privileges
     * @param canExecute flag to decide if user can execute the webaction
     * @return Javascript code
     */
	public String getSubmit( boolean canExecute)
	{
		// The 32768 tab index means no tabindex attribute is written. When a confirm text is set
		// and the user cancels, the handler returns false before the form function runs. The
		// argument order (job id, schedule id, schedule index) must match the name array given to
		// getForm and getJSAction.
		return UtilBean.getSubmitButtonJS( _ctx,
			_imageMap,
			_alt,
			( _tabIdx != 32768 ? ( "tabindex=" + _tabIdx + " ") : "")
				       + " oncontextmenu=\"" + ( (getContextMenu() != null) ? ( "'" + getContextMenu() + "'") : "") + "\""
				       + " onclick=\"" + ( (getConfirm() != null) ? ( "if(!confirm('" + getConfirm() + "'))return false;") : "")
				       + "return " + JS_FCT_NAME
		         + "(document." + FORM_NAME
		         + ","          + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" + _jobId : _expMap.get( JOB_ID_PARAM_NAME).toString())) + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "")
             + ","          + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" + _scheduleId : _expMap.get( SCHEDULE_ID_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "")
             + ","          + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" + _scheduleIndex : _expMap.get( SCHEDULE_INDEX_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "")
		         + ");\"",
			canExecute,
            _btnStr);
	}
	
    /**
     * Return javascript code for issuing this Webaction if user has the required privileges
     * @param alternateImage specific image to use instead of the default one
     * @param canExecute flag to decide if user can execute the webaction
     * @return Javascript code
     */
    public String getSubmit( MessageBundle.ImageMapLink alternateImage, boolean canExecute)
    {
        // This builds the same onclick call as getSubmit(boolean), but uses the given image
        // instead of _imageMap. Both must keep the same argument order as the form's parameter
        // array.
        return UtilBean.getSubmitButtonJS( _ctx,
                                           alternateImage,
                                           _alt,
                                           ( _tabIdx != 32768 ? ( "tabindex=" + _tabIdx + " ") : "")
                                                    + " oncontextmenu=\"" + ( (getContextMenu() != null) ? ( "'" + getContextMenu() + "'") : "") + "\""
                                                    + " onclick=\"" + ( (getConfirm() != null) ? ( "if(!confirm('" + getConfirm() + "'))return false;") : "")
                                                    + "return " + JS_FCT_NAME
                         + "(document." + FORM_NAME
                         + ","          + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" + _jobId : _expMap.get( JOB_ID_PARAM_NAME).toString())) + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "")
                         + ","          + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" + _scheduleId : _expMap.get( SCHEDULE_ID_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "")
                         + ","          + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" + _scheduleIndex : _expMap.get( SCHEDULE_INDEX_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "")
                        + ");\"",
                                           canExecute,
                                           _btnStr);
    }

	/**
	 * Return javascript code for issuing this Webaction when button input is not used
	 * @param text Text used inside the link issuing the javascript
	 * @return Javascript code
	 */
	public String getSubmit( String text)
	{
		// The text is inserted as given, with no escaping, so it may carry markup. Only the
		// parameter values are escaped. With the 32768 tab index no tabindex is written.
		return "<a href=''"
				  + ( (_tabIdx != 32768) ? ( "tabindex=" + _tabIdx + " ") : "")
				  + " oncontextmenu=\"" + ( (getContextMenu() != null) ? ( "'" + getContextMenu() + "'") : "") + "\""
				  + " onclick=\"" + ( (getConfirm() != null) ? ( "if(!confirm('" + getConfirm() + "'))return false;") : "")
		  		  + "return " + JS_FCT_NAME
                  + "(document." + FORM_NAME
                  + ","          + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" + _jobId : _expMap.get( JOB_ID_PARAM_NAME).toString())) + ((_expMap.get( JOB_ID_PARAM_NAME) == null) ? "" : "")
                  + ","          + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" + _scheduleId : _expMap.get( SCHEDULE_ID_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_ID_PARAM_NAME) == null) ? "" : "")
                  + ","          + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "") + StringUtils.escapeForJS(((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" + _scheduleIndex : _expMap.get( SCHEDULE_INDEX_PARAM_NAME).toString())) + ((_expMap.get( SCHEDULE_INDEX_PARAM_NAME) == null) ? "" : "")
		  		  + ");\">"
		          + text
		          + "</a>";
	}

	/**
	 * Generate hidden HTML form used by webaction execution
	 * @param ctx           Austin Context
     * @param nextStepInfos list of nextsteps
	 * @return HTML form
	 */
	public static String getForm( AustinContext ctx, BackLink nextStepInfos)
	{
		// The order of this name array defines the form fields and must match the argument order
		// in the submit strings. This overload uses the default TARGET.
		return getForm( ctx, new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, nextStepInfos);
	}

    /**
     * Generate hidden HTML form used by webaction execution
     * @param ctx           Austin Context
     * @param nextStepInfos Nextsteps informations
     * @param target        Target frame if any
     * @return HTML form
     */
    public static String getForm( AustinContext ctx, BackLink nextStepInfos, String target)
    {
        return getForm( ctx, new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, nextStepInfos);
    }

	/**
	 * Generate the JS code for this webaction
	 * @return JS code
	 */
	public static String getJSAction()
	{
		// The name array must list the same parameters, in the same order, as getForm and the
		// submit calls.
		return getJSAction( new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, JS_FCT_NAME);
	}

    /**
     * Generate the JS code for this webaction
     * @return JS code
     */
    public static String getJSAction( boolean hasNextStepsInfos)
    {
        return getJSAction( new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, JS_FCT_NAME, hasNextStepsInfos);
    }

    /**
     * Generate the form and JS code for this webaction
     * @param ctx           Austin Context
     * @param nextStepInfos list of Nextsteps
     * @return form and JS code
     */
    public static String getFormAndJS( AustinContext ctx, BackLink nextStepInfos)
	{
		// The form part always uses the default TARGET, and only the JS part is built from the
		// name array given here.
		return getForm( ctx, nextStepInfos) + getJSAction( new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, JS_FCT_NAME);
	}

	/**
	 * Generate the form and JS code for this webaction
	 * @param ctx           Austin Context
	 * @param nextStepInfos list of Nextsteps
	 * @return form and JS code
	 */
	public static String getFormAndJS( AustinContext ctx, BackLink nextStepInfos, String target)
	{
		// The target argument is passed to the JS generation only. The form comes from
		// getForm(ctx, nextStepInfos) with the default TARGET.
		return getForm( ctx, nextStepInfos) + getJSAction( new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, JS_FCT_NAME, target);
	}

	/**
	 * Generate the form and JS code for this webaction
     * @param ctx Austin Context
     * @param nextStepInfos Nextsteps informations
	 * @return form and JS code
	 */
	public static String getFormAndJS( AustinContext ctx, BackLink nextStepInfos, boolean hasNextStepsInfos)
	{
		// The flag reaches only the JS generation, and the form is built with the default TARGET.
		return getForm( ctx, nextStepInfos) + getJSAction( new String[]{JOB_ID_PARAM_NAME, SCHEDULE_ID_PARAM_NAME, SCHEDULE_INDEX_PARAM_NAME}, JS_FCT_NAME, hasNextStepsInfos);
	}
}
