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
 * <p>
 * Description: web action that opens the view of a specification.
 * </p>
 *
 */
public class ViewSpecWA extends WebAction  {

    /**
     * Form name for action:viewspec_webaction.
     */               
    public static final String FORM_NAME = "viewspec_webaction_form";

    /**
     * JavaScript function for action:viewspec_webaction.
     */               
    public static final String JS_FCT_NAME = "viewspec_webaction";

    /**
     * "do it" string for action:viewspec_webaction.
     */               
    public static String DOIT = "view";

    /**
     * Action page id for action:viewspec_webaction.
     */               
    public static int ACTION = ResourceList.PAGE_OBJ_SPEC_TREE;

    /**
     * Alternate text for action:viewspec_webaction.
     */               
    private static String ALT = "";

    /**
     * Button string for action:viewspec_webaction.
     */               
    private static String BUTTON_STRING = "null";

    /**
     * Target for form for action:viewspec_webaction.
     */               
    private static String TARGET = null;


    /**
     * Request and form field name for the specification id; getForm, getJSAction and the _expMap
     * key all use it, so they must change together.
     */
    private static final String SPECID_PARAM_NAME = "specid";


    /**
     * Request and form field name for the specification type; the same name is used as the hidden
     * input, JS argument and _expMap key.
     */
    private static final String SPEC_TYPE_PARAM_NAME = "spec_type";


    /**
     * Variable for parameter specid of type int. 
     */
    private int _specid;
    /**
     * Variable for parameter spec_type of type String. 
     */
    private String _specType;

    /**
     *
     * Simple constructor from the parameter values.
     *
     * @param ctx AustinContext
     *
     */
    public ViewSpecWA(AustinContext ctx, int specid, String spec_type)
    {
        // The icon is always the common view button, and the alt text is copied from that icon
        // instead of from ALT.
        _specid = specid;
        _specType = spec_type;
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        setAlt (getIcon ().getAlt ());

    }


    /**
     *
     * Constructor starting from the HttpServletRequest.
     *
     * @param ctx AustinContext
     * @param request HttpServletRequest
     *
     */
    public ViewSpecWA(AustinContext ctx, HttpServletRequest request)
    {
        // The id is parsed from the request through Checks.checkSpecId, unlike the plain integer
        // parsing used for other web actions.
        _specid = Checks.checkSpecId (request.getParameter (SPECID_PARAM_NAME));
        // A missing spec_type parameter becomes the empty string, so getSpecType never returns
        // null for a request-built action.
        _specType = StringUtils.checkString(request.getParameter (SPEC_TYPE_PARAM_NAME), "");
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        // Requires _ctx to be set first, because the icon lookup and its alt text both go through
        // the context.
        setAlt (getIcon ().getAlt ());


    }



    

    public int getSpecid ()
    {
        return _specid;
    }

    public void setSpecid (int specid)
    {
        _specid = specid;
    }
    /**
     * An Exp stored here replaces the int value in every generated JS call; setSpecid(int) does
     * not remove it.
     */
    public void setSpecid (Exp specid)
    {
        _expMap.put(SPECID_PARAM_NAME,specid);
    }
    

    public String getSpecType ()
    {
        return _specType;
    }

    public void setSpecType (String spec_type)
    {
        _specType = spec_type;
    }
    /**
     * An Exp stored here is written as raw JavaScript without quotes, while the plain string value
     * is quoted.
     */
    public void setSpecType (Exp spec_type)
    {
        _expMap.put(SPEC_TYPE_PARAM_NAME,spec_type);
    }
    

