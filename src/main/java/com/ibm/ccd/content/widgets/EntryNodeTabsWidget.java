/*
 * Shows the tabs of the single view held by a work entry holder. The upper right corner carries an
 * attribute search icon and, while the entry's state is validation failed, a validation error
 * icon, each paired with a popup. _init resets the holder, pulls the view and state from it, and
 * builds the buttons, popups and content widgets. _setProperty turns the view into tab labels,
 * forwards the holder to the content widgets and maps a tab name chosen by them to a tab index.
 * _render registers a keyboard shortcut before the parent draws the tabs, and renderRightCorner
 * draws the icons.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.rendering.widgets.PopupWidget;
import com.ibm.ccd.rendering.widgets.TabsWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Renders the tabs of an Checkout/Edit entry view.
 * Set message for validation error if there is any
 */
public class EntryNodeTabsWidget extends TabsWidget {

	public static final String copyright =
		"Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static Logger logger = Logger.getLogger(TabsWidget.class.getName());

	private static final String TABS_SEARCH_ACCESS_KEY = "f";
	private static final String TABS_SEARCH_ELE_ID = "tabs_search_ele_id";
	private static final String TABS_SEARCH_ICON_ALT = "Attribute Search";
	private static final String TABS_VALIDATION_ELE_ID = "tabs_validation_ele_id";
	private static final String TABS_VALIDATION_ICON_ALT = "Validation Failed";

	// public property names
	public static final IPropertyName PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder");

	private static final IPropertyName PROPERTY_WORKENTRY_STATE = new PropertyName("workEntryState");
	protected static final IPropertyName PROPERTY_VIEW = new PropertyName("view");
	private static final IPropertyName PROPERTY_SELECTED_TAB_NAME = new PropertyName("selectedTabName");

	// Widget names
	public static final IWidgetName WIDGET_WSEARCHBUTTON = new WidgetName("wSearchButton", "RBT", "rendering/ClickableImageWidget");
	public static final IWidgetName WIDGET_WVALIDATIONBUTTON = new WidgetName("wValidationButton", "VBT", "rendering/ClickableImageWidget");
	public static final IWidgetName WIDGET_WSEARCHPOPUP = new WidgetName("wSearchPopup", "SPP", "rendering/PopupWidget");
	public static final IWidgetName WIDGET_WVALIDATIONPOPUP = new WidgetName("wValidationPopup", "VPP", "rendering/PopupWidget");
	public static final IWidgetName WIDGET_VALIDATION_ERROR = new WidgetName("wValidationError", "VER", "content/ValidationErrorWidget");
	public static final IWidgetName WIDGET_VIEW_SEARCH = new WidgetName("wViewSearch", "VSR", "content/ViewSearchWidget");

	// widgets require to render the error icon and popup 
	private ValidationErrorWidget wValidationError;
	private ViewSearchWidget wViewSearch;
	private PopupWidget wPopupValidation;
	private PopupWidget wPopupSearch;
	private ClickableImageWidget wButtonValidation;
	private ClickableImageWidget wButtonSearch;

	private ICtgView m_ctgView;

	private boolean m_showErrorWidget = false;
	protected WorkEntryHolder m_wWorkEntryHolder = null;

	protected void pullView() {
		pullPropertyFromWidget(PROPERTY_VIEW, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_SINGLE_VIEW);
	}

