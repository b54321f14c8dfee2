package com.ibm.ccd.console.common;

import com.ibm.ccd.console.interfaces.IConsole;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Base implementation of the console interface.
 */
public abstract class AbstractConsole implements IConsole {

  /*
   * Class variables.
   */
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. " +
    "2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";



  /*
   * Member variables.
   */

  /** Austin context */
  protected AustinContext m_ctx = null;

  /** HTTP Servlet request object */
  protected HttpServletRequest m_request = null;

  /** JSP output writer */
  protected JspWriter m_out = null;

  /** Sub menu number */
  protected int m_iSubMenu = -1;

  /* Page title number */
  protected int m_iTitleId = -1;

  /** table bean that will be used to display console */
  protected ConsoleTableBean m_consoleTable = null;

  /** Whether service provider or not */
  protected boolean m_bIsAustin = false;

  /** Whether administrator or not */
  protected boolean m_bIsAdmin = false;

  /** user id from security context */
  protected int m_iUserId = -1;

  /** Company id of the user */
  protected int m_iCompanyId = -1;

  /** Stores list of basic search criterions */
  protected List m_searchCriterionList = null;

  /** Stores objects that can return IDs of all objects that belong to this console */
  protected IIdSource m_idSource = null;

  /** Stores all the retrieved trigo objects */
  protected ITrigoObjectSet m_trigoObjectSet = null;

  /**
   * Used to check time spent on console.
   */
  private long m_iLastTime;



  /******************************************************************************************
   * Constructors.
   ******************************************************************************************/

  /**
   * Constructor that uses the same number for the sub menu and the page title.
   */
  public AbstractConsole(
      AustinContext ctx,
      HttpServletRequest request,
      JspWriter out,
      int iSubMenuAndTitle) {
    // The same number serves as both the sub menu and the title id.
    this(ctx, request, out, iSubMenuAndTitle, iSubMenuAndTitle);
  }

  /**
   * Constructor that initializes the member variables for the console.
   */
  public AbstractConsole(
      AustinContext ctx,
      HttpServletRequest request,
      JspWriter out,
      int iSubMenu,
      int iTitleId) {
    m_ctx = ctx;
    m_request = request;
    m_out = out;
    m_iSubMenu = iSubMenu;
    m_iTitleId = iTitleId;

    // These fields are read from the context before the table bean is built, so the abstract
    // column methods called below can already use them.
    m_bIsAustin = m_ctx.isAustin();
    m_bIsAdmin = m_ctx.getSecurityContext().isAdmin();
    m_iUserId = m_ctx.getSecurityContext().getUserId();
    m_iCompanyId = m_ctx.getCompanyId();

    //setup table bean for the console.
    m_consoleTable = new ConsoleTableBean(m_ctx,
                                          m_request,
                                          m_ctx.getPageTitle(m_iTitleId) +"",
                                          getColumnHearders().length,
                                          getColumnHearders(),
                                          getColumnSizes(),
                                          getColumnHeadersExtraData(),
                                          m_iSubMenu);
    m_consoleTable.setRequiredColumns(getRequiredColumns());
    m_consoleTable.setMessageForEmptyData(
        m_ctx.getMessage(ResourceList.GENERAL_INFO_NO_DATA_FOUND).toString());
    m_consoleTable.setSortColumns(getSortColumns());
    // The default sort column is set after the sort columns, and it receives the same array.
    m_consoleTable.setDefaultSortColumn(getDefaultSortColumn(), getSortColumns());
    m_consoleTable.setSearchColumns(getSearchColumns());
    // Users may configure which columns are shown. Required columns, set above, stay visible.
    m_consoleTable.setConfigurable(true);
  }


  /******************************************************************************************
   * Implementation specific functions. All these methods are optional, override
   * as needed.
   ******************************************************************************************/

  /**
   * Starts the timer for debugging. Always returns 0.
   */
  public long initializeTime() {
    // This must be called before processTime(), or the first difference is measured from 0.
    m_iLastTime = System.currentTimeMillis();
    return 0;
  }

