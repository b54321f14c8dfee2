/*
 * Manages a named log that belongs to one container and lives in the database. One row in the
 * user-defined-logs table describes the log, and each log also gets its own entry table, two
 * indexes and a sequence, all named after its id. Objects come either from the public constructor,
 * which leaves them unsaved with id -1, or from the static finders, which build them from stored
 * rows and call setId to derive the per-log object names. toDb dispatches to insert or delete, and
 * an insert with table creation builds the entry table, its indexes and its sequence. The entry
 * methods and delete first require a stored id through checkDbObjectExist, then run SQL against
 * the derived table name.
 */
package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.SqlTable;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.EntryTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgUdlUserDefinedLogs;
import common.gendb.GenCtgUdlUserDefinedLogsTable;
import common.gendb.GenCtgUleUserLogEntry;
import common.gendb.GenCtgUleUserLogEntryTable;
import common.interpreter.operation.WriteXMLOperation;
import common.logger.Logger;
import common.util.AustinTokenizer;
import common.util.Configuration;
import common.util.DBConst;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class UserDefinedLog
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Used only by the two dump methods, to record the failing SQL before the exception is
     * rethrown.
     */
    private static Logger   logger                      = Logger.getLogger( UserDefinedLog.class.getName());
                            						                	
	/**
	 * Default values for entry fields. The -1 for multi-row order matches the value insertLogEntry
	 * sets on entries stored as a single row.
	 */
	public static int       LOG_ENTRY_ID_DEFAULT_VALUE  = -1;
    public static Date      DATE_DEFAULT_VALUE          = null;
    public static String    CONTAINER_TYPE_DEFAULT_VALUE= "";
    public static int       CONTAINER_ID_DEFAULT_VALUE  = -1;
	public static String    ENTRY_TYPE_DEFAULT_VALUE    = "";
    public static int       ENTRY_ID_DEFAULT_VALUE      = -1;
    public static String    LOG_DEFAULT_VALUE           = "";
    public static int       MULTI_ROW_ORDER_DEFAULT_VALUE= -1;

    /**
     * Set only by setId, so it stays null until the log has an id. Every entry query puts this
     * name directly into its SQL.
     */
    public String			_containerLogTableName              ;// TCTG_ULE_USER_LOG_ENTRY_{UDL_ID}
	/**
	 * Built in setId from the shared CREATE TABLE text, so delete and insert with table creation
	 * both need setId to have run first.
	 */
	private SqlTable		_containerLogTable                  ;
	
	/**
	 * Read once at class load. Tablespace clauses are on unless the db_tablespaces setting is
	 * something other than true (case ignored).
	 */
	private static boolean db_tablespaces = "true".equalsIgnoreCase(Configuration.getValue("db_tablespaces", "true"));
	private static final String USER_TABLESPACE_NAME  = Configuration.getValue("user_tablespace_name" ," USERS ");
	private static final String INDEX_TABLESPACE_NAME = Configuration.getValue("index_tablespace_name"," INDX ");
	/**
	 * Tablespace suffix added to the end of the CREATE TABLE text below.
	 */
	private static final String _tablespaceAndLogging = "" + 
		  SQLConstJava.getTablespace(db_tablespaces, USER_TABLESPACE_NAME, INDEX_TABLESPACE_NAME);
	private static final String _indexTablespace = "" +
		  SQLConstJava.getIndexTablespace(db_tablespaces,INDEX_TABLESPACE_NAME);
	/**
	 * CREATE TABLE text shared by all logs. setId passes it to SqlTable together with each log's
	 * own table name.
	 */
	private static final String         	_containerLogTableStr =
		SQLConstJava.getCreateUleTableSql() + 
		_tablespaceAndLogging;

	public String       		_containerLogSequenceName           ;// QCTG_ULE_{UDL_ID}_LOG_ENTRY_ID
	
	/**
	 * MessageFormat pattern. delete and insert replace {0} with the log's sequence name.
	 */
	private static final String 	_containerLogDropSequenceStr = 
		DBConst.getDropSequenceStr("{0}") + 
		"";
	
	/**
	 * Per-log sequence starting at 1 with step 1. getLogEntrySequence reads it to number the
	 * entries of this log.
	 */
	private static final String 	_containerLogCreateSequenceStr = 
		"\n CREATE SEQUENCE {0}" +
		"\n START WITH 1 INCREMENT BY 1 NOCACHE ";

	
	/**
	 * Selects a single next value from dual, which is why getLogEntrySequence expects exactly one
	 * row.
	 */
	private static final String 	_containerLogGetSequenceStr = 
		"\n SELECT " + DBConst.getSequenceNextvalStr("{0}") + " FROM dual";



	protected String            		_containerLogIndexName1             ;// ICTG_ULE_1_{UDL_ID} on ULE_ENTRY_ID, ULE_ENTRY_TYPE, ULE_LOG_ENTRY_ID
	protected String            		_containerLogIndexName2             ;// ICTG_ULE_2_{UDL_ID} on ULE_DATE
	/**
	 * Drop pattern shared by both indexes. insert runs it before each CREATE INDEX and ignores its
	 * failure, so a leftover index with the same name does not block creation.
	 */
	protected static final String 		_containerLogDropIndexStr       = 
		" DROP INDEX {0}";
	/**
	 * Its columns match the filters used in getLogEntryByEntryTypeEntryId and
	 * deleteLogEntryByEntryTypeEntryId.
	 */
	private static final String 	_containerLogCreateIndex1Str = "" +
		"\n CREATE INDEX {0} ON {1}" +
		"\n ( " +
		"\n   ULE_ENTRY_ID, " +
		"\n   ULE_ENTRY_TYPE, " +
		"\n   ULE_LOG_ENTRY_ID " +
		"\n )" +
		_indexTablespace;
	/**
	 * Its column matches the ule_date range filter in the two period queries.
	 */
	public static final String 		_containerLogCreateIndex2Str = "" +
		"\n CREATE INDEX {0} ON {1}" +
		"\n ( " +
		"\n   ULE_DATE " +
		"\n ) " + 
		_indexTablespace;

	private AustinContext   _ctx;
	/**
	 * Stays -1 until setId runs. isIdValid treats any value below 0 as not stored.
	 */
	private int             _id             = -1;
	private String          _name;
	/**
	 * Numeric container type. In getContainerObject and getContainerNameById, 0 means a catalog
	 * and any other value means a category tree. ContainerTypeEnum maps the number to its db code.
	 */
	private int             _containerType  ;
	private int             _containerId    ;
	private String          _description    ;
	private boolean         _runningLog     ;

	public int getId         ()
	{
		return _id;
	}
	public String getName       ()
	{
		return _name;
	}
	public int getContainerType()
	{
		return _containerType;
	}
	/**
	 * Type 0 is looked up as a catalog by the container id; every other type is looked up as a
	 * category tree.
	 */
	public Object getContainerObject() throws AustinException
	{
	  if (getContainerType() == 0) {
	    return _ctx.getCatalogMgr().getCatalogById(getContainerId());
	  }
	  return _ctx.getCatalogMgr().getCategoryTreeById(getContainerId());
	}
	public String getContainerNameById() throws AustinException
	{	  
	  if (getContainerType() == 0) {
	    return _ctx.getCatalogMgr().getCatalogNameById(getContainerId());
	  }
	  return _ctx.getCatalogMgr().getCategoryTreeNameById(getContainerId());	    
	}
    /**
     * The db code is what the log row stores and what the name-based finder and the duplicate
     * check in insert compare against.
     */
    public String getContainerTypeDb()
    {
        return ContainerTypeEnum.getEnumFromIntValue(getContainerType()).db;
    }
	public String getContainerTypeStr()
	{
	    return ContainerTypeEnum.getEnumFromIntValue(getContainerType()).toString(_ctx);
	}	
	
	
	
	public int getContainerId  ()
	{
		return _containerId;
	}
	public String getDescription()
	{
		return _description;
	}
	public boolean getRunningLog()
	{
		return _runningLog;
	}
	
	/**
	 * True once setId has given a non-negative id, which happens through a finder or through
	 * insert. checkDbObjectExist relies on this test.
	 */
	public boolean isIdValid()
	{
	    return getId() >= 0;
	}
	
	/**
	 * Builds an object from a stored row. The db container type code is mapped back to its number,
	 * and the running flag is true only for T or t. setId then derives the per-log table, index
	 * and sequence names.
	 */
	private UserDefinedLog( AustinContext ctx,
	                       GenCtgUdlUserDefinedLogs genObj)
                        throws AustinException
	{
	    this( ctx, genObj.getName       (),
                genObj.getContainerId   (), 
                ContainerTypeEnum.getEnumFromDbName(genObj.getContainerType()).num,
	            genObj.getDescription   (),
	            genObj.getRunningLog().toUpperCase().equals("T"));
	    setId( genObj.getId             ());
	}
	private UserDefinedLog()
	{
	}

	/**
	 * Creates an unsaved log with id -1 and no derived names. Call toDb(0) to store it before
	 * using any entry method.
	 */
	public UserDefinedLog( AustinContext ctx,
	                             String           name,
	                             int              containerId,
	                             int              containerType,
	                             String           description,
	                             boolean          runningLog)
	                                        throws AustinException
	{
		_ctx             = ctx;
		_name            = name;
		_containerType  = containerType;
		_containerId     = containerId;
		_description     = description;
		_runningLog      = runningLog;
	}
	
	/**
	 * Example: id 42 gives table TCTG_ULE_USER_LOG_ENTRY_42, indexes ICTG_ULE_1_42 and
	 * ICTG_ULE_2_42, and sequence QCTG_ULE_42_LOG_ENTRY_ID. Changing the id points this object at
	 * a different log's database objects.
	 */
	private void setId                  ( int              id)
	{
	    _id       = id;
		_containerLogTableName      = "TCTG_ULE_USER_LOG_ENTRY"  + "_" + getId();
		_containerLogIndexName1     = "ICTG_ULE_1"               + "_" + getId(); 
		_containerLogIndexName2     = "ICTG_ULE_2"               + "_" + getId(); 
		_containerLogSequenceName   = "QCTG_ULE"                 + "_" + getId() + "_LOG_ENTRY_ID"; 
		// The SqlTable is rebuilt each time the id changes, so table drop and create follow the
		// current name.
		_containerLogTable = new SqlTable( _ctx, _containerLogTableName,     _containerLogTableStr                           );
	}
	public void setName                 ( String           name)
	{
		_name = name;
	}
	public void setContainerType        ( int              containerType)
	{
		_containerType = containerType;
	} 
	public void setContainerId          ( int              containerId)
	{
		_containerId = containerId;
	}
	public void setDescription         ( String           description)
	{
		_description = description;
	}
	public void setRunningLog           ( boolean          runningLog)
	{
		_runningLog = runningLog;
	}
	
	public String toString              ()
	{
		return "\n--UserDefinedLog--" +
				"\n id->"                     + _id                     + 
				"\n name->"                   + _name                   + 
				"\n containerType->"          + _containerType          +
				"\n containerId->"            + _containerId         + 
				"\n description->"            + _description            + 
				"\n runningLog->"             + _runningLog             +
				"\n tableName->"              + _containerLogTableName;
	}
	
	/**
	 * The company comes from the context, and the stored row is turned into a log with its derived
	 * names.
	 */
	public static UserDefinedLog getLogById(
	    AustinContext ctx, int id) throws AustinException
	{
        return new UserDefinedLog(ctx,
            GenCtgUdlUserDefinedLogsTable.getById( ctx, ctx.getCompanyId(), id));
	}
	/**
	 * Returns null when the current company has no log with this name for the given container id
	 * and container type db code.
	 */
	public static UserDefinedLog getLogByName(
	    AustinContext ctx, String name, int containerId, String containerTypeDb) throws AustinException
	{
        GenCtgUdlUserDefinedLogs gud = GenCtgUdlUserDefinedLogsTable.getByNameContainerIdType(
                ctx, ctx.getCompanyId(), name, containerId, containerTypeDb);
        if (gud != null) return new UserDefinedLog(ctx, gud);
        return null;
	}
	/**
	 * Wraps each matching row in order, so the result has one element per stored row.
	 */
	public static UserDefinedLog[] getLogByContainerIdContainerType(
	    AustinContext ctx, int containerId, String containerTypeDb) throws AustinException
	{
        GenCtgUdlUserDefinedLogs[] gudd = 
            GenCtgUdlUserDefinedLogsTable.getByContainerIdContainerType(
                ctx, ctx.getCompanyId(), containerId, containerTypeDb);
        UserDefinedLog [] ret = new UserDefinedLog[gudd.length];
        for (int i = 0 ; i < gudd.length ; i++)
        {
            ret[i] = new UserDefinedLog(ctx, gudd[i]);
        }
        return ret;
	}
	/**
	 * Loads the log, then removes its row and drops its entry table and sequence.
	 */
	public static void deleteLogById(
	    AustinContext ctx, int id) throws AustinException
	{
        UserDefinedLog lg = getLogById( ctx, id);
        lg.delete(true);
	}
	
	/**
	 * Needs a stored id. The row is removed first; with deleteTable the entry table is dropped and
	 * then the sequence. toDb(2) passes false, so the table, its entries and its sequence survive
	 * the row rewrite.
	 */
	private void delete(boolean deleteTable) throws AustinException
	{
	    // Check if this log is persisted in db
	    checkDbObjectExist();

	    // Delete entry
	    GenCtgUdlUserDefinedLogsTable.delById(
                _ctx, _ctx.getCompanyId(), getId());
	    
	    // Drop table
	    if (deleteTable)
	    {
		    _containerLogTable.drop(true);
			String sqlSe = MessageFormat.format(_containerLogDropSequenceStr,
					new String[] {_containerLogSequenceName});
			_ctx.getDBContext().executeUpdate(sqlSe);
	    }
	}
	
	/**
	 * First rejects a name already used for the same container id and type. An object without an
	 * id gets a new one from the logs-table sequence, which also derives the per-log names. An
	 * object that already has an id keeps it; when no table is to be created, as in the toDb(2)
	 * rewrite, no stored row may hold that id. The row is then inserted, and with createTable the
	 * table, both indexes and the sequence are built.
	 */
	private void insert(boolean createTable) throws AustinException
	{
	    // This log name should be unique for a particulat container 
	    GenCtgUdlUserDefinedLogs parent = GenCtgUdlUserDefinedLogsTable.getByNameContainerIdType(
                _ctx, _ctx.getCompanyId(), getName(), getContainerId(), getContainerTypeDb());
	    if (null != parent)
	    {
	        throw new AustinException("Cannot create User Defined Log with the same name for a particular container");
	    }
	    if (!isIdValid())
	    {
	        // Need to create an parent entry for this entry
		    setId(GenCtgUdlUserDefinedLogsTable.getSequence(_ctx));
	    } else if (!createTable)
	    {
	        // Check uniques of this id
            parent = GenCtgUdlUserDefinedLogsTable.getById( _ctx, _ctx.getCompanyId(), _id);
            if (null != parent)
        {
	            throw new AustinException("Cannot create User Defined Log with the same id for a particular container");
	        }
	    }

	    // The running flag is stored as T or F, matching what the row-based constructor reads
	    // back. The entry table name is stored in the row too.
	    GenCtgUdlUserDefinedLogs toInsert = new GenCtgUdlUserDefinedLogs(
                _ctx.getCompanyId()      ,
                getId()                 ,
                getName()               ,
                getContainerId()        ,
                getContainerTypeDb()    ,
                getDescription()        ,
                getRunningLog() ? "T" : "F",
                _containerLogTableName);
        GenCtgUdlUserDefinedLogsTable.insertAll(_ctx,toInsert);	    
	    
	    // Create new table
	    if (createTable)
	    {
		    // The table must exist before the indexes below can be created on it.
		    _containerLogTable.create(true, 1);
		    
				
		    // Each index is first dropped, with errors ignored, and then created on the new table.
		    String sqlDr1 = MessageFormat.format(_containerLogDropIndexStr,
		            new String[] {_containerLogIndexName1});
		    try	 { _ctx.getDBContext().executeUpdate(sqlDr1); } catch(AustinException ae) { } // Index may be missing
		    
		    String sqlCr1 = MessageFormat.format(_containerLogCreateIndex1Str,
		            new String[] {_containerLogIndexName1, _containerLogTableName});
		    _ctx.getDBContext().executeUpdate(sqlCr1);
		    
		    String sqlDr2 = MessageFormat.format(_containerLogDropIndexStr,
		            new String[] {_containerLogIndexName2});
		    try	 { _ctx.getDBContext().executeUpdate(sqlDr2); } catch(AustinException ae) { } // Index may be missing
		    
		    String sqlCr2 = MessageFormat.format(_containerLogCreateIndex2Str,
		            new String[] {_containerLogIndexName2, _containerLogTableName});
		    _ctx.getDBContext().executeUpdate(sqlCr2);

			
			// Any sequence with this name is dropped, with failure ignored, so the new sequence
			// restarts at 1.
			String sqlDS = MessageFormat.format(_containerLogDropSequenceStr,
				new String[] { _containerLogSequenceName  });
			try
			{
				_ctx.getDBContext().executeUpdate(sqlDS);
			}
			catch( AustinException e )	{  /*  Sequence may be missing */ }
			
			String sqlCS = MessageFormat.format(_containerLogCreateSequenceStr,
				new String[] { _containerLogSequenceName  });
			_ctx.getDBContext().executeUpdate(sqlCS);
	    }
	}
	/**
	 * Operation codes: 0 inserts the row and creates the table, indexes and sequence. 1 deletes
	 * the row and drops the table and sequence. 2 rewrites the row by deleting and re-inserting it
	 * while keeping the table, so changes such as a new name or description are saved. Any other
	 * value does nothing.
	 */
	public void toDb(int operation) throws AustinException
	{
	    switch (operation)
	    {
	        case 1:
	        	delete(true);
	        break;
	        
	        case 0:
	        	insert(true);
	        break;
	        
	        case 2:
	            delete(false);
	            insert(false);
	        break;
	        
	    default:
	        break;
	    }
	}

	public int getEntryCountForPeriod(Date start, Date end) throws AustinException
	{
	    // The end date is moved one day forward so that entries made during the end day are
	    // counted. For start 1 March and end 10 March, rows from midnight 1 March up to midnight
	    // 11 March match. Only item entries for this log's container id are counted, each entry id
	    // once.
	    Calendar cl = Calendar.getInstance();
	    cl.setTime(end);
	    cl.add(Calendar.DATE, 1);
	    Date endPlusOne = cl.getTime();
		
		IQuery query = _ctx.getDBContext().newQuery(
		    " SELECT COUNT ( DISTINCT ule_entry_id ) " + 
		    "   FROM " + _containerLogTableName + 
		    "  WHERE ule_date <= to_date('" + _ctx.getDateContext().formatJava4DBDate(endPlusOne) +
		    "', 'DD-MON-RRRR','NLS_DATE_LANGUAGE = AMERICAN') " + 
		    "    AND ule_date >= to_date('" + _ctx.getDateContext().formatJava4DBDate(start) +
		    "', 'DD-MON-RRRR','NLS_DATE_LANGUAGE = AMERICAN') " + 
		    "    AND ule_entry_type = '" + EntryTypeEnum.ITEM_ENUM.db + "' " +
		    "    AND ule_container_id = " + getContainerId());
		System.out.println("query is [" + query + "]");
		// Int1DProcessor yields one int per row. COUNT returns a single row, so element 0 holds
		// the count.
		return ((int[]) query.execute(Int1DProcessor.inst()))[0];
	}

	/**
	 * Uses the same date, type and container filter as getEntryCountForPeriod but returns the
	 * distinct entry ids. They are wrapped together with the container looked up as a catalog,
	 * whatever the container type is.
	 */
	public ItemDataSource getEntrySetForPeriod(Date start, Date end) throws AustinException
	{
	    Calendar cl = Calendar.getInstance();
	    cl.setTime(end);
	    cl.add(Calendar.DATE, 1);
	    Date endPlusOne = cl.getTime();
		
		IQuery query = _ctx.getDBContext().newQuery(
		    " SELECT DISTINCT ule_entry_id " + 
		    "   FROM " + _containerLogTableName + 
		    "  WHERE ule_date <= to_date('" + _ctx.getDateContext().formatJava4DBDate(endPlusOne) +
		    "', 'DD-MON-RRRR','NLS_DATE_LANGUAGE = AMERICAN') " + 
		    "    AND ule_date >= to_date('" + _ctx.getDateContext().formatJava4DBDate(start) +
		    "', 'DD-MON-RRRR','NLS_DATE_LANGUAGE = AMERICAN') " + 
		    "    AND ule_entry_type = '" + EntryTypeEnum.ITEM_ENUM.db + "' " +
		    "    AND ule_container_id = " + getContainerId());
		    System.out.println("query is [" + query + "]");
		int[] ids = (int[]) query.execute(Int1DProcessor.inst());

		return new ItemDataSource( _ctx, _ctx.getCatalogMgr().getCatalogById(
		        getContainerId()), ids);
	}
	
		
	/////////////////////////////////////////////////////////////////////////
	// LOG ROUTINES
	/////////////////////////////////////////////////////////////////////////
	
	public void checkDbObjectExist() throws AustinException
	{
	    // Guard run by delete and by the entry read, insert and delete methods. Without a stored
	    // id, the derived table and sequence names are unset.
	    if (!isIdValid())
	    {
		    throw new AustinException("Invalid User Defined Log Object: " +
		        "save current object or fetch a valid object from DB");
	    }
	}

	/**
	 * Returns the next value of this log's own sequence. Callers use it as the log entry id before
	 * calling insertLogEntry, as main does. Any result other than exactly one row raises an error
	 * with the same message.
	 */
	public int getLogEntrySequence() throws AustinException
	{
        checkDbObjectExist();
		String sqlSq = MessageFormat.format( _containerLogGetSequenceStr,
			new String[] { _containerLogSequenceName } );
		String errMsg = "Failed to get sequence '" + _containerLogSequenceName + "'";

		IQuery query = _ctx.getDBContext().newQuery(sqlSq);
		query.setErrMsg(errMsg);
		
		int [] sequences = (int []) query.execute(Int1DProcessor.inst());
		if (sequences.length != 1)
		{
		    throw new AustinException(errMsg);
		}
		return sequences[0];
	}

	/**
	 * When the log is not running, earlier rows for the same entry type and id are deleted first,
	 * so only the latest version remains. The log text is then cut into chunks of up to 3000
	 * characters. A single chunk becomes one row with multi-row order -1. Several chunks become
	 * one row each, with orders 0, 1, 2 and so on, all sharing the entry's other fields, including
	 * its log entry id.
	 */
	public void insertLogEntry(GenCtgUleUserLogEntry entry) throws AustinException
	{
        checkDbObjectExist();
        if (!getRunningLog())
        {
            // If we shouldn't keep running log, remove previous versions of same entry
            deleteLogEntryByEntryTypeEntryId(entry.getEntryType(), entry.getEntryId());                
        }

        // Break up the log if its length exceeds MAX_DB_COLUMN_LENGTH - MARGIN
        final int MAX_DB_COLUMN_LENGTH  = 3000;
        final int MARGIN                =    0;
        // With MARGIN at 0, each chunk is 3000 characters and the start offsets are multiples of
        // 3000.
        final int BREAKPOINT_LENGTH  = MAX_DB_COLUMN_LENGTH - MARGIN;

        boolean multiRowOrder = false;
        String  log4split = entry.getLog();
        // Chunks are keyed by their index as a string, starting at "0".
        HashMap logs      = new HashMap();
        // A null log skips splitting and is stored as one row with a null log.
        if (log4split != null)
        {
	        boolean noMoreLogs =  false;
	        int startPos = 0;
	        int endPos = 0;
	        int logCount = 0;
	        int logLength = log4split.length();
	        while(noMoreLogs == false)
	        {
	            // Example for a 7000-character log: pass 0 takes 0 to 3000, pass 1 takes 3000 to
	            // 6000, and pass 2 takes 6000 to 7000 and stops, giving three chunks. A log of
	            // exactly 3000 characters, or an empty one, yields one chunk.
	            startPos = logCount*BREAKPOINT_LENGTH - logCount*MARGIN;
	            endPos   = startPos + BREAKPOINT_LENGTH;
	            if (endPos >= logLength)
	            {
	                endPos = logLength;
	                noMoreLogs = true;
	            }
	            logs.put(Integer.toString(logCount), log4split.substring(startPos, endPos));
	            // When we have even one split we are making this a multirow
	            if (logCount > 0)
	            {
	                multiRowOrder = true;
	            }
	            logCount++;
	        }
	    }
        
        
        // With one chunk or a null log, the entry keeps its original text and is inserted once.
        if (!multiRowOrder)
        {
            entry.setMultiRowOrder(-1);
            _insertToLog(_ctx, entry);
        }
        else
        {        
	        // Walks chunk indexes from 0 until a lookup finds no chunk. Each chunk found replaces
	        // the entry's log and is inserted with its index as the multi-row order. The final
	        // failed lookup sets the entry's log to null, so the caller's entry object ends with a
	        // null log.
	        boolean finished = false; 
	        int entryCount = 0;
	        while(!finished)
	        {
	            finished = true;
                if (log4split != null)
                {
		            String logChunk = (String)logs.get(Integer.toString(entryCount)); 
		            if (logChunk != null)
		            {
		                finished = false;
		            }
		            entry.setLog(logChunk);
		        }
	            if (!finished)
	            {
		            entry.setMultiRowOrder(entryCount);                            
                    _insertToLog(_ctx, entry);
	            }
	            entryCount++;
            }
        }
	}

	/**
	 * Values go in column order: log entry id, a timestamp bind built from the entry date,
	 * container type, container id, entry type, entry id, log text and multi-row order. Text
	 * fields pass through escapeSqlExact. The method returns whatever executeUpdate reports.
	 */
	private int _insertToLog( AustinContext    ctx,
	                          GenCtgUleUserLogEntry entry) 
                    throws AustinException
	{
	    String timestampBindStr = DBConst.getTimestampBindStr(
                _ctx.getDateContext().formatJava4DBDateTime(entry.getDate()));
	    String sqlIn =  " INSERT INTO " + _containerLogTableName + " VALUES ( " +
			entry.getLogEntryId () + ", " +
			timestampBindStr       + ", " +
			"'" + StringUtils.escapeSqlExact(entry.getContainerType()) + "', " +
			entry.getContainerId() + ", " +
			"'" + StringUtils.escapeSqlExact(entry.getEntryType()) + "', " +
			entry.getEntryId() + ", " +
			"'" + StringUtils.escapeSqlExact(entry.getLog()) + "', " +
			entry.getMultiRowOrder() + ")";

	    String errMsg = "Failed to insert entry '" + entry + "' to '" +
	        _containerLogTableName + "'\n\n" + sqlIn;
	    
	    return _ctx.getDBContext().executeUpdate(sqlIn, errMsg);
	}

	/**
	 * Returns the first row with this log entry id. All chunks of a multi-row entry share that id,
	 * so which chunk comes first depends on the order the database returns.
	 */
	public GenCtgUleUserLogEntry getLogEntryById  (int entryId) throws AustinException
	{
         checkDbObjectExist();
		String sqlIn =  " SELECT * FROM " + _containerLogTableName +
			" WHERE ULE_LOG_ENTRY_ID = " + entryId;
		String errMsg = "Failed to get log entry with id '" + entryId + "' from '" +
		    _containerLogTableName + "'";
		
		IQuery query = _ctx.getDBContext().newQuery(sqlIn);
		query.setErrMsg(errMsg);
		
		return ((GenCtgUleUserLogEntry [])
			query.execute(GenCtgUleUserLogEntryTable.inst()))[0];	    
	}
	
    /**
     * Rows are ordered by log entry id only, so the chunks of one entry, which share that id, have
     * no fixed order among themselves in this query.
     */
    public GenCtgUleUserLogEntry[] getEntireLogEntry() throws AustinException
    {
        checkDbObjectExist();

	    String sqlIn =  " SELECT * FROM " + _containerLogTableName + 
                         "  ORDER BY ULE_LOG_ENTRY_ID";
        String errMsg = "Failed to get all log entries from '" +
            _containerLogTableName + "'";
        
        IQuery query = _ctx.getDBContext().newQuery(sqlIn);
        query.setErrMsg(errMsg);
        
        return (GenCtgUleUserLogEntry[]) query.execute(GenCtgUleUserLogEntryTable.inst());    
    }

	/**
	 * The entry type arrives as its enum number and is converted to the db code stored in the
	 * table. deleteLogEntryByEntryTypeEntryId instead takes the code itself.
	 */
	public GenCtgUleUserLogEntry [] getLogEntryByEntryTypeEntryId(
        int entryType, int entryId) throws AustinException
	{
        checkDbObjectExist();

		String sqlIn =  " SELECT * FROM " + _containerLogTableName + 
			" WHERE ULE_ENTRY_TYPE = '"     + EntryTypeEnum.getEnumFromIntValue(entryType).db + "'" + 
			" AND ULE_ENTRY_ID = " + entryId + 
		    "  ORDER BY ULE_LOG_ENTRY_ID";

		String errMsg = "Failed to get log entries with entryType '" +
				EntryTypeEnum.getEnumFromIntValue(entryType).db +
		    "' and entryId '" + entryId + "' from '" +
		    _containerLogTableName + "'";
		
		IQuery query = _ctx.getDBContext().newQuery(sqlIn);
		query.setErrMsg(errMsg);
		
		return (GenCtgUleUserLogEntry [])
		    query.execute(GenCtgUleUserLogEntryTable.inst());    
	}
    
    /**
     * Writes the first column of each row, one line per row. The rows come from the given SQL, or
     * from this log's table when query is null. Output is flushed every 100 rows and progress is
     * printed every 10000. SQL errors are logged and rethrown as AustinException. Unlike the entry
     * methods, this does not check for a stored id.
     */
    public void dump( PrintWriter out, String query) throws AustinException 
    {
		_ctx.getPerfLog().begin("UserDefinedLog::dump");
        String sqlIn;
        if (query != null)
        {
            sqlIn = query;            
        }
        else
        {
        sqlIn = "SELECT ule_log   " +
				"FROM "+ _containerLogTableName ;}
						
        Statement st = null;
        ResultSet rs = null;
		int count = 0;
		try
		{
			st = _ctx.getDBContext().getConnection().createStatement();

			_ctx.getPerfLog().begin("UserDefinedLog::DynQuery");

			rs = st.executeQuery( sqlIn);

			_ctx.getPerfLog().end("UserDefinedLog::DynQuery");
			
			_ctx.getPerfLog().begin("UserDefinedLog::ReadingAndWritingResultSet");
            
	        while (rs.next())
	        {
		        out.println(rs.getString(1));
    			count++;
    			if (count%100==0)
    			{
    				out.flush();
    				if (count%10000==0)
    				{
    					System.out.println("processed "+count+" records");
    				}
    			}
	        }
			_ctx.getPerfLog().end("UserDefinedLog::ReadingAndWritingResultSet");
        }
        catch (SQLException e)
        {
            UserDefinedLog.logger.error("FAILED QUERY : [" + sqlIn + "]");
            e.printStackTrace();
            throw new AustinException("Query Failed", e);
        }
        finally
        {
            // The result set and statement are closed here on success and on failure; errors while
            // closing are ignored.
            try
            {
            	if (rs != null) rs.close();            	
            	if (st != null) st.close();            	
            } catch (Exception ignore) { }
			// Ended in finally so that the perf-log begin at the top is matched even when the
			// query fails.
			_ctx.getPerfLog().end("UserDefinedLog::dump");
        }
    }
	    
	    /**
	     * Checks its inputs first: delim and one of the three known output types are required, and
	     * XML output also needs the element tag and node tags. Rows are read in ULE_DATE order.
	     * COPY_UDE_OUTPUT writes each row as it is; the other types split the row on the first
	     * character of delim and write it as one CSV line or one XML element.
	     */
	    public void dump( PrintWriter out, String delim, String outputType, String elementTag, Object [] nodeTag) throws AustinException 
	    {
				_ctx.getPerfLog().begin("UserDefinedLog::dump");
	        if (null == outputType || null == delim || 
	            !(outputType.equals("COPY_UDE_OUTPUT") ||
	              outputType.equals("CSV_OUTPUT") ||
	              outputType.equals("XML_OUTPUT")) || 
	            (outputType.equals("XML_OUTPUT") && (
	              null == elementTag || null == nodeTag)) )
	        {
	            throw new AustinException( "Illegal inputs, delim=" + delim + 
		        ", outputType=" + outputType + 
		        ", elementTag=" + elementTag + 
		        ", nodeTag=" + nodeTag);	            
	        }
	        String sqlIn = "SELECT ule_log   " +
					"FROM "+ _containerLogTableName + 
					  "  ORDER BY ULE_DATE"; 
	        Statement st = null;
	        ResultSet rs = null;
			int count = 0;
			try
			{
				st = _ctx.getDBContext().getConnection().createStatement();

				_ctx.getPerfLog().begin("UserDefinedLog::DynQuery");

				rs = st.executeQuery( sqlIn);

				_ctx.getPerfLog().end("UserDefinedLog::DynQuery");
				
				_ctx.getPerfLog().begin("UserDefinedLog::ReadingAndWritingResultSet");
	            
		        while (rs.next())
		        {
		            String oneRow =rs.getString(1);
		            if (outputType.equals("COPY_UDE_OUTPUT"))
		            {
		    	        out.println(oneRow);
		            }
		            else
		            {
		                // splitLine uses only the first character of delim and returns null for a
		                // null row.
		                String[] attributes = splitLine(oneRow, delim);
		                if (outputType.equals("CSV_OUTPUT"))
		                {
		                    out.println(DelimitedStringTools.buildCSV(attributes));
		                }
		                else
		                {
		                    // Each field is paired with the node tag at the same index, so the
		                    // counts must match. Example: if a row splits into a, b and c and
		                    // nodeTag is {x, y, z}, the output is the element's opening tag, then
		                    // <x>a</x>, <y>b</y> and <z>c</z> on their own lines, then its closing
		                    // tag.
		                    if (attributes.length != nodeTag.length)
		                    {
		                        throw new AustinException(
		                            "Number of IEntry attributes read from UserDefinedLog=" + attributes.length + 
		                            ", differs from length=" + nodeTag.length + " of nodeTag input array");
		                    }
		                    StringBuffer out4IEntry = new StringBuffer();	                
			                out4IEntry.append("<" + elementTag + ">\n");
			                for (int i = 0 ; i < attributes.length ; i++)
			                {
			                    out4IEntry.append("<" + ((String)nodeTag[i]) + ">");
			                    // Field values pass through escapeForHTML before being placed
			                    // between the tags.
			                    out4IEntry.append(WriteXMLOperation.escapeForHTML(attributes[i]));   
			                    out4IEntry.append("</" + nodeTag[i] + ">\n");   
			                }
			                out4IEntry.append("</" + elementTag + ">\n");
			                out.println(out4IEntry.toString());	                
		                }
		            }    		
	    			count++;
	    			if (count%100==0)
	    			{
	    				out.flush();
	    				if (count%10000==0)
	    				{
	    					System.out.println("processed "+count+" records");
	    				}
	    			}
		        }
				_ctx.getPerfLog().end("UserDefinedLog::ReadingAndWritingResultSet");
	        }
	        catch (SQLException e)
	        {
	            UserDefinedLog.logger.error("FAILED QUERY : [" + sqlIn + "]");
	            e.printStackTrace();
	            throw new AustinException("Query Failed", e);
	        }
	        finally
	        {
	            try
	            {
	            	if (rs != null) rs.close();            	
	            	if (st != null) st.close();            	
	            } catch (Exception ignore) { }
					_ctx.getPerfLog().end("UserDefinedLog::dump");
	        }
	    }
	
	/**
	 * Returns null for a null line. Otherwise it counts the tokens first and then reads exactly
	 * that many, using only the first character of delim as the separator. An empty delim makes
	 * charAt(0) throw StringIndexOutOfBoundsException.
	 */
	public static final String [] splitLine( String line, String delim)
	{
	    if (line == null) return null;
	    AustinTokenizer ct = new AustinTokenizer(line, delim.charAt(0));
	    int size = ct.countTokens();
	    String [] ret = new String [size];
	    for (int i = 0 ; i < size ; i++)
	    {
	        ret[i] = ct.nextToken();
	    }
	    return ret;
	}

	/**
	 * Deletes every row with this log entry id, which removes all chunks of a multi-row entry.
	 */
	public int deleteLogEntryById( int entryId) throws AustinException
	{
        checkDbObjectExist();
		String sqlIn =  " DELETE FROM " + _containerLogTableName +
			" WHERE ULE_LOG_ENTRY_ID = " + entryId;
		String errMsg = "Failed to delete log entry with id '" + entryId + "' in '" +
		    _containerLogTableName + "'";

		return _ctx.getDBContext().executeUpdate(sqlIn, errMsg);
	}	

	/**
	 * Takes the entry type's db code as a string and escapes it. insertLogEntry calls this to
	 * clear older versions of an entry when the log is not running.
	 */
	public int deleteLogEntryByEntryTypeEntryId(String entryType, int entryId) throws AustinException
	{
        checkDbObjectExist();
		String sqlIn =  " DELETE FROM " + _containerLogTableName +
			" WHERE ULE_ENTRY_TYPE = '" + StringUtils.escapeSqlExact(entryType) + "' AND ULE_ENTRY_ID = " + entryId;
		String errMsg = "Failed to delete log entries with entryType '" + entryType +
		    "' and entryId '" + entryId + "' from '" + _containerLogTableName + "'";

		return _ctx.getDBContext().executeUpdate(sqlIn, errMsg);
	}
	
	
	/////////////////////////////////////////////////////////////////////////
	// UTILITY
	/////////////////////////////////////////////////////////////////////////

	public static void printUsage()
	{
	    // Prints the argument layout and exits the JVM with status 1, so main does not continue
	    // after a bad argument count.
	    System.out.println( "\n --java " + 
	                        "[cmpCode] [1/2/3] [log name] [catalogName] [log id for case 2&3]" + 
		"\n 1: New Log (recreate)" + 
		"\n 2: Insert row" + 
		"\n 3: Delete log (remove)");
	    System.exit(1);
	}

	/**
	 * Command-line driver. args[1] selects the mode: 1 creates and stores a new log for the named
	 * catalog, 2 adds a test entry and reads it back, and 3 deletes the log. Modes 2 and 3 take
	 * the log id from args[4].
	 */
	public static void main( String [] args)
	throws AustinException
	{
		if (args == null || args.length < 4 || args.length > 5) printUsage();
		int arg = Integer.parseInt(args[1]);
		System.out.println("starting main");
    
		AustinContext ctx = new AustinContext();
		// The company id is fixed at 1, and the company code is taken from args[0].
		ctx.getSecurityContext().setCompanyId(1);
		ctx.getSecurityContext().setEffCmpUsingCode(StringUtils.checkString(args[0],"acme"));

		String catalogName = StringUtils.checkString(args[3]);
		int catalogId = 1;
		// A catalog name of -1 keeps catalog id 1; otherwise the catalog is looked up by name. The
		// container type 0 passed below marks the container as a catalog.
		if (!"-1".equals(catalogName)) catalogId = (ctx.getCatalogMgr().getCatalogByName(catalogName)).getId();  
		UserDefinedLog log = new UserDefinedLog(ctx, StringUtils.checkString(args[2],"First Log Name")
			                                    , catalogId, 0
			                                    , "", false);
		if (arg == 1)
		{
		    System.out.println("start toDB->" + log);
		    log.toDb(0);
		    System.out.println("end toDB .... \n starting log table stufz");
		}
		else
		{
			// The other modes attach the object to an existing log by setting its id. This derives
			// that log's table and sequence names without reading its row.
			log.setId(Integer.parseInt(args[4]));
		}
	    
		if (arg == 2)
		{
		    System.out.println("Current valid log id ->" + log.getId());
		    // The entry id comes from the log's own sequence before the insert, and the entry is
		    // then read back by that id.
		    GenCtgUleUserLogEntry ent = 
		        new GenCtgUleUserLogEntry(log.getLogEntrySequence(),
		                                  new Date(),
					                      "CATALOG", 1,
					                      "ITEM", 2,
		                                  "testing");
		    System.out.println("Entry id->" + ent.getLogEntryId());
		    
		    log.insertLogEntry(ent);
		    
		    GenCtgUleUserLogEntry udle2 = log.getLogEntryById(ent.getLogEntryId());
		    System.out.println("Entry id for udle2->" + udle2.getLogEntryId());
		    System.out.println("Log for udle2->" + udle2.getLog());
		}
		if (arg == 3)
		{
		    // Deletes the log row and drops its entry table and sequence.
		    log.toDb(1);
		}
	    
		System.out.println("end main");
		System.exit(0);
   }

	/**
	 * Null until setId has run.
	 */
	public String getContainerLogTableName()
	{
		return _containerLogTableName;
	}
}
