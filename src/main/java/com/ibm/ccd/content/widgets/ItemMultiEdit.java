/*
 * Renders the multi-edit pane: a top bar in multi mode above either an editable grid or, when the
 * work list is empty, a placeholder message. The parent supplies the work-list holder, which is
 * forwarded to the top bar and the grid, and a height expression that sizes the grid. The
 * work-list size is pulled from the holder and decides which body is drawn.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class ItemMultiEdit extends AbstractWidget 
{
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68."
		+" (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
		+" US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = Logger.getLogger(ItemMultiEdit.class.getName());

	public static final IPropertyName PROPERTY_EDIT_HEIGHT_EXPRESSION =
		new PropertyName("heightExpression");

	public static final IPropertyName PROPERTY_WORKLIST_HOLDER =
		new PropertyName("workListHolder");
   
	public static final IPropertyName PROPERTY_WORKLIST_SIZE =
		new PropertyName("workListSize");

	public static final IWidgetName WIDGET_WEDITTOPBAR =
		new WidgetName("wEditTopBar", "ETB", "content/EditTopBar");

	public static final IWidgetName WIDGET_WMULTIEDITGRID =
		new WidgetName("wMultiEditGrid", "MEG", "content/ItemMultiEditGrid");

	protected IWidgetName getMultiEditGridWN() {return WIDGET_WMULTIEDITGRID;}
   
	/**
	 * Starts at -1, meaning no size has been seen yet; _render treats that like an empty list.
	 */
	private int m_nWorkListSize = -1;
    
	private WorkListHolder m_wWorkListHolder;
    
	private EditTopBar wEditTopBar;
	private ItemMultiEditGrid wMultiEditGrid;

	protected void _init() throws Exception
	{    
		wEditTopBar = (EditTopBar)buildWidget(WIDGET_WEDITTOPBAR);
		wEditTopBar.setProperty(EditTopBar.PROPERTY_MULTI_MODE, true);     
		// Both children are built before the properties below are set, because _setProperty writes
		// into them.
		wMultiEditGrid = (ItemMultiEditGrid)buildWidget(getMultiEditGridWN());

		String gridWidth = "expression(document.body.clientWidth-140)";
		wMultiEditGrid.setProperty(ItemMultiEditGrid.PROPERTY_GRID_WIDTH, gridWidth);

		// A null holder skips forwarding to the children but still invalidates.
		setProperty(PROPERTY_EDIT_HEIGHT_EXPRESSION, "600");
		setProperty(PROPERTY_WORKLIST_HOLDER, null);

		// Keeps PROPERTY_WORKLIST_SIZE in step with the holder's size, so size changes arrive
		// through _setProperty.
		pullPropertyFromWidget(PROPERTY_WORKLIST_SIZE, PROPERTY_WORKLIST_HOLDER,
			WorkListHolder.PROPERTY_WORKLIST_SIZE);
	}

	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception
	{
		if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
	
			m_wWorkListHolder = (WorkListHolder)value;
			if (null!=m_wWorkListHolder) {
				wMultiEditGrid.setProperty(ItemMultiEditGrid.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
				wEditTopBar.setProperty(EditTopBar.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
			}   
			invalidate(); 

		} else if (name.equals(PROPERTY_EDIT_HEIGHT_EXPRESSION)) {

			// Grid height is the given expression minus 80; the default 600 gives
			// expression(600-80).
			wMultiEditGrid.setProperty(ItemMultiEditGrid.PROPERTY_GRID_HEIGHT,
				"expression("+value+"-80)");
			invalidate();

		} else if (name.equals(PROPERTY_WORKLIST_SIZE)) {
			// Starting from -1, a first size of 5 does not redraw, while a first size of 0 does; 0
			// to 5 and 5 to 0 redraw, but 5 to 3 does not.
			int workListSize = extractInt(value);
			// re-render only when switching between an empty and a non-empty work list
			if (m_nWorkListSize==0 || workListSize==0) {
				invalidate();
			}
			m_nWorkListSize = workListSize;

		}
	}
	
	public void _render(Writer out) throws Exception
	{
		wEditTopBar.render(out, this);
		if (m_nWorkListSize > 0) {
			wMultiEditGrid.render(out, this);
		} else {
			// The empty placeholder uses the given height expression itself, not the grid's
			// reduced one.
			out.write(
				"<div id=\"emptyMultiEditDiv\" style=\"height=expression("
					+getPropertyAsString(PROPERTY_EDIT_HEIGHT_EXPRESSION)
					+"); width:100%; overflow:auto;\">"
			);
			out.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_EMPTY_WORKSET).toString());
			out.write("</div>");
		}
	}
}
