package com.ibm.ccd.console.security;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.gendb.GenSecObgObjectGroup;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * <p>
 * This clas represents the Access Control Group Console. It extends the'AbstractConsole' which provides the
 * basic functionality for all consoles. The AbstractConsole does not implement the specific
 * functionality of each console (e.g the columns). This is being done by the subclasses.
 * </p>
 */
public class ACGConsole extends AbstractConsole {
	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The logger for this class.
	 */
	private static Logger logger = Logger.getLogger(ACGConsole.class.getName());

	/**
	 * The column headers which also include the edit/details button column.
	 */
	private String[] ms_aColumnHeaders = null;

	/**
	 * The row arguments for this object.
	 */
	private static final String[] ms_aRowArguments = { "", "", "" };

	/**
	 * The search columns (ACG name, description).
	 */
	private static final int[] ms_aSearchColumnEnumInts = {
		5,
		22, 
		0 };

	/**
	 * The sort columns (ACG name, description).
	 */
	private static final int[] ms_aSortingColumnEnumInts = {
		6,
		1, 
		0 };

	/**
	 * Constructor for ACGConsole.
	 * 
	 * @param ctx
	 *            AustinContext The AustinContext Object.
	 * @param req
	 *            HttpServletRequest used to get the user handler object.
	 * @param out
	 *            JspWriter used to write to the output stream.
	 * @param iConsoleType
	 *            int the console type taken from the 'ConsoleTypeEnum'.
	 */
	public ACGConsole(
			AustinContext ctx, HttpServletRequest req, JspWriter out, int iConsoleType) {
		super(ctx, req, out, iConsoleType);
	}

