/*
 * Describes one filter of a console search: a type-specific SQL subquery from getQuery, plus a
 * predicate, search data, a display name and flags for negation and inclusion. In
 * ItemSelectionSearchCriteria each subquery selects matching selection ids under the alias ID.
 */
package com.ibm.ccd.console.interfaces;

import common.context.AustinContext;
import common.enum_.gen.SearchPredicateEnum;
import common.error.AustinException;

public interface ISearchCriteria
{
	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public String getQuery();

	public void setNegated(boolean boolNegated);
	public boolean isNegated();

	public void setIncluded(boolean boolIncluded);
	public boolean isIncluded();

	public void setPredicate(SearchPredicateEnum enSearchPredicateType);
	public SearchPredicateEnum getPredicate();

	public void setSearchData(Object objectData);
	/**
	 * The flag asks the implementation to extract the data from its delimiters;
	 * ItemSelectionConsole.getSearchCriterion passes true.
	 */
	public void setSearchData(Object objectData, boolean boolExtractFromDelims);
	public String getSearchData();

	public void setDisplayName(String strDisplayName);
	public String getDisplayName();

	public boolean isSearchDataValid(AustinContext ctx) throws AustinException;

	public void appendToQuery(StringBuffer sbQuery);

	public void clear();
}
