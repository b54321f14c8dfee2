/*
 * Builds the HTML and JavaScript for a page control that views one workflow step, carrying four
 * values: wfl_id, wfl_name, wfl_step_id and wfl_step_name. An instance holds those values, filled
 * either from caller arguments or from the parameters of an incoming HttpServletRequest. Any of
 * them can be overridden by an Exp stored in the inherited _expMap under the same parameter name.
 * getJsSubmit and the three getSubmit methods all write the same call,
 * viewworkflowstep_webaction(document.viewworkflowstep_webaction_form, ...), with the values in
 * that fixed order, wrapped as a bare script, a button or an anchor. The static getForm,
 * getJSAction and getFormAndJS methods emit the page-level hidden form and script function that
 * such a call names.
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
 * <p>
 * Description: web action that opens the view of a workflow step.
 * </p>
 *
 */
public class ViewWorkflowStepWA extends WebAction  {

    /**
     * Form name for action:viewworkflowstep_webaction.
     */               
    public static final String FORM_NAME = "viewworkflowstep_webaction_form";

    /**
     * JavaScript function for action:viewworkflowstep_webaction.
     */               
    public static final String JS_FCT_NAME = "viewworkflowstep_webaction";

    /**
     * "do it" string for action:viewworkflowstep_webaction.
     */               
    public static String DOIT = "view_wfl_step";

    /**
     * Action page id for action:viewworkflowstep_webaction.
     */               
    public static int ACTION = ResourceList.PAGE_OBJ_WORKFLOW_STEP_SETUP;

    /**
     * Alternate text for action:viewworkflowstep_webaction.
     */               
    private static String ALT = "View Workflow Step";

   /**
     * Image alternate message id for action:viewworkflowstep_webaction.
     */               
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_VIEWWORKFLOWSTEP";

    /**
     * Button string for action:viewworkflowstep_webaction.
     */               
    private static String BUTTON_STRING = "null";

    /**
     * Target for form for action:viewworkflowstep_webaction.
     */               
    private static String TARGET = null;


    /**
     * These are the request parameter names. Each also serves as the _expMap key for its value and
     * as an entry in the name arrays passed to getForm and getJSAction.
     */
    private static final String WFL_ID_PARAM_NAME = "wfl_id";


    private static final String WFL_NAME_PARAM_NAME = "wfl_name";


    private static final String WFL_STEP_ID_PARAM_NAME = "wfl_step_id";


    private static final String WFL_STEP_NAME_PARAM_NAME = "wfl_step_name";


    /**
     * Variable for parameter wfl_id of type int. 
     */
    private int _wflId;
    /**
     * Variable for parameter wfl_name of type String. 
     */
    private String _wflName;
    /**
     * Variable for parameter wfl_step_id of type String. 
     */
    private String _wflStepId;
    /**
     * Variable for parameter wfl_step_name of type String. 
     */
    private String _wflStepName;

    /**
     *
     * Simple constructor from the parameter values.
     *
     * @param ctx AustinContext
     *
     */
    public ViewWorkflowStepWA(AustinContext ctx, int wflId, String wflName, String wflStepId, String wflStepName)
    {
        // Stores the values as given, with no defaulting. A null string stored here is later
        // rendered through the ""+value concatenation as the text null.
        _wflId = wflId;
        _wflName = wflName;
        _wflStepId = wflStepId;
        _wflStepName = wflStepName;
        // _ctx has to be assigned before the next two calls, because both read the image and the
        // message through it.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        // The alt text comes from the message looked up by ALT_MSG_ID in the context, not from the
        // ALT constant.
        setAlt (_ctx.getMessage (ResourceList.getId (ALT_MSG_ID)).toString ());

    }


    /**
     *
     * Constructor starting from the HttpServletRequest.
     *
     * @param ctx AustinContext
     * @param request HttpServletRequest
     *
     */
    public ViewWorkflowStepWA(AustinContext ctx, HttpServletRequest request)
    {
        // A wfl_id that is missing is handed to checkInt with -1 as the fallback, and the three
        // string parameters are handed to checkString with the empty string as the fallback.
        _wflId = StringUtils.checkInt (request.getParameter (WFL_ID_PARAM_NAME), -1);
        _wflName = StringUtils.checkString(request.getParameter (WFL_NAME_PARAM_NAME), "");
        _wflStepId = StringUtils.checkString(request.getParameter (WFL_STEP_ID_PARAM_NAME), "");
        _wflStepName = StringUtils.checkString(request.getParameter (WFL_STEP_NAME_PARAM_NAME), "");
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        setAlt (_ctx.getMessage (ResourceList.getId (ALT_MSG_ID)).toString ());


    }



    

