/*
 * Provides a refresh button for a work list. _init builds an image button with the localized
 * refresh label and tooltip, the F5 access key and fixed colours, and listens for its clicks. It
 * registers the button with the base action widget before base initialization runs. applyAction
 * asks the work-list holder to refresh its window. Both message builders return null.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;

public class RefreshWidget extends WorkListActionWidget
{
  private static Logger logger = Logger.getLogger(RefreshWidget.class.getName());
  public static final String copyright = "Licensed Material - Property of IBM "
      + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
      + "All Rights Reserved. US Government Users Restricted "
      + "Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with IBM Corp.";

  public static final IWidget.IWidgetName WIDGET_WREFRESH = new IWidget.WidgetName("wRefresh", "RFR", 
      "rendering/ImageButtonWidget");


  private ImageButtonWidget wRefresh;

  protected void _init() throws Exception
  {
    String name = m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_REFRESH);
    MessageBundle.Image image = m_ctx.getImage(
        ResourceList.DATA_ENTRY_IMAGE_REFRESH);

    wRefresh = (ImageButtonWidget) buildWidget(WIDGET_WREFRESH);
    wRefresh.setProperty(wRefresh.PROPERTY_LABEL, name);
    wRefresh.setProperty(wRefresh.PROPERTY_TOOLTIP, image.getAlt());
    wRefresh.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "F5");
    wRefresh.setProperty(wRefresh.PROPERTY_FONTSIZE, "8pt");
    wRefresh.setProperty(wRefresh.PROPERTY_BGCOLOR , "b1bbcc");
    wRefresh.setProperty(wRefresh.PROPERTY_BGCOLOR_OVER , "b1bbcc");
    wRefresh.setProperty(wRefresh.PROPERTY_HIGHLIGHTCOLOR , "b1bbcc");
    wRefresh.setProperty(wRefresh.PROPERTY_SHADOWCOLOR , "b1bbcc");
    // The asynchronous click listener is how a click on the button reaches this widget's action
    // handling.
    wRefresh.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    
    // Registered before super._init() so that base initialization runs with the button already in
    // place.
    setWorkListActionWidget(wRefresh);

    super._init();
  }

	protected String buildAlertMsgForInvalidWorkList() throws Exception
	{
		return null;
	}  

	protected String buildConfirmMsg() throws Exception
	{
		 return null;
	}

  protected void applyAction() throws Exception
  {
    WorkListHolder workListHolder = getWorkListHolder();
    // Without a holder a click does nothing.
    if(workListHolder != null)
    {
      workListHolder.refreshWindow();
    }
  }
}
