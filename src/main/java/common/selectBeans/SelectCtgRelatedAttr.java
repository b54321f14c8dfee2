/*
 * Offers the attributes tied to a catalog or to one of its specs as a drop-down, and records the
 * one the user picks. getCurrent either gathers each category tree's system attributes or the
 * spec's own attributes, then encodes each attribute with flatten and shows its display name.
 * doSelect reverses that encoding into m_csa, which getAfter then reports.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.ISpec;

import common.austinBeans.CatalogBean;
import common.austinBeans.CategoryTreeBean;
import common.austinBeans.NamedBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecificationTable;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class SelectCtgRelatedAttr extends DropDownSelectBean 
{
   public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
   
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCtgRelatedAttr.java#1 $";
   private static final String cvsTagName = "$Name:  $";
   
   SpecBean m_specBean = null;

   CatalogBean m_ctgBean = null;
   
   CategoryTreeBean m_ctrBean = null;
   
   /**
    * Stays null until doSelect runs, and getAfter reports no selection while it is null.
    */
   CategorySpecAttrib m_csa = null;

   Object m_priv=null;
   int m_sSpecId = GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE;

   public SelectCtgRelatedAttr( AustinContext ctx, CatalogBean ctg, SpecBean spec,
                          Object priv                        )
			throws AustinException
   {
        // No category tree is given here, so attribute lookup runs without a tree.
        this(ctx, ctg, null, spec, priv);
   }
   

   public SelectCtgRelatedAttr( AustinContext ctx, CatalogBean ctg, CategoryTreeBean ctr, SpecBean spec,
                          Object priv                        )
			throws AustinException
   {
      super(ctx, new NamedBean( spec, "Catalog Related Attribute", ""));
	  prefix = "catalogRelatedAttr";
      m_specBean = spec;
      m_ctgBean = ctg;
      m_ctrBean = ctr;
      m_priv = priv;
   }

   public StringBuffer getCurrent(HttpServletRequest request) 
         		throws AustinException
   {
      
	  // The catalog bean must hold a catalog, because the spec-less branch iterates its category
	  // trees.
	  ICatalog c = m_ctgBean.getBean();
      ISpec m = m_specBean.getBean();
      
      ArrayList list = new ArrayList();

      fmSelect = new FormMapping( url,
                                  getSelectBeanString(),
                                  nextSequence,
                                          new String[] {"sel_attr_name",
                                                        "sel_attr_csa"}   
                                 );

      
  
      // With no spec, the list is the tree-specific system attributes of every category tree in
      // the catalog.
      if( m == null )
      {     
         Iterator it = c.getCategoryTreeList().iterator();
         while( it.hasNext() )
         {
            ICategoryTree t = (ICategoryTree)it.next();
            list.addAll(CategorySpecAttrib.getCtrSpecificSystemAttrs(ctx, t, c));
         }
      }
      else
      {
         ICategoryTree ictt = null;
         // The category tree is passed on only for a primary spec; for other spec types ictt stays
         // null.
         if( null != m_ctrBean && m.getSpecType() == SpecTypeEnum.PRIMARY_SPEC_ENUM)
         {
			 ictt = m_ctrBean.getBean();
         }
         list.addAll( CategorySpecAttrib.getSpecAttribs(ctx, m, ictt, true, false, c) );
      }
 
      selectTxts = new String[list.size()];
	  selectValues = new String[list.size()];
      for( int i=0; i<list.size(); i++ )
      {
         CategorySpecAttrib csa = (CategorySpecAttrib)list.get(i);
		 String attrib = csa.flatten();
         // "||" becomes "@@" in the form value, and doSelect turns it back, so a flattened value
         // "a||b" travels as "a@@b".
         selectValues[i] = StringUtils.replaceString(attrib, "||", "@@");
		 String displayAttributeName = csa.getDisplayAttributeName();
		 // Names that contain "/" lose their root segment through getRidOfRootNameInPath; other
		 // names are shown unchanged.
		 selectTxts[i]   =  displayAttributeName.indexOf("/") != -1 ? StringUtils.getRidOfRootNameInPath(displayAttributeName, "/") : displayAttributeName;
      }

      return super.getCurrent(request);
   }

   public StringBuffer getAfter()
   {
	   if (null != m_csa) 
		{
		   	StringBuffer r = new StringBuffer("\n<table border=0><tr>\n");
		r.append( "<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE, new Object[]{bean.getType(), m_csa.getDisplayAttributeName().indexOf("/") != -1 ? StringUtils.getRidOfRootNameInPath(m_csa.getDisplayAttributeName(), "/") : m_csa.getDisplayAttributeName()}) + "</td>\n");
	   	r.append("</tr></table>\n");
		
	   	return r;
		}
		else
		{
			return new StringBuffer("No attribute selected");
		}
   }

   public void doSelect(HttpServletRequest request)
         		throws AustinException
   {
      setRequest(request);
      String selectedcsa = StringUtils.replaceString(request.getParameter("sel_attr_csa"), 
         "@@", "||");

      // Rebuilds the attribute from the restored flattened string, so it must match the flatten
      // encoding used in getCurrent.
      m_csa = CategorySpecAttrib.unflatten(selectedcsa);
      
      // m_csa is set first, so it is already filled when the base selection handling runs.
      super.doSelect(request);
   }

   

}
