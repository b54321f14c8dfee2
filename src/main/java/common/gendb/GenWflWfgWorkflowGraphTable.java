/*
 * Describes one database table of five columns and reads its rows into GenWflWfgWorkflowGraph
 * objects. The static block fills shared static maps and lists once with column definitions, index
 * definitions and DDL text, and the IGenDBTable getters read from them. Each query method packs
 * int and string parameters for a named QueryXML statement and runs it with the singleton from
 * inst(). That singleton's process walks the result set and calls processRecord once per row,
 * which turns SQL NULLs into the *_DEFAULT_VALUE constants. The insert and delete methods return
 * the affected row count, and insert throws when no row was written.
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
 * Implements IRsProcessor so one shared instance can turn result sets into arrays, and IGenDBTable
 * so schema tools can read the table's columns, indexes and DDL.
 */
public class GenWflWfgWorkflowGraphTable implements IRsProcessor, IGenDBTable {

	private static Logger logger 			= Logger.getLogger(GenWflWfgWorkflowGraphTable.class.getName());
	/**
	 * Maps each index name to its column names, kept in index-key order and in upper case.
	 */
	public static HashMap indexes 			= new HashMap();
	/**
	 * Index names in the order the static block adds them, for callers that must walk the indexes
	 * in a stable order.
	 */
	public static ArrayList indexList      	= new ArrayList();
	/**
	 * One map per column with NAME, TYPE and LENGTH keys; for number columns LENGTH holds
	 * precision and scale, such as "9,0".
	 */
	public static ArrayList tableColumns	= new ArrayList();
	public static HashMap tableInfo 		= new HashMap();
	/**
	 * Maps each index name to its TYPE, DROP_STMT and CREATE_STMT entries.
	 */
	public static HashMap indexInfo 		= new HashMap();
	/**
	 * Passed to toArray in process, so it sets the runtime type of the returned array; callers
	 * cast that array to GenWflWfgWorkflowGraph[].
	 */
	private Object[] _arrayTypeObj 			= GenWflWfgWorkflowGraph.EMPTY_ARRAY;
	private static GenWflWfgWorkflowGraphTable _inst = new GenWflWfgWorkflowGraphTable();
	
