/*
 * Opens a popup that holds a spec picker and is launched from an image button. The button's two
 * options carry the cut and copy labels. A click on the button clears the picker and counts the
 * marked entries of the shared WorkListHolder; when none are marked, it shows an alert and cancels
 * the popup. The picker's done event reads the selected spec ids and the button's option, then
 * calls the holder's stand-alone or sub-entry cut-copy method. Both events use the holder without
 * checking it, so it must be set before either event arrives.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.PopupWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class SpecPickerButton extends AbstractWidget {

	public final static String copyright =
		"Licensed Material - Property of Acme , 5724-I68. "
			+ "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Acme Corp.";

	private static Logger logger = Logger.getLogger(SpecPickerButton.class.getName());

	public static final IWidget.IPropertyName
		PROPERTY_ENABLED = new PropertyName("enabled"),
		PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");

	public static final IWidget.IWidgetName
		WIDGET_WSPECPICKER = new WidgetName("wSpecPicker", "SPK", "content/SpecPickerWidget"),
		WIDGET_WPOPUP = new WidgetName("wPopup", "POP", "rendering/PopupWidget"),
		WIDGET_WBUTTON = new WidgetName("wButton", "BUT", "rendering/ImageButtonWidget");

	private WorkListHolder
		m_wWorkListHolder = null;
	private SpecPickerWidget
		wSpecPicker;
	private ImageButtonWidget
		wButton;
	private PopupWidget
		wPopup;

	protected void _init() throws Exception {
		wButton = (ImageButtonWidget) this.buildWidget(WIDGET_WBUTTON);
		wButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SPECS).toString());
		wButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_ADD_REPLACE_SPECS).toString());
		wButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "P");
		wButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "cccccc");
		wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "d4d4d4");
		wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b4b4b4");
		wButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc");
		wButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "cccccc");
		wButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		// The option keys are the strings "true" and "false", so the selected value reads back as
		// a boolean. The key "true" carries the cut label and gives isAdd true.
		HashMap map = new HashMap();
		map.put("true", m_ctx.getMessage(ResourceList.WIDGETS_INFO_CUT_SPECS).toString());
		map.put("false", m_ctx.getMessage(ResourceList.WIDGETS_INFO_COPY_SPECS).toString());
		wButton.setProperty(IActionWidget.PROPERTY_OPTIONS, map);

		wSpecPicker = (SpecPickerWidget) this.buildWidget(WIDGET_WSPECPICKER);
		wSpecPicker.addAsyncListenerForProperty(this, IClosableWidget.PROPERTY_DONE);
		wPopup = (PopupWidget) this.buildWidget(WIDGET_WPOPUP);
		wPopup.setContent("Specs", wSpecPicker, wButton);
		wPopup.setProperty(PopupWidget.PROPERTY_HEIGHT, "400");
		wPopup.setProperty(PopupWidget.PROPERTY_WIDTH, "600");
		// This goes through _setProperty to the popup, so it must come after the popup is created.
		this.setProperty(PROPERTY_ENABLED, true);
	}

	protected void _setProperty(IWidget.IPropertyName p, Object v, ISetPropertyFlag flag) throws Exception {
		if (p.equals(PROPERTY_ENABLED))
			wPopup.setProperty(PopupWidget.PROPERTY_ENABLED, v);
		else if (p.equals(PROPERTY_WORKLIST_HOLDER))
			m_wWorkListHolder = (WorkListHolder) v;
	}

	protected void _onchange(String relPath) throws AustinException {
		// The picker's done event performs the cut or copy, while a click on the button only
		// prepares the picker.
		if (wSpecPicker.computeRelativePath(relPath).equals(IClosableWidget.PROPERTY_DONE)) {
			ArrayList selectedSpecs = wSpecPicker.getSelectedSpecsIds();
			boolean isAdd = wButton.getPropertyAsBoolean(IActionWidget.PROPERTY_SELECTED_VALUE);

			// Spec type "1" takes the stand-alone path with just the ids and the flag. Any other
			// type, an empty string included, takes the sub-entry path.
			if (wSpecPicker.getPropertyAsString(SpecPickerWidget.PROPERTY_SPECTYPE).equals("1")) //$NON-NLS-1$
				m_wWorkListHolder.cutCopyStandAloneSpecsForMarked(selectedSpecs, isAdd);
			else {
				boolean
					addToChildren = wSpecPicker.getPropertyAsBoolean(SpecPickerWidget.PROPERTY_ADDTOCHILDREN),
					addToCousins = wSpecPicker.getPropertyAsBoolean(SpecPickerWidget.PROPERTY_ADDTOCOUSINS);

				// The destination list always holds exactly one element, the picker's
				// restrict-to-container value.
				ArrayList destContainers = new ArrayList();
				destContainers.add(wSpecPicker.getPropertyAsString(SpecPickerWidget.PROPERTY_RESTICTTOCONTAINER));

				m_wWorkListHolder.cutCopySubEntrySpecsForMarked(selectedSpecs, isAdd, addToChildren, addToCousins, destContainers);
			}
		} else if (wButton.computeRelativePath(relPath).equals(IActionWidget.PROPERTY_CLICKED)) {
			boolean isAdd = wButton.getPropertyAsBoolean(IActionWidget.PROPERTY_SELECTED_VALUE);

			// Cleared on every click, so no selection carries over from the previous opening.
			wSpecPicker.clear();

			int countMarked = m_wWorkListHolder.countMarked();
			if (countMarked == 0) {
				wButton.setProperty(IActionWidget.PROPERTY_ALERT, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT_ITEM).toString());
				wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
			} else if (isAdd && countMarked == 1) { // prepopulate with the active entry
				// With exactly one marked entry and the "true" option selected, the picker starts
				// from the active entry. If getWorkEntryHolder returns null, the picker stays
				// empty, as it does for two or more marked entries or the "false" option.
				WorkEntryHolder weh = m_wWorkListHolder.getWorkEntryHolder(m_wWorkListHolder.getActiveIndex());
				if (weh != null)
					wSpecPicker.setProperty(SpecPickerWidget.PROPERTY_SELECTED_ENTRY, weh.getEntry());
			}
		}
	}

	protected void _render(Writer writer) throws Exception {
		wPopup.render(writer, this);
	}

}
