/*
 * Declares the contract for a tabular console page. It covers lifecycle calls (initialize,
 * display, cleanup), the table and reload form markup, request parameter access and column
 * metadata, along with factories for search and sort criteria. A console turns a list of ids into
 * an ITrigoObjectSet and turns each object in that set into one row of cell strings through
 * processTrigoObject. getRowArgumentsForTrigoObject supplies the per-cell attributes. In
 * ItemSelectionConsole the header, sort, search and row-argument arrays all have five entries and
 * line up by column index.
 */
package com.ibm.ccd.console.interfaces;

import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;

import java.util.List;

public interface IConsole {

	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public void display() throws AustinException;

	public void startTableForm(String strFormName) throws AustinException;
	public void startTableForm(boolean boolNewLinkColumn) throws AustinException;
	public void startTableForm() throws AustinException;
	public String getTableFormName();

	public void endTableForm() throws AustinException;

	public void displayReloadForm() throws AustinException;
	public void startReloadForm() throws AustinException;
	public void endReloadForm() throws AustinException;
	public String getReloadFormName();

	public String getStringParameter(String strName, String strDefault);
	public int getIntParameter(String strName, int iDefault);

	public int getTotalRows();
	public String getTitle();
	public String getBackLinkParameters(); 

	public void initialize() throws AustinException;
	public void cleanup() throws AustinException;

	public String[] getColumnHearders();
	public String[] getColumnSizes();
	public String[] getColumnHeadersExtraData();

	/**
	 * In ItemSelectionConsole each entry is a sort criteria type number for the column at that
	 * index, and getDefaultSortColumn returns one such number rather than an index.
	 */
	public int[] getSortColumns();
	public int getDefaultSortColumn();
	public int[] getSearchColumns();
	public boolean[] getRequiredColumns();
	public List getBasicSearchCriterions();
	/**
	 * Builds one criterion from a type, an inclusion flag, a predicate and the raw search text
	 * entered for a column.
	 */
	public ISearchCriteria getSearchCriterion(
			ConsoleSearchCriteriaEnum enType,
			boolean boolIncluded,
			SearchPredicateEnum enSearchPredicate,
			String strSearchData);

	public ISortCriteria getSortCriteria(
			ConsoleSortingCriteriaEnum enType,
			SortingOrderEnum enSortingOrder);

	public ITrigoObjectSet getTrigoObjectSet(int[]ids);
	public void processTrigoObjectSet(ITrigoObjectSet trigoObjectSet) throws AustinException;
	public String[] processTrigoObject(Object o, int id) throws AustinException;

	public String[] getRowArgumentsForTrigoObject(Object o);

}
