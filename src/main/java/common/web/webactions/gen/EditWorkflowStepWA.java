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

/**
  * Generated web action to do the given action when pushed.<br> 
  * do=edit_wfl_step.<br>
  **/ 
public class EditWorkflowStepWA extends WebAction
{

    /**
     * <code>FORM_NAME</code> - name of the HTML form of the web action
     */
    public static final String FORM_NAME = "editworkflowstep_webaction_form";

    /**
     * <code>JS_FCT_NAME</code> - name of the javascript function of the web action
     */
    public static final String JS_FCT_NAME = "editworkflowstep_webaction";

    /**
     * <code>DOIT</code> - name of the action
     */
    public static String DOIT = "edit_wfl_step";

    /**
     * <code>ACTION</code> - page action id
     */
    public static int ACTION = ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP;

    /**
     * <code>ALT</code> - default alt text
     */
    private static String ALT = "Edit Workflow Step";

    /**
     * <code>ALT_MSG_ID</code> - default alt message ID
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITWORKFLOWSTEP";

    /**
     * <code>BUTTON_STRING</code> - default button string
     */
    private static String BUTTON_STRING = "null";

    /**
     * <code>TARGET</code> - default button target
     */
    private static String TARGET = null;

    /**
     * <code>WFL_ID_PARAM_NAME</code> -- request parameter name
     */
    private static final String WFL_ID_PARAM_NAME = "wfl_id";

    /**
     * <code>WFL_NAME_PARAM_NAME</code> -- request parameter name
     */
    private static final String WFL_NAME_PARAM_NAME = "wfl_name";

    /**
     * <code>WFL_STEP_ID_PARAM_NAME</code> -- request parameter name
     */
    private static final String WFL_STEP_ID_PARAM_NAME = "wfl_step_id";

    /**
     * <code>WFL_STEP_NAME_PARAM_NAME</code> -- request parameter name
     */
    private static final String WFL_STEP_NAME_PARAM_NAME = "wfl_step_name";

    /**
     * <code>_wflId</code> -- workflow id
     */
    private int _wflId;

    /**
     * <code>_wflName</code> -- workflow name
     */
    private String _wflName;

    /**
     * <code>_wflStepId</code> -- workflow step id
     */
    private String _wflStepId;

    /**
     * <code>_wflStepName</code> -- workflow step name
     */
    private String _wflStepName;

