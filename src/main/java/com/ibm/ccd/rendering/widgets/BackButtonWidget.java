/*
 * Renders a back button from a back-link value taken from the top widget's property of the same
 * name. The value is copied once at init, and later changes to it are pulled. Each value that
 * reaches _setProperty is wrapped in a new BackLink, which the two render hooks turn into HTML.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.selectBeans.BackLink;

import java.io.Writer;

/**
 * <p>
 * Widget rendering a back button from the back link property pulled from the top widget.
 * </p>
 */
public class BackButtonWidget extends AbstractWidget {
	
	// member data
	/** Copyright */
	public static final String copyright = "Licensed Material - Property of IBM , "
	+ "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with IBM Corp.";	

	// logger
    private static Logger logger = Logger.getLogger( BackButtonWidget.class.getName() );
    
    /**
     * List of properties
     */
	private static final IPropertyName PROPERTY_BACKLINK 	= new PropertyName( "$fromRequest$sBackLink" );

	/**
	 * Stays null until _setProperty has applied the back-link property, so both render hooks write
	 * nothing before then.
	 */
	private BackLink m_bl = null;
	
	/**
	 * setProperty with AUTO reaches _setProperty only when the top widget's value differs from the
	 * stored one, so a null value leaves m_bl null.
	 */
	protected void _init() throws Exception
	{
		// setProperty
		setProperty(
				PROPERTY_BACKLINK,
				this.getTopWidget().getProperty( PROPERTY_BACKLINK )
		);
		
		// pull
		pullPropertyFromWidget(
				PROPERTY_BACKLINK,
				this.getTopWidget(),
				PROPERTY_BACKLINK
		);
	}

	protected void _setProperty( IPropertyName name, Object value, ISetPropertyFlag flag ) 
		throws Exception
	{
		if( name.equals( PROPERTY_BACKLINK ) )
		{
			m_bl = new BackLink( extractString(value) );
			// Sets isInvalidated() to true until the next render() clears it.
			invalidate();
		}
	}
	
	protected void _render( Writer out ) throws Exception 
	{
		if( null != m_bl )
			out.write( m_bl.getBackButtonWithoutFormWithoutTable( m_ctx ) );
	}

	/**
	 * Writes nothing while m_bl is null, so renderForType sees empty output and writes no span.
	 */
	protected void _renderForType( Writer out ) throws Exception 
	{
		if( null != m_bl )
			out.write( m_bl.getBackButtonForm() );
	}
}
