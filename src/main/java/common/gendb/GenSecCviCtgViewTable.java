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

/**
 * Class that implements the database IRsProcessor and IGenDBTable interfaces. 
 * Provides methods to process a tables and indexes structures. Also provides 
 * methods for DML operations on the respective table.
 * 
 */
public class GenSecCviCtgViewTable implements IRsProcessor, IGenDBTable {
	
	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger.getLogger(GenSecCviCtgViewTable.class.getName());
	
	/**
	 * HashMap with the indexed columns of the table, keyed by index name.
	 */
	public static HashMap indexes;
	/** 
	 * Array with the indexes ordering.
	*/
	public static ArrayList indexList;
	/**
	 * Columns of the table. Will be passed in the exact order of the columns in database.
	 */
	public static ArrayList tableColumns;
	/**
	 * HashMap with all the important table info.
	 */
	public static HashMap tableInfo;
	/**
	 * HashMap with all the important index info.
	 */
	public static HashMap indexInfo;
	/**
	 * Created eagerly at class load, after the static fields declared above it but before the
	 * static block runs; the constructor does not touch the static maps, so the order is harmless.
	 */
	private static GenSecCviCtgViewTable _inst = new GenSecCviCtgViewTable();
	
	/**
	 * The default value used when cvi_company_id is null.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE                       = -1;
	/**
	 * The default value used when cvi_object_id is null.
	 */
	public static int OBJECT_ID_DEFAULT_VALUE                        = -1;
	/**
	 * The default value used when cvi_object_type is null.
	 */
	public static String OBJECT_TYPE_DEFAULT_VALUE                   = "";
	/**
	 * The default value used when cvi_view_name is null.
	 */
	public static String VIEW_NAME_DEFAULT_VALUE                     = "";
	/**
	 * The default value used when cvi_view_id is null.
	 */
	public static int VIEW_ID_DEFAULT_VALUE                          = -1;
	
	private Object[] _arrayTypeObj = GenSecCviCtgView.EMPTY_ARRAY;
	
