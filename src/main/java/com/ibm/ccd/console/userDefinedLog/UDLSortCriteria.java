/*
 * Builds the sort SQL for the user defined log console. getSortQuery returns an ID/VALUE query
 * over the log's container table for sort type 23, the date column, and null for every other type.
 * The criteria starts with a VARCHAR2 expression type. Building the date query switches that type
 * to DATE as a side effect.
 */
package com.ibm.ccd.console.userDefinedLog;

import com.ibm.ccd.console.common.AbstractSortCriteria;
import com.ibm.ccd.content.common.UserDefinedLog;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

	/**
	 ** A wrapper class representing a sorting criteria (one column) of the
	 ** user defined log console
	 **/
	public class UDLSortCriteria extends AbstractSortCriteria {
		public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private UserDefinedLog m_userDefinedLog;
		protected AustinContext m_ctx = null;

		/**
		 ** Constructor - Default Sort
		 **/
		public UDLSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum enCriteria, SortingOrderEnum enOrder, UserDefinedLog userDefinedLog) {
			// VARCHAR2 is only the starting expression type; getSortQueryForDate replaces it.
			super(enCriteria, enOrder, DbTypeEnum.VARCHAR2_ENUM);
			m_ctx = ctx;
			m_userDefinedLog = userDefinedLog;
		}

		/**
		 ** Implementation of ISortCriteria::getSortQuery()
		 **/
		public String getSortQuery() {
			String query = null;
			switch (this.getSortType().num) {
			// After the date query is built, control falls into the empty default, which leaves
			// the result unchanged.
			case 23: // date column
				query = getSortQueryForDate();

			default:
			}

			return query;
		}

		private String getSortQueryForDate() {

			String query = "\n SELECT ULE_LOG_ENTRY_ID AS ID, ULE_DATE AS VALUE \n" + "   FROM " + m_userDefinedLog.getContainerLogTableName();
			// The expression type becomes DATE only once getSortQuery has run for the date column.
			this.setSortExpressionType(DbTypeEnum.DATE_ENUM);

			return query;
		}
	}