	static {

		// Table Columns
		HashMap column;

		// processRecord reads columns by position in this same order (cmp, wfl, src step, exit
		// value, dst step), so any query used with inst() must select them in this order.
		column = new HashMap(); 
		column.put("NAME", "wfg_cmp_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap(); 
		column.put("NAME", "wfg_wfl_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap(); 
		column.put("NAME", "wfg_src_step_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		column = new HashMap(); 
		column.put("NAME", "wfg_exit_value");
		column.put("TYPE", "varchar2");
		column.put("LENGTH", "200");
		tableColumns.add(column);

		column = new HashMap(); 
		column.put("NAME", "wfg_dst_step_id");
		column.put("TYPE", "number");
		column.put("LENGTH", "9,0");
		tableColumns.add(column);

		tableInfo.put("DROP_STMT" , "\n drop table twfl_wfg_workflow_graph cascade constraints;");
		// The {0} placeholder is returned unfilled by getCreateSql, so the caller must substitute
		// storage options or an empty string before running it.
		tableInfo.put("CREATE_STMT" , "\n create table twfl_wfg_workflow_graph\n ( \n     wfg_cmp_id                    number(9,0),\n     wfg_wfl_id                    number(9,0),\n     wfg_src_step_id               number(9,0),\n     wfg_exit_value                varchar2(200),\n     wfg_dst_step_id               number(9,0)\n ) {0};\n \n ");
		// Drops the short name before recreating it, so the script can be rerun.
		tableInfo.put("SYNONYM_STMT" , "\n drop synonym wfg;\n create synonym wfg for twfl_wfg_workflow_graph;\n \n ");


		// Index: IWFL_WFG_0
		ArrayList list_j0 = new ArrayList();
		// Index column names are upper case here while the DDL text uses lower case.
		HashMap j0 =  new HashMap();
		list_j0.add("WFG_WFL_ID");
		list_j0.add("WFG_CMP_ID");
		indexes.put("IWFL_WFG_0", list_j0);
		indexList.add("IWFL_WFG_0");
		
		j0.put("TYPE", "NON_UNIQUE_INDEX");
		
		j0.put("DROP_STMT", "drop index iwfl_wfg_0;");
		j0.put("CREATE_STMT", "create index iwfl_wfg_0 on twfl_wfg_workflow_graph (\n         wfg_wfl_id,\n         wfg_cmp_id\n )\n {0};");
		indexInfo.put("IWFL_WFG_0", j0);


		// Index: IWFL_WFG_1
		ArrayList list_j1 = new ArrayList();
		HashMap j1 =  new HashMap();
		list_j1.add("WFG_SRC_STEP_ID");
		list_j1.add("WFG_EXIT_VALUE");
		list_j1.add("WFG_CMP_ID");
		indexes.put("IWFL_WFG_1", list_j1);
		indexList.add("IWFL_WFG_1");
		
		j1.put("TYPE", "NON_UNIQUE_INDEX");
		
		j1.put("DROP_STMT", "drop index iwfl_wfg_1;");
		j1.put("CREATE_STMT", "create index iwfl_wfg_1 on twfl_wfg_workflow_graph (\n         wfg_src_step_id,\n         wfg_exit_value,\n         wfg_cmp_id\n )\n {0};");
		indexInfo.put("IWFL_WFG_1", j1);


		// Index: IWFL_WFG_2
		ArrayList list_j2 = new ArrayList();
		HashMap j2 =  new HashMap();
		list_j2.add("WFG_DST_STEP_ID");
		list_j2.add("WFG_CMP_ID");
		indexes.put("IWFL_WFG_2", list_j2);
		indexList.add("IWFL_WFG_2");
		
		j2.put("TYPE", "NON_UNIQUE_INDEX");
		
		j2.put("DROP_STMT", "drop index iwfl_wfg_2;");
		j2.put("CREATE_STMT", "create index iwfl_wfg_2 on twfl_wfg_workflow_graph (\n         wfg_dst_step_id,\n         wfg_cmp_id\n )\n {0};");
		indexInfo.put("IWFL_WFG_2", j2);

	}

	// Columns default values
	public static int      CMP_ID_DEFAULT_VALUE = -1;
	public static int      WFL_ID_DEFAULT_VALUE = -1;
	public static int      SRC_STEP_ID_DEFAULT_VALUE = -1;
	public static String   EXIT_VALUE_DEFAULT_VALUE = "";
	public static int      DST_STEP_ID_DEFAULT_VALUE = -1;

	public String getTableName() {
		return "twfl_wfg_workflow_graph";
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
	 * Returns null for an index name that indexInfo does not hold.
	 */
	public String getIndexType(String name) {
		HashMap index = (HashMap) indexInfo.get(name);
		if(null != index) { return (String) index.get("TYPE"); }
		else { return null; }
	}

	public boolean isIndexUnique(String name) {
		String ret = getIndexType(name);
		// An unknown name gives a null type and so false; all three indexes here are
		// NON_UNIQUE_INDEX, so each of them also gives false.
		return ("UNIQUE_INDEX".equals(ret) || "UNIQUE_KEY".equals(ret)) ? true : false;
	}

	/**
	 * Returns null for an unknown name.
	 */
	public ArrayList getIndexColumns(String name) {
		return (ArrayList) getIndexes().get(name);
	}
		
	/**
	 * tableInfo is set when declared, so null comes back only if something reassigns it.
	 */
	public String getDropSql() {
		if(null != tableInfo) { return (String) tableInfo.get("DROP_STMT"); }
		else { return null; }
	}

	public String getCreateSql() {
		if(null != tableInfo) { return (String) tableInfo.get("CREATE_STMT"); }
		else { return null; }
	}

	public String getSynonymSql() {
		if(null != tableInfo) { return (String) tableInfo.get("SYNONYM_STMT"); }
		else { return null; }
	}

	public String getIndexDropSql(String name) {
		HashMap index = (HashMap) indexInfo.get(name);
		if(null != index) { return (String) index.get("DROP_STMT"); }
		else { return null; }
	}

	public String getIndexCreateSql(String name) {
		HashMap index = (HashMap) indexInfo.get(name);
		if(null != index) { return (String) index.get("CREATE_STMT"); }
		else { return null; }		
	}

	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Returns an empty array when the result set has no rows. The perf log brackets the read so
	 * that the time spent reading rows is recorded under one label.
	 */
	public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {

		ArrayList tmpList = new ArrayList();
		GenWflWfgWorkflowGraph obj = null;
		int i = 0;

		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

		while (rs.next()) {
						
			i++;
			obj = processRecord(context, rs);
						
			// processRecord as written always builds an object, so every row is added.
			if (null != obj) { tmpList.add(obj); }
		}
		
		Object[] ret = tmpList.toArray(_arrayTypeObj);

		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return ret;
	}

	/**
	 * getInt returns 0 for SQL NULL, so wasNull is checked only when the value read is 0. For
	 * example, a NULL wfg_cmp_id gives -1, while a stored 0 stays 0. Java evaluates constructor
	 * arguments left to right, so j++ reads columns 1 to 5 in order.
	 */
	public static GenWflWfgWorkflowGraph processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException {

		int     tempInt;
		String  tempStr;
		int j = 1;

		GenWflWfgWorkflowGraph obj = new GenWflWfgWorkflowGraph(
			((tempInt = rs.getInt(j++)) == 0 ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : tempInt) : tempInt),
			((tempInt = rs.getInt(j++)) == 0 ? (rs.wasNull() ? WFL_ID_DEFAULT_VALUE : tempInt) : tempInt),
			((tempInt = rs.getInt(j++)) == 0 ? (rs.wasNull() ? SRC_STEP_ID_DEFAULT_VALUE : tempInt) : tempInt),
			((tempStr = rs.getString(j++)) == null ? EXIT_VALUE_DEFAULT_VALUE : tempStr),
			((tempInt = rs.getInt(j++)) == 0 ? (rs.wasNull() ? DST_STEP_ID_DEFAULT_VALUE : tempInt) : tempInt));
	

		return obj;
	}

	/**
	 * Runs caller-built SQL unchanged; its select list must follow the column order that
	 * processRecord expects.
	 */
	public static GenWflWfgWorkflowGraph[] execDynQuery(AustinContext context, String sql) throws AustinException {
		return (GenWflWfgWorkflowGraph[]) context.getDBContext().newQuery(sql).execute(inst());
	}

	public static int insert(AustinContext context, GenWflWfgWorkflowGraph obj) throws AustinException {

		String errMsg = "Failed to insert 'GenWflWfgWorkflowGraph' object.";

		// Parameters are grouped by type rather than by column order. The order in which they bind
		// to placeholders is set by the INSERT statement and executeUpdate.
		int[] intParams =  { 
			obj.getCmpId(), 
			obj.getWflId(), 
			obj.getSrcStepId(), 
			obj.getDstStepId(), 
		};

		String[] strParams =  { 
			obj.getExitValue(), 
		};

		int ret = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_INSERT, intParams, strParams, errMsg);
		// A zero count is turned into an exception with the same message, so a caller never
		// receives 0 from insert.
		if (ret == 0) { throw new AustinException(errMsg); }
		return ret;
	}



    /**
     * Filters by company id and workflow id, with cmpId always passed as the first int parameter.
     * When no row matches, process returns an empty array.
     */
    public static GenWflWfgWorkflowGraph[] getByWflId(AustinContext context, int cmpId, int wflId) throws AustinException {

		String errMsg = "Failed to execute 'getByWflId' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, wflId };
		
		String[] strParams = null;		
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_GETBYWFLID, intParams, strParams);
		query.setErrMsg(errMsg);
		return (GenWflWfgWorkflowGraph[]) query.execute(inst());
	}

    /**
     * Returns the number of rows deleted; unlike insert, 0 is returned rather than thrown.
     */
    public static int delByWflId(AustinContext context, int cmpId, int wflId) throws AustinException {

		String errMsg = "Failed to execute 'delByWflId' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, wflId };

		return context.getDBContext().executeUpdate(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_DELBYWFLID, intParams, null, errMsg);
	}



    /**
     * Same pattern as getByWflId, keyed on the source step id.
     */
    public static GenWflWfgWorkflowGraph[] getBySrcStepId(AustinContext context, int cmpId, int srcStepId) throws AustinException {

		String errMsg = "Failed to execute 'getBySrcStepId' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, srcStepId };
		
		String[] strParams = null;		
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_GETBYSRCSTEPID, intParams, strParams);
		query.setErrMsg(errMsg);
		return (GenWflWfgWorkflowGraph[]) query.execute(inst());
	}

