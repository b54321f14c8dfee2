/*
 * Maps the tctg_epr_entry_processor_run table to GenCtgEprEntryProcessorRun objects and back. A
 * static initializer fills shared schema metadata: column descriptors, table DDL and index DDL,
 * which the IGenDBTable getters look up by key. As an IRsProcessor, the singleton from inst()
 * turns each result-set row into an object through processRecord, which maps SQL NULLs to the
 * public *_DEFAULT_VALUE fields. The static data methods build int and string parameter arrays
 * from an object or from arguments, and pass them with a QueryXML statement id to the context's DB
 * layer. Inserts and updOnCompletionInfo treat zero affected rows as failure, while the deletes
 * return the count as is.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenCtgEprEntryProcessorRunTable implements IRsProcessor, IGenDBTable {	

	private static Logger logger = Logger.getLogger(GenCtgEprEntryProcessorRunTable.class.getName());

	/**
	 * Maps an upper-case index name such as ICTG_EPR_0 to its list of upper-case column names; it
	 * is filled once by the static initializer and shared by every instance.
	 */
	public static HashMap indexes = new HashMap(); 
	
	/**
	 * Index names in the order the static initializer declared them, since the HashMap keys carry
	 * no order.
	 */
	public static ArrayList indexList = new ArrayList();
	
	/**
	 * Holds one HashMap per column, in table order, with NAME, TYPE and LENGTH keys; LENGTH is
	 * empty when the type takes no size.
	 */
	public static ArrayList tableColumns = new ArrayList();
	
	/**
	 * Table-level DDL keyed DROP_STMT, CREATE_STMT and SYNONYM_STMT.
	 */
	public static HashMap tableInfo = new HashMap();
	
	/**
	 * Holds a map with TYPE, DROP_STMT and CREATE_STMT for each index, keyed by the same
	 * upper-case names as indexes.
	 */
	public static HashMap indexInfo = new HashMap();
	
	/**
	 * Typed empty array handed to toArray in process, so the returned array takes the runtime type
	 * of GenCtgEprEntryProcessorRun.EMPTY_ARRAY; the casts in execDynQuery and getByUserIdType
	 * rely on it.
	 */
	private Object[] _arrayTypeObj = GenCtgEprEntryProcessorRun.EMPTY_ARRAY;

	private static GenCtgEprEntryProcessorRunTable _inst = new GenCtgEprEntryProcessorRunTable();
    
	public String getTableName() { return ("tctg_epr_entry_processor_run"); }
	
	public ArrayList getColumns() { return (tableColumns); }
	
	public HashMap getIndexes() { return (indexes); }
	
	public ArrayList getIndexList() { return (indexList); }
	
	/**
	 * Lookup is case-sensitive: "ICTG_EPR_0" finds the entry but "ictg_epr_0" returns null, as
	 * does any unknown name.
	 */
	public String getIndexType (String indexName) {
		HashMap typeHashMap = (HashMap) indexInfo.get(indexName);
		
		if (null != typeHashMap) {
			return ((String) (typeHashMap.get("TYPE")));
		} else {
			return (null);
		}
	}
	
	/**
	 * Both declared indexes are NON_UNIQUE_INDEX, so this returns false for them and also for
	 * unknown names, whose type is null.
	 */
	public boolean isIndexUnique (String indexName) {
		String indexType = getIndexType(indexName);
		return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
	}
	
	/**
	 * Returns null for a name that is not a key of indexes.
	 */
	public ArrayList getIndexColumns (String indexName) {
		return ((ArrayList) (this.getIndexes()).get(indexName));
	}
	
	public String getDropSql() {
		if (null != tableInfo) {
			return ((String) (tableInfo.get("DROP_STMT")));
		} else {
			return (null);
		}
	}
	
	/**
	 * The statement ends with a {0} placeholder after the column list, and both index CREATE_STMT
	 * strings end the same way; nothing in this class substitutes it.
	 */
	public String getCreateSql() {
		if (null != tableInfo) {
			return ((String) (tableInfo.get("CREATE_STMT")));
		} else {
			return (null);
		}
	}
	
	/**
	 * The statement drops the epr synonym and then recreates it, both in the same string.
	 */
	public String getSynonymSql() {
		if (null != tableInfo) {
			return ((String) (tableInfo.get("SYNONYM_STMT")));
		} else {
			return (null);
		}
	}
	
	public String getIndexDropSql (String indexName) {
		HashMap typeHashMap = (HashMap) indexInfo.get(indexName);
		
		if (null != typeHashMap) {
			return ((String) (typeHashMap.get("DROP_STMT")));
		} else {
			return (null);
		}
	}
	
	public String getIndexCreateSql (String indexName) {
		HashMap typeHashMap = (HashMap) indexInfo.get(indexName);
		
		if (null != typeHashMap) {
			return ((String) (typeHashMap.get("CREATE_STMT")));
		} else {
			return (null);
		}
	}

	static {
		// Runs once at class load, and each column gets a fresh map. The add order follows the
		// positional reads in processRecord, with epr_run_id first and epr_container_id eleventh.
		HashMap desc = null;
		desc = new HashMap();
		desc.put("NAME", "epr_run_id");
		desc.put("TYPE", "number");
		desc.put("LENGTH", "9, 0");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_company_id");
		desc.put("TYPE", "number");
		desc.put("LENGTH", "");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_user_id");
		desc.put("TYPE", "number");
		desc.put("LENGTH", "9, 0");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_type");
		desc.put("TYPE", "varchar2");
		desc.put("LENGTH", "128");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_entry_cnt");
		desc.put("TYPE", "number");
		desc.put("LENGTH", "9, 0");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_start_time");
		desc.put("TYPE", "date");
		desc.put("LENGTH", "");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_completion_time");
		desc.put("TYPE", "date");
		desc.put("LENGTH", "");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_digest");
		desc.put("TYPE", "varchar2");
		desc.put("LENGTH", "3000");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_status");
		desc.put("TYPE", "char");
		desc.put("LENGTH", "");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_container_type");
		desc.put("TYPE", "varchar2");
		desc.put("LENGTH", "128");
		tableColumns.add(desc);
		desc = new HashMap();
		desc.put("NAME", "epr_container_id");
		desc.put("TYPE", "number");
		desc.put("LENGTH", "9, 0");
		tableColumns.add(desc);
		tableInfo.put(
			"DROP_STMT",
			"\n drop table tctg_epr_entry_processor_run cascade constraints;"
		);
		tableInfo.put(
			"CREATE_STMT", 
			"\n create table tctg_epr_entry_processor_run\n ( \n     epr_run_id                    number(9, 0),\n     epr_company_id                number,\n     epr_user_id                   number(9, 0),\n     epr_type                      varchar2(128),\n     epr_entry_cnt                 number(9, 0),\n     epr_start_time                date,\n     epr_completion_time           date,\n     epr_digest                    varchar2(3000),\n     epr_status                    char,\n     epr_container_type            varchar2(128),\n     epr_container_id              number(9, 0)\n ) {0};\n \n "
		);
		tableInfo.put(
			"SYNONYM_STMT", 
			"\n drop synonym epr;\n create synonym epr for tctg_epr_entry_processor_run;\n \n "
		);
		//Index "ICTG_EPR_0"
		ArrayList listColumns = new ArrayList();
		HashMap typeHashMap = new HashMap();
		listColumns.add("EPR_USER_ID");
		listColumns.add("EPR_TYPE");
		listColumns.add("EPR_COMPANY_ID");
		// Column names are stored upper case here, while the DDL text uses lower case.
		indexes.put("ICTG_EPR_0", listColumns);
		indexList.add("ICTG_EPR_0");
		typeHashMap.put("TYPE", "NON_UNIQUE_INDEX");
		typeHashMap.put("DROP_STMT", "drop index ictg_epr_0;");
		typeHashMap.put(
			"CREATE_STMT", 
			"create index ictg_epr_0 on tctg_epr_entry_processor_run (\n         epr_user_id,\n         epr_type,\n         epr_company_id\n )\n {0};"
		);
		indexInfo.put("ICTG_EPR_0", typeHashMap);		
		//Index "ICTG_EPR_1"
		listColumns = new ArrayList();
		typeHashMap = new HashMap();
		listColumns.add("EPR_RUN_ID");
		indexes.put("ICTG_EPR_1", listColumns);
		indexList.add("ICTG_EPR_1");
		typeHashMap.put("TYPE", "NON_UNIQUE_INDEX");
		typeHashMap.put("DROP_STMT", "drop index ictg_epr_1;");
		typeHashMap.put(
			"CREATE_STMT", 
			"create index ictg_epr_1 on tctg_epr_entry_processor_run (\n         epr_run_id\n )\n {0};"
		);
		indexInfo.put("ICTG_EPR_1", typeHashMap);				
	}
	
	/**
	 * Returns the one instance created at class load, which keeps no state that changes between
	 * calls, so every caller shares it.
	 */
	public static IRsProcessor inst() {
		return (_inst);
	}

	/**
	 * Collects the non-null results of processRecord in result-set order; with no rows it returns
	 * an empty array rather than null.
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		ArrayList list = new ArrayList();
		int rows = 0;
		Object[] result = null;
		GenCtgEprEntryProcessorRun obj = null;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			rows ++;
			obj = processRecord(context, rs);
			if (null != obj)
			{
				list.add(obj);
			}
		}
		// toArray with a zero-length typed array allocates a new array of that runtime type, sized
		// to the list.
		result = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return result;
	}
	
	/**
	 * These defaults are substituted by processRecord when a column is SQL NULL. They are public
	 * and not final, so reassigning one changes what later reads produce.
	 */
	public static int RUN_ID_DEFAULT_VALUE = -1;
	
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	
	public static int USER_ID_DEFAULT_VALUE = -1;
	
	public static String TYPE_DEFAULT_VALUE = "";
	
	public static int ENTRY_CNT_DEFAULT_VALUE = -1;
	
	public static Date START_TIME_DEFAULT_VALUE = null;
	
	public static Date COMPLETION_TIME_DEFAULT_VALUE = null;
	
	public static String DIGEST_DEFAULT_VALUE = "";
	
	public static char STATUS_DEFAULT_VALUE = '\0';
	
	public static String CONTAINER_TYPE_DEFAULT_VALUE = "";
	
	public static int CONTAINER_ID_DEFAULT_VALUE = -1;
	
	public static GenCtgEprEntryProcessorRun processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		// Columns are read by position starting at 1, so the select list must name the eleven
		// columns in this order: run id, company id, user id, type, entry count, start time,
		// completion time, digest, status, container type, container id.
		int index = 1;
		GenCtgEprEntryProcessorRun obj = null;
		
    	int _runId = rs.getInt(index++);
    	// getInt yields 0 for SQL NULL, so wasNull is checked only when 0 comes back. A NULL run
    	// id becomes -1, while a stored 0 stays 0.
    	if (_runId == 0)
    	{
    		if (rs.wasNull())
    		{
    			_runId = RUN_ID_DEFAULT_VALUE;
    		}
    	}
    	
    	int _companyId = rs.getInt(index++);
    	if (_companyId == 0)
    	{
    		if (rs.wasNull())
    		{
    			_companyId = COMPANY_ID_DEFAULT_VALUE;
    		}
    	}
    	
    	int _userId = rs.getInt(index++);
    	if (_userId == 0)
    	{
    		if (rs.wasNull())
    		{
    			_userId = USER_ID_DEFAULT_VALUE;
    		}
    	}
    	
    	String _type = rs.getString(index++);
    	if (_type == null)
    	{
    		_type = TYPE_DEFAULT_VALUE;
    	}
    	
    	int _entryCnt = rs.getInt(index++);
    	if (_entryCnt == 0)
    	{
    		if (rs.wasNull())
    		{
    			_entryCnt = ENTRY_CNT_DEFAULT_VALUE;
    		}
    	}
    	
    	String tempDateTime;
    	Date _startTime;
    	
    	// Dates are read as strings and parsed by the context's DateContext; a NULL column gives
    	// null.
    	tempDateTime = rs.getString(index++);
    	if (tempDateTime == null)
    	{
    		_startTime = START_TIME_DEFAULT_VALUE;
    	}
    	else
    	{
    		_startTime = context.getDateContext().dateFromDB(tempDateTime+"");
    	}
    	
    	Date _completionTime;
    	
    	tempDateTime = rs.getString(index++);
    	if (tempDateTime == null)
    	{
    		_completionTime = COMPLETION_TIME_DEFAULT_VALUE;
    	}
    	else
    	{
    		_completionTime = context.getDateContext().dateFromDB(tempDateTime+"");
    	}
    	
    	String _digest = rs.getString(index++);
    	if (_digest == null)
    	{
    		_digest = DIGEST_DEFAULT_VALUE;
    	}
    	
    	char _status;
    	
    	String strStatus = rs.getString(index++);
    	if (strStatus == null)
    	{
    		_status = STATUS_DEFAULT_VALUE;
    	}
    	else
    	{
    		// Only the first character is kept, and an empty non-null string makes charAt throw
    		// StringIndexOutOfBoundsException.
    		_status = strStatus.charAt(0);
    	}
    	
    	String _containerType = rs.getString(index++);
    	if (_containerType == null)
    	{
    		_containerType = CONTAINER_TYPE_DEFAULT_VALUE;
    	}
    	
    	int _containerId = rs.getInt(index++);
    	if (_containerId == 0)
    	{
    		if (rs.wasNull())
    		{
    			_containerId = CONTAINER_ID_DEFAULT_VALUE;
    		}
    	}
    	
    	obj = new GenCtgEprEntryProcessorRun(
						_runId,
						_companyId,
						_userId,
						_type,
						_entryCnt,
						_startTime,
						_completionTime,
						_digest,
						_status,
						_containerType,
						_containerId);

		return obj;
	}

	// Custom query is not dependent on any table in particular
	public static GenCtgEprEntryProcessorRun[] execDynQuery(AustinContext context, String sqlStatement) throws AustinException {
		IQuery query = context.getDBContext().newQuery(sqlStatement);
		return (GenCtgEprEntryProcessorRun[])query.execute(inst());
	}

	/**
	 * The run id is not sent here, unlike insertAll. Ints and strings go in separate arrays whose
	 * order must match the INSERT statement id, and a count of 0 raises AustinException with the
	 * same message given to executeUpdate.
	 */
	public static int insert(AustinContext context, GenCtgEprEntryProcessorRun genCtgEprEntryProcessorRun) throws AustinException {
		GenCtgEprEntryProcessorRun param = genCtgEprEntryProcessorRun;
		int result = 0;
		String errorMsg = "Failed to insert 'GenCtgEprEntryProcessorRun' object.";
		
		int[] intInputParam = new int[]{ 				
							param.getCompanyId(), 				
							param.getUserId(), 				
							param.getEntryCnt(), 				
							param.getContainerId() 				
						};				
		// Dates go through formatJava4DBDateTime and the status char becomes a one-character
		// string, so the default '\0' becomes a string holding that NUL character.
		String[] strInputParam = new String[]{ 				
							param.getType(), 				
							context.getDateContext().formatJava4DBDateTime(param.getStartTime()), 				
							context.getDateContext().formatJava4DBDateTime(param.getCompletionTime()), 				
							param.getDigest(), 				
							String.valueOf(param.getStatus()), 				
							param.getContainerType() 				
		};		
		result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_INSERT, intInputParam, strInputParam, errorMsg);
		if (0 != result)
		{
			return (result);
		}
		throw (new AustinException(errorMsg));		
	}
	
	/**
	 * Same as insert, but sends the object's run id as the first int parameter, so the caller
	 * supplies the id.
	 */
	public static int insertAll(AustinContext context, GenCtgEprEntryProcessorRun genCtgEprEntryProcessorRun) throws AustinException {
		GenCtgEprEntryProcessorRun param = genCtgEprEntryProcessorRun;
		int result = 0;
		String errorMsg = "Failed to insert 'GenCtgEprEntryProcessorRun' object using insertAll().";
		
		int[] intInputParam = new int[]{ 				
							param.getRunId(), 				
							param.getCompanyId(), 				
							param.getUserId(), 				
							param.getEntryCnt(), 				
							param.getContainerId() 				
						};				
		String[] strInputParam = new String[]{ 				
							param.getType(), 				
							context.getDateContext().formatJava4DBDateTime(param.getStartTime()), 				
							context.getDateContext().formatJava4DBDateTime(param.getCompletionTime()), 				
							param.getDigest(), 				
							String.valueOf(param.getStatus()), 				
							param.getContainerType() 				
		};		
		result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_INSERTALL, intInputParam, strInputParam, errorMsg);
		if (0 != result)
		{
			return (result);
		}
		throw (new AustinException(errorMsg));		
	}

	/**
	 * Expects the query to yield exactly one int; an empty or multi-row result throws
	 * AustinException.
	 */
	public static int getSequence(AustinContext context) throws AustinException {
		String errorMsg = "Failed to get sequence for 'GenCtgEprEntryProcessorRun'";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_GETSEQUENCE, null, null);
		query.setErrMsg(errorMsg);
		int[] result = (int[])query.execute(Int1DProcessor.inst());
		if (1 == result.length)
		{
			return (result[0]);
		}
		throw (new AustinException(errorMsg));
	}

	/**
	 * Parameter order differs from the signature: the ints are user id then company id, and the
	 * type goes alone in the string array.
	 */
	public static GenCtgEprEntryProcessorRun[] getByUserIdType(AustinContext context, int prmUserId, int prmCompanyId, String prmType) throws AustinException {
		int[] intIP = new int[] { 
		prmUserId, 
		prmCompanyId 
		};

		String[] strIP = new String[] { 
		prmType 
		};

		String errMsg = "Failed to execute 'getByUserIdType' on 'GenCtgEprEntryProcessorRun'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_GETBYUSERIDTYPE, intIP, strIP);
		query.setErrMsg(errMsg);
		return ((GenCtgEprEntryProcessorRun[])query.execute(inst()));
	}
	
	/**
	 * Sends company id and run id as ints and completion time, digest and status as strings,
	 * ignoring the other fields of param. Zero affected rows throws AustinException.
	 */
	public static int updOnCompletionInfo(AustinContext context, GenCtgEprEntryProcessorRun param) throws AustinException {
		int result = 0;
		int[] intIP = new int[] { 
		param.getCompanyId(), 
		param.getRunId() 
		};

		String[] strIP = new String[] { 
		context.getDateContext().formatJava4DBDateTime(param.getCompletionTime()), 
		param.getDigest(), 
		String.valueOf(param.getStatus()) 
		};

		String errMsg = "Failed to execute 'updOnCompletionInfo' on 'GenCtgEprEntryProcessorRun'.";
		result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_UPDONCOMPLETIONINFO, intIP, strIP, errMsg);
		if (0 != result)
		{
			return (result);
		}
		throw (new AustinException(errMsg));
	}

	/**
	 * Unlike insert and updOnCompletionInfo, a zero count is returned rather than thrown, so
	 * deleting a missing row is not an error. strIP is null because there are no string
	 * parameters.
	 */
	public static int delById(AustinContext context, int prmCompanyId, int prmRunId) throws AustinException {
		int[] intIP = new int[] { 
		prmCompanyId, 
		prmRunId 
		};

		String[] strIP = null;

		String errMsg = "Failed to execute 'delById' on 'GenCtgEprEntryProcessorRun'.";
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_DELBYID, intIP, strIP, errMsg);
		return (result);
	}

	/**
	 * Container id and company id go in the int array and container type in the string array; the
	 * affected-row count is returned, 0 included.
	 */
	public static int delByContainerIdType(AustinContext context, int prmContainerId, String prmContainerType, int prmCompanyId) throws AustinException {
		int[] intIP = new int[] { 
		prmContainerId, 
		prmCompanyId 
		};

		String[] strIP = new String[] { 
		prmContainerType 
		};

		String errMsg = "Failed to execute 'delByContainerIdType' on 'GenCtgEprEntryProcessorRun'.";
		int result = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_EPR_ENTRY_PROCESSOR_RUN_DELBYCONTAINERIDTYPE, intIP, strIP, errMsg);
		return (result);
	}
}
