/*
 * Renders one image button whose drop-down lists work-entry states. When the button is clicked, it
 * asks the shared WorkListHolder to move entries in the chosen state to the front. _init must
 * build the button before it sets any property, because _setProperty forwards the enabled flag to
 * the button. The list size taken from the holder decides visibility, and _render checks that
 * before writing anything.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.LinkedHashMap;

public class SortByState extends AbstractWidget {

	public final static String copyright =
		"Licensed Material - Property of Acme , 5724-I68. "
			+ "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Acme Corp.";

	private static Logger logger = Logger.getLogger(SortByState.class.getName());

	public static final IWidget.IPropertyName
		PROPERTY_VISIBLE = new PropertyName("visible"),
		PROPERTY_ENABLED = new PropertyName("enabled"),
		PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder"),
		PROPERTY_WORKLIST_SIZE = new PropertyName("workListSize");

	public static final IWidget.IWidgetName WIDGET_WSORTBYSTATEBUTTON = new WidgetName("wSortByStateButton", "SSB", "rendering/ImageButtonWidget");

	private WorkListHolder m_wWorkListHolder;

	private ImageButtonWidget wSortByStateButton;
	
	protected void _init() throws AustinException {
		wSortByStateButton = (ImageButtonWidget) this.buildWidget(WIDGET_WSORTBYSTATEBUTTON);
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_BRING).toString());
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_BRING_TOP).toString());
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
		wSortByStateButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
		wSortByStateButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "O");
		// Changes to the button's clicked property are delivered back to this widget's _onchange.
		wSortByStateButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		// A LinkedHashMap (the button reads its options as a HashMap) keeps this order, though with
		// no ordered options set the button lists them sorted by key; the keys are the state names
		// handed to moveToFront.
		LinkedHashMap map = new LinkedHashMap();
		map.put("FAILED", m_ctx.getMessage(ResourceList.WIDGETS_INFO_FAILED).toString());
		map.put("DIRTY", m_ctx.getMessage(ResourceList.WIDGETS_INFO_MODIFIED).toString());
		map.put("NEW", m_ctx.getMessage(ResourceList.WORKFLOW_INFO_NEW).toString());
		map.put("DB_SYNC", m_ctx.getMessage(ResourceList.WIDGETS_INFO_NONMODIFIED).toString());
		map.put("PROCESSING", m_ctx.getMessage(ResourceList.WIDGETS_INFO_PROCESSING).toString());
		map.put("SELECTED", m_ctx.getMessage(ResourceList.CATALOG_INFO_SELECTED).toString());
		wSortByStateButton.setProperty(IActionWidget.PROPERTY_OPTIONS, map);
		// DB_SYNC is preselected, so a click before the user picks another option passes "DB_SYNC"
		// to moveToFront.
		wSortByStateButton.setProperty(IActionWidget.PROPERTY_SELECTED_VALUE, "DB_SYNC");
		// Ties this widget's size property to the holder's size property, reached through the
		// holder property. The size that arrives here is handled in _setProperty.
		pullPropertyFromWidget(PROPERTY_WORKLIST_SIZE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_WORKLIST_SIZE);
		setProperty(PROPERTY_VISIBLE, true);
		setProperty(PROPERTY_ENABLED, true);
		// Starts with no holder, so _onchange ignores clicks until a holder is set.
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
	}
	
	protected void _setProperty(IWidget.IPropertyName p, Object v, ISetPropertyFlag flag) throws Exception {
		// The holder is kept for _onchange. The size becomes the visible flag as the string "true"
		// or "false": a size of 1 gives "false" and a size of 3 gives "true". A visibility change
		// only invalidates, so the next render rechecks the flag.
		if (p.equals(PROPERTY_WORKLIST_HOLDER))
			m_wWorkListHolder = (WorkListHolder) v;
		else if (p.equals(PROPERTY_ENABLED)) {
			wSortByStateButton.setProperty(PROPERTY_ENABLED, v);
			wSortByStateButton.setProperty(PROPERTY_ENABLED, v);
		} else if (p.equals(PROPERTY_WORKLIST_SIZE))
			// sorting is only offered when the list holds more than one entry
			this.setProperty(PROPERTY_VISIBLE, "" + (extractInt(v) > 1));
		else if (p.equals(PROPERTY_VISIBLE))
			this.invalidate();
	}
	
	protected void _onchange(String relPath) throws AustinException {
		// A click is acted on only once a holder is set. The state passed is the key of the
		// selected option, such as "FAILED".
		if (wSortByStateButton.computeRelativePath(relPath).equals(IActionWidget.PROPERTY_CLICKED) && null != m_wWorkListHolder)
			m_wWorkListHolder.moveToFront(wSortByStateButton.getPropertyAsString(IActionWidget.PROPERTY_SELECTED_VALUE));
	}
	
	protected void _render(Writer writer) throws Exception {
		// When hidden, for example because the list holds one entry or none, nothing at all is
		// written.
		if (!getPropertyAsBoolean(PROPERTY_VISIBLE))
			return;
		wSortByStateButton.render(writer, this);
	}

}
