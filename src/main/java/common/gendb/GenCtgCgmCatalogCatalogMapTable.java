/*
 * Describes one database table of seven integer columns and its two non-unique indexes, and maps
 * its rows to GenCtgCgmCatalogCatalogMap objects. The static block fills the shared column, index
 * and statement maps once, when the class is loaded. The instance getters only read from those
 * maps, so every instance reports the same schema. Query and update methods bind int parameters in
 * a fixed order to named queries from QueryXML. Lookups pass the singleton from inst() as the row
 * processor, which turns each result row into a record through processRecord.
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

public class GenCtgCgmCatalogCatalogMapTable implements IRsProcessor, IGenDBTable {
	private static Logger logger = Logger.getLogger(GenCtgCgmCatalogCatalogMapTable.class
			.getName());

	/**
	 * Maps each index name to its ordered list of upper-case column names, in the same order as
	 * that index's create statement.
	 */
	public static HashMap indexes = new HashMap();
	/**
	 * Holds the index names in the order they were registered, so callers can walk the indexes in
	 * a stable order, which HashMap iteration does not give.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * Holds one map per column with NAME, TYPE and LENGTH keys, in the same order as the create
	 * statement and as the result-set positions that processRecord reads.
	 */
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps each index name to a map holding its TYPE, DROP_STMT and CREATE_STMT entries.
	 */
	public static HashMap indexInfo = new HashMap();

	/**
	 * Zero-length array passed to toArray in process. Its runtime component type decides the type
	 * of the returned array, which execDynQuery and the get methods cast to
	 * GenCtgCgmCatalogCatalogMap[].
	 */
	private Object _arrayTypeObj[] = (Object[]) GenCtgCgmCatalogCatalogMap.EMPTY_ARRAY;
	private static GenCtgCgmCatalogCatalogMapTable _inst = new GenCtgCgmCatalogCatalogMapTable();
	/**
	 * These are the values processRecord puts in place of SQL NULL. They are public and not final,
	 * so changing one changes how every later row is read.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int SRC_CTG_ID_DEFAULT_VALUE = -1;
	public static int SRC_NODE_ID_DEFAULT_VALUE = -1;
	public static int DST_CTG_ID_DEFAULT_VALUE = -1;
	public static int DST_NODE_ID_DEFAULT_VALUE = -1;
	public static int VERSION_ID_DEFAULT_VALUE = -1;
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
	static {
		HashMap columnToAdd;
		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_company_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_src_ctg_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_src_node_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_dst_ctg_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_dst_node_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_version_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		columnToAdd = new HashMap();
		columnToAdd.put("NAME", "cgm_next_version_id");
		columnToAdd.put("TYPE", "number");
		columnToAdd.put("LENGTH", "9, 0");
		tableColumns.add(columnToAdd);

		tableInfo
				.put("DROP_STMT", "\n drop table tctg_cgm_catalog_catalog_map cascade constraints;");
		// The create statement ends with a {0} placeholder after the column list, and getCreateSql
		// returns it with the placeholder still unfilled.
		tableInfo
				.put(
						"CREATE_STMT",
						"\n create table tctg_cgm_catalog_catalog_map\n ( \n     cgm_company_id                number(9, 0),\n     cgm_src_ctg_id                number(9, 0),\n     cgm_src_node_id               number(9, 0),\n     cgm_dst_ctg_id                number(9, 0),\n     cgm_dst_node_id               number(9, 0),\n     cgm_version_id                number(9, 0),\n     cgm_next_version_id           number(9, 0)\n ) {0};\n \n ");
		tableInfo
				.put("SYNONYM_STMT",
						"\n drop synonym cgm;\n create synonym cgm for tctg_cgm_catalog_catalog_map;\n \n ");

		ArrayList colList;
		HashMap indexSpec;

		// Each index is registered under the same upper-case name in indexes, indexList and
		// indexInfo. The getters look names up exactly, so "ICTG_CGM_0" finds the entry while
		// "ictg_cgm_0" returns null.
		colList = new ArrayList();
		indexSpec = new HashMap();
		colList.add("CGM_SRC_CTG_ID");
		colList.add("CGM_SRC_NODE_ID");
		colList.add("CGM_NEXT_VERSION_ID");
		colList.add("CGM_VERSION_ID");
		colList.add("CGM_COMPANY_ID");
		indexes.put("ICTG_CGM_0", colList);
		indexList.add("ICTG_CGM_0");
		indexSpec.put("TYPE", "NON_UNIQUE_INDEX");
		indexSpec.put("DROP_STMT", "drop index ictg_cgm_0;");
		indexSpec
				.put(
						"CREATE_STMT",
						"create index ictg_cgm_0 on tctg_cgm_catalog_catalog_map (\n         cgm_src_ctg_id,\n         cgm_src_node_id,\n         cgm_next_version_id,\n         cgm_version_id,\n         cgm_company_id\n )\n {0};");
		indexInfo.put("ICTG_CGM_0", indexSpec);

		colList = new ArrayList();
		indexSpec = new HashMap();
		colList.add("CGM_DST_CTG_ID");
		colList.add("CGM_DST_NODE_ID");
		colList.add("CGM_NEXT_VERSION_ID");
		colList.add("CGM_VERSION_ID");
		colList.add("CGM_COMPANY_ID");
		indexes.put("ICTG_CGM_1", colList);
		indexList.add("ICTG_CGM_1");
		indexSpec.put("TYPE", "NON_UNIQUE_INDEX");
		indexSpec.put("DROP_STMT", "drop index ictg_cgm_1;");
		indexSpec
				.put(
						"CREATE_STMT",
						"create index ictg_cgm_1 on tctg_cgm_catalog_catalog_map (\n         cgm_dst_ctg_id,\n         cgm_dst_node_id,\n         cgm_next_version_id,\n         cgm_version_id,\n         cgm_company_id\n )\n {0};");
		indexInfo.put("ICTG_CGM_1", indexSpec);

	}

	public String getTableName() {
		return "tctg_cgm_catalog_catalog_map";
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
	 * Returns null for an unknown index name, and isIndexUnique then reports false for it.
	 */
	public String getIndexType(String indexName) {
		HashMap idx = (HashMap) indexInfo.get(indexName);
		if (null != idx) {
			return (String) idx.get("TYPE");
		}
		return null;
	}

	/**
	 * Both indexes declared here are NON_UNIQUE_INDEX, so this returns false for each of them;
	 * only UNIQUE_INDEX or UNIQUE_KEY would return true.
	 */
	public boolean isIndexUnique(String indexName) {
		String type = getIndexType(indexName);
		if ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the shared list held in the static map, so a caller that changes it changes the
	 * index definition for every caller. Unknown names give null.
	 */
	public ArrayList getIndexColumns(String indexName) {
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql() {
		if (null != tableInfo) {
			return (String) tableInfo.get("DROP_STMT");
		}
		return null;
	}

	public String getCreateSql() {
		if (null != tableInfo) {
			return (String) tableInfo.get("CREATE_STMT");
		}
		return null;
	}

	public String getSynonymSql() {
		if (null != tableInfo) {
			return (String) tableInfo.get("SYNONYM_STMT");
		}
		return null;
	}

	public String getIndexDropSql(String indexName) {
		HashMap idx = (HashMap) indexInfo.get(indexName);
		if (null != idx) {
			return (String) idx.get("DROP_STMT");
		}
		return null;
	}

	public String getIndexCreateSql(String indexName) {
		HashMap idx = (HashMap) indexInfo.get(indexName);
		if (null != idx) {
			return (String) idx.get("CREATE_STMT");
		}
		return null;
	}

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Reads every row through processRecord and keeps the non-null results in row order. It
	 * returns them as an array whose type comes from _arrayTypeObj, and an empty result set gives
	 * a zero-length array. The perf log iteration brackets only the reading loop.
	 */
	public Object process(AustinContext context, java.sql.ResultSet rs)
			throws AustinException, java.sql.SQLException {
		ArrayList alist = new ArrayList();
		int recordCount = 0;
		GenCtgCgmCatalogCatalogMap data;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			if ((data = processRecord(context, rs)) != null) {
				alist.add(data);
			}
			recordCount++;
		}

		Object[] retVal = alist.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retVal;
	}

	// SQL NULL columns are replaced by the column's default value.
	public static GenCtgCgmCatalogCatalogMap processRecord(AustinContext context,
			java.sql.ResultSet rs) throws AustinException, java.sql.SQLException {
		// getInt returns 0 for SQL NULL, so wasNull is only asked when the value is 0, and it must
		// come straight after that getInt, before the next column is read. For example, NULL in
		// column 3 gives 0 and then wasNull true, so the source node id becomes -1, while a stored
		// 0 gives wasNull false and stays 0. Columns 1 to 7 feed the constructor arguments in
		// table column order.
		int tempVal;
		return new GenCtgCgmCatalogCatalogMap(
				(tempVal = rs.getInt(1)) == 0 && rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE
						: tempVal, (tempVal = rs.getInt(2)) == 0 && rs.wasNull() ? SRC_CTG_ID_DEFAULT_VALUE
						: tempVal,
				(tempVal = rs.getInt(3)) == 0 && rs.wasNull() ? SRC_NODE_ID_DEFAULT_VALUE
						: tempVal, (tempVal = rs.getInt(4)) == 0 && rs.wasNull() ? DST_CTG_ID_DEFAULT_VALUE
						: tempVal,
				(tempVal = rs.getInt(5)) == 0 && rs.wasNull() ? DST_NODE_ID_DEFAULT_VALUE
						: tempVal, (tempVal = rs.getInt(6)) == 0 && rs.wasNull() ? VERSION_ID_DEFAULT_VALUE
						: tempVal,
				(tempVal = rs.getInt(7)) == 0 && rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE
						: tempVal);

	}

	/**
	 * Runs SQL text supplied by the caller. Its select list must return the seven columns in table
	 * order, because processRecord reads them by position.
	 */
	public static GenCtgCgmCatalogCatalogMap[] execDynQuery(AustinContext context, String query)
			throws AustinException {
		return (GenCtgCgmCatalogCatalogMap[]) context.getDBContext().newQuery(query).execute(inst());
	}

	public static int insert(AustinContext context,
			GenCtgCgmCatalogCatalogMap cgmcatalogcatalogmap) throws AustinException {
		GenCtgCgmCatalogCatalogMap record = (GenCtgCgmCatalogCatalogMap) cgmcatalogcatalogmap;
		String defErrMsg = "Failed to insert 'GenCtgCgmCatalogCatalogMap' object.";
		// The values are taken in table column order and must line up with the placeholders of the
		// named insert query.
		int qryParams[] = new int[] { record.getCompanyId(),
				record.getSrcCtgId(), record.getSrcNodeId(),
				record.getDstCtgId(), record.getDstNodeId(),
				record.getVersionId(), record.getNextVersionId(), };
		String reqdParamNames[] = null;
		int retVal = context.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_INSERT, qryParams, reqdParamNames,
				defErrMsg);
		// A returned count of 0 is treated as failure and raised with the same message that was
		// given to executeUpdate.
		if (0 == retVal) {
			throw new AustinException(defErrMsg);
		}
		return retVal;
	}

	/**
	 * Returns every matching row as an array, which may be empty. Parameters are bound in the
	 * order company, source catalog, version, next version.
	 */
	public static GenCtgCgmCatalogCatalogMap[] getBySrcCtgId(AustinContext context, int companyId,
			int srcCtgId, int versionId, int nextVersionId) throws AustinException {
		int qryParams[] = new int[] { companyId, srcCtgId,
				versionId, nextVersionId, };
		String reqdParamNames[] = null;
		String errMsg = "Failed to execute 'getBySrcCtgId' on 'GenCtgCgmCatalogCatalogMap'.";
		IQuery qry = context.getDBContext().newQuery(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_GETBYSRCCTGID, qryParams, reqdParamNames);
		qry.setErrMsg(errMsg);
		return (GenCtgCgmCatalogCatalogMap[]) qry.execute(inst());
	}

	public static GenCtgCgmCatalogCatalogMap getBySrcCtgNodeId(AustinContext context, int companyId,
			int srcCtgId, int srcNodeId, int versionId, int nextVersionId) throws AustinException {
		int qryParams[] = new int[] { companyId, srcCtgId,
				srcNodeId, versionId, nextVersionId, };
		String reqdParamNames[] = null;
		String errMsg = "Failed to execute 'getBySrcCtgNodeId' on 'GenCtgCgmCatalogCatalogMap'.";
		IQuery qry = context.getDBContext().newQuery(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_GETBYSRCCTGNODEID, qryParams,
				reqdParamNames);
		qry.setErrMsg(errMsg);
		GenCtgCgmCatalogCatalogMap retVal[] = (GenCtgCgmCatalogCatalogMap[]) qry.execute(inst());
		// Zero rows gives null, one row gives that record, and more than one row raises an
		// AustinException, so callers must check for null.
		if (retVal.length > 1) {
			throw new AustinException(
					"Too many values returned by GenCtgCgmCatalogCatalogMap.getBySrcCtgNodeId(...).");
		} else {
			if (retVal.length == 1) {
				return retVal[0];
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns the number of rows the delete affected; unlike insert, a count of 0 is not treated
	 * as an error.
	 */
	public static int delBySrcCtgId(AustinContext context, int companyId, int srcCtgId)
			throws AustinException {
		int qryParams[] = new int[] { companyId, srcCtgId, };
		String reqdParamNames[] = null;
		String errMsg = "Failed to execute 'delBySrcCtgId' on 'GenCtgCgmCatalogCatalogMap'.";
		return context.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_DELBYSRCCTGID, qryParams, reqdParamNames,
				errMsg);
	}

	public static int delByDstCtgId(AustinContext context, int companyId, int dstCtgId)
			throws AustinException {
		int qryParams[] = new int[] { companyId, dstCtgId, };
		String reqdParamNames[] = null;
		String errMsg = "Failed to execute 'delByDstCtgId' on 'GenCtgCgmCatalogCatalogMap'.";
		return context.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_DELBYDSTCTGID, qryParams, reqdParamNames,
				errMsg);
	}

	/**
	 * Binds its parameters in the same order as getBySrcCtgId, so the delete and the lookup take
	 * matching argument lists.
	 */
	public static int delBySrcCtgVersion(AustinContext context, int companyId, int srcCtgId,
			int versionId, int nextVersionId) throws AustinException {
		int qryParams[] = new int[] { companyId, srcCtgId,
				versionId, nextVersionId, };
		String reqdParamNames[] = null;
		String errMsg = "Failed to execute 'delBySrcCtgVersion' on 'GenCtgCgmCatalogCatalogMap'.";
		return context.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_DELBYSRCCTGVERSION, qryParams,
				reqdParamNames, errMsg);
	}

	/**
	 * Binds its parameters in the same order as getBySrcCtgNodeId and returns the affected row
	 * count without checking it.
	 */
	public static int delBySrcCtgNodeId(AustinContext context, int companyId, int srcCtgId,
			int srcNodeId, int versionId, int nextVersionId) throws AustinException {
		int qryParams[] = new int[] { companyId, srcCtgId,
				srcNodeId, versionId, nextVersionId, };
		String reqdParamNames[] = null;
		String errMsg = "Failed to execute 'delBySrcCtgNodeId' on 'GenCtgCgmCatalogCatalogMap'.";
		return context.getDBContext().executeUpdate(
				QueryXML.GEN_CTG_CGM_CATALOG_CATALOG_MAP_DELBYSRCCTGNODEID, qryParams,
				reqdParamNames, errMsg);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

}