  /**
   * Returns the time passed since the last call, prefixed with a line break, and restarts the timer.
   */
  public String processTime() {
    long iTime = System.currentTimeMillis();
    // This is the elapsed time in milliseconds since the last call to initializeTime() or
    // processTime().
    long iDiff = iTime - m_iLastTime;
    m_iLastTime = iTime;
    return "<br>" + iDiff; // In milli seconds.
  }

  /**
   * Returns the value of the passed parameter, if null or empty, returns defaultValue. Convienience
   * method.
   *
   * @param sParameter
   * @param defaultValue
   * @return
   */
  public String getStringParameter(String sParameter, String defaultValue) {
    String sValue = m_request.getParameter(sParameter);
    // A missing parameter falls back to defaultValue.
    return StringUtils.checkString(sValue, defaultValue);
  }

  /**
   * Returns the value of the passed parameter as int, if it can't be read, returns defaultValue.
   * Convienience method.
   *
   * @param sParameter
   * @param defaultValue
   * @return
   */
  public int getIntParameter(String sParameter, int defaultValue) {
    String sValue = m_request.getParameter(sParameter);
    // A missing or unparsable value falls back to defaultValue.
    return StringUtils.checkInt(sValue, defaultValue);
  }

  /**
   * Generates complete HTML for the console and writes it to the JSP output.
   *
   * @throws AustinException
   */
  public void display() throws AustinException {
    try {
      // initialize() builds m_idSource, so it must run before size() is read.
      initialize();

      //Get total number of rows.
      int iTotalRows = m_idSource.size();
      m_consoleTable.setTotalRows(iTotalRows);

      // The table computes the first row of the current page from the total set just above, so
      // setTotalRows must come first.
      int iStart = m_consoleTable.getFirstRowNumberForCurrentPage();
      if (iTotalRows == 0) {
        iStart = 0;
      }
      // The end index is exclusive and clamped to the total. For example, with 25 rows, a page
      // size of 10 and a start of 20, the end is 30, clamped to 25, so ids 20 to 24 are fetched.
      int iEnd = iStart + m_consoleTable.getPageSize();
      if (iEnd > iTotalRows) {
        iEnd = iTotalRows;
      }

      // Nothing is fetched for an empty result or an empty page. The empty-data message set in the
      // constructor is shown instead.
      if (iTotalRows != 0 && iStart != iEnd) {

        // Everything is ready. Lets retrieve the trigo objects. For efficiency reasons retrieve
        // only necessary objects, so the data fetched in each batch is ONLY for current page.
        m_trigoObjectSet = getTrigoObjectSet(m_idSource.getIds(iStart, iEnd));

        // Once all the objects are retrieved, we do extra processing on the whole set at once
        // to have better efficiency. This depends on type of console.
        processTrigoObjectSet(m_trigoObjectSet);

        // Time to add each row to table. This is different for each console.
        Iterator itr = m_trigoObjectSet.getIterator();
        // The counter advances for every object, including those whose row is skipped. It is not
        // the row number in the table.
        int iCounter = 0; // Counter for the current iterator item.
        while(itr.hasNext()) {
          Object trigoObject = itr.next();
          String[] sRowData = processTrigoObject(trigoObject, iCounter++);
          // A null row from processTrigoObject drops that object from the table.
          if(sRowData != null) {
            String[] sArguments = getRowArgumentsForTrigoObject(trigoObject);
            m_consoleTable.addRow(sRowData, sArguments);
          }
        }
      }

      // Grab the output and flush at one time to speed up.
      m_out.println(m_consoleTable.display());
    }
    catch(Exception e) {
      // Any failure, including output errors, is wrapped in AustinException.
      e.printStackTrace();
      throw new AustinException(e);
    }
    finally {
      // cleanup() always runs, even when display fails.
      cleanup();
    }
  }

