/*
 * Maps rows of the tsec_ust_user_setting table to GenSecUstUserSetting objects and runs the named
 * insert, lookup and delete statements for it. A static block fills the shared schema metadata:
 * column descriptors, the drop, create and synonym SQL, and the default values. It then creates
 * the single instance that inst() returns. Every query method passes that instance as the row
 * processor, and its process method walks the ResultSet, calling processRecord once per row, which
 * swaps SQL NULLs for the default constants. Integer and string bind values travel to the DB
 * context in separate arrays.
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

public class GenSecUstUserSettingTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenSecUstUserSettingTable.class.getName());

// ********** Table Meta Data
	public static HashMap indexes;
	/**
	 * Returned by getIndexList; the static block creates it empty and adds nothing to it.
	 */
	public static ArrayList indexList;
	/**
	 * One HashMap per column, in table order, with NAME, TYPE and LENGTH string entries; this is
	 * the same order in which processRecord reads columns 1 to 6.
	 */
	public static ArrayList tableColumns;
	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT strings read by getDropSql, getCreateSql
	 * and getSynonymSql.
	 */
	public static HashMap tableInfo;
	/**
	 * Keyed by index name, each value a HashMap with TYPE, DROP_STMT and CREATE_STMT entries; the
	 * static block adds none, so the index getters return null until an entry exists.
	 */
	public static HashMap indexInfo;

// ********** Default Value Constants
	public static int COMPANY_ID_DEFAULT_VALUE;
	/**
	 * Integer defaults are set to -1 and string defaults to empty strings; processRecord
	 * substitutes them when a column is SQL NULL, so a -1 id in a loaded object can mean the
	 * column was NULL.
	 */
	public static int USER_ID_DEFAULT_VALUE;
	public static String USER_SETTABLE_DEFAULT_VALUE;
	public static String SETTING_DEFAULT_VALUE;
	public static String INSTANCE_DEFAULT_VALUE;
	public static String VALUE_DEFAULT_VALUE;

// ********** Data Members
	private Object [] _arrayTypeObj;
	/**
	 * Shared processor handed out by inst(); it is created last in the static block, after all
	 * metadata and defaults are set.
	 */
	private static GenSecUstUserSettingTable _inst;

// ********** Initialize Meta Information Maps
	static
	{
	// ---------- Initialize Table Meta Data
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();

	// ---------- Initialize Table Columns Meta Data
		HashMap columns_ust_company_id = new HashMap();
		// LENGTH is kept as text; for number columns it is precision and scale, e.g. "9, 0"
		// matching number(9, 0) in CREATE_STMT.
		columns_ust_company_id.put("NAME", "ust_company_id");
		columns_ust_company_id.put("TYPE", "number");
		columns_ust_company_id.put("LENGTH", "9, 0");
		tableColumns.add(columns_ust_company_id);	

		HashMap columns_ust_user_id = new HashMap();
		columns_ust_user_id.put("NAME", "ust_user_id");
		columns_ust_user_id.put("TYPE", "number");
		columns_ust_user_id.put("LENGTH", "9, 0");
		tableColumns.add(columns_ust_user_id);	

		HashMap columns_ust_user_settable = new HashMap();
		columns_ust_user_settable.put("NAME", "ust_user_settable");
		columns_ust_user_settable.put("TYPE", "char");
		// The char column has no length, so LENGTH is an empty string and CREATE_STMT declares it
		// as plain char.
		columns_ust_user_settable.put("LENGTH", "");
		tableColumns.add(columns_ust_user_settable);	

		HashMap columns_ust_setting = new HashMap();
		columns_ust_setting.put("NAME", "ust_setting");
		columns_ust_setting.put("TYPE", "varchar2");
		columns_ust_setting.put("LENGTH", "100");
		tableColumns.add(columns_ust_setting);	

		HashMap columns_ust_instance = new HashMap();
		columns_ust_instance.put("NAME", "ust_instance");
		columns_ust_instance.put("TYPE", "varchar2");
		columns_ust_instance.put("LENGTH", "100");
		tableColumns.add(columns_ust_instance);	

		HashMap columns_ust_value = new HashMap();
		columns_ust_value.put("NAME", "ust_value");
		columns_ust_value.put("TYPE", "varchar2");
		columns_ust_value.put("LENGTH", "3000");
		tableColumns.add(columns_ust_value);	

		// Each statement string starts with a newline and ends with a semicolon; CREATE_STMT keeps
		// a {0} placeholder after the closing parenthesis that is not filled in here, and
		// SYNONYM_STMT drops the synonym ust before recreating it for this table.
		HashMap table = tableInfo;
	// ---------- Initialize Table Drop Statement Meta Information
		table.put("DROP_STMT", "\n drop table tsec_ust_user_setting cascade constraints;");

	// ---------- Initialize Table Create Statement Meta Information
		table.put("CREATE_STMT", "\n create table tsec_ust_user_setting\n " +
"( \n     " +
"ust_company_id                number(9, 0),\n     " +
"ust_user_id                   number(9, 0),\n     " +
"ust_user_settable             char,\n     " +
"ust_setting                   varchar2(100),\n     " +
"ust_instance                  varchar2(100),\n     " +
"ust_value                     varchar2(3000)\n " +
") {0};\n " +
"\n ");

	// ---------- Initialize Table Synonym Statement Meta Information
		table.put("SYNONYM_STMT", "\n drop synonym ust;\n create synonym ust for tsec_ust_user_setting;\n " +
"\n ");
	// ---------- Initialize Column Default Values
		COMPANY_ID_DEFAULT_VALUE = -1;
		USER_ID_DEFAULT_VALUE = -1;
		USER_SETTABLE_DEFAULT_VALUE = "";
		SETTING_DEFAULT_VALUE = "";
		INSTANCE_DEFAULT_VALUE = "";
		VALUE_DEFAULT_VALUE = "";

		_inst = new GenSecUstUserSettingTable();
	}

