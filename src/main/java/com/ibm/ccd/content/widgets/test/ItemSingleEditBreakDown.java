/*
 * Builds a test page around one WorkListHolder that is set to its single-edit pane. _init creates
 * each child widget from a static name constant and binds the viewer, top bar, category list and
 * bottom bar to that same holder instance. It also wraps most of the children in a
 * WidgetIntrospector. _render then writes the back button, the holder viewer and four
 * introspectors in a fixed order, with HTML rules between them, and ends with a script that sets
 * the browser title. _render dereferences fields that only _init assigns, so _init must run first
 * or rendering throws NullPointerException.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.CategoryMappingsList;
import com.ibm.ccd.content.widgets.EditTopBar;
import com.ibm.ccd.content.widgets.ItemDataEntryBottomBar;
import com.ibm.ccd.content.widgets.SingleEntryStateDisplay;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class ItemSingleEditBreakDown extends AbstractWidget {

  public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(ItemSingleEditBreakDown.class.getName());

	/**
	 * Each constant holds three strings that are handed to buildWidget. The third string mirrors
	 * the package path of the class the result is cast to in _init, so content/EditTopBar pairs
	 * with an EditTopBar cast. A mismatch between the two would show up as a ClassCastException at
	 * that cast. The introspector constants all share rendering/WidgetIntrospector and differ only
	 * in their first two strings.
	 */
	public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton","BKB","rendering/BackButtonWidget");
	public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDER = new IWidget.WidgetName("wWorkListHolder","WLH","content/WorkListHolder");
	public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkListHolderIntrospector","WHI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERVIEWER = new IWidget.WidgetName("wWorkListHolderViewer","WHV","content/test/WorkListHolderViewer");
	public static final IWidget.IWidgetName WIDGET_WEDITTOPBAR = new IWidget.WidgetName("wEditTopBar","ETB","content/EditTopBar");
	public static final IWidget.IWidgetName WIDGET_WEDITTOPBARINTROSPECTOR = new IWidget.WidgetName("wEditTopBarIntrospector","ETI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WDATAENTRYBOTTOMBAR = new IWidget.WidgetName("wDataEntryBottomBar","DBB","content/ItemDataEntryBottomBar");
	public static final IWidget.IWidgetName WIDGET_WDATAENTRYBOTTOMBARINTROSPECTOR = new IWidget.WidgetName("wDataEntryBottomBarIntrospector","DBI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WSINGLEENTRYSTATEDISPLAY = new IWidget.WidgetName("wSingleEntryStateDisplay","SSD","content/SingleEntryStateDisplay");
	public static final IWidget.IWidgetName WIDGET_WSINGLEENTRYSTATEDISPLAYINTROSPECTOR = new IWidget.WidgetName("wSingleEntryStateDisplayIntrospector","SSI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WCATEGORYMAPPINGSLIST = new IWidget.WidgetName("wCategoryMappingsList","CML","content/CategoryMappingsList");
	public static final IWidget.IWidgetName WIDGET_WCATEGORYMAPPINGSLISTINTROSPECTOR = new IWidget.WidgetName("wCategoryMappingsListIntrospector","CMI","rendering/WidgetIntrospector");

	/**
	 * Every child stays null until _init assigns it. The protected holder declared next is the
	 * single instance that the viewer, category list, top bar and bottom bar are all bound to.
	 */
	private BackButtonWidget wBackButton;
	protected WorkListHolder wWorkListHolder;
	private WidgetIntrospector wWorkListHolderIntrospector;
	private WorkListHolderViewer wWorkListHolderViewer;

	private SingleEntryStateDisplay wSingleEntryStateDisplay;
	private WidgetIntrospector wSingleEntryStateDisplayIntrospector;
	private CategoryMappingsList wCategoryMappingsList;
	private WidgetIntrospector wCategoryMappingsListIntrospector;
	private EditTopBar wEditTopBar;
	private WidgetIntrospector wEditTopBarIntrospector;
	private ItemDataEntryBottomBar wDataEntryBottomBar;
	private WidgetIntrospector wDataEntryBottomBarIntrospector;

	protected void _init() throws Exception {
		wBackButton = (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON);

		wWorkListHolder = (WorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER);
		// The pane is chosen before any other widget receives the holder, so each widget bound
		// below gets a holder that already has this pane set.
		wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.SINGLE_EDIT_PANE);
		wWorkListHolderIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR);
		wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
		wWorkListHolderViewer = (WorkListHolderViewer)buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
		wWorkListHolderViewer.setProperty(WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);

		// The state display is the only content widget here that is not given the holder; it is
		// wrapped in an introspector and receives no other property.
		wSingleEntryStateDisplay = (SingleEntryStateDisplay)buildWidget(WIDGET_WSINGLEENTRYSTATEDISPLAY);
		wSingleEntryStateDisplayIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSINGLEENTRYSTATEDISPLAYINTROSPECTOR);
		wSingleEntryStateDisplayIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSingleEntryStateDisplay);

		wCategoryMappingsList = (CategoryMappingsList)buildWidget(WIDGET_WCATEGORYMAPPINGSLIST);
		wCategoryMappingsList.setProperty(CategoryMappingsList.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wCategoryMappingsListIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WCATEGORYMAPPINGSLISTINTROSPECTOR);
		wCategoryMappingsListIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wCategoryMappingsList);

		wEditTopBar = (EditTopBar)buildWidget(WIDGET_WEDITTOPBAR);
		wEditTopBar.setProperty(EditTopBar.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wEditTopBarIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WEDITTOPBARINTROSPECTOR);
		wEditTopBarIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wEditTopBar);
		wDataEntryBottomBar = (ItemDataEntryBottomBar)buildWidget(WIDGET_WDATAENTRYBOTTOMBAR);
		wDataEntryBottomBar.setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wDataEntryBottomBarIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WDATAENTRYBOTTOMBARINTROSPECTOR);
		wDataEntryBottomBarIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wDataEntryBottomBar);

		// Called last because setSuggestions writes to wWorkListHolderIntrospector, which must
		// already be built and assigned.
		setSuggestions();
	}

	/**
	 * The output order is fixed: back button, rule, holder viewer, rule, then the top bar, state
	 * display, category list and bottom bar, each drawn through its introspector. Every child
	 * receives this widget as the second argument of render.
	 */
	protected void _render(Writer writer) throws Exception {
		wBackButton.render(writer,this);
		writer.write("<hr>");
		wWorkListHolderViewer.render(writer,this);
		writer.write("<hr>");
		wEditTopBarIntrospector.render(writer,this);
		wSingleEntryStateDisplayIntrospector.render(writer,this);
		wCategoryMappingsListIntrospector.render(writer,this);
		wDataEntryBottomBarIntrospector.render(writer,this);
		// getClass() returns the runtime class, so a subclass writes its own fully qualified name.
		// For this class the title becomes
		// com.ibm.ccd.content.widgets.test.ItemSingleEditBreakDown, placed inside single quotes in
		// the script.
		writer.write("<script>top.document.title='" + this.getClass().getName() + "';</script>\n");
	}

	/**
	 * The suggestion is script text, not Java. It looks up testCatalog001, builds a WorkEntryList,
	 * adds entries for item_0, item_1 and item_2 at positions 0 to 2, and returns the list. Each
	 * line ends with a newline and a <br> so it breaks into lines both as plain text and in HTML.
	 */
	private void setSuggestions() {
		wWorkListHolderIntrospector.setSuggestions(
			"ctg = getCtgByName(\"testCatalog001\");\n<br>" +
			"list = new WorkEntryList(ctg);\n<br>" +
			"list.addWorkEntry(0, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_0\")));\n<br>" +
			"list.addWorkEntry(1, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_1\")));\n<br>" +
			"list.addWorkEntry(2, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_2\")));\n<br>" +
			"return list;\n\n<br><br>");
	}
}
