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

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This is the ViewJobInforation WebAction.<p>
 */
public class  ViewJobInforationWA  extends WebAction
{
    /**
     * Form name
     **/
    public static final String FORM_NAME = "viewjobinforation_webaction_form";

    /**
     * JavaScript submit function name
     **/
    public static final String JS_FCT_NAME = "viewjobinforation_webaction";

    /**
     * Do it
     **/
    public static String DOIT = "view";

    /**
     * Page/command associated with this webaction
     **/
    public static int ACTION = ResourceList.PAGE_OBJ_JOB_DETAILS;

    /**
     * Alt text
     **/
    private static String ALT = "";

    /**
     * Button text
     **/
    private static String BUTTON_STRING = "Compare Schedules";
    /** Msg Id - Button text */
    private static String BUTTON_STRING_MSG_ID = "WEBACTION_BTNSTR_INFO_VIEWJOBINFORATION";

    /**
     * Target
     **/
    private static String TARGET = null;

    /**
     * Request parameter name of the job id
     **/
    private static final String JOB_ID_PARAM_NAME = "job_id";

    /**
     * JobId
     **/
    private int _jobId;

    /**
     * ViewJobInforation - Web Action Constructor
     *
     * @param jobId - Job Identifier
     */
    public ViewJobInforationWA(AustinContext ctx, int jobId)
    {
        // Set
        _jobId = jobId;
                
        // Set AustinContext
        _ctx = ctx;
       
        // The icon is set before the alt text, because the alt is read from the icon.
        setIcon(_ctx.getImage(common.locale.ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_SCHEDULES));
        // The alt text follows the compare schedules image.
        setAlt(getIcon().getAlt());
        
        // The button text is looked up as a message through the id BUTTON_STRING_MSG_ID, so the
        // literal BUTTON_STRING is not used here. The id has to resolve, because toString is
        // called on the result.
        setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
        
    } // ViewJobInforation Constructor */

    /**
     * ViewJobInforation - Web Action Constructor
     *
     * @param httpServletRequest request containing the parameters to pass to the WA
     */
    public ViewJobInforationWA(AustinContext ctx, HttpServletRequest httpServletRequest)
    {
        // Set
        _jobId = Checks.checkJobId( ((ServletRequest)httpServletRequest).getParameter(JOB_ID_PARAM_NAME) );        
        
        // Set AustinContext
        _ctx = ctx;
       
        // Same order as the other constructor: set the icon first, then its alt text.
        setIcon(_ctx.getImage(common.locale.ResourceList.ADMINISTRATION_IMAGE_SCHEDULE_COMPARE_SCHEDULES));
        setAlt(getIcon().getAlt());
        
        // The button text is again taken from the message id, so both constructors show the same
        // label.
        setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
        
    } // ViewJobInforation Constructor */

    /**
     * JobId accessor method
     *
     * @return get JobId
     */
    public int getJobId()
    {
        // Returns the plain field even when an expression was set for the job id.
        return _jobId;
        
    } // getJobId */

    /**
     * JobId mutator method
     *
     * @param jobId
     */
    public void setJobId(int jobId)
    {
        // Set
        _jobId = jobId;
        
    } // setJobId */

    /**
     * JobId mutator method
     *
     * @param exp expression for the job id
     */
    public void setJobId(Exp exp)
    {
        // Set
        _expMap.put( JOB_ID_PARAM_NAME, exp );
        
    } // setJobId */

