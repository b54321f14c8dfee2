/*
 * A test page widget that builds a chain of linked widgets and renders them on one page: a work
 * list holder, a search entry holder that shares it, and an item data entry widget bound to that
 * search entry holder. Each of these has an introspector, and the two holders each also get a
 * viewer. _init creates and wires every widget, and _render writes them in a fixed order separated
 * by horizontal rules. _render dereferences the fields that _init fills, so _init must run first
 * or rendering fails with a NullPointerException.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.ItemDataEntryWidget;
import com.ibm.ccd.content.widgets.SearchEntryHolder;
import com.ibm.ccd.content.widgets.WorkEntryHolder;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class ItemDataEntryWidgetTest extends AbstractWidget
{
	public static final String copyright = "Licensed Material - Property of IBM " + "" + ", " + "5724-I68" + ". (C) Copyright IBM Corp. 2000, 2004" + " - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(ItemDataEntryWidgetTest.class.getName());

	/**
	 * Each widget name gives three values: the name (the same as the field it fills), a
	 * three-letter code and a path; buildWidget in _init receives one of these per field.
	 */
	public static final IWidget.IWidgetName	WIDGET_WBACKBUTTON			 	= new IWidget.WidgetName( "wBackButton",			"BKB",	"rendering/BackButtonWidget");
	public static final IWidget.IWidgetName	WIDGET_WWORKLISTHOLDER			= new IWidget.WidgetName( "wWorkListHolder",		"WLH",	"content/WorkListHolder");
	public static final IWidget.IWidgetName	WIDGET_WWORKLISTHOLDERINTROSPECTOR	= new IWidget.WidgetName( "wWorkListHolderIntrospector","WHI",	"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WWORKLISTHOLDERVIEWER	= new IWidget.WidgetName( "wWorkListHolderViewer",	"WHV",	"content/test/WorkListHolderViewer");
	public static final IWidget.IWidgetName	WIDGET_WSEARCHENTRYHOLDER		= new IWidget.WidgetName( "wSearchEntryHolder",		"SHE",	"content/SearchItemHolder");
	public static final IWidget.IWidgetName	WIDGET_WSEARCHENTRYHOLDERINTROSPECTOR	= new IWidget.WidgetName( "wSearchEntryHolderIntrospector","SEI",		"rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName	WIDGET_WSEARCHENTRYHOLDERVIEWER	= new IWidget.WidgetName( "wSearchEntryHolderViewer","SEV",	"content/test/WorkEntryHolderViewer");
	public static final IWidget.IWidgetName	WIDGET_WDATAENTRYWIDGET			= new IWidget.WidgetName( "wDataEntryWidget",		"DEW",	"content/ItemDataEntryWidget");
	public static final IWidget.IWidgetName	WIDGET_WDATAENTRYWIDGETINTROSPECTOR	= new IWidget.WidgetName( "wDataEntryWidgetIntrospector","DEI",	"rendering/WidgetIntrospector");

	private BackButtonWidget wBackButton;
	private WorkListHolder 	wWorkListHolder;
	private WidgetIntrospector 	wWorkListHolderIntrospector;
	private WorkListHolderViewer wWorkListHolderViewer;
	private SearchEntryHolder wSearchEntryHolder;
	private WidgetIntrospector 	wSearchEntryHolderIntrospector;
	private WorkEntryHolderViewer wSearchEntryHolderViewer;
	private ItemDataEntryWidget wDataEntryWidget;
	private WidgetIntrospector	wDataEntryWidgetIntrospector;

			
	@Override
	protected void _init() throws Exception {
		wBackButton 				= (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON);
		wWorkListHolder				= (WorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER);
		wWorkListHolderIntrospector	= (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR);
		wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
		wWorkListHolderViewer 		= (WorkListHolderViewer)buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
		wWorkListHolderViewer.setProperty(WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wSearchEntryHolder			= (SearchEntryHolder)buildWidget(WIDGET_WSEARCHENTRYHOLDER);
		// The one work list holder instance is shared with the search entry holder, so both
		// holders refer to the same list object. The property key is the constant declared on
		// WorkEntryHolder.
		wSearchEntryHolder.setProperty(WorkEntryHolder.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wSearchEntryHolderIntrospector= (WidgetIntrospector)buildWidget(WIDGET_WSEARCHENTRYHOLDERINTROSPECTOR);
		wSearchEntryHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSearchEntryHolder);
		wSearchEntryHolderViewer 	= (WorkEntryHolderViewer)buildWidget(WIDGET_WSEARCHENTRYHOLDERVIEWER);
		wSearchEntryHolderViewer.setProperty(WorkEntryHolderViewer.PROPERTY_WORKENTRY_HOLDER, wSearchEntryHolder);
		wDataEntryWidget			= (ItemDataEntryWidget)buildWidget(WIDGET_WDATAENTRYWIDGET);
		// The data entry widget reaches its data through the search entry holder, which in turn
		// holds the shared work list holder.
		wDataEntryWidget.setProperty(ItemDataEntryWidget.PROPERTY_SEARCHENTRY_HOLDER, wSearchEntryHolder);
		wDataEntryWidgetIntrospector= (WidgetIntrospector)buildWidget(WIDGET_WDATAENTRYWIDGETINTROSPECTOR);
		wDataEntryWidgetIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wDataEntryWidget);
		// Only this introspector has PROPERTY_RENDER_INTROSPECTED set, here to false; _render
		// draws the data entry widget itself, inside the bordered table.
		wDataEntryWidgetIntrospector.setProperty(WidgetIntrospector.PROPERTY_RENDER_INTROSPECTED, false);
		
		setSuggestions();
	}
	
	/**
	 * Output order is back button, work list viewer, search entry viewer, the three introspectors,
	 * the data entry widget wrapped in a full-width table with a red border, and finally a title
	 * script. Each child receives this widget as its parent.
	 */
	@Override
	protected void _render(Writer out) throws Exception {
		this.wBackButton.render(out, this);

		out.write("<hr>");		
		wWorkListHolderViewer.render(out, this); 
	
		out.write("<hr>");		
		wSearchEntryHolderViewer.render(out, this); 

		out.write("<hr>");		
		wWorkListHolderIntrospector.render(out, this); 
		wSearchEntryHolderIntrospector.render(out, this); 
		wDataEntryWidgetIntrospector.render(out, this); 

		out.write("<hr>");
		out.write("<table style='border:1 solid red; width:100%'><tr><td>");
		wDataEntryWidget.render(out, this);
		out.write("</td></tr></table>");
		

		// getClass() returns the runtime class, so a subclass sees its own fully qualified name as
		// the browser title. The name contains no quotes, so it fits inside the single-quoted
		// script literal.
		out.write("<script>top.document.title='" + this.getClass().getName() + "';");
		out.write("</script>\n");
	}	
	
	// Sample script offered by the work list holder introspector
	private void setSuggestions() 
	{
		String sg;
		
		// Each line ends in "\n" and the next begins with "<br>", so the sample breaks lines both
		// as HTML and as raw text. It looks up a catalog by name, wraps it in a new WorkEntryList
		// and returns that list.
		sg =  "ctg = getCtgByName(\"testCatalog001\");\n" +
			     "<br>list = new WorkEntryList(ctg);\n" +
			     "<br>return list;\n\n" +
			"<br><br>";
		// Only the work list holder introspector gets a suggestion; the other two introspectors
		// keep whatever default they have.
		wWorkListHolderIntrospector.setSuggestions(sg);
	}
	
}
