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
 * Table descriptor and result-set reader for twfl_stp_step_performer. One shared instance serves
 * as the row processor, and all metadata lives in static collections filled once by the static
 * block below.
 */
public class GenWflStpStepPerformerTable implements IRsProcessor, IGenDBTable
{
    // Logger for this class
    private static Logger logger = Logger.getLogger(GenWflStpStepPerformerTable.class.getName());

	/**
	 * The index maps stay empty for this table, so getIndexType, getIndexColumns and the index SQL
	 * getters return null for any name.
	 */
	public static HashMap indexes = new HashMap();
	public static ArrayList indexList = new ArrayList();
	public static ArrayList tableColumns = new ArrayList();
	public static HashMap tableInfo = new HashMap();
	public static HashMap indexInfo = new HashMap();
	

    /**
     * Gives toArray in process() its runtime type, so callers can cast the result to
     * GenWflStpStepPerformer[]. The cast in execDynQuery and getByStepId depends on it.
     */
    private Object[] _arrayTypeObj = GenWflStpStepPerformer.EMPTY_ARRAY;
    private static GenWflStpStepPerformerTable _inst = new GenWflStpStepPerformerTable();

    public String getTableName(){
    	return "twfl_stp_step_performer";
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
     * Returns null when the index name is unknown or its info map has no TYPE entry.
     */
    public String getIndexType( String indexName ){
    	String retVal = null;
    	HashMap indInfoMap = (HashMap)indexInfo.get(indexName);
    	if ( null != indInfoMap ){
    		retVal = (String)indInfoMap.get("TYPE");
    	}
    	return retVal;
    }

    /**
     * Only the two unique type names count. A null or unknown index gives false.
     */
    public boolean isIndexUnique( String indexName ){
    	String indType = getIndexType(indexName);
    	return 	"UNIQUE_INDEX".equals(indType) || "UNIQUE_KEY".equals(indType) ;
    }

    /**
     * Returns null for an unknown name. The list holds upper-case column names in index order.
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

	// Column Metadata for twfl_stp_step_performer /////////////////////////////////////////////////////
//	  0 stp_cmp_id                      number(9,0)
//	  1 stp_step_id                     number(9,0)
//	  2 stp_role_id                     number(9,0)
//	  3 stp_user_id                     number(9,0)
    static
    {

		// Column maps are appended in select order. Their list position must match the 1-based
		// ResultSet positions read in processRecord.
		HashMap hmSTP_CMP_ID = new HashMap();
		hmSTP_CMP_ID.put("NAME", "stp_cmp_id");
		hmSTP_CMP_ID.put("TYPE", "number");
		hmSTP_CMP_ID.put("LENGTH", "9,0");
		tableColumns.add( hmSTP_CMP_ID );

		HashMap hmSTP_STEP_ID = new HashMap();
		hmSTP_STEP_ID.put("NAME", "stp_step_id");
		hmSTP_STEP_ID.put("TYPE", "number");
		hmSTP_STEP_ID.put("LENGTH", "9,0");
		tableColumns.add( hmSTP_STEP_ID );

		HashMap hmSTP_ROLE_ID = new HashMap();
		hmSTP_ROLE_ID.put("NAME", "stp_role_id");
		hmSTP_ROLE_ID.put("TYPE", "number");
		hmSTP_ROLE_ID.put("LENGTH", "9,0");
		tableColumns.add( hmSTP_ROLE_ID );

		HashMap hmSTP_USER_ID = new HashMap();
		hmSTP_USER_ID.put("NAME", "stp_user_id");
		hmSTP_USER_ID.put("TYPE", "number");
		hmSTP_USER_ID.put("LENGTH", "9,0");
		tableColumns.add( hmSTP_USER_ID );


		// The statement ends with a semicolon, so callers that run it directly may need to strip
		// it.
		tableInfo.put("DROP_STMT" , "\n drop table twfl_stp_step_performer cascade constraints;" );
		// The {0} placeholder takes a storage or tablespace clause that callers substitute in
		// MessageFormat style.
		tableInfo.put("CREATE_STMT" ,
				"\n create table twfl_stp_step_performer" +
				"\n ( " +
				"\n     stp_cmp_id                    number(9,0)," +
				"\n     stp_step_id                   number(9,0)," +
				"\n     stp_role_id                   number(9,0)," +
				"\n     stp_user_id                   number(9,0)" +
				"\n ) {0};\n \n " );
		// Drops the synonym before recreating it. If the synonym does not exist yet, the drop
		// fails.
		tableInfo.put("SYNONYM_STMT" , "\n drop synonym stp;" +
				"\n create synonym stp for twfl_stp_step_performer;\n \n "  );

	}


    //
    // CMP_ID
    public static int CMP_ID_DEFAULT_VALUE = -1;

	//
	// STEP_ID
	public static int STEP_ID_DEFAULT_VALUE = -1;

	//
	// ROLE_ID
	public static int ROLE_ID_DEFAULT_VALUE = -1;

	//
	// USER_ID
	public static int USER_ID_DEFAULT_VALUE = -1;

	
    /**
     * Returns the shared processor. It keeps no per-call state, so one instance can serve every
     * query.
     */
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

        // Counts rows read. The count is not used afterwards.
        int i = 0;

        entry.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

        while (rs.next()) {
            i++;

            GenWflStpStepPerformer obj = processRecord(entry, rs);

            if (obj != null) {
				lst.add(obj);
            }
        }

        Object ret = lst.toArray(_arrayTypeObj);

        // Not reached if reading throws, so a begun iteration is then left open in the perf log.
        entry.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

        return (ret);
    }


