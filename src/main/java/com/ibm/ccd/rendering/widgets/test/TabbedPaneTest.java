/*
 * Builds a test page around a tabbed pane widget: _init creates every widget through buildWidget,
 * sets its properties and links the tabbed pane to an introspector, and _render then writes the
 * back button, a rule, that introspector and a script that sets the page title. All widget fields
 * are filled only in _init, so _init has to run before _render. The tab titles and access keys are
 * parallel three-element arrays. setSuggestions hands the introspector a sample script for the
 * pane's properties.
 */
package com.ibm.ccd.rendering.widgets.test;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.rendering.widgets.ScriptEvaluatorWidget;
import com.ibm.ccd.rendering.widgets.TabbedPaneWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

/**
* TabbedPaneTest:
*
* The tabbed pane test class
*
*/
public class TabbedPaneTest extends BasicTest
{
  public static final String copyright = "Licensed Material - Property of IBM , " + 
  "5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government " + 
  "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
  "Contract with IBM Corp.";
  
  private static Logger logger = Logger.getLogger(TabbedPaneTest.class.getName());
  /**
   * The first argument of each widget name is the name of the field that later holds the built
   * widget, such as wTabbedPane for WIDGET_WTABBEDPANE.
   */
  public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton",	"BKB", "rendering/BackButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WTABBEDPANE = new IWidget.WidgetName("wTabbedPane",	"TPN", "rendering/TabbedPaneWidget" );
  public static final IWidget.IWidgetName WIDGET_WTABBEDPANEINTROSPECTOR = new IWidget.WidgetName("wTabbedPaneIntrospector",	"TPI", "rendering/WidgetIntrospector" );
  public static final IWidget.IWidgetName WIDGET_WCLKIMG = new IWidget.WidgetName("wClkImg",	"CIM", "rendering/ClickableImageWidget");
  public static final IWidget.IWidgetName WIDGET_WCLKIMGINTROSPECTOR = new IWidget.WidgetName("wClkImgIntrospector",	"CII", "rendering/WidgetIntrospector" );
  public static final IWidget.IWidgetName WIDGET_WSCRIPTEVAL = new IWidget.WidgetName("wScriptEval",	"SRV", "rendering/ScriptEvaluatorWidget" );
  
  
  /**
   * These stay null until _init assigns them, and _render dereferences wBackButton and
   * wTabbedPaneIntrospector.
   */
  private BackButtonWidget wBackButton;
  private TabbedPaneWidget wTabbedPane;
  private ClickableImageWidget wClkImg;
  private WidgetIntrospector wClkImgIntrospector;
  private WidgetIntrospector wTabbedPaneIntrospector;
  private ScriptEvaluatorWidget wScriptEval;
  
  
  protected void _init() throws Exception
  {
    wBackButton = (BackButtonWidget) buildWidget( WIDGET_WBACKBUTTON );
    
    wClkImg = (ClickableImageWidget) buildWidget( WIDGET_WCLKIMG );
    // The image source and tooltip come from the context's localized resources, while width and
    // height are passed as the strings "200".
    wClkImg.setProperty( ClickableImageWidget.PROPERTY_SRC, m_ctx.getImageString(ResourceList.RENDER_IMAGE_RENDERING_REFRESH).toString() );
    wClkImg.setProperty( IActionWidget.PROPERTY_ACCESSKEY, "C" );
    wClkImg.setProperty( ClickableImageWidget.PROPERTY_WIDTH, "200" );
    wClkImg.setProperty( ClickableImageWidget.PROPERTY_HEIGHT, "200" );
    wClkImg.setProperty( ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.RENDER_INFO_CLICKABLEIMAGEWIDGET_TOOLTIP).toString() );
    
    // This introspector is set up to show the clickable image expanded, with
    // PROPERTY_RENDER_INTROSPECTED set to false.
    wClkImgIntrospector = (WidgetIntrospector) buildWidget( WIDGET_WCLKIMGINTROSPECTOR );
    wClkImgIntrospector.setProperty( WidgetIntrospector.PROPERTY_RENDER_INTROSPECTED, Boolean.FALSE );
    wClkImgIntrospector.setProperty( WidgetIntrospector.PROPERTY_EXPANDED, Boolean.TRUE );
    wClkImgIntrospector.setProperty( WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wClkImg );
    