// ********** Constructor
	public GenSecUstUserSettingTable()
	{
		// A zero-length GenSecUstUserSetting array, used as the type hint for toArray in process
		// so that the result can be cast to GenSecUstUserSetting[].
		_arrayTypeObj = GenSecUstUserSetting.EMPTY_ARRAY;
	}

// ********** Meta Information Access Methods
	public String getTableName() { return "tsec_ust_user_setting"; }
	/**
	 * Returns the shared static list itself, so a caller that changes it changes what every other
	 * caller of this class sees.
	 */
	public ArrayList getColumns() { return tableColumns; }
	public HashMap getIndexes() { return indexes; }
	public ArrayList getIndexList() { return indexList; }
	/**
	 * Returns null both when indexInfo has no entry for idxName and when the entry has no TYPE.
	 */
	public String getIndexType(String idxName){
		HashMap indexData = (HashMap)indexInfo.get(idxName);
		if (null != indexData){
			return (String)indexData.get("TYPE");
		}
		return null;
	}
	/**
	 * True only for the types UNIQUE_INDEX and UNIQUE_KEY; an unknown index gives a null type,
	 * which equals neither, so the result is false.
	 */
	public boolean isIndexUnique(String idxName){
		String type = getIndexType(idxName);
		return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
	}
	/**
	 * Looks the name up in indexes, not indexInfo, and casts the value to ArrayList; null when the
	 * name is absent.
	 */
	public ArrayList getIndexColumns(String idxName){
		return (ArrayList)getIndexes().get(idxName);
	}
	/**
	 * The null check guards only tableInfo itself; a missing key also yields null.
	 */
	public String getDropSql() {
		if (null != tableInfo){
			return (String)tableInfo.get("DROP_STMT");
		}
		return null;
	}
	public String getCreateSql() {
		if (null != tableInfo){
			return (String)tableInfo.get("CREATE_STMT");
		}
		return null;
	}
	public String getSynonymSql() {
		if (null != tableInfo){
			return (String)tableInfo.get("SYNONYM_STMT");
		}
		return null;
	}
	/**
	 * Reads from the per-index map in indexInfo; null when idxName has no entry.
	 */
	public String getIndexDropSql(String idxName) {
		HashMap indexData = (HashMap)indexInfo.get(idxName);
		if (null != indexData){
			return (String)indexData.get("DROP_STMT");
		}
		return null;
	}
	public String getIndexCreateSql(String idxName) {
		HashMap indexData = (HashMap)indexInfo.get(idxName);
		if (null != indexData){
			return (String)indexData.get("CREATE_STMT");
		}
		return null;
	}

