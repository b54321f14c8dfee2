package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Category;

/**
 * Several widgets could be pretty similar. Instead of having them replicate code, which will make maintenance troublesome,
 * the widgets that need intermediary base classes can inherit this abstract class.
 *
 * Note: several features are not available like localized resource handling, Javascript include generation, 
 * CSS include generation, debug handling. Those parts could be handled by inheritance also. However, it is
 * safer to plug those extra features through a member instance of a class.
 *
 */
	
public abstract class AbstractWidget implements IWidget {

	// member data
	/** Copyright */
	public static final String copyright = "Licensed Material - Property of IBM , "
	+ "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	+ "by GSA ADP Schedule Contract with IBM Corp.";	
	private static final boolean B_DEBUG = false;
	/**
	 * Profiling of render() is on only when the configured depth parses to 5 or more; a missing or
	 * non-numeric value falls back to -1, which leaves it off.
	 */
	private static final boolean COLLECT_PROFILING_INFO = StringUtils.checkInt(Configuration.getValue("profiling_info_collection_depth"), -1) >= 5; 
	
	// logger
    private static Logger logger = Logger.getLogger( AbstractWidget.class.getName() );

    // All members are protected so they can be accessed by the derived class only.
    
	/** Did this widget fail to render? */
	protected boolean m_bFailed = false;
	
	/** Reason of failure */
	protected Throwable m_tFailure = null;

	/** Austin context */
	protected AustinContext m_ctx = null;
	
	/** Associated renderer */
	protected IRenderer m_rend = null;
	
	/** Widget path */
	protected String m_sWidgetPath = null;
	
	/** Widget type */	
	protected String m_sWidgetType = null;
	
	/** Instance description */
	protected String m_sWidgetDesc = null;

	/** Widget's private properties */
	protected HashMap m_hmProperties = new HashMap();
	
	/** Invalidation status */
	protected boolean m_bInvalidated = true;
	
	/** Wrap rendered HTML with a span? */	
	protected boolean m_bWrapInSpan = true;
	
	/** List of children widgets */
	protected ArrayList m_alChildrenWidgets = new ArrayList();

	/** List of widgets that are pulled from */
	protected HashMap m_hmWidgetsPulledFrom = new HashMap();
	
	/** List of widgets that are pushed to */
	protected HashMap m_hmWidgetsPushedTo = new HashMap();

	/** List of properties that are pushed to */
	protected HashMap m_hmPropertiesPushed = new HashMap();

	// instance sequence number
	private static int _SEQ = 0;
	/**
	 * Instance number taken from a static counter at construction; the increment is not
	 * synchronized, so widgets built on concurrent threads may share a number.
	 */
	private int SEQ = _SEQ++;
	
	/**************************************************************************
	 * 
	 * Misc.
	 * 
	 *************************************************************************/
	 /**
	  * Finalize.
	  */
	 public void finalize( ) {
	}
	 
	/**************************************************************************
	 * 
	 * IWidget interface implementation
	 * 
	 *************************************************************************/
	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#init(common.context.AustinContext, com.ibm.ccd.rendering.interfaces.IRenderer, java.lang.String)
	 */
	public final void init(AustinContext ctx,
						   IRenderer rend,
						   String widgetPath) 
	{
		// Fields are assigned before _init() runs, because subclass initialisation reads the
		// context, renderer and path through them.
		m_sWidgetPath = widgetPath;
		m_ctx = ctx;
		m_rend = rend;
		try
		{	_init( );	} 
		catch (Throwable t)
		{
			// A failing _init() is logged and recorded instead of propagated, so the widget stays
			// constructed but marked failed; later onchange, renderForType and setProperty calls
			// become no-ops and render() shows the error box.
			error("      [init] " + m_sWidgetPath, t);
			// recordFailure() rethrows as AustinException when the widget does not render itself,
			// so in that case the failure escapes init().
			recordFailure(t);
			System.out.println("t is [" + t + "]");
		}
	}

	/**
	 * Generic onchange() handler
	 */
	public final void onchange( String path )
	{
		// A failed widget ignores change notifications; the flag is never cleared in this class,
		// so it stays inert until replaced.
		if( hasFailed() )
		{
			return;
		}
		if( isRightWidget() )
			m_ctx.getPerfLog().beginIteration("AbstractWidget::onchange::type=" + m_sWidgetType);
		// Pulled values are refreshed before _onchange() runs, so the subclass handler sees the
		// source widget's current values.
		try
		{
			// pull
			onchangePull( path );

			// onchange handler
			_onchange( path );
		}
		catch (Throwable t)
		{
			error("      [onchange] " + m_sWidgetPath, t);
			recordFailure(t);
		}
		finally
		{
			if( isRightWidget() )
				m_ctx.getPerfLog().endIteration("AbstractWidget::onchange::type=" + m_sWidgetType);
		}
	}

