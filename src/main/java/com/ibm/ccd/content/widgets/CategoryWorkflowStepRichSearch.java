package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * WF Step Category RS.
 */
public class CategoryWorkflowStepRichSearch extends WorkflowStepRichSearch {
  public static final String  copyright           = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

  private static Logger       logger              = Logger.getLogger(CategoryWorkflowStepRichSearch.class.getName());

  public static final IWidget.IWidgetName WIDGET_WMAINSEARCHBYCATEGORY  = new IWidget.WidgetName("wMainSearchByCategory","MSC", "content/SearchByCategoryMapping");
  public static final IWidget.IWidgetName WIDGET_WSEARCHBYSPEC  = new IWidget.WidgetName("wSearchBySpec","SBS","content/SearchBySpec");
  
  //Inner widgets.
  protected SearchByCategoryMapping wMainSearchByCategory;
  protected SearchBySpec wSearchBySpec;


  protected void _init() throws Exception {
    wMainSearchByCategory = (SearchByCategoryMapping) buildWidget(WIDGET_WMAINSEARCHBYCATEGORY);
    // The label comes from the localized message resources.
    wMainSearchByCategory.setProperty(SearchByCategoryMapping.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.CATEGORY_INFO_CATEGORY_COMMON_ATTRIBUTES).toString());
 
    wSearchBySpec = (SearchBySpec) buildWidget(WIDGET_WSEARCHBYSPEC);

	// Unlike CategoryRichSearch, the inner widgets are built before the parent's init runs.
	super._init();
  }

  /**
   * Sets the property attribute of the CategoryWorkflowStepRichSearch object
   *
   * First call super, then handle the properties that concern the widgets defined here
   *
   * @param pName
   * @param pProperty
   * @param flag
   * @exception Exception  Description of the Exception
   */
  protected void _setProperty(IWidget.IPropertyName pName, Object pProperty, IWidget.ISetPropertyFlag flag)
      throws Exception {

	// The parent runs first; the search entry holder is then cast and stored again here.
	super._setProperty(pName, pProperty, flag);
    if (pName.equals(WorkflowStepRichSearch.PROPERTY_SEARCHENTRY_HOLDER)) {
		m_wSearchEntryHolder = (SearchEntryHolder)pProperty;

		// A null holder is still stored, but it is not passed on to the inner widgets.
		if(null != m_wSearchEntryHolder)
       {
          wMainSearchByCategory.setProperty(EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER, pProperty, flag);
          wMainSearchByCategory.setProperty(SearchByCategoryMapping.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
          
          wSearchBySpec.setProperty(SearchBySpec.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
       }
    }
	else if (pName.equals(WorkflowStepRichSearch.PROPERTY_CONTAINER)) {
	     if( null != m_container)
        wMainSearchByCategory.setProperty(SearchByCategoryMapping.PROPERTY_CATEGORYTREE, m_container);
     }
  }

  /**
   * Retrieves the category tree list that the current object is mapped to
   *
   * @param container
   * @return
   * @throws AustinException
   */
  protected ArrayList getCategoryTreeList(IContainer container)
  	throws AustinException
  {
    return ((ICategoryTree) container).getMappedCategoryTreeList();
  }

  /**
     * This is the part before the repeat region
     */
    protected void renderFixedAttributes(Writer out)
      throws Exception {
	wSearchConfigure.render(out, this);
	// The reservation status is drawn only when reserving is required, and sits between the
	// configuration and the main category search.
	if (m_bIsReserveRequired)
        wWflStepEntryReserveStatus.render(out, this);
    
    wMainSearchByCategory.render(out, this);
}

  /**
   * Renders widgets that come after the root node widgets, e.g. CategorySearchByCATEGORY/COMMODITY
   *
 * @param out
   * @throws Exception
   */
  protected void renderWidgetsAfterRootNodeWidget(Writer out) throws Exception
  {
      //render category/commodity
      for(Iterator i = m_hmSearchByCategory.keySet().iterator(); i.hasNext();){
        ((SearchByCategoryMapping) m_hmSearchByCategory.get(i.next())).render(out, this);
      }
      // The spec search is drawn after all per-category mapping widgets.
      wSearchBySpec.render(out, this);
   
  }
}
