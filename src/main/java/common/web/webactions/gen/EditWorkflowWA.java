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
  * do=edit_wfl.<br>
  **/ 
public class EditWorkflowWA extends WebAction
{

    /**
     * <code>FORM_NAME</code> - name of the HTML form of the web action
     */
    public static final String FORM_NAME = "editworkflow_webaction_form";

    /**
     * <code>JS_FCT_NAME</code> - name of the javascript function of the web action
     */
    public static final String JS_FCT_NAME = "editworkflow_webaction";

    /**
     * <code>DOIT</code> - name of the action
     */
    public static String DOIT = "edit_wfl";

    /**
     * <code>ACTION</code> - page action id
     */
    public static int ACTION = ResourceList.PAGE_OBJ_WORKFLOW_SETUP;

    /**
     * <code>ALT</code> - default alt text
     */
    private static String ALT = "Edit Workflow";

    /**
     * <code>ALT_MSG_ID</code> - default alt message ID
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITWORKFLOW";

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
     * <code>_wflId</code> -- workflow id
     */
    private int _wflId;

    /**
     * <code>_wflName</code> -- workflow name
     */
    private String _wflName;

    /**
     * Construct a new EditWorkflowWA.  Called programmatically.
     *
     * Sets the corresponding properties.
     *
     * <ul>
     * <li>wfl_id int</li>
     * <li>wfl_name String</li>
     * </ul>
     *
     * @param ctx common.context.AustinContext used to get icon/alt
     * @param wflId int
     * @param wflName String
     */
    public EditWorkflowWA (AustinContext ctx, int wflId, String wflName)
    {
        // The values are stored as given, with no null check. A null name renders as the text
        // null, because rendering uses ""+_wflName.
        this._wflId = wflId;

        this._wflName = wflName;

        // _ctx must be set before the next two calls, because both read the field rather than the
        // parameter. A null ctx throws a NullPointerException.
        this._ctx = ctx;
        this.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // The alt text comes from the message bundle under ALT_MSG_ID. The ALT constant is not
        // used.
        this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Construct a new EditWorkflowWA from the request parameters.
     *
     * <ul>
     * <li>wfl_id int</li>
     * <li>wfl_name String</li>
     * </ul>
     *  
     * @param ctx common.context.AustinContext used to get icon/alt
     * @param request HttpServletRequest carrying the parameters
     */
    public EditWorkflowWA (AustinContext ctx, HttpServletRequest request)
    {
        // A missing wfl_id gives -1, the default passed to checkInt. Callers have to treat -1 as
        // "no workflow".
        this._wflId = StringUtils.checkInt(request.getParameter(WFL_ID_PARAM_NAME), -1);

        // A missing wfl_name gives the empty string, never null, so it renders as ''.
        this._wflName = StringUtils.checkString(request.getParameter(WFL_NAME_PARAM_NAME), "");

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
        // An expression already stored under wfl_id keeps precedence over this value when
        // rendering.
        this._wflId = wflId;

	}

    /**
     * Sets an expression for the workflow id<br>
     * of the web action<br>
     */
	public void setWflId (Exp wflId)
	{
        // The render methods look the expression up by this same key. When it is present, they
        // output its toString() unquoted in place of the id.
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
        // An expression already stored under wfl_name keeps precedence over this value when
        // rendering.
        this._wflName = wflName;

	}

    /**
     * Sets an expression for the workflow name<br>
     * of the web action<br>
     */
	public void setWflName (Exp wflName)
	{
        // No quotes are added around the expression, so its text must be valid JavaScript by
        // itself.
        this._expMap.put(WFL_NAME_PARAM_NAME, wflName);

	}

    /**
     * Returns the javascript for rendering the action.<br>
     */
    public String getJsSubmit ()
    {
        // For example, id 3 and name Orders give "return
        // editworkflow_webaction(document.editworkflow_webaction_form,3,'Orders');". The id is
        // left unquoted so it stays numeric. Cancelling the confirm prompt, if one is set, returns
        // false before the call runs.
        return new StringBuffer()
		.append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
		.append("return ")
		.append(EditWorkflowWA.JS_FCT_NAME)
		.append("(document.")
		.append(EditWorkflowWA.FORM_NAME)
		.append(",")
		.append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
		.append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
		.append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
		.append(",")
		.append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
		.append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
		.append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
		.append(");")
		.toString();
    }

    /**
     * Returns the html for rendering the action.<br>
     */
    public String getSubmit(boolean usePostback)
    {
        // The same call as in getJsSubmit is placed inside a double-quoted onclick attribute. A
        // _tabIdx of 32768 means no tabindex is written.
        return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,
            new StringBuffer()
            .append((_tabIdx != 32768)? "tabindex="+_tabIdx+" " : "")
            .append(" oncontextmenu=\"")
            .append((null != getContextMenu())? "'"+getContextMenu()+"'" : "")
            .append("\" onclick=\"")
            .append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
            .append("return ")
            .append(EditWorkflowWA.JS_FCT_NAME)
            .append("(document.")
            .append(EditWorkflowWA.FORM_NAME)
            .append(",")
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(",")
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(");\"")
            .toString()
            ,usePostback,_btnStr);
    }