    /**
     *
     * Returning the javascript action for the action:viewspec_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getJsSubmit () {
         // Builds only the script call, with no HTML attribute around it, so it can be used inside
         // an existing handler.
         StringBuffer out = new StringBuffer ();
         // The confirm text is inserted without escaping, so a quote in it ends the JS string
         // literal.
         if (getConfirm() != null) {
              out.append("if(!confirm('")
               .append(getConfirm())
               .append("'))return false;");
         }
         // The first argument is the hidden form element, which getForm must have written to the
         // page under FORM_NAME.
         out.append("return viewspec_webaction(document.").append(FORM_NAME);
                                                         // The spec id is sent as a bare number: both quote
                                                         // choices are empty, so 42 becomes the argument 42.
                                                         out.append(",").append(_expMap.get(SPECID_PARAM_NAME) == null?"":"")
            .append(StringUtils.escapeForJS(
                   _expMap.get(SPECID_PARAM_NAME) == null?
                      ""+_specid :
                      _expMap.get(SPECID_PARAM_NAME).toString()
            ))
            .append(_expMap.get(SPECID_PARAM_NAME) == null?"":"");
         // The spec type is quoted only when no Exp is set, so "doc" becomes 'doc' while an Exp
         // such as getType() stays unquoted; a null _specType becomes the text null.
         out.append(",").append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"")
            .append(StringUtils.escapeForJS(
                   _expMap.get(SPEC_TYPE_PARAM_NAME) == null?
                      ""+_specType :
                      _expMap.get(SPEC_TYPE_PARAM_NAME).toString()
            ))
            .append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"");
                           // The full result looks like return
                           // viewspec_webaction(document.viewspec_webaction_form,42,'doc');
                           out.append(");");
         return out.toString();
    }
    

    /**
     *
     * Returning the submit button for the action:viewspec_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getSubmit (boolean render) {
       StringBuffer action = new StringBuffer();       
       // 32768 means no tab index; any other value, including negative values, is written as a
       // tabindex attribute.
       if(_tabIdx!=32768) {
          action.append("tabindex=");
          action.append(_tabIdx);
          action.append(" ");         
       }
        action.append(" oncontextmenu=\"");
        // The context menu value is wrapped in single quotes inside the double-quoted attribute.
        action.append(getContextMenu() != null ? ("'" + getContextMenu() + "'"):"");
        action.append("\" onclick=\"");
        if (getConfirm() != null) {
           action.append("if(!confirm('")
              .append(getConfirm())
              .append("'))return false;");
        }
        // Argument order must match the order of the parameter names given to getJSAction, which
        // is specid first, then spec_type.
        action.append("return viewspec_webaction(document.").append(FORM_NAME);
                                                          action.append(",").append(_expMap.get(SPECID_PARAM_NAME) == null?"":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(SPECID_PARAM_NAME) == null?
                       ""+_specid :
                       _expMap.get(SPECID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(SPECID_PARAM_NAME) == null?"":"");
          action.append(",").append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(SPEC_TYPE_PARAM_NAME) == null?
                       ""+_specType :
                       _expMap.get(SPEC_TYPE_PARAM_NAME).toString()
             ))
             .append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"");
                            action.append(");");
        action.append("\"");
        // The button uses the image map set up by the constructor's setIcon call.
        return UtilBean.getSubmitButtonJS (_ctx, _imageMap, _alt,
                                           action.toString(),render, _btnStr);

    }


    /**
     *
     * Returning the submit button for the action:viewspec_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getSubmit (MessageBundle.ImageMapLink img, boolean render) {
       StringBuffer action = new StringBuffer();
       if(_tabIdx!=32768) {
          action.append("tabindex=");
          action.append(_tabIdx);
          action.append(" ");         
       }


        action.append(" oncontextmenu=\"");
        action.append(getContextMenu() != null ? ("'" + getContextMenu() + "'"):"");
        action.append("\" onclick=\"");
        if (getConfirm() != null) {
           action.append("if(!confirm('")
              .append(getConfirm())
              .append("'))return false;");
        }
        action.append("return viewspec_webaction(document.").append(FORM_NAME);
                                                          action.append(",").append(_expMap.get(SPECID_PARAM_NAME) == null?"":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(SPECID_PARAM_NAME) == null?
                       ""+_specid :
                       _expMap.get(SPECID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(SPECID_PARAM_NAME) == null?"":"");
          action.append(",").append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(SPEC_TYPE_PARAM_NAME) == null?
                       ""+_specType :
                       _expMap.get(SPEC_TYPE_PARAM_NAME).toString()
             ))
             .append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"");
                            action.append(");");
        action.append("\"");
        // The same as getSubmit(boolean), except that the caller's image map replaces the one
        // stored on the action.
        return UtilBean.getSubmitButtonJS (_ctx, img, _alt, action.toString(),
                                           render, _btnStr);
    }


    

    /**
     *
     * Returning the link for the action:viewspec_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getSubmit (String text) {
       // The empty href keeps the anchor clickable; the onclick handler returns the result of the
       // JS call.
       StringBuffer action = new StringBuffer();                action.append("<a href=''");          
       action.append(_tabIdx!=32768?"tabindex=":"");
       action.append(_tabIdx!=32768?""+_tabIdx:"");
       action.append(_tabIdx!=32768?" ":"");
        action.append(" oncontextmenu=\"");
        action.append(getContextMenu() != null ? ("'" + getContextMenu() + "'"):"");
        action.append("\" onclick=\"");
        if (getConfirm() != null) {
           action.append("if(!confirm('")
              .append(getConfirm())
              .append("'))return false;");
        }
        action.append("return viewspec_webaction(document.").append(FORM_NAME);
                                                          action.append(",").append(_expMap.get(SPECID_PARAM_NAME) == null?"":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(SPECID_PARAM_NAME) == null?
                       ""+_specid :
                       _expMap.get(SPECID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(SPECID_PARAM_NAME) == null?"":"");
          action.append(",").append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(SPEC_TYPE_PARAM_NAME) == null?
                       ""+_specType :
                       _expMap.get(SPEC_TYPE_PARAM_NAME).toString()
             ))
             .append(_expMap.get(SPEC_TYPE_PARAM_NAME) == null?"'":"");
                            action.append(");");
        // The text is appended as raw HTML, not escaped.
        action.append("\">");
        action.append(text).append("</a>");
        return action.toString();
    }

    //============================  Hidden fields function  ======================================

    /**
     * Get invisible inputs for WebAction:viewspec_webaction
     *
     * @param ctx the austin context
     * @param backLinks BackLink for the "back button"
     *
     * @return String
     */
    public static String getForm (AustinContext ctx, BackLink backLinks) {
            // The field names here and in getJSAction must list the same names in the same order
            // as the arguments written by getSubmit.
            return WebAction.getForm(ctx,
                                      new String[]{ SPECID_PARAM_NAME,
                                                     SPEC_TYPE_PARAM_NAME,
            },FORM_NAME,
                                      DOIT,
                                      ACTION ,
                                      TARGET,
                                      backLinks);
    }

