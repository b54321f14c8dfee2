package common.gendb;

import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

// $codepro.audit.disable constantExpressionEquality, stringConcatenationBoundInLoop
/**
 * The repository/persistence class for the generated class 'GenCntCntContainer' using an Oracle database.
 */
public class GenCntCntContainerTable implements IRsProcessor, IGenDBTable {

	// -------------------------------------------------------------------------
	// Fields
	// -------------------------------------------------------------------------

	/** Generic logger instance. */
	private static Logger logger = Logger.getLogger(loadClass("common.gendb.GenCntCntContainerTable").getName());

	/** List of indexes for this table. */
	public static HashMap indexes = new HashMap();

	/** List of indexes into the 'indexes' map for this table. */
	public static ArrayList indexList = new ArrayList();

	/** List of columns for this table. */
	public static ArrayList tableColumns = new ArrayList();

	/** List of table info for this table. */
	public static HashMap tableInfo = new HashMap();

	/** List of indexes info into the 'indexInfo' map for this table. */
	public static HashMap indexInfo = new HashMap();

	/** Empty array of objects used as a base */
	private Object[] _arrayTypeObj = GenCntCntContainer.EMPTY_ARRAY;

	/** Single instance of this class. */
	private static GenCntCntContainerTable _inst = new GenCntCntContainerTable();

	// -------------------------------------------------------------------------
	// Static initializer
	// -------------------------------------------------------------------------

	static {

		// Initialize table columns
		{
			// Each column is described by a map with NAME, TYPE and LENGTH keys, and the list
			// order matches the column order in the CREATE_STMT text below.
			HashMap columnInfo = null;

			columnInfo = new HashMap();
			columnInfo.put("NAME", "cnt_company_id");
			columnInfo.put("TYPE", "number");
			columnInfo.put("LENGTH", "9, 0");
			tableColumns.add(columnInfo);

			columnInfo = new HashMap();
			columnInfo.put("NAME", "cnt_id");
			columnInfo.put("TYPE", "number");
			columnInfo.put("LENGTH", "9, 0");
			tableColumns.add(columnInfo);

			columnInfo = new HashMap();
			columnInfo.put("NAME", "cnt_name");
			columnInfo.put("TYPE", "varchar2");
			columnInfo.put("LENGTH", "100");
			tableColumns.add(columnInfo);

			columnInfo = new HashMap();
			columnInfo.put("NAME", "cnt_type");
			columnInfo.put("TYPE", "varchar2");
			columnInfo.put("LENGTH", "100");
			tableColumns.add(columnInfo);

			columnInfo = new HashMap();
			columnInfo.put("NAME", "cnt_object_group_id");
			columnInfo.put("TYPE", "number");
			columnInfo.put("LENGTH", "9, 0");
			tableColumns.add(columnInfo);

			columnInfo = new HashMap();
			columnInfo.put("NAME", "cnt_container_type");
			columnInfo.put("TYPE", "varchar2");
			columnInfo.put("LENGTH", "128");
			tableColumns.add(columnInfo);

		}

		// Initialize table info
		{

			tableInfo.put("DROP_STMT", "\n drop table tcnt_cnt_container cascade constraints;");
			// The statement ends with a {0} placeholder after the closing parenthesis. It is not
			// filled in here, so this text cannot be run as is.
			tableInfo.put("CREATE_STMT", "\n create table tcnt_cnt_container\n ( \n"
					+ "     cnt_company_id                number(9, 0),\n"
					+ "     cnt_id                        number(9, 0),\n"
					+ "     cnt_name                      varchar2(100),\n"
					+ "     cnt_type                      varchar2(100),\n"
					+ "     cnt_object_group_id           number(9, 0),\n"
					+ "     cnt_container_type            varchar2(128)\n" + " ) {0};\n " + "\n ");

			// Drops the synonym before recreating it, so running the script twice gives the same
			// result.
			tableInfo.put("SYNONYM_STMT",
					"\n drop synonym cnt;\n create synonym cnt for tcnt_cnt_container;\n \n ");
		}

		// Initialize indexes
		{
			// Index ICNT_CNT_0
			ArrayList indexCols = null;
			HashMap theIndexInfo = null;

			indexCols = new ArrayList();
			theIndexInfo = new HashMap();

			// indexes holds the upper-case column names, while the CREATE_STMT text uses lower
			// case. Compare names without regard to case when matching the two.
			indexCols.add("CNT_COMPANY_ID");

			indexes.put("ICNT_CNT_0", indexCols);
			// indexList keeps the index names in declaration order. indexes is a HashMap and gives
			// no order of its own.
			indexList.add("ICNT_CNT_0");

			theIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
			theIndexInfo.put("DROP_STMT", "drop index icnt_cnt_0;");
			theIndexInfo.put("CREATE_STMT", "create index icnt_cnt_0 on tcnt_cnt_container (\n"
					+ "         cnt_company_id\n" + " )\n {0};");

			indexInfo.put("ICNT_CNT_0", theIndexInfo);

		}

		{
			// Index ICNT_CNT_1
			ArrayList indexCols = null;
			HashMap theIndexInfo = null;

			indexCols = new ArrayList();
			theIndexInfo = new HashMap();

			indexCols.add("CNT_ID");
			indexCols.add("CNT_NAME");
			indexCols.add("CNT_COMPANY_ID");

			indexes.put("ICNT_CNT_1", indexCols);
			indexList.add("ICNT_CNT_1");

			// All three indexes here are NON_UNIQUE_INDEX, so isIndexUnique returns false for each
			// of them.
			theIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
			theIndexInfo.put("DROP_STMT", "drop index icnt_cnt_1;");
			theIndexInfo.put("CREATE_STMT", "create index icnt_cnt_1 on tcnt_cnt_container (\n"
					+ "         cnt_id,\n" + "         cnt_name,\n" + "         cnt_company_id\n" + " )\n" + " {0};");

			indexInfo.put("ICNT_CNT_1", theIndexInfo);

		}

		{
			// Index ICNT_CNT_2
			ArrayList indexCols = null;
			HashMap theIndexInfo = null;

			indexCols = new ArrayList();
			theIndexInfo = new HashMap();

			indexCols.add("CNT_NAME");
			indexCols.add("CNT_COMPANY_ID");

			indexes.put("ICNT_CNT_2", indexCols);
			indexList.add("ICNT_CNT_2");

			theIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
			theIndexInfo.put("DROP_STMT", "drop index icnt_cnt_2;");
			theIndexInfo.put("CREATE_STMT", "create index icnt_cnt_2 on tcnt_cnt_container (\n"
					+ "         cnt_name,\n" + "         cnt_company_id\n" + " )\n" + " {0};");

			indexInfo.put("ICNT_CNT_2", theIndexInfo);

		}

	}

