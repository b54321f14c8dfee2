/*
 * Maps the tctg_ule_user_log_entry_ table to GenCtgUleUserLogEntry records. A static block fills
 * shared maps with column definitions, DDL text and one index, and the IGenDBTable getters hand
 * these out. Reads go through process, which builds records with processRecord and then joins logs
 * that were split across rows back onto the row with multi-row order 0. Writes go through insert,
 * which cuts a log into pieces of LOG_MAX_CHARS_ON_ROW characters and calls _insert once per
 * piece. Lookups and deletes pass ids and types to named QueryXML statements through the context's
 * DB layer.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Implements IRsProcessor so that inst() can be handed to query.execute, and IGenDBTable so that
 * schema tools can read its DDL.
 */
public class GenCtgUleUserLogEntryTable implements IRsProcessor, IGenDBTable  {


	//  ----------------------------------------------------------------------------------
	//  locals
	//  ----------------------------------------------------------------------------------

	private static Logger logger = Logger.getLogger(GenCtgUleUserLogEntryTable.class.getName());
	/**
	 * Zero-length typed array passed to toArray in process, so the result is a real
	 * GenCtgUleUserLogEntry[] that execDynQuery and the getters can cast to.
	 */
	private Object[] _arrayTypeObj = new GenCtgUleUserLogEntry[0];
	/**
	 * Single shared processor returned by inst(); process keeps all its working state in locals,
	 * so one instance serves every query.
	 */
	private static GenCtgUleUserLogEntryTable _inst 
				= new GenCtgUleUserLogEntryTable();

