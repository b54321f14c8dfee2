package com.ibm.ccd.element.common;

import common.db.IQuery;

/**
 * An IIdSource that gets its ids from a IQuery object when the getIds method is called
 */
public class QueryIdSource
       extends AbstractQueryIdSource
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private IQuery m_query;

  /**
   * Constructor
   *
   * @param query the query to return the relevant ids from the database
   */
  public QueryIdSource(IQuery query)
  {
    // Rejecting null here means getCountQuery and getQuery never dereference a null query.
    if (query == null) throw new IllegalArgumentException("query cannot be null");
    m_query = query;
  }

  /**
   * @return the count query
   */
  public IQuery getCountQuery()
  {
    // The count query is derived from the wrapped query on each call.
    return m_query.getCountQuery();
  }

  /**
   * @return the query
   */
  public IQuery getQuery()
  {
    return m_query;
  }
}