	static {
		// columns and info of the non unique isec_cvi_0 index
	    ArrayList isecColumns = new ArrayList();
	    HashMap isecInfo      = new HashMap();
	    
		indexes = new HashMap();
		indexList = new ArrayList();
		
		tableInfo = new HashMap();
		indexInfo = new HashMap();
		
		// The unique key carries the same four columns as the constraint in the table create
		// statement, so dropping and re-adding it via these statements restores the same rule.
		HashMap CVI_0_UK = new HashMap();
		CVI_0_UK.put("TYPE", "UNIQUE_KEY");
		CVI_0_UK.put("DROP_STMT", "alter table tsec_cvi_ctg_view drop \n" +
					"     constraint cvi_0_uk;");
		CVI_0_UK.put("CREATE_STMT", "alter table tsec_cvi_ctg_view add \n" +
					"     constraint cvi_0_uk\n" +
					"         unique (cvi_company_id, cvi_object_id, cvi_object_type, cvi_view_name);");
		indexInfo.put("CVI_0_UK", CVI_0_UK);
		
		tableColumns = new ArrayList();	
		
		HashMap CVI_company_id_COLUMN         = new HashMap();
		CVI_company_id_COLUMN.put("NAME", "cvi_company_id");
		CVI_company_id_COLUMN.put("TYPE", "number");
		CVI_company_id_COLUMN.put("LENGTH", "9, 0");
		tableColumns.add(CVI_company_id_COLUMN);

		HashMap CVI_object_id_COLUMN          = new HashMap();
		CVI_object_id_COLUMN.put("NAME", "cvi_object_id");
		CVI_object_id_COLUMN.put("TYPE", "number");
		CVI_object_id_COLUMN.put("LENGTH", "9, 0");
		tableColumns.add(CVI_object_id_COLUMN);

		HashMap CVI_object_type_COLUMN        = new HashMap();
		CVI_object_type_COLUMN.put("NAME", "cvi_object_type");
		CVI_object_type_COLUMN.put("TYPE", "varchar2");
		CVI_object_type_COLUMN.put("LENGTH", "100");
		tableColumns.add(CVI_object_type_COLUMN);

		HashMap CVI_view_name_COLUMN          = new HashMap();
		CVI_view_name_COLUMN.put("NAME", "cvi_view_name");
		CVI_view_name_COLUMN.put("TYPE", "varchar2");
		CVI_view_name_COLUMN.put("LENGTH", "100");
		tableColumns.add(CVI_view_name_COLUMN);
		
		HashMap CVI_VIEW_ID_COLUMN                  = new HashMap();
		CVI_VIEW_ID_COLUMN.put("NAME", "cvi_view_id");
		CVI_VIEW_ID_COLUMN.put("TYPE", "number");
		CVI_VIEW_ID_COLUMN.put("LENGTH", "9, 0");
		tableColumns.add(CVI_VIEW_ID_COLUMN);
		
		tableInfo.put("DROP_STMT", "\n" +
			" drop table tsec_cvi_ctg_view cascade constraints;");
	
		// The {0} placeholder is left for the caller to fill with a storage clause, for example
		// through MessageFormat-style substitution; the statement is not runnable as stored.
		tableInfo.put("CREATE_STMT", "\n" +
			" create table tsec_cvi_ctg_view\n" +
			" ( \n" +
			"     cvi_company_id                number(9, 0) not null,\n" +
			"     cvi_object_id                 number(9, 0) not null,\n" +
			"     cvi_object_type               varchar2(100) not null,\n" +
			"     cvi_view_name                 varchar2(100) not null,\n" +
			"     cvi_view_id                   number(9, 0),\n" +
			"     constraint cvi_0_uk\n" +
			"         unique (cvi_company_id, cvi_object_id, cvi_object_type, cvi_view_name)\n" +
			" ) {0};\n" +
			" \n");
	
		// The synonym script drops before creating, so on a fresh schema the drop statement fails
		// unless the runner tolerates that error.
		tableInfo.put("SYNONYM_STMT", "\n" +
			" drop synonym cvi;\n" +
			" create synonym cvi for tsec_cvi_ctg_view;\n" +
			" \n");
		
	    // Column names here are upper case while the create statements use lower case; comparisons
	    // against these lists need to ignore case.
	    isecColumns.add("CVI_VIEW_ID");
	    isecColumns.add("CVI_OBJECT_ID");
	    isecColumns.add("CVI_OBJECT_TYPE");
	    isecColumns.add("CVI_VIEW_NAME");
	    
	    // indexList fixes the order in which indexes are handled: ISEC_CVI_0 first, then CVI_0_UK.
	    // indexes and indexInfo are keyed by the same names and must stay in step.
	    indexes.put("ISEC_CVI_0", isecColumns);
	    indexList.add("ISEC_CVI_0");
	    isecInfo.put("TYPE", "NON_UNIQUE_INDEX");
	    isecInfo.put("DROP_STMT", "drop index isec_cvi_0;");
	    isecInfo.put("CREATE_STMT", "create index isec_cvi_0 on tsec_cvi_ctg_view (\n" +
	    		               "         cvi_view_id,\n" +
	    		               "         cvi_object_id,\n" +
	    		               "         cvi_object_type,\n" +
	    		               "         cvi_view_name\n" +
	    		               " )\n" +
	    		               " {0};");
	    indexInfo.put("ISEC_CVI_0", isecInfo);
	    ArrayList CVI_0_UKColumns = new ArrayList();
		CVI_0_UKColumns.add("CVI_COMPANY_ID");
		CVI_0_UKColumns.add("CVI_OBJECT_ID");
		CVI_0_UKColumns.add("CVI_OBJECT_TYPE");
		CVI_0_UKColumns.add("CVI_VIEW_NAME");
		indexes.put("CVI_0_UK", CVI_0_UKColumns);
		indexList.add("CVI_0_UK");
		
		// These re-assign the values already set at declaration; they are public and non-final, so
		// other code may change them and alter how NULLs are read.
		COMPANY_ID_DEFAULT_VALUE = -1;
		OBJECT_ID_DEFAULT_VALUE = -1;
		OBJECT_TYPE_DEFAULT_VALUE = "";
		VIEW_NAME_DEFAULT_VALUE = "";
		VIEW_ID_DEFAULT_VALUE = -1;
	}
	
	/**
	 * Returns the table name.
	 * @return
	 */
	public String getTableName() {
		return "tsec_cvi_ctg_view";
	}
	
