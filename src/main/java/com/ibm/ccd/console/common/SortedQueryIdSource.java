/*
 * Builds the id query and its count query from a list of search criteria and one sort criterion.
 * Each criterion appends its SQL text to one buffer in list order. The count query comes from that
 * unsorted search; when a sort order is defined, the search is wrapped with the sort criterion's
 * SQL and an ORDER BY on VALUE. getQuery() and getCountQuery() only return what the constructor
 * built.
 */
package com.ibm.ccd.console.common;

import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.common.AbstractQueryIdSource;

import common.context.AustinContext;
import common.db.IQuery;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.util.SQLConstJava;

import java.util.List;

/**
 *Use this when you just want to run a query and pick the ids out of the first column
 *
 */
public class SortedQueryIdSource extends AbstractQueryIdSource {
  public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private IQuery m_query;
  private IQuery m_cntQuery;
  
  public SortedQueryIdSource( AustinContext ctx, List searchCriteriaList , ISortCriteria sortCriteria ) {
    IQuery search_query;
    
    //Assemble the search query.
    StringBuffer sb = new StringBuffer( );
    int i;
    // An empty list gives an empty SQL string; each element must be an ISearchCriteria or the cast
    // throws.
    for (i=0; i< searchCriteriaList.size( ); i++) {
      ISearchCriteria sc = (ISearchCriteria) searchCriteriaList.get( i );
      sc.appendToQuery( sb );
    }
    
    search_query = ctx.getDBContext( ).newQuery( sb.toString( ) );
    // Taken from the unsorted query, so the row count does not depend on the sort.
    m_cntQuery = search_query.getCountQuery( );
    
    if( sortCriteria.getSortOrder( ) != SortingOrderEnum.UNDEFINED_ENUM  ) {
      String theSQLPart = sortCriteria.getSortQuery( );
      // VARCHAR2 values are ordered by UPPER(VALUE), so case is ignored; DESC is added only for a
      // descending order, otherwise SQL sorts ascending.
      String orderByStmt =
        " ORDER BY "
        +	(  sortCriteria.getSortExpressionType( ) == DbTypeEnum.VARCHAR2_ENUM
        ? " UPPER(VALUE) "
        : " VALUE " )
        +	( sortCriteria.getSortOrder( ) == SortingOrderEnum.DESCENDING_ENUM
        ? " DESC "
        : "" )
        +	"";
      
      String query_str = SQLConstJava.getSortedQueryIdSourceQuery(
        sb.toString( ),
        theSQLPart, orderByStmt );
      
      m_query = ctx.getDBContext( ).newQuery( query_str );
    } else {
      m_query = search_query;
    }
  }
  
  
  public IQuery getQuery( ) {
    return m_query;
  }
  
  
  public IQuery getCountQuery( ) {
    return m_cntQuery;
  }
}
