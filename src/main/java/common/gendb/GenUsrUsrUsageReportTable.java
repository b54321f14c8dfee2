/*
 * Maps rows of tusr_usr_usage_report to GenUsrUsrUsageReport objects and back. A static block
 * stores column metadata and DDL text, which the IGenDBTable getters return. process and
 * processRecord turn a ResultSet into a typed array, with SQL NULLs replaced by the public
 * defaults. Static helpers run named QueryXML statements through the DB context to select rows by
 * company and date, or by company, date and data type, and to insert, update and delete rows. Each
 * helper passes ints in one array and strings, including dates formatted by the date context, in
 * another.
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

public class GenUsrUsrUsageReportTable
    implements IRsProcessor, IGenDBTable
{
	//
	// class level logger.
	//
	private static Logger logger =
		Logger.getLogger(
			GenUsrUsrUsageReportTable.class.getName());

	//
	// index lists
	//
	public static HashMap indexes = new HashMap();
	/**
	 * getIndexColumns reads each value in indexes as an ArrayList of columns keyed by index name;
	 * the static block below adds no entries to indexes, indexList or indexInfo.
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
	 * Typed zero-length array for toArray in process, so the result is a GenUsrUsrUsageReport[]
	 * that the casts in execDynQuery, getByDate and getByDateType can rely on.
	 */
	private Object[] _arrayTypeObj = GenUsrUsrUsageReport.EMPTY_ARRAY;
	/**
	 * Shared processor returned by inst(); process keeps per-call state in locals, and the empty
	 * constructor does not touch the static tables filled later at class load.
	 */
	private static GenUsrUsrUsageReportTable _inst =
		new GenUsrUsrUsageReportTable(); 

	//
	// default values for table columns
	//
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    /**
     * Public, non-final defaults used by processRecord in place of SQL NULLs; reassigning one
     * changes every later read.
     */
    public static Date DATE_DEFAULT_VALUE = null;
    public static String DATA_TYPE_DEFAULT_VALUE = "";
    public static int VALUE_DEFAULT_VALUE = -1;


    /**
     * Fills tableColumns in the order processRecord reads columns by position, 1 to 4, each entry
     * a map of NAME, TYPE and LENGTH, where "9, 0" is precision and scale and the date column has
     * an empty LENGTH.
     */
    static
    {
        //
        // Load table columns information.
        //
        HashMap item;

        item = new HashMap();
        item.put("NAME", "usr_company_id");
        item.put("TYPE", "number");
        item.put("LENGTH", "9, 0");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usr_date");
        item.put("TYPE", "date");
        item.put("LENGTH", "");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usr_data_type");
        item.put("TYPE", "varchar2");
        item.put("LENGTH", "100");
        tableColumns.add(item);
        
        item = new HashMap();
        item.put("NAME", "usr_value");
        item.put("TYPE", "number");
        item.put("LENGTH", "9, 0");
        tableColumns.add(item);
        
        //
        // Load table DDL statements.
        //
        tableInfo.put("DROP_STMT", "\n" +
 " drop table tusr_usr_usage_report cascade constraints;");
        // The trailing {0} placeholder is stored and returned by getCreateSql as it stands, so any
        // substitution happens in the caller.
        tableInfo.put("CREATE_STMT", "\n" +
 " create table tusr_usr_usage_report\n" +
 " ( \n" +
 "     usr_company_id                number(9, 0),\n" +
 "     usr_date                      date,\n" +
 "     usr_data_type                 varchar2(100),\n" +
 "     usr_value                     number(9, 0)\n" +
 " ) {0};\n" +
 " \n" +
 " ");		
        // One string with two statements that drop and then recreate the synonym usr for this
        // table.
        tableInfo.put("SYNONYM_STMT", "\n" +
 " drop synonym usr;\n" +
 " create synonym usr for tusr_usr_usage_report;\n" +
 " \n" +
 " ");
	}

	public GenUsrUsrUsageReportTable()
	{
	}

	public String getTableName() 
	{
		return "tusr_usr_usage_report";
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
	 * Returns the TYPE from the index's info map, or null for a name not in indexInfo.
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
	 * True only for UNIQUE_INDEX or UNIQUE_KEY; a null type from an unknown name returns false,
	 * because equals is called on the literal.
	 */
	public boolean isIndexUnique(String indexName)
	{
		String type = getIndexType(indexName);
		return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
	}

	public ArrayList getIndexColumns(String indexName)
	{
		return (ArrayList)getIndexes().get(indexName);		
	}		

	/**
	 * tableInfo is set at declaration and filled at class load, so this and the next two getters
	 * return the stored DDL strings.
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
	 * Returns null for an unknown index name, as getIndexCreateSql does.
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
		GenUsrUsrUsageReport t;
		int i = 0;

		// Timing covers the loop and the array conversion, since endIteration comes after toArray.
		ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
		while (rs.next()) 
		{
			i++;
			t = processRecord(ctx, rs);
			if (null != t)
			{
				list.add(t);
			}
		}

		// With no rows, toArray returns the passed zero-length array itself, so callers get an
		// empty array, not null.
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
	public static GenUsrUsrUsageReport processRecord(AustinContext ctx, ResultSet rs) throws AustinException,SQLException
	{
		GenUsrUsrUsageReport t;

        // A 0 from getInt is checked with wasNull: NULL becomes -1 and a stored 0 is kept.
        int companyId = rs.getInt(1);
        if (0 == companyId && rs.wasNull())
        {
            companyId = COMPANY_ID_DEFAULT_VALUE;
        }

        Date date = null;
        // The date is read as text and parsed by dateFromDB; a NULL column gives
        // DATE_DEFAULT_VALUE, which is null.
        String dateString = rs.getString(2);
        if (null == dateString)
        {
            date = DATE_DEFAULT_VALUE;
        }
        else
        {
            date = ctx.getDateContext().dateFromDB(dateString + "");
        }

        String dataType = rs.getString(3);
        if (null == dataType)
        {
            dataType = DATA_TYPE_DEFAULT_VALUE;
        }

        // Same test as the company id, so a NULL value becomes -1 while a real 0 stays 0.
        int value = rs.getInt(4);
        if (0 == value && rs.wasNull())
        {
            value = VALUE_DEFAULT_VALUE;
        }

        t = new GenUsrUsrUsageReport
        (
            companyId,
            date,
            dataType,
            value
        );

		return t;
	}
    
	/**
	 * Runs caller-supplied SQL unchanged through the shared processor; its select list has to give
	 * the four columns in table order, because processRecord reads them by position.
	 */
	public static GenUsrUsrUsageReport[] execDynQuery(AustinContext ctx, String query)
		throws AustinException
	{
        GenUsrUsrUsageReport[] dataRow =
			(GenUsrUsrUsageReport[])ctx.getDBContext().newQuery(query).execute(inst());
	    return dataRow;
    }

    /**
     * Insert method. Insert GenUsrUsrUsageReport object.
     * 
     * @param ctx - Austin context.
     * @param inst - Object to insert.
     * 
     * @return the number of inserted rows.
     */
    public static int insert(
        AustinContext ctx,
        GenUsrUsrUsageReport inst)
    throws AustinException
    {
        GenUsrUsrUsageReport row = inst;
        String errMsg = "Failed to insert 'GenUsrUsrUsageReport' object.";
		int rowsInserted;

        // The ints go in collVarParam as company id then value, while the date, formatted by
        // formatJava4DBDateTime, and the data type go in attrParam.
        int[] collVarParam =
        {
            row.getCompanyId(),
            row.getValue()
        };

        String[] attrParam =
        {
            ctx.getDateContext().formatJava4DBDateTime(row.getDate()),
            row.getDataType()
        };

		rowsInserted = 
            ctx.getDBContext().executeUpdate(
                QueryXML.GEN_USR_USR_USAGE_REPORT_INSERT,
                collVarParam,
                attrParam,
                errMsg);
		// A zero count throws with errMsg, so a normal return means a non-zero count.
		if (rowsInserted == 0)
		{
			throw new AustinException(errMsg);
		}

		return rowsInserted;
    }
    

    /**
     * getByDate method. getByDate for GenUsrUsrUsageReport
     * 
     * @param ctx - Austin context.
     * @param companyId - pkey parameter.
     * @param date - pkey parameter.
     * 
     * @return the GenUsrUsrUsageReport[].
     */
    public static GenUsrUsrUsageReport[] getByDate(
        AustinContext ctx,
        int companyId,
        Date date)
    throws AustinException
    {
        GenUsrUsrUsageReport result[];

        int[] collVarParam =
        {
            companyId
        };

        // The date travels as a formatted string in attrParam, leaving only the company id in the
        // int array.
        String[] attrParam =
        {
            ctx.getDateContext().formatJava4DBDateTime(date)
        };

        String errMsg = "Failed to execute 'getByDate' on 'GenUsrUsrUsageReport'.";
        IQuery tableQuery = ctx.getDBContext().newQuery(
            QueryXML.GEN_USR_USR_USAGE_REPORT_GETBYDATE,
            collVarParam,
            attrParam);
        tableQuery.setErrMsg(errMsg);
        result = (GenUsrUsrUsageReport[])tableQuery.execute(inst());

        return result;
    }


    /**
     * getByDateType method. getByDateType for GenUsrUsrUsageReport
     * 
     * @param ctx - Austin context.
     * @param companyId - pkey parameter.
     * @param date - pkey parameter.
     * @param dataType - pkey parameter.
     * 
     * @return the GenUsrUsrUsageReport.
     */
    public static GenUsrUsrUsageReport getByDateType(
        AustinContext ctx,
        int companyId,
        Date date,
        String dataType)
    throws AustinException
    {
        GenUsrUsrUsageReport result[];

        int[] collVarParam =
        {
            companyId
        };

        String[] attrParam =
        {
            ctx.getDateContext().formatJava4DBDateTime(date),
            dataType
        };

        String errMsg = "Failed to execute 'getByDateType' on 'GenUsrUsrUsageReport'.";
        IQuery tableQuery = ctx.getDBContext().newQuery(
            QueryXML.GEN_USR_USR_USAGE_REPORT_GETBYDATETYPE,
            collVarParam,
            attrParam);
        tableQuery.setErrMsg(errMsg);
        result = (GenUsrUsrUsageReport[])tableQuery.execute(inst());

        // Two or more matches throw, one match returns that object, and none returns null.
        if (result.length > 1)
        {
            throw new AustinException(
				"Too many values returned by GenUsrUsrUsageReport.getByDateType(...).");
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


    /**
     * Update method. Update GenUsrUsrUsageReport object.
     * 
     * @param ctx - Austin context.
     * @param inst - Object to update.
     * 
     * @return the number of updated rows.
     */
    public static int update(
        AustinContext ctx,
        GenUsrUsrUsageReport inst)
    throws AustinException
    {
        GenUsrUsrUsageReport row = inst;
        String errMsg = "Failed to execute 'update' on 'GenUsrUsrUsageReport'.";
		int rowsUpdated;

        // The int order here is value then company id, the reverse of insert's order, so the two
        // parameter layouts are not interchangeable.
        int[] collVarParam =
        {
            row.getValue(),
            row.getCompanyId()
        };

        String[] attrParam =
        {
            ctx.getDateContext().formatJava4DBDateTime(row.getDate()),
            row.getDataType()
        };

		rowsUpdated = 
            ctx.getDBContext().executeUpdate(
                QueryXML.GEN_USR_USR_USAGE_REPORT_UPDATE,
                collVarParam,
                attrParam,
                errMsg);
		// Zero rows updated raises an AustinException, so updating a report that matches nothing
		// fails instead of passing silently.
		if (rowsUpdated == 0)
		{
			throw new AustinException(errMsg);
		}

		return rowsUpdated;
    }
    

    /**
     * deleteByDateType method. deleteByDateType for GenUsrUsrUsageReport
     * 
     * @param ctx - Austin context.
     * @param companyId - pkey parameter.
     * @param date - pkey parameter.
     * @param dataType - pkey parameter.
     * 
     * @return the number of affected rows.
     */
    public static int deleteByDateType(
        AustinContext ctx,
        int companyId,
        Date date,
        String dataType)
    throws AustinException
    {
        int[] collVarParam =
        {
            companyId
        };

        String[] attrParam =
        {
            ctx.getDateContext().formatJava4DBDateTime(date),
            dataType
        };

		// Unlike insert and update, the count is returned as it is, so a delete that matches
		// nothing returns 0 without an exception.
		return
			ctx.getDBContext().executeUpdate(
				QueryXML.GEN_USR_USR_USAGE_REPORT_DELETEBYDATETYPE,
				collVarParam,
				attrParam,
				"Failed to execute 'deleteByDateType' on 'GenUsrUsrUsageReport'.");
    }


}