	/**
	 * An ArrayList of HashMaps with the columns.
	 * @return
	 */
	public ArrayList getColumns() {
		return tableColumns;
	}
	
	/**
	 * A HashMap with indexes 
	 * @return
	 */
	public HashMap getIndexes() {
		return indexes;		
	}
	
	/**
	 * Returns the array with the index order.
	 * @return
	 */
	public ArrayList getIndexList() {
		return indexList;
	}
	
	/**
	 * Returns the type of the index.
	 * @return
	 */
	public String getIndexType(String indexName) {
		// Unknown index names yield null rather than an exception; isIndexUnique then reports
		// false.
		HashMap indexDetails = (HashMap) indexInfo.get(indexName);
		if(null != indexDetails)
			return (String) indexDetails.get("TYPE");
		else
			return null;
	}
	
	/**
	 * Returns whether the index is unique or not.
	 * Works for both - UK and NON UK types.
	 * @return
	 */
	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);
		// Both a unique index and a unique key count as unique; NON_UNIQUE_INDEX and unknown names
		// do not.
		if("UNIQUE_INDEX".equals(indexType) ||
		   "UNIQUE_KEY".equals(indexType)) 
			return true;
		return false;
	}
	
	/**
	 * Returns the indexed columns.
	 * @param indexName
	 * @return
	 */
	public ArrayList getIndexColumns(String indexName) {
		// Returns the shared static list itself, so changes made by a caller are seen by every
		// user of this class.
		return (ArrayList) getIndexes().get(indexName);
	}
	
	/**
	 * Returns the delete part of the database needed SQL.
	 * @return
	 */
	public String getDropSql() {
		if(null != tableInfo) {
			return (String) tableInfo.get("DROP_STMT");
		}
		else
			return null;
	}
	
	/**
	 * Returns the create/modify part of the database needed SQL.
	 * @return
	 */
	public String getCreateSql() {
		if(null != tableInfo) {
			return (String) tableInfo.get("CREATE_STMT");
		}
		else
			return null;
	}
	
	/**
	 * Returns the synonym part of the database needed SQL.
	 * @return
	 */
	public String getSynonymSql() {
		if(null != tableInfo) {
			return (String) tableInfo.get("SYNONYM_STMT");
		}
		else
			return null;
	}
	
	/**
	 * Returns drop needed SQL for the specified index.
	 * @param indexName
	 * @return
	 */
	public String getIndexDropSql(String indexName) {
		HashMap indexInfoHM = (HashMap) indexInfo.get(indexName);
		if(null != indexInfoHM)
			return (String) indexInfoHM.get("DROP_STMT");
		else
			return null;
	}

	/**
	 * Returns create needed SQL for the specified index.
	 * @param indexName
	 * @return
	 */
	public String getIndexCreateSql(String indexName) {
		HashMap indexInfoHM = (HashMap) indexInfo.get(indexName);
		if(null != indexInfoHM)
			return (String) indexInfoHM.get("CREATE_STMT");
		else
			return null;
	}
	
	/**
	 * Singleton of the class.
	 * @return
	 */
	public static IRsProcessor inst() {
		return _inst;
	}
	
	/**
	 * A service method processing a result set to a table specific Object array.
	 * @param context AustinContext
	 * @param rs ResultSet
	 * @return Object
	 * @throws AustinException AE
	 * @throws SQLException SQLE
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		GenSecCviCtgView obj = null; 
	    ArrayList      list  = new ArrayList();
		
		// count is incremented per row but not used afterwards.
		int count = 0;
		// beginIteration and endIteration must pair up; if rs.next or processRecord throws,
		// endIteration is not reached.
		context.getPerfLog().beginIteration("RsProcessor::" + "ReadingResultSet");
		while (rs.next()) {
			count++;
			obj = processRecord(context, rs);
			if(null != obj)
				list.add(obj);
		}
		// Passing the typed empty array makes toArray return a GenSecCviCtgView[], which is what
		// lets execDynQuery and the getters cast the result; an empty result set yields a
		// zero-length array, never null.
		Object[] results = (Object[]) list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::" + "ReadingResultSet");
		return results;
	}
	
	/**
	 * A method that will process a record from a table with all details and will return it as Object.
	 * @param context
	 * @param rs
	 * @return
	 * @throws AustinException
	 * @throws SQLException
	 */
	public static GenSecCviCtgView processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		// Columns are read by position 1 to 5, so the select list of every query run through this
		// processor must follow the order of tableColumns: company, object id, object type, view
		// name, view id.
		int i = 1;
		int    companyId = rs.getInt(i++);
		// getInt returns 0 for SQL NULL, so wasNull is consulted only when the value read is 0; a
		// stored 0 stays 0 and only a real NULL becomes -1.
		int i_companyId                 = (companyId == 0) ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) : companyId;
		int    objectId = rs.getInt(i++);
		int i_objectId                 = (objectId == 0) ? (rs.wasNull() ? OBJECT_ID_DEFAULT_VALUE : objectId) : objectId;
		String v_objectType = rs.getString(i++);
		// A NULL string column becomes the empty default rather than null, so callers cannot tell
		// a NULL from a stored empty string.
		String i_objectType                 = (v_objectType == null) ? OBJECT_TYPE_DEFAULT_VALUE : v_objectType;
		String v_viewName = rs.getString(i++);
		String i_viewName                 = (v_viewName == null) ? VIEW_NAME_DEFAULT_VALUE : v_viewName;
		int    viewId = rs.getInt(i++);
		// cvi_view_id is the only nullable column in the create statement, so in practice this is
		// where a NULL turns into VIEW_ID_DEFAULT_VALUE.
		int i_viewId                 = (viewId == 0) ? (rs.wasNull() ? VIEW_ID_DEFAULT_VALUE : viewId) : viewId;
		return (new GenSecCviCtgView(i_companyId, i_objectId, i_objectType, i_viewName, i_viewId));
	}
	
	/**
	 * Executes a dynamic query.
	 * @param context
	 * @param query
	 * @return
	 * @throws AustinException
	 */
	public static GenSecCviCtgView[] execDynQuery(AustinContext context, String query) throws AustinException {
		return (GenSecCviCtgView[]) context.getDBContext().newQuery(query).execute(inst());
	}
	
	/**
	 * Inserts a row for 'GenSecCviCtgView'.
	 * @param context AustinContext
	 * @param cVIData GenSecCviCtgView
	 * @return int
	 * @throws AustinException AE
	 */
	public static int insert(AustinContext context, GenSecCviCtgView cVIData) throws AustinException {
		String msg = "Failed to insert 'GenSecCviCtgView' object.";
		// Only four values are bound here; cvi_view_id is left out, unlike insertAll, so this
		// statement's SQL must not expect a view id.
		int   rows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CVI_CTG_VIEW_INSERT, new int[] {cVIData.getCompanyId(), cVIData.getObjectId()}, new String[] {cVIData.getObjectType(), cVIData.getViewName()}, msg);
		// An update reporting zero rows is treated as a failure, so callers never receive 0.
		if (rows == 0)
			throw new AustinException(msg);
		return rows;
	}
	
	/**
	 * Inserts a row for all properties of 'GenSecCviCtgView'.
	 * @param context AustinContext
	 * @param cVIData GenSecCviCtgView
	 * @return int
	 * @throws AustinException AE
	 */
	public static int insertAll(AustinContext context, GenSecCviCtgView cVIData) throws AustinException {
		String msg = "Failed to insert 'GenSecCviCtgView' object using insertAll().";
		// Binding is split by type: the int array goes company, object, view id and the string
		// array goes object type, view name. The SQL's placeholders must match this grouping.
		int   rows = context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CVI_CTG_VIEW_INSERTALL, new int[] {cVIData.getCompanyId(), cVIData.getObjectId(), cVIData.getViewId()}, new String[] {cVIData.getObjectType(), cVIData.getViewName()}, msg);
		if (rows == 0)
			throw new AustinException(msg);
		return rows;
	}
	
	/**
	 * Retrieves a sequence number for 'GenSecCviCtgView'.
	 * @param context Austin Context
	 * @return int sequence number
	 * @throws AustinException AE
	 */
	public static int getSequence(AustinContext context) throws AustinException {
		String msg   = "Failed to get sequence for 'GenSecCviCtgView'";
		
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CVI_CTG_VIEW_GETSEQUENCE, null, null);
		query.setErrMsg(msg);
		
		int[] result = (int[]) query.execute(Int1DProcessor.inst());
		// Any count other than one, including an empty result, is reported with the same message.
		if (result.length != 1) {
			throw new AustinException(msg);
		}
		return result[0];
	}
	
	/**
	 * Executes 'getByCmpObject' on 'GenSecCviCtgView'.
	 * @param context     AustinContext
	 * @param companyId   company sequence number
	 * @param objectId    object ID
	 * @param objectType  object view type
	 * @return            'GenSecCviCtgView' bean array 
	 * @throws AustinException AE
	 */
	public static GenSecCviCtgView[] getByCmpObject(AustinContext context, int companyId, int objectId, String objectType) throws AustinException {
		String msg   = "Failed to execute 'getByCmpObject' on 'GenSecCviCtgView'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CVI_CTG_VIEW_GETBYCMPOBJECT, new int[] {companyId, objectId}, new String[] {objectType});
		query.setErrMsg(msg);
		return (GenSecCviCtgView[]) query.execute(inst());
	}
	
	/**
	 * Executes 'getById' on 'GenSecCviCtgView'.
	 * @param context      AustinContext
	 * @param companyId    company sequence number
	 * @param objectId     object ID
	 * @return             'GenSecCviCtgView' bean 
	 * @throws AustinException AE
	 */
	public static GenSecCviCtgView getById(AustinContext context, int companyId, int objectId) throws AustinException {
		String msg   = "Failed to execute 'getById' on 'GenSecCviCtgView'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CVI_CTG_VIEW_GETBYID, new int[] {companyId, objectId}, null);
		query.setErrMsg(msg);
		GenSecCviCtgView[] res = (GenSecCviCtgView[]) query.execute(inst());
		// More than one row is reported as an error instead of returning the first; no row returns
		// null.
		if (res.length > 1) {
			throw new AustinException("Too many values returned by GenSecCviCtgView.getById(...).");
		} else if (res.length == 1) {
			return res[0];
		}
		return null;
	}
	
	/**
	 * Executes 'getByName' on 'GenSecCviCtgView'.
	 * @param context      AustinContext
	 * @param companyId    company sequence number
	 * @param objectId     object ID
	 * @param objectType   object view type
	 * @param viewName     view name
	 * @return             'GenSecCviCtgView' bean 
	 * @throws AustinException AE
	 */
	public static GenSecCviCtgView getByName(AustinContext context, int companyId, int objectId, String objectType, String viewName) throws AustinException {
		// These four columns form cvi_0_uk, so at most one row can match while that constraint is
		// in place.
		String msg   = "Failed to execute 'getByName' on 'GenSecCviCtgView'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CVI_CTG_VIEW_GETBYNAME, new int[] {companyId, objectId}, new String[] {objectType, viewName});
		query.setErrMsg(msg);
		GenSecCviCtgView[] res = (GenSecCviCtgView[]) query.execute(inst());
		if (res.length > 1) {
			throw new AustinException("Too many values returned by GenSecCviCtgView.getByName(...).");
		} else if (res.length == 1) {
			return res[0];
		}
		return null;
	}
	
	/**
	 * Executes 'getByCmp' on 'GenSecCviCtgView'.
	 * @param context    AustinContext
	 * @param companyId  company sequence number
	 * @return           'GenSecCviCtgView' bean array
	 * @throws AustinException AE
	 */
	public static GenSecCviCtgView[] getByCmp(AustinContext context, int companyId) throws AustinException {
		String msg   = "Failed to execute 'getByCmp' on 'GenSecCviCtgView'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SEC_CVI_CTG_VIEW_GETBYCMP, new int[] {companyId}, null);
		query.setErrMsg(msg);
		return (GenSecCviCtgView[]) query.execute(inst());
	}
	
	/**
	 * Executes 'delById' on 'GenSecCviCtgView'.
	 * @param context      AustinContext
	 * @param companyId    company sequence number
	 * @param objectId     object ID
	 * @return             number of deleted rows
	 * @throws AustinException AE
	 */
	public static int delById(AustinContext context, int companyId, int objectId) throws AustinException {
		// Unlike insert, zero deleted rows is not an error; the count is returned as is.
		return context.getDBContext().executeUpdate(QueryXML.GEN_SEC_CVI_CTG_VIEW_DELBYID, new int[] {companyId, objectId}, null, "Failed to execute 'delById' on 'GenSecCviCtgView'.");
	}

}
