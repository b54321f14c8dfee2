/*
 * Maps the category-to-category mapping table between SQL rows and GenCtgCcmCategoryCategoryMap
 * objects, and exposes the table's DDL and index metadata. A static block fills the shared column,
 * table and index maps once at class load, and the info methods only read them. Queries run
 * through the context's database layer, with the shared instance from inst() as row processor.
 * process walks the result set, and processRecord turns each row's seven positional columns into a
 * row object wrapped in DbEntryToEntryMap. Insert and delete methods bind int parameters
 * positionally to named QueryXML statements and return the affected row count.
 */
package common.gendb;

import com.ibm.ccd.element.common.DbEntryToEntryMap;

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

public class GenCtgCcmCategoryCategoryMapTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenCtgCcmCategoryCategoryMapTable.class.getName());
	// table metadata...
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	/**
	 * Holds one NAME/TYPE/LENGTH map per column. The order is the same as the CREATE_STMT column
	 * list and as the result positions processRecord reads.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Keyed by DROP_STMT, CREATE_STMT and SYNONYM_STMT, and set once in the static block.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT keys. The index lookup
	 * methods return null for names not present here.
	 */
	public static HashMap indexInfo = new HashMap();

	/**
	 * Typed empty array handed to toArray in process, so the returned array's runtime type is
	 * DbEntryToEntryMap[]. The casts of query results to DbEntryToEntryMap[] in this class rely on
	 * that.
	 */
	private Object[] _arrayTypeObj = DbEntryToEntryMap.EMPTY_ARRAY;

	/**
	 * One shared processor for all queries. It keeps no per-query state, since _arrayTypeObj is
	 * never reassigned.
	 */
	private static GenCtgCcmCategoryCategoryMapTable _inst = new GenCtgCcmCategoryCategoryMapTable();

	// required default values...
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	/**
	 * processRecord substitutes these values when a column is SQL NULL. The -1 matches the start
	 * value of the row class's fields, so a NULL column and an unassigned field look alike.
	 */
	public static int SRC_CAT_TREE_ID_DEFAULT_VALUE = -1;
	public static int SRC_CATEGORY_ID_DEFAULT_VALUE = -1;
	public static int DST_CAT_TREE_ID_DEFAULT_VALUE = -1;
	public static int DST_CATEGORY_ID_DEFAULT_VALUE = -1;
	public static int VERSION_ID_DEFAULT_VALUE = -1;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;

	public GenCtgCcmCategoryCategoryMapTable() {
		super();
	}

	// Information methods here
	public String getTableName() {
		// Lowercase, matching the name used in the DDL and synonym text.
		return "tctg_ccm_category_category_map";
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
	 * Returns null for an unknown index; both registered indexes yield NON_UNIQUE_INDEX.
	 */
	public String getIndexType(String indexName) {
		HashMap thisIndexInfo = (HashMap)indexInfo.get(indexName);
		return null != thisIndexInfo ? (String)thisIndexInfo.get("TYPE") : null;
	}

	/**
	 * Calling equals on the constants keeps a null type from throwing, so an unknown index reads
	 * as not unique. Only UNIQUE_INDEX or UNIQUE_KEY count, so both indexes defined here return
	 * false.
	 */
	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}

	/**
	 * Column names come back in uppercase and in index key order; an unknown name gives null.
	 */
	public ArrayList getIndexColumns(String indexName) {
		return (ArrayList)getIndexes().get(indexName);
	}

	public String getDropSql() {
		return null != tableInfo ? (String)tableInfo.get("DROP_STMT") : null;
	}

	/**
	 * The stored text ends with a {0} placeholder after the closing parenthesis. This class never
	 * fills it.
	 */
	public String getCreateSql() {
		return null != tableInfo ? (String)tableInfo.get("CREATE_STMT") : null;
	}

	// synonym statements for the table
	public String getSynonymSql() {
		// Two statements in one string: drop the ccm synonym, then recreate it pointing at the
		// table.
		return null != tableInfo ? (String)tableInfo.get("SYNONYM_STMT") : null;
	}
		
	public String getIndexDropSql(String indexName) {
		HashMap thisIndexInfo = (HashMap)indexInfo.get(indexName);
		return null != thisIndexInfo ? (String)thisIndexInfo.get("DROP_STMT") : null;
	}


	/**
	 * Like getIndexDropSql, this returns null for an unknown index. The stored text also ends in
	 * an unfilled {0} placeholder.
	 */
	public String getIndexCreateSql(String indexName) {
		HashMap thisIndexInfo = (HashMap)indexInfo.get(indexName);
		return null != thisIndexInfo ? (String)thisIndexInfo.get("CREATE_STMT") : null;
	}


	// Static initialization...
	static {

		// Runs once at class load, after the static collections above exist, because Java runs
		// static initializers in source order. Nothing else in this class adds to these
		// collections.
		HashMap colDesc;
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_COMPANY_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_company_id");
		colDesc.put("TYPE", "number");
		// Only the company column has length '9' without a scale, matching number(9) in the DDL;
		// the rest are '9, 0'.
		colDesc.put("LENGTH", "9");
		tableColumns.add(colDesc);
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_SRC_CAT_TREE_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_src_cat_tree_id");
		colDesc.put("TYPE", "number");
		colDesc.put("LENGTH", "9, 0");
		tableColumns.add(colDesc);
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_SRC_CATEGORY_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_src_category_id");
		colDesc.put("TYPE", "number");
		colDesc.put("LENGTH", "9, 0");
		tableColumns.add(colDesc);
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_DST_CAT_TREE_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_dst_cat_tree_id");
		colDesc.put("TYPE", "number");
		colDesc.put("LENGTH", "9, 0");
		tableColumns.add(colDesc);
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_DST_CATEGORY_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_dst_category_id");
		colDesc.put("TYPE", "number");
		colDesc.put("LENGTH", "9, 0");
		tableColumns.add(colDesc);
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_VERSION_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_version_id");
		colDesc.put("TYPE", "number");
		colDesc.put("LENGTH", "9, 0");
		tableColumns.add(colDesc);
		// TCTG_CCM_CATEGORY_CATEGORY_MAP.CCM_NEXT_VERSION_ID
		colDesc = new HashMap();
		colDesc.put("NAME", "ccm_next_version_id");
		colDesc.put("TYPE", "number");
		colDesc.put("LENGTH", "9, 0");
		tableColumns.add(colDesc);

		// DDL for the table...
		tableInfo.put("DROP_STMT", "\n drop table tctg_ccm_category_category_map cascade constraints;");
		tableInfo.put("CREATE_STMT", "\n create table tctg_ccm_category_category_map\n ( \n"
				+ "     ccm_company_id                number(9),\n"
				+ "     ccm_src_cat_tree_id           number(9, 0),\n"
				+ "     ccm_src_category_id           number(9, 0),\n"
				+ "     ccm_dst_cat_tree_id           number(9, 0),\n"
				+ "     ccm_dst_category_id           number(9, 0),\n"
				+ "     ccm_version_id                number(9, 0),\n"
				+ "     ccm_next_version_id           number(9, 0)\n ) {0};\n \n ");

		// synonyms
		tableInfo.put("SYNONYM_STMT", "\n drop synonym ccm;\n" + " create synonym ccm for tctg_ccm_category_category_map;\n \n ");

		// index creation and definition...
		ArrayList ccmIndex0Columns = new ArrayList();
		// Index 0 leads with the source tree column and index 1 with the destination tree column.
		// Otherwise both share next version, version and company in the same order.
		HashMap ccmIndex0Info = new HashMap();
		ccmIndex0Columns.add("CCM_SRC_CAT_TREE_ID");
		ccmIndex0Columns.add("CCM_DST_CAT_TREE_ID");
		ccmIndex0Columns.add("CCM_NEXT_VERSION_ID");
		ccmIndex0Columns.add("CCM_VERSION_ID");
		ccmIndex0Columns.add("CCM_COMPANY_ID");
		indexes.put("ICTG_CCM_0", ccmIndex0Columns);
		// indexList records names in insertion order, ICTG_CCM_0 then ICTG_CCM_1, which the
		// indexes HashMap does not preserve.
		indexList.add("ICTG_CCM_0");
		// Non-unique, so isIndexUnique reports false for this index.
		ccmIndex0Info.put("TYPE", "NON_UNIQUE_INDEX");
		ccmIndex0Info.put("DROP_STMT", "drop index ictg_ccm_0;");
		ccmIndex0Info.put("CREATE_STMT", "create index ictg_ccm_0 on tctg_ccm_category_category_map (\n"
				+ "         ccm_src_cat_tree_id,\n"
				+ "         ccm_dst_cat_tree_id,\n"
				+ "         ccm_next_version_id,\n"
				+ "         ccm_version_id,\n"
				+ "         ccm_company_id\n )\n {0};");
		indexInfo.put("ICTG_CCM_0", ccmIndex0Info);

		ArrayList ccmIndex1Columns = new ArrayList();
		HashMap ccmIndex1Info = new HashMap();
		ccmIndex1Columns.add("CCM_DST_CAT_TREE_ID");
		ccmIndex1Columns.add("CCM_SRC_CAT_TREE_ID");
		ccmIndex1Columns.add("CCM_NEXT_VERSION_ID");
		ccmIndex1Columns.add("CCM_VERSION_ID");
		ccmIndex1Columns.add("CCM_COMPANY_ID");
		indexes.put("ICTG_CCM_1", ccmIndex1Columns);
		indexList.add("ICTG_CCM_1");
		ccmIndex1Info.put("TYPE", "NON_UNIQUE_INDEX");
		ccmIndex1Info.put("DROP_STMT", "drop index ictg_ccm_1;");
		ccmIndex1Info.put("CREATE_STMT", "create index ictg_ccm_1 on tctg_ccm_category_category_map (\n"
				+ "         ccm_dst_cat_tree_id,\n"
				+ "         ccm_src_cat_tree_id,\n"
				+ "         ccm_next_version_id,\n"
				+ "         ccm_version_id,\n"
				+ "         ccm_company_id\n )\n {0};");
		indexInfo.put("ICTG_CCM_1", ccmIndex1Info);
	}

	// IRsProcessor implementation
	public static IRsProcessor inst() {
		return _inst;
	}
	
	/**
	 * Reads every row and converts each one through processRecord; an empty result set yields an
	 * empty array. processRecord never returns null as written, so every row is kept. The perf-log
	 * iteration brackets both the loop and the toArray step.
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
		
		ArrayList validRecs = new ArrayList();
		int numRecsIterated = 0;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			numRecsIterated++;
			DbEntryToEntryMap valid = processRecord(context, rs);
			if (valid != null) {
				validRecs.add(valid);
			}
		}
		Object[] results = (Object[]) validRecs.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return results;
	}

	// Resultset processor to generate objects from retrieved rows...
	public static DbEntryToEntryMap processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {

		// get the return values, each column read once; SQL NULL maps to the default value...
		int companyId = rs.getInt(1);
		// getInt returns 0 for SQL NULL, so wasNull tells a stored 0 from NULL and must run before
		// the next getInt. A NULL becomes -1, while a stored 0 stays 0. Testing == 0 first skips
		// the wasNull call for any non-zero value.
		if (companyId == 0 && rs.wasNull()) companyId = COMPANY_ID_DEFAULT_VALUE;
		int srcCatTreeId = rs.getInt(2);
		if (srcCatTreeId == 0 && rs.wasNull()) srcCatTreeId = SRC_CAT_TREE_ID_DEFAULT_VALUE;
		int srcCategoryId = rs.getInt(3);
		if (srcCategoryId == 0 && rs.wasNull()) srcCategoryId = SRC_CATEGORY_ID_DEFAULT_VALUE;
		int dstCatTreeId = rs.getInt(4);
		if (dstCatTreeId == 0 && rs.wasNull()) dstCatTreeId = DST_CAT_TREE_ID_DEFAULT_VALUE;
		int dstCategoryId = rs.getInt(5);
		if (dstCategoryId == 0 && rs.wasNull()) dstCategoryId = DST_CATEGORY_ID_DEFAULT_VALUE;
		int versionId = rs.getInt(6);
		if (versionId == 0 && rs.wasNull()) versionId = VERSION_ID_DEFAULT_VALUE;
		int nextVersionId = rs.getInt(7);
		if (nextVersionId == 0 && rs.wasNull()) nextVersionId = NEXT_VERSION_ID_DEFAULT_VALUE;
		// Arguments go in constructor order, which matches columns 1 to 7. A select list in
		// another order would fill the wrong fields.
		GenCtgCcmCategoryCategoryMap genCtgCcmCategoryCategoryMap = new GenCtgCcmCategoryCategoryMap(
                        companyId,
                        srcCatTreeId,
                        srcCategoryId,
                        dstCatTreeId,
                        dstCategoryId,
                        versionId,
                        nextVersionId
                );
		return new DbEntryToEntryMap(genCtgCcmCategoryCategoryMap);
	}

	//
	// Load dynamic sql for this object...
	public static DbEntryToEntryMap[] execDynQuery(AustinContext context, String loadQuery) throws AustinException {
		// Runs caller-supplied SQL text, and the result is cast to DbEntryToEntryMap[]. Because
		// processRecord reads by position, the query has to select the seven columns in table
		// order.
		return (DbEntryToEntryMap[]) context.getDBContext().newQuery(loadQuery).execute(GenCtgCcmCategoryCategoryMapTable.inst());
	}

	// insert (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static int insert(AustinContext context, DbEntryToEntryMap valObj) throws AustinException {
		// Row values are read from the wrapped row object and bound positionally in column order.
		GenCtgCcmCategoryCategoryMap obj = valObj.getGenCtgCcmCategoryCategoryMap();
		// setup call params
		int[] params = new int[] {
                        obj.getCompanyId(),
                        obj.getSrcCatTreeId(),
                        obj.getSrcCategoryId(),
                        obj.getDstCatTreeId(),
                        obj.getDstCategoryId(),
                        obj.getVersionId(),
                        obj.getNextVersionId()
                };

		// There are no string columns, so no string parameters are passed.
		String[] strParams = null;

		// setup default message
		String defErrMsg = "Failed to insert 'com.ibm.ccd.element.common.DbEntryToEntryMap' object.";
		int numRows = 0;
        numRows = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_INSERT, params, strParams, defErrMsg);
		// check return
		if (numRows == 0) {
			throw new AustinException(defErrMsg);
		}
		// return the number of rows processed
		return numRows;
	}

	// delete (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static int delBySrcCatTreeId(AustinContext context, int companyId, int srcCatTreeId) throws AustinException {
		// Unlike insert, zero affected rows is not an error here; 0 is simply returned.
		int[] params = new int[] { companyId, srcCatTreeId };
		int numRows = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_DELBYSRCCATTREEID, params, null, "Failed to execute 'delBySrcCatTreeId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");
		// return the number of rows processed
		return numRows;
	}

	// delete (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static int delByDstCatTreeId(AustinContext context, int companyId, int dstCatTreeId) throws AustinException {
		int[] params = new int[] { companyId, dstCatTreeId };
		int numRows = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_DELBYDSTCATTREEID, params, null, "Failed to execute 'delByDstCatTreeId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");
		// return the number of rows processed
		return numRows;
	}

	// delete (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static int delBySrcCtrDstCtrVersion(AustinContext context, int companyId, int srcCatTreeId, int dstCatTreeId, int srcCategoryId, int versionId) throws AustinException {
		// Parameter order follows the signature: company, source tree, destination tree, source
		// category, version. delBySrcCtrCatVersion instead puts source category before destination
		// tree, so each array must match its own statement.
		int[] params = new int[] { companyId, srcCatTreeId, dstCatTreeId, srcCategoryId, versionId};
		int numRows = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_DELBYSRCCTRDSTCTRVERSION, params, null, "Failed to execute 'delBySrcCtrDstCtrVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");
		// return the number of rows processed
		return numRows;
	}

	// delete (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static int delBySrcCtrCatVersion(AustinContext context, int companyId, int srcCatTreeId, int srcCategoryId, int dstCatTreeId, int versionId) throws AustinException {
		int[] params = new int[] { companyId, srcCatTreeId, srcCategoryId, dstCatTreeId, versionId};
		int numRows = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_DELBYSRCCTRCATVERSION, params, null, "Failed to execute 'delBySrcCtrCatVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");
		// return the number of rows processed
		return numRows;
	}

	// delete (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static int delByDstCtrCatVersion(AustinContext context, int companyId, int dstCatTreeId, int dstCategoryId, int srcCatTreeId, int versionId) throws AustinException {
		// Mirrors delBySrcCtrCatVersion, with destination tree and category first and source tree
		// fourth.
		int[] params = new int[] { companyId, dstCatTreeId, dstCategoryId, srcCatTreeId, versionId};
		int numRows = context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_DELBYDSTCTRCATVERSION, params, null, "Failed to execute 'delByDstCtrCatVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.");
		// return the number of rows processed
		return numRows;
	}

	// load a single record; more than one match is an error (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static DbEntryToEntryMap getByAll(AustinContext context, int companyId, int srcCatTreeId, int dstCatTreeId, int srcCategoryId, int versionId) throws AustinException {
		// Takes the same parameters, in the same order, as getBySrcDstCtrVersion, but this variant
		// returns at most one row.
		int[] params = new int[] { companyId, srcCatTreeId, dstCatTreeId, srcCategoryId, versionId};
		String[] strParams = null;
		String errMsg = "Failed to execute 'getByAll' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
		IQuery stmt = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_GETBYALL, params, strParams);
		stmt.setErrMsg(errMsg);
		DbEntryToEntryMap[] getObjs = (DbEntryToEntryMap[]) stmt.execute(inst());
		// Two or more matches raise an AustinException, exactly one match is returned, and none
		// gives null.
		if (getObjs.length > 1) {
			throw new AustinException("Too many values returned by com.ibm.ccd.element.common.DbEntryToEntryMap.getByAll(...).");
		}
		if (getObjs.length == 1) {
			return getObjs[0];
		}
		return null;
	}

	// load all matching records (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static DbEntryToEntryMap[] getBySrcDstCtrVersion(AustinContext context, int companyId, int srcCatTreeId, int dstCatTreeId, int srcCategoryId, int versionId) throws AustinException {
		int[] params = new int[] { companyId, srcCatTreeId, dstCatTreeId, srcCategoryId, versionId};
		String[] strParams = null;
		String errMsg = "Failed to execute 'getBySrcDstCtrVersion' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
		IQuery stmt = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_GETBYSRCDSTCTRVERSION, params, strParams);
		stmt.setErrMsg(errMsg);
		// May return an empty array when nothing matches; no count check is made.
		return (DbEntryToEntryMap[]) stmt.execute(inst());
	}

	// load all matching records (MUST HAVE ALL REQUIRED FIELDS FILLED)
	public static DbEntryToEntryMap[] getBySrcCatId(AustinContext context, int companyId, int srcCatTreeId, int srcCategoryId, int versionId) throws AustinException {
		// Takes four parameters, with no destination tree.
		int[] params = new int[] { companyId, srcCatTreeId, srcCategoryId, versionId};
		String[] strParams = null;
		String errMsg = "Failed to execute 'getBySrcCatId' on 'com.ibm.ccd.element.common.DbEntryToEntryMap'.";
		IQuery stmt = context.getDBContext().newQuery(QueryXML.GEN_CTG_CCM_CATEGORY_CATEGORY_MAP_GETBYSRCCATID, params, strParams);
		stmt.setErrMsg(errMsg);
		return (DbEntryToEntryMap[]) stmt.execute(inst());
	}
}
