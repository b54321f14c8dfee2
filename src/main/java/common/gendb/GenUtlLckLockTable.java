/*
 * Describes the tutl_lck_lock table and reads and writes its rows. A static block fills shared
 * maps with six column descriptions, DDL text and two index entries: a non-unique index IUTL_LCK_0
 * and a unique constraint LCK_0_UK. The instance getters serve that metadata, and the singleton
 * processor maps each ResultSet row to a GenUtlLckLock, replacing NULL columns with the defaults.
 * The static methods run named QueryXML statements, passing int values in one array and string
 * values in another. They insert locks, read a sequence value, delete by several key combinations
 * and select by jvm id.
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
import java.util.HashMap;

public class GenUtlLckLockTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenUtlLckLockTable.class.getName());

	//here we will define Index to Columns mapping

	public static HashMap indexes;
	/**
	 * Index names in registration order: IUTL_LCK_0 first, then LCK_0_UK.
	 */
	public static ArrayList indexList;
	public static ArrayList tableColumns;
	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT texts for the table.
	 */
	public static HashMap tableInfo;
	/**
	 * Keyed by the upper-case index or constraint name; each value holds TYPE, DROP_STMT and
	 * CREATE_STMT.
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
		column.put("NAME","lck_object_id");
		column.put("TYPE","number");
		// LENGTH keeps precision and scale together as text, for example "9, 0" for number(9, 0).
		column.put("LENGTH","9, 0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME","lck_object_type");
		column.put("TYPE","varchar2");
		column.put("LENGTH","50");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME","lck_type");
		column.put("TYPE","char");
		// A char column carries an empty LENGTH, as the date column does in the heartbeat table.
		column.put("LENGTH","");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME","lck_read_counter");
		column.put("TYPE","number");
		column.put("LENGTH","9, 0");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME","lck_thread_id");
		column.put("TYPE","varchar2");
		column.put("LENGTH","200");
		tableColumns.add(column);

		column = new HashMap();
		column.put("NAME","lck_jvm_id");
		column.put("TYPE","varchar2");
		column.put("LENGTH","200");
		tableColumns.add(column);

		tableInfo.put("DROP_STMT","\n drop table tutl_lck_lock cascade constraints;");
		// The table text includes the unique constraint over object id, object type, lock type and
		// read counter. Two rows that agree on all four are rejected by the database. {0} is left
		// for the caller to substitute.
		tableInfo.put("CREATE_STMT","\n create table tutl_lck_lock\n ( \n     lck_object_id                 number(9, 0) not null,\n     lck_object_type               varchar2(50) not null,\n     lck_type                      char not null,\n     lck_read_counter              number(9, 0) not null,\n     lck_thread_id                 varchar2(200),\n     lck_jvm_id                    varchar2(200),\n     constraint lck_0_uk\n         unique (lck_object_id, lck_object_type, lck_type, lck_read_counter)\n ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT","\n drop synonym lck;\n create synonym lck for tutl_lck_lock;\n \n ");

		ArrayList indexColumns = null;
		HashMap indexDetails = null;

		indexColumns = new ArrayList();
		indexDetails = new HashMap();
		indexColumns.add("LCK_JVM_ID");
		indexColumns.add("LCK_THREAD_ID");
		indexColumns.add("LCK_TYPE");
		indexes.put("IUTL_LCK_0",indexColumns);
		indexList.add("IUTL_LCK_0");
		indexDetails.put("TYPE","NON_UNIQUE_INDEX");
		indexDetails.put("DROP_STMT","drop index iutl_lck_0;");
		indexDetails.put("CREATE_STMT","create index iutl_lck_0 on tutl_lck_lock (\n         lck_jvm_id,\n         lck_thread_id,\n         lck_type\n )\n {0};");
		indexInfo.put("IUTL_LCK_0",indexDetails);

		indexDetails = new HashMap();
		// UNIQUE_KEY makes isIndexUnique true for this entry; its DDL adds and drops a table
		// constraint instead of creating an index.
		indexDetails.put("TYPE","UNIQUE_KEY");
		indexDetails.put("DROP_STMT","alter table tutl_lck_lock drop \n     constraint lck_0_uk;");
		indexDetails.put("CREATE_STMT","alter table tutl_lck_lock add \n     constraint lck_0_uk\n         unique (lck_object_id, lck_object_type, lck_type, lck_read_counter);");
		indexInfo.put("LCK_0_UK",indexDetails);

		// The constraint's column list is registered after its details, but both share the key
		// LCK_0_UK, so the getters find it either way.
		indexColumns = new ArrayList();
		indexColumns.add("LCK_OBJECT_ID");
		indexColumns.add("LCK_OBJECT_TYPE");
		indexColumns.add("LCK_TYPE");
		indexColumns.add("LCK_READ_COUNTER");
		indexes.put("LCK_0_UK",indexColumns);
		indexList.add("LCK_0_UK");
	}

	/**
	 * Both int defaults are -1 and are used only when the column is SQL NULL, not when it holds 0.
	 */
	public static int OBJECT_ID_DEFAULT_VALUE = -1;
	public static String OBJECT_TYPE_DEFAULT_VALUE = "";
	public static String TYPE_DEFAULT_VALUE = "";
	public static int READ_COUNTER_DEFAULT_VALUE = -1;
	public static String THREAD_ID_DEFAULT_VALUE = "";
	public static String JVM_ID_DEFAULT_VALUE = "";
	/**
	 * The typed empty array makes process return a GenUtlLckLock[], which execDynQuery and
	 * getByJvmId cast to.
	 */
	private Object[] _arrayTypeObj = GenUtlLckLock.EMPTY_ARRAY;
	private static GenUtlLckLockTable _inst = new GenUtlLckLockTable();
	public String getTableName(){
		return "tutl_lck_lock";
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
		// For example, "LCK_0_UK" gives true and "IUTL_LCK_0" false; lower-case "lck_0_uk" also
		// gives false because the keys are upper case.
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}
	public ArrayList getIndexColumns(String index){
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
		GenUtlLckLock erg = null;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next()){
			rowCount++;
			// Rows are handled one at a time in cursor order, so the returned array keeps the
			// query's row order.
			erg = processRecord(context, rs);
			if( erg != null){
				list.add(erg);		
			}
		}
		Object[] retArray = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retArray;
	}

	public static GenUtlLckLock processRecord(AustinContext context, ResultSet rs) 
											throws AustinException,SQLException{
		// getInt returns 0 for NULL, so wasNull is checked only after a 0. A NULL becomes -1,
		// while a stored 0 stays 0.
		int objectId = rs.getInt(1);
		if(0 == objectId)
			 objectId = rs.wasNull() ? OBJECT_ID_DEFAULT_VALUE : objectId;

		String objectType = rs.getString(2);
		if(null == objectType)
			objectType = OBJECT_TYPE_DEFAULT_VALUE;

		String type = rs.getString(3);
		if(null == type)
			type = TYPE_DEFAULT_VALUE;

		// Same NULL test as the object id: a NULL read counter becomes -1.
		int readCounter = rs.getInt(4);
		if(0 == readCounter)
			 readCounter = rs.wasNull() ? READ_COUNTER_DEFAULT_VALUE : readCounter;

		String threadId = rs.getString(5);
		if(null == threadId)
			threadId = THREAD_ID_DEFAULT_VALUE;

		String jvmId = rs.getString(6);
		if(null == jvmId)
			jvmId = JVM_ID_DEFAULT_VALUE;

		// The constructor turns null strings into empty ones and applies length limits of 50, 1,
		// 200 and 200 to object type, lock type, thread id and jvm id.
		return new GenUtlLckLock(objectId, objectType, type, readCounter, threadId, jvmId);
	}

	public static GenUtlLckLock[] execDynQuery(AustinContext context, String dynQuery)
											throws AustinException{
		IQuery query = context.getDBContext().newQuery(dynQuery);
		return (GenUtlLckLock[])query.execute(GenUtlLckLockTable.inst());
	}

	/**Inserts new record into the table
	*/
	public static int insert(AustinContext context, GenUtlLckLock data)
							throws AustinException{
		String errMsg = "Failed to insert 'GenUtlLckLock' object.";
		GenUtlLckLock _data = data;
		int updCount = -1;
		// Only the object id goes in the int array; the read counter is not passed here, whereas
		// insertAll sends both.
		int[] intParams = {_data.getObjectId()};
		String[] paramValues = new String[4];
		//setup the param values
		paramValues[0] = _data.getObjectType();
		paramValues[1] = _data.getType();
		paramValues[2] = _data.getThreadId();
		paramValues[3] = _data.getJvmId();
		//insert data
		updCount = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_LCK_LOCK_INSERT, intParams, paramValues, errMsg);
		// A zero row count is turned into an AustinException carrying errMsg.
		if(updCount == 0)
			throw new AustinException(errMsg);
		return updCount;
	}

	public static int insertAll(AustinContext context, GenUtlLckLock data)
							throws AustinException{
		String errMsg = "Failed to insert 'GenUtlLckLock' object using insertAll().";
		int updCount = -1;
		GenUtlLckLock _tmp = data;
		// The int values go in the order object id, then read counter; the strings follow the
		// column order of type, thread and jvm.
		int[] intParams = {_tmp.getObjectId(), _tmp.getReadCounter()};
		String[] paramValues = new String[4];
		paramValues[0] = _tmp.getObjectType();
		paramValues[1] = _tmp.getType();
		paramValues[2] = _tmp.getThreadId();
		paramValues[3] = _tmp.getJvmId();
		updCount = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_LCK_LOCK_INSERTALL, intParams, paramValues, errMsg);
		if(updCount == 0)
			throw new AustinException(errMsg);
		return updCount;
	}

	public static int getSequence(AustinContext context)
						throws AustinException{
		String errMsg = "Failed to get sequence for 'GenUtlLckLock'";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_UTL_LCK_LOCK_GETSEQUENCE, null, null);
		query.setErrMsg(errMsg);
		// Int1DProcessor yields an int array, and exactly one value is required; an empty result
		// has length 0 and throws.
		int[] result = (int[])query.execute(Int1DProcessor.inst());
		if(result.length != 1)
			throw new AustinException(errMsg);
		return result[0];
	}

	/**
	 * Deletes by object id and lock type; a count of zero is returned rather than thrown.
	 */
	public static int delByIdType(AustinContext context, int id, String type)
							throws AustinException{
		String errMsg = "Failed to execute 'delByIdType' on 'GenUtlLckLock'.";
		int[] intParams = {id};
		String[] paramValues = new String[1];
		paramValues[0] = type;
		int cnt = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPE, intParams, paramValues, errMsg);
		return cnt;
	}

	public static int delByIdTypeThreadJvmId(AustinContext context, int id, String type, String threadId, String jvmId, String objectType)
							throws AustinException{
		String errMsg = "Failed to execute 'delByIdTypeThreadJvmId' on 'GenUtlLckLock'.";
		int[] intParams = {id};
		String[] paramValues = new String[4];
		// The string order is type, thread id, jvm id, object type, which differs from the
		// parameter order; it must match the named query's placeholders.
		paramValues[0] = type;
		paramValues[1] = threadId;
		paramValues[2] = jvmId;
		paramValues[3] = objectType;
		int cnt = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPETHREADJVMID, intParams, paramValues, errMsg);
		return cnt;
	}

	public static int delByTypeThreadJvmId(AustinContext context, String type, String threadId, String jvmId)
							throws AustinException{
		String errMsg = "Failed to execute 'delByTypeThreadJvmId' on 'GenUtlLckLock'.";
		// There are no int values here, so the int array is null and all three filters go in as
		// strings.
		int[] intParams = null;
		String[] paramValues = new String[3];
		paramValues[0] = type;
		paramValues[1] = threadId;
		paramValues[2] = jvmId;
		int cnt = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_LCK_LOCK_DELBYTYPETHREADJVMID, intParams, paramValues, errMsg);
		return cnt;
	}

	public static int delByTypeJvmId(AustinContext context, String type, String jvmId)
							throws AustinException{
		String errMsg = "Failed to execute 'delByTypeJvmId' on 'GenUtlLckLock'.";
		int[] intParams = null;
		String[] paramValues = new String[2];
		paramValues[0] = type;
		paramValues[1] = jvmId;
		// Removes every lock of the given type held under the jvm id, whatever the thread, and
		// returns the row count.
		int cnt = context.getDBContext().executeUpdate(QueryXML.GEN_UTL_LCK_LOCK_DELBYTYPEJVMID, intParams, paramValues, errMsg);
		return cnt;
	}

	public static GenUtlLckLock[] getByJvmId(AustinContext context, String jvmId)
					throws AustinException{
		String errMsg = "Failed to execute 'getByJvmId' on 'GenUtlLckLock'.";
		int[] intParams = null;
		String[] paramValues = new String[1];
		paramValues[0] = jvmId;
		// Runs the named select with the jvm id as its only string parameter, and the singleton
		// processor maps the rows. When no rows match, the result is an empty GenUtlLckLock array,
		// not null.
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_UTL_LCK_LOCK_GETBYJVMID, intParams, paramValues);
		query.setErrMsg(errMsg);
		return (GenUtlLckLock[])query.execute(GenUtlLckLockTable.inst());
	}

}  /*  End of class 'GenUtlLckLockTable' */
