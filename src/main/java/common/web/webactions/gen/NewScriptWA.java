/*
 * Renders the button, link or bare JavaScript that submits a shared hidden form to ask the server
 * for a new script of a given type. An instance holds three values: script type, sequence and the
 * new-script flag. It is built either from plain values or from a submitted request. Each value
 * can be replaced by an Exp stored in the inherited _expMap, whose text is then written into the
 * client call instead of the field. The static getForm and getJSAction methods emit the form named
 * FORM_NAME and the function named JS_FCT_NAME. The onclick code produced by the instance methods
 * calls that function on that form, so a page needs both, for example through getFormAndJS.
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

/**
 * Creates a new GUI object (button or link) that will POST a
 * NewScript form to the server when it is clicked. The NewScript form
 * is used to tell the server to create a new script of the given type.
 */
public class NewScriptWA extends WebAction
{
    /**
     * Shared by every instance on a page: the generated onclick code addresses the form as
     * document.newscript_webaction_form and calls the function of this name, so both names must
     * match what getForm and getJSAction write out.
     */
    public static final String FORM_NAME = "newscript_webaction_form";
    public static final String JS_FCT_NAME = "newscript_webaction";

    /** Command value submitted with the form. */
    public static String DOIT = "new";
    /** The action to take (page) when clicked. */
    public static int ACTION = ResourceList.PAGE_OBJ_EDIT_SCRIPT;
    /** Default Alternate text for graphics. */
    private static String ALT = "";
    /** Default string to display in button. */
    private static String BUTTON_STRING = "null";
    /** The target to forward to on failure. */
    private static String TARGET = null;

    /**
     * These three names serve as form field names, as _expMap keys and as the name arrays passed
     * to the static builders, so they tie the request parser, the setters and the renderers
     * together.
     */
    private static final String SCRIPT_TYPE_PARAM_NAME = "script_type";
    private static final String SEQUENCE_PARAM_NAME = "sequence";
    private static final String NEW_SCRIPT_PARAM_NAME = "new_script";

    /**
     * Written as plain text into the client call unless an Exp is stored under
     * SCRIPT_TYPE_PARAM_NAME.
     */
    private int _scriptType;
    /**
     * Starts at 0 when built from values; the request constructor gives -1 as its fallback
     * instead.
     */
    private int _sequence = 0;
    /**
     * Appended without quotes into the JavaScript call, so the default "true" reaches the client
     * function as a JavaScript boolean, not a string.
     */
    private String _newScript = "true";

    /**
     * Creates a new NewScriptWA for the given script type.
     * Uses the icon's alternate text.
     */
    public NewScriptWA(AustinContext ctx, int scriptType)
    {
        super();
        _scriptType  = scriptType;
        _ctx = ctx;

        // setup image is generic
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // The alternate text is taken from the icon just set, so setIcon must come first; the same
        // two steps are repeated in the request constructor.
        setAlt(getIcon().getAlt());
    }

    /**
     * Creates a new <code>NewScriptWA</code> object from the parameters
     * of a submitted form.
     *
     * @param ctx   current context
     * @param req   Request passed to doPost in a servlet
     */
    public NewScriptWA(AustinContext ctx, HttpServletRequest req)
    {
        super();
        // The -1 passed to checkInt is the fallback for the script type and the sequence, used in
        // place of the submitted parameter.
        _scriptType = StringUtils.checkInt(req.getParameter(SCRIPT_TYPE_PARAM_NAME), -1);
        _sequence = StringUtils.checkInt(req.getParameter(SEQUENCE_PARAM_NAME), -1);
        // An empty string is the fallback here, whereas the value constructor starts the flag at
        // "true".
        _newScript = StringUtils.checkString(req.
                                             getParameter(NEW_SCRIPT_PARAM_NAME),"");
        _ctx = ctx;

        // setup image is generic
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        setAlt(getIcon().getAlt());
    }

