package common.gendb;

import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.logger.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This implements the IRsProcessor interface, and is only used for processing the 
 * ResultSet objects returned from a DB query for this database table. Using this IRsProcessor
 * or this IGenDBTable object to process common.gendb.GenBilBilBillingInfo will yield a array of valid 
 * common.gendb.GenBilBilBillingInfo objects.
 * 
 *  Methods in this class:
 *  
 *    Util methods to describe table info:
 * 		public String getTableName();
 * 		public ArrayList getColumns();
 * 		public HashMap getIndexes();
 * 	    public ArrayList getIndexList();
 * 	    public String getIndexDropSql(String indexName);
 * 		public String getIndexCreateSql(String indexName);
 * 		public String getDropSql();
 * 		public String getCreateSql();
 * 		public String getSynonymSql();
 *  
 *     Util methods to process/get records from ResultSet:
 *    	public static common.db.IRsProcessor inst();
 *      public Object process(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException;
 *      public static common.gendb.GenBilBilBillingInfo processRecord(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException;
 *      public static common.gendb.GenBilBilBillingInfo[] execDynQuery(common.context.AustinContext context, String sql) throws common.error.AustinException;
 *      
 *    Insert statements which insert records into the database represented by table below 
 * 		public static int insert(common.context.AustinContext context, GenBilBilBillingInfo);
 * 	
 *    Queries for records from the from the database represented by table below 
 * 		public static GenBilBilBillingInfo[] getByCmpId(common.context.AustinContext context, int);
 * 		public static GenBilBilBillingInfo getByUsage(common.context.AustinContext context, int, String);
 * 	
 *    Updates records in the database represented by table below 
 * 		public static int update(common.context.AustinContext context, GenBilBilBillingInfo);
 * 	
 *    Deletes records from the from the database represented by table below 
 * 		public static int delByCompanyIdAndUsage(common.context.AustinContext context, int, String);
 */
public class GenBilBilBillingInfoTable implements IRsProcessor, IGenDBTable {

private static Logger logger = Logger.getLogger(GenBilBilBillingInfoTable.class.getName());


    // indexes in the table
    public static HashMap indexes                     = new HashMap ();               /* maps each index name to its list of columns */
    public static ArrayList indexList                 = new ArrayList ();
    
    // table info
    public static ArrayList tableColumns              = new ArrayList ();             /* stores the name, type and length of each column */ 
    public static HashMap tableInfo                   = new HashMap ();               /* stores the drop, create and synonym statements of the table */
    public static HashMap indexInfo                   = new HashMap ();               /* stores the type, drop and create statements of each index */
  
	/**
	 * Typed template so process() yields a GenBilBilBillingInfo[] that callers can cast.
	 */
	private Object[] _arrayTypeObj = GenBilBilBillingInfo.EMPTY_ARRAY;	/* typed template for toArray() */
	private static GenBilBilBillingInfoTable _inst = new GenBilBilBillingInfoTable(); 	/* instantiated once, no need to keep creating. */
	
	/**
	 * This static initializer initialize the different tables which store all
	 *  the columns, types and length for all the columns in the table.
	 */
	 static {
    	
        // table columns and their attributes are stored here 
        HashMap tempHashMap = null;
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "bil_cmp_id");
		tempHashMap.put("TYPE", "number");
		// LENGTH is written without a space here ("9,0"), unlike other tables, so code parsing it
		// must allow both forms.
		tempHashMap.put("LENGTH", "9,0");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "bil_usage");
		tempHashMap.put("TYPE", "varchar2");
		tempHashMap.put("LENGTH", "256");
		tableColumns.add(tempHashMap);
		
		tempHashMap = new HashMap();
		tempHashMap.put("NAME", "bil_rate");
		tempHashMap.put("TYPE", "number");
		// Two decimal places are stored, so a rate with more precision is rounded or rejected by
		// the database.
		tempHashMap.put("LENGTH", "9,2");
		tableColumns.add(tempHashMap);
		
        // table attributes are stored here
		tempHashMap = new HashMap();
        tempHashMap.put("DROP_STMT", "\n drop table tbil_bil_billing_info cascade constraints;");
        // The {0} placeholder is filled by the caller with storage clauses; columns must match
        // tableColumns and the select order read in processRecord.
        tempHashMap.put("CREATE_STMT", "\n create table tbil_bil_billing_info\n ( \n     bil_cmp_id                    number(9,0),\n     bil_usage                     varchar2(256),\n     bil_rate                      number(9,2)\n ) {0};\n \n ");
		tempHashMap.put("SYNONYM_STMT", "\n drop synonym bil;\n create synonym bil for tbil_bil_billing_info;\n \n ");
        tableInfo.putAll(tempHashMap);

    }
    
	public static int CMP_ID_DEFAULT_VALUE                = -1;
	public static String USAGE_DEFAULT_VALUE              = "";
	public static double RATE_DEFAULT_VALUE               = -1.0;
    
    // return the table name
    public String getTableName() {
        return "tbil_bil_billing_info";
    }
    
    // return the list of columns
    public ArrayList getColumns() {
        return tableColumns;
    }

    // return an hash map of indexes 
    public HashMap getIndexes() {
        return indexes;
    }

    // return the list of indexNames
    public ArrayList getIndexList() {
        return indexList;
    }

    // return the type of Index
    public String getIndexType(String indexName)
    {
        String retVal = null;
        HashMap hash = (HashMap) indexInfo.get(indexName);
        if (null!=hash)
            retVal = (String) hash.get("TYPE");
        return retVal;
    }
    
    public boolean isIndexUnique(String indexName)
    {
        boolean retVal = false;
        String indexType = getIndexType(indexName);
        if ("UNIQUE_INDEX".equals(indexType)||
            "UNIQUE_KEY".equals(indexType))
            retVal = true;
        return retVal;
    }

    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }
    
    // return the sql to drop the table
    public String getDropSql() {
        String retVal = null;
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("DROP_STMT");
        return retVal;
    }

    // return the sql to create the table
    public String getCreateSql() {
        String retVal = null;
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("CREATE_STMT");
        return retVal;
    }

    // return the sql to create a synonym for the table
    public String getSynonymSql() {
        String retVal = null;
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("SYNONYM_STMT");
        return retVal;   
    }

    // return the sql to drop the index
    public String getIndexDropSql(String indexName) {
        String retVal = null;
        HashMap tableInfo = (HashMap) indexInfo.get(indexName);
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("DROP_STMT");
        return retVal;
    }

    // return the sql to create the index
    public String getIndexCreateSql(String indexName) {
        String retVal = null;
        HashMap tableInfo = (HashMap) indexInfo.get(indexName);
        if (null!=tableInfo)
            retVal = (String) tableInfo.get("CREATE_STMT");
        return retVal;
    }
    
	public static IRsProcessor inst() {
		return _inst;
	}

	public Object process(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException {
		ArrayList retVal = new ArrayList();
		Object curRetVal = null;
		int count = 0;
		context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) {
			count++;
			curRetVal = processRecord(context, rs);
			if (curRetVal != null)
				retVal.add(curRetVal);
		}
		Object[] retArray = retVal.toArray(_arrayTypeObj);
		context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return retArray;
	}
	
    public static GenBilBilBillingInfo processRecord(common.context.AustinContext context, java.sql.ResultSet rs) throws common.error.AustinException, SQLException {
        // column CMP_ID
        int tempCmpId = rs.getInt(1);
        // A 0 from getInt is checked with wasNull: a real 0 stays, a NULL company id becomes -1.
        if (tempCmpId==0)
        	tempCmpId = rs.wasNull() ? GenBilBilBillingInfoTable.CMP_ID_DEFAULT_VALUE : tempCmpId;
        else
        	tempCmpId = tempCmpId;
        // column USAGE
        String tempUsage = null;
        tempUsage = rs.getString(2);
		if (tempUsage == null) {
			tempUsage = GenBilBilBillingInfoTable.USAGE_DEFAULT_VALUE;
		}
        // column RATE
        Object O_tempRate = null;
        double tempRate = GenBilBilBillingInfoTable.RATE_DEFAULT_VALUE;
        // The rate is read as text and parsed with Double.parseDouble, so a value like "12.50"
        // becomes 12.5; a NULL yields -1.0.
        O_tempRate = rs.getString(3);
if (O_tempRate == null)
tempRate = GenBilBilBillingInfoTable.RATE_DEFAULT_VALUE;
else
	tempRate = Double.parseDouble(O_tempRate + "");
        
        return new GenBilBilBillingInfo ( 
        		tempCmpId,
                tempUsage,
                tempRate
            );
    }

    /**
     * The given sql must select cmp id, usage and rate in that order for processRecord.
     */
    public static common.gendb.GenBilBilBillingInfo[] execDynQuery(common.context.AustinContext context, String sql) throws common.error.AustinException {
		return  (common.gendb.GenBilBilBillingInfo[]) context.getDBContext().newQuery(sql).execute(inst());
	}

	// ===  insertion method using 'Insert'

	public static int insert(common.context.AustinContext context, GenBilBilBillingInfo lgenBilBilBillingInfo) throws common.error.AustinException 
	{
		GenBilBilBillingInfo genBilBilBillingInfo = lgenBilBilBillingInfo;
		String errMsg = "Failed to insert 'GenBilBilBillingInfo' object.";
		int[]    intFields = new int[]    {genBilBilBillingInfo.getCmpId()};
		// A rate equal to Double.MIN_VALUE, the smallest positive double, is bound as null; the
		// default -1.0 is not and is stored as "-1.0".
		String[] charFields = new String[] {genBilBilBillingInfo.getUsage(),
(genBilBilBillingInfo.getRate() == Double.MIN_VALUE)? null : genBilBilBillingInfo.getRate() + ""};
		int retVal = context.getDBContext().executeUpdate(QueryXML.GEN_BIL_BIL_BILLING_INFO_INSERT, intFields, charFields, errMsg);
		if (retVal == 0)
			throw new common.error.AustinException(errMsg);
		return retVal;
	}

	// ===  select methods using queryName
	public static GenBilBilBillingInfo[] getByCmpId(common.context.AustinContext context, int cmpId) throws common.error.AustinException
	{
		String errMsg = "Failed to execute 'getByCmpId' on 'GenBilBilBillingInfo'.";
		int[] intFields = new int[] {cmpId};
		String[] charFields = null;
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_BIL_BIL_BILLING_INFO_GETBYCMPID, intFields, charFields);
		query.setErrMsg(errMsg);
		return  (GenBilBilBillingInfo[]) query.execute(inst());
	}
	
	/**
	 * More than one row for the company and usage raises an exception; no row returns null.
	 */
	public static GenBilBilBillingInfo getByUsage(common.context.AustinContext context, int cmpId,String usage) throws common.error.AustinException
	{
		String errMsg = "Failed to execute 'getByUsage' on 'GenBilBilBillingInfo'.";
		int[] intFields = new int[] {cmpId};
		String[] charFields = new String[] {usage};
		IQuery query = context.getDBContext().newQuery(QueryXML.GEN_BIL_BIL_BILLING_INFO_GETBYUSAGE, intFields, charFields);
		query.setErrMsg(errMsg);
		GenBilBilBillingInfo[] retVal = (GenBilBilBillingInfo[]) query.execute(inst());
		if (retVal.length > 1)
			throw new common.error.AustinException("Too many values returned by GenBilBilBillingInfo.getByUsage(...).");
		return retVal.length == 1 ? retVal[0] : null;
	}
	
	// === update records in table
	public static int update(common.context.AustinContext context, GenBilBilBillingInfo lgenBilBilBillingInfo) throws common.error.AustinException 
	{
		GenBilBilBillingInfo genBilBilBillingInfo = lgenBilBilBillingInfo;
		String errMsg = "Failed to execute 'update' on 'GenBilBilBillingInfo'.";
		int[]    intFields = new int[]    {genBilBilBillingInfo.getCmpId()};
		// Rate is bound before usage here, the reverse of insert, to match the UPDATE statement's
		// parameter order.
		String[] charFields = new String[] {(genBilBilBillingInfo.getRate() == Double.MIN_VALUE)? null : genBilBilBillingInfo.getRate() + "",genBilBilBillingInfo.getUsage()};
		int retVal = context.getDBContext().executeUpdate(QueryXML.GEN_BIL_BIL_BILLING_INFO_UPDATE, intFields, charFields, errMsg);
		// Zero rows updated, such as for a company and usage that does not exist, is raised as an
		// exception.
		if (retVal == 0)
			throw new common.error.AustinException(errMsg);
		return retVal;
	}
	
	// === delete records in the table
	public static int delByCompanyIdAndUsage(common.context.AustinContext context, int companyId,String usage) throws common.error.AustinException 
	{
		String errMsg = "Failed to execute 'delByCompanyIdAndUsage' on 'GenBilBilBillingInfo'.";
		int[]    intFields = new int[]    {companyId};
		String[] charFields = new String[] {usage};
		// Unlike insert and update, a count of 0 is returned to the caller rather than raised, so
		// deleting a missing row is not an error.
		int retVal = context.getDBContext().executeUpdate(QueryXML.GEN_BIL_BIL_BILLING_INFO_DELBYCOMPANYIDANDUSAGE, intFields, charFields, errMsg);
		return retVal;
	}
}