	/**
	 * Maps each index name to its ordered list of upper-case column names; filled once by the
	 * static block.
	 */
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in the order they were added; here only ICTG_ULE_0.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * One map per column with NAME, TYPE and LENGTH keys, in table order; LENGTH is the empty
	 * string for the date column.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Table-level DDL text keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT.
	 */
	public static HashMap tableInfo = new HashMap();   
	/**
	 * Maps each index name to a map holding its TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static HashMap indexInfo = new HashMap();

	static   {
		HashMap colInfo;

		// Columns are added in the same order as the positions 1 to 8 that processRecord reads.
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_log_entry_id");
		colInfo.put("TYPE", "number");
		colInfo.put("LENGTH", "9, 0");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_date");
		colInfo.put("TYPE", "date");
		colInfo.put("LENGTH", "");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_container_type");
		colInfo.put("TYPE", "varchar2");
		colInfo.put("LENGTH", "128");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_container_id");
		colInfo.put("TYPE", "number");
		colInfo.put("LENGTH", "9, 0");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_entry_type");
		colInfo.put("TYPE", "varchar2");
		colInfo.put("LENGTH", "128");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_entry_id");
		colInfo.put("TYPE", "number");
		colInfo.put("LENGTH", "9, 0");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_log");
		colInfo.put("TYPE", "varchar2");
		// ule_log allows 3000 characters, but insert writes at most LOG_MAX_CHARS_ON_ROW (1000)
		// per row; longer logs are spread over rows numbered by ule_multi_row_order.
		colInfo.put("LENGTH", "3000");	 
		tableColumns.add(colInfo);
		colInfo = new HashMap(); 
		colInfo.put("NAME", "ule_multi_row_order");
		colInfo.put("TYPE", "number");
		colInfo.put("LENGTH", "9, 0");	 
		tableColumns.add(colInfo);

		tableInfo.put(
			"DROP_STMT", 
			"\n" + 
			" drop table tctg_ule_user_log_entry_ cascade constraints;"
		);
		// The text keeps a literal {0} placeholder after the column list; nothing in this class
		// fills it.
		tableInfo.put(
			"CREATE_STMT", 
			"\n" + 
			" create table tctg_ule_user_log_entry_\n" + 
			" ( \n" + 
			"     ule_log_entry_id              number(9, 0),\n" + 
			"     ule_date                      date,\n" + 
			"     ule_container_type            varchar2(128),\n" + 
			"     ule_container_id              number(9, 0),\n" + 
			"     ule_entry_type                varchar2(128),\n" + 
			"     ule_entry_id                  number(9, 0),\n" + 
			"     ule_log                       varchar2(3000),\n" + 
			"     ule_multi_row_order           number(9, 0)\n" + 
			" ) {0};\n" + 
			" \n" + 
			" "
		);
		// Drops the synonym ule, then recreates it pointing at the table.
		tableInfo.put(
			"SYNONYM_STMT", 
			"\n" + 
			" drop synonym ule;\n" + 
			" create synonym ule for tctg_ule_user_log_entry_;\n" + 
			" \n" + 
			" "
		);

		ArrayList columns;
		HashMap indexDetails;

		columns = new ArrayList(); 
		indexDetails = new HashMap();
		// Column names here are upper case, while the DDL text uses lower case; getIndexColumns
		// returns this list as it is.
		columns.add("ULE_LOG_ENTRY_ID");
		columns.add("ULE_ENTRY_TYPE");
		columns.add("ULE_ENTRY_ID");
		indexes.put(
			"ICTG_ULE_0", 
			columns
		);
		indexList.add("ICTG_ULE_0");
		// NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
		indexDetails.put("TYPE", "NON_UNIQUE_INDEX");

		indexDetails.put(
			"DROP_STMT", 
			"drop index ictg_ule_0;"
		);
		indexDetails.put(
			"CREATE_STMT", 
			"create index ictg_ule_0 on tctg_ule_user_log_entry_ (\n" + 
			"         ule_log_entry_id,\n" + 
			"         ule_entry_type,\n" + 
			"         ule_entry_id\n" + 
			" )\n" + 
			" {0};"
		);
		indexInfo.put("ICTG_ULE_0", indexDetails);
	}

	public String getTableName() {
		return "tctg_ule_user_log_entry_";
	}

	public ArrayList getColumns() {
		// Returns the shared static list itself, so any change a caller makes is seen by every
		// later caller.
		return tableColumns;
	}

	public HashMap getIndexes() {
		return indexes;
	}

	public ArrayList getIndexList() {
		return indexList;
	}

	/**
	 * Looks the name up in indexInfo; an unknown name gives null rather than an error.
	 */
	public String getIndexType(String indexName) {		
		String returnValue = null;
		String indexType = null;
		HashMap indexDetails = null;

		indexDetails = (HashMap)indexInfo.get(indexName);
		if(null!=indexDetails) {
			indexType = (String)indexDetails.get("TYPE");
			// return will be NON_UNIQUE_INDEX or UNIQUE_INDEX or UNIQUE_KEY;
			returnValue = indexType;
		}
		return returnValue;
	}

	public boolean isIndexUnique(String indexName) {		
		boolean returnValue = false;
		String indexType = getIndexType(indexName);
		// Only UNIQUE_INDEX and UNIQUE_KEY count as unique, so both NON_UNIQUE_INDEX and an
		// unknown name (null type) give false.
		returnValue = "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
		return returnValue;
	}

	public ArrayList getIndexColumns(String indexName) {		
		// Returns the shared list, or null for an unknown name.
		return (ArrayList)getIndexes().get(indexName);
	}

	public String getDropSql() {		
		String returnValue = null;
		if(null!=tableInfo) {
			returnValue = (String)tableInfo.get("DROP_STMT");
		}
		return returnValue;
	}

	public String getCreateSql() {		
		String returnValue = null;
		if(null!=tableInfo) {
			returnValue = (String)tableInfo.get("CREATE_STMT");
		}
		return returnValue;
	}

	public String getSynonymSql() {		
		String returnValue = null;
		if(null!=tableInfo) {
			returnValue = (String)tableInfo.get("SYNONYM_STMT");
		}
		return returnValue;
	}

