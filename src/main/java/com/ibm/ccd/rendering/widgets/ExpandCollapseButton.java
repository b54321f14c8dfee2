/*
 * Renders a single postback button whose label switches between two glyph markups and tracks a
 * boolean expanded state. _init builds the child PostbackWidget and subscribes to its clicked
 * property. Each click arrives in _onchange, which flips the state through setProperty;
 * _setProperty then swaps the child's label and invalidates. The two label colour properties are
 * forwarded unchanged to the child.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;

import java.io.Writer;

public class ExpandCollapseButton extends AbstractWidget {
  
	private static Logger logger = Logger.getLogger(ExpandCollapseButton.class.getName());

  
  
  public static final IWidget.IPropertyName PROPERTY_EXPANDED = new IWidget.PropertyName("expanded");
  public static final IWidget.IPropertyName PROPERTY_LABELCOLOR_OUT = new IWidget.PropertyName("labelColorOut");
  public static final IWidget.IPropertyName PROPERTY_LABELCOLOR_OVER = new IWidget.PropertyName("labelColorOver");
  
  
  public static final IWidget.IWidgetName WIDGET_EXPANDBUTTON= new IWidget.WidgetName("wExpandButton","EBT","rendering/PostbackWidget");
  
  
  private PostbackWidget wExpandButton = null;
  
  /**
   * Written only in _setProperty; _onchange reads it to compute the toggled value.
   */
  private boolean m_bExpanded = false;
  
  private static final String m_sExpand = "<span style=\"font-family:webdings;\">&#x36;</span>";
  private static final String m_sCollapse = "<span style=\"font-family:webdings;\">&#x35;</span>";
    
  protected void _init() throws Exception {
    // Must run before the setProperty below, because _setProperty dereferences wExpandButton.
    wExpandButton = (PostbackWidget)buildWidget(WIDGET_EXPANDBUTTON);
    wExpandButton.addAsyncListenerForProperty(this,IActionWidget.PROPERTY_CLICKED);
    setProperty(PROPERTY_EXPANDED, false);
  }
  
  protected void _setProperty(IWidget.IPropertyName name,Object value,IWidget.ISetPropertyFlag flag) throws Exception {
    if (name.equals(PROPERTY_EXPANDED)) {
      m_bExpanded = extractBoolean(value);
      // Expanded shows m_sCollapse and collapsed shows m_sExpand, so the label offers the opposite
      // action.
      wExpandButton.setProperty(PostbackWidget.PROPERTY_LABEL, (m_bExpanded ? m_sCollapse : m_sExpand));
      invalidate();
    } else if (name.equals(PROPERTY_LABELCOLOR_OUT)) {
      wExpandButton.setProperty(PostbackWidget.PROPERTY_LABELCOLOR_OUT,value);
      invalidate();
    } else if (name.equals(PROPERTY_LABELCOLOR_OVER)) {
      wExpandButton.setProperty(PostbackWidget.PROPERTY_LABELCOLOR_OVER,value);
      invalidate();
    }
  }

  protected void _onchange(String path) throws Exception {
    if (wExpandButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED)) {
      // Example: if m_bExpanded is false, "true" is sent, the label becomes m_sCollapse and the
      // widget redraws.
      setProperty(PROPERTY_EXPANDED,""+(!m_bExpanded));
    }
  }

  protected void _render(Writer writer) throws Exception {
    wExpandButton.render(writer,this);
  }

}
