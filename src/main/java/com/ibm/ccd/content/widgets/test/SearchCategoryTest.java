/*
 * Extends SearchEntryTest with two more search widgets, a spec search and a category-mapping
 * search. Both are bound to the holder that getSearchEntryHolder() returns and are shown through
 * introspectors after the parent's output. The class also supplies a category holder widget
 * through buildSearchEntryHolder and a category-tree suggestion through setSuggestions.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.SearchByCategoryMapping;
import com.ibm.ccd.content.widgets.SearchBySpec;
import com.ibm.ccd.content.widgets.SearchEntryHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class SearchCategoryTest extends SearchEntryTest {

  public static final String copyright =
  		"Licensed Material - Property of IBM , 5724-I68. " +
  		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
  		"US Government Users Restricted Rights - Use, duplication or " +
  		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(SearchCategoryTest.class.getName());

	public static final IWidget.IWidgetName WIDGET_WSEARCHCATEGORYHOLDER = new IWidget.WidgetName("wSearchCategoryHolder","SCH","content/SearchCategoryHolder");
	public static final IWidget.IWidgetName WIDGET_WSEARCHBYSPEC = new IWidget.WidgetName("wSearchBySpec","SBS","content/SearchBySpec");
	public static final IWidget.IWidgetName WIDGET_WSEARCHBYSPECINTROSPECTOR = new IWidget.WidgetName("wSearchBySpecIntrospector","SBI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WSEARCHBYCATEGORYMAPPING = new IWidget.WidgetName("wSearchByCategoryMapping","SCM","content/SearchByCategoryMapping");
	public static final IWidget.IWidgetName WIDGET_WSEARCHBYCATEGORYMAPPINGINTROSPECTOR = new IWidget.WidgetName("wSearchByCategoryMappingIntrospector","SCI","rendering/WidgetIntrospector");

	private SearchBySpec wSearchBySpec;
	private WidgetIntrospector wSearchBySpecIntrospector;
	private SearchByCategoryMapping wSearchByCategoryMapping;
	private WidgetIntrospector wSearchByCategoryMappingIntrospector;

	protected void _init() throws Exception {
		// The parent's initialization runs before anything else here. After it, both calls to
		// getSearchEntryHolder() below pass their result to a search widget, so the two widgets
		// are bound to whatever holder it returns.
		super._init();

		wSearchBySpec = (SearchBySpec)buildWidget(WIDGET_WSEARCHBYSPEC);
		wSearchBySpec.setProperty(SearchBySpec.PROPERTY_SEARCHENTRY_HOLDER, getSearchEntryHolder());
		wSearchBySpecIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSEARCHBYSPECINTROSPECTOR);
		wSearchBySpecIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSearchBySpec);
		wSearchByCategoryMapping = (SearchByCategoryMapping)buildWidget(WIDGET_WSEARCHBYCATEGORYMAPPING);
		wSearchByCategoryMapping.setProperty(SearchByCategoryMapping.PROPERTY_SEARCHENTRY_HOLDER, getSearchEntryHolder());
		// The label is a localized message that m_ctx looks up under the
		// WIDGETS_INFO_MAPPED_CATEGORY key; it is converted to a String before being set.
		wSearchByCategoryMapping.setProperty(SearchByCategoryMapping.PROPERTY_LABEL,m_ctx.getMessage(ResourceList.WIDGETS_INFO_MAPPED_CATEGORY).toString());
		wSearchByCategoryMappingIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSEARCHBYCATEGORYMAPPINGINTROSPECTOR);
		wSearchByCategoryMappingIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSearchByCategoryMapping);
	}

	protected void _render(Writer writer) throws Exception {
		// The parent's output comes first. The two introspectors are appended after it, with the
		// spec search ahead of the category-mapping search.
		super._render(writer);
		wSearchBySpecIntrospector.render(writer,this);
		wSearchByCategoryMappingIntrospector.render(writer,this);
	}

	/**
	 * Returns the widget built from the wSearchCategoryHolder name, cast to SearchEntryHolder. If
	 * the built widget were not a SearchEntryHolder, the cast would throw ClassCastException.
	 */
	protected SearchEntryHolder buildSearchEntryHolder() {
		return (SearchEntryHolder) buildWidget(WIDGET_WSEARCHCATEGORYHOLDER);
	}

	/**
	 * Writes the suggestion onto whichever introspector is passed in. The script text looks up
	 * testCategoryTree001 and returns a new WorkEntryList built from it with no entries added.
	 * Each line ends with a newline and a <br>.
	 */
	protected void setSuggestions(WidgetIntrospector introspector) {
		introspector.setSuggestions(
			"ctr = getCategoryTreeByName(\"testCategoryTree001\");\n<br>" +
			"list = new WorkEntryList(ctr);\n<br>" +
			"return list;\n\n<br><br>");
	}
}
