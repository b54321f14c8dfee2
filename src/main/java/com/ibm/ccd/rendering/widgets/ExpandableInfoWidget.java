/*
 * Abstract collapsible panel. Subclasses supply a title and a body; this class draws a bordered
 * table with an ExpandCollapseButton and the title in a header row. The body row is added only
 * while the panel is expanded. _setProperty pushes the expanded value onto the child button, and
 * _init registers a pull of the button's expanded value back into this widget, so the button's
 * state decides whether the body is drawn on the next render.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

import java.io.Writer;

public abstract class ExpandableInfoWidget extends AbstractWidget {
  
	private static Logger logger = Logger.getLogger(ExpandableInfoWidget.class.getName());


  
  public static final IWidget.IWidgetName WIDGET_EXPANDBUTTON = new IWidget.WidgetName("wExpandButton","EXB","rendering/ExpandCollapseButton");
  
  public static final IWidget.IPropertyName PROPERTY_EXPANDED = new IWidget.PropertyName("expanded");
  
  private ExpandCollapseButton wExpandButton;

    
  protected abstract String getTitle();
    
  protected abstract void _renderBody(Writer writer) throws Exception;
  
  protected void _init() throws Exception {
    wExpandButton = (ExpandCollapseButton)buildWidget(WIDGET_EXPANDBUTTON);
    // Panels start expanded. This call runs _setProperty, which needs wExpandButton to be built
    // first, and it sets the button to its collapse label before the pull is registered.
    setProperty(PROPERTY_EXPANDED, true);
    pullPropertyFromWidget(PROPERTY_EXPANDED, wExpandButton, ExpandCollapseButton.PROPERTY_EXPANDED);
  }
  
  protected void _setProperty(IWidget.IPropertyName name,Object value,IWidget.ISetPropertyFlag flag) throws Exception {
    if (name.equals(PROPERTY_EXPANDED)) {
      wExpandButton.setProperty(ExpandCollapseButton.PROPERTY_EXPANDED, value);
      invalidate();
    }
  }
  
  protected void _render(Writer writer) throws Exception {
  	// Id of the span that wraps the body. The div style measures this element by the same string,
  	// so the two must match.
  	String bodyId = getSpanId() + "/expandableSpan";
    writer.write("<table cellspacing=0 cellpadding=0 border=0 width='100%' style='border-top:1px solid #ffffff; border-bottom:1px solid #848484; border-left:1px solid #848484; border-right:1px solid #848484'>");
    writer.write("<tr bgColor='#b1bbcc'>");
    writer.write("<td width='12'>");
    wExpandButton.render(writer,this);
    writer.write("</td>");
    writer.write("<td align=left>");
    writer.write("<b>"+getTitle()+"</b>");
    writer.write("</td>");
    writer.write("</tr>");
    
    // When collapsed, only the header row is written and _renderBody is not called.
    if (getPropertyAsBoolean(PROPERTY_EXPANDED)) {
      writer.write("<tr>");
      writer.write("<td bgcolor='#b1bbcc' width='12'>");
      writer.write("<img src='/images/rendering/spacer.gif' width=12 border=0>");
      writer.write("</td>");
      writer.write("<td bgcolor='#b1bbcc'>");
      writer.write("<div id=\"expandableDiv_"+getSpanId()+"\" class=\"expandable_info_div\" style=\""+getExpandableInfoDivStyle(bodyId)+"\" onafterupdate='document.recalc(true);'>");
      writer.write("<span id='"+bodyId+"'>");
      _renderBody(writer);
      writer.write("</span>");
      writer.write("</div>");
      writer.write("</td>");
      writer.write("</tr>");
    }
    writer.write("</table>\n");
        
  }
  
  // CSS expressions size the div from the height of the body span
  protected String getExpandableInfoDivStyle(String bodyId)
  {
  	// With bodyId "p1/expandableSpan" the height becomes
  	// expression(getElementById('p1/expandableSpan').offsetHeight+12). A null bodyId leaves the
  	// expression empty. The width follows the page body width minus 37.
  	return 	"height:expression("
  	        +     (bodyId != null ? "getElementById('"+bodyId+"').offsetHeight+12" : "")
  	        +   "); "
  	        + "width:expression(document.body.clientWidth-37); "
  	        + "border:0px solid #444444;";
  }
  
}
