/*
 * Maps rows of tsyn_ago_attr_group_detail to GenSynAgoAttrGroupDetail objects and runs the named
 * insert, sequence, lookup and delete statements for it. A static block builds the schema metadata
 * and the default values, then the shared instance that inst() returns. Query methods pass that
 * instance as the row processor; its process method loops over the ResultSet and calls
 * processRecord once per row, mapping SQL NULL ids to -1. getSequence instead reads a single int
 * through Int1DProcessor. All bind values here are ints, and every string bind array is null.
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

public class GenSynAgoAttrGroupDetailTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenSynAgoAttrGroupDetailTable.class.getName());

// ********** Table Meta Data
	public static HashMap indexes;
	public static ArrayList indexList;
	/**
	 * Four column descriptors in table order, matching the positions 1 to 4 that processRecord
	 * reads.
	 */
	public static ArrayList tableColumns;
	public static HashMap tableInfo;
	/**
	 * Stays empty after the static block, so getIndexType, getIndexDropSql and getIndexCreateSql
	 * return null for any name until an entry is added.
	 */
	public static HashMap indexInfo;

// ********** Default Value Constants
	public static int ATTR_GROUP_ID_DEFAULT_VALUE;
	/**
	 * All four defaults are -1, the value processRecord puts in place of SQL NULL ids and the same
	 * value the no-argument GenSynAgoAttrGroupDetail constructor uses.
	 */
	public static int CMP_ID_DEFAULT_VALUE;
	public static int SPEC_ID_DEFAULT_VALUE;
	public static int NODE_ID_DEFAULT_VALUE;

// ********** Data Members
	private Object [] _arrayTypeObj;
	/**
	 * Shared processor returned by inst(), built last in the static block once the metadata is in
	 * place.
	 */
	private static GenSynAgoAttrGroupDetailTable _inst;

// ********** Initialize Meta Information Maps
	static
	{
	// ---------- Initialize Table Meta Data
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();

	// ---------- Initialize Table Columns Meta Data
		HashMap columns_ago_attr_group_id = new HashMap();
		columns_ago_attr_group_id.put("NAME", "ago_attr_group_id");
		columns_ago_attr_group_id.put("TYPE", "number");
		columns_ago_attr_group_id.put("LENGTH", "9, 0");
		tableColumns.add(columns_ago_attr_group_id);	

		HashMap columns_ago_cmp_id = new HashMap();
		columns_ago_cmp_id.put("NAME", "ago_cmp_id");
		columns_ago_cmp_id.put("TYPE", "number");
		columns_ago_cmp_id.put("LENGTH", "9, 0");
		tableColumns.add(columns_ago_cmp_id);	

		HashMap columns_ago_spec_id = new HashMap();
		columns_ago_spec_id.put("NAME", "ago_spec_id");
		columns_ago_spec_id.put("TYPE", "number");
		columns_ago_spec_id.put("LENGTH", "9, 0");
		tableColumns.add(columns_ago_spec_id);	

		HashMap columns_ago_node_id = new HashMap();
		columns_ago_node_id.put("NAME", "ago_node_id");
		columns_ago_node_id.put("TYPE", "number");
		columns_ago_node_id.put("LENGTH", "9, 0");
		tableColumns.add(columns_ago_node_id);	

		// CREATE_STMT keeps an unfilled {0} after the column list; SYNONYM_STMT drops the synonym
		// ago and then recreates it for this table.
		HashMap table = tableInfo;
	// ---------- Initialize Table Drop Statement Meta Information
		table.put("DROP_STMT", "\n drop table tsyn_ago_attr_group_detail cascade constraints;");

	// ---------- Initialize Table Create Statement Meta Information
		table.put("CREATE_STMT", "\n create table tsyn_ago_attr_group_detail\n " +
"( \n     " +
"ago_attr_group_id             number(9, 0),\n     " +
"ago_cmp_id                    number(9, 0),\n     " +
"ago_spec_id                   number(9, 0),\n     " +
"ago_node_id                   number(9, 0)\n " +
") {0};\n " +
"\n ");

	// ---------- Initialize Table Synonym Statement Meta Information
		table.put("SYNONYM_STMT", "\n drop synonym ago;\n create synonym ago for tsyn_ago_attr_group_detail;\n " +
"\n ");
	// ---------- Initialize Column Default Values
		ATTR_GROUP_ID_DEFAULT_VALUE = -1;
		CMP_ID_DEFAULT_VALUE = -1;
		SPEC_ID_DEFAULT_VALUE = -1;
		NODE_ID_DEFAULT_VALUE = -1;

		_inst = new GenSynAgoAttrGroupDetailTable();
	}

