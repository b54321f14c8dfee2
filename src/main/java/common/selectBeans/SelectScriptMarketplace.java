package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.ScriptBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop-down bean that chooses the marketplace for a script, with ids and names taken from the
 * marketplace list query.
 */
public class SelectScriptMarketplace extends DropDownSelectBean {

   static public final String copyright =
      "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

   private static final String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectScriptMarketplace.java#1 $";
   private static final String cvsTagName = "$Name$";

   /***********************************************************************
   * Creates an action bean for selecting Marketplace for the script
   ***********************************************************************/
   public SelectScriptMarketplace(
      AustinContext ctx,
      ScriptBean sb)
      {
         super(ctx, new NamedBean(sb,
           "marketplace",
           ""));
         // The prefix keeps this widget's form element names apart from the other select beans on
         // the page.
         prefix = "script_marketplace";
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
      initialValue = StringUtils.checkString(getScriptBean().getMarketplaceId(),"");
    
      // doSelect reads sel_script_mkt_id, so the second name here must match it.
      fmSelect = new FormMapping(
         url,getSelectBeanString(),nextSequence, // Number before data in action cmd.
         new String[] {
            "sel_script_mkt_name","sel_script_mkt_id"});
      
      fmEdit = null;
      fmView = null;
      fmNew = null;

      //-- Define list of marketplaces:
      
      String[][] sMktPlaces = null;

      try 
      {
          // Any exception is swallowed and an empty list is used, so the widget still renders.
          sMktPlaces = QueryExec.mktList(ctx);
      } catch (Exception e) {
      }
      if (sMktPlaces == null) {
         sMktPlaces = new String[0][];
      }
      
      int x = sMktPlaces.length;
      
      String[] sMktPlaceIds = new String[x]; 
      String[] sMktPlaceDesc = new String[x]; 

      // Each row holds the id in column 0 and the display name in column 1, and the two are copied
      // into parallel arrays.
      for (int i=0; i<x; i++) 
      { 
         sMktPlaceIds[i] = sMktPlaces[i][0]; 
         sMktPlaceDesc[i] = sMktPlaces[i][1]; 
      }
      
      selectTxts = sMktPlaceDesc;
      selectValues = sMktPlaceIds;
      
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
         "<table><tr><td>Selected marketplace: <b>" 
            + getScriptBean().getMarketplaceName()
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
      
      String s = StringUtils.checkString(request.getParameter("sel_script_mkt_id"),"");
      // An empty or non-numeric parameter makes parseInt throw NumberFormatException. The ""
      // default does not prevent this.
      int id = Integer.parseInt(s);
      
      getScriptBean().setMarketplaceId(ctx,id);
   }
   
}