    wScriptEval = (ScriptEvaluatorWidget) buildWidget( WIDGET_WSCRIPTEVAL );
    // Registers this test as a synchronous listener for the evaluator's PROPERTY_DONE property.
    wScriptEval.addSyncListenerForProperty(this, ScriptEvaluatorWidget.PROPERTY_DONE);
    
    wTabbedPane = (TabbedPaneWidget) buildWidget( WIDGET_WTABBEDPANE );
    wTabbedPane.setProperty( TabbedPaneWidget.PROPERTY_HEIGHT, "400" );
    wTabbedPane.setProperty( TabbedPaneWidget.PROPERTY_WIDTH, "600" );
    
    // Index i of the titles pairs with index i of the access keys: title 0 shows "[C]" and key 0
    // is "C", title 1 "[I]" with "I", title 2 "[E]" with "E", so both arrays must keep the same
    // length and order.
    String[] arrTitles = new String[3];
    arrTitles[0] = "<a title=\"[C]\">"+m_ctx.getMessage(ResourceList.RENDER_INFO_CLICKABLE_IMAGE).toString()+"</a>";
    arrTitles[1] = "<a title=\"[I]\">"+m_ctx.getMessage(ResourceList.RENDER_INFO_CLICKABLE_IMAGE).toString()+" "+m_ctx.getMessage(ResourceList.RENDER_INFO_INTROSPECTOR).toString()+"</a>";
    arrTitles[2] = "<a title=\"[E]\">"+m_ctx.getMessage(ResourceList.RENDER_INFO_SCRIPT_EVALUATOR).toString()+"</a>";
    String[] arrAccessKeys = new String[3];
    arrAccessKeys[0] = "C";
    arrAccessKeys[1] = "I";
    arrAccessKeys[2] = "E";
    
    // Each array goes through ScriptUtils.buildHashMapFromArray before it is set as a pane
    // property.
    wTabbedPane.setProperty( TabbedPaneWidget.PROPERTY_PANES_TITLES, ScriptUtils.buildHashMapFromArray(arrTitles) );
    wTabbedPane.setProperty( TabbedPaneWidget.PROPERTY_PANES_ACCESSKEYS, ScriptUtils.buildHashMapFromArray(arrAccessKeys) );
    wTabbedPaneIntrospector = (WidgetIntrospector) buildWidget( WIDGET_WTABBEDPANEINTROSPECTOR );
    wTabbedPaneIntrospector.setProperty( WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wTabbedPane );
    // Must come after wTabbedPaneIntrospector is assigned above, because setSuggestions calls a
    // method on it.
    setSuggestions();
  }
  
  protected void _render(Writer w) throws Exception
  {
    wBackButton.render(w, this);
    w.write("<hr>");
    wTabbedPaneIntrospector.render(w, this);
    
    // Sets the top window title to the fully qualified class name, here
    // com.ibm.ccd.rendering.widgets.test.TabbedPaneTest.
    w.write("<script>top.document.title='"+this.getClass().getName()+"';</script>\n");
  }
  
  private void setSuggestions()
  {
    // The sample reads the property into hm and copies entries 0 to 2 into hmNew, appending " -
    // modified " to entry 0; each statement is followed by a "<br>" tag inside the string.
    String strJs = 
    "hm = widget.getWidgetProperty(property);\n" +
    "<br>hmNew = [];\n" +
    "<br>hmNew[0] = hm[0] + \" - modified \";\n" +
    "<br>hmNew[1] = hm[1];\n" +
    "<br>hmNew[2] = hm[2];\n" +
    "<br>return hmNew;\n\n<br><br>";
    wTabbedPaneIntrospector.setSuggestions(strJs);
  }
  /**
   * Turns a ClassNotFoundException into a NoClassDefFoundError that carries the same message.
   */
  static Class class$( String className )
  {
    try {
    return Class.forName( className );
    } catch( ClassNotFoundException e ) {
    throw new NoClassDefFoundError( e.getMessage() );
    }
    }
}
