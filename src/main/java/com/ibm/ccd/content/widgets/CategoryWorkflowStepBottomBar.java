package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.error.AustinException;
import common.logger.Logger;

public class CategoryWorkflowStepBottomBar extends WorkflowStepBottomBar {
  public static final String  copyright           = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
  private static Logger       logger              = Logger.getLogger(CategoryWorkflowStepBottomBar.class.getName());


  public static final IWidget.IWidgetName WIDGET_WBULKADD = new IWidget.WidgetName("wBulkAdd","BAD","content/CategoryBulkAddWidget");
  public static final IWidget.IWidgetName WIDGET_WCLONE = new IWidget.WidgetName("wClone","CLO","content/CloneWidget");
  public static final IWidget.IWidgetName WIDGET_WDELETE = new IWidget.WidgetName("wDelete","DEL","content/CategoryDeleteWidget");
  public static final IWidget.IWidgetName WIDGET_WSPECPICKERBUTTON = new IWidget.WidgetName("wSpecPickerButton","SPB","content/SpecPickerButton");

  protected WorkListHolder  m_wWorkListHolder;
  protected SpecPickerButton wSpecPickerButton;
  
  protected IWidget.IWidgetName getBulkAddWN()
  {
    return WIDGET_WBULKADD;
  }

  protected IWidget.IWidgetName getCloneWN()
  {
    return WIDGET_WCLONE;
  }

  protected IWidget.IWidgetName getDeleteWN()
  {
    return WIDGET_WDELETE;
  }

  protected void _init() throws Exception {
    // The spec picker is added to m_alButtons before super._init(), so the parent's setup sees it
    // as a button.
    wSpecPickerButton = (SpecPickerButton) buildWidget(WIDGET_WSPECPICKERBUTTON);    
    m_alButtons.add(wSpecPickerButton);
    super._init();
  }

  /**
   * If property is PROPERTY_ACTIVE_PANE, PROPERTY_WORKENTRY_STATE,
   * PROPERTY_WORKLIST_SIZE or PROPERTY_CONTAINER, we re-evaluate whether
   * the spec picker button should be enabled.
   *
   */
  protected void _setProperty(IWidget.IPropertyName pName, Object pProperty, IWidget.ISetPropertyFlag flag)
    throws Exception
  {
    // The parent stores the new value first, so shouldEnableModify() reads the updated state.
    super._setProperty(pName, pProperty, flag);

    if(pName.equals(ItemDataEntryBottomBar.PROPERTY_ACTIVE_PANE) ||
       pName.equals(ItemDataEntryBottomBar.PROPERTY_WORKENTRY_STATE) ||
       pName.equals(ItemDataEntryBottomBar.PROPERTY_WORKLIST_SIZE) ||
       pName.equals(ItemDataEntryBottomBar.PROPERTY_CONTAINER))
    {
      // The spec picker follows the same rule as modify, which is the shared button condition.
      wSpecPickerButton.setProperty(SpecPickerButton.PROPERTY_ENABLED, shouldEnableModify());
    }
  }

  /**
   * Add button is enabled when:
   * Not in rich search and the work list size is larger than -1
   *
   * @throws AustinException
   */
  protected boolean shouldEnableAdd() throws AustinException
  {
  	// The size must be larger than -1, which means a size of zero still allows add.
  	return (!isInRichSearch()) && isWorkListSizeLargerThan(-1);
  }
  
  /**
   * Clone button is enabled when:
   * The common button conditions hold
   *
   * @throws AustinException
   */
  protected boolean shouldEnableClone() throws AustinException
  {
    return shouldEnableButtons();
  }
  
  /**
   * Delete button is enabled when:
   * Same as clone
   *
   * @throws AustinException
   */
  protected boolean shouldEnableDelete() throws AustinException
  {
    return shouldEnableButtons();
  }
  
  /**
   * Recategorize button is enabled when:
   * Same as clone
   *
   * @throws AustinException
   */
  protected boolean shouldEnableRecategorize() throws AustinException
  {
  	return shouldEnableButtons();
  }
  
  /**
   * Summary button is enabled when:
   * Same as clone
   *
   * @throws AustinException
   */
  protected boolean shouldEnableSummary() throws AustinException
  {
    return shouldEnableButtons();
  }

  protected boolean shouldEnableModify() throws AustinException
  {
    return shouldEnableButtons();
  }

  /**
   * Utility method for determining if the user has the given privilege
   * on the current container, provided it is a category tree
   *
   * @return
   * @throws AustinException
   */
  protected boolean hasCategoryTreePrivilege(int objectGroupSecurity) throws AustinException
  {
    IContainer container = (IContainer)
                                     getProperty(ItemDataEntryBottomBar.PROPERTY_CONTAINER);
    // Only a container type number of 1 is cast to ICategoryTree; a null container gives false
    // without a security check.
    return (container != null) &&
           (container.getContainerType().num == 1) &&
           m_ctx.getSecurityContext().hasAccess(objectGroupSecurity, ((ICategoryTree)container).getObjectGroupId());
  }



}
