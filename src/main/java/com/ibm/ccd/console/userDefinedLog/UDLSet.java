package com.ibm.ccd.console.userDefinedLog;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.gendb.GenCtgUleUserLogEntryTable;
import common.util.DelimitedStringTools;

import java.util.HashMap;
import java.util.Map;

	/**
	 ** Class which holds and paginates a set of user defined log entries.
	 **/
	public class UDLSet extends AbstractTrigoObjectSet {
		public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

		private UserDefinedLog m_userDefinedLog;

		/**
		 * Ids are kept in the given order; that order becomes the page order.
		 */
		public UDLSet(AustinContext ctx, int[] aIds, boolean fReadOnly, UserDefinedLog userDefinedLog) throws AustinException {
			super();

			m_ctx = ctx;
			setReadOnly(fReadOnly);

			m_idSource = new ArrayIdSource(aIds);

			m_userDefinedLog = userDefinedLog;
		}

		/**
		 ** Helper function - Loads the log entries for the given ids, keyed by log entry id
		 **/
		private Map populateTrigoObjectMap(String idList) throws AustinException {

			// The id list may exceed what one IN clause accepts, so the helper splits it into
			// expressions the database allows.
			String query = "\n SELECT * \n" + "   FROM " + m_userDefinedLog.getContainerLogTableName() + "\n" + "  WHERE "
					+ DelimitedStringTools.fixInStatementMaxExpression("ULE_LOG_ENTRY_ID IN", idList, false);
			GenCtgUleUserLogEntry[] logs = (GenCtgUleUserLogEntry[])(new Query(m_ctx, query, null))
            .execute(GenCtgUleUserLogEntryTable.inst());
			
			// Build a map to store the log entries in for quick retrieval
			Map trigoObjectMap = new HashMap();
			// Keys are the id as a string, so lookups must use the same form.
			for (int i = 0; i < logs.length; i++) {
				GenCtgUleUserLogEntry udLogEntry = logs[i];
				if (udLogEntry != null)
					trigoObjectMap.put(udLogEntry.getLogEntryId() + "", udLogEntry);
			}
			return trigoObjectMap;
		}

		/**
		 ** Loads the log entries of the requested page in id order
		 **/
		protected void fetchTrigoObjects(int startIdx, int iPageSize) throws AustinException {
			// Loads only the current page of ids, so one query runs per page.
			int[] aCurrentPageIds = m_idSource.getIds(startIdx, iPageSize);
			Map trigoObjectMap = populateTrigoObjectMap(DelimitedStringTools.arrayToDelim(aCurrentPageIds, ","));

			m_trigoObjectArray = null;
			// One slot per requested id: an id that no longer matches a row leaves a null slot,
			// which the console shows as an empty row.
			m_trigoObjectArray = new GenCtgUleUserLogEntry[aCurrentPageIds.length];

			for (int i = 0; i < aCurrentPageIds.length; i++) {
				// Filled from the map rather than the query result so the ids keep their sort
				// order, since the query returns rows in any order.
				m_trigoObjectArray[i] = (GenCtgUleUserLogEntry) trigoObjectMap.get(aCurrentPageIds[i] + "");
			}
		}
	}
