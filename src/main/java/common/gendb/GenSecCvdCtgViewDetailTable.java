/*
 * Describes tsec_cvd_ctg_view_detail and converts its rows into GenSecCvdCtgViewDetail arrays. A
 * static initializer fills shared column, table-SQL and index maps once at class load, and the
 * IGenDBTable getters return those same collections. Reads go through the single instance from
 * inst(): the query's execute receives it as the IRsProcessor, process walks the ResultSet, and
 * processRecord maps each row, turning SQL NULL into the -1/0 defaults. Writes pass ordered int
 * and string parameter arrays plus a QueryXML query number to the DB context's executeUpdate.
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

/**
 * The aim of this class is to retrieve data related to records of the table
 * 'tsec_cvd_ctg_view_detail' and set them into objects 'GenSecCvdCtgViewDetail
 * [] '.
 * 
 * Table Description: CVD_CTG_VIEW_DETAIL table handling
 * 
 */
public class GenSecCvdCtgViewDetailTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger
			.getLogger(GenSecCvdCtgViewDetailTable.class.getName());

	/**
	 * Maps an upper-case index name to its ordered list of upper-case column names;
	 * getIndexColumns reads from it.
	 */
	public static HashMap indexes = new HashMap();

	/**
	 * Keeps index names in the order they were added (ISEC_CVD_0, then ISEC_CVD_1), since the
	 * HashMap keys carry no order.
	 */
	public static ArrayList indexList = new ArrayList();

	/**
	 * One map per column with NAME, TYPE and LENGTH keys, listed in the same order as the create
	 * statement.
	 */
	public static ArrayList tableColumns = new ArrayList();

	/**
	 * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT; read by the three table SQL getters.
	 */
	public static HashMap tableInfo = new HashMap();

	/**
	 * Per index name, a map with TYPE, DROP_STMT and CREATE_STMT keys, read by getIndexType,
	 * getIndexDropSql and getIndexCreateSql.
	 */
	public static HashMap indexInfo = new HashMap();

	/**
	 * Empty typed array handed to toArray so that process yields an array whose runtime type is
	 * GenSecCvdCtgViewDetail[], which the callers cast the query result to.
	 */
	private Object[] _arrayTypeObj = GenSecCvdCtgViewDetail.EMPTY_ARRAY;

	/**
	 * Static fields initialize in textual order, so this instance exists before the static block
	 * runs; the constructor does nothing, so the order has no effect on it.
	 */
	private static GenSecCvdCtgViewDetailTable _inst = new GenSecCvdCtgViewDetailTable();

	// -------------------------------------------
	// ! Table and index metadata
	// -------------------------------------------

	static
	{
		// Runs once at class load and fills the static maps declared above; LENGTH "9, 0" mirrors
		// the number(9, 0) precision and scale in the create statement.
		HashMap mapColInfo = null;

		// ! Table columns

		mapColInfo = new HashMap();
		mapColInfo.put("NAME", "cvd_company_id");
		mapColInfo.put("TYPE", "number");
		mapColInfo.put("LENGTH", "9, 0");
		tableColumns.add(mapColInfo);

		mapColInfo = new HashMap();
		mapColInfo.put("NAME", "cvd_view_id");
		mapColInfo.put("TYPE", "number");
		mapColInfo.put("LENGTH", "9, 0");
		tableColumns.add(mapColInfo);

		mapColInfo = new HashMap();
		mapColInfo.put("NAME", "cvd_attr_group_id");
		mapColInfo.put("TYPE", "number");
		mapColInfo.put("LENGTH", "9, 0");
		tableColumns.add(mapColInfo);

		mapColInfo = new HashMap();
		mapColInfo.put("NAME", "cvd_sub_view");
		mapColInfo.put("TYPE", "number");
		mapColInfo.put("LENGTH", "9, 0");
		tableColumns.add(mapColInfo);

		mapColInfo = new HashMap();
		mapColInfo.put("NAME", "cvd_viewable");
		mapColInfo.put("TYPE", "char");
		mapColInfo.put("LENGTH", "");
		tableColumns.add(mapColInfo);

		mapColInfo = new HashMap();
		mapColInfo.put("NAME", "cvd_order");
		mapColInfo.put("TYPE", "number");
		mapColInfo.put("LENGTH", "9, 0");
		tableColumns.add(mapColInfo);

		// ! Table drop SQL statement

		tableInfo.put("DROP_STMT",
				"\n drop table tsec_cvd_ctg_view_detail cascade constraints;");

		// ! Table create SQL statement

		tableInfo
				.put(
						"CREATE_STMT",
						"\n create table tsec_cvd_ctg_view_detail\n"
								+ " ( \n"
								+ "     cvd_company_id                number(9, 0),\n"
								+ "     cvd_view_id                   number(9, 0),\n"
								+ "     cvd_attr_group_id             number(9, 0),\n"
								+ "     cvd_sub_view                  number(9, 0),\n"
								+ "     cvd_viewable                  char,\n"
								+ "     cvd_order                     number(9, 0)\n"
								+ " ) {0};\n \n ");

		// ! Table synonym SQL statement

		tableInfo
				.put("SYNONYM_STMT",
						"\n drop synonym cvd;\n create synonym cvd for tsec_cvd_ctg_view_detail;\n \n ");

		// ! Index columns list

		ArrayList listColumns = new ArrayList();
		// A fresh map is created before each index so that the two indexInfo entries do not share
		// one map.
		HashMap indexInfoData = null;

		indexInfoData = new HashMap();

		// Column names are added in index key order and in upper case, unlike the lower-case NAME
		// values in tableColumns.
		listColumns.add("CVD_VIEW_ID");
		listColumns.add("CVD_SUB_VIEW");
		listColumns.add("CVD_ATTR_GROUP_ID");
		listColumns.add("CVD_VIEWABLE");

		indexes.put("ISEC_CVD_0", listColumns);
		indexList.add("ISEC_CVD_0");

		// Neither index is marked unique, so isIndexUnique returns false for both ISEC_CVD_0 and
		// ISEC_CVD_1.
		indexInfoData.put("TYPE", "NON_UNIQUE_INDEX");
		indexInfoData.put("DROP_STMT", "drop index isec_cvd_0;");
		indexInfoData
				.put(
						"CREATE_STMT",
						"create index isec_cvd_0 on tsec_cvd_ctg_view_detail (\n"
								+ "         cvd_view_id,\n"
								+ "         cvd_sub_view,\n"
								+ "         cvd_attr_group_id,\n"
								+ "         cvd_viewable\n"
								+ " )\n {0};");

		indexInfo.put("ISEC_CVD_0", indexInfoData);

		indexInfoData = new HashMap();

		// A new list is needed here because the first list is already stored under ISEC_CVD_0;
		// adding to it would change that index's columns as well.
		listColumns = new ArrayList();
		listColumns.add("CVD_ATTR_GROUP_ID");
		listColumns.add("CVD_VIEW_ID");
		listColumns.add("CVD_SUB_VIEW");
		listColumns.add("CVD_VIEWABLE");
		listColumns.add("CVD_ORDER");

		indexes.put("ISEC_CVD_1", listColumns);
		indexList.add("ISEC_CVD_1");

		indexInfoData.put("TYPE", "NON_UNIQUE_INDEX");
		indexInfoData.put("DROP_STMT", "drop index isec_cvd_1;");
		indexInfoData
				.put(
						"CREATE_STMT",
						"create index isec_cvd_1 on tsec_cvd_ctg_view_detail (\n"
								+ "         cvd_attr_group_id,\n"
								+ "         cvd_view_id,\n"
								+ "         cvd_sub_view,\n"
								+ "         cvd_viewable,\n"
								+ "         cvd_order\n"
								+ " )\n {0};");

		indexInfo.put("ISEC_CVD_1", indexInfoData);
	}

	/**
	 * These match the field defaults in GenSecCvdCtgViewDetail; they are public and not final, so
	 * changing one changes what processRecord stores for a NULL column.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;

	public static int VIEW_ID_DEFAULT_VALUE = -1;

	public static int ATTR_GROUP_ID_DEFAULT_VALUE = -1;

	public static int SUB_VIEW_DEFAULT_VALUE = -1;

	public static char VIEWABLE_DEFAULT_VALUE = 0;

	public static int ORDER_DEFAULT_VALUE = -1;

	// -------------------------------------------
	// ! Methods
	// -------------------------------------------

	public String getTableName()
	{
		return "tsec_cvd_ctg_view_detail";
	}

	public ArrayList getColumns()
	{
		// Returns the shared static list itself, so a caller's changes are seen by every other
		// user of this class.
		return tableColumns;
	}

	public HashMap getIndexes()
	{
		return indexes;
	}

	public ArrayList getIndexList()
	{
		return indexList;
	}

	public String getIndexType(String indexName)
	{
		// Returns null when the name is not a key, for example a lower-case "isec_cvd_0", since
		// the keys are stored in upper case.
		HashMap indexData = (HashMap) indexInfo.get(indexName);

		if (null != indexData)
		{
			return (String) indexData.get("TYPE");
		}

		return null;
	}

	public boolean isIndexUnique(String indexName)
	{
		// For an unknown name getIndexType gives null, and "UNIQUE_INDEX".equals(null) is false,
		// so the result is false with no exception.
		String indexType = getIndexType(indexName);

		return "UNIQUE_INDEX".equals(indexType)
				|| "UNIQUE_KEY".equals(indexType);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		// Goes through getIndexes, so it reads the same shared map and returns null for an unknown
		// name.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		// tableInfo is public and not final, so the check covers a reassignment to null; a missing
		// key also yields null.
		if (null != tableInfo)
		{
			return (String) tableInfo.get("DROP_STMT");
		}

		return null;
	}

	public String getCreateSql()
	{
		if (null != tableInfo)
		{
			return (String) tableInfo.get("CREATE_STMT");
		}

		return null;
	}

	public String getSynonymSql()
	{
		if (null != tableInfo)
		{
			return (String) tableInfo.get("SYNONYM_STMT");
		}

		return null;
	}

	public String getIndexDropSql(String indexName)
	{
		HashMap indexData = (HashMap) indexInfo.get(indexName);

		if (null != indexData)
		{
			return (String) indexData.get("DROP_STMT");
		}

		return null;
	}

	public String getIndexCreateSql(String indexName)
	{
		HashMap indexData = (HashMap) indexInfo.get(indexName);

		if (null != indexData)
		{
			return (String) indexData.get("CREATE_STMT");
		}

		return null;
	}

	/**
	 * The shared instance keeps no per-call state (process uses only locals and the read-only
	 * _arrayTypeObj), so one object serves every query.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	public Object process(AustinContext ctx, ResultSet rs)
			throws AustinException, SQLException
	{
		ArrayList<GenSecCvdCtgViewDetail> results = new ArrayList<GenSecCvdCtgViewDetail>();
		GenSecCvdCtgViewDetail record = null;
		int sizeMax = 0;

		// The begin and end calls on the performance log bracket the whole result-set loop and the
		// array conversion.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			sizeMax++;
			// Rows for which processRecord returns null are left out of the result.
			record = processRecord(ctx, rs);
			if (record != null)
			{
				results.add(record);
			}
		}

		// With zero rows the list fits into the zero-length _arrayTypeObj, so toArray returns that
		// same shared EMPTY_ARRAY rather than null.
		Object[] objs = results.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return objs;
	}

	public static GenSecCvdCtgViewDetail processRecord(AustinContext ctx,
			ResultSet rs) throws AustinException, SQLException
	{
		GenSecCvdCtgViewDetail record = null;
		int columnValueInt;
		String columnValueString;

		// Columns are read by position 1 to 6 into companyId, viewId, attrGroupId, subView,
		// viewable and order, so the query must select them in that order. getInt returns 0 for
		// NULL, so wasNull is checked only when the value is 0 and right after that column's read.
		// For example, NULL becomes -1, and a stored 0 stays 0. For column 5, a null string
		// becomes char 0; otherwise charAt(0) is taken, so a non-null value must have at least one
		// character.
		record = new GenSecCvdCtgViewDetail(
				((columnValueInt = rs.getInt(1)) == 0) ? rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE
						: columnValueInt
						: columnValueInt, ((columnValueInt = rs.getInt(2)) == 0) ? rs
						.wasNull() ? VIEW_ID_DEFAULT_VALUE : columnValueInt
						: columnValueInt,
				((columnValueInt = rs.getInt(3)) == 0) ? rs.wasNull() ? ATTR_GROUP_ID_DEFAULT_VALUE
						: columnValueInt
						: columnValueInt, ((columnValueInt = rs.getInt(4)) == 0) ? rs
						.wasNull() ? SUB_VIEW_DEFAULT_VALUE : columnValueInt
						: columnValueInt,
				((columnValueString = rs.getString(5)) == null) ? VIEWABLE_DEFAULT_VALUE
						: columnValueString.charAt(0),
				((columnValueInt = rs.getInt(6)) == 0) ? rs.wasNull() ? ORDER_DEFAULT_VALUE
						: columnValueInt
						: columnValueInt);

		return record;
	}

	// ! ***************************************************************************
	// ! All static method calls (which are using queries
	// ! as their definition
	// ! ***************************************************************************

	/**
	 * Execute dynamic query.
	 * 
	 * @return GenSecCvdCtgViewDetail[]
	 */
	public static GenSecCvdCtgViewDetail[] execDynQuery(AustinContext ctx,
			String query) throws AustinException
	{
		// The caller's SQL text goes straight to newQuery; it must select the six columns in
		// processRecord's order for the mapping and cast to hold.
		IQuery localQuery = ctx.getDBContext().newQuery(query);

		GenSecCvdCtgViewDetail[] uniqueResult = (GenSecCvdCtgViewDetail[]) localQuery
				.execute(inst());

		return uniqueResult;
	}

	/**
	 * Query definition: "new query for table 'tsec_cvd_ctg_view_detail'
	 * (perform an insert)
	 * 
	 * @param object
	 *            GenSecCvdCtgViewDetail object
	 * 
	 * @return result
	 * 
	 * @throws AustinException
	 */
	public static int insert(AustinContext ctx, GenSecCvdCtgViewDetail object)
			throws AustinException
	{
		GenSecCvdCtgViewDetail obj = object;
		int queryNoString = QueryXML.GEN_SEC_CVD_CTG_VIEW_DETAIL_INSERT;
		String errMsg = "Failed to insert 'GenSecCvdCtgViewDetail' object.";

		// The int parameters follow the order companyId, viewId, attrGroupId, subView, order, and
		// viewable is the only string parameter; this order must match the placeholders of the
		// insert query.
		int[] intParams = new int[5];
		String[] stringParams = new String[1];

		intParams[0] = obj.getCompanyId();
		intParams[1] = obj.getViewId();
		intParams[2] = obj.getAttrGroupId();

		intParams[3] = obj.getSubView();

		intParams[4] = obj.getOrder();

		// Converts the char to a one-character string; the default 0 becomes a string holding the
		// NUL character.
		stringParams[0] = String.valueOf(obj.getViewable());

		// Perform database write statement.
		int uniqueResult = ctx.getDBContext().executeUpdate(queryNoString,
				intParams, stringParams, errMsg);

		// Error management
		if (uniqueResult == 0)
		{
			// An insert reporting 0 affected rows is raised as an AustinException with the same
			// message that was passed to executeUpdate.
			throw new AustinException(errMsg);
		}

		return uniqueResult;
	}

	/**
	 * Query definition: "delByViewId" for table 'tsec_cvd_ctg_view_detail'
	 * (perform a delete)
	 * 
	 * @param companyId
	 *            int parameter
	 * 
	 * @param viewId
	 *            int parameter
	 * 
	 * @return result
	 * 
	 * @throws AustinException
	 */
	public static int delByViewId(AustinContext ctx, int companyId, int viewId)
			throws AustinException
	{
		int queryNoString = QueryXML.GEN_SEC_CVD_CTG_VIEW_DETAIL_DELBYVIEWID;
		String errMsg = "Failed to execute 'delByViewId' on 'GenSecCvdCtgViewDetail'.";

		int[] intParams = new int[2];
		// The array order, companyId then viewId, must match the placeholders of the delByViewId
		// query.
		intParams[0] = companyId;
		intParams[1] = viewId;

		String[] stringParams = null;

		// Perform database write statement.
		int uniqueResult = ctx.getDBContext().executeUpdate(queryNoString,
				intParams, stringParams, errMsg);

		// The affected-row count is returned as is; unlike insert, 0 rows deleted is not an error.
		return uniqueResult;
	}

	/**
	 * Query definition: "delByViewIdSubView" for table
	 * 'tsec_cvd_ctg_view_detail' (perform a delete)
	 * 
	 * @param companyId
	 *            int parameter
	 * 
	 * @param viewId
	 *            int parameter
	 * 
	 * @param subView
	 *            int parameter
	 * 
	 * @return result
	 * 
	 * @throws AustinException
	 */
	public static int delByViewIdSubView(AustinContext ctx, int companyId,
			int viewId, int subView) throws AustinException
	{
		int queryNoString = QueryXML.GEN_SEC_CVD_CTG_VIEW_DETAIL_DELBYVIEWIDSUBVIEW;
		String errMsg = "Failed to execute 'delByViewIdSubView' on 'GenSecCvdCtgViewDetail'.";

		// Parameters are passed in the order companyId, viewId, subView; 0 deleted rows is
		// returned rather than raised.
		int[] intParams = new int[3];
		intParams[0] = companyId;
		intParams[1] = viewId;
		intParams[2] = subView;

		String[] stringParams = null;

		// Perform database write statement.
		int uniqueResult = ctx.getDBContext().executeUpdate(queryNoString,
				intParams, stringParams, errMsg);

		return uniqueResult;
	}

	/**
	 * Query definition: "getByViewIdSubView" for table
	 * 'tsec_cvd_ctg_view_detail' (perform a query)
	 * 
	 * @param companyId
	 *            int parameter
	 * 
	 * @param viewId
	 *            int parameter
	 * 
	 * @param subView
	 *            int parameter
	 * 
	 * @return GenSecCvdCtgViewDetail[]
	 * 
	 * @throws AustinException
	 */
	public static GenSecCvdCtgViewDetail[] getByViewIdSubView(
			AustinContext ctx, int companyId, int viewId, int subView)
			throws AustinException
	{
		IQuery localQuery;
		GenSecCvdCtgViewDetail[] uniqueResult;
		int queryNoString = QueryXML.GEN_SEC_CVD_CTG_VIEW_DETAIL_GETBYVIEWIDSUBVIEW;
		String errMsg = "Failed to execute 'getByViewIdSubView' on 'GenSecCvdCtgViewDetail'.";

		int[] intParams = new int[3];
		intParams[0] = companyId;
		intParams[1] = viewId;
		intParams[2] = subView;

		String[] stringParams = null;

		// Perform query.
		localQuery = ctx.getDBContext().newQuery(queryNoString, intParams,
				stringParams);
		// The error message is set before execute so that it is in place if the query fails.
		localQuery.setErrMsg(errMsg);

		// The cast relies on process building the array from the typed _arrayTypeObj.
		uniqueResult = (GenSecCvdCtgViewDetail[]) localQuery.execute(inst());

		return uniqueResult;
	}

}