	/**
	 * Render for another widget type
	 */	
	public final void renderForType( Writer out ) 
	{
		// Failed widgets emit nothing here, unlike render(), which reports the failure inline.
		if( hasFailed() )
		{
			return;
		}
		StringWriter sw = null;
		try
		{
			// render
			sw = new StringWriter();	
			// Output is buffered so that the wrapping span is written only when the subclass
			// produced something; empty output leaves the writer untouched.
			_renderForType( sw );
			
			// get html
			String s = sw.toString();
			if( s.length() > 0 )
			{
				// The span id is built from the widget type, not the path, so several widgets of
				// one type rendered this way share the same id.
				out.write( "<span id='/__renderForType/" + m_sWidgetType + "'>" );
				out.write( s );
				out.write( "</span>" );
			}
		}
		catch (Throwable t)
		{
			error("      [renderForType] " + m_sWidgetPath, t);
			recordFailure(t);
		}
	}

	/**
	 * Generic method to render a widget.
	 */
	public final void render( Writer out, IWidget parent )
	{
		// Failure branch: instead of the widget's HTML, a bordered table with the error message
		// and the stack trace (newlines turned into br tags) is written inside the same span id,
		// so the page layout keeps a slot for it.
		if( hasFailed() )
		{
            String info = null;
            // Without a recorded Throwable a localized "no stack trace" message is shown instead.
            if( null == m_tFailure )
            	info = m_ctx.getMessage( ResourceList.RENDER_INFO_NO_STACK_TRACE ).toString();
            else
				info = StringUtils.replaceString(Logger.getStackTrace( m_tFailure ), "\n", "<br>"); 
			try
			{
                out.write( "<span id='"+getSpanId()+"'>" );
				out.write("<table border=1 height='100%' width='100%'>");
				out.write("<tr><td>");
				out.write( m_ctx.getMessage(ResourceList.WIDGETS_ERROR_WIDGET_THREW_EXCEPTION, new Object[]{m_sWidgetPath} ).toString() );
				out.write("</td></tr>");
				out.write("<tr><td>");
				out.write( info );
				out.write("</td></tr>");
				out.write("</table>");
                out.write( "</span>" );
			}
			catch (IOException e) {
				// An IO error while writing the report is only logged; no retry, to avoid looping
				// on a broken writer.
				error("      [render-reporting failure] " + m_sWidgetPath, e);
			}
        }
        else
        {
        	// profile        
        	if( COLLECT_PROFILING_INFO )
        		m_ctx.getPerfLog().beginIteration("AbstractWidget::render::type=" + m_sWidgetType);

			// The invalidation flag is cleared before rendering starts, so an invalidate() raised
			// during _render() leaves the widget marked for another render.
			try
			{
	        	// invalidation
	        	m_bInvalidated = false;
	
	        	// rewind list of children
	        	clearChildrenWidgets();
	        	
				// Wrap within span
				if( m_bWrapInSpan )
	                out.write( "<span id='"+getSpanId()+"'>" );
	                
	            // Subclass rendering
				_render( out );

				// end of wrapping
				if( m_bWrapInSpan )
	                out.write( "</span>" );
	            
	            // Update parent list
	            if( null != parent )
	            {
	            	// The child registers itself with the parent only after rendering finished
	            	// without an exception; on failure the recursive call below registers it from
	            	// the failure branch instead, because that branch does not reach this line.
	            	parent.addChildWidget( (IWidget)this );
	            }
			}
			catch (Throwable t) {
				// On failure the widget is marked failed and render() is called again, which now
				// takes the failure branch and writes the error box; any partial output, including
				// an opened span, has already gone to the writer.
				error("      [render] " + m_sWidgetPath, t);
				recordFailure(t);
				// Recursion depth is bounded to one because recordFailure() sets the failed flag
				// first; if doesRenderItself() is false, recordFailure() throws before this line
				// and nothing is rerendered.
				render(out, parent);
			} finally {
	        	// profile        
	        	if( COLLECT_PROFILING_INFO )
	        		m_ctx.getPerfLog().endIteration("AbstractWidget::render::type=" + m_sWidgetType);
			}
		}
	}
	
	/**
	 * Convert a widget rendered output into a string.
	 * <br/><br/>
	 * Subclasses can use this method to retrieve HTML.
	 * 
	 * @param src
	 * Source widget
	 * @return String
	 * Rendered output
	 */
	protected String renderAsString( IWidget src )
	{
		// Passing this widget as parent makes the source add itself to this widget's children list
		// during rendering.
		StringWriter sw = new StringWriter();
		// Here, this widget is the parent (ie. the owner of the returned HTML) of the source widget
		src.render( sw, this );
		return sw.toString();
	}
		
