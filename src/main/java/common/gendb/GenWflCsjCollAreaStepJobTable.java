/*
 * Maps one database table for a workflow job store, covering both its schema metadata and its row
 * access. A static initializer fills shared maps once per class load with the column descriptions,
 * the create/drop/synonym DDL and one non-unique index. The metadata getters read back from those
 * maps. A single shared instance, returned by inst(), acts as the result-set processor for every
 * query: process walks the rows, and processRecord turns each row into a GenWflCsjCollAreaStepJob
 * by column position. The static query methods pass int and string parameters to named statements
 * on the context's DB layer. Each of them scopes by company id, except getByDate.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * <code>twfl_csj_coll_area_step_job</code> table implementation.
 */
public class GenWflCsjCollAreaStepJobTable implements IRsProcessor, IGenDBTable
{

	/**
	 * Logger instance...
	 * */
	private static Logger logger = Logger.getLogger(GenWflCsjCollAreaStepJobTable.class.getName());    

	/** Indexes */
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in insertion order; indexes maps each of those names to its list of upper-case
	 * column names.
	 */
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * tableInfo holds the table-level DDL strings under DROP_STMT, CREATE_STMT and SYNONYM_STMT;
	 * indexInfo maps an index name to its TYPE and DDL.
	 */
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
        
	/**
	 * Runs once when the class loads, before any getter or query can read the shared maps.
	 */
	static 
	{ // Static initializer for table metadata.
		HashMap column = null;

		// Each column is a map of NAME, TYPE and LENGTH, where LENGTH is precision and scale for
		// numbers. The list order matches the CREATE statement and the 1-to-9 positions read in
		// processRecord.
		column = new HashMap();
		column.put("NAME", "csj_cmp_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_ca_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_entry_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_step_path_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_job_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_job_name");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "200");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_job_type");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "200");
		tableColumns.add(column);

		// The date column has no size, so its LENGTH is an empty string rather than absent.
		column = new HashMap();
		column.put("NAME", "csj_job_date");
		column.put("TYPE", "date");
		column.put("LENGTH", "");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME", "csj_schedule_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		//////////////////////////
		// Generated SQL stmt's //
		//////////////////////////
		tableInfo.put("DROP_STMT", "\n" +
			" drop table twfl_csj_coll_area_step_job cascade constraints;");

		// The text ends with a literal {0} after the closing parenthesis; nothing in this class
		// replaces it, so getCreateSql returns it unchanged.
		tableInfo.put("CREATE_STMT", "\n" +
			" create table twfl_csj_coll_area_step_job\n" +
			" ( \n" +
			"     csj_cmp_id                    number(9,0),\n" +
			"     csj_ca_id                     number(9,0),\n" +
			"     csj_entry_id                  number(9,0),\n" +
			"     csj_step_path_id              number(9,0),\n" +
			"     csj_job_id                    number(9,0),\n" +
			"     csj_job_name                  varchar2(200),\n" +
			"     csj_job_type                  varchar2(200),\n" +
			"     csj_job_date                  date,\n" +
			"     csj_schedule_id               number(9,0)\n" +
			" ) {0};\n" +
			" \n" +
			" ");

		// Drops the short synonym before recreating it, so the script fails on the drop if the
		// synonym does not yet exist.
		tableInfo.put("SYNONYM_STMT", "\n" +
			" drop synonym csj;\n" +
			" create synonym csj for twfl_csj_coll_area_step_job;\n" +
			" \n" +
			" ");

		ArrayList indexColumns = null;
		HashMap data = null;

		///////////////////
		// Local indexes //
		///////////////////
		indexColumns = new ArrayList();
		// Index column names are upper case while the column metadata uses lower case. Index
		// lookups are case sensitive, so getIndexType("iwfl_csj_0") returns null and only
		// "IWFL_CSJ_0" matches.
		data = new HashMap();
		indexColumns.add("CSJ_CMP_ID");
		indexColumns.add("CSJ_SCHEDULE_ID");
		indexes.put("IWFL_CSJ_0", indexColumns); 
		indexList.add("IWFL_CSJ_0");
		
		// NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
		data.put("TYPE", "NON_UNIQUE_INDEX");
		data.put("DROP_STMT", "drop index iwfl_csj_0;");
		data.put("CREATE_STMT", "create index iwfl_csj_0 on twfl_csj_coll_area_step_job (\n" + 
		        "         csj_cmp_id,\n" + 
		        "         csj_schedule_id\n" + 
		        " )\n" + 
		        " {0};");
		
		indexInfo.put("IWFL_CSJ_0", data);

		////////////////////////////
		// Default column values. //
		////////////////////////////  
	          CMP_ID_DEFAULT_VALUE = -1; 
	           // Static initializers run in textual order, so these assignments run first and the
	           // field declarations further down assign the same values again afterwards; a
	           // changed default must be set in those declarations to take effect.
	           CA_ID_DEFAULT_VALUE = -1; 
	        ENTRY_ID_DEFAULT_VALUE = -1; 
	    STEP_PATH_ID_DEFAULT_VALUE = -1; 
	       JOB_ID_DEFAULT_VALUE = -1; 
	     JOB_NAME_DEFAULT_VALUE = ""; 
	     JOB_TYPE_DEFAULT_VALUE = ""; 
	     JOB_DATE_DEFAULT_VALUE = null; 
	     SCHEDULE_ID_DEFAULT_VALUE = -1; 

	}

	/**
	 * Gets the SQL table name which maps the table metadata to table.
	 */	
	public String getTableName()
	{
		return "twfl_csj_coll_area_step_job";
	}

	/** Gets all columns... */	
	public ArrayList getColumns()
	{
		// Returns the shared static list itself, so a caller that modifies it changes the metadata
		// seen by every other caller.
		return tableColumns;
	}
    
	/** Gets all indexes... */	
	public HashMap getIndexes()
	{
		return indexes;
	}
    
	/** Gets all index names... */	
	public ArrayList getIndexList()
	{
		return indexList;
	}

	/** 
	 * Returns the helper information about the particular specified index. 
	 * If the index not found, returns null. 
	 **/	
	public String getIndexType(String indexName)
	{
		// An unknown index name yields null here, and isIndexUnique then returns false.
		final HashMap index = (HashMap) indexInfo.get(indexName);
		if (null != index) { return (String) index.get("TYPE"); }
		return null;
	}
    
	/** 
	 * Returnes true if the index is unique. 
	 **/	
	public boolean isIndexUnique(String indexName)
	{
		final String type = getIndexType(indexName);
		// The literals are the receivers, so a null type gives false instead of throwing; for
		// IWFL_CSJ_0 the type is NON_UNIQUE_INDEX, so the result is false.
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

	/** Returns the indexed column helper information. */	
	public ArrayList getIndexColumns(String indexName)
	{
		// Returns null for an index name that is not registered.
		return (ArrayList) getIndexes().get(indexName);
	}

	/**
	 * The three table DDL getters return the strings stored by the static initializer, or null if
	 * tableInfo has been replaced with null.
	 */
	public String getDropSql()
	{
		if (null != tableInfo) { return (String) tableInfo.get("DROP_STMT"); }
		return null;
	}
    
	public String getCreateSql()
	{
		if (null != tableInfo) { return (String) tableInfo.get("CREATE_STMT"); }
		return null;
	}

	public String getSynonymSql()
	{
		if (null != tableInfo) { return (String) tableInfo.get("SYNONYM_STMT"); }
		return null;
	}

	/**
	 * Both index DDL getters return null when the name is not in indexInfo.
	 */
	public String getIndexDropSql(String indexName)
	{
		final HashMap index = (HashMap) indexInfo.get(indexName);
		if (null != index) { return (String) index.get("DROP_STMT"); }
		return null;
	}
    
	public String getIndexCreateSql(String indexName)
	{
		final HashMap index = (HashMap) indexInfo.get(indexName);
		if (null != index) { return (String) index.get("CREATE_STMT"); }
		return null;
	}

	//////////////////////////////////////////
	// Result set processor implementation. //
	//////////////////////////////////////////

	private Object[] _arrayTypeObj = GenWflCsjCollAreaStepJob.EMPTY_ARRAY;

	/** 
	 * We return instance of this class as the result set processor...
	 */	
	private static GenWflCsjCollAreaStepJobTable _inst = new GenWflCsjCollAreaStepJobTable();

	/** Default column values. */
	public static int CMP_ID_DEFAULT_VALUE = -1; 
	public static int CA_ID_DEFAULT_VALUE = -1; 
	public static int ENTRY_ID_DEFAULT_VALUE = -1; 
	public static int STEP_PATH_ID_DEFAULT_VALUE = -1; 
	public static int JOB_ID_DEFAULT_VALUE = -1; 
	public static String JOB_NAME_DEFAULT_VALUE = ""; 
	public static String JOB_TYPE_DEFAULT_VALUE = ""; 
	public static Date JOB_DATE_DEFAULT_VALUE = null; 
	public static int SCHEDULE_ID_DEFAULT_VALUE = -1; 

	/**
	 * One shared processor serves every query, since process keeps no per-call state in fields.
	 */
	public static IRsProcessor inst() { return _inst; }
    

	/** Reads all rows of the result set into an array of GenWflCsjCollAreaStepJob's. */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		ArrayList tempList = new ArrayList();
		int count = 0;
		// The begin/end pair brackets the read loop; an SQLException from rs.next or processRecord
		// leaves the method before endIteration runs.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next())
		{
			count++;
			GenWflCsjCollAreaStepJob row = processRecord(ctx, rs);
			if (row != null)
			{ tempList.add(row); }
		}
		// Passing the zero-length typed array makes the result a GenWflCsjCollAreaStepJob[], so
		// callers can cast the Object they get back. With no rows the shared EMPTY_ARRAY itself is
		// returned, because it is already large enough.
		final Object[] arr = tempList.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return arr;
	}

	public static GenWflCsjCollAreaStepJob processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
	{
		// Columns are read by position 1 to 9, so any query run through this processor must select
		// the table's columns in exactly that order.
		int tempInt = 0;
		String tempStr = "";
		// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A NULL
		// csj_ca_id becomes -1, while a stored 0 stays 0. A NULL string becomes "", a NULL date
		// becomes null, and a non-null date is read as text and converted by the date context. The
		// constructor then trims both strings to 200 characters.
		return new GenWflCsjCollAreaStepJob (
		(((tempInt = rs.getInt(1)) == 0) ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : tempInt) : tempInt),
		(((tempInt = rs.getInt(2)) == 0) ? (rs.wasNull() ? CA_ID_DEFAULT_VALUE : tempInt) : tempInt),
		(((tempInt = rs.getInt(3)) == 0) ? (rs.wasNull() ? ENTRY_ID_DEFAULT_VALUE : tempInt) : tempInt),
		(((tempInt = rs.getInt(4)) == 0) ? (rs.wasNull() ? STEP_PATH_ID_DEFAULT_VALUE : tempInt) : tempInt),
		(((tempInt = rs.getInt(5)) == 0) ? (rs.wasNull() ? JOB_ID_DEFAULT_VALUE : tempInt) : tempInt),
		( ( (tempStr = rs.getString(6)) == null) ? JOB_NAME_DEFAULT_VALUE : tempStr),
		( ( (tempStr = rs.getString(7)) == null) ? JOB_TYPE_DEFAULT_VALUE : tempStr),
		( ( (tempStr = rs.getString(8)) == null) ? JOB_DATE_DEFAULT_VALUE : ctx.getDateContext().dateFromDB(tempStr+"")),
		(((tempInt = rs.getInt(9)) == 0) ? (rs.wasNull() ? SCHEDULE_ID_DEFAULT_VALUE : tempInt) : tempInt)
		);
	}    
    
	/**
	 * Runs caller-supplied SQL text through the same processor, so the select list must follow the
	 * same column order as the table.
	 */
	static public GenWflCsjCollAreaStepJob[] execDynQuery(AustinContext ctx, String qry) throws AustinException
	{
		return (GenWflCsjCollAreaStepJob[]) ctx.getDBContext().newQuery(qry).execute(inst());
	}    
    
	////////////////////////////
	// This table's QUERIES.  //
	////////////////////////////

	public static int insert(AustinContext ctx, GenWflCsjCollAreaStepJob item) throws AustinException
	{
		final String errMsg = "Failed to insert 'GenWflCsjCollAreaStepJob' object.";
		int result = -1;
		String[] sParam = null;
		// The five id columns and the schedule id go into the int array. The name, type and
		// formatted date go into the string array, in the order listed.
		int[]    iParam = new int[] {
			item.getCmpId(),
			item.getCaId(),
			item.getEntryId(),
			item.getStepPathId(),
			item.getJobId(),
			item.getScheduleId()
		};
		sParam = new String[] {
			item.getJobName(),
			item.getJobType(),
			ctx.getDateContext().formatJava4DBDateTime(item.getJobDate())
		};

		result = ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_INSERT, iParam, sParam, errMsg); 
		// An insert that reports zero affected rows is turned into an exception carrying the same
		// message; otherwise the affected row count is returned.
		if (result == 0)
		{ throw new AustinException(errMsg); }
		return result;
	}

	/**
	 * Returns every row for the company and collection area; an empty match gives an empty array,
	 * not null.
	 */
	public static GenWflCsjCollAreaStepJob[] getByCaId(AustinContext ctx, int cmpId, int caId) throws AustinException
	{
		IQuery result = null;
		int[] iParam = new int[] {
			cmpId,
			caId
		};
		final String[] sParam = null;

		final String errMsg = "Failed to execute 'getByCaId' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYCAID, iParam, sParam);
		// The error message is attached to the query before execute, so a failure reports which
		// lookup failed.
		result.setErrMsg(errMsg);
		return (GenWflCsjCollAreaStepJob[])result.execute(inst());
	}

	public static int delByCaId(AustinContext ctx, int cmpId, int caId) throws AustinException
	{
		int[] iParam = new int[] {
			cmpId,
			caId
		};
		final String errMsg = "Failed to execute 'delByCaId' on 'GenWflCsjCollAreaStepJob'.";
		// Returns the number of deleted rows; unlike insert, zero is not treated as an error.
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_DELBYCAID, iParam, null, errMsg);
	}

	/**
	 * Matches the company id and schedule id, the same column pair covered by the IWFL_CSJ_0
	 * index.
	 */
	public static GenWflCsjCollAreaStepJob[] getByScheduleId(AustinContext ctx, int cmpId, int scheduleId) throws AustinException
	{
		IQuery result = null;
		int[] iParam = new int[] {
			cmpId,
			scheduleId
		};
		final String[] sParam = null;

		final String errMsg = "Failed to execute 'getByScheduleId' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYSCHEDULEID, iParam, sParam);
		result.setErrMsg(errMsg);
		return (GenWflCsjCollAreaStepJob[])result.execute(inst());
	}

	public static int delByScheduleId(AustinContext ctx, int cmpId, int scheduleId) throws AustinException
	{
		int[] iParam = new int[] {
			cmpId,
			scheduleId
		};
		final String errMsg = "Failed to execute 'delByScheduleId' on 'GenWflCsjCollAreaStepJob'.";
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_DELBYSCHEDULEID, iParam, null, errMsg);
	}

	/**
	 * Narrows the area lookup by entry id, with three int parameters in company, area, entry
	 * order.
	 */
	public static GenWflCsjCollAreaStepJob[] getByCaEntryId(AustinContext ctx, int cmpId, int caId, int entryId) throws AustinException
	{
		IQuery result = null;
		int[] iParam = new int[] {
			cmpId,
			caId,
			entryId
		};
		final String[] sParam = null;

		final String errMsg = "Failed to execute 'getByCaEntryId' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYCAENTRYID, iParam, sParam);
		result.setErrMsg(errMsg);
		return (GenWflCsjCollAreaStepJob[])result.execute(inst());
	}

	public static int delByCaEntryId(AustinContext ctx, int cmpId, int caId, int entryId) throws AustinException
	{
		int[] iParam = new int[] {
			cmpId,
			caId,
			entryId
		};
		final String errMsg = "Failed to execute 'delByCaEntryId' on 'GenWflCsjCollAreaStepJob'.";
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_DELBYCAENTRYID, iParam, null, errMsg);
	}

	/**
	 * Narrows the area lookup by step path id, with parameters in company, area, step path order.
	 */
	public static GenWflCsjCollAreaStepJob[] getByCaStepPathId(AustinContext ctx, int cmpId, int caId, int stepPathId) throws AustinException
	{
		IQuery result = null;
		int[] iParam = new int[] {
			cmpId,
			caId,
			stepPathId
		};
		final String[] sParam = null;

		final String errMsg = "Failed to execute 'getByCaStepPathId' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYCASTEPPATHID, iParam, sParam);
		result.setErrMsg(errMsg);
		return (GenWflCsjCollAreaStepJob[])result.execute(inst());
	}

	public static int delByCaStepPathId(AustinContext ctx, int cmpId, int caId, int stepPathId) throws AustinException
	{
		int[] iParam = new int[] {
			cmpId,
			caId,
			stepPathId
		};
		final String errMsg = "Failed to execute 'delByCaStepPathId' on 'GenWflCsjCollAreaStepJob'.";
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_DELBYCASTEPPATHID, iParam, null, errMsg);
	}

	/**
	 * Expects at most one row for the four ids: more than one throws, exactly one is returned, and
	 * none gives null.
	 */
	public static GenWflCsjCollAreaStepJob getByCaStepPathIdEntryId(AustinContext ctx, int cmpId, int caId, int stepPathId, int entryId) throws AustinException
	{
		IQuery result = null;
		int[] iParam = new int[] {
			cmpId,
			caId,
			stepPathId,
			entryId
		};
		final String[] sParam = null;

		final String errMsg = "Failed to execute 'getByCaStepPathIdEntryId' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYCASTEPPATHIDENTRYID, iParam, sParam);
		result.setErrMsg(errMsg);
		final GenWflCsjCollAreaStepJob[] arr = (GenWflCsjCollAreaStepJob[])result.execute(inst());
		if (arr.length > 1)
		{ throw new AustinException("Too many values returned by GenWflCsjCollAreaStepJob.getByCaStepPathIdEntryId(...)."); }
		else if (arr.length == 1)
		{ return arr[0]; }
		return null;
	}

	/**
	 * Uses its own named statement but applies the same zero, one or many-row handling as the
	 * plain lookup.
	 */
	public static GenWflCsjCollAreaStepJob getByCaStepPathIdEntryIdForUpdate(AustinContext ctx, int cmpId, int caId, int stepPathId, int entryId) throws AustinException
	{
		IQuery result = null;
		int[] iParam = new int[] {
			cmpId,
			caId,
			stepPathId,
			entryId
		};
		final String[] sParam = null;

		final String errMsg = "Failed to execute 'getByCaStepPathIdEntryIdForUpdate' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYCASTEPPATHIDENTRYIDFORUPDATE, iParam, sParam);
		result.setErrMsg(errMsg);
		final GenWflCsjCollAreaStepJob[] arr = (GenWflCsjCollAreaStepJob[])result.execute(inst());
		if (arr.length > 1)
		{ throw new AustinException("Too many values returned by GenWflCsjCollAreaStepJob.getByCaStepPathIdEntryIdForUpdate(...)."); }
		else if (arr.length == 1)
		{ return arr[0]; }
		return null;
	}

	public static int delByCaStepPathIdEntryId(AustinContext ctx, int cmpId, int caId, int stepPathId, int entryId) throws AustinException
	{
		int[] iParam = new int[] {
			cmpId,
			caId,
			stepPathId,
			entryId
		};
		final String errMsg = "Failed to execute 'delByCaStepPathIdEntryId' on 'GenWflCsjCollAreaStepJob'.";
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_DELBYCASTEPPATHIDENTRYID, iParam, null, errMsg);
	}

	/**
	 * The only lookup without a company id: the date is formatted by the date context and sent as
	 * the single string parameter.
	 */
	public static GenWflCsjCollAreaStepJob[] getByDate(AustinContext ctx, java.util.Date jobDate) throws AustinException
	{
		IQuery result = null;
		final int[] iParam = null;
		final String[] sParam = new String[] {
			ctx.getDateContext().formatJava4DBDateTime(jobDate)
		};

		final String errMsg = "Failed to execute 'getByDate' on 'GenWflCsjCollAreaStepJob'.";

		result = ctx.getDBContext().newQuery(QueryXML.GEN_WFL_CSJ_COLL_AREA_STEP_JOB_GETBYDATE, iParam, sParam);
		result.setErrMsg(errMsg);
		return (GenWflCsjCollAreaStepJob[])result.execute(inst());
	}

}
