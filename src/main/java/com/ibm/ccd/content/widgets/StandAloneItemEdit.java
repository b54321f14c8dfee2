/*
 * Hosts either a single-entry or a multi-entry editing pane above a bottom bar, all tied to one
 * WorkListHolder. The bottom bar is built once in _init. Each active-pane value rebuilds the pane,
 * freeing the other pane and reporting the new one back to the holder. A holder set later is
 * handed to the bottom bar and to whichever pane exists.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.logger.Logger;

import java.io.Writer;

public class StandAloneItemEdit extends AbstractWidget {

	public final static String copyright =
		"Licensed Material - Property of Acme , 5724-I68. "
			+ "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Acme Corp.";

	private static Logger logger = Logger.getLogger(StandAloneItemEdit.class.getName());

	public static final IWidget.IPropertyName
		PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder"),
		PROPERTY_ACTIVE_PANE = new PropertyName("activePane");

	public final static IWidget.IWidgetName
		WIDGET_WSINGLEEDIT = new WidgetName("wSingleEdit", "SED", "content/ItemSingleEdit"),
		WIDGET_WMULTIEDIT = new WidgetName("wMultiEdit", "MED", "content/ItemMultiEdit"),
		WIDGET_WDATAENTRYBOTTOMBAR = new WidgetName("wDataEntryBottomBar", "DBB", "content/ItemDataEntryBottomBar");

	/**
	 * Every pane and bar build goes through these getters rather than the constants, which lets
	 * StandAloneCategoryEdit substitute its own widget names.
	 */
	protected IWidget.IWidgetName getSingleEditWN() {
		return WIDGET_WSINGLEEDIT;
	}

	protected IWidget.IWidgetName getMultiEditWN() {
		return WIDGET_WMULTIEDIT;
	}

	protected IWidget.IWidgetName getDataEntryBottomBarWN() {
		return WIDGET_WDATAENTRYBOTTOMBAR;
	}

	private WorkListHolder m_wWorkListHolder;
	private ItemSingleEdit wSingleEdit;
	private ItemMultiEdit wMultiEdit;
	/**
	 * Points at whichever pane was built last, and that is the pane _render draws.
	 */
	private IWidget wEdit;
	private ItemDataEntryBottomBar wDataEntryBottomBar;

	protected void _init() throws Exception {
		// Built before any property is set, because the holder branch of _setProperty hands the
		// holder to the bar.
		wDataEntryBottomBar = (ItemDataEntryBottomBar) this.buildWidget(getDataEntryBottomBarWN());

		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		// Setting the pane here builds the single edit at once, with a null holder until a holder
		// is set.
		setProperty(PROPERTY_ACTIVE_PANE, WorkListHolder.SINGLE_EDIT_PANE);
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
	}

	protected void _setProperty(IWidget.IPropertyName p, Object v, ISetPropertyFlag flag) throws Exception {
		if (p.equals(PROPERTY_WORKLIST_HOLDER)) {
			m_wWorkListHolder = (WorkListHolder) v;
			if (null != m_wWorkListHolder) {
				wDataEntryBottomBar.setProperty(ItemDataEntryBottomBar.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
				// A switch frees and nulls the other pane, so at most one of these references is
				// non-null and only that pane receives the holder.
				if (null != wSingleEdit)
					wSingleEdit.setProperty(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
				else if (null != wMultiEdit)
					wMultiEdit.setProperty(ItemMultiEdit.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
			}
			invalidate();
		} else if (p.equals(PROPERTY_ACTIVE_PANE)) {
			// pane 2 is the multi edit, any other value the single edit
			if (extractInt(v) == WorkListHolder.MULTI_EDIT_PANE) {
				if (null != wSingleEdit) {
					wSingleEdit.freeWidget();
					wSingleEdit = null;
				}

				// With no holder, the pane is still built but is given a null holder.
				if (m_wWorkListHolder != null)
					m_wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.MULTI_EDIT_PANE);
				wMultiEdit = (ItemMultiEdit) this.buildWidget(getMultiEditWN());
				wMultiEdit.setProperty(ItemMultiEdit.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
				wMultiEdit.setProperty(ItemMultiEdit.PROPERTY_EDIT_HEIGHT_EXPRESSION, "(document.body.clientHeight-112)");
				wEdit = wMultiEdit;
			} else {
				if (null != wMultiEdit) {
					wMultiEdit.freeWidget();
					wMultiEdit = null;
				}

				if (m_wWorkListHolder != null)
					m_wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, WorkListHolder.SINGLE_EDIT_PANE);
				wSingleEdit = (ItemSingleEdit) this.buildWidget(getSingleEditWN());
				wSingleEdit.setProperty(ItemSingleEdit.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
				wSingleEdit.setProperty(ItemSingleEdit.PROPERTY_EDIT_HEIGHT_EXPRESSION, "(document.body.clientHeight-112)");
				wEdit = wSingleEdit;
			}
			invalidate();
		}
	}

	protected void _render(Writer writer) throws Exception {
		// Nothing is written, not even the bottom bar, until both a holder and a pane exist.
		if (null == m_wWorkListHolder || wEdit == null)
			return;
		wEdit.render(writer, this);
		wDataEntryBottomBar.render(writer, this);
	}

}
