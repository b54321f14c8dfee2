/*
 * Represents one console search on a user defined log and turns it into SQL that returns matching
 * log entry ids in a column named ID. Whatever search type is given, getQuery falls to its default
 * case, so the query is always the same. It reads the log's container table and keeps only rows
 * whose ULE_MULTI_ROW_ORDER is 0 or -1.
 */
package com.ibm.ccd.console.userDefinedLog;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.content.common.UserDefinedLog;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.logger.Logger;

	/**
	 ** A wrapper class representing a single search
	 **/
	public class UDLSearchCriteria extends AbstractSearchCriteria {
		public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private static Logger logger = Logger.getLogger(UDLSearchCriteria.class.getName());

		protected AustinContext m_ctx = null;
		protected ConsoleSearchCriteriaEnum m_enSearchType = ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM;
		private UserDefinedLog m_userDefinedLog;

		/**
		 ** Constructor
		 **/
		public UDLSearchCriteria(AustinContext ctx, ConsoleSearchCriteriaEnum enType, UserDefinedLog userDefinedLog) {
			// The superclass receives the localized type name in square brackets as its label.
			super("[" + enType.toString(ctx) + "]");
			m_ctx = ctx;
			m_enSearchType = enType;
			m_userDefinedLog = userDefinedLog;
		}

		/**
		 ** Override toString()
		 **/
		public String toString() {
			String outputStr = super.toString();
			// Appends the search type's db name to the superclass text.
			outputStr += "SEARCH_TYPE=[" + m_enSearchType.db + "]\n";

			return outputStr;
		}

		/**
		 ** Implements ISearchCriteria::getQuery()
		 **/
		public String getQuery() {
			String query = null;
			// Only a default branch exists, so every search type yields the all-entries query.
			switch (m_enSearchType.num) {
			default:
				query = getSearchQueryDefaultAll();
				break;
			}
			return query;
		}

		private String getSearchQueryDefaultAll() {
			// This check runs on every getQuery call, before the table name is used.
			m_userDefinedLog.checkDbObjectExist(); // make sure the log's db objects exist
			// Only the id column is selected, under the alias ID; the table name is taken from the
			// log, not fixed.
			String query = "\n SELECT ULE_LOG_ENTRY_ID AS ID \n" + "   FROM " + m_userDefinedLog.getContainerLogTableName() + "\n" + "  WHERE ULE_MULTI_ROW_ORDER IN (0,-1)";
			return query;
		}
	}
