/*
 * Describes the tctg_dso_data_source table and reads and writes its rows as GenCtgDsoDataSource
 * objects. Static blocks fill the shared column, index and DDL maps at class load, and the getters
 * serve those maps to callers through IGenDBTable. Query methods build int and String parameter
 * arrays, run a named QueryXML statement through the context's DB context, and pass the one shared
 * instance as the IRsProcessor. That processor turns each ResultSet row into an object by reading
 * columns by position.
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

public class GenCtgDsoDataSourceTable implements  IRsProcessor, IGenDBTable  {

	private final static Logger logger = Logger.getLogger(GenCtgDsoDataSourceTable.class.getName());

	/**
	 * Define indexes and their associated columns.
	 */
	public static java.util.HashMap indexes = new java.util.HashMap();

	/**
	 * Define the order of the indexes
	 */
	public static java.util.ArrayList indexList = new java.util.ArrayList();

	/**
	 * Defines an ordered list of columns for the 
	 * 'TCTG_DSO_DATA_SOURCE' table.  The columns are defined
	 * as follows: 
	 * <ul>
	 *    <li>NAME -- column name</li>
	 *    <li>TYPE -- column type</li>
	 *    <li>LENGTH -- column max length</li>
	 * </ul>
	 */
	public static java.util.ArrayList tableColumns = new java.util.ArrayList();

	/**
	 * This structure contains the metdata for the table, such
	 * as the sql statements for creation, removal, and a synonym.
	 */
	public static java.util.HashMap tableInfo = new java.util.HashMap();

	/**
	 * This structure defines metadata for the indexes defined in 'indexes'.
	 * For each index, there is an associated java.util.HashMap with DDL information.
	 */
	public static java.util.HashMap indexInfo = new java.util.HashMap();

	/*
	 * Define the 'TCTG_DSO_DATA_SOURCE' columns
	 */
	static {
		// Each column is a map of NAME, TYPE and LENGTH strings, appended to tableColumns in the
		// same order as the CREATE_STMT column list.
		java.util.HashMap hashMap = new java.util.HashMap();

		hashMap.put("NAME", "dso_id");
		hashMap.put("TYPE", "number");
		hashMap.put("LENGTH", "9");
		tableColumns.add(hashMap);
	}

	static {
		java.util.HashMap hashMap = new java.util.HashMap();

		hashMap.put("NAME", "dso_name");
		hashMap.put("TYPE", "varchar2");
		hashMap.put("LENGTH", "200");
		tableColumns.add(hashMap);
	}

	static {
		java.util.HashMap hashMap = new java.util.HashMap();

		hashMap.put("NAME", "dso_company_id");
		hashMap.put("TYPE", "number");
		hashMap.put("LENGTH", "9");
		tableColumns.add(hashMap);
	}

	static {
		java.util.HashMap hashMap = new java.util.HashMap();

		hashMap.put("NAME", "dso_protocol_id");
		hashMap.put("TYPE", "varchar2");
		hashMap.put("LENGTH", "30");
		tableColumns.add(hashMap);
	}

	static {
		// The DROP_STMT uses cascade constraints, so dropping the table also removes constraints
		// that refer to it.
		tableInfo.put("DROP_STMT", "\n" + 
" drop table tctg_dso_data_source cascade constraints;" + 
"");
		// The CREATE_STMT carries a {0} placeholder after the column list, so it must be formatted
		// before it can run as plain SQL.
		tableInfo.put("CREATE_STMT", "\n" + 
" create table tctg_dso_data_source\n" + 
" ( \n" + 
"     dso_id                        number(9),\n" + 
"     dso_name                      varchar2(200),\n" + 
"     dso_company_id                number(9),\n" + 
"     dso_protocol_id               varchar2(30)\n" + 
" ) {0};\n" + 
" \n" + 
" " + 
"");
		// Holds two statements: it drops the synonym dso first, then recreates it to point at the
		// table.
		tableInfo.put("SYNONYM_STMT", "\n" + 
" drop synonym dso;\n" + 
" create synonym dso for tctg_dso_data_source;\n" + 
" \n" + 
" " + 
"");
	}

	/*
	 * Define the indexes and their Drop and Create SQL statements.
	 */
	static {
		// indexes maps an index name to its upper-case column names, and indexList records the
		// order in which the indexes were defined.
		java.util.ArrayList columnNames = new java.util.ArrayList();
		java.util.HashMap indexDetails = new java.util.HashMap();

		columnNames.add("DSO_ID");
		columnNames.add("DSO_COMPANY_ID");

		indexes.put("ICTG_DSO_0", columnNames);
		indexList.add("ICTG_DSO_0");

		// TYPE is what isIndexUnique tests; both indexes here are NON_UNIQUE_INDEX, so
		// isIndexUnique returns false for each.
		indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
		indexDetails.put("DROP_STMT", "drop index ictg_dso_0;");
		indexDetails.put("CREATE_STMT", "create index ictg_dso_0 on tctg_dso_data_source (\n" + 
"         dso_id,\n" + 
"         dso_company_id\n" + 
" )\n" + 
" {0};");

		indexInfo.put("ICTG_DSO_0", indexDetails);
	}

	static {
		java.util.ArrayList columnNames = new java.util.ArrayList();
		java.util.HashMap indexDetails = new java.util.HashMap();

		columnNames.add("DSO_NAME");
		columnNames.add("DSO_COMPANY_ID");

		indexes.put("ICTG_DSO_1", columnNames);
		indexList.add("ICTG_DSO_1");

		indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
		indexDetails.put("DROP_STMT", "drop index ictg_dso_1;");
		indexDetails.put("CREATE_STMT", "create index ictg_dso_1 on tctg_dso_data_source (\n" + 
"         dso_name,\n" + 
"         dso_company_id\n" + 
" )\n" + 
" {0};");

		indexInfo.put("ICTG_DSO_1", indexDetails);
	}


	/**
	 * toArray in process takes its runtime element type from this array; callers cast the result
	 * to GenCtgDsoDataSource[], so that type must match.
	 */
	private Object[] _arrayTypeObj = GenCtgDsoDataSource.EMPTY_ARRAY;
	/**
	 * A single shared instance serves as the row processor for every query in this class.
	 */
	private static GenCtgDsoDataSourceTable _inst = new GenCtgDsoDataSourceTable();

	/**
	 * These values stand in for SQL NULL when processRecord builds an object.
	 */
	public static int ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static String PROTOCOL_ID_DEFAULT_VALUE = "";

	public String getTableName(){
		return "tctg_dso_data_source";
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

	/**
	 * Returns null when the name has no entry in indexInfo.
	 */
	public String getIndexType(String indexName) {
		String type = null;
		java.util.HashMap hashMap = (java.util.HashMap) indexInfo.get(indexName);
		if(null != hashMap) {
			type = (String) hashMap.get("TYPE");
		}
		return type;
	}

	/**
	 * An unknown index yields a null type, which gives false here.
	 */
	public boolean isIndexUnique(String index) {
		String type = getIndexType(index);
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

	/**
	 * Returns null for an index name that is not in indexes.
	 */
	public java.util.ArrayList getIndexColumns(String index) {
		java.util.ArrayList retList;
		java.util.HashMap tmp = getIndexes();
		retList = (java.util.ArrayList) tmp.get(index);
		return retList;
	}

	public String getDropSql() {
		String sql = null;
		if(null != tableInfo)
			sql = (String) tableInfo.get("DROP_STMT");

		return sql;
	}

	public String getCreateSql() {
		String sql = null;
		if(null != tableInfo)
			sql = (String) tableInfo.get("CREATE_STMT");

		return sql;
	}

	public String getSynonymSql() {
		String sql = null;
		if(null != tableInfo)
			sql = (String) tableInfo.get("SYNONYM_STMT");
		return sql;
	}

	public String getIndexDropSql(String index) {
		String sql = null;
		java.util.HashMap hashMap = (java.util.HashMap) indexInfo.get(index);
		if(null != hashMap)
			sql = (String) hashMap.get("DROP_STMT");

		return sql;
	}

	public String getIndexCreateSql(String index) {
		String sql = null;
		java.util.HashMap hashMap = (java.util.HashMap) indexInfo.get(index);
		if(null != hashMap)
			sql = (String) hashMap.get("CREATE_STMT");

		return sql;
	}

	public static IRsProcessor inst(){
		return _inst;
	}

	/**
	 * Reads every remaining row of rs and returns the built objects as an array, empty when there
	 * are no rows.
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {

		Object[] elementList = null;
		java.util.ArrayList retObjList = new java.util.ArrayList();
		GenCtgDsoDataSource element = null;

		int count = 0;
		// The begin and end calls bracket the read loop under the same label, so both must use the
		// same string.
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next()) {
			count++;
			element = processRecord(context, rs);
			if (element != null)
				retObjList.add(element);
			element = null;
		}
		elementList = retObjList.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return elementList;
	}

	/**
	 * Reads columns by position: 1 is the id, 2 the name, 3 the company id and 4 the protocol id,
	 * so any SELECT fed here must list them in that order.
	 */
	public static GenCtgDsoDataSource processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {

		GenCtgDsoDataSource retObj = null;
		int fieldVal;
		String strVal;

		// getInt returns 0 for SQL NULL, so wasNull tells them apart: a NULL dso_id gives 0 then
		// wasNull true, so the id becomes ID_DEFAULT_VALUE (-1); a stored 0 stays 0. A null string
		// becomes the empty default.
		retObj = new GenCtgDsoDataSource( (fieldVal = rs.getInt(1)) == 0 ? !rs.wasNull() ? fieldVal : ID_DEFAULT_VALUE : fieldVal
			, (strVal = rs.getString(2)) == null ? NAME_DEFAULT_VALUE : strVal
			, (fieldVal = rs.getInt(3)) == 0 ? !rs.wasNull() ? fieldVal : COMPANY_ID_DEFAULT_VALUE : fieldVal
			, (strVal = rs.getString(4)) == null ? PROTOCOL_ID_DEFAULT_VALUE : strVal
			);

		return retObj;
	}

	/**
	 * This query performs arbitrary queries.
	 * the caller of this query must make sure the query
	 * WILL NOT cause run-away queries such as venturing outside of the context
	 * business domain.
	 */
	public static GenCtgDsoDataSource[] execDynQuery(AustinContext context,
		String dynamicQuery) throws AustinException {

		// Runs the caller's SQL text through the same row processor, so its select list must yield
		// the four columns in processRecord's order.
		return ((GenCtgDsoDataSource[])context.getDBContext().newQuery(dynamicQuery).execute(GenCtgDsoDataSourceTable.inst()));
	}

	/**
	 * Insert element into GenCtgDsoDataSource
	 */
	public static int insert(AustinContext context, GenCtgDsoDataSource element) throws AustinException {

		// Unlike insertAll, no id is passed: the int parameters hold only the company id, and the
		// strings hold name then protocol id.
		GenCtgDsoDataSource obj = (GenCtgDsoDataSource) element;

		String errMsg = "Failed to insert 'GenCtgDsoDataSource' object."; 

		int retVal = 0;

		int[] intParams = {
			obj.getCompanyId()
		};

		String[] stringParams = {
			obj.getName()
			, obj.getProtocolId()
 		};

		retVal = context.getDBContext().executeUpdate( 
				      QueryXML.GEN_CTG_DSO_DATA_SOURCE_INSERT, 
				      intParams, 
				      stringParams, 
				      errMsg );

		// An insert that changes no rows is treated as a failure and raises an AustinException
		// with the same message.
		if( 0 == retVal )
			throw new AustinException( errMsg );

		return retVal;
	}

	/**
	 * Insert all of the element into GenCtgDsoDataSource
	 */
	public static int insertAll(AustinContext context, GenCtgDsoDataSource element) throws AustinException {

		String errMsg = "Failed to insert 'GenCtgDsoDataSource' object using insertAll()."; 

		GenCtgDsoDataSource obj = (GenCtgDsoDataSource) element;

		int retVal = 0;
		
		// The id is passed first, then the company id; this order must match the placeholders of
		// the INSERTALL statement.
		int[] intParams = {
			obj.getId()
			, obj.getCompanyId()
		};

		String[] stringParams = {
			obj.getName()
			, obj.getProtocolId()
 		};

		retVal = context.getDBContext().executeUpdate( 
				      QueryXML.GEN_CTG_DSO_DATA_SOURCE_INSERTALL, 
				      intParams, 
				      stringParams, 
				      errMsg );
		if( 0 == retVal )
			throw new AustinException( errMsg );

		return retVal;
	}

	/**
	 * Get Sequence for GenCtgDsoDataSource.
	 */
	public static int getSequence(AustinContext context) throws AustinException {

		String errMsg = "Failed to get sequence for 'GenCtgDsoDataSource'";

		IQuery query = context.getDBContext().newQuery(
				       QueryXML.GEN_CTG_DSO_DATA_SOURCE_GETSEQUENCE, 
				       null, 
				       null);
		query.setErrMsg(errMsg);

		// Int1DProcessor yields one int per row; exactly one value is required, so zero or several
		// rows raise an AustinException.
		int[] elementArray = (int []) query.execute(Int1DProcessor.inst());

		if(elementArray.length != 1)
			throw new AustinException(errMsg);

		return elementArray[0];
	}

	/**
	 * DelById 
	 */
	public static int delById(AustinContext context, int id) throws AustinException {

		int[] intParams = { id };

		// Returns the affected row count and, unlike insert and update, does not throw when no row
		// was deleted.
		int retVal = context.getDBContext().executeUpdate(
				      QueryXML.GEN_CTG_DSO_DATA_SOURCE_DELBYID,
				      intParams,
				      null,
				      "Failed to execute 'delById' on 'GenCtgDsoDataSource'.");
		return retVal;
	}

	/**
	 * GetById 
	 */
	public static GenCtgDsoDataSource getById(AustinContext context, int id) throws AustinException {

		GenCtgDsoDataSource[] retObjs;
		GenCtgDsoDataSource retObj = null;

		int[] intParams = { id };

		String[] stringParams = null;

		String errMsg = "Failed to execute 'getById' on 'GenCtgDsoDataSource'.";

		IQuery query = context.getDBContext().newQuery(
				       QueryXML.GEN_CTG_DSO_DATA_SOURCE_GETBYID,
				       intParams,
				       stringParams);
		query.setErrMsg(errMsg);

		// No row gives null, one row gives that object, and more than one raises an
		// AustinException.
		retObjs = (GenCtgDsoDataSource[]) query.execute(inst());

		if(retObjs.length > 1)
			throw new AustinException("Too many values returned by GenCtgDsoDataSource.getById(...).");
		else if(retObjs.length == 1)
			retObj = (GenCtgDsoDataSource) retObjs[0];

		return retObj;
	}

	/**
	 * GetByName 
	 */
	public static GenCtgDsoDataSource[] getByName(AustinContext context, int companyId, String name) throws AustinException {

		GenCtgDsoDataSource[] retObjs;

		// The company id goes in the int parameters and the name in the string parameters; every
		// matching row is returned, not just the first.
		int[] intParams = { companyId };

		String[] stringParams = { name };

		String errMsg = "Failed to execute 'getByName' on 'GenCtgDsoDataSource'.";

		IQuery query = context.getDBContext().newQuery(
				       QueryXML.GEN_CTG_DSO_DATA_SOURCE_GETBYNAME,
				       intParams,
				       stringParams);
		query.setErrMsg(errMsg);

		retObjs = (GenCtgDsoDataSource[]) query.execute(inst());

		return retObjs;
	}

	/**
	 * GetDataSourcesList
	 */
	public static GenCtgDsoDataSource[] getDataSourcesList(AustinContext context, int companyId) throws AustinException {

		GenCtgDsoDataSource[] retObjs;

		// Selects by company id only and returns all rows that query yields.
		int[] intParams = { companyId };

		String[] stringParams = null;
		String errMsg = "Failed to execute 'getDataSourcesList' on 'GenCtgDsoDataSource'.";

		IQuery query = context.getDBContext().newQuery(
				       QueryXML.GEN_CTG_DSO_DATA_SOURCE_GETDATASOURCESLIST,
				       intParams,
				       stringParams);
		query.setErrMsg(errMsg);

		retObjs = (GenCtgDsoDataSource[]) query.execute(inst());

		return retObjs;
	}

	/**
	 * Update 
	 */
	public static int update(AustinContext context, GenCtgDsoDataSource element) throws AustinException {

		// Parameter order is id, company id, then name, protocol id; it must line up with the
		// placeholders of the UPDATE statement.
		int [] intParams = {
			element.getId()
			, element.getCompanyId()
		};
		String [] stringParams = {
			element.getName()
			, element.getProtocolId()
		};

		String errMsg = "Failed to execute 'update' on 'GenCtgDsoDataSource'.";
		int retVal = 0;

		retVal = context.getDBContext().executeUpdate(
				      QueryXML.GEN_CTG_DSO_DATA_SOURCE_UPDATE,
				      intParams,
				      stringParams,
				      errMsg);

		// Updating an id that matches no row changes nothing and so raises an AustinException.
		if(0 == retVal)
			throw new AustinException(errMsg);

		return retVal;
	}

	/**
	 * Loads a class by name and turns a ClassNotFoundException into a NoClassDefFoundError that
	 * keeps the original message.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