	/**
	 * Pull property from external widget
	 * 
	 * @param myPropertyName {@link IPropertyName Property} name of a property defined by current widget.
	 * 
	 * @param sw {@link IWidget} widget to pull from.
	 * 
	 * @param parentPropertyPath {@link IPropertyName property name} within the parent widget.
	 */
	public void pullPropertyFromWidget( final IPropertyName myPropertyName, 
						  				final IWidget sw, 
						  				final IPropertyName parentPropertyPath
									  )
	{
		// Register with switched widget so it is notified of property change
		sw.addSyncListenerForProperty( this, parentPropertyPath ); // propagate change to listener.
		
		// add on array
		_pullPropertyFromWidget( myPropertyName, sw, parentPropertyPath );
	}
	
	/**
	 * Version where changes applicable to all descendents of sw is supported.
	 */
	public void pullPropertyFromWidget( final IPropertyName myPropertyName, 
										final IPropertyName sw,
										final IPropertyName parentPropertyName
									  )
	{
		// add on array
		_pullPropertyFromWidget( myPropertyName, sw.getName(), parentPropertyName );
	}
	
	/**
	 * Push property to external widget.
	 * 
	 * @param myPropertyName Name of this widget's property to push to parent.
	 * 
	 * @param sw		     External widget that is going to be kept in sync.
	 * 
	 * @param parentPropertyPath Full path in external widget to property that needs to be kept in sync.
	 */
	public void pushPropertyToWidget( final IPropertyName myPropertyName, 
					  				  final IWidget sw,
					  				  final IPropertyName parentPropertyPath
					  			    )
	{
		// add on array
		_pushPropertyToWidget( myPropertyName, sw, parentPropertyPath );
	}
	
	/**
	 * Variant keyed by a property of this widget that holds the target widget, so the target is
	 * resolved at push time rather than fixed now.
	 */
	public void pushPropertyToWidget( final IPropertyName myPropertyName, 
			  				  final IPropertyName sw,
			  				  final IPropertyName parentPropertyName  
			  			    )
	{
		// add on array
		_pushPropertyToWidget( myPropertyName, sw.getName(), parentPropertyName );
	}

	/**
	 * Did the rendering of this widget fail?
	 */
	public boolean hasFailed()
	{
		return m_bFailed;
	}

	/****************************************************************************************
	 * 
	 * Helpers functions
	 * 
	 ****************************************************************************************/
	/**
	 * Given a path in the current widget, give an absolute path.
	 *  
	 * @param path Path to transform.
	 * 
	 * @return String Absolute path. 
	 */
	public String computeAbsolutePath( String path )
	{
		return StringUtils.concatPath(getWidgetPath(), path);
	}
	
	/**
	 * Given a path in the current widget, give an absolute path.
	 *  
	 * @param path Path to transform.
	 * 
	 * @return String Absolute path. 
	 */
	public String computeAbsolutePath( IPropertyName path )
	{
		return StringUtils.concatPath(getWidgetPath(), path.getName());
	}
	
	/**
	 * Given a path in the current widget, give an absolute path.
	 *  
	 * @param path Path to transform.
	 * 
	 * @return String Absolute path. 
	 */
	public String computeAbsolutePath( IWidgetName path )
	{
		return StringUtils.concatPath(getWidgetPath(), path.getName());
	}

	/**
	 * Given an absolute path, give the path relative to the current widget.
	 *  
	 * @param path Absolute path.
	 * 
	 * @return PropertyName Resulting relative path, with a null name if the path is not within this widget.
	 */
	public IPropertyName computeRelativePath( String path )
	{
		// Prefix match only: the path must start with this widget's path; the leading separator of
		// the remainder is dropped, so "/a/b/c" under "/a" gives "b/c". Paths outside yield a
		// PropertyName with a null name, which onchangePull() then fails to find in its maps.
		if( path.indexOf( getWidgetPath() ) == 0 )
		{
			String s = path.substring( getWidgetPath().length() );
			if (s.startsWith("/")) {
			    s = s.substring(1);
			}
			return new PropertyName( s );
		}
		return new PropertyName( null );
	}

	/**
	 * Set the widget type.
	 *  
	 * @param widgetType {@link String}
	 */
	public void setWidgetType( String widgetType )
	{
		m_sWidgetType = widgetType;
	}

	/**
	 * Generic toString() handler for debugging and logging purpose.
	 * 
	 * @return String Object identifier.
	 */
	public String toString()
	{
		return m_sWidgetPath + " (" + m_sWidgetType + ")";
	}
	
	/**
	 * Instantiate a new widget
	 * 
	 * @param widgetName Type and name of the widget, relative to the current widget.
	 * @return IWidget New widget.
	 */
	public IWidget buildWidget( IWidgetName widgetName )
	{
		// The new widget's path is resolved relative to this widget's path.
		return m_rend.getWidgetsManager().getNewWidget(widgetName.getType(), computeAbsolutePath(widgetName.getName()));
	}
	
