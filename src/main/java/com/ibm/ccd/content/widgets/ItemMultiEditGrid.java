/*
 * Renders and edits a grid of many work entries at once: each row is a work-entry holder from the
 * work-list holder, and each column is an attribute path from the current view, paged twelve at a
 * time. Rows, columns and the blank header item are rebuilt only while the active pane is
 * WorkListHolder.MULTI_EDIT_PANE. Rebuilds are driven by properties pulled from the work-list
 * holder and by change notices from entry holders and the column pager. Rendering writes header
 * tables, a client drawGrid call with row-major cell arrays, then hidden selects for the value
 * sets registered while the cells were computed. Client edits come back as cell/value/<col>/<row>
 * properties.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.validators.PossibleValueValidator;
import com.ibm.ccd.element.view.NodeView;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.ICellWidget;
import com.ibm.ccd.rendering.interfaces.IColWidget;
import com.ibm.ccd.rendering.interfaces.IRowWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.MultiPagerWidget;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Const;
import common.util.DateUtils;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * The grid owns its select-all widget, column pager, row headers and column headers, and frees
 * header widgets itself when rows or columns are dropped.
 */
public class ItemMultiEditGrid extends AbstractWidget {
	
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "
			+ "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static Logger logger=Logger.getLogger(ItemMultiEditGrid.class.getName());
	
	/**
	 * Both sizes are kept as strings, written straight into CSS width and height rules, and passed
	 * as the first two drawGrid arguments; _init sets them to 400 and 300.
	 */
	public static final IPropertyName PROPERTY_GRID_WIDTH = new PropertyName("gridWidth");
	public static final IPropertyName PROPERTY_GRID_HEIGHT = new PropertyName("gridHeight");
	/**
	 * Row-header width sizes the left div that holds the row headers; column-header height sizes
	 * the top div that clips the column headers.
	 */
	public static final IPropertyName PROPERTY_ROW_HEADER_WIDTH = new PropertyName("rowHeaderWidth");
	public static final IPropertyName PROPERTY_COL_HEADER_HEIGHT = new PropertyName("colHeaderHeight");
	
	/**
	 * Row colors alternate by row index: odd indexes use the odd color and even indexes the even
	 * color. The read-only pair replaces them as the style of cells that are not enabled.
	 */
	public static final IPropertyName PROPERTY_COLORODD = new PropertyName("colorOdd");
	public static final IPropertyName PROPERTY_COLOREVEN = new PropertyName("colorEven");
	public static final IPropertyName PROPERTY_COLORODDREADONLY = new PropertyName("colorOddReadonly");
	public static final IPropertyName PROPERTY_COLOREVENREADONLY = new PropertyName("colorEvenReadonly");
	
	/**
	 * These five properties are linked in _init to same-named properties of the work-list holder,
	 * and _setProperty reacts to each one.
	 */
	public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
	public static final IPropertyName PROPERTY_WINDOW_HOLDERS = new PropertyName("windowHolders");
	public static final IPropertyName PROPERTY_MULTI_VIEW = new PropertyName("multiView");
	public static final IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");
	public static final IPropertyName PROPERTY_CONTAINER = new PropertyName("container");	
	
	/**
	 * Names for child widgets built by buildWidget; row and column header names get the index
	 * appended, so each header widget has its own name.
	 */
	public static final IWidgetName WIDGET_COLHEADER = new WidgetName("colHeader", "CHD", "content/GridColHeader");
	public static final IWidgetName WIDGET_ROWHEADER = new WidgetName("rowHeader", "RHD", "content/GridRowHeader");
	public static final IWidgetName WIDGET_WSELECTALL = new WidgetName("wSelectAll", "SAL", "content/SelectAll");
	public static final IWidgetName WIDGET_WCOLSPAGER = new WidgetName("wColsPager", "CPG", "rendering/MultiPagerWidget");
	
	public static final String GRID = "grid";
	public static final String CELL = "cell";
	
	public static final String COLOR_ODD = "#eeeeee";
	public static final String COLOR_EVEN = "#c1ccde";
	public static final String COLOR_ODD_NONEDITABLE = "#ded0d0";
	public static final String COLOR_EVEN_NONEDITABLE = "#ccbbb1";	
	
	/**
	 * Set only through PROPERTY_WORKLIST_HOLDER; supplies the rows, the container, the category
	 * for new items and the collaboration area.
	 */
	protected WorkListHolder m_wWorkListHolder;	
	/**
	 * Maps a set id to the Set of possible-value strings; it is filled as a side effect of
	 * computing PROPERTY_SELECTID for cells and read by renderFloatingDropDowns.
	 */
	protected HashMap m_hmPossibleValuesSets;
	/**
	 * Ids of the sets in m_hmPossibleValuesSets whose values are sorted before they are written as
	 * options.
	 */
	protected HashSet m_hsValuesSetsToSort;	
	
	/**
	 * Row header widgets keyed by the decimal row index string, "0" to "n-1", in the order of the
	 * work-list holder's entry holders.
	 */
	protected HashMap m_hmGridRows;
	/**
	 * Column header widgets keyed by column number string; only columns for the current pager
	 * window are kept.
	 */
	protected HashMap m_hmGridCols;
		
	/**
	 * Maps a column number string to that column's attribute path, which cell lookups use to find
	 * the entry node.
	 */
	protected HashMap m_hmColIds;
	/**
	 * Row index string to work-entry holder; m_hmEntries maps the same keys to each holder's
	 * entry. Both are cleared and refilled together in updateGridRows.
	 */
	protected HashMap m_hmWorkEntryHolders;	
	protected HashMap m_hmEntries;	
	/**
	 * Current view. It is null until the multi-view property arrives, and resetColsPager and
	 * updateGridCols return early while it is null.
	 */
	protected ICtgView m_ctgView=null;	
	protected int m_iActivePane = 0; //0 -- not initiated; 2 -- MultiEditPane

	protected SelectAll wSelectAll;
	/**
	 * Pages the attribute columns; its window start and end choose which attribute paths become
	 * columns.
	 */
	protected MultiPagerWidget wColsPager;

	/**
	 * Entry for MultiEdit Generate the Data of the Entry used in the header of
	 * the Multi Edit Grid. Used to determine if the attributes are accessible.
	 */
	protected IEntry m_entryForHeader;
	
