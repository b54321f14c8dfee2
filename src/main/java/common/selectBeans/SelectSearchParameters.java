package common.selectBeans;

import common.austinBeans.SearchParametersBean;
import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.SearchTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Drop-down bean that lists saved search parameter sets whose stored documents carry the same
 * catalog id as the bean.
 */
public class SelectSearchParameters extends DropDownSelectBean {

   static public final String copyright =
      "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

   private static final String cvsHeader =
      "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSearchParameters.java#1 $";
   private static final String cvsTagName = "$Name$";

   public static final String SEARCH_TYPE = "search_type";

   /***********************************************************************
   * Return the SearchParametersBean.
   ***********************************************************************/
   public SearchParametersBean getBean()
   {
      return (SearchParametersBean) bean;
   }

   /***********************************************************************
   * Creates an action bean for selecting saved search parameters
   ***********************************************************************/
   public SelectSearchParameters(AustinContext ctx, SearchParametersBean sb)
   throws AustinException {
      super(ctx, sb);
      // The prefix is the search type's database name. It is indexed by getSearchType(), so a type
      // outside the getDbNames() range throws ArrayIndexOutOfBoundsException.
      prefix = SearchTypeEnum.getDbNames()[sb.getSearchType()];
   }
   
   /***********************************************************************
   * Returns the catalog id of the search parameters bean.
   ***********************************************************************/
   private int getCatalogId()
   throws AustinException
   {
      return getBean().getCatalogId();
   }

   /***********************************************************************
   * Enable setting a filter on the list of search parameters.
   * The filter is a list of AttributeName/Values. So SearchParameterss with
   * both same attributeName and AttributeValue will be displayable.
   ***********************************************************************/
   protected String[] asAttrNames = null;
   /**
    * The filter applies only when both arrays are non-null. A names array with a null values array
    * is ignored.
    */
   protected String[] asAttrValues = null;

   public void filterByAttributes(String[] namesOfAttrs, String[] valuesForAttrs)
   {
      asAttrNames = namesOfAttrs;
      asAttrValues = valuesForAttrs;
   }

   /***********************************************************************
   * This should return an html fragment to be inserted in the HTML page
   * The fragment lists the possible values and the current value.
   ***********************************************************************/
   public StringBuffer getCurrent(HttpServletRequest request)
   throws AustinException {

      // A null name is shown with nothing selected.
      initialValue = StringUtils.checkString( getBean().getName(), "" );

      // Set a some of the different states needed by the super Class (DropDownSelectBean)

      fmSelect = new FormMapping(
         url,getSelectBeanString(),nextSequence, // Number before data in action cmd.
         new String[] {
            "","sel_search_name"});
      
      // Neither hidden-input buffer is used after it is built.
      StringBuffer tempOfSB = new StringBuffer();
      tempOfSB.append( "<input type=hidden name=").append(SEARCH_TYPE).append(" value='" ).append(
         getBean().getSearchType()).append( "'>" ).toString();
      
      StringBuffer tempOfSB1 = new StringBuffer();
      tempOfSB1.append( "<input type=hidden name=" ).append( SEARCH_TYPE ).append(
         " value='" ).append( getBean().getSearchType() ).append( "'>" ).toString();
         
      fmView = null;
      fmEdit = null;
      fmNew = null;
      
      // The result is not used further. The list is rebuilt from the document store that follows.
      String sAllValues[] = getSearchParametersList();
      
      ArrayList arr = new ArrayList();
      
      Object oRole = null;

      //1. List all documents that match catalog number
    
      // List what is in this category
      String sPattern = getBean().getDir();
   
      // Each document under the bean's directory is checked for a catalog id that matches the
      // bean's catalog id.
      String[] sDocumentList = ctx.getDocStoreMgr().getSubTree(sPattern);
   
      ArrayList al = new ArrayList();
   
      if ( (sDocumentList != null) && (sDocumentList.length != 0) )
      {
         
         for (int x=0; x<sDocumentList.length; x++)
         {
            String sCurrentDoc = sDocumentList[x];
         
            String sCatalogNumber = ctx.getDocStoreMgr().get(sCurrentDoc,true)
                                       .getAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db);
         
            // Documents without a catalog id attribute are skipped. A non-numeric id makes
            // parseInt throw.
            if (sCatalogNumber == null) continue;
            
            if (Integer.parseInt(sCatalogNumber) == getCatalogId()) 
            {
               String sSearchName = StringUtils.getNameFromPath(sDocumentList[x]);
               al.add(sSearchName);
            }
         }
      }

