package com.ibm.ccd.console.interfaces;

import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * Dynamic sort criteria to query a trigo object set.
 */
public interface ISortCriteria {

	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Returns the SQL fragment used to order the result.
	 */
	public String getSortQuery();

	public void setSortOrder(SortingOrderEnum enSortOrder);
	public SortingOrderEnum getSortOrder();

	public void setSortType(ConsoleSortingCriteriaEnum enSortType);
	public ConsoleSortingCriteriaEnum getSortType();

	/**
	 * Sets the sort expression type.
	 * @param enExpressionType the sort expression type.
	 */
	public void setSortExpressionType(DbTypeEnum enExpressionType);
	/**
	 * The database type of the sort expression.
	 */
	public DbTypeEnum getSortExpressionType();
}