// ********** Constructor
	public GenSynAgoAttrGroupDetailTable()
	{
		// Type hint for toArray in process, so that results can be cast to
		// GenSynAgoAttrGroupDetail[].
		_arrayTypeObj = GenSynAgoAttrGroupDetail.EMPTY_ARRAY;
	}

// ********** Meta Information Access Methods
	public String getTableName() { return "tsyn_ago_attr_group_detail"; }
	public ArrayList getColumns() { return tableColumns; }
	public HashMap getIndexes() { return indexes; }
	public ArrayList getIndexList() { return indexList; }
	public String getIndexType(String idxName){
		HashMap indexData = (HashMap)indexInfo.get(idxName);
		if (null != indexData){
			return (String)indexData.get("TYPE");
		}
		return null;
	}
	/**
	 * False for unknown names, since a null type matches neither UNIQUE_INDEX nor UNIQUE_KEY.
	 */
	public boolean isIndexUnique(String idxName){
		String type = getIndexType(idxName);
		return ("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type));
	}
	public ArrayList getIndexColumns(String idxName){
		// Looked up in indexes, which the static block leaves empty, so the result is null until
		// something adds the name.
		return (ArrayList)getIndexes().get(idxName);
	}
	public String getDropSql() {
		if (null != tableInfo){
			return (String)tableInfo.get("DROP_STMT");
		}
		return null;
	}
	public String getCreateSql() {
		if (null != tableInfo){
			return (String)tableInfo.get("CREATE_STMT");
		}
		return null;
	}
	public String getSynonymSql() {
		if (null != tableInfo){
			return (String)tableInfo.get("SYNONYM_STMT");
		}
		return null;
	}
	public String getIndexDropSql(String idxName) {
		HashMap indexData = (HashMap)indexInfo.get(idxName);
		if (null != indexData){
			return (String)indexData.get("DROP_STMT");
		}
		return null;
	}
	public String getIndexCreateSql(String idxName) {
		HashMap indexData = (HashMap)indexInfo.get(idxName);
		if (null != indexData){
			return (String)indexData.get("CREATE_STMT");
		}
		return null;
	}

// ********** Static Access. Used to provide entry point for IRsProcessor.
	public static IRsProcessor inst() { return _inst; }

// ********** Interface methods - IRsProcessor
	public Object process(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{
		ArrayList list = new ArrayList();
		int index = 0;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		// Every row yields one object, because processRecord never returns null; the order follows
		// the ResultSet.
		while (rs.next()){
			index++;
			Object obj = processRecord(context, rs);
			if (obj != null) list.add(obj);
		}
		// With no rows, toArray returns the shared empty array itself, so callers see length 0
		// rather than null.
		Object [] results = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return results;
	}

	/**
	 * Any query run through this processor must select attr group id, cmp id, spec id and node id
	 * as columns 1 to 4.
	 */
	public static GenSynAgoAttrGroupDetail processRecord(AustinContext context, ResultSet rs)
		throws AustinException, SQLException
	{
	// --- Get items from the resultset 
		int param0_attrGroupId = rs.getInt(1);
		// getInt gives 0 for NULL, so wasNull is asked only on 0: a stored 0 stays 0, while a NULL
		// becomes -1; the other three ids follow the same rule.
		if (0 == param0_attrGroupId){
			if (rs.wasNull()){
				param0_attrGroupId = GenSynAgoAttrGroupDetailTable.ATTR_GROUP_ID_DEFAULT_VALUE;
			}
		}		

		int param1_cmpId = rs.getInt(2);
		if (0 == param1_cmpId){
			if (rs.wasNull()){
				param1_cmpId = GenSynAgoAttrGroupDetailTable.CMP_ID_DEFAULT_VALUE;
			}
		}		

		int param2_specId = rs.getInt(3);
		if (0 == param2_specId){
			if (rs.wasNull()){
				param2_specId = GenSynAgoAttrGroupDetailTable.SPEC_ID_DEFAULT_VALUE;
			}
		}		

		int param3_nodeId = rs.getInt(4);
		if (0 == param3_nodeId){
			if (rs.wasNull()){
				param3_nodeId = GenSynAgoAttrGroupDetailTable.NODE_ID_DEFAULT_VALUE;
			}
		}		

	// --- Create new object 
		return new GenSynAgoAttrGroupDetail(param0_attrGroupId,
						param1_cmpId,
						param2_specId,
						param3_nodeId);
	}

// ********** Dynamic Query
	public static GenSynAgoAttrGroupDetail[] execDynQuery(AustinContext context, String sql)
		throws AustinException
	{
		// Runs the given SQL with no bind values; the cast depends on process building its array
		// from the typed empty array.
		GenSynAgoAttrGroupDetail[] data = (GenSynAgoAttrGroupDetail [])((context.getDBContext().newQuery(sql)).execute(GenSynAgoAttrGroupDetailTable.inst()));
		return data;
	}

// ********** insert()
	public static int insert(AustinContext context, GenSynAgoAttrGroupDetail obj)
		throws AustinException
	{
		GenSynAgoAttrGroupDetail dataObj = (GenSynAgoAttrGroupDetail) obj;
		String msg = "Failed to insert 'GenSynAgoAttrGroupDetail' object.";
		// Binds only the cmp, spec and node ids; the object's attr group id is not passed to this
		// statement, whereas insertAll passes it first.
		int[] params = {
				dataObj.getCmpId(),
				dataObj.getSpecId(),
				dataObj.getNodeId()
					};
		String[] strParams = null;
		int rows = context.getDBContext().executeUpdate(QueryXML.GEN_SYN_AGO_ATTR_GROUP_DETAIL_INSERT, params, strParams, msg);
		// Zero affected rows is raised as a failure with the same message given to executeUpdate.
		if (rows == 0){
			throw new AustinException(msg); 
		}
		return rows;
	}

// ********** insertAll()
	public static int insertAll(AustinContext context, GenSynAgoAttrGroupDetail obj)
		throws AustinException
	{
		String msg = "Failed to insert 'GenSynAgoAttrGroupDetail' object using insertAll().";
		GenSynAgoAttrGroupDetail dataObj = (GenSynAgoAttrGroupDetail) obj;
		// Binds all four ids in column order, attr group id first, so the row keeps the id already
		// set on the object.
		int[] params = {
				dataObj.getAttrGroupId(),
				dataObj.getCmpId(),
				dataObj.getSpecId(),
				dataObj.getNodeId()
					};
		String[] strParams = null;
		int rows = context.getDBContext().executeUpdate(QueryXML.GEN_SYN_AGO_ATTR_GROUP_DETAIL_INSERTALL, params, strParams, msg);
		if (rows == 0){
			throw new AustinException(msg); 
		}
		return rows;
	}

// ********** getSequence()
	public static int getSequence(AustinContext context)
		throws AustinException
	{
		String msg = "Failed to get sequence for 'GenSynAgoAttrGroupDetail'";
		// The sequence statement takes no bind values, so both parameter arrays are null.
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SYN_AGO_ATTR_GROUP_DETAIL_GETSEQUENCE, null, null);
		query.setErrMsg(msg);
		// Int1DProcessor yields an int array; anything other than exactly one value, including an
		// empty result, raises the failure message.
		int [] results = (int [])query.execute(Int1DProcessor.inst());
		if (results.length != 1){
			throw new AustinException(msg); 
		}
		return results[0];
	}

// ********** getByAttrGroupId()
	public static GenSynAgoAttrGroupDetail[] getByAttrGroupId(AustinContext context, int param0_attrGroupId, int param1_cmpId)
		throws AustinException
	{
		// data
		int[] params = {
				param0_attrGroupId,
				param1_cmpId
		};
		// No string binds; the int array carries the attr group id and then the cmp id.
		String[] strParams = null;
		String errMsg = "Failed to execute 'getByAttrGroupId' on 'GenSynAgoAttrGroupDetail'.";

		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_SYN_AGO_ATTR_GROUP_DETAIL_GETBYATTRGROUPID, params, strParams);
		query.setErrMsg(errMsg);
		// Returns every matching row, or an empty array when none match.
		return (GenSynAgoAttrGroupDetail [])query.execute(GenSynAgoAttrGroupDetailTable.inst());
	}

// ********** delByAttrGroupId()
	public static int delByAttrGroupId(AustinContext context, int param0_attrGroupId, int param1_cmpId)
		throws AustinException
	{
		// data
		int[] params = {
				param0_attrGroupId,
				param1_cmpId
		};
		// Binds the same two ints as getByAttrGroupId, in the same order.
		String[] strParams = null;
		String errMsg = "Failed to execute 'delByAttrGroupId' on 'GenSynAgoAttrGroupDetail'.";

		// Returns the affected row count; zero deleted rows is not raised as an error, unlike the
		// two insert methods.
		return context.getDBContext().executeUpdate(QueryXML.GEN_SYN_AGO_ATTR_GROUP_DETAIL_DELBYATTRGROUPID, params, strParams, errMsg);
	}
}
