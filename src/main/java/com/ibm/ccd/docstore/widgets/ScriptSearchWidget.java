/*
 * Lets the user search stored scripts by type, name, last-modifying user and sort order, with
 * results shown by a list widget below the criteria. Criteria live in child widgets and are copied
 * into the list only when a button is clicked or the panel is expanded. The list's selected path
 * is exposed as this widget's selected path. "Last Modified" and each expansion after init reset
 * the criteria to all scripts last modified by the current user, sorted by column 0.
 */
package com.ibm.ccd.docstore.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.ExpandableInfoWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

public class ScriptSearchWidget extends ExpandableInfoWidget {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. " +
											"(C) Copyright Example Vendor 2000, 2004 - " +
											"All Rights Reserved. US Government Users " +
											"Restricted Rights - Use, duplication or disclosure " +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected static Logger logger = Logger.getLogger(ScriptSearchWidget.class.getName());
	
	/**
	 * Path of the script picked in the result list, taken from wList.
	 */
	public static final IPropertyName PROPERTY_SELECTED_PATH = new PropertyName("selectedPath");
	
	public static final IWidgetName WIDGET_WLIST = new WidgetName("wList", "LST", "docstore/ScriptsListWidget");
	public static final IWidgetName WIDGET_WTYPES = new WidgetName("wTypes", "TYP", "docstore/ScriptTypesDropDown");
	public static final IWidgetName WIDGET_WNAME = new WidgetName("wName", "NAME", "rendering/TextBoxWidget");
	public static final IWidgetName WIDGET_WUSER = new WidgetName("wUser", "USR", "rendering/TextBoxWidget");
	public static final IWidgetName WIDGET_WORDERBY = new WidgetName("wOrderBy", "ORY", "rendering/DropDownWidget");
	public static final IWidgetName WIDGET_WORDERBYDIRECTION = new WidgetName("wOrderByDirection", "OBD", "rendering/CheckBoxWidget");
	public static final IWidgetName WIDGET_WWINDOWSIZE = new WidgetName("wWindowSize", "WSZ", "rendering/DropDownWidget");
	public static final IWidgetName WIDGET_WSEARCH = new WidgetName("wSearch", "SCH", "rendering/ImageButtonWidget");
	public static final IWidgetName WIDGET_WLASTMODIFIED = new WidgetName("wLastModified", "LTM", "rendering/ImageButtonWidget");
	
	protected ScriptsListWidget wList;
	protected ScriptTypesDropDown wTypes;
	protected DropDownWidget wWindowSize;
	protected DropDownWidget wOrderBy;
	protected TextBoxWidget wName;
	protected TextBoxWidget wUser;
	protected CheckBoxWidget wOrderByDirection;
	protected ImageButtonWidget wSearch;
	protected ImageButtonWidget wLastModified;
	
	/**
	 * Set only at the end of _init, so expansion changes made during initialization do not run
	 * showLastModified.
	 */
	protected boolean m_bInitCompleted = false;
	
