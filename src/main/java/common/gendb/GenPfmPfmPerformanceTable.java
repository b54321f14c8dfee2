/*
 * Describes the tpfm_pfm_performance table, which has six number columns, and maps its rows to
 * GenPfmPfmPerformance objects. A static block fills the shared column list and the drop, create
 * and synonym SQL once, and the IGenDBTable methods return them. The static query methods
 * (getById, getByIdIndex, getAll, execDynQuery) build an IQuery and run it with the single shared
 * instance. That instance's process loops over the result set, calls processRecord for each row
 * and returns a typed array. insert binds all six ints and throws AustinException when no row is
 * reported.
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

/*
 * Generated code for 'pfm' table, mapping to "tpfm_pfm_performance" table
 *
 */
public class GenPfmPfmPerformanceTable implements IRsProcessor, IGenDBTable {
	private static Logger logger =
		Logger.getLogger(GenPfmPfmPerformanceTable.class.getName());
	/**
	 * Index maps and list keyed by index name. The static block adds no entries, so getIndexType,
	 * getIndexColumns and the index SQL getters find nothing for any name as built here.
	 */
	public static HashMap indexes=new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();

	static{
		// Columns are added in table order, each as a NAME, TYPE, LENGTH map; every column here is
		// number with an empty LENGTH.
		HashMap hm_column;
		// Build table columns
		hm_column = new HashMap();
		hm_column.put("NAME","pfm_index");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);
		hm_column = new HashMap();
		hm_column.put("NAME","pfm_nref");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);
		hm_column = new HashMap();
		hm_column.put("NAME","pfm_max");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);
		hm_column = new HashMap();
		hm_column.put("NAME","pfm_min");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);
		hm_column = new HashMap();
		hm_column.put("NAME","pfm_count");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);
		hm_column = new HashMap();
		hm_column.put("NAME","pfm_total");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);

		// Build table information
		tableInfo.put("DROP_STMT","\n drop table tpfm_pfm_performance cascade constraints;");
		// Column names and order here must match tableColumns and the positions read in
		// processRecord. The {0} is left as is for whoever formats the string.
		tableInfo.put("CREATE_STMT","\n create table tpfm_pfm_performance\n ( " +
	// Column definitions
	"\n     pfm_index                     number," +
	"\n     pfm_nref                      number," +
	"\n     pfm_max                       number," +
	"\n     pfm_min                       number," +
	"\n     pfm_count                     number," +
	"\n     pfm_total                     number" +
	"\n ) {0};\n "+
	// Table level constraints
	""+
	"\n ");
	// Synonym
	tableInfo.put("SYNONYM_STMT","\n drop synonym pfm;\n create synonym pfm for tpfm_pfm_performance;\n \n ");
	}

	public String getTableName()
	{
		// Keep in step with the table name inside the DDL strings and the synonym target.
		return "tpfm_pfm_performance";
	}

	/**
	 * Returns the shared static list, not a copy; any change made through it is seen by every
	 * caller.
	 */
	public ArrayList getColumns()
	{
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

	public String getIndexType(String s)
	{
		HashMap hm=(HashMap)indexInfo.get(s);
		if(hm!=null) {
			return (String)hm.get("TYPE");
		}
		return null;
	}

	public boolean isIndexUnique(String s)
	{ String t=getIndexType(s);
		// An unknown name yields a null type, and "UNIQUE_INDEX".equals(null) is false, so this
		// returns false instead of throwing.
		return "UNIQUE_INDEX".equals(t) || "UNIQUE_KEY".equals(t);
	}

	public ArrayList getIndexColumns(String s)
	{ return (ArrayList)getIndexes().get(s);
	}

	/**
	 * Returns null only when tableInfo is null or the key is missing; the create and synonym
	 * getters follow the same pattern.
	 */
	public String getDropSql()
	{ if(tableInfo!=null) { return (String)tableInfo.get("DROP_STMT"); }
		return null;
	}

	public String getCreateSql()
	{ if(tableInfo!=null) { return (String)tableInfo.get("CREATE_STMT"); }
		return null;
	}

	public String getSynonymSql()
	{ if(tableInfo!=null) { return (String)tableInfo.get("SYNONYM_STMT"); }
		return null;
	}

	public String getIndexDropSql(String s)
	{ HashMap hm=(HashMap)indexInfo.get(s);
		if (hm!=null) { return (String)hm.get("DROP_STMT"); }
		return null;
	}

	public String getIndexCreateSql(String s)
	{ HashMap hm=(HashMap)indexInfo.get(s);
		if (hm!=null) { return (String)hm.get("CREATE_STMT"); }
		return null;
	}

	/**
	 * The six defaults are what processRecord stores for a column that is SQL NULL. They are
	 * public and not final, so reassigning one changes every later read.
	 */
	public static int INDEX_DEFAULT_VALUE = -1;

	public static int NREF_DEFAULT_VALUE = -1;

	public static int MAX_DEFAULT_VALUE = -1;

	public static int MIN_DEFAULT_VALUE = -1;

	public static int COUNT_DEFAULT_VALUE = -1;

	public static int TOTAL_DEFAULT_VALUE = -1;

	// Singleton instance
	private static GenPfmPfmPerformanceTable _inst = new GenPfmPfmPerformanceTable();

	/**
	 * Zero-length GenPfmPfmPerformance array, so toArray returns a GenPfmPfmPerformance[] and the
	 * casts in the static query methods hold.
	 */
	private Object[] _arrayTypeObj = GenPfmPfmPerformance.EMPTY_ARRAY;

	// Shared processor instance
	public static IRsProcessor inst()
	{
		// process stores nothing per call in fields, so one instance is shared by every query
		// method in this class.
		return _inst;
	}

	// Normal code to process an array of row from the result-set
	public Object process(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		ArrayList list = new ArrayList();
		GenPfmPfmPerformance pfmPerformance = null;
		int count = 0;
		// The begin and end calls wrap the whole loop under one label, so the perf log times
		// reading all rows, not each row.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next()) {
			count++;
			pfmPerformance = processRecord(ctx, rs);
			if(pfmPerformance != null)
				list.add(pfmPerformance);
		}
		// An empty result set gives a zero-length typed array rather than null.
		Object[] array = list.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return array;
	}

	// Normal code to process one row
	public static GenPfmPfmPerformance processRecord(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		int index$;
		int nref$;
		int max$;
		int min$;
		int count$;
		int total$;
		// Each column is read by position 1 to 6 in the order index, nref, max, min, count, total,
		// so the query must select them in that order. Since getInt returns 0 for NULL, wasNull is
		// consulted only for a 0. For example, a row (5, NULL, 0, 9, 2, 40) becomes index 5, nref
		// -1, max 0, min 9, count 2, total 40.
		return new GenPfmPfmPerformance(
		(((index$ = rs.getInt(1)) != 0 || !rs.wasNull()) ? index$ : INDEX_DEFAULT_VALUE),
		(((nref$ = rs.getInt(2)) != 0 || !rs.wasNull()) ? nref$ : NREF_DEFAULT_VALUE),
		(((max$ = rs.getInt(3)) != 0 || !rs.wasNull()) ? max$ : MAX_DEFAULT_VALUE),
		(((min$ = rs.getInt(4)) != 0 || !rs.wasNull()) ? min$ : MIN_DEFAULT_VALUE),
		(((count$ = rs.getInt(5)) != 0 || !rs.wasNull()) ? count$ : COUNT_DEFAULT_VALUE),
		(((total$ = rs.getInt(6)) != 0 || !rs.wasNull()) ? total$ : TOTAL_DEFAULT_VALUE)
		);
	}

	// Execute given Query defition and process all rows in the
	// result-set. Return back an array of processed rows
	public static GenPfmPfmPerformance[] execDynQuery(AustinContext ctx, String queryXmlDef)
		throws AustinException
	{
		return (GenPfmPfmPerformance[])ctx.getDBContext().newQuery(queryXmlDef)
			.execute(inst());
	}

	// Specialized method to insert a row in 'pfmPerformance'
	public static int insert(AustinContext ctx, GenPfmPfmPerformance pfmPerformance)
		throws AustinException
	{
		String errMsg = "Failed to insert " + "'GenPfmPfmPerformance' object.";
		// The six values are bound in column order, and no string binds are passed.
		int[] n = {
	pfmPerformance.getIndex(), pfmPerformance.getNref(), pfmPerformance.getMax(), pfmPerformance.getMin(), pfmPerformance.getCount(), pfmPerformance.getTotal()
		};
		String[] s = null;
		int result = ctx.getDBContext().executeUpdate(QueryXML.GEN_PFM_PFM_PERFORMANCE_INSERT, n, s, errMsg);
		if(result == 0)
			throw new AustinException(errMsg);
		return result;
	}

	//************************** getById Sample *****************************
	// Specialized method to execute private query 'getById'
	public static GenPfmPfmPerformance[] getById(AustinContext ctx, int id)
		throws AustinException
	{
		// Binds one int, id, as the only parameter of the GETBYID query.
		int[] n = {
	id
		};
		String[] s = null;
		String errMsg = "Failed to execute " + "'getById' on 'GenPfmPfmPerformance'.";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_PFM_PFM_PERFORMANCE_GETBYID, n, s);
		query.setErrMsg(errMsg);
		return (GenPfmPfmPerformance[])query.execute(inst());
	}

	//************************** getByIdIndex Sample *****************************
	// Specialized method to execute private query 'getByIdIndex'
	public static GenPfmPfmPerformance[] getByIdIndex(AustinContext ctx, int id, int index)
		throws AustinException
	{
		// Binds id first and index second; the GETBYIDINDEX query's parameters must follow that
		// order.
		int[] n = {
	id, index
		};
		String[] s = null;
		String errMsg = "Failed to execute " + "'getByIdIndex' on 'GenPfmPfmPerformance'.";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_PFM_PFM_PERFORMANCE_GETBYIDINDEX, n, s);
		query.setErrMsg(errMsg);
		return (GenPfmPfmPerformance[])query.execute(inst());
	}

	//************************** getAll Sample *****************************
	// Specialized method to execute private query 'getAll'
	public static GenPfmPfmPerformance[] getAll(AustinContext ctx)
		throws AustinException
	{
		int[] n = null;
		String[] s = null;
		String errMsg = "Failed to execute " + "'getAll' on 'GenPfmPfmPerformance'.";
		// Both bind arrays are null, so the GETALL query runs without parameters.
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_PFM_PFM_PERFORMANCE_GETALL, n, s);
		query.setErrMsg(errMsg);
		return (GenPfmPfmPerformance[])query.execute(inst());
	}

}
