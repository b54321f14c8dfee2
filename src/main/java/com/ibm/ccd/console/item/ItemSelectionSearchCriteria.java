/*
 * Builds the SQL subquery for one item selection search filter, with the search type's number
 * choosing the query. The queries built here select selection ids aliased ID for the effective
 * company and keep only rows whose hidden flag equals the visible-selection code. The filtering
 * queries append the condition from getSQLForCondition, and the catalog name query is delegated to
 * SQLConstJava with the company id and that condition. ItemSelectionConsole creates these objects
 * for both its basic and its user-entered criteria.
 */
package com.ibm.ccd.console.item;

import com.ibm.ccd.console.common.AbstractSearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.logger.Logger;
import common.util.SQLConstJava;

/**
 * Dynamic search criteria to query item selections.
 */
public class ItemSelectionSearchCriteria extends AbstractSearchCriteria {

	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static Logger logger = Logger.getLogger(ItemSelectionSearchCriteria.class.getName());

	protected AustinContext m_ctx = null;

	// Instance data.
	protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;

	/**
	 * Create an item selection search criteria object.
	 * @param ctx
 	 * @param enSearchType
	 */
	public ItemSelectionSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enSearchType) {

		// The superclass receives the localized type name in square brackets.
		super("[" + enSearchType.toString(ctx) + "]");

		m_ctx = ctx;
		m_enSearchType = enSearchType;
	}

	/**
	 * @see com.ibm.ccd.console.common.AbstractSearchCriteria#toString()
	 */
	public String toString() {

		String dump = "";

		dump += super.toString();
		// Appends the search type's database name as a final line after the superclass dump.
		dump += "SEARCH_TYPE=[" + m_enSearchType.db + "]\n";

		return dump;
	}

	// Returns the sub query for the search type.
	public String getQuery() {

		ConsoleSearchCriteriaEnum searchTypeEnum = m_enSearchType;
		String strQuery = null;

		// Numbers 1, 16, 4 and 5 select catalog name, selection name, group id and group name
		// filters; any other number lists every visible selection of the company without a
		// condition.
		switch(searchTypeEnum.num) {

			// Catalog name.
			case 1:

				strQuery = getSearchQueryByCatalogName();
			break;

			// Selection name.
			case 16:

				strQuery = getSearchQueryBySelectionName();
			break;

			// User access control groups.
			case 4:

				strQuery = getSearchQueryByUserACG();
			break;

			// Access control group name.
			case 5:

				strQuery = getSearchQueryByACGName();
			break;

			default:

				strQuery = getSearchQueryDefaultAll();
			break;
		}

		return strQuery;
	}


	// Returns the sub query filtered by access control group.
	private String getSearchQueryByUserACG() {

		StringBuilder sqlSB = new StringBuilder(200);

		sqlSB.append("\n SELECT DISTINCT SEL_SELECTION_ID AS ID ");
		sqlSB.append("\n   FROM TCTG_SEL_SELECTION ");
		sqlSB.append("\n  WHERE SEL_COMPANY_ID = ").append(m_ctx.getSecurityContext().getEffCmpId());
		sqlSB.append("\n").append("    AND SEL_HIDDEN_FLAG = '").append(SelectionTypeEnum.VISIBLESELECTION_ENUM.db).append("'");
		// Tests the selection's object group id against the condition, so a predicate such as IN
		// over a comma list of group ids fits here.
		sqlSB.append("\n").append("    AND SEL_OBJECT_GROUP_ID ").append(getSQLForCondition());

		return sqlSB.toString();
	}


	// Returns the sub query filtered by selection name.
	private String getSearchQueryBySelectionName() {

		StringBuilder sqlSB = new StringBuilder(200);

		sqlSB.append("\n SELECT DISTINCT SEL_SELECTION_ID AS ID ");
		sqlSB.append("\n   FROM TCTG_SEL_SELECTION ");
		sqlSB.append("\n  WHERE SEL_COMPANY_ID = ").append(m_ctx.getSecurityContext().getEffCmpId());
		sqlSB.append("\n").append("    AND SEL_HIDDEN_FLAG = '").append(SelectionTypeEnum.VISIBLESELECTION_ENUM.db).append("'");
		// The stored name is upper-cased before the condition is applied to it.
		sqlSB.append("\n").append("    AND UPPER(SEL_SELECTION_NAME) ").append(getSQLForCondition());

		return sqlSB.toString();
	}


	// Returns the sub query joined with access control group.
	private String getSearchQueryByACGName() {

		StringBuilder sqlSB = new StringBuilder(200);

		sqlSB.append("\n SELECT DISTINCT SEL_SELECTION_ID AS ID ");
		sqlSB.append("\n   FROM TCTG_SEL_SELECTION, TSEC_OBG_OBJECT_GROUP ");
		sqlSB.append("\n  WHERE SEL_COMPANY_ID = ").append(m_ctx.getSecurityContext().getEffCmpId());
		sqlSB.append("\n").append("    AND SEL_HIDDEN_FLAG = '").append(SelectionTypeEnum.VISIBLESELECTION_ENUM.db).append("'");
		// Joins each selection to its object group so the condition can test the group's
		// upper-cased name.
		sqlSB.append("\n").append("    AND SEL_OBJECT_GROUP_ID = OBG_ID ");
		sqlSB.append("\n").append("    AND UPPER(OBG_NAME) ").append(getSQLForCondition());

		return sqlSB.toString();
	}


	// Returns the sub query joined with catalog.
	private String getSearchQueryByCatalogName() {

		// The catalog join comes from SQLConstJava, built from the effective company id and the
		// same condition string.
		return SQLConstJava.itemSelectionGetSearchQueryByCatalogName(m_ctx.getSecurityContext().getEffCmpId(), getSQLForCondition());
	}


	// Returns the sub query for all visible selections.
	private String getSearchQueryDefaultAll() {

		StringBuilder sqlSB = new StringBuilder(200);

		// No condition is appended, so every visible selection of the company matches; unlike the
		// other queries built here, this one has no DISTINCT.
		sqlSB.append("\n SELECT SEL_SELECTION_ID AS ID ");
		sqlSB.append("\n   FROM TCTG_SEL_SELECTION ");
		sqlSB.append("\n  WHERE SEL_COMPANY_ID = ").append(m_ctx.getSecurityContext().getEffCmpId());
		sqlSB.append("\n").append("    AND SEL_HIDDEN_FLAG = '").append(SelectionTypeEnum.VISIBLESELECTION_ENUM.db).append("'");

		return sqlSB.toString();
	}
}
