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
 * Table descriptor and result-set reader for twfl_wee_workflow_event_entry. The static block fills
 * its metadata once, including one three-column non-unique index.
 */
public class GenWflWeeWorkflowEventEntryTable implements IRsProcessor, IGenDBTable
{
    // Logger for this class
    private static Logger logger = Logger.getLogger(GenWflWeeWorkflowEventEntryTable.class.getName());

	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	

    /**
     * Gives toArray in process() its runtime type, so callers can cast the result to
     * GenWflWeeWorkflowEventEntry[].
     */
    private Object[] _arrayTypeObj = GenWflWeeWorkflowEventEntry.EMPTY_ARRAY;
    private static GenWflWeeWorkflowEventEntryTable _inst = new GenWflWeeWorkflowEventEntryTable();

    public String getTableName(){
    	return "twfl_wee_workflow_event_entry";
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

    public String getIndexType( String indexName ){
    	String retVal = null;
    	HashMap indInfoMap = (HashMap)indexInfo.get(indexName);
    	if ( null != indInfoMap ){
    		retVal = (String)indInfoMap.get("TYPE");
    	}
    	return retVal;
    }

    /**
     * IWFL_WEE_0 is non-unique, so this returns false for it and for any unknown name.
     */
    public boolean isIndexUnique( String indexName ){
    	String indType = getIndexType(indexName);
    	return 	"UNIQUE_INDEX".equals(indType) || "UNIQUE_KEY".equals(indType) ;
    }

    /**
     * Returns null for an unknown name. For IWFL_WEE_0 the list holds upper-case column names in
     * index order.
     */
    public ArrayList getIndexColumns( String indexName ){
    	return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql(){
    	String retVal = null;
    	if ( null != tableInfo ){
    		retVal = (String)tableInfo.get("DROP_STMT");
    	}
    	return retVal;
    }

    public String getCreateSql(){
    	String retVal = null;
    	if ( null != tableInfo ){
    		retVal = (String)tableInfo.get("CREATE_STMT");
    	}
    	return retVal;
    }

    public String getSynonymSql(){
    	String retVal = null;
    	if ( null != tableInfo ){
    		retVal = (String)tableInfo.get("SYNONYM_STMT");
    	}
    	return retVal;
    }

    public String getIndexDropSql( String indexName ){
    	String retVal = null;
    	HashMap indMap = (HashMap)indexInfo.get(indexName);
    	if ( null != indMap ){
    		retVal = (String)indMap.get("DROP_STMT");
    	}
    	return retVal;
    }

    public String getIndexCreateSql( String indexName ){
    	String retVal = null;
    	HashMap indMap = (HashMap)indexInfo.get(indexName);
    	if ( null != indMap ){
    		retVal = (String)indMap.get("CREATE_STMT");
    	}
    	return retVal;
    }

	// Column Metadata for twfl_wee_workflow_event_entry /////////////////////////////////////////////////////
//	  0 wee_event_id                    number(9,0)                      INDEX NON_UNIQUE_INDEX
//	  1 wee_entry_id                    number(9,0)                      INDEX NON_UNIQUE_INDEX
//	  2 wee_event_entry_status          varchar2(50)                     INDEX NON_UNIQUE_INDEX
    static
    {

		// Column maps are appended in select order. Their list position must match the 1-based
		// ResultSet positions read in processRecord.
		HashMap hmWEE_EVENT_ID = new HashMap();
		hmWEE_EVENT_ID.put("NAME", "wee_event_id");
		hmWEE_EVENT_ID.put("TYPE", "number");
		hmWEE_EVENT_ID.put("LENGTH", "9,0");
		tableColumns.add( hmWEE_EVENT_ID );

		HashMap hmWEE_ENTRY_ID = new HashMap();
		hmWEE_ENTRY_ID.put("NAME", "wee_entry_id");
		hmWEE_ENTRY_ID.put("TYPE", "number");
		hmWEE_ENTRY_ID.put("LENGTH", "9,0");
		tableColumns.add( hmWEE_ENTRY_ID );

		HashMap hmWEE_EVENT_ENTRY_STATUS = new HashMap();
		hmWEE_EVENT_ENTRY_STATUS.put("NAME", "wee_event_entry_status");
		hmWEE_EVENT_ENTRY_STATUS.put("TYPE", "varchar2");
		hmWEE_EVENT_ENTRY_STATUS.put("LENGTH", "50");
		tableColumns.add( hmWEE_EVENT_ENTRY_STATUS );


		tableInfo.put("DROP_STMT" , "\n drop table twfl_wee_workflow_event_entry cascade constraints;" );
		tableInfo.put("CREATE_STMT" ,
				"\n create table twfl_wee_workflow_event_entry" +
				"\n ( " +
				"\n     wee_event_id                  number(9,0)," +
				"\n     wee_entry_id                  number(9,0)," +
				"\n     wee_event_entry_status        varchar2(50)" +
				"\n ) {0};\n \n " );
		// Drops the synonym before recreating it. If the synonym does not exist yet, the drop
		// fails.
		tableInfo.put("SYNONYM_STMT" , "\n drop synonym wee;" +
				"\n create synonym wee for twfl_wee_workflow_event_entry;\n \n "  );

		// The index key in indexes, indexList and indexInfo is upper case, while the SQL uses the
		// lower-case name. Lookups must use "IWFL_WEE_0".
		ArrayList aliIWFL_WEE_0 = new ArrayList();
		HashMap hmIWFL_WEE_0 = new HashMap();
		aliIWFL_WEE_0.add( "WEE_EVENT_ID" );
		aliIWFL_WEE_0.add( "WEE_ENTRY_ID" );
		aliIWFL_WEE_0.add( "WEE_EVENT_ENTRY_STATUS" );
		indexes.put( "IWFL_WEE_0", aliIWFL_WEE_0);
		indexList.add( "IWFL_WEE_0" );
		hmIWFL_WEE_0.put("TYPE", "NON_UNIQUE_INDEX");
		hmIWFL_WEE_0.put("DROP_STMT","drop index iwfl_wee_0;");
		// {0} is the placeholder for a trailing clause such as a tablespace, substituted by
		// callers.
		hmIWFL_WEE_0.put("CREATE_STMT","create index iwfl_wee_0 on twfl_wee_workflow_event_entry (\n " +
				"        wee_event_id,\n " +
				"        wee_entry_id,\n " +
				"        wee_event_entry_status\n " +
				")\n" +
				" {0};");
		indexInfo.put("IWFL_WEE_0", hmIWFL_WEE_0);


	}

    //
    // EVENT_ID
    public static int EVENT_ID_DEFAULT_VALUE = -1;

	//
	// ENTRY_ID
	public static int ENTRY_ID_DEFAULT_VALUE = -1;

	//
	// EVENT_ENTRY_STATUS
	public static String EVENT_ENTRY_STATUS_DEFAULT_VALUE = "";
	
    public static IRsProcessor inst()
    {
        return (_inst);
    }


    /**
     * Convert each ResultSet record into an object of this class.
     *
     * @param entry       the context of caller.
     * @param rs          the 'java.sql.ResultSet' representing the records.
     *
     * @return    the array of entity objects, with each element containing a result set record.
     *
     * @exception SQLException  the result set related error.
     */
    public  Object process(AustinContext entry, ResultSet rs) throws AustinException, SQLException
    {
        // Null records are skipped, so the array can be shorter than the number of rows read. An
        // empty result gives a zero-length array, never null.
        ArrayList lst = new ArrayList();

        int i = 0;

        entry.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            i++;

            GenWflWeeWorkflowEventEntry obj = processRecord(entry, rs);

            if (obj != null) {
				lst.add(obj);
            }
        }

        Object ret = lst.toArray(_arrayTypeObj);

        // Not reached if reading throws, so a begun iteration is then left open in the perf log.
        entry.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return (ret);
    }


    public static GenWflWeeWorkflowEventEntry processRecord(AustinContext entry, ResultSet rs)
        throws AustinException, SQLException
    {
        // wee_event_id
        int iWEE_EVENT_ID = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull tells the two apart. NULL becomes -1, and a
        // stored 0 stays 0. wasNull must follow getInt directly.
        if ( iWEE_EVENT_ID == 0 ) iWEE_EVENT_ID = rs.wasNull() ? EVENT_ID_DEFAULT_VALUE : iWEE_EVENT_ID ;

		// wee_entry_id
		int iWEE_ENTRY_ID = rs.getInt(2);
		if ( iWEE_ENTRY_ID == 0 ) iWEE_ENTRY_ID = rs.wasNull() ? ENTRY_ID_DEFAULT_VALUE : iWEE_ENTRY_ID ;

		// wee_event_entry_status
		String strWEE_EVENT_ENTRY_STATUS = rs.getString(3);
		// A NULL status becomes "", so this column never needs wasNull.
		if ( strWEE_EVENT_ENTRY_STATUS == null ) strWEE_EVENT_ENTRY_STATUS = EVENT_ENTRY_STATUS_DEFAULT_VALUE;


		return (
            new GenWflWeeWorkflowEventEntry(
						iWEE_EVENT_ID
		                ,iWEE_ENTRY_ID
		                ,strWEE_EVENT_ENTRY_STATUS

            )
        );
    }


	public static GenWflWeeWorkflowEventEntry[] execDynQuery(AustinContext context, String dynStatement)
	throws AustinException
	{
		GenWflWeeWorkflowEventEntry[] objects = null;

		// convert and execute the query..
		IQuery q = context.getDBContext().newQuery(dynStatement);
		objects = (GenWflWeeWorkflowEventEntry[])q.execute(inst());

		return objects;
	}


    /**
     *
     * Inserts the given GenWflWeeWorkflowEventEntry object into the database. Each of its
     * members will be set to the corresponding column. Returns the insert count
     * returned by the database.
     *
     * @param context  the entry of calling thread.
     * @param objGenWflWeeWorkflowEventEntry the GenWflWeeWorkflowEventEntry object contains the object to be inserted.
     *
     * @return the rows modified by update operation.
     * @exception      AustinException      if there is a database error or nothing was inserted
     */
    public static int insert(AustinContext context, GenWflWeeWorkflowEventEntry objGenWflWeeWorkflowEventEntry)
    throws AustinException
    {
        int iRet = 0;
        String errMsg = "Failed to insert 'GenWflWeeWorkflowEventEntry' object.";

		// Numeric and string parameters go in separate arrays, each with its own position counter.
		// Their order must match the INSERT placeholders for each type.
		int[] arrNumericParameters = new int[2];

		int iPos = 0;
		String[] arrStringParameters = new String[1];

		arrNumericParameters[iPos++] = objGenWflWeeWorkflowEventEntry.getEventId();
		arrNumericParameters[iPos++] = objGenWflWeeWorkflowEventEntry.getEntryId();

		// Resets the counter for the string array, which is indexed separately from the numeric
		// one.
		iPos = 0;
		arrStringParameters[iPos++] = objGenWflWeeWorkflowEventEntry.getEventEntryStatus();


        iRet = context.getDBContext().executeUpdate(
            	QueryXML.GEN_WFL_WEE_WORKFLOW_EVENT_ENTRY_INSERT,
            	arrNumericParameters, // int
            	arrStringParameters, // varchar2
            	errMsg
        	);

        if ( 0 == iRet ) {
            throw new AustinException( errMsg );
        }

        return iRet;

    }// The end of 'insert()'


	/**
	 *  Updates the event entry status of the record identified by the event id and
	 *  entry id of the given object.
	 *
	 *  @param objGenWflWeeWorkflowEventEntry
	 *         the 'GenWflWeeWorkflowEventEntry' object which defines which record to be updated
	 *         (by its event id and entry id) and the new event entry status.
	 *
	 *  @return int  the rows modified by update operation.
	 *  @throws AustinException   if there is a database error or no record was updated
	 */
	public static int updateEventEntryStatus(AustinContext context, GenWflWeeWorkflowEventEntry objGenWflWeeWorkflowEventEntry)
		throws AustinException
	{
		//
		// Prepare the query parameters.
		//
		int[] arrNumericParameters = new int[2];
		String[] arrStringParameters = new String[1];
		int iPos = 0;
		
		// The event id and entry id select the row to update, and the status is the new value. The
		// order must match the query's placeholders.
		arrNumericParameters[iPos++] = objGenWflWeeWorkflowEventEntry.getEventId();
		arrNumericParameters[iPos++] = objGenWflWeeWorkflowEventEntry.getEntryId();
		
		iPos =0;
		arrStringParameters[iPos++] = objGenWflWeeWorkflowEventEntry.getEventEntryStatus();
		

		//
		// Execute the query.
		//
		String errMsg = "Failed to execute 'updateEventEntryStatus' on 'GenWflWeeWorkflowEventEntry'.";
	        int iRet = 0;
		iRet =  context.getDBContext().executeUpdate(
					QueryXML.GEN_WFL_WEE_WORKFLOW_EVENT_ENTRY_UPDATEEVENTENTRYSTATUS,
					arrNumericParameters,
					arrStringParameters,
					errMsg);
		// No matching row counts as a failure, so callers never see a return of 0.
		if (iRet == 0){
			throw new AustinException (errMsg);
		}
		return iRet;
	}// The end of 'updateEventEntryStatus()'	
}// The end of 'GenWflWeeWorkflowEventEntryTable.java'
