/*
 * A widget that renders a bold "view" label, a drop-down of view names and a Go button, and on a
 * confirmed click stores the chosen view as the user's default for the current container.
 * Container and view name are pulled from a WorkListHolder supplied as a property. Setting the
 * container rebuilds the drop-down options from the stored views, and setting the view name
 * selects that entry. A click runs a dialog through the button: an alert while list entries are
 * processing, then an optional summary confirmation, and only then changeView. _init must run
 * before any property is set, since _setProperty uses the child widgets it builds.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class SelectView extends AbstractWidget
{
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static Logger logger = Logger.getLogger(SelectView.class.getName());

  /**
   * Property keys of this widget; container and viewName are mapped in _init to follow the work
   * list holder's own properties.
   */
  public static final IWidget.IPropertyName PROPERTY_ENABLED = new IWidget.PropertyName("enabled");
  public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER  = new IWidget.PropertyName("workListHolder");
  public static final IWidget.IPropertyName PROPERTY_CONTAINER  = new IWidget.PropertyName("container");
  public static final IWidget.IPropertyName PROPERTY_VIEWNAME  = new IWidget.PropertyName("viewName");

  /**
   * Names passed to buildWidget in _init to create the two child widgets.
   */
  public static final IWidget.IWidgetName WIDGET_WVIEWDROPDOWN = new IWidget.WidgetName("wViewDropDown", "VDD", "rendering/DropDownWidget");
  public static final IWidget.IWidgetName WIDGET_WGOBUTTON = new IWidget.WidgetName("wGoButton", "GOB", "rendering/ImageButtonWidget");

  /**
   * Assigned only through PROPERTY_WORKLIST_HOLDER; while it is null, button clicks do nothing.
   */
  private WorkListHolder m_wWorkListHolder;

  private DropDownWidget wViewDropDown;
  private ImageButtonWidget wGoButton;

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
   */
  protected void _init() throws Exception
  {
    // children
    wViewDropDown = (DropDownWidget) buildWidget(WIDGET_WVIEWDROPDOWN);
    wViewDropDown.setProperty(DropDownWidget.PROPERTY_ACCESSKEY, "V");
    // Registers this widget to be notified synchronously when the drop-down's selected value
    // changes.
    wViewDropDown.addSyncListenerForProperty(SelectView.this, DropDownWidget.PROPERTY_SELECTED_VALUE);
    
    wGoButton = (ImageButtonWidget) buildWidget(WIDGET_WGOBUTTON);
    wGoButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_GO).toString());
    wGoButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CHANGE_VIEW).toString());
    wGoButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "7pt");
    wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "e4e4e4");
    wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "c4c4c4");
    wGoButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "I");
    // Clicks reach _onchange asynchronously, where the alert, confirm and change sequence runs.
    wGoButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    // properties
    setProperty(PROPERTY_ENABLED, true);
    // Starts with no holder and no container; the -2 view name is the same value changeView stores
    // as the view id when no stored view matches the selection.
    setProperty(PROPERTY_WORKLIST_HOLDER, null);    
    setProperty(PROPERTY_CONTAINER, null); 
    setProperty(PROPERTY_VIEWNAME, -2);

   // property mappings
    this.pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);    
    this.pullPropertyFromWidget(PROPERTY_VIEWNAME, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_VIEWNAME);    
    
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.interfaces.IWidget#_setProperty(com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName, java.lang.Object, com.ibm.ccd.rendering.interfaces.IWidget.ISetPropertyFlag)
   */
  protected void _setProperty(IPropertyName propName, Object propValue, ISetPropertyFlag flag) throws Exception
  {
    // Dispatches on the property name; any other name has no side effect in this method.
    if (propName.equals(PROPERTY_WORKLIST_HOLDER))
    {
      m_wWorkListHolder = (WorkListHolder) propValue;
    }
    else if (propName.equals(PROPERTY_CONTAINER))
    {
      // buildListViews reads the container back with getProperty rather than using propValue.
      buildListViews();
    }
    else if (propName.equals(PROPERTY_VIEWNAME))
    {
      // Keeps the drop-down selection in step with the holder's current view name.
      wViewDropDown.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, propValue);
    }    
    else if (propName.equals(PROPERTY_ENABLED))
    {
      wViewDropDown.setProperty(PROPERTY_ENABLED, propValue);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.interfaces.IWidget#_onchange(java.lang.String)
   */
  protected void _onchange(String relativeWidgetPath) throws Exception
  {
    // Turns the changed path into the button property that changed; only a click is handled.
    IPropertyName propName = wGoButton.computeRelativePath(relativeWidgetPath);
    if (propName.equals(IActionWidget.PROPERTY_CLICKED))
    {
      // Without a holder there is no list or container to act on, so the click is dropped.
      if (m_wWorkListHolder != null) 
      {         
        // check if the entries in the list are in a state that's similar to processing; if so,
        // then we do not wish to modify the selected work list
        String msg = buildAlertMsgForInvalidWorkList();
        // True once the user has accepted an earlier alert or confirm for this click sequence.
        boolean confirmed = this.wGoButton.getPropertyAsBoolean(IActionWidget.PROPERTY_CONFIRMED);
        // Unconfirmed with processing entries: show the alert and stop, leaving the view unchanged
        // on this click.
        if (!confirmed && (null != msg))
        {
          this.wGoButton.setProperty(IActionWidget.PROPERTY_ALERT, msg);
        }
        else
        {
          // Build message summary
          msg = buildConfirmMsg();
          // Example: confirmed false and a non-null summary asks for confirmation; confirmed true,
          // or a null summary, changes the view at once.
          boolean shouldConfirm = !confirmed && null != msg;
          if (shouldConfirm)
          {
            this.wGoButton.setProperty(IActionWidget.PROPERTY_CONFIRM, msg);
          }
          else
          {
            // Resetting confirmed after the change makes the next click start the dialog from the
            // beginning.
            changeView();
            // clean up actionWidget
            wGoButton.setProperty(IActionWidget.PROPERTY_CONFIRMED, false);            
          }
        }
      }
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.interfaces.IWidget#_render(java.io.Writer)
   */
  protected void _render(Writer out) throws Exception
  {
    // Nested tables place the label cell to the left of the drop-down and button, which share one
    // row.
    out.write("<table border=0>");
    out.write("<tr>");
    out.write("<td style=\"font-size:8pt\" align=\"right\" nowrap>");
    out.write("<b>"+m_ctx.getMessage(ResourceList.WIDGETS_INFO_VIEW_LABEL).toString()+"</b>");
    out.write("</td>");
    out.write("<td nowrap align=\"right\">");

    out.write("<table border=0 cellspacing=0 cellpadding=0>");
    out.write("<tr>");
    out.write("<td nowrap>");
    wViewDropDown.render(out, SelectView.this);
    out.write("</td>");

    out.write("<td>");
    wGoButton.render(out, SelectView.this);
    out.write("</td>");

    out.write("</tr>");
    out.write("</table>");

    out.write("</td>\n");
    out.write("</tr>");
    out.write("</table>");
  }

  /**
   * Returns a localized message for processing entries, or null if none are processing
   */
  private String buildAlertMsgForInvalidWorkList() throws Exception
  {
    // Returns the message only when a list exists and at least one entry is in the processing
    // state; otherwise null.
    IWorkEntryList workList = m_wWorkListHolder.getWorkList();
    if (workList != null)
    {
      if (workList.countHavingState(WorkEntryStateEnum.PROCESSING_ENUM) > 0)
      {
        return m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES_ARE_PROCESSING).toString();
      }      
    }

    return null;
  } 

  /**
   * Provides a localized, summary message for summarizing a work list.
   * @return  Summary message
   */
  private String buildConfirmMsg()
  {
    String msg = null;
    // The pair is {0, total list size}; for a 12-entry list it is {0, 12}, and its wording comes
    // from WorkListActionWidget.summarizeCounts.
    int [] counts = {0, m_wWorkListHolder.getWorkListSize()};
    msg = WorkListActionWidget.summarizeCounts(m_wWorkListHolder, counts, m_ctx);

    // A null summary is returned as null, which makes _onchange skip confirmation and change the
    // view directly.
    if (null != msg)
    {
      msg += m_ctx.getMessage(ResourceList.WIDGETS_INFO_WANT_TO_CHANGE_VIEW).toString();
    } 
    
    return msg;
  }
  
  /**
   * Change the default view  
   */
  private void changeView() throws AustinException
  {
    // The container is read from the holder at click time, not from this widget's own container
    // property.
    IContainer container = m_wWorkListHolder.getContainer();
    String viewName = wViewDropDown.getPropertyAsString(DropDownWidget.PROPERTY_SELECTED_VALUE);
    // The stored view is looked up by the selected name; a container type num of 0 selects
    // CTG_ENUM, any other CATTREE_ENUM, the same choice buildListViews makes.
    GenSecCviCtgView view = GenSecCviCtgViewTable.getByName(m_ctx, 
        m_ctx.getCompanyId(), 
        container.getId(), 
        (container.getContainerType().num == 0) ? SessionBeanEnum.CTG_ENUM.db : SessionBeanEnum.CATTREE_ENUM.db, 
        viewName);
    
    // Saves the view id for the current user, or -2 when no stored view has the selected name,
    // such as the system default entry.
    CtgView.setDefaultViewForUser(m_ctx, m_ctx.getCompanyId(), container.getId(), container.getTypeEnum(), m_ctx.getSecurityContext().getUserId(), 
                                 (view == null) ? -2 : view.getViewId());
    // Pushing the name back to the holder lets it and, through the mapping, this widget see the
    // new view.
    m_wWorkListHolder.setProperty(WorkListHolder.PROPERTY_VIEWNAME, viewName);
  }
  
  /**
   * Builds a dropdown with view names
   * @throws AustinException
   */
  private void buildListViews() throws AustinException
  {
    IContainer container = (IContainer)getProperty(PROPERTY_CONTAINER);
    if (null == container)
    {
      // With no container the existing options stay as they are.
      return;
    }
    GenSecCviCtgView[] views = GenSecCviCtgViewTable.getByCmpObject(m_ctx, m_ctx.getCompanyId(), container.getId(), (container.getContainerType().num == 0) ? SessionBeanEnum.CTG_ENUM.db : SessionBeanEnum.CATTREE_ENUM.db);
    // Capacity covers every stored view plus the system default entry.
    Map map = new HashMap(views.length + 1);
    // Each option uses the same text as key and value; a stored view with an equal name would
    // collapse into one entry.
    map.put(m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString(), m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString());
    for (int i=0; i < views.length; i++)
    {
      GenSecCviCtgView view = views[i];
      map.put(view.getViewName(), view.getViewName());
    }
    // A HashMap keeps no order, so the listed order is left to the drop-down widget.
    wViewDropDown.setProperty(DropDownWidget.PROPERTY_OPTIONS, map);
    
  }

}
