/*
 * Wraps a TableBean for tables that reload only part of a page. Sorting is switched off at
 * construction, most setters and getters pass straight through, and the integer-array setters
 * convert their input to the boolean arrays TableBean takes. display() renders the partial table
 * from the wrapper's own total row count and the TableBean's current start row, so setTotalRows
 * must be called before display() or the total shown is 0. startReloadForm() and endReloadForm()
 * bracket a POST form whose hidden fields, written by getConsoleParameters(), carry the sort,
 * paging and search state back to the server.
 */
package com.ibm.ccd.console.common;

import common.context.AustinContext;
import common.jspTools.TableBean;
import common.logger.Logger;
import common.menu.Tools;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
* In case you want to have a partial reload table...
*/
public class ConsoleTableBean {
  public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static Logger logger = Logger.getLogger( ConsoleTableBean.class.getName( ) );

  //The actual "real" table obejct
  private TableBean m_tableBean = null;
  
  //Total rows in the tablle. Used for displaying the rows x...y of z
  private int m_iTotalRows = 0;
  
  /**
   * Constructor
   */
  public ConsoleTableBean( 
    AustinContext ctx ,
    HttpServletRequest request ,
    String tableBeanFormName ,
    int rowsPerPage ,
    String[ ] colNames ,
    String[ ] colFields ,
    String[ ] colTypes,
    int totalRows ) {
    
    // totalRows reaches the TableBean but not m_iTotalRows, so getTotalRows() returns 0 until
    // setTotalRows is called.
    m_tableBean = new TableBean( request, ctx, totalRows, tableBeanFormName, rowsPerPage,
     colNames, colFields, colTypes, "" );
    
    // Called right after construction, so each wrapper starts with sorting switched off in its
    // TableBean.
    m_tableBean.dontSort( );
  }
  
  /**
   * getTableBean()
   * @return TableBean
   */
  public TableBean getTableBean( ) {
    return m_tableBean;
  }

  /**
   * getFirstRowNumberForCurrentPage()
   * @return  int - first row on the displayed page
   */
  public int getFirstRowNumberForCurrentPage( ) {
    // The same start row that getConsoleParameters writes to ds_table_start_at_row and that
    // display() passes as the first row of the page.
    return m_tableBean.getDsStartAtRow();
  }
  
  
  
  //////////////////////// Just a lot of Table Bean Pass Through Method

  /**
   * setSearchColumns
   * @param pSearchColumns  The columns to be searched  if pSearchColumns[i] == 0 then don't search column i  
   *                        (This is from pSearchColumns[0] ... pSearchColumns[n-1])
   */
  public void setSearchColumns( int[ ] pSearchColumns ) {
    //put it in the format TabeBean wants.
    boolean searchColumns [];
    int i;
    boolean bAtLeastOneSearchColumn = false;

    // Any nonzero value marks a column searchable, e.g. {0, 3, 0} becomes {false, true, false};
    // the array length, and so the column indexing, is kept.
    searchColumns = new boolean[ pSearchColumns.length ];
    for( i = 0;  i < pSearchColumns.length ; i++ ) {
      if( pSearchColumns[ i ] == 0) {
        searchColumns[ i ] = false;
      } else {
        searchColumns[ i ] = true;
        bAtLeastOneSearchColumn = true;
      }
    }
    
    // If every entry is 0, or the array is empty, the TableBean is not updated and keeps whatever
    // search columns it had; a null array throws when its length is read.
    if (bAtLeastOneSearchColumn) {
      m_tableBean.setSearchColumns( searchColumns );
    }
  }
  

  public int getSearchColumn( ) {
    return m_tableBean.getSearchColumn( );
  }
  public void setSearchColumn( int pSearchColumn ) {
    m_tableBean.setSearchColumn( pSearchColumn );
  }
  
  public boolean isNegateSearchFunction( ) {
    return m_tableBean.isNegateSearchFunction( );
  }
  public void setNegateSearchFunction( boolean pNegateSearchFunction ) {
    m_tableBean.setNegateSearchFunction( pNegateSearchFunction );
  }
  
