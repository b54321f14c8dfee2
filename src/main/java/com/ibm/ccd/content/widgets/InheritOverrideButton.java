/*
 * A two-state image button showing whether a value is overridden or inherited. The overridden
 * property chooses which image the inner clickable image displays, and each click flips that
 * property through setProperty, so a click swaps the image by the same path as an outside set; the
 * enabled property is passed on to the image widget.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;

import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class InheritOverrideButton extends AbstractWidget {
    public final static String copyright = 
                                      "Licensed Material - Property of Acme Widgets , 5724-I68. (C) Copyright Acme Widgets. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
                                      
    private static Logger logger  = Logger.getLogger( InheritOverrideButton.class.getName() );                                      

    //-----------------------------------------------------------------------------
    // PUBLIC PROPERTIES
    //-----------------------------------------------------------------------------
    public final static IPropertyName PROPERTY_OVERRIDDEN                        = new PropertyName("overridden");
    public final static IPropertyName PROPERTY_ENABLED                           = new PropertyName("enabled"); 
    
    //-----------------------------------------------------------------------------
    // SUB WIDGETS
    //-----------------------------------------------------------------------------
    public final static IWidgetName   WIDGET_TOGGLEBUTTON          				 = new WidgetName("wToggleButton",  
                                                								                      "TBT",
                                                								                      "rendering/ClickableImageWidget");

    private ClickableImageWidget wToggleButton = null;
	/**
	 * Mirrors the overridden property so a click can flip it without reading the property back.
	 */
	private boolean m_bOverridden = false;
    
    //-----------------------------------------------------------------------------
    /**
     * Builds the toggle button, registers the click listener
     * and sets the default properties.
     */
    protected void _init() throws Exception {
        wToggleButton = (ClickableImageWidget) buildWidget(WIDGET_TOGGLEBUTTON);
        wToggleButton.addAsyncListenerForProperty( this, IActionWidget.PROPERTY_CLICKED );
		// Running the default through _setProperty gives the button its inherited image at start.
		setProperty(PROPERTY_OVERRIDDEN, false);
    }
    
    
    
    //-----------------------------------------------------------------------------
    /**
     * Called when any property is set for this widget.
     */
    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flags) 
    throws Exception {
        if (name.equals(PROPERTY_OVERRIDDEN)) {
			// True selects the override image and false the inherited image.
			m_bOverridden = extractBoolean(value);
			if (m_bOverridden) {
				MessageBundle.Image image = m_ctx.getImage( ResourceList.SPECS_IMAGE_OVERRIDE);
				wToggleButton.setProperty(ClickableImageWidget.PROPERTY_SRC, image.getSrc());
			} else {
				MessageBundle.Image image = m_ctx.getImage( ResourceList.SPECS_IMAGE_INHERITTED);
				wToggleButton.setProperty(ClickableImageWidget.PROPERTY_SRC, image.getSrc());
			}
        }
		// Checked separately from the overridden branch; only these two properties change the
		// button.
		if (name.equals(PROPERTY_ENABLED)) {
			wToggleButton.setProperty(IActionWidget.PROPERTY_ENABLED, value);
		}
    }
    
    //-----------------------------------------------------------------------------
    /**
     * Toggles the overridden state when the button is clicked.
     */
    protected void _onchange(String path) throws Exception {
        if (wToggleButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED)) {
			// Passes the flipped flag as the string "true" or "false" and relies on extractBoolean
			// to accept it; from false the button switches to the override image.
			setProperty(PROPERTY_OVERRIDDEN, "" + !m_bOverridden);
        } 
        
    }
    
    //-----------------------------------------------------------------------------
    /**
     * Renders the toggle button.
     * @param out - the stream to render to.
     */  
    protected void _render(Writer out) throws Exception {
    	// Only the toggle image is drawn; the state lives in the image source set earlier.
    	wToggleButton.render(out, this);
    }
    
}
