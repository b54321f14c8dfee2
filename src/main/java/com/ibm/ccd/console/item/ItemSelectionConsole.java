/*
 * Lists the visible item selections of the current company as a five-column table and handles a
 * "del_sel" request that deletes one selection. initialize runs first: it processes any deletion
 * and caches whether the user may view object groups, a flag processTrigoObject reads later.
 * ItemSelectionSet loads rows as String arrays indexed by its column constants. processTrigoObject
 * turns each row into escaped HTML cells, adding edit, preview and delete buttons only where the
 * security context grants that action on the selection's or catalog's object group. Non-admin
 * users are limited to object groups in which they may list selections.
 */
package com.ibm.ccd.console.item;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.web.webactions.gen.EditObjectGroupWA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Specific code for the ItemSelectionConsole.
 */
public class ItemSelectionConsole extends AbstractConsole {

	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static Logger logger = Logger.getLogger(ItemSelectionConsole.class.getName());

	// Instance variables.
	private boolean m_bViewObjectGroup;


	/**
	 * Create an instance of this class.
	 * @param ctx the austin context
	 * @param request the servlet request
	 * @param out the JspWriter for output
	 */
	public ItemSelectionConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int tableCount) {

		super(ctx, request, out, tableCount);
	}


	/**
	 * Initialize any member variables.
	 * This may include reading request variables.
	 */
	public void initialize() throws AustinException {

		super.initialize();

		// Read once per request and used for every row rendered later; it decides whether the
		// access control cell is a control or plain text.
		m_bViewObjectGroup = m_ctx.getSecurityContext().hasAccess(
				ObjectActionInfo.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP__view);

		// An absent "doit" parameter yields the empty default, so a plain page view skips the
		// deletion branch.
		String doit = getStringParameter("doit", "");

		if ("del_sel".equals(doit)) {

			String message = "";
			// The delete and the commit share one transaction, which the finally block cleans up
			// whether the delete succeeds, fails or finds nothing.
			m_ctx.getDBContext().useTransaction();

			try {

				// Get the item selection by id.
				int selectionId = getIntParameter("selection_id", -1);

				// A missing selection_id falls back to -1; when no selection is found the message
				// stays empty, the transaction still commits and showResult is called with that
				// empty message.
				ISelection selection = m_ctx.getCatalogMgr().getSelection(m_ctx, selectionId);

				if (null != selection) {

					// Zero affected rows is reported as a could-not-delete message, not as an
					// error.
					int rows = selection.delete();

					// Check number of rows updated.
					if (rows > 0) {
						message += m_ctx.getMessage(ResourceList.CONSOLE_INFO_SELECTION_DELETED,
							new Object[]{selection.getName()}).toString();
					}

					else {
						message += m_ctx.getMessage(ResourceList.CONSOLE_INFO_SELECTION_COULD_NOT_DELETED,
							new Object[]{selection.getName()}).toString();
					}
				}

				// Commit the transaction.
				m_ctx.getDBContext().commit();

				// Show result.
				m_out.println(UtilBean.showResult(m_ctx, message));
			}

			catch (Exception e) {

				// Any exception in the try block, including one while writing the result, rolls
				// back and is reported on the page instead of propagating.
				m_ctx.getDBContext().rollback();

				try {
					m_out.println(UtilBean.showError(m_ctx,
						m_ctx.getMessage(ResourceList.ITEM_ERROR_DELETING_SELECTION_FROM_DATABASE).toString(), e));
				}

				catch (IOException ioe) {

					// Only a failure to write the error output escapes, wrapped as
					// AustinException.
					throw new AustinException(ioe);
				}
			}

			finally {

				m_ctx.getDBContext().cleanUp();
			}
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.ccd.console.interfaces.IConsole#getColumnHearders()
	 */
	public String[] getColumnHearders() {

		// Rebuilt from the localized messages on every call, including each call from
		// processTrigoObject, which sizes its cell array from this length of five.
		ms_aColumnHeaders = new String[] {

			m_ctx.getMessage(ResourceList.CONSOLE_INFO_SELECTION_NAME).toString(),
			m_ctx.getMessage(ResourceList.CONSOLE_INFO_SELECTION_TYPE).toString(),
			m_ctx.getMessage(ResourceList.CONSOLE_INFO_CATALOG_VERSION).toString(),
			m_ctx.getMessage(ResourceList.CONSOLE_INFO_ACG).toString(),
			m_ctx.getMessage(ResourceList.CONSOLE_INFO_OPTIONS).toString()
		};

		return ms_aColumnHeaders;
	}


	//--------------------------------------------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see com.ibm.ccd.console.interfaces.IConsole#getTrigoObjectSet(int[])
	 */
	public ITrigoObjectSet getTrigoObjectSet(int[] aIds) {

		// ItemSelectionSet queries rows for requested ranges of these ids in fetchTrigoObjects.
		return new ItemSelectionSet(m_ctx, aIds, false);
	}


	/* (non-Javadoc)
	 * @see com.ibm.ccd.console.interfaces.IConsole#processTrigoObjectSet(com.ibm.ccd.element.interfaces.ITrigoObjectSet)
	 */
	public void processTrigoObjectSet(ITrigoObjectSet trigoObjectSet) {
	}


	/* (non-Javadoc)
	 * @see com.ibm.ccd.console.interfaces.IConsole#getRowArgumentsForTrigoObject(java.lang.Object)
	 */
	public String[] getRowArgumentsForTrigoObject(Object trigoObject) {

		// Every row gets the same static array: only the fifth cell, the options column, gets
		// nowrap so its buttons are not wrapped.
		return ms_aRowArguments;
	}


	/* (non-Javadoc)
	 * @see com.ibm.ccd.console.interfaces.IConsole#processTrigoObject(java.lang.Object, int)
	 */
	public String[] processTrigoObject(Object trigoObject, int iRowType) {

		int iColumnCount = 0;
		// Rows come from ItemSelectionSet and are indexed by its constants: 0 id, 1 name, 2 type,
		// 3 catalog name, 4 version name, 5 selection object group, 6 version id, 7 catalog id, 8
		// catalog object group. A null row, as left for an id the query did not return, yields an
		// array of five nulls.
		String[] aDataRows = (String[]) trigoObject;
		String[] aDyanmicArray = new String[getColumnHearders().length];

		// Add the instance to the dynamic array.
		if (aDataRows != null) {

			try {

				// Add the instance to the dynamic array.
				aDyanmicArray[iColumnCount] = escapeHtml(aDataRows[1]);
				iColumnCount++;
				// The stored type code is mapped back to its enum and shown by its localized name.
				aDyanmicArray[iColumnCount] = SelectionTypeEnum.getEnumFromDbName(aDataRows[2]).toString(m_ctx);
				iColumnCount++;
				// Shows the catalog name with the version in parentheses, where a null version
				// name means the latest version; for example, catalog Parts with no version gives
				// "Parts (" plus the localized latest-version text plus ")".
				aDyanmicArray[iColumnCount] = escapeHtml(aDataRows[3]) +
					" (" + ((aDataRows[4] != null)? escapeHtml(aDataRows[4]) : m_ctx.getMessage(ResourceList.CONSOLE_INFO_SELECTION_LATEST_VERSION).toString()) + ")";
				iColumnCount++;

				// -1 is passed as the fallback, and the resulting value drives both the object
				// group lookup and the permission checks below.
				int iSelectionObjectGroupId = StringUtils.checkInt(aDataRows[5], -1);
				String strAccessControl;
				EditObjectGroupWA editObjectGroupWA = new EditObjectGroupWA(m_ctx, iSelectionObjectGroupId);

				String strName = null;

				// Lookup errors are swallowed, so a bad group id only turns this cell into the
				// no-access-control text instead of failing the row.
				try {

					GenSecObgObjectGroup eObjectGroup = GenSecObgObjectGroupTable.getById(m_ctx, editObjectGroupWA.getObgId());

					if (null != eObjectGroup) {

						strName = eObjectGroup.getName();
					}
				}

				catch(Exception e) {
				}

				if (strName != null) {

					// Users who may view object groups get a submit control built by
					// EditObjectGroupWA; others see the escaped name only.
					if (m_bViewObjectGroup) {

						strAccessControl = editObjectGroupWA.getSubmit(strName);
					}

					else {

						strAccessControl = escapeHtml(strName);
					}
				}

				else {

					strAccessControl = m_ctx.getMessage(ResourceList.CONSOLE_INFO_NO_ACCESS_CONTROL_AVAILABLE).toString();
				}

				aDyanmicArray[iColumnCount] = strAccessControl;
				iColumnCount++;

				String strOptions = "";
				String strEditButton = "";
				String strPreviewButton = "";
				String strDeleteButton = "";

				if (m_ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Selection__edit_rule, iSelectionObjectGroupId)) {

					// The handler passes type, id, name, catalog id and version id; only the name
					// is escaped as a JavaScript argument, while the other values are copied from
					// the row as they stand.
					strEditButton = UtilBean.getSubmitButtonJS(m_ctx,
						m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
						m_ctx.getMessage(ResourceList.CONSOLE_INFO_EDIT_THIS_SELECTION).toString(), 
						"onclick=\"submitSelectionsForm('edit', '"+aDataRows[2]+"', '"+aDataRows[0]+"', '"+escapeJsArg(aDataRows[1])+"', '"+aDataRows[7]+"', '"+aDataRows[6]+"'); return false\"",
						true,
						null);
				}

				// The catalog group id uses the same -1 fallback; preview needs item view rights
				// on the catalog's group or member view rights on the selection's group.
				int iCatalogObjectGroupId = StringUtils.checkInt(aDataRows[8], -1);

				if (m_ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Catalog__view_items, iCatalogObjectGroupId) ||m_ctx.getSecurityContext().hasAccess(
						ObjectActionInfo.SelectionMembers__view_items, iSelectionObjectGroupId)) {

					strPreviewButton = UtilBean.getSubmitButtonJS(m_ctx,
						m_ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON),
						m_ctx.getMessage(ResourceList.CONSOLE_INFO_PREVIEW_THIS_SELECTION).toString(), 

						"onclick=\"catPreviewForm('"+aDataRows[0]+"'); return false;\"",
						true,
						null);
				}

				if (m_ctx.getSecurityContext().hasAccess(
					ObjectActionInfo.Selection__delete, iSelectionObjectGroupId)) {

					// The raw name is formatted into the localized confirm text first, and the
					// whole message is then escaped, so quotes inside the name are escaped along
					// with the rest.
					strDeleteButton = UtilBean.getSubmitButtonJS(m_ctx,
						m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
						m_ctx.getMessage(ResourceList.CONSOLE_INFO_DELETE_THIS_SELECTION).toString(), 
						"onclick=\"bDelete = window.confirm('"+escapeJsArg(m_ctx.getMessage(ResourceList.ITEM_INFO_DELETE_CONFIRM, new Object[]{aDataRows[1]}).toString())+"'); if (bDelete != false) { submitSelectionDelete('"+aDataRows[0]+"'); return false; } else {}\"",
						true,
						null);
				}

				// The three cells are emitted in preview, edit, delete order and left empty where
				// the user lacks the right, so each button keeps its position.
				strOptions += "<table border=0 cellspacing=0 cellpading=0><tr>";

				strOptions += "<td>" + strPreviewButton + "</td>";
				strOptions += "<td>" + strEditButton + "</td>";
				strOptions += "<td>" + strDeleteButton + "</td>";

				strOptions += "</tr></table>";

				aDyanmicArray[iColumnCount] = strOptions;
			}

			catch (Exception e) {

				// An error in one row is logged with its selection id, and null is returned for
				// that row instead of propagating.
				logger.error("Error processing item selection for selection id: " + aDataRows[0], e);

				return null;
			}
		}

		return aDyanmicArray;
	}


	// Escapes a plain text value for display as HTML content.
	private static String escapeHtml(String value) {

		// Null passes through; each of the five HTML-special characters becomes an entity, e.g.
		// a<b & "c" gives a&lt;b &amp; &quot;c&quot;.
		if (value == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer(value.length());

		for (int i = 0; i < value.length(); i++) {

			char c = value.charAt(i);

			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}

		return sb.toString();
	}


	// Escapes a value for use inside a single-quoted JavaScript string within a double-quoted HTML attribute.
	private static String escapeJsArg(String value) {

		// Backslash and single quote are backslash-escaped for the JavaScript string, while double
		// quote, ampersand and angle brackets become HTML entities because the browser decodes the
		// attribute before running the script; e.g. O'Neil "x" gives O\'Neil &quot;x&quot;.
		if (value == null) {
			return null;
		}

		StringBuffer sb = new StringBuffer(value.length());

		for (int i = 0; i < value.length(); i++) {

			char c = value.charAt(i);

			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("&quot;"); break;
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				default: sb.append(c);
			}
		}

		return sb.toString();
	}


	// -----------------Static member data -------------------------

	// Static variables.
	private static final String[] ms_aRowArguments = new String[] {"", "", "", "", "nowrap"};

	// Some standards for different consoles.
	private String [] ms_aColumnHeaders = null;

	// Search criteria type per column.
	private static final int [] ms_aSearchColumnEnumInts = new int [] {16, 0, 1, 5, 0};

	// Sorting criteria type per column.
	private static final int [] ms_aSortingColumnEnumInts = new int [] {9, 0, 0, 0, 0};

	/**
	 * @see com.ibm.ccd.console.interfaces.IConsole#getSortColumns()
	 */
	public int[] getSortColumns() {

		// Only the first column, the name, has a nonzero sort type; the other four carry 0.
		return ms_aSortingColumnEnumInts;
	}


	/**
	 * @see com.ibm.ccd.console.interfaces.IConsole#getDefaultSortColumn()
	 */
	public int getDefaultSortColumn() {

		// Returns sort type 9, the same value the name column carries in getSortColumns.
		return 9;
	}


	/**
	 * @see com.ibm.ccd.console.interfaces.IConsole#getSearchColumns()
	 */
	public int [] getSearchColumns() {

		// Per-column search types are {16, 0, 1, 5, 0}; ItemSelectionSearchCriteria.getQuery maps
		// 16, 1 and 5 to selection name, catalog name and access control group name searches, for
		// the name, catalog version and access control columns.
		return ms_aSearchColumnEnumInts;
	}



	/**
	 * @see com.ibm.ccd.console.interfaces.IConsole#getBasicSearchCriterions()
	 */
	public List getBasicSearchCriterions() {

		ArrayList sc = new ArrayList();

		int TCTG_SELECTION = ObjectActionInfo.Selection__list;

		if (!m_bIsAdmin) {

			// Non-admins are limited to object groups in which they hold the selection list
			// action; the ids are joined with commas, "-1" is passed to checkString as the
			// fallback, and the list is matched with an IN predicate.
			List lstObjectGroups = m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(TCTG_SELECTION);
			String strObjectGroups = StringUtils.checkString(DelimitedStringTools.arrayListToDelim(lstObjectGroups, ","),"-1");

			AbstractSearchCriteria criterion = new ItemSelectionSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM);
			criterion.setPredicate(SearchPredicateEnum.IN_ENUM);
			criterion.setSearchData(strObjectGroups);

			sc.add(criterion);
		} else {
			// Admins get a DEFAULT_ALL criterion with no predicate or data set.
			sc.add(new ItemSelectionSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM));
		}

		return sc;
	}


	/*
	 * @see com.ibm.ccd.console.interfaces.IConsole#getSearchCriterion(
	 * common.enum_.gen.ConsoleSearchCriteriaEnum, boolean,
	 * common.enum_.gen.SearchPredicateEnum, java.lang.String)
	 */
	public ISearchCriteria getSearchCriterion(
			ConsoleSearchCriteriaEnum enType,
			boolean boolIncluded,
			SearchPredicateEnum enSearchPredicate,
			String strSearchData) {

		AbstractSearchCriteria sc = new ItemSelectionSearchCriteria(m_ctx, enType);
		sc.setNegated(boolIncluded);
		sc.setPredicate(enSearchPredicate);
		// The true flag asks for the data to be extracted from its delimiters, unlike
		// getBasicSearchCriterions, which sets its comma list as it stands.
		sc.setSearchData(strSearchData, true);

		return sc;
	}


	/**
	 * @see com.ibm.ccd.console.interfaces.IConsole#getSortCriteria(
	 * common.enum_.gen.ConsoleSortingCriteriaEnum,
	 * common.enum_.gen.SortingOrderEnum)
	 */
	public ISortCriteria getSortCriteria(
			ConsoleSortingCriteriaEnum enSortingType,
			SortingOrderEnum enSortingOrder) {

		return new ItemSelectionSortCriteria(m_ctx, enSortingType, enSortingOrder);
	}

}