	public String getIndexDropSql(String indexName) {		
		String returnValue = null;
		HashMap indexDetails = null;

		indexDetails = (HashMap)indexInfo.get(indexName);
		if(null!=indexDetails) {
			returnValue = (String)indexDetails.get("DROP_STMT");
		}
		return returnValue;
	}

	public String getIndexCreateSql(String indexName) {		
		String returnValue = null;
		HashMap indexDetails = null;

		indexDetails = (HashMap)indexInfo.get(indexName);
		if(null!=indexDetails) {
			returnValue = (String)indexDetails.get("CREATE_STMT");
		}
		return returnValue;
	}

	public static IRsProcessor inst() {
		return _inst;
	}
	
	/**
	 * Called by the query layer with the open result set. Returns one record for each single-row
	 * log (order -1) and for each first row of a split log (order 0), in result-set order.
	 */
	public Object process(AustinContext ctx, java.sql.ResultSet rs) 
		throws AustinException, java.sql.SQLException {

		Object[] ret = null;
		GenCtgUleUserLogEntry rec = null;

		// For multi-row entries
		HashMap logMap = new HashMap();
		// Maps a log entry id to the index of its order-0 row in recordArray; counter tracks
		// recordArray's size, so counter - 1 is the index just added.
		HashMap firstRowMap = new HashMap();
		ArrayList recordArray = new ArrayList();
		ArrayList rowList = null;
		// counter counts the records kept in recordArray while reading, and is reused later as the
		// number of pieces being joined.
		int multiRowOrder = 0, firstRow = 0, j = 0, counter = 0;
		String key = null;
		StringBuffer logData = null;
		

		// This call and endIteration before the return bracket the whole read and merge in the
		// performance log.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");		
		while (rs.next()) {
			rec = processRecord(ctx, rs);	
			// Continuation rows are matched to their first row only through this key, so all rows
			// of one split log need the same log entry id.
			key = "" + rec.getLogEntryId();	
			if (rec != null) {
				// Get multirow order
				multiRowOrder = rec.getMultiRowOrder();
				// -1 marks a log that fit in one row and 0 marks the first piece of a split log; a
				// row with any other negative order is added to neither structure and is not
				// returned.
				if (multiRowOrder == -1) {
					// Add to array
					recordArray.add(rec);
					
					// Add to go to next row counter
					counter++;
				} else if (multiRowOrder == 0) {
					// Add to array
					recordArray.add(rec);
					
					// Add to go to next row counter
					counter++;
					
					// Add to hashmap of first rows
					firstRowMap.put(key, new Integer(counter - 1));
				} else if (multiRowOrder > 0) {
					// Add to hashmap of secondary row records
					rowList = (ArrayList)logMap.get(key);
					
					// The first continuation for an id creates its list; later pieces are appended
					// in arrival order and sorted afterwards.
					if (rowList == null) {
						// First entry for this
						rowList = new ArrayList();
						logMap.put(key, rowList);
					}
					
					rowList.add(rec);
				}
			}
		}
		
		// Traverse through multi-row list
		Iterator mapIterator = logMap.keySet().iterator();
		// Example: id 7 arrives as orders 0, 2 and 1 with logs A, C and B. A sits at recordArray
		// index firstRow, the list [C, B] sorts to [B, C], and the record ends up with log ABC.
		while (mapIterator.hasNext()) {
			// Get current key
			key = (String)mapIterator.next();
			
			// Get list of associated logs
			rowList = (ArrayList)logMap.get(key);
			// If a continuation row's id has no order-0 row in the same result, this lookup
			// returns null and the unboxing throws a NullPointerException.
			firstRow = ((Integer)firstRowMap.get(key)).intValue();
			if (rowList == null) continue;
			
			// Sort list by multi row order
			Collections.sort(rowList, new RowOrderComparator());
			
			// Concatenate logs
			counter = rowList.size();
			logData = new StringBuffer();
			for (j = 0; j < counter; j++) {
				logData.append(((GenCtgUleUserLogEntry)rowList.get(j)).getLog());
			}
			// Add to log record
			rec = (GenCtgUleUserLogEntry)recordArray.get(firstRow);
			// Appends the joined pieces after the first row's own text; the record inside
			// recordArray is changed in place, so the returned array carries the full log.
			rec.setLog(rec.getLog() + logData);		
		}
		
		// Convert recordArray to ret
		ret = recordArray.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return ret;
	}

