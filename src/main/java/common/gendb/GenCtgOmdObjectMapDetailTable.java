/*
 * Describes the table tctg_omd_object_map_detail and reads and writes its rows as
 * GenCtgOmdObjectMapDetail objects. A static block fills shared maps with column, index, table DDL
 * and synonym text. The IGenDBTable getters hand out those same maps, so every instance reports
 * the same metadata. The static query methods call the context's DB context with the ids as int
 * parameters. Reads pass the singleton from inst() as the IRsProcessor; its process method walks
 * the ResultSet and turns each row into an object through processRecord.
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

/******************************************************************************
 * Table:          tctg_omd_object_map_detail
 *
 * Type Definition:  number
 * Column                         Data Type            Length     Precision  Default Nullable  Sequence
 * ------------------------------ -------------------- ---------- ---------- ------- -------- ---------
 * OMD_COMPANY_ID                 number               9          0                  Yes            1
 * OMD_OBJECT_MAP_ID              number               9          0                  Yes            2
 * OMD_SRC_OBJECT_ID              number               9          0                  Yes            3
 * OMD_SRC_NODE_ID                number               9          0                  Yes            4
 * OMD_DST_OBJECT_ID              number               9          0                  Yes            5
 * OMD_DST_NODE_ID                number               9          0                  Yes            6
 * OMD_VERSION_ID                 number               9          0                  Yes            7
 * OMD_NEXT_VERSION_ID            number               9          0                  Yes            8
 *
 * Index                   Type             Columns
 * ----------------------- ---------------- -------------------------------
 * ICTG_OMD_0              NON_UNIQUE_INDEX OMD_OBJECT_MAP_ID
 *                                          OMD_NEXT_VERSION_ID
 *                                          OMD_VERSION_ID
 *                                          OMD_COMPANY_ID
 *
 * Java Class:       GenCtgOmdObjectMapDetail
 * Supported Queries:
 *                   1. getByObjectMapIdVersion
 *                   2. delByObjectMapId
 *                   3. delByObjectMapIdVersion
 *                   4. insert
 *
 */

/**
 * This DAO class provides methods to access table 'tctg_omd_object_map_detail'.
 *
 */

//CHECKSTYLE:OFF
public class GenCtgOmdObjectMapDetailTable implements IRsProcessor, IGenDBTable {

	/**
	 * Maps an index name to its ordered list of upper-case column names; getIndexColumns reads it,
	 * and after class initialization it holds ICTG_OMD_0.
	 */
	public static HashMap      indexes;
	/**
	 * Index names in the order they were declared, for callers that iterate rather than look up by
	 * name.
	 */
	public static ArrayList    indexList;
	/**
	 * One map per column, in table order, each with NAME, TYPE and LENGTH keys; LENGTH "9, 0" is
	 * the same precision and scale that appears in the CREATE text.
	 */
	public static ArrayList    tableColumns;
	/**
	 * Table-level DDL under the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT, read by getDropSql,
	 * getCreateSql and getSynonymSql.
	 */
	public static HashMap      tableInfo;
	/**
	 * Maps an index name to a map of TYPE, DROP_STMT and CREATE_STMT, read by getIndexType,
	 * getIndexDropSql and getIndexCreateSql.
	 */
	public static HashMap      indexInfo;

