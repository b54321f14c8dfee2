/*
 * Renders an image button that can, for one render, put a popup script in front of the button.
 * When the show-popup flag is true, _render writes the popup property as a script inside a span
 * marked refresh, clears the alert property, renders the button, then sets the flag back to false.
 * _renderForType writes nothing while the flag is true.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

import java.io.Writer;

public class ImageButtonWithPopupWidget extends ImageButtonWidget
{
		
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger( ImageButtonWithPopupWidget.class.getName() );
	
	/** Show the popup script, if any, in the next render.
	 *  The popup script is taken from the PROPERTY_POPUP property.
	 *  Default false*/
	public static final IWidget.IPropertyName PROPERTY_SHOWPOPUP = new IWidget.PropertyName( "showPopup" );
	
	/** The popup script for this button*/
	public static final IWidget.IPropertyName PROPERTY_POPUP = new IWidget.PropertyName( "popup" );
	
// Overrides:

	protected void _init() throws Exception 
	{
		super._init();
		// The flag starts false after the parent's setup, so the popup is only shown once
		// something sets it to true.
		setProperty( PROPERTY_SHOWPOPUP, "false" );
	}

	protected void _render(Writer writer) throws Exception 
	{
		if (!getPropertyAsBoolean( PROPERTY_SHOWPOPUP ) ) 
		{
			super._render( writer );
		}
		else 
		{
			String propertyAsString = this.getPropertyAsString( PROPERTY_POPUP );
			// An empty popup writes no script and leaves the alert alone, but the button is still
			// rendered and the flag still reset below.
			if (!propertyAsString.equals( "" )) 
			{
				writer.write( "<span refresh='true'><script>\n");
				writer.write( propertyAsString + "\n" );
				writer.write( "</script></span>\n" );
				this.setProperty(IActionWidget.PROPERTY_ALERT,"");
			}
			super._render( writer );
			// The popup is shown only once
			this.setProperty(PROPERTY_SHOWPOPUP,"false");
		}
	}
	
	protected void _renderForType(Writer writer) throws Exception 
	{
		// With the flag true, no type output is written at all.
		if ( !getPropertyAsBoolean( PROPERTY_SHOWPOPUP ) ) 
		{
			super._renderForType( writer );
		}
	}
}