      String[] ss = (String[]) al.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

      // NONE is always the first element
      String sNo = ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE2).toString();
      // The "none" entry is always first, and any stored search with the same name is skipped so
      // it does not appear twice.
      arr.add(sNo);
      if (ss != null && ss.length != 0)
      {
         for ( int k = 0; k<ss.length; k++ )
         {
           String s = StringUtils.getNameFromPath(ss[k]);
           if (!s.equals(sNo))
           {
              arr.add( s );
           }
         }
      }
      
      // Values and texts are the same search names, so the name posted back is also the label the
      // user saw.
      String[] sNameValues = new String[arr.size()];
      String[] sNameSingleValues = new String[arr.size()];

      for (int x=0; x< sNameValues.length; x++) 
      { 
         sNameValues[x] = (String) arr.get(x);
         sNameSingleValues[x] = (String) arr.get(x);
      }

      // We return an [] value (selectValues attribute) for the drop down menu values
      selectValues = sNameValues;

      // We return an [] name (selectTxts attribute) for the Drop down menu name
      // Load the same value for selectTxts and selectValues
      selectTxts = sNameSingleValues;

      // Let our base make the first part of the UI Widget
      return super.getCurrent(request);
   }
   
   /*************************************************************************
   **  Return the list of SearchParameterss we can pick from
   **  possibly using the filter.
   *************************************************************************/
   public String[] getSearchParametersList()
   throws AustinException
   {
      // Get the list of Names for the form
      String sAllValues[];
      // The attribute filter is applied only when both arrays were set through filterByAttributes.
      if ((null != asAttrNames) &&
          (null != asAttrValues))
         sAllValues = getBean().getSearchParametersWithAttributes(
                                      ctx,
                                      asAttrNames,
                                      asAttrValues);
                                      
      else sAllValues = getBean().getSearchParametersPaths(ctx);
      return sAllValues ;
   }
   
   /***********************************************************************
   * This is called to verify (and therefore change?) the current selection
   * when the page is loaded and a selection is to be made.
   ***********************************************************************/
   public void doSelect(HttpServletRequest request)
   throws AustinException {

      // where is the values that was selected in the request
      setRequest(request);

      String s = StringUtils.checkString(request.getParameter("sel_search_name"),"");
      getBean().setName(s);
      // The stored parameters for the posted name are loaded straight into the bean.
      getBean().fromDb(ctx);
   }

   /***********************************************************************
   * Returns an html fragment depicting the newly selected option.
   ***********************************************************************/
   public StringBuffer getAfter()
   {
      // in case we want to give feedback after the widget

      if ("-1".equals(getBean().getName()))
         return new StringBuffer(ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO_SELECTED,new Object[] {getBean().getType()}).toString()
         );

         // A blank name is shown as the "none" message, and any other name is escaped before it is
         // embedded in the HTML.
         String name = getBean().getName();
         if (null == name
           || "".equals(name.trim()))
            name = ctx.getMessage(ResourceList.SELECTBEANS_INFO_NONE2).toString();
         else
            name = escapeHtml(name);

      return new StringBuffer(ctx.getMessage(ResourceList.SELECTBEANS_INFO_YOU_SELECTED).toString() + getBean().getType() + ": <b>" + name
      );
   }

   /***********************************************************************
   * Encodes a plain text value for display inside an html fragment.
   ***********************************************************************/
   private static String escapeHtml(String s)
   {
      // Each of the five characters that are special in HTML text and attributes becomes an
      // entity. For example, a<b becomes a&lt;b.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch (c)
         {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

}
