/*
 * Provides a button that drops the marked work-list entries through the holder's dropMarked. Its
 * confirmation is the count summary from summarizeCounts followed by the localized
 * are-you-sure-to-drop text. It does not override the alert check, so the base class rules apply
 * unchanged.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;

/**
 * Title: DropWidget
 * Description: Drops the marked entries.
 */

public class DropWidget extends WorkListActionWidget 
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static Logger logger = Logger.getLogger( DropWidget.class.getName() );
    public static final IWidget.IWidgetName WIDGET_WDROP = new IWidget.WidgetName("wDrop","DRP","rendering/ImageButtonWidget");
    /**
     * Created in _init and registered as the work-list action widget, so its click reaches
     * applyAction.
     */
    private ImageButtonWidget wDrop;

	protected void _init() throws Exception
	{
        wDrop = (ImageButtonWidget) buildWidget(WIDGET_WDROP);
        wDrop.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage( ResourceList.WIDGETS_INFO_DROP_LABEL ).toString() );
        wDrop.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "R" );
        wDrop.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage( ResourceList.WIDGETS_INFO_DROP_TOOLTIP ).toString() );
        wDrop.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt" );
        wDrop.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc" );
        wDrop.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc" );
        wDrop.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc" );
        wDrop.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc" );
        
        wDrop.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        this.setWorkListActionWidget(wDrop);
        super._init();       
	}

	protected String buildConfirmMsg() throws Exception 
	{
        // When summarizeCounts returns null, no confirmation text is produced at all, not even the
        // drop question.
        String msg = summarizeCounts(m_ctx);
        if ( null != msg )
        {
            msg += m_ctx.getMessage( ResourceList.WIDGETS_INFO_SURE_WANT_TO_DROP ).toString();
        }
        return msg;
	}
    protected void applyAction() throws Exception 
    {
        WorkListHolder wl = getWorkListHolder();
        // Does nothing when no holder is attached.
        if ( wl != null ) wl.dropMarked();
    }

}
