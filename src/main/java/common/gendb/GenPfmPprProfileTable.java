/*
 * Describes one table of profile rows and turns query results into profile records. A static
 * initializer fills shared static maps and lists with eleven column descriptions, the drop, create
 * and synonym SQL, and one non-unique index, which the instance getters then serve. Reading goes
 * from execDynQuery to process on the single shared instance, which calls processRecord for each
 * row and maps SQL NULLs to the static defaults. Writing goes through insert, which flattens a
 * record into int and String arrays for a named update query.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts both as table metadata and as result-set processor; all metadata lives in static fields, so
 * every instance, including the one from inst(), reports the same data.
 */
public class GenPfmPprProfileTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenPfmPprProfileTable.class.getName());

	/**
	 * Maps each upper-case index name to its list of upper-case column names; the getters hand out
	 * these live collections, so a caller's change alters the metadata for every user.
	 */
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in declaration order, one entry per index.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * One map per column with NAME, TYPE and LENGTH keys, in the same order as the CREATE TABLE
	 * text and as the positions processRecord reads.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds DROP_STMT, CREATE_STMT and SYNONYM_STMT for the table itself.
	 */
	public static HashMap tableInfo = new HashMap();
	/**
	 * Maps each index name to a map holding TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static HashMap indexInfo = new HashMap();
	static {
		HashMap column = null;

		/*
		 * Columns
		 */
		// company Id
		column = new HashMap();
		column.put("NAME", "ppr_company_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		// profile Id
		column = new HashMap();
		column.put("NAME", "ppr_profile_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		// index
		column = new HashMap();
		column.put("NAME", "ppr_index");
		column.put("TYPE", "number");
		// Thirteen digits reach 9,999,999,999,999, far past the int maximum of 2,147,483,647,
		// which is why index and start time are longs read as text in processRecord.
		column.put("LENGTH", "13, 0");
		tableColumns.add(column);
		// start time
		column = new HashMap();
		column.put("NAME", "ppr_start_time");
		column.put("TYPE", "number");
		column.put("LENGTH", "13, 0");
		tableColumns.add(column);
		// depth
		column = new HashMap();
		column.put("NAME", "ppr_depth");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		// name
		column = new HashMap();
		column.put("NAME", "ppr_name");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "128");
		tableColumns.add(column);
		// elapsed time
		column = new HashMap();
		column.put("NAME", "ppr_elapsed_time");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		// no of iterations
		column = new HashMap();
		column.put("NAME", "ppr_count_iterations");
		column.put("TYPE", "number");
		column.put("LENGTH", "9");
		tableColumns.add(column);
		// average time in iterations
		column = new HashMap();
		column.put("NAME", "ppr_avg_per_iteration");
		column.put("TYPE", "number");
		column.put("LENGTH", "9");
		tableColumns.add(column);
		// min time in iterations
		column = new HashMap();
		column.put("NAME", "ppr_min_per_iteration");
		column.put("TYPE", "number");
		column.put("LENGTH", "9");
		tableColumns.add(column);
		// max time in iterations
		column = new HashMap();
		column.put("NAME", "ppr_max_per_iteration");
		column.put("TYPE", "number");
		column.put("LENGTH", "9");
		tableColumns.add(column);

		/*
		 * Create Statement for table and synonym
		 */
		String CREATE_GEN_PFM_PPR_PROFILE = "\n drop table tpfm_ppr_profile cascade constraints;" ;
		tableInfo.put("DROP_STMT", CREATE_GEN_PFM_PPR_PROFILE);

		// The create text ends with a {0} placeholder after the column list, which nothing here
		// fills; callers get it unchanged from getCreateSql.
		CREATE_GEN_PFM_PPR_PROFILE = "\n create table tpfm_ppr_profile\n ( \n     ppr_company_id                number(9, 0),\n     ppr_profile_id                number(9, 0),\n     ppr_index                     number(13, 0),\n     ppr_start_time                number(13, 0),\n     ppr_depth                     number(9, 0),\n     ppr_name                      varchar2(128),\n     ppr_elapsed_time              number(9, 0),\n     ppr_count_iterations          number(9),\n     ppr_avg_per_iteration         number(9),\n     ppr_min_per_iteration         number(9),\n     ppr_max_per_iteration         number(9)\n ) {0};\n \n " ;
		tableInfo.put("CREATE_STMT", CREATE_GEN_PFM_PPR_PROFILE);

		CREATE_GEN_PFM_PPR_PROFILE = "\n drop synonym ppr;\n create synonym ppr for tpfm_ppr_profile;\n \n " ;
		tableInfo.put("SYNONYM_STMT", CREATE_GEN_PFM_PPR_PROFILE);

		/*
		 * Index: IPFM_PPR_0
		 */
		ArrayList IPFM_PPR_0_cols = new ArrayList();
		HashMap IPFM_PPR_0_info = new HashMap();

		// Columns are stored upper-case here while the SQL below uses lower case; profile id,
		// name, depth is the key order of the index.
		IPFM_PPR_0_cols.add("PPR_PROFILE_ID");
		IPFM_PPR_0_cols.add("PPR_NAME");
		IPFM_PPR_0_cols.add("PPR_DEPTH");
		indexes.put("IPFM_PPR_0", IPFM_PPR_0_cols);

		indexList.add("IPFM_PPR_0");

		// NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
		IPFM_PPR_0_info.put("TYPE", "NON_UNIQUE_INDEX");

		/*
		 * Create Statement for index - IPFM_PPR_0
		 */
		String CREATE_IPFM_PPR_0 = "drop index ipfm_ppr_0;" ;
		IPFM_PPR_0_info.put("DROP_STMT", CREATE_IPFM_PPR_0);
		// Like the table text, the index create text keeps an unfilled {0} placeholder after the
		// column list.
		CREATE_IPFM_PPR_0 = "create index ipfm_ppr_0 on tpfm_ppr_profile (\n         ppr_profile_id,\n         ppr_name,\n         ppr_depth\n )\n {0};" ;
		IPFM_PPR_0_info.put("CREATE_STMT", CREATE_IPFM_PPR_0);

		indexInfo.put("IPFM_PPR_0", IPFM_PPR_0_info);

	}

	/*
	 * Default values used when a column is null
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int PROFILE_ID_DEFAULT_VALUE = -1;
	/**
	 * The long defaults are -1, while insert turns only Long.MIN_VALUE into null, so a row read
	 * with a NULL index or start time is written back by insert as -1; the defaults are public and
	 * non-final, so changing one changes every later read.
	 */
	public static long INDEX_DEFAULT_VALUE = -1;
	public static long START_TIME_DEFAULT_VALUE = -1;
	public static int DEPTH_DEFAULT_VALUE = -1;
	public static String NAME_DEFAULT_VALUE = "";
	public static int ELAPSED_TIME_DEFAULT_VALUE = -1;
	public static int COUNT_ITERATIONS_DEFAULT_VALUE = -1;
	public static int AVG_PER_ITERATION_DEFAULT_VALUE = -1;
	public static int MIN_PER_ITERATION_DEFAULT_VALUE = -1;
	public static int MAX_PER_ITERATION_DEFAULT_VALUE = -1;


	public String getTableName() {
		return "tpfm_ppr_profile";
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

	public String getIndexType(String indexName) {
		// An unknown index name has no info map, so the result is null rather than an exception.
		HashMap IndexInfo = (HashMap) indexInfo.get(indexName) ;
		if (null != IndexInfo)
			return (String) IndexInfo.get("TYPE");
		else
			return null;
	}

	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);
		// A null type from an unknown name matches neither constant, so unknown indexes count as
		// non-unique.
		return ("UNIQUE_INDEX".equals(indexType)
				|| "UNIQUE_KEY".equals(indexType));
	}

	public ArrayList getIndexColumns(String indexName) {
		// Returns null for an unknown index name; otherwise the shared list stored in indexes.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		else
			return null;
	}

	public String getCreateSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		else
			return null;
	}

	public String getSynonymSql() {
		if (null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		else
			return null;
	}

	public String getIndexDropSql(String indexName) {
		HashMap IndexInfo = (HashMap) indexInfo.get(indexName) ;
		if (null != IndexInfo)
			return (String) IndexInfo.get("DROP_STMT");
		else
			return null;
	}

	public String getIndexCreateSql(String indexName) {
		HashMap IndexInfo = (HashMap) indexInfo.get(indexName) ;
		if (null != IndexInfo)
			return (String) IndexInfo.get("CREATE_STMT");
		else
			return null;
	}

	/**
	 * Typed empty array for toArray, so process returns an array whose runtime type is the record
	 * array type rather than Object[], which a typed-array cast would reject.
	 */
	private Object[] _arrayTypeObj = GenPfmPprProfile.EMPTY_ARRAY;

	/**
	 * One instance shared by every query; process keeps its working state in locals, so sharing it
	 * carries no data between calls.
	 */
	private static GenPfmPprProfileTable _inst = new GenPfmPprProfileTable();

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Walks the cursor from its current position to the end, building one record per row with
	 * processRecord, and brackets the read with begin and end calls on the context's perf log
	 * under one fixed label. An empty result set yields the empty typed array, never null.
	 */
	public Object process(AustinContext c, ResultSet rs)
		    throws AustinException, SQLException {
		ArrayList recList = new ArrayList();
		Object [] records = null;

		
		boolean doPerf = true;

		int iters = 0;

	    if (doPerf) c.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			if (doPerf) iters++;
			GenPfmPprProfile rec = processRecord(c, rs);
			if (rec != null)
			recList.add(rec);
		}
		records = recList.toArray(_arrayTypeObj);
	    if (doPerf) c.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return records;
	
	}

	/**
	 * Reads the current row by column position 1 to 11, so the query must select the columns in
	 * exactly the tableColumns order, or values land in the wrong fields.
	 */
	public static GenPfmPprProfile processRecord(AustinContext c, ResultSet rs)
	    throws AustinException, SQLException {
		int index = 1;
		int value = 0;
		String str = null;
		int COMPANY_ID_value = COMPANY_ID_DEFAULT_VALUE;
		// getInt returns 0 for SQL NULL, so only a 0 needs the wasNull check: NULL gives -1, a
		// stored 0 stays 0, and 42 is taken directly. The same pattern repeats for each int column
		// below.
		if ((value = rs.getInt(index++)) != 0) COMPANY_ID_value = value;
		else COMPANY_ID_value = (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : value);
		int PROFILE_ID_value = PROFILE_ID_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) PROFILE_ID_value = value;
		else PROFILE_ID_value = (rs.wasNull() ? PROFILE_ID_DEFAULT_VALUE : value);
		long INDEX_value = INDEX_DEFAULT_VALUE;
		// Read as text and parsed so a 13-digit value fits in a long; NULL becomes -1, while text
		// that is not a plain integer, such as 12.5, makes Long.parseLong throw
		// NumberFormatException.
		if ((str = rs.getString(index++)) != null) INDEX_value = Long.parseLong(str + "");
		else INDEX_value = INDEX_DEFAULT_VALUE;
		long START_TIME_value = START_TIME_DEFAULT_VALUE;
		if ((str = rs.getString(index++)) != null) START_TIME_value = Long.parseLong(str + "");
		else START_TIME_value = START_TIME_DEFAULT_VALUE;
		int DEPTH_value = DEPTH_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) DEPTH_value = value;
		else DEPTH_value = (rs.wasNull() ? DEPTH_DEFAULT_VALUE : value);
		String NAME_value = NAME_DEFAULT_VALUE;
		// No wasNull step is needed here, since getString already returns null for SQL NULL, which
		// maps to NAME_DEFAULT_VALUE.
		if ((str = rs.getString(index++)) != null) NAME_value = str;
		else NAME_value = NAME_DEFAULT_VALUE;
		int ELAPSED_TIME_value = ELAPSED_TIME_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) ELAPSED_TIME_value = value;
		else ELAPSED_TIME_value = (rs.wasNull() ? ELAPSED_TIME_DEFAULT_VALUE : value);
		int COUNT_ITERATIONS_value = COUNT_ITERATIONS_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) COUNT_ITERATIONS_value = value;
		else COUNT_ITERATIONS_value = (rs.wasNull() ? COUNT_ITERATIONS_DEFAULT_VALUE : value);
		int AVG_PER_ITERATION_value = AVG_PER_ITERATION_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) AVG_PER_ITERATION_value = value;
		else AVG_PER_ITERATION_value = (rs.wasNull() ? AVG_PER_ITERATION_DEFAULT_VALUE : value);
		int MIN_PER_ITERATION_value = MIN_PER_ITERATION_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) MIN_PER_ITERATION_value = value;
		else MIN_PER_ITERATION_value = (rs.wasNull() ? MIN_PER_ITERATION_DEFAULT_VALUE : value);
		int MAX_PER_ITERATION_value = MAX_PER_ITERATION_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) MAX_PER_ITERATION_value = value;
		else MAX_PER_ITERATION_value = (rs.wasNull() ? MAX_PER_ITERATION_DEFAULT_VALUE : value);
		// Values are passed in the same order the columns were read.
		return new GenPfmPprProfile(COMPANY_ID_value, PROFILE_ID_value, INDEX_value, START_TIME_value, DEPTH_value, NAME_value, ELAPSED_TIME_value, COUNT_ITERATIONS_value, AVG_PER_ITERATION_value, MIN_PER_ITERATION_value, MAX_PER_ITERATION_value);
	}

	/**
	 * Runs the given SQL text through the context's DB layer with the shared processor; the cast
	 * relies on the typed array that process builds.
	 */
	public static GenPfmPprProfile[] execDynQuery(AustinContext c, String qry)
	    throws AustinException {
		return (GenPfmPprProfile[]) c.getDBContext().newQuery(qry).execute(GenPfmPprProfileTable.inst());
	}

	/**
	 * Inserts one record with the named insert query and returns the affected-row count; a count
	 * of 0 becomes an AustinException carrying the same reason text.
	 */
	public static int insert(AustinContext c, GenPfmPprProfile rec)
	    throws AustinException {
		String exceptionReason = "Failed to insert 'GenPfmPprProfile' object.";
		// Eight int values in this fixed order; index, start time and name go in the string array
		// instead.
		int [] ints = new int [] {rec.getCompanyId(), rec.getProfileId(), rec.getDepth(), rec.getElapsedTime(), rec.getCountIterations(), rec.getAvgPerIteration(), rec.getMinPerIteration(), rec.getMaxPerIteration()}; 
		// Long.MIN_VALUE for index or start time is sent as null, and any other value, including
		// -1, as its decimal text; for example 1234567890123 becomes "1234567890123".
		String [] strings = new String[] {(rec.getIndex() != Long.MIN_VALUE ? rec.getIndex() + "" : null), (rec.getStartTime() != Long.MIN_VALUE ? rec.getStartTime() + "" : null), rec.getName()};
		int result = 0;
		result = c.getDBContext().executeUpdate(QueryXML.GEN_PFM_PPR_PROFILE_INSERT, ints, strings, exceptionReason);
		if (result == 0) throw new AustinException(exceptionReason);
		return result;
	}
	

}
