/*
 * Shows a lock icon for an entry only while its state is ACTIVE_LOCKED, and renders nothing in any
 * other state. A child image widget holds the picture; the state property sets that image from the
 * locale context and flips a flag. Rendering reads the flag.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.PureImageWidget;

import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class ActiveLockStatusIcon extends AbstractWidget
{
  public static final String copyright = 
      "Licensed Material - Property of IBM , 5724-I68. "
    + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(ActiveLockStatusIcon.class.getName());

  public static final IPropertyName PROPERTY_STATE = new PropertyName("state");
  public static final IPropertyName PROPERTY_ERROR_ALT = new PropertyName("errorAlt");

  public static final IWidgetName WIDGET_WICON = new WidgetName("wIcon", "ICN", "rendering/PureImageWidget");

  public static final String ACTIVE_LOCKED = "ACTIVE_LOCKED";
  public static final String ACTIVE_UNLOCKED = "ACTIVE_UNLOCKED";

  private PureImageWidget wIcon;


  /**
   * Set only by the state property: true for ACTIVE_LOCKED, false for any other value. It decides
   * whether _render writes the icon.
   */
  private boolean m_locked = false;

 
  /**
   * Reads from the child built in _init, so it is only usable after initialisation.
   */
  public String  getIconImgEltId()
  {
    return wIcon.getImgEltId();
  }

  protected void _init() throws Exception
  {
    // The icon is built before the two setProperty calls because _setProperty writes to wIcon.
    wIcon = (PureImageWidget) buildWidget(ActiveLockStatusIcon.WIDGET_WICON);
    setProperty(ActiveLockStatusIcon.PROPERTY_ERROR_ALT, "");     
    setProperty(ActiveLockStatusIcon.PROPERTY_STATE, ACTIVE_UNLOCKED);
  }

  protected void _setProperty(IPropertyName propertyName, Object propertyValue, ISetPropertyFlag op) throws Exception
  {
    if (propertyName.equals(PROPERTY_STATE))
    {
      // Only a locked state loads the image source and alt text. Any other state leaves the icon's
      // properties as they were and just hides it.
      if (propertyValue.equals(ACTIVE_LOCKED))
      {
        MessageBundle.Image image = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_ENTRY_ACTIVE_LOCKED);
        wIcon.setProperty(PureImageWidget.PROPERTY_SRC, image.getSrc());
        wIcon.setProperty(PureImageWidget.PROPERTY_ALT, image.getAlt());     
        m_locked = true;
      } else
      {
        m_locked = false;
      }
    } else if (propertyName.equals(PROPERTY_ERROR_ALT))
    {
      // Setting the state to ACTIVE_LOCKED later overwrites this alt with the image's own alt
      // text.
      wIcon.setProperty(PureImageWidget.PROPERTY_ALT, propertyValue);
    }
  }

  protected void _render(Writer writer) throws Exception
  {
    // invalidate runs on both branches, so the widget is marked for redraw after every render.
    if (m_locked)
    {
       wIcon.render(writer, this);
       invalidate();
    } else
    {
      invalidate();
    }
  }
}
