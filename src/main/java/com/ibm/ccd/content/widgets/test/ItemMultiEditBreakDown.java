/*
 * A test page widget for multi-entry editing. It builds one work list holder, switches it to the
 * multi-edit pane and binds six widgets to that same holder: a viewer, column header, select-all,
 * multi-edit grid, edit top bar and bottom bar. It also builds an introspector for the holder and
 * for each bound widget except the viewer. Through the shared holder, every bound widget refers to
 * the same work list. _init must run before _render, since _render dereferences the fields _init
 * fills. The page shows the back button, the viewer and five of the introspectors.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.EditTopBar;
import com.ibm.ccd.content.widgets.GridColHeader;
import com.ibm.ccd.content.widgets.ItemDataEntryBottomBar;
import com.ibm.ccd.content.widgets.ItemMultiEditGrid;
import com.ibm.ccd.content.widgets.SelectAll;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class ItemMultiEditBreakDown extends AbstractWidget
{
	public static final String copyright = "Licensed Material - Property of IBM " + "" + ", " + "5724-I68" + ". (C) Copyright IBM Corp. 2000, 2004" + " - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(ItemMultiEditBreakDown.class.getName());

	/**
	 * Each widget name pairs the field name with a three-letter code and a path; _init passes each
	 * one to buildWidget to create the matching field.
	 */
	public static final IWidget.IWidgetName	WIDGET_WBACKBUTTON					= new IWidget.WidgetName( "wBackButton",				"BKB",	"rendering/BackButtonWidget");
	public static final IWidget.IWidgetName	WIDGET_WWORKLISTHOLDER				= new IWidget.WidgetName( "wWorkListHolder",			"WLH",	"content/WorkListHolder");
	public static final IWidget.IWidgetName	WIDGET_WWORKLISTHOLDERINTROSPECTOR	= new IWidget.WidgetName( "wWorkListHolderIntrospector","WHI",	"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WWORKLISTHOLDERVIEWER		= new IWidget.WidgetName( "wWorkListHolderViewer",		"WHV",	"content/test/WorkListHolderViewer");
	public static final IWidget.IWidgetName	WIDGET_WEDITTOPBAR					= new IWidget.WidgetName( "wEditTopBar",				"ETB",	"content/EditTopBar");
	public static final IWidget.IWidgetName	WIDGET_WEDITTOPBARINTROSPECTOR		= new IWidget.WidgetName( "wEditTopBarIntrospector",	"ETI",	"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WDATAENTRYBOTTOMBAR			= new IWidget.WidgetName( "wDataEntryBottomBar",		"DBB",	"content/ItemDataEntryBottomBar");
	public static final IWidget.IWidgetName	WIDGET_WDATAENTRYBOTTOMBARINTROSPECTOR	= new IWidget.WidgetName( "wDataEntryBottomBarIntrospector","DBI",	"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WGRIDCOLHEADER				= new IWidget.WidgetName( "wGridColHeader",				"GCH",	"content/GridColHeader");
	public static final IWidget.IWidgetName	WIDGET_WGRIDCOLHEADERINTROSPECTOR	= new IWidget.WidgetName( "wGridColHeaderIntrospector",	"GCI",	"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WSELECTALL 					= new IWidget.WidgetName( "wSelectAll",	                 "SAL",	"content/SelectAll");
	public static final IWidget.IWidgetName	WIDGET_WSELECTALLINTROSPECTOR		= new IWidget.WidgetName( "wSelectAllIntrospector",	 	 "SAI",	"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WMULTIEDITGRID 				= new IWidget.WidgetName( "wMultiEditGrid",	             "MEG",	"content/ItemMultiEditGrid");
	public static final IWidget.IWidgetName	WIDGET_WMULTIEDITGRIDINTROSPECTOR	= new IWidget.WidgetName( "wMultiEditGridIntrospector",  "MEI",	"rendering/WidgetIntrospector");

	
	private BackButtonWidget wBackButton;
	/**
	 * The only field here that isn't private, so subclasses can reach the shared holder directly.
	 */
	protected WorkListHolder wWorkListHolder;
	private WidgetIntrospector 	wWorkListHolderIntrospector;
	private WorkListHolderViewer wWorkListHolderViewer;
	private GridColHeader wGridColHeader;
	private WidgetIntrospector 	wGridColHeaderIntrospector;
	private SelectAll wSelectAll;
	private WidgetIntrospector 	wSelectAllIntrospector;
	private ItemMultiEditGrid wMultiEditGrid;
	private WidgetIntrospector 	wMultiEditGridIntrospector;
	private EditTopBar wEditTopBar;
	private WidgetIntrospector 	wEditTopBarIntrospector;
	private ItemDataEntryBottomBar wDataEntryBottomBar;
	private WidgetIntrospector	wDataEntryBottomBarIntrospector;

			
	/**
	 * The work list holder is built first because every later setProperty except the introspector
	 * links passes it on. setSuggestions runs last because it needs both the work list holder
	 * introspector and the column header introspector to exist.
	 */
	@Override
	protected void _init() throws Exception {
		wBackButton 					= (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON);
		wWorkListHolder 				= (WorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER);
		// The multi-edit pane is selected right after the holder is built, before the holder is
		// given to any other widget.
		wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.MULTI_EDIT_PANE);
		wWorkListHolderIntrospector 	= (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR);
		wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
		wWorkListHolderViewer 			= (WorkListHolderViewer)buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
		wWorkListHolderViewer.setProperty(WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wGridColHeader					= (GridColHeader)buildWidget(WIDGET_WGRIDCOLHEADER);
		// This property key and the others passed the holder below each come from the class of the
		// widget receiving it. Changing the holder means changing all six bindings.
		wGridColHeader.setProperty(GridColHeader.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wGridColHeaderIntrospector		= (WidgetIntrospector)buildWidget(WIDGET_WGRIDCOLHEADERINTROSPECTOR);
		wGridColHeaderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wGridColHeader);
		wSelectAll						= (SelectAll)buildWidget(WIDGET_WSELECTALL);
		wSelectAll.setProperty(SelectAll.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wSelectAllIntrospector			= (WidgetIntrospector)buildWidget(WIDGET_WSELECTALLINTROSPECTOR);
		wSelectAllIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSelectAll);
		wMultiEditGrid					= (ItemMultiEditGrid)buildWidget(WIDGET_WMULTIEDITGRID);
		wMultiEditGrid.setProperty(ItemMultiEditGrid.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wMultiEditGridIntrospector		= (WidgetIntrospector)buildWidget(WIDGET_WMULTIEDITGRIDINTROSPECTOR);
		wMultiEditGridIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wMultiEditGrid);
		wEditTopBar						= (EditTopBar)buildWidget(WIDGET_WEDITTOPBAR);
		wEditTopBar.setProperty(EditTopBar.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wEditTopBarIntrospector			= (WidgetIntrospector)buildWidget(WIDGET_WEDITTOPBARINTROSPECTOR);
		wEditTopBarIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wEditTopBar);
		wDataEntryBottomBar				= (ItemDataEntryBottomBar)buildWidget(WIDGET_WDATAENTRYBOTTOMBAR);
		wDataEntryBottomBar.setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wDataEntryBottomBarIntrospector	= (WidgetIntrospector)buildWidget(WIDGET_WDATAENTRYBOTTOMBARINTROSPECTOR);
		wDataEntryBottomBarIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wDataEntryBottomBar);
		
		setSuggestions();
	}
	
	/**
	 * The five bound widgets appear here only through their introspectors; none of their own
	 * render calls is made. The introspectors are written in this order: edit top bar, select all,
	 * column header, grid, bottom bar.
	 */
	@Override
	protected void _render(Writer out) throws Exception {
		this.wBackButton.render(out, this);
		
		out.write("<hr>");		
		wWorkListHolderViewer.render(out, this); 

		out.write("<hr>");		
		wEditTopBarIntrospector.render(out, this);
		wSelectAllIntrospector.render(out, this);
		wGridColHeaderIntrospector.render(out, this);
		wMultiEditGridIntrospector.render(out, this);
		wDataEntryBottomBarIntrospector.render(out, this);

		// The page title becomes the runtime class name, so a subclass shows its own name. The
		// name has no quotes to break the single-quoted script string.
		out.write("<script>top.document.title='" + this.getClass().getName() + "';");
		out.write("</script>\n");
	}	
	
	// Sample scripts offered by the work list holder and column header introspectors
	private void setSuggestions() 
	{
		String sg;
		
		// This sample fills the list by position: entries 0, 1 and 2 are made from the catalog
		// items whose primary keys are "item_0", "item_1" and "item_2". So a list built from it
		// has three entries.
		sg =  "ctg = getCtgByName(\"testCatalog001\");\n" +
			     "<br>list = new WorkEntryList(ctg);\n" +
			     "<br>list.addWorkEntry(0, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_0\")));\n" +
			     "<br>list.addWorkEntry(1, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_1\")));\n" +
			     "<br>list.addWorkEntry(2, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_2\")));\n" +
			     "<br>return list;\n\n"+
			"<br><br>";
		wWorkListHolderIntrospector.setSuggestions(sg);
		
		// The first line names the column; the script then reads the header's colId property and
		// reaches the work list through the workListHolder property. It then prints "index->value"
		// for each entry, which gives three lines, 0-> through 2->, for the list built by the work
		// list sample. The loop's "<" is written as "&lt;" so it shows as text and does not open
		// an HTML tag.
		sg =  "colId <- testCatalog001Spec/PK\n\n" +
			  "<br><br>sColId = widget.getWidgetProperty(\"colId\");  \n"+
			  "<br>workList = widget.getWidgetProperty(\"workListHolder\").getWidgetProperty(\"workList\");\n" +
			  "<br>for (i=0; i&lt;workList.getWorkEntryListSize(); i++) \n" +
			  "<br>{ \n"+
			  "<br>    out.println(i + \"->\" + workList.getWorkEntryAt(i).getEntryFromWorkEntry().getCtgItemAttrib(sColId)); \n" +
			  "<br>}\n<br>";
		// Only these two introspectors get suggestions; the others keep whatever default they
		// have.
		wGridColHeaderIntrospector.setSuggestions(sg);
	}
	
}
