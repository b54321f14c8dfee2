/*
 * Writes the label property's text straight to the writer. _init sets the label to an empty
 * string, and any property change goes through _setProperty, which marks the widget invalid.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

import java.io.Writer;

public class LabelWidget extends AbstractWidget 
{	
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger( LabelWidget.class.getName() ); 

	
// Property definitions

	public static final IWidget.IPropertyName PROPERTY_LABEL = new IWidget.PropertyName( "label" );


	
// Constructor & initialization ----------------------------

	/**
	 * Constructor.
	 */
	public LabelWidget() 
	{
	}

	protected void _init() throws Exception
	{
		setProperty( PROPERTY_LABEL, "");
	}

// Overrides ------------------------------	

	protected void _setProperty( IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag ) throws Exception 
	{
		// Every property change invalidates the widget, whatever its name, value or flag.
		invalidate();
	}

	protected void _render( Writer writer ) throws Exception 
	{
		// The text is written as it is, with nothing added around it and no escaping.
		writer.write(getPropertyAsString( PROPERTY_LABEL ));
	}
}
