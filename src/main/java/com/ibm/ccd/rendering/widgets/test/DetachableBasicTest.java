/*
 * Wraps the BasicTest page in a detachable container. _init builds a BasicTest child by its
 * well-known name, then builds an image button whose label and tooltip come from the detach
 * message. It hands both to a DetachableWidget as its detach button and its content. _render
 * writes only the DetachableWidget and then a title script naming this class, so the button and
 * BasicTest are never rendered directly here.
 */
package com.ibm.ccd.rendering.widgets.test;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.DetachableWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class DetachableBasicTest extends AbstractWidget
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------- Logging

    private static Logger logger = Logger.getLogger(DetachableBasicTest.class.getName());

//----------------------------------------------------- Well Known Names

    public static final IWidget.IWidgetName WIDGET_WDETACHABLE   = new IWidget.WidgetName ("wDetachable", "DTH",  "rendering/DetachableWidget");
    /**
     * BasicTest is built by name through its "rendering/test/BasicTest" path, in the same way as
     * the library widgets.
     */
    public static final IWidget.IWidgetName WIDGET_WDETACHBUTTON = new IWidget.WidgetName ("wDetachButton", "DTB",    "rendering/ImageButtonWidget");
    public static final IWidget.IWidgetName WIDGET_WBASICTEST    = new IWidget.WidgetName ("wBasicTest",    "BST",    "rendering/test/BasicTest");

//----------------------------------------------------- Members

    private BasicTest wBasicTest;
    private ImageButtonWidget wDetachButton;
    private DetachableWidget wDetachable;
    
//----------------------------------------------------- Renderable Methods

    protected void _init() throws Exception
    {
        this.wBasicTest = (BasicTest)buildWidget(WIDGET_WBASICTEST);
               
        this.wDetachButton = (ImageButtonWidget)buildWidget(WIDGET_WDETACHBUTTON);
        // Label and tooltip both use the same detach message.
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, 
        	m_ctx.getMessage(ResourceList.CATALOG_LEXICON_DETACH).toString());
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP,
        	m_ctx.getMessage(ResourceList.CATALOG_LEXICON_DETACH).toString());
        //	Button colors
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
        // Each state gets its own color pair (over, down, clicked), and the clicked background
        // repeats the base background value.
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "c6cedd");
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "a1a9b6");
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_CLICKED, "b1bbcc");
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR_OVER, "444444");
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR_DOWN, "242424");
        this.wDetachButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR_CLICKED, "b1bbcc");
        
        this.wDetachable = (DetachableWidget)buildWidget(DetachableBasicTest.WIDGET_WDETACHABLE);
        // The button and content are passed as the widget objects themselves, so both must be
        // built before these two lines run.
        this.wDetachable.setProperty(DetachableWidget.PROPERTY_DETACH_BUTTON, this.wDetachButton);
        this.wDetachable.setProperty(DetachableWidget.PROPERTY_CONTENT, this.wBasicTest);        
    }
    
    public void _render(Writer out) throws Exception
    {
        this.wDetachable.render(out, this);
        // The title script names this wrapper class, not BasicTest.
        out.write("<script>top.document.title='" + this.getClass().getName() +"';</script>\n");
    }

}
