/*
 * Wraps a content widget beneath a right-aligned detach button and, once that button is clicked,
 * opens the content in its own popup window and shows a notice in place of it. Both child widgets
 * arrive through properties: setting triggerWidget also registers this widget as an async listener
 * on the button's clicked property, which later drives _onchange. A click calls detach(), which
 * sets the detached property and a one-shot popup flag. The next render writes the detached
 * message and then a script that opens the popup. The triggerWidget and contentWidget properties
 * must be set before rendering or before any change event arrives.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;

import java.io.Writer;

/**
 * A widget that has the ability to detach itself from its current window, thereby
 * opening its own window and losing its current parent widget event support.
 *
 */
public class DetachableWidget extends AbstractWidget {

	private static Logger logger = Logger.getLogger(CheckBoxWidget.class.getName());

	// Properties
	public static final IWidget.IPropertyName PROPERTY_WIDTH = new IWidget.PropertyName( "width" ) ;
	public static final IWidget.IPropertyName PROPERTY_HEIGHT = new IWidget.PropertyName( "height" ) ;
    public static final IWidget.IPropertyName PROPERTY_EXTRA = new IWidget.PropertyName("extra") ;
    public static final IWidget.IPropertyName PROPERTY_DETACHED = new IWidget.PropertyName("detached") ;
    public static final IWidget.IPropertyName PROPERTY_TOP = new IWidget.PropertyName("top") ;
    public static final IWidget.IPropertyName PROPERTY_LEFT = new IWidget.PropertyName("left") ;
    
    public static final IWidget.IPropertyName PROPERTY_DETACH_BUTTON = new IWidget.PropertyName("triggerWidget") ;
    public static final IWidget.IPropertyName PROPERTY_CONTENT = new IWidget.PropertyName("contentWidget") ;
    
    protected boolean m_bBringPopup = false ;
    
    protected IActionWidget wDetachButton ;
    protected IWidget wContent ;

	/**
	 * @see AbstractWidget#_init()
	 */
	protected void _init() throws Exception
	{	
        // These width and height values are the popup's size in pixels. They are used both to
        // center the popup window and as its dimensions.
        setProperty (PROPERTY_WIDTH, "1000" ) ;
        setProperty (PROPERTY_HEIGHT, "740" ) ;
        setProperty (PROPERTY_EXTRA, "resizable=yes, scrollbars=yes" ) ;
        setProperty (PROPERTY_DETACHED, false) ;
	}
    

	/**
	 * @see AbstractWidget#_setProperty(com.ibm.ccd.rendering.interfaces.IWidget.IPropertyName, java.lang.Object, ISetPropertyFlag)
	 */
	protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag) throws Exception
	{		
		if ( name.equals ( PROPERTY_DETACH_BUTTON ) )
        {
            // Registering for the clicked property is what routes the button's clicks to
            // _onchange. If the property is set again, the new button is registered as well.
            wDetachButton = ((IActionWidget)value) ;
            wDetachButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED) ;                
        }
        else
        if ( name.equals ( PROPERTY_CONTENT ) )
        {
            wContent = (IWidget) value ;
        }
        
        // Every property change invalidates the widget so that it is rendered again.
        invalidate();
	}

    protected void _onchange(String widgetPath) throws Exception
    {
        // Only a change to the detach button's own clicked path triggers detach; change events
        // from any other path are ignored.
        if ( widgetPath.equals ( wDetachButton.computeAbsolutePath ( "clicked" ) ) )
        {
            detach() ;
        }
    }
    
    protected void detach()
    {
        // The detached property makes every later render show the notice instead of the content,
        // and m_bBringPopup asks the next render to open the popup once.
        setProperty ( PROPERTY_DETACHED, true ) ;
        m_bBringPopup = true ;
        invalidate() ;
    }
    
	/**
	 * @see AbstractWidget#_render(java.io.Writer)
	 */
	protected void _render(Writer rw) throws Exception
	{				
        if ( getPropertyAsBoolean ( PROPERTY_DETACHED ) )
        {
            // Once detached, neither child widget is rendered here; the popup renders the content
            // instead.
            rw.write ( m_ctx.getMessage ( ResourceList.RENDER_INFO_DETACHED ).toString() ) ;
        }
        else
        {
            rw.write ( "<table border=0 width=100% cellspacing=0 cellpadding=0><tr><td align=right>" ) ;
            wDetachButton.render ( rw, this ) ;
            rw.write ( "</td></tr>" ) ;
            rw.write ( "<tr><td>"  ) ;
            wContent.render ( rw, this ) ;
            rw.write ( "</td></tr>" ) ;
            rw.write ( "</table>"  ) ;
        }
       
		    
        if ( m_bBringPopup )
        {
            // The popup URL names the top-level widget and the content's path, so the renderer
            // page can rebuild the same widget tree and render only the content subtree.
            String topWidType = m_rend.getTopWidget().getWidgetType(); //Get type of top level widget
            String topWidName = m_rend.getTopWidget().getWidgetPath(); //Get name of top level widget
            String subWidName = wContent.getWidgetPath(); //get name of sub widget to render          
            
			rw.write("<script>\n") ;
			// Centers the popup: with a height of 740 on a 1080-pixel-high screen, t = 540 - 370 =
			// 170; l is computed the same way from the width.
			rw.write ( "var t = (((screen.height)/2)-(("+getProperty(PROPERTY_HEIGHT)+")/2));\n" ) ;			
			rw.write ( "var l = (((screen.width)/2)-(("+getProperty(PROPERTY_WIDTH)+")/2));\n" ) ;
			rw.write ( "var w = openTrigoPopupWin(\""+ Tools.getURL ( m_ctx, ResourceList.PAGE_OBJ_RENDERER ) +"?type="+topWidType+"&name="+topWidName+"&subwidgetpath=" + subWidName + "&detachable=true"+"\", "+
						"\""+getProperty(PROPERTY_HEIGHT)+"\", \""+getProperty(PROPERTY_WIDTH)+"\", t, l);\n" );
			rw.write("</script>\n") ;
			// Resetting the flag makes the popup open only on the render that follows a detach,
			// not on every later re-render.
			m_bBringPopup = false ;
        }
	}
}