	public void freeWidget()
	{
		// Deletion happens only if the manager still maps this path to this very instance, so a
		// stale widget cannot remove its replacement.
		if( this == m_rend.getWidgetsManager().getExistingWidget( getWidgetPath() ) )
        {
        	m_rend.getWidgetsManager().deleteWidgets( getWidgetPath() );
        }
	}
	
	/**
	 * Returns the live list, not a copy; callers share it with render(), which clears it each
	 * pass.
	 */
	public ArrayList getChildrenWidgets()
	{
		return m_alChildrenWidgets;
	}
	
	public void clearChildrenWidgets()
	{
		m_alChildrenWidgets.clear();
	}
	
	public void addChildWidget( IWidget w )
	{
		m_alChildrenWidgets.add( w );
	}

	
	/**
	 * Is the widget invalidated? 
	 * 
	 * @return boolean True if widget is invalidated.
	 */
	public boolean isInvalidated()
	{
		return m_bInvalidated;
	}
	
	/**
	 * Invalidate the widget.
	 */	
	public void invalidate()
	{
		m_bInvalidated = true;
	}
	
	/**
	 * Get mother renderer.
	 * 
	 * @return Renderer
	 */
	public IRenderer getRenderer()
	{
		return m_rend;
	}
	
	/**
	 * Get the very top widget. Convenient method for some cases.
	 * 
	 * @return IWidget Top widget.
	 */
	public IWidget getTopWidget()
	{
		return m_rend.getTopWidget();
	}
	
	/**
	 * Get widget's type.
	 * 
	 * @return {@link String} Widget type.
	 */
	public String getWidgetType()
	{
		return m_sWidgetType;
	}
	
	/**
	 * Get widget's path.
	 * 
	 * @return String Widget path.
	 */
	public String getWidgetPath()
	{
		return m_sWidgetPath;
	}

	/**
	 * Get the SPAN id to use. See {@link #wrapInSpan} for a way to disable SPAN wrapping
	 * around HTML generated by {@link #_render}.
	 * 
	 * @return String Unique id for rendered SPAN. 
	 */
	public String getSpanId()
	{
		return m_sWidgetPath;
	}
	
	/****************************************************************************************
	 * 
	 * Helper functions
	 * 
	 ****************************************************************************************/
	/**
	 * Extract a primitives boolean value.
	 * 
	 * @param value
	 * @return boolean
	 */
	static public boolean extractBoolean( Object value )
	{
		// Concatenating with "" turns null into "null", which then parses as the default false;
		// extractInt does the same with default 0.
		return StringUtils.checkBoolean( "" + value, false );
	}
	
	/**
	 * Extract a primitives integer value.
	 * 
	 * @param value Object
	 * @return int
	 */
	static public int extractInt( Object value )
	{
		return StringUtils.checkInt( "" + value, 0 );
	}
	
	/**
	 * Extract a primitives integer value.
	 * 
	 * @param value Object
	 * 
	 * @param defaultValue
	 * 
	 * @return int
	 */
	static public int extractInt( Object value, int defaultValue )
	{
		return StringUtils.checkInt( "" + value, defaultValue );
	}
	
	/**
	 * Extract a string value.
	 * 
	 * @param value Object
	 * @return String
	 */
	static public String extractString( Object value )
	{
		// Null becomes an empty string.
		return StringUtils.checkString( value, "" );
	}

	/**
	 * Get a sub-widget given its name relative to the current widget.
	 * 
	 * @param widgetName Name of the sub-widget.
	 * @return IWidget Widget at path, null if no widget.
	 */
	public IWidget getSubWidget( IWidgetName widgetName )
	{
		return m_rend.getWidgetsManager().getExistingWidget( StringUtils.concatPath(getWidgetPath(), widgetName.getName()) );
	}

    /**
     * Return a status message on current widget. 
     * This method should NEVER bail out.
     * You cannot assume any argument.
     * Can return null.
     */     
	public String statusMessage()
	{
		return null;
	}

	/**
	 * Get set of property names.
	 */
	final public Set getPropertyNames()
	{
		return m_hmProperties.keySet();
	}
	
	/**************************************************************************
	 * 
	 * Render-related helper functions.
	 * 
	 *************************************************************************/
	
	/**
	 * Get integer private property value.
	 * 
	 * @return int Value of property.
	 */
	final public int getPropertyAsInt( IPropertyName name )
	{
		return extractInt( getProperty( name ) );
	}

