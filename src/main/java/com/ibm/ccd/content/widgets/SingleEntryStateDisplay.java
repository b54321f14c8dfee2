/*
 * Shows the state of one work entry as four child widgets in a row: an entry status icon, an
 * active-lock icon, a lock icon and an entry-details widget. The WorkEntryHolder property drives
 * everything: the entry state and the work list holder are pulled from it, and that list holder's
 * refresh flag is pulled in turn, so a refresh invalidates this widget. Each state change sets the
 * status icon and, once a holder is present, recomputes both lock icons and their tooltips, adding
 * validation error text when validation failed. Rendering writes nothing when the visible property
 * is false.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.concurrency.common.LockInfo;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenWflCelCollEntryLock;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.Iterator;
import java.util.List;

/**
 * Widget for displaying entry state when we only have to deal with a single entry.
 * It handles the activation of a certain icon images by setting the propertes of the icons.
 * 
 */

public class SingleEntryStateDisplay extends AbstractWidget 
{
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static Logger logger = Logger.getLogger(SingleEntryStateDisplay.class.getName());

  /**
   * Only the entry holder key is public; the other properties are filled by the mappings in _init
   * or set internally.
   */
  public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER = new IWidget.PropertyName("workEntryHolder");
  private static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
  private static final IWidget.IPropertyName PROPERTY_WORKENTRY_STATE = new IWidget.PropertyName("workEntryState");
  private static final IWidget.IPropertyName PROPERTY_VISIBLE = new IWidget.PropertyName("visible");
  private static final IWidget.IPropertyName PROPERTY_REFRESH_CALLED = new IWidget.PropertyName("refreshCalled");
  
  public static final IWidget.IWidgetName WIDGET_WENTRYSTATUSICON = new IWidget.WidgetName("wEntryStatusIcon", "ESI", "content/EntryStatusIcon");
  public static final IWidget.IWidgetName WIDGET_WACTIVELOCKSTATUSICON = new IWidget.WidgetName("wActiveLockStatusIcon", "ALS", "content/ActiveLockStatusIcon");
  public static final IWidget.IWidgetName WIDGET_WLOCKSTATUSICON = new IWidget.WidgetName("wLockStatusIcon", "LSI", "content/LockStatusIcon");
  public static final IWidget.IWidgetName WIDGET_WENTRYDETAILSWIDGET = new IWidget.WidgetName("wEntryDetailsWidget", "EDW", "content/EntryDetailsWidget");

  /**
   * Null until a holder is set; while null, state changes update only the status icon.
   */
  private WorkEntryHolder m_wWorkEntryHolder;
  
  private EntryStatusIcon wEntryStatusIcon;
  private ActiveLockStatusIcon wActiveLockStatusIcon;
  private LockStatusIcon wLockStatusIcon;
  private EntryDetailsWidget wEntryDetailsWidget;