    /**
     * Reads columns by position 1 to 4, so the query must select stp_cmp_id, stp_step_id,
     * stp_role_id and stp_user_id in that order.
     */
    public static GenWflStpStepPerformer processRecord(AustinContext entry, ResultSet rs)
        throws AustinException, SQLException
    {
        // stp_cmp_id
        int iSTP_CMP_ID = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull tells the two apart. NULL becomes -1, and a
        // stored 0 stays 0. wasNull only reports on the most recent read, so it must come right
        // after getInt.
        if ( iSTP_CMP_ID == 0 ) iSTP_CMP_ID = rs.wasNull() ? CMP_ID_DEFAULT_VALUE : iSTP_CMP_ID ;

		// stp_step_id
		int iSTP_STEP_ID = rs.getInt(2);
		if ( iSTP_STEP_ID == 0 ) iSTP_STEP_ID = rs.wasNull() ? STEP_ID_DEFAULT_VALUE : iSTP_STEP_ID ;

		// stp_role_id
		int iSTP_ROLE_ID = rs.getInt(3);
		if ( iSTP_ROLE_ID == 0 ) iSTP_ROLE_ID = rs.wasNull() ? ROLE_ID_DEFAULT_VALUE : iSTP_ROLE_ID ;

		// stp_user_id
		int iSTP_USER_ID = rs.getInt(4);
		if ( iSTP_USER_ID == 0 ) iSTP_USER_ID = rs.wasNull() ? USER_ID_DEFAULT_VALUE : iSTP_USER_ID ;


		return (
            new GenWflStpStepPerformer(
						iSTP_CMP_ID
		                ,iSTP_STEP_ID
		                ,iSTP_ROLE_ID
		                ,iSTP_USER_ID

            )
        );
    }


	public static GenWflStpStepPerformer[] execDynQuery(AustinContext context, String dynStatement)
	throws AustinException
	{
		GenWflStpStepPerformer[] objects = null;

		// convert and execute the query..
		IQuery q = context.getDBContext().newQuery(dynStatement);
		// Throws ClassCastException if the statement's processor output is not this type's array.
		// The select list must also follow the column order processRecord expects.
		objects = (GenWflStpStepPerformer[])q.execute(inst());

		return objects;
	}