	/**
	 * Sorts continuation rows by ascending multi-row order. The subtraction stays in int range
	 * because the column is number(9, 0), so any difference is at most 1999999998.
	 */
	class RowOrderComparator implements java.util.Comparator {
        public int compare(Object key1, Object key2) {
			// Get multi row order data
			int order1 = ((GenCtgUleUserLogEntry)key1).getMultiRowOrder();
			int order2 = ((GenCtgUleUserLogEntry)key2).getMultiRowOrder();
			
			return order1 - order2;
		}
		
		public boolean compare(Object rec) {
			return false;
		}
	}
	
	/**
	 * Reads columns by position 1 to 8, so any query passed to this processor must select them in
	 * the table's column order.
	 */
	public static GenCtgUleUserLogEntry processRecord(
		AustinContext ctx, java.sql.ResultSet rs
	)	
		throws AustinException, java.sql.SQLException {

			int logEntryId, containerId, entryId;
			String date, containerType, entryType, log;
			// getInt returns 0 for SQL NULL, so after each 0 a wasNull check swaps in the -1
			// default while a real stored 0 is kept. Null strings become the empty-string
			// defaults. A null date stays null through DATE_DEFAULT_VALUE, and other dates are
			// parsed from their string form by the date context.
			GenCtgUleUserLogEntry dbRecord = new GenCtgUleUserLogEntry(
				( (logEntryId = rs.getInt(1))==0 ) ? ( (rs.wasNull()) ? LOG_ENTRY_ID_DEFAULT_VALUE : logEntryId ) : logEntryId
				, (date = rs.getString(2))==null ? DATE_DEFAULT_VALUE : ctx.getDateContext().dateFromDB(date+"")
				, (containerType = rs.getString(3))==null ? CONTAINER_TYPE_DEFAULT_VALUE : containerType
				, ( (containerId = rs.getInt(4))==0 ) ? ( (rs.wasNull()) ? CONTAINER_ID_DEFAULT_VALUE : containerId ) : containerId
				, (entryType = rs.getString(5))==null ? ENTRY_TYPE_DEFAULT_VALUE : entryType
				, ( (entryId = rs.getInt(6))==0 ) ? ( (rs.wasNull()) ? ENTRY_ID_DEFAULT_VALUE : entryId ) : entryId
				, (log = rs.getString(7))==null ? LOG_DEFAULT_VALUE : log
			);
			
			// Read without a wasNull check, so a NULL order reads as 0 and process treats it as
			// the first row of a split log, not as MULTI_ROW_ORDER_DEFAULT_VALUE.
			dbRecord.setMultiRowOrder(rs.getInt(8)); // multi row order
			return dbRecord;
	}

	public static GenCtgUleUserLogEntry[] execDynQuery(AustinContext ctx, String statement) 
		throws AustinException {
		// Runs any SQL text through this processor, so split logs are merged here too; the cast
		// relies on process returning a typed array.
		return (GenCtgUleUserLogEntry[]) ctx.getDBContext().newQuery(statement).execute(GenCtgUleUserLogEntryTable.inst());
	}



	//  ====================================================================================
	//  defaults
	//  ====================================================================================
	public final static int LOG_SEARCH_LENGTH = 0;
	/**
	 * Piece size used by insert; each row after the first starts 1000 characters further into the
	 * log.
	 */
	public final static int LOG_MAX_CHARS_ON_ROW = 1000;
	 

