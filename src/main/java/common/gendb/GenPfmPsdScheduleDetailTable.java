/*
 * Describes the schedule-detail table and converts query results into schedule-detail records. A
 * static initializer fills shared static maps and lists with four column descriptions, the drop,
 * create and synonym SQL, and one non-unique index on the schedule index, which the getters serve.
 * execDynQuery runs a query through the single shared instance, whose process calls processRecord
 * for each row and maps SQL NULLs to the static defaults. insert and delByScheduleIndex write
 * through named update queries with int parameter arrays.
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
 * Metadata sits in static fields shared by every instance, so all instances report the same data.
 */
public class GenPfmPsdScheduleDetailTable implements IRsProcessor, IGenDBTable {

	private static Logger logger = Logger.getLogger(GenPfmPsdScheduleDetailTable.class.getName());

	/**
	 * Index name to its column-name list; the getters hand out these live collections, so changes
	 * reach every user.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	/**
	 * Column maps in CREATE TABLE order, which is also the position order processRecord reads.
	 */
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	static {
		HashMap column = null;

		/*
		 * Columns
		 */
		// company Id
		column = new HashMap();
		column.put("NAME", "psd_company_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		// Schedule Index
		column = new HashMap();
		column.put("NAME", "psd_schedule_index");
		column.put("TYPE", "number");
		// An empty LENGTH matches the plain number type, with no precision, in the create text
		// below.
		column.put("LENGTH", "");
		tableColumns.add(column);
		// percent complete
		column = new HashMap();
		column.put("NAME", "psd_percent_complete");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);
		// elapsed time
		column = new HashMap();
		column.put("NAME", "psd_elapsed_time");
		column.put("TYPE", "number");
		column.put("LENGTH", "9, 0");
		tableColumns.add(column);

		/*
		 * Create Statement for table and synonym
		 */
		String CREATE_GEN_PFM_PSD_SCHEDULE_DETAIL = "\n drop table tpfm_psd_schedule_detail cascade constraints;" ;
		tableInfo.put("DROP_STMT", CREATE_GEN_PFM_PSD_SCHEDULE_DETAIL);

		// The trailing {0} placeholder is left unfilled here and reaches callers as-is through
		// getCreateSql.
		CREATE_GEN_PFM_PSD_SCHEDULE_DETAIL = "\n create table tpfm_psd_schedule_detail\n ( \n     psd_company_id                number(9, 0),\n     psd_schedule_index            number,\n     psd_percent_complete          number(9, 0),\n     psd_elapsed_time              number(9, 0)\n ) {0};\n \n " ;
		tableInfo.put("CREATE_STMT", CREATE_GEN_PFM_PSD_SCHEDULE_DETAIL);

		CREATE_GEN_PFM_PSD_SCHEDULE_DETAIL = "\n drop synonym psd;\n create synonym psd for tpfm_psd_schedule_detail;\n \n " ;
		tableInfo.put("SYNONYM_STMT", CREATE_GEN_PFM_PSD_SCHEDULE_DETAIL);

		/*
		 * Index: IPFM_PSD_0
		 */
		ArrayList IPFM_PSD_0_cols = new ArrayList();
		HashMap IPFM_PSD_0_info = new HashMap();

		IPFM_PSD_0_cols.add("PSD_SCHEDULE_INDEX");
		indexes.put("IPFM_PSD_0", IPFM_PSD_0_cols);

		indexList.add("IPFM_PSD_0");

		// NON_UNIQUE_INDEX makes isIndexUnique return false for this index.
		IPFM_PSD_0_info.put("TYPE", "NON_UNIQUE_INDEX");

		/*
		 * Create Statement for index - IPFM_PSD_0
		 */
		String CREATE_IPFM_PSD_0 = "drop index ipfm_psd_0;" ;
		IPFM_PSD_0_info.put("DROP_STMT", CREATE_IPFM_PSD_0);
		CREATE_IPFM_PSD_0 = "create index ipfm_psd_0 on tpfm_psd_schedule_detail (\n         psd_schedule_index\n )\n {0};" ;
		IPFM_PSD_0_info.put("CREATE_STMT", CREATE_IPFM_PSD_0);

		indexInfo.put("IPFM_PSD_0", IPFM_PSD_0_info);

	}

	/*
	 * Default values used when a column is null
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	/**
	 * Like the company default before it, processRecord returns these in place of a SQL NULL; they
	 * are public and non-final, so changing one changes every later read.
	 */
	public static int SCHEDULE_INDEX_DEFAULT_VALUE = -1;
	public static int PERCENT_COMPLETE_DEFAULT_VALUE = -1;
	public static int ELAPSED_TIME_DEFAULT_VALUE = -1;


