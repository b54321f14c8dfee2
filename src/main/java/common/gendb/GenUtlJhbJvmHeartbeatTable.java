/*
 * Describes the tutl_jhb_jvm_heartbeat table and reads and writes its rows. A static block fills
 * shared maps with column descriptions, DDL text and one index, and the instance getters serve
 * that metadata through IGenDBTable. The singleton from inst() is the IRsProcessor: process walks
 * a ResultSet and processRecord turns each row into a GenUtlJhbJvmHeartbeat, using the defaults
 * for NULL columns. The static insert, update and delete methods bind parameters into named
 * queries from QueryXML. Heartbeat dates go through the context's date context in both directions.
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

public class GenUtlJhbJvmHeartbeatTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenUtlJhbJvmHeartbeatTable.class.getName());

	//here we will define Index to Columns mapping

	public static HashMap indexes;
	/**
	 * Index names in the order they were registered; getIndexList hands out this list, so callers
	 * walk indexes in this order.
	 */
	public static ArrayList indexList;
	/**
	 * Each entry is a map with NAME, TYPE and LENGTH keys; LENGTH is empty for the date column.
	 */
	public static ArrayList tableColumns;
	public static HashMap tableInfo;
	/**
	 * Keyed by the upper-case index name; each value is a map with TYPE, DROP_STMT and CREATE_STMT
	 * entries.
	 */
	public static HashMap indexInfo;

	static{
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();
		HashMap column = null;

		column = new HashMap();
		column.put("NAME","jhb_jvm_id");
		column.put("TYPE","varchar2");
		column.put("LENGTH","200");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME","jhb_heartbeat");
		column.put("TYPE","date");
		column.put("LENGTH","");
		tableColumns.add(column);

		tableInfo.put("DROP_STMT","\n drop table tutl_jhb_jvm_heartbeat cascade constraints;");
		// The {0} placeholder stays in the stored text, and getCreateSql returns it unfilled, so
		// the caller must substitute it before running the statement.
		tableInfo.put("CREATE_STMT","\n create table tutl_jhb_jvm_heartbeat\n ( \n     jhb_jvm_id                    varchar2(200),\n     jhb_heartbeat                 date\n ) {0};\n \n ");
		// One string holds two statements: the old synonym is dropped before the new one is
		// created.
		tableInfo.put("SYNONYM_STMT","\n drop synonym jhb;\n create synonym jhb for tutl_jhb_jvm_heartbeat;\n \n ");

		ArrayList indexColumns = null;
		HashMap indexDetails = null;

		indexColumns = new ArrayList();
		indexDetails = new HashMap();
		indexColumns.add("JHB_JVM_ID");
		// Index keys are upper case while the DDL uses lower case, so every lookup must pass
		// "IUTL_JHB_0"; other spellings get null from the index getters.
		indexes.put("IUTL_JHB_0",indexColumns);
		indexList.add("IUTL_JHB_0");
		indexDetails.put("TYPE","NON_UNIQUE_INDEX");
		indexDetails.put("DROP_STMT","drop index iutl_jhb_0;");
		indexDetails.put("CREATE_STMT","create index iutl_jhb_0 on tutl_jhb_jvm_heartbeat (\n         jhb_jvm_id\n )\n {0};");
		indexInfo.put("IUTL_JHB_0",indexDetails);
	}

	/**
	 * processRecord substitutes these when a column is SQL NULL; they are public and not final, so
	 * changing them affects every later read.
	 */
	public static String JVM_ID_DEFAULT_VALUE = "";
	public static Date HEARTBEAT_DEFAULT_VALUE = null;
	/**
	 * The typed empty array makes toArray return a GenUtlJhbJvmHeartbeat[], which execDynQuery
	 * depends on when it casts the result.
	 */
	private Object[] _arrayTypeObj = GenUtlJhbJvmHeartbeat.EMPTY_ARRAY;
	/**
	 * One shared processor; process keeps its state in locals, so the same instance can serve
	 * every query.
	 */
	private static GenUtlJhbJvmHeartbeatTable _inst = new GenUtlJhbJvmHeartbeatTable();
	public String getTableName(){
		return "tutl_jhb_jvm_heartbeat";
	}
	public ArrayList getColumns(){
		return tableColumns;
	}
	public HashMap getIndexes(){
		return indexes;
	}
	public ArrayList getIndexList(){
		return indexList;
	}
	public String getIndexType(String index){
		String value = null;
		HashMap details =(HashMap)indexInfo.get(index);
		if(null != details)
			value = (String)details.get("TYPE");
		return value;
	}
	public boolean isIndexUnique(String index){
		String indexType = getIndexType(index);
		// The only index here is NON_UNIQUE_INDEX, so this gives false for IUTL_JHB_0 and also for
		// an unknown name, whose type is null.
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}
	public ArrayList getIndexColumns(String index){
		// Returns the list stored in the static map, so changing it changes the shared metadata.
		return (ArrayList)getIndexes().get(index);
	}
	public String getDropSql(){
		String value = null;
		if(null != tableInfo)
			value = (String)tableInfo.get("DROP_STMT");
		return value;
	}
	public String getCreateSql(){
		String createSQL = null;
		if(null != tableInfo)
			createSQL = (String)tableInfo.get("CREATE_STMT");
		return createSQL;
	}
	public String getSynonymSql(){
		String value = null;
		if(null != tableInfo)
			value = (String)tableInfo.get("SYNONYM_STMT");		
		return value;
	}
	public String getIndexDropSql(String index){
		String value = null;
		HashMap details =(HashMap)indexInfo.get(index);
		if(null != details)
			value = (String)details.get("DROP_STMT");
		return value;
	}
	public String getIndexCreateSql(String index){
		String value = null;
		HashMap details =(HashMap)indexInfo.get(index);
		if(null != details)
			value = (String)details.get("CREATE_STMT");
		return value;
	}

	public static IRsProcessor inst(){
		return _inst;
	}

	public Object process(AustinContext context, ResultSet rs) throws AustinException,SQLException{
		ArrayList list = new ArrayList();
		int rowCount = 0;
		GenUtlJhbJvmHeartbeat erg = null;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next()){
			rowCount++;
			erg = processRecord(context, rs);
			if( erg != null){
				list.add(erg);		
			}
		}
		Object[] retArray = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retArray;
	}

	public static GenUtlJhbJvmHeartbeat processRecord(AustinContext context, ResultSet rs) 
											throws AustinException,SQLException{
		// Columns are read by position, so a query must select jvm id first and heartbeat second.
		String jvmId = rs.getString(1);
		if(null == jvmId)
			jvmId = JVM_ID_DEFAULT_VALUE;

		// The heartbeat is read as text and converted by the context's dateFromDB; a NULL column
		// gives HEARTBEAT_DEFAULT_VALUE, which is null.
		String heartbeat = rs.getString(2);
		Date HEARTBEAT = null;
		if(null == heartbeat)
			HEARTBEAT = HEARTBEAT_DEFAULT_VALUE;
		else
			HEARTBEAT = context.getDateContext().dateFromDB(heartbeat + "");
		return new GenUtlJhbJvmHeartbeat(jvmId, HEARTBEAT);
	}

	/**
	 * dynQuery is complete SQL text; its select list must match the column order that
	 * processRecord expects.
	 */
	public static GenUtlJhbJvmHeartbeat[] execDynQuery(AustinContext context, String dynQuery)
											throws AustinException{
		IQuery query = context.getDBContext().newQuery(dynQuery);
		return (GenUtlJhbJvmHeartbeat[])query.execute(GenUtlJhbJvmHeartbeatTable.inst());
	}

	/**Inserts new record into the table
	*/
	public static int insert(AustinContext context, GenUtlJhbJvmHeartbeat data)
							throws AustinException{
		String errMsg = "Failed to insert 'GenUtlJhbJvmHeartbeat' object.";
		GenUtlJhbJvmHeartbeat _data = data;
		int updCount = -1;
		// A null type array means no int parameters are bound; both values go in as strings.
		int[] paramTypes = null;
		String[] paramValues = new String[2];
		//setup the param values
		paramValues[0] = _data.getJvmId();
		// The date is formatted by the date context, so a stored value reads back through
		// dateFromDB in processRecord.
		paramValues[1] = context.getDateContext().formatJava4DBDateTime(_data.getHeartbeat());
		//insert data
		updCount = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_JHB_JVM_HEARTBEAT_INSERT, paramTypes, paramValues, errMsg);
		// A zero row count is treated as a failure and raised with the same message.
		if(updCount == 0)
			throw new AustinException(errMsg);
		return updCount;
	}

	public static int updByJVMId(AustinContext context, GenUtlJhbJvmHeartbeat data)
							throws AustinException{
		String errMsg = "Failed to execute 'updByJVMId' on 'GenUtlJhbJvmHeartbeat'.";
		int[] paramTypes = null;
		int updCount = -1;
		String[] paramValues = new String[2];
		// The heartbeat goes in the first slot and the jvm id in the second; this order must match
		// the placeholders of the named update query.
		paramValues[0] = context.getDateContext().formatJava4DBDateTime(data.getHeartbeat());
		paramValues[1] = data.getJvmId();
		updCount = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_JHB_JVM_HEARTBEAT_UPDBYJVMID, paramTypes, paramValues, errMsg);
		// Updating a jvm id that has no row affects zero rows and so throws rather than returning
		// 0.
		if(updCount == 0)
			throw new AustinException(errMsg);
		return updCount;
	}

	public static int delByJVMId(AustinContext context, String jvmId)
							throws AustinException{
		String errMsg = "Failed to execute 'delByJVMId' on 'GenUtlJhbJvmHeartbeat'.";
		int[] paramTypes = null;
		String[] paramValues = new String[1];
		paramValues[0] = jvmId;
		// Unlike insert and update, a zero count is returned to the caller rather than thrown.
		int delCount = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_JHB_JVM_HEARTBEAT_DELBYJVMID, paramTypes, paramValues, errMsg);
		return delCount;
	}

}  /*  End of class 'GenUtlJhbJvmHeartbeatTable' */
