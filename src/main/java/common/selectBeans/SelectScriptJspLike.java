package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop-down bean that switches a script between the JSP-like form and the regular form. The value
 * is held as the string "true" or "false".
 */
public class SelectScriptJspLike extends DropDownSelectBean {

   static public final String copyright =
      "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

   private static final String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptJspLike.java#1 $";
   private static final String cvsTagName = "$Name$";

   /***********************************************************************
   * Creates an action bean for selecting the type (JSP-like or regular)
   * of the script
   ***********************************************************************/
   public SelectScriptJspLike(
      AustinContext ctx,
      ScriptBean sb)
      {
         super(ctx, new NamedBean(sb,
           ctx.getMessage(ResourceList.GENERAL_INFO_TYPE).toString(),
           ""));
         // The prefix separates this widget's form elements from the other select beans on the
         // same page.
         prefix = "script_jsp_like";
      }

   /***********************************************************************
   * Return the ScriptBean. Used for casting but not calling the
   * usual bean.getBean() which returns the NamedBean wrapping
   * of the ScriptBean not the Scriptbean itself.
   ***********************************************************************/
   protected ScriptBean getScriptBean()
   {
      // The cast depends on the constructor always wrapping a ScriptBean in a NamedBean.
      return (ScriptBean) ((NamedBean) bean).getBean();
   }

   /***********************************************************************
   * This should return an html fragment to be inserted in the HTML page
   * The fragment lists the possible values and the current value.
   ***********************************************************************/
   public StringBuffer getCurrent(HttpServletRequest request)
   throws AustinException {
      // Set the different states needed by DropDownSelectBean
      initialValue = StringUtils.checkString(getScriptBean().getJspLike(),"false");
    
      // doSelect reads the second name, sel_script_jsp_like, so the two must stay in step.
      fmSelect = new FormMapping(
         url,getSelectBeanString(),nextSequence, // Number before data in action cmd.
         new String[] {
            "sel_script_jsp_like_display","sel_script_jsp_like"});
      
      // Edit, view and new actions are nulled because only the two fixed choices exist and there
      // is no object to edit or create.
      fmEdit = null;
      fmView = null;
      fmNew = null;

      //-- Define list of script types:

      selectTxts = new String[] 
         { 
         ctx.getMessage(ResourceList.SELECTBEANS_INFO_ASP_JSP_LIKE).toString(),   // value "true"
         ctx.getMessage(ResourceList.SELECTBEANS_INFO_REGULAR).toString()  // value "false" 
         }; 
      
      // These values must line up index by index with selectTxts. getAfter compares against the
      // literal "true", and a missing value defaults to "false" both here and in doSelect.
      selectValues = new String[] 
         { "true","false" }; 
      
      // Let our base make the first part of the UI Widget
      return super.getCurrent(request);
   }
   
   /***********************************************************************
   * Returns an html fragment depicting the newly selected option.
   ***********************************************************************/
   public StringBuffer getAfter()
   {
      // in case we want to give feedback after the widget
      return new StringBuffer(
         "<table><tr><td>" 
            + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_TYPE).toString() 
            + ": <b>"
            + ("true".equals(getScriptBean().getJspLike()) ? 
              ctx.getMessage(ResourceList.SELECTBEANS_INFO_ASP_JSP_LIKE).toString() : 
              ctx.getMessage(ResourceList.SELECTBEANS_INFO_REGULAR).toString())
            + "</b>.</td></tr></table>\n"
      );
   }
   
   /***********************************************************************
   * This is called to verify (and therefore change?) the current selection
   * when the page is loaded and a selection is to be made.
   ***********************************************************************/
   public void doSelect(HttpServletRequest request)
   throws AustinException {
   
      // where is the values that was selected in the request
      setRequest(request);
      
      // proceed with the rest
      
      String id = StringUtils.checkString(request.getParameter("sel_script_jsp_like"),"false");
      // Any posted string is stored as given. A value other than "true" is shown as regular by
      // getAfter.
      getScriptBean().setJspLike(id);
   }
   
}