	public String getTableName() {
		return "tpfm_psd_schedule_detail";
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
		HashMap IndexInfo = (HashMap) indexInfo.get(indexName) ;
		if (null != IndexInfo)
			return (String) IndexInfo.get("TYPE");
		else
			return null;
	}

	public boolean isIndexUnique(String indexName) {
		String indexType = getIndexType(indexName);
		// An unknown name yields a null type, which matches neither constant, so it counts as
		// non-unique.
		return ("UNIQUE_INDEX".equals(indexType)
				|| "UNIQUE_KEY".equals(indexType));
	}

	public ArrayList getIndexColumns(String indexName) {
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
	 * Typed empty array so process returns a GenPfmPsdScheduleDetail[] rather than Object[], which
	 * the cast in execDynQuery accepts.
	 */
	private Object[] _arrayTypeObj = GenPfmPsdScheduleDetail.EMPTY_ARRAY;

	private static GenPfmPsdScheduleDetailTable _inst = new GenPfmPsdScheduleDetailTable();

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Reads every remaining row through processRecord inside one perf-log iteration; with no rows
	 * it returns the empty typed array, never null.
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
			GenPfmPsdScheduleDetail rec = processRecord(c, rs);
			if (rec != null)
			recList.add(rec);
		}
		records = recList.toArray(_arrayTypeObj);
	    if (doPerf) c.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return records;
	
	}

	/**
	 * Reads positions 1 to 4, so the query must select company id, schedule index, percent
	 * complete and elapsed time in that order.
	 */
	public static GenPfmPsdScheduleDetail processRecord(AustinContext c, ResultSet rs)
	    throws AustinException, SQLException {
		int index = 1;
		int value = 0;
		int COMPANY_ID_value = COMPANY_ID_DEFAULT_VALUE;
		// getInt gives 0 for SQL NULL, so wasNull is checked only on 0: NULL maps to -1, a real 0
		// stays 0, and 75 passes through; each column below repeats this.
		if ((value = rs.getInt(index++)) != 0) COMPANY_ID_value = value;
		else COMPANY_ID_value = (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : value);
		int SCHEDULE_INDEX_value = SCHEDULE_INDEX_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) SCHEDULE_INDEX_value = value;
		else SCHEDULE_INDEX_value = (rs.wasNull() ? SCHEDULE_INDEX_DEFAULT_VALUE : value);
		int PERCENT_COMPLETE_value = PERCENT_COMPLETE_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) PERCENT_COMPLETE_value = value;
		else PERCENT_COMPLETE_value = (rs.wasNull() ? PERCENT_COMPLETE_DEFAULT_VALUE : value);
		int ELAPSED_TIME_value = ELAPSED_TIME_DEFAULT_VALUE;
		if ((value = rs.getInt(index++)) != 0) ELAPSED_TIME_value = value;
		else ELAPSED_TIME_value = (rs.wasNull() ? ELAPSED_TIME_DEFAULT_VALUE : value);
		return new GenPfmPsdScheduleDetail(COMPANY_ID_value, SCHEDULE_INDEX_value, PERCENT_COMPLETE_value, ELAPSED_TIME_value);
	}

	public static GenPfmPsdScheduleDetail[] execDynQuery(AustinContext c, String qry)
	    throws AustinException {
		return (GenPfmPsdScheduleDetail[]) c.getDBContext().newQuery(qry).execute(GenPfmPsdScheduleDetailTable.inst());
	}

	public static int insert(AustinContext c, GenPfmPsdScheduleDetail rec)
	    throws AustinException {
		String exceptionReason = "Failed to insert 'GenPfmPsdScheduleDetail' object.";
		// Four ints in column order; this table has no string columns, so the string array is
		// null.
		int [] ints = new int [] {rec.getCompanyId(), rec.getScheduleIndex(), rec.getPercentComplete(), rec.getElapsedTime()}; 
		String [] strings = null;
		int result = 0;
		result = c.getDBContext().executeUpdate(QueryXML.GEN_PFM_PSD_SCHEDULE_DETAIL_INSERT, ints, strings, exceptionReason);
		// Zero affected rows counts as failure and raises AustinException with the reason text.
		if (result == 0) throw new AustinException(exceptionReason);
		return result;
	}
	
	/**
	 * Runs the named delete query with companyId and scheduleIndex as its two int parameters and
	 * returns the affected count; unlike insert, a count of 0 is returned, not raised.
	 */
	public static int delByScheduleIndex(AustinContext c, int companyId, int scheduleIndex)
	    throws AustinException {
		String exceptionReason = "Failed to execute 'delByScheduleIndex' on 'GenPfmPsdScheduleDetail'.";
		int [] ints = new int [] {companyId, scheduleIndex}; 
		return c.getDBContext().executeUpdate(QueryXML.GEN_PFM_PSD_SCHEDULE_DETAIL_DELBYSCHEDULEINDEX, ints, null, exceptionReason);
	}
	

}
