/*
 * Renders the HTML and JavaScript for a "view workflow" action that submits a workflow id and name
 * through a hidden form. An instance gets its two values either from the constructor arguments or
 * from request parameters, and either value can be replaced by an Exp stored in the inherited
 * _expMap. The instance methods build a call to the JS function viewworkflow_webaction, passing
 * the form and the two values in id-then-name order. The static methods have WebAction render the
 * matching form and JS function from the same two parameter names.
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

public class ViewWorkflowWA extends WebAction {


   /**
    * These literals are also written out by hand inside each submit builder below, so changing
    * either name here without changing those strings makes the generated onclick call a function
    * or form that was never rendered.
    */
   static public final String 
   FORM_NAME = "viewworkflow_webaction_form"
   , JS_FCT_NAME = "viewworkflow_webaction";
   
   public static String DOIT = "view_wfl";
   /**
    * DOIT and ACTION are handed to WebAction.getForm together with the field list, so they travel
    * with every form this class renders.
    */
   public static int ACTION = ResourceList.PAGE_OBJ_WORKFLOW_SETUP;
   private static String ALT = "View Workflow";
   /**
    * Both constructors resolve this id through ResourceList.getId and the context's message lookup
    * to set the alt text.
    */
   private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_VIEWWORKFLOW";
   
   private static String BUTTON_STRING = "null";
   
   
   private static String TARGET = null;
   
   /**
    * These names serve as request parameter names, as keys into _expMap and as the form and JS
    * field list, always in id-then-name order.
    */
   private static final String
   WFL_ID_PARAM_NAME = "wfl_id"
   , WFL_NAME_PARAM_NAME = "wfl_name";
   
   /**
    * These literal values are emitted only while no Exp is stored under the matching parameter
    * name.
    */
   private int _wflId ;
   private String _wflName ;
   



   public ViewWorkflowWA
   ( AustinContext ctx
   , int wfl_id
   , String wfl_name 
   ) {
      _wflId = wfl_id;
      _wflName = wfl_name;
      _ctx = ctx;
      this.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
      this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
   }
   
   /**
    * The request is parsed with -1 as the default id and an empty string as the default name.
    */
   public ViewWorkflowWA(AustinContext ctx,HttpServletRequest req) {
      _wflId = StringUtils.checkInt( req.getParameter(WFL_ID_PARAM_NAME), -1 );
      _wflName = StringUtils.checkString( req.getParameter(WFL_NAME_PARAM_NAME), "" );
      _ctx = ctx;
      this.setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
      this.setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
   }


   // ***** FIELD ACCESSERS 
   
   public int getWflId() {
      return _wflId;
   }
   public void setWflId(int wfl_id) {
      _wflId = wfl_id;
   }
	
   /**
    * Once an Exp is stored, its toString text replaces _wflId in every generated call, and it is
    * still passed through escapeForJS.
    */
   public void setWflId(Exp wfl_id) {
      _expMap.put(WFL_ID_PARAM_NAME, wfl_id);
   }

   public String getWflName() {
      return _wflName;
   }
   public void setWflName(String wfl_name) {
      _wflName = wfl_name;
   }
	
   /**
    * When an Exp is set, the name is emitted without the surrounding single quotes, so its text
    * acts as a JS expression rather than a string literal.
    */
   public void setWflName(Exp wfl_name) {
      _expMap.put(WFL_NAME_PARAM_NAME, wfl_name);
   }


   /**
    * Returns bare script with no tabindex, oncontextmenu or attribute quoting, for use where JS is
    * expected directly. For example, id 42 and name Review with no confirm give return
    * viewworkflow_webaction(document.viewworkflow_webaction_form,42,'Review'); after escaping. A
    * non-null confirm text adds a leading if(!confirm(...))return false; so a declined dialog
    * stops the submit.
    */
   public String getJsSubmit() {
      return
      new StringBuffer()
         .append( (this.getConfirm() != null) 
               ? ("if(!confirm('"+this.getConfirm()+"'))return false;")
               : ""
         )
         .append("return ").append("viewworkflow_webaction")
         .append("(document.").append("viewworkflow_webaction_form")
         .append(",")
         .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "").append( 
               StringUtils.
               escapeForJS(_expMap.get(WFL_ID_PARAM_NAME)!=null? _expMap.get(WFL_ID_PARAM_NAME).toString():_wflId+""))
               .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "")
               .append(",")
         .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "").append( 
               StringUtils.
               escapeForJS(_expMap.get(WFL_NAME_PARAM_NAME)!=null? _expMap.get(WFL_NAME_PARAM_NAME).toString():_wflName+""))
               .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "")
         .append(");")
         .toString();
   }



   /**
    * Builds the attribute text: tabindex appears only when _tabIdx differs from 32768, followed by
    * oncontextmenu and a double-quoted onclick that holds the same call as getJsSubmit.
    * UtilBean.getSubmitButtonJS then wraps it with the inherited image map, alt text and button
    * string.
    */
   public String getSubmit(boolean isEnabled) {

      String onClickAction = new StringBuffer()
         .append((_tabIdx != 32768) 
          ? ("tabindex=" + _tabIdx + " ")
          : ""
         )
         .append(" oncontextmenu=\""+(this.getContextMenu() != null? "'" + this.getContextMenu()+"'" : "")+"\" onclick=\"")
         .append( (this.getConfirm() != null) 
               ? ("if(!confirm('"+this.getConfirm()+"'))return false;")
               : ""
         )
         .append("return ").append("viewworkflow_webaction")
         .append("(document.").append("viewworkflow_webaction_form")
         .append(",")
         .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "").append( 
               StringUtils.
               escapeForJS(_expMap.get(WFL_ID_PARAM_NAME)!=null? _expMap.get(WFL_ID_PARAM_NAME).toString():_wflId+""))
               .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "")
               .append(",")
         .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "").append( 
               StringUtils.
               escapeForJS(_expMap.get(WFL_NAME_PARAM_NAME)!=null? _expMap.get(WFL_NAME_PARAM_NAME).toString():_wflName+""))
               .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "")
         .append(");\"")
         .toString();

      return (UtilBean.getSubmitButtonJS
         ( _ctx
         , _imageMap
         , _alt
         , onClickAction
         , isEnabled
         , _btnStr
         ));
   }
   
   
   
   /**
    * Identical to the overload above, except that the caller's imageMapLink is passed to
    * UtilBean.getSubmitButtonJS in place of _imageMap.
    */
   public String getSubmit (MessageBundle.ImageMapLink imageMapLink, boolean isEnabled){

      String onClickAction = new StringBuffer()
         .append((_tabIdx != 32768) 
          ? ("tabindex=" + _tabIdx + " ")
          : ""
         )
         .append(" oncontextmenu=\""+(this.getContextMenu() != null? "'" + this.getContextMenu()+"'" : "")+"\" onclick=\"")
         .append( (this.getConfirm() != null) 
               ? ("if(!confirm('"+this.getConfirm()+"'))return false;")
               : ""
         )
         .append("return ").append("viewworkflow_webaction")
         .append("(document.").append("viewworkflow_webaction_form")
         .append(",")
         .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "").append( 
               StringUtils.
               escapeForJS(_expMap.get(WFL_ID_PARAM_NAME)!=null? _expMap.get(WFL_ID_PARAM_NAME).toString():_wflId+""))
               .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "")
               .append(",")
         .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "").append( 
               StringUtils.
               escapeForJS(_expMap.get(WFL_NAME_PARAM_NAME)!=null? _expMap.get(WFL_NAME_PARAM_NAME).toString():_wflName+""))
               .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "")
         .append(");\"")
         .toString();

      return (UtilBean.getSubmitButtonJS
    	         ( _ctx
    	         , imageMapLink
    	         , _alt
    	         , onClickAction
    	         , isEnabled
    	         , _btnStr
    	         ));
   }
   
   
      /**
       * Emits an anchor with an empty href whose onclick returns the JS function's result, with
       * linkText placed between the tags as given.
       */
      public String getSubmit(String linkText) {
      return (new StringBuffer()
         .append("<a href=''")
         .append((_tabIdx != 32768) 
                 ? ("tabindex=" + _tabIdx + " ")
                 : ""
         )
         .append(" oncontextmenu=\""+(this.getContextMenu() != null? "'" + this.getContextMenu()+"'" : "")+"\" onclick=\"")
   .append( (this.getConfirm() != null)
   ? ("if(!confirm('"+this.getConfirm()+"'))return false;")
   : ""
   )
   .append("return ").append("viewworkflow_webaction")
   .append("(document.").append("viewworkflow_webaction_form")
   .append(",")
   .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "").append( 
         StringUtils.
         escapeForJS(_expMap.get(WFL_ID_PARAM_NAME)!=null? _expMap.get(WFL_ID_PARAM_NAME).toString():_wflId+""))
         .append((_expMap.get(WFL_ID_PARAM_NAME) == null) ? "" : "")
         .append(",")
   .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "").append( 
         StringUtils.
         escapeForJS(_expMap.get(WFL_NAME_PARAM_NAME)!=null? _expMap.get(WFL_NAME_PARAM_NAME).toString():_wflName+""))
         .append((_expMap.get(WFL_NAME_PARAM_NAME) == null) ? "'" : "")
   .append(");\">")
   .append(linkText)
   .append("</a>")
   ).toString();
}



   /**
    * Uses the class's TARGET, which is null here, as the form target.
    */
   public static String getForm
   (AustinContext ctx, BackLink back) {
      return WebAction.getForm
      ( ctx
      , new String[] 
      { WFL_ID_PARAM_NAME
      , WFL_NAME_PARAM_NAME
      }
      , FORM_NAME
      , DOIT
      , ACTION
      , TARGET
      , back
      );
   }
   
   
   /**
    * Same as the overload above, but the caller's target is passed to WebAction.getForm.
    */
   public static String getForm
   (AustinContext ctx, BackLink back, String target) {
      return WebAction.getForm
      ( ctx
      , new String[] 
      { WFL_ID_PARAM_NAME
      , WFL_NAME_PARAM_NAME
      }
      , FORM_NAME
      , DOIT
      , ACTION
      , target
      , back
      );
   }

   
   
   /**
    * Renders the JS function named JS_FCT_NAME, whose argument list follows the id and name field
    * order.
    */
   public static String getJSAction() {
      return WebAction.getJSAction
      ( new String[] 
      { WFL_ID_PARAM_NAME
      , WFL_NAME_PARAM_NAME
      }
      , JS_FCT_NAME
      );
   }

   /**
    * Passes addErrorHandler through to WebAction.getJSAction unchanged.
    */
   public static String getJSAction(boolean addErrorHandler) {
       return WebAction.getJSAction
       ( new String[] 
       { WFL_ID_PARAM_NAME
       , WFL_NAME_PARAM_NAME
       }
       , JS_FCT_NAME
       , addErrorHandler
       );
   }
   
   
   /**
    * Concatenates the form and then the JS function, so both are available for the onclick strings
    * built above.
    */
   public static String getFormAndJS
   (AustinContext ctx, BackLink back) {
      return
      getForm(ctx, back)
      + WebAction.getJSAction
      ( new String[] 
      { WFL_ID_PARAM_NAME
      , WFL_NAME_PARAM_NAME
      }
      , JS_FCT_NAME
      );
   }
   
   /**
    * The target goes only to WebAction.getJSAction, while the form part comes from getForm(ctx,
    * back) and so uses TARGET.
    */
   public static String getFormAndJS
   (AustinContext ctx, BackLink back, String target) {
      return
      getForm(ctx, back)
      + WebAction.getJSAction
      ( new String[] 
      { WFL_ID_PARAM_NAME
      , WFL_NAME_PARAM_NAME
      }
      , JS_FCT_NAME
      , target
      );
   }
   
	/**
	 * The form comes from getForm(ctx, back), and addErrorHandler is passed only to the JS
	 * function rendering.
	 */
	public static String getFormAndJS(AustinContext ctx, BackLink back, boolean addErrorHandler) {
	    return
	    getForm(ctx, back)
	    + WebAction.getJSAction
	    ( new String[] 
	    { WFL_ID_PARAM_NAME
	    , WFL_NAME_PARAM_NAME
	    }
	    , JS_FCT_NAME, addErrorHandler
	    );
	}
	
}