  /**
   * Exposes the status icon child to callers.
   */
  public EntryStatusIcon getEntryStatusIcon()
  {
    return wEntryStatusIcon;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
   */
  protected void _init() throws Exception 
  {
    wEntryStatusIcon = (EntryStatusIcon) buildWidget(WIDGET_WENTRYSTATUSICON);
    wActiveLockStatusIcon = (ActiveLockStatusIcon) buildWidget(WIDGET_WACTIVELOCKSTATUSICON);
    wLockStatusIcon = (LockStatusIcon) buildWidget(WIDGET_WLOCKSTATUSICON);
    wEntryDetailsWidget = (EntryDetailsWidget) buildWidget(WIDGET_WENTRYDETAILSWIDGET);

    // The state starts as DB_SYNC until the holder supplies its own.
    setProperty(PROPERTY_WORKENTRY_STATE, WorkEntryStateEnum.DB_SYNC_ENUM.db);
    setProperty(PROPERTY_VISIBLE, true);

    // Chained mappings: state and list holder follow the entry holder, and the refresh flag
    // follows that list holder.
    pullPropertyFromWidget(PROPERTY_WORKENTRY_STATE, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
    pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);
    pullPropertyFromWidget(PROPERTY_REFRESH_CALLED, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_REFRESH_CALLED);
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.interfaces.IWidget#_setProperty(com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName, java.lang.Object, com.ibm.ccd.rendering.interfaces.IWidget.ISetPropertyFlag)
   */
  protected void _setProperty(IPropertyName propName, Object propValue, ISetPropertyFlag flag) throws Exception 
  {
    if (propName.equals(PROPERTY_WORKENTRY_STATE))
    {
      // The status icon is updated on every state change, with or without a holder.
      wEntryStatusIcon.setProperty(EntryStatusIcon.PROPERTY_STATE, propValue);
      if (m_wWorkEntryHolder != null) 
      {
        // Validation text is added only in the failed state, but lock icons are recomputed on
        // every state change.
        if (WorkEntryStateEnum.VALIDATION_FAILED_ENUM.db.equals(propValue))
        {
          handleValidationError();
        }
        handleLockingError();
      }
    }
    else if (propName.equals(PROPERTY_WORKENTRY_HOLDER))
    {
      // A null holder clears the field but leaves the child widgets showing their previous values.
      m_wWorkEntryHolder = (WorkEntryHolder) propValue;
      if (m_wWorkEntryHolder != null)
      {              
          handleLockingError();
          // Always "true" here, since the holder is non-null inside this branch; _render reads it
          // back as a boolean.
          setProperty(PROPERTY_VISIBLE, "" + (m_wWorkEntryHolder != null));
          wEntryDetailsWidget.setProperty(EntryDetailsWidget.PROPERTY_WORKENTRY_HOLDER, propValue);
      }
    }
    else if (propName.equals(PROPERTY_VISIBLE))
    {
      // Both a visibility change and a list refresh mark the widget for redrawing.
      invalidate();
    }
    else if (propName.equals(PROPERTY_REFRESH_CALLED))
    {
      invalidate();
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.interfaces.IWidget#_render(java.io.Writer)
   */
  protected void _render(Writer out) throws Exception 
  {
    // Hidden widgets emit no markup at all, not even the surrounding table.
    if (!getPropertyAsBoolean(PROPERTY_VISIBLE)) 
    {
      return;
    }

    out.write("<table border=0 cellspacing=0 cellpadding=0>");
    out.write("<tr>");
    out.write("<td>");
    wEntryStatusIcon.render(out, SingleEntryStateDisplay.this);
    out.write("</td>");
    out.write("<td>"+"&nbsp;"+"</td>");
    out.write("<td>");
    wActiveLockStatusIcon.render(out, SingleEntryStateDisplay.this);
    out.write("</td>");
    out.write("<td>"+"&nbsp;"+"</td>");
    out.write("<td>");
    wLockStatusIcon.render(out, SingleEntryStateDisplay.this);
    out.write("</td>");
    out.write("<td>"+"&nbsp;"+"</td>");
    out.write("<td>");
    wEntryDetailsWidget.render(out, SingleEntryStateDisplay.this);
    out.write("</td>");

    out.write("</tr></table>");
  }

  /**
   * Go through the list of validation errors and set the errors in the tool-tip of
   * the error icon
   */
  private void handleValidationError() throws Exception
  {
    // Errors are joined with ", " in list order; two errors A and B give "A, B", which is
    // HTML-escaped before use as the icon tooltip.
    List validationErrs = m_wWorkEntryHolder.getWorkEntry().getValidationErrs();
    if (validationErrs != null) 
    {
      StringBuffer msgBuf = new StringBuffer();
      boolean first = true;
      for (Iterator it = validationErrs.iterator(); it.hasNext();)
      {
        ValidationError error = (ValidationError) it.next();
        if (first == false) {
          msgBuf.append(", ");
        }
        msgBuf.append(error.toString(m_ctx));
        first = false;
      }
      
      String showAltText = msgBuf.toString();
      // An empty list produces an empty string, and the tooltip is then left unchanged.
      if (!showAltText.equals(""))
      {
        wEntryStatusIcon.setProperty(EntryStatusIcon.PROPERTY_ERROR_ALT, 
                                   StringUtils.escapeForHTML(showAltText), 
                                   IWidget.FORCE);
      }
    }
  }

  /**
   * Settings properties for locking status icon images 
   * */
  private void handleLockingError() throws Exception 
  {
    // Lock details may be absent even for a reserved entry; the tooltip is then set to an empty
    // string.
    GenWflCelCollEntryLock wm = m_wWorkEntryHolder.getActiveLockingInfo();
    if (m_wWorkEntryHolder.isEntryReserved())
    {
      wActiveLockStatusIcon.setProperty(ActiveLockStatusIcon.PROPERTY_STATE, "ACTIVE_LOCKED");
      String msg = "";
      if (null != wm)
      {
        int userId = wm.getUserId();
        // Looks up the user holding the lock to name them in the tooltip.
        GenSecScuUser user = GenSecScuUserTable.getById(m_ctx, userId);
        // The localized text gets the escaped user name, first and last name, followed by the lock
        // acquisition time in the user's date format.
        msg = 
          (m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY_RESERVED,
              new Object[]{StringUtils.escapeForHTML(user.getUsername()),
              StringUtils.escapeForHTML(user.getFirstName()),
              StringUtils.escapeForHTML(user.getLastName())}).toString() + 
              m_ctx.getDateContext().formatDateAsUserSpecified(wm.getTimeAcquired(), true));
      }
      wActiveLockStatusIcon.setProperty(ActiveLockStatusIcon.PROPERTY_ERROR_ALT, msg, IWidget.FORCE);
    } 
    else 
    {
      wActiveLockStatusIcon.setProperty(ActiveLockStatusIcon.PROPERTY_STATE, "ACTIVE_UNLOCKED");
    }
    
    // Any locking error switches the lock icon to LOCKED; null or empty lists give UNLOCKED.
    List lockingErrs = m_wWorkEntryHolder.getLockingErrs();
    if (null != lockingErrs && lockingErrs.size() > 0)
    {
      wLockStatusIcon.setProperty(LockStatusIcon.PROPERTY_STATE, "LOCKED");
    
      StringBuffer msgBuf = new StringBuffer();
      // Each error's text is appended in list order, followed by a separator.
      for (Iterator it = lockingErrs.iterator(); it.hasNext();)
      {
        LockInfo info = (LockInfo)it.next();
        msgBuf.append(info.toString(m_ctx));
        msgBuf.append(", ");
      }
        
      wLockStatusIcon.setProperty(LockStatusIcon.PROPERTY_ERROR_ALT, msgBuf.toString(), IWidget.FORCE);
    } 
    else 
    {
      wLockStatusIcon.setProperty(LockStatusIcon.PROPERTY_STATE, "UNLOCKED");
    }

  }
  
}
