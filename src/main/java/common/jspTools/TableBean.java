/*
 * Builds the HTML for a table on a JSP page, either from rows added in memory or from one page
 * fetched from a row data source. The constructor reads paging, sort and search state from request
 * parameters. addHeader and addRow then collect header rows and data rows, and each data row is
 * tagged with the index of the header added before it. displayTable, or displayPartialTable for a
 * data source, sorts, calls startTable for the title, search panel and first header, renders the
 * visible rows, appends the pager and end rows, and returns the buffered HTML with JavaScript that
 * resubmits the reload form. A static map shared by every instance remembers request parameter
 * names per table id for displayForm. Headers must exist before setConfigurable or display, and
 * setPageSize works only until the table has started.
 */
package common.jspTools;

import common.context.AustinContext;
import common.db.IRowDataSource;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenPerUcsUserConsoleSetting;
import common.gendb.GenPerUcsUserConsoleSettingTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.menu.TopMenu2;
import common.util.StringUtils;
import common.web.webobjects.Form;
import common.web.webobjects.ITabularDataSource;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.controls.CheckboxInputCtrl;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class TableBean {

    public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    /**
     * Used only to log the array and null errors caught while rendering the title and the header.
     */
    private static Logger logger = Logger.getLogger(TableBean.class.getName());

    /**
     * Values for setType. initColor uses the first palette and the look's sub-table attributes for
     * TABLE_OUTER, and the second palette with a full table tag for any other value; displayHeader
     * adds sort links only for TABLE_OUTER.
     */
    public static final int TABLE_OUTER = 0;
    public static final int TABLE_INNER = 1;

    private static final int    CELL_PADDING    = 1;

    /**
     * Shared by all instances and threads. It maps a table id to the request parameter names seen
     * by the first instance built with that id; later lists for the same id are not stored.
     * displayForm(ctx, request, pageId) reads it back by pageId.
     */
    private static HashMap          formValList       = new HashMap();
    /**
     * Rows kept out of sorting and paging, such as the pager row added by setPicker. They are
     * drawn after the page of data rows and show every column, even hidden ones.
     */
    ArrayList                       endRows         = new ArrayList();
    public AustinContext             ctx     = null;
    boolean                         even            = true;
    /**
     * Cleared after the first rendered row, so widths from columnSizes are written only on that
     * row.
     */
    boolean                         first           = true;
    /**
     * Mode flag. While true, addRow stores into headerRows and displayRow uses header colours and
     * classes; every caller sets it around the call and resets it afterwards.
     */
    boolean                         header          = false;
    boolean                         tailer          = false;
    String[]                        columnSizes     = null;
    String                          title           = null;
    int                             type            = TABLE_OUTER;
    /**
     * Column count used for spacer rows and, unless pickerSpan is set, as the colspan of the pager
     * row.
     */
    int                             nbColumns;
    /**
     * Menu index used to look up the colour scheme, page id and menu; it also becomes the default
     * tableId.
     */
    public int                             subMenu         = -1;
    boolean                         m_bVerticalAlt  =false;
    /**
     * Form names written into the generated JavaScript; the reload form must carry the hidden
     * fields the scripts fill.
     */
    String                          reloadTableFormName = "reload_table_form";
    String                          tableBeanFormName = "table_bean_form";

    /**
     * Index of the last header added, or -1 before any. Each data row records the value current
     * when it was added, so rows follow the header added before them.
     */
    int                             headerNum       = -1;
    /**
     * Index of the header currently drawn; rendering emits a new header whenever a row's header
     * number differs from it.
     */
    int                             displayingHeader= -1;

    ArrayList                       headerRows;

    HttpServletRequest request         = null;

    /**
     * Number of data rows drawn so far; its parity picks even or odd colours. Header rows do not
     * advance it.
     */
    int                             rowCount        = 0;
    /**
     * -1 means no paging; setPageSize accepts only values above 1.
     */
    int                             pageSize        = -1;

    // Search related data
    boolean                         searchAble        = false;
    /**
     * Zero-based offset of the first in-memory row to show, from table_start_at_row and never
     * negative.
     */
    int                             tableStartAtRow   = 0;
    /**
     * Offset used when rows come from a data source; setPageSize aligns it down to a page start
     * and setTotalRows pulls it back inside the total.
     */
    int                             dsStartAtRow      = 0;
    /**
     * 1 asks for a search, 0 asks setConfigurable to clear the stored search, and -1 means
     * neither.
     */
    int                             doSearch          = -1;
    int                             searchColumn      = -1;
    boolean                         negateSearchFunction = false;
    int                             searchFunction    = -1;
    String                          searchString      = null;

    // Sort related data
    int                             sortOrder       = 0;
    /**
     * -1 means no sort column.
     */
    int                             sortColumn      = -1;
    int                             defaultSortColumn = -1;
    /**
     * Page window set by setPageSize: min equals tableStartAtRow and max is that plus pageSize.
     */
    int                             minDisplayRow;
    int                             maxDisplayRow;
    // This is the number of columns to span for the picker. -1 means use the table cols size
    int                             pickerSpan = -1; 
    int                             pagerSpan;

    ArrayList                       tableRows;

    boolean                         dsSearchAble      = false;
    /**
     * Set by addHeader; startTable sorts in-memory rows only when it is true.
     */
    boolean                         sort            = false;
    boolean                         sortAble        = false;
    /**
     * Set by dontSort, and also by setDataSource(IRowDataSource) because the source orders itself
     * at display time.
     */
    boolean                         sortableOveride = false;
    // set once a sortable header is rendered, so the reload script gets emitted
    boolean                         sorted          = false;

    /**
     * Set by startTable. After that setPageSize is ignored and displayRow no longer starts the
     * table.
     */
    boolean                         tableStarted    = false;

    /**
     * Collects all HTML produced by the display methods; displayTable returns its contents.
     */
    StringBuffer                    tableBuffer;

    String                          m_sMsgIfEmpty = null;

    //table related data
    boolean                         isConfigurable = false;  //indicates need for table column configuration
    boolean                         noAlternation = false;  // indicates that if want no odd-even for the table
    boolean                         allHeaders = false;  // indicates if all rows are headers for the table
    boolean                         showHeader  = true;
    boolean                         alwaysShowFirstHeader = false;
    /**
     * Hidden column indexes stored as decimal strings, e.g. "2", because displayRow and
     * isColumnHidden test them with contains(i+"").
     */
    ArrayList                       hideCols;
    String                          tableId;
    // outerTableInfo should contain nothing or, for example, attributes like: id=\""+ tableId +"\"
    String                          outerTableInfo;

    String                          evenFontColor;
    String                          oddFontColor;
    String                          evenColor;
    String                          oddColor;
    String                          headerEvenColor;
    String                          headerOddColor;
    String                          headerFontColor;

    /**
     * HTML that opens the inner table, chosen by initColor from the type.
     */
    String                          startTable;
    String                          sRightCell = null;
    /**
     * Parallel to columnNames. A null entry means that column cannot be searched in the data
     * source.
     */
    String[]                        searchColumnQueryNames = null;
    String[]                        columnNames      = null;

    /**
     * Per-column flags. In displayTitle a null array marks every column sortable, but
     * displayHeader links only columns flagged true.
     */
    boolean[]                       sortCols        = null;
    boolean[]                       requiredColumns = null;

    private ITabularDataSource _dataSource;
    /**
     * When set, displayTable fetches one page from this source instead of paging tableRows.
     */
    private IRowDataSource _ds;
    private boolean[] searchCols;
    /**
     * Defaults to true from the request; while true the collapsed search bar is shown and the full
     * search form is hidden.
     */
    private boolean hideSearch;

    /**
     * Registers a paged row source. Its fetch size follows pageSize when one is already set, and
     * dontSort stops the in-memory sort in startTable because displayTable calls orderBy on the
     * source instead.
     */
    public void setDataSource(final IRowDataSource ds) {
        _ds = ds;
        if (pageSize > 0) {
            _ds.setFetchSize(pageSize);
        }
        this.dontSort();
    }

    /**
     * Copies every cell of the source into a new data row at once, as text: enum values through
     * their context-aware toString, nulls as empty strings, other objects through toString. Call
     * it after the headers so the rows get the right header number. A null source adds nothing but
     * is still stored.
     */
    public void setDataSource(final ITabularDataSource ds) throws AustinException {
        if (ds != null) {
            for (int i=0; i<ds.getRowCount(); i++) {
                final String[] row = new String[ds.getColumnCount()];
                for (int j=0; j<ds.getColumnCount(); j++) {
                    final Object o = ds.getItemAt(i, j);
                    if (o instanceof common.enum_.Enum) {
                        row[j] = o == null ? "" : ((common.enum_.Enum)o).toString(ctx);
                    } else {
                        row[j] = o == null ? "" : o.toString();
                    }
                }
                addRow(row);
            }
        }
        this._dataSource = ds;
    }

    /**
     * Uses "width=100%" as the outer table attributes and passes no header arguments or extra
     * column data.
     */
    public TableBean(HttpServletRequest request, AustinContext ctx, int subMenu, String title, int nbColumns, String[] columns, String[] columnSizes) {
        this (request, ctx, subMenu, title, nbColumns, columns, null, columnSizes, null, "width=100%");
    }

    public TableBean(HttpServletRequest request, AustinContext ctx, int subMenu, String title, int nbColumns, String[] columns, String[] columnSizes, String outerTableInfo) {
        this (request, ctx, subMenu, title, nbColumns, columns, null, columnSizes, null, outerTableInfo);
    }

    public TableBean(HttpServletRequest request, AustinContext ctx, int subMenu, String title, int nbColumns, String[] columns, String[] columnSizes, String[] columnsExtraData, String outerTableInfo) {
        this (request, ctx, subMenu, title, nbColumns, columns, null, columnSizes, columnsExtraData, outerTableInfo);
    }

    /**
     * ctx must not be null, because initColor reads it here. The constructor reads the table state
     * from the request, records the parameter names for this table id, and adds columns, if given,
     * as header 0 with args and columnsExtraData.
     */
    public TableBean(HttpServletRequest request, AustinContext ctx, int subMenu, String title, int nbColumns, String[] columns, String[] args, String[] columnSizes, String[] columnsExtraData, String outerTableInfo) {
        this.outerTableInfo = outerTableInfo;
        this.subMenu    = subMenu;
        this.columnSizes  = columnSizes;
        this.title      = title;
        this.nbColumns  = nbColumns;
        this.request    = request;
        // The default id is the sub-menu number as text; setTableId only prefixes it.
        this.tableId    =subMenu +"";
        this.ctx        = ctx;

        this.m_bVerticalAlt  = false;
        // Must follow the assignments of ctx and subMenu, which initColor reads; type is still
        // TABLE_OUTER at this point.
        initColor(true);

        tableRows       = new ArrayList();
        headerRows      = new ArrayList();

        if (request != null) {
            // Math.max keeps the offset at 0 or above, so a negative parameter shows the first
            // page.
            this.tableStartAtRow       = Math.max(0, StringUtils.checkInt(((ServletRequest)request).getParameter("table_start_at_row"), 0));
            this.doSearch              = StringUtils.checkInt(((ServletRequest)request).getParameter("table_do_search"), -1);
            this.searchColumn          = StringUtils.checkInt(((ServletRequest)request).getParameter("table_search_column"), -1);
            this.negateSearchFunction  = StringUtils.checkBoolean(((ServletRequest)request).getParameter("table_negate_search_function"), false);
            this.searchFunction        = StringUtils.checkInt(((ServletRequest)request).getParameter("table_search_function"), -1);
            this.searchString          = StringUtils.checkString(((ServletRequest)request).getParameter("table_search_string"), null);
            // A missing parameter keeps the search form collapsed.
            this.hideSearch            = StringUtils.checkBoolean(((ServletRequest)request).getParameter("table_hide_search"), true);

            this.sortOrder             = StringUtils.checkInt(((ServletRequest)request).getParameter("table_sort_order"), 0);
            this.sortColumn            = StringUtils.checkInt(((ServletRequest)request).getParameter("table_sort_column"), -1);

            this.dsStartAtRow          = Math.max(0, StringUtils.checkInt(((ServletRequest)request).getParameter("ds_table_start_at_row"), 0));

            // When no sort column came as a parameter, a request attribute with the same name is
            // tried. Integer.parseInt throws if that attribute is not a number.
            if(sortColumn == -1)
                this.sortColumn          = Integer.parseInt(StringUtils.checkString((String)((ServletRequest)request).getAttribute("table_sort_column"), "-1"));

            // remember the request parameter names of this table for displayForm
            if(null == formValList.get(tableId +""))
            {
                // Names are collected outside the lock; only the store below is guarded.
                Enumeration en = ((ServletRequest)request).getParameterNames();
                ArrayList arList = new ArrayList();
                while(en.hasMoreElements())
                {
                    String key = (String)en.nextElement();
                    arList.add(key);
                }
                // The id is checked again under the lock, so when two requests race only the first
                // list is stored.
                synchronized (formValList)
                {
                    if(null == formValList.get(tableId +""))
                        formValList.put(tableId +"", arList);
                }
            }
        }

        // Skipped when columns is null; displayEmpty relies on this to build a table with no
        // header.
        if(columns != null)
            addHeader(columns.clone(), args, columnsExtraData);

        tableBuffer = new StringBuffer(1000);
    }

    public int getDsStartAtRow() {
        return this.dsStartAtRow;
    }

    /**
     * True only when the request asked for a search and chose a column; e.g. table_do_search=1
     * with column -1 gives false.
     */
    public boolean doSearch() {
        return doSearch == 1 ? (getSearchColumn() != -1) : false;
    }

    public int getSearchColumn() {
        return this.searchColumn;
    }

    /**
     * Marks which header columns appear in the search column list of an in-memory table and turns
     * the search panel on.
     */
    public void setSearchColumns(boolean [] searchCols)
    {
        this.searchCols = searchCols;
        this.searchAble = true;
    }

    public void setNegateSearchFunction(boolean negateSearchFunction) {
        this.negateSearchFunction = negateSearchFunction;
    }

    public boolean isNegateSearchFunction() {
        return this.negateSearchFunction;
    }

    public int getSearchFunction() {
        return this.searchFunction;
    }

    public void setSearchFunction(int searchFunction) {
        this.searchFunction = searchFunction;
    }

    /**
     * Turns on search for data-source tables. Query names are what searchFor receives and
     * columnNames supplies the labels; dsDisplaySearch indexes columnNames by query name position,
     * so it needs at least as many entries.
     */
    public void setSearchColumns(String [] searchColumnQueryNames, String [] columnNames)
    {
        this.searchColumnQueryNames = searchColumnQueryNames;
        this.columnNames = columnNames;
        this.dsSearchAble = true;
    }

    public void setSearchColumn(int searchColumn) {
        this.searchColumn = searchColumn;
    }

    /**
     * Returns the search string or "" if it is null
     */
    public String getSearchString() {
        return StringUtils.checkString(searchString, "");
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public int getSortColumn() {
        return this.sortColumn;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // This method allows developers to put a text link in the top right of the table title
    public void setRightCell(String sRightCell) {
        this.sRightCell = sRightCell;
    }

    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setAlwaysShowFirstHeader(boolean alwaysShowFirstHeader) {
        this.alwaysShowFirstHeader = alwaysShowFirstHeader;
    }


    // this method is used to determine the default sort column index (header colum index starts from 0)
    public void setDefaultSortColumn(int defaultSortColumn) {
        // Ignored unless setSortColumns already flagged that column, so call it after
        // setSortColumns. For example, with sortCols {true, false}, 0 is accepted and 1 or 2 is
        // ignored. startTable uses it only when no sort column came from the request.
        if(this.sortAble && this.sortCols != null && this.sortCols.length > defaultSortColumn && this.sortCols[defaultSortColumn])
            this.defaultSortColumn = defaultSortColumn;
    }

    public void setSortColumns(boolean[] sortCols)
    {
        this.sortCols = sortCols;
        this.sortAble = true;
    }

    public boolean isHideSearch() {
        return hideSearch;
    }

    public void setRequiredColumns(boolean[] requiredColumns)
    {
        this.requiredColumns = requiredColumns;
    }

    /**
     * Only stops startTable from sorting tableRows; the header sort links are still drawn.
     */
    public void dontSort()
    {
        sortableOveride = true;
    }

    public void noAlt() {
        noAlternation = true;
    }

    public void verticalAltOverride(){
        m_bVerticalAlt=false;
    }

    public void allHeaders()
    {
        allHeaders = true;
    }

    /**
     * Setting the table type. The table type affects the display's
     *   alternance of colors.
     */
    public void setType(int type) {
        this.type = type;
        // The colours depend on type, so they are recomputed; this discards colours set earlier
        // through the setters, which should therefore be called after setType.
        initColor (true);
    }

    /**
     * Fills the row, font and header colours from the page's colour scheme. Each palette row holds
     * a row background, a font colour and a header background. With bHeaderColorBelow true,
     * palette row 0 goes to odd rows and row 1 to even rows; with false they swap.
     */
    public void initColor (boolean bHeaderColorBelow)
    {
        String[][] Colors = {
                { ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC6(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC0(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC4() },
                { ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC7(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC0(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC9() }
        };

        String[][] Colors2 = {
                { ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC4(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC0(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC4() },
                { ctx.getGUIContext().getLook().getInnerTableEvenColor(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC0(), ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC8() }
        };
        // For example, true gives odd index 0 and even index 1, so odd rows take the first palette
        // row.
        int iIndexOdd = bHeaderColorBelow ? 0 : 1;
        int iIndexEven = bHeaderColorBelow ? 1 : 0;
        if (type == TABLE_OUTER)
        {
            this.oddColor = Colors[iIndexOdd][0];
            this.evenColor = Colors[iIndexEven][0];
            this.oddFontColor = Colors[iIndexOdd][1];
            this.evenFontColor = Colors[iIndexEven][1];
            this.headerOddColor = Colors[iIndexOdd][2];
            this.headerEvenColor = Colors[iIndexEven][2];
            this.headerFontColor = ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC1();
            // Outer tables open their inner table with the look's sub-table attributes. Inner
            // tables build a full table tag from outerTableInfo, copied now, so a later
            // setOuterTableInfo does not reach it.
            this.startTable = ctx.getGUIContext().getLook().getSubTableAttributes() + "";
        }
        else
        {
            this.oddColor = Colors2[iIndexOdd][0];
            this.evenColor = Colors2[iIndexEven][0];
            this.oddFontColor = Colors2[iIndexOdd][1];
            this.evenFontColor = Colors2[iIndexEven][1];
            this.headerOddColor = Colors2[iIndexOdd][2];
            this.headerEvenColor = Colors2[iIndexEven][1];
            this.headerFontColor = ctx.getGUIContext().getColorScheme(ctx.getPageColorScheme(subMenu)).getC1();
            this.startTable = "<table "+ outerTableInfo +" "+ ctx.getGUIContext().getLook().getTableAttributes() +">\n";
        }
    }

    /**
     * Setting the table id.
     */
    public void setTableId(String newId)
    {
        // Prefixes rather than replaces: with subMenu 5, setTableId("orders") gives "orders5".
        // formValList was already keyed by the old id in the constructor.
        tableId = newId + tableId;
    }

    /**
     * Set the message that is displayed when the table has no data
     *
     * @param e    The message
     */

    public void setMsgIfEmpty(String e)
    {
        m_sMsgIfEmpty = e;
    }

    /**
     *Allow the table to display the table properties droplist
     *@params isConfigurable
     */
    public void setConfigurable(boolean isConfigurable)
    {
        // Loads the user's stored settings for this page: page size, sort, hidden columns and
        // search. Column names are mapped to indexes through the first header, so a header must
        // exist. A requested search (doSearch 1) is saved back and a clear (0) deletes the stored
        // one; both return early, after hidden columns are read but without applying the stored
        // search. With no stored settings, a default row is inserted.
        this.isConfigurable = isConfigurable;
        if(isConfigurable)
        {
            if(ctx != null)
            {
                String sHiddenColumns = null;
                String sSortData = null;
                // Settings are looked up by company, user and the page id of this sub-menu.
                GenPerUcsUserConsoleSetting gpucus = GenPerUcsUserConsoleSettingTable.getUserConsoleSetting(ctx, ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), ctx.getPageId(subMenu));
                if(gpucus != null)
                {
                    // The stored page size goes through its text form; the fallback is the value
                    // parsed from "20".
                    setPageSize(StringUtils.checkInt(gpucus.getPageSize()+"", StringUtils.checkInt("20",10)));
                    // A stored sort is applied only when the request did not give a sort column.
                    if (sortColumn == -1)
                    {
                        sSortData = gpucus.getSortData();
                        // format is col | order
                        int iDiv = sSortData.indexOf('|');
                        String sSortCol,sSortOrd;
                        if (iDiv!=-1)
                        {
                            sSortCol =StringUtils.checkString(sSortData.substring(0,iDiv),null);
                            // The pre-increment skips the bar itself.
                            sSortOrd =StringUtils.checkString(sSortData.substring(++iDiv),SortingOrderEnum.ASCENDING_ENUM.db);
                            if (sSortOrd.equals(SortingOrderEnum.ASCENDING_ENUM.db))
                                sortOrder = 0;
                            else if (sSortOrd.equals(SortingOrderEnum.DESCENDING_ENUM.db))
                                sortOrder = 1;
                        }
                        else
                        {
                            sSortCol = StringUtils.checkString(sSortData, null);
                        }

                        // A name that matches no header gives -1, so the table stays unsorted.
                        sortColumn = getColumnNumber(sSortCol);
                    }
                    
                    sHiddenColumns = gpucus.getHideColumns();
                    // Hidden columns are stored as header names separated by bars. Names no longer
                    // in the first header are dropped; e.g. "Name|Gone" with headers {Id, Name}
                    // gives hideCols ["1"].
                    StringTokenizer strTokHiddenCols = new StringTokenizer(sHiddenColumns,"|");
                    hideCols = new ArrayList(strTokHiddenCols.countTokens());
                    int iCurrColNum;
                    while(strTokHiddenCols.hasMoreTokens())
                    {
                        iCurrColNum = getColumnNumber(strTokHiddenCols.nextToken());
                        if (iCurrColNum != -1)
                            hideCols.add(iCurrColNum+ "");
                    }
                    
                    String sSearchData = gpucus.getSearchData();
                    // if search data provided from the table then we use them and update the database
                    if(doSearch == 1)
                    {
                        // Column name, predicate database name, search text and negate flag joined
                        // with bars, the same format parsed below. It is written only when it
                        // differs from the stored value.
                        String sNewSearchData = getColumnName(searchColumn)+"|"+ SearchPredicateEnum.getEnumFromIntValue(searchFunction).db +"|"+ getSearchString() +"|"+ negateSearchFunction;
                        if(!gpucus.getSearchData().equals(sNewSearchData))
                        {
                            gpucus.setSearchData(sNewSearchData);
                            GenPerUcsUserConsoleSettingTable.updateUserConsoleSearchData(ctx, gpucus);
                        }
                        return;
                    }
                    else if(doSearch == 0)
                    {
                        // Only a non-empty stored search is cleared, so no update is made when
                        // there is nothing to remove.
                        if(gpucus.getSearchData().length() > 0)
                        {
                            gpucus.setSearchData(null);
                            GenPerUcsUserConsoleSettingTable.updateUserConsoleSearchData(ctx, gpucus);
                        }
                        return;
                    }
                    // format is col | func | str | neg
                    StringTokenizer strTokSearchData = new StringTokenizer(sSearchData,"|", true);
                    int iCount = 0;
                    String sCurrSearch = null;
                    while(strTokSearchData.hasMoreTokens())
                    {
                        sCurrSearch = strTokSearchData.nextToken();
                        if (sCurrSearch.equals("|"))
                        {
                            iCount++;
                            continue;
                        }

                        switch (iCount)
                        {
                            case 0: searchColumn = this.getColumnNumber(sCurrSearch);break;
                            case 1: searchFunction = SearchPredicateEnum.getEnumFromDbName(sCurrSearch).num;break;
                            case 2: searchString = StringUtils.checkString(sCurrSearch, null); break;
                            case 3: negateSearchFunction = StringUtils.checkBoolean(sCurrSearch, false); break;

                        }
                    }

                    // Search turns on only when at least one bar was seen and the column name
                    // matched; the search form is then shown open.
                    if(iCount > 0 && searchColumn != -1)
                    {
                        doSearch = 1;
                        hideSearch = false;
                    }
                }
                else
                {
                    // With no stored row yet, the page size becomes 20 and a settings row with
                    // that size is inserted, its other fields left null.
                    setPageSize(StringUtils.checkInt("20",10));
                    gpucus = new GenPerUcsUserConsoleSetting(ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), ctx.getPageId(subMenu), pageSize, null, null, null);
                    GenPerUcsUserConsoleSettingTable.insert(ctx, gpucus);
                }
            }
        }

    }

    /**
     * Linear search of the first header's texts by exact equality, returning -1 when nothing
     * matches. Requires at least one header.
     */
    private int getColumnNumber(String sHeader)
    {
        String[] as = ((TableRow)headerRows.get(0)).columns;
        for (int i = 0; i < as.length; i++)
        {
            if (as[i].equals(sHeader))
            {
                return i;
            }
        }

        return -1;
    }

    /**
     * The index must lie within the first header.
     */
    private String getColumnName(int iHeaderNum)
    {
        return ((TableRow)headerRows.get(0)).columns[iHeaderNum];
    }

    /**
     * Ignored once the table has started or for values of 1 or below. For example, pageSize 20
     * with tableStartAtRow 40 gives the window 40 to 60, and dsStartAtRow 45 is aligned down to
     * 40.
     */
    public void setPageSize(int pageSize)
    {
        if(!tableStarted && pageSize > 1)
        {
            this.pageSize   = pageSize;
            if(_ds != null) {
                _ds.setFetchSize(pageSize);
            }
            minDisplayRow   = tableStartAtRow;
            maxDisplayRow   = pageSize + tableStartAtRow;
            dsStartAtRow    -= (dsStartAtRow % pageSize);
        }
    }

//                                   *************************************************
//                                   *************************************************
//                                   *******   Rows And Columns Management   *********
//                                   *************************************************
//                                   *************************************************

    /**
     * Add a header for the actual table.
     */
    public void addHeader(String[] row) {
        addHeader(row, null);
    }

    public void addHeader(String[] row, String[] args) {
        addHeader(row, args, null, "", "");
    }

    public void addHeader(String[] row, String[] args, String[] columnsExtraData) {
        addHeader(row, args, columnsExtraData, "", "");
    }

    /**
     * Marks the table sortable and sortable in memory, then adds nowrap to every column's
     * attribute: a given "align=left" becomes "align=left nowrap", and with no args each cell gets
     * just "nowrap". The row is then stored as a new header through addRow while header is set. A
     * given args array is changed in place and must be at least as long as row.
     */
    public void addHeader(String[] row, String[] args, String[] columnsExtraData, String extraDataBefore, String extraDataAfter) {

        this.sortAble = true;
        this.sort = true;

        boolean passedArgs = (args != null);

        // Loop to force no wrapping of the header labels
        if (!passedArgs) {
            args = new String[row.length];
        }

        for (int i = 0; i < row.length; i++) {
            if (passedArgs) {
                args[i] = args[i] + " nowrap";
            } else {
                args[i] = "nowrap";
            }
        }

        // Setting header makes addRow store the row in headerRows and increment headerNum.
        header = true;
        addRow(row, args, columnsExtraData, false, extraDataBefore, extraDataAfter);
        header = false;
    }

    private void startTable() {
        startTable(true);
    }

    /**
     * Start the table. Only called at the first row display. The sort is
     *    only done at this time.
     */
    public void startTable(boolean showHeader) {
        // The default sort column applies only when the request and the stored settings gave none.
        if (sortColumn < 0 && defaultSortColumn != -1)
            sortColumn = defaultSortColumn;
        // Sorts in-memory rows only when a header exists, a column is chosen and dontSort was not
        // called. CompareRow receives the order and the column.
        if (sort && sortColumn >= 0 && !sortableOveride) {
            Collections.sort(tableRows, new CompareRow(sortOrder, sortColumn));
        }
        // Set before any header is drawn, so the displayRow calls below do not start the table
        // again.
        tableStarted = true;

        tableBuffer.append("<table "+ outerTableInfo +" "+ ctx.getGUIContext().getLook().getTableAttributes() + ">\n");

        // Picks the header shown first. With no rows, the index just advances, e.g. from -1 to 0;
        // otherwise it takes the header of the first row on the page, which displayTitle then
        // uses.
        if (headerNum != -1) {
            if (0 == tableRows.size ()) {
                displayingHeader++;
            } else {
                displayingHeader = ((TableRow)tableRows.get(firstDisplayRowIndex())).getHeaderNum();
            }
        }


        if (title != null && !title.equals("")) {
            displayTitle();
        }

        if (dsSearchAble) {
            dsDisplaySearch();
        }

        if (searchAble) {
            displaySearch();
        }

        // Opens the cell that holds the inner table; displayTable and displayPartialTable close
        // it.
        tableBuffer.append("<tr><td>\n" + startTable);

        if (headerNum != -1) {
            if(0 < this.tableRows.size()) {
                displayingHeader = ((TableRow)tableRows.get(firstDisplayRowIndex())).getHeaderNum();
                // When the first row on the page belongs to a later header, header 0 is also drawn
                // above it if alwaysShowFirstHeader is set.
                if(alwaysShowFirstHeader && displayingHeader != 0)
                    this.displayHeader((TableRow)headerRows.get(0));
            }
        }
        // the header is only displayed when there are rows to display
        if ((headerNum != -1) && (0 < this.tableRows.size()) && displayingHeader != -1) {
            header = true;
            displayHeader((TableRow)headerRows.get(displayingHeader));
            header = false;
        }
        this.showHeader = showHeader;
    }

    /**
     * Clamps minDisplayRow into the list: with 5 rows and minDisplayRow 40 it gives 4, and with no
     * rows it gives 0.
     */
    private int firstDisplayRowIndex() {
        return Math.max(0, Math.min(minDisplayRow, tableRows.size() - 1));
    }

    /**
     * Guards the index into searchColumnQueryNames before searchFor is called.
     */
    private boolean hasSearchColumnQueryName() {
        return searchColumnQueryNames != null && searchColumn >= 0
                && searchColumn < searchColumnQueryNames.length
                && searchColumnQueryNames[searchColumn] != null;
    }

    /**
     * just display the title of the table
     */
    public void displayTitle()
    {
        // For a configurable table with headers, builds a link to the column configuration page
        // and replaces sRightCell with a button that opens it. Otherwise the table is marked
        // non-configurable.
        if(isConfigurable && (headerRows.size() != 0) && showHeader)
        {
            StringBuffer cols = new StringBuffer();
            // For example, headers Id (required) and Name, both sortable, with id 5 give
            // ?headers=\"*Id* |Name* |\"&tableId=5&sortable=true. The backslashes keep the quotes
            // inside the JavaScript string below.
            cols.append("?headers=\\\"");

            String[] as = ((TableRow)headerRows.get(displayingHeader)).getColumns();

            for (int i = 0; i < as.length; i++) {
                if (requiredColumns != null && requiredColumns.length > i && requiredColumns[i]) {
                    cols.append("*");
                }
                cols.append(as[i]);
                try {
                    // A null sortCols counts every column as sortable here.
                    if (sortAble && (sortCols == null || (sortCols.length > i && sortCols[i]))) {
                        cols.append("*");
                        this.sorted = true;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    logger.error("Error displaying the title", e);
                }
                cols.append(" |");
            }
            cols.append("\\\"&tableId="+ tableId );
            cols.append("&sortable="+ (sortAble ? "true" : "false"));

            // win_dist keeps a single popup: a new window opens only when none exists or the last
            // one was closed. refresh reloads the page from the server.
            tableBuffer.append(
                            "\n<script language=\"JavaScript\">" +
                            "\nvar win_dist = null;" +
                            "\n" +
                            "\nfunction refresh()" +
                            "\n{" +
                            "\n    location.reload(true);" +
                            "\n}" +
                            "\n" +
                            "\nfunction openConfigTableWin()" +
                            "\n{" +
                            "\n    if(win_dist == null || win_dist.closed)" +
                            "\n    {" +
                            "\n        win_dist = openTrigoPopupWin(encodeURI(\""+ Tools.getURL(ctx, ResourceList.PAGE_OBJ_CONFIGURE_TABLE) + cols +"\"));" +
                            "\n" +
                            "    }" +
                            "\n" +
                            "}" +
                            "\n" +
                            "" +
                            "\n" +
                            "</script>"
            );
            TopMenu2 topSubMenu = ctx.getMenu(this.subMenu).getTopSubMenu();
            String sFCT = UtilBean.getSubmitButtonJS(ctx, ctx.getImage(ResourceList.TABLE_IMAGE_TABLE_PROPERTIES_POPUP),"onclick='openConfigTableWin(); return false'", false, null);
            // The button sits in a right-aligned cell that uses the header image of the top
            // sub-menu's colour scheme as its background.
            sRightCell = "\n<td align='right' background='"+ ctx.getGUIContext().getColorScheme(topSubMenu.getColorSchemeName()).getHeaderImgSrc(ctx) +"' noWrap width=200>"+ sFCT + "</td>\n";
        }
        else // for non-configurable tables
        {
            isConfigurable = false;
        }
        // The look draws the rounded title bar with the title text and the right cell.
        tableBuffer.append( "\n<tr>\n<td>\n" + ctx.getGUIContext().getLook().displayRounded(subMenu,title, sRightCell) + "\n</td></tr>\n");
    }

    /**
     * Display a header row. The sorted column gets an arrow and sortable
     *    columns get a link that reloads the table sorted on that column.
     */
    public void displayHeader(TableRow rowObj) {
        // Turns each header cell into bold coloured HTML with a sort arrow and a reload link where
        // allowed, then draws the row through displayRow with header set.
        String[] row = rowObj.getColumns();
        header = true;
        String toShow;
        for (int i = 0; i < row.length; i++) {

            boolean bDescending = false;

            int iStartRow = 0;

            toShow = checkEmpty(row[i]);

            // For the sorted column, order 0 shows the down arrow and sets bDescending, so the
            // link asks for order 1; any other order shows the up arrow and the link asks for 0.
            if (i == sortColumn) {
                if (sortOrder != 0) {
                    toShow += "&nbsp;"+ ctx.getImageString(ResourceList.TABLE_IMAGE_SORT_UP_ARROW);
                }
                else {
                    bDescending = true;
                    toShow += "&nbsp;"+ ctx.getImageString(ResourceList.TABLE_IMAGE_SORT_DOWN_ARROW);
                }
            }
            // The link keeps the current page: the start comes from table_start_at_row, else from
            // repaginate_start_at_row, else 0.
            try {
                String iStartRowString = null;
                if (null != this.request) {
                    String show = ((ServletRequest)request).getParameter("table_start_at_row");
                    iStartRowString = show;
                }
                if (null == iStartRowString) {
                    iStartRowString = null != this.request ? ((ServletRequest)request).getParameter("repaginate_start_at_row") : null;
                }

                iStartRow   = StringUtils.checkInt(iStartRowString, 0);

                boolean sortedThis = true;

                if (null != this.request)
                {
                    // Links are added only for outer tables, non-blank labels and columns flagged
                    // in sortCols, so a null sortCols gives no links. For example, column 2 on
                    // page start 40 in ascending order links to submit_reload_table_form(40, 1,
                    // 2).
                    if (TableBean.TABLE_OUTER == this.type && !toShow.equals("&nbsp;"))
                    {
                        if (null == sortCols || sortCols.length <= i || !sortCols[i])
                            sortedThis = false;
                        if (sortedThis)
                        {
                            toShow = "<a href='' onclick='submit_reload_table_form(" +
                                    iStartRow +", "+ (bDescending ? 1 : 0 )+", "+ i +
                                    "); return false'>"+ toShow +"</a>";

                            // Makes displayTable emit the reload function that the link calls.
                            this.sorted = true;
                        }
                    }
                }

            } catch (ArrayIndexOutOfBoundsException e) {
                logger.error("Error displaying the header", e);
            } catch (NullPointerException e) {
                logger.error("Error displaying the header", e);
            }

            if (!this.noAlternation)
            {
                // Header parity follows rowCount, so a header takes the colour of the data row
                // that would come next.
                boolean even = (0 == rowCount%2);

                row[i] = "<b><font color=" + (even ? evenFontColor : oddFontColor) + ">" +
                                toShow + "</font><b>";
            }
            else
                row[i] = "<b><font color=" + evenFontColor + ">" + toShow + "</font><b>";
        }
        displayRow(rowObj);
        header = false;
    }

    /**
     * Adds a blank row of nbColumns cells.
     */
    public void displaySpacer() {
        String[] row = new String[nbColumns];
        displaySpacer (row);
    }

    /**
     * Builds bold cells, with blanks shown as &nbsp;, and stores them through addRow while header
     * is true. The row therefore becomes a new header in headerRows, and rows added afterwards
     * take its number.
     */
    public void displaySpacer(String[] row) {
        String[] headerRow = new String[row.length];
        header = true;
        for (int i = 0; i < row.length; i++) {
            if (!this.noAlternation)
            {
                boolean even = (0 == rowCount%2);
                headerRow[i] = "<b><font color=" + (even ? evenFontColor : oddFontColor) + ">" +
                            checkEmpty(row[i]) + "</font><b>";
            }
            else
                headerRow[i]= "<b><font color=" + evenFontColor + ">" +
                            checkEmpty(row[i]) + "</font><b>";
        }

        addRow(headerRow);
        header = false;
    }

    /**
    * Add a row in the inner data structure based on the specified array. All
    *    rows must have the same size of max size.
    */
    public void addRow(String[] row) {
        addRow(row, (String[])null);
    }

    /**
     * Converts the values to text, with null as empty, and wraps the row in a form tag named after
     * form when one is given. A null array is passed on as a null row, which fails at the row
     * clone.
     */
    public void addRow(Object[] vals, Form form)
    {
        if(vals != null)
        {
            String [] row = new String[vals.length];
            for (int i = 0; i < vals.length; i++) {
                row[i] = vals[i] == null ? "" : vals[i].toString();
            }

            addRow(row, null, false, form == null ? "" : "<form name=\""+ form.getName() +"\">",
                                form == null ? "" : "</form>");
        }
        else
        {
            addRow((String[])null);
        }
    }

    /**
     * Turns colspans into cell attributes: {3, -1} gives {"colspan=3", null}. The arrays should
     * have the same length, and insertIntoEnd puts the row among the end rows.
     */
    public void addRow(String[] row, int[] colspan, boolean insertIntoEnd) {
        String [] args = new String[colspan.length];

        for (int i = 0; i < colspan.length; i++) {
            if (colspan[i] == -1)
                args[i] = null;
            else
                args[i] = "colspan=" + colspan[i];
        }
        addRow(row, args, insertIntoEnd);
    }

    public void  addRow(String[] row, int[] colspan) {
        addRow(row, colspan, false);  
    }

    public void addRow(String[] row, String[] args) {
        addRow (row, args, false);
    }

    public void addRow(String[] row, String[] args, boolean insertIntoEnd) {
        addRow (row, args, insertIntoEnd, "", "");
    }

    public void addRow(String[] row, String[] args, boolean insertIntoEnd, String extraDataBefore, String extraDataAfter) {
        addRow (row, args, null, insertIntoEnd, extraDataBefore, extraDataAfter, false, "");
    }

    public void addRow(String[] row, String[] args, String[] columnsExtraData, boolean insertIntoEnd, String extraDataBefore, String extraDataAfter) {
        addRow(row, args, columnsExtraData, insertIntoEnd, extraDataBefore, extraDataAfter, false, "");
    }

    /**
     * Outside header mode, stores a clone of the row tagged with the current headerNum, in
     * tableRows (sorted and paged) or in endRows (drawn after the page with all columns shown). In
     * header mode, headerNum is incremented first, so each header's number equals its position in
     * headerRows.
     */
    public void addRow(String[] row, String[] args, String[] columnsExtraData, boolean insertIntoEnd, String extraDataBefore, String extraDataAfter, boolean collapsible, String collapsibleTitle) {

        try {
            if (!header) {
                if(!insertIntoEnd) {
                    tableRows.add(new TableRow(ctx,row.clone(), args, columnsExtraData, headerNum, extraDataBefore, extraDataAfter, collapsible, collapsibleTitle));
                }
                else {
                    TableRow ttt = new TableRow(ctx, row.clone(), args, columnsExtraData, headerNum, extraDataBefore, extraDataAfter, collapsible, collapsibleTitle);
                    ttt.setShowAllColumns(true);
                    this.endRows.add(ttt);
                }
            }
            else {
                headerNum++;
                headerRows.add(new TableRow(ctx, row.clone(), args, columnsExtraData, headerNum, extraDataBefore, extraDataAfter, collapsible, collapsibleTitle));
            }
        } catch (Throwable t) {
            // Any throwable, e.g. a NullPointerException from a null row, is passed on unchanged
            // and without wrapping.
            throw rethrow (t);
        }
    }

    // rethrows any exception, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates. The return
        // type lets callers write throw rethrow(t).
        throw (T) t;
    }

    /**
     * Draws one stored row into tableBuffer, starting the table first if needed. A collapsible row
     * gets a visible summary row above it, and the real row is hidden with display:none. Cells
     * whose index is in hideCols are skipped unless the row shows all columns.
     */
    private void displayRow(TableRow rowObj)
    {
        String[] row = rowObj.getColumns();
        String[] args = rowObj.getArgs();
        String[] columnsExtraData = rowObj.getColumnsExtraData();
        boolean collapsible = rowObj.getCollapsible();
        String collapsibleTitle = rowObj.getCollapsibleTitle();

        if (!tableStarted) {
            startTable();
        }

        StringBuffer tmpBuff = new StringBuffer(200);

        // Extra markup, such as a form opening tag, goes outside the tr.
        tmpBuff.append("\n"+ (rowObj.getExtraDataBefore() == null ? "" : rowObj.getExtraDataBefore()) +"\n");

        if (collapsible)
        {
            tmpBuff.append("\n<tr");

            boolean even = (0 == rowCount%2);

            // The summary row shows the row's collapsible title, or a generic row label when that
            // title is empty.
            String charSet = "".equals(collapsibleTitle) ? ctx.getMessage(ResourceList.TABLE_INFO_ROW).toString() :collapsibleTitle;
            
            if (header && !this.noAlternation)
                tmpBuff.append( " bgcolor=" + (even ? headerEvenColor :  headerEvenColor) );
            else if (!this.noAlternation)
                tmpBuff.append( " class=" + (even ? "tablebean_even" : oddColor) );
            else if (header && this.noAlternation)
                tmpBuff.append( " bgcolor=" + (headerEvenColor) );
            else if (this.noAlternation)
                tmpBuff.append( " bgcolor=" + evenColor);
            tmpBuff.append(">\n" );
            tmpBuff.append("\n"+ rowObj.getCollapsibleRow(row.length, charSet, 1) +"");
            tmpBuff.append("\n</tr>");
        }

        tmpBuff.append("\n<tr ");

        if(collapsible)
        {
            tmpBuff.append("style='display:none;' ");
        }

        // Even is computed from rowCount before it is incremented, so data rows start even.
        boolean even = (0 == rowCount%2);

        if (header && !this.noAlternation)
            tmpBuff.append( " bgcolor=" + (even ? headerEvenColor :  headerEvenColor) );
        else if (!this.noAlternation)
            tmpBuff.append( " bgcolor=" + (even ? evenColor : oddColor) );
        else if (header && this.noAlternation)
            tmpBuff.append( " bgcolor=" + (headerEvenColor) );
        else if (this.noAlternation)
            tmpBuff.append( " bgcolor=" + evenColor);
        tmpBuff.append(">\n" );

        for (int i=0 ; i<row.length ; i++) {
            // End rows bypass hideCols, so the pager spans the table whatever is hidden.
            if(rowObj.getShowAllColumns() || hideCols == null || !hideCols.contains(i+""))
            {
                tmpBuff.append("<td" );

                if(collapsible)
                    tmpBuff.append(" style='border-top:1px solid #9a9b9b;' ");

                if (args != null && args[i] != null)
                    tmpBuff.append(" " + args[i]);

                if (header && !this.noAlternation)
                    tmpBuff.append( " class=" + (even ? "tablebean_headereven" : "tablebean_headerodd" ) );
                else if (!this.noAlternation)
                    tmpBuff.append( " class=" + (even ? "tablebean_even" : oddColor) );
                else if (header && this.noAlternation)
                    tmpBuff.append( " class=tablebean_headereven" );
                else if (this.noAlternation)
                    tmpBuff.append( " class=tablebean_even" );

                // Widths go only on the first drawn row; columnSizes needs an entry for every cell
                // index drawn.
                if (first && columnSizes != null && columnSizes[i] != null && !columnSizes[i].equals(""))
                        tmpBuff.append(" width=" + columnSizes[i]);
                tmpBuff.append( "><font color=" + (even ? evenFontColor : oddFontColor) + ">"
                                                + checkEmpty(row[i]) );

                if (columnsExtraData != null && columnsExtraData[i] != null) {
                    tmpBuff.append( columnsExtraData[i] );
                }
                tmpBuff.append("</font></td>\n" );
            }
        }


        tmpBuff.append( "\n    </tr>\n" );
        tmpBuff.append("\n"+ (rowObj.getExtraDataAfter() == null ? "" : rowObj.getExtraDataAfter()) +"\n");

        tableBuffer.append(tmpBuff);

        // Headers do not advance the count, so data rows keep alternating across header rows.
        if (!header) {
            rowCount++;
        }

        first = false;
    }

    /**
     * Draws the empty message in a separate one-column TableBean with no header and the same
     * title, right cell and type, and returns that HTML in place of this table. Returns an empty
     * string when no message is set.
     */
    private String displayEmpty() {

        if (null != m_sMsgIfEmpty) {
            TableBean empty = new TableBean(request, ctx, subMenu, title, 1, null, null, outerTableInfo);
            empty.setRightCell(sRightCell);
            empty.setType(type);
            empty.startTable(false);
            empty.addRow(new String [] { "<b>" + m_sMsgIfEmpty + "<b>" });
            return empty.displayTable();
        }
        else {
            return "";
        }
    }

    /**
     * Two paths. With a row data source, order and search are applied to the source, the start
     * offset is clamped to the total, and displayPartialTable does the rendering. Otherwise
     * tableRows is rendered with in-memory paging, headers are switched as rows change group, and
     * the pager and end rows are appended.
     */
    public String displayTable()  {

        if( _ds != null) {
            try {

                // The script is built from the state now, before setTotalRows may move
                // dsStartAtRow.
                String reloadTableJS = getPartialReloadTableJS(dsSearchAble);

                if (sortColumn != -1) {
                    setSortColumn(sortColumn);
                    // orderBy receives true for ascending, i.e. order 0.
                    _ds.orderBy (sortColumn, sortOrder == 0);
                }
                // Search on the source needs a requested search, a query name for the column and
                // non-empty text.
                if( doSearch() && hasSearchColumnQueryName() ) {
                    if(searchString != null && searchString.length() != 0)
                        _ds.searchFor(this.searchColumnQueryNames[searchColumn], negateSearchFunction, searchFunction, searchString);
                }

                final int size = _ds.size();
                // May pull dsStartAtRow back to the last page before that page is read.
                setTotalRows(size);
                return displayPartialTable(size, dsStartAtRow, "submit_reload_table_form_from_pager", reloadTableJS);
            } catch (AustinException e) {
                // The checked exception is wrapped, keeping only its text.
                throw new RuntimeException (e + "");
            }
        }
        
        // Without a data source, an empty table with a message set is replaced entirely by the
        // message table.
        if (tableRows.size() == 0 && m_sMsgIfEmpty != null) {
            return displayEmpty();
        }

        if (!tableStarted) {
            startTable();
        }

        Iterator it = tableRows.iterator();

        TableRow asRow;

        int i = 0;

        while (it.hasNext()) {
            asRow = (TableRow)it.next();
            i++;

            // i is 1-based, so counts 1 to minDisplayRow are skipped: with minDisplayRow 20 the
            // first row shown is the 21st.
            if (pageSize != -1 && i <= minDisplayRow) {
                continue;
            }

            // If the current row header number is not the same than the displaying header
            // we need to change the header
            if (asRow.getHeaderNum() != displayingHeader) {
                displayingHeader = asRow.getHeaderNum();
                // headerNum -1 means no headers were added, so there is nothing to switch to.
                if (headerNum != -1) {
                    header = true;
                    displayHeader((TableRow)headerRows.get(displayingHeader));
                    header = false;
                }
            }

            // The row whose count reaches maxDisplayRow is still drawn before the loop stops: with
            // min 20 and max 40, counts 21 to 40, i.e. 20 rows.
            if (pageSize != -1 && i >= maxDisplayRow) {
                displayRow(asRow);
                break;
            }

            displayRow(asRow);
        }

        // now set picker
        setPicker( tableRows.size(), pageSize, tableStartAtRow, sortOrder, sortColumn, "submit_reload_table_form" );

        it = this.endRows.iterator();
        
        while (it.hasNext()) {
            displayRow((TableRow)it.next());
        }

        String reloadTableFctScript = "";

        // Emitted only when a sort link was drawn or paging is on, since only those call it. It
        // fills the hidden fields that displayForm writes into the reload form and submits.
        if( sorted || pageSize !=-1)
        {
            reloadTableFctScript += "function submit_reload_table_form(start_at_row, order, column)\n{\n";
            reloadTableFctScript += "    var f = document."+reloadTableFormName+";\n";
            reloadTableFctScript += "    f.table_sort_order.value = order;\n";
            reloadTableFctScript += "    f.table_sort_column.value = column;\n";
            reloadTableFctScript += "    f.table_start_at_row.value = start_at_row;\n";

            reloadTableFctScript += "    f.submit();\n"      +
                                    "}\n\n";
        }
        // Closes the inner table and its cell; outer tables with a title also get the look's
        // closing row.
        tableBuffer.append("</table></td></tr>");
        if (type == TABLE_OUTER) {
            if ((title != null) && !title.equals("")) {
                tableBuffer.append(ctx.getGUIContext().getLook().getTableClosingRow());
            }
        }

        tableBuffer.append("</table>");

        String sScript =
                        "\n"+
                        "<script language=\"JavaScript\">\n"+
                        "\n" +
                        reloadTableFctScript + 
                        "</script>\n";

        tableBuffer.append(sScript);

        return tableBuffer.toString();
    }

    /**
     * Only columns that have a query name are offered, with labels taken from columnNames.
     */
    private void dsDisplaySearch()
    {
        boolean[] currSortCols = new boolean[this.searchColumnQueryNames.length];
        for (int i = 0; i < this.searchColumnQueryNames.length; i++)
        {
            if (searchColumnQueryNames[i] == null)
                continue;

            currSortCols[i] = true;
        }

        displaySearch(currSortCols, this.columnNames);
    }

    /**
     * For in-memory tables the labels come from the first header.
     */
    private void displaySearch() {
        String[] columns = ((TableRow) headerRows.get(0)).getColumns();

        displaySearch(searchCols, columns);
    }

    /**
     * Builds the search panel as two divs switched by hideSearch: a collapsed bar, and the full
     * form with column list, negate box, predicate list, text field, and search and view-all
     * buttons. The list values are column indexes, and "-1" is the placeholder that the search
     * script rejects.
     */
    private void displaySearch(boolean [] searchCols, String [] columns)
    {

        List labels = new ArrayList(searchCols.length);
        List values = new ArrayList(searchCols.length);

        labels.add(ctx.getMessage(ResourceList.GENERAL_INFO_SELECT_COLUMN).toString());
        values.add("-1");

        for (int i = 0; i < searchCols.length; i++)
        {
            if (searchCols[i])
            {
                labels.add(columns[i]);
                values.add(i+"");
            }
        }

        if(values.size() == 0)
            return;

        SelectInputCtrl columnsListBox = new SelectInputCtrl(ctx, "input_search_column", labels, values, true, false, "table_search_form");

        // Preselects the column from the request or from the stored settings.
        if (searchColumn != -1)
            columnsListBox.setValue(this.searchColumn + "");

        columnsListBox.setSorted(false); // keep the columns in table order
        columnsListBox.addJSEventHandler(JSEventHandler.ONKEYUP, new JSEventHandler("submitOnEnter(); return false"));

        CheckboxInputCtrl notFunctionCheckbox = new CheckboxInputCtrl(ctx, "input_negate_search_function", "true", this.negateSearchFunction);


        labels = new ArrayList();
        values = new ArrayList();

        labels.add(SearchPredicateEnum.EXACT_MATCH_ENUM.toString(ctx));
        values.add(SearchPredicateEnum.EXACT_MATCH_ENUM.num + "");

        labels.add(SearchPredicateEnum.CONTAINS_ENUM.toString(ctx));
        values.add(SearchPredicateEnum.CONTAINS_ENUM.num + "");

        labels.add(SearchPredicateEnum.BEGINS_WITH_ENUM.toString(ctx));
        values.add(SearchPredicateEnum.BEGINS_WITH_ENUM.num + "");

        labels.add(SearchPredicateEnum.ENDS_WITH_ENUM.toString(ctx));
        values.add(SearchPredicateEnum.ENDS_WITH_ENUM.num + "");

        labels.add(SearchPredicateEnum.EMPTY_ENUM.toString(ctx));
        values.add(SearchPredicateEnum.EMPTY_ENUM.num + "");

        SelectInputCtrl functionListBox = new SelectInputCtrl(ctx, "input_search_function", labels, values, true, false, "table_search_form");

        // With no function set, the option with value "1" is preselected.
        if(searchFunction != -1)
        {
            functionListBox.setValue(searchFunction+"");
        }
        else
        {
            functionListBox.setValue("1");
        }

        functionListBox.setSorted(false); // search predicates values are already sorted
        functionListBox.addJSEventHandler(JSEventHandler.ONKEYUP, new JSEventHandler("submitOnEnter(); return false"));

        TextInputCtrl searchText = new TextInputCtrl(ctx, "input_search_string", getSearchString());
        searchText.setProperty("cssClass", "table_search_form");
        searchText.addJSEventHandler(JSEventHandler.ONKEYUP, new JSEventHandler("submitOnEnter(); return false"));

        // Calls submit_reload_table_form_with_search, which getPartialReloadTableJS writes only
        // when its withSearch argument is true.
        String searchImage = "<img onclick='submit_reload_table_form_with_search(); return false' alt='"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH).toString() +"' src='/images/table/search_console.gif' border='0' style='cursor:hand;'>";
        // view all rows keeps the current sort order and search function
        String viewAllImage = new StringBuffer().append("<img onclick='submit_reload_table_form_generic(0, ").append(getSortOrder()).append(", ").append(getSortColumn()).append(", -1, false, ").append(getSearchFunction()).append(", \"\", 0); return false' alt='").append(ctx.getMessage(ResourceList.TABLE_INFO_VIEW_ALL_ROWS).toString()).append("' src='/images/table/view_all.gif' border='0' style='cursor:hand;'>").toString();


        // Clicking the bar opens the form and sets table_hide_search to false on the reload form,
        // so the next request keeps the form open.
        tableBuffer.append("<tr bgcolor='#ffffff'><td>\n\n"
                + "<div id=\"table_search_div_holder\" style=\"display:"+ (hideSearch ? "block" : "none") +";\">"  + "\n"
                + "<table width='100%' border='0' cellSpacing='0' cellpadding='1' style='border:1px solid #848484; border-bottom:1px solid #000000'>\n\n"

                + "\n"
                + "<tr bgcolor='#d4d4d4'>"
                + "\n"
                + "<td><a onclick='showHideAnyDiv(\"table_search_div\", true, null); showHideAnyDiv(\"table_search_div_holder\", false, null); document."+ reloadTableFormName +".table_hide_search.value = \"false\";'><img src='/images/table/table_search_show.gif' border='0' align='absmiddle' alt='"+ ctx.getMessage(ResourceList.TABLE_INFO_SHOW_CONSOLE_SEARCH).toString() +"' style='cursor:hand;'></a></td>"
                + "\n"
                + ""
        );
        // When a search is active, the collapsed bar also shows a marker.
        if(this.doSearch == 1)
            tableBuffer.append("\n<td class='table_search_header' width='100%' align='left'>"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH_OPTIONS).toString() +"<font style='color:#cc0000'> &gt;&gt;&nbsp;"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH_IS_ON).toString() +"&nbsp;&lt;&lt; </font></td>");
        else
            tableBuffer.append("\n<td class='table_search_header' width='100%' align='left'>"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH_OPTIONS).toString() +"</td>");
        tableBuffer.append("\n\n</tr>\n</table>"
                + "\n</div>"
                + "\n<div id=\"table_search_div\" style=\"display:"+ (hideSearch ? "none" : "block") +";\">"  + "\n"
                + "<table width='100%' border='0' cellSpacing='0' cellpadding='1' style='border:1px solid #848484; border-bottom:1px solid #000000'>\n\n"

                + "  <tr bgcolor='#d4d4d4'>"
                + "    <td><a onclick='showHideAnyDiv(\"table_search_div\", false, null); showHideAnyDiv(\"table_search_div_holder\", true, null); document."+ reloadTableFormName +".table_hide_search.value = \"true\";'><img src='/images/table/table_search_hide.gif' border='0' align='absmiddle' alt='"+ ctx.getMessage(ResourceList.TABLE_INFO_HIDE_CONSOLE_SEARCH).toString() +"' style='cursor:hand;'></a></td>\n"
                + "    <td class='table_search_header'>"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH_COLUMN).toString() +"</td>\n"
                + "    <td class='table_search_header'>"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH_FUNCTION).toString() +"</td>\n"
                + "    <td class='table_search_header'>"+ ctx.getMessage(ResourceList.TABLE_INFO_SEARCH_STRING).toString() +"</td>\n"
                + "    <td class='table_search_cell' width='100%' colspan='2'>&nbsp;</td>\n"
                + "  </tr>\n"
                + "  <tr bgcolor='#a4a4a4'><td colspan='5'></td><td bgcolor='#d4d4d4'></td></tr>"
                + "  <tr bgcolor='#efefef'>"
                + "    <td class='table_search_cell'></td>\n"
                + "    <td class='table_search_cell'>"+ columnsListBox.toString() +"</td>\n"
                + "    <td class='table_search_cell' noWrap><b>"+ ctx.getMessage(ResourceList.TABLE_INFO_NOT).toString() +"</b>"+ notFunctionCheckbox.toString() +"&nbsp;&nbsp;"+ functionListBox.toString() +"</td>\n"
                + "    <td class='table_search_cell'>"+ searchText.toString() +"</td>\n"
                + "    <td class='table_search_cell'>"+ searchImage +"</td>\n"
                + "    <td class='table_search_cell' width='100%' style='border-left:1px solid #a4a4a4; padding-left:3px' bgcolor='#d4d4d4'>"+ viewAllImage +"</td>\n"
                + "  </tr>\n"
                + "</table>\n"
                + "</div>"
                + "</td></tr>");
    }

    /**
     * Returns JavaScript for data-source tables: a generic submit that fills every state field of
     * the reload form, a pager wrapper that carries the current search, a sort wrapper that keeps
     * the current page start, and the search handlers when withSearch is true. Current values are
     * written into the script as literals, so it reflects the state at the time of the call.
     */
    public String getPartialReloadTableJS (boolean withSearch) {
        return new String (
        "function submit_reload_table_form_generic(startAt, sortOrder, sortColumn, searchColumn, negateSearchFunction, searchFunction, searchString, doSearch)\n{\n" +
                        "  var form = document."+ reloadTableFormName +";\n" +
                        "  form.ds_table_start_at_row.value = startAt;\n" +
                        "  form.table_sort_order.value = sortOrder;\n" +
                        "  form.table_sort_column.value = sortColumn;\n" +
                        "  form.table_do_search.value = doSearch;\n" +
                        "  form.table_search_column.value = searchColumn;\n" +
                        "  form.table_negate_search_function.value = negateSearchFunction;\n" +
                        "  form.table_search_function.value = searchFunction;\n" +
                        "  form.table_search_string.value = searchString;\n" +
                        "  form.submit();\n" +
                        "}\n"                 +

                        "function submit_reload_table_form_from_pager(startAt, order, column)\n" +
                        "{\n"                 +
                        "  submit_reload_table_form_generic(startAt, order, column, "+ getSearchColumn() +", "+ isNegateSearchFunction() +", "+ getSearchFunction() +", \""+ StringUtils.escapeForJS(getSearchString()) +"\", "+ doSearch +" );\n"      +
                        "}\n"                 +

                        "function submit_reload_table_form(startAt, order, column)\n" +
                        "{\n"                 +
                        "  submit_reload_table_form_from_pager("+ dsStartAtRow +", order, column);\n"      +
                        "}\n"                 +
                        (!withSearch ? "" :
                        "function submit_reload_table_form_with_search()\n{\n" +
                        "  var form = document."+ getTableBeanFormName() +";\n" +
                        "  var selected_column = form.input_search_column.value;\n" +
                        "  if (selected_column == -1)\n" +
                        "  {\n" +
                        "    showError(\""+ ctx.getMessage(ResourceList.GENERIC_ERROR_SELECT_COLUMN_FOR_SEARCH).toString() +"\");\n" +
                        "    return false;\n" +
                        "  }\n" +
                        "  else\n" +
                        "  {\n" +
                        "    var negate_search_function = false;\n" +
                        "    if (form.input_negate_search_function.checked)\n" +
                        "    {\n" +
                        "      negate_search_function = true;\n" +
                        "    }\n" +
                        "    submit_reload_table_form_generic(0, "+ getSortOrder() +", "+ getSortColumn() +", selected_column, negate_search_function, form.input_search_function.value, form.input_search_string.value, \"1\");\n" +
                        "  }\n" +
                        "}\n" +

                        "function submitOnEnter()\n" +
                        "{\n" +
                        "  if (event.keyCode == \"13\")\n" +
                        "  {\n" +
                        "    submit_reload_table_form_with_search();\n" +
                        "  }\n" +
                        "  return false;\n" +
                        "}\n")
        );
    }

    /**
     * Displays one page of rows, starting at fromRow out of size rows.
     */
    public String displayPartialTable (int size, int fromRow, String func, String reloadTableJS) throws AustinException {

        // Order and search are applied to the source again before its rows are read.
        if (_ds != null) {
            if (sortColumn != -1) {
                setSortColumn(sortColumn);
                _ds.orderBy (sortColumn, sortOrder == 0);
            }

            if( hasSearchColumnQueryName()
                            &&  searchString != null
                            &&  searchString.length() != 0  )
                _ds.searchFor(this.searchColumnQueryNames[searchColumn], negateSearchFunction, searchFunction, searchString);

            // howMuch is the last index to read, capped at size - 1: size 45, fromRow 40 and
            // pageSize 20 give afterFrom 59 and howMuch 44, so rows 40 to 44 are read.
            int rows = size;
            int afterFrom = fromRow + pageSize - 1;
            int howMuch = (afterFrom > (rows - 1)) ? (rows - 1): afterFrom;

            Object[] fields;

            for (int i = fromRow; i < rows && i <= howMuch; i ++) {
                fields = _ds.get(i);

                // Each fetched row becomes text cells with no form wrapper and the current header
                // number.
                addRow(fields, null);
            }
        }

        if(size == 0)
            title = title + " " + ctx.getMessage(ResourceList.GENERAL_INFO_NO_DATA_FOUND).toString();
        else
        {
            // The one-based range of this page: dsStartAtRow 40, pageSize 20 and size 45 give the
            // arguments 41, 45 and 45.
            Object[] args = {new Integer(dsStartAtRow+1), new Integer(Math.min(dsStartAtRow+pageSize, size)), new Integer(size)};
            title = title + " " + ctx.getMessage(ResourceList.GENERAL_INFO_RESULT_OF, args).toString();
        }

        if (!tableStarted) {
            startTable();
        }

        if (tableRows.size() > 0) {
            Iterator it = tableRows.iterator();

            TableRow asRow;

            int i = 0;

            while (it.hasNext()) {
                asRow = (TableRow)it.next();
                i++;

                // rows from a data source are already limited to the current page
                if (_ds == null && pageSize != -1 && i < minDisplayRow) {
                    continue;
                }

                // If the current row header number is not the same than the displaying header
                // we need to change the header
                if (asRow.getHeaderNum() != displayingHeader) {
                    displayingHeader = asRow.getHeaderNum();
                    if (headerNum != -1) {
                        header = true;
                        // Here the header is drawn as stored, without the sort arrows and links
                        // that displayHeader adds.
                        displayRow((TableRow)headerRows.get(displayingHeader));
                        header = false;
                    }
                }

                if (_ds == null && pageSize != -1 && i >= maxDisplayRow) {
                    displayRow(asRow);
                    break;
                }

                displayRow(asRow);
            }

            // The pager counts the source's total size from fromRow, not the page rows held in
            // tableRows.
            setPicker(size, pageSize, fromRow, sortOrder, sortColumn, func);
            Iterator it2 = endRows.iterator();
            while (it2.hasNext()) {
                displayRow((TableRow)it2.next());
            }
        }
        else if(m_sMsgIfEmpty != null){
            // With no rows, the message is drawn as a single cell inside this table rather than a
            // separate one.
            displayRow( new TableRow(ctx, new String [] {"<b>" + m_sMsgIfEmpty + "<b>" }, (String[])null, 0, "", "") );
        }

        tableBuffer.append("</table></td></tr></table></table>");

        String sScript =
                        "\n"+
                        "<script language=\"JavaScript\">\n"+
                        "\n" +
                        reloadTableJS +
                        "</script>\n";

        tableBuffer.append(sScript);

        return tableBuffer.toString();
    }


//                                   *************************************************
//                                   *************************************************
//                                   *********   Inner Methods Management   **********
//                                   *************************************************
//                                   *************************************************

    public String checkEmpty(String s) {
        // Blank or whitespace-only text becomes &nbsp;, e.g. "  " gives "&nbsp;", so the cell is
        // not empty.
        if (s == null || s.length() == 0 || s.trim().length() == 0) {
            s = "&nbsp;";
        }
        return s;
    }

    /**
     * Display a form that is targeted to the servlet
     *
     * @param pageId    the destination servlet
     * @param values    the hidden values to propagate to the servlet
     */

    public static String displayForm(AustinContext ctx, int pageId, String values) {
        StringBuffer res = new StringBuffer(1000);

        // The form name matches the default reloadTableFormName. The sort, column and start fields
        // are left empty for submit_reload_table_form to fill.
        res.append("<table border=0 cellspacing=0 cellpadding=0><tr>\n<form method=post name=reload_table_form action='" + Tools.getURL(ctx, pageId) + "'>\n");
        res.append("  <input type=hidden name='reload' value='true'>\n");
        res.append("  <input type=hidden name='table_sort_order'>\n");
        res.append("  <input type=hidden name='table_sort_column'>\n");
        res.append("  <input type=hidden name='table_start_at_row'>\n");
        res.append(values);

        res.append("</form>\n");
        res.append("<td></td></tr></table>\n\n");

        return res.toString();
    }

    public static String displayFormElements(HttpServletRequest request){

        // Current sort and start values from the request, defaulting to 0, -1 and 0. Single quotes
        // become &#39; so the values stay inside the quoted attributes.
        String tmpSortOrder = StringUtils.replaceString(StringUtils.checkString(((ServletRequest)request).getParameter("table_sort_order"), "0"), "'", "&#39;");
        String tmpSortColumn = StringUtils.replaceString(StringUtils.checkString(((ServletRequest)request).getParameter("table_sort_column"), "-1"), "'", "&#39;");
        String iStartRow_str = StringUtils.replaceString(StringUtils.checkString(((ServletRequest)request).getParameter("table_start_at_row"), "0"), "'", "&#39;");

        String res = ("  <input type=hidden name='reload' value='true'>\n")+
                        ("  <input type=hidden name='table_sort_order' value='"+tmpSortOrder+"'>\n")+
                        ("  <input type=hidden name='table_sort_column' value='"+tmpSortColumn+"'>\n")+
                        ("  <input type=hidden name='table_start_at_row' value='"+iStartRow_str+"'>\n");

        return res;
    }

   /**
     * Display a form that is targeted to the servlet
     *
     * @param pageId    the destination servlet
     *
     */
    public static String displayForm(AustinContext ctx, HttpServletRequest request, int pageId)
    {
        // Passes only the remembered parameter names, not all of them.
        return displayForm(ctx, request, pageId, false);
    }

    /**
     * Display a form that is targeted to the servlet
     *
     * @param pageId    the destination servlet
     *
     */
    public static String displayForm(AustinContext ctx, HttpServletRequest request, int pageId, boolean AllValues) {
        StringBuffer values = new StringBuffer(1000);

        // When AllValues is true, every request parameter is copied. Otherwise only the names
        // remembered in formValList are copied, with their current values; the key is pageId as
        // text, while entries are stored under table ids, so names are found only when the two
        // match.
        if(AllValues) {
            //send all params/values
            Enumeration en = ((ServletRequest)request).getParameterNames();
            while(en.hasMoreElements()) {
                String key = (String) en.nextElement();
                String [] vals = ((ServletRequest)request).getParameterValues(key);
                addRequestParam(key, vals, values);
            }
        }
        else {
            // only the parameters remembered for this table
            ArrayList hashArrayList;
            if(null != (hashArrayList = (ArrayList)formValList.get(pageId+"")))
            {
                String key;
                String [] vals;
                for ( int i = 0; i < hashArrayList.size(); i++) {
                    key = (String)hashArrayList.get(i);
                    vals = ((ServletRequest)request).getParameterValues(key);
                    addRequestParam(key, vals, values);
                }
            }

        }
        return displayForm(ctx, pageId, values.toString());
    }

    /**
     * Display a form that is targeted to the servlet
     *
     * @param pageId    the destination servlet
     *
     */
    public static String displayForm(AustinContext ctx, int pageId, HashMap values) {
        // Each value in the map must be a String[]; every element becomes one hidden input.
        StringBuffer res = new StringBuffer(1000);

        if(values != null) {
            Set keys = values.keySet();
            String key;
            Iterator iter = keys.iterator();
            while (iter.hasNext())
            {
                key = (String) iter.next();
                addRequestParam(key, (String[]) values.get(key), res);

            }

        }

        return displayForm(ctx, pageId, res.toString());
    }

    private static void addRequestParam(String key, String[] values, StringBuffer buffer)
    {
        // Skips the four fields displayForm always writes itself, so they are not duplicated, and
        // skips null values. Writes one hidden input per value, escaping single quotes in the name
        // and double quotes in the value to match how each attribute is quoted.
        if ("table_sort_order".equals(key)
                            || "table_sort_column".equals(key)
                            || "table_start_at_row".equals(key)
                            || "reload".equals(key))
                return;

        if (null == values)
            return;

        for( int i=0; i<values.length; i++)
        {
            buffer.append("  <input type=hidden name='");
            buffer.append( StringUtils.replaceString(key, "'", "&#39;") );
            buffer.append( "' value=\"");
            buffer.append( StringUtils.replaceString(values[i], "\"", "&quot;") );
            buffer.append("\">\n");
        }

    }

   private void setPicker( int numberOfRows, int pageSize, int startAtRow
                            , int sortOrder, int sortColumn, String func ) {

       // If PageSize > numberOfRows then we do not display any picker
       if( ( pageSize <= 1 ) || ( numberOfRows <= pageSize ) )
       {
           return;
       }

       // The current sort order and column are passed along as text to the pager.
       AbstractResultPager picker = new BasicResultPager( ctx, 20, 
                                                          pageSize, func,
                                                          startAtRow, numberOfRows, 
                                                          new String[] { "" + sortOrder, ""+ sortColumn } );

       tailer = true;

       // This is the number of columns to span for the picker. -1 means use the table cols size
       if(pickerSpan != -1)
           pagerSpan = pickerSpan;
       else
           pagerSpan = nbColumns;

       int [] span = new int[]{ pagerSpan };

       // insertIntoEnd is true, so the pager lands in endRows, spans pagerSpan columns and ignores
       // hidden columns.
       addRow( new String[] { picker.render() } , span , true );
       tailer = false;
   }

    /**
     * The colour setters override what initColor chose; setType recomputes the colours and
     * discards them.
     */
    public void setEvenFontColor(String s)
    {
        this.evenFontColor = s;
    }

    public void setOddFontColor(String s)
    {
        this.oddFontColor = s;
    }

    public void setEvenBgColor(String s)
    {
        this.evenColor = s;
    }

    public void setOddBgColor(String s)
    {
        this.oddColor = s;
    }

    public void setEvenHeaderColor(String s)
    {
        this.headerEvenColor = s;
    }

    public void setOddHeaderColor(String s)
    {
        this.headerOddColor = s;
    }

    public void setHeaderFontColor(String s)
    {
        this.headerFontColor = s;
    }

    /**
     * For inner tables initColor already copied the old value into startTable, so only the outer
     * tag picks up a change unless setType runs again.
     */
    public void setOuterTableInfo(String s)
    {
        this.outerTableInfo = s;
    }

    public int getNumberOfRows()
    {
        // Counts in-memory data rows, including rows fetched from a data source, but not headers
        // or end rows.
        if(null == tableRows)
            return 0;

        return tableRows.size();
    }

    /**
     * 0 means ascending, which displayTable passes to orderBy as true.
     */
    public void setSortOrder(int iSortOrder)
    {
        this.sortOrder = iSortOrder;
    }

    public int getPageSize()
    {
        return this.pageSize;
    }

    public boolean isSearchAble()
    {
        return this.searchAble;
    }

    public boolean isDsSearchAble()
    {
        return this.dsSearchAble;
    }

    public int getSubMenu()
    {
        return this.subMenu;
    }

    public AustinContext getContext()
    {
        return this.ctx;
    }

    public String getReloadTableFormName()
    {
        return reloadTableFormName;
    }

    public void setReloadTableFormName(String reloadTableFormName)
    {
        this.reloadTableFormName = reloadTableFormName;
    }

    public String getTableBeanFormName()
    {
        return tableBeanFormName;
    }

    public void setTableBeanFormName(String tableBeanFormName)
    {
        this.tableBeanFormName = tableBeanFormName;
    }

    public int getTableStartAtRow()
    {
        return tableStartAtRow;
    }

    public boolean isColumnHidden(int col)
    {
        // Columns are matched by their index as text, the form setConfigurable stores them in.
        return this.hideCols != null && hideCols.contains(col+"");
    }

    public void setTotalRows(int totalRows) {

        // Moves dsStartAtRow back onto the last page when it points past the end. With pageSize
        // 20: total 45 and start 60 give 40, total 40 and start 40 give 20, and a total of 15
        // gives 0. Nothing changes for a total of 0 or a start already in range.
        if (this.dsStartAtRow >= totalRows && totalRows > 0) {
            if(totalRows <= pageSize)
                this.dsStartAtRow = 0;
            else if (totalRows % pageSize != 0)
                this.dsStartAtRow = (totalRows/pageSize)*pageSize;
            else
                this.dsStartAtRow = ((totalRows/pageSize)-1)*pageSize;
        }
    }
}
