/*
 * Maps rows of the tusg_usg_usage_event table to GenUsgUsgUsageEvent objects and back. A static
 * block records the table's column metadata and its drop, create and synonym DDL text, which the
 * IGenDBTable getters return. Reads run a DB context query that is handed the shared processor
 * from inst(). process walks the ResultSet, and processRecord turns each row into an object,
 * replacing SQL NULLs with the public default fields. insert, getByCompany and getById split their
 * arguments into an int array and a string array, with dates formatted by the date context, and
 * name a query from QueryXML.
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
import java.util.Date;
import java.util.HashMap;

public class GenUsgUsgUsageEventTable
    implements IRsProcessor, IGenDBTable
{
	//
	// class level logger.
	//
	private static Logger logger =
		Logger.getLogger(
			GenUsgUsgUsageEventTable.class.getName());

	//
	// index lists
	//
	public static HashMap indexes = new HashMap();
	/**
	 * indexList and indexes are returned as they are by getIndexList and getIndexes;
	 * getIndexColumns treats each value in indexes as an ArrayList of columns keyed by index name,
	 * and the static block below adds no entries to either.
	 */
	public static ArrayList indexList = new ArrayList();

	//
	// column definitions
	//
    public static ArrayList tableColumns = new ArrayList(); 

	//
	// table DDL statements
	//
	public static HashMap tableInfo = new HashMap();

    //
    // index definitions
    //
	public static HashMap indexInfo = new HashMap();

	/**
	 * Typed zero-length array given to toArray in process, so the result's runtime type is
	 * GenUsgUsgUsageEvent[]; the casts in execDynQuery, getByCompany and getById need that type.
	 */
	private Object[] _arrayTypeObj = GenUsgUsgUsageEvent.EMPTY_ARRAY;
	/**
	 * Single shared processor returned by inst(); process keeps its working state in locals, so
	 * one instance serves every query. Its empty constructor touches none of the static tables, so
	 * creating it before the static block runs leaves them unaffected.
	 */
	private static GenUsgUsgUsageEventTable _inst =
		new GenUsgUsgUsageEventTable(); 

	//
	// default values for table columns
	//
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * These defaults replace SQL NULLs in processRecord; they are public and not final, so
     * assigning one changes what every later row read receives.
     */
    public static String EVENT_NAME_DEFAULT_VALUE = "";
    public static Date TIMESTAMP_DEFAULT_VALUE = null;
    public static int USER_ID_DEFAULT_VALUE = -1;
    public static String DESCRIPTION_DEFAULT_VALUE = "";


    /**
     * Runs once at class load and fills tableColumns in the same order that processRecord reads
     * columns by position, 1 to 5. Each entry is a map with NAME, TYPE and LENGTH; LENGTH "9, 0"
     * gives precision and scale for a number column, and the date column carries an empty LENGTH.
     */
    static
    {
        //
        // Load table columns information.
        //
        HashMap item;

        item = new HashMap();
        item.put("NAME", "usg_company_id");
        item.put("TYPE", "number");
        item.put("LENGTH", "9, 0");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usg_event_name");
        item.put("TYPE", "varchar2");
        item.put("LENGTH", "100");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usg_timestamp");
        item.put("TYPE", "date");
        item.put("LENGTH", "");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usg_user_id");
        item.put("TYPE", "number");
        item.put("LENGTH", "9, 0");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usg_description");
        item.put("TYPE", "varchar2");
        item.put("LENGTH", "2000");
        tableColumns.add(item);
        
        //
        // Load table DDL statements.
        //
        tableInfo.put("DROP_STMT", "\n" +
 " drop table tusg_usg_usage_event cascade constraints;");
        // The {0} after the closing parenthesis stays in the stored text, and getCreateSql returns
        // it unreplaced, so any substitution is up to the caller.
        tableInfo.put("CREATE_STMT", "\n" +
 " create table tusg_usg_usage_event\n" +
 " ( \n" +
 "     usg_company_id                number(9, 0),\n" +
 "     usg_event_name                varchar2(100),\n" +
 "     usg_timestamp                 date,\n" +
 "     usg_user_id                   number(9, 0),\n" +
 "     usg_description               varchar2(2000)\n" +
 " ) {0};\n" +
 " \n" +
 " ");		
        // One string holds two statements: it drops the synonym usg and then creates it again for
        // this table.
        tableInfo.put("SYNONYM_STMT", "\n" +
 " drop synonym usg;\n" +
 " create synonym usg for tusg_usg_usage_event;\n" +
 " \n" +
 " ");
	}

	public GenUsgUsgUsageEventTable()
	{
	}

	public String getTableName() 
	{
		return "tusg_usg_usage_event";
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
	 * Looks up the index's info map and returns its TYPE entry, or null when indexInfo has no
	 * entry for the name.
	 */
	public String getIndexType(String indexName)
	{
        HashMap indexItem = (HashMap)indexInfo.get(indexName);
        if (null != indexItem)
        {
		    return (String)indexItem.get("TYPE");
        }
		
        return null;
	}
	
	/**
	 * True only for UNIQUE_INDEX or UNIQUE_KEY. An unknown name yields a null type, and calling
	 * equals on the literal makes that case return false instead of throwing.
	 */
	public boolean isIndexUnique(String indexName)
	{
		String type = getIndexType(indexName);
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

	/**
	 * Returns null when the name is not a key in indexes.
	 */
	public ArrayList getIndexColumns(String indexName)
	{
		return (ArrayList)getIndexes().get(indexName);		
	}		

	/**
	 * tableInfo is assigned at declaration and filled by the static block, so this and the next
	 * two getters return the stored DROP_STMT, CREATE_STMT or SYNONYM_STMT text.
	 */
	public String getDropSql()
	{
        if (null != tableInfo)
        {
		    return (String)tableInfo.get("DROP_STMT");
        }

        return null;
	}

	public String getCreateSql()
	{
        if (null != tableInfo)
        {
		    return (String)tableInfo.get("CREATE_STMT");
        }

        return null;
	}

	public String getSynonymSql()
	{
        if (null != tableInfo)
        {
		    return (String)tableInfo.get("SYNONYM_STMT");
        }

        return null;
	}

	/**
	 * Like getIndexType, this and getIndexCreateSql read DROP_STMT or CREATE_STMT from the index's
	 * info map and return null for an unknown name.
	 */
	public String getIndexDropSql(String indexName)
	{
        HashMap indexItem = (HashMap)indexInfo.get(indexName);
        if (null != indexItem)
        {
		    return (String)indexItem.get("DROP_STMT");
        }
		
        return null;
	}
		
	public String getIndexCreateSql(String indexName)
	{
        HashMap indexItem = (HashMap)indexInfo.get(indexName);
        if (null != indexItem)
        {
		    return (String)indexItem.get("CREATE_STMT");
        }
		
        return null;
	}

	public static IRsProcessor inst()
	{
		return _inst;
	}

	/**
	 * Process the ResultSet passed as the parameter.
	 * 
	 * @param ctx - Austin context.
	 * @param rs - ResultSet to process.
	 * 
	 * @return Returns the Object array.
	 */
	public Object process(AustinContext ctx, ResultSet rs) throws AustinException,SQLException
	{
		ArrayList list = new ArrayList();
		GenUsgUsgUsageEvent t;
		int i = 0;

		// The perf log iteration opens before the first rs.next() and closes after the array is
		// built, so the timing covers reading and converting the whole result.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		// processRecord as written returns a new object for each row, so each row read adds one
		// list entry.
		while (rs.next()) 
		{
			i++;
			t = processRecord(ctx, rs);
			if (null != t)
			{
				list.add(t);
			}
		}

		// If the list is empty, toArray returns the zero-length array passed in. Otherwise it
		// allocates a new GenUsgUsgUsageEvent[] of the list's size, so zero rows give an empty
		// array, not null.
		Object[] tableObjs = (Object[])list.toArray(_arrayTypeObj);
		ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
		return tableObjs;
	}

	/**
	 * Process single record from ResultSet and return an object.
	 * 
	 * @param ctx - Austin context.
	 * @param rs - ResultSet to process.
	 * 
	 * @return Returns the object representing table record.
	 */
	public static GenUsgUsgUsageEvent processRecord(AustinContext ctx, ResultSet rs) throws AustinException,SQLException
	{
		GenUsgUsgUsageEvent t;

        // getInt yields 0 for SQL NULL, so wasNull is consulted only when 0 comes back. A NULL
        // becomes COMPANY_ID_DEFAULT_VALUE, -1, while a stored 0 stays 0.
        int companyId = rs.getInt(1);
        if (0 == companyId && rs.wasNull())
        {
            companyId = COMPANY_ID_DEFAULT_VALUE;
        }

        String eventName = rs.getString(2);
        if (null == eventName)
        {
            eventName = EVENT_NAME_DEFAULT_VALUE;
        }

        Date timestamp = null;
        // The date column is read as a string and parsed by the date context's dateFromDB; a NULL
        // string yields TIMESTAMP_DEFAULT_VALUE, which is null.
        String timestampString = rs.getString(3);
        if (null == timestampString)
        {
            timestamp = TIMESTAMP_DEFAULT_VALUE;
        }
        else
        {
            timestamp = ctx.getDateContext().dateFromDB(timestampString + "");
        }

        // Same NULL test as the company id: a NULL user id becomes -1, and a stored 0 is kept.
        int userId = rs.getInt(4);
        if (0 == userId && rs.wasNull())
        {
            userId = USER_ID_DEFAULT_VALUE;
        }

        String description = rs.getString(5);
        if (null == description)
        {
            description = DESCRIPTION_DEFAULT_VALUE;
        }

        t = new GenUsgUsgUsageEvent
        (
            companyId,
            eventName,
            timestamp,
            userId,
            description
        );

		return t;
	}
    
	/**
	 * Runs the caller's SQL text as given through the shared processor; the cast holds because
	 * process builds a GenUsgUsgUsageEvent[]. The select list has to give the five columns in
	 * table order, since processRecord reads them by position.
	 */
	public static GenUsgUsgUsageEvent[] execDynQuery(AustinContext ctx, String query)
		throws AustinException
	{
        GenUsgUsgUsageEvent[] dataRow =
			(GenUsgUsgUsageEvent[])ctx.getDBContext().newQuery(query).execute(inst());
	    return dataRow;
    }

    /**
     * Insert method. Insert GenUsgUsgUsageEvent object.
     * 
     * @param ctx - Austin context.
     * @param inst - Object to insert.
     * 
     * @return the number of inserted rows.
     */
    public static int insert(
        AustinContext ctx,
        GenUsgUsgUsageEvent inst)
    throws AustinException
    {
        GenUsgUsgUsageEvent row = inst;
        String errMsg = "Failed to insert 'GenUsgUsgUsageEvent' object.";
		int rowsInserted;

        // Values are split by Java type: the two ints go in collVarParam and the strings in
        // attrParam, with the timestamp first turned into a string by formatJava4DBDateTime.
        int[] collVarParam =
        {
            row.getCompanyId(),
            row.getUserId()
        };

        String[] attrParam =
        {
            row.getEventName(),
            ctx.getDateContext().formatJava4DBDateTime(row.getTimestamp()),
            row.getDescription()
        };

		rowsInserted = 
            ctx.getDBContext().executeUpdate(
                QueryXML.GEN_USG_USG_USAGE_EVENT_INSERT,
                collVarParam,
                attrParam,
                errMsg);
		// A zero row count becomes an AustinException carrying errMsg, so a normal return reports
		// a non-zero count.
		if (rowsInserted == 0)
		{
			throw new AustinException(errMsg);
		}

		return rowsInserted;
    }
    

    /**
     * getByCompany method. getByCompany for GenUsgUsgUsageEvent
     * 
     * @param ctx - Austin context.
     * @param companyId - pkey parameter.
     * 
     * @return the GenUsgUsgUsageEvent[].
     */
    public static GenUsgUsgUsageEvent[] getByCompany(
        AustinContext ctx,
        int companyId)
    throws AustinException
    {
        GenUsgUsgUsageEvent result[];

        int[] collVarParam =
        {
            companyId
        };

        // This query takes only the company id, so no string parameters are passed.
        String[] attrParam = null;

        String errMsg = "Failed to execute 'getByCompany' on 'GenUsgUsgUsageEvent'.";
        IQuery tableQuery = ctx.getDBContext().newQuery(
            QueryXML.GEN_USG_USG_USAGE_EVENT_GETBYCOMPANY,
            collVarParam,
            attrParam);
        tableQuery.setErrMsg(errMsg);
        result = (GenUsgUsgUsageEvent[])tableQuery.execute(inst());

        return result;
    }


    /**
     * getById method. getById for GenUsgUsgUsageEvent
     * 
     * @param ctx - Austin context.
     * @param companyId - pkey parameter.
     * @param idUsageEvent - pkey parameter.
     * 
     * @return the GenUsgUsgUsageEvent.
     */
    public static GenUsgUsgUsageEvent getById(
        AustinContext ctx,
        int companyId,
        int idUsageEvent)
    throws AustinException
    {
        GenUsgUsgUsageEvent result[];

        int[] collVarParam =
        {
            companyId,
            idUsageEvent
        };

        String[] attrParam = null;

        String errMsg = "Failed to execute 'getById' on 'GenUsgUsgUsageEvent'.";
        IQuery tableQuery = ctx.getDBContext().newQuery(
            QueryXML.GEN_USG_USG_USAGE_EVENT_GETBYID,
            collVarParam,
            attrParam);
        tableQuery.setErrMsg(errMsg);
        result = (GenUsgUsgUsageEvent[])tableQuery.execute(inst());

        // More than one matching row is an error; one row returns that object, and none returns
        // null. For example, two rows for the same company and id throw, while zero rows give
        // null, which callers have to check for.
        if (result.length > 1)
        {
            throw new AustinException(
				"Too many values returned by GenUsgUsgUsageEvent.getById(...).");
        }
        else if (result.length == 1)
        {
            return result[0];
        }
        else
        {
            return null;
        }
    }


}