	static {

		// The collections are created before any entry is added; every getter below returns these
		// same objects, so a change made through one caller is seen by all.
		indexes      = new HashMap();
		indexList    = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo    = new HashMap();
		indexInfo    = new HashMap();

		//Table Columns
		HashMap column1 = new HashMap();
		// Columns are added in the table's sequence 1 to 8, the same order processRecord expects
		// at result-set positions 1 to 8.
		column1.put("NAME", "omd_company_id");
		column1.put("TYPE", "number");
		column1.put("LENGTH", "9, 0");
		tableColumns.add(column1);
	
		HashMap column2 = new HashMap();
		column2.put("NAME", "omd_object_map_id");
		column2.put("TYPE", "number");
		column2.put("LENGTH", "9, 0");
		tableColumns.add(column2);
	
		HashMap column3 = new HashMap();
		column3.put("NAME", "omd_src_object_id");
		column3.put("TYPE", "number");
		column3.put("LENGTH", "9, 0");
		tableColumns.add(column3);
	
		HashMap column4 = new HashMap();
		column4.put("NAME", "omd_src_node_id");
		column4.put("TYPE", "number");
		column4.put("LENGTH", "9, 0");
		tableColumns.add(column4);
	
		HashMap column5 = new HashMap();
		column5.put("NAME", "omd_dst_object_id");
		column5.put("TYPE", "number");
		column5.put("LENGTH", "9, 0");
		tableColumns.add(column5);
	
		HashMap column6 = new HashMap();
		column6.put("NAME", "omd_dst_node_id");
		column6.put("TYPE", "number");
		column6.put("LENGTH", "9, 0");
		tableColumns.add(column6);
	
		HashMap column7 = new HashMap();
		column7.put("NAME", "omd_version_id");
		column7.put("TYPE", "number");
		column7.put("LENGTH", "9, 0");
		tableColumns.add(column7);
	
		HashMap column8 = new HashMap();
		column8.put("NAME", "omd_next_version_id");
		column8.put("TYPE", "number");
		column8.put("LENGTH", "9, 0");
		tableColumns.add(column8);
		
		tableInfo.put("DROP_STMT", "\n drop table tctg_omd_object_map_detail cascade constraints;");
		// The CREATE text ends with a {0} placeholder after the closing parenthesis, so as stored
		// it is a template whose slot has to be filled before it can run.
		tableInfo.put("CREATE_STMT", "\n create table tctg_omd_object_map_detail\n "
				+ "( \n"
				+ "     omd_company_id                number(9, 0),\n"
				+ "     omd_object_map_id             number(9, 0),\n"
				+ "     omd_src_object_id             number(9, 0),\n"
				+ "     omd_src_node_id               number(9, 0),\n"
				+ "     omd_dst_object_id             number(9, 0),\n"
				+ "     omd_dst_node_id               number(9, 0),\n"
				+ "     omd_version_id                number(9, 0),\n"
				+ "     omd_next_version_id           number(9, 0)\n"
				+ " ) {0};\n "
				+ " \n ");
		// The synonym text holds two statements: it drops the synonym omd and then recreates it
		// pointing at this table.
		tableInfo.put("SYNONYM_STMT", "\n drop synonym omd;\n create synonym omd for tctg_omd_object_map_detail;\n \n ");


		// index0 keeps the key columns in index order (map id, next version, version, company);
		// the list goes into indexes and the name into indexList.
		ArrayList    index0 = new ArrayList();
		HashMap   indexInfo0 = new HashMap();
		index0.add("OMD_OBJECT_MAP_ID");
		index0.add("OMD_NEXT_VERSION_ID");
		index0.add("OMD_VERSION_ID");
		index0.add("OMD_COMPANY_ID");
		indexes.put("ICTG_OMD_0", index0);
		indexList.add("ICTG_OMD_0");

		// TYPE is NON_UNIQUE_INDEX, so isIndexUnique answers false for this index.
		indexInfo0.put("TYPE", "NON_UNIQUE_INDEX");
		indexInfo0.put("DROP_STMT", "drop index ictg_omd_0;");
		// Like the table CREATE text, the index CREATE text ends in a {0} placeholder.
		indexInfo0.put("CREATE_STMT",
                "create index ictg_omd_0 on tctg_omd_object_map_detail (" +
								"\n         omd_object_map_id," +
								"\n         omd_next_version_id," +
								"\n         omd_version_id," +
								"\n         omd_company_id" +
								"\n )\n " +
								"{0};");

	// Once indexInfo0 is registered, the type and DDL lookups by "ICTG_OMD_0" succeed; any other
	// name finds no entry.
	indexInfo.put("ICTG_OMD_0", indexInfo0);
	}

	public String getTableName() {
		return "tctg_omd_object_map_detail";
	}
	public ArrayList getColumns(){
		return tableColumns;
	}

	public HashMap getIndexes(){
		return indexes;
	}

	public ArrayList getIndexList(){
		return indexList;
	}

	/**
	 * Returns null when the name has no entry in indexInfo, and also when the entry has no TYPE.
	 */
	public String getIndexType(String indexName){
		String indexType = null;
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if (null != indexMap) {
			indexType = (String)indexMap.get("TYPE");
		}
		return indexType;
	}