  /**
   * Sets the table form's name and writes the opening table and form tags.
   *
   * @throws AustinException
   */
  public void startTableForm(String sTableFormName) throws AustinException {
    // The name is set first, because the no-argument overload reads it back through
    // getTableFormName().
    m_consoleTable.setTableBeanFormName(sTableFormName);
    startTableForm();
  }

  /**
   * Writes the opening table and form tags without the console parameters.
   *
   * @throws AustinException
   */
  public void startTableForm() throws AustinException {
    startTableForm(false);
  }
  /**
   * Writes the opening table and form tags. If bAddTableParameters is set, the table form
   * also becomes the reload form and the console parameters are written into it.
   *
   * @throws AustinException
   */
  public void startTableForm(boolean bAddTableParameters) throws AustinException {
    try {
      String sTableFormName = getTableFormName();
      if(bAddTableParameters) {
        // In this mode the table form doubles as the reload form, so the console parameters are
        // posted with it.
        m_consoleTable.setReloadTableFormName(sTableFormName);
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append("<table border=0 cellspacing=0 cellpadding=0>\n");
        sbBuffer.append("<form method=post name='").append(sTableFormName).
                 append("' action='")
                 .append(Tools.getURL(m_ctx, m_iSubMenu))
                 .append("' onsubmit='return false;'><tr><td>");
        // This appends the table bean's console parameters directly into the buffer after the
        // opening tags.
        m_consoleTable.getConsoleParameters(sbBuffer);

        m_out.println(sbBuffer.toString());
      }
      else {
        m_out.println("<table border=0 cellspacing=0 cellpadding=0>\n" +
                      "<form method=post name='" + sTableFormName + "' action='"
                      + Tools.getURL(m_ctx, m_iSubMenu)
                      + "' onsubmit='return false;'><tr><td>");
      }
    }
    catch(IOException e) {
      throw new AustinException(e);
    }
  }

  /**
   * Returns the form name of the table bean.
   *
   * @return
   */
  public String getTableFormName() {
    return m_consoleTable.getTableBeanFormName();
  }

  /**
   * Ends the console's form tag.
   *
   * @throws AustinException
   */
  public void endTableForm() throws AustinException {
    try {
      // This must pair with a preceding startTableForm call, since it closes the table, form and
      // cell that were opened there.
      m_out.println("\n" +
                   "</td></tr></form></table>\n\n");
    }
    catch(IOException e) {
      throw new AustinException(e);
    }
  }

  /**
   * Starts the reload form followed by hidden elements and the ends the form tag.
   *
   * @throws AustinException
   */
  public void displayReloadForm() throws AustinException {
    startReloadForm();
    // The hidden elements are written by endReloadForm, so both calls are needed to get a complete
    // form.
    endReloadForm();
  }

  /**
   * Starts the reload form's form tag.
   *
   * @throws AustinException
   */
  public void startReloadForm() throws AustinException {
    try {
      m_out.println(m_consoleTable.startReloadForm());
    }
    catch(IOException e) {
      throw new AustinException(e);
    }
  }


  /**
   * Ends the reload form's form tag and adds all the hidden elements to the form also.
   *
   * @throws AustinException
   */
  public void endReloadForm() throws AustinException {
    try {
      m_out.println(m_consoleTable.endReloadForm());
    }
    catch(IOException e) {
      throw new AustinException(e);
    }
  }

  /**
   * Returns the form name of the reload form.
   *
   *
   * @return
   */
  public String getReloadFormName() {
    return m_consoleTable.getReloadTableFormName();
  }


