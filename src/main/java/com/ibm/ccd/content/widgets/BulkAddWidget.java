/*
 * Adds a user-chosen number of new entries to the current worklist through a text box for the
 * count and an Add button. The button is registered as this widget's worklist action, so the
 * parent runs the checks and the action. It first builds an alert if the count or the user's
 * rights are invalid. It then asks for confirmation when unsaved changes would be lost, and
 * finally asks the worklist holder to add that many entries.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.Writer;

/**
 * An action widget to add entries in the current worklist
 */
public class BulkAddWidget extends WorkListActionWidget
{
  public static final String copyright = 
      "Licensed Material - Property of IBM , 5724-I68. "
    + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(BulkAddWidget.class.getName());
  
  public static final IWidgetName WIDGET_WNBTOADD = new WidgetName("wNbToAdd","NTA", "rendering/TextBoxWidget");
  public static final IWidgetName WIDGET_WADD = new WidgetName("wAdd","ADD","rendering/ImageButtonWidget");
  public static final IPropertyName PROPERTY_COLLABORATION_AREA = new PropertyName("sourceCatalog");
  public static final IPropertyName PROPERTY_WORKFLOW_STEP = new PropertyName("workflowStep");
  
  protected TextBoxWidget wNbToAdd;
  protected ImageButtonWidget wAdd;
  /**
   * Starts at 1 and seeds the text box in _init. The actual count used later is read back from the
   * text box.
   */
  protected int m_nbToAdd = 1;

  protected void _init() throws Exception
  {
    wNbToAdd = (TextBoxWidget) buildWidget(WIDGET_WNBTOADD);
    wNbToAdd.setProperty(TextBoxWidget.PROPERTY_SIZE,4);
    wNbToAdd.setProperty(TextBoxWidget.PROPERTY_VALUE,m_nbToAdd);
    wAdd = (ImageButtonWidget) buildWidget(WIDGET_WADD);
    wAdd.setProperty(ImageButtonWidget.PROPERTY_LABEL,m_ctx.getMessage(ResourceList.WIDGETS_INFO_ADD_LABEL).toString());
    wAdd.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP,m_ctx.getMessage(ResourceList.WIDGETS_INFO_ADD_TOOLTIP).toString());
    wAdd.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "A");
    wAdd.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");

    wAdd.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
    wAdd.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER,"b1bbcc");
    wAdd.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR,"b1bbcc");    
    wAdd.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR,"b1bbcc");
    
    // The widget must listen for button clicks and register the button as its action widget before
    // the parent's _init runs.
    wAdd.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    setWorkListActionWidget(wAdd);
    super._init();
  }
  
  protected void _setProperty(IPropertyName propertyName, Object propertyValue, ISetPropertyFlag op) throws Exception
  {
    // The enabled flag goes to both children and is not passed on to the parent.
    if (propertyName.equals(WorkListActionWidget.PROPERTY_ENABLED))
    {
      wAdd.setProperty(WorkListActionWidget.PROPERTY_ENABLED, propertyValue);           
      wNbToAdd.setProperty(WorkListActionWidget.PROPERTY_ENABLED, propertyValue);
    } 
    else super._setProperty(propertyName, propertyValue, op);
  }  
  
  protected void _render(Writer wrt)  throws Exception
  {
    wrt.write("<table border=0 cellspacing=0 cellpadding=0>");
    wrt.write("<tr>");
    wrt.write("<td>");
    wNbToAdd.render(wrt, this);
    wrt.write("</td>");
    wrt.write("<td>");
    wrt.write("&nbsp;"); // spacer between the fields
    wrt.write("</td>");
    wrt.write("<td>");
    wAdd.render(wrt, this);
    wrt.write("</td>");
    wrt.write("</tr>");
    wrt.write("</table>");
  }
  
  protected String buildAlertMsgForInvalidWorkList() throws Exception
  {
    // The value is read with a default of -1, so a negative value fails here. Zero passes this
    // check.
    if(wNbToAdd.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE, -1) < 0)
    {
      return m_ctx.getMessage(ResourceList.CATALOG_INFO_SPECIFY_POSITIVE_NUMBER).toString();
    }
    
    // The upper limit comes from the worklist_initial_size_limit setting and falls back to 5000.
    // For example, a setting of 0 gives 5000, and a count of 6000 then produces the less-than
    // message with 5000 filled in.
    int nLimit = StringUtils.checkInt(Configuration.getValue("worklist_initial_size_limit")
                                      , 5000);
    if (nLimit < 1)  nLimit = 5000;
    if(wNbToAdd.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE, -1) > nLimit)
    {
      return m_ctx.getMessage(ResourceList.CATALOG_INFO_SPECIFY_NUMBER_LESS_THAN
                                , new Object[]{new Integer(nLimit).toString()}).toString();
    }
    
    // The rights check only runs when a worklist holder exists and its container is not a
    // collaboration area. Adding is refused only when the user lacks both the catalog add-items
    // right on the container's object group and the add-items action on the actionable selection
    // entries.
    WorkListHolder whl = getWorkListHolder();
    if (whl != null)
    {
      IContainer container = whl.getContainer();
      if(!container.isCollaborationArea())
      {
        if( !m_ctx.getSecurityContext()
            .hasAccess(ObjectActionInfo.Catalog__add_items, container.getObjectGroupId())
            && !whl.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__add_items) )
        {
          return m_ctx.getMessage(ResourceList.CATALOG_INFO_INSUFFICIENT_PRIVILEGES_TO_ADD_ITEMS).toString();
        }
      }
    }
    // A null result means no alert, so the action may go ahead.
    return null;
  }
  
  protected String buildConfirmMsg() throws Exception
  {
    // A confirmation is built only when the worklist must be saved before paging. It is the count
    // summary followed by the save-or-lose-changes question. Otherwise the result is null, and no
    // confirmation is asked.
    String sConfirm = (WorkListHolder.MUST_SAVE_BEFORE_PAGING ? summarizeCounts(m_ctx) : null);
    
    return (null != sConfirm ? sConfirm
               + m_ctx.getMessage(ResourceList.CATALOG_INFO_SAVE_CHANGES_OR_LOSE_THEM_CONTINUE).toString() : null);
  }
  
  protected void applyAction() throws Exception
  {
    WorkListHolder whl = getWorkListHolder();
    if (whl != null)
    {
      // This reads the count again with a default of 0. The validation above has already limited
      // it to the range from 0 to the configured limit.
      whl.addNewEntries(wNbToAdd.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE, 0));
    }
  }
}