// ********** Static Access. Used to provide entry point for IRsProcessor.
	public static IRsProcessor inst() { return _inst; }

// ********** Interface methods - IRsProcessor
	public Object process(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{
		// Rows are collected in ResultSet order; processRecord never returns null, so every row
		// becomes one element.
		ArrayList list = new ArrayList();
		int index = 0;
		// beginIteration and endIteration bracket the row loop in the context's performance log
		// under the same label.
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()){
			index++;
			Object obj = processRecord(context, rs);
			if (obj != null) list.add(obj);
		}
		// toArray with the zero-length typed array yields a GenSecUstUserSetting[] sized to the
		// list; with no rows it returns that shared empty array itself, so callers get length 0,
		// not null.
		Object [] results = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return results;
	}

	/**
	 * Reads columns by position 1 to 6, so any query run through this processor must select
	 * company id, user id, user settable, setting, instance and value in that order.
	 */
	public static GenSecUstUserSetting processRecord(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{
	// --- Get items from the resultset 
		int param0_companyId = rs.getInt(1);
		// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0: a stored
		// 0 stays 0, while NULL becomes -1 from COMPANY_ID_DEFAULT_VALUE.
		if (0 == param0_companyId){
			if (rs.wasNull()){
				param0_companyId = GenSecUstUserSettingTable.COMPANY_ID_DEFAULT_VALUE;
			}
		}		

		int param1_userId = rs.getInt(2);
		if (0 == param1_userId){
			if (rs.wasNull()){
				param1_userId = GenSecUstUserSettingTable.USER_ID_DEFAULT_VALUE;
			}
		}		

		// getString returns null for SQL NULL, and the default replaces it, so with the
		// static-block defaults a NULL ust_user_settable arrives as an empty string; the next
		// three columns follow the same rule.
		String param2_userSettable = rs.getString(3);
		if (param2_userSettable == null) param2_userSettable = GenSecUstUserSettingTable.USER_SETTABLE_DEFAULT_VALUE;

		String param3_setting = rs.getString(4);
		if (param3_setting == null) param3_setting = GenSecUstUserSettingTable.SETTING_DEFAULT_VALUE;

		String param4_instance = rs.getString(5);
		if (param4_instance == null) param4_instance = GenSecUstUserSettingTable.INSTANCE_DEFAULT_VALUE;

		String param5_value = rs.getString(6);
		if (param5_value == null) param5_value = GenSecUstUserSettingTable.VALUE_DEFAULT_VALUE;

	// --- Create new object 
		return new GenSecUstUserSetting(param0_companyId,
						param1_userId,
						param2_userSettable,
						param3_setting,
						param4_instance,
						param5_value);
	}

// ********** Dynamic Query
	public static GenSecUstUserSetting[] execDynQuery(AustinContext context, String sql)
		throws AustinException
	{
		// Runs caller-supplied SQL with no bind values; the cast holds because process builds its
		// array from GenSecUstUserSetting.EMPTY_ARRAY.
		GenSecUstUserSetting[] data = (GenSecUstUserSetting [])((context.getDBContext().newQuery(sql)).execute(GenSecUstUserSettingTable.inst()));
		return data;
	}

// ********** insert()
	public static int insert(AustinContext context, GenSecUstUserSetting obj)
		throws AustinException
	{
		GenSecUstUserSetting dataObj = (GenSecUstUserSetting) obj;
		String msg = "Failed to insert 'GenSecUstUserSetting' object.";
		// Values are split by type: the two ids go in the int array and the four text fields in
		// the string array, each in the order listed.
		int[] params = {
				dataObj.getCompanyId(),
				dataObj.getUserId()
					};
		String[] strParams = {
				dataObj.getUserSettable(),
				dataObj.getSetting(),
				dataObj.getInstance(),
				dataObj.getValue()
					};		
		int rows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_UST_USER_SETTING_INSERT, params, strParams, msg);
		// Zero affected rows is treated as a failure and raised with the same message that was
		// passed to executeUpdate.
		if (rows == 0){
			throw new AustinException(msg); 
		}
		return rows;
	}