  public int getSearchFunction( ) {
    return m_tableBean.getSearchFunction( );
  }
  public void setSearchFunction( int pSearchFunction ) {
    m_tableBean.setSearchFunction( pSearchFunction );
  }

  
  
  public String getSearchString( ) {
    return m_tableBean.getSearchString( );
  }

  public void setSearchString( String pSearchString ) {
    m_tableBean.setSearchString( pSearchString );
  }


  /**
   * @return Returns the sortColumn.
   */
  public int getSortColumn( ) {
    return m_tableBean.getSortColumn( );
  }
  /**
   * @param sortColumn The sortColumn to set.
   */
  public void setSortColumn( int sortColumn ) {
    m_tableBean.setSortColumn( sortColumn );
  }
  /**
   * @param pSortColumns The sortable columns; 0 means column i is not sortable.
   */
  public void setSortColumns( int[ ] pSortColumns ) {

    boolean sortColumns [];
    int i;

    // Same mapping as setSearchColumns, but the result is passed even when no entry is nonzero, so
    // an all-zero array marks every column unsortable.
    sortColumns = new boolean[ pSortColumns.length ];
    for( i = 0;  i < pSortColumns.length ; i++ ) {
      if( pSortColumns[ i ] == 0) {
        sortColumns[ i ] = false;
      } else {
        sortColumns[ i ] = true;
      }
    }

    m_tableBean.setSortColumns( sortColumns );
  }
  /**
   * @return Returns the sortOrder.
   */
  public int getSortOrder( ){
    return m_tableBean.getSortOrder( );
  }
  /**
   * @param sortOrder The sortOrder to set.
   */
  public void setSortOrder( int sortOrder ) {
    m_tableBean.setSortOrder( sortOrder );
  }

  
  /**
   * setDefaultSortColumn
   * @param defaultSortColumn
   * @param mappedDisplayColumns
   */
  public void setDefaultSortColumn( int defaultSortColumn, int[ ] mappedDisplayColumns ) {
    // Stays -1 when defaultSortColumn is 0 or matches no entry, and -1 is then passed on.
    int mappedColumn = -1;
    
    if( defaultSortColumn != 0 ) {
      // Maps a column value to its display position, the first index holding it, e.g. 7 in {3, 7,
      // 9} gives 1; later duplicates are ignored.
      for( int i = 0; i < mappedDisplayColumns.length ; i++ ) {
        if( mappedDisplayColumns[ i ]  == 	defaultSortColumn ) {
          mappedColumn = i;
          break;
        }
      }
    }
    
    m_tableBean.setDefaultSortColumn( mappedColumn );
  }

  public void setTitle( String tableTitle ) {
    m_tableBean.setTitle( tableTitle );
  }

  public void setRequiredColumns( boolean[ ] requiredColumns ) {
    m_tableBean.setRequiredColumns( requiredColumns );
  }

  public void setEmptyMessage( String emptyMsg ) {
    // setEmptyMessage and setMessageForEmptyData set the same TableBean message, so the last call
    // wins.
    m_tableBean.setMsgIfEmpty( emptyMsg );
  }
  
  public void setConfigurable( boolean pbIsConfigurable ) {
    m_tableBean.setConfigurable( pbIsConfigurable );
  }

  public void setPageSize( int numRowsPerPage ) {
    m_tableBean.setPageSize( numRowsPerPage );
  }

  public int getPageSize( ) {
    return m_tableBean.getPageSize( );
  }
  public void addRow( String[  ] rowCells ) {
    m_tableBean.addRow( rowCells );
  }

  public void addRow( String[  ] rowCells, String[  ] sysIds) {
    m_tableBean.addRow( rowCells, sysIds );
  }

  
  /**
   * display
   *  
   */
  public String display( ) {
    StringBuffer retVal = new StringBuffer( );
    // The reload script depends on whether the table is searchable, so search settings must be
    // made before display().
    String extraParameters = m_tableBean.getPartialReloadTableJS( isSearchAble( ) );
    // m_iTotalRows, not the TableBean's own count, is shown as the total, and the start row comes
    // from the TableBean's current state.
    retVal.append( m_tableBean.displayPartialTable( m_iTotalRows, getFirstRowNumberForCurrentPage( ),
      "submit_reload_table_form_from_pager", extraParameters ) );
    return retVal.toString( );
  }
  
