/*
 * Builds a test page that links one WorkListHolder to a viewer, an introspector and a
 * StandAloneItemEdit, then renders them in a fixed vertical layout. _init creates each child
 * through buildWidget and passes the same holder to both the viewer and the editor through
 * setProperty, so the two share one work list. Each introspector is linked to the widget it
 * inspects in the same way. _render relies on _init having run first, because every field it uses
 * is set there.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.StandAloneItemEdit;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class StandAloneItemEditTest extends AbstractWidget {
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(StandAloneItemEditTest.class.getName());

  /**
   * Each widget name pairs a field name, a short code and a widget type path; the two introspector
   * names share the rendering/WidgetIntrospector type path and differ only by field name and short
   * code.
   */
  public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton", "BKB", "rendering/BackButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDER = new IWidget.WidgetName("wWorkListHolder", "WLH", "content/WorkListHolder");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkListHolderIntrospector", "WHI", "rendering/WidgetIntrospector");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERVIEWER = new IWidget.WidgetName("wWorkListHolderViewer", "WHV", "content/test/WorkListHolderViewer");
  public static final IWidget.IWidgetName WIDGET_WSTANDALONEENTRYEDIT = new IWidget.WidgetName("wStandAloneItemEdit", "SIE", "content/StandAloneItemEdit");
  public static final IWidget.IWidgetName WIDGET_WSTANDALONEENTRYEDITINTROSPECTOR = new IWidget.WidgetName("wStandAloneEntryEditIntrospector", "IEI", "rendering/WidgetIntrospector");
  
  private BackButtonWidget wBackButton;
  /**
   * Shared by the viewer and the editor; it is protected, unlike the other child fields, so a
   * subclass can reach the holder.
   */
  protected WorkListHolder wWorkListHolder;
  private WidgetIntrospector wWorkListHolderIntrospector;
  private WorkListHolderViewer wWorkListHolderViewer;
  
  private StandAloneItemEdit wStandAloneEntryEdit;
  private WidgetIntrospector wStandAloneEntryEditIntrospector;
  
  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
   */
  protected void _init() throws Exception {
    wBackButton = (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON); 
    
    wWorkListHolder = (WorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER); 
    wWorkListHolderIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR);
    // Links the introspector to the same holder instance that the viewer and editor are given
    // below.
    wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
    wWorkListHolderViewer = (WorkListHolderViewer)buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
    wWorkListHolderViewer.setProperty(WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
    
    wStandAloneEntryEdit = (StandAloneItemEdit)buildWidget(WIDGET_WSTANDALONEENTRYEDIT); 
    // The editor receives the same holder reference as the viewer, so the editor and viewer share
    // one work list.
    wStandAloneEntryEdit.setProperty(StandAloneItemEdit.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
    wStandAloneEntryEditIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSTANDALONEENTRYEDITINTROSPECTOR);
    wStandAloneEntryEditIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wStandAloneEntryEdit);
    // This flag is set to false only on the editor's introspector, not on the holder's
    // introspector; _render draws the editor itself inside the bordered table.
    wStandAloneEntryEditIntrospector.setProperty(WidgetIntrospector.PROPERTY_RENDER_INTROSPECTED, false);

    // Must come after wWorkListHolderIntrospector is created, because setSuggestions calls a
    // method on it.
    setSuggestions();
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_render(java.io.Writer)
   */
  protected void _render(Writer writer) throws Exception {
    // Output order is the back button, the holder viewer, both introspectors and then the editor,
    // with a horizontal rule between groups.
    wBackButton.render(writer, this);
    
    writer.write("<hr>");
    wWorkListHolderViewer.render(writer, this);
    
    writer.write("<hr>");
    wWorkListHolderIntrospector.render(writer, this);
    wStandAloneEntryEditIntrospector.render(writer, this);
    
    writer.write("<hr>");
    // The editor is wrapped in a one-cell, full-width table with a red border, which sets it apart
    // from the surrounding test widgets.
    writer.write("<table style='border:1 solid red; width:100%'><tr><td>");
    wStandAloneEntryEdit.render(writer, this);
    writer.write("</td></tr></table>");

    // Sets the top window's title to this class's fully qualified name, for example
    // com.ibm.ccd.content.widgets.test.StandAloneItemEditTest, written directly into a script
    // string literal.
    writer.write("<script>top.document.title='" + getClass().getName() + "';</script>\n");
  }
  
  private void setSuggestions() {
    // Sample script text for the holder's introspector. The first block loads a catalog and
    // returns a list of three work entries taken from items item_0 to item_2. The second block
    // returns nested string pairs. The <br> tags put each statement on its own line in HTML, and
    // the \n characters separate them in plain text.
    wWorkListHolderIntrospector.setSuggestions(
        "ctg = getCtgByName(\"testCatalog\");\n" +
        "<br>list = new WorkEntryList(ctg);\n" +
        "<br>list.addWorkEntry(0, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_0\")));\n" +
        "<br>list.addWorkEntry(1, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_1\")));\n" +
        "<br>list.addWorkEntry(2, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_2\")));\n" +
        "<br>return list;\n" +
        "\n" +
        "<br><br>hm = [[\"0\", \"1\"], [\"1\", \"3\"]];\n" +
        "<br>return hm;\n" +
        "\n" +
        "<br><br>");
  }
}
