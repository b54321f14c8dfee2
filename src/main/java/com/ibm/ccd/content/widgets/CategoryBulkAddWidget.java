package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.PopupWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;

/**
 *
 * <h2>CategoryBulkAddWidget</h2>
 * <p>This widget is used to bulk add categories to a work list.</p>
 */
public class CategoryBulkAddWidget extends BulkAddWidget {
	
	public static final String copyright =
		"Licensed Material - Property of IBM"
			+ " , 5724-I68. "
			+ "(C) Copyright IBM Corp. 2000, 2004"
			+ " - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger =
		Logger.getLogger(CategoryBulkAddWidget.class.getName());
	/** Container property set on the widget (ICategoryTree). */
	public static final IWidget.IPropertyName PROPERTY_CONTAINER =
		new IWidget.PropertyName("container");
	/** Enabled property. */
	public static final IWidget.IPropertyName PROPERTY_ENABLED =
		new IWidget.PropertyName("enabled");
	/** Work list holder property. */
	public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER =
		new IWidget.PropertyName("workListHolder");

	/** Widget name for popup widget. */
	public static final IWidget.IWidgetName WIDGET_WPOPUP =
		new IWidget.WidgetName("wPopup", "POP", "rendering/PopupWidget");
	/** Widget name for CategoryPickerWidget widget. */
	public static final IWidget.IWidgetName WIDGET_WCATEGORYPICKER =
		new IWidget.WidgetName("wCategoryPicker", "CPK", "content/CategoryPickerWidget");

	/** Category tree of the container. */
	private ICategoryTree m_ctr;
	/** CategoryPickerWidget widget. */
	private CategoryPickerWidget wCategoryPicker;
	/** Popup widget. */
	private PopupWidget wPopup;
	/** Error message, if any. */
	private String m_sError = null;
	

