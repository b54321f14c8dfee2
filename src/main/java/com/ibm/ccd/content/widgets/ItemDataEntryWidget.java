/*
 * Builds a tabbed data-entry screen that switches among a rich search pane, a single-edit pane and
 * a multi-edit pane, with a bottom bar drawn beneath them. _init creates the child widgets and
 * wires the properties: the search-entry holder yields the work-list holder, and the work-list
 * holder yields the active pane. These holders are then pushed down to the children. Setting the
 * work-list holder recomputes search access and rebuilds the tab strip, whose tab count and index
 * offset depend on that access. Tab clicks arrive through _onchange, which may hold the switch
 * behind an alert or a confirmation before changePane records the new pane on the work-list
 * holder.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.TabbedPaneWidget;

import common.context.AustinContext;
import common.enum_.gen.WorkEntryStateEnum;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;

import java.io.Writer;

public class ItemDataEntryWidget
extends AbstractWidget
{
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68."
		+" (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
		+" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = Logger.getLogger(ItemDataEntryWidget.class.getName());

	public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
	public static final IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new PropertyName("searchEntryHolder");
	public static final IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");

	public static final int LABEL_WIDTH = 300;
	public static final int SEARCH_LABEL_WIDTH = 350;
	public static final int ATTRIB_WIDTH = 200;

	/**
	 * Tab titles as HTML anchors, filled in by _init and read by initTabbedPane, so they are empty
	 * until _init has run.
	 */
	public String TITLE_RICH_SEARCH = "";
	public String TITLE_SINGLE_EDIT = "";
	public String TITLE_MULTI_EDIT = "";

	public static final IWidgetName WIDGET_WTABBEDPANE =
		new WidgetName("wTabbedPane", "TPN", "rendering/TabbedPaneWidget");
	public static final IWidgetName WIDGET_WRICHSEARCH =
		new WidgetName("wRichSearch", "RSR", "content/ItemRichSearch");
	public static final IWidgetName WIDGET_WSINGLEEDIT =
		new WidgetName("wSingleEdit", "SED", "content/ItemSingleEdit");
	public static final IWidgetName WIDGET_WMULTIEDIT =
		new WidgetName("wMultiEdit", "MED", "content/ItemMultiEdit");
	public static final IWidgetName WIDGET_WDATAENTRYBOTTOMBAR =
		new WidgetName("wDataEntryBottomBar", "DBB", "content/ItemDataEntryBottomBar");

	protected WorkListHolder m_wWorkListHolder;
	protected SearchEntryHolder m_wSearchEntryHolder;

	protected ItemRichSearch wRichSearch;
	protected ItemSingleEdit wSingleEdit;
	protected ItemMultiEdit wMultiEdit;
	protected ItemDataEntryBottomBar wDataEntryBottomBar;

	protected TabbedPaneWidget wTabbedPane;

	/**
	 * Decides whether the rich search tab is shown, and when false shifts every mapping between
	 * tab index and pane value by one; only computeSearchAccess sets it.
	 */
	protected boolean m_bHasAccessToSearch = false;

	protected IWidgetName getSingleEditWN() {
		return WIDGET_WSINGLEEDIT;
	}

	protected IWidgetName getMultiEditWN() {
		return WIDGET_WMULTIEDIT;
	}

	protected IWidgetName getRichSearchWN() {
		return WIDGET_WRICHSEARCH;
	}

	protected IWidgetName getDataEntryBottomBarWN() {
		return WIDGET_WDATAENTRYBOTTOMBAR;
	}

	protected void initRichSearch(String heightExpression) {
		wRichSearch = (ItemRichSearch)buildWidget(getRichSearchWN());
		wRichSearch.setProperty(ItemRichSearch.PROPERTY_SEARCH_HEIGHT_EXPRESSION, heightExpression);
	}

	protected void initSingleEdit(String heightExpression) {
		wSingleEdit = (ItemSingleEdit)buildWidget(getSingleEditWN());
		wSingleEdit.setProperty(ItemSingleEdit.PROPERTY_EDIT_HEIGHT_EXPRESSION, heightExpression);
	}

	protected void initMultiEdit(String heightExpression) {
		wMultiEdit = (ItemMultiEdit)buildWidget(getMultiEditWN());
		wMultiEdit.setProperty(ItemMultiEdit.PROPERTY_EDIT_HEIGHT_EXPRESSION, heightExpression);
	}

	/**
	 * Runs each time the work-list holder is set, so the tab strip is rebuilt to match the current
	 * search access. The access keys are the digits each title's tooltip advertises, so keys 1 and
	 * 2 stay on the edit tabs whether or not the search tab is present. Changes to the selected
	 * index come back through _onchange.
	 */
	protected void initTabbedPane()
	{
		wTabbedPane = (TabbedPaneWidget)buildWidget(WIDGET_WTABBEDPANE);
		wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_WIDTH, "100%");
		String[] titles = {};
		String[] accessKeys = {};
		if (m_bHasAccessToSearch) {
			titles = new String[]{TITLE_RICH_SEARCH, TITLE_SINGLE_EDIT, TITLE_MULTI_EDIT};
			accessKeys = new String[]{"0", "1", "2"};
		} else {
			titles = new String[]{TITLE_SINGLE_EDIT, TITLE_MULTI_EDIT};
			accessKeys = new String[]{"1", "2"};
		}	
		wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_PANES_ACCESSKEYS, ScriptUtils.buildHashMapFromArray(accessKeys));
		wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_PANES_TITLES, ScriptUtils.buildHashMapFromArray(titles));
		wTabbedPane.addAsyncListenerForProperty(this, TabbedPaneWidget.PROPERTY_SELECTED_PANE_INDEX);
	}

	protected void initBottomBar()
	{
		wDataEntryBottomBar = (ItemDataEntryBottomBar)buildWidget(getDataEntryBottomBarWN());
	}

	protected void _init()
	throws Exception
	{
		// Client-side height expression shared by all three panes; the multi-edit pane subtracts a
		// further 80 for its grid.
		String heightExpression = "document.body.clientHeight-136";

		// Each title's tooltip ends with its digit (-0, -1, -2), matching the access keys set in
		// initTabbedPane.
		TITLE_RICH_SEARCH = new StringBuffer()
			.append("<a tabindex=0 onkeydown='keyboardClick(this)' title=")
			.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_CTRL_ALT).toString())
			.append("-0 style=\"font-size:10pt; color:#000000\">")
			.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_RICH_SEARCH).toString())
			.append("</a>")
			.toString();
		TITLE_SINGLE_EDIT = new StringBuffer()
			.append("<a tabindex=0 onkeydown='keyboardClick(this)' title=")
			.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_CTRL_ALT).toString())
			.append("-1 style=\"font-size:10pt; color:#000000\">")
			.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_SINGLE_EDIT).toString())
			.append("</a>")
			.toString(); 
		TITLE_MULTI_EDIT = new StringBuffer()
			.append("<a tabindex=0 onkeydown='keyboardClick(this)' title=")
			.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_CTRL_ALT).toString())
			.append("-2 style=\"font-size:10pt; color:#000000\">")
			.append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_MULTIPLE_EDIT).toString())
			.append("</a>")
			.toString();

		// Child widgets are built before any property is set, because _setProperty forwards values
		// to them and checks wTabbedPane.
		initRichSearch(heightExpression);
		initSingleEdit(heightExpression);
		initMultiEdit(heightExpression);
		initBottomBar();

		// Setting the work-list holder here also runs computeSearchAccess and initTabbedPane,
		// which read the titles built above.
		setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		setProperty(PROPERTY_ACTIVE_PANE, WorkListHolder.RICH_SEARCH_PANE);

		// Chains the bindings: the work-list holder is taken from the search-entry holder's
		// widget, and the active pane from the work-list holder's widget, so a new search entry
		// flows through to the tab selection.
		pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER, PROPERTY_SEARCHENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKLIST_HOLDER);
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);

		// The rich search pane gets the search-entry holder; the two edit panes and the bottom bar
		// share the work-list holder.
		pushPropertyToWidget(PROPERTY_SEARCHENTRY_HOLDER, wRichSearch, ItemRichSearch.PROPERTY_SEARCHENTRY_HOLDER);
		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER, wSingleEdit, ItemSingleEdit.PROPERTY_WORKLIST_HOLDER);
		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER, wMultiEdit, ItemMultiEdit.PROPERTY_WORKLIST_HOLDER);
		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER, wDataEntryBottomBar, ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER);
	}

	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		if (name.equals(PROPERTY_SEARCHENTRY_HOLDER)) {
			m_wSearchEntryHolder = (SearchEntryHolder)value;
			// Only a change of search-entry holder triggers a redraw here; _render draws nothing
			// while it is null.
			invalidate();
		} else if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
			m_wWorkListHolder = (WorkListHolder)value;
			computeSearchAccess();
			initTabbedPane();
		} else if (name.equals(PROPERTY_ACTIVE_PANE)) {
			// The pane value is converted to a tab index before the tab is selected; changePane
			// then writes the tab's pane back to the work-list holder.
			if (null != wTabbedPane)
			{
				wTabbedPane.setProperty(
					TabbedPaneWidget.PROPERTY_SELECTED_PANE_INDEX,
					getIndexFromPane(extractInt(value)),
					CANCEL
				);				
				changePane();
			}
		}
	}

	/**
	 * Needs a work-list holder with a container; otherwise m_bHasAccessToSearch keeps its prior
	 * value, which starts as false.
	 */
	protected void computeSearchAccess() {
		IContainer container = null;
		if (null != m_wWorkListHolder) {
			container=m_wWorkListHolder.getContainer();
		}
		if( null != container ){
	        int objectGroupId = container.getObjectGroupId();
			m_bHasAccessToSearch = m_ctx.getSecurityContext().hasAccess(ObjectActionInfo.Catalog__search, objectGroupId);
		}
	}

	protected void _onchange(String relPath) throws Exception
	{
			// if the source of the action was "selectedPaneIndex", proceed...
	    if (wTabbedPane.computeRelativePath(relPath).equals(TabbedPaneWidget.PROPERTY_SELECTED_PANE_INDEX)) {
	        // When saving before switching is not required, the new selection is accepted at once.
	        if (!WorkListHolder.MUST_SAVE_BEFORE_SWITCHING) {
	            changePane();
	        } else {                
	            //check if switching panes is ok or if it must be confirmed
	            boolean mustConfirm = isSwitchForbiddenOrNotYetOkayed(
	                    m_wWorkListHolder,
	                    wTabbedPane,
	                    m_ctx);

	            if (mustConfirm) {
	                // remember the requested pane and keep the current one until confirmed
	                wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_ONCONFIRM_PANE_INDEX,
	                        wTabbedPane.getSelectedIndex());
	                // The revert uses the still unchanged active pane, so the tab strip goes back
	                // to the old tab while the confirmation is pending.
	                wTabbedPane.setProperty(TabbedPaneWidget.PROPERTY_SELECTED_PANE_INDEX,
	                        getIndexFromPane(getPropertyAsInt(PROPERTY_ACTIVE_PANE)),
	                        CANCEL
	                );
	            } else {
	                changePane();
	            }
	        }
	    }
	}

	protected void changePane()
	{
		// Maps the selected tab back to a pane value and stores it on the work-list holder. For
		// example, without search access tab 0 (single edit) becomes pane 1.
		m_wWorkListHolder.setProperty(
			WorkListHolder.PROPERTY_ACTIVE_PANE,
			getPaneFromIndex(wTabbedPane.getSelectedIndex())
		);
		invalidate();		
	}

	/**
	 * Returns true when the switch must wait. If the switch is not yet confirmed and entries are
	 * processing, it sets an alert and returns true. If there is no alert but a confirm message
	 * exists, it sets the confirm text and returns true. If already confirmed, or if neither
	 * message exists, it returns false and clears the confirmed flag so the next switch is checked
	 * again. A prior confirmation also skips the processing check.
	 */
	public static boolean isSwitchForbiddenOrNotYetOkayed(
		WorkListHolder wWorkListHolder,
		IActionWidget actionWidget,
        AustinContext ctx)
	throws Exception
	{
		boolean mustConfirm = true;

		//check for invalid content
		String alertMsg = buildAlertMsgForInvalidWorkList(wWorkListHolder);

		boolean confirmed = actionWidget.getPropertyAsBoolean(IActionWidget.PROPERTY_CONFIRMED);
		if (confirmed || null == alertMsg) {
			//content is valid, check if confirm is needed or print alert
			String confirmMsg = buildConfirmMsg(wWorkListHolder, ctx);
			if (confirmed || null == confirmMsg) {
				mustConfirm = false;
				actionWidget.setProperty(IActionWidget.PROPERTY_CONFIRMED, false);
			} else {
				actionWidget.setProperty(IActionWidget.PROPERTY_CONFIRM, confirmMsg);
			}
		} else {
			actionWidget.setProperty(IActionWidget.PROPERTY_ALERT, alertMsg);
		}
		return mustConfirm;
	}
	
	/**
	 * Returns null when there is no work list or no entry is in the processing state, letting the
	 * switch go on to the confirm step.
	 */
	protected static String buildAlertMsgForInvalidWorkList(
		WorkListHolder wWorkListHolder)
	throws Exception
	{
		String alertMsg = null;
		IWorkEntryList workList = wWorkListHolder.getWorkList();
		if (workList != null)
		{
			if (workList.countHavingState(WorkEntryStateEnum.PROCESSING_ENUM) > 0) {
				alertMsg = "You cannot change the pane while entries are processing.";
			}
		}
		return alertMsg;						
	}
	
	/**
	 * Summarizes the whole work list, from 0 to its size. A null summary means nothing needs
	 * confirming; otherwise the localized change-pane question is appended.
	 */
	protected static String buildConfirmMsg(WorkListHolder wWorkListHolder, AustinContext ctx)
	{
		String msg = WorkListActionWidget.summarizeCounts(
		    wWorkListHolder,
			new int[]{0, wWorkListHolder.getWorkListSize()},
			ctx
		);
		if (null != msg)
		{
			msg += ctx.getMessage(ResourceList.WIDGETS_INFO_SURE_CHANGE_PANE).toString();
		}
		return msg;
	}

	/**
	 * With search access, tab indexes equal pane values. Without it the search tab is absent and
	 * each index is one lower, so 1 is added here and subtracted in getIndexFromPane.
	 */
	protected int getPaneFromIndex(int index)
	{
		return (m_bHasAccessToSearch ? 0 : 1) + index;
	}

	protected int getIndexFromPane(int pane)
	{
		return pane - (m_bHasAccessToSearch ? 0 : 1);
	}

	protected void renderActivePane(Writer out)
	throws Exception
	{
		// A pane value outside the three cases, or a missing child widget, renders nothing.
		if (m_wWorkListHolder != null) {
			// panes: 0 = rich search, 1 = single edit, 2 = multi edit
			switch (m_wWorkListHolder.getPropertyAsInt(WorkListHolder.PROPERTY_ACTIVE_PANE)) {
				case WorkListHolder.RICH_SEARCH_PANE:
					if (wRichSearch != null)
						wRichSearch.render(out, this);
					break;
				case WorkListHolder.SINGLE_EDIT_PANE:
					if (wSingleEdit != null)
						wSingleEdit.render(out, this);
					break;
				case WorkListHolder.MULTI_EDIT_PANE:
					if (wMultiEdit != null)
						wMultiEdit.render(out, this);
					break;
			}

		}
	}

	protected void _render(Writer out) throws Exception
	{
		// Nothing is drawn until a search-entry holder has been set.
		if (null == m_wSearchEntryHolder) {
			return;
		}
		wTabbedPane.render(out, this);
		renderActivePane(out);
		wDataEntryBottomBar.render(out, this);
	}

}