	/**
	 * Get the column headers for the console.
	 * 
	 * @return String[] The column headers.
	 */
	public String[] getColumnHearders() {

		// The headers are localized again on every call. Their count sets the number of columns in
		// each row built by processTrigoObject.
		ms_aColumnHeaders = new String[] {
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_NAME).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_DESCRIPTION).toString(),
				m_ctx.getMessage(ResourceList.CONSOLE_INFO_ACTION).toString() };

		return ms_aColumnHeaders;

	}

	/**
	 * Get the set of columns that are used for sorting.
	 * 
	 * @return int[] the set of columns that are used for sorting.
	 */
	public int[] getSortColumns() {
		return (ms_aSortingColumnEnumInts);
	}

	/**
	 * Get the default sorting column (ACG name).
	 * 
	 * @return int the default sorting column.
	 */
	public int getDefaultSortColumn() {
		// The default must be one of the sort columns; 6 selects sorting by ACG name.
		return (6);
	}

	/**
	 * Get the set of columns that are used for searching.
	 * 
	 * @return int[] the set of columns that are used for searching.
	 */
	public int[] getSearchColumns() {
		return (ms_aSearchColumnEnumInts);
	}

	/**
	 * Get the basic set of search criterions.
	 * 
	 * @return List the basic set of search criterions.
	 */
	public List getBasicSearchCriterions() {
		List vSearchCriterions = new ArrayList();

		// The basic search uses USER_ACCESSIBLE_ENUM, which ACGSearchCriteria.getQuery does not
		// handle, so it runs the query for all groups in the company.
		vSearchCriterions.add(new ACGSearchCriteria(
				m_ctx, ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM));


		return vSearchCriterions;

	}

	/**
	 * Get an advanced search criterion.
	 * 
	 * @param enSearchColumn
	 *            ConsoleSearchCriteriaEnum the search column.
	 * @param bIsNegated
	 *            boolean true if this criterion is negated.
	 * @param enPredicate
	 *            Predicate the predicate for calculating the result for the current criterion.
	 * @param sValue
	 *            String the value for comparison. if this value is a string then it could be
	 *            formatted in all upper case letters.
	 * @return ISearchCriteria A search criteria object associates with the implementing class.
	 */
	public ISearchCriteria getSearchCriterion(
			ConsoleSearchCriteriaEnum enSearchColumn, boolean bIsNegated, SearchPredicateEnum enPredicate, String sValue) {
			AbstractSearchCriteria userSearchCriterion = new ACGSearchCriteria(m_ctx, enSearchColumn);
			userSearchCriterion.setNegated(bIsNegated);
			userSearchCriterion.setPredicate(enPredicate);
			// The value is passed on with the flag set to true; the search queries compare against
			// upper-cased columns.
			userSearchCriterion.setSearchData(sValue, true);
			
			return userSearchCriterion;
	}

	/**
	 * Get an advanced sort criterion.
	 * 
	 * @param enSortingColumn
	 *            SortColumnWrapper the sort column.
	 * @param enSortOrder
	 *            SortingOrder the sort order.
	 * @return ISortCriteria A sort criteria object associated with the implementing class.
	 */
	public ISortCriteria getSortCriteria(
			ConsoleSortingCriteriaEnum enSortingColumn, SortingOrderEnum enSortOrder) {

		return ( new ACGSortCriteria( m_ctx, enSortingColumn, enSortOrder));
		
	}

	/**
	 * Get a an obgject set for the pased in id set.
	 * 
	 * @param aIds
	 *            int[] the id set.
	 * @return ITrigoObjectSet the object set which wraps the ids and the actual objects that are
	 *         associated with them.
	 */
	public ITrigoObjectSet getTrigoObjectSet(int[] aIds) {
		// The set is always created writable, whatever the caller needs.
		return (new ACGSet(m_ctx, aIds, false));

	}

	/**
	 * Subclasses can perform some specific processing on the obj set, this is a better approach
	 * then asking the object set to support callback to clients, this will allow execution of
	 * specific code in a central location. This method is called every time a query is performed.
	 * 
	 * @param trigoObjectSet
	 */
	public void processTrigoObjectSet(ITrigoObjectSet trigoObjectSet) {
	}

	/**
	 * Get the row arguments for this object.
	 * 
	 * @param trigoObject
	 *            Object the object that is used to create the arguments.
	 * @return String[] the row arguments.
	 */
	public String[] getRowArgumentsForTrigoObject(Object trigoObject) {

		return ms_aRowArguments;

	}

	/**
	 * This method will take care of processing the specified object which is normally an OBG object.
	 * Each console is responsible for processing the appropriate object based on the specified row
	 * index.
	 * 
	 * @param obj
	 *            Object an object that represents one row in the console.
	 * @param iRowIndex
	 *            int the index of this row.
	 * @return an array with the columns of the table.
	 */
	public String[] processTrigoObject(Object obj, int iRowIndex) {
		
		// The object must be a GenSecObgObjectGroup or the cast throws ClassCastException. A null
		// object gives back an array of the right length with every cell null.
		GenSecObgObjectGroup acgObject = (GenSecObgObjectGroup) obj;		
		
		String[] aColumns = new String[getColumnHearders().length];

		int iColumn = 0;
		

		// if the ACG is not null, populate the table columns with the
		// appropriate data for this ACG.
		if ( acgObject != null)
		{
			try
			{
				// populate the columns with info from the ACG object.
				aColumns[iColumn++] = acgObject.getName();
				aColumns[iColumn++] = acgObject.getDescription();

				/*
				 * Build the submit button string that will point to the 'ACG' page and pass the
				 * selected ACG id.
				 */
				String sOnClickJS = "onclick='submitObgForm(\"edit\", "
						+ acgObject.getId() + "); return false'";

				aColumns[iColumn++] = "<center>"
						+ UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
								m_ctx.getMessage(ResourceList.ACG_INFO_EDIT_ACG).toString(), sOnClickJS, true, null)
						+ "</center>";

			}
			catch (Exception ae)
			{
				// On any failure the method returns null rather than a partly filled row, so
				// callers must check for null.
				logger.error("Error processing ACG for ACG id: " + acgObject.getId(), ae);
				return null;
			}
		}
		return aColumns;
	}

}