  /**
   * Builds the search criteria, sort criteria and id source for the current request. Must run
   * before the id source is used.
   */
  public void initialize() throws AustinException {
    // Create search criterion. In advanced console these may be multiple search criterions.
    m_searchCriterionList = getBasicSearchCriterions();
    // The user's search criterion is appended to the basic ones. The list returned by
    // getBasicSearchCriterions must therefore be modifiable.
    if(m_consoleTable.doSearch()) {
      // The table's search column is an index into getSearchColumns(), not the enum value itself.
      ConsoleSearchCriteriaEnum searchType = getSearchColumnEnum(m_consoleTable.getSearchColumn());
      boolean bNegated = m_consoleTable.isNegateSearchFunction();
      // The search function is used as an index into the predicate enum array. A value outside
      // that array throws.
      SearchPredicateEnum searchFunction = SearchPredicateEnum.getEnums()[m_consoleTable.getSearchFunction()];
      String sSearchValue = m_consoleTable.getSearchString();

      m_searchCriterionList.add(getSearchCriterion(searchType, bNegated, searchFunction, sSearchValue));
    }

    // Sorting criteria
    ConsoleSortingCriteriaEnum sortType = ConsoleSortingCriteriaEnum.UNDEFINED_ENUM;
    SortingOrderEnum sortOrder = SortingOrderEnum.UNDEFINED_ENUM;
    // A sort column of -1 means the user chose none. Otherwise it is an index into
    // getSortColumns().
    if(m_consoleTable.getSortColumn() != -1) {
      sortType = getSortingColumnEnum(m_consoleTable.getSortColumn());

      // A sort order of 0 means ascending. Any other value means descending.
      if(m_consoleTable.getSortOrder() == 0) {
        sortOrder = SortingOrderEnum.ASCENDING_ENUM;
      }
      else {
        sortOrder = SortingOrderEnum.DESCENDING_ENUM;
      }
    }
    else if(getDefaultSortColumn() != 0) {
      // The default sort column is taken as an enum int value directly, not as an index, and is
      // always ascending.
      sortType = ConsoleSortingCriteriaEnum.getEnumFromIntValue(getDefaultSortColumn());
      sortOrder = SortingOrderEnum.ASCENDING_ENUM;
    }
    // When no sort applies, both enums stay UNDEFINED and are still passed on to getSortCriteria.
    ISortCriteria sortCriteria = getSortCriteria(sortType, sortOrder);

    // Create SortedQueryIdSource
    m_idSource = new SortedQueryIdSource(m_ctx, m_searchCriterionList, sortCriteria);
  }


  /**
   * Returns the total rows that this console will populate.
   *
   * @return
   */
  public int getTotalRows() {
    return m_consoleTable.getTotalRows();
  }

  /**
   * Returns the console title string. By default it returns the page title for the passed in
   * title id. Override to provide your own title.
   *
   * @return
   */
  public String getTitle() {
    return m_ctx.getPageTitle(m_iTitleId);
  }

  /**
   * Returns the size of the columns in console. By default no size is set. Override this to set
   * it for your own console.
   *
   * @return
   */
  public String[] getColumnSizes() {
    return null;
  }

  /**
   * Override if any special popup notes are needed for any of the columns.
   *
   * @return
   */
  public String[] getColumnHeadersExtraData() {
    return null;
  }


  /**
   * Cleans out any members and memory used by console. Does nothing by default; override
   * if any extra data has been retrieved.
   *
   * @throws AustinException
   */
  public void cleanup() throws AustinException {
  }




  /******************************************************************************************
   * Functions that are necessary for any implementation.
   ******************************************************************************************/

  /**
   * Returns the array of column headers for the console columns.
   *
   * @return
   */
  public abstract String[] getColumnHearders();

  /**
   * Returns the array of sort columns' numbers. Should correspond to column headers.
   *
   * @return
   */
  public abstract int[] getSortColumns();

  /**
   * Returns the default sort column. If it is 0, no default sort column.
   *
   * @return
   */
  public abstract int getDefaultSortColumn();

  /**
   * Returns the enumeration that corresponds to the given sort column.
   *
   * @param iSortColumn
   * @return
   */
  private ConsoleSortingCriteriaEnum getSortingColumnEnum(int iSortColumn) {
    // The index must lie within getSortColumns(), or an ArrayIndexOutOfBoundsException is thrown.
    int iValue = getSortColumns()[iSortColumn];
    return ConsoleSortingCriteriaEnum.getEnumFromIntValue(iValue);
  }

  /**
   * Returns the array of search columns' numbers. Should correspond to column headers.
   *
   * @return
   */
  public abstract int[] getSearchColumns();

