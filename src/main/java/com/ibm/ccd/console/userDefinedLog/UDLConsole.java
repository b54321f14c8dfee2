/*
 * Supplies a data console with the columns, search and sort criteria, and row rendering for the
 * entries of one user defined log. Search criteria come from UDLSearchCriteria and sort criteria
 * from UDLSortCriteria, and both build SQL against the log's container table. Matching ids are
 * wrapped in a UDLSet that loads entries page by page. Each loaded GenCtgUleUserLogEntry is then
 * turned into five HTML cell strings. The UserDefinedLog given to the constructor is passed on to
 * every criteria and set created here, and the header order in getColumnHearders must match the
 * cell indexes filled in processTrigoObject.
 */
package com.ibm.ccd.console.userDefinedLog;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.EntryTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class UDLConsole extends AbstractConsole {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger logger = Logger.getLogger(UDLConsole.class.getName());

	/**
	 * Rebuilt on every getColumnHearders call, so the headers follow the current context's
	 * messages.
	 */
	private String[] ms_aColumnHeaders = null;
	/**
	 * One empty argument per column, returned unchanged for every row.
	 */
	private static final String[] ms_aRowArguments = { "", "", "", "", "" };

	/**
	 * One entry per column, matching the five headers.
	 */
	private static final int[] ms_aSearchColumnEnumInts = { 0, 0, 0, 0, 0 };
	// only the date column (23) is sortable
	private static final int[] ms_aSortingColumnEnumInts = { 23, 0, 0, 0, 0 };
	/**
	 * Its container table name is what every query built by this console's criteria and sets reads
	 * from.
	 */
	private UserDefinedLog m_userDefinedLog;

	/**
	 * UDLConsole constructor.
	 * 
	 * @param ctx
	 *            AustinContext
	 * @param req
	 *            HttpServletRequest
	 * @param out
	 *            JspWriter
	 * @param pagination
	 *            int
	 * @param userDefinedLog
	 *            UserDefinedLog
	 */
	public UDLConsole(AustinContext ctx, HttpServletRequest req, JspWriter out, int pagination, UserDefinedLog userDefinedLog) {
		super(ctx, req, out, pagination);
		m_userDefinedLog = userDefinedLog;
	}

	/**
	 * Builds the localized column headers.
	 * 
	 * @return java.lang.String[]
	 */
	public String[] getColumnHearders() {
		// The five headers are date, entry type, entry name and log text, plus an unlabeled fifth
		// column that holds the delete button.
		ms_aColumnHeaders = new String[] { m_ctx.getMessage(ResourceList.CONSOLE_INFO_DATE_LABEL).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_ENTRY_TYPE).toString(), m_ctx.getMessage(ResourceList.CONSOLE_INFO_ENTRY_NAME).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_LOG_LABEL).toString(), "" };
		return ms_aColumnHeaders;
	}

	public int[] getSortColumns() {
		return ms_aSortingColumnEnumInts;
	}

	public int getDefaultSortColumn() {
		// Matches the only nonzero entry of ms_aSortingColumnEnumInts, so the default sort is the
		// date column.
		return 23;
	}

	public int[] getSearchColumns() {
		return ms_aSearchColumnEnumInts;
	}

	public List getBasicSearchCriterions() {
		List basicSearchCriteria = new ArrayList();
		// The console offers a single basic search: the default all-entries criterion.
		basicSearchCriteria.add(new UDLSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, m_userDefinedLog));
		return basicSearchCriteria;
	}

	public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum searchCriteria, boolean isNegated, SearchPredicateEnum predicate, String searchData) {
		// Every criterion type is built as a UDLSearchCriteria, whose getQuery ignores the type
		// and returns the all-entries query.
		ISearchCriteria search = (ISearchCriteria) new UDLSearchCriteria(m_ctx, searchCriteria, m_userDefinedLog);
		search.setNegated(isNegated);
		search.setPredicate(predicate);
		search.setSearchData(searchData, true);
		return search;
	}

	public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum sortCriteria, SortingOrderEnum sortOrder) {
		return (ISortCriteria) new UDLSortCriteria(m_ctx, sortCriteria, sortOrder, m_userDefinedLog);
	}

	public ITrigoObjectSet getTrigoObjectSet(int[] aIds) {
		// The set is created writable (fReadOnly false) and loads only the ids of the page being
		// shown.
		ITrigoObjectSet trigoObjectSet = (ITrigoObjectSet) new UDLSet(m_ctx, aIds, false, m_userDefinedLog);
		return trigoObjectSet;
	}

	public void processTrigoObjectSet(ITrigoObjectSet trigoObjectSet) {
	}

	public String[] getRowArgumentsForTrigoObject(Object trigoObject) {
		return ms_aRowArguments;
	}

	public String[] processTrigoObject(Object trigoObject, int trigoObjectIdx) {
		// The cast relies on the objects coming from UDLSet; an id with no matching row reaches
		// here as null.
		GenCtgUleUserLogEntry log = (GenCtgUleUserLogEntry) trigoObject;
		// Sizing from the headers keeps the row at five cells.
		String[] rowData = new String[getColumnHearders().length];

		// For a null log entry, the row comes back as five null cells rather than null.
		if (log != null) {
			try {
				INamed entry = null;

				// The container id names the catalog or category tree, and the entry id names the
				// item or category inside it.
				int entryId = log.getContainerId();
				int objectId = log.getEntryId();
				String entryTypeDB = log.getEntryType();
				try {
					// entry type 0 is an item in a catalog, otherwise a category in a category tree
					if (EntryTypeEnum.getEnumFromDbName(entryTypeDB).num == 0) {
						entry = m_ctx.getCatalogMgr().getCatalogById(entryId).getItemById(objectId);
					} else {
						entry = (INamed) m_ctx.getCatalogMgr().getCategoryTreeById(entryId).getCategory(objectId);
					}
				} catch (AustinException e) {
					entry = null;
				}

				String entryName;
				if (entry == null)
					entryName = m_ctx.getMessage(ResourceList.CONSOLE_INFO_ENTRY_DELETED).toString();
				else {
					entryName = entry.getName();
					// Only a non-null name is HTML-escaped; a null name leaves the cell null.
					if (entryName != null)
						entryName = StringUtils.escapeForHTML(entryName);
				}

				// The date is formatted with the user's own date settings.
				rowData[0] = m_ctx.getDateContext().formatDateAsUserSpecified(log.getDate(), true);
				rowData[1] = EntryTypeEnum.getEnumFromDbName(entryTypeDB).toString(m_ctx);
				rowData[2] = entryName;
				rowData[3] = StringUtils.escapeForHTML(log.getLog());
				// The button's onclick passes this entry's log entry id to submitDeleteLogEntry,
				// and returning false stops the browser's default click action.
				rowData[4] = UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON), "onclick=\"submitDeleteLogEntry('" + log.getLogEntryId() + "'); return false\"",
						true, null);

			} catch (Exception e) {
				// Any other failure logs the log entry id and drops the whole row by returning
				// null, rather than returning a partly filled array.
				logger.error("Error processing log entry for entry id: " + log.getLogEntryId(), e);
				return null;
			}
		}
		return rowData;
	}

}