    public int getWflId ()
    {
        return _wflId;
    }

    public void setWflId (int wfl_id)
    {
        _wflId = wfl_id;
    }
    /**
     * Registers an Exp under the wfl_id key. While an entry is present, the renderers write the
     * Exp's text instead of _wflId. A later setWflId(int) changes the field but does not remove
     * the entry, so the Exp still takes precedence.
     */
    public void setWflId (Exp wfl_id)
    {
        _expMap.put(WFL_ID_PARAM_NAME,wfl_id);
    }
    

    public String getWflName ()
    {
        return _wflName;
    }

    public void setWflName (String wfl_name)
    {
        _wflName = wfl_name;
    }
    /**
     * Uses the same override scheme as setWflId(Exp). An Exp for a string parameter is also
     * written without the surrounding single quotes, so its text is inserted as a script
     * expression rather than as a string literal.
     */
    public void setWflName (Exp wfl_name)
    {
        _expMap.put(WFL_NAME_PARAM_NAME,wfl_name);
    }
    

    public String getWflStepId ()
    {
        return _wflStepId;
    }

    public void setWflStepId (String wfl_step_id)
    {
        _wflStepId = wfl_step_id;
    }
    public void setWflStepId (Exp wfl_step_id)
    {
        _expMap.put(WFL_STEP_ID_PARAM_NAME,wfl_step_id);
    }
    

    public String getWflStepName ()
    {
        return _wflStepName;
    }

    public void setWflStepName (String wfl_step_name)
    {
        _wflStepName = wfl_step_name;
    }
    public void setWflStepName (Exp wfl_step_name)
    {
        _expMap.put(WFL_STEP_NAME_PARAM_NAME,wfl_step_name);
    }
    

