/*
 * Shows a search box with a button above a three-column table of attributes found in a view,
 * inside an entry-highlighting widget. _init builds both child widgets and registers this widget
 * as an async listener on the box value and on the button click. _onchange reacts only to the
 * click by calling runSearch. runSearch queries the view supplied by the work entry holder, maps
 * each hit to an entry node of the holder's current entry, stores the pairs in m_results and calls
 * invalidate. _render writes the box first and then a table built from m_results.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;

import common.db.QueryExec;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewSearchWidget extends AbstractHighlightEntryNodeWidget {
	/**
	 * Copyright statement.
	 */
	public static final String copyright =
	"Licensed Material - Property of"
        + " Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users"
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with"
        + " Example Vendor.";
	
	/**
	 * Local attribute search widget identifier.
	 */	
	public static final IWidget.IWidgetName WIDGET_WSEARCHBOX =
			new IWidget.WidgetName("wSearchBox", "SRB","rendering/TextBoxWidget");
	/**
	 * Local do search push button identifier.
	 */	
	public static final IWidget.IWidgetName WIDGET_WSEARCH =
			new IWidget.WidgetName("wSearch", "SRC","rendering/TextButtonWidget");
	/**
	 * Logger object for class.
	 */	
	private static Logger logger = Logger.getLogger(ValidationErrorWidget.class.getName());
	
	/**
	 * The span id is computeAbsolutePath of this name, so it is scoped to this widget's path.
	 */
	private static final String SEARCH_BOX_SPAN = "search_box_span";
	
	private TextBoxWidget wSearchBox;
	
	private TextButtonWidget wSearch;
	
	/**
	 * Holds two-element Object arrays of tab name String and EntryNode; null means no search has
	 * run, and the table then shows its empty message.
	 */
	private List m_results;
	
	protected void _init() throws AustinException {
		super._init();
		// Reset on init so rows from an earlier search are not rendered.
		m_results = null;
		wSearchBox = (TextBoxWidget)buildWidget(WIDGET_WSEARCHBOX);
		wSearchBox.addAsyncListenerForProperty(this, TextBoxWidget.PROPERTY_VALUE);
		// Pressing enter in the box submits it rather than requiring the button.
		wSearchBox.setProperty(TextBoxWidget.PROPERTY_ONENTER_SUBMIT,true);
		
		wSearch = (TextButtonWidget)buildWidget(WIDGET_WSEARCH);
		wSearch.setProperty(TextButtonWidget.PROPERTY_LABEL,m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString());
		wSearch.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);		
		
		setProperty(AbstractHighlightEntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, null);
	}
	
	protected void _onchange(String widgetPath) throws Exception {
		super._onchange(widgetPath);
		// The path is taken relative to the search button, so only its click property starts a
		// search; box value changes alone do not.
		IWidget.IPropertyName localPath = wSearch.computeRelativePath(widgetPath);
		if(localPath.equals(IActionWidget.PROPERTY_CLICKED)) {
			runSearch();
		}
	}
	
	protected void _render(Writer writer) throws Exception{
		renderSearchBox(writer);
		renderSearchResults(writer);
	}
	
	/**
	 * Dropping m_results here makes the next render show the empty-table message until another
	 * search runs.
	 */
	protected void clearCaches() {
		this.clearWidgetMap();
		m_results = null;
	}
	
	private void renderSearchBox(Writer writer) throws Exception {
		
		writer.write("<span id='" + computeAbsolutePath(SEARCH_BOX_SPAN) + "'>");
		writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
				m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString(), -1));
		writer.write("<table cellspacing=0 cellpadding=0 border=0>");
        writer.write("<tr>");
        writer.write("<td>");
        writer.write(m_ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_FOR).toString() + ":&nbsp;");
        writer.write("</td>");
        writer.write("<td>");
        wSearchBox.render(writer,this);
        writer.write("</td>");
        writer.write("<td>");
        writer.write("&nbsp;&nbsp;&nbsp;");
        writer.write("</td>");
        writer.write("<td>");
        wSearch.render(writer,this);
        writer.write("</td>");        
        writer.write("</tr>");
        writer.write("</table>");
        writer.write(m_ctx.getGUIContext().getLook().endParagraph());
        writer.write("</span>");
        
	}
	
	private void renderSearchResults(Writer writer) throws Exception {
			// The three cells follow the three headers: tab name, spec name, attribute display
			// string.
			String[] row = new String[3];
			TableBean tb =
				new TableBean(
						null,
					m_ctx,
					m_rend.getSubMenu(),
					m_ctx.getMessage(ResourceList.SEARCH_INFO_ATTRIBUTE_SEARCH_RESULTS).toString(),
					3,
					new String[] {m_ctx.getMessage(ResourceList.GENERAL_INFO_TAB_NAME).toString(),
					m_ctx.getMessage(ResourceList.GENERAL_INFO_SPEC).toString(),
					m_ctx.getMessage(ResourceList.GENERAL_INFO_ATTRIBUTE).toString()},
					null);
			tb.setMsgIfEmpty("<b>" + m_ctx.getMessage(ResourceList.GENERAL_INFO_NO_ATTRIBUTES).toString() + "</b>");
			if (m_results != null) {
				clearWidgetMap();
				Iterator it = m_results.iterator();
				while (it.hasNext()) {
					Object[] next = (Object[])it.next();
					String tabName = (String)next[0];
					EntryNode en = (EntryNode)next[1];						
					// The display text comes from the superclass helper, given the node and its
					// tab name.
					String attributeDisplayString = getEntryNodeDisplayString(en, tabName);											
					String specName = en.getNode().getSpec().getName();					
					
					row[0] = tabName;
					row[1] = specName;
					row[2] = attributeDisplayString;
					
					tb.addRow(row);
				}
			}
			writer.write(tb.displayTable());
		}
		
		private void runSearch() throws AustinException {
			//run search query and store results in m_results
			//need in formation from workEntryHolder about which view to search.
			String searchValue =wSearchBox.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE);
			// Without a work entry holder there is no view to search, so the click is ignored.
			if (m_wWorkEntryHolder == null)
				return;
			// An empty search value leaves m_results and the display unchanged.
			if (!StringUtils.isEmpty(searchValue)) {
				ICtgView view = m_wWorkEntryHolder.getSearchView();
				ContainerTypeEnum ctrType = view.getContainer().getContainerType();
				int viewID = view.getViewId();
				// A catalog container searches the item edit view type; any other container type
				// uses the category edit view type.
				common.enum_.Enum viewType = ctrType == ContainerTypeEnum.CATALOG_ENUM ? CatalogViewEnum.ITEM_EDIT_ENUM : CatalogViewEnum.CATEGORY_EDIT_ENUM;
				// The text is escaped with escapeSqlSearch before reaching the query; each result
				// row holds tab name, attribute name and spec type.
				String[][] results = (String[][]) QueryExec.viewNodeSearchQ(m_ctx, viewID, viewType.num, StringUtils.escapeSqlSearch(searchValue)).execute();
				// A fresh list replaces earlier results even when nothing matches, so a search
				// with no hits shows the empty message.
				m_results = new ArrayList();
				for (int i = 0; i < results.length; i++) {
					String tabName = results[i][0];
					String attributeName = results[i][1];
					String specType = results[i][2];
					// build the attrPath
					String attrPath = specType + "/" + attributeName;
					EntryNode entry = m_wWorkEntryHolder.getEntry().getMasterNode().getEntryNode(attrPath);
					// Hits with no matching entry node are dropped, so the table can have fewer
					// rows than the query returned.
					if (entry != null) {
						Object[] o = { tabName, entry };
						m_results.add(o);
					}
				}
				// Called only after m_results is replaced, so the widget is invalidated with the
				// new results in place.
				invalidate();
			} //ignore and do nothing if search value is empty
		}

}