	protected void _init() throws Exception {
		// Reset to property value to null for each init call
		setProperty(PROPERTY_WORKENTRY_HOLDER, null);
		pullView();
		pullPropertyFromWidget(PROPERTY_WORKENTRY_STATE, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY_STATE);

		// Setup Validation icon and popup	
		MessageBundle.Image img = m_ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH_ERROR);
		wButtonValidation = (ClickableImageWidget) buildWidget(WIDGET_WVALIDATIONBUTTON);
		wButtonValidation.setProperty(ClickableImageWidget.PROPERTY_SRC, img.getSrc());
		wButtonValidation.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "16");
		wButtonValidation.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "16");
		wButtonValidation.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, TABS_VALIDATION_ICON_ALT);

		wValidationError = (ValidationErrorWidget) buildWidget(WIDGET_VALIDATION_ERROR);
		if (wValidationError != null) {
			// A tab name selected in the validation error content is pulled into
			// PROPERTY_SELECTED_TAB_NAME, which switches to the tab of that name; the search
			// content is linked the same way below.
			pullPropertyFromWidget(PROPERTY_SELECTED_TAB_NAME, wValidationError, AbstractHighlightEntryNodeWidget.PROPERTY_SELECTED_TAB_NAME);
		}

		wPopupValidation = (PopupWidget) buildWidget(WIDGET_WVALIDATIONPOPUP);
		// The popup shows the validation error widget under a localized title, beside the 16 by 16
		// button; it is 300 by 300, while the search popup is 400 high and 600 wide.
		wPopupValidation.setContent(m_ctx.getMessage(ResourceList.WIDGETS_INFO_SHOW_VALIDATION_ERRORS_TITLE).toString(), wValidationError, wButtonValidation);
		wPopupValidation.setProperty(PopupWidget.PROPERTY_HEIGHT, "300");
		wPopupValidation.setProperty(PopupWidget.PROPERTY_WIDTH, "300");

		// Setup Search icon and popup	
		MessageBundle.Image img2 = m_ctx.getImage(ResourceList.COMMON_IMAGE_SEARCH);
		wButtonSearch = (ClickableImageWidget) buildWidget(WIDGET_WSEARCHBUTTON);
		wButtonSearch.setProperty(ClickableImageWidget.PROPERTY_SRC, img2.getSrc());
		wButtonSearch.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "16");
		wButtonSearch.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "16");
		wButtonSearch.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_ATTRIBUTE_SEARCH).toString());

		wViewSearch = (ViewSearchWidget) buildWidget(WIDGET_VIEW_SEARCH);
		if (wViewSearch != null) {
			pullPropertyFromWidget(PROPERTY_SELECTED_TAB_NAME, wViewSearch, AbstractHighlightEntryNodeWidget.PROPERTY_SELECTED_TAB_NAME);
		}

		wPopupSearch = (PopupWidget) buildWidget(WIDGET_WSEARCHPOPUP);
		wPopupSearch.setContent(m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCH_TABS).toString(), wViewSearch, wButtonSearch);
		wPopupSearch.setProperty(PopupWidget.PROPERTY_HEIGHT, "400");
		wPopupSearch.setProperty(PopupWidget.PROPERTY_WIDTH, "600");

	}

	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		// Passes the holder on to both content widgets so they work on the same entry as the tabs.
		if (name.equals(PROPERTY_WORKENTRY_HOLDER)) {
			m_wWorkEntryHolder = (WorkEntryHolder) value;
			// Child widgets are skipped while they are not built yet, as in _init.
			if (wValidationError != null) {
				wValidationError.setProperty(AbstractHighlightEntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder);
			}
			if (wViewSearch != null) {
				wViewSearch.setProperty(AbstractHighlightEntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder);
			}
			invalidate();
		}
		else if (name.equals(PROPERTY_VIEW)) {
			m_ctgView = (ICtgView) value;
			// convert ctgView (ArrayList of tabs of objects) into the AbstractMap expected by parent
			ArrayList tabs = m_ctgView.getTabs();
			HashMap tabsSet = new HashMap(tabs.size());
			for (int i = 0; i < tabs.size(); i++) {
				CtgTab tab = (CtgTab) tabs.get(i);
				tabsSet.put("" + i, tab.getTabName());
			}

			// view changed so set it in parent
			setProperty(TabsWidget.PROPERTY_TABS_LABELS, tabsSet);
			setProperty(TabsWidget.PROPERTY_SELECTED_TAB_INDEX, (tabs.size() > 0 ? 0 : -1));
			invalidate();
		}
		else if (name.equals(PROPERTY_WORKENTRY_STATE)) {
			// The state is read from the stored holder rather than from value, so a holder must be
			// set first; only the validation failed value shows the error icon.
			if (m_wWorkEntryHolder.getPropertyAsString(WorkEntryHolder.PROPERTY_WORKENTRY_STATE).equals(WorkEntryStateEnum.VALIDATION_FAILED_ENUM.db)) {
				m_showErrorWidget = true;
			}
			else {
				m_showErrorWidget = false;
			}
			invalidate();
		}
		else if (name.equals(PROPERTY_SELECTED_TAB_NAME)) {
			String tabName = (String) value;
			if (tabName != null && m_ctgView != null) {
				ArrayList tabs = m_ctgView.getTabs();

				if (tabs != null && tabs.size() > 0) {
					// Every tab with a matching name sets the index, so with duplicate names the
					// last one wins; a null name or no view changes nothing.
					for (int i = 0; i < tabs.size(); i++) {
						if (tabName.equals(((CtgTab) tabs.get(i)).getTabName())) {
							setProperty(TabsWidget.PROPERTY_SELECTED_TAB_INDEX, i);
						}
					}
				}
			}
		}
		else if (name.equals(TabsWidget.PROPERTY_SELECTED_TAB_INDEX)) {
			// tab index changed so set propert to null
			setProperty(PROPERTY_SELECTED_TAB_NAME, null);
			super._setProperty(name, value, flag);
		}
		else {
			super._setProperty(name, value, flag);
		}
	}

	// register shortcut key for attribute search
	protected void _render(Writer out) throws Exception {
		// Binds the shortcut key f to the onclick handler of the element with id
		// tabs_search_ele_id.
		out.write(
			"<script>"
				+ "registerShortcut(\""
				+ TABS_SEARCH_ACCESS_KEY
				+ "\", \""
				+ TABS_SEARCH_ELE_ID
				+ "\", \"onclick\");"
				+ "</script>");

		super._render(out);
	}

	/**
	 * Render tabs widget's upper right hand corner with validation error icon and/or attribute search icon
	 */
	protected void renderRightCorner(Writer out) throws Exception {
		// Writes a one-row table: the validation cell appears only while m_showErrorWidget is
		// true, and the search cell is always written.
		out.write("<table height='16' width='100%' border='0' cellspacing='0' cellpadding='0'>");
		out.write("<tr>");

		// image button to popup validation errors
		if (m_showErrorWidget) {
			out.write("<td height='16' >");

			out.write("<span refresh=true>");
			wPopupValidation.render(out, this);
			out.write("</span>");
			out.write("</td>");
		}

		// image button to popup attribute search
		out.write("<td height='16' >");

		out.write("<span refresh=true>");
		wPopupSearch.render(out, this);
		out.write("</span>");
		out.write("</td>");

		out.write("</tr>");
		out.write("</table>");

	}

}
