/*
 * Builds the HTML and JavaScript for a button or link that submits a hidden form carrying a single
 * col_area_id value, and reads that value back from the request when the form is posted. The value
 * comes from a constructor or setter, or from an Exp whose text replaces it in the generated call.
 * The static getForm and getJSAction methods emit the form named FORM_NAME and the function
 * JS_FCT_NAME. The getSubmit and getJsSubmit variants emit calls to that function, so both the
 * form and the function must be on the page.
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

public class EditColAreaWA
    extends WebAction
{
    /**
     * Every generated call finds the form as document.editcolarea_webaction_form, so this must
     * match the name given to WebAction.getForm.
     */
    public static final String FORM_NAME = "editcolarea_webaction_form";
    public static final String JS_FCT_NAME = "editcolarea_webaction";
    public static String DOIT = "edit_col_area";
    /**
     * DOIT and ACTION are sent along to WebAction.getForm with every form built here.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP;
    private static String ALT = "Edit Col. Area";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITCOLAREA";
    private static String BUTTON_STRING = "null";
    private static String TARGET = null;

    /**
     * Serves as the request parameter name, the form field name and the single argument slot of
     * the generated call.
     */
    private static final String COL_AREA_ID_PARAM_NAME = "col_area_id";

    private int _colAreaId;

    public EditColAreaWA(AustinContext ctx
                        , int col_area_id
        )
    {
    	this._colAreaId = col_area_id;

        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /**
     * -1 is the fallback passed to StringUtils.checkInt when reading col_area_id from the request.
     */
    public EditColAreaWA(AustinContext ctx, HttpServletRequest request)
    {
        String tmp = null;
        tmp = request.getParameter(COL_AREA_ID_PARAM_NAME);
        _colAreaId = StringUtils.checkInt(tmp,-1);

        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    public int getColAreaId()
    {
            return _colAreaId;
    }

    public void setColAreaId(int col_area_id)
    {
            _colAreaId = col_area_id;
    }

    /**
     * While this entry is in _expMap, each builder emits the expression's text instead of
     * _colAreaId, so later setColAreaId(int) calls do not show in the output.
     */
    public void setColAreaId(Exp e)
    {
        _expMap.put(COL_AREA_ID_PARAM_NAME,e);
    }

    /**
     * With _colAreaId 7, no expression and no confirm text, this returns return
     * editcolarea_webaction(document.editcolarea_webaction_form,7); a confirm text adds a guard
     * that returns false when the user cancels.
     */
    public String getJsSubmit()
    {
        return (this.getConfirm()!=null
            ? "if(!confirm('"+this.getConfirm()+"'))return false;" :"")
            + "return " + JS_FCT_NAME + "(document." + FORM_NAME +","
            + StringUtils.escapeForJS(_expMap.get(COL_AREA_ID_PARAM_NAME)==null ? ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())
            + ");";
    }

    /**
     * Puts the same call into onclick and passes it, with _imageMap, _alt and _btnStr, to
     * UtilBean.getSubmitButtonJS. A tabindex appears only when _tabIdx is not 32768, and
     * oncontextmenu is empty unless a context menu is set.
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
            + StringUtils.escapeForJS(_expMap.get(COL_AREA_ID_PARAM_NAME)==null ? ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())
            + ");\""
        ,showAlt
         ,_btnStr
        );
    }

    /**
     * Identical to getSubmit(boolean), except that the given image map link replaces _imageMap.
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
            + StringUtils.escapeForJS(_expMap.get(COL_AREA_ID_PARAM_NAME)==null ? ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())
            + ");\""
       ,showAlt
       ,_btnStr
        );
    }

    /**
     * Produces an anchor with notes as its text; when the function returns false, the browser does
     * not follow the empty href.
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
            + StringUtils.escapeForJS(_expMap.get(COL_AREA_ID_PARAM_NAME)==null ? ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())
            + ");\">" + notes + "</a>";
    }

    /**
     * Uses TARGET, which is null, as the form target; the three-argument version takes the target
     * from the caller.
     */
    public static String getForm(AustinContext ctx, BackLink backLink)
    {
        return WebAction.getForm(ctx,
			new String[] {
				COL_AREA_ID_PARAM_NAME
			}
			,FORM_NAME, DOIT, ACTION, TARGET, backLink);
    }

    public static String getForm(AustinContext ctx, BackLink backLink, String target)
    {
        return WebAction.getForm(ctx,
			new String[] {
				COL_AREA_ID_PARAM_NAME
			}
			,FORM_NAME, DOIT, ACTION, target, backLink);
    }

    public static String getJSAction()
    {
        return WebAction.getJSAction(new String[] {
				COL_AREA_ID_PARAM_NAME
        	}
        	,JS_FCT_NAME);
    }

    /**
     * jsOnly goes unchanged to WebAction.getJSAction.
     */
    public static String getJSAction(boolean jsOnly)
    {
        return WebAction.getJSAction(new String[] {
				COL_AREA_ID_PARAM_NAME
        	}
        	,JS_FCT_NAME, jsOnly);
    }

    /**
     * Returns the form followed by the JavaScript function, so one call supplies everything the
     * submit builders rely on.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink)
    {
        return getForm(ctx, backLink)
        	+ WebAction.getJSAction(new String[] {
				COL_AREA_ID_PARAM_NAME
        	}
        	,JS_FCT_NAME);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target)
    {
        return getForm(ctx, backLink)
        	+ WebAction.getJSAction(new String[] {
				COL_AREA_ID_PARAM_NAME
        	}
        	,JS_FCT_NAME, target);
    }

    public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean jsOnly)
    {
        return getForm(ctx, backLink)
        	+ WebAction.getJSAction(new String[] {
				COL_AREA_ID_PARAM_NAME
        	}
        	,JS_FCT_NAME, jsOnly);
    }
}
