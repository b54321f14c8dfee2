/*
 * Renders a lookup table as HTML, either as a sorted, paginated listing of all rows or as one
 * key's mapped values in a popup. toHtml_rememberSort works out the sort column and order, either
 * from request parameters or from values saved in the document store under the user's directory,
 * and passes them to toHtml. toHtml filters the rows by an optional set of item ids and sorts them
 * with a comparator that is numeric when possible and uses the locale collator otherwise. It then
 * renders one page through TableBean and toHtml_FormatSingleRow, and appends a hidden reload form
 * and the JavaScript that posts it for paging and sorting. Header and cell columns come from
 * getNodeListForDisplay, which each builder calls again, so they follow the same spec order.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.content.interfaces.ILookupTable.LkpValues;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.TableRowsPerPageEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.selectBeans.BackLink;
import common.util.ButtonList;
import common.util.Configuration;
import common.util.LocaleUtils;
import common.util.PersistUtils;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webobjects.Form;
import common.web.webobjects.ILinearDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;

public class LookupTableView
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared by all instances; used only for the debug traces of the resolved sort parameters in
     * toHtml.
     */
    private static Logger logger = Logger.getLogger(LookupTableView.class.getName());
    
    /**
     * Supplies messages, user settings, the locale collator, the document store and the security
     * context for every method here.
     */
    AustinContext m_ctx;

    /**
     * The lookup table being rendered; its spec decides the primary key node and the displayed
     * value columns.
     */
    ILookupTable  m_lkp;

    /**
     * Keeps both references as given; each render method reads them again and caches nothing
     * between calls.
     */
    public LookupTableView(AustinContext ctx, ILookupTable lookupTable)
    {
        m_ctx = ctx;
        m_lkp = lookupTable;
    }

    /**
     * Generate an HTML table of the values mapped to the given key in this LookupTable,
     * followed by a button that closes the window.
     * @param request
     * @param page_obj_enum
     * @param key_node
     * @param msg_for_zero_rows
     * @param bPopupView
     * @return
     * @throws AustinException
     */
    public StringBuffer toHtml_KeyLookupTable(HttpServletRequest request, int page_obj_enum, String key_node, String msg_for_zero_rows, boolean bPopupView) throws AustinException
    {
        // The key's rendered values go in one table row, or an attention paragraph goes here when
        // the key is empty, followed by a close-window button.
        StringBuffer sb = new StringBuffer();

        String[] s;
        // Header names cover only the displayed non-key columns, so this table has no primary key
        // column, unlike the one built in toHtml.
        s = getColumnDisplayNamesForDisplay();
        // header
        INode primaryKeyNode = m_lkp.getSpec().getPrimaryKeyNode();

        // The key is passed through the primary key node's view widget, so the title shows it the
        // way key cells are shown elsewhere, not as the raw string.
        String keyNodeDisplayName = HTMLWidget.getViewWidget(m_ctx, primaryKeyNode.getAttrType(), key_node, "", DirectoriesEnum.CATALOG_DIR_ENUM, primaryKeyNode.getPrecision());

        // The title combines the rendered key and the table name.
        TableBean tb = new TableBean(request, m_ctx, page_obj_enum, m_ctx.getMessage(ResourceList.LOOKUP_INFO_KEY_MAPPED_TO_TABLE, new Object[] { keyNodeDisplayName, m_lkp.getName()}).toString(), m_lkp.getColumnCount() - 1, s, null, "");

        // show the values for the key, or a notice when no key was given
        if (! "".equals(key_node))
        {
            // A null result means the key has no entry; that case falls through to the message row
            // below.
            LkpValues values = m_lkp.getValuesForKey(key_node);

            String[] valueStrings = null;
            if (null != values)
            {
                // One cell per displayed node, in the order of getNodeListForDisplay; a null node
                // leaves its cell null rather than shifting later columns.
                valueStrings = new String[getNodeListForDisplay().size()];
                for (int i = 0; i < valueStrings.length; ++i)
                {
                    INode iNode = (INode) getNodeListForDisplay().get(i);
                    if ( null != iNode )
                    {
                        String renderedValue = HTMLWidget.getViewWidget(m_ctx, iNode.getAttrType(), values.getValueForNodeId(iNode.getId()), "", DirectoriesEnum.CATALOG_DIR_ENUM, iNode.getPrecision());
                        // A null widget result becomes an empty string, so the row never holds
                        // null for a node that exists.
                        valueStrings[i] = ((null != renderedValue) ? renderedValue : "");
                    }
                }
            }
            if (null != valueStrings)
            {
                tb.addRow(valueStrings);
            }
            else
            {
                // The key is HTML-escaped before going into the message because it comes straight
                // from the caller. The message row spans getColumnCountForDisplay() - 1 columns.
                tb.addRow(new String[] { m_ctx.getMessage(ResourceList.LOOKUP_INFO_NO_VALUES_FOUND_FOR_KEY, new Object[] { StringUtils.escapeForHTML(key_node) }).toString().toString()}, new int[] { getColumnCountForDisplay() - 1 });
            }

            sb.append(tb.displayTable());
        }
        else
        {
            // With an empty key nothing is looked up and no table is emitted; the user sees an
            // attention paragraph instead.
            sb.append(m_ctx.getGUIContext().getLook().startParagraph(page_obj_enum, m_ctx.getMessage(ResourceList.LOOKUP_INFO_ATTENTION).toString(), -1));
            sb.append(m_ctx.getMessage(ResourceList.LOOKUP_INFO_EMPTY_KEY_VALUE).toString());
            sb.append(m_ctx.getGUIContext().getLook().endParagraph());
        }

        sb.append("<br>");

        // cancel button
        sb.append(UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getMap(ResourceList.COMMON_MAP_CLOSE_WINDOW), m_ctx.getMessage(ResourceList.LOOKUP_INFO_CLOSE_WITHOUT_PROMPTING).toString(), "onClick='returnToParent(\"\");return false;'", true, null));
        // The close button calls returnToParent with an empty string, so closing hands no value
        // back to the opener.
        sb.append("<p>");
        return sb;
    }
    
    /**
     * Decide whether to (a) update the persisted sort params from the request and
     * (b) invoke toHtml below with the persisted sort params.
     * @param request
     * @param page_obj_enum
     * @param bSortable
     * @param key_node
     * @param sortable_pagination
     * @param buts
     * @param back
     * @param edittable_order
     * @param bReadOnly
     * @param nodesThatMustHaveAValue
     * @return
     * @throws AustinException
     */
    public String toHtml_rememberSort(
    		HttpServletRequest request, 
    		int page_obj_enum, 
    		boolean bSortable, 
                                String key_node, 
                                boolean sortable_pagination, 
                                ButtonList buts, 
                                BackLink back, 
                                String edittable_order, 
                                boolean bReadOnly, 
                                IIdSource nodesThatMustHaveAValue
                ) throws AustinException
    {
    	// Both stay null unless persisted sort values are loaded below; toHtml then falls back to
    	// the request's own sort parameters.
    	String sColumn = null;
    	String sOrder = null;
    	// A user setting that turns on remembering lookup table sorts; when absent or unparseable
    	// it counts as false.
    	boolean bRememberLookupTableSorts = StringUtils.checkBoolean(
                m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.REMEMBER_LOOKUP_TABLE_SORTS_ENUM.db, "DEFAULT_INSTANCE"), false);
        // Set by the reload form's script after the user confirms a sort change; only the exact
        // text "true", in any case, turns it on.
        boolean bRememberSort = StringUtils.checkString(request.getParameter("remember_lookup_table_sort"),"false").equalsIgnoreCase("true");
        // Missing sort parameters become "-1", the same marker toHtml treats as no sort.
        String _p_table_sort_column = StringUtils.checkString(request.getParameter("table_sort_column"), "-1");
        String _p_table_sort_order  = StringUtils.checkString(request.getParameter("table_sort_order"), "-1");
		int lkp_table_id = m_lkp.getId();
		/* Store remember sort params at 
        <users_dir><user_name>/lkp_tables_remember_sorts/<lkp_table_id>
         */

		String lookup_table_sorts_dir = "" + DirectoriesEnum.USERS_DIR_ENUM.str + m_ctx.getSecurityContext().getUsername() + "/lkp_tables_remember_sorts/" + lkp_table_id;
		// The second argument is false both here and in the create call below; a null result means
		// nothing has been saved yet for this table.
		IDoc lookup_table_sorts_doc = m_ctx.getDocStoreMgr().get(lookup_table_sorts_dir,false);
		
		// Parsed once because both branches read it; a non-numeric value becomes -1.
		int _table_sort_column = StringUtils.checkInt(_p_table_sort_column, -1);
        // If remembering this sort order
        if(bRememberSort)
        {
        	// Persist the sort params only when both column and order are valid.
        	int _table_sort_order  = StringUtils.checkInt(_p_table_sort_order, -1);
        	// Saving happens only when both values are non-negative. Here sColumn stays null, so
        	// this request's own parameters drive the sort through toHtml's fallback.
        	if(_table_sort_column >= 0  && _table_sort_order >= 0)
        	{
        		// The node id is saved instead of the column index; on load it is mapped back
        		// through getColumnForNodeId, so the saved sort follows the attribute in the
        		// current column layout.
        		int node_id = m_lkp.getNodeIdForColumn( _table_sort_column);
        		// create the doc and store the params
        		m_ctx.getDocStoreMgr().create(lookup_table_sorts_dir, false);
        		PersistUtils.saveParameter(m_ctx, lookup_table_sorts_dir, "sortNode", node_id + "");
        		PersistUtils.saveParameter(m_ctx, lookup_table_sorts_dir, "sortOrder", _p_table_sort_order);
        	}
        }
    	// Else if the user setting is indicating that we should remember table sorts
        else if(bRememberLookupTableSorts && lookup_table_sorts_doc != null)
    	{
    		// if the sort values has been passed in we will use that and toss
    		// the persisted values.
    		if(_table_sort_column < 0)
    		{
    			String nodeIdString = null, sortOrderString = null;
			// A missing saved value reads as "-1", which leaves sColumn null and falls back to the
			// request parameters.
			nodeIdString = StringUtils.checkString(PersistUtils.getParameter(request, m_ctx, lookup_table_sorts_dir, "sortNode"),"-1");
			sortOrderString = StringUtils.checkString(PersistUtils.getParameter(request, m_ctx, lookup_table_sorts_dir, "sortOrder"),"-1");
			
			// For example, a saved sortNode of 12 becomes whatever column index the table now
			// gives node 12, turned into a string.
			String columnIndexString = nodeIdString.equals("-1") ? null : (m_lkp.getColumnForNodeId(Integer.parseInt(nodeIdString)) + "");
			sOrder = sortOrderString;
			sColumn = columnIndexString;		
    		}
    	}
        if(sColumn != null)
        {
        	// Both branches pass false for sortable_pagination and null buttons and back link, so
        	// neither the key popup section nor a back link is rendered from this path.
        	return toHtml(request, page_obj_enum, bSortable, key_node, false, null, null, edittable_order, bReadOnly, nodesThatMustHaveAValue, sColumn, sOrder);
        }
        else
        	return toHtml(request, page_obj_enum, bSortable, key_node, false, null, null, edittable_order, bReadOnly, nodesThatMustHaveAValue, null, null);
    }

    /**
     * Generates the sorted, paginated HTML table of this lookup table's rows,
     * followed by the hidden form used to reload the table.
     */
    
    public String toHtml(HttpServletRequest request, int page_obj_enum, boolean bSortable, String key_node,       
                            boolean sortable_pagination, ButtonList buts, BackLink back, String edittable_order, 
                            boolean bReadOnly, IIdSource nodesThatMustHaveAValue, String sortColumn, String sortOrder) throws AustinException
    {

        // Its display name heads column 0, and its attribute is the sort key when sortColumnNum
        // resolves to 0.
        INode primaryKeyNode = m_lkp.getSpec().getPrimaryKeyNode();
        ArrayList<String> nodesThatMustHaveValueList = null;
        // Stays -1 when no id source is given; it becomes 0 only for an empty source, which picks
        // the "no items found" title below.
        int nOurNodesThatMustHaveValueCount = -1;
        String ourUnchosenNodesParamValue = null;
        if (null != nodesThatMustHaveAValue)
        {
            // The list holds item ids as strings so it can be matched against each row's
            // getItemId() + "" when filtering.
            nodesThatMustHaveValueList = new ArrayList<String>(nOurNodesThatMustHaveValueCount = nodesThatMustHaveAValue.size());

            int[] nodeIds = nodesThatMustHaveAValue.getIds();
            if(nodeIds != null && nodeIds.length > 0)
            {
                for (int aNodeId = 0 ; aNodeId < nodeIds.length ; ++aNodeId )
                {
                    nodesThatMustHaveValueList.add(nodeIds[aNodeId] + "");
                    // The ids are joined with "|"; for ids 4 and 7 the value becomes "4|7",
                    // written to the selected_ids hidden field so a reload keeps the same filter.
                    ourUnchosenNodesParamValue = (null == ourUnchosenNodesParamValue) ? (""+nodeIds[aNodeId]) : (ourUnchosenNodesParamValue + "|" + nodeIds[aNodeId]);
                }
            }
        }

        // Collects JavaScript validation code from the row formatter; it is written out in a
        // script block after the table.
        Form edit_form = new Form(m_ctx, "edit_lookup_table_form");

        StringBuffer sb = new StringBuffer();
        int row_num = 0;

        // main embedded table
        if (page_obj_enum == ResourceList.PAGE_OBJ_LKP_TABLE_POPUP && sortable_pagination)
        {
            // Only in the popup page with sortable_pagination set is the single-key table put
            // ahead of the full listing.
            sb.append(toHtml_KeyLookupTable(request, page_obj_enum, key_node, edittable_order, bReadOnly));
        }
        String[] s;
        s = getColumnDisplayNamesForDisplay();

        // header
        String[] hdrs = new String[getColumnCountForDisplay() + 1];
        int nHdrIndex = 0;

        // Header 0 is the primary key's display name followed by the primary key marker message;
        // value column names start at index 1.
        hdrs[nHdrIndex++] = getDisplayName(primaryKeyNode) + m_ctx.getMessage(ResourceList.LOOKUP_INFO_PRIMARY_KEY).toString();

        for (int i = 0; i < s.length; i++)
        {
            // For example, three displayed value columns give hdrs of length 4, with s[0..2] in
            // hdrs[1..3].
            hdrs[i + nHdrIndex] = s[i];
        }
        String[] keys = m_lkp.getKeys();

        String title;
        // The details title with the row count appears only on the sortable non-popup page;
        // otherwise an empty filter set gets the "no items" title and anything else gets the
        // click-to-populate prompt.
        if (page_obj_enum != ResourceList.PAGE_OBJ_LKP_TABLE_POPUP && bSortable)
        {
            title = m_ctx.getMessage(ResourceList.LOOKUP_INFO_DETAILS_FOR_TABLE, new Object[] { m_lkp.getName(), "" + keys.length}).toString(); 
        }
        else if (nOurNodesThatMustHaveValueCount == 0)
        {
            title = m_ctx.getMessage(ResourceList.LOOKUP_INFO_NO_LOOKUP_TABLE_ITEMS_FOUND).toString();
        }
        else
        {
            title = m_ctx.getMessage(ResourceList.LOOKUP_INFO_CLICK_TO_POPULATE_VALUE).toString();
        }
        boolean[] sortableCols = new boolean[m_lkp.getColumnCount() + 2];
        sortableCols[0] = false;
        for (int i = 0; i < sortableCols.length; i++)
        {
            sortableCols[i] = true;
        }
        
        TableBean tb = new TableBean(request, m_ctx, page_obj_enum, title, m_lkp.getColumnCount() + 1, hdrs, null, "");
        
        // Row order comes from the comparator applied to lkpvals below, so the page given to the
        // table is already sorted.
        tb.dontSort();
        tb.setSortColumns(sortableCols);

        // Page size comes from the user setting first, then from the configuration with "20" as
        // its default.
        String strPageSize = m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db, TableRowsPerPageEnum.LOOKUP_TABLE_ENUM.db);
        if (null == strPageSize)
        {
        	strPageSize = Configuration.getValue(TableRowsPerPageEnum.LOOKUP_TABLE_ENUM.db, "20");
        }
        int nPageSize = -1; 
        try
        {
            // A non-numeric setting is caught here, and any value of zero or below is then
            // replaced by 20, so the loop below always advances by a positive page size.
            nPageSize = Integer.parseInt(strPageSize); 
        }
        catch (Exception e)
        {
            nPageSize = -1;
        }
        if (nPageSize <= 0)
        {
            nPageSize = Integer.parseInt("20");
        }
        tb.setPageSize(nPageSize);

        // table content
        String orderBy = null;
        String order = null;
        String columnStr;
        if(sortColumn != null)
        {
            columnStr = sortColumn;
        }
        else
        {
            // Parameters passed in win over the request; an empty string or "-1" from either
            // source means no sort column.
            columnStr = request.getParameter("table_sort_column");
        }

        if ("".equals(columnStr) || "-1".equals(columnStr))
        {
            columnStr = null;
        }
        int sortColumnNum = 0;
        
        String orderStr;
        if(sortOrder != null)
        {
            orderStr = sortOrder;
        }
        else
        {
            orderStr = request.getParameter("table_sort_order");
        }
        if ("".equals(orderStr) || "-1".equals(orderStr))
        {
            orderStr = null;
        }
        // Ascending is 0 and any other number reverses the order; a non-numeric value makes
        // parseInt throw.
        int order_num = (orderStr != null) ? Integer.parseInt(orderStr) : 0;
        
        // parameter 'doit' to differentiate here popup presentations of a lookup table from 'view'
        String viewPopupParam = request.getParameter("doit");

        ILookupTable.LkpValues[] unsorted = m_lkp.getValues();

        ArrayList<LkpValues> aListKeyArray = new ArrayList<LkpValues>();
        for (int aLkpEntry = 0 ; aLkpEntry < unsorted.length ; ++aLkpEntry)
        {
             LkpValues aRow = unsorted[aLkpEntry];

            // With a filter set, only rows whose item id is in it are kept; with no set, every row
            // is kept.
            if (null != nodesThatMustHaveValueList
                    && false == nodesThatMustHaveValueList.contains(aRow.getItemId() + ""))
            {
                continue;
            }
            aListKeyArray.add(aRow);
        }
        LkpValues[] lkpvals = aListKeyArray.toArray(new LkpValues[0]);

        if (logger.isDebugEnabled()) logger.debug("LookupTable.toHtml, sortOrder=" + sortOrder + ", orderStr=" + orderStr + ", order=" + order_num);
        if (logger.isDebugEnabled()) logger.debug("LookupTable.toHtml, sortColumn=" + sortColumn + ", columnStr=" + columnStr);
        if (logger.isDebugEnabled()) logger.debug("LookupTable.toHtml, sortedValues=" + lkpvals);

        int sortNodeId = -1;
        // A column is applied only when both column and order are present; otherwise sortColumnNum
        // stays 0 and the rows are sorted by the primary key.
        if (columnStr != null && orderStr != null)
        {
            sortColumnNum = Integer.parseInt(columnStr);

            if (page_obj_enum == ResourceList.PAGE_OBJ_LKP_TABLE_POPUP
                    || (viewPopupParam != null && "view".equals(viewPopupParam)))
            {
                orderBy = orderStr;
            }
            else
            {
                orderBy = orderStr;
                // On the other pages the incoming number is one higher, so it is reduced by one
                // here. For example, 3 becomes 2, which maps below to data column 1; in the popup
                // or view page, 3 maps to data column 2.
                sortColumnNum--;
            }            
        }

        if (orderBy != null)
        {
            order = orderBy;
            order_num = Integer.parseInt(order);
        }

        // Column 0 is the primary key; any other number n sorts by the node of data column n - 1.
        if (sortColumnNum == 0)
        {
            sortNodeId = m_lkp.getSpec().getPrimaryKeyAttribute();
        }
        else
        {
            sortNodeId = m_lkp.getNodeIdForColumn(sortColumnNum - 1);
        }

        final int sortNode = sortNodeId;
        final int order_output = order_num;
        // A null value sorts first. When both strings parse as doubles they compare as numbers, so
        // "9" comes before "10". Otherwise the locale collator compares them as text. A non-zero
        // order negates the result.
        Arrays.sort(lkpvals, new Comparator() {
            public int compare(Object o1, Object o2)
            {
                String s1 = ((ILookupTable.LkpValues) o1).getValueForNodeId(sortNode);
                String s2 = ((ILookupTable.LkpValues) o2).getValueForNodeId(sortNode);
                int out = -1;
                // A missing value sorts before any present value, and two missing values compare
                // as equal.
                if (s1 == null || s2 == null)
                {
                    out = (s1 == null && s2 == null) ? 0 : ((s1 == null) ? -1 : 1);
                }
                else
                {
                    double d1 = StringUtils.checkDouble(s1, Double.NaN);
                    double d2 = StringUtils.checkDouble(s2, Double.NaN);
                    if (Double.isNaN(d1) || Double.isNaN(d2))
                    {
                        out = m_ctx.getLocaleContext().getCollator().compare(s1, s2);
                    }
                    else
                    {
                        out = new Double(d1).compareTo(new Double(d2));
                    }
                }

                if (order_output == 0)
                {
                    return out;
                }
                else
                {
                    return -out;
                }
            }
        });

        // Wraps the sorted array so its size can drive both the row loop and the pagination links.
        ILinearDataSource lkpTableDataSource = new ILinearDataSource() {

            private Object[] m_objects = lkpvals;

            public int size() throws AustinException
            {
                return m_objects.length;
            }

            public Object get(int index) throws AustinException
            {
                return m_objects[index];
            }

            /** Return the collection as a standard Java array */
            public Object[] toArray() throws AustinException
            {
                return m_objects;
            }
        };
        // The first row of the page comes from the reload form's field and defaults to 0.
        int startRow = StringUtils.checkInt(request.getParameter("repaginate_start_at_row"), 0);

        // handle special case of no keys
        if (null != keys && 0 != keys.length)
        {
            int nDataRows = lkpTableDataSource.size();
            // Shows rows from startRow up to startRow + nPageSize - 1, stopping at the data end;
            // with 55 rows, start 40 and size 20, rows 40 to 54 are shown.
            for (int i = startRow; i < nDataRows && i < ( startRow + nPageSize); i++)
            {
                Object selectedKeyIfAny = null;

                LkpValues vals = (LkpValues) lkpTableDataSource.get(i);

                // display keys and values
                String[] dataRow = new String[getColumnCountForDisplay() + 1];

                int nNodeCount = getNodeListForDisplay().size();
                String[] valueStrings = new String[nNodeCount];

                for (int colNum = 0; colNum < nNodeCount; ++colNum)
                {
                    INode iNode = (INode) getNodeListForDisplay().get(colNum);
                    if ( null != iNode )
                    {
                        String renderedValue = HTMLWidget.getViewWidget(m_ctx, iNode.getAttrType(), vals.getValueForNodeId(iNode.getId()), "", DirectoriesEnum.CATALOG_DIR_ENUM, iNode.getPrecision());
                        valueStrings[colNum] = ((null != renderedValue) ? renderedValue : "");
                    }
                }

                // row_num grows by one for each rendered row, so it counts from 0 on each page,
                // not from startRow.
                toHtml_FormatSingleRow(page_obj_enum, tb, vals, bSortable, dataRow, row_num++, valueStrings, edittable_order, bReadOnly, edit_form, "", "", request);
            }
        }
        else
        {
            // The message cell spans the column count plus one, to cover the key column too.
            tb.addRow(new String[] { m_ctx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_IS_EMPTY).toString() }, new int[] { m_lkp.getColumnCount() + 1 });
        }
        
        // Read again here to decide whether sort clicks should ask about remembering the new sort.
        boolean rememberSorts = StringUtils.checkBoolean(m_ctx.getSecurityContext().getUserSettingValue(
                                UserSettingEnum.REMEMBER_LOOKUP_TABLE_SORTS_ENUM.db, "DEFAULT_INSTANCE"), false);

        String script_if_sort = "";
        if(rememberSorts)
        {
	        // The generated check asks only when a column is chosen and it differs from the
	        // current sortColumnNum, or the order differs from order_num. Confirming sets
	        // remember_lookup_table_sort to "true" for toHtml_rememberSort on the next request.
	        script_if_sort = 
	        				"     if ( (indexOfColumnToSort >= 0) && ((indexOfColumnToSort != " + sortColumnNum+ ")" + 
						        " || (dummy != " + order_num + ")" +
						        ") )\n" +
			        "     {\n" + 
			        "         if (confirm(\"" + m_ctx.getMessage(ResourceList.LOOKUP_INFO_SORT_COLUMN_FOR_LOOKUP_TABLE).toString() + "\"))\n" +
			        "         {\n" +
			        "             f.remember_lookup_table_sort.value = \"true\";\n " +
			        "         }\n" +
			        "         else\n" +
			        "         {\n" +
			        "             f.remember_lookup_table_sort.value = \"false\";\n " +
			        "         }\n" +
			        "     }\n";
        }
        // The table's paging and sorting links call this function, which fills the hidden reload
        // form's fields and submits it.
        String script_sort = "function submit_reload_table_form(repaginate_start_at_row, dummy, indexOfColumnToSort) { \n" +
            "     var f = document.reload_form;\n" +  
       		( rememberSorts ? script_if_sort : "") +
            "     f.repaginate_start_at_row.value = repaginate_start_at_row;\n " + 
            "     f.table_sort_column.value = indexOfColumnToSort;\n " + 
            "     f.table_sort_order.value = dummy;\n " + 
            "     f.submit();\n " +
            " }\n "; 
        // The data source size is passed in so the table's paging controls reflect the filtered
        // row count, not the full key count.
        sb.append(tb.displayPartialTable(lkpTableDataSource.size(), startRow, "submit_reload_table_form", script_sort));


        // validations
        sb.append("<script language=\"JavaScript\">" + edit_form.getJSValidationCode() + "</script>");
        // hidden form submitted to reload the table when paginating or sorting
        sb.append("<form method=post name=reload_form action='").append(Tools.getURL(m_ctx, page_obj_enum)).append("'>\n");
        // The first three fields are empty until the script fills them; remember_lookup_table_sort
        // starts as "false" so a plain reload does not save anything.
        sb.append("  <input type=hidden name=repaginate_start_at_row>\n");
        sb.append("  <input type=hidden name=table_sort_column>\n");
        sb.append("  <input type=hidden name=table_sort_order>\n");
        sb.append("  <input type=hidden name=remember_lookup_table_sort value=\"false\">\n");
        sb.append(  (null != ourUnchosenNodesParamValue) 
                            ? ("  <input type=hidden name=selected_ids value=\"" + ourUnchosenNodesParamValue + "\">\n") 
                            : ""
                 );
        // Table name, id and version go back with the reload so the next request renders the same
        // table; text values are HTML-escaped.
        sb.append("  <input type=hidden name=lkp_table_name value=\"").append(StringUtils.escapeForHTML(StringUtils.checkString(m_lkp.getName(), ""))).append("\">\n");
        sb.append("  <input type=hidden name=lkp_table_id value=\"").append(m_lkp.getId()).append("\">\n");
        sb.append("  <input type=hidden name=ctg_ver_id value=\"").append(m_lkp.getVersionId()).append("\">\n");
        // The form element handle and key from this request are echoed back, escaped, so a
        // reloaded popup can still return a value to the same opener field.
        sb.append("  <input type=hidden name=form_element_handle value=\"").append(StringUtils.escapeForHTML(StringUtils.checkString(request.getParameter("form_element_handle"),""))).append("\">\n");
        sb.append("  <input type=hidden name=key value=\"").append(StringUtils.escapeForHTML(StringUtils.checkString(request.getParameter("key"),""))).append("\">\n");
        // Carrying doit=view forward keeps the column numbering rule applied above the same across
        // paging and sorting reloads.
        sb.append("view".equals(request.getParameter("doit")) ? ("  <input type=hidden name=doit value=\"view\">\n ") : "");
        // back link
        sb.append((null != back)?back.getIntoForm().toString():"").append("</form>");

        return sb.toString();
    }

    /**
     * Builds one table row: cell 0 is a link that returns the rendered key to the opener, and the
     * remaining cells are the caller's rendered values.
     */
    private void toHtml_FormatSingleRow(int page_obj_enum, TableBean tb, LkpValues vals, boolean bSortable, String[] dataRow, int row_num, String[] values, String edittable_order,
            boolean bReadOnly, Form edit_form, String style_on_mouse_click_ics, String style_on_mouse_click_not_in_selected_list, HttpServletRequest request) throws AustinException
    {
        int nDataRowIndex = 0;
        

        String key = vals.getKey();
        INode primaryKeyNode = m_lkp.getSpec().getPrimaryKeyNode();
        StringBuffer buf = new StringBuffer();
        
        // The key goes through the primary key node's view widget, matching the popup header's
        // rendering.
        String renderedValue = HTMLWidget.getViewWidget(m_ctx, primaryKeyNode.getAttrType(), key, "", DirectoriesEnum.CATALOG_DIR_ENUM, primaryKeyNode.getPrecision());
        buf.setLength(0);
        buf.append("<a href='' onClick=\"returnToParent('");
        // The rendered key is HTML-escaped and then JS-escaped, because it sits inside a
        // single-quoted JavaScript string in an onClick attribute.
        buf.append(StringUtils.escapeForJS(StringUtils.escapeForHTML(renderedValue.toString())));
        buf.append("');return false;\">");
        buf.append(renderedValue).append("</a>");
        dataRow[nDataRowIndex++] = buf.toString();

        if (null != values)
        {
            // offset by one to account for the key being in dataRow[0]
            for (int i = 0; i < values.length; ++i)
            {
                // values[i] goes to dataRow[i + 1]; the caller sizes dataRow as the value count
                // plus one.
                dataRow[i + nDataRowIndex] = values[i];
            }
            tb.addRow(dataRow, null, false, ((null != style_on_mouse_click_ics) ? style_on_mouse_click_ics : ""),
                      ((null != style_on_mouse_click_not_in_selected_list) ? style_on_mouse_click_not_in_selected_list : ""));
        }
        else
        {
            // account for key column
            tb.addRow(new String[] { m_ctx.getMessage(ResourceList.LOOKUP_INFO_NO_VALUES_FOUND_FOR_KEY).toString() }, new int[] { m_lkp.getColumnCount() });
        }
    }

    
    /** Format a node name followed by the HTML for its attributes */
    private String getDisplayName(INode node) throws AustinException
    {
        // A null node yields null; otherwise the result is the entry display name followed by the
        // node's attribute HTML.
        String sDisplayName = null;
        if (null == node)
        {
            sDisplayName = null;
        }
        else
        {
            sDisplayName = node.getEntryNodeDisplayName(m_ctx) + node.getHTMLForAttributes(m_ctx);
        }
        return sDisplayName;
    }

    public int getColumnCountForDisplay()
    {
        // getNodeListForDisplay returns a list in every path, so the count is its size, and 0 when
        // nothing is displayed.
        int nCount = 0;

        ArrayList aListOfAttributes = getNodeListForDisplay();
        if (null != aListOfAttributes)
        {
            nCount = aListOfAttributes.size();
        }
        return nCount;
    }

    
    /**
     * Returns the non-primary-key nodes of the spec that are displayed for the current locale.
     */
    private ArrayList getNodeListForDisplay()
    {
        // A new list is built on each call, so callers that call this inside loops walk the spec
        // again every time.
        ArrayList aListForDisplay = new ArrayList();
        
        try {
            ISpec iSpec = m_lkp.getSpec();
            if ( null != iSpec )
            {
                ArrayList aListOfAttributes = iSpec.getOrderedAttributeList();
                for ( int i = 0 ; i < aListOfAttributes.size() ; ++i )
                {
                     // Attributes are looked up by the path strings from the ordered list, so the
                     // result keeps spec order; primary key nodes and nodes hidden for the locale
                     // are skipped.
                     INode iNode = m_lkp.getSpec().getINode((String)aListOfAttributes.get(i));
                     if (  null != iNode
                             && !iNode.isPrimaryKey()
                             && iNode.bDisplayNodeForLocale(m_ctx, null) )
                     {
                         aListForDisplay.add(iNode);
                     }
                }
            }
        }
        catch (AustinException e) {
            // On an exception the stack trace is printed and the nodes collected so far are
            // returned, which can leave fewer columns than the spec defines.
            e.printStackTrace();
        }
        return aListForDisplay;
    }

    
    /** Return an array of the display names of the displayed columns (excluding the primary key).
     *  Currency attributes get their currency symbol appended.
     */
    private String[] getColumnDisplayNamesForDisplay() 
    {
        // Sized by a separate call to getNodeListForDisplay; both calls read the same spec, so the
        // lengths normally match.
        String[] aStrCollDisplay = new String[getColumnCountForDisplay()];

        ArrayList aListOfAttributes = getNodeListForDisplay();
        for (int i = 0; i < aListOfAttributes.size(); ++i)
        {
            try
            {
                INode iNode = (INode) aListOfAttributes.get(i);
                if ( null != iNode )
                {
                    // A currency attribute with a currency facet gets its selected symbol in
                    // parentheses after the name, for example a name followed by "($)".
                    if ((BasicTypeEnum.CURRENCY_ENUM == iNode.getAttrType())
                            && (null != iNode.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db)))
                    {
                        aStrCollDisplay[i] = getDisplayName(iNode) + "(" +
                            LocaleUtils.getSelectedCurrencySymbol(m_ctx, iNode.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db))
                            + ")";
                    }
                    else
                    {
                        aStrCollDisplay[i] = getDisplayName(iNode);
                    }
                }
            }
            catch ( AustinException e )
            {
                // A failure on one node leaves that header entry null and the loop moves on to the
                // next node.
                e.printStackTrace();
            }
        }
        return aStrCollDisplay;
    }

}
