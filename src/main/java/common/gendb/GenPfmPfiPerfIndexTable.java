/*
 * Describes the tpfm_pfi_perf_index table, with a number pfi_index and a varchar2(100) pfi_info,
 * and turns its rows into GenPfmPfiPerfIndex objects. A static block builds the column list and
 * DDL text once at class load, and the IGenDBTable methods hand these out. The static query
 * methods build an IQuery and run it with the one shared instance, whose process reads each row
 * through processRecord. The insert methods bind values into int and String arrays.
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

/*
 * Generated code for 'pfi' table, mapping to "tpfm_pfi_perf_index" table
 *
 */
public class GenPfmPfiPerfIndexTable implements IRsProcessor, IGenDBTable {
	private static Logger logger =
		Logger.getLogger(GenPfmPfiPerfIndexTable.class.getName());
	/**
	 * Index metadata keyed by index name. The static block puts nothing into indexes, indexList or
	 * indexInfo, so as built here the index lookups below find no entry.
	 */
	public static HashMap indexes=new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();

	static{
		// Each column is a map with NAME, TYPE and LENGTH keys, added in table order; LENGTH is
		// empty for the number column.
		HashMap hm_column;
		// Build table columns
		hm_column = new HashMap();
		hm_column.put("NAME","pfi_index");
		hm_column.put("TYPE","number");
		hm_column.put("LENGTH","");
		tableColumns.add(hm_column);
		hm_column = new HashMap();
		hm_column.put("NAME","pfi_info");
		hm_column.put("TYPE","varchar2");
		hm_column.put("LENGTH","100");
		tableColumns.add(hm_column);

		// Build table information
		tableInfo.put("DROP_STMT","\n drop table tpfm_pfi_perf_index cascade constraints;");
		// The {0} after the column list is not filled in by this class, so getCreateSql returns
		// the text with the placeholder still in it.
		tableInfo.put("CREATE_STMT","\n create table tpfm_pfi_perf_index\n ( " +
	// Column definitions
	"\n     pfi_index                     number," +
	"\n     pfi_info                      varchar2(100)" +
	"\n ) {0};\n "+
	// Table level constraints
	""+
	"\n ");
	// Synonym
	tableInfo.put("SYNONYM_STMT","\n drop synonym pfi;\n create synonym pfi for tpfm_pfi_perf_index;\n \n ");
	}

	public String getTableName()
	{
		// Must match the table name written into the DROP, CREATE and SYNONYM statements in the
		// static block.
		return "tpfm_pfi_perf_index";
	}

	/**
	 * Returns the shared static list itself, not a copy, so a caller that changes it changes what
	 * every instance reports.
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
		// The constants sit on the left of equals, so a null type from an unknown index name gives
		// false rather than an exception.
		return "UNIQUE_INDEX".equals(t) || "UNIQUE_KEY".equals(t);
	}

	/**
	 * Returns null for a name with no entry in indexes.
	 */
	public ArrayList getIndexColumns(String s)
	{ return (ArrayList)getIndexes().get(s);
	}

	/**
	 * Returns null when tableInfo is null or has no DROP_STMT entry; getCreateSql and
	 * getSynonymSql use the same check.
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
	 * processRecord substitutes this when pfi_index is SQL NULL. The field is public and not
	 * final, so changing it changes how later reads map NULL.
	 */
	public static int INDEX_DEFAULT_VALUE = -1;

	public static String INFO_DEFAULT_VALUE = "";

	// Singleton instance
	private static GenPfmPfiPerfIndexTable _inst = new GenPfmPfiPerfIndexTable();

	/**
	 * toArray gives its result the runtime element type of this array, and the casts to
	 * GenPfmPfiPerfIndex[] in this class rely on that.
	 */
	private Object[] _arrayTypeObj = GenPfmPfiPerfIndex.EMPTY_ARRAY;

	// Shared processor instance
	public static IRsProcessor inst()
	{
		// process keeps no per-call state in fields, so this one instance serves as the processor
		// for every query here.
		return _inst;
	}

