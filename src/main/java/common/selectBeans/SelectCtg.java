/*
 * Builds a drop-down of the catalogs the current user may reach with a given privilege, optionally
 * mixed with lookup tables and collaboration areas, and stores the chosen one back into a
 * CatalogBean. getCurrent fills the parallel selectValues/selectTxts arrays from
 * getCtgIdNamesToDisplay and then hands rendering to DropDownSelectBean. doSelect reads the
 * "sel_ctg_id" field named in the select form mapping, so the two must keep the same parameter
 * name. The include flags and hidden ids must be set before getCurrent runs, because they are read
 * only while the list is built.
 */
package common.selectBeans;

import com.ibm.ccd.content.common.CatalogMgr;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IUnique;

import common.austinBeans.CatalogBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecificationTable;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Checks;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.SessionBeanBasket;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;


public class SelectCtg extends DropDownSelectBean 
{
	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";
	
   CatalogBean m_ctgBean;

   /**
    * Must hold an Integer privilege code, because getCtgIdNamesToDisplay casts it without a check.
    */
   Object m_priv=null;
   int m_sSpecId = GenCtgSpcSpecificationTable.ID_DEFAULT_VALUE;

   boolean m_lkpIncluded = false;
   
   boolean m_collaborationAreaIncluded = false;
   
   boolean m_showOnlyRecategorizingColAreas = false;
   
   boolean m_bShowNew = true;
   
   /**
    * Holds ids as strings, because the rows it is compared against carry their ids as strings.
    */
   HashSet hiddenCatalogIds = new HashSet();

  private boolean m_showAllContainer;
   
   public SelectCtg( AustinContext ctx,
                     CatalogBean ctgBean, 
                     Object priv
                   )
			throws AustinException
   {
   	super(ctx, ctgBean);
	 
      m_priv = priv;
      m_ctgBean = ctgBean;
      viewOnly = false;
      if (m_ctgBean == null)
         m_ctgBean = SessionBeanBasket.getCtg(ctx);

      // Reads the catalog bean after the session fallback above.
      prefix = "ctg" + m_ctgBean.getWhichString();

     
   }
   
