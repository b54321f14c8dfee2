/*
 * Maps rows of the tctg_udl_user_defined_logs table to GenCtgUdlUserDefinedLogs records and back,
 * and describes the table's schema so it can be dropped and recreated. A static block fills shared
 * column, table and index metadata once at class load, and the IGenDBTable getters hand that
 * metadata out by reference. Reads run a named or dynamic query and feed its result set to the
 * shared singleton processor. In that processor, process loops over the rows and processRecord
 * converts each one, replacing SQL NULL with the static default values. Inserts and deletes pass
 * separate int and string bind arrays to the DB context's executeUpdate under a QueryXML key.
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

public class GenCtgUdlUserDefinedLogsTable implements IRsProcessor, IGenDBTable
{
	/**
     * Logger instance for this class.
     */
	private static Logger logger = Logger.getLogger(GenCtgUdlUserDefinedLogsTable.class.getName());
	
	/**
	 * Hard-coded schema data that defines the mapping of the various
	 *  database ojbects that map to this table including the
	 *  indexes (unique and non-unique) and associated indexes.
	 */
	public static HashMap indexes = new HashMap();
	/**
	 * Index names in declaration order. Each name is also a key of indexes, which holds its
	 * ordered column list, and of indexInfo, which holds its TYPE, DROP_STMT and CREATE_STMT.
	 */
	public static ArrayList indexList = new ArrayList();
	/**
	 * One map per column with NAME, TYPE and LENGTH keys, added in the same order as the column
	 * positions that processRecord reads.
	 */
	public static ArrayList tableColumns = new ArrayList();
	/**
	 * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT text, keyed by those names.
	 */
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	

	/**
	 * Gives the toArray call in process its element type, so callers can cast the returned Object
	 * to GenCtgUdlUserDefinedLogs[].
	 */
	private Object [] _arrayTypeObj = GenCtgUdlUserDefinedLogs.EMPTY_ARRAY;
	/**
	 * Built during static initialization, before the static block below runs. This works because
	 * the instance keeps no reference to the metadata collections or the defaults; process reads
	 * those statically when it is called.
	 */
	private static GenCtgUdlUserDefinedLogsTable _inst = new GenCtgUdlUserDefinedLogsTable();

	/**
	 * Default values substituted for SQL NULL during result set processing.
	 */
	public static int COMPANY_ID_DEFAULT_VALUE;
	public static int ID_DEFAULT_VALUE;
	public static String NAME_DEFAULT_VALUE;
	public static int CONTAINER_ID_DEFAULT_VALUE;
	public static String CONTAINER_TYPE_DEFAULT_VALUE;
	public static String DESCRIPTION_DEFAULT_VALUE;
	public static String RUNNING_LOG_DEFAULT_VALUE;
	public static String TABLE_NAME_DEFAULT_VALUE;
	
	static
	{
	        // hm and al are reused, but each column or index is given a fresh map or list before
	        // it is filled, so entries already added are not overwritten.
	        HashMap hm = null;
	        ArrayList al = null;

		
		// Create hashmap for companyId
	       hm = new HashMap();
	       hm.put("NAME", "udl_company_id");
	       hm.put("TYPE", "number");
	       hm.put("LENGTH", "9, 0");
	       tableColumns.add(hm);
		
		// Create hashmap for id
	       hm = new HashMap();
	       hm.put("NAME", "udl_id");
	       hm.put("TYPE", "number");
	       hm.put("LENGTH", "9, 0");
	       tableColumns.add(hm);
		
		// Create hashmap for name
	       hm = new HashMap();
	       hm.put("NAME", "udl_name");
	       hm.put("TYPE", "varchar2");
	       hm.put("LENGTH", "3000");
	       tableColumns.add(hm);
		
		// Create hashmap for containerId
	       hm = new HashMap();
	       hm.put("NAME", "udl_container_id");
	       hm.put("TYPE", "number");
	       hm.put("LENGTH", "9, 0");
	       tableColumns.add(hm);
		
		// Create hashmap for containerType
	       hm = new HashMap();
	       hm.put("NAME", "udl_container_type");
	       hm.put("TYPE", "varchar2");
	       hm.put("LENGTH", "128");
	       tableColumns.add(hm);
		
		// Create hashmap for description
	       hm = new HashMap();
	       hm.put("NAME", "udl_description");
	       hm.put("TYPE", "varchar2");
	       hm.put("LENGTH", "3000");
	       tableColumns.add(hm);
		
		// Create hashmap for runningLog
	       hm = new HashMap();
	       // The running-log column has TYPE char and an empty LENGTH, matching the unsized char
	       // in CREATE_STMT below.
	       hm.put("NAME", "udl_running_log");
	       hm.put("TYPE", "char");
	       hm.put("LENGTH", "");
	       tableColumns.add(hm);
		
		// Create hashmap for tableName
	       hm = new HashMap();
	       hm.put("NAME", "udl_table_name");
	       hm.put("TYPE", "varchar2");
	       hm.put("LENGTH", "128");
	       tableColumns.add(hm);



	       tableInfo.put( "DROP_STMT",
			      "\n drop table tctg_udl_user_defined_logs cascade constraints;");

	       // The column list and its order match tableColumns. The statement ends with a {0}
	       // placeholder after the closing parenthesis, so that placeholder must be replaced
	       // before the text can run as SQL.
	       tableInfo.put( "CREATE_STMT",
			      "\n create table tctg_udl_user_defined_logs\n ( \n     udl_company_id                number(9, 0),\n     udl_id                        number(9, 0),\n     udl_name                      varchar2(3000),\n     udl_container_id              number(9, 0),\n     udl_container_type            varchar2(128),\n     udl_description               varchar2(3000),\n     udl_running_log               char,\n     udl_table_name                varchar2(128)\n ) {0};\n \n ");

	       // Drops the udl synonym, then creates it again pointing at this table.
	       tableInfo.put( "SYNONYM_STMT",
			      "\n drop synonym udl;\n create synonym udl for tctg_udl_user_defined_logs;\n \n ");

		// Create index info for ICTG_UDL_0
	       al = new ArrayList();
	       hm = new HashMap();
	       al.add("UDL_ID");
	       al.add("UDL_CONTAINER_ID");
	       al.add("UDL_CONTAINER_TYPE");
	       // indexes maps this index name to its ordered column list: the id, then the container
	       // id, then the container type.
	       indexes.put("ICTG_UDL_0", al);
	       indexList.add("ICTG_UDL_0");
	       // NON_UNIQUE_INDEX makes isIndexUnique return false for this index, the only one
	       // defined.
	       hm.put("TYPE", "NON_UNIQUE_INDEX");
	       hm.put("DROP_STMT", "drop index ictg_udl_0;");
	       // Like the table's CREATE_STMT, this ends with a {0} placeholder that must be filled
	       // before it runs.
	       hm.put("CREATE_STMT",
			      "create index ictg_udl_0 on tctg_udl_user_defined_logs (\n         udl_id,\n         udl_container_id,\n         udl_container_type\n )\n {0};");
	       indexInfo.put("ICTG_UDL_0", hm);

	       // These are the NULL substitutes read by processRecord. Using -1 for the int columns
	       // lets a NULL column be told apart from a stored 0, since getInt reports 0 for both.
	       COMPANY_ID_DEFAULT_VALUE = -1;
	       ID_DEFAULT_VALUE = -1;
	       NAME_DEFAULT_VALUE = "";
	       CONTAINER_ID_DEFAULT_VALUE = -1;
	       CONTAINER_TYPE_DEFAULT_VALUE = "";
	       DESCRIPTION_DEFAULT_VALUE = "";
	       RUNNING_LOG_DEFAULT_VALUE = "";
	       TABLE_NAME_DEFAULT_VALUE = "";
	}

	public String getTableName()
	{
		return "tctg_udl_user_defined_logs";
	}

	public ArrayList getColumns()
	{
		// Returns the shared static list itself, so any change one caller makes is seen by every
		// later caller.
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

	public String getIndexType(String indexName)
	{
		// An unknown index name yields null here and in the other per-index lookups below.
		HashMap indexValuePairs = (HashMap) indexInfo.get(indexName);
		if (null != indexValuePairs)
		   return (String) indexValuePairs.get("TYPE");
		else
		   return null;
	}

	public boolean isIndexUnique(String indexName)
	{
		String indexType = getIndexType(indexName);
		// For an unknown name the type is null, which matches neither literal, so the method
		// returns false instead of throwing.
		return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		// Returns null for a name that is not in indexes.
		return (ArrayList) getIndexes().get(indexName);
	}

	public String getDropSql()
	{
		// tableInfo is public and non-final, so it can be reassigned; if it is set to null, this
		// check returns null instead of throwing.
		if (null != tableInfo)
		   return (String) tableInfo.get("DROP_STMT");
		else
		   return null;
	}

	public String getCreateSql()
	{
		if (null != tableInfo)
		   return (String) tableInfo.get("CREATE_STMT");
		else
		   return null;
	}

	public String getSynonymSql()
	{
		if (null != tableInfo)
		   return (String) tableInfo.get("SYNONYM_STMT");
		else
		   return null;
	}

	public String getIndexDropSql(String indexName)
	{
		HashMap indexValuePairs = (HashMap) indexInfo.get(indexName);
		if (null != indexValuePairs)
		   return (String) indexValuePairs.get("DROP_STMT");
		else
		   return null;
	}

	public String getIndexCreateSql(String indexName)
	{
		HashMap indexValuePairs = (HashMap) indexInfo.get(indexName);
		if (null != indexValuePairs)
		   return (String) indexValuePairs.get("CREATE_STMT");
		else
		   return null;
	}

	
	/**
	 * Returns the single instance built at class load. Every read in this class passes it to
	 * IQuery.execute.
	 */
	public static IRsProcessor inst()
	{
		return (IRsProcessor)_inst;
	}
	/**
	 * Reads the cursor from its current position to the end, calling rs.next before each
	 * processRecord call as that method requires. The perf-log iteration brackets only the read
	 * loop. A null from processRecord would be skipped, and an empty result set yields a
	 * zero-length array, not null.
	 */
	public Object process(	AustinContext context, ResultSet rs) 
		throws AustinException, SQLException
	{
		int iter = 0;
		Object [] results = null;
		ArrayList list = new ArrayList();
		GenCtgUdlUserDefinedLogs scratch = null;
		
		// Loop thru result set processing each item.
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next())
		{
			iter++;
			scratch = GenCtgUdlUserDefinedLogsTable.processRecord(context, rs);
			if (null != scratch) list.add(scratch);
		}
		results = list.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		// Return the array...
		return results;
	}
	
	
	/*
	 * Process a single record. This method is used in all cases when iterating over
	 *  results.  Callers much have called: next() before invoking this method.
	 */
	public static GenCtgUdlUserDefinedLogs processRecord( AustinContext context, ResultSet rs) 
		throws AustinException, SQLException
	{



		// Columns are read by position 1 to 8 in tableColumns order, so any query handed to this
		// processor must select them in that order. getInt returns 0 for SQL NULL, so wasNull is
		// checked only when 0 comes back. For example, a NULL udl_company_id gives 0, wasNull is
		// true and the value becomes -1, while a stored 0 stays 0.
		int iCompanyId = rs.getInt(1);
		if (0 == iCompanyId)  { if (rs.wasNull()) iCompanyId = COMPANY_ID_DEFAULT_VALUE; }




		int iId = rs.getInt(2);
		if (0 == iId)  { if (rs.wasNull()) iId = ID_DEFAULT_VALUE; }





		// getString returns null for SQL NULL, so the string columns need no wasNull call; a null
		// becomes that column's default.
		String sName = rs.getString(3);
		if (null == sName) sName = NAME_DEFAULT_VALUE;





		int iContainerId = rs.getInt(4);
		if (0 == iContainerId)  { if (rs.wasNull()) iContainerId = CONTAINER_ID_DEFAULT_VALUE; }





		String sContainerType = rs.getString(5);
		if (null == sContainerType) sContainerType = CONTAINER_TYPE_DEFAULT_VALUE;





		String sDescription = rs.getString(6);
		if (null == sDescription) sDescription = DESCRIPTION_DEFAULT_VALUE;





		String sRunningLog = rs.getString(7);
		if (null == sRunningLog) sRunningLog = RUNNING_LOG_DEFAULT_VALUE;





		String sTableName = rs.getString(8);
		if (null == sTableName) sTableName = TABLE_NAME_DEFAULT_VALUE;





				// The arguments follow column order, from the company id first to the table name
				// last.
				return( 
			new GenCtgUdlUserDefinedLogs(
			  iCompanyId
			
			  , iId
			
			  , sName
			
			  , iContainerId
			
			  , sContainerType
			
			  , sDescription
			
			  , sRunningLog
			
			  , sTableName
			              )	
		);
				
	}

	/**
	 * Runs the SQL text as given and passes its rows through process. The query must select the
	 * eight columns in table order for the positional reads and the array cast to work.
	 */
	public static GenCtgUdlUserDefinedLogs [] execDynQuery( AustinContext context, String sqlText)
		throws AustinException
	{
		IQuery q;
		GenCtgUdlUserDefinedLogs[] rec = null;
		
		q = context.getDBContext().newQuery(sqlText);
		rec = (GenCtgUdlUserDefinedLogs[])q.execute(GenCtgUdlUserDefinedLogsTable.inst());
		return rec;
	}

	
	/**
	 * Throws with errMsg when the update reports zero rows and otherwise returns the count. Only
	 * the company id and container id are bound as ints; unlike insertAll, the record's id is not
	 * passed.
	 */
	public static int insert(	AustinContext context,
					GenCtgUdlUserDefinedLogs rec
					)
		throws AustinException
	{
		int iResult = 0;
		String errMsg = "Failed to insert 'GenCtgUdlUserDefinedLogs' object.";
		
		

		int[] aintGuid = {
				  rec.getCompanyId() 
				, rec.getContainerId() 
				};
				
		String[] astrValues = {
				  rec.getName() 
				, rec.getContainerType() 
				, rec.getDescription() 
				, rec.getRunningLog() 
				, rec.getTableName() 
				}; 
	
		iResult = context.getDBContext().executeUpdate(	
							QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_INSERT, 
							aintGuid,
							astrValues,
							errMsg );
		if (iResult == 0)
			throw new AustinException(errMsg);
		
		return iResult; 
		
	}
	
	/**
	 * Works like insert but binds the record's own id between the company id and container id, and
	 * uses the INSERTALL query.
	 */
	public static int insertAll( 	AustinContext context,
					 				GenCtgUdlUserDefinedLogs rec) 
		throws AustinException
	{
		int iResult = 0;
		String errMsg = "Failed to insert 'GenCtgUdlUserDefinedLogs' object using insertAll().";
		
		


		int[] aintGuid = {
				  rec.getCompanyId() 
				, rec.getId() 
				, rec.getContainerId() 
				};
				
		String[] astrValues = {
				  rec.getName() 
				, rec.getContainerType() 
				, rec.getDescription() 
				, rec.getRunningLog() 
				, rec.getTableName() 
				}; 
	
		iResult = context.getDBContext().executeUpdate(	
							QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_INSERTALL, 
							aintGuid,
							astrValues,
							errMsg );
		if (iResult == 0)
			throw new AustinException(errMsg);
		
		return iResult; 
		
	}
	
	/**
	 * Runs the sequence query with no bind values. It throws with errMsg unless exactly one int
	 * comes back, and returns that int.
	 */
	public static int getSequence(AustinContext context)
		throws AustinException
	{
		IQuery q;
		int[] results = null;
		String errMsg = "Failed to get sequence for 'GenCtgUdlUserDefinedLogs'";
		
		q = context.getDBContext().newQuery(
			QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_GETSEQUENCE,
			null,
			null);
		q.setErrMsg(errMsg);
		
		results = (int[])q.execute(Int1DProcessor.inst());
		if (results.length != 1)
			throw new AustinException(errMsg);
		return(results[0]);
		
	}
	

	public static GenCtgUdlUserDefinedLogs [] getByCompanyId(	AustinContext context,
									int companyId
									)
		throws AustinException
	{
		IQuery q;
		GenCtgUdlUserDefinedLogs [] results = null;
		int intVals[] = null;
		String strVals[] = null;
		String errMsg = "Failed to execute 'getByCompanyId' on 'GenCtgUdlUserDefinedLogs'.";
		
		
		// strVals stays null because this lookup binds only the company id.
		intVals = new int[1];
		intVals[0] = companyId;
		
		q = context.getDBContext().newQuery( 
				QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_GETBYCOMPANYID,
				intVals, strVals);
		q.setErrMsg(errMsg);
		results = (GenCtgUdlUserDefinedLogs[]) q.execute(inst());
		
		return results;
	}
	/**
	 * Returns null when no row matches and the record when exactly one does; it throws when more
	 * than one row comes back. The company id and container id go in the int array, and the name
	 * and container type go in the string array.
	 */
	public static GenCtgUdlUserDefinedLogs getByNameContainerIdType(	AustinContext context,
									int companyId, String name, int containerId, String containerType
									)
		throws AustinException
	{
		IQuery q;
		GenCtgUdlUserDefinedLogs [] results = null;
		int intVals[] = null;
		String strVals[] = null;
		String errMsg = "Failed to execute 'getByNameContainerIdType' on 'GenCtgUdlUserDefinedLogs'.";
		
		
		intVals = new int[2];
		intVals[0] = companyId; intVals[1] = containerId;
		
		strVals = new String[2];
		strVals[0] = name;strVals[1] = containerType;
		
		q = context.getDBContext().newQuery( 
				QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_GETBYNAMECONTAINERIDTYPE,
				intVals, strVals);
		q.setErrMsg(errMsg);
		results = (GenCtgUdlUserDefinedLogs[]) q.execute(inst());
		
		if (1 < results.length)
			throw new AustinException(
				"Too many values returned by GenCtgUdlUserDefinedLogs.getByNameContainerIdType(...).");
		if (1 == results.length)
			return results[0];
		else
			return null;
	}
	/**
	 * Follows the same zero-or-one rule as getByNameContainerIdType, looking up by company id and
	 * id.
	 */
	public static GenCtgUdlUserDefinedLogs getById(	AustinContext context,
									int companyId, int id
									)
		throws AustinException
	{
		IQuery q;
		GenCtgUdlUserDefinedLogs [] results = null;
		int intVals[] = null;
		String strVals[] = null;
		String errMsg = "Failed to execute 'getById' on 'GenCtgUdlUserDefinedLogs'.";
		
		
		intVals = new int[2];
		intVals[0] = companyId; intVals[1] = id;
		
		q = context.getDBContext().newQuery( 
				QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_GETBYID,
				intVals, strVals);
		q.setErrMsg(errMsg);
		results = (GenCtgUdlUserDefinedLogs[]) q.execute(inst());
		
		if (1 < results.length)
			throw new AustinException(
				"Too many values returned by GenCtgUdlUserDefinedLogs.getById(...).");
		if (1 == results.length)
			return results[0];
		else
			return null;
	}
	/**
	 * Unlike the single-row lookups, this returns every matching record as an array and does no
	 * count check.
	 */
	public static GenCtgUdlUserDefinedLogs [] getByContainerIdContainerType(	AustinContext context,
									int companyId, int containerId, String containerType
									)
		throws AustinException
	{
		IQuery q;
		GenCtgUdlUserDefinedLogs [] results = null;
		int intVals[] = null;
		String strVals[] = null;
		String errMsg = "Failed to execute 'getByContainerIdContainerType' on 'GenCtgUdlUserDefinedLogs'.";
		
		
		intVals = new int[2];
		intVals[0] = companyId; intVals[1] = containerId;
		
		strVals = new String[1];
		strVals[0] = containerType;
		
		q = context.getDBContext().newQuery( 
				QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_GETBYCONTAINERIDCONTAINERTYPE,
				intVals, strVals);
		q.setErrMsg(errMsg);
		results = (GenCtgUdlUserDefinedLogs[]) q.execute(inst());
		
		return results;
	}
	/**
	 * Returns the executeUpdate count unchanged; unlike insert, deleting zero rows is not treated
	 * as an error.
	 */
	public static int delByCompanyId(	AustinContext context,
									int companyId
									)
		throws AustinException
	{
		String errMsg = "Failed to execute 'delByCompanyId' on 'GenCtgUdlUserDefinedLogs'.";
		
		int[] aintGuid = {
				  companyId	}; 
				
		return context.getDBContext().executeUpdate(	
							QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_DELBYCOMPANYID, 
							aintGuid,
							null,
							errMsg );
	}
	/**
	 * Binds the company id, then the id, and returns the count without checking it.
	 */
	public static int delById(	AustinContext context,
									int companyId, int id
									)
		throws AustinException
	{
		String errMsg = "Failed to execute 'delById' on 'GenCtgUdlUserDefinedLogs'.";
		
		int[] aintGuid = {
				  companyId, id	}; 
				
		return context.getDBContext().executeUpdate(	
							QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_DELBYID, 
							aintGuid,
							null,
							errMsg );
	}
	/**
	 * The container type goes in the string array and the two ids go in the int array.
	 */
	public static int delByContainerIdContainerType(	AustinContext context,
									int companyId, int containerId, String containerType
									)
		throws AustinException
	{
		String errMsg = "Failed to execute 'delByContainerIdContainerType' on 'GenCtgUdlUserDefinedLogs'.";
		
		int[] aintGuid = {
				  companyId, containerId	}; 
				
		String[] astrValues = {
				  containerType	}; 
				
		return context.getDBContext().executeUpdate(	
							QueryXML.GEN_CTG_UDL_USER_DEFINED_LOGS_DELBYCONTAINERIDCONTAINERTYPE, 
							aintGuid,
							astrValues,
							errMsg );
	}
	
	

	/**
	 * Wraps a checked ClassNotFoundException in an unchecked NoClassDefFoundError carrying the
	 * same message.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}

}
