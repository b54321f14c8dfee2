/*
 * Adapts the item rich search to categories. _init runs the inherited set-up first and then builds
 * two inner widgets: a category-mapping search and a spec search. _setProperty lets the superclass
 * handle each property first and then passes the search-entry holder and the container on to those
 * widgets. During rendering, the mapping search follows the search configuration, and the spec
 * search comes after the per-category mapping widgets. initEntryNodeWidgets adds the category
 * tree's root node to the root node widget's skip list, so that attribute is left out.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Category module for rich search. Defines WIDGET_WMAINSEARCHBYCATEGORY and WIDGET_WSEARCHBYSPEC
 */
public class CategoryRichSearch extends ItemRichSearch {
  public static final String  copyright           = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

  private static Logger       logger              = Logger.getLogger(CategoryRichSearch.class.getName());

  public static final IWidget.IWidgetName WIDGET_WMAINSEARCHBYCATEGORY  = new IWidget.WidgetName("wMainSearchByCategory","MSC", "content/SearchByCategoryMapping");
  public static final IWidget.IWidgetName WIDGET_WSEARCHBYSPEC  = new IWidget.WidgetName("wSearchBySpec","SBS","content/SearchBySpec");
  

  //Inner widgets.
  protected SearchByCategoryMapping wMainSearchByCategory;
  protected SearchBySpec wSearchBySpec;

  protected void _init() throws Exception {

	super._init();
	
	wMainSearchByCategory = (SearchByCategoryMapping) buildWidget(WIDGET_WMAINSEARCHBYCATEGORY);
    wMainSearchByCategory.setProperty(SearchByCategoryMapping.PROPERTY_LABEL, "Hierarchy Node Common Attributes");
    // The worklist holder held by this widget goes to the mapping search under that widget's own
    // property name.
    pushPropertyToWidget(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER, wMainSearchByCategory, SearchByCategoryMapping.PROPERTY_WORKLIST_HOLDER);

    wSearchBySpec = (SearchBySpec) buildWidget(WIDGET_WSEARCHBYSPEC);
  }


  /**
    * Sets the property attribute of the CategoryRichSearch object
    *
    * @param pName
    * @param pProperty
    * @param flag
    */
   protected void _setProperty(IWidget.IPropertyName pName, Object pProperty, IWidget.ISetPropertyFlag flag)
       throws Exception {
     // The superclass runs first because the checks below read m_wSearchEntryHolder and
     // m_container, which this class never assigns itself.
     super._setProperty(pName, pProperty, flag);

     if (pName.equals(ItemRichSearch.PROPERTY_SEARCHENTRY_HOLDER)) {
       // If the holder is null, nothing is forwarded, and the inner widgets keep whatever holder
       // they had.
       if(null != m_wSearchEntryHolder)
       {
          // The raw property and the caller's flag go in as the work-entry holder, while the next
          // two calls pass the field without a flag.
          wMainSearchByCategory.setProperty(EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER, pProperty, flag);
          wMainSearchByCategory.setProperty(SearchByCategoryMapping.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
          
          wSearchBySpec.setProperty(SearchBySpec.PROPERTY_SEARCHENTRY_HOLDER, m_wSearchEntryHolder);
       }
     }
     else if (pName.equals(ItemRichSearch.PROPERTY_CONTAINER)) {
	     // A null container leaves the mapping search's category tree unchanged.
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
    // The cast requires the container to be a category tree; any other container throws
    // ClassCastException.
    return ((ICategoryTree) container).getMappedCategoryTreeList();
  }


  /**
     * This is the part before the repeat region
     */
    protected void renderFixedAttributes(Writer out)
      throws Exception {
	//render selection criteria
    wSearchConfigure.render(out, this);
    
    // The main mapping search is drawn right after the search configuration, in the fixed part
    // before the repeat region.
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
      // The spec search is drawn last, after every mapping widget, which are drawn in the key
      // order of m_hmSearchByCategory.
      wSearchBySpec.render(out, this);
   
  }
  
  /**
   * In CategoryRichSearch, we want to skip rendering the root node attribute
   *
   * @throws AustinException
   */
  protected void initEntryNodeWidgets(IWidget.ISetPropertyFlag flag) throws AustinException {
  		// The superclass call comes first because the skip list read below belongs to
  		// wRootNodeWidget, which must already be set up.
  		super.initEntryNodeWidgets(flag);
  		
  		// This cast requires the current entry to be a category.
  		ICategory category = (ICategory)m_entry;
  		String rootNodePath = category.getCategoryTree().getPathAttribute().getPath();
  		// The root path comes from the category tree's path attribute and is resolved to a node of
  		// the entry's master node.
  		EntryNode rootNodeEntryNode = m_entry.getMasterNode().getEntryNode(rootNodePath);
  		List entryNodesToSkip = (List)wRootNodeWidget.getProperty(EntryNodeWidget.PROPERTY_ENTRY_NODES_TO_SKIP);
  		// The node is added to the widget's own list, so the change shows without setting the
  		// property again.
  		entryNodesToSkip.add(rootNodeEntryNode);
  }

}
