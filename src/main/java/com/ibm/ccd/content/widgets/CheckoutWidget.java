/*
 * Provides a drop-down button that checks the marked work-list entries out into a chosen
 * collaboration area, or opens a popup to set up a new one. _init builds the button and mirrors
 * the work-list holder's container and refresh flag into this widget, and any change to either
 * rebuilds the options through buildDropDown. A click reaches applyAction through the async
 * listener: the localized "new" choice shows the popup, while an area name is resolved, handed to
 * the holder and followed by its checkout. _init must run first, because _setProperty and every
 * hook use the button it creates.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWithPopupWidget;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;

import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Title: CheckoutWidget
 * Description: Drop-down button that checks out the marked entries into the
 *              selected collaboration area, or opens the popup for setting up
 *              a new collaboration area.
 */
public class CheckoutWidget extends WorkListActionWidget 
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static Logger logger = Logger.getLogger( CheckoutWidget.class.getName() );
    
    /**
     * Container and refreshCalled are filled from the work-list holder in _init, and setting
     * either one rebuilds the drop-down.
     */
    public static final IWidget.IPropertyName PROPERTY_CONTAINER          = new IWidget.PropertyName("container" );
    public static final IWidget.IPropertyName PROPERTY_ENABLED            = new IWidget.PropertyName("enabled" );
    public static final IWidget.IPropertyName PROPERTY_COLLABORATION_AREA = new IWidget.PropertyName("sourceCatalog" );
    public static final IWidget.IPropertyName PROPERTY_REFRESH_CALLED     = new IWidget.PropertyName("refreshCalled" );

    public static final IWidget.IWidgetName WIDGET_WBUTTON               = new IWidget.WidgetName("wButton","BUT","rendering/ImageButtonWithPopupWidget");
    /**
     * Resolved area for the last non-null name set through PROPERTY_COLLABORATION_AREA; it is also
     * pushed to the holder.
     */
    private ICollaborationArea m_collaborationArea;
    private ImageButtonWithPopupWidget wButton;

    private static final String NO_SELECTION = "NO SELECTION";
    public static final String NEW_SELECTION = "... New ...";

    protected void _init() throws Exception
    {
        // The button is built before any setProperty call on this widget, since _setProperty
        // forwards the enabled flag to it.
        wButton = (ImageButtonWithPopupWidget) buildWidget(WIDGET_WBUTTON);
        wButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CHECKOUT_LABEL).toString() );
        wButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CHECKOUT_TOOLTIP).toString() );
        wButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "C" );

        // Colors are six hex digits with no leading '#'.
        wButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt" );
        wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "cccccc" );
        wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "d4d4d4" );
        wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b4b4b4" );
        wButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc" );
        wButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "cccccc" );
        
        wButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        // The popup script opens the collaboration-area setup page with doit=new_col_area; it only
        // runs when applyAction sets PROPERTY_SHOWPOPUP.
        wButton.setProperty(ImageButtonWithPopupWidget.PROPERTY_POPUP, 
                new StringBuffer().append("openTrigoPopupWin(\"")
                    .append(Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_COLLABORATION_AREA_SETUP))
                    .append("?doit=new_col_area")
                    .append("\", 423, 574);").toString());
            
        this.setWorkListActionWidget(wButton);
            
        /* enabled */
        setProperty(PROPERTY_ENABLED, true);
        /* my collaborationArea, null indicates invalid */
        setProperty(PROPERTY_COLLABORATION_AREA, null);
        
        // Mirroring the holder's values through this widget's own properties lets _setProperty
        // react to each change by rebuilding the options.
        pullPropertyFromWidget( PROPERTY_CONTAINER,  WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
        pullPropertyFromWidget( PROPERTY_REFRESH_CALLED,  WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_REFRESH_CALLED);
        super._init();
    }

    protected void _setProperty(IWidget.IPropertyName propName, Object propVal, IWidget.ISetPropertyFlag flag) throws Exception 
    {
        if (propName.equals(PROPERTY_ENABLED)) 
        {
            wButton.setProperty(IActionWidget.PROPERTY_ENABLED, propVal);
            return;
        }
        
        if (propName.equals(PROPERTY_COLLABORATION_AREA)) 
        {
            // A null name leaves the previously resolved area in place and does not notify the
            // holder.
            if (null != propVal) 
            {
                // The lookup is by name, and whatever it returns, possibly null, is passed on to
                // the holder unchanged.
                m_collaborationArea = m_ctx.getWorkflowMgr().getCollaborationAreaByName((String) propVal);
                if (null != getWorkListHolder()) 
                {
                    getWorkListHolder().setProperty(
                        WorkListHolder.PROPERTY_COLLABORATION_AREA, m_collaborationArea);
                } 
            } 
            return;
        }
        // The incoming value is ignored here; buildDropDown reads the container back through
        // getProperty.
        if (propName.equals(PROPERTY_CONTAINER) || propName.equals(PROPERTY_REFRESH_CALLED))
        {
            buildDropDown();
            return;
        } 
        else 
        {   
            // Any other property falls through to the base class handling.
            super._setProperty(propName, propVal, flag);
            return;
        }
    }

    protected void _render( Writer writer ) throws Exception
    {
        wButton.render(writer,this);
    }
    
    protected String buildConfirmMsg() throws Exception
    {
        return null;
    }
    
    /**
     * This replaces the base class check rather than extending it. An empty selection is rejected
     * unless the localized "new" choice is picked, so with zero marked entries and "new" selected
     * the method reaches summarizeCounts instead of asking for an entry.
     */
    protected String buildAlertMsgForInvalidWorkList() throws Exception
    {
        String name = wButton.getPropertyAsString(IActionWidget.PROPERTY_SELECTED_VALUE);

        WorkListHolder wl = getWorkListHolder();
        if ((wl != null) && (wl.countMarked() == 0) &&
            (!m_ctx.getMessage( ResourceList.WIDGETS_INFO_NEW_SELECTION).toString().equals(name)))
        {
            return m_ctx.getMessage( ResourceList.WIDGETS_INFO_SELECT_ONE_ENTRY ).toString();
        }
        
        // A non-null count summary gets the cannot-check-out-unsaved suffix and blocks the action;
        // a null summary lets it proceed.
        String entryMsg = summarizeCounts(m_ctx);
        if (null != entryMsg)
        {
            entryMsg += m_ctx.getMessage( ResourceList.WIDGETS_INFO_CANNOT_CHECKOUT_UNSAVED_ENTRIES ).toString();
            return entryMsg;
        }
        return null; 
    }
    
    protected void applyAction() throws Exception 
    {
        String name = wButton.getPropertyAsString(IActionWidget.PROPERTY_SELECTED_VALUE);
        
        // The match is against the localized message text, the same value buildDropDown places in
        // the options.
        if (m_ctx.getMessage( ResourceList.WIDGETS_INFO_NEW_SELECTION ).toString().equals(name))
        {
            wButton.setProperty(ImageButtonWithPopupWidget.PROPERTY_SHOWPOPUP, "true" );
        }
        else
        {
            // NO_SELECTION is compared as a fixed string, not a localized one; any other name is
            // treated as an area name, stored, and then the holder checks out.
            if (!NO_SELECTION.equals(name))
            {
                setProperty(PROPERTY_COLLABORATION_AREA, name);
                WorkListHolder wl = getWorkListHolder();
                if (wl != null)
                {
                    wl.checkout();
                }
            }
        }
    }
    
    public void buildDropDown() throws AustinException
    {
        // With no container yet, the existing options are left untouched.
        if (getProperty(PROPERTY_CONTAINER)==null)
        {
            return;
        }
        IContainer iContainer = (IContainer) getProperty(PROPERTY_CONTAINER);

        Set names = CollaborationArea.getNamesBySrcContainerForUser(m_ctx, iContainer);
        
        // Each key is also its own label; the map drops duplicate names, so an area whose name
        // equals the localized "new" text ends up as a single entry.
        Map options = new HashMap();
        Iterator iter = names.iterator();
        while (iter.hasNext())
        {
            String name = (String) iter.next();
            options.put(name, name);
        }
        String firstVal = m_ctx.getMessage( ResourceList.WIDGETS_INFO_NEW_SELECTION ).toString(); 
        
        // there is no "no selection" option;
        // the new-selection option is the initial selected value
        options.put(m_ctx.getMessage( ResourceList.WIDGETS_INFO_NEW_SELECTION ).toString(), m_ctx.getMessage( ResourceList.WIDGETS_INFO_NEW_SELECTION ).toString());
         
        // Each rebuild resets the selection to the "new" entry, so a previously chosen area is not
        // kept.
        wButton.setProperty(IActionWidget.PROPERTY_OPTIONS, options);
        wButton.setProperty(IActionWidget.PROPERTY_SELECTED_VALUE, firstVal);
    }
}