	/**
	 * ExpandableInfoWidget#_init
	 */
	protected void _init() throws Exception {
		
		wList = (ScriptsListWidget) buildWidget(WIDGET_WLIST);
		// The selected path comes from the result list, letting containers observe this widget
		// instead of the list.
		pullPropertyFromWidget(PROPERTY_SELECTED_PATH, wList, ScriptsListWidget.PROPERTY_SELECTED_PATH);
		
		wTypes = (ScriptTypesDropDown) buildWidget(WIDGET_WTYPES);
		
		wName = (TextBoxWidget) buildWidget(WIDGET_WNAME);
		wUser = (TextBoxWidget) buildWidget(WIDGET_WUSER);
		
		wOrderBy = (DropDownWidget) buildWidget(WIDGET_WORDERBY);
		wOrderBy.setProperty(DropDownWidget.PROPERTY_OPTIONS, getSortColumns());
		
		wOrderByDirection = (CheckBoxWidget) buildWidget(WIDGET_WORDERBYDIRECTION);
		
		wSearch = (ImageButtonWidget) buildWidget(WIDGET_WSEARCH);
		wSearch.setProperty(ImageButtonWidget.PROPERTY_LABEL, "Search");
		// Both buttons report clicks to this widget asynchronously; _onchange tells them apart.
		wSearch.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		
		wLastModified = (ImageButtonWidget) buildWidget(WIDGET_WLASTMODIFIED);
		wLastModified.setProperty(ImageButtonWidget.PROPERTY_LABEL, "Last Modified");
		wLastModified.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		
		super._init();
		
		setProperty(PROPERTY_EXPANDED, false);
		
		m_bInitCompleted = true;
		
	}
	
	
	/**
	 * ExpandableInfoWidget#_setProperty(IPropertyName, Object, ISetPropertyFlag)
	 */
	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		
		// After the base class stores the value, expanding the panel once init is done reloads the
		// list with the "last modified by me" defaults; collapsing does nothing.
		super._setProperty(name, value, flag);
		if (name.equals(PROPERTY_EXPANDED) && m_bInitCompleted) {
			if (getPropertyAsBoolean(PROPERTY_EXPANDED)) {
				showLastModified();
			}
		}
		
	}
	
	/**
	 * ExpandableInfoWidget#_onchange(String)
	 */
	protected void _onchange(String aPropertyName) throws Exception{
	
		// The changed property name is made relative to each button; a click on Search copies the
		// current criteria, while a click on Last Modified first resets them.
		if (wSearch.computeRelativePath(aPropertyName).equals(IActionWidget.PROPERTY_CLICKED)) {
			syncList();
		}
		else if (wLastModified.computeRelativePath(aPropertyName).equals(IActionWidget.PROPERTY_CLICKED)) {
			showLastModified();
		}
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.ccd.rendering.widgets.ExpandableInfoWidget#getTitle()
	 */
	protected String getTitle() {
		return m_ctx.getMessage(ResourceList.DOCSTORE_INFO_FIND_SCRIPT).toString();
	}

	/**
	 * ExpandableInfoWidget#_renderBody(Writer)
	 */
	protected void _renderBody(Writer out) throws Exception {
		
		// Outer one-column layout: criteria table in the first row, result list in the second.
		out.write("<table border=0 cellspacing=1 cellpadding=1 width=100%>");
		
			out.write("<tr>");
			
				out.write("<td width=100%>");
				
				renderSearchCriteria(out);
				
				out.write("</td>");
			
			out.write("</tr>");
			
			out.write("<tr>");
				
				out.write("<td width=100%>");
			
				wList.render(out, this);
			
				out.write("</td>");
			
			out.write("</tr>");
			
			
			
		out.write("</table>");
	
	}
	
	
	protected void renderSearchCriteria (Writer out) throws Exception {
		
		String[] widths = new String[] { "50%", "50%" };
		TableBean table = new TableBean(null, m_ctx, m_rend.getSubMenu(), null, 0, null, widths, "width=300");
		table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_SCRIPT_TYPE).toString(), renderAsString(wTypes) });
		table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_SCRIPT_NAME).toString(), renderAsString(wName) });
		table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_MODIFIED_LAST_BY).toString(), renderAsString(wUser) });
		table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_ORDER_BY).toString(), renderAsString(wOrderBy) });
		table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_ASCENDING).toString(), renderAsString(wOrderByDirection) });
		// The last row is one cell holding both buttons side by side in a nested table, passed
		// with the span array {2} to match the two columns.
		table.addRow(new String[] { 
			"<table border=0><tr><td>" + renderAsString(wSearch) + "</td><td>" + renderAsString(wLastModified) + "</td></tr></table>"
		}, new int[] {2});
		
		out.write(table.displayTable());
		
	}
	
	/**
	 * Copies each criterion widget's value into the list; only the name criterion is set with
	 * IWidget.FORCE.
	 */
	protected void syncList () {
		
		wList.setProperty(ScriptsListWidget.PROPERTY_CRITERIA_NAME, wName.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE), IWidget.FORCE);
		wList.setProperty(ScriptsListWidget.PROPERTY_CRITERIA_USER, wUser.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE));
		wList.setProperty(ScriptsListWidget.PROPERTY_CRITERIA_TYPE, wTypes.getPropertyAsString(ScriptTypesDropDown.PROPERTY_SELECTED_VALUE));
		// The sort choice is sent as an int read from the drop-down: 0, 1 or 2, the keys from
		// getSortColumns.
		wList.setProperty(ScriptsListWidget.PROPERTY_ORDER_BY, wOrderBy.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE));
		wList.setProperty(ScriptsListWidget.PROPERTY_ORDER_BY_DIRECTION, wOrderByDirection.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
		
	}
	
	protected void showLastModified () {
		
		// Wildcard name and type plus the logged-in username; order-by 0 ("Path") and the
		// unchecked ascending box complete the reset before syncList applies it.
		wName.setProperty(TextBoxWidget.PROPERTY_VALUE, "*");
		wUser.setProperty(TextBoxWidget.PROPERTY_VALUE, m_ctx.getSecurityContext().getUsername());
		wTypes.setProperty(ScriptTypesDropDown.PROPERTY_SELECTED_VALUE, "*");
		wOrderBy.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, 0);
		wOrderByDirection.setProperty(CheckBoxWidget.PROPERTY_CHECKED, false);
		
		syncList();
		
	}
	
	/**
	 * Drop-down options keyed by string index; syncList reads the selection back as an int, so key
	 * "1" sorts by "Last Modified".
	 */
	protected HashMap getSortColumns () {
		
		HashMap map = new HashMap();
		map.put("0", "Path");
		map.put("1", "Last Modified");
		map.put("2", "Username");
		
		return map;
		
	}
	
}