	final public int getPropertyAsInt( IPropertyName name, int defaultValue )
	{
        // Same as extractInt with a caller-supplied default when the value is missing or not
        // numeric.
        int value = StringUtils.checkInt( getProperty( name )+"", defaultValue );
		return value;
	}

	/**
	 * Get boolean private property value.
	 * 
	 * @return boolean Value of property.
	 */
	final public boolean getPropertyAsBoolean( IPropertyName name )
	{
		return extractBoolean( getProperty( name ) );
	}
	
	/**
	 * Get string private property value.
	 * 
	 * @return String Value of property.
	 */
	final public String getPropertyAsString( IPropertyName name )
	{
		// Turns the two-character sequence backslash-n into a real newline.
		return StringUtils.replaceString( extractString( getProperty( name ) ), "\\n", "\n" ); 
	}
	
	/**
	 * Get string private property value with single quotes replaced by double quotes.
	 * 
	 * @param name Name of property.
	 * @return String Value of property.
	 */
    public final String getPropertyAsJSSafeString( IPropertyName name ) {
        String value = getPropertyAsString( name );
        // Only single quotes are replaced; other characters pass through unchanged.
        value = StringUtils.replaceString( value, "'", "\"" );
        return value;
    }

    /**************************************************************************
	 * 
	 * Private property management. For example, arrays' size, arrays' description,
	 * etc.
	 * 
	 *************************************************************************/
	/**
	 *	Get private property value.
	 *
	 * @param name Name of property.
	 */
	final public Object getProperty( IPropertyName name )
	{
		return m_hmProperties.get( name.getName() );
	}
	
	/**
	 * Set private property.
	 * 
	 * @param name Name of property.
	 * 
	 * @param value {@link Object} New value.
	 */
	final public void setProperty( IPropertyName name, Object value )
	{
		// AUTO applies side effects only when the value actually changed.
		setProperty( name, value, AUTO );
	}
	
	/**
	 * Set private property.
	 * 
	 * @param name Name of property.
	 * 
	 * @param value {@link Object} Value of property.
	 * 
	 * @param flag Flag
	 */
	final public void setProperty( IPropertyName name, 
								   Object value,
								   ISetPropertyFlag flag
								 )
	{
		// Writes to a failed widget are silently dropped, including the stored value.
		if( hasFailed() )
		{
			return;
		}
		
		if( isRightWidget() )
			m_ctx.getPerfLog().beginIteration("AbstractWidget::setProperty::type=" + m_sWidgetType + "::pn=" + name );
		try
		{
			Object oldProperty = getProperty( name );
			
			// Set new value
			m_hmProperties.put( name.getName(), value );
			
			// The value is stored before the comparison, so even when nothing is applied the map
			// holds the new object. Equality uses _areValuesEqual, which subclasses may override.
			boolean propertyModified = !_areValuesEqual(value, oldProperty);
					
			// Apply when forced or modified
			if( flag == FORCE || (flag == AUTO && propertyModified) )
			{
				// Subclass handling
				_setProperty( name, value, flag );
				
				//notify external listeners
				m_rend.getWidgetsManager().notifySyncListeners( computeAbsolutePath( name ) );
				
				// FORCE with an unchanged value runs the subclass hook and notifies listeners but
				// skips pull re-subscription and pushing, to avoid echoing the same value back and
				// forth between linked widgets.
				if( propertyModified ) {
					// Modify property Pull
					setPropertyPull( name, oldProperty, value );
							
					// Push property to other widget
					setPropertyPush( name, value );
				}
			}
		}
		catch (Throwable t)
		{
			// The stack trace goes to standard error in addition to the log.
			t.printStackTrace();
			error("      [setProperty] " + m_sWidgetPath, t);
			recordFailure(t);
		}
		finally
		{
			if( isRightWidget() )
				m_ctx.getPerfLog().endIteration("AbstractWidget::setProperty::type=" + m_sWidgetType + "::pn=" + name );
		}
	}
	
	final public void setProperty( IPropertyName name, int value )
	{
		// Int and boolean values are stored as their decimal or "true"/"false" strings, so
		// getProperty() returns a String for them.
		setProperty( name, "" + value, AUTO );
	}
	
	final public void setProperty( IPropertyName name,
								   int value,
								   ISetPropertyFlag flag
								 )
	{
		setProperty( name, "" + value, flag );
	}

	final public void setProperty( IPropertyName name, boolean value )
	{
		setProperty( name, "" + value, AUTO );
	}
	
