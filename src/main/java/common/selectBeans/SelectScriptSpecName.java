package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop-down bean that chooses a script's spec. The spec type that is listed depends on the
 * script's type.
 */
public class SelectScriptSpecName extends DropDownSelectBean {

   static public final String copyright =
      "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

   private static final String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptSpecName.java#1 $";
   private static final String cvsTagName = "$Name$";

   /***********************************************************************
   * Creates an action bean for selecting the spec name for the script
   ***********************************************************************/
   public SelectScriptSpecName(
      AustinContext ctx,
      ScriptBean sb)
      {
         // The label comes from the message resources. The current spec is read in getCurrent, not
         // here.
         super(ctx, new NamedBean(sb,
           ctx.getMessage(ResourceList.WIDGETS_INFO_SPEC_NAME).toString(),
           ""));
         prefix = "script_specname";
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
      initialValue = getScriptBean().getSpecId();
   
      // Set the different states needed by the super Class (DropDownSelectBean)
      viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
    
      // sel_script_spec_id is the parameter doSelect reads, so the two must stay in step.
      fmSelect = new FormMapping(
         url,getSelectBeanString(),nextSequence, // Number before data in action cmd.
         new String[] {
            "sel_script_spec_name","sel_script_spec_id"});
   
      // Define list of specs, depending on the script type:
   
      String sQueryTarget = "";
      // If the lookup returned null for an unknown type, the switch on se.num would throw
      // NullPointerException.
      ScriptTypeEnum se = ScriptTypeEnum.getEnumFromIntValue(getScriptBean().getScriptType());
   
      switch (se.num)
      {
         // Script types 1, 2, 12 and 13 all list market specs.
         case 1: 
         case 2:
         case 12:
         case 13:
            sQueryTarget = SpecTypeEnum.MKT_SPEC_ENUM.db;
            break;
            
         // Script type 0 lists file specs.
         case 0:
            sQueryTarget = SpecTypeEnum.FILE_SPEC_ENUM.db;
            break;
            
         default:
            // Every other script type queries with an empty type string.
            sQueryTarget = "";
      }
   
      String sAllSpecs[][] = QueryExec.getSpecsByCompanyAndType(
                                       ctx,
                                       ctx.getCompanyId(),
                                       -2,
                                       "TYPE",
                                       sQueryTarget
                                     );
      
      // When the query returns nothing, selectTxts and selectValues keep whatever they already
      // held, for example from an earlier render, because they are not reset.
      if (0 != sAllSpecs.length)
      {
         selectTxts = new String[sAllSpecs.length];
         selectValues = new String[sAllSpecs.length];
         for (int x=0; x<selectTxts.length; x++) 
         {
            // Column 1 holds the display name and column 0 holds the id.
            selectTxts[x] = sAllSpecs[x][1]; 
            selectValues[x] = sAllSpecs[x][0]; 
         }
      }
      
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
            + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_SPEC).toString() 
            + ": <b>"
            + StringUtils.escapeForHTML(getScriptBean().getSpecName()) 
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
      
      int id = Checks.checkSpecId(request.getParameter("sel_script_spec_id"));
      // The id passes through Checks.checkSpecId before setSpecId receives it together with the
      // context.
      getScriptBean().setSpecId(ctx,id);
   }
   
}