	/**
	 * Values processRecord uses for NULL columns; they are public and non-final, so changing one
	 * changes every later read.
	 */
	public static int LOG_ENTRY_ID_DEFAULT_VALUE = -1; 
	public static Date DATE_DEFAULT_VALUE = null; 
	public static String CONTAINER_TYPE_DEFAULT_VALUE = ""; 
	public static int CONTAINER_ID_DEFAULT_VALUE = -1; 
	public static String ENTRY_TYPE_DEFAULT_VALUE = ""; 
	public static int ENTRY_ID_DEFAULT_VALUE = -1; 
	public static String LOG_DEFAULT_VALUE = ""; 
	/**
	 * -1 is also the order insert gives a log that fits in a single row.
	 */
	public static int MULTI_ROW_ORDER_DEFAULT_VALUE = -1; 





	//  ----------------------------------------------------------------------------------
	//  insert
	//  ----------------------------------------------------------------------------------

	public static void insert(	
		AustinContext ctx
		, GenCtgUleUserLogEntry data    
	) 
		throws AustinException {

		// The log is split into pieces of LOG_MAX_CHARS_ON_ROW characters; each piece
		// is inserted as its own row, numbered by its multi-row order.
		GenCtgUleUserLogEntry record = (GenCtgUleUserLogEntry)data;
		int multiRowCount = 0;
		boolean isMultiRow = false;
		int multiRowOrder = 0;
		String log = record.getLog();
		int startChar = 0, endChar = 0, endStream = 0, overlap = 0;
		int nextCharOffset = 0, logLength = 0;
		// Maps a piece index, as a string, to its substring; the second loop reads the pieces back
		// with the same keys.
		HashMap logStreams = new HashMap();
		String value = null;
		// A null log produces no pieces, so the record is written as one row with order -1.
		if (log != null) {
			endStream = 0;
			logLength = log.length();
			
			// Example: 2500 characters give pieces [0,1000), [1000,2000) and [2000,2500), written
			// with orders 0, 1 and 2. Exactly 1000 characters give one piece and one row, and an
			// empty log gives one empty piece and one row.
			while (endStream == 0) {
				nextCharOffset = LOG_MAX_CHARS_ON_ROW;
				// overlap stays 0, so startChar is simply multiRowCount * 1000.
				startChar = (multiRowCount * LOG_MAX_CHARS_ON_ROW) - (overlap * multiRowCount);
				endChar = startChar + nextCharOffset;
					
				// Clipping to logLength keeps substring in range and ends the loop; a length that
				// is a multiple of 1000 ends on the last full piece with no empty trailing piece.
				if (endChar >= logLength) {
					endChar = logLength;
					endStream = 1;
				}
				
				logStreams.put(Integer.toString(multiRowCount), log.substring(startChar, endChar));
				multiRowCount++;
				
				// Set once a second piece exists, meaning the log needs more than one row.
				if (multiRowCount > 1) isMultiRow = true; // Indicate that the whole field is not being entered
			}
		}
		
		if (!isMultiRow) { // Just single row record
			// The caller's object is changed here: its order becomes -1 before the single insert.
			record.setMultiRowOrder(-1);
			_insert(ctx, (GenCtgUleUserLogEntry) data);
		} else {
			multiRowOrder = 0;
			// From here isMultiRow is reused as a stop flag; each pass sets it true, and it is
			// cleared only while a piece exists for the current order.
			isMultiRow = false;
			
			while (!isMultiRow) {
				isMultiRow = true;
				
				// Add column log data
				if (log != null) {
					// Get log stream
					value = (String)logStreams.get(Integer.toString(multiRowOrder));
					
					// The loop ends at the first order with no piece. On that last pass setLog
					// still receives null, and because record is the caller's object, its log and
					// order are left as set here rather than restored.
					if (value != null) {
						isMultiRow = false;
					}
					// Set log data
					record.setLog(value);
				}

				// Now insert this data if there is still some data left
				if (!isMultiRow) {
					record.setMultiRowOrder(multiRowOrder); // Set multi-row order
					// Every piece is a separate _insert with the same container, entry and type
					// values; a piece that fails throws out of the loop, so later pieces are not
					// inserted.
					_insert(ctx, (GenCtgUleUserLogEntry) record);
				}
				
				multiRowOrder++; // Increase multi-row counter
			}
		}
	} 
	
