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
 * Table access class for 'tpfm_psi_profile_schedule_info'.
 *
 * A shared instance of this class is available by
 * calling the static inst() method.
 */
public class GenPfmPsiProfileScheduleInfoTable
	implements
		IRsProcessor,
		IGenDBTable
{

	/***************************************************************************
	 * Private members.
	 **************************************************************************/

	private static Logger logger = Logger.getLogger(GenPfmPsiProfileScheduleInfoTable.class.getName());
	/**
	 * See 'getIndexes' method for description.
	 */
	public static HashMap indexes = new HashMap();

	/**
	 * See 'getIndexList' method for description.
	 */
	public static ArrayList indexList = new ArrayList();

	/**
	 * A list of all the columns on this table.
	 */

	public static ArrayList tableColumns = new ArrayList();

	/**
	 * The DROP, CREATE and SYNONYM statements for this table.
	 */
	public static HashMap tableInfo = new HashMap();

	/**
	 * The static HashMap that contains information about every
	 * index that exists on this table.
	 */
	public static HashMap indexInfo = new HashMap();

	/**
	 * An empty array constant. Makes the 'newList.toArray(_arrayTypeObj)'
	 * cleaner.
	 */

	private Object[] _arrayTypeObj = GenPfmPsiProfileScheduleInfo.EMPTY_ARRAY;

	/**
	 * A reference to the shared instance of this class.
	 */
	private static GenPfmPsiProfileScheduleInfoTable _inst =
		new GenPfmPsiProfileScheduleInfoTable();

	/***************************************************************************
	 * Static initializer method.
	 **************************************************************************/

	static
	{

		/**
		 * Build the list of columns and push into an ArrayList.
		 * See 'getColumns' method for description.
		 */

		// COMPANY_ID

		HashMap columnDescriptor;

		columnDescriptor = new HashMap();
		columnDescriptor.put("NAME", "psi_company_id");
		columnDescriptor.put("TYPE", "number");
		// "9, 0" is precision and scale for number(9, 0), matching the CREATE statement below.
		columnDescriptor.put("LENGTH", "9, 0");
		tableColumns.add(columnDescriptor);

		// PROFILE_ID

		columnDescriptor = new HashMap();
		columnDescriptor.put("NAME", "psi_profile_id");
		columnDescriptor.put("TYPE", "number");
		columnDescriptor.put("LENGTH", "9, 0");
		tableColumns.add(columnDescriptor);

		// SCHEDULE_INDEX

		columnDescriptor = new HashMap();
		columnDescriptor.put("NAME", "psi_schedule_index");
		columnDescriptor.put("TYPE", "number");
		// An empty LENGTH means a plain NUMBER with no precision, as in the CREATE statement.
		columnDescriptor.put("LENGTH", "");
		tableColumns.add(columnDescriptor);

		// DEBUG_LOG_PATH

		columnDescriptor = new HashMap();
		columnDescriptor.put("NAME", "psi_debug_log_path");
		columnDescriptor.put("TYPE", "varchar2");
		columnDescriptor.put("LENGTH", "256");
		tableColumns.add(columnDescriptor);

		// Put the default statements into the static map.

		tableInfo.put(
			"DROP_STMT",
			"\n drop table tpfm_psi_profile_schedule_info cascade constraints;");
	
		// The {0} placeholder must be replaced with a storage clause, or with an empty string,
		// before the statement is run.
		tableInfo.put(
			"CREATE_STMT",
			"\n create table tpfm_psi_profile_schedule_info"
				+ "\n ( "
				+ "\n     psi_company_id                number(9, 0),"
				+ "\n     psi_profile_id                number(9, 0),"
				+ "\n     psi_schedule_index            number,"
				+ "\n     psi_debug_log_path            varchar2(256)"
				+ "\n ) {0};"
				+ "\n \n ");
	
		// This drops the synonym before recreating it, so the first statement fails if the synonym
		// does not exist yet.
		tableInfo.put(
			"SYNONYM_STMT",
			"\n drop synonym psi;"
				+ "\n create synonym psi for tpfm_psi_profile_schedule_info;"
				+ "\n \n ");
	
		ArrayList profileScheduleIndex = new ArrayList();
		HashMap profileScheduleIndexInfo = new HashMap();

		// Index columns are stored in upper case and column descriptors in lower case, so any code
		// that compares the two must ignore case.
		profileScheduleIndex.add("PSI_PROFILE_ID");
		profileScheduleIndex.add("PSI_SCHEDULE_INDEX");

		indexes.put("IPFM_PSI_0", profileScheduleIndex);
		// indexList keeps the order of definition; indexes is a HashMap and gives no order. Every
		// index must be added to indexes, indexList and indexInfo with the same key.
		indexList.add("IPFM_PSI_0");

		profileScheduleIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
		profileScheduleIndexInfo.put("DROP_STMT", "drop index ipfm_psi_0;");
		profileScheduleIndexInfo.put(
			"CREATE_STMT",
			"create index ipfm_psi_0 on tpfm_psi_profile_schedule_info ("
				+ "\n         psi_profile_id,"
				+ "\n         psi_schedule_index"
				+ "\n )"
				+ "\n {0};");

		indexInfo.put("IPFM_PSI_0", profileScheduleIndexInfo);
	
		ArrayList scheduleIndex = new ArrayList();
		HashMap scheduleIndexInfo = new HashMap();

		scheduleIndex.add("PSI_SCHEDULE_INDEX");

		indexes.put("IPFM_PSI_1", scheduleIndex);
		indexList.add("IPFM_PSI_1");

		scheduleIndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
		scheduleIndexInfo.put("DROP_STMT", "drop index ipfm_psi_1;");
		scheduleIndexInfo.put(
			"CREATE_STMT",
			"create index ipfm_psi_1 on tpfm_psi_profile_schedule_info ("
				+ "\n         psi_schedule_index"
				+ "\n )"
				+ "\n {0};");

		indexInfo.put("IPFM_PSI_1", scheduleIndexInfo);

	}

	/** See the static 'ResultSet' processing methods for a description. */
	public static int COMPANY_ID_DEFAULT_VALUE = -1;
	public static int PROFILE_ID_DEFAULT_VALUE = -1;
	public static int SCHEDULE_INDEX_DEFAULT_VALUE = -1;
	public static String DEBUG_LOG_PATH_DEFAULT_VALUE = "";

	/***************************************************************************
	 * IGenDBTable implementation.
	 **************************************************************************/

	/**
	 * Returns the name of the table.
	 *
	 * @return	The name of the table.
	 */
	public String getTableName()
	{
		return "tpfm_psi_profile_schedule_info";
	}

	/**
	 * Returns an ArrayList, where each ArrayList entry is a HashMap that
	 * contains information about a single column on this table. Each HashMap
	 * contains the following keys:
	 *
	 * KEY 	VALUE
	 * --- 	-----
	 * NAME 	Name of the column.
	 * TYPE 	Data type of the column: number, varchar2, etc.
	 * LENGTH	Length of the column: 100, etc; or (length, precision)
	 * 		the case of a NUMBER type.
	 *
	 * @return An ArrayList containing HashMaps with information
	 * about each column on this table.
	 */
	public ArrayList getColumns()
	{
		// Returns the shared static list itself; callers that change it change the column metadata
		// everywhere.
		return tableColumns;
	}

	/**
	 * Returns a HashMap, where the keys are index names and the
	 * value for each key is an ArrayList that contains the names
	 * of each column in the index.<br><br>
	 *
	 * Using this method should be the most efficient way to iterate
	 * through the indexes defined on this table. Remember, you can never
	 * be sure what order the entries will be in when you iterate through
	 * a HashMap.<br><br>
	 *
	 * If you care about the order in which the indexes were defined,
	 * use the 'getIndexList()' method.
	 *
	 * @return A HashMap where each key is an index name, and each
	 * value is an ArrayList containing the names of each column
	 * that makes up the index.
	 */
	public HashMap getIndexes()
	{
		return indexes;
	}
	
	/**
	 * Returns an ArrayList that contains the index names defined
	 * on this table in the same order that they were defined.
	 *
	 * If you need to find the names of all the indexes defined
	 * on a table, and order doesn't matter, consider using the
	 * 'getIndexes' method.
	 *
	 * @return An ArrayList that contains index names. Each member
	 * in the list is a String.
	 */
	public ArrayList getIndexList()
	{
		return indexList;
	}

	/**
	 * Returns the type of index. The possible types are:
	 * NON_UNIQUE_KEY, UNIQUE_KEY, NON_UNIQUE_INDEX, and UNIQUE_INDEX.
	 *
	 * @param indexName 	The name of the index.
	 *
	 * @return The type of this index. Null if the index doesn't
	 * exist in the static variable.
	 */
	public String getIndexType(String indexName)
	{

		HashMap indexMap = (HashMap) indexInfo.get(indexName);

		if (null != indexMap)
		{
			return (String) indexMap.get("TYPE");
		} else
		{
			return null;
		}
	}

	/**
	 * Returns true if an index is unique and false if it isn't.
	 *
	 * @return True if the index is unique, false if it isn't or
	 * if the index doesn't exist on this table.
	 */
	public boolean isIndexUnique(String indexName)
	{
		String indexType = getIndexType(indexName);

		// Both index types defined on this table are NON_UNIQUE_INDEX, so this returns false for
		// each of them and for unknown names.
		return "UNIQUE_INDEX".equals(indexType)
			|| "UNIQUE_KEY".equals(indexType);
	}

	/**
	 * Returns the names of the columns that make up an index.
	 *
	 * @return The column names of this index. Null is returned if
	 * the index does not exist in the static variable.
	 */
	public ArrayList getIndexColumns(String indexName)
	{
		// Returns the shared static list itself, so changes a caller makes affect every user of
		// this table.
		return (ArrayList) getIndexes().get(indexName);
	}

	/**
	 * Returns the SQL that can be executed to drop this table.
	 *
	 * @return The DROP SQL for this table, or null if none
	 * is found.
	 */
	public String getDropSql()
	{
		// tableInfo is set by the static initializer and is public but never reassigned in this
		// class, so the null branch only runs if outside code sets it to null.
		if (null != tableInfo)
		{
			return (String) tableInfo.get("DROP_STMT");
		} else
		{
			return null;
		}
	}

	/**
	 * Returns the SQL that can be executed to create this
	 * table. Note that the '{0}' in the string should be
	 * substituted with the any table storage clauses or
	 * anything else you need to add before it is executed.
	 *
	 * @return The CREATE SQL for this table, or null if none
	 * is found.
	 */
	public String getCreateSql()
	{
		if (null != tableInfo)
		{
			return (String) tableInfo.get("CREATE_STMT");
		} else
		{
			return null;
		}
	}

	/**
	 * Returns the SQL that can be used to create a synonym
	 * for the table.
	 *
	 * @return The SYNONYM SQL for this table, or null if none
	 * is found.
	 */
	public String getSynonymSql()
	{
		if (null != tableInfo)
		{
			return (String) tableInfo.get("SYNONYM_STMT");
		} else
		{
			return null;
		}

	}

	/**
	 * Returns the SQL that can be used to drop an index.
	 *
	 * @param indexName 	The name of the index.
	 *
	 * @return The SQL that can be used to drop this index, or null
	 * if the index does not exist in the static variable.
	 */
	public String getIndexDropSql(String indexName)
	{

		HashMap indexMap = (HashMap) indexInfo.get(indexName);

		if (null != indexMap)
		{
			return (String) indexMap.get("DROP_STMT");
		} else
		{
			return null;
		}

	}

	/**
	 * Returns the SQL that can be executed to create an index.
	 *
	 * @param indexName 	The name of the index.
	 *
	 * @return The SQL that can be used to create this index, or
	 * null if the index does not exist in the static variable.
	 */
	public String getIndexCreateSql(String indexName)
	{

		HashMap indexMap = (HashMap) indexInfo.get(indexName);

		if (null != indexMap)
		{
			return (String) indexMap.get("CREATE_STMT");
		} else
		{
			return null;
		}
	}

	/***************************************************************************
	 * IRsProcessor implementation.
	 **************************************************************************/

	/**
	 * Returns the shared instance of this class.
	 *
	 * @return The shared instance of this class.
	 */
	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * This method loops through the ResultSet and calls the static
	 * processRecord method on each row in the ResultSet. The returned
	 * objects are used to build an array of beans.
	 *
	 * @param aCntx 	A non-null reference to the context for
	 * 			this request.
	 * @param rs 	A non-null reference to the ResultSet to process.
	 *
	 * @return 	The result of the processing - an array of
	 * 		GenPfmPsiProfileScheduleInfo beans.
	 *
	 * @throws	AustinException - Thrown if a error occurs during
	 * 			processing.
	 */
	public Object process(AustinContext aCntx, ResultSet rs)
		throws AustinException, SQLException
	{
		// Will be used to store a list of profileSchedules.
		ArrayList newList = new ArrayList();
		GenPfmPsiProfileScheduleInfo info;
		int rowCount = 0;

		// Start the iteration.
		aCntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

		// Loop through each table row, create a bean, and place the
		// new bean into our ArrayList.
		while (rs.next())
		{
			// rowCount is kept up to date, but nothing in this method reads it.
			rowCount++;

			// Create and populate the bean using the current row in the ResultSet.
			info = processRecord(aCntx, rs);

			// processRecord here never returns null, but the check keeps process valid for a
			// processRecord that skips rows.
			if (info != null)
			{
				newList.add(info);
			}
		}

		// Convert our results into an array and return them.
		Object[] rv = newList.toArray(_arrayTypeObj);

		// End the iteration.
		aCntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

		return rv;
	}

	/**
	 * This method will return a newly populated GenPfmPsiProfileScheduleInfo
	 * built from the current row. SQL NULL values are replaced by the
	 * matching default values.
	 * 
	 * @param 	aCntx
	 * 		A handle to the Austin Context object.
	 * @param 	rs
	 * 		The reference to the ResultSet we are populating.
	 * 
	 * @return 	A newly populated bean instance.
	 * @throws	AustinException
	 * 			Thrown if processing fails.
	 * @throws	SQLException
	 * 			Thrown by JDBC method execution failure.
	 */
	public static GenPfmPsiProfileScheduleInfo processRecord(
		AustinContext aCntx,
		ResultSet rs)
		throws AustinException, SQLException
	{
		// COMPANY_ID

		int companyId = rs.getInt(1);
		// getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0. This
		// keeps a stored 0 separate from NULL, which becomes -1.
		if (companyId == 0 && rs.wasNull())
		{
			companyId = COMPANY_ID_DEFAULT_VALUE;
		}

		// PROFILE_ID

		int profileId = rs.getInt(2);
		if (profileId == 0 && rs.wasNull())
		{
			profileId = PROFILE_ID_DEFAULT_VALUE;
		}

		// SCHEDULE_INDEX

		int scheduleIndex = rs.getInt(3);
		if (scheduleIndex == 0 && rs.wasNull())
		{
			scheduleIndex = SCHEDULE_INDEX_DEFAULT_VALUE;
		}

		// DEBUG_LOG_PATH

		String debugLogPath = rs.getString(4);
		// getString returns null for SQL NULL, so no wasNull call is needed here; the constructor
		// would also turn null into "".
		if (debugLogPath == null)
		{
			debugLogPath = DEBUG_LOG_PATH_DEFAULT_VALUE;
		}

		// Create a brand new instance variable.
		GenPfmPsiProfileScheduleInfo aInfo =
			new GenPfmPsiProfileScheduleInfo(companyId, profileId, scheduleIndex, debugLogPath);

		// Return the instance variable.
		return aInfo;
	}

	/**
	 * Executes a dynamic query and returns all of the rows
	 * that match the query as an array of beans.
	 *
	 * @param		aCntx 	A non-null reference to the current
	 * 				execution context.
	 * @param		aQueryStr A non-null reference to the query string
	 * 				to execute.
	 *
	 * @return	All of the beans that matched the query string.
	 *
	 * @throws	AustinException - Thrown if a eror occurs during the
	 * 				query.
	 */
	public static GenPfmPsiProfileScheduleInfo[] execDynQuery(AustinContext aCntx,
								String aQueryStr)
		throws AustinException
	{
		// The cast is valid only because process builds its result with a
		// GenPfmPsiProfileScheduleInfo[] template.
		return (GenPfmPsiProfileScheduleInfo[]) aCntx.getDBContext().newQuery(aQueryStr).execute(inst());
	}

	/**
	 * This method executes an insert statement, using JDBC.
	 *
	 * @param 		aCntx 	A non-null reference to the context for this
	 * 				request.
	 * @param 		info 	The bean to insert.
	 *
	 * @return 	An integer. The return integer is the number of records affected
	 * 		by this method.
	 *
	 * @throws	AustinException - Thrown if a eror occurs during the
	 * 				update or no record was inserted.
	 */
	public static int insert(AustinContext aCntx, GenPfmPsiProfileScheduleInfo info)
		throws AustinException
	{
		// Local variables.
		int[] aParams = null;
		String[] oParams = null;
		int rv = 0;
		String errMsg = "Failed to insert 'GenPfmPsiProfileScheduleInfo' object.";

		// The int parameters go in column order: company id, profile id, schedule index. The
		// insert query must bind them in the same order.
		aParams = new int[] { info.getCompanyId(), info.getProfileId(), info.getScheduleIndex()};

		oParams = new String[] { info.getDebugLogPath()};

		// Execute the insertion.
		rv = aCntx.getDBContext().executeUpdate(QueryXML.GEN_PFM_PSI_PROFILE_SCHEDULE_INFO_INSERT, aParams,
					oParams, errMsg);

		// We may have some problems.
		if (rv == 0)
		{
			// Zero affected rows counts as a failure even when no SQL error was raised, so a
			// caller never gets 0 back from this method.
			throw new AustinException(errMsg);
		}

		// Return the results.
		return rv;
	}

	/**
	 * This method executes a query on the database, using JDBC.
	 *
	 * @param		aCntx 	A non-null reference to the context for this
	 * 				request.
	 * @param		aProfileId 	The profile id to look up.
	 * @param		aScheduleIndex 	The schedule index to look up.
	 *
	 * @return	A single GenPfmPsiProfileScheduleInfo object, or null
	 * 		if no row matches.
	 *
	 * @throws	AustinException - Thrown if a eror occurs during the
	 * 				query or more than one row matches.
	 */
	public static GenPfmPsiProfileScheduleInfo getByScheduleIndex(AustinContext aCntx, int aProfileId, int aScheduleIndex)
		throws AustinException
	{
		// Local variables.
		int[] aParams = new int[] { aProfileId, aScheduleIndex };
		String[] oParams = null;
		IQuery rq = null;
		GenPfmPsiProfileScheduleInfo[] rv = null;
		String errMsg = "Failed to execute 'getByScheduleIndex' on 'GenPfmPsiProfileScheduleInfo'.";

		rq =
			aCntx
				.getDBContext()
				.newQuery(
					QueryXML.GEN_PFM_PSI_PROFILE_SCHEDULE_INFO_GETBYSCHEDULEINDEX,
					aParams,
					oParams);
		
		rq.setErrMsg(errMsg);

		rv = (GenPfmPsiProfileScheduleInfo[]) rq.execute(inst());

		// Results check.
		if (rv.length > 1)
		{
			throw new AustinException(
				"Too many values returned by GenPfmPsiProfileScheduleInfo.getByScheduleIndex(...).");
		} // if
		else if (rv.length == 1)
		{
			return rv[0];
		} // else if

		// Zero matching rows is not an error; callers must handle null.
		return null;
	}

	/**
	 * This method executes a delete statement, using JDBC.
	 *
	 * @param 		aCntx 	A non-null reference to the context for this
	 * 				request.
	 * @param 		aProfileId 	The profile id of the rows to delete.
	 * @param 		aScheduleIndex 	The schedule index of the rows to delete.
	 *
	 * @return 	An integer. The return integer is the number of records affected
	 * 		by this method.
	 *
	 * @throws	AustinException - Thrown if a eror occurs during the
	 * 				update.
	 */
	public static int delByScheduleIndex(AustinContext aCntx, int aProfileId, int aScheduleIndex)
		throws AustinException
	{
		// Local variables.
		int[] aParams = new int[] { aProfileId, aScheduleIndex };
		int rv = 0;
		String errMsg = "Failed to execute 'delByScheduleIndex' on 'GenPfmPsiProfileScheduleInfo'.";

		// Execute the update.
		rv = aCntx.getDBContext().executeUpdate(QueryXML.GEN_PFM_PSI_PROFILE_SCHEDULE_INFO_DELBYSCHEDULEINDEX,
					aParams, null, errMsg);

		// Return the number of rows deleted.
		return rv;
	}

}