   public SelectCtg( AustinContext ctx,
                     CatalogBean ctgBean, 
                     Object priv,
                     String name
                   )
			throws AustinException
   {
   	super(ctx, ctgBean, name);
	 
      m_priv = priv;
      m_ctgBean = ctgBean;
      viewOnly = false;
      if (m_ctgBean == null)
         m_ctgBean = SessionBeanBasket.getCtg(ctx);

      // Reads the catalog bean after the session fallback above, as in the other constructor.
      prefix = "ctg" + m_ctgBean.getWhichString();

     
   }
   public void setShowAllContainer(){
      m_showAllContainer = true;
   }
   public StringBuffer getCurrent(HttpServletRequest request) 
         		throws AustinException
   {
      
      // The current catalog's id becomes the initial value of the drop-down.
      initialValue = Integer.toString(m_ctgBean.getBeanId());
      // The second parameter name, "sel_ctg_id", is the one doSelect reads back.
      fmSelect = new FormMapping( url,
                                  getSelectBeanString(),
                                  nextSequence,
                                  new String[] {"","sel_ctg_id"}   );
      fmEdit   = null;
      fmView   = null;
      fmNew    = null;
      // The create-catalog link is added unless setShowNew(false) was called, since m_bShowNew
      // starts true.
      if (m_bShowNew)
			fmNew    = new FormMapping( Tools.getURL(ctx, ResourceList.PAGE_OBJ_CAT_CREATE),
                                  "new_ctg",
                                  1,
                                  null   );
      String [][] ctgInfo = getCtgIdNamesToDisplay();
      
      int n = ctgInfo.length;

      selectTxts = new String[n];
	  selectValues = new String[n];
      
      for( int i=0; i<n; i++ )
      {
         String[] tuple = ctgInfo[i];
         selectValues[i] = tuple[0];
         selectTxts[i]   = tuple[1];
      }

      return super.getCurrent(request);
   }
   public String [][] getCtgIdNamesToDisplay() throws AustinException
   {
      String whichString = null;
      // Throws a ClassCastException if the privilege passed to the constructor is not an Integer.
      int priviledge = ((Integer)m_priv).intValue();
      boolean isAdmin = ctx.getSecurityContext().isAdmin();
      if (isAdmin) whichString = "isAdmin";
      else whichString = "";
      String [][] ctgIdNames = null;
      String groups = DelimitedStringTools.arrayListToDelim(ctx.getSecurityContext().getObjectGroupsWithObjectAction(priviledge), ",");
      groups = StringUtils.checkString(groups, "-1");
      // Without a valid spec id, every catalog of the effective company that the groups allow is
      // listed; otherwise only catalogs of that spec are listed.
      if (!Checks.isSpecIdValid(m_sSpecId))   
         ctgIdNames = CatalogMgr.getCtgAccessibleByCompany(ctx, eff_comp_id, groups, isAdmin);
      else
         ctgIdNames =  CatalogMgr.getCtgAccessibleBySpecId(ctx, eff_comp_id, m_sSpecId, groups, isAdmin);
      ArrayList idNames = new ArrayList(); 

      // In mixed mode each entry gets a localized kind label after its name, so catalogs, lookup
      // tables and collaboration areas with the same name can be told apart.
      if ( m_lkpIncluded || m_collaborationAreaIncluded || m_showOnlyRecategorizingColAreas)
      {
         String[][] lookupTables = new String[0][];
         String[][] collaborationAreas = new String[0][];
          
         if ( m_lkpIncluded )
             lookupTables = QueryExec.getLookupsByCompany(ctx, eff_comp_id);
         
         // The recategorizing filter takes precedence, so setting both collaboration flags yields
         // only recategorizing areas.
         if ( m_showOnlyRecategorizingColAreas )
         	collaborationAreas = QueryExec.getRecategorizingCollaborationAreas(ctx, ctx.getCompanyId(), ctx.getCompanyId());
         else if ( m_collaborationAreaIncluded )
			collaborationAreas = QueryExec.getCollaborationAreaForAggregation(ctx, ctx.getCompanyId());

         if (0 != ctgIdNames.length) 
         {
            for( int i=0; i<ctgIdNames.length; i++)
            {
                // Catalog rows carry the id in column 1 and the name in column 2, so a row like
                // {x, "42", "Parts"} becomes {"42", "Parts " + catalog label}.
                if (!this.hiddenCatalogIds.contains(ctgIdNames[i][1])){
				   String[] tuple = new String[]{ctgIdNames[i][1], ctgIdNames[i][2] + " " + ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG).toString()};
                   idNames.add(tuple);				 	
                }
            }
         }
         if (0 != lookupTables.length) 
         {
         	for(int i=0; i<lookupTables.length; i++ )
         	{
         		if (!this.hiddenCatalogIds.contains(lookupTables[i][1])){
			   	  // Lookup and collaboration-area rows carry the name in column 0 and the id in
			   	  // column 1, unlike catalog rows.
			   	  String[] tuple = new String[]{lookupTables[i][1], lookupTables[i][0] + " " + ctx.getMessage(ResourceList.CATALOG_INFO_LOOKUPTABLE).toString()};
                  idNames.add(tuple);				 	
         		}
         	}
         }
         if (0 != collaborationAreas.length) 
         {
         	for(int i=0; i<collaborationAreas.length; i++ )
         	{
                if (!this.hiddenCatalogIds.contains(collaborationAreas[i][1])){
			   	  String[] tuple = new String[]{collaborationAreas[i][1], collaborationAreas[i][0] + " " + ctx.getMessage(ResourceList.CATALOG_INFO_COLLAB_AREA).toString()};
                  idNames.add(tuple);				 	
                }
         	}
         }
      } 
      else 
      {
         if (0 != ctgIdNames.length)
		 {
				for (int i = 0; i < ctgIdNames.length; i++) {
                    if (!this.hiddenCatalogIds.contains(ctgIdNames[i][1])){
					   // Without mixing, the bare catalog name is shown, because every entry is a
					   // catalog.
					   String[] tuple = new String[]{ctgIdNames[i][1], ctgIdNames[i][2]};
		               idNames.add(tuple);				 	
                    }
				}
		 }
      }
	   if(this.m_showAllContainer){
			// "-2" stands for the "all catalogs" entry
			String[] tuple = new String[]{"-2", CatalogBean.getAllCatalogName(ctx)};
			// Added after all other entries, so it is always the last option.
			idNames.add(tuple);
	   }
	   // The typed empty array makes toArray return a String[][] instead of an Object[].
	   return (String [][]) idNames.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D);
   }
  
   public StringBuffer getAfter()
   {
      // With no catalog in the bean there is nothing to check, so the result counts as valid.
      boolean good = true;
      CatalogBean ctg = this.m_ctgBean;
      IUnique t = ctg.getBean();
      if( t != null )
      {
        good = Checks.isCatalogIdValid(t.getId());
      }

      return super.getAfter(good);
   }

   public void doSelect(HttpServletRequest request)
         		throws AustinException
   {
      setRequest(request);
      String selected = request.getParameter("sel_ctg_id");
      
   	// The "all catalogs" choice only sets the flag and returns, leaving the stored catalog
   	// unchanged.
   	if("-2".equals(selected)){
		  m_ctgBean.setAllCatalogs(true);
		
        return;
	}
      // The id is validated by Checks.checkCatalogId before the catalog manager looks it up.
      ICatalog t = ctx.getCatalogMgr().getCatalogById(Checks.checkCatalogId(selected));
      m_ctgBean.setBean(t);

   }
   
   
   public void setShowNew(boolean bShowNew)
   {
	   m_bShowNew = bShowNew;
   }
   public void setCollaborationAreaIncluded(boolean p_collaborationAreaIncluded)
   {
	   m_collaborationAreaIncluded = p_collaborationAreaIncluded;
   }
   
   public void showOnlyRecategorizingColAreas(boolean show)
   {
   	m_showOnlyRecategorizingColAreas = show;
   }
   public boolean getCollaborationAreaIncluded(boolean p_collaborationAreaIncluded)
   {
   	return m_collaborationAreaIncluded;
   }   
   public void setLkpIncluded(boolean p_lkpIncluded)
   {
   	m_lkpIncluded = p_lkpIncluded;
   }
   	public boolean isLkpIncluded(){
   		return m_lkpIncluded;
   	}
   	public void hideCatalog(int catalogId){
   		// Converted to a string so it matches the string ids in the fetched rows.
   		hiddenCatalogIds.add(catalogId+"");
   	}
   
	
}