  /**
   * Returns the array indicating whether column is required or not. This is useful
   * to have columns like view which can't be turned off. By default none of the columns
   * are required. Override this to indicate if it is required or not.
   *
   * @return
   */
  public boolean[] getRequiredColumns() {
    return null;
  }


  private ConsoleSearchCriteriaEnum getSearchColumnEnum(int iSearchColumn) {
    // The index must lie within getSearchColumns(), or an ArrayIndexOutOfBoundsException is
    // thrown.
    int iValue = getSearchColumns()[iSearchColumn];
    return ConsoleSearchCriteriaEnum.getEnumFromIntValue(iValue);
  }


  public String getBackLinkParameters() {
    StringBuffer outBuffer = new StringBuffer();

    // Go back to same console always.
    m_consoleTable.getConsoleParameters(outBuffer);

    // Get other parameters that implementation of console class wants to add.
    String[][] sPagesParameters = getConsoleParameters();
    if(sPagesParameters != null) {
      for(int iCounter = 0; iCounter < sPagesParameters.length; iCounter++) {
        // Each entry must have at least two elements: the name at 0 and the value at 1. The values
        // are written as they are.
        String sName = sPagesParameters[iCounter][0];
        String sValue = sPagesParameters[iCounter][1];

        outBuffer.append("<input type='hidden' name='").append(sName)
            .append("' value='").append(sValue).append("'>\n");
      }
    }

    return outBuffer.toString();
  }

  /**
   * Returns the console specific console parameters that need to stored in array like..
   * String[][] params = new String[3][2];
   * params[0][0] = param name;
   * params[0][1] = param value;
   * params[1][0] = param name;
   * ....
   *
   * Return null if you don't want to add any parameters.
   * @return
   */
  protected String[][] getConsoleParameters() {
    return null;
  }

  /**
   * Gets the search criterions that will be applied on any searches. The returned list
   * must allow adding, since the current search criterion is added to it.
   *
   * @return
   */
  public abstract List getBasicSearchCriterions();

  /**
   * Returns search criterion. It returns ISearchCriteria because then each console can
   * come with it's own criterias. This makes things flexible.
   *
   * @param searchColumn
   * @param bNegated
   * @param searchPredicate
   * @param sSearchData
   * @return
   */
  public abstract ISearchCriteria getSearchCriterion(
      ConsoleSearchCriteriaEnum searchColumn,
      boolean bNegated,
      SearchPredicateEnum searchPredicate,
      String sSearchData);


  /**
   * Returns sort criteria. It returns ISortCriteria because each console can have it's own
   * type of sort criteria.
   *
   * @param sortType
   * @param sortOrder
   * @return
   */
  public abstract ISortCriteria getSortCriteria(
      ConsoleSortingCriteriaEnum sortType,
      SortingOrderEnum sortOrder);

  /**
   * Retrieves the objects for the given ids. This would be used for further processing, which
   * may include linking different TrigoObjects that were retrieved.
   *
   * @return
   */
  public abstract ITrigoObjectSet getTrigoObjectSet(int[] iListOfIds);

  /**
   * Does any special work such as linking of objects, sorting again, searching that need whole list.
   *
   * @param trigoObjectSet
   */
  public abstract void processTrigoObjectSet(ITrigoObjectSet trigoObjectSet);


  /**
   * Table bean has support to have additional info - popups, background color and background method -
   * for each row. Returns this information for the given object.
   *
   * @param trigoObject
   * @return
   */
  public abstract String[] getRowArgumentsForTrigoObject(Object trigoObject);


  /**
   * This is where you do necessary processing on the TrigoObject to populate the rows. This
   * function is called for each item in the trigo object list. Returning null skips the row.
   * The second parameter is not the index of the item in the object list, it is just a
   * counter that keeps track of current iterating object.
   *
   * @param trigoObject
   * @param iCurrentIndex
   * @return
   */
  public abstract String[] processTrigoObject(Object trigoObject, int iCurrentIndex);


}