    /**
     * Get javascript submit call stmt.
     */
    public String getJsSubmit()
    {
        // The single job id is written without quotes. For example, job 7 gives "return
        // viewjobinforation_webaction(document.viewjobinforation_webaction_form,7);". When an
        // expression is stored for the job id, its text is used instead.
        return
            ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
            + "return "
            + JS_FCT_NAME
            + "(document."
            + FORM_NAME
            + ","
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(JOB_ID_PARAM_NAME) == null ? ""+_jobId : _expMap.get(JOB_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + ");"
            ;
    } // getJSSubmit

    /**
     * Get the submit button.
     *
     * @param check passed on to the submit button builder
     * @return the HTML Script
     */
    public String getSubmit(boolean check)
    {
        // A tab index of 32768 leaves the attribute out. The confirm and context menu text go in
        // without escaping.
        return UtilBean.getSubmitButtonJS(
            _ctx,
            _imageMap,
            _alt,
            ( (_tabIdx != 32768 ) ? "tabindex=" + _tabIdx + " " : "")
            + " oncontextmenu=\""
            + ( (getContextMenu() != null) ? "'" + getContextMenu() + "'" : "")
            + "\" onclick=\""
            + ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
            + "return "
            + JS_FCT_NAME
            + "(document."
            + FORM_NAME
            + ","
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(JOB_ID_PARAM_NAME) == null ? ""+_jobId : _expMap.get(JOB_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + ");\"",
            check,
            _btnStr);

    } // getSubmit

    /**
     * Get the submit button, using parameter imageMap.
     *
     * @param imageMap is helps select the button image.
     * @param check passed on to the submit button builder
     * @return the HTML Script
     */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean check)
    {
        // Same markup as the other button builder, but it uses the imageMap passed in by the
        // caller.
        return UtilBean.getSubmitButtonJS(
            _ctx,
            imageMap,
            _alt,
            ( (_tabIdx != 32768 ) ? "tabindex=" + _tabIdx + " " : "")
            + " oncontextmenu=\""
            + ( (getContextMenu() != null) ? "'" + getContextMenu() + "'" : "")
            + "\" onclick=\""
            + ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
            + "return "
            + JS_FCT_NAME
            + "(document."
            + FORM_NAME
            + ","
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(JOB_ID_PARAM_NAME) == null ? ""+_jobId : _expMap.get(JOB_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + ");\"",
            check,
            _btnStr);

    } // getSubmit

    /**
     * Get screen hyperlink to submit the action
     *
     * @param link text of the hyperlink
     * @return script
     */
    public String getSubmit(String link)
    {
        // The link text is added to the anchor without escaping.
        return( "<a href=''"
                + ( (_tabIdx != 32768 ) ? "tabindex=" + _tabIdx + " " : "")
                + " oncontextmenu=\""
                + ( (getContextMenu() != null) ? "'" + getContextMenu() + "'" : "")
                + "\" onclick=\""
                + ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                + "return "
                + JS_FCT_NAME
                + "(document."
                + FORM_NAME
                + ","
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(JOB_ID_PARAM_NAME) == null ? ""+_jobId : _expMap.get(JOB_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(JOB_ID_PARAM_NAME) == null ? "" : "")
                + ");\">"
                + link
                + "</a>"
                );

    } // getSubmit */

    /**
     * Get a form from this webaction to submit the action. The form tag is open
     * after the call of this method. You can add form input like hidden,
     * images...
     *
     * @param ctx context
     * @param specs list of back links.
     * @return the form
     */
    public static String getForm(AustinContext ctx, BackLink specs)
    {
        // The single name in the array must match the one argument of the submit call.
        return getForm(
            ctx,
            new String[]
            {
                    JOB_ID_PARAM_NAME
            },
            FORM_NAME,
            DOIT,
            ACTION,
            TARGET,
            specs);
    } // getForm

    /**
     * Get a form from this webaction to submit the action. The form tag is open
     * after the call of this method. You can add form input like hidden,
     * images...
     *
     * @param ctx context
     * @param specs list of back links.
     * @param target form target
     * @return the form
     */
    public static String getForm(AustinContext ctx, BackLink specs, String target)
    {
        // The caller's target replaces the default of null.
        return getForm(
            ctx,
            new String[]
            {
                    JOB_ID_PARAM_NAME
            },
            FORM_NAME,
            DOIT,
            ACTION,
            target,
            specs);
    } // getForm

    /**
     * Get the JS of this webaction.
     */
    public static String getJSAction()
    {
        // Uses the same one-parameter list as getForm.
        return getJSAction(
            new String[]
            {
                    JOB_ID_PARAM_NAME
            },
            JS_FCT_NAME);
    } // getJSAction

    /**
     * Get the JS of this webaction.
     */
    public static String getJSAction(boolean enable)
    {
        // The enable flag is passed on unchanged.
        return getJSAction(
            new String[]
            {
                    JOB_ID_PARAM_NAME
            },
            JS_FCT_NAME,
            enable);
    } // getJSAction

    /**
     * Get the Form and the JS of this webaction. The purpose of these methods
     * is to make it simple to use the WebAction. However, the JS is
     * not coded for manipulation.
     * If you need to manipulate the JS or add a field to the form, you won't be
     * able to use this methods.
     *
     * @param ctx context
     * @param specs list of back links.
     * @return the form and the JS
     */
    public static String getFormAndJS(AustinContext ctx, BackLink specs)
    {
        // Returns the still-open form tag followed by the script.
        return
            getForm(ctx,specs)
            + getJSAction(
                new String[]
                {
                         JOB_ID_PARAM_NAME
                },
                JS_FCT_NAME)
            ;

    } // getFormAndJS

    /**
     * Get the Form and the JS of this webaction. The purpose of these methods
     * is to make it simple to use the WebAction. However, the JS is
     * not coded for manipulation.
     * If you need to manipulate the JS or add a field to the form, you won't be
     * able to use this methods.
     *
     * @param ctx context
     * @param specs list of back links.
     * @param target passed on to the JS action
     * @return the form and the JS
     */
    public static String getFormAndJS(AustinContext ctx, BackLink specs, String target)
    {
        // The target reaches only the JS action; the form uses the default TARGET.
        return getForm(ctx,specs)
            + getJSAction(
                new String[]
                {
                         JOB_ID_PARAM_NAME
                },
                JS_FCT_NAME,
                target
                 );

    } // getFormAndJS

    /**
     * Get the Form and the JS of this webaction. The purpose of these methods
     * is to make it simple to use the WebAction. However, the JS is
     * not coded for manipulation.
     * If you need to manipulate the JS or add a field to the form, you won't be
     * able to use this methods.
     *
     * @param ctx context
     * @param specs list of back links.
     * @param enable passed on to the JS action
     * @return the form and the JS
     */
    public static String getFormAndJS(AustinContext ctx, BackLink specs, boolean enable)
    {
        // The enable flag affects only the script part; the form is built the same way as in the
        // other overloads.
        return getForm(ctx,specs)
            + getJSAction(
                new String[]
                {
                         JOB_ID_PARAM_NAME
                },
                JS_FCT_NAME,
                enable
                 );

    } // getFormAndJS
} // ViewJobInforation