	/**
	 * Writes one row with the record's current log and order. The log entry id is not among the
	 * values, so the INSERT statement in QueryXML decides what goes in that column.
	 */
	public static int _insert(
		AustinContext ctx
		, GenCtgUleUserLogEntry data    
	) 
		throws AustinException {

		GenCtgUleUserLogEntry record = (GenCtgUleUserLogEntry)data;
		String errMsg = "Failed to insert 'GenCtgUleUserLogEntry' object.";

		// Ints and strings are passed as two positional arrays, and their order must match the
		// placeholders of the INSERT statement.
		int _id_values[] = { 
			record.getContainerId()
			, record.getEntryId()
			, record.getMultiRowOrder() // multi row order
		};

		// The Date is converted to text by the date context before it is sent.
		String _str_values[] = { 
			ctx.getDateContext().formatJava4DBDateTime( record.getDate() )
			, record.getContainerType()
			, record.getEntryType()
			, record.getLog()
		};
 

		int returnValue = 0;
		
		int updates = ctx.getDBContext().executeUpdate(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__INSERT
				,  _id_values
				,  _str_values	
				, errMsg
		);

		// A result of zero affected rows is treated as a failure and thrown with the same message.
		if(0 != updates)   {
			returnValue = updates;
		}
		else   {
			throw new AustinException(errMsg);
		}
		return returnValue;
	} 

	/**
	 * Like _insert, but also passes the record's log entry id. It writes the log as a single row
	 * without splitting and keeps whatever order the record holds.
	 */
	public static int insertAll(
		AustinContext ctx
		, GenCtgUleUserLogEntry data    
	) 
		throws AustinException {

		GenCtgUleUserLogEntry record = (GenCtgUleUserLogEntry)data;
		String errMsg = "Failed to insert 'GenCtgUleUserLogEntry' object using insertAll().";

		int _id_values[] = { 
			record.getLogEntryId()
			, record.getContainerId()
			, record.getEntryId()
			, record.getMultiRowOrder() // multi row order
		};

		String _str_values[] = { 
			ctx.getDateContext().formatJava4DBDateTime( record.getDate() )
			, record.getContainerType()
			, record.getEntryType()
			, record.getLog()
		};

		int returnValue = 0;
		
		int updates = ctx.getDBContext().executeUpdate(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__INSERTALL
				,  _id_values
				,  _str_values	
				, errMsg
		);

		if(0 != updates)   {
			returnValue = updates;
		}
		else   {
			throw new AustinException(errMsg);
		}
		return returnValue;
	} 

	//  ----------------------------------------------------------------------------------
	//  getSequence
	//  ----------------------------------------------------------------------------------


	public static int getSequence(
		AustinContext ctx
	) 
		throws AustinException {

		String errMsg = "Failed to get sequence for 'GenCtgUleUserLogEntry'";
		int[] indexedParams = null;
		String[] namedParams = null;
		IQuery query = ctx.getDBContext().newQuery(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__GETSEQUENCE, 
			indexedParams,
			namedParams
			);
		query.setErrMsg(errMsg);
		// Int1DProcessor returns an int array; anything other than exactly one value, including
		// none, is an error.
		int[] data = (int[])query.execute(common.db.Int1DProcessor.inst());   
		int returnValue = 0; 

		if(data.length==1)   {
			returnValue = data[0];
		}
		else   {
			throw new AustinException(errMsg);
		}
		return returnValue;
	} 

	//  ----------------------------------------------------------------------------------
	//  getByLogTableId
	//  ----------------------------------------------------------------------------------