    /**
     * Get invisible inputs for WebAction:viewspec_webaction
     *
     * @param ctx the austin context
     * @param backLinks BackLink for the "back button"
     * @param target the form target
     *
     * @return String
     */
    public static String getForm (AustinContext ctx, BackLink backLinks, String target) {
            // The caller's target replaces the static TARGET, which is null.
            return WebAction.getForm(ctx,
                                      new String[]{ SPECID_PARAM_NAME,
                                                     SPEC_TYPE_PARAM_NAME
            },FORM_NAME,
                                      DOIT,
                                      ACTION ,
                                      target,
                                      backLinks);
    }

//============================== form action ==========================================

    /**
     * returns the action /javascript  for this webaction.
     *
     * @return String the action
     */
    public static String getJSAction () {

        // Generates the JS function named JS_FCT_NAME that fills the form fields in the order
        // given.
        return getJSAction (new String[]{SPECID_PARAM_NAME,SPEC_TYPE_PARAM_NAME},
                            JS_FCT_NAME);
    }

    /**
     * returns the action /javascript  for this webaction.
     *
     * @return String the action
     */
    public static String getJSAction (boolean submit) {

        return getJSAction (new String[]{SPECID_PARAM_NAME,SPEC_TYPE_PARAM_NAME},
                            JS_FCT_NAME, submit);
    }

 //==========================================form and js ================================================
    /**
     * returns the html hidden input  and the javascript
     * for this webaction.
     *
     * @param ctx AustinContext
     * @param backLk BackLink
     *
     * @return String
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLk) {
        StringBuffer out = new StringBuffer();
        out.append(getForm(ctx, backLk));
        out.append(ViewSpecWA.getJSAction (new String[] {SPECID_PARAM_NAME,SPEC_TYPE_PARAM_NAME},
                                           JS_FCT_NAME));
        return out.toString();
    }

    /**
     * returns the html hidden input  and the javascript
     * for this webaction.
     *
     * @param ctx AustinContext
     * @param backLk BackLink
     * @param target String target
     *
     * @return String
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLk,
                                      String target) {
        StringBuffer out = new StringBuffer();
        // Only the JS part receives the target; the form is built with the default TARGET.
        out.append(getForm(ctx, backLk));
        out.append(ViewSpecWA.getJSAction (new String[] {SPECID_PARAM_NAME,SPEC_TYPE_PARAM_NAME},
                                           JS_FCT_NAME, target));
        return out.toString();
    }

    /**
     * returns the html hidden input  and the javascript
     * for this webaction.
     *
     * @param ctx AustinContext
     * @param backLk BackLink
     * @param submit boolean if the task should be submited
     *
     * @return String
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLk,
                                      boolean submit) {
        StringBuffer out = new StringBuffer();
        out.append(getForm(ctx, backLk));
        out.append(ViewSpecWA.getJSAction (new String[] {SPECID_PARAM_NAME,SPEC_TYPE_PARAM_NAME},
                                           JS_FCT_NAME, submit));
        return out.toString();
    }



}
