/*
 * Models one clickable action on the category tree detail page that submits a script name and a
 * type. Each instance holds the two values, taken from the constructor or from request parameters,
 * and each submit method renders a JavaScript call that passes them to a client-side function. The
 * static methods emit the matching hidden form and that function, so one page needs both kinds of
 * output for a click to submit. `FORM_NAME`, `JS_FCT_NAME` and the parameter order (script name,
 * then type) must stay the same across all these methods.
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

public class SetCategoryTreeScriptWA extends WebAction
{
    /**
     * The form id and the JavaScript function name tie the rendered click handlers to the output
     * of `getForm` and `getJSAction`, so changing one without the other leaves the button calling
     * nothing.
     */
    public static final String FORM_NAME = "setcategorytreescript_webaction_form";
    public static final String JS_FCT_NAME = "setcategorytreescript_webaction";

    /**
     * Passed as the action marker to `WebAction.getForm`, which puts it into the generated form
     * along with `ACTION`.
     */
    public static String DOIT = "set_ctr_script";
    public static int ACTION = ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL;
    private static String ALT = "Set Entry Build Script for this Hierarchy";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_SETCATEGORYTREESCRIPT";
    private static String  BUTTON_STRING = "null";
    /**
     * A null target is forwarded by the two-argument `getForm`; the three-argument overload
     * replaces it with the caller's value.
     */
    private static String TARGET = null;

    /** Parameters */
    private static final String SCRIPT_NAME_PARAM_NAME = "script_name";
    /**
     * Holds a literal value that is used only while `_expMap` has no expression under the same
     * parameter name.
     */
    private String _scriptName;
    private static final String TYPE_PARAM_NAME = "type";
    private String _type;


    /** Creates the web action from the given values */
    public SetCategoryTreeScriptWA (AustinContext ctx, String _scriptName, String _type) {
        this._scriptName = _scriptName;
        this._type = _type;
        _ctx = ctx;
        setIcon( _ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // The alt text is looked up through the context by message id, so the literal `ALT` field
        // is not what gets displayed.
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    /** Creates the web action from the request parameters */
    public SetCategoryTreeScriptWA (AustinContext ctx, HttpServletRequest theRequest) {
        // A missing request parameter is replaced through `checkString` with the fallback "", so
        // the fields are filled even when the request lacks them.
        this._scriptName = StringUtils.checkString(theRequest.getParameter(SCRIPT_NAME_PARAM_NAME),"");
        this._type = StringUtils.checkString(theRequest.getParameter(TYPE_PARAM_NAME),"");
        _ctx = ctx;
        setIcon( _ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }


    //Methods Getters/Setters


    /** Returns The ScriptName value. */
    public String getScriptName(){ return _scriptName; }

    /** Sets The ScriptName value. */
    public void setScriptName(String _scriptName){ this._scriptName = _scriptName; }
    /** Sets an expression to use for the ScriptName value. */
    public void setScriptName(Exp _ScriptNameExp){ _expMap.put(SCRIPT_NAME_PARAM_NAME, _ScriptNameExp);}

    /** Returns The Type value. */
    public String getType(){ return _type; }

    /** Sets The Type value. */
    public void setType(String _type){ this._type = _type; }
    /** Sets an expression to use for the Type value. */
    public void setType(Exp _TypeExp){ _expMap.put(TYPE_PARAM_NAME, _TypeExp);}



    /** Returns Javascript function to use as part of a submit */
    public String getJsSubmit()
    {
        // For each parameter, a literal value is wrapped in single quotes, while an `Exp` from
        // `_expMap` is inserted unquoted so the browser evaluates it at click time. For example,
        // script name "a" and type "b" with no expressions and no confirm give `return
        // setcategorytreescript_webaction(document.setcategorytreescript_webaction_form,'a','b');`.
        // A null field becomes the text "null" because of the `""+` concatenation.
        return  (getConfirm() !=null ? "if(!confirm('"+getConfirm()+"'))return false;" : "") +
            "return " + JS_FCT_NAME + "(document."+ FORM_NAME +"," +

                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?""+_scriptName:_expMap.get(SCRIPT_NAME_PARAM_NAME).toString()))+
                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+","+

                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(TYPE_PARAM_NAME)?""+_type:_expMap.get(TYPE_PARAM_NAME).toString()))+
                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
            ");" ;
    }

    /**
     * Builds a submit button from the instance's own image map, alt text and button string, with
     * the same call as `getJsSubmit` placed in `onclick`.
     */
    public String getSubmit(boolean enabled)
    {
        // A tab index of 32768 is treated as unset, so no tabindex attribute is written.
        // `oncontextmenu` is always written, with an empty value when no context menu is set.
        return UtilBean.getSubmitButtonJS(_ctx,
                _imageMap , _alt, (_tabIdx!= 32768 ? "tabindex="+_tabIdx+" ":"")+" oncontextmenu=\"" + (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+ "\" onclick=\"" + (getConfirm() !=null
            ? "if(!confirm('"+getConfirm()+"'))return false;"
            : "") +

            "return " + JS_FCT_NAME + "(document."+ FORM_NAME +"," +

                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?""+_scriptName:_expMap.get(SCRIPT_NAME_PARAM_NAME).toString()))+
                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+","+

                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(TYPE_PARAM_NAME)?""+_type:_expMap.get(TYPE_PARAM_NAME).toString()))+
                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
            ");\"", enabled, _btnStr );
    }
    /**
     * Same as the overload above, except that the caller's image replaces `_imageMap`.
     */
    public String getSubmit(MessageBundle.ImageMapLink img, boolean enabled)
    {
        return UtilBean.getSubmitButtonJS(_ctx,
                img , _alt, (_tabIdx!= 32768 ? "tabindex="+_tabIdx+" ":"")+" oncontextmenu=\"" + (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+ "\" onclick=\"" + (getConfirm() !=null
            ? "if(!confirm('"+getConfirm()+"'))return false;"
            : "") +

            "return " + JS_FCT_NAME + "(document."+ FORM_NAME +"," +

                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?""+_scriptName:_expMap.get(SCRIPT_NAME_PARAM_NAME).toString()))+
                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+","+

                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(TYPE_PARAM_NAME)?""+_type:_expMap.get(TYPE_PARAM_NAME).toString()))+
                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
            ");\"", enabled, _btnStr );
    }

    /**
     * Renders the action as a text link around `label`, where `onclick` runs the optional confirm
     * and then the submit call. The label is inserted without escaping.
     */
    public String getSubmit(String label)
    {
        return "<a href=''"+(_tabIdx!= 32768 ? "tabindex="+_tabIdx+" ":"")+" oncontextmenu=\"" + (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+ "\" onclick=\"" + ( getConfirm() !=null
                ? "if(!confirm('"+getConfirm()+"'))return false;"
                : "") +
            "return " + JS_FCT_NAME + "(document."+ FORM_NAME +"," +
                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?""+_scriptName:_expMap.get(SCRIPT_NAME_PARAM_NAME).toString()))+
                    (null==_expMap.get(SCRIPT_NAME_PARAM_NAME)?"'":"")+","+

                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
                    StringUtils.escapeForJS((null==_expMap.get(TYPE_PARAM_NAME)?""+_type:_expMap.get(TYPE_PARAM_NAME).toString()))+
                    (null==_expMap.get(TYPE_PARAM_NAME)?"'":"")+
            ");\">"+label+"</a>";
    }

    /**
     * The parameter name array must list script name before type, because `getJsSubmit` passes the
     * arguments in that order.
     */
    public static String getForm(AustinContext ctx, BackLink backLink){ return WebAction.getForm(ctx,new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET,backLink); }
    public static String getForm(AustinContext ctx, BackLink backLink, String target){ return WebAction.getForm(ctx,new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target,backLink); }
    /**
     * Emits the client-side function named `JS_FCT_NAME` that takes the form and the two values,
     * using the same parameter names as the form.
     */
    public static String getJSAction(){ return WebAction.getJSAction(new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, JS_FCT_NAME); }
    public static String getJSAction(boolean enabled)
    {
        return WebAction.getJSAction(new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, JS_FCT_NAME, enabled);
    }
    /**
     * Combines the form and the function for the common case, so one call gives a page everything
     * that the submit methods need.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink) { return getForm (ctx, backLink)+ WebAction.getJSAction(new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, JS_FCT_NAME); }
    public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target) { return getForm (ctx, backLink)+ WebAction.getJSAction(new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, JS_FCT_NAME, target); }
    /**
     * Passes `enabled` on to the function generator, while the form is built with the default null
     * target.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean enabled) { return getForm (ctx, backLink)+ WebAction.getJSAction(new String[] { SCRIPT_NAME_PARAM_NAME,TYPE_PARAM_NAME}, JS_FCT_NAME, enabled); }
}