// ********** getByUserSettingInstance()
	public static GenSecUstUserSetting getByUserSettingInstance(AustinContext context, int param0_companyId, String param1_settingId, String param2_settingInstance)
		throws AustinException
	{
		// data
		int[] params = {
				param0_companyId
		};
		// The company id is bound as the only int, and the setting and instance go as strings in
		// that order.
		String[] strParams = { 
				param1_settingId,
				param2_settingInstance
		};
		String errMsg = "Failed to execute 'getByUserSettingInstance' on 'GenSecUstUserSetting'.";

		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_UST_USER_SETTING_GETBYUSERSETTINGINSTANCE, params, strParams);
		query.setErrMsg(errMsg);
		GenSecUstUserSetting [] retValArr = (GenSecUstUserSetting [])query.execute(GenSecUstUserSettingTable.inst());
		// At most one row is expected: two or more raise an exception, exactly one is returned,
		// and no match returns null rather than throwing.
		if (retValArr.length > 1){
			throw new AustinException("Too many values returned by GenSecUstUserSetting.getByUserSettingInstance(...).");
		}

		if (retValArr.length == 1){
			return retValArr[0]; 
		}
		return null; // no value found for unique query
	}

// ********** getByUserSetting()
	public static GenSecUstUserSetting[] getByUserSetting(AustinContext context, int param0_companyId, String param1_settingId)
		throws AustinException
	{
		// data
		int[] params = {
				param0_companyId
		};
		// Unlike getByUserSettingInstance, any number of rows is returned, as an array that is
		// empty when nothing matches.
		String[] strParams = { 
				param1_settingId
		};
		String errMsg = "Failed to execute 'getByUserSetting' on 'GenSecUstUserSetting'.";

		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_UST_USER_SETTING_GETBYUSERSETTING, params, strParams);
		query.setErrMsg(errMsg);
		return (GenSecUstUserSetting [])query.execute(GenSecUstUserSettingTable.inst());
	}

// ********** getByUser()
	public static GenSecUstUserSetting[] getByUser(AustinContext context, int param0_companyId)
		throws AustinException
	{
		// data
		int[] params = {
				param0_companyId
		};
		// No string parameters, so null is passed for strParams and only the company id is bound.
		String[] strParams = null;
		String errMsg = "Failed to execute 'getByUser' on 'GenSecUstUserSetting'.";

		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_UST_USER_SETTING_GETBYUSER, params, strParams);
		query.setErrMsg(errMsg);
		return (GenSecUstUserSetting [])query.execute(GenSecUstUserSettingTable.inst());
	}

// ********** delByUserSettingInstance()
	public static int delByUserSettingInstance(AustinContext context, int param0_companyId, String param1_settingId, String param2_settingInstance)
		throws AustinException
	{
		// data
		int[] params = {
				param0_companyId
		};
		String[] strParams = { 
				param1_settingId,
				param2_settingInstance
		};
		String errMsg = "Failed to execute 'delByUserSettingInstance' on 'GenSecUstUserSetting'.";

		// Returns the affected row count as is; zero deleted rows is not raised as an error,
		// unlike insert.
		return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_UST_USER_SETTING_DELBYUSERSETTINGINSTANCE, params, strParams, errMsg);
	}

// ********** delByUserSetting()
	public static int delByUserSetting(AustinContext context, int param0_companyId, String param1_settingId)
		throws AustinException
	{
		// data
		int[] params = {
				param0_companyId
		};
		String[] strParams = { 
				param1_settingId
		};
		String errMsg = "Failed to execute 'delByUserSetting' on 'GenSecUstUserSetting'.";

		// Same pattern with one string bind, the setting id, after the company id.
		return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_UST_USER_SETTING_DELBYUSERSETTING, params, strParams, errMsg);
	}

// ********** delByUser()
	public static int delByUser(AustinContext context, int param0_companyId)
		throws AustinException
	{
		// data
		int[] params = {
				param0_companyId
		};
		String[] strParams = null;
		String errMsg = "Failed to execute 'delByUser' on 'GenSecUstUserSetting'.";

		// Binds only the company id and returns how many rows were removed.
		return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_UST_USER_SETTING_DELBYUSER, params, strParams, errMsg);
	}
}