    /**
     *
     * Returning the javascript action for the action:viewworkflowstep_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getJsSubmit () {
         // Produces only the script statement, without HTML attributes, so it can be placed in any
         // event handler or script block.
         StringBuffer out = new StringBuffer ();
         // When a confirm message is set, the call is preceded by a confirm() guard that returns
         // false when the user cancels, which stops the action.
         if (getConfirm() != null) {
              out.append("if(!confirm('")
               .append(getConfirm())
               .append("'))return false;");
         }
         out.append("return viewworkflowstep_webaction(document.").append(FORM_NAME);
                                                         // wfl_id is always written unquoted, either as the
                                                         // number from _wflId or as the Exp text; both
                                                         // ternaries around the value yield an empty string.
                                                         out.append(",").append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"")
            .append(StringUtils.escapeForJS(
                   _expMap.get(WFL_ID_PARAM_NAME) == null?
                      ""+_wflId :
                      _expMap.get(WFL_ID_PARAM_NAME).toString()
            ))
            .append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"");
         // String values get single quotes only when no Exp is set. For example, with wflId 7,
         // names Build, s1 and Review needing no escaping, and no Exp or confirm, the output is:
         // return
         // viewworkflowstep_webaction(document.viewworkflowstep_webaction_form,7,'Build','s1','Review');
         out.append(",").append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"")
            .append(StringUtils.escapeForJS(
                   _expMap.get(WFL_NAME_PARAM_NAME) == null?
                      ""+_wflName :
                      _expMap.get(WFL_NAME_PARAM_NAME).toString()
            ))
            .append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"");
         out.append(",").append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"")
            .append(StringUtils.escapeForJS(
                   _expMap.get(WFL_STEP_ID_PARAM_NAME) == null?
                      ""+_wflStepId :
                      _expMap.get(WFL_STEP_ID_PARAM_NAME).toString()
            ))
            .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"");
         out.append(",").append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"")
            .append(StringUtils.escapeForJS(
                   _expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?
                      ""+_wflStepName :
                      _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString()
            ))
            .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"");
                           // Closes the argument list; the resulting statement returns whatever
                           // the page function returns.
                           out.append(");");
         return out.toString();
    }
    

    /**
     *
     * Returning the submit button for the action:viewworkflowstep_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getSubmit (boolean render) {
       StringBuffer action = new StringBuffer();       
       // The tabindex attribute is emitted for any _tabIdx other than 32768; that value leaves the
       // attribute out.
       if(_tabIdx!=32768) {
          action.append("tabindex=");
          action.append(_tabIdx);
          action.append(" ");         
       }
        action.append(" oncontextmenu=\"");
        // A context menu value is wrapped in single quotes inside the oncontextmenu attribute;
        // without one, the attribute is written empty.
        action.append(getContextMenu() != null ? ("'" + getContextMenu() + "'"):"");
        // Everything from here to the closing double quote forms the onclick attribute value, so
        // the script inside must not contain a bare double quote.
        action.append("\" onclick=\"");
        if (getConfirm() != null) {
           action.append("if(!confirm('")
              .append(getConfirm())
              .append("'))return false;");
        }
        // The call and its argument order match getJsSubmit exactly. A change to the parameter
        // list has to be made in all four renderers and in the name arrays of the static methods.
        action.append("return viewworkflowstep_webaction(document.").append(FORM_NAME);
                                                          action.append(",").append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_ID_PARAM_NAME) == null?
                       ""+_wflId :
                       _expMap.get(WFL_ID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"");
          action.append(",").append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_NAME_PARAM_NAME) == null?
                       ""+_wflName :
                       _expMap.get(WFL_NAME_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"");
          action.append(",").append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_STEP_ID_PARAM_NAME) == null?
                       ""+_wflStepId :
                       _expMap.get(WFL_STEP_ID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"");
          action.append(",").append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?
                       ""+_wflStepName :
                       _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"");
                            // The onclick attribute is closed before the call to UtilBean, which
                            // receives the whole attribute text as one string.
                            action.append(");");
        action.append("\"");
        // The finished attribute string is handed to UtilBean along with this instance's image
        // map, alt text and button string, and render is passed through unchanged.
        return UtilBean.getSubmitButtonJS (_ctx, _imageMap, _alt,
                                           action.toString(),render, _btnStr);

    }


    /**
     *
     * Returning the submit button for the action:viewworkflowstep_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getSubmit (MessageBundle.ImageMapLink img, boolean render) {
       // Builds the attributes the same way as getSubmit(boolean); only the image differs, taken
       // from img instead of _imageMap.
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
        action.append("return viewworkflowstep_webaction(document.").append(FORM_NAME);
                                                          action.append(",").append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_ID_PARAM_NAME) == null?
                       ""+_wflId :
                       _expMap.get(WFL_ID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"");
          action.append(",").append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_NAME_PARAM_NAME) == null?
                       ""+_wflName :
                       _expMap.get(WFL_NAME_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"");
          action.append(",").append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_STEP_ID_PARAM_NAME) == null?
                       ""+_wflStepId :
                       _expMap.get(WFL_STEP_ID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"");
          action.append(",").append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?
                       ""+_wflStepName :
                       _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"");
                            action.append(");");
        action.append("\"");
        // img replaces _imageMap here, while the alt text and button string still come from this
        // instance.
        return UtilBean.getSubmitButtonJS (_ctx, img, _alt, action.toString(),
                                           render, _btnStr);
    }


    

    /**
     *
     * Returning the link for the action:viewworkflowstep_webaction
     * as a string.
     *
     * @return String
     *
     */
    public String getSubmit (String text) {
       // Builds an anchor instead of a button, with href='' and the same tabindex, oncontextmenu
       // and onclick content as the button forms.
       StringBuffer action = new StringBuffer();                action.append("<a href=''");          
       // Only when _tabIdx is not 32768 do the three ternaries emit tabindex=, the index and a
       // space, mirroring the if block of the button renderers.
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
        action.append("return viewworkflowstep_webaction(document.").append(FORM_NAME);
                                                          action.append(",").append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_ID_PARAM_NAME) == null?
                       ""+_wflId :
                       _expMap.get(WFL_ID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_ID_PARAM_NAME) == null?"":"");
          action.append(",").append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_NAME_PARAM_NAME) == null?
                       ""+_wflName :
                       _expMap.get(WFL_NAME_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_NAME_PARAM_NAME) == null?"'":"");
          action.append(",").append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_STEP_ID_PARAM_NAME) == null?
                       ""+_wflStepId :
                       _expMap.get(WFL_STEP_ID_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_STEP_ID_PARAM_NAME) == null?"'":"");
          action.append(",").append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"")
             .append(StringUtils.escapeForJS(
                    _expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?
                       ""+_wflStepName :
                       _expMap.get(WFL_STEP_NAME_PARAM_NAME).toString()
             ))
             .append(_expMap.get(WFL_STEP_NAME_PARAM_NAME) == null?"'":"");
                            action.append(");");
        // Closes the onclick value and the opening tag. text is appended exactly as given, so any
        // markup it contains ends up in the link.
        action.append("\">");
        action.append(text).append("</a>");
        return action.toString();
    }

    //============================  Hidden fields function  ======================================

    /**
     * Get invisible inputs for WebAction:viewworkflowstep_webaction
     *
     * @param ctx the austin context
     * @param backLinks BackLink for the "back button"
     *
     * @return String
     */
    public static String getForm (AustinContext ctx, BackLink backLinks) {
            // Emits the hidden form named FORM_NAME with one field per name, DOIT as the action
            // string, page id ACTION and the class TARGET. The names are listed in the order in
            // which the renderers pass their values.
            return WebAction.getForm(ctx,
                                      new String[]{ WFL_ID_PARAM_NAME,
                                                     WFL_NAME_PARAM_NAME,
                                                     WFL_STEP_ID_PARAM_NAME,
                                                     WFL_STEP_NAME_PARAM_NAME,
            },FORM_NAME,
                                      DOIT,
                                      ACTION ,
                                      TARGET,
                                      backLinks);
    }

    /**
     * Get invisible inputs for WebAction:viewworkflowstep_webaction
     *
     * @param ctx the austin context
     * @param backLinks BackLink for the "back button"
     * @param target the form target
     *
     * @return String
     */
    public static String getForm (AustinContext ctx, BackLink backLinks, String target) {
            // Works like the two-argument getForm, except that the caller's target replaces
            // TARGET.
            return WebAction.getForm(ctx,
                                      new String[]{ WFL_ID_PARAM_NAME,
                                                     WFL_NAME_PARAM_NAME,
                                                     WFL_STEP_ID_PARAM_NAME,
                                                     WFL_STEP_NAME_PARAM_NAME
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

        // Generates the script function JS_FCT_NAME over the four parameter names, via the
        // inherited getJSAction(String[], String).
        return getJSAction (new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},
                            JS_FCT_NAME);
    }

    /**
     * returns the action /javascript  for this webaction.
     *
     * @return String the action
     */
    public static String getJSAction (boolean submit) {

        // submit is passed through unchanged to the inherited three-argument getJSAction.
        return getJSAction (new String[]{WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},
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
        // Concatenates the hidden form and the script function, in that order, so one call yields
        // both pieces for this action.
        StringBuffer out = new StringBuffer();
        out.append(getForm(ctx, backLk));
        // Uses the same names array as getJSAction(), so the output equals getForm(ctx, backLk)
        // followed by getJSAction().
        out.append(ViewWorkflowStepWA.getJSAction (new String[] {WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},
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
        out.append(getForm(ctx, backLk));
        // Here the form is built by the two-argument getForm, which uses TARGET, and target is
        // passed only to getJSAction.
        out.append(ViewWorkflowStepWA.getJSAction (new String[] {WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},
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
        // Works like the other overloads, except that submit goes to getJSAction; the form is
        // built the same way.
        out.append(ViewWorkflowStepWA.getJSAction (new String[] {WFL_ID_PARAM_NAME,WFL_NAME_PARAM_NAME,WFL_STEP_ID_PARAM_NAME,WFL_STEP_NAME_PARAM_NAME},
                                           JS_FCT_NAME, submit));
        return out.toString();
    }



}
