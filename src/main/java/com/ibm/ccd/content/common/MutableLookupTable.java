package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.content.interfaces.IMutableLookupTable;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
import common.db.Query;
import common.db.QueryExec;
import common.db.QueryXML;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptStats;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.DBConst;
import common.util.SQLConstJava;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Mutable concrete implementation of a lookup table.
 */
public class MutableLookupTable extends LookupTable implements
		IMutableLookupTable {
	private static Logger logger = Logger
			.getLogger(MutableLookupTable.class.getName());

	private AustinContext m_ctx;

	public MutableLookupTable(AustinContext ctx, ICatalog ctg)
			throws AustinException {
		super(ctx, ctg);
		m_ctx = ctx;
	}

	/**
	 * Add the value in the second param at the specified columOrder integer.
	 * 
	 * @param pk
	 *            primary key to add entry for.
	 * @param valueStr
	 *            value to put in columnOrder.
	 * @param columnOrder
	 *            the order of the column in the LookupTable.
	 * @throws AustinException
	 *             if an existing entry cannot be modified (old version).
	 * @param saveToDB
	 *            currently ignored; the row is always saved.
	 * @return the list of rejections from saving the item (empty if the row
	 *         was saved), or null if saving failed.
	 */
	public List addRowByOrder(String pk, String valueStr, int columnOrder, boolean saveToDB)
			throws AustinException {
		// Reuses the current row so that setting one column keeps the others; a missing row starts
		// as an all-null array of the table's width.
		String[] existingColumns = lookup(pk);
		if (existingColumns == null || existingColumns.length == 0) {
			existingColumns = new String[getColumnCount()];
		}

		// columnOrder must be within 0 to getColumnCount() - 1, or the array store throws.
		existingColumns[columnOrder] = valueStr;
		return addRow(pk, existingColumns, saveToDB);
	}

	/**
	 * Add the value in the second param at the specified nodeId integer.
	 * 
	 * @param pk
	 *            primary key to add entry for.
	 * @param valueStr
	 *            value to put in nodeId.
	 * @param nodeId
	 *            the node ID to map to where the LookupTable.
	 * @throws AustinException
	 *             if an existing entry cannot be modified (old version).
	 * @param saveToDB
	 *            currently ignored; the row is always saved.
	 * @return the list of rejections from saving the item (empty if the row
	 *         was saved), or null if saving failed.
	 */
	public List addRow(String pk, String valueStr, int nodeId,
			boolean saveToDB) throws AustinException {
		String[] existingColumns = lookup(pk);
		if (existingColumns == null || existingColumns.length == 0) {
			existingColumns = new String[getColumnCount()];
		}

		// The node id is mapped to its column position before the value is written into the row.
		existingColumns[getColumnForNodeId(nodeId)] = valueStr;
		return addRow(pk, existingColumns, saveToDB);
	}

	/**
	 * Add or update the row for the given primary key with the given column
	 * values.
	 * 
	 * @param pk
	 *            primary key to add entry for.
	 * @param values
	 *            values to put in columns.
	 * @throws AustinException
	 *             if an existing entry cannot be modified (old version).
	 * @param saveToSD
	 *            currently ignored; the row is always saved.
	 * @return the list of rejections from saving the item (empty if the row
	 *         was saved), or null if saving failed.
	 */
	public List addRow(String pk, String[] values, boolean saveToSD)
			throws AustinException {
		// Only the working version, 999999999, may be edited; any other version id is rejected
		// before touching the catalog.
		if (m_versionId != 999999999) {
			throw new AustinException("CANNOT MODIFY OLD VERSION");
		}

		ICatalog catalog;
		IItem item;

		try {
			catalog = m_ctx.getCatalogMgr().getCatalogByIdVersion(m_ctgId,
					m_versionId);
			item = (IItem) catalog.getEntryByPrimaryKey(pk);
			boolean isNew = false;

			if (item == null) {
				isNew = true;
				item = catalog.newItem();
			}

			item.setPrimaryKey(pk);

			// Every column is written, so a null entry in values is stored as a null value for
			// that node.
			for (int colNum = 0; colNum < values.length; colNum++) {
				String valueStr = values[colNum];
				int nodeId = m_colToNodeMap.get(colNum);
				BasicTypeEnum type = m_spec.getINode(nodeId).getAttrType();
				item.setAttributeValue(nodeId, new AttrValue(valueStr, type));
			}
			List rejectedEntries = new LinkedList();
			// The first toDB argument differs for new items (0) and existing items (2).
			if (isNew) {
				// save as a new entry
				item.toDB(0, rejectedEntries,
						SaveEventTypeEnum.OTHER_ENUM);
			} else {
				// save changes to the existing entry
				item.toDB(2, rejectedEntries,
						SaveEventTypeEnum.OTHER_ENUM);
			}

			// The in-memory map and the shared timestamp are only changed when nothing was
			// rejected, so a failed save leaves other caches alone.
			if (rejectedEntries.size() == 0) {
				addItemToMap(item);
				// update the lookup's "last updated time"
				// so that it gets pushed out of other threads' caches
				updateLkpTimestamp(m_ctx, this.getId());
			}
			return rejectedEntries;
		} catch (AustinException re) {
			re.printStackTrace();
			return null;
		}	
	}
	
	/**
	 * Get the last time the LKP table was updated. If there's no entry in the
	 * tctg_caa_catalog_attributes table for the specified lkp Id then insert
	 * one and re-read the timestamp.
	 */
	public static long getLkpTimestamp(AustinContext ctx, int lkpId)
			throws AustinException {
		String[][] tmpDbResults = QueryExec.getLkpTimestamp(ctx,
				CatalogAttributeEnum.LAST_MODIFIED_ENUM.db, lkpId,
				999999999);

		// A table with no timestamp row gets one inserted, then the query runs again so index 0
		// below exists.
		if (tmpDbResults.length == 0) {
			insertLkpTimestamp(ctx, lkpId);
			// now that there's at least 1 entry
			// tmpDbResults is guaranteed to be of length > 0
			tmpDbResults = QueryExec.getLkpTimestamp(ctx,
					CatalogAttributeEnum.LAST_MODIFIED_ENUM.db, lkpId,
					999999999);
		}

		// The stored timestamp is the text of a sequence value and must parse as a long.
		long timeStamp = Long.parseLong(tmpDbResults[0][0]);

		return timeStamp;
	}

	/**
	 * Inserts the timestamp row for the given lookup table.
	 */
	public static void insertLkpTimestamp(AustinContext ctx, int lkpId)
			throws AustinException {
		int result = -1;
		// A separate connection is used so the timestamp commit happens on its own, apart from any
		// transaction in the caller's context.
		Connection tranConn = ctx.getDBContext()
				.getNewConnection();
		try {
			tranConn.setAutoCommit(false);
			result = insertWithConnection(ctx, lkpId, tranConn);
			tranConn.commit();
		} catch (Exception e) {
			try {
				tranConn.rollback();
			} catch (SQLException sqlEx) {
				logger.error("Unexpected SQL Exception", sqlEx);
			}
			throw new AustinException(
					"Could not rollback connection for updating LookupTable Timestamp",
					e);
		} finally {
			if (tranConn != null) {
				try {
					tranConn.setAutoCommit(true);
				} catch (SQLException sqlEx) {
					logger.error("Unexpected SQL Exception", sqlEx);
				} finally {
					ctx.getDBContext().releaseNewConnection(
							tranConn);
					tranConn = null;
				}
			}
		}
		// An insert that touched no row is treated as a failure after the connection has been
		// released.
		if (result == 0) {
			throw new AustinException(
					"Failed to insert lkp timestamp for lkp [" + lkpId + "]");
		}
	}

	/**
	 * Updates the timestamp row of the given lookup table, inserting it if
	 * there is none.
	 */
	public static void updateLkpTimestamp(AustinContext ctx, int lkpId)
			throws AustinException {
		int result = -1;
		Connection tranConn = ctx.getDBContext()
				.getNewConnection();
		try {
			tranConn.setAutoCommit(false);
			// Perform the table call
			PreparedStatement stmt = null;
			String[] params = { CatalogAttributeEnum.LAST_MODIFIED_ENUM.db };
			int[] args = new int[2];
			args[0] = lkpId;
			args[1] = 999999999;

			stmt = Query.getStatement(QueryXML.UPDATE_LKP_TIMESTAMP, tranConn);
			Query.populateStmt(stmt, args, params, QueryXML.UPDATE_LKP_TIMESTAMP);

			result = stmt.executeUpdate();
			// When no row was updated there was no timestamp row yet, so it is inserted inside the
			// same transaction.
			if (result == 0) {
				result = insertWithConnection(ctx, lkpId, tranConn);
			}
			tranConn.commit();
		} catch (Exception e) {
			try {
				tranConn.rollback();
			} catch (SQLException sqlEx) {
				logger.error("Unexpected SQL Exception", sqlEx);
			}
			throw new AustinException(
					"Could not rollback connection for updating LookupTable Timestamp",
					e);
		} finally {
			if (tranConn != null) {
				try {
					tranConn.setAutoCommit(true);
				} catch (SQLException sqlEx) {
					logger.error("Unexpected SQL Exception", sqlEx);
				} finally {
					ctx.getDBContext().releaseNewConnection(
							tranConn);
					tranConn = null;
				}
			}
		}
		if (result == 0) {
			throw new AustinException(
					"Failed to update lkp timestamp for lkp [" + lkpId + "]");
		}
	}


	/**
	 * Private helper method
	 */
	private static int insertWithConnection(AustinContext ctx, int lkpId,
			Connection conn) throws SQLException {
		int result;
		// if no row is returned then we do a single insert of the new value

		String lastModifiedQuery = "insert into tctg_caa_catalog_attributes values ("
				+ ctx.getCompanyId()
				+ ", "
				+ lkpId
				+ ", '"
				+ CatalogAttributeEnum.LAST_MODIFIED_ENUM.db
				+ "', "
				+ "RTRIM(" + SQLConstJava.formatCharCast(DBConst.getSequenceNextvalStr("qctg_lkp_updates")) + ")"
				+ ", 0"
				+ ", "
				+ 999999999 + ")";
		result = Query.executeUpdate(ctx, lastModifiedQuery, conn);
		return result;
	}

	/**
	 * Delete the row matching the primary key in param 1.
	 * 
	 * @param pk
	 *            primary key to delete entry for.
	 * @throws AustinException
	 *             if an existing entry cannot be modified (old version).
	 */
	public void deleteRow(String pk) throws AustinException {
		if (m_versionId != 999999999) {
			throw new AustinException("CANNOT MODIFY OLD VERSION");
		}

		ICatalog catalog;
		IItem item;

		// Only keys present in the loaded map are deleted; an unknown or null key does nothing.
		if (pk != null && (ILookupTable.LkpValues) _map.get(pk) != null) {
			catalog = m_ctx.getCatalogMgr().getCatalogByIdVersion(
					m_ctgId, m_versionId);
			item = (IItem) catalog.getEntryByPrimaryKey(pk);

			if (item != null
					&& 1 == item.toDB(
							1,
							SaveEventTypeEnum.DELETE_ENUM)) {
				_map.remove(pk);
				// update the lookup's "last updated time"
				// so that it gets pushed out of other threads' caches
				updateLkpTimestamp(m_ctx, this.getId());
			}
		}
	}

	/**
	 * Run the script with identifier scriptId on the data contained in the
	 * data document with identifier inputDocId.
	 * 
	 * @param scriptId
	 *            the script to use for the upload
	 * @param inputDocId
	 *            the id of the data document
	 * @param script_params
	 *            an optional doc Id containing params for the script
	 */
	public ScriptStats update(String scriptId, String inputDocId,
			String script_params) throws AustinException {
		HashMap runContext = new HashMap();

		// read the script params in, if available
		ScriptUtils.readParamsDoc(m_ctx, script_params, runContext);

		// put this lookup table into the script context
		runContext.put(ScriptContextEnum.LKPTABLE_ENUM.db, this);

		ScriptStats stats = new ScriptStats();
		IDoc scriptDoc = m_ctx.getDocStoreMgr()
				.get(scriptId);

		boolean scriptIsJSPLike = "true".equals(scriptDoc
				.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.toString(m_ctx)));
		Script script = Script.getScript(m_ctx, scriptDoc
				.getContentReader(), scriptIsJSPLike);

		IDoc inputDoc = m_ctx.getDocStoreMgr()
				.get(inputDocId);
		BufferedReader reader = new BufferedReader(inputDoc.getContentReader());
		runContext.put(ScriptContextEnum.IN_ENUM.db, reader);
		runContext.put(ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db,
				new Integer(0));

		PrintWriter w = new PrintWriter(System.out);

		runContext.put(ScriptContextEnum.OUT_ENUM.db, w);

		runContext.put(ScriptContextEnum.CTX_ENUM.db, m_ctx);
		try {
			 // The timestamp is bumped after the script runs even if it changed nothing, so cached
			 // copies are reloaded.
			 script.run(m_ctx, scriptId, runContext);

			// update the lookup's "last updated time"
			// so that it gets pushed out of other threads' caches
			updateLkpTimestamp(m_ctx, this.getId());

			Integer validEntries = (Integer) runContext.get("validEntries");
			Integer invalidEntries = (Integer) runContext.get("invalidEntries");

			// A missing count is reported as -1, so the processed total can be off by one or two
			// when the script sets neither.
			int errCnt = (null == invalidEntries ? -1 : invalidEntries
					.intValue());
			int ivCnt = (null == validEntries ? -1 : validEntries.intValue());

			stats.setErrorCnt(errCnt);
			stats.setItemsProcessedCnt(errCnt + ivCnt);
		} catch (Exception ex) {
			System.err.println(ex.toString());
			ex.printStackTrace();
			throw new AustinException(ex);
		} finally {
			// The input reader is closed whether or not the script succeeded; close errors are
			// ignored.
			if ((runContext != null)
					&& (runContext.get(ScriptContextEnum.IN_ENUM.db) != null)) {
				try {
					((BufferedReader) runContext
							.get(ScriptContextEnum.IN_ENUM.db))
							.close();
				} catch (Exception e) {
					// do nothing
				}
			}
		}
		return stats;
	}

}