	public static GenCtgUleUserLogEntry getByLogTableId(
		AustinContext ctx
		, int uleLogEntryId    
	) 
		throws AustinException {

		String errMsg = "Failed to execute 'getByLogTableId' on 'GenCtgUleUserLogEntry'.";

		int[] _id_values = { 
			uleLogEntryId 
		};
		int[] indexedParams = _id_values;
		String[] namedParams = null;
		IQuery query = ctx.getDBContext().newQuery(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__GETBYLOGTABLEID,
			indexedParams,
			namedParams
		);
		query.setErrMsg(errMsg);
		// process merges split logs, so a log stored as several rows still counts as one element
		// here.
		GenCtgUleUserLogEntry[] data = (GenCtgUleUserLogEntry[]) query.execute(GenCtgUleUserLogEntryTable.inst());
		GenCtgUleUserLogEntry returnValue = null;

		// More than one record throws an exception; no record returns null.
		if(data.length>1)   {
			throw new AustinException("Too many values returned by GenCtgUleUserLogEntry.getByLogTableId(...).");
		}
		if(data.length==1)   {
			returnValue = data[0];
		}
		return returnValue;
	} 

	//  ----------------------------------------------------------------------------------
	//  getByEntryIdEntryType
	//  ----------------------------------------------------------------------------------


	// retrieves GenCtgUleUserLogEntry objects by
	// ULE_ENTRY_ID and ULE_ENTRY_TYPE
	public static GenCtgUleUserLogEntry[] getByEntryIdEntryType (
		AustinContext ctx
		, int uleEntryId
		, String uleEntryType
	)	
		throws AustinException {

		String errMsg = "Failed to execute 'getByEntryIdEntryType' on 'GenCtgUleUserLogEntry'.";

		int[] _id_values = {
			uleEntryId
		};
		String[] _str_values = {
			uleEntryType
		};

		// The int id is passed as an indexed parameter and the type string as a named one.
		int[] indexedParams = _id_values;
		String[] namedParams = _str_values;

		IQuery query = ctx.getDBContext().newQuery(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__GETBYENTRYIDENTRYTYPE,
			indexedParams,
			namedParams
		);
		query.setErrMsg( errMsg );
		// Returns the array from process as it is, possibly empty, with split logs already merged.
		GenCtgUleUserLogEntry[] data = (GenCtgUleUserLogEntry[]) query.execute(GenCtgUleUserLogEntryTable.inst());

		return data;

	}

	//  ----------------------------------------------------------------------------------
	//  delById
	//  ----------------------------------------------------------------------------------


	public static int delById(
		AustinContext ctx
		, int id
	) 
		throws AustinException {

		int[] _id_values = { 
			id 
		};

		int returnValue = 0;
		int updates = 0;
		
		String errMsg = "Failed to execute 'delById' on 'GenCtgUleUserLogEntry'.";
		updates = ctx.getDBContext().executeUpdate(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__DELBYID
			,  _id_values
			,  null
			, errMsg
		);

		// Unlike the inserts, deleting zero rows is not an error, and the method returns 0.
		if( 0 != updates ){
			returnValue = updates;
		}

		return returnValue;
	}
	
	
	//  ----------------------------------------------------------------------------------
	//  delByEntryIdEntryType
	//  ----------------------------------------------------------------------------------
	
	
	public static int delByEntryIdEntryType(
		AustinContext ctx
		, int entryId
		, String entryType
	)
		throws AustinException {


		int[] _id_values = { 
			entryId 
		};		
		String[] _str_values = { 
			entryType
		};
		
		int returnValue = 0;
		int updates = 0;


		String errMsg = "Failed to execute 'delByEntryIdEntryType' on 'GenCtgUleUserLogEntry'.";
		// Deletes every row matching the id and type, including every piece of a split log, since
		// insert gives all pieces the same entry id and type.
		updates = ctx.getDBContext().executeUpdate(
			QueryXML.GEN_CTG_ULE_USER_LOG_ENTRY__DELBYENTRYIDENTRYTYPE
			,  _id_values
			,  _str_values			
			, errMsg
		);

		if( 0 != updates ){
			returnValue = updates;
		}

		return returnValue;
	}
}