	/**
	 * These values replace SQL NULL when a row is read in processRecord. For example, a NULL
	 * cnt_id becomes -1 and a NULL cnt_name becomes "".
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int ID_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static String TYPE_DEFAULT_VALUE = "";
	public static int OBJECT_GROUP_ID_DEFAULT_VALUE = -1;
	public static String CONTAINER_TYPE_DEFAULT_VALUE = "";

	// -------------------------------------------------------------------------
	// Methods
	// -------------------------------------------------------------------------

	public String getTableName() {
		return "tcnt_cnt_container";
	}

	public ArrayList getColumns() {
		return tableColumns;
	}

	public HashMap getIndexes() {
		return indexes;
	}

	public ArrayList getIndexList() {
		return indexList;
	}

	/**
	 * Returns null when the index name is unknown. Lookup uses the exact key, such as
	 * "ICNT_CNT_0".
	 */
	public String getIndexType(String indexName) {
		String indexType = null;
		HashMap _indexInfo = (HashMap) indexInfo.get(indexName);

		if (null != _indexInfo) {
			indexType = (String) _indexInfo.get("TYPE");
		}

		return indexType;
	}

	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		// An unknown index gives a null type, and that counts as not unique.
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

	public ArrayList getIndexColumns(String indexName) {
		// Returns null for an unknown index name, not an empty list.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql() {
		String stmt = null;
		if (null != tableInfo) {
			stmt = (String) tableInfo.get("DROP_STMT");
		}
		return stmt;
	}

	public String getCreateSql() {
		String stmt = null;
		if (null != tableInfo) {
			stmt = (String) tableInfo.get("CREATE_STMT");
		}
		return stmt;
	}

	public String getSynonymSql() {
		String stmt = null;
		if (null != tableInfo) {
			stmt = (String) tableInfo.get("SYNONYM_STMT");
		}
		return stmt;
	}

	public String getIndexDropSql(String indexName) {
		String stmt = null;
		HashMap _indexInfo = (HashMap) indexInfo.get(indexName);

		if (null != _indexInfo) {
			stmt = (String) _indexInfo.get("DROP_STMT");
		}

		return stmt;
	}

