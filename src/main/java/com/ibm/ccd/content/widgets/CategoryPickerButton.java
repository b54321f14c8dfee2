/*
 * Provides a page widget that lets a user copy or move the marked entries of a work list into
 * categories of a chosen category tree. A drop-down lists the trees of the current container, and
 * a button opens a modal popup holding a category picker. Events from these three child widgets
 * arrive through _onchange: the drop-down choice sets the target tree, the button click prepares
 * the picker or cancels the popup, and the picker's done event performs the cut or copy through
 * the work list holder. Any failure is kept as a pending message that _render shows once and then
 * clears.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.PopupWidget;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class CategoryPickerButton extends AbstractWidget {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * The class object is looked up by name through loadClass on first use and cached in
	 * categoryPickerButtonClass; the logger is named after it.
	 */
	private static Logger logger = Logger.getLogger((CategoryPickerButton.categoryPickerButtonClass == null
			? CategoryPickerButton.categoryPickerButtonClass = loadClass("com.ibm.ccd.content.widgets.CategoryPickerButton")
			: CategoryPickerButton.categoryPickerButtonClass).getName());
	public static final IWidget.IPropertyName PROPERTY_ENABLED = new IWidget.PropertyName("enabled");
	public static final IWidget.IPropertyName PROPERTY_CONTAINER = new IWidget.PropertyName("container");
	public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
	/**
	 * The four child widget names are assigned in the static block at the end of the class.
	 */
	public static final IWidget.IWidgetName WIDGET_WCTRDROPDOWN;
	public static final IWidget.IWidgetName WIDGET_WCATEGORYPICKER;
	public static final IWidget.IWidgetName WIDGET_WPOPUP;
	public static final IWidget.IWidgetName WIDGET_WBUTTON;
	protected WorkListHolder m_wWorkListHolder;
	protected IContainer m_container;
	/**
	 * Target category tree for cut or copy, replaced on each drop-down selection event; the click
	 * handler calls getId() on it, so a selection must have been received first.
	 */
	protected ICategoryTree m_ctrSelected;
	protected DropDownWidget wCtrDropDown;
	protected CategoryPickerWidget wCategoryPicker;
	protected ImageButtonWidget wButton;
	protected PopupWidget wPopup;
	/**
	 * Pending error text, written once by _render and then reset to null.
	 */
	protected String m_sError;
	static Class categoryPickerButtonClass;
	
	public CategoryPickerButton () {
		this.m_wWorkListHolder = null;
		this.m_sError = null;
	}
	
	/**
	 * Returns null for an empty set; otherwise pre_text followed by each category's alphabetically
	 * lowest full path in brackets, comma-separated, in HashSet iteration order. For example,
	 * pre_text "Cut cancelled: " and two categories whose lowest paths are "Root/A" and "Root/B"
	 * give "Cut cancelled: [Root/A], [Root/B]". Each category must have at least one full path,
	 * because get(0) on an empty list throws.
	 */
	public static String buildErrorMsgForInvalidCategories (AustinContext ctx, String pre_text, HashSet categories) throws AustinException {
		String sError = null;
		if (categories.size() > 0) {
			sError = pre_text;
			int i = 0;
			Iterator iter = categories.iterator();
			while (iter.hasNext()) {
				ICategory cat = (ICategory) iter.next();
				ArrayList paths = cat.getFullPaths("/", true);
				Collections.sort(paths);
				sError = new StringBuffer().append(sError).append((i > 0 ? ", " : "")).append("[").append(paths.get(0)).append("]").toString();
				++i;
			}
		}
		return sError;
	}
	
	/**
	 * Builds the child widgets and registers this widget as an asynchronous listener on the
	 * drop-down selection, the picker's done event and the button click, so all three reach
	 * _onchange.
	 */
	protected void _init () throws Exception {
		this.wCtrDropDown = (DropDownWidget) this.buildWidget(CategoryPickerButton.WIDGET_WCTRDROPDOWN);
		this.wCtrDropDown.addAsyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);
		this.wCategoryPicker = (CategoryPickerWidget) this.buildWidget(CategoryPickerButton.WIDGET_WCATEGORYPICKER);
		this.wCategoryPicker.addAsyncListenerForProperty(this, IClosableWidget.PROPERTY_DONE);
		this.wButton = (ImageButtonWidget) this.buildWidget(CategoryPickerButton.WIDGET_WBUTTON);
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, this.m_ctx.getMessage(ResourceList.HIERARCHY_INFO_HIERARCHY_LABEL).toString());
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, this.m_ctx.getMessage(ResourceList.HIERARCHY_INFO_HIERARCHY_ADD_REPLACE_TOOLTIP).toString());
		this.wButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "Y");
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_DOWN, "b1bbcc");
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
		this.wButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");
		this.wButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		// The button options map "true" to replace and "false" to add; _onchange reads the
		// selected key back as a boolean, where true means move.
		HashMap options = new HashMap();
		options.put("true", this.m_ctx.getMessage(ResourceList.HIERARCHY_INFO_REPLACE_HIERARCHY_MAPPINGS).toString());
		options.put("false", this.m_ctx.getMessage(ResourceList.HIERARCHY_INFO_ADD_HIERARCHY_MAPPINGS).toString());
		this.wButton.setProperty(IActionWidget.PROPERTY_OPTIONS, options);
		this.wPopup = (PopupWidget) this.buildWidget(CategoryPickerButton.WIDGET_WPOPUP);
		// The popup's content is the picker together with the button.
		this.wPopup.setContent(new StringBuffer().append(" ").append(this.m_ctx.getMessage(ResourceList.GENERAL_INFO_CATEGORIES).toString()).toString(), this.wCategoryPicker, this.wButton);
		this.wPopup.setProperty(PopupWidget.PROPERTY_HEIGHT, "400");
		this.wPopup.setProperty(PopupWidget.PROPERTY_WIDTH, "600");
		this.wPopup.setProperty(PopupWidget.PROPERTY_MODELESS, false);
		// Must follow the popup's creation, because _setProperty forwards the enabled value to
		// wPopup.
		this.setProperty(CategoryPickerButton.PROPERTY_ENABLED, true);
		// Links this widget's container property to the container property of the widget given as
		// work list holder.
		this.pullPropertyFromWidget(CategoryPickerButton.PROPERTY_CONTAINER, CategoryPickerButton.PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
	}
	
	/**
	 * Enabled is forwarded to the popup, and a new container rebuilds the drop-down options;
	 * property names not matched here are ignored.
	 */
	protected void _setProperty (IWidget.IPropertyName propName, Object obj, IWidget.ISetPropertyFlag flag) throws Exception {
		if (propName.equals(CategoryPickerButton.PROPERTY_ENABLED)) {
			this.wPopup.setProperty(PopupWidget.PROPERTY_ENABLED, obj);
			return;
		}
		if (propName.equals(CategoryPickerButton.PROPERTY_CONTAINER)) {
			this.m_container = (IContainer) obj;
			this.buildDropDown();
			return;
		}
		if (propName.equals(CategoryPickerButton.PROPERTY_WORKLIST_HOLDER)) {
			this.m_wWorkListHolder = (WorkListHolder) obj;
		}
	}
	
	/**
	 * Works out which child widget raised the event by testing each child's relative path in turn
	 * and handles only the first match.
	 */
	protected void _onchange (String path) throws AustinException {
		IWidget.IPropertyName subPath = this.wCategoryPicker.computeRelativePath(path);
		if (subPath.equals(IClosableWidget.PROPERTY_DONE)) {
			// The button's selected option decides the operation: true moves (replaces) the
			// categories, false copies (adds) them.
			boolean bMove = this.wButton.getPropertyAsBoolean(IActionWidget.PROPERTY_SELECTED_VALUE);
			ArrayList idCategoryList = this.wCategoryPicker.getSelectedCategoriesIds();
			// The holder returns the categories the operation could not be applied to; an empty
			// set means success and leaves no message.
			HashSet errorCategories = this.m_wWorkListHolder.cutCopyCategoriesForMarked(this.m_ctrSelected, idCategoryList, bMove);
			if (errorCategories.size() > 0) {
				String sCategories = "";
				String sCategory = "";
				// Picks the plural or singular word for the message from the number of failed
				// categories.
				if (errorCategories.size() > 1) {
					sCategories = this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_CATEGORIES).toString();
				}
				else {
					sCategories = this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_CATEGORY).toString();
				}
				String pre_text = bMove ? this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_CUT_CANCELLED_TO_THE_FOLLOWING, new Object[] { sCategories }).toString() : this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_COPY_CANCELLED_TO_THE_FOLLOWING, new Object[] { sCategories }).toString();
				this.m_sError = buildErrorMsgForInvalidCategories(this.m_ctx, pre_text, errorCategories);
				// Invalidating makes the pending error appear on the next render.
				this.invalidate();
			}
			return;
		}
		subPath = this.wCtrDropDown.computeRelativePath(path);
		if (subPath.equals(DropDownWidget.PROPERTY_SELECTED_VALUE)) {
			String sId = this.wCtrDropDown.getPropertyAsString(DropDownWidget.PROPERTY_SELECTED_VALUE);
			// The selected option key is a tree id string; it is checked by
			// Checks.checkCategoryTreeId before the tree is fetched from the catalog manager.
			this.m_ctrSelected = this.m_ctx.getCatalogMgr().getCategoryTreeById(Checks.checkCategoryTreeId(sId));
			return;
		}
		subPath = this.wButton.computeRelativePath(path);
		if (subPath.equals(IActionWidget.PROPERTY_CLICKED)) {
			boolean bMove = this.wButton.getPropertyAsBoolean(IActionWidget.PROPERTY_SELECTED_VALUE);
			// Empty selection is allowed only when the chosen tree is not the holder's own
			// container, compared by id.
			this.wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_ALLOW_EMPTY_SELECTION, this.m_ctrSelected.getId() != this.m_wWorkListHolder.getContainer().getId());
			this.wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_ALLOW_ROOT_SELECTION, this.m_wWorkListHolder.getContainer().getContainerType().num == 1);
			this.wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_CATEGORYTREE, this.m_ctrSelected);
			// Clearing resets any picks left over from an earlier opening.
			this.wCategoryPicker.clear();
			int markedCount = this.m_wWorkListHolder.countMarked();
			// With no marked entries, an alert is shown and the popup is cancelled instead of
			// opening.
			if (markedCount == 0) {
				this.wButton.setProperty(IActionWidget.PROPERTY_ALERT, this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT_ONE_ENTRY).toString());
				this.wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
			}
			else if (bMove && markedCount == 1) {
				int indexSelect = this.m_wWorkListHolder.getActiveIndex();
				WorkEntryHolder weh = this.m_wWorkListHolder.getWorkEntryHolder(indexSelect);
				if (weh != null) {
					this.wCategoryPicker.setProperty(CategoryPickerWidget.PROPERTY_SELECTED_ENTRY, weh.getEntry());
				}
			}
			// Workflow work lists add a reservation check, applied only when the step reserves
			// entries, requires reservation and allows recategorizing.
			if (this.m_wWorkListHolder instanceof WorkflowWorkListHolder) {
				IWorkflowStep step = ((WorkflowWorkListHolder)this.m_wWorkListHolder).getWorkflowStep().getStep();
				if (step != null && step.getReserveEntriesFlag() && step.getReserveEntriesRequired() && step.getRecategorizeFlag()) {
					ITrigoObjectSet invalidReservedObjs = ((WorkflowWorkListHolder)this.m_wWorkListHolder).validateEntriesForRecategorizationByReserveProperty();
					if (null != invalidReservedObjs && invalidReservedObjs.getSize() > 0) {
						String itemLabel = "";
						String descLabel = "";
						if (invalidReservedObjs.getSize() > 1) {
							itemLabel = this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES).toString();
						}
						else {
							itemLabel = this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY).toString();
						}
						if (bMove) {
							descLabel = this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_CUT_CANCELLED_TO_THE_FOLLOWING, new Object[] { itemLabel }).toString();
						}
						else {
							descLabel = this.m_ctx.getMessage(ResourceList.WIDGETS_INFO_COPY_CANCELLED_TO_THE_FOLLOWING, new Object[] { itemLabel }).toString();
						}
						// The singular or plural error is chosen from the size of the marked entry
						// set, not from the number of invalid reserved objects.
						if (((WorkflowWorkListHolder)this.m_wWorkListHolder).getMarkedEntrySet().getSize() > 1) {
							this.m_sError = this.m_ctx.getMessage(ResourceList.WIDGETS_ERROR_ENTRIES_NOT_YET_RESERVED).toString();
						}
						else {
							this.m_sError = this.m_ctx.getMessage(ResourceList.WIDGETS_ERROR_ENTRY_NOT_YET_RESERVED).toString();
						}
						this.invalidate();
						// Cancels the popup so it does not open while the error is pending.
						this.wPopup.setProperty(PopupWidget.PROPERTY_CANCEL_POPUP, true);
					}
				}
			}
		}
	}
	
	/**
	 * Lays out the drop-down and the popup side by side in a one-row table with a spacer cell
	 * between them.
	 */
	protected void _render (Writer out) throws Exception {
		out.write("<table cellspacing=0 cellpadding=0 border=0>");
		out.write("<tr>");
		out.write("<td>");
		this.wCtrDropDown.render(out, this);
		out.write("</td>");
		out.write("<td>");
		out.write("&nbsp;");
		out.write("</td>");
		out.write("<td>");
		this.wPopup.render(out, this);
		out.write("</td>");
		out.write("</tr>");
		out.write("</table>");
		if (this.m_sError != null) {
			out.write("<span refresh=true>");
			out.write(UtilBean.showError(this.m_ctx, this.m_sError));
			out.write("</span>");
			// Clearing after writing keeps the same error from showing again on later renders.
			this.m_sError = null;
		}
	}
	
	/**
	 * Does nothing while no container is set; container types other than catalog or category tree
	 * produce an empty option list.
	 */
	protected void buildDropDown () throws AustinException {
		if (this.m_container == null) {
			return;
		}
		HashMap options = new HashMap();
		ArrayList ctrList = new ArrayList();
		if (this.m_container instanceof ICatalog) {
			ctrList = ((ICatalog)this.m_container).getCategoryTreeList();
		}
		else if (this.m_container instanceof ICategoryTree) {
			// A category tree offers itself first, followed by its mapped trees.
			ctrList.add(this.m_container);
			ctrList.addAll(((ICategoryTree)this.m_container).getMappedCategoryTreeList());
		}
		for (int i = 0; i < ctrList.size(); ++i) {
			ICategoryTree ctr = (ICategoryTree) ctrList.get(i);
			// Keys are the tree ids as strings and values are tree names; for a tree with id 12
			// and one mapped tree with id 30, the keys are "12" and "30".
			options.put(new StringBuffer().append(ctr.getId()).append("").toString(), ctr.getName());
		}
		this.wCtrDropDown.setProperty(DropDownWidget.PROPERTY_OPTIONS, options);
		// The first tree in the list is preselected, "12" in the example above.
		if (ctrList.size() > 0) {
			this.wCtrDropDown.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, new StringBuffer().append(((ICategoryTree)ctrList.get(0)).getId()).append("").toString());
		}
	}
	
	/**
	 * Converts a ClassNotFoundException into a NoClassDefFoundError carrying the same message, so
	 * class lookup in the static initializer needs no checked exception.
	 */
	static Class loadClass (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	static {
		// Each child name pairs the field name with a short code and a widget path, which
		// buildWidget uses in _init.
		WIDGET_WCTRDROPDOWN = new IWidget.WidgetName("wCtrDropDown", "CDD", "rendering/DropDownWidget");
		WIDGET_WCATEGORYPICKER = new IWidget.WidgetName("wCategoryPicker", "CPK", "content/CategoryPickerWidget");
		WIDGET_WPOPUP = new IWidget.WidgetName("wPopup", "POP", "rendering/PopupWidget");
		WIDGET_WBUTTON = new IWidget.WidgetName("wButton", "BUT", "rendering/ImageButtonWidget");
	}
}
