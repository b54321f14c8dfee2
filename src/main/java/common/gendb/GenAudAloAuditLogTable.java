package common.gendb;

import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * This implements the IRsProcessor interface, and is only used for processing the 
 * ResultSet objects returned from a DB query for this database table. Using this IRsProcessor
 * or this IGenDBTable object to process common.gendb.GenAudAloAuditLog will yield a array of valid 
 * common.gendb.GenAudAloAuditLog objects.
 * 
 *  Methods in this class:
 *  
 *    Util methods to describe table info:
 * 		public String getTableName();
 * 		public ArrayList getColumns();
 * 		public HashMap getIndexes();
 * 	    public ArrayList getIndexList();
 * 	    public String getIndexDropSql(String indexName);
 * 		public String getIndexCreateSql(String indexName);
 * 		public String getDropSql();
 * 		public String getCreateSql();
 * 		public String getSynonymSql();
 *  
 *     Util methods to process/get records from ResultSet:
 *    	public static common.db.IRsProcessor inst();
 *      public Object process(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException;
 *      public static common.gendb.GenAudAloAuditLog processRecord(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException;
 *      public static common.gendb.GenAudAloAuditLog[] execDynQuery(common.context.AustinContext context, String sql) throws common.error.AustinException;
 *      
 *    Insert statements which insert records into the database represented by table below 
 * 		public static int insert(common.context.AustinContext context, GenAudAloAuditLog);
 * 		public static int insertAll(common.context.AustinContext context, GenAudAloAuditLog);
 * 		public static int getSequence(common.context.AustinContext context);
 * 	
 *    Queries for records from the from the database represented by table below 
 * 		public static GenAudAloAuditLog[] getByEventNameTimestamp(common.context.AustinContext context, int, String, Date, int);
 * 		public static GenAudAloAuditLog getById(common.context.AustinContext context, int);
 */
public class GenAudAloAuditLogTable implements IRsProcessor, IGenDBTable {

private static Logger logger = Logger.getLogger(GenAudAloAuditLogTable.class.getName());


    // indexes in the table
    public static HashMap indexes                     = new HashMap ();               /* maps each index name to its list of columns */
    public static ArrayList indexList                 = new ArrayList ();
    
    // table info
    public static ArrayList tableColumns              = new ArrayList ();             /* stores the name, type and length of each column */ 
    public static HashMap tableInfo                   = new HashMap ();               /* stores the drop, create and synonym statements of the table */
    public static HashMap indexInfo                   = new HashMap ();               /* stores the type, drop and create statements of each index */
  
	/**
	 * Passed to toArray so process() returns a GenAudAloAuditLog[] rather than Object[]; callers
	 * such as execDynQuery cast the result to that array type and would fail with a plain
	 * Object[].
	 */
	private Object[] _arrayTypeObj = GenAudAloAuditLog.EMPTY_ARRAY;	/* typed template for toArray() */
	/**
	 * A single shared processor is enough because process() keeps no per-call state in fields;
	 * inst() always hands back this one object.
	 */
	private static GenAudAloAuditLogTable _inst = new GenAudAloAuditLogTable(); 	/* instantiated once, no need to keep creating. */
	
	/**
	 * This static initializer initialize the different tables which store all
	 *  the columns, types and length for all the columns in the table.
	 */
	 static {
    	
        // table columns and their attributes are stored here 
        HashMap tempHashMap = null;
		// Each column is a map with NAME, TYPE and LENGTH keys, added in the same order as the
		// result set columns read by processRecord (1 to 6); reordering here without reordering
		// the select breaks the mapping.
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "alo_id");
		tempHashMap.put("TYPE", "number");
		tempHashMap.put("LENGTH", "9, 0");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "alo_company_id");
		tempHashMap.put("TYPE", "number");
		tempHashMap.put("LENGTH", "9, 0");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "alo_event_name");
		tempHashMap.put("TYPE", "varchar2");
		tempHashMap.put("LENGTH", "100");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "alo_timestamp");
		tempHashMap.put("TYPE", "date");
		tempHashMap.put("LENGTH", "");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "alo_user_id");
		tempHashMap.put("TYPE", "number");
		tempHashMap.put("LENGTH", "9, 0");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "alo_description");
		tempHashMap.put("TYPE", "varchar2");
		tempHashMap.put("LENGTH", "4000");
		tableColumns.add(tempHashMap);
		
        // table attributes are stored here
		tempHashMap = new HashMap();
        tempHashMap.put("DROP_STMT", "\n drop table taud_alo_audit_log cascade constraints;");
        // The {0} placeholder is left for the caller to fill with storage clauses, in the
        // java.text.MessageFormat style; the column list must stay in step with tableColumns
        // above.
        tempHashMap.put("CREATE_STMT", "\n create table taud_alo_audit_log\n ( \n     alo_id                        number(9, 0),\n     alo_company_id                number(9, 0),\n     alo_event_name                varchar2(100),\n     alo_timestamp                 date,\n     alo_user_id                   number(9, 0),\n     alo_description               varchar2(4000)\n ) {0};\n \n ");
		// Drops and recreates the short synonym alo for the table, so running it where the synonym
		// does not yet exist will report an error on the drop.
		tempHashMap.put("SYNONYM_STMT", "\n drop synonym alo;\n create synonym alo for taud_alo_audit_log;\n \n ");
        tableInfo.putAll(tempHashMap);

        /*  store the index name (on left) and the list of columns in the index (on right)
         */
        ArrayList indexCols = new ArrayList ();
        // The index map and the indexInfo map are both keyed by the upper case name IAUD_ALO_0,
        // while the SQL itself uses lower case; lookups by name must use the upper case key.
        HashMap hash = new HashMap ();

        // index 0
		indexCols.add("ALO_COMPANY_ID");
		indexCols.add("ALO_EVENT_NAME");
		indexCols.add("ALO_USER_ID");
		indexCols.add("ALO_TIMESTAMP");
		indexes.put("IAUD_ALO_0", indexCols);
		indexList.add("IAUD_ALO_0");		
        hash.put("TYPE", "NON_UNIQUE_INDEX");
        hash.put("DROP_STMT", "drop index iaud_alo_0;");
        // Index columns run company, event name, user, timestamp, matching the parameter order
        // used by getByEventNameTimestamp.
        hash.put("CREATE_STMT", "create index iaud_alo_0 on taud_alo_audit_log (\n         alo_company_id,\n         alo_event_name,\n         alo_user_id,\n         alo_timestamp\n )\n {0};");
		indexInfo.put("IAUD_ALO_0", hash);
    }
    
	/**
	 * Values used by processRecord when a column comes back SQL NULL; -1 for numbers lets callers
	 * tell a NULL id apart from a stored 0.
	 */
	public static int ID_DEFAULT_VALUE                    = -1;
	public static int COMPANY_ID_DEFAULT_VALUE            = -1;
	public static String EVENT_NAME_DEFAULT_VALUE         = "";
	public static Date TIMESTAMP_DEFAULT_VALUE            = null;
	public static int USER_ID_DEFAULT_VALUE               = -1;
	public static String DESCRIPTION_DEFAULT_VALUE        = "";
    
    // return the table name
    public String getTableName() {
        return "taud_alo_audit_log";
    }
    
    // return the list of columns
    public ArrayList getColumns() {
        return tableColumns;
    }

    // return an hash map of indexes 
    public HashMap getIndexes() {
        return indexes;
    }

    // return the list of indexNames
    public ArrayList getIndexList() {
        return indexList;
    }

    // return the type of Index
    public String getIndexType(String indexName)
    {
        String retVal = null;
        // Returns null for an unknown index name rather than throwing.
        HashMap hash = (HashMap) indexInfo.get(indexName);
        if (null!=hash)
            retVal = (String) hash.get("TYPE");
        return retVal;
    }
    
    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; the one index here is NON_UNIQUE_INDEX, so
     * this returns false for it, and also false for an unknown name.
     */
    public boolean isIndexUnique(String indexName)
    {
        boolean retVal = false;
        String indexType = getIndexType(indexName);
        if ("UNIQUE_INDEX".equals(indexType)||
            "UNIQUE_KEY".equals(indexType))
            retVal = true;
        return retVal;
    }

    /**
     * Returns null when the index name is not in the map.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }
    
    // return the sql to drop the table
    public String getDropSql() {
        String retVal = null;
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("DROP_STMT");
        return retVal;
    }

    // return the sql to create the table
    public String getCreateSql() {
        String retVal = null;
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("CREATE_STMT");
        return retVal;
    }

    // return the sql to create a synonym for the table
    public String getSynonymSql() {
        String retVal = null;
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("SYNONYM_STMT");
        return retVal;   
    }

    // return the sql to drop the index
    public String getIndexDropSql(String indexName) {
        String retVal = null;
        HashMap tableInfo = (HashMap) indexInfo.get(indexName);
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("DROP_STMT");
        return retVal;
    }

    // return the sql to create the index
    public String getIndexCreateSql(String indexName) {
        String retVal = null;
        HashMap tableInfo = (HashMap) indexInfo.get(indexName);
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("CREATE_STMT");
        return retVal;
    }
    
	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Rows for which processRecord returns null are skipped, so the array can be shorter than the
	 * row count; an empty result set gives an empty array, never null.
	 */
	public Object process(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException {
		ArrayList retVal = new ArrayList();
		Object curRetVal = null;
		int count = 0;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			count++;
			curRetVal = processRecord(context, rs);
			if (curRetVal != null)
				retVal.add(curRetVal);
		}
		Object[] retArray = retVal.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retArray;
	}
	
    public static GenAudAloAuditLog processRecord(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException {
        // column ID
        int tempId = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back: a real 0 is
        // kept, a NULL becomes -1.
        if (tempId==0)
        	tempId = rs.wasNull() ? GenAudAloAuditLogTable.ID_DEFAULT_VALUE : tempId;
        else
        	tempId = tempId;
        // column COMPANY_ID
        int tempCompanyId = rs.getInt(2);
        if (tempCompanyId==0)
        	tempCompanyId = rs.wasNull() ? GenAudAloAuditLogTable.COMPANY_ID_DEFAULT_VALUE : tempCompanyId;
        else
        	tempCompanyId = tempCompanyId;
        // column EVENT_NAME
        String tempEventName = null;
        tempEventName = rs.getString(3);
		if (tempEventName == null) {
			tempEventName = GenAudAloAuditLogTable.EVENT_NAME_DEFAULT_VALUE;
		}
        // column TIMESTAMP
        Object O_tempTimestamp = null;
        Date tempTimestamp = null;
        // The date is read as text and parsed by the date context, so the text layout the database
        // returns must be one dateFromDB accepts; a NULL keeps the timestamp null.
        O_tempTimestamp = rs.getString(4);
if (O_tempTimestamp == null)
tempTimestamp = GenAudAloAuditLogTable.TIMESTAMP_DEFAULT_VALUE;
else
	tempTimestamp = context.getDateContext().dateFromDB(O_tempTimestamp + "");
        // column USER_ID
        int tempUserId = rs.getInt(5);
        if (tempUserId==0)
        	tempUserId = rs.wasNull() ? GenAudAloAuditLogTable.USER_ID_DEFAULT_VALUE : tempUserId;
        else
        	tempUserId = tempUserId;
        // column DESCRIPTION
        String tempDescription = null;
        tempDescription = rs.getString(6);
		if (tempDescription == null) {
			tempDescription = GenAudAloAuditLogTable.DESCRIPTION_DEFAULT_VALUE;
		}
        
        return new GenAudAloAuditLog ( 
        		tempId,
                tempCompanyId,
                tempEventName,
                tempTimestamp,
                tempUserId,
                tempDescription
            );
    }

    public static common.gendb.GenAudAloAuditLog[] execDynQuery(common.context.AustinContext context, String sql) throws common.error.AustinException {
		// The sql text runs as given, so its select list must return the six columns in table
		// order for processRecord to read them.
		return  (common.gendb.GenAudAloAuditLog[]) context.getDBContext().newQuery(sql).execute(inst());
	}

	// ===  insertion method using 'Insert'

	public static int insert(common.context.AustinContext context, GenAudAloAuditLog lgenAudAloAuditLog) throws common.error.AustinException 
	{
		GenAudAloAuditLog genAudAloAuditLog = lgenAudAloAuditLog;
		String errMsg = "Failed to insert 'GenAudAloAuditLog' object.";
		// The id is not bound here, so the GEN_AUD_ALO_AUDIT_LOG_INSERT statement must supply it
		// itself; use insertAll to store a caller-chosen id.
		int[]    intFields = new int[]    {genAudAloAuditLog.getCompanyId(),genAudAloAuditLog.getUserId()};
		// The timestamp is bound as formatted text among the string fields, in the order event
		// name, timestamp, description expected by the query.
		String[] charFields = new String[] {genAudAloAuditLog.getEventName(),context.getDateContext().formatJava4DBDateTime(genAudAloAuditLog.getTimestamp()),genAudAloAuditLog.getDescription()};
		int retVal = context.getDBContext().executeUpdate(QueryXML.GEN_AUD_ALO_AUDIT_LOG_INSERT, intFields, charFields, errMsg);
		// An update count of 0 is treated as a failure and raised as an exception, so a normal
		// return is always at least 1.
		if (retVal == 0)
			throw new common.error.AustinException(errMsg);
		return retVal;
	}
	public static int insertAll(common.context.AustinContext context, GenAudAloAuditLog lgenAudAloAuditLog) throws common.error.AustinException 
	{
		String errMsg = "Failed to insert 'GenAudAloAuditLog' object using insertAll().";
		GenAudAloAuditLog genAudAloAuditLog = lgenAudAloAuditLog;
		// Like insert, but binds the object's own id first, so the id should come from getSequence
		// or be otherwise unique.
		int[]    intFields = new int[]    {genAudAloAuditLog.getId(),genAudAloAuditLog.getCompanyId(),genAudAloAuditLog.getUserId()};
		String[] charFields = new String[] {genAudAloAuditLog.getEventName(),context.getDateContext().formatJava4DBDateTime(genAudAloAuditLog.getTimestamp()),genAudAloAuditLog.getDescription()};
		int retVal = context.getDBContext().executeUpdate(QueryXML.GEN_AUD_ALO_AUDIT_LOG_INSERTALL, intFields, charFields, errMsg);
		if (retVal == 0)
			throw new common.error.AustinException(errMsg);
		return retVal;
	}

	public static int getSequence(common.context.AustinContext context) throws common.error.AustinException 
	{
		String errMsg = "Failed to get sequence for 'GenAudAloAuditLog'";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_AUD_ALO_AUDIT_LOG_GETSEQUENCE, null, null);
		query.setErrMsg(errMsg);
		int[] retVal = (int[]) query.execute(Int1DProcessor.inst());
		// Exactly one value is required from the sequence query; zero or several rows raise an
		// exception.
		if (retVal.length != 1)
			throw new common.error.AustinException(errMsg);
		return retVal[0];
	}

	// ===  select methods using queryName
	public static GenAudAloAuditLog[] getByEventNameTimestamp(common.context.AustinContext context, int companyId,String eventName,Date timestamp,int userId) throws common.error.AustinException
	{
		String errMsg = "Failed to execute 'getByEventNameTimestamp' on 'GenAudAloAuditLog'.";
		// Ints and strings are bound as two separate arrays, company and user first, then event
		// name and formatted timestamp; the query text must use that order.
		int[] intFields = new int[] {companyId,userId};
		String[] charFields = new String[] {eventName,context.getDateContext().formatJava4DBDateTime(timestamp)};
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_AUD_ALO_AUDIT_LOG_GETBYEVENTNAMETIMESTAMP, intFields, charFields);
		query.setErrMsg(errMsg);
		return  (GenAudAloAuditLog[]) query.execute(inst());
	}
	
	public static GenAudAloAuditLog getById(common.context.AustinContext context, int id) throws common.error.AustinException
	{
		String errMsg = "Failed to execute 'getById' on 'GenAudAloAuditLog'.";
		int[] intFields = new int[] {id};
		String[] charFields = null;
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_AUD_ALO_AUDIT_LOG_GETBYID, intFields, charFields);
		query.setErrMsg(errMsg);
		GenAudAloAuditLog[] retVal = (GenAudAloAuditLog[]) query.execute(inst());
		// More than one match is treated as an error; no match returns null rather than throwing.
		if (retVal.length > 1)
			throw new common.error.AustinException("Too many values returned by GenAudAloAuditLog.getById(...).");
		return retVal.length == 1 ? retVal[0] : null;
	}
}