	public String getIndexCreateSql(String indexName) {
		String stmt = null;
		HashMap _indexInfo = (HashMap) indexInfo.get(indexName);

		if (null != _indexInfo) {
			stmt = (String) _indexInfo.get("CREATE_STMT");
		}

		return stmt;
	}

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Reads every row into an array typed by GenCntCntContainer.EMPTY_ARRAY, so callers can cast
	 * the result to GenCntCntContainer[]. An empty result set gives a zero-length array, never
	 * null.
	 */
	public Object process(common.context.AustinContext context, ResultSet rs) throws common.error.AustinException,
			SQLException {

		ArrayList records = new ArrayList();
		int count = 0;
		GenCntCntContainer rec = null;

		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			count++;
			rec = processRecord(context, rs);
			if (rec != null) {
				records.add(rec);
			}
		}
		// toArray with the zero-length typed array fixes the runtime element type. With a plain
		// Object[] the casts in the query methods would fail.
		Object[] objs = records.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return objs;
	}

	public static GenCntCntContainer processRecord(common.context.AustinContext context, ResultSet rs)
			throws common.error.AustinException, SQLException {

		GenCntCntContainer rec = null;

		// Each column is read once; wasNull() refers to the last read column
		int companyId;
		int id;
		String name;
		String type;
		int objectGroupId;
		String containerType;

		// Columns are read by position 1 to 6, so the query's SELECT list must follow the order of
		// the constructor arguments. getInt returns 0 for SQL NULL, so wasNull tells a stored 0,
		// which is kept, from NULL, which becomes -1. wasNull must be called right after its own
		// getInt, before the next column is read.
		rec = new GenCntCntContainer(

		((companyId = rs.getInt(1)) != 0 ? companyId : (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId)),

		((id = rs.getInt(2)) != 0 ? id : (rs.wasNull() ? ID_DEFAULT_VALUE : id)),

		((name = rs.getString(3)) != null ? name : NAME_DEFAULT_VALUE),

		((type = rs.getString(4)) != null ? type : TYPE_DEFAULT_VALUE),

		((objectGroupId = rs.getInt(5)) != 0 ? objectGroupId
				: (rs.wasNull() ? OBJECT_GROUP_ID_DEFAULT_VALUE : objectGroupId)),

		((containerType = rs.getString(6)) != null ? containerType : CONTAINER_TYPE_DEFAULT_VALUE));

		return rec;
	}

	public static GenCntCntContainer[] execDynQuery(common.context.AustinContext context, String sql)
			throws common.error.AustinException {
		// The cast holds because process always builds a GenCntCntContainer[]. The sql text must
		// select the six columns in the order processRecord expects.
		return (GenCntCntContainer[]) (context.getDBContext().newQuery(sql).execute(inst()));
	}

	/**
	 * Persists the content of this 'GenCntCntContainer' record in the database.
	 * 
	 * @param context the context
	 * @param genCntCntContainer the genCntCntContainer
	 * @return the number of lines impacted by the operation.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static int insert(common.context.AustinContext context, GenCntCntContainer genCntCntContainer)
			throws common.error.AustinException {

		String msg = "Failed to insert 'GenCntCntContainer' object.";

		// The id is not bound here, unlike insertAll. The array order of company id then object
		// group id must match the parameter order of the INSERT query.
		int intfields[] = new int[2];
		int intcol_idx = 0;

		intfields[intcol_idx++] = genCntCntContainer.getCompanyId();
		intfields[intcol_idx++] = genCntCntContainer.getObjectGroupId();

		String strfields[] = new String[3];
		int strcol_idx = 0;

		strfields[strcol_idx++] = genCntCntContainer.getName();
		strfields[strcol_idx++] = genCntCntContainer.getType();
		strfields[strcol_idx++] = genCntCntContainer.getContainerType();

		int nbrRecords = 0;

		nbrRecords = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_CNT_CONTAINER_INSERT, intfields, strfields,
				msg);
		// Inserting zero rows is treated as an error, so a normal return is always at least 1.
		if (nbrRecords == 0) {
			throw new common.error.AustinException(msg);
		}

		return nbrRecords;
	}

	/**
	 * Persists the content of this 'GenCntCntContainer' record in the database.
	 * 
	 * @param context the context
	 * @param genCntCntContainer the genCntCntContainer
	 * @return the number of lines impacted by the operation.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static int insertAll(common.context.AustinContext context, GenCntCntContainer genCntCntContainer)
			throws common.error.AustinException {

		String msg = "Failed to insert 'GenCntCntContainer' object using insertAll().";

		// Binds the id as well, in the order company id, id, object group id. The values must
		// follow the query's parameter order.
		int intfields[] = new int[3];
		int intcol_idx = 0;

		intfields[intcol_idx++] = genCntCntContainer.getCompanyId();
		intfields[intcol_idx++] = genCntCntContainer.getId();
		intfields[intcol_idx++] = genCntCntContainer.getObjectGroupId();

		String strfields[] = new String[3];
		int strcol_idx = 0;

		strfields[strcol_idx++] = genCntCntContainer.getName();
		strfields[strcol_idx++] = genCntCntContainer.getType();
		strfields[strcol_idx++] = genCntCntContainer.getContainerType();

		int nbrRecords = 0;

		nbrRecords = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_CNT_CONTAINER_INSERTALL, intfields,
				strfields, msg);
		if (nbrRecords == 0) {
			throw new common.error.AustinException(msg);
		}

		return nbrRecords;
	}

	/**
	 * Returns new Id using the generated sequence for the table 'GenCntCntContainer'.
	 * 
	 * @param context the context
	 * @return the new sequence number
	 * @throws common.error.AustinException if an error occurs while executing the operation
	 */
	public static int getSequence(common.context.AustinContext context) throws common.error.AustinException {

		String msg = "Failed to get sequence for 'GenCntCntContainer'";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_CNT_CONTAINER_GETSEQUENCE, null, null);
		query.setErrMsg(msg);

		// The sequence query must yield exactly one value. Zero or several values raise an
		// exception.
		int[] res = (int[]) query.execute(Int1DProcessor.inst());
		if (res.length != 1) {
			throw new common.error.AustinException(msg);
		}

		return res[0];
	}

	/**
	 * Deletes the corresponding records by key values.
	 * 
	 * @param context the context
	 * @param cnt_company_id the cnt_company_id
	 * @param cnt_id the cnt_id
	 * @return the number of records impacted by the operation.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static int delById(common.context.AustinContext context, int cnt_company_id, int cnt_id)
			throws common.error.AustinException {

		// Unlike the update and insert methods, zero deleted rows are not an error here; the
		// method simply returns 0.
		int keyValues[] = new int[2];

		int idx = 0;
		keyValues[idx++] = cnt_company_id;
		keyValues[idx++] = cnt_id;

		return context.getDBContext().executeUpdate(QueryXML.GEN_CNT_CNT_CONTAINER_DELBYID, keyValues, null,
				"Failed to execute 'delById' on 'GenCntCntContainer'.");
	}

	/**
	 * Updates a single record by key values.
	 * 
	 * @param context the context
	 * @param genCntCntContainer the GenCntCntContainer
	 * @return the number of records impacted by the operation.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static int updById(common.context.AustinContext context, GenCntCntContainer genCntCntContainer)
			throws common.error.AustinException {

		// Binds company id and id as ints and only the name as a string. The values must follow
		// the query's parameter order.
		int intfields[] = new int[2];
		int intcol_idx = 0;

		intfields[intcol_idx++] = genCntCntContainer.getCompanyId();
		intfields[intcol_idx++] = genCntCntContainer.getId();

		String strfields[] = new String[1];
		int strcol_idx = 0;

		strfields[strcol_idx++] = genCntCntContainer.getName();

		String msg = "Failed to execute 'updById' on 'GenCntCntContainer'.";

		int nbrRecords = 0;

		nbrRecords = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_CNT_CONTAINER_UPDBYID, intfields, strfields,
				msg);
		if (nbrRecords == 0) {
			throw new common.error.AustinException(msg);
		}

		return nbrRecords;
	}

	/**
	 * Updates attribute(s) obtained by unique key.
	 * 
	 * @param context the context
	 * @param genCntCntContainer the GenCntCntContainer
	 * @return the number of records impacted by the operation.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static int updCtgNameObgById(common.context.AustinContext context, GenCntCntContainer genCntCntContainer)
			throws common.error.AustinException {

		// The object group id comes first, before the two key values, so the order must follow the
		// query's parameter order.
		int intfields[] = new int[3];
		int intcol_idx = 0;

		intfields[intcol_idx++] = genCntCntContainer.getObjectGroupId();
		intfields[intcol_idx++] = genCntCntContainer.getCompanyId();
		intfields[intcol_idx++] = genCntCntContainer.getId();

		String strfields[] = new String[1];
		int strcol_idx = 0;

		strfields[strcol_idx++] = genCntCntContainer.getName();

		String msg = "Failed to execute 'updCtgNameObgById' on 'GenCntCntContainer'.";

		int nbrRecords = 0;

		nbrRecords = context.getDBContext().executeUpdate(QueryXML.GEN_CNT_CNT_CONTAINER_UPDCTGNAMEOBGBYID,
				intfields, strfields, msg);
		if (nbrRecords == 0) {
			throw new common.error.AustinException(msg);
		}

		return nbrRecords;
	}

	/**
	 * Returns the corresponding record.
	 * 
	 * @param context the context
	 * @param cnt_company_id the cnt_company_id
	 * @param cnt_id the cnt_id
	 * @return the 'GenCntCntContainer' object, if found.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static GenCntCntContainer getById(common.context.AustinContext context, int cnt_company_id, int cnt_id)
			throws common.error.AustinException {

		int keyValues[] = new int[2];
		int idx = 0;

		keyValues[idx++] = cnt_company_id;
		keyValues[idx++] = cnt_id;
		String msg = "Failed to execute 'getById' on 'GenCntCntContainer'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_CNT_CONTAINER_GETBYID, keyValues, null);
		query.setErrMsg(msg);
		GenCntCntContainer[] result = (GenCntCntContainer[]) query.execute(GenCntCntContainerTable.inst());

		// Zero rows returns null, one row returns that record, and more than one row is an error.
		if (result.length > 1) {
			throw new common.error.AustinException("Too many values returned by GenCntCntContainer.getById(...).");
		}

		if (result.length == 1) {
			return result[0];
		}

		return null;
	}

	/**
	 * Returns the 'GenCntCntContainer' object by key name.
	 * 
	 * @param context the context
	 * @param cnt_company_id the cnt_company_id
	 * @param cnt_name the cnt_name
	 * @return the 'GenCntCntContainer' object.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static GenCntCntContainer getByName(common.context.AustinContext context, int cnt_company_id, String cnt_name)
			throws common.error.AustinException {

		int keyValues[] = new int[1];
		int idx = 0;

		keyValues[idx++] = cnt_company_id;

		String keyStrValues[] = new String[1];
		idx = 0;

		keyStrValues[idx++] = cnt_name;
		String msg = "Failed to execute 'getByName' on 'GenCntCntContainer'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_CNT_CONTAINER_GETBYNAME, keyValues,
				keyStrValues);

		query.setErrMsg(msg);
		GenCntCntContainer[] result = (GenCntCntContainer[]) query
				.execute(GenCntCntContainerTable.inst());

		// The name is expected to identify at most one row per company. More than one match throws
		// instead of picking one.
		if (result.length > 1) {
			throw new common.error.AustinException("Too many values returned by GenCntCntContainer.getByName(...).");
		}

		if (result.length == 1) {
			return result[0];
		}

		return null;
	}

	/**
	 * Returns the 'GenCntCntContainer' objects by key type.
	 * 
	 * @param context the context
	 * @param cnt_company_id the cnt_company_id
	 * @param cnt_type the cnt_type
	 * @return the 'GenCntCntContainer' objects.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static GenCntCntContainer[] getByType(common.context.AustinContext context, int cnt_company_id,
			String cnt_type) throws common.error.AustinException {

		int keyValues[] = new int[1];
		int idx = 0;

		keyValues[idx++] = cnt_company_id;

		String keyStrValues[] = new String[1];
		idx = 0;

		keyStrValues[idx++] = cnt_type;
		String msg = "Failed to execute 'getByType' on 'GenCntCntContainer'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_CNT_CONTAINER_GETBYTYPE, keyValues,
				keyStrValues);

		query.setErrMsg(msg);

		// Returns a zero-length array, not null, when nothing matches.
		return (GenCntCntContainer[]) query.execute(GenCntCntContainerTable.inst());
	}

	/**
	 * Returns 'GenCntCntContainer' objects for the corresponding key values.
	 * 
	 * @param context the context
	 * @param cnt_company_id the cnt_company_id
	 * @return the matching 'GenCntCntContainer' objects.
	 * @throws common.error.AustinException if an error occurs while executing the operation.
	 */
	public static GenCntCntContainer[] getByCompany(common.context.AustinContext context, int cnt_company_id)
			throws common.error.AustinException {

		int keyValues[] = new int[1];

		keyValues[0] = cnt_company_id;
		String msg = "Failed to execute 'getByCompany' on 'GenCntCntContainer'.";
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_CNT_CNT_CONTAINER_GETBYCOMPANY, keyValues, null);
		query.setErrMsg(msg);
		return (GenCntCntContainer[]) query.execute(GenCntCntContainerTable.inst());
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so it can be used in the static
	 * logger initializer, where checked exceptions are not allowed.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