    /**
     * Construct a new EditWorkflowStepWA.  Called programmatically.
     *
     * Sets the corresponding properties.
     *
     * <ul>
     * <li>wfl_id int</li>
     * <li>wfl_name String</li>
     * <li>wfl_step_id String</li>
     * <li>wfl_step_name String</li>
     * </ul>
     *
     * @param ctx common.context.AustinContext used to get icon/alt
     * @param wflId int
     * @param wflName String
     * @param wflStepId String
     * @param wflStepName String
     */
    public EditWorkflowStepWA (AustinContext ctx, int wflId, String wflName, String wflStepId, String wflStepName)
    {
        // The four values are stored as given, with no null check. A null string field renders as
        // the text null, because the render methods build it with ""+field.
        this._wflId = wflId;

        this._wflName = wflName;

        this._wflStepId = wflStepId;

        this._wflStepName = wflStepName;

        // _ctx must be assigned before the next two calls, because both read _ctx rather than the
        // ctx parameter. A null ctx throws a NullPointerException here.
        this._ctx = ctx;
        // Every instance starts with the common edit button image. A caller can replace it
        // afterwards through setIcon.
        this.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // The alt text is looked up in the context's message bundle under ALT_MSG_ID. The ALT
        // constant is not used for it.
        this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Construct a new EditWorkflowStepWA from the request parameters.
     *
     * <ul>
     * <li>wfl_id int</li>
     * <li>wfl_name String</li>
     * <li>wfl_step_id String</li>
     * <li>wfl_step_name String</li>
     * </ul>
     *  
     * @param ctx common.context.AustinContext used to get icon/alt
     * @param request HttpServletRequest carrying the parameters
     */
    public EditWorkflowStepWA (AustinContext ctx, HttpServletRequest request)
    {
        // A missing wfl_id parameter leaves the id at -1, the default passed to checkInt. Other
        // code has to treat -1 as "no workflow".
        this._wflId = StringUtils.checkInt(request.getParameter(WFL_ID_PARAM_NAME), -1);

        // A missing parameter becomes the empty string, never null. When rendered, the name is
        // then written as '' rather than 'null'.
        this._wflName = StringUtils.checkString(request.getParameter(WFL_NAME_PARAM_NAME), "");

        // The step id is read as a string, not an int. It is always rendered inside single quotes,
        // unlike the workflow id.
        this._wflStepId = StringUtils.checkString(request.getParameter(WFL_STEP_ID_PARAM_NAME), "");

        this._wflStepName = StringUtils.checkString(request.getParameter(WFL_STEP_NAME_PARAM_NAME), "");

        // This follows the same order as the other constructor: the context first, then the icon
        // and alt that read it.
        this._ctx = ctx;
        this.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Returns the workflow id.<br>
     */
	public int getWflId ()
	{
		return this._wflId;
	}

    /**
     * Sets the workflow id<br>
     * of the web action<br>
     */
	public void setWflId (int wflId)
	{
        // This does not remove an expression set through setWflId(Exp). Once an expression is
        // stored in _expMap under wfl_id, it wins over this value at render time.
        this._wflId = wflId;

	}

    /**
     * Sets an expression for the workflow id<br>
     * of the web action<br>
     */
	public void setWflId (Exp wflId)
	{
        // The expression is keyed by the request parameter name. The render methods look it up by
        // that same key, and when it is present they output its toString() as raw JavaScript in
        // place of the field.
        this._expMap.put(WFL_ID_PARAM_NAME, wflId);

	}

    /**
     * Returns the workflow name.<br>
     */
	public String getWflName ()
	{
		return this._wflName;
	}

    /**
     * Sets the workflow name<br>
     * of the web action<br>
     */
	public void setWflName (String wflName)
	{
        // An expression stored under wfl_name still takes precedence over this value when
        // rendering.
        this._wflName = wflName;

	}

    /**
     * Sets an expression for the workflow name<br>
     * of the web action<br>
     */
	public void setWflName (Exp wflName)
	{
        // With an expression set, no single quotes are added around this argument. The
        // expression's text must therefore be a complete JavaScript expression on its own.
        this._expMap.put(WFL_NAME_PARAM_NAME, wflName);

	}

    /**
     * Returns the workflow step id.<br>
     */
	public String getWflStepId ()
	{
		return this._wflStepId;
	}

    /**
     * Sets the workflow step id<br>
     * of the web action<br>
     */
	public void setWflStepId (String wflStepId)
	{
        // An expression stored under wfl_step_id still takes precedence over this value when
        // rendering.
        this._wflStepId = wflStepId;

	}

    /**
     * Sets an expression for the workflow step id<br>
     * of the web action<br>
     */
	public void setWflStepId (Exp wflStepId)
	{
        // This replaces any earlier expression for the step id. The plain field is kept, but the
        // render methods ignore it while this entry exists.
        this._expMap.put(WFL_STEP_ID_PARAM_NAME, wflStepId);

	}

    /**
     * Returns the workflow step name.<br>
     */
	public String getWflStepName ()
	{
		return this._wflStepName;
	}

    /**
     * Sets the workflow step name<br>
     * of the web action<br>
     */
	public void setWflStepName (String wflStepName)
	{
        // An expression stored under wfl_step_name still takes precedence over this value when
        // rendering.
        this._wflStepName = wflStepName;

	}

    /**
     * Sets an expression for the workflow step name<br>
     * of the web action<br>
     */
	public void setWflStepName (Exp wflStepName)
	{
        // Like the other Exp setters, the text is emitted unquoted, so it must be valid JavaScript
        // as written.
        this._expMap.put(WFL_STEP_NAME_PARAM_NAME, wflStepName);

	}

    /**
     * Returns the javascript for rendering the action.<br>
     */
    public String getJsSubmit ()
    {
        // This builds the bare call with no HTML attribute wrapping. For example, id 7, name W,
        // step id S1 and step name Review give "return
        // editworkflowstep_webaction(document.editworkflowstep_webaction_form,7,'W','S1','Review');".
        // The id is never quoted, so it arrives in the script as a number. The argument order must
        // match the parameter array given to getJSAction and getForm. If a confirm text is set, a
        // prefix returns false when the user cancels, so the action never runs.
        return new StringBuffer()
		.append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
		.append("return ")
		.append(EditWorkflowStepWA.JS_FCT_NAME)
		.append("(document.")
		.append(EditWorkflowStepWA.FORM_NAME)
		.append(",")
		.append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
		.append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
		.append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
		.append(",")
		.append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
		.append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
		.append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
		.append(",")
		.append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
		.append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())))
		.append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
		.append(",")
		.append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
		.append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? ""+_wflStepName : _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString())))
		.append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
		.append(");")
		.toString();
    }

    /**
     * Returns the html for rendering the action.<br>
     */
    public String getSubmit(boolean usePostback)
    {
        // The onclick body is the same call that getJsSubmit builds, but wrapped in a
        // double-quoted attribute. A _tabIdx of 32768 means no tab index was chosen, so no
        // tabindex attribute is written. The context-menu value is placed in single quotes inside
        // oncontextmenu.
        return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,
            new StringBuffer()
            .append((_tabIdx != 32768)? "tabindex="+_tabIdx+" " : "")
            .append(" oncontextmenu=\"")
            .append((null != getContextMenu())? "'"+getContextMenu()+"'" : "")
            .append("\" onclick=\"")
            .append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
            .append("return ")
            .append(EditWorkflowStepWA.JS_FCT_NAME)
            .append("(document.")
            .append(EditWorkflowStepWA.FORM_NAME)
            .append(",")
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(",")
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(",")
            .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
            .append(",")
            .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? ""+_wflStepName : _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
            .append(");\"")
            .toString()
            ,usePostback,_btnStr);
    }

    /**
     * Returns the html for rendering the action.<br>
     */
    public String getSubmit(MessageBundle.ImageMapLink imLink,boolean usePostback)
    {
        // This is identical to getSubmit(boolean), except that the caller's image-map link is used
        // instead of the instance's _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx,imLink,_alt,
            new StringBuffer()
            .append((_tabIdx != 32768)? "tabindex="+_tabIdx+" " : "")
            .append(" oncontextmenu=\"")
            .append((null != getContextMenu())? "'"+getContextMenu()+"'" : "")
            .append("\" onclick=\"")
            .append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
            .append("return ")
            .append(EditWorkflowStepWA.JS_FCT_NAME)
            .append("(document.")
            .append(EditWorkflowStepWA.FORM_NAME)
            .append(",")
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(",")
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(",")
            .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
            .append(",")
            .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? ""+_wflStepName : _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
            .append(");\"")
            .toString()
            ,usePostback,_btnStr);
    }

    /**
     * Renders a link that invokes the action.
     */
    public String getSubmit(String linkTxt)
    {
        // This renders an anchor instead of a button. Because onclick returns the result of the
        // action function, the empty href is followed only if that function returns a true value.
        // linkTxt is appended exactly as given.
        return new StringBuffer()
        .append("<a href=''")
        .append((_tabIdx != 32768)? "tabindex="+_tabIdx+" " : "")
        .append(" oncontextmenu=\"")
        .append((null != getContextMenu())? "'"+getContextMenu()+"'" : "")
        .append("\" onclick=\"")
        .append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
        .append("return ")
        .append(EditWorkflowStepWA.JS_FCT_NAME)
        .append("(document.")
        .append(EditWorkflowStepWA.FORM_NAME)
        .append(",")
        .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
        .append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
        .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
        .append(",")
        .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
        .append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
        .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
        .append(",")
        .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
        .append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())))
        .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null ? "'" : "")
        .append(",")
        .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
        .append(StringUtils.escapeForJS((_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? ""+_wflStepName : _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString())))
        .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null ? "'" : "")
        .append(");\">")
        .append(linkTxt)
        .append("</a>")
        .toString();
    }

    /**
     * Returns the HTML form of the action.<br>
     */
    public static String getForm(AustinContext ctx, BackLink bl)
    {
        // The parameter names must be listed in the same order as the call arguments built by the
        // render methods: workflow id, workflow name, step id, step name. Uses the default TARGET,
        // which is null.
        return WebAction.getForm(ctx,new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,bl);
    }

    /**
     * Returns the HTML form of the action with the given target.<br>
     */
    public static String getForm(AustinContext ctx, BackLink bl, String target)
    {
        // This is the same as getForm(ctx, bl), except that the caller's target replaces TARGET.
        return WebAction.getForm(ctx,new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,target, bl);
    }

    /**
     * Returns the javascript function to invoke the web action.
     */
    public static String getJSAction()
    {
        // This generates the client function named JS_FCT_NAME. Its parameter list is built from
        // the same ordered names as the form fields, so the positional arguments land in the
        // matching fields.
        return WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},JS_FCT_NAME );
    }

    /**
     * Returns the javascript function to invoke the web action.
     */
    public static String getJSAction(boolean hasCallBack)
    {
        // hasCallBack is passed on unchanged to the shared generator.
        return WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},JS_FCT_NAME, hasCallBack);
    }

    /**
     * The output is the form followed by its function, for pages that need both. The form always
     * uses the default target.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return  new StringBuffer()
                .append(getForm(ctx,bl))
                .append(WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},JS_FCT_NAME))
                .toString();
    }

    /**
     * This is the same as the two-argument version, except that forwardPage is passed to the
     * function generator.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, String forwardPage)
    {
        return  new StringBuffer()
                .append(getForm(ctx,bl))
                .append(WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},JS_FCT_NAME,forwardPage))
                .toString();
    }

    /**
     * This is the same as the two-argument version, except that hasCallBack is passed to the
     * function generator.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, boolean hasCallBack)
    {
        return  new StringBuffer()
                .append(getForm(ctx,bl))
                .append(WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},JS_FCT_NAME,hasCallBack))
                .toString();
    }
}
