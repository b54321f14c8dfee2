/*
 * Describes the queue pointer table with its two numeric columns and reads and writes its rows as
 * GenEvtQprQueuePointer objects. A static initializer fills the public maps with the column
 * definitions and the drop, create and synonym DDL, and the getters only read them. Lookups run an
 * IQuery with the shared processor from inst(), whose process method maps each row through
 * processRecord. insert, updById and delById pass int parameter arrays, with no String parameters,
 * to executeUpdate.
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
import java.util.HashMap;

//
// Holds the DDL and column/index definitions of the table
// tevt_qpr_queue_pointer and maps its result sets to
// GenEvtQprQueuePointer objects.
//
public class GenEvtQprQueuePointerTable implements IRsProcessor, IGenDBTable {
	
	// public variables
	public static HashMap indexes;					// hashmap of index names and their column lists
	public static java.util.ArrayList indexList;	// list of all the index names
	public static java.util.ArrayList tableColumns;  	// ArrayList of table columns. each element contains an
									   		// HashMap which contains the column name, type and length.
	public static HashMap tableInfo;	// Contains table ddl like drop, create and synonym stmts
	public static HashMap indexInfo;    // Contains index type and ddl like drop, create
	
	
	static {
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();
		HashMap map ;

		// Column 0 definition
		map = new HashMap();
		map.put("NAME", "qpr_dequeue_id");
		map.put("TYPE", "number");
		map.put("LENGTH", "9, 0");
		tableColumns.add(map);

		// Column 1 definition
		map = new HashMap();
		map.put("NAME", "qpr_pointer");
		map.put("TYPE", "number");
		// The empty length matches the unsized number column in the create statement, unlike the
		// number(9, 0) dequeue id.
		map.put("LENGTH", "");
		tableColumns.add(map);


		// Table Info
		tableInfo.put("DROP_STMT" , "\n drop table tevt_qpr_queue_pointer cascade constraints;");
		tableInfo.put("CREATE_STMT" , "\n create table tevt_qpr_queue_pointer\n ( \n"+ 
						"     qpr_dequeue_id                number(9, 0),\n"+ 
						"     qpr_pointer                   number\n" + 
						" ) {0};\n \n ");
		tableInfo.put("SYNONYM_STMT" , "\n drop synonym qpr;\n create synonym qpr for tevt_qpr_queue_pointer;\n \n ");

	}
		
	//
	// get methods to get to the table and column information
	//	
	public String getTableName() {
		return "tevt_qpr_queue_pointer";
	}
	public java.util.ArrayList getColumns() {
		return tableColumns;
	}
	public java.util.HashMap getIndexes() {
		return indexes;
	}
	public java.util.ArrayList getIndexList() {
		return indexList;
	}
	public String getIndexType(String name) {
		HashMap map = (HashMap) indexInfo.get(name);
		if (null != map)
			return (String) map.get("TYPE");
		return null;
	}
	public boolean isIndexUnique(String name) {
		String type = getIndexType(name);
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}
	public java.util.ArrayList getIndexColumns(String name) {
		return (ArrayList) getIndexes().get(name);
	}
	public String getDropSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		return null;
	}
	public String getCreateSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		return null;
	}
	public String getSynonymSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		return null;
	}
	public String getIndexDropSql(String name) {
		HashMap map = (HashMap) indexInfo.get(name);
		if (null != map)
			return (String) map.get("DROP_STMT");
		return null;
	}
	public String getIndexCreateSql(String name) {
		HashMap map = (HashMap) indexInfo.get(name);
		if (null != map)
			return (String) map.get("CREATE_STMT");
		return null;
	}


	private static Logger logger = Logger.getLogger(GenEvtQprQueuePointerTable.class.getName());

	private static GenEvtQprQueuePointerTable _inst = new GenEvtQprQueuePointerTable();

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Each row becomes one element; an empty result set returns a zero-length
	 * GenEvtQprQueuePointer array, never null.
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		ArrayList tmpList = new ArrayList();
		int count = 0;
		
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		
		while (rs.next()) {
			count++;
			GenEvtQprQueuePointer obj = processRecord(ctx, rs);
			if (obj != null) {
				tmpList.add(obj);
			}			
		}
		
		GenEvtQprQueuePointer[] res = (GenEvtQprQueuePointer[]) tmpList.toArray(_arrayTypeObj);
		
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		
		return res;
	}

	/**
	 * Typed zero-length prototype that lets the cast in process succeed.
	 */
	private Object[] _arrayTypeObj = GenEvtQprQueuePointer.EMPTY_ARRAY;

	/**
	 * wasNull reports only on the last column read, so the dequeue id's NULL check runs before
	 * getInt(2). Example: a row (NULL, 0) gives dequeueId -1, then pointer 0 with wasNull false
	 * stays 0, giving (-1, 0); a row (5, NULL) gives (5, -1).
	 */
	public static GenEvtQprQueuePointer processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		int dequeueId = rs.getInt(1);
		if (dequeueId == 0 && rs.wasNull())
			dequeueId = DEQUEUE_ID_DEFAULT_VALUE;
		int pointer = rs.getInt(2);
		return new GenEvtQprQueuePointer(
			  dequeueId
			, (pointer != 0  ? pointer : rs.wasNull() ? POINTER_DEFAULT_VALUE : 0)
		);
	}

	public static int DEQUEUE_ID_DEFAULT_VALUE = -1;	
	public static int POINTER_DEFAULT_VALUE = -1;	

	
	public static GenEvtQprQueuePointer[] execDynQuery(AustinContext ctx, String sqlStmt) throws AustinException {
		IQuery q = ctx.getDBContext().newQuery(sqlStmt);
		return (GenEvtQprQueuePointer[]) q.execute(inst());
	}

	
	/**
	 * Zero inserted rows throws AustinException; strParams is null because the table has no string
	 * columns.
	 */
	public static int insert(AustinContext ctx, GenEvtQprQueuePointer obj) throws AustinException {
		String errMsg = "Failed to insert 'GenEvtQprQueuePointer' object.";		
			int[] intParams = new int[] {
				obj.getDequeueId()
				, obj.getPointer()
			};

			String[] strParams = null;

			int ret = ctx.getDBContext().executeUpdate(
				common.db.QueryXML.GEN_EVT_QPR_QUEUE_POINTER_INSERT,
				intParams,
				strParams,
				errMsg
				);
			if (ret == 0)
				throw new AustinException(errMsg);
			return ret;
	}
	
	/**
	 * Treats the dequeue id as a single-row key: no row returns null, one row returns it, and two
	 * or more throw AustinException instead of picking one.
	 */
	public static GenEvtQprQueuePointer getById(AustinContext ctx, int dequeueId) throws AustinException {
		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_EVT_QPR_QUEUE_POINTER_GETBYID, new int[] {dequeueId}, null);
		q.setErrMsg("Failed to execute 'getById' on 'GenEvtQprQueuePointer'.");
		GenEvtQprQueuePointer[] res = (GenEvtQprQueuePointer[]) q.execute(inst());
		if (res.length > 1)
			throw new AustinException("Too many values returned by GenEvtQprQueuePointer.getById(...).");
		return (res.length == 1 ? res[0] : null);
	}
	
	/**
	 * Returns the affected-row count unchecked, so a missing id gives 0 instead of throwing as
	 * insert and updById do.
	 */
	public static int delById(AustinContext ctx, int dequeueId) throws AustinException {
		return ctx.getDBContext().executeUpdate(QueryXML.GEN_EVT_QPR_QUEUE_POINTER_DELBYID, new int[] {dequeueId}, null
					,  "Failed to execute 'delById' on 'GenEvtQprQueuePointer'.");
	}
	
	/**
	 * The int array lists pointer first and dequeue id second, the reverse of insert, so the two
	 * arrays are not interchangeable; zero updated rows, as for an id with no row, throws
	 * AustinException.
	 */
	public static int updById(AustinContext ctx, GenEvtQprQueuePointer obj) throws AustinException {
		String errMsg = "Failed to execute 'updById' on 'GenEvtQprQueuePointer'.";		
			int[] intParams = new int[] {
				obj.getPointer()
				, obj.getDequeueId()
			};

			String[] strParams = null;

			int ret = ctx.getDBContext().executeUpdate(
				common.db.QueryXML.GEN_EVT_QPR_QUEUE_POINTER_UPDBYID,
				intParams,
				strParams,
				errMsg
				);
			if (ret == 0)
				throw new AustinException(errMsg);
			return ret;
	}
	

}
