package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.db.SelectFromWhere;
import common.error.AustinException;

/**
 * An implementation of the ITrigoObjectSelection interface that comes prepackaged in
 * Element. This implementaion takes in an SQL string which it will execute at a later time
 * when the other methods in the interface are called.
 */
public class SQLTrigoObjectSelection
       extends AbstractTrigoObjectSelection
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private String m_sSQL = null;

  /**
   * Construcor
   *
   * @param ctx the current context
   * @param sSQL the SQL which is executed to get the ids of the objects to be processed
   */
  public SQLTrigoObjectSelection(AustinContext ctx, String sSQL)
  {
    m_ctx = ctx;
    m_sSQL = sSQL;
  }

  public String toSql(boolean isCount) throws AustinException
  {
    // For a count the SQL is wrapped as a derived table, so the given SQL must be a complete
    // SELECT that can stand as a subquery.
    return   "" +
             ( isCount ? "\n SELECT COUNT(1) FROM ( " : "" ) +
             m_sSQL +
             ( isCount ? "\n ) " : "" );
  }

  public SelectFromWhere toSqlQuery() throws AustinException
  {
    // This selection only carries raw SQL, so there is no structured query to return and callers
    // get null.
    return null;
  }

  public IIdSource getIdSource()
  {
    // A new query object is built from the uncounted SQL on every call.
    return new QueryIdSource(getContext().getDBContext().newQuery(toSql(false)));
  }

  // not implemented
  public ITrigoObjectSet getTrigoObjectSet(boolean isContentRequestSaved) throws AustinException
  {
    throw new RuntimeException("not yet implemented");
  }
} // //// end of SQLTrigoObjectSelection class
