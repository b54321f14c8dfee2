/*
 * Builds and drives one column header of an editable grid: a top row of autofit, shrink,
 * sort-ascending and sort-descending controls plus an icon, a read-only label row, and a bottom
 * row where a value can be typed and pushed into the whole column. _init creates the four child
 * widgets and sets defaults, _setProperty copies property changes into fields and child widgets
 * and redraws, _onchange turns child clicks into calls on the work list holder, and _render writes
 * the HTML table. The work list holder and grid come in through properties and may be null.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IColWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.rendering.widgets.PostbackWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.enum_.gen.TimezoneEnum;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.Writer;

public class GridColHeader extends AbstractWidget implements IColWidget   {

  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static Logger logger = Logger.getLogger(GridColHeader.class.getName());

  // Widget Properties
  public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
  public static final IPropertyName PROPERTY_GRID_WIDGET = new PropertyName("grid");
  public static final IPropertyName PROPERTY_COLICON = new PropertyName("colIcon");
  public static final IPropertyName PROPERTY_EDITABLE = new PropertyName("editable");
  public static final IPropertyName PROPERTY_NODE = new PropertyName("entryNode");
  
  // Widget names
  public static final IWidgetName WIDGET_WSETBUTTON = new WidgetName("wSetButton", "SBT", "rendering/PostbackWidget");
  public static final IWidgetName WIDGET_WSETCOLBOX = new WidgetName("wSetColBox", "SCB", "rendering/TextBoxWidget");
  public static final IWidgetName WIDGET_WASC = new WidgetName("wAsc", "ASC", "rendering/ClickableImageWidget");
  public static final IWidgetName WIDGET_WDESC = new WidgetName("wDesc", "DSC", "rendering/ClickableImageWidget");

  // Widgets
  private ClickableImageWidget wAsc;
  private ClickableImageWidget wDesc;
  private TextBoxWidget wSetColBox;
  private PostbackWidget wSetButton;

  /**
   * Set only through PROPERTY_WORKLIST_HOLDER in _setProperty; while it is null, sort and
   * set-value clicks are ignored.
   */
  private WorkListHolder m_wWorkListHolder = null;
  /**
   * Filled from PROPERTY_COLNUMBER via extractInt and written into the autofit script calls in
   * _render; _init sets that property to "-1".
   */
  private int  m_nColNumber ;
  /**
   * Follows PROPERTY_EDITABLE and decides whether the set-value box and button are usable.
   */
  private boolean m_bEditable = true;

  /**
   * Creates the child widgets and then sets this widget's defaults. The order matters: the
   * defaults go through _setProperty, and the editable branch there writes to wSetColBox and
   * wSetButton, so both must already exist.
   */
  protected void _init() throws Exception {
    MessageBundle.Image imgAsc = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_SORT_ASCENDING);
    wAsc = (ClickableImageWidget) buildWidget(WIDGET_WASC);
    wAsc.setProperty(ClickableImageWidget.PROPERTY_SRC, imgAsc.getSrc());
    wAsc.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, imgAsc.getAlt());  //Short Description
    wAsc.setProperty(ClickableImageWidget.PROPERTY_BORDER, "0");
    wAsc.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "13");
    wAsc.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "11");
    // The async click listener is what routes a click on the image back to _onchange with the
    // clicked property's path.
    wAsc.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    MessageBundle.Image imgDesc = m_ctx.getImage(ResourceList.DATA_ENTRY_IMAGE_SORT_DESCENDING);
    wDesc = (ClickableImageWidget) buildWidget(WIDGET_WDESC);
    wDesc.setProperty(ClickableImageWidget.PROPERTY_SRC, imgDesc.getSrc());
    wDesc.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, imgDesc.getAlt());  //Short Description
    wDesc.setProperty(ClickableImageWidget.PROPERTY_BORDER, "0");             
    wDesc.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "13");              
    wDesc.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "11");            
    wDesc.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    // the PostbackWidget(wSetButton) is placed directly next to the "set value" TextBoxWidget(wSetColBox)    
    wSetButton = (PostbackWidget) buildWidget(WIDGET_WSETBUTTON);
    wSetButton.setProperty(PostbackWidget.PROPERTY_LABEL, "<span style='font-family:wingdings; font-size=10'>&#234</span>");
    wSetButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
  
    // Built after wSetButton because its onkeydown script embeds the absolute path of the button's
    // link.
    wSetColBox = (TextBoxWidget) buildWidget(WIDGET_WSETCOLBOX);
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "");
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_SIZE, "128");
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA, -1); 
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_EXTRA, " style=\"background-color=f4f4f4; border-style=solid; border-width:1;border-color:#848484; width=100%\" ");
    // pressing Enter in the text box clicks the set button
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_ONKEYDOWN, "if (getEvent().keyCode==13) { getElement(\"" + wSetButton.computeAbsolutePath(PostbackWidget.PROPERTY_LINK) + "\").fireEvent(\"onclick\"); }");

    // The grid is cleared before PROPERTY_WIDTH is set below, so the width default finds no grid
    // to invalidate.
    setProperty(PROPERTY_GRID_WIDGET, null);
    setProperty(PROPERTY_WORKLIST_HOLDER, null);
    setProperty(PROPERTY_COLICON, "");
    // Runs the editable branch of _setProperty, which gives the box its style and the button its
    // enabled state and tooltip.
    setProperty(PROPERTY_EDITABLE, true);

    setProperty(IColWidget.PROPERTY_WIDTH, "");
    setProperty(IColWidget.PROPERTY_MAXLENGTH, "300");
    setProperty(IColWidget.PROPERTY_COLNUMBER, "-1");
    setProperty(IColWidget.PROPERTY_COLID, "");
    setProperty(IColWidget.PROPERTY_LABEL, "");
    setProperty(IColWidget.PROPERTY_VISIBLE, true);
  }

  /**
   * Reacts to each property change: label, column number and max length redraw this header,
   * editable restyles the set-value controls, the holder is cached, and a width change redraws the
   * whole grid when one is attached. Other names are only stored.
   */
  protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
    if (name.equals(IColWidget.PROPERTY_LABEL))
      this.invalidate();
    else if (name.equals(IColWidget.PROPERTY_COLNUMBER)){
      m_nColNumber = extractInt(value);
      this.invalidate();
    } else if (name.equals(IColWidget.PROPERTY_MAXLENGTH))
      this.invalidate();
    else if (name.equals(PROPERTY_EDITABLE)) {
    // Reads the stored property rather than the passed value, so this relies on the property
    // already being saved when this hook runs.
    m_bEditable = getPropertyAsBoolean(PROPERTY_EDITABLE);
    if (m_bEditable){    
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_EXTRA, "style=\"background-color=f4f4f4; border-style=solid; border-width:1;border-color:#848484; width=100%\"");
    wSetButton.setProperty(IActionWidget.PROPERTY_ENABLED,true);
    wSetButton.setProperty(PostbackWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLICK_ARROW_TO_SET_VALUE).toString());
    } else {
    // gray out and disable the set-value controls for a read-only column
    wSetColBox.setProperty(TextBoxWidget.PROPERTY_EXTRA, "readonly style=\"background-color=#ded0d0; border-style=solid; border-width:1;border-color:#848484; width=100%\"");
    wSetButton.setProperty(IActionWidget.PROPERTY_ENABLED,false);
    wSetButton.setProperty(PostbackWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_ATTRIBUTE_READ_ONLY).toString());
    }
      this.invalidate();
    } else if (name.equals(PROPERTY_WORKLIST_HOLDER))
      m_wWorkListHolder = (WorkListHolder) value;
    else if (name.equals(IColWidget.PROPERTY_WIDTH)) {
      // Column widths affect the whole grid layout, so the grid is invalidated, not just this
      // header.
      IWidget grid = (IWidget) this.getProperty(PROPERTY_GRID_WIDGET);
      if (null != grid)
        grid.invalidate();
    }
  }

  /**
   * Works out which child fired by asking each child for oldPath relative to itself. Only a match
   * with its clicked property counts, and at most one branch runs.
   */
  protected void _onchange(String oldPath) throws Exception {
    if (wAsc.computeRelativePath(oldPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      if (null != m_wWorkListHolder)
        m_wWorkListHolder.sort(this.getPropertyAsString(IColWidget.PROPERTY_COLID), true);
    } else if (wDesc.computeRelativePath(oldPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      if (null != m_wWorkListHolder) 
        m_wWorkListHolder.sort(this.getPropertyAsString(IColWidget.PROPERTY_COLID), false);
    } else if (wSetButton.computeRelativePath(oldPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      // Sends the typed text, or the timezone choice posted under the same name, to every row of
      // this column.
      if (null != m_wWorkListHolder)
        m_wWorkListHolder.setColumn(this.getPropertyAsString(IColWidget.PROPERTY_COLID),wSetColBox.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE));
      // The box is cleared even when no holder is set, so a typed value never lingers after a
      // click.
      wSetColBox.setProperty(TextBoxWidget.PROPERTY_VALUE,"");
    }
  }

  /**
   * Writes nothing at all when the column is hidden. Otherwise it writes a three-row table whose
   * inner rows span the five cells of the first row.
   */
  protected void _render(Writer out) throws Exception {
    if (!getPropertyAsBoolean(IColWidget.PROPERTY_VISIBLE))
      return;
    // The id comes from this instance's hash code, so the autofit scripts and the hidden input
    // below share the same id.
    String hiddenWidthId = "hiddenWidth_" + hashCode();
    out.write("<table width=\"100%\" height=\"100%\" cellpadding=0 cellspacing=0 style=\"border-collapse=collapse;border-width=1px\"> ");
    // row 1
    out.write("<tr height=26 bgcolor=a4a4a4>");
    out.write("<td nowrap height=14 align='left'> ");
    out.write("<map title='" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_AUTOSIZE_COLUMN_WIDTH).toString() + "'>");
    // Calls the page's g_grid.autofitCol with the hidden input id and the column number. The
    // reducer below passes an extra 8.
    out.write("<a tabindex=0 onkeydown='keyboardClick(this)' onclick=\"g_grid.autofitCol('" + hiddenWidthId + "', " + m_nColNumber + ");\" style=\"cursor:hand\">");
    out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_AUTO_FIT_COL_MAX , "absmiddle", 0));
    out.write("</a>");
    out.write("</map>");
    out.write("</td> ");
    //Column Width Reducer
    out.write("<td nowrap height=14 align='left'> ");
    out.write("<map title='" + m_ctx.getMessage(ResourceList.WIDGETS_INFO_REDUCE_COLUMN_WIDTH).toString() + "'>");
    out.write("<a tabindex=0 onkeydown='keyboardClick(this)' onclick=\"g_grid.autofitCol('" + hiddenWidthId + "', " + m_nColNumber + ", 8);\" style=\"cursor:hand\">");
    out.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_AUTO_FIT_COL_MIN , "absmiddle", 0));
    out.write("</a>");
    out.write("</map>");
    out.write("</td> ");
    //Asc and Dscending
    out.write("<td nowrap height=14 align='left'> ");
    wAsc.render(out, this);
    out.write("</td> ");
    out.write("<td nowrap height=14 align='left'> ");
    wDesc.render(out, this);
    out.write("</td> ");
    out.write("<td nowrap height=14 width='100%' align='right'> ");
    out.write("&nbsp;");
    // The icon markup is written as is, without escaping, so PROPERTY_COLICON may hold HTML.
    out.write(this.getPropertyAsString(PROPERTY_COLICON));
    out.write("&nbsp;");
    out.write("</td>");
    out.write("</tr> ");
    // row 2
    out.write("<tr>");
    // colspan=5 spans the five cells of row 1
    out.write("<td colspan=5> ");
    // The hidden input is named with this widget's absolute path for "width" and holds the current
    // width, escaped. A null width is written as the text "null".
    out.write("<input id='" + hiddenWidthId + "' type=hidden name='" + this.computeAbsolutePath("width") + "' value='" + encodeAttribute(this.getProperty(IColWidget.PROPERTY_WIDTH)) + "'>");
    String colId = this.getPropertyAsString(IColWidget.PROPERTY_COLID);
    Object node = getProperty(PROPERTY_NODE); 
    //To include "(dd-MM-yyyy HH:mm:ss)" date input format for date columns
    if (node instanceof INode && ((INode) node).getAttrType().num == 3) {
        // For example, a date column with id "Start" gets a tooltip of "Start (" plus the
        // localized format message filled with the pattern, then ")".
        colId = colId + " (" + m_ctx.getMessage(ResourceList.CATALOG_INFO_INPUT_DATE_FORMAT).toString(new String[] { "dd-MM-yyyy HH:mm:ss" }) + ")";
    }
    out.write("<input title='" + encodeAttribute(colId) + "' ");
    // The font family is set only when the configuration value GB18030_enabled is exactly "on".
    // With the default "off" the font-family is left empty.
    out.write(" type=text readonly tabindex=-1 style=\"font-family="
            + (Configuration.getValue("GB18030_enabled", "off").equals("on") 
            ? "\u5B8B\u4F53-18030" 
            : "")
            + ";border-style=none;width=100%\" ");
    out.write(" value='" + encodeAttribute(getPropertyAsString(IColWidget.PROPERTY_LABEL)) + "' >");

    out.write("</td>");
    out.write("</tr> ");
    // row 3
    out.write("<tr>");
    out.write("<td colspan=5 width=\"100%\" bgcolor='#d4d4d4'> ");
    out.write("<table border=0 cellpadding=0 cellspacing=0 width=\"100%\">");
    out.write("<tr>");
    out.write("<td>");
    wSetButton.render(out, this);
    out.write("</td>");
    out.write("<td align=left width=\"100%\">");
    
    // 'Set Value' Dropdown
    boolean flag = false;
    if (node instanceof INode) {
      if (((INode) node).getAttrType().num == 4) {
          // The dropdown is named with the text box's value path, so its selection is posted where
          // the set button's handler reads wSetColBox.
          String name = wSetColBox. computeAbsolutePath(TextBoxWidget.PROPERTY_VALUE);
          //render timezone dropdown and set flag to true
          out.write(TimezoneEnum.newDropDown(m_ctx, name, null).toString());
          flag = true;
      }
      if (((INode) node).getAttrType().num == 13) {
          //render the 'Set Value' textbox as password field
          wSetColBox.setProperty(TextBoxWidget.PROPERTY_IS_PASSWORD, "true");
      }
    }
    //render the 'Set Value' textbox only if timezone dropdown is not rendered
    if (!flag)
      wSetColBox.render(out, this);        
    
    out.write("</td>");
    out.write("</tr>");
    out.write("</table>");
    out.write("</td>");
    out.write("</tr> ");
    // end table
    out.write("</table> ");
  }

  /**
   * Escapes the five HTML-special characters, for example a'b<c becomes a&#39;b&lt;c. A null value
   * becomes the text "null", because String.valueOf is used.
   */
  private static String encodeAttribute(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    // Each of the five special characters is replaced in a single pass, and every other character
    // is copied unchanged, so the result is never shorter than the input.
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
