package com.ibm.ccd.console.common;

import com.ibm.ccd.console.interfaces.ISortCriteria;

import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * Abstract implementation of sort criteria.
 *
 */
public abstract class AbstractSortCriteria implements ISortCriteria {


  /******************************************************************************************
   * Member variables.
   ******************************************************************************************/
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. " +
    "2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";

  /** Stores the sort type */
  protected ConsoleSortingCriteriaEnum m_enSortType = ConsoleSortingCriteriaEnum.UNDEFINED_ENUM;

  /** Stores the sort order */
  protected SortingOrderEnum           m_enSortOrder = SortingOrderEnum.UNDEFINED_ENUM;

  /** Stores the database type of the sort expression. */
  protected DbTypeEnum           m_enSortExpressionType = DbTypeEnum.INVALID_TYPE_ENUM;




  /******************************************************************************************
   * Constructors.
   ******************************************************************************************/

/**
 * Stores the sort type, sort order and sort expression type.
 *
 * @param sortType
 * @param sortOrder
 * @param expressionType
 */
public AbstractSortCriteria(ConsoleSortingCriteriaEnum sortType, SortingOrderEnum sortOrder, DbTypeEnum expressionType) {
    // The three values are stored as given. Null is accepted, and then the matching is...Defined
    // check reports it as defined.
    m_enSortExpressionType = expressionType;

    m_enSortOrder = sortOrder;
    m_enSortType = sortType;
}



  // *****************************************************************************************
  // This part has functions that users can use to work with sort criteria...
  // *****************************************************************************************
  /**
   * Returns whether sort order is set or not.
   *
   *
   * @return
   */
  public boolean isSortOrderDefined() {
    // Only the UNDEFINED enum counts as unset. AbstractConsole passes UNDEFINED when no sort
    // column applies.
    return m_enSortOrder != SortingOrderEnum.UNDEFINED_ENUM;
  }

  /**
   * Returns whether sort type is set or not.
   *
   * @return
   */
  public boolean isSortTypeDefined() {
    // The sort type can be UNDEFINED even while an order is set, so both checks are needed.
    return m_enSortType != ConsoleSortingCriteriaEnum.UNDEFINED_ENUM;
  }

  /**
   * Sets the sort order.
   *
   * @param sortOrder
   */
  public void setSortOrder(SortingOrderEnum sortOrder) {
    m_enSortOrder = sortOrder;
  }

  /**
   * Gets the current sort order.
   *
   * @return
   */
  public SortingOrderEnum getSortOrder() {
    return m_enSortOrder;
  }

  /**
   * Sets the sort type.
   *
   * @param sortType
   */
  public void setSortType(ConsoleSortingCriteriaEnum sortType) {
    m_enSortType = sortType;
  }

  /**
   * Gets the current sort type.
   *
   * @return
   */
  public ConsoleSortingCriteriaEnum getSortType() {
    return m_enSortType;
  }

  /**
   * Sets the sort expression type.
   *
   * @param expressionType
   */
  public void setSortExpressionType(DbTypeEnum expressionType) {
    // The expression type defaults to INVALID_TYPE_ENUM unless the constructor or this setter
    // provides one.
    m_enSortExpressionType = expressionType;
  }

  /**
   * Gets the current sort expression type.
   *
   * @return
   */
  public DbTypeEnum getSortExpressionType() {
    return m_enSortExpressionType;
  }


  /******************************************************************************************
   * Functions that are necessary for any implementation.
   ******************************************************************************************/

  /**
   * Returns the query string with the correct ORDER BY clause.
   *
   * @return
   */
  public abstract String getSortQuery();

}