  private boolean isSearchAble( ) {
    return m_tableBean.isSearchAble( );
  }

  
 
  public void setTotalRows( int pTotal ) {
    // Updates both counts together so display() and the TableBean agree.
    m_iTotalRows = pTotal;
    m_tableBean.setTotalRows( pTotal );
  }
  
  public boolean doSearch( ) {
    return m_tableBean.doSearch( );
  }

  public int getTotalRows( ) {
    return m_iTotalRows;
  }
  
  public void setMessageForEmptyData( String pMsg ) {
    m_tableBean.setMsgIfEmpty( pMsg );
  }

  
  //Client-side display
  public void setTableBeanFormName( String pFormName ) {
    m_tableBean.setTableBeanFormName( pFormName );
  }
  public String getTableBeanFormName( ) {
    return m_tableBean.getTableBeanFormName();
  }

  
  //Client-Side
  public void setReloadTableFormName( String pReloadFormName ) {
    m_tableBean.setReloadTableFormName( pReloadFormName );
  }
  public String getReloadTableFormName(  ) {
    return m_tableBean.getReloadTableFormName();
  }

  
  //Client side
  public boolean isColumnHidden( int pCol ) {
    return m_tableBean.isColumnHidden( pCol );
  }
   
   
  //Client side
  public String startReloadForm( ) {
    StringBuffer retVal = new StringBuffer( );
    // Opens a div, a table and a row that endReloadForm() closes; the div id and the form name
    // both come from the reload form name, so that name should be set before this call.
    retVal.append( "<div id=\"reloadFormDiv_"+getReloadTableFormName()+
      "\"><table border='0' cellspacing='0' cellpadding='0'><tr>\n<form method=post name=" );
    retVal.append( getReloadTableFormName() );
    retVal.append( " action='" );
    // The form posts back to the URL built from the TableBean's context and sub-menu.
    retVal.append( Tools.getURL( m_tableBean.ctx, m_tableBean.subMenu ) );
    retVal.append( "'>\n" );

    getConsoleParameters( retVal );
    return retVal.toString( );
  }

  //Client side
  public String endReloadForm( ) {
    // Must follow startReloadForm(); it closes the form, then the row, table and div that were
    // opened there.
    return "</form>\n<td></td></tr></table></div>\n";
  }
  
  
  //Writes the table state as hidden form fields.
  public void getConsoleParameters( StringBuffer retVal ) {
    // The doit field is always written empty.
    retVal.append( "<input type=hidden name='doit' value=''>\n" );
    
    retVal.append( "<input type=hidden name='table_sort_order' value='" );
    retVal.append( m_tableBean.getSortOrder( ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='table_sort_column' value='" );
    retVal.append( m_tableBean.getSortColumn( ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='ds_table_start_at_row' value='" );
    retVal.append( m_tableBean.getDsStartAtRow( ) );
    retVal.append( "'>\n" );
    
    // table_start_at_row is always sent as 0, unlike ds_table_start_at_row, which carries the
    // current start row.
    retVal.append( "  <input type=hidden name='table_start_at_row' value='0'>\n" );
    
    retVal.append( "  <input type=hidden name='table_do_search' value='" );
    retVal.append( m_tableBean.doSearch( ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='table_search_column' value='" );
    retVal.append( m_tableBean.getSearchColumn( ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='table_negate_search_function' value='" );
    retVal.append( m_tableBean.isNegateSearchFunction( ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='table_search_function' value='" );
    retVal.append( m_tableBean.getSearchFunction( ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='table_search_string' value='" );
    // The search string is the only value HTML-escaped before it goes inside the single-quoted
    // value attribute.
    retVal.append( StringUtils.escapeForHTML( m_tableBean.getSearchString( ) ) );
    retVal.append( "'>\n" );
    
    retVal.append( "  <input type=hidden name='table_hide_search' value='" );
    retVal.append( m_tableBean.isHideSearch( ) );
    retVal.append( "'>\n" );
  }

}