    public int getScriptType()
    {
        return _scriptType;
    }
    public void setScriptType(int p)
    {
        _scriptType = p;
    }
    /**
     * The Exp overload does not touch _scriptType; it stores the expression under the literal
     * "script_type", which equals SCRIPT_TYPE_PARAM_NAME. The renderers look up the constant, so
     * the two must stay equal or the expression will be ignored.
     */
    public void setScriptType(Exp p)
    {
        _expMap.put("script_type", p);
    }

    public int getSequence()
    {
        return _sequence;
    }
    public void setSequence(int p)
    {
        _sequence = p;
    }
    /**
     * Like setScriptType(Exp), this stores under a literal that must equal SEQUENCE_PARAM_NAME for
     * the renderers to find it.
     */
    public void setSequence(Exp p)
    {
        _expMap.put("sequence", p);
    }

    /**
     * Gets javascript to call this WebAction.  Javascript can be combined with
     * other javascript conditions and inserted into a button or link.
     */
    public String getJsSubmit()
    {
        // Builds only the script text, with no HTML attribute around it, so callers can join it
        // with their own conditions. Example with type 3, sequence 0, flag "true", no confirm text
        // and no Exp, assuming the escaping leaves these plain values unchanged: return
        // newscript_webaction(document.newscript_webaction_form,3,0,true);
        StringBuffer sb = new StringBuffer(512);
        // With a confirm text set, a declined dialog returns false before the form function is
        // reached, so nothing is posted.
        if (getConfirm() != null) 
        {
            sb.append("if(!confirm('");
            sb.append(getConfirm());
            sb.append("'))return false;");
        }
        // Returning the function's result lets the client function decide whether the click goes
        // on to its default action.
        sb.append("return ");
        sb.append(JS_FCT_NAME);
        sb.append("(document.");
        sb.append(FORM_NAME);

        // Arguments follow the form object in the same order as the name arrays given to getForm
        // and getJSAction: script type, sequence, new-script flag. A change to one list should be
        // mirrored in the others.
        sb.append(",");
        sb.append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?"":"");
        // An Exp stored for the key wins over the field; with no Exp, the int is turned into text
        // by string concatenation before escaping.
        sb.append(StringUtils
                  .escapeForJS(_expMap.get(SCRIPT_TYPE_PARAM_NAME)
                               ==null?""+_scriptType:
                               _expMap.get(SCRIPT_TYPE_PARAM_NAME)
                               .toString()));
        sb.append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?"":"");

        // The sequence uses the same rule as the script type: the Exp text if one is stored, else
        // the int field.
        sb.append(",");
        sb.append(_expMap.get(SEQUENCE_PARAM_NAME)==null?"":"");
        sb.append(StringUtils
                  .escapeForJS(_expMap.get(SEQUENCE_PARAM_NAME)
                               ==null?""+_sequence:
                               _expMap.get(SEQUENCE_PARAM_NAME).toString()));
        sb.append(_expMap.get(SEQUENCE_PARAM_NAME)==null?"":"");

        // When an Exp is stored for this key its text is used; otherwise the _newScript field is
        // used.
        sb.append(",");
        sb.append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?"":"");
        sb.append(StringUtils
                  .escapeForJS(_expMap.get(NEW_SCRIPT_PARAM_NAME)
                               ==null?""+_newScript:
                               _expMap.get(NEW_SCRIPT_PARAM_NAME)
                               .toString()));
        sb.append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?"":"");
        sb.append(");");

        return sb.toString();
    }
    /**
     * @param enabled if false then button has somewhat different
     *                appearance.
     */
    public String getSubmit(boolean enabled)
    {
        // Wraps the same call as getJsSubmit in onclick and oncontextmenu attributes and hands
        // them to UtilBean.getSubmitButtonJS, together with the inherited image map, alternate
        // text, enabled flag and button string. When _tabIdx equals 32768, no tabindex attribute
        // is written. The context menu value is placed in single quotes inside a double-quoted
        // attribute.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
                                          new StringBuffer()
              // If tabindex is default value don't bother to tab index
                    .append((_tabIdx == 32768)?"":
                            "tabindex=" + _tabIdx + " ")
                    .append(" oncontextmenu=\"")
                    .append( (getContextMenu() != null)?
                             "'" + getContextMenu() + "'":"")
                    .append("\" onclick=\"")
                    .append((getConfirm() != null)?
                            "if(!confirm('" + getConfirm() + "'))return false;":"")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME)
                    .append(",")
                    .append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SCRIPT_TYPE_PARAM_NAME)
                                         ==null?
                                         ""+_scriptType:
                                         _expMap.get(SCRIPT_TYPE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(SEQUENCE_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SEQUENCE_PARAM_NAME)
                                         ==null?
                                         ""+_sequence:
                                         _expMap.get(SEQUENCE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SEQUENCE_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(NEW_SCRIPT_PARAM_NAME)
                                         ==null?
                                         ""+_newScript:
                                         _expMap.get(NEW_SCRIPT_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?
                            "":"")
                    .append(");\"")
                    .toString(),
                    enabled,
                    _btnStr);
    }
    /** Same as getSubmit(boolean) but with the given image map */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean enabled)
    {
        // Identical to getSubmit(boolean) except that the image map comes from the caller instead
        // of the inherited _imageMap. The argument-building chain must be kept in step with the
        // other renderers by hand.
        return UtilBean.getSubmitButtonJS(_ctx, imageMap, _alt,
                                          new StringBuffer()
              // If tabindex is default value don't bother to tab index
                    .append((_tabIdx == 32768)?"":
                            "tabindex=" + _tabIdx + " ")
                    .append(" oncontextmenu=\"")
                    .append( (getContextMenu() != null)?
                             "'" + getContextMenu() + "'":"")
                    .append("\" onclick=\"")
                    .append((getConfirm() != null)?
                            "if(!confirm('" + getConfirm() + "'))return false;":"")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME)
                    .append(",")
                    .append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SCRIPT_TYPE_PARAM_NAME)
                                         ==null?
                                         ""+_scriptType:
                                         _expMap.get(SCRIPT_TYPE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(SEQUENCE_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SEQUENCE_PARAM_NAME)
                                         ==null?
                                         ""+_sequence:
                                         _expMap.get(SEQUENCE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SEQUENCE_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(NEW_SCRIPT_PARAM_NAME)
                                         ==null?
                                         ""+_newScript:
                                         _expMap.get(NEW_SCRIPT_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?
                            "":"")
                    .append(");\"")
                    .toString(),
                    enabled,
                    _btnStr);
    }

    /** Same as getSubmit() but as a link showing the given text */
    public String getSubmit(String buttonStr)
    {
        // Builds an anchor with an empty href and places buttonStr as its body, unescaped. The
        // onclick returns the form function's result, so the empty href is followed only when that
        // function does not return false. The tabindex and context menu rules match the button
        // variants.
        return   new StringBuffer()
            .append("<a href=''")
              // If tabindex is default value don't bother to tab index
            .append((_tabIdx == 32768)?"":
                            "tabindex=" + _tabIdx + " ")
            .append( " oncontextmenu=\"")
            .append( (getContextMenu() != null)?
                     "'" + getContextMenu() + "'":"")
            .append("\" onclick=\"")
            .append((getConfirm() != null)?
                "if(!confirm('" + getConfirm() + "'))return false;":"")
            .append("return ")
            .append(JS_FCT_NAME)
            .append("(document.")
            .append(FORM_NAME)
            .append(",")
                    .append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SCRIPT_TYPE_PARAM_NAME)
                                         ==null?
                                         ""+_scriptType:
                                         _expMap.get(SCRIPT_TYPE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(SEQUENCE_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SEQUENCE_PARAM_NAME)
                                         ==null?
                                         ""+_sequence:
                                         _expMap.get(SEQUENCE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SEQUENCE_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(NEW_SCRIPT_PARAM_NAME)
                                         ==null?
                                         ""+_newScript:
                                         _expMap.get(NEW_SCRIPT_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(NEW_SCRIPT_PARAM_NAME)==null?
                            "":"")
            .append(");\">")
            .append(buttonStr)
            .append("</a>")
            .toString();

    }


    /**
     * Gets html fragment for form for this webaction.
     *
     * @param back_link A link to return the user back to where he came from.
     */
    public static String getForm(AustinContext ctx, BackLink back_link)
    {
        // Uses the class defaults TARGET and ACTION and the command DOIT; the three field names
        // must cover every argument the instance renderers pass.
        return NewScriptWA.getForm(ctx,
                                   new String[]{SCRIPT_TYPE_PARAM_NAME,
                                                SEQUENCE_PARAM_NAME,
                                                NEW_SCRIPT_PARAM_NAME},
                                   FORM_NAME, DOIT, ACTION, TARGET,
                                   back_link);
    }
    /**
     * Gets html fragment for form for this webaction.
     *
     * @param target Next target to forward to on submit failure 
     * @param back_link A link to return the user back to where he came from.
     */
    public static String getForm(AustinContext ctx, BackLink back_link,
                                 String target)
    {
        // The same as the two-argument form, except the caller's target replaces the static
        // TARGET.
        return NewScriptWA.getForm(ctx,
                                   new String[]{SCRIPT_TYPE_PARAM_NAME,
                                                SEQUENCE_PARAM_NAME,
                                                NEW_SCRIPT_PARAM_NAME},
                                   FORM_NAME, DOIT, ACTION, target,
                                   back_link);
    }
    /**
     * Gets javascript related to this webaction as string.
     */
    public static String getJSAction()
    {
        // Emits the client function that the onclick code calls; its name list matches the one
        // given to getForm.
        return WebAction.getJSAction(new String[]{SCRIPT_TYPE_PARAM_NAME,
                                                  SEQUENCE_PARAM_NAME,
                                                  NEW_SCRIPT_PARAM_NAME},
                                     JS_FCT_NAME);
    }
    /**
     * Gets javascript related to this webaction as string; the flag is
     * passed on to WebAction.
     */
    public static String getJSAction(boolean local_real)
    {
        // The flag is passed unchanged to WebAction.getJSAction.
        return WebAction.getJSAction(new String[]{SCRIPT_TYPE_PARAM_NAME,
                                                  SEQUENCE_PARAM_NAME,
                                                  NEW_SCRIPT_PARAM_NAME},
                                     JS_FCT_NAME,
                                     local_real);
    }
    /**
     * Return String containing form html and javascript html as a
     * String
     **/
    public static String getFormAndJS(AustinContext ctx, BackLink back_link)
    {
        // Writes the form first, then the function, so one call gives a page everything the
        // instance renderers' onclick code refers to.
        StringBuffer all = new StringBuffer(512);
        all.append(getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{SCRIPT_TYPE_PARAM_NAME,
                                                      SEQUENCE_PARAM_NAME,
                                                      NEW_SCRIPT_PARAM_NAME},
                                         JS_FCT_NAME));

        return all.toString();
    }

    /**
     * Return String containing form and javascript
     * @param target passed on to the javascript action
     */
    public static String getFormAndJS(AustinContext ctx, BackLink back_link,
                                      String target)
    {
        // The target goes only to the JavaScript action; the form is still built with the static
        // TARGET through getForm(ctx, back_link).
        StringBuffer all = new StringBuffer(512);
        all.append(getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{
                                                      SCRIPT_TYPE_PARAM_NAME,
                                                      SEQUENCE_PARAM_NAME,
                                                      NEW_SCRIPT_PARAM_NAME},
                                           JS_FCT_NAME, target));

        return all.toString();
    }
    /**
     * Return String containing form html and javascript html as a
     * String
     *
     * @param real_virtual  passed on to the javascript action
     **/
    public static String getFormAndJS(AustinContext ctx, BackLink back_link,
                                      boolean real_virtual)
    {
        // The boolean goes to the JavaScript action as in getJSAction(boolean), while the form
        // uses the default target.
        StringBuffer all = new StringBuffer(512);
        all.append(NewScriptWA.getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{
                                                      SCRIPT_TYPE_PARAM_NAME,
                                                      SEQUENCE_PARAM_NAME,
                                                      NEW_SCRIPT_PARAM_NAME},
                                         JS_FCT_NAME, real_virtual));

        return all.toString();
    }
}
