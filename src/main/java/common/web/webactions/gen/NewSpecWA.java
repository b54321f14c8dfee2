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
 * Creates a new GUI object (button or link) that will POST a
 * Newspec form to the server when it is clicked. The Newspec form
 * is used to tell the server to create a new spec of the given type.
 */
public class NewSpecWA extends WebAction
{
    /**
     * The form name and function name are shared by every generated call and by getForm and
     * getJSAction. They must stay consistent with each other.
     */
    public static final String FORM_NAME = "newspec_webaction_form";
    public static final String JS_FCT_NAME = "newspec_webaction";

    /** Command value submitted with the form. */
    public static String DOIT = "new_with_type";
    /** The action to take (page) when clicked. */
    public static int ACTION = ResourceList.PAGE_OBJ_SPEC_TREE;
    /** Default Alternate text for graphics. */
    private static String ALT = "";
    /** Default string to display in button. */
    private static String BUTTON_STRING = "null";
    /** The target to forward to on failure. */
    private static String TARGET = null;

    /**
     * These names are read by the request constructor and passed, in this order, to getForm and
     * getJSAction. The JS call arguments follow the same order.
     */
    private static final String SPECID_PARAM_NAME = "specid";
    private static final String SPEC_TYPE_PARAM_NAME = "spec_type";

    /**
     * When read from a request, this holds whatever Checks.checkSpecId returns for the specid
     * parameter.
     */
    private int _specid;
    /**
     * When read from a request, a missing spec_type becomes "". When built in code it can be any
     * string, including null.
     */
    private String _specType;

    /**
     * Creates a new NewSpecWA for the given spec id and type.
     * Uses the icon's alternate text.
     */
    public NewSpecWA(AustinContext ctx, int specid, String spec_type)
    {
        super();
        // _ctx is set below, before setIcon, which needs it.
        _specid = specid;
        _specType = spec_type;
        _ctx = ctx;

        // setup image is generic
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        // Must follow setIcon, since the alternate text is taken from the icon.
        setAlt(getIcon().getAlt());
    }

