/*
 * Maps rows of the ttrx_txl_tradeitemlink table to GenTrxTxlTradeitemlink objects and runs its
 * insert, update, delete and lookup statements through the context's DB layer. A static
 * initializer builds the table's metadata once: the column list, the create/drop/synonym SQL, and
 * the single index. The IGenDBTable getters read that metadata back. Queries pass the shared
 * singleton from inst() as their IRsProcessor, so process() and processRecord() turn every
 * selected row into a value object. Because rows are read by position, any query these methods run
 * must select the five columns in the order that tableColumns lists them.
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

public class GenTrxTxlTradeitemlinkTable implements IRsProcessor, IGenDBTable
{

	private static Logger logger = Logger.getLogger(GenTrxTxlTradeitemlinkTable.class.getName());
	/**
	 * Static and shared by every instance. HashMap lookups are case-sensitive, so index lookups
	 * need the upper-case key "ITRX_TXL_0" even though the SQL text names the index in lower case.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();

	/**
	 * Its runtime array type decides what tmpList.toArray returns in process(). The casts to
	 * GenTrxTxlTradeitemlink[] in execDynQuery, getByTransaction and getByCompany depend on that.
	 */
	private Object[] _arrayTypeObj = GenTrxTxlTradeitemlink.EMPTY_ARRAY;

	static
	{

		// Table columns
		HashMap params = null;
		// Entries are added in result-set order: company id, txd id, parent GTIN, child GTIN,
		// response path. These are positions 1 to 5 in processRecord.
		params = new HashMap();
		params.put("NAME", "txl_company_id");
		params.put("TYPE", "number");
		params.put("LENGTH", "9, 0");
		tableColumns.add(params);
		params = new HashMap();
		params.put("NAME", "txl_txd_id");
		params.put("TYPE", "number");
		params.put("LENGTH", "9, 0");
		tableColumns.add(params);
		params = new HashMap();
		params.put("NAME", "txl_parent_gtin");
		params.put("TYPE", "varchar2");
		params.put("LENGTH", "100");
		tableColumns.add(params);
		params = new HashMap();
		params.put("NAME", "txl_child_gtin");
		params.put("TYPE", "varchar2");
		params.put("LENGTH", "100");
		tableColumns.add(params);
		params = new HashMap();
		params.put("NAME", "txl_response_vo_path");
		params.put("TYPE", "varchar2");
		params.put("LENGTH", "1000");
		tableColumns.add(params);


		// Table Create/Drop SQL statements.
		tableInfo.put("DROP_STMT" , "\n drop table ttrx_txl_tradeitemlink cascade constraints;");
		// The text ends in a {0} placeholder after the column list, so it cannot run as is until
		// that slot is filled in.
		tableInfo.put("CREATE_STMT", "\n" +
			" create table ttrx_txl_tradeitemlink\n ( \n" +
			"     txl_company_id                number(9, 0),\n" +
			"     txl_txd_id                    number(9, 0),\n" +
			"     txl_parent_gtin               varchar2(100),\n" +
			"     txl_child_gtin                varchar2(100),\n" +
			"     txl_response_vo_path          varchar2(1000)\n" +
			" ) {0};\n" +
			" \n ");

		// The synonym script drops txl before creating it, so on a schema where the synonym does
		// not exist yet, its first statement fails.
		tableInfo.put("SYNONYM_STMT",
			"\n drop synonym txl;\n" +
			" create synonym txl for ttrx_txl_tradeitemlink;\n \n ");

		// Index columns
		ArrayList indexColumns = null;
		HashMap indexParams = null;
		indexColumns = new ArrayList();
		indexParams = new HashMap();
		// Index columns are stored in upper case, while tableColumns uses lower-case names. Code
		// that matches the two lists must ignore case.
		indexColumns.add("TXL_TXD_ID");
		indexColumns.add("TXL_COMPANY_ID");
		indexes.put("ITRX_TXL_0", indexColumns);
		indexList.add("ITRX_TXL_0");
		indexParams.put("TYPE", "NON_UNIQUE_INDEX");
		indexParams.put("DROP_STMT", "drop index itrx_txl_0;");
		indexParams.put("CREATE_STMT", "" +
			"create index itrx_txl_0 on ttrx_txl_tradeitemlink (\n         txl_txd_id,\n         txl_company_id\n )\n {0};");
		indexInfo.put("ITRX_TXL_0", indexParams);


	} // end static initializer

	/** Default column values */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	/**
	 * processRecord substitutes these values when a column is SQL NULL. They are public and not
	 * final, so a change here alters every later read.
	 */
	public static int TXD_ID_DEFAULT_VALUE = -1;
	public static String PARENT_GTIN_DEFAULT_VALUE = "";
	public static String CHILD_GTIN_DEFAULT_VALUE = "";
	public static String RESPONSE_VO_PATH_DEFAULT_VALUE = "";

	/**
	 * Declared after the static block and the default fields, so all of these are set before the
	 * singleton exists.
	 */
	private static GenTrxTxlTradeitemlinkTable _inst = new GenTrxTxlTradeitemlinkTable();

	@Override public String getTableName() { return "ttrx_txl_tradeitemlink"; }
	@Override public ArrayList getColumns() { return tableColumns; }
	@Override public HashMap getIndexes() { return indexes; }
	@Override public ArrayList getIndexList() { return indexList; }
	/**
	 * Returns null for an index name that is not a key of indexInfo.
	 */
	@Override public String getIndexType(String indexName)
	{

		HashMap indexParams = (HashMap) indexInfo.get(indexName);
		if (null != indexParams) { return (String) indexParams.get("TYPE"); }
		return null;

	}

	/**
	 * An unknown name gives a null type, so the result is false. ITRX_TXL_0 is typed
	 * NON_UNIQUE_INDEX, so it also gives false.
	 */
	@Override public boolean isIndexUnique(String indexName)
	{

		String type = getIndexType(indexName);
		return ("UNIQUE_INDEX".equals(type)||"UNIQUE_KEY".equals(type));

	}

	/**
	 * Returns null for an index name that is not registered.
	 */
	@Override public ArrayList getIndexColumns(String indexName) { return (ArrayList) getIndexes().get(indexName); }
	@Override public String getDropSql() { if (null != tableInfo) { return (String) tableInfo.get("DROP_STMT"); } return null; }
	@Override public String getCreateSql() { if (null != tableInfo) { return (String) tableInfo.get("CREATE_STMT"); } return null; }
	@Override public String getSynonymSql() { if (null != tableInfo) { return (String) tableInfo.get("SYNONYM_STMT"); } return null; }

	@Override public String getIndexDropSql(String indexName)
	{

		HashMap indexParams = (HashMap) indexInfo.get(indexName);
		if (null != indexParams) { return (String) indexParams.get("DROP_STMT"); }
		return null;

	}

	@Override public String getIndexCreateSql(String indexName)
	{

		HashMap indexParams = (HashMap) indexInfo.get(indexName);
		if (null != indexParams) { return (String) indexParams.get("CREATE_STMT"); }
		return null;

	}

	/**
	 * Hands out the one shared instance. It has no per-call state besides _arrayTypeObj, which is
	 * never reassigned.
	 */
	public static IRsProcessor inst() {return (IRsProcessor) _inst;}

	/**
	 * Reads the result set to its end, converting each row with processRecord and skipping null
	 * results. The loop is bracketed by begin/end perf-log calls under the same label.
	 */
	@Override
	public Object process(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{

		ArrayList tmpList = new ArrayList();
		GenTrxTxlTradeitemlink tmpObj = null;
		int i=0;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			i++;
			tmpObj = processRecord(context, rs);
			if (tmpObj != null) { tmpList.add(tmpObj); }
		}

		// With zero rows, the list's size fits the zero-length _arrayTypeObj, so that shared array
		// itself is returned.
		Object[] tmpArray = tmpList.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return tmpArray;

	} // end of process()

	/**
	 * rs.getInt returns 0 both for a stored 0 and for SQL NULL, so wasNull() tells the two apart.
	 * For example, NULL in column 1 gives companyId -1, while a stored 0 stays 0. Strings only
	 * need a null check: a NULL parent GTIN becomes the empty-string default.
	 */
	public static GenTrxTxlTradeitemlink processRecord(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{

		int companyId;
		int txdId;
		String parentGtin;
		String childGtin;
		String responseVoPath;
		return new GenTrxTxlTradeitemlink(
			// companyId
			((companyId = rs.getInt(1)) == 0?(rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:companyId):companyId),
			// txdId
			((txdId = rs.getInt(2)) == 0?(rs.wasNull()?TXD_ID_DEFAULT_VALUE:txdId):txdId),
			// parentGtin
			((parentGtin = rs.getString(3)) == null?PARENT_GTIN_DEFAULT_VALUE:parentGtin),
			// childGtin
			((childGtin = rs.getString(4)) == null?CHILD_GTIN_DEFAULT_VALUE:childGtin),
			// responseVoPath
			((responseVoPath = rs.getString(5)) == null?RESPONSE_VO_PATH_DEFAULT_VALUE:responseVoPath));

	} // end of processRecord

	public static GenTrxTxlTradeitemlink[] execDynQuery(AustinContext context, String query) throws AustinException
	{

		// The caller's SQL text must select the five columns in table order, or processRecord maps
		// values into the wrong fields.
		return (GenTrxTxlTradeitemlink[]) context.getDBContext().newQuery(query).execute(inst());

	}

	/** Inserts a row into TTRX_TXL_TRADEITEMLINK */
	public static int insert(AustinContext context, GenTrxTxlTradeitemlink vo)
		throws AustinException
	{
		// Values are split by type into an int array and a string array. How they bind to the
		// statement's placeholders is decided by executeUpdate and the named query, not here.
		GenTrxTxlTradeitemlink obj = (GenTrxTxlTradeitemlink)vo;
		String errMsg = "Failed to insert 'GenTrxTxlTradeitemlink' object.";

		int[] intParams = new int[]
		{
			obj.getCompanyId(),
			obj.getTxdId()
		};

		String[] strParams = new String[]
		{
			obj.getParentGtin(),
			obj.getChildGtin(),
			obj.getResponseVoPath()
		};

		int updated = 0;
		updated = context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXL_TRADEITEMLINK_INSERT,
			intParams, strParams, errMsg);
		// A zero row count is turned into an AustinException with the same message passed to
		// executeUpdate.
		if (updated == 0) { throw new AustinException(errMsg); }

		return updated;

	} // end of insert

	public static int delByTransaction(AustinContext context, int companyId, int txdId)
		throws AustinException
	{

		int[] intParams = new int[]
		{
			companyId,
			txdId
		};

		String[] strParams = null;
		String errMsg = "Failed to execute 'delByTransaction' on 'GenTrxTxlTradeitemlink'.";

		// Unlike insert and update, zero deleted rows is returned as 0 rather than raised as an
		// error.
		return context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXL_TRADEITEMLINK_DELBYTRANSACTION,
			intParams, strParams, errMsg);

	} // end of delByTransaction

	public static int updByTransaction(AustinContext context, GenTrxTxlTradeitemlink vo)
		throws AustinException
	{

		int[] intParams = new int[]
		{
			vo.getCompanyId(),
			vo.getTxdId()
		};

		String[] strParams = new String[]
		{
			vo.getParentGtin(),
			vo.getChildGtin(),
			vo.getResponseVoPath()
		};

		String errMsg = "Failed to execute 'updByTransaction' on 'GenTrxTxlTradeitemlink'.";
		int result = 0;
		result = context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXL_TRADEITEMLINK_UPDBYTRANSACTION,
			intParams, strParams, errMsg);
		// Throws when no row matched the company and txd id pair, so callers cannot use this as an
		// upsert.
		if (result == 0) { throw new AustinException(errMsg); }

		return result;

	} // end of updByTransaction

	public static GenTrxTxlTradeitemlink getByTransaction(AustinContext context, int companyId, int txdId)
		throws AustinException
	{
		int[] intParams = new int[]
		{
			companyId,
			txdId
		};

		String[] strParams = null;
		String errMsg = "Failed to execute 'getByTransaction' on 'GenTrxTxlTradeitemlink'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXL_TRADEITEMLINK_GETBYTRANSACTION, intParams, strParams);
		query.setErrMsg(errMsg);

		GenTrxTxlTradeitemlink[] objects = (GenTrxTxlTradeitemlink[]) query.execute(inst());
		// Zero matches give null, one gives that object, and two or more throw. The index on these
		// columns is non-unique, so more than one row is possible.
		if (objects.length > 1)
		{
			throw new AustinException("Too many values returned by "
				+ "GenTrxTxlTradeitemlink.getByTransaction(...).");
		}
		if (objects.length == 1) { return objects[0]; }
		else { return null; }

	} // end of getByTransaction

	public static GenTrxTxlTradeitemlink[] getByCompany(AustinContext context, int companyId)
		throws AustinException
	{
		int[] intParams = new int[]
		{
			companyId
		};

		String[] strParams = null;
		String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxlTradeitemlink'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXL_TRADEITEMLINK_GETBYCOMPANY, intParams, strParams);
		query.setErrMsg(errMsg);
		// Returns an empty array, not null, when the company has no rows.
		return (GenTrxTxlTradeitemlink[]) query.execute(inst());

	} // end of getByCompany

} // end of GenTrxTxlTradeitemlinkTable