	/**
	 * True only for UNIQUE_INDEX or UNIQUE_KEY; a null type from an unknown name gives false, and
	 * because equals is called on the constant a null type does not throw.
	 */
	public boolean isIndexUnique(String indexName){
		String indexType = getIndexType(indexName);
		if (("UNIQUE_INDEX".equals(indexType))
			|| ("UNIQUE_KEY".equals(indexType))){
			return true;
		}
		return false;
	}

	/**
	 * Looks up through getIndexes, so an unknown name yields null rather than an empty list.
	 */
	public ArrayList getIndexColumns(String indexName){
		return (ArrayList)(getIndexes().get(indexName));
	}

	public String getDropSql(){
		String dropSql = null;
		if (null != tableInfo) {
			dropSql = (String)tableInfo.get("DROP_STMT");
		}
		return dropSql;
	}

	public String getCreateSql(){
		String createSql = null;
		if (null != tableInfo) {
			createSql = (String)tableInfo.get("CREATE_STMT");
		}
		return createSql;
	}

	public String getSynonymSql(){
		String synSql = null;
		if (null != tableInfo) {
			synSql = (String)tableInfo.get("SYNONYM_STMT");
		}
		return synSql;
	}

	/**
	 * Returns null for an index name not registered in indexInfo; getIndexCreateSql below behaves
	 * the same way.
	 */
	public String getIndexDropSql(String indexName){
		String dropSql = null;
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if (null != indexMap) {
			dropSql = (String)indexMap.get("DROP_STMT");
		}
		return dropSql;
	}

	public String getIndexCreateSql(String indexName){
		String createSql = null;
		HashMap indexMap = (HashMap)indexInfo.get(indexName);
		if (null != indexMap) {
			createSql = (String)indexMap.get("CREATE_STMT");
		}
		return createSql;
	}

	/**
	 * The shared processor instance handed to IQuery.execute by execDynQuery and
	 * getByObjectMapIdVersion.
	 */
	public static IRsProcessor inst() {
		return _inst;
	}