    /**
     * Creates a new <code>NewSpecWA</code> object from the parameters
     * of a submitted form.
     *
     * @param ctx   current context
     * @param req   Request passed to doPost in a servlet
     */
    public NewSpecWA(AustinContext ctx, HttpServletRequest req)
    {
        super();
        // Parsing and checking of the id are left to Checks.checkSpecId.
        _specid = Checks.checkSpecId(req.getParameter(SPECID_PARAM_NAME));
        // A missing spec_type parameter becomes "".
        _specType = StringUtils.checkString(req.getParameter(SPEC_TYPE_PARAM_NAME),"");
        _ctx = ctx;

        // setup image is generic
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON));
        setAlt(getIcon().getAlt());
    }

    public int getSpecid()
    {
        return _specid;
    }
    public void setSpecid(int p)
    {
        _specid = p;
    }
    /**
     * An Exp stored here replaces the int _specid as the first JS argument.
     */
    public void setSpecid(Exp p)
    {
        _expMap.put(SPECID_PARAM_NAME, p);
    }

    public String getSpecType()
    {
        return _specType;
    }
    public void setSpecType(String p)
    {
        _specType = p;
    }
    /**
     * An Exp stored here is inserted as a raw JS expression, without the quotes used for a literal
     * spec type.
     */
    public void setSpecType(Exp p)
    {
        _expMap.put(SPEC_TYPE_PARAM_NAME, p);
    }

    /**
     * Gets javascript to call this WebAction.  Javascript can be combined with
     * other javascript conditions and inserted into a button or link.
     */
    public String getJsSubmit()
    {
        // Builds only the JS statement, so callers can embed it inside their own onclick or
        // conditions.
        StringBuffer sb = new StringBuffer(512);
        // If the user cancels the confirm dialog, the submit function is never called and false is
        // returned.
        if (getConfirm() != null) 
        {
            sb.append("if(!confirm('");
            sb.append(getConfirm());
            sb.append("'))return false;");
        }
        sb.append("return ");
        sb.append(JS_FCT_NAME);
        sb.append("(document.");
        sb.append(FORM_NAME);

        sb.append(",");
        // specid is numeric, so it is written without quotes, as either the int or the Exp text.
        sb.append(_expMap.get(SPECID_PARAM_NAME)==null?"":"");
        sb.append(StringUtils
                  .escapeForJS(_expMap.get(SPECID_PARAM_NAME)
                               ==null?""+_specid:
                               _expMap.get(SPECID_PARAM_NAME)
                               .toString()));
        sb.append(_expMap.get(SPECID_PARAM_NAME)==null?"":"");

        sb.append(",");
        // A literal spec type is a string, so it gets single quotes on both sides. An Exp gets
        // none, because it is already a JS expression. Example: id 5, type "x" gives "return
        // newspec_webaction(document.newspec_webaction_form,5,'x');".
        sb.append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?"'":"");
        sb.append(StringUtils
                  .escapeForJS(_expMap.get(SPEC_TYPE_PARAM_NAME)
                               ==null?""+_specType:
                               _expMap.get(SPEC_TYPE_PARAM_NAME)
                               .toString()));
        // The closing quote must use the same test as the opening one, or the JS argument is left
        // unbalanced.
        sb.append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?"'":"");
        sb.append(");");

        return sb.toString();
    }
    /**
     * @param enabled if false then button has somewhat different
     *                appearance.
     */
    public String getSubmit(boolean enabled)
    {
        // Same argument rules as getJsSubmit: the spec id is unquoted, and the spec type is quoted
        // only when it is not an Exp. Here the call is wrapped in button attributes for UtilBean.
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
                    .append(_expMap.get(SPECID_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SPECID_PARAM_NAME)
                                         ==null?
                                         ""+_specid:
                                         _expMap.get(SPECID_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SPECID_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?
                            "'":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SPEC_TYPE_PARAM_NAME)
                                         ==null?
                                         ""+_specType:
                                         _expMap.get(SPEC_TYPE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?
                            "'":"")
                    .append(");\"")
                    .toString(),
                    enabled,
                    _btnStr);
    }
    /** Same as getSubmit(boolean) but with the given image map */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean enabled)
    {
        // Identical to getSubmit(boolean) except for the caller-supplied image map. The quoting of
        // the spec type must be kept the same in all three copies.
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
                    .append(_expMap.get(SPECID_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SPECID_PARAM_NAME)
                                         ==null?
                                         ""+_specid:
                                         _expMap.get(SPECID_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SPECID_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?
                            "'":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SPEC_TYPE_PARAM_NAME)
                                         ==null?
                                         ""+_specType:
                                         _expMap.get(SPEC_TYPE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?
                            "'":"")
                    .append(");\"")
                    .toString(),
                    enabled,
                    _btnStr);
    }

    /** Same as getSubmit() but as a link showing the given text */
    public String getSubmit(String buttonStr)
    {
        // The href is empty. The onclick result decides whether navigation happens, so the JS
        // function's return value matters.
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
                    .append(_expMap.get(SPECID_PARAM_NAME)==null?
                            "":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SPECID_PARAM_NAME)
                                         ==null?
                                         ""+_specid:
                                         _expMap.get(SPECID_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SPECID_PARAM_NAME)==null?
                            "":"")
                    .append(",")
                    .append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?
                            "'":"")
                    .append(StringUtils
                            .escapeForJS(_expMap.get(SPEC_TYPE_PARAM_NAME)
                                         ==null?
                                         ""+_specType:
                                         _expMap.get(SPEC_TYPE_PARAM_NAME)
                                         .toString()))
                    .append(_expMap.get(SPEC_TYPE_PARAM_NAME)==null?
                            "'":"")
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
        // The parameter array order here must match the argument order written by getJsSubmit:
        // specid first, then spec_type.
        return NewSpecWA.getForm(ctx,
                                 new String[]{SPECID_PARAM_NAME,
                                              SPEC_TYPE_PARAM_NAME},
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
        // Like the two-argument form, but with the given target instead of the null default.
        return NewSpecWA.getForm(ctx,
                                 new String[]{SPECID_PARAM_NAME,
                                              SPEC_TYPE_PARAM_NAME},
                                 FORM_NAME, DOIT, ACTION, target,
                                 back_link);
    }
    /**
     * Gets javascript related to this webaction as string.
     */
    public static String getJSAction()
    {
        // Generates the JS function for the same two parameter names as the form, so the call
        // arguments land in the right fields.
        return WebAction.getJSAction(new String[]{SPECID_PARAM_NAME,
                                                  SPEC_TYPE_PARAM_NAME}, JS_FCT_NAME);
    }
    /**
     * Gets javascript related to this webaction as string; the flag is
     * passed on to WebAction.
     */
    public static String getJSAction(boolean local_real)
    {
        return WebAction.getJSAction(new String[]{SPECID_PARAM_NAME,
                                                  SPEC_TYPE_PARAM_NAME}, JS_FCT_NAME,
                                     local_real);
    }
    /**
     * Return String containing form html and javascript html as a
     * String
     **/
    public static String getFormAndJS(AustinContext ctx, BackLink back_link)
    {
        // The form and the JS are returned together, so a page needs just one include.
        StringBuffer all = new StringBuffer(512);
        all.append(getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{SPECID_PARAM_NAME,
                                                      SPEC_TYPE_PARAM_NAME}, JS_FCT_NAME));

        return all.toString();
    }

    /**
     * Return String containing form and javascript
     * @param target passed on to the javascript action
     */
    public static String getFormAndJS(AustinContext ctx, BackLink back_link,
                                      String target)
    {
        // Only the JS action receives target. The form uses the class default.
        StringBuffer all = new StringBuffer(512);
        all.append(getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{SPECID_PARAM_NAME,
                                                      SPEC_TYPE_PARAM_NAME}, JS_FCT_NAME, target));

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
        // real_virtual is passed only to the JS action.
        StringBuffer all = new StringBuffer(512);
        all.append(NewSpecWA.getForm(ctx, back_link));
        all.append(WebAction.getJSAction(new String[]{SPECID_PARAM_NAME,
                                                      SPEC_TYPE_PARAM_NAME}, JS_FCT_NAME,
                                         real_virtual));

        return all.toString();
    }
}
