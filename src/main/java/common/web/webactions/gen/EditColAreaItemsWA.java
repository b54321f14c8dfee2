/*
 * Builds the HTML and JavaScript for a button or link that submits a hidden form carrying a ca_id,
 * a workflow step id and an edit option, and reads the same three values back from a request. An
 * instance is built either from explicit values when a page is rendered, or from an
 * HttpServletRequest when the form is posted. Any of the three values can instead come from an
 * Exp, whose text replaces the field in the generated call. The static getForm and getJSAction
 * methods emit the form named FORM_NAME and the function JS_FCT_NAME, and the getSubmit and
 * getJsSubmit variants emit calls to that function, so a page needs both.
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

public class EditColAreaItemsWA
    extends WebAction
{
    /**
     * Every generated call finds the form as document.editcolareaitems_webaction_form, so this
     * name must match the one handed to WebAction.getForm.
     */
    public static final String FORM_NAME = "editcolareaitems_webaction_form";
    public static final String JS_FCT_NAME = "editcolareaitems_webaction";
    /**
     * DOIT and ACTION are passed to WebAction.getForm with every form this class renders.
     */
    public static String DOIT = "edit_col_area_items";
    public static int ACTION = ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP;
    private static String ALT = "Edit Col. Area Items";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITCOLAREAITEMS";
    private static String BUTTON_STRING = "null";
    /**
     * Stays null and is the target the two-argument getForm passes on.
     */
    private static String TARGET = null;

    /**
     * These names serve as the request parameters read by the request constructor and as the field
     * names given to getForm and getJSAction. They always appear in the order ca_id, wfl_step_id,
     * edit_option, which is also the argument order of the generated call.
     */
    private static final String CA_ID_PARAM_NAME = "ca_id";
    private static final String WFL_STEP_ID_PARAM_NAME = "wfl_step_id";
    private static final String EDIT_OPTION_PARAM_NAME = "edit_option";

    private int _caId;
    private int _wflStepId;
    private String _editOption;

    /**
     * Used when rendering: takes the values directly and loads the edit icon and the localized alt
     * text looked up through ALT_MSG_ID.
     */
    public EditColAreaItemsWA(AustinContext ctx
                        , int ca_id
			, int wfl_step_id
			, String edit_option
        )
    {
    	this._caId = ca_id;
    	this._wflStepId = wfl_step_id;
    	this._editOption = edit_option;

        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * Used when handling a post: -1 is the fallback passed to StringUtils.checkInt for both ids,
     * and the empty string is the fallback passed to checkString for the edit option.
     */
    public EditColAreaItemsWA(AustinContext ctx, HttpServletRequest request)
    {
        String tmp = null;
        tmp = request.getParameter(CA_ID_PARAM_NAME);
        _caId = StringUtils.checkInt(tmp,-1);
        tmp = request.getParameter(WFL_STEP_ID_PARAM_NAME);
        _wflStepId = StringUtils.checkInt(tmp,-1);
        tmp = request.getParameter(EDIT_OPTION_PARAM_NAME);
        _editOption = StringUtils.checkString(tmp,"");

        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    public int getCaId()
    {
            return _caId;
    }

    public void setCaId(int ca_id)
    {
            _caId = ca_id;
    }

    /**
     * Storing an Exp under the parameter name makes every submit builder emit the expression's
     * text in place of _caId while the entry stays in _expMap, so setCaId(int) then has no visible
     * effect on the output.
     */
    public void setCaId(Exp e)
    {
        _expMap.put(CA_ID_PARAM_NAME,e);
    }
    public int getWflStepId()
    {
            return _wflStepId;
    }

    public void setWflStepId(int wfl_step_id)
    {
            _wflStepId = wfl_step_id;
    }

    /**
     * Works like setCaId(Exp), but for the step id.
     */
    public void setWflStepId(Exp e)
    {
        _expMap.put(WFL_STEP_ID_PARAM_NAME,e);
    }
    public String getEditOption()
    {
            return _editOption;
    }

    public void setEditOption(String edit_option)
    {
            _editOption = edit_option;
    }

    /**
     * The expression text is inserted raw into the JavaScript call, so it must be a complete
     * JavaScript expression on its own.
     */
    public void setEditOption(Exp e)
    {
        _expMap.put(EDIT_OPTION_PARAM_NAME,e);
    }

    // the edit option is quoted as a JS string unless an expression supplies it
    public String getJsSubmit()
    {
        // With caId 12, wflStepId 3 and edit option all, no expressions, no confirm text and
        // values that need no escaping, the result is return
        // editcolareaitems_webaction(document.editcolareaitems_webaction_form,12,3,'all'); a
        // confirm text prepends a guard that returns false on cancel, so the call never runs.
        return (this.getConfirm()!=null
            ? "if(!confirm('"+this.getConfirm()+"'))return false;" :"")
            + "return " + JS_FCT_NAME + "(document." + FORM_NAME +","
            + StringUtils.escapeForJS(_expMap.get(CA_ID_PARAM_NAME)==null ? ""+_caId : _expMap.get(CA_ID_PARAM_NAME).toString())
            + "," + StringUtils.escapeForJS(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())
            + "," + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + StringUtils.escapeForJS(_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? ""+_editOption : _expMap.get(EDIT_OPTION_PARAM_NAME).toString())
            + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + ");";
    }

    /**
     * Puts the same call as getJsSubmit into onclick and hands it, with _imageMap, _alt and
     * _btnStr, to UtilBean.getSubmitButtonJS. A tabindex is added only when _tabIdx differs from
     * 32768, and oncontextmenu holds the context menu text in single quotes or stays empty.
     */
    public String getSubmit(boolean showAlt)
    {
        return UtilBean.getSubmitButtonJS(
          _ctx
        ,_imageMap
        ,_alt
        ,(_tabIdx!=32768 ? "tabindex=" + _tabIdx + " ":"")+" oncontextmenu=\""
          + ((getContextMenu()!=null) ? "'"+getContextMenu()+"'" : "")
          + "\" onclick=\"" +
            (this.getConfirm()!=null
            ? "if(!confirm('"+this.getConfirm()+"'))return false;" :"")
            + "return " + JS_FCT_NAME + "(document." + FORM_NAME +","
            + StringUtils.escapeForJS(_expMap.get(CA_ID_PARAM_NAME)==null ? ""+_caId : _expMap.get(CA_ID_PARAM_NAME).toString())
            + "," + StringUtils.escapeForJS(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())
            + "," + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + StringUtils.escapeForJS(_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? ""+_editOption : _expMap.get(EDIT_OPTION_PARAM_NAME).toString())
            + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + ");\""
        ,showAlt
         ,_btnStr
        );
    }

    /**
     * Produces the same markup as getSubmit(boolean), but uses the supplied image map link in
     * place of _imageMap.
     */
    public String getSubmit(MessageBundle.ImageMapLink _imgMapLink, boolean showAlt)
    {
        return UtilBean.getSubmitButtonJS(
          _ctx
        ,_imgMapLink
        ,_alt
        ,(_tabIdx!=32768 ? "tabindex=" + _tabIdx + " ":"")+" oncontextmenu=\""
            + ((getContextMenu()!=null) ? "'"+getContextMenu()+"'" : "")
            + "\" onclick=\"" +
            (this.getConfirm()!=null
            ? "if(!confirm('"+this.getConfirm()+"'))return false;" :"")
            + "return " + JS_FCT_NAME + "(document." + FORM_NAME +","
            + StringUtils.escapeForJS(_expMap.get(CA_ID_PARAM_NAME)==null ? ""+_caId : _expMap.get(CA_ID_PARAM_NAME).toString())
            + "," + StringUtils.escapeForJS(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())
            + "," + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + StringUtils.escapeForJS(_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? ""+_editOption : _expMap.get(EDIT_OPTION_PARAM_NAME).toString())
            + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + ");\""
       ,showAlt
       ,_btnStr
        );
    }

    /**
     * Emits a plain anchor instead of a button, with notes as its link text; the onclick returns
     * the function's result, and a false result keeps the browser from following the link.
     */
    public String getSubmit(String notes)
    {
        return "<a href=''"
          + (_tabIdx!=32768 ? "tabindex=" + _tabIdx + " ":"")+" oncontextmenu=\""
            + ((getContextMenu()!=null) ? "'"+getContextMenu()+"'" : "")
          + "\" onclick=\"" +
            (this.getConfirm()!=null
            ? "if(!confirm('"+this.getConfirm()+"'))return false;" :"")
            + "return " + JS_FCT_NAME + "(document." + FORM_NAME +","
            + StringUtils.escapeForJS(_expMap.get(CA_ID_PARAM_NAME)==null ? ""+_caId : _expMap.get(CA_ID_PARAM_NAME).toString())
            + "," + StringUtils.escapeForJS(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null ? ""+_wflStepId : _expMap.get(WFL_STEP_ID_PARAM_NAME).toString())
            + "," + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + StringUtils.escapeForJS(_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? ""+_editOption : _expMap.get(EDIT_OPTION_PARAM_NAME).toString())
            + (_expMap.get(EDIT_OPTION_PARAM_NAME)==null ? "'" : "")
            + ");\">" + notes + "</a>";
    }

    /**
     * Renders the hidden form with the three fields; the JavaScript function from getJSAction must
     * be added separately unless getFormAndJS is used.
     */
    public static String getForm(AustinContext ctx, BackLink backLink)
    {
        return WebAction.getForm(ctx,
			new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
			}
			,FORM_NAME, DOIT, ACTION, TARGET, backLink);
    }

    /**
     * Renders the same form, but with a caller-chosen target instead of TARGET.
     */
    public static String getForm(AustinContext ctx, BackLink backLink, String target)
    {
        return WebAction.getForm(ctx,
			new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
			}
			,FORM_NAME, DOIT, ACTION, target, backLink);
    }

    public static String getJSAction()
    {
        return WebAction.getJSAction(new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
        	}
        	,JS_FCT_NAME);
    }

    /**
     * jsOnly is forwarded unchanged to WebAction.getJSAction.
     */
    public static String getJSAction(boolean jsOnly)
    {
        return WebAction.getJSAction(new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
        	}
        	,JS_FCT_NAME, jsOnly);
    }

    /**
     * Concatenates the form and the JavaScript function, so one call supplies everything the
     * submit builders rely on.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink)
    {
        return getForm(ctx, backLink)
        	+ WebAction.getJSAction(new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
        	}
        	,JS_FCT_NAME);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target)
    {
        return getForm(ctx, backLink)
        	+ WebAction.getJSAction(new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
        	}
        	,JS_FCT_NAME, target);
    }

    /**
     * Behaves like the two-argument version, with jsOnly forwarded to getJSAction.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean jsOnly)
    {
        return getForm(ctx, backLink)
        	+ WebAction.getJSAction(new String[] {
				CA_ID_PARAM_NAME,
				WFL_STEP_ID_PARAM_NAME,
				EDIT_OPTION_PARAM_NAME
        	}
        	,JS_FCT_NAME, jsOnly);
    }
}
