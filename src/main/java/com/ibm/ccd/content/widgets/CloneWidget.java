/*
 * Provides a button that clones the marked work-list entries through the holder's cloneMarked. The
 * confirmation text is a count summary plus a save-your-changes note, and it is produced only when
 * WorkListHolder.MUST_SAVE_BEFORE_PAGING is set. The alert check first applies the base class
 * rules and then requires add-items permission, either on the container's object group or for the
 * actionable entries.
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
 * Title: CloneWidget
 * Description:
 * Clones the marked entries.
 */

public class CloneWidget extends WorkListActionWidget
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static Logger logger = Logger.getLogger( CloneWidget.class.getName() );
    public static final IWidget.IWidgetName WIDGET_WCLONE = new IWidget.WidgetName("wClone","CLO","rendering/ImageButtonWidget");

    /**
     * Created in _init and registered as the work-list action widget, so its click reaches this
     * widget's hooks.
     */
    protected ImageButtonWidget wClone;     // the button

    protected void _init() throws Exception
    {
        wClone = (ImageButtonWidget) buildWidget(WIDGET_WCLONE);

        wClone.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLONE_LABEL).toString() );
        wClone.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "N" );
        wClone.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt" );
        wClone.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLONE_TOOLTIP).toString() );

        wClone.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc" );
        wClone.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc" );
        wClone.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc" );
        wClone.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc" );

        wClone.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        this.setWorkListActionWidget(wClone);
        super._init();
    }

    protected String buildConfirmMsg() throws Exception
    {
        // the count summary is only shown when changes must be saved before paging
        String msg = WorkListHolder.MUST_SAVE_BEFORE_PAGING?summarizeCounts(m_ctx):null;
        if ( null != msg )
        {
            msg += m_ctx.getMessage( ResourceList.WIDGETS_INFO_SAVE_YOUR_CHANGES ).toString();
        }
        return msg;
    }

    protected void applyAction() throws Exception
    {
        WorkListHolder wl = getWorkListHolder();
        // Does nothing when no holder is attached.
        if ( wl != null ) wl.cloneMarked( false );
    }

    protected String buildAlertMsgForInvalidWorkList() throws Exception
    {
        // Any message from the base class check wins and skips the permission check.
        String entryMsg = super.buildAlertMsgForInvalidWorkList();
        if ( entryMsg != null )
        {
            return entryMsg;
        }

        WorkListHolder wl = getWorkListHolder();
        if ( wl != null )
        {
            IContainer container = wl.getContainer();
            // The action is blocked only when both permissions are missing; for example, no
            // catalog add-items right but add_items allowed on the actionable entries returns null
            // and cloning proceeds.
            if ( !m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__add_items, container.getObjectGroupId())
                 && !wl.isActionAllowedForActionableEntries(ObjectActionInfo.SelectionMembers__add_items))
            {
                return m_ctx.getMessage(ResourceList.WIDGETS_ERROR_INSUFFICIENT_PRIVILEGES_TO_CLONE).toString();
            }
        }

        return null;
    }

}