	/** the user defined initialization. */
	protected void _init() throws Exception {

		// The picker must exist before super._init(), since the base initialization may rely on
		// subclass widgets; the popup below needs both the picker and the work list action widget
		// built by super.
		wCategoryPicker =
			(CategoryPickerWidget) buildWidget(WIDGET_WCATEGORYPICKER);
		wCategoryPicker.addAsyncListenerForProperty(this, IClosableWidget.PROPERTY_DONE);
		// empty selection is not allowed
		wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_ALLOW_EMPTY_SELECTION,
			false);
		// root selectable
		wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_ALLOW_ROOT_SELECTION,
			true);
		
		// Called after the picker is configured and before the popup is built; moving it changes
		// which widgets are available to the popup content.
		super._init();
		
		wPopup = (PopupWidget) buildWidget(WIDGET_WPOPUP);
		wPopup.setContent(m_ctx.getMessage(ResourceList.CATEGORY_INFO_PICK_PARENT_CATEGORY).toString(),
			wCategoryPicker, getWorkListActionWidget(),
			(IActionWidget)wCategoryPicker.getSubWidget(CategoryPickerWidget.WIDGET_WDONE)
			);
		wPopup.setProperty(PopupWidget.PROPERTY_HEIGHT, "400");
		wPopup.setProperty(PopupWidget.PROPERTY_WIDTH, "600");
		// Keeps this widget's container in step with the work list holder's container, which in
		// turn feeds the picker through _setProperty.
		pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
	}

	/**
	 * There is no action associated with bulk add; it simply adds the new categories
	 * to the work list.
	 */
	protected void applyAction() throws Exception {
		
	}	


	/**
	 * Add new entries to the worklist if categories have been selected.
	 */
	protected void _onchange(String sSubWidgetPathTo)
		throws Exception {
		// Only the picker's done event adds entries; the Add click path below just clears the
		// picker and lets the base class open the popup.
		if (wCategoryPicker.computeRelativePath(sSubWidgetPathTo).equals(IClosableWidget.PROPERTY_DONE)) {
			// a category(s) is(are) selected in the picker
			// Add new entries to the worklist 
			WorkListHolder workList = getWorkListHolder();
			if (workList == null) {
				// unexpected
				return;
			}
			// Without a category tree the selected ids cannot be resolved, so the done event is
			// ignored silently.
			if (m_ctr == null) {
				return;
			}
			// selected categories that are not added
			HashSet extremeCats = new HashSet();
			ArrayList selectedCatsIds = wCategoryPicker.getSelectedCategoriesIds();
			// don't add categories that are ancestors of other selected categories
			ArrayList itemsToAdd = new ArrayList();
			// Selection order matters: a category is skipped only if it is an ancestor of one
			// already kept, so a descendant picked later does not remove an ancestor kept earlier.
			for (int i = 0; i < selectedCatsIds.size(); i++) {
				boolean useCat = true;
				// Validate the category
				ICategory catToAdd = m_ctr.getCategory(
					Checks.checkCategoryId((String)selectedCatsIds.get(i)));
			    for (int j = 0; j < itemsToAdd.size(); j++) {
			    	ICategory otherCat = (ICategory)itemsToAdd.get(j);
				    if (catToAdd.hasDescendant(otherCat.getId())) {
				    	// the category to add is an ancestor of a category already selected
				    	useCat = false;
				    	break;
				    }
			    }
			    if (useCat) {
			    	itemsToAdd.add(catToAdd);
			    } else {
			    	// Skipped categories go into a set, so a duplicate id is reported once.
			    	extremeCats.add(catToAdd);
			    }
			}
			// Add new entries to the worklist.
			workList.addNewEntries
				(wNbToAdd.getPropertyAsInt(TextBoxWidget.PROPERTY_VALUE,0),itemsToAdd);
			// The error is stored and shown on the next render, because the add has already
			// happened and only the message remains.
			if (extremeCats.size() > 0) {
				StringBuffer sbError = new StringBuffer();
				sbError.append(m_ctx.getMessage(ResourceList.CATEGORY_ERROR_COULD_NOT_ADD).toString());
				// Plural versus singular label, e.g. two skipped categories use the plural
				// heading.
				if (extremeCats.size() > 1) {
					sbError.append(m_ctx.getMessage(ResourceList.GENERAL_INFO_CATEGORIES)
						.toString());
				} else {
					sbError.append(m_ctx.getMessage(ResourceList.GENERAL_INFO_CATEGORY_TITLE)
						.toString());
				}
				sbError.append(": ");
				m_sError =
					CategoryPickerButton.buildErrorMsgForInvalidCategories(
						m_ctx, sbError.toString(), extremeCats);
				invalidate();
			}
		} else if (wAdd.computeRelativePath(sSubWidgetPathTo).equals(IActionWidget.PROPERTY_CLICKED)) {
			// Add button clicked
			// clear the picker selection before the add
			wCategoryPicker.clear();
			super._onchange(sSubWidgetPathTo);
		}
	}

	protected void _setProperty(
			IPropertyName propName,
			Object propValue,
			ISetPropertyFlag oFlag)
			throws Exception {
		super._setProperty(propName, propValue,  oFlag);
		if (propName.equals(PROPERTY_CONTAINER)) {
			wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_CATEGORYTREE,propValue);
			m_ctr = (ICategoryTree)propValue;
		}
	}

	protected void _render(Writer oWriter)
			throws Exception {
		oWriter.write("<table border=0 cellspacing=0 cellpadding=0>");
		oWriter.write("<tr>");
		oWriter.write("<td>");
		wNbToAdd.render(oWriter, this);
		oWriter.write("</td>");
		oWriter.write("<td>");
		oWriter.write("&nbsp;");
		oWriter.write("</td>");
		oWriter.write("<td>");
		wPopup.render(oWriter, this);
		oWriter.write("</td>");
		oWriter.write("</tr>");
		oWriter.write("</table>");
		
		// The error is shown once and then cleared, so a later render does not repeat it.
		if (m_sError != null) {
			oWriter.write("<span refresh=true>");
			oWriter.write(
				UtilBean.showError(
					m_ctx,
					m_sError));
			oWriter.write("</span>");
			m_sError = null;
		}

	}

	/** checks if can perform the action. */
	protected String buildAlertMsgForInvalidWorkList() throws Exception {
		// If the base class rejects the work list, the popup is cancelled so the picker is not
		// shown for an add that cannot proceed.
		String errorMsg = super.buildAlertMsgForInvalidWorkList();
		if (errorMsg != null) {
			// Cancel the popup
			wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
		}
		return errorMsg;
	}
	
}