    /**
     *
     * Inserts the given GenWflStpStepPerformer object into the database. Each of its
     * members will be set to the corresponding column. Returns the insert count
     * returned by the database.
     *
     * @param context  the entry of calling thread.
     * @param objGenWflStpStepPerformer the GenWflStpStepPerformer object contains the object to be inserted.
     *
     * @return the rows modified by update operation.
     * @exception      AustinException      if there is a database error or nothing was inserted
     */
    public static int insert(AustinContext context, GenWflStpStepPerformer objGenWflStpStepPerformer)
    throws AustinException
    {
        int iRet = 0;
        String errMsg = "Failed to insert 'GenWflStpStepPerformer' object.";

		// The order of these parameters must match the placeholders in the INSERT query: company,
		// step, role, user.
		int[] arrNumericParameters = new int[4];

		int iPos = 0;
		// Stays null because the table has no string columns.
		String[] arrStringParameters = null;

		arrNumericParameters[iPos++] = objGenWflStpStepPerformer.getCmpId();
		arrNumericParameters[iPos++] = objGenWflStpStepPerformer.getStepId();
		arrNumericParameters[iPos++] = objGenWflStpStepPerformer.getRoleId();
		arrNumericParameters[iPos++] = objGenWflStpStepPerformer.getUserId();



        iRet = context.getDBContext().executeUpdate(
            	QueryXML.GEN_WFL_STP_STEP_PERFORMER_INSERT,
            	arrNumericParameters, // int
            	arrStringParameters, // varchar2
            	errMsg
        	);

        // A zero row count counts as a failure, so callers never see a return of 0.
        if ( 0 == iRet ) {
            throw new AustinException( errMsg );
        }

        return iRet;

    }// The end of 'insert()'


	/**
	 *  Returns the performers of the given step.
	 *  @param QueryXML_GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID_stp_cmp_id_INNDEX  the company id.
	 *  @param QueryXML_GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID_stp_step_id_INNDEX  the step id.
	 *  @return GenWflStpStepPerformer[]  the operation result.
	 *  @throws AustinException   if there is a database error
	 */
	public static GenWflStpStepPerformer[] getByStepId(AustinContext context, int QueryXML_GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID_stp_cmp_id_INNDEX, int QueryXML_GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID_stp_step_id_INNDEX)
		throws AustinException
	{
		//
		// Prepare the query parameters.
		//
		int[] arrNumericParameters = new int[2];
		String[] arrStringParameters = null;
		int iPos = 0;

		// Binds company id first and step id second, matching the query's parameter order.
		arrNumericParameters[iPos++] = QueryXML_GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID_stp_cmp_id_INNDEX;
		arrNumericParameters[iPos++] = QueryXML_GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID_stp_step_id_INNDEX;

		//
		// Execute the query.
		//
		String errMsg = "Failed to execute 'getByStepId' on 'GenWflStpStepPerformer'.";
		IQuery q = context.getDBContext().newQuery(
					QueryXML.GEN_WFL_STP_STEP_PERFORMER_GETBYSTEPID,
					arrNumericParameters,
					arrStringParameters);

		//
		// Set the error messages.
		//
		q.setErrMsg(errMsg);
		return (GenWflStpStepPerformer[])q.execute(inst());
	}// The end of 'getByStepId()'	

	/**
	 *  Deletes the performers of the given step.
	 *  @param QueryXML_GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID_stp_cmp_id_INNDEX  the company id.
	 *  @param QueryXML_GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID_stp_step_id_INNDEX  the step id.
	 *  @return int  the rows modified by update operation.
	 *  @throws AustinException   if there is a database error
	 */
	public static int delByStepId(AustinContext context, int QueryXML_GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID_stp_cmp_id_INNDEX, int QueryXML_GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID_stp_step_id_INNDEX)
		throws AustinException
	{
		//
		// Prepare the query parameters.
		//
		int[] arrNumericParameters = new int[2];
		String[] arrStringParameters = null;
		int iPos = 0;

		arrNumericParameters[iPos++] = QueryXML_GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID_stp_cmp_id_INNDEX;
		arrNumericParameters[iPos++] = QueryXML_GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID_stp_step_id_INNDEX;

		//
		// Execute the query.
		//
		String errMsg = "Failed to execute 'delByStepId' on 'GenWflStpStepPerformer'.";
		// Unlike insert, this returns 0 without throwing when no rows matched.
		return context.getDBContext().executeUpdate(
					QueryXML.GEN_WFL_STP_STEP_PERFORMER_DELBYSTEPID,
					arrNumericParameters,
					arrStringParameters,
					errMsg);
	}// The end of 'delByStepId()'	
}// The end of 'GenWflStpStepPerformerTable.java'