	final public void setProperty( IPropertyName name,
								   boolean value,
								   ISetPropertyFlag flag
								 )
	{
		setProperty( name, "" + value, flag );
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#addSyncListener(com.ibm.ccd.rendering.interfaces.IWidget)
	 */
	public void addSyncListener(IWidget target)
	{
		m_rend.getWidgetsManager().addSyncListener( getWidgetPath(), target );
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#addSyncListenerForProperty(com.ibm.ccd.rendering.interfaces.IWidget, com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName)
	 */
	public void addSyncListenerForProperty(IWidget target, IPropertyName name)
	{
		m_rend.getWidgetsManager().addSyncListener( computeAbsolutePath( name ), target );
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#addAsyncListener(com.ibm.ccd.rendering.interfaces.IWidget)
	 */
	public void addAsyncListener(IWidget target)
	{
		m_rend.getWidgetsManager().addAsyncListener( getWidgetPath(), target );
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#addAsyncListenerForProperty(com.ibm.ccd.rendering.interfaces.IWidget, com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName)
	 */
	public void addAsyncListenerForProperty(IWidget target, IPropertyName name)
	{
		m_rend.getWidgetsManager().addAsyncListener( computeAbsolutePath( name ), target );
	}
 
	/*
	 * (non-Javadoc)
	 * @see com.ibm.ccd.rendering.interfaces.IWidget#removeListener(com.ibm.ccd.rendering.interfaces.IWidget)
	 */
	public void removeListener(IWidget target)
	{
		m_rend.getWidgetsManager().removeListener( getWidgetPath(), target );
	}

	/**
	 * Unregister a widget target to updates for the specified property name.
	 * 
	 * @param target Target to update.
	 * 
	 * @param name Name of property to unregister from.
	 */
	public void removeListenerForProperty(IWidget target, IPropertyName name)
	{
		m_rend.getWidgetsManager().removeListener( computeAbsolutePath( name ), target );
	}

	/**************************************************************************
	 * 
	 * PROTECTED METHODS - CAN BE "OVERRIDED" IN INHERITANCE
	 * 
	 *************************************************************************/

	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 * 
	 * By default, render to a SPAN unless overriding this to false.
	 */
	protected void wrapInSpan( boolean _bWrapInSpan )
	{
		m_bWrapInSpan = _bWrapInSpan;
	}
	
	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 * 
	 * Compare two object for equality.
	 * 
	 * @param newProperty
	 * 
	 * @param oldProperty
	 * 
	 * @return true if the two values are equal; false otherwise.
	 */
	protected boolean _areValuesEqual( Object newProperty, Object oldProperty )
	{
		// Identity first, which also makes two nulls equal; equals() is then called only when both
		// are non-null.
		if( newProperty == oldProperty )
			return true;
		if( newProperty != null && oldProperty != null )
			return newProperty.equals( oldProperty );
		// One value is null, the other isn't
		return false;
	}
	
	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 * 
	 * Avoid using this at all cost since you get the information only once: when the widget
	 * is created. If local variable(s) kept in sync with m_hmProperties are needed, add helper
	 * methods in derived class to set new value one at a time (with one being required parameter).
	 * 
	 * Or, since subclasses overrides this one, pullPropertyFromWidget() can also be called with the definitive
	 * list of properties to keep in sync.
	 */
	protected void _init() throws Exception {}

	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 * 
	 * Set a single property. Called by setProperty() when the value is forced or has been modified.
	 * 
	 * @param name
	 * 
	 * @param value
	 * 
	 * @param flag
	 */
	protected void _setProperty( IPropertyName name, Object value, ISetPropertyFlag flag ) 
		throws Exception
	{}
	
	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 */
	protected void _onchange( String path ) throws Exception {}

	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 */
	protected void _render( Writer out ) throws Exception {}

	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 */
	protected void _renderForType( Writer out ) throws Exception {}

	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 */
	protected void debug( String s )
	{
		// Log indentation follows path depth: "/" gives one "- ", "/a/b" gives three.
		int nesting = "/".equals( m_sWidgetPath ) ? 1 : 1 + StringUtils.countOccurences( m_sWidgetPath, "/" );
		String prefix = "";
		for (int i=0; i<nesting; ++i)
			prefix += "- ";
		((Category) logger).debug( prefix + s + "[" + m_sWidgetPath + " (" + m_sWidgetType + ")]" );
	}

	/**
	 * WARNING FOR SUBCLASSES
	 * 
	 * @param s
	 */
	protected void error( String s, Throwable e )
	{
		int nesting = "/".equals( m_sWidgetPath ) ? 1 : 1 + StringUtils.countOccurences( m_sWidgetPath, "/" );
		String prefix = "";
		for (int i=0; i<nesting; ++i)
			prefix += "- ";
		logger.error( prefix + s + "[" + m_sWidgetPath  + " (" + m_sWidgetType + ")]", e );
	}
	
	/**
	 * Use this function to whenever report an error internally or higher up in the hierarchy.
	 * Must be used only when rendering the widget itself (ie. doesRenderItself() == true) or
	 * init().
	 */
	protected void recordFailure( Throwable failure )
	{
		// The failure is stored before the optional rethrow so render() can still report it.
		m_bFailed = true;
		m_tFailure = failure;
		invalidate();
		// Widgets that do not render themselves hand the failure up to the caller as an
		// AustinException.
		if( !doesRenderItself() )
		{
			throw new AustinException( failure );
		}
	}
	
	/**
	 * WARNING: FOR USE BY SUBCLASSES ONLY!!!
	 * 
	 * Widget overrides this to return true if the widget wants to handle its errors on its own.
	 */
	protected boolean doesRenderItself()
	{
		return true;
	}

	/**************************************************************************
	 * 
	 * PRIVATE METHODS
	 * 
	 *************************************************************************/

	/**
	 * Move the pulled-property subscriptions from the old widget to the new one.
	 *
	 *@param name {@link IPropertyName} Name of property in this widget.
	 *@param oldProperty Previous widget held by the property.
	 *@param newProperty New widget held by the property.
	 */
	private void setPropertyPull( IPropertyName name, 
						   		  Object oldProperty,
								  Object newProperty 
						  		)
	{
		// Runs only when this property holds a source widget registered for pulling; the old value
		// must be an IWidget and loses its subscriptions, then the new widget is subscribed and
		// its values copied in.
		if( m_hmWidgetsPulledFrom.containsKey( name.getName() ) )
		{
			if( oldProperty != null )
			{
				// Cast assumes properties registered for pulling only ever hold IWidget values;
				// anything else throws ClassCastException.
				IWidget sw = (IWidget)oldProperty;
				
				// Unsubscribe:
				// - force reload
				// - append external properties
				HashMap externalPropertiesMap = (HashMap)m_hmWidgetsPulledFrom.get( name.getName() );
				if( null != externalPropertiesMap )
				{
					Iterator i = externalPropertiesMap.keySet().iterator();
					while( i.hasNext() )
					{
						String parentPropertyPath = (String)i.next();
						sw.removeListenerForProperty( (IWidget)this, new PropertyName(parentPropertyPath) );
					}
				}
			}
			if( newProperty != null )
			{
				IWidget sw = (IWidget)newProperty;
	
				// Subscribe:
				// - force reload
				// - append external properties
				HashMap externalPropertiesMap = (HashMap)m_hmWidgetsPulledFrom.get( name.getName() );
				if( null != externalPropertiesMap )
				{
					Iterator i = externalPropertiesMap.keySet().iterator();
					while( i.hasNext() )
					{
						String parentPropertyPath = (String)i.next();
						sw.addSyncListenerForProperty( (IWidget)this, new PropertyName(parentPropertyPath) );
					}
					
					// Pull properties grabbed from the specified widget
					copyProperties( sw, this, externalPropertiesMap );
				}
			}
			
		}
	}

	/**
	 * Set the modify property for a push mode  
	 *
	 *@param name {@link IPropertyName} name of property in this widget.
	 */
	private void setPropertyPush( IPropertyName name, 
						   		  Object newProperty 
						  		)
	{
		// Push properties of this widget to external widget
		if( m_hmWidgetsPushedTo.containsKey( name.getName() ) )
		{
			// Copies this widget's mapped properties into the widget now held by the property.
			if( newProperty != null )
			{
				IWidget sw = (IWidget)newProperty;
				
				// Add properties to grab
				HashMap externalPropertiesMap = (HashMap)m_hmWidgetsPushedTo.get( name.getName() );
				if( externalPropertiesMap != null )
				{
					copyProperties( this, sw, externalPropertiesMap );
				}
			}
		}

		// Push this property to external properties
		if( m_hmPropertiesPushed.containsKey( name.getName() ) )
		{
			HashMap map = (HashMap)m_hmPropertiesPushed.get( name.getName() );
			Iterator mapIterator = map.keySet().iterator();
			while( mapIterator.hasNext() )
			{
				Object widgetOrProperty = mapIterator.next();
				IWidget targetWidget = getWidgetGivenWidgetOrProperty( widgetOrProperty );
				if( null == targetWidget )
				{
					continue;
				}
				IPropertyName targetName = (IPropertyName)map.get( widgetOrProperty );
				// When the target already holds this very object, FORCE makes it reapply and
				// notify anyway; otherwise AUTO applies only if the values differ.
				targetWidget.setProperty( targetName, newProperty, (newProperty == targetWidget.getProperty(targetName))?FORCE:AUTO );
			}
		}
	}

	private void onchangePull( String path ) 
	{
		// [ SYNC ]
		Iterator keyIterator = m_hmWidgetsPulledFrom.keySet().iterator();
		while( keyIterator.hasNext() )
		{
			Object widgetOrProperty = keyIterator.next();
			// Keys are either a widget or the name of a property of this widget holding one; a
			// property that currently holds null yields no widget and the entry is skipped.
			IWidget sw = getWidgetGivenWidgetOrProperty( widgetOrProperty );
					
			// On change:
			// - check name is one where to pull values from
			// - force reload
			// - append external properties
			IPropertyName parentPropertyPathName = null;
			if( sw != null )
			{
                parentPropertyPathName = sw.computeRelativePath( path );
            }
            HashMap externalPropertiesMap = (HashMap)m_hmWidgetsPulledFrom.get( widgetOrProperty );
            // Only changes to properties this widget registered to pull are copied.
            if( null != parentPropertyPathName && externalPropertiesMap.containsKey( parentPropertyPathName.getName() ) )
            {
                IPropertyName myPropertyName = (IPropertyName)externalPropertiesMap.get( parentPropertyPathName.getName() );
                Object newValue = sw.getProperty( parentPropertyPathName );
            
                // FORCE when the same object is already stored, so in-place changes to a shared
                // value still reach _setProperty and listeners.
                setProperty( myPropertyName, 
                             newValue,
                             (newValue == getProperty(myPropertyName))?FORCE:AUTO );
			}
		}
	}

	/**
	 * Register a property to pull from.
	 * @param myPropertyName
	 * @param source
	 * @param sourceWidgetPropertyName
	 */
	private void _pullPropertyFromWidget( IPropertyName myPropertyName,
										  Object source,
										  IPropertyName sourceWidgetPropertyName
										) 
	{
		// source is either widgetPath or widgetName
		HashMap sourceMap = (HashMap)m_hmWidgetsPulledFrom.get( source );
		
		// Map in the map of external properties to copy
		// source(key1) -> [ sourcewidgetproperty(key2) -> myproperty ]
		if( null == sourceMap )
		{
			sourceMap = new HashMap();
			m_hmWidgetsPulledFrom.put( source, sourceMap );
		}
		// A later registration for the same source property replaces the earlier target property.
		sourceMap.put( sourceWidgetPropertyName.getName(), myPropertyName );
	}

	/**
	 * Register a property to push to.
	 * @param myPropertyName
	 * @param targetWidgetOrProperty
	 * @param targetPropertyName
	 */
	private void _pushPropertyToWidget( IPropertyName myPropertyName, 
										Object targetWidgetOrProperty,
			 							IPropertyName targetPropertyName
									  ) 
	{
		// Register properties of this widget to copy to target widget.
		// target(key1) -> [ myproperty(key2) -> targetwidgetproperty ]
		HashMap targetMap = (HashMap)m_hmWidgetsPushedTo.get( targetWidgetOrProperty );
		if( null == targetMap )
		{
			targetMap = new HashMap();
			m_hmWidgetsPushedTo.put( targetWidgetOrProperty, targetMap );
		}
		// Both maps are filled: one drives bulk copy when the target widget changes, the other
		// drives per-property push when this property changes.
		targetMap.put( myPropertyName.getName(), targetPropertyName );
		
		// Push property of this widget to target widget's property
		// sourcename -> target name
		HashMap targetPropertyMap = (HashMap)m_hmPropertiesPushed.get( myPropertyName.getName() );
		if( null == targetPropertyMap )
		{
			targetPropertyMap = new HashMap();
			m_hmPropertiesPushed.put( myPropertyName.getName(), targetPropertyMap );
		}
		targetPropertyMap.put( targetWidgetOrProperty, targetPropertyName );
	}

	/**
	 * Copy properties given a map of names to pull.
	 * @param wFrom
	 * @param wTo
	 * @param map
	 */
	private void copyProperties( IWidget wFrom, IWidget wTo, HashMap map )
	{
		Iterator i = map.keySet().iterator();
		while( i.hasNext() )
		{
			String fromPropName = (String)i.next();
			PropertyName pn = new PropertyName( fromPropName );
			// Uses the two-argument setProperty, so each copy follows AUTO rules on the target.
			wTo.setProperty( 
				(IPropertyName)map.get( fromPropName ),
				wFrom.getProperty( pn )
			);
		}
	}
	
	private IWidget getWidgetGivenWidgetOrProperty( final Object _widgetOrProperty )
	{
		IWidget w = null;
		// Resolves a String key through this widget's own properties, which must hold an IWidget;
		// other key types give null.
		if( _widgetOrProperty instanceof String )
		{
			// If property, get widget
			w = (IWidget)getProperty( new PropertyName((String)_widgetOrProperty) );
		}
		else if( _widgetOrProperty instanceof IWidget )
		{
			w = (IWidget)_widgetOrProperty;
		}
		return w;
	}
	
	/**
	 * Selects the widget for which extra profiling is done; no widget is selected.
	 */
	private boolean isRightWidget()
	{
		// Fixed to false, which disables the per-widget profiling in onchange and setProperty.
		return false;
	}
}
