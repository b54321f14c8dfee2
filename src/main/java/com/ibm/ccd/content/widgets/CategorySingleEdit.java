package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.logger.Logger;

import java.io.Writer;
import java.util.List;

/**
 * Category module for single edit. Defines WIDGET_WCATEGORYCOMMONATTRIBUTES,
 *  WIDGET_WITEMCATEGORYSPECSLIST and WIDGET_WSTANDALONESPECSLIST.
 */
public class CategorySingleEdit extends ItemSingleEdit {
  public static final String  copyright           = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";

  private static Logger       logger              = Logger.getLogger(CategorySingleEdit.class.getName());

  public static final IWidget.IWidgetName WIDGET_WCATEGORYCOMMONATTRIBUTES  = new IWidget.WidgetName("wCategoryCommonAttributes","CCA", "content/CategoryCommonAttributes");
  public static final IWidget.IWidgetName WIDGET_WITEMCATEGORYSPECSLIST = new IWidget.WidgetName("wItemCategorySpecsList","ICS", "content/ItemCategorySpecsList");
  public static final IWidget.IWidgetName WIDGET_WSTANDALONESPECSLIST = new IWidget.WidgetName("wStandAloneSpecsList","SSL", "content/StandAloneSpecsList");

    
  //Inner widgets.
  protected EntryCommonAttributes  wCategoryCommonAttributes;
  protected ItemCategorySpecsList wItemCategorySpecsList;
  protected StandAloneSpecsList wStandAloneSpecsList;

  protected void _init() throws Exception {
    // The inner widgets are built before _init_super() so that the parent's init can find them
    // already present.
    wCategoryCommonAttributes = (EntryCommonAttributes) buildWidget(WIDGET_WCATEGORYCOMMONATTRIBUTES);
    wItemCategorySpecsList = (ItemCategorySpecsList) buildWidget(WIDGET_WITEMCATEGORYSPECSLIST);
    wStandAloneSpecsList = (StandAloneSpecsList) buildWidget(WIDGET_WSTANDALONESPECSLIST);

    pushPropertyToWidget(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER, wCategoryCommonAttributes, EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER);
    pushPropertyToWidget(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER, wItemCategorySpecsList, ItemCategorySpecsList.PROPERTY_WORKLIST_HOLDER);
    // StandAloneSpecsList takes its worklist holder under the ItemCategorySpecsList property name.
    pushPropertyToWidget(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER, wStandAloneSpecsList, ItemCategorySpecsList.PROPERTY_WORKLIST_HOLDER);

    _init_super();
  }

  /**
   * Sets the property attribute of the CategorySingleEdit object
   *
   * First handle the property that's defined here, then call super to handle other properties
   *
   * @param pName
   * @param pProperty
   * @param flag
   * @exception Exception  Description of the Exception
   */
  protected void _setProperty(IWidget.IPropertyName pName, Object pProperty, IWidget.ISetPropertyFlag flag)
      throws Exception {

    // The worklist holder is handled here and never passed to super, so the parent does not see
    // this property.
    if (pName.equals(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER)) {
      m_wWorkListHolder = (WorkListHolder) pProperty;
      invalidate();
    }
    else if (pName.equals(ItemSingleEdit.PROPERTY_WORKENTRY_STATE)){
		String state = AbstractWidget.extractString(pProperty);
		// enable is computed here, and the same test is repeated below.
		boolean enable = ! state.equals( WorkEntryStateEnum.PROCESSING_ENUM.db);
		
		//disable all but category mapping widget when it's in processing mode
		wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENABLED, enable);
		// Common attributes are disabled only while the state matches the PROCESSING value.
		wCategoryCommonAttributes.setProperty(EntryCommonAttributes.PROPERTY_ENABLED,
																! state.equals(WorkEntryStateEnum.PROCESSING_ENUM.db));
    }
    else {
      super._setProperty(pName, pProperty, flag);
    }
  }

  /**
   * Renders widgetes after root node widget
   *
   * @param out
   * @exception Exception  Description of the Exception
   */
  protected void renderWidgetsAfterRootNodeWidget(Writer out) throws Exception
  {
    // The mapping list comes first, then the item category specs, then the stand-alone specs.
    wCategoryMappingsList.render(out, this);
    
    wItemCategorySpecsList.render(out, this);
    wStandAloneSpecsList.render(out, this);
  }



  /**
     * This is the part before the repeat region
     */
    protected void renderFixedAttributes(Writer out)
      throws Exception {
	  wCategoryCommonAttributes.render(out, this);
  }

  /**
   * In CategorySingleEdit, we want to skip rendering the root node attribute
   *
   * @throws AustinException
   */
  protected void initEntryNodeWidgets(IWidget.ISetPropertyFlag flag) throws AustinException {
  		// Unlike rich search, the root path here comes from the entry's container, not from the
  		// entry cast to ICategory.
  		super.initEntryNodeWidgets(flag);
  		
  		ICategoryTree categoryTree = (ICategoryTree)m_entry.getContainer();
  		String rootNodePath = categoryTree.getPathAttribute().getPath();
  		EntryNode rootNodeEntryNode = m_entry.getMasterNode().getEntryNode(rootNodePath);
  		List entryNodesToSkip = (List)wRootNodeWidget.getProperty(EntryNodeWidget.PROPERTY_ENTRY_NODES_TO_SKIP);
  		entryNodesToSkip.add(rootNodeEntryNode);
  }
}
