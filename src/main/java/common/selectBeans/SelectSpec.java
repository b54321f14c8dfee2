package common.selectBeans;

import common.austinBeans.NamedBean;
import common.austinBeans.SpecBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.Const;
import common.util.SessionBeanBasket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class SelectSpec extends DropDownSelectBean {
   // Copyright Notice
   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   
   // Track history of this file in CVS
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSpec.java#1 $"; //$NON-NLS-1$

   // The name of the tag under which this file was last committed in CVS
   private static final String cvsTagName = "$Name:  $"; //$NON-NLS-1$

   // Master spec only
   public static final boolean bMASTER_SPEC = true;
   
   // Regular spec (non-master)
   public static final boolean bREGULAR_SPEC = false;

	private SpecTypeEnum specType = null;
   private String whichBean = null;
   private SpecBean specBean = null;
   
   /*
    * We filter SPECS generated during feeds
    * 
    * This variable contains the name of 
    * the generated spec which is 
    * corresponding to the current spec. 
    * 
    * The filter still shows this one generated spec.
    * 
    */
   private String sGeneratedSpecToShow = null;
   
   public void setSpecsToShow(HashMap m_specIdtoSpecName) {
      m_specIdtoName=m_specIdtoSpecName;

   }

   /**
    * It should be used as follows: 
    * 1. call method setFilter 
    * 2. call getCurrent 
    * 3. call setFilter(null) 
    * 
    * @param sGeneratedSpecToShow
    */
   public void setFilter(String sGeneratedSpecToShow){
    
      this.sGeneratedSpecToShow=sGeneratedSpecToShow;
   }
	
   private HashMap m_specIdtoName = null;

	private boolean lkpIncluded = false;

	
	public void setLkpIncluded() {
		lkpIncluded=true;
		
	}
	
	/**
    * Calls the full constructor with parameters (ctx, specBean, <code>""</code>, null).
    * @param ctx The AustinContext.
    * @param specBean The spec bean.
    */
   public SelectSpec(AustinContext ctx, SpecBean specBean) throws AustinException {
      this(ctx, specBean, "", null); //$NON-NLS-1$
   }

   /**
    * Calls the full constructor without a spec type.
    * @param ctx The AustinContext.
    * @param specBean The spec bean. 
    * @param whichBean Identifies the bean; also used for the prefix and the displayed name
    */
   public SelectSpec(AustinContext ctx, SpecBean specBean, String whichBean) throws AustinException {
      this(ctx, specBean, whichBean, null);
   }
   
   /**
    * Calls the full constructor, using whichBean also for the displayed name.
    * @param ctx The AustinContext.
    * @param specBean The spec bean. 
    * @param whichBean Identifies the bean; also used for the prefix and the displayed name
    * @param _specType The SpecTypeEnum
    * specType parameter to pass on to FormMapping 
    */
   public SelectSpec(AustinContext ctx, SpecBean specBean, String whichBean, SpecTypeEnum _specType) throws AustinException {
   	this(ctx, specBean, whichBean, _specType, whichBean);
   }

   /**
    * Full constructor; bName goes into the displayed specification name.
    * A null specBean is looked up in the session by whichBean.
    */
   public SelectSpec(AustinContext ctx, SpecBean specBean, String whichBean, SpecTypeEnum _specType, String bName) throws AustinException {
   	// An empty bName gives the generic specification label, and any other bName is formatted into
   	// the labelled variant. whichBean still identifies the bean.
   	super(ctx, new NamedBean(specBean, "".equals(bName) ? ctx.getMessage(ResourceList.SELECTBEANS_INFO_SPECIFICATION).toString() : ctx.getMessage(ResourceList.SELECTBEANS_INFO_SPECIFICATION1, new Object[] { bName }), whichBean)); //$NON-NLS-1$//$NON-NLS-2$
   	this.specType = _specType;
   	this.specBean = specBean;
   	// A null specBean is fetched from the session under whichBean. getCurrent and doSelect use
   	// this.specBean without checking again.
   	if (this.specBean == null)
   	   this.specBean = SessionBeanBasket.getSpec(ctx, whichBean);
      this.whichBean = whichBean;

      // The prefix includes whichBean, so two spec selectors on one page keep separate fields.
      prefix = "spec" + this.whichBean; //$NON-NLS-1$
   	
   }

	/**
	 * The display of an item currently selected. 
	 * Generates from bean the selectTxt and selectValue, display modes for the form select dropdown list, first select option and  
	 * the default select value. 
	 * @param request HttpServletRequest.
	 * @return StringBuffer containing the HTML generated to display the current selected item.
	 * @throws AustinException
	 */
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
		// The selected option is the current spec's id, written as a string to match the option
		// values.
		initialValue = Integer.toString(specBean.getBean().getId());
		// Without modify access the dropdown renders view-only.
		viewOnly = !ctx.getSecurityContext().hasAccess(ObjectActionInfo.Spec__modify_spec_map);
      fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] { "sel_spec_name", "sel_spec_id" }); //$NON-NLS-1$ //$NON-NLS-2$
	   fmEdit = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE), "edit", 1, new String[] { "", "specid" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	   if(null == specType) {
   	   fmNew = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE), "new", 1, null); //$NON-NLS-1$
	   }
	   else {
		   // With a spec type set, the "new" action carries that type as a hidden spec_type field.
		   fmNew = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_SPEC_TREE), "new_with_type", 1, null, //$NON-NLS-1$
				   new StringBuffer().append("<input type=hidden name=spec_type value='").append(specType.db).append("'>").toString()); //$NON-NLS-1$//$NON-NLS-2$
		}
		// Get the available catalog specifications
      ArrayList specNames = new ArrayList();
      ArrayList specIds = new ArrayList();

		// An explicit id-to-name map replaces the query entirely, and its key order becomes the
		// option order.
		if (m_specIdtoName != null) {
		   Set keys = m_specIdtoName.keySet();
		   Iterator iterSpec = keys.iterator();
		   while (iterSpec.hasNext()) {
		      String id = (String)iterSpec.next();
		      specNames.add(m_specIdtoName.get(id));
		      specIds.add(id);
		   }
		}
		else {
			String[][] availableSpecs = null;
			// For lookup or primary specs with lkpIncluded set, the options combine both types,
			// lookup first and then primary. Every other case queries only the bean's own type.
			if (lkpIncluded && ( specBean.getType().equals(SpecTypeEnum.LKP_SPEC_ENUM.db) || specBean.getType().equals(SpecTypeEnum.PRIMARY_SPEC_ENUM.db) )) {
				ArrayList quasiLkpSpecs = new ArrayList();
			   
				String[][] availableLkpSpecs = QueryExec.getSpecsByCompanyAndType(ctx, eff_comp_id, -2, SpecAttributeEnum.TYPE_ENUM.db, SpecTypeEnum.LKP_SPEC_ENUM.db);
				for (int i = 0; i < availableLkpSpecs.length; i++) {
					quasiLkpSpecs.add(availableLkpSpecs[i]);
				}
				String[][] availablePrimarySpecs = QueryExec.getSpecsByCompanyAndType(ctx, eff_comp_id, -2, SpecAttributeEnum.TYPE_ENUM.db, SpecTypeEnum.PRIMARY_SPEC_ENUM.db);
				for (int i = 0; i < availablePrimarySpecs.length; i++) {
					quasiLkpSpecs.add(availablePrimarySpecs[i]);
				}
				// The typed empty array makes toArray return String[][], which the cast depends
				// on.
				availableSpecs = (String[][]) quasiLkpSpecs.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D);
			}
			if (availableSpecs == null) {
		      availableSpecs = QueryExec.getSpecsByCompanyAndType(ctx, eff_comp_id, -2, SpecAttributeEnum.TYPE_ENUM.db, specBean.getType());
			}
			if (0 != availableSpecs.length) {
				for (int n = 0; n < availableSpecs.length; n++) {
					/*
					 * if we don't have a spec to show
					 * show all of them  
					 */
					if ((null==sGeneratedSpecToShow )||(

		                        /* 
		                         * OR if we have it AND one of it 
		                         * is matching with the list 
		                         */
		                        availableSpecs[n][1].equals(sGeneratedSpecToShow)   ||
		                        
		                        /* 
		                           OR we have a non generated spec name 
		                        */
		                        !availableSpecs[n][1].endsWith(" (generated during feed)"))){
		           
					   
						specNames.add(availableSpecs[n][1]);
						specIds.add(availableSpecs[n][0]); 
					}
				}
			}
		}

		// Set the available catalog specifications to display, and initialize the array members
      selectTxts = new String[specNames.size()];
      selectValues = new String[specIds.size()];

      for (int i = 0; i < selectTxts.length; i++) {
         selectTxts[i] = (String)specNames.get(i);
         selectValues[i] = (String)specIds.get(i);
      }

		return super.getCurrent(request);
	}
	
	public StringBuffer getAfter() {
		// When specBean is null, the superclass's after-view is shown instead.
		if (null != specBean) {
			StringBuffer part = new StringBuffer("\n<table border=0><tr>\n"); //$NON-NLS-1$
			part.append(new StringBuffer().append("<td>").append(ctx.getMessage(ResourceList.SELECTBEANS_INFO_SELECTED_WITH_TYPE, new Object[] { bean.getType(), specBean.getName() })).append("</td>\n").toString()); //$NON-NLS-1$
			part.append("</tr></table>\n"); //$NON-NLS-1$
			return part;
		}
		return super.getAfter();
	}

   // The action to perform on selection 
	/**
	 * Loads the spec whose id is in the request parameter sel_spec_id into the spec bean. 
	 * @param request HttpServletRequest.
	 * @throws AustinException
	 */
   public void doSelect(HttpServletRequest request) throws AustinException {
      // sel_spec_id has to match the value field name in fmSelect; Checks.checkSpecId validates it
      // before the lookup.
      specBean.setBean(ctx.getCatalogMgr().getSpecById(Checks.checkSpecId(request.getParameter("sel_spec_id")))); //$NON-NLS-1$
   }
}