	/**
	 * Reads every remaining row in order and keeps each non-null record. The list becomes an array
	 * typed by _arrayTypeObj, and that typing is what lets callers cast the returned Object to
	 * GenCtgOmdObjectMapDetail[]. The perf-log iteration "RsProcessor::ReadingResultSet" brackets
	 * the loop.
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException {
		ArrayList list = new ArrayList();
		int count = 0;

		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			++count;
			GenCtgOmdObjectMapDetail rec = processRecord(ctx, rs);
			if (rec != null) list.add(rec);

		}
		Object[] retVal = list.toArray((Object[])_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retVal;
	}

	/**
	 * Reads columns by position 1 to 8, so any query fed here must select company, object map,
	 * source object, source node, destination object, destination node, version and next version
	 * in that order. wasNull is consulted only when getInt returns 0, because the conditional
	 * short-circuits: a stored 0 stays 0, while a NULL in column 5 also reads as 0, wasNull is
	 * true, and DST_OBJECT_ID_DEFAULT_VALUE (-1) is used instead.
	 */
	public static GenCtgOmdObjectMapDetail processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException{
		// each column is read once; a SQL NULL maps to the column's default value
		int value;
		return new GenCtgOmdObjectMapDetail((value = rs.getInt(1))==0&&rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(2))==0&&rs.wasNull()?OBJECT_MAP_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(3))==0&&rs.wasNull()?SRC_OBJECT_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(4))==0&&rs.wasNull()?SRC_NODE_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(5))==0&&rs.wasNull()?DST_OBJECT_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(6))==0&&rs.wasNull()?DST_NODE_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(7))==0&&rs.wasNull()?VERSION_ID_DEFAULT_VALUE:value
			,(value = rs.getInt(8))==0&&rs.wasNull()?NEXT_VERSION_ID_DEFAULT_VALUE:value);
	}

	/**
	 * Runs caller-built SQL text, with no parameters, through the same processor, so its select
	 * list has to follow the positional layout that processRecord expects.
	 */
	public static GenCtgOmdObjectMapDetail[] execDynQuery(AustinContext ctx, String dynQuery) throws AustinException{
		IQuery query = ctx.getDBContext().newQuery(dynQuery);
		return (GenCtgOmdObjectMapDetail[])query.execute(inst());
	}

	/**
	 * Sends all eight ids as int parameters in table-column order, with no string parameters. A
	 * result of 0 affected rows is raised as AustinException with the same message given to
	 * executeUpdate; any other count is returned.
	 */
	public static int insert(AustinContext ctx, GenCtgOmdObjectMapDetail obj) throws AustinException {
					GenCtgOmdObjectMapDetail record = obj;
					String errorMsg = "Failed to insert 'GenCtgOmdObjectMapDetail' object.";
		int[] intParams = new int[] { record.getCompanyId(), record.getObjectMapId(), record.getSrcObjectId(), record.getSrcNodeId(), record.getDstObjectId(), record.getDstNodeId(), record.getVersionId(), record.getNextVersionId() }; 
		String[] stringParams = null;
		int sid = 0;
		int retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OMD_OBJECT_MAP_DETAIL_INSERT, intParams, stringParams, errorMsg);
		if (retVal == 0) {
			throw new AustinException(errorMsg);
		}

			return retVal;
	}


	/**
	 * Unlike insert, a count of 0 is returned rather than raised, so deleting a map that has no
	 * detail rows is not an error here.
	 */
	public static int delByObjectMapId(AustinContext ctx, int companyId, int objectMapId) throws AustinException{
		int[] intParams = new int[] { companyId, objectMapId }; 
		int rc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OMD_OBJECT_MAP_DETAIL_DELBYOBJECTMAPID, intParams,
			 null, "Failed to execute 'delByObjectMapId' on 'GenCtgOmdObjectMapDetail'.");
		return rc;
	}

	/**
	 * Parameters go to the query in the order company, map, version, next version, the same order
	 * getByObjectMapIdVersion uses.
	 */
	public static int delByObjectMapIdVersion(AustinContext ctx, int companyId, int objectMapId, int versionId,int nextVersionId) throws AustinException{
		int[] intParams = new int[] { companyId, objectMapId, versionId, nextVersionId};
		int rc = ctx.getDBContext().executeUpdate(QueryXML.GEN_CTG_OMD_OBJECT_MAP_DETAIL_DELBYOBJECTMAPIDVERSION, intParams,
			 null, "Failed to execute 'delByObjectMapIdVersion' on 'GenCtgOmdObjectMapDetail'.");
		return rc;
	}
	
	/**
	 * Attaches the error message to the query object before running it, then reads the rows
	 * through the singleton processor; the cast relies on process building its array from
	 * _arrayTypeObj.
	 */
	public static GenCtgOmdObjectMapDetail[] getByObjectMapIdVersion(AustinContext ctx, int companyId, int objectMapId,int versionId,int nextVersionId) throws AustinException{
		int[] intParams = new int[] { companyId, objectMapId, versionId, nextVersionId }; 
		String[] stringParams = null;
		String errorMessage = "Failed to execute 'getByObjectMapIdVersion' on 'GenCtgOmdObjectMapDetail'.";
		IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_CTG_OMD_OBJECT_MAP_DETAIL_GETBYOBJECTMAPIDVERSION, intParams, stringParams);
		q.setErrMsg(errorMessage);
		return (GenCtgOmdObjectMapDetail[])q.execute(inst());
	}

	/*************************************************************************** 
	** private singleton object of this class...........                       ** 
	***************************************************************************/
	private static GenCtgOmdObjectMapDetailTable _inst = new GenCtgOmdObjectMapDetailTable();
	private static Logger logger = Logger.getLogger(GenCtgOmdObjectMapDetailTable.class.getName());

	/**
	 * Supplies the element type for List.toArray in process.
	 */
	private Object[] _arrayTypeObj  = GenCtgOmdObjectMapDetail.EMPTY_ARRAY;

	/**
	 * These are the values processRecord substitutes when a column is SQL NULL; they are public
	 * and not final, so changing one changes what later reads produce.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE = -1; 
	public static int OBJECT_MAP_ID_DEFAULT_VALUE = -1; 
	public static int SRC_OBJECT_ID_DEFAULT_VALUE = -1; 
	public static int SRC_NODE_ID_DEFAULT_VALUE = -1; 
	public static int DST_OBJECT_ID_DEFAULT_VALUE = -1; 
	public static int DST_NODE_ID_DEFAULT_VALUE = -1; 
	public static int VERSION_ID_DEFAULT_VALUE = -1; 
	public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1; 
}
//CHECKSTYLE:ON