	// Normal code to process an array of row from the result-set
	public Object process(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		ArrayList list = new ArrayList();
		GenPfmPfiPerfIndex pfiPerfIndex = null;
		int count = 0;
		// The begin and end calls bracket the whole row loop under one label, so reading all rows
		// is logged as one iteration.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next()) {
			count++;
			pfiPerfIndex = processRecord(ctx, rs);
			if(pfiPerfIndex != null)
				list.add(pfiPerfIndex);
		}
		Object[] array = list.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return array;
	}

	// Normal code to process one row
	public static GenPfmPfiPerfIndex processRecord(AustinContext ctx, ResultSet rs)
		throws AustinException, SQLException
	{
		int index$;
		String info$;
		// getInt returns 0 for SQL NULL, so wasNull is checked only when the value read is 0. A
		// stored 7 is kept without calling wasNull, a stored 0 stays 0, and NULL becomes -1.
		// Columns are read by position, so the query must select pfi_index first and pfi_info
		// second.
		return new GenPfmPfiPerfIndex(
		(((index$ = rs.getInt(1)) != 0 || !rs.wasNull()) ? index$ : INDEX_DEFAULT_VALUE),
		( (info$ = rs.getString(2)) != null ? info$ : INFO_DEFAULT_VALUE)
		);
	}

	// Execute given Query defition and process all rows in the
	// result-set. Return back an array of processed rows
	public static GenPfmPfiPerfIndex[] execDynQuery(AustinContext ctx, String queryXmlDef)
		throws AustinException
	{
		return (GenPfmPfiPerfIndex[])ctx.getDBContext().newQuery(queryXmlDef)
			.execute(inst());
	}

	// Specialized method to insert a row in 'pfiPerfIndex'
	public static int insert(AustinContext ctx, GenPfmPfiPerfIndex pfiPerfIndex)
		throws AustinException
	{
		String errMsg = "Failed to insert " + "'GenPfmPfiPerfIndex' object.";
		int[] n = null;
		// Only info is bound, so pfi_index comes from whatever the insert query supplies;
		// insertAll binds the object's index as well.
		String[] s = {
	pfiPerfIndex.getInfo()
		};
		int result = ctx.getDBContext().executeUpdate(QueryXML.GEN_PFM_PFI_PERF_INDEX_INSERT, n, s, errMsg);
		// A zero update count becomes AustinException, so a returned value is never 0.
		if(result == 0)
			throw new AustinException(errMsg);
		return result;
	}

	// Specialized method to insert a row in 'pfiPerfIndex'
	public static int insertAll(AustinContext ctx, GenPfmPfiPerfIndex pfiPerfIndex)
		throws AustinException
	{
		String errMsg = "Failed to insert " + "'GenPfmPfiPerfIndex' object using insertAll().";
		int[] n = {
	pfiPerfIndex.getIndex()
		};
		String[] s = {
	pfiPerfIndex.getInfo()
		};
		int result = ctx.getDBContext().executeUpdate(QueryXML.GEN_PFM_PFI_PERF_INDEX_INSERTALL, n, s, errMsg);
		if(result == 0)
			throw new AustinException(errMsg);
		return result;
	}

	// Specialized method to get next sequence for the given database table
	public static int getSequence(AustinContext ctx)
		throws AustinException
	{
		String errMsg = "Failed to get sequence " + "for 'GenPfmPfiPerfIndex'";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_PFM_PFI_PERF_INDEX_GETSEQUENCE, null, null);
		query.setErrMsg(errMsg);
		int[] n = (int[])query.execute(Int1DProcessor.inst());
		// Any result other than exactly one value, including an empty one, raises AustinException
		// with errMsg.
		if(n.length != 1)
			throw new AustinException(errMsg);
		return n[0];
	}

	//************************** getAll Sample *****************************
	// Specialized method to execute private query 'getAll'
	public static GenPfmPfiPerfIndex[] getAll(AustinContext ctx)
		throws AustinException
	{
		int[] n = null;
		String[] s = null;
		String errMsg = "Failed to execute " + "'getAll' on 'GenPfmPfiPerfIndex'.";
		IQuery query = ctx.getDBContext().newQuery(QueryXML.GEN_PFM_PFI_PERF_INDEX_GETALL, n, s);
		query.setErrMsg(errMsg);
		return (GenPfmPfiPerfIndex[])query.execute(inst());
	}

}