    public static int delBySrcStepId(AustinContext context, int cmpId, int srcStepId) throws AustinException {

		String errMsg = "Failed to execute 'delBySrcStepId' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, srcStepId };

		return context.getDBContext().executeUpdate(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_DELBYSRCSTEPID, intParams, null, errMsg);
	}



    /**
     * Same pattern as getByWflId, keyed on the destination step id.
     */
    public static GenWflWfgWorkflowGraph[] getByDstStepId(AustinContext context, int cmpId, int dstStepId) throws AustinException {

		String errMsg = "Failed to execute 'getByDstStepId' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, dstStepId };
		
		String[] strParams = null;		
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_GETBYDSTSTEPID, intParams, strParams);
		query.setErrMsg(errMsg);
		return (GenWflWfgWorkflowGraph[]) query.execute(inst());
	}

    public static int delByDstStepId(AustinContext context, int cmpId, int dstStepId) throws AustinException {

		String errMsg = "Failed to execute 'delByDstStepId' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, dstStepId };

		return context.getDBContext().executeUpdate(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_DELBYDSTSTEPID, intParams, null, errMsg);
	}


    /**
     * The exit value is passed as the single string parameter, alongside the company id and source
     * step id.
     */
    public static GenWflWfgWorkflowGraph[] getBySrcStepIdExitValue(AustinContext context, int cmpId, int srcStepId, String exitValue) throws AustinException {

		String errMsg = "Failed to execute 'getBySrcStepIdExitValue' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, srcStepId };
		
		String[] strParams =  { exitValue };
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_GETBYSRCSTEPIDEXITVALUE, intParams, strParams);
		query.setErrMsg(errMsg);
		return (GenWflWfgWorkflowGraph[]) query.execute(inst());
	}

    /**
     * Deletes by company id, source step id and exit value, and returns the count, which can be 0.
     */
    public static int delBySrcStepIdExitValue(AustinContext context, int cmpId, int srcStepId, String exitValue) throws AustinException {

		String errMsg = "Failed to execute 'delBySrcStepIdExitValue' on 'GenWflWfgWorkflowGraph'.";
		
		int[] intParams =  { cmpId, srcStepId };
		
		String[] strParams =  { exitValue };
		return context.getDBContext().executeUpdate(QueryXML.GEN_WFL_WFG_WORKFLOW_GRAPH_DELBYSRCSTEPIDEXITVALUE, intParams, strParams, errMsg);
	}

}
