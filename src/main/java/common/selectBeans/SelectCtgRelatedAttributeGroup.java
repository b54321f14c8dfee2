/*
 * Offers a drop-down of the specs whose attributes a catalog view can draw on: implicit
 * attributes, the catalog spec, category-tree specs and category specs. The type given to the
 * constructor decides which of these groups the list holds. getCurrent builds matching value and
 * text lists from the catalog bean, and doSelect stores the chosen spec id into the spec bean,
 * which getAfter then names.
 */
package common.selectBeans;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.ISpec;

import common.austinBeans.CatalogBean;
import common.austinBeans.CategoryTreeBean;
import common.austinBeans.NamedBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecificationTable;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectCtgRelatedAttributeGroup extends DropDownSelectBean 
{
   public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
   
   private static final String cvsHeader ="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectCtgRelatedAttributeGroup.java#1 $"; 
   private static final String cvsTagName =  "$Name$";
   
   public static final int ALL_GROUPS = 0;
   public static final int CATEGORY_GROUPS = 1;
   public static final int ALL_GROUPS_NO_IMPLICIT = 2;
   
   SpecBean m_ctgSpecBean;

   CatalogBean m_ctgBean;
   
   CategoryTreeBean m_ctrBean;

   Object m_priv=null;
   int m_sSpecId = GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE;
   /**
    * One of ALL_GROUPS, CATEGORY_GROUPS or ALL_GROUPS_NO_IMPLICIT; any other value reaches
    * Assertion.fellThroughSwitch in the constructor.
    */
   int m_type;

   boolean m_addCategory = false;
   boolean m_addImplicit = false;
   boolean m_addCatalog = false;
   boolean m_addCatTree = false;
   
   public SelectCtgRelatedAttributeGroup( AustinContext ctx, CatalogBean ctg, SpecBean ctgSpec,
                          Object priv, int type)
			throws AustinException
   {
      // No category tree is given, so tree specs come from every tree of the catalog.
      this(ctx, ctg, null, ctgSpec, priv, type);
   }

 
   public SelectCtgRelatedAttributeGroup( AustinContext ctx, CatalogBean ctg, CategoryTreeBean ctr, SpecBean ctgSpec,
                          Object priv, int type                        )
			throws AustinException
   {
      super(ctx, new NamedBean( ctg, "Catalog Related Attribute Collection", ""));
	 
	  prefix = "catalogRelatedAttributeGroup";
      m_ctgBean = ctg;
	  m_ctrBean = ctr;
      m_ctgSpecBean = ctgSpec;
      m_priv = priv;
      m_type = type;

      // ALL_GROUPS turns on all four groups, CATEGORY_GROUPS only category specs, and
      // ALL_GROUPS_NO_IMPLICIT everything except implicit attributes.
      switch(type)
      {
        case ALL_GROUPS:
            m_addCatalog = true;
            m_addCatTree = true;
            m_addImplicit = true;
            m_addCategory = true;
            break;
         case CATEGORY_GROUPS:
            m_addCategory = true;
            break;
         case ALL_GROUPS_NO_IMPLICIT:
             m_addCatalog = true;
             m_addCatTree = true;
             m_addCategory = true;
             break;
         default:
            Assertion.fellThroughSwitch(type);

      }
   }

   public StringBuffer getCurrent(HttpServletRequest request) 
         		throws AustinException
   {
      initialValue = Integer.toString(-1);
      // The list is view-only for users without the spec-map modify action.
      viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Spec__modify_spec_map);
      fmSelect = new FormMapping( url,
                                  getSelectBeanString(),
                                  nextSequence,
                                  new String[] { "sel_spec_name", "sel_spec_id" }   );
      ArrayList displayTextArray = new ArrayList();
      ArrayList valueArray = new ArrayList();
      ICatalog c = m_ctgBean.getBean();
      // Without a catalog both lists stay empty and an empty drop-down is rendered.
      if (null != c) {
	  	if (m_addImplicit) 
	  	{
	  		displayTextArray.add("--Implicit Attributes--");
	  		// "-1" is the value that stands for the implicit-attributes entry.
	  		String im = "-1";
	  		valueArray.add(im);
	  	}
      	if (m_addCatalog) 
      	{
      		ISpec ss = c.getSpec();

      		displayTextArray.add(ss.getName());
				valueArray.add(ss.getId() + "");

      	}
      	if (m_addCatTree) 
      	{
      		ArrayList ctrList = c.getCategoryTreeList();

			// Without a bound tree, each catalog tree's spec is listed as "treeName/specName";
			// trees without a spec are skipped, and a spec already listed is not added twice.
			if (null == m_ctrBean || null == m_ctrBean.getBean()) {
				for (int i=0; i<ctrList.size(); i++) {
					ICategoryTree t = (ICategoryTree)ctrList.get(i);
					ISpec ss = t.getSpec();
					if (ss != null  && !valueArray.contains(ss.getId() + "")) {
						displayTextArray.add(t.getName() +"/"+ ss.getName() );
						valueArray.add(ss.getId() + "");
					}
				}
			} else {
				// With a bound tree, only that tree's spec is offered, under its plain name.
				ISpec ss = m_ctrBean.getBean().getSpec();

				if (ss != null && !valueArray.contains(ss.getId() + "")) {
					displayTextArray.add(ss.getName());
					valueArray.add(ss.getId() + "");
				}
			}
      	}
      	if (m_addCategory) 
      	{
			// -1 is passed when no tree is bound, so category specs are fetched without a tree
			// restriction.
			int ctrId = -1;

			if (null != m_ctrBean && null != m_ctrBean.getBean())
				ctrId = m_ctrBean.getBean().getId();

			String[][] categorySpecNameAndIds = c.getCategorySpecs(ctrId);
			for (int k=0; k < categorySpecNameAndIds.length; ++k) {
				if (!valueArray.contains(categorySpecNameAndIds[k][1])) {
					// Each row contributes its column 0 as the value and its column 1 as the
					// display text.
					valueArray.add(categorySpecNameAndIds[k][0]);
					displayTextArray.add(categorySpecNameAndIds[k][1]);
				}
			}
      	}
		
	  }
	  
      // Both lists grow in step, so index i of the texts labels index i of the values.
      selectTxts = (String []) displayTextArray.toArray(new String[0]);
	  selectValues = (String []) valueArray.toArray(new String[0]);
     
      return super.getCurrent(request);
   }

   public StringBuffer getAfter()
   {
      if (null != m_ctgBean) 
		{
		   	StringBuffer r = new StringBuffer("\n<table border=0><tr>\n");
	        // Shows "Implicit Attributes" when the spec bean holds no spec, and the spec's name
	        // otherwise.
	        r.append( "<td>" + ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE, new Object[]{bean.getType(), m_ctgSpecBean.getBean() == null ? "Implicit Attributes" : m_ctgSpecBean.getName()}) + "</td>\n");
		   	r.append("</tr></table>\n");
			
		   	return r;
      } else {
         return super.getAfter();
      }
   }

   public void doSelect(HttpServletRequest request)
         		throws AustinException
   {
    
      setRequest(request);
      // The submitted id is validated by Checks.checkSpecId before the spec is looked up and
      // stored in the spec bean.
      ISpec specTemp = ctx.getCatalogMgr().getSpecById(Checks.checkSpecId(request.getParameter("sel_spec_id")));
	  m_ctgSpecBean.setBean(specTemp);
   }

   

}
