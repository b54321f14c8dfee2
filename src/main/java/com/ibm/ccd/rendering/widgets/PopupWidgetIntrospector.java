/*
 * Provides a 20x20 view image that opens a 600x400 popup showing a read-only widget introspector.
 * _init builds the image, the introspector and the popup, and it must run before _setProperty,
 * which forwards values to those children. No commit button is passed to setContent. There is no
 * _onchange, so nothing flows back from the introspector to this widget. The introspected widget
 * and the enabled flag are only passed on, to the introspector and to the image.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class PopupWidgetIntrospector extends AbstractWidget {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with "
		+ "IBM Corp.";
	private static Logger logger = common.logger.Logger.getLogger(PopupWidgetIntrospector.class.getName());

    public static final IPropertyName PROPERTY_INTROSPECTED_WIDGET = new PropertyName("introspectedWidget");
    public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");
	
	private PopupWidget wPopup;
	private ClickableImageWidget wClkImg;
	private WidgetIntrospector wIntrospector;
    
	// sub widget names
	public static final IWidgetName WIDGET_WPOPUP = new WidgetName("wPopup", "POP", "rendering/PopupWidget");
	public static final IWidgetName WIDGET_WINTROSPECTOR = new WidgetName("wIntrospector", "ITR", "rendering/WidgetIntrospector");
	public static final IWidgetName WIDGET_WCLKIMG = new WidgetName("wClkImg", "CIM", "rendering/ClickableImageWidget");
    
	protected void _init() throws Exception {
		// The image becomes the popup's open button; its tooltip and icon come from the context's
		// resources.
		wClkImg = (ClickableImageWidget) buildWidget(WIDGET_WCLKIMG);
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_SRC, m_ctx.getImageString(ResourceList.RENDER_IMAGE_ACTION_VIEW).toString());
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "20");
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "20");
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.RENDER_INFO_INTROSPECT_WIDGET).toString());							
		
		wIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WINTROSPECTOR);
		wIntrospector.setProperty(WidgetIntrospector.PROPERTY_RENDER_INTROSPECTED, false);
		// Read-only is fixed here and is not exposed as a property of this widget.
		wIntrospector.setProperty(WidgetIntrospector.PROPERTY_READONLY, true);
				
		wPopup = (PopupWidget) buildWidget(WIDGET_WPOPUP);
		// A null commit button means the popup content has no button click that triggers its
		// after-post script.
		wPopup.setContent(m_ctx.getMessage(ResourceList.RENDER_INFO_INTROSPECTOR).toString(), wIntrospector, wClkImg, null);
		wPopup.setProperty(PopupWidget.PROPERTY_HEIGHT, "400");
		wPopup.setProperty(PopupWidget.PROPERTY_WIDTH, "600");
	}

	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		if (name.equals(PROPERTY_INTROSPECTED_WIDGET)) {
			// The cast requires an IWidget; any other non-null value throws a ClassCastException.
			wIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, (IWidget)value);
		} else if (name.equals(PROPERTY_ENABLED)) {
			// Disabling the image stops it from opening the popup.
			wClkImg.setProperty(IActionWidget.PROPERTY_ENABLED, value);
		}
    }

	protected void _render(Writer writer) throws Exception {
		// Only the popup is rendered; it draws the image as its open button and writes the opening
		// script after a click.
		wPopup.render(writer, this);
	}
    
}
