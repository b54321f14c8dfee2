/*
 * Builds a test page that attaches a pager, a sort-by-state widget and a select-view widget to one
 * shared WorkListHolder, each with its own introspector. _init creates every child through
 * buildWidget, gives the same holder to the viewer, pager, sort and select widgets, and links each
 * introspector to the widget it inspects. _render draws the back button, the holder viewer and the
 * four introspectors; it does not render the pager, sort and select widgets directly. All fields
 * are set in _init, which must run before _render.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.SelectView;
import com.ibm.ccd.content.widgets.SortByState;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.content.widgets.WorkListPager;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class TopBarBreakDown extends AbstractWidget {
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(TopBarBreakDown.class.getName());

  /**
   * Ten widget names, one for each child field; the four introspector names share the
   * rendering/WidgetIntrospector type path and differ only by field name and short code.
   */
  public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton", "BKB", "rendering/BackButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDER = new IWidget.WidgetName("wWorkListHolder", "WLH", "content/WorkListHolder");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkListHolderIntrospector", "WHI", "rendering/WidgetIntrospector");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERVIEWER = new IWidget.WidgetName("wWorkListHolderViewer", "WHV", "content/test/WorkListHolderViewer");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTPAGER = new IWidget.WidgetName("wWorkListPager", "WLP", "content/WorkListPager");
  public static final IWidget.IWidgetName WIDGET_WWORKLISTPAGERINTROSPECTOR = new IWidget.WidgetName("wWorkListPagerIntrospector", "WPI", "rendering/WidgetIntrospector");
  public static final IWidget.IWidgetName WIDGET_WSORTBYSTATE = new IWidget.WidgetName("wSortByState", "SST", "content/SortByState");
  public static final IWidget.IWidgetName WIDGET_WSORTBYSTATEINTROSPECTOR = new IWidget.WidgetName("wSortByStateIntrospector", "BSI", "rendering/WidgetIntrospector");
  public static final IWidget.IWidgetName WIDGET_WSELECTVIEW = new IWidget.WidgetName("wSelectView", "SVW", "content/SelectView");
  public static final IWidget.IWidgetName WIDGET_WSELECTVIEWINTROSPECTOR = new IWidget.WidgetName("wSelectViewIntrospector", "LVI", "rendering/WidgetIntrospector");
  
  
  private BackButtonWidget wBackButton;
  /**
   * Protected, so a subclass can reach the shared holder that every content widget below is given.
   */
  protected WorkListHolder wWorkListHolder;
  private WidgetIntrospector wWorkListHolderIntrospector;
  private WorkListHolderViewer wWorkListHolderViewer;
  
  /**
   * Also protected, so a subclass can reach the pager as well as the holder.
   */
  protected WorkListPager wWorkListPager;
  private WidgetIntrospector wWorkListPagerIntrospector;

  private SortByState wSortByState;
  private WidgetIntrospector wSortByStateIntrospector;

  private SelectView wSelectView;
  private WidgetIntrospector wSelectViewIntrospector;

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
   */
  protected void _init() throws Exception {
    wBackButton = (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON); 
    
    // Must be created before the viewer, pager, sort and select widgets, because each of their
    // PROPERTY_WORKLIST_HOLDER calls passes this reference.
    wWorkListHolder = (WorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER); 
    wWorkListHolderIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR);
    wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
    wWorkListHolderViewer = (WorkListHolderViewer)buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
    wWorkListHolderViewer.setProperty(WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
    
    wWorkListPager = (WorkListPager)buildWidget(WIDGET_WWORKLISTPAGER);
    // The pager, sort and select widgets all receive this one holder, so they work on the same
    // list the viewer shows.
    wWorkListPager.setProperty(WorkListPager.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
    
    wWorkListPagerIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTPAGERINTROSPECTOR);
    // Each introspector is built right after the widget it inspects and linked to it straight
    // away, so no introspector is left without a target.
    wWorkListPagerIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListPager);

    wSortByState = (SortByState)buildWidget(WIDGET_WSORTBYSTATE);
    wSortByState.setProperty(SortByState.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);

    wSortByStateIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSORTBYSTATEINTROSPECTOR);
    wSortByStateIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSortByState);
    
    wSelectView = (SelectView)buildWidget(WIDGET_WSELECTVIEW);
    wSelectView.setProperty(SelectView.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);

    wSelectViewIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSELECTVIEWINTROSPECTOR);
    wSelectViewIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSelectView);

    // Called last, because it calls a method on wWorkListHolderIntrospector, which must already be
    // set.
    setSuggestions();
  }

  /* (non-Javadoc)
   * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_render(java.io.Writer)
   */
  protected void _render(Writer writer) throws Exception {
    // Layout is the back button, a rule, the holder viewer, a rule, and then the four
    // introspectors one after another with no separators.
    wBackButton.render(writer, this);
    
    writer.write("<hr>");
    wWorkListHolderViewer.render(writer, this);
    
    writer.write("<hr>");
    wWorkListHolderIntrospector.render(writer, this);
    wWorkListPagerIntrospector.render(writer, this);
    wSortByStateIntrospector.render(writer, this);
    wSelectViewIntrospector.render(writer, this);
  }
  
  private void setSuggestions() {
    // Sample script for the holder's introspector: it loads a catalog by name and returns a list
    // of three work entries at positions 0 to 2, taken from items item_0 to item_2. The <br> tags
    // put each statement on its own line in HTML.
    wWorkListHolderIntrospector.setSuggestions(
        "ctg = getCtgByName(\"testCatalog001\");\n" +
        "<br>list = new WorkEntryList(ctg);\n" +
        "<br>list.addWorkEntry(0, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_0\")));\n" +
        "<br>list.addWorkEntry(1, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_1\")));\n" +
        "<br>list.addWorkEntry(2, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_2\")));\n" +
        "<br>return list;\n" +
        "\n" +
        "<br><br>");
  }
}
