/*
 * Describes the tpfm_ppi_profile_info table and maps its rows to GenPfmPpiProfileInfo objects. A
 * static initializer fills the public column, index, DDL and index-DDL maps once at class load,
 * and the instance getters only read those shared maps. Reading goes execDynQuery ->
 * IQuery.execute -> process -> processRecord for each row, using the single instance from inst().
 * Writing goes through insert or insertAll, which pack field values into an int array and a String
 * array in a fixed order and run a named statement from QueryXML. getSequence runs a separate
 * named query and expects exactly one integer back.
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

public class GenPfmPpiProfileInfoTable implements IRsProcessor, IGenDBTable {
	private static Logger logger = Logger.getLogger(GenPfmPpiProfileInfoTable.class.getName());

	/**
	 * toArray returns an array of this array's runtime type, so execDynQuery's cast to
	 * GenPfmPpiProfileInfo[] depends on this value.
	 */
	private Object[] _arrayTypeObj = GenPfmPpiProfileInfo.EMPTY_ARRAY;

	/**
	 * Shared instance returned by inst(); nothing on it changes after construction, so one
	 * processor serves every query.
	 */
	private static GenPfmPpiProfileInfoTable _inst = new GenPfmPpiProfileInfoTable();

	public String getTableName() {
		return "tpfm_ppi_profile_info";
	}

	/**
	 * Maps an upper-case index name to its ordered list of upper-case column names, while
	 * indexList keeps the declaration order; both are public, static and handed out directly by
	 * the getters, so a caller's changes affect every user.
	 */
	public static HashMap indexes = new HashMap();

	public static ArrayList indexList = new ArrayList();

	public static ArrayList tableColumns = new ArrayList();

	/**
	 * Keys are DROP_STMT, CREATE_STMT and SYNONYM_STMT; indexInfo instead maps each index name to
	 * its own map of TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static HashMap tableInfo = new HashMap();

	public static HashMap indexInfo = new HashMap();

	static {
		// Each column gets a fresh map rather than a cleared one, because tableColumns keeps a
		// reference to every map added.
		HashMap column = new HashMap();

		column.put("NAME", "ppi_company_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		column = new HashMap();
		column.put("NAME", "ppi_user_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		column = new HashMap();
		column.put("NAME", "ppi_profile_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		column = new HashMap();
		column.put("NAME", "ppi_profile_name");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "128");
		tableColumns.add(column);
		column = new HashMap();
		column.put("NAME", "ppi_start_time");
		column.put("TYPE", "number");
		column.put("LENGTH", "13, 0");
		tableColumns.add(column);

		// The {0} after the closing parenthesis is not substituted here, so callers get the
		// statement with the placeholder still in it.
		tableInfo.put("DROP_STMT", "\n" + " drop table tpfm_ppi_profile_info cascade constraints;");
		tableInfo
				.put(
						"CREATE_STMT",
						"\n"
								+ " create table tpfm_ppi_profile_info\n"
								+ " ( \n"
								+ "     ppi_company_id                number(9, 0),\n"
								+ "     ppi_user_id                   number(9, 0),\n"
								+ "     ppi_profile_id                number(9, 0),\n"
								+ "     ppi_profile_name              varchar2(128),\n"
								+ "     ppi_start_time                number(13, 0)\n"
								+ " ) {0}" + ";\n " + "\n ");
		tableInfo.put("SYNONYM_STMT", "\n" + " drop synonym ppi"
				+ ";\n create synonym ppi for tpfm_ppi_profile_info"
				+ ";\n \n ");

		// As with columns, both variables are reassigned for each index so that earlier entries in
		// indexes and indexInfo keep their own lists and maps.
		ArrayList columns = null;
		HashMap info = null;
		columns = new ArrayList();
		info = new HashMap();
		columns.add("PPI_PROFILE_NAME");
		columns.add("PPI_COMPANY_ID");
		indexes.put("IPFM_PPI_0", columns);
		indexList.add("IPFM_PPI_0");

		// Both indexes are declared NON_UNIQUE_INDEX, so isIndexUnique returns false for each of
		// them.
		info.put("TYPE", "NON_UNIQUE_INDEX");
		info.put("DROP_STMT", "drop index ipfm_ppi_0;");
		info.put("CREATE_STMT", "create index ipfm_ppi_0 on tpfm_ppi_profile_info (" + "\n"
				+ "         ppi_profile_name," + "\n" + "         ppi_company_id" + "\n" + " )" + "\n" + " {0}"
				+ ";");

		indexInfo.put("IPFM_PPI_0", info);

		columns = new ArrayList();
		info = new HashMap();
		columns.add("PPI_START_TIME");
		columns.add("PPI_COMPANY_ID");
		columns.add("PPI_PROFILE_ID");
		columns.add("PPI_PROFILE_NAME");
		columns.add("PPI_USER_ID");
		indexes.put("IPFM_PPI_1", columns);
		indexList.add("IPFM_PPI_1");

		info.put("TYPE", "NON_UNIQUE_INDEX");
		info.put("DROP_STMT", "drop index ipfm_ppi_1;");
		info.put("CREATE_STMT", "create index ipfm_ppi_1 on tpfm_ppi_profile_info (" + "\n"
				+ "         ppi_start_time," + "\n" + "         ppi_company_id," + "\n"
				+ "         ppi_profile_id," + "\n" + "         ppi_profile_name," + "\n"
				+ "         ppi_user_id" + "\n" + " )" + "\n" + " {0}" + ";");

		indexInfo.put("IPFM_PPI_1", info);
	}

	public ArrayList getIndexList() {
		return indexList;
	}

	public ArrayList getColumns() {
		return tableColumns;
	}

	public HashMap getIndexes() {
		return indexes;
	}

	/**
	 * Returns null for a name that has no entry in indexInfo.
	 */
	public String getIndexType(String indexName) {
		String result = null;
		HashMap info = null;

		info = (HashMap) indexInfo.get(indexName);
		if (null != info) {
			result = (String) info.get("TYPE");
		}

		return result;
	}

	/**
	 * Only UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown name gives a null type and
	 * therefore false.
	 */
	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);

		if ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Keys are stored upper-case and HashMap lookup is case-sensitive, so "ipfm_ppi_0" returns
	 * null while "IPFM_PPI_0" returns its two columns.
	 */
	public ArrayList getIndexColumns(String indexName) {
		ArrayList result = null;
		result = (ArrayList) getIndexes().get(indexName);
		return result;
	}

	/**
	 * tableInfo is assigned at class load, so this check only matters if a caller sets the public
	 * field to null.
	 */
	public String getDropSql() {
		String result = null;

		if (null != tableInfo) {
			result = (String) tableInfo.get("DROP_STMT");
		}
		return result;
	}

	public String getCreateSql() {
		String result = null;

		if (null != tableInfo) {
			result = (String) tableInfo.get("CREATE_STMT");
		}
		return result;
	}

	public String getSynonymSql() {
		String result = null;
		if (null != tableInfo) {
			result = (String) tableInfo.get("SYNONYM_STMT");
		}
		return result;
	}

	public String getIndexDropSql(String indexName) {
		String result = null;
		HashMap info = null;

		info = (HashMap) indexInfo.get(indexName);
		if (null != info) {
			result = (String) info.get("DROP_STMT");
		}
		return result;
	}

	public String getIndexCreateSql(String indexName) {
		String result = null;
		HashMap info = null;

		info = (HashMap) indexInfo.get(indexName);
		if (null != info) {
			result = (String) info.get("CREATE_STMT");
		}
		return result;
	}

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Every row goes through processRecord, and a null result would be left out of the returned
	 * array.
	 */
	public Object process(AustinContext tsContext, ResultSet rs) throws AustinException, SQLException {
		Object[] objs = null;
		ArrayList list = new ArrayList();
		int recordCount = 0;

		tsContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			++recordCount;
			GenPfmPpiProfileInfo obj = processRecord(tsContext, rs);
			if (null != obj) {
				list.add(obj);
			}
		}
		objs = list.toArray(_arrayTypeObj);
		tsContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return objs;
	}

	public static int COMPANY_ID_DEFAULT_VALUE = -1;

	public static int USER_ID_DEFAULT_VALUE = -1;

	public static int PROFILE_ID_DEFAULT_VALUE = -1;

	public static String PROFILE_NAME_DEFAULT_VALUE = "";

	public static long START_TIME_DEFAULT_VALUE = -1;

	/**
	 * Reads columns by position, so the query must select company id, user id, profile id, name
	 * and start time in that order. getInt returns 0 for SQL NULL, and wasNull tells the two
	 * apart: a NULL company id becomes -1, while a stored 0 stays 0. Start time is read as text
	 * and parsed to a long, because number(13, 0) can exceed int range; a NULL gives -1, and text
	 * that is not an integer, such as "1.5", makes parseLong throw NumberFormatException.
	 */
	public static GenPfmPpiProfileInfo processRecord(AustinContext tsContext, ResultSet rs) throws AustinException, SQLException {
		int rsVal_0 = 0;
		int rsVal_1 = 0;
		int rsVal_2 = 0;
		String rsVal_3 = null;
		String rsVal_4 = null;
		GenPfmPpiProfileInfo obj = new GenPfmPpiProfileInfo(
				(rsVal_0 = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : rsVal_0)
						: rsVal_0, (rsVal_1 = rs.getInt(2)) == 0 ? (rs
						.wasNull() ? USER_ID_DEFAULT_VALUE : rsVal_1)
						: rsVal_1, (rsVal_2 = rs.getInt(3)) == 0 ? (rs
						.wasNull() ? PROFILE_ID_DEFAULT_VALUE : rsVal_2)
						: rsVal_2, (rsVal_3 = rs.getString(4)) == null ? PROFILE_NAME_DEFAULT_VALUE
						: rsVal_3, (rsVal_4 = rs.getString(5)) == null ? START_TIME_DEFAULT_VALUE
						: Long.parseLong(rsVal_4 + ""));
		return obj;
	}

	/**
	 * Runs whatever SQL text it is given through the shared processor, and the array it returns
	 * already has the element type needed by the cast.
	 */
	public static GenPfmPpiProfileInfo[] execDynQuery(AustinContext tsContext, String queryStmt) throws AustinException {
		IQuery query = tsContext.getDBContext().newQuery(queryStmt);
		return (GenPfmPpiProfileInfo[]) query.execute(inst());
	}

	/**
	 * Profile id is not bound here. The numeric array holds company id then user id, and the
	 * string array holds name then start time, in the order the INSERT statement expects. Start
	 * time is sent as decimal text, for example 42 becomes "42", and Long.MIN_VALUE becomes null.
	 * An update count of 0 is raised as AustinException with the same message.
	 */
	public static int insert(AustinContext tsContext, GenPfmPpiProfileInfo newObj) throws AustinException {
		int[] numObjVals = new int[2];
		String[] strVals = new String[2];
		String errMsg = "Failed to insert 'GenPfmPpiProfileInfo' object.";
		GenPfmPpiProfileInfo obj = newObj;
		int paramIdx = 0;

		// set the value into temp variable
		int parameter_0 = obj.getCompanyId();
		numObjVals[paramIdx] = parameter_0;
		++paramIdx;

		// set the value into temp variable
		int parameter_1 = obj.getUserId();
		numObjVals[paramIdx] = parameter_1;
		++paramIdx;

		// Restarting at 0 because the string values fill their own array from its first slot.
		paramIdx = 0;

		// set the value into temp variable
		String parameter_3 = obj.getProfileName();
		strVals[paramIdx] = parameter_3;
		++paramIdx;

		// set the value into temp variable
		long parameter_4 = obj.getStartTime();
		strVals[paramIdx] = (parameter_4 == Long.MIN_VALUE) ? null
				: (parameter_4 + "");
		++paramIdx;

		int result = 0;
		result = tsContext.getDBContext().executeUpdate(QueryXML.GEN_PFM_PPI_PROFILE_INFO_INSERT, numObjVals,
				strVals, errMsg);
		if (0 == result) {
			throw new AustinException(errMsg);
		}
		return result;
	}

	/**
	 * Same packing as insert, except the profile id is also bound, as the third numeric value.
	 */
	public static int insertAll(AustinContext tsContext, GenPfmPpiProfileInfo newObj) throws AustinException {
		int[] numObjVals = new int[3];
		String[] strVals = new String[2];
		String errMsg = "Failed to insert 'GenPfmPpiProfileInfo' object using insertAll().";
		GenPfmPpiProfileInfo obj = newObj;
		int paramIdx = 0;

		// set the value into temp variable
		int parameter_0 = obj.getCompanyId();
		numObjVals[paramIdx] = parameter_0;
		++paramIdx;

		// set the value into temp variable
		int parameter_1 = obj.getUserId();
		numObjVals[paramIdx] = parameter_1;
		++paramIdx;

		// set the value into temp variable
		int parameter_2 = obj.getProfileId();
		numObjVals[paramIdx] = parameter_2;
		++paramIdx;

		paramIdx = 0;

		// set the value into temp variable
		String parameter_3 = obj.getProfileName();
		strVals[paramIdx] = parameter_3;
		++paramIdx;

		// set the value into temp variable
		long parameter_4 = obj.getStartTime();
		strVals[paramIdx] = (parameter_4 == Long.MIN_VALUE) ? null
				: (parameter_4 + "");
		++paramIdx;

		int result = 0;
		result = tsContext.getDBContext().executeUpdate(QueryXML.GEN_PFM_PPI_PROFILE_INFO_INSERTALL, numObjVals,
				strVals, errMsg);
		if (0 == result) {
			throw new AustinException(errMsg);
		}
		return result;
	}

	/**
	 * Any row count other than one, including none, raises AustinException.
	 */
	public static int getSequence(AustinContext tsContext) throws AustinException {
		int[] result;
		String errMsg = "Failed to get sequence for 'GenPfmPpiProfileInfo'";
		IQuery query = tsContext.getDBContext().newQuery(QueryXML.GEN_PFM_PPI_PROFILE_INFO_GETSEQUENCE, null, null);
		query.setErrMsg(errMsg);
		result = (int[]) query.execute(Int1DProcessor.inst());
		if (result.length != 1) {
			throw new AustinException(errMsg);
		}
		return result[0];
	}

}
