/*
 * Describes the tctg_sim_status_image_map table and maps its rows to GenCtgSimStatusImageMap
 * objects. A static initializer fills shared maps with column metadata, DDL text for the table,
 * its synonym and one non-unique index, and sets the per-column default values. The getters read
 * these maps back. Query methods build a query on the context's database and execute it with the
 * single shared instance as row processor; process then turns the result set into a typed array
 * through processRecord. insert and the lookup method pass int and String values as separate
 * argument arrays.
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

public class GenCtgSimStatusImageMapTable implements IRsProcessor, IGenDBTable
{
	private static Logger logger = Logger.getLogger(GenCtgSimStatusImageMapTable.class.getName());
	/**
	 * Maps an index name to an ArrayList of upper-case column names in index column order; it is
	 * filled once in the static block.
	 */
	public static HashMap indexes; 
	/**
	 * Index names in declaration order; ICTG_SIM_0 is the only entry.
	 */
	public static ArrayList indexList; 
	/**
	 * One HashMap per column with NAME, TYPE and LENGTH keys, kept in the same order as the
	 * columns in CREATE_STMT.
	 */
	public static ArrayList tableColumns; 
	/**
	 * Holds the keys DROP_STMT, CREATE_STMT and SYNONYM_STMT, each mapped to SQL text.
	 */
	public static HashMap tableInfo; 
	/**
	 * Maps an index name to a HashMap with TYPE, DROP_STMT and CREATE_STMT entries.
	 */
	public static HashMap indexInfo;
	/**
	 * Zero-length typed template for toArray in process, so the returned array's runtime type is
	 * GenCtgSimStatusImageMap[] and callers can cast it.
	 */
	private Object[] _arrayTypeObj = GenCtgSimStatusImageMap.EMPTY_ARRAY;
	/**
	 * Shared processor returned by inst(); process keeps its working list in locals, so one
	 * instance serves every query.
	 */
	private static GenCtgSimStatusImageMapTable _inst = new GenCtgSimStatusImageMapTable();

	/**
	 * processRecord substitutes these when a column is SQL NULL: -1 for the two number columns and
	 * an empty string for the three text columns, all assigned at the end of the static block.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE;
	public static int OBJECT_CONTAINER_ID_DEFAULT_VALUE;
	public static java.lang.String OBJECT_TYPE_DEFAULT_VALUE;
	public static java.lang.String STATUS_DEFAULT_VALUE;
	public static java.lang.String IMAGE_URL_DEFAULT_VALUE;

	static
	{
		indexes = new HashMap();
		indexList = new ArrayList();
		tableColumns = new ArrayList();
		tableInfo = new HashMap();
		indexInfo = new HashMap();

		/**
		 * Preparing table column information.
		 */
		HashMap columnHash = null;
		columnHash = new HashMap();
		columnHash.put("NAME", "sim_company_id");
		columnHash.put("TYPE", "number");
		// Precision and scale as written in the DDL: 9 digits with no decimals.
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sim_object_container_id");
		columnHash.put("TYPE", "number");
		columnHash.put("LENGTH", "9, 0");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sim_object_type");
		columnHash.put("TYPE", "varchar2");
		columnHash.put("LENGTH", "50");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sim_status");
		columnHash.put("TYPE", "varchar2");
		columnHash.put("LENGTH", "300");
		tableColumns.add(columnHash);


		columnHash = new HashMap();
		columnHash.put("NAME", "sim_image_url");
		columnHash.put("TYPE", "varchar2");
		columnHash.put("LENGTH", "500");
		tableColumns.add(columnHash);



		/**
		 * Preparing table information.
		 */
		tableInfo.put("DROP_STMT", "\n drop table tctg_sim_status_image_map " +  "cascade constraints;");
		// The DDL ends with a literal {0} token after the column list, which must be replaced
		// before the text is valid SQL.
		tableInfo.put("CREATE_STMT", "\n create table tctg_sim_status_image_map\n ( \n" +  
			"     sim_company_id                number(9, 0),\n" +  
			"     sim_object_container_id       number(9, 0),\n" +  
			"     sim_object_type               varchar2(50),\n" +  
			"     sim_status                    varchar2(300),\n" +  
			"     sim_image_url                 varchar2(500)\n" +  
			" ) {0};\n" +  
			" \n ");
		// Drops the synonym sim and then recreates it pointing at this table.
		tableInfo.put("SYNONYM_STMT", "\n drop synonym sim;\n create synonym sim for tctg_sim_status_image_map;\n \n ");

		/**
		 * Preparing index information.
		 */
		ArrayList idxCols = null;
		HashMap idxInfo = null;
		idxCols = new ArrayList();
		idxInfo = new HashMap();
		// Names here are upper case, unlike the lower-case names in tableColumns, and are listed
		// in the index's column order.
		idxCols.add("SIM_OBJECT_CONTAINER_ID");
		idxCols.add("SIM_OBJECT_TYPE");
		idxCols.add("SIM_STATUS");
		idxCols.add("SIM_COMPANY_ID");
		idxCols.add("SIM_IMAGE_URL");
		indexes.put("ICTG_SIM_0" , idxCols);
		indexList.add("ICTG_SIM_0");
		// isIndexUnique compares this exact string, so NON_UNIQUE_INDEX makes it return false.
		idxInfo.put("TYPE", "NON_UNIQUE_INDEX");
		idxInfo.put("DROP_STMT", "drop index ictg_sim_0;");
		idxInfo.put("CREATE_STMT", "create index ictg_sim_0 on tctg_sim_status_image_map (\n" +  
			"         sim_object_container_id,\n" +  
			"         sim_object_type,\n" +  
			"         sim_status,\n" +  
			"         sim_company_id,\n" +  
			"         sim_image_url\n" +  
			" )\n {0};");
		indexInfo.put("ICTG_SIM_0", idxInfo);


	// processRecord reads these defaults, and static initialization completes before any static
	// method can be called from outside the class.
	COMPANY_ID_DEFAULT_VALUE = -1;

	OBJECT_CONTAINER_ID_DEFAULT_VALUE = -1;

	OBJECT_TYPE_DEFAULT_VALUE = "";

	STATUS_DEFAULT_VALUE = "";

	IMAGE_URL_DEFAULT_VALUE = "";

	}

	public String getTableName()
	{
		return "tctg_sim_status_image_map";
	}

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

	/**
	 * Returns the TYPE entry, or null when indexName is not a key; keys are upper case, so
	 * ictg_sim_0 gives null.
	 */
	public String getIndexType(String indexName)
	{
		HashMap indexMap = (HashMap) indexInfo.get(indexName);
		if(null != indexMap)
			return (String) indexMap.get("TYPE");
		return null;
	}

	public boolean isIndexUnique(String indexName)
	{
		String idxType = getIndexType(indexName);
		// Putting the constant first means a null type from an unknown index yields false instead
		// of throwing.
		return "UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		// Returns the shared list itself rather than a copy, so changes a caller makes are seen by
		// every later caller; returns null for an unknown name.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		// tableInfo is public and non-final, so this returns null only if other code has set it to
		// null.
		if(null != tableInfo)
			return (String) tableInfo.get("DROP_STMT");
		return null;
	}

	public String getCreateSql()
	{
		if(null != tableInfo)
			return (String) tableInfo.get("CREATE_STMT");
		return null;
	}

	public String getSynonymSql()
	{
		if(null != tableInfo)
			return (String) tableInfo.get("SYNONYM_STMT");
		return null;
	}

	public String getIndexDropSql(String indexName)
	{
		HashMap indexMap = (HashMap) indexInfo.get(indexName);
		if(null != indexMap)
			return (String) indexMap.get("DROP_STMT");
		return null;
	}

	public String getIndexCreateSql(String indexName)
	{
		HashMap indexMap = (HashMap) indexInfo.get(indexName);
		if(null != indexMap)
			return (String) indexMap.get("CREATE_STMT");
		return null;
	}

	/**
	 * Returns the one instance created during static initialization.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}
	
	/**
	 * Reads every row from the cursor's current position to the end, converting each with
	 * processRecord. An SQLException from rs propagates before endIteration is called.
	 */
	public Object process(AustinContext localContext, ResultSet rs) throws AustinException, SQLException
	{
		ArrayList aryList = new ArrayList();
		int iRecords = 0;
		GenCtgSimStatusImageMap currentRecord = null;

		localContext.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while(rs.next())
		{
			iRecords ++;
			currentRecord = processRecord(localContext, rs);
			if (currentRecord  != null)
			{
				aryList.add(currentRecord);
			}
		}
		// With no rows, the list fits the zero-length template, so toArray returns the shared
		// EMPTY_ARRAY instance itself.
		Object[] objArray = aryList.toArray(_arrayTypeObj);
		localContext.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return objArray;
	}

	// SQL NULL columns fall back to the column's default value.
	public static GenCtgSimStatusImageMap processRecord(AustinContext localContext, ResultSet rs) throws AustinException, SQLException
	{
		int companyId;
		int objectContainerId;
		String objectType;
		String status;
		String imageUrl;
		// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. A NULL
		// gives 0 and then -1, while a stored 0 stays 0. getString already returns null for NULL,
		// so the text columns need no wasNull call. Positions 1 to 5 are fixed, so the query's
		// select list must follow this order.
		return new GenCtgSimStatusImageMap(
		((companyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId) :
			companyId) ,
		((objectContainerId = rs.getInt(2)) == 0 ? (rs.wasNull() ? OBJECT_CONTAINER_ID_DEFAULT_VALUE : objectContainerId) :
			objectContainerId) ,
		((objectType = rs.getString(3)) == null ?  OBJECT_TYPE_DEFAULT_VALUE:
			objectType) ,
		((status = rs.getString(4)) == null ?  STATUS_DEFAULT_VALUE:
			status) ,
		((imageUrl = rs.getString(5)) == null ?  IMAGE_URL_DEFAULT_VALUE:
			imageUrl) );
	}

	public static GenCtgSimStatusImageMap[] execDynQuery(AustinContext localContext, String queryString) throws AustinException
	{
		// Runs the query text as given; the cast holds when the result is the array built by
		// process, whose runtime type comes from _arrayTypeObj.
		return (GenCtgSimStatusImageMap[]) localContext.getDBContext().newQuery(queryString ).execute(inst());
	}

	public static int insert(AustinContext localContext, GenCtgSimStatusImageMap objGenCtgSimStatusImageMap) throws AustinException
	{
		// The same message goes to executeUpdate and to the exception thrown when no row is
		// affected.
		final String msg4mongo = "Failed to insert 'GenCtgSimStatusImageMap' object.";
		// Values are split by Java type: the two number columns go in iArgs and the three text
		// columns in sArgs, each in column order.
		int[] iArgs = {
			objGenCtgSimStatusImageMap.getCompanyId(),
			objGenCtgSimStatusImageMap.getObjectContainerId(),
		};
		String[] sArgs = {
			objGenCtgSimStatusImageMap.getObjectType(),
			objGenCtgSimStatusImageMap.getStatus(),
			objGenCtgSimStatusImageMap.getImageUrl(),
		};
		int i = localContext.getDBContext().executeUpdate(QueryXML.GEN_CTG_SIM_STATUS_IMAGE_MAP_INSERT, iArgs, sArgs, msg4mongo);
		// A count of 0 is treated as failure; any other count is returned.
		if(i == 0)
			throw new AustinException(msg4mongo);
		return i;
	}

	public static GenCtgSimStatusImageMap getByCompanyObjectIdTypeStatus(AustinContext localContext, int companyId, int objectContainerId, String objectType, String status) throws AustinException 
	{
		GenCtgSimStatusImageMap aRecord = null;
		GenCtgSimStatusImageMap [] allRecords = null;
		// The ints are company then container, and the strings are type then status.
		int[] iArgs = {companyId, objectContainerId};
		String[] sArgs = {objectType, status};
		final String msg4mongo = "Failed to execute 'getByCompanyObjectIdTypeStatus' on 'GenCtgSimStatusImageMap'.";
		IQuery localQuery = localContext.getDBContext().newQuery(QueryXML.GEN_CTG_SIM_STATUS_IMAGE_MAP_GETBYCOMPANYOBJECTIDTYPESTATUS, iArgs, sArgs);
		localQuery.setErrMsg(msg4mongo);
		allRecords = (GenCtgSimStatusImageMap[])localQuery.execute(inst());
		// Zero rows returns null and one row returns that record; two or more throw rather than
		// pick one.
		if (allRecords.length > 1)
			throw new AustinException("Too many values returned by GenCtgSimStatusImageMap.getByCompanyObjectIdTypeStatus(...).");
		else if (allRecords.length == 1)
			aRecord = allRecords[0];
		return aRecord;
	}
}