    /**
     * Returns the html for rendering the action.<br>
     */
    public String getSubmit(MessageBundle.ImageMapLink imLink,boolean usePostback)
    {
        // This is the same as getSubmit(boolean), but it uses the given image-map link instead of
        // _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx,imLink,_alt,
            new StringBuffer()
            .append((_tabIdx != 32768)? "tabindex="+_tabIdx+" " : "")
            .append(" oncontextmenu=\"")
            .append((null != getContextMenu())? "'"+getContextMenu()+"'" : "")
            .append("\" onclick=\"")
            .append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
            .append("return ")
            .append(EditWorkflowWA.JS_FCT_NAME)
            .append("(document.")
            .append(EditWorkflowWA.FORM_NAME)
            .append(",")
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
            .append(",")
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
            .append(");\"")
            .toString()
            ,usePostback,_btnStr);
    }

    /**
     * Renders a link that invokes the action.
     */
    public String getSubmit(String linkTxt)
    {
        // The anchor's empty href is followed only if the action function returns a true value.
        // linkTxt is inserted as given.
        return new StringBuffer()
        .append("<a href=''")
        .append((_tabIdx != 32768)? "tabindex="+_tabIdx+" " : "")
        .append(" oncontextmenu=\"")
        .append((null != getContextMenu())? "'"+getContextMenu()+"'" : "")
        .append("\" onclick=\"")
        .append((null != getConfirm()) ? "if(!confirm('"+getConfirm()+"'))return false;" : "")
        .append("return ")
        .append(EditWorkflowWA.JS_FCT_NAME)
        .append("(document.")
        .append(EditWorkflowWA.FORM_NAME)
        .append(",")
        .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
        .append(StringUtils.escapeForJS((_expMap.get(WFL_ID_PARAM_NAME) == null ? ""+_wflId : _expMap.get(WFL_ID_PARAM_NAME).toString())))
        .append(_expMap.get(WFL_ID_PARAM_NAME) == null ? "" : "")
        .append(",")
        .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
        .append(StringUtils.escapeForJS((_expMap.get(WFL_NAME_PARAM_NAME) == null ? ""+_wflName : _expMap.get(WFL_NAME_PARAM_NAME).toString())))
        .append(_expMap.get(WFL_NAME_PARAM_NAME) == null ? "'" : "")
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
        // The order of the parameter names must match the call arguments: id first, then name.
        // TARGET defaults to null.
        return WebAction.getForm(ctx,new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,bl);
    }

    /**
     * Returns the HTML form of the action with the given target.<br>
     */
    public static String getForm(AustinContext ctx, BackLink bl, String target)
    {
        // The caller's target replaces the default TARGET.
        return WebAction.getForm(ctx,new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,target, bl);
    }

    /**
     * Returns the javascript function to invoke the web action.
     */
    public static String getJSAction()
    {
        // The generated function takes the form, followed by one positional argument for each name
        // in this array, in this order.
        return WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},JS_FCT_NAME );
    }

    /**
     * Returns the javascript function to invoke the web action.
     */
    public static String getJSAction(boolean hasCallBack)
    {
        return WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},JS_FCT_NAME, hasCallBack);
    }

    /**
     * The output is the form followed by its JavaScript function, using the default target.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink bl)
    {
        return  new StringBuffer()
                .append(getForm(ctx,bl))
                .append(WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},JS_FCT_NAME))
                .toString();
    }

    /**
     * forwardPage is passed only to the function generator, not to the form.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, String forwardPage)
    {
        return  new StringBuffer()
                .append(getForm(ctx,bl))
                .append(WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},JS_FCT_NAME,forwardPage))
                .toString();
    }

    /**
     * hasCallBack is passed only to the function generator.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, boolean hasCallBack)
    {
        return  new StringBuffer()
                .append(getForm(ctx,bl))
                .append(WebAction.getJSAction(new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME},JS_FCT_NAME,hasCallBack))
                .toString();
    }
}
