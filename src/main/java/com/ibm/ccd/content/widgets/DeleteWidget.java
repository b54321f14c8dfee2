/*
 * Provides a button that deletes the marked work-list entries through the holder's deleteMarked.
 * Unlike the clone and drop buttons, its confirmation text is always the localized are-you-sure
 * message, never null. Before acting, the base class rules are checked first, then delete-items
 * permission is required either on the container's object group or for the actionable entries.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;

/**
 * Title: DeleteWidget
 * Description: Deletes the marked entries after confirmation.
 */

public class DeleteWidget extends WorkListActionWidget
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static Logger logger = Logger.getLogger( DeleteWidget.class.getName() );
    public static final IWidget.IWidgetName WIDGET_WDELETE = new IWidget.WidgetName("wDelete","DEL","rendering/ImageButtonWidget");

    /**
     * Built in _init and registered as the work-list action widget, so its click drives the hooks
     * below.
     */
    protected ImageButtonWidget wDelete;      // the button
	
	protected void _init() throws Exception
	{
        wDelete = (ImageButtonWidget) buildWidget(WIDGET_WDELETE);
        wDelete.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage( ResourceList.WIDGETS_INFO_DELETE_LABEL ).toString() );
        wDelete.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "D");
        wDelete.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_DELETE_TOOLTIP).toString() );
        wDelete.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt" );
        wDelete.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc" );
        wDelete.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc" );
        wDelete.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc" );
        wDelete.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc" );

        wDelete.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        this.setWorkListActionWidget(wDelete);
        super._init();		
	}

	protected String buildConfirmMsg() throws Exception
	{
	    getWorkListHolder().countMarked();
        // The returned text does not depend on how many entries are marked.
        return m_ctx.getMessage( ResourceList.WIDGETS_INFO_SURE_WANT_TO_DELETE ).toString();
	}
    protected void applyAction() throws Exception 
    {
        WorkListHolder wl = getWorkListHolder();
        // Does nothing when no holder is attached.
        if ( wl != null ) wl.deleteMarked();
    }

    protected String buildAlertMsgForInvalidWorkList() throws Exception
    {
        // A base class message takes precedence and skips the permission check.
        String entryMsg = super.buildAlertMsgForInvalidWorkList();
        if (entryMsg != null)
        {
            return entryMsg;
        }

        WorkListHolder wl = getWorkListHolder();
        if (wl != null)
        {
            IContainer container = wl.getContainer();
            // Both rights must be missing to block; catalog-level delete rights alone, or delete
            // allowed on the actionable entries alone, is enough to proceed.
            if (!m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__delete_items, container.getObjectGroupId())
                    && !wl.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__delete_items))
            {
                return m_ctx.getMessage(ResourceList.WIDGETS_ERROR_INSUFFICIENT_PRIVILEGES_TO_DELETE).toString();
            }
        }

        return null;
    }
    
}