	/**
	 * Creates the child widgets and empty maps, sets defaults, then links four properties to the
	 * work-list holder. wSelectAll is built before the properties are set because _setProperty
	 * forwards the work-list holder to it.
	 */
	protected void _init() throws Exception {
		wSelectAll=(SelectAll) buildWidget(WIDGET_WSELECTALL);		
		
		wColsPager=(MultiPagerWidget) buildWidget(WIDGET_WCOLSPAGER);		
		wColsPager.setProperty(MultiPagerWidget.PROPERTY_SHOW_TEXT_BOXES, false);		
		wColsPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_NEXT, "F12");		
		wColsPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_PREVIOUS, "F11");		
		// Listening on the pager's window property routes page changes into _onchange, which
		// rebuilds the columns.
		wColsPager.addAsyncListenerForProperty(this, MultiPagerWidget.PROPERTY_WINDOW);		
		
		m_hmPossibleValuesSets=new HashMap();
		m_hsValuesSetsToSort=new HashSet();
		m_hmWorkEntryHolders=new HashMap();
		m_hmEntries=new HashMap();
		m_hmColIds=new HashMap();
		
		m_hmGridRows=new HashMap();
		m_hmGridCols=new HashMap();
		
		setProperty(PROPERTY_ROW_HEADER_WIDTH, 120);
		setProperty(PROPERTY_COL_HEADER_HEIGHT, 74);
		
		setProperty(PROPERTY_COLORODD, COLOR_ODD);
		setProperty(PROPERTY_COLOREVEN, COLOR_EVEN);
		setProperty(PROPERTY_COLORODDREADONLY, COLOR_ODD_NONEDITABLE);
		setProperty(PROPERTY_COLOREVENREADONLY, COLOR_EVEN_NONEDITABLE);		
		
		// Starting the linked properties at null and the pane at 0 means nothing is built until
		// the active pane becomes the multi-edit pane.
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		setProperty(PROPERTY_MULTI_VIEW, null);
		setProperty(PROPERTY_ACTIVE_PANE, m_iActivePane);
		setProperty(PROPERTY_WINDOW_HOLDERS, null);
		
		setProperty(PROPERTY_GRID_WIDTH, "400");		
		setProperty(PROPERTY_GRID_HEIGHT, "300");				
		
		// Container, window holders, multi view and active pane are taken from the work-list
		// holder stored in PROPERTY_WORKLIST_HOLDER, so changes there reach _setProperty below.
		pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
		pullPropertyFromWidget(PROPERTY_WINDOW_HOLDERS, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_WINDOW_HOLDERS);
		pullPropertyFromWidget(PROPERTY_MULTI_VIEW, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_MULTI_VIEW);
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
	}
	
	/**
	 * Every rebuild here is guarded by the active pane. Values that arrive while another pane is
	 * showing are stored but not applied until PROPERTY_ACTIVE_PANE switches to the multi-edit
	 * pane, which then rebuilds the pager, columns and rows together.
	 */
	protected void _setProperty(IPropertyName a_name, Object a_value, ISetPropertyFlag a_flag) throws Exception {
		if (a_name.equals(PROPERTY_WORKLIST_HOLDER)) {
			m_wWorkListHolder=(WorkListHolder) a_value;
			
			// The select-all widget works on the same holder, so it is kept in step here.
			wSelectAll.setProperty(SelectAll.PROPERTY_WORKLIST_HOLDER, a_value);
		}
		else if(a_name.equals(PROPERTY_WINDOW_HOLDERS)) {
			// A new set of window holders changes which entries are rows; the columns stay as they
			// are.
			if (m_iActivePane == WorkListHolder.MULTI_EDIT_PANE) {
				updateGridRows();
				
				invalidate();
			}
		}
		else if(a_name.equals(PROPERTY_MULTI_VIEW)) {
			m_ctgView = (ICtgView) a_value;
			
			if (m_iActivePane == WorkListHolder.MULTI_EDIT_PANE) {
				// Clearing the header entry makes getEntryForHeader build a fresh blank item
				// before the column list for the new view is computed.
				m_entryForHeader = null;
				
				// The pager is reset first because updateGridCols reads its window, so a new view
				// starts again at the first page.
				resetColsPager();
				updateGridCols();
				
				invalidate();
			}
		}
		else if(a_name.equals(PROPERTY_ACTIVE_PANE)) {
			// The pane value is stored first so the checks in the other branches and in _onchange
			// see it.
			m_iActivePane = extractInt(a_value); 
			
			if (m_iActivePane == WorkListHolder.MULTI_EDIT_PANE) {
				// Order matters: the pager window is set from the attribute count, columns are
				// built from that window, then rows are built.
				resetColsPager();
				updateGridCols();
				updateGridRows();
				
				invalidate();
			}
		}
		else if(a_name.equals(PROPERTY_CONTAINER)) {
			// A new container needs a new blank item from that container for the header and
			// editability checks.
			if (m_iActivePane == WorkListHolder.MULTI_EDIT_PANE)
				buildEntryForHeader();
		}
		else if(isCellPropertyValue(a_name)) {
			// Cell values arrive as properties named cell/value/<col>/<row>; for cell/value/3/7
			// the column is 3 and the row is 7.
			int col=getColForCellProperty(a_name);
			int row=getRowForCellProperty(a_name);
			
			// Values for cells that are not enabled are dropped here, so read-only and
			// not-available cells are not written through this path even if the client sends them.
			boolean isEnabled = extractBoolean(getCellProperty(col, row, ICellWidget.PROPERTY_ENABLED));			
			
			if (isEnabled)
				setValueForCell(col, row, extractString(a_value));
		}
	}	
	
	/**
	 * Receives changes from widgets this grid listens to: the entry holders registered in
	 * updateGridRows and the pager window registered in _init. Only the multi-edit pane reacts.
	 */
	protected void _onchange(String a_propPath) throws Exception {
		if (m_iActivePane == WorkListHolder.MULTI_EDIT_PANE) {
			// A change under any entry holder may alter values or the row count, so all rows are
			// rebuilt.
			if (m_rend.getWidgetsManager().getWidgetOwningPath(a_propPath) instanceof WorkEntryHolder) {
				updateGridRows();
				
				invalidate();
			} else if (wColsPager.computeRelativePath(a_propPath).equals(MultiPagerWidget.PROPERTY_WINDOW)) {
				updateGridCols();
				
				invalidate();
			} 
		}
	}	

	/**
	 * Writes a two-by-two table: select-all and pager top left, column headers top right, row
	 * headers bottom left, and the grid script bottom right.
	 */
	protected void _render(Writer a_writer) throws Exception {		
		a_writer.write("<table border=1 style=\"border-collapse=collapse; background-color=ccccc;\" cellpadding=0 cellspacing=0>\n");
			a_writer.write("<tr>\n");
			
				// top-left div
				renderTopLeft(a_writer);
				
				// top-right div
				renderTopRight(a_writer);
				
			a_writer.write("</tr>\n");
			a_writer.write("<tr>\n");
				
				// bottom-left div
				renderBottomLeft(a_writer);
				
				// bottom-right div
				renderBottomRight(a_writer);			
				
			a_writer.write("</tr>\n");
		a_writer.write("</table>\n");

		
		// Runs after renderBottomRight so that every possible-values set registered while the
		// cells were computed gets its hidden select.
		renderFloatingDropDowns(a_writer);
		
		a_writer.write("<span refresh='true'><script>\n");
		
		// Client script: focus goes to the first cell, and the 1 and K keys are bound to client
		// functions looked up by name.
		a_writer.write("setFocusOnElement('cell_0');");		
		
		a_writer.write("registerShortcut(\"1\", null, \"getFunctionByName('switchToSingleEdit')(getEvent())\");");
		a_writer.write("registerShortcut(\"K\", null, \"getFunctionByName('selectRow')(getEvent())\");");
		
		a_writer.write("</script></span>\n");
		
		// cleanup the properties that are needed only rendering time
		WidgetsManager.freeSubTree(m_hmProperties, CELL + "/" + ICellWidget.PROPERTY_VALUE.getName() + "/");			
	}
	
	/**
	 * Writes the script include for the client-side grid code inside a refreshable span.
	 */
	protected void _renderForType(Writer a_writer) throws Exception {		
		a_writer.write("<span refresh=true><script src=\"/ccd_content/multieditgrid.js\"></script></span>\n");
	}

	/**
	 * Sizes the pager to the number of displayable attribute paths with a fixed page of 12, and
	 * goes back to the first page. Example: 30 paths make the pager visible with window 0 to 12.
	 * With 10 paths the pager is hidden, and the same window still covers all 10 because
	 * addColsForViewAttributes also stops at the list size.
	 */
	protected void resetColsPager() throws AustinException {
		if (m_ctgView == null)
			return;
		
		int cols = getAttribPaths().size();
		
		int pageSize = 12;
		
		wColsPager.setProperty(IActionWidget.PROPERTY_VISIBLE, "" + (cols > pageSize));
		
		wColsPager.setProperty(MultiPagerWidget.PROPERTY_LISTSIZE, cols);
		wColsPager.setWindow(0, pageSize);
	}
	
	/**
	 * Needs the holder, the container and the view; if any is missing, the previous columns stay.
	 * Otherwise all column widgets are freed and rebuilt from column 0.
	 */
	protected void updateGridCols() throws AustinException {
		if (m_wWorkListHolder == null || m_wWorkListHolder.getContainer() == null || m_ctgView == null)
			return;
		
		clearCols();
		
		addColsForViewAttributes(0);
	}

	/**
	 * Creates a blank item from the container, which must be an ICatalog here. The item is used as
	 * the reference for column nodes and column editability.
	 */
	protected void buildEntryForHeader() throws AustinException {
		this.m_entryForHeader = ((ICatalog)m_wWorkListHolder.getContainer()).newItem();
		if (m_entryForHeader instanceof IItem && m_wWorkListHolder != null) {
			IItem entryForHeader = (IItem)m_entryForHeader;
			// When the holder names a category for adding items, the blank item is placed in just
			// that category within its category tree, matching an item added there.
			ICategory ctg = (ICategory)m_wWorkListHolder.getProperty(WorkListHolder.PROPERTY_CATEGORY_FOR_ADD);
			if (null != ctg) {
				ArrayList categories = new ArrayList();
				categories.add(ctg);
				entryForHeader.recategorizeToCategoriesWithinCtr(ctg.getCategoryTree(), categories);
			}
		}
	}

	/**
	 * Builds the blank item on first use, and again after _setProperty clears it for a new view;
	 * otherwise returns the cached item.
	 */
	protected IEntry getEntryForHeader() throws AustinException {
		if (m_entryForHeader == null) {
			buildEntryForHeader();
		}
		return m_entryForHeader;
	}
	
	protected WorkListHolder getWorkListHolder() {
		return m_wWorkListHolder;
	}
	
	/**
	 * Frees the column header widgets before dropping them, and clears the column-to-path map so
	 * stale paths are no longer found by column number.
	 */
	protected void clearCols() {
		WidgetsManager.freeWidgetsInCollection(m_hmGridCols.values());
		
		m_hmGridCols.clear();
		m_hmColIds.clear();
	}
	
	/**
	 * Lists the view's attribute paths that can become columns, in view order. A path is kept only
	 * when its node is found, has a type, is neither a grouping nor a period, and is displayable
	 * for the blank item's valid locales. The result sizes the pager and is indexed by the pager
	 * window.
	 */
	protected ArrayList getAttribPaths() throws AustinException {
		ArrayList cols = new ArrayList();
		IEntry entryForHeader = getEntryForHeader();
		
		EntryNode eNode = null;
		
		/**
		 * <p>
		 * Check setting and adjust the entryforHeader accordinglly. If catalog
		 * only settings then we use the entryForHeader of the master node. If
		 * catalog/category settings enable then we will use the dummy entry when
		 * creating the Content Grid.
		 */
		boolean showCategorySpecs = getUserSettingShowCategorySpecs();
		String[] attribPaths = m_ctgView.getAttribPaths();
		for (int i = 0; i < attribPaths.length; i++) {	// from the view definition
			INode n = null;
			String path = attribPaths[i];

			/**
			 * Catalog Only Settings -- Use Value from Master Node
			 */
			if (eNode == null && !showCategorySpecs) {
				// Catalog-only mode resolves the path through the master node; a path with no
				// entry node there is skipped.
				EntryNode eNodeT = entryForHeader.getMasterNode().getEntryNode(path);
				if (eNodeT != null)
					n = eNodeT.getNode();
			}
			/**
			 * Catalog and Category Settings -- Use Value from Dummy Entry
			 */
			else {
				// With category specs shown, the path is resolved directly on the blank item.
				n = entryForHeader.getNode(path);
			}

			if (n != null && n.getAttrType() != null && n.getAttrType() != BasicTypeEnum.GROUPING_ENUM && n.getAttrType() != BasicTypeEnum.PERIOD_ENUM && n.bDisplayNodeForLocale(m_ctx, entryForHeader.getValidLocaleSet()))
				cols.add(path);
		}
		
		return cols;
	}
	
	/**
	 * Adds one column per path in the pager window, numbering from a_nFirstCol. Hidden nodes are
	 * skipped without using a number, so column numbers stay consecutive. Example: with window 12
	 * to 24 and path 14 hidden, columns 0 to 10 are created for 11 paths.
	 */
	protected void addColsForViewAttributes(int a_nFirstCol) throws AustinException {
		IEntry entryForHeader = getEntryForHeader();
		
		int col = a_nFirstCol;		
		
		int start = wColsPager.getWindowStart();
		int end = wColsPager.getWindowEnd();
		
		ArrayList attribPaths = getAttribPaths();
		
		for (int i = start; i < end && i < attribPaths.size(); i++) {	// from the view definition
			String path = (String) attribPaths.get(i);
			INode n = entryForHeader.getNode(path);
			
			if (!n.isHidden()) {
				// Header editability ignores workflow reservation and uses no state, not-new and
				// not-locked, so it reflects the attribute rather than any single row.
				addGridCol(
					col, 
					getNameFromPath(m_ctx, n), 
					!isReadOnly(n, m_ctgView, entryForHeader, null, false, false, true),
					path, 
					NodeView.getAttrTypeImg(m_ctx, n), 
					n.getMaxLength(), 
					n);
	
				col++;
			}
		}
	}
	
	/**
	 * Common prefix for one cell property, such as <widgetPath>/cell/value/. drawGrid receives the
	 * value prefix, and getCellPropertyPath appends col/row to it.
	 */
	protected String getCellPropertyPathPrefix(IPropertyName a_name) {
		return getWidgetPath() + "/" + CELL + "/" + a_name.getName() + "/";
	}	

	protected String getCellPropertyPath(int a_col, int a_row, IPropertyName a_name) {
		return getCellPropertyPathPrefix(a_name) + a_col + "/" + a_row;
	}

	/**
	 * The column label is the last segment of the node's localized path. A currency node with a
	 * currency facet gets its trimmed symbol in parentheses, so label Price with symbol " $ "
	 * becomes Price($).
	 */
	protected String getNameFromPath(AustinContext a_ctx, INode a_node) {
		String ret = StringUtils.getNameFromPath(a_node.getLocalizedPath(a_ctx));
		
		if (a_node.getAttrType() == BasicTypeEnum.CURRENCY_ENUM && a_node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db) != null) {
			String currencySymbol = LocaleUtils.getSelectedCurrencySymbol(m_ctx, a_node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db));
			
			if (currencySymbol != null) {
				ret += "(" + currencySymbol.trim() + ")";
			}
		}
		
		return ret;
	}		
	
	/**
	 * Writes an edited cell into the row's entry by column path. The holder is flagged as
	 * multi-edit even when the value is then skipped because the cell shows not-available.
	 */
	protected void setValueForCell(int a_col, int a_row, String a_value) throws AustinException {
		WorkEntryHolder wr = (WorkEntryHolder) m_hmWorkEntryHolders.get("" + a_row);
		String colId = (String) m_hmColIds.get("" + a_col);
		
		IEntry entry = wr.getEntry();
		// The node is resolved through the master node, as in getCellProperty, so both methods
		// agree on which node a cell shows.
		EntryNode eNode = entry.getMasterNode().getEntryNode(colId);
		INode node = (eNode == null ? null : eNode.getNode());
		
		wr.setMultiEdit(true);
		if (!shouldDisplayNA(entry, node)) {
			wr.setEntryNodeValue(colId, a_value);
		}
	}
	
	/**
	 * Computes one property of one cell from the row's holder and entry and the column's path.
	 * renderBottomRight calls it several times per cell, and each call recomputes access. Row and
	 * column keys must exist in the maps built by updateGridRows and addGridCol.
	 */
	protected Object getCellProperty(int a_col, int a_row, IPropertyName a_name) throws Exception {
		WorkEntryHolder wr = (WorkEntryHolder) m_hmWorkEntryHolders.get("" + a_row);
		IEntry entry = (IEntry) m_hmEntries.get("" + a_row);
		boolean canAccessAfterFilteredWithSelectionACGs = entry.isAccessibleAfterFilteredWithSelectionACGs();
		String colId = (String) m_hmColIds.get("" + a_col);
		
		String entryWorkingState = wr.getPropertyAsString(WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
		boolean isMarkedNew = wr.getWorkEntry().isMarkedNew();
		EntryNode masterNode = entry.getMasterNode();
		boolean isLocked = wr.isEntryLocked();
		
		EntryNode eNode = masterNode.getEntryNode(colId);
		INode node = (eNode == null ? null : eNode.getNode());
		
		// A cell is enabled only when the entry passes the selection access filter and isReadOnly,
		// including the workflow reservation checks, finds the cell writable.
		boolean canAccess = canAccessAfterFilteredWithSelectionACGs	&& !isReadOnly(node, m_ctgView, entry, entryWorkingState, isMarkedNew, isLocked);
		
		if (a_name.equals(ICellWidget.PROPERTY_VALUE)) {
				if (shouldDisplayNA(entry, node)) {
					return m_ctx.getMessage(ResourceList.ITEM_INFO_NOT_AVAILABLE).toString();
				}
				else {
					// under multiedit, value is taken from this masterNode attrvalue
					masterNode.populateAllNonPersisted();					
	
					// For node types 11, 2 and 12, and for any other type except 10, the value is
					// formatted with the node itself; a missing entry node shows as empty.
					if (node.getAttrType().num == 11 || (node.getAttrType().num == 2) || node.getAttrType().num == 12) {
						return (eNode != null ? getDisplayValue(eNode.getValue(), node) : "");
					} else if (node.getAttrType().num != 10) {
						return (eNode != null ? getDisplayValue(eNode.getValue(), node) : "");
					} else {
						// lookup table: format the value by the primary key node of the lookup table
						int LUTid=StringUtils.checkInt(node.getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db), -1);
						// For type 10 the lookup table is fetched by the id in the node's
						// lookup-table facet, with -1 as the fallback id. The value is then
						// formatted with that table's primary-key node. If loading fails, the
						// exception is discarded, lkup stays null and the method reaches the final
						// return of null.
						ISpecDriven lkup = null;
						try {
							lkup = (ISpecDriven) m_ctx.getLkpMgr().getById(LUTid, 999999999);
						} catch (AustinException e) {
						}
	
						INode lutNode = null;
						if (lkup != null) {
							lutNode = lkup.getSpec().getPrimaryKeyNode();							
	
							return (eNode != null ? getDisplayValue(eNode.getValue(), lutNode) : "");
						}
					}
				}
		}
		else if (a_name.equals(ICellWidget.PROPERTY_SELECTID)) {
			// Calling getPossibleValuesSetId also registers the value set for the drop-downs, so
			// only writable cells add sets.
			return (canAccess ? getPossibleValuesSetId(node, eNode) : "");			
		}
		else if (a_name.equals(ICellWidget.PROPERTY_ENABLED)) {
			// Returned as the string "true" or "false", which _setProperty and renderBottomRight
			// read back with extractBoolean.
			return "" + canAccess;			
		}
		else if (a_name.equals(ICellWidget.PROPERTY_ISPASSWORD)) {
			// Only nodes of type 13 are masked; a cell with no node is not.
			if (node != null && (node.getAttrType().num == 13)) {
				return "true";
			}
			
			return "false";
		}
		
		return null;
	}	
	
	/**
	 * The top-left cell holds the select-all widget and, below it, the labelled pager. The pager
	 * row is written only while resetColsPager has made the pager visible.
	 */
	protected void renderTopLeft(Writer a_writer) throws Exception {
		a_writer.write("<td bgcolor='#c4c4c4' align=left valign=center style=\"border-bottom-width=1; border-bottom-style:solid; border-bottom-color:#000000\">");
		
			a_writer.write("<table border=0 width=\"100%\">");		
				a_writer.write("<tr>");
					a_writer.write("<td align=left>");
			
						wSelectAll.render(a_writer, this);
						
					a_writer.write("</td>");
				a_writer.write("</tr>");
				
				if (wColsPager.getPropertyAsBoolean(IActionWidget.PROPERTY_VISIBLE)) {
					a_writer.write("<tr>");
						a_writer.write("<td align=left>");
						
							a_writer.write("<font style=\"font-size=8pt\">" + m_ctx.getMessage(ResourceList.CATALOG_INFO_ATTRIBUTES_TXT).toString() + "</font>&nbsp;");
							
							wColsPager.render(a_writer, this);
							
						a_writer.write("</td>");
					a_writer.write("</tr>");
				}
		
			a_writer.write("</table>");
			
		a_writer.write("</td>");		
	}

	/**
	 * Column headers sit in a div sized to the grid width and the header height with overflow
	 * hidden, so headers wider than the grid are clipped.
	 */
	protected void renderTopRight(Writer a_writer) throws Exception {
		a_writer.write("<td bgcolor='#c4c4c4' style=\"border-bottom-width=1; border-bottom-style:solid; border-bottom-color:#000000\">");			
		
			//outer div -- to hide the overflow the part that would otherwise be hidden
			a_writer.write("<div id='colheadercelldiv' ");
			a_writer.write(" style=\"");
			a_writer.write(" width:" + getProperty(PROPERTY_GRID_WIDTH) + ";");
			a_writer.write(" height:" + getProperty(PROPERTY_COL_HEADER_HEIGHT) + ";overflow:hidden\" >");					
			
			// scrolling div
				a_writer.write("<table border=1 style=\"border-collapse=collapse; border-color:#c4c4c4\" cellpadding=0 cellspacing=0>\n");
				a_writer.write("<tr>\n");			
					// Columns are read by key in number order. Visible ones are renumbered
					// consecutively in vcol, which also names the div colheader_<vcol>. Example:
					// if column 1 is hidden, columns 0, 2 and 3 are written as 0, 1 and 2.
					for (int i = 0, vcol = 0; i < m_hmGridCols.size(); i++) {
						IColWidget col = (IColWidget) m_hmGridCols.get(i + "");
						
						if (col.getPropertyAsBoolean(IColWidget.PROPERTY_VISIBLE)) {
							col.setProperty(IColWidget.PROPERTY_COLNUMBER, vcol + "");
							
							a_writer.write("<td>");									
								a_writer.write("<div id='colheader_" + vcol + "' style=\"width=" + col.getProperty(IColWidget.PROPERTY_WIDTH) + ";overflow=hidden\">\n");
			
								col.render(a_writer, this);
				
								a_writer.write("</div>");
							a_writer.write("</td>\n");
							
							vcol++;
						}
					}
					
				a_writer.write("</tr>\n");
				a_writer.write("</table>\n");
		
			// close scrolling div
			a_writer.write("</div>\n");
		
		a_writer.write("</td>\n");		
	}

	/**
	 * Holds one header per visible row in a div of the grid height and row-header width, with
	 * overflow hidden.
	 */
	protected void renderBottomLeft(Writer a_writer) throws Exception {
		int rowCount = m_hmGridRows.size();
		
		a_writer.write("<td valign=top bgcolor='#dfdfdf'>\n");
		
			// outer div -- to hide the overflow the part that would otherwise be hidden			
			a_writer.write("<div id='rowheadercelldiv' ");
			a_writer.write(" style=\"position:relative; top:0; left:0;");
			a_writer.write(" height:" + getProperty(PROPERTY_GRID_HEIGHT) + ";");
			a_writer.write(" width:" + getProperty(PROPERTY_ROW_HEADER_WIDTH) + "; overflow:hidden\" >");
			
			a_writer.write("<table border=0 width=\"100%\" cellpadding=0 cellspacing=0>\n");				
			for (int i = 0; i < rowCount; i++) {
				IRowWidget row = (IRowWidget) m_hmGridRows.get(i + "");
				
				if (row.getPropertyAsBoolean(IRowWidget.PROPERTY_VISIBLE)) {			
					// Color parity and the div id use the row index i, which counts hidden rows,
					// so the colors match the ones renderBottomRight chooses for the same row.
					String color = (i % 2 != 0 ? getPropertyAsString(PROPERTY_COLORODD) : getPropertyAsString(PROPERTY_COLOREVEN));
					a_writer.write("<tr bgcolor=" + color + ">");
						a_writer.write("<td>");
						a_writer.write("<div id='rowheader_" + i + "' style=\"height=" + row.getProperty(IRowWidget.PROPERTY_HEIGHT) + "\">");
							row.render(a_writer, this);
						a_writer.write("</div>");					
						a_writer.write("</td>\n");
					a_writer.write("</tr>");
				}
			}
			// Writes an empty 18-pixel row after the last header.
			a_writer.write("<tr style=\"height=18\"><td></td></tr>\n");
			a_writer.write("</table>\n");
		
			//close outer div
			a_writer.write("</div>\n");
		
		a_writer.write("</td>\n");
	}

	/**
	 * Gathers everything drawGrid and setRowsCols need into parallel lists, then writes them as
	 * JavaScript arrays. Column lists have one entry per visible column. Cell lists are row-major
	 * over visible rows and columns, so cell k of visible row r is at r*colCount+k.
	 */
	protected void renderBottomRight(Writer a_writer) throws Exception {
		int rowCount = m_hmGridRows.size();
		
		ArrayList rowSpans = new ArrayList();
		ArrayList colSpans = new ArrayList();
		/*
		 * cellRows and cellCols - the actual rows and cols span required for
		 * each cell taking into acount the new line characters and wide
		 * characters
		 */
		ArrayList cellRows = new ArrayList();
		ArrayList cellCols = new ArrayList();
		ArrayList colIds = new ArrayList();
		ArrayList colWidth = new ArrayList();
		ArrayList colMaxLength = new ArrayList();
		ArrayList rowColors = new ArrayList();
		ArrayList rowHeight = new ArrayList();
		ArrayList cellStyle = new ArrayList();  //style for eg. background color.  
		ArrayList cellClass = new ArrayList();  //class for eg to set css selectors.
		ArrayList cellPaths = new ArrayList();
		ArrayList cellValues = new ArrayList();
		ArrayList selectIds = new ArrayList();
		ArrayList cellIsPasswordFlag = new ArrayList();
		
		// all the cells in a col are expected to have the same maxlength

		for (int j = 0; j < m_hmGridCols.size(); j++) {
			IColWidget colw = (IColWidget) m_hmGridCols.get(j + "");
			
			if (colw.getPropertyAsBoolean(IColWidget.PROPERTY_VISIBLE)) {
				colIds.add(colw.getProperty(IColWidget.PROPERTY_COLID));
				colWidth.add(colw.getProperty(IColWidget.PROPERTY_WIDTH));
				// Each column's span starts at the label's character width, with a floor of 8;
				// cells can only raise it.
				colSpans.add(new Integer(Math.max(8, computeCols(colw.getPropertyAsString(IColWidget.PROPERTY_LABEL)))));
				colMaxLength.add(colw.getPropertyAsString(IColWidget.PROPERTY_MAXLENGTH));
			}				
		}
		int colCount = colIds.size();
		
		for (int i = 0; i < rowCount; i++) {
			IRowWidget row = (IRowWidget) m_hmGridRows.get(i + "");	
			if (row.getPropertyAsBoolean(IRowWidget.PROPERTY_VISIBLE)) {
				rowSpans.add(new Integer(1));
				String color = (i % 2 != 0 ? getPropertyAsString(PROPERTY_COLORODD) : getPropertyAsString(PROPERTY_COLOREVEN));			
				rowColors.add(color);
				rowHeight.add(row.getPropertyAsString(IRowWidget.PROPERTY_HEIGHT));
				
				for (int j = 0; j < colCount; j++) {		
					// Enabled state, value, select id and password flag each come from a separate
					// getCellProperty call for the same cell.
					boolean readOnly = !extractBoolean(getCellProperty(j, i, ICellWidget.PROPERTY_ENABLED));
					String cellVal=extractString(getCellProperty(j, i, ICellWidget.PROPERTY_VALUE));
					// Example: the value "abc\ndefghijklm" has one newline, so it spans 2 rows. It
					// has 14 characters counting the newline, so it spans 14 columns, and the row
					// span and column span rise to at least these numbers.
					int numRows = computeRows(cellVal);
					int numCols = computeCols(cellVal);
					
					// Enabled cells get an empty style and class; read-only cells get the
					// read-only color for the row's parity and the class readonly.
					String style = "";
					if (readOnly)
						style = (i % 2 != 0 ? getPropertyAsString(PROPERTY_COLORODDREADONLY) : getPropertyAsString(PROPERTY_COLOREVENREADONLY));
					cellStyle.add(style);
					cellClass.add(readOnly ? "readonly" : "");
					// Each cell carries its own value property path, col/row under the common
					// prefix.
					cellPaths.add(getCellPropertyPath(j, i, ICellWidget.PROPERTY_VALUE));			
					cellValues.add(cellVal);
					selectIds.add(extractString(getCellProperty(j, i, ICellWidget.PROPERTY_SELECTID)));
					cellRows.add("" + numRows);
					cellCols.add("" + numCols);
					// colSpans and rowSpans are indexed by visible column and by visible row;
					// the current row's span is the last entry of rowSpans.
					colSpans.set(j, new Integer(Math.max(((Integer) colSpans.get(j)).intValue(), numCols)));
					rowSpans.set(rowSpans.size() - 1, new Integer(Math.max(((Integer) rowSpans.get(rowSpans.size() - 1)).intValue(), numRows)));	
					cellIsPasswordFlag.add(getCellProperty(j, i, ICellWidget.PROPERTY_ISPASSWORD));
	
				}
			}
		}
		
		a_writer.write("<td bgcolor='#dfdfdf'>");
		
			a_writer.write("<span id=\"" + computeAbsolutePath(GRID) + "\" refresh=true>");				
				a_writer.write("<script notforscriptbuffer=true>");			
					a_writer.write("drawGrid(");
					
					/**
					 * <p>
					 * These parameters are passed into drawGrid:
					 * <ul>
					 * <li>GridWidth - toal width of the grid
					 * <li>GridHeight - total height of the grid
					 * <li>ColCount - Total number of columns
					 * <li>RowCOunt - Total number of rows
					 * <li>CommonCellsPropPath - Widget Prefix and common property name that is used on 
					 * 		Server side to form the specific Cell properties
					 * <li>ColWidths - Array of column widths
					 * <li>RowHeights - Array of rows heights
					 * <li>RowColors - Array of row colors
					 * <li>CellStyles - Array of cell styles
					 * <li>CellClasses Array of Cell Classes
					 * <li>CellValues - Array of Cell Values
					 * <li>SelectIDs - Array of select menu IDs
					 * <li>CellIsPasswordFlags - Array of password flags of the cells
					 * </ul>
					 * Used to dynamically contruct the Grid.
					 */
					// gridWidth, gridHeight
					a_writer.write("\"" + getPropertyAsString(PROPERTY_GRID_WIDTH) + "\""); a_writer.write(", ");
					a_writer.write("\"" + getPropertyAsString(PROPERTY_GRID_HEIGHT) + "\""); a_writer.write(", ");
					
					// colCount, rowCount
					a_writer.write(colCount + ""); a_writer.write(", ");
					// rowCount counts all row widgets, hidden ones included, while the row arrays
					// hold only visible rows.
					a_writer.write(rowCount + ""); a_writer.write(", ");
					
					// commonCellsPropPath
					String cellPropertyPath = (getCellPropertyPathPrefix(ICellWidget.PROPERTY_VALUE));
				a_writer.write("\"" + cellPropertyPath + "\""); a_writer.write(", ");
					
					// colWidth[] 
					writeJSArray(a_writer, colWidth); a_writer.write(", ");
				
					// rowHeight[]
					writeJSArray(a_writer, rowHeight); a_writer.write(", ");
	
					// rowColors[]	
					writeJSArray(a_writer, rowColors); a_writer.write(", ");
					
					// cellStyle[]	
					writeJSArray(a_writer, cellStyle); a_writer.write(", ");
					
					// cellClass[]	
					writeJSArray(a_writer, cellClass); a_writer.write(", ");
					
					// cellValues[]
					writeJSArray(a_writer, cellValues); a_writer.write(", ");
			
					// selectIDs[]  
					writeJSArray(a_writer, selectIds);			
					
					// cellIsPasswordFlag[]  
					a_writer.write(", ");
					writeJSArray(a_writer, cellIsPasswordFlag);						
					
				a_writer.write(");");
				// A new CGrid is stored under the name g_grid with the same counts, then given the
				// spans computed above.
				a_writer.write("setObjectByName('g_grid', newObject('CGrid', " + rowCount + ", " + colCount + "));"); 
	
				// Update CRows and CColws because all the rowspans have been adjusted to account for text withiin cells that spans rows and cols
				a_writer.write("getObjectByName('g_grid').setRowsCols(");
					// rowSpans[]
					writeJSArray(a_writer, rowSpans); a_writer.write(", ");
					
					// colSpans[]
					writeJSArray(a_writer, colSpans); a_writer.write(", ");
					
					// colMaxLength[]
					writeJSArray(a_writer, colMaxLength); a_writer.write(", ");			
					
					// cellRows[]
					writeJSArray(a_writer, cellRows); a_writer.write(", ");
					
					// cellCols[]
					writeJSArray(a_writer, cellCols);					
				a_writer.write(");");			
									
				a_writer.write("notifyObjectOnload('g_grid');");							
				a_writer.write("</script>");			
			a_writer.write("</span>");
		a_writer.write("</td>");	
	}	
	
	/**
	 * Writes a JavaScript array literal of strings, converting each element by string
	 * concatenation and escaping it for JavaScript. Two "-1" entries are appended to the passed
	 * list itself, so each list must be written only once. ["120"] becomes new Array("120", "-1",
	 * "-1"), and an empty list becomes two "-1" entries.
	 */
	protected void writeJSArray(Writer a_writer, ArrayList a_arrayLst) throws Exception {
		a_arrayLst.add("-1");  	// pad with dummy values
		a_arrayLst.add("-1");  
		
		a_writer.write("new Array(");
		for (int i = 0; i < a_arrayLst.size(); i++) {
			a_writer.write("\"" + StringUtils.escapeForJS("" + a_arrayLst.get(i)) + "\"");
			if (i < a_arrayLst.size() - 1)
				a_writer.write(", ");
		}
		a_writer.write(")");	
	}	
	
	/**
	 * Computes a "standard" number of columns. This is based upon the actual width
	 * of characters 
	 */
	protected int computeCols(String a_str) {	
//multibyte check
		int ret = 0;
		
		// Characters above code 255 count as two columns and all others as one, so "ab" gives 2
		// and two CJK characters give 4.
		for (int i = 0; i < a_str.length(); i++) {
			ret += ((a_str.charAt(i) > 255) ? 2 : 1);
		}
		return ret;
	}

	/**
	 * Check for any new line characters to determine number of rows to span. 
	 * This doesn't actually compute the proper number of rows based upon the available width
	 */
	protected int computeRows(String a_str) {
		int ret = 1; //standard
		
		// One row plus one per newline: "a\nb\n" gives 3, and an empty string gives 1.
		return (ret + StringUtils.countOccurences(a_str, "\n"));
	}

	/**
	 * Check if the passed in name is one of the cell values properties
	 */
	protected boolean isCellPropertyValue(IPropertyName a_name) {
		// Matches names relative to this widget, such as cell/value/3/7, by a plain prefix test on
		// cell/value.
		return a_name.getName().startsWith(CELL + "/" + ICellWidget.PROPERTY_VALUE.getName());
	}
	
	/**
	 * The row is the last path segment, with -1 as the fallback when it is not an integer.
	 */
	protected int getRowForCellProperty(IPropertyName a_name) {
		return StringUtils.checkInt(StringUtils.getNameFromPath(a_name.getName()), -1);
	}

	/**
	 * The column is the last segment of the parent path: for cell/value/3/7 the parent is
	 * cell/value/3, giving 3.
	 */
	protected int getColForCellProperty(IPropertyName a_name) {
		return StringUtils.checkInt(StringUtils.getNameFromPath(StringUtils.getParentPath(a_name.getName())), -1);
	}
	
	/**
	 * Writes one hidden, absolutely positioned select per registered possible-values set, with id
	 * select_<setId>, which is the select id returned for cells. Cells with identical value sets
	 * therefore share one select. While the select is bound to an input, it is hidden on
	 * Ctrl+Alt+Enter and on blur.
	 */
	protected void renderFloatingDropDowns(Writer a_writer) throws Exception {

		for (Iterator it = m_hmPossibleValuesSets.keySet().iterator(); it.hasNext();) {
			String setId = (String) it.next();
			Set values = (Set) m_hmPossibleValuesSets.get(setId);
			String selectName = "select_" + setId;			
			
			a_writer.write("<span id='" + computeAbsolutePath(selectName) + "' >");			
				a_writer.write("<div style='visibility=hidden; position:absolute; width=100'>\n");				

				a_writer.write("<select id='" + selectName + "' _inputElt='' tabindex='-1' style='width=100%'\n");				

				a_writer.write("onkeydown=\"if (this._inputElt != '' && event.altKey && event.ctrlKey && event.keyCode == 13) { CGrid_hideSelect(this) }\" \n");
				a_writer.write("onblur=\"if (this._inputElt != '') { CGrid_hideSelect(this) }\" \n");

				a_writer.write(">\n");
				
				// The set is copied to an array in its iteration order, which is kept unless the
				// set was registered for sorting.
				String sb[]=(String[])values.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
				
				/*
				 * sort the possible values of the sets registered for sorting:
				 * numerically if both values are numbers, otherwise by the
				 * locale collator ignoring case
				 */
				if (null != m_hsValuesSetsToSort && m_hsValuesSetsToSort.contains(setId)) {
					Arrays.sort(sb, new Comparator() {
						public int compare(Object a_o1, Object a_o2) {
							String s1 = (String) a_o1;
							String s2 = (String) a_o2;
							try {
								// Both values must parse as doubles to be compared as numbers; if
								// either fails, the pair is compared by the locale collator on
								// upper-cased text. So "9" sorts before "10", while "10" against
								// "abc" uses the collator.
								double total1 = Double.parseDouble(s1);
								double total2 = Double.parseDouble(s2);
								if (total1 < total2)
									return -1;
								else if (total1 == total2)
									return 0;
								else
									return 1;
							} catch (NumberFormatException ex) {
								return m_ctx.getLocaleContext().getCollator()
										.compare(s1.toUpperCase(), s2.toUpperCase());
							}
						}
						public boolean equals(Object a_obj) {
							return a_obj == this;
						}
					});
				}				
				
				// for timezones, don't add a blank entry
				if (!setId.startsWith("timezone")) {
					a_writer.write("<option value=''>" + m_ctx.getMessage(ResourceList.GENERAL_INFO_NONE).toString() + "</option>");
				}
				
				for (int i = 0; i < sb.length; i++) {
					String value = sb[i];
					
					// The value attribute is escaped for JavaScript and the visible text for HTML.
					a_writer.write("<option value='" + StringUtils.escapeForJS(value) + "'>" + StringUtils.escapeForHTML(value) + "</option>");					
				}
				a_writer.write("</select>\n");

				a_writer.write("</div>");
			a_writer.write("</span>\n");			
		}
	}
	
	/**
	 * Makes one row header per work-entry holder, reusing existing widgets by index and freeing
	 * surplus ones. Example: 5 old rows and 3 holders free rows 3 and 4 and reuse rows 0 to 2; 2
	 * old rows and 4 holders build rows 2 and 3.
	 */
	protected void updateGridRows() throws AustinException {
		WorkEntryHolder[] rows = m_wWorkListHolder.getWorkEntryHolders();
		
		// the total count of the old rows
		int oldCount = m_hmGridRows.size();
		
		// the count for the new rows
		int newCount = rows.length;
		
		if (oldCount > newCount) {
			for (int i = newCount; i < oldCount; i++) {
				((GridRowHeader) m_hmGridRows.remove(i + "")).freeWidget();
			}			
		}
		
		// Both maps are cleared before refilling, so no index keeps a holder from the previous
		// list.
		m_hmWorkEntryHolders.clear();
		m_hmEntries.clear();		
		
		for (int i = 0; i < newCount; i++) {
			GridRowHeader rowWidget = (GridRowHeader) m_hmGridRows.get(i + "");
			
			if (null == rowWidget) {
				rowWidget=(GridRowHeader) buildWidget(new WidgetName(WIDGET_ROWHEADER, "" + i));
				m_hmGridRows.put(i + "", rowWidget);		
			}
			
			rowWidget.setProperty(GridRowHeader.PROPERTY_WORKENTRY_HOLDER, rows[i]);			
		
		// track this widget so that we will be notified when it changes
			rows[i].addSyncListener(this);
			
			m_hmWorkEntryHolders.put(i + "", rows[i]);
			// The entry is captured now; getCellProperty later reads it from this map, while the
			// holder map serves state and locking.
			m_hmEntries.put(i + "", rows[i].getEntry());
		}	
	}
	
	/**
	 * Overload without a node; the header then keeps any node set earlier for that column number.
	 */
	protected void addGridCol(int a_col, String a_label, boolean a_editable, String a_colId, String a_colIcon, int a_maxLength) {
		addGridCol(a_col, a_label, a_editable, a_colId, a_colIcon, a_maxLength, null);
	}
	
	protected void addGridCol(int a_col, String a_label, boolean a_editable, String a_colId, String a_colIcon, int a_maxLength, INode a_node) {
		// Header widgets are reused by column number, and are built and bound to this grid only on
		// first use.
		GridColHeader colWidget = (GridColHeader) m_hmGridCols.get(a_col + "");
		
		if (null == colWidget) {
			colWidget=(GridColHeader) buildWidget(new WidgetName(WIDGET_COLHEADER, "" + a_col));
			colWidget.setProperty(GridColHeader.PROPERTY_GRID_WIDGET, this);
			
			m_hmGridCols.put(a_col + "", colWidget);
		}	
		
		if(a_node != null) {
			colWidget.setProperty(GridColHeader.PROPERTY_NODE, a_node);
		}
		colWidget.setProperty(GridColHeader.PROPERTY_WORKLIST_HOLDER, m_wWorkListHolder);
		colWidget.setProperty(IColWidget.PROPERTY_LABEL, a_label);
		colWidget.setProperty(IColWidget.PROPERTY_COLNUMBER, a_col);
		colWidget.setProperty(GridColHeader.PROPERTY_EDITABLE, "" + a_editable);
		colWidget.setProperty(IColWidget.PROPERTY_COLID, a_colId);
		colWidget.setProperty(GridColHeader.PROPERTY_COLICON, a_colIcon);
		// Every column is given width 120 and its max length as a string; renderBottomRight passes
		// both to the client.
		colWidget.setProperty(IColWidget.PROPERTY_WIDTH, 120);
		colWidget.setProperty(IColWidget.PROPERTY_MAXLENGTH, "" + a_maxLength);
		
		// The column path is recorded under the same number, which is the key getCellProperty and
		// setValueForCell look up.
		m_hmColIds.put(a_col + "", a_colId);		
	}

	/**
	 * Returns false only when the entry passes the selection access filter and the node exists
	 * with a type other than 1, 6 or 15. Every other case shows the not-available text and blocks
	 * writes in setValueForCell.
	 */
	protected boolean shouldDisplayNA(IEntry a_entry, INode a_node) throws AustinException {
		boolean canAccessAfterFilteredWithSelectionACGs = a_entry.isAccessibleAfterFilteredWithSelectionACGs();
		
		// not available unless the entry is accessible, the node is known and its type is not 1, 6 or 15
		if (canAccessAfterFilteredWithSelectionACGs) {
			if (a_node != null) {
				if ((a_node.getAttrType().num == 1) || (a_node.getAttrType().num == 6)
					|| (a_node.getAttrType().num == 15)) {
					return true;
				}
				else {
					return false;
				}			
			}
			else {
				return true;				
			}			
		}
		
		return true;
	}
	
	/**
	 * <p>
	 * Get Display Values of Widgets. This is where we handle the formating of the Display Values 
	 * handled as a graceful degradation.
	 * 
	 * @param a_bt AttrValue object to convert into a displayable value
	 * @param a_node specification node used for the formatting
	 * 
	 * @return String value of the attribute value
	 */
	protected String getDisplayValue(AttrValue a_bt, INode a_node) throws AustinException {
		// Formats a value by its own basic type number; unlisted types give an empty string. For
		// every type that is formatted here, a failed type conversion shows the raw string
		// instead.
		String ret = "";

		switch (a_bt.getBasicType().num) {
			case 0 :
			case 5 :
			case 7 :
			case 8 :
			case 13 :
			case 14 :
			case 16 :
			case 17 :
			case 18 :
			case 19 :
			case 20 :
			case 21 :
				ret = a_bt.toString();
				break;
			case 2 :
			case 11 :
			case 12 :
				// Numbers are formatted for the locale with the node's precision; Double.MIN_VALUE
				// is treated as no value and shows empty.
				if (a_bt.didTypeConversionFail()) {
					// the value was not formated
					ret = a_bt.getValueString();
				} else if (a_bt.getValueDouble() != Double.MIN_VALUE) {
					// display the number according to the locale
					ret = m_ctx.getLocaleContext().getFormatedValue(a_bt.getValueDouble(), a_node.getPrecision());
				} else
					ret = "";
				break;
			// Dates use the fixed pattern dd-MM-yyyy HH:mm:ss with the US locale, not the user's
			// locale; a null date shows empty.
			case 3 :
				if (a_bt.didTypeConversionFail()) {
					// the value was not formated
					ret = a_bt.getValueString();
				} else if (a_bt.getValueDate() != null) {
					// display the date according to the DateUtils format
					ret = DateUtils.formatDate(a_bt.getValueDate(), "dd-MM-yyyy HH:mm:ss", Locale.US);
				} else {
					ret = "";
				}
				break;
			// A value whose text checkString treats as empty shows empty before any conversion
			// check. Otherwise the stored name is mapped to a timezone enum and shown through the
			// context.
			case 4 : {
				Object rObj = a_bt.getValue();
				if (null == StringUtils.checkString(rObj + "", null, true))
					ret = "";
				else if (a_bt.didTypeConversionFail()) {
					// the value was not formated
					ret = a_bt.getValueString();
				} else {
					ret = TimezoneEnum.getEnumFromDbName(rObj + "").toString(m_ctx);
				}
				break;
			}
			// Longs are formatted with Integer.MAX_VALUE as the precision; Long.MIN_VALUE means no
			// value and shows empty.
			case 9 :
				if (a_bt.didTypeConversionFail()) {
					// the value was not formated
					ret = a_bt.getValueString();
				} else if (a_bt.getValueLong() != Long.MIN_VALUE) {
					ret = m_ctx.getLocaleContext().getFormatedValue(a_bt.getValueLong(), Integer.MAX_VALUE);
				} else
					ret = "";
				break; // display the number according to the locale
			// Type 10 values are formatted by the node's type. For node types 11 and 2, the text
			// is parsed as a double and formatted with the node's precision, and text that does
			// not parse raises AustinException; other node types use toString. getCellProperty
			// passes the lookup table's primary-key node here.
			case 10 :
				if (a_bt.didTypeConversionFail()) {
					// the value was not formated
					ret = a_bt.getValueString();
				} else if ((a_node.getAttrType().num == 11) || (a_node.getAttrType().num == 2)) {
					if (a_bt != null && !a_bt.getValueString().equals("")) {
						try {
							ret = m_ctx.getLocaleContext().getFormatedValue(Double.parseDouble(a_bt.getValueString()), a_node.getPrecision());
						} catch (NumberFormatException e) {
							// the value was not formated
							throw new AustinException("Invalid Number: [" + a_bt.getValueString() + "]");
						}
					} else
						ret = "";
				} else {
					ret = a_bt.toString();
				}
				break;
			default :
				break;
		}
		return ret;	
	}
	
	/**
	 * Overload that keeps the workflow reservation check.
	 */
	protected boolean isReadOnly(
		INode a_node, 
		ICtgView a_ctgView, 
		IEntry a_entry, 
		String a_state, 
		boolean a_isMarkedNew, 
		boolean a_isLocked) throws AustinException {
		return isReadOnly(a_node, a_ctgView, a_entry, a_state, a_isMarkedNew, a_isLocked, false); 
	}
	
	/**
	 * True when a reserving workflow step has the entry unreserved, or the node is missing,
	 * untyped or of type 1, 6, 15, 16 or 14. Also true when the value is inherited, or when
	 * WorkEntryHolder.isReadOnly says so. A null node returns true before a_node.getPath() is
	 * reached, because || stops at the first true term.
	 */
	protected boolean isReadOnly(
		INode a_node, 
		ICtgView a_ctgView, 
		IEntry a_entry, 
		String a_state, 
		boolean a_isMarkedNew, 
		boolean a_isLocked, 
		boolean a_ignoreWorkflow) throws AustinException {
		boolean anotherUserReserved=false;
		// The collaboration area is read even when workflow is ignored, because
		// WorkEntryHolder.isReadOnly receives it.
		ICollaborationArea colab=(m_wWorkListHolder!=null)?(ICollaborationArea)m_wWorkListHolder.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA):null;
		boolean reservesEntries=false;
		boolean reservedEntry=false;

		// Workflow checks run only for a workflow work-list holder with a collaboration area; they
		// also find whether another user reserved the entry, which is passed on below.
		if (!a_ignoreWorkflow && m_wWorkListHolder != null && m_wWorkListHolder instanceof WorkflowWorkListHolder) {
			WorkflowWorkListHolder workHolder = (WorkflowWorkListHolder) m_wWorkListHolder;
			if(colab!=null){
				IStepAtPath wfStep=workHolder.getWorkflowStep();
				reservedEntry=colab.isEntryReserved(a_entry.getId(), wfStep);
				anotherUserReserved=colab.isEntryReservedByAnotherUser(a_entry.getId(), wfStep, m_ctx.getSecurityContext().getUserId());
	
				AbstractStep step=(AbstractStep)wfStep.getStep();
				reservesEntries=(null!=step&&step.getReserveEntriesFlag());
				// In a step that reserves entries, an entry not reserved in that step is read-only
				// unless it is marked new.
				if(reservesEntries&& !reservedEntry &&!a_isMarkedNew) 
					return true;
			}
		}

		return ((a_node == null || a_node.getAttrType() == null || a_node.getAttrType().num == 1 || a_node.getAttrType().num == 6
				|| a_node.getAttrType().num == 15 || a_node.getAttrType().num == 16 || a_node.getAttrType().num == 14 )|| isInherited(a_node, a_entry) ||
				WorkEntryHolder.isReadOnly(m_ctx, a_entry, a_state, m_wWorkListHolder, m_ctgView, colab, a_isMarkedNew, a_isLocked, anotherUserReserved, a_node.getPath()));
	}	

	/**
	 * <p>
	 * Determine whether the node is an inherited node
	 * 
	 * @param a_node specification node to be checked
	 * @param a_entry entry whose value of the node is checked
	 * @exception AustinException
	 */
	protected boolean isInherited(INode a_node, IEntry a_entry) throws AustinException{
		// Uses the entry node for the node id at index 0. It counts as inherited when it has an
		// inherited value and is not set to use its overridden value; a null node or entry gives
		// false.
		if (null!=a_node&&null!=a_entry){
			EntryNode enode = a_entry.getEntryNode(a_node.getId(), 0);
			return (null != enode && enode.hasInheritedValue() && !enode.getUseOverriden());
		}
		return false;
	}	

	/**
	 * Has Possible Values 
	 */
	protected boolean hasPossibleValues(BasicTypeEnum a_type)	throws AustinException {
	    // Only these four types can get a drop-down; getPossibleValuesSetId checks this first.
	    return (a_type == BasicTypeEnum.STRING_ENUMERATION_ENUM) || 
	           (a_type == BasicTypeEnum.NUMBER_ENUMERATION_ENUM) ||	           
	           (a_type == BasicTypeEnum.LOOKUP_TABLE_ENUM) ||
	           (a_type == BasicTypeEnum.TIMEZONE_ENUM);
	}
	
	/**
	 * Returns select_<id> and registers the set for the drop-downs when the node has possible
	 * values and the set holds between 1 and the threshold values; otherwise returns "". A
	 * threshold of 0 or less disables drop-downs. With threshold 100, 20 values give a select and
	 * 150 give none.
	 */
	protected String getPossibleValuesSetId(INode a_node, EntryNode a_eNode) throws AustinException {
		int threshhold = getPossibleValuesThreshold();
		
		if (a_node != null && hasPossibleValues(a_node.getAttrType()) && threshhold > 0){
			Set s = new HashSet();
			
			// Number enumerations use the call with the extra true argument; all other types use
			// the plain call.
			try {
				if (a_node.getAttrType() == BasicTypeEnum.NUMBER_ENUMERATION_ENUM) {
					s = PossibleValueValidator.getPossibleValuesAsString(m_ctx, a_node, a_eNode, true);
				} else {
					s = PossibleValueValidator.getPossibleValuesAsString(m_ctx, a_node, a_eNode);
				}
				
			} catch (Throwable t) {
				// don't fail if the enums can't be loaded
				t = new AustinException("getPossibleValuesAsString failed", t);
				// If loading fails, the set holds one error text instead, so the cell still offers
				// a one-item drop-down.
				s.add("** Enumeration Rule Error **");
			}
			
			if (s.size() > 0 && s.size() <= threshhold) {
				String id = null;
				
				// The id comes from the set's hash, so equal sets from different cells share one
				// id and one select. Timezone ids carry the timezone prefix that
				// renderFloatingDropDowns checks to omit the blank option.
				if (a_node.getAttrType() == BasicTypeEnum.TIMEZONE_ENUM) {
					id = "timezone" + Math.abs(s.hashCode());
				}
				else {
					id = Math.abs(s.hashCode()) + "";
				}
				 
				boolean sortValue=true;
				/**
				 * <p>
				 * Do not sort the possible values if any of the folloing are
				 * true:
				 * <p> 
				 * 1. BasicTypeEnum is string enumeration and string enumeration rule is not null
				 * 2. BasicTypeEnum is timezone
				 * 3. BasicTypeEnum is number enumeration
				 */
				if (((a_node.getAttrType() == BasicTypeEnum.STRING_ENUMERATION_ENUM) && (null !=a_node.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db)) )
						|| a_node.getAttrType() == BasicTypeEnum.TIMEZONE_ENUM
						|| a_node.getAttrType()== BasicTypeEnum.NUMBER_ENUMERATION_ENUM)
					sortValue=false;				

				// Registration replaces any set already stored under the same id.
				addPossibleValuesSet(id, s, sortValue);
				
				return "select_" + id;
			}
			
			return "";
		}
		
		return "";
	}	

	/**
	 * <p>
	 * Retreive the sys_user_settings value for
	 * {@link UserSettingEnum#MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM}
	 * The configured user setting value represents the threshold value used to determine whether a select drop down will be
	 * created for attributes. If the attribute's enums exceed this value, no select dropdown will be created.
	 * 
	 * @return Threshold value used to determine whether a select drop down should be created for attributes.<br>
	 * @exception AustinException
	 */
	protected int getPossibleValuesThreshold() throws AustinException {
		// Uses 100 as the fallback value for the setting.
		return StringUtils.checkInt(
					m_ctx.getSecurityContext().getUserSettingValue(
						UserSettingEnum.MULTIEDIT_DROPDOWN_THRESHHOLD_ENUM.db, "DEFAULT_INSTANCE"), 
					100);
	}	

	/**
	 * Ids are only ever added to m_hsValuesSetsToSort, so an id registered once for sorting stays
	 * sorted even if it is later registered without sorting.
	 */
	protected void addPossibleValuesSet(String a_id, Set a_set, boolean a_sort){
		m_hmPossibleValuesSets.put(a_id, a_set);
		if(a_sort){
			m_hsValuesSetsToSort.add(a_id);
		}
	}	

	/**
	 * <p>
	 * Retreive the sys_user_settings value for
	 * {@link UserSettingEnum#SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM}
	 * The configured user setting value determines whether the category specs are used
	 * for the columns of the multi edit grid.
	 * 
	 * @return true if the category specs should be shown, false by default.<br>
	 * @exception AustinException
	 */
	protected boolean getUserSettingShowCategorySpecs()throws AustinException {
		// Uses false as the fallback, which makes getAttribPaths resolve paths through the master
		// node.
		return StringUtils.checkBoolean(
					m_ctx.getSecurityContext().getUserSettingValue(
						UserSettingEnum.SHOW_CATEGORY_SPECS_MULTI_EDIT_ENUM.db, "DEFAULT_INSTANCE"), 
					false);
	}	
}
