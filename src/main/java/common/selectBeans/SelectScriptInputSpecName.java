package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop-down bean that lets a script pick its input parameter spec. It wraps the ScriptBean in a
 * NamedBean, so the wrapped bean must be reached through getScriptBean() and not through the base
 * class's bean.
 */
public class SelectScriptInputSpecName extends DropDownSelectBean {

   static public final String copyright =
      "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

   private static final String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptInputSpecName.java#1 $";
   private static final String cvsTagName = "$Name$";

   /***********************************************************************
   * Creates an action bean for selecting input spec name for the script
   ***********************************************************************/
   public SelectScriptInputSpecName(
      AustinContext ctx,
      ScriptBean sb)
      {
         // The label comes from the message resources and the NamedBean value starts empty. The
         // current selection is read from the ScriptBean in getCurrent, not from here.
         super(ctx, new NamedBean(sb,
           ctx.getMessage(ResourceList.SELECTBEANS_INFO_INPUT_PARAMETERS_SPEC).toString(),
           ""));
         prefix = "script_params_specname";
      }

   /***********************************************************************
   * Return the ScriptBean. Used for casting but not calling the
   * usual bean.getBean() which returns the NamedBean wrapping
   * of the ScriptBean not the Scriptbean itself.
   ***********************************************************************/
   protected ScriptBean getScriptBean()
   {
      // The cast holds only because the constructor always wraps a ScriptBean in a NamedBean.
      // Passing any other bean to super would make this throw ClassCastException.
      return (ScriptBean) ((NamedBean) bean).getBean();
   }

   /***********************************************************************
   * This should return an html fragment to be inserted in the HTML page
   * The fragment lists the possible values and the current value.
   ***********************************************************************/
   public StringBuffer getCurrent(HttpServletRequest request)
   throws AustinException {
      // Set the different states needed by DropDownSelectBean
      initialValue = getScriptBean().getInputSpecId();
   
      // Set the different states needed by the super Class (DropDownSelectBean)
      viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Script__create_modify_scripts);
    
      // The second field name, sel_script_input_spec_id, is the request parameter doSelect reads.
      // Renaming one side without the other breaks the selection.
      fmSelect = new FormMapping(
         url,getSelectBeanString(),nextSequence, // Number before data in action cmd.
         new String[] {
            "sel_script_input_spec_name","sel_script_input_spec_id"});
      
      fmEdit = new FormMapping(
                        Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE),
                        "edit", 
                        1, //Value in dropDown is automatically used.
                        new String[] { "","specid" });
   
      // The hidden spec_type input makes the "new" page create a spec of the script input type, so
      // a new spec shows up in this same list.
      fmNew = new FormMapping(
                        Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE),
                        "new_with_type",
                        1, //Value in dropDown is automatically used.
                        null,
                        "<input type=hidden name=spec_type value='"+SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM.db+"'>");

      //-- Define list of input specs:
      String sQueryLocation = "";
      
      // The result is discarded. The call only has an effect if the lookup itself throws on an
      // unknown script type.
      ScriptTypeEnum.getEnumFromIntValue(getScriptBean().getScriptType());
      
      String sInputParamSpecs[][] = QueryExec.getSpecsByCompanyAndType(
                                       ctx,
                                       ctx.getCompanyId(),
                                       -2,
                                       "TYPE",
                                       SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM.db
                                     );
   
      // Add an extra "none" option when the script type doesn't require params.
      boolean bNoneItem = (getScriptBean().scriptTypeRequiresParams()==false); // do the test only once.
      // One extra slot is reserved when a "none" entry is prepended. For example, 3 specs and a
      // script type that needs no params give 4 entries, and the specs fill indexes 1 to 3.
      selectTxts = new String[sInputParamSpecs.length+((bNoneItem)? 1 : 0 )]; 
      selectValues = new String[sInputParamSpecs.length+((bNoneItem)? 1 : 0 )]; 

      // add none and add the rest
      if (bNoneItem)
      {
         selectTxts[0] = ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE).toString();
         // "-1" is the value posted back for "none". It goes through Checks.checkSpecId in
         // doSelect, so that check must accept it.
         selectValues[0] = "-1";
      }
      for (int x=0; x<sInputParamSpecs.length; x++) 
      { 
         // The offset shifts every spec down by one when the "none" item sits at index 0. Column 1
         // holds the display name and column 0 holds the id.
         selectTxts[x+((bNoneItem)? 1 : 0 )] = sInputParamSpecs[x][1]; 
         selectValues[x+((bNoneItem)? 1 : 0 )] = sInputParamSpecs[x][0]; 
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
            + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_INPUT_PARAMETERS_SPEC).toString() 
            + ": <b>"
            + getScriptBean().getInputSpecName() 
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
      int id = Checks.checkSpecId(request.getParameter("sel_script_input_spec_id"));
      // setInputSpecId gets the context, so it may resolve or validate the id against stored data,
      // not just store it.
      getScriptBean().setInputSpecId(ctx,id);
   }
   
}
