/*
 * Maps rows of tucp_ucp_usage_detail to GenUcpUcpUsageDetail objects and supplies the table's
 * column list and DDL for schema tools. The static block fills the shared column and table maps at
 * class load. No index is declared, so the index maps stay empty. Reads go through process and
 * processRecord, which parse the date column with the context's date helper. insert is the only
 * write and turns the Date back into text with formatJava4DBDateTime.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GenUcpUcpUsageDetailTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger  = Logger.getLogger(GenUcpUcpUsageDetailTable.class.getName());


    /**
     * These stay empty for this table, so every index lookup below finds nothing.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * Typed empty array that makes process return a GenUcpUcpUsageDetail[] for the cast in
     * execDynQuery.
     */
    private Object[] _arrayTypeObj = GenUcpUcpUsageDetail.EMPTY_ARRAY;
    private static GenUcpUcpUsageDetailTable _inst = new GenUcpUcpUsageDetailTable();
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static String USAGE_NAME_DEFAULT_VALUE = "";
    /**
     * Null default, so a NULL usage time stays null in the built object instead of being parsed.
     */
    public static Date USAGE_TIME_DEFAULT_VALUE = null;
    public static int USAGE_COUNT_DEFAULT_VALUE = -1;

    static
    {
        {
            HashMap column = new HashMap();
            column.put("NAME", "ucp_company_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }

        {
            HashMap column = new HashMap();
            column.put("NAME", "ucp_usage_name");
            column.put("TYPE", "varchar2");
            column.put("LENGTH", "100");
            tableColumns.add(column);
        }

        {
            // A date column has no length; the empty LENGTH string keeps the same map shape as the
            // other columns.
            HashMap column = new HashMap();
            column.put("NAME", "ucp_usage_time");
            column.put("TYPE", "date");
            column.put("LENGTH", "");
            tableColumns.add(column);
        }

        {
            HashMap column = new HashMap();
            column.put("NAME", "ucp_usage_count");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }

        tableInfo.put("DROP_STMT", "\n"
 +" drop table tucp_ucp_usage_detail cascade constraints;");

        // The {0} after the column list is not filled here and is left for the caller to
        // substitute.
        tableInfo.put("CREATE_STMT", "\n"
 +" create table tucp_ucp_usage_detail\n"
 +" ( \n"
 +"     ucp_company_id                number(9, 0),\n"
 +"     ucp_usage_name                varchar2(100),\n"
 +"     ucp_usage_time                date,\n"
 +"     ucp_usage_count               number(9, 0)\n"
 +" ) {0};\n"
 +" \n"
 +" ");

        tableInfo.put("SYNONYM_STMT", "\n"
 +" drop synonym ucp;\n"
 +" create synonym ucp for tucp_ucp_usage_detail;\n"
 +" \n"
 +" ");

        COMPANY_ID_DEFAULT_VALUE = -1;
        USAGE_NAME_DEFAULT_VALUE = "";
        USAGE_TIME_DEFAULT_VALUE = null;
        USAGE_COUNT_DEFAULT_VALUE = -1;
    }
    public String getTableName()
    {
        return "tucp_ucp_usage_detail";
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
     * With no indexes declared this returns null for any name. isIndexUnique is then false, and
     * getIndexColumns and both index SQL getters return null.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexInfo = (HashMap) (this.indexInfo.get(indexName));
        if(null != indexInfo)
            return (String) (indexInfo.get("TYPE"));
        else
            return null;
    }
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        if("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type))
            return true;
        else
            return false;
    }
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }
    public String getDropSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("DROP_STMT");
        else
            return null;
    }
    public String getCreateSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("CREATE_STMT");
        else
            return null;
    }
    public String getSynonymSql()
    {
        if(null != tableInfo)
            return (String) tableInfo.get("SYNONYM_STMT");
        else
            return null;
    }
    public String getIndexDropSql(String indexName)
    {
        HashMap indexInfo = (HashMap) (this.indexInfo.get(indexName));
        if(null != indexInfo)
            return (String) indexInfo.get("DROP_STMT");
        else
            return null;
    }
    public String getIndexCreateSql(String indexName)
    {
        HashMap indexInfo = (HashMap) (this.indexInfo.get(indexName));
        if(null != indexInfo)
            return (String) indexInfo.get("CREATE_STMT");
        else
            return null;
    }

    public static  IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Collects non-null records in row order and returns them as a typed array, empty when no row
     * matches.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList results = new ArrayList();
        GenUcpUcpUsageDetail result = null;
        int count = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            count += 1;
            if (null != (result=processRecord(context, rs)))
                results.add(result);
        }
        Object[] processedResult = results.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return processedResult;
    }

    /**
     * Reads positions 1 to 4 in table column order. The date is fetched as text and converted by
     * dateFromDB only when not null. Ints use wasNull, so a NULL count gives -1 while a stored
     * count of 0 stays 0.
     */
    public static GenUcpUcpUsageDetail processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        int rsIndex = 1;
        int iCompanyId = 0;
        String tUsageName = null;
        String tUsageTime = null;
        int iUsageCount = 0;

        GenUcpUcpUsageDetail detailedResult = new GenUcpUcpUsageDetail(
         (iCompanyId=rs.getInt(rsIndex++))==0?(rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:iCompanyId):iCompanyId,
         ((tUsageName=rs.getString(rsIndex++))==null) ? USAGE_NAME_DEFAULT_VALUE:tUsageName,
         ((tUsageTime=rs.getString(rsIndex++))==null)? USAGE_TIME_DEFAULT_VALUE:context.getDateContext().dateFromDB(tUsageTime+""),
         (iUsageCount=rs.getInt(rsIndex++))==0?(rs.wasNull()?USAGE_COUNT_DEFAULT_VALUE:iUsageCount):iUsageCount);
        return detailedResult;
    }

    /**
     * Runs caller-supplied SQL; its select list must follow the column order processRecord
     * expects.
     */
    public static GenUcpUcpUsageDetail[] execDynQuery(AustinContext context, String query) throws AustinException
    {
        return (GenUcpUcpUsageDetail[]) (context.getDBContext().newQuery(query).execute(_inst));
    }

    /**
     * The integer values (company id and usage count) go in keyValues, and the name and formatted
     * time in dataValues; a zero update count throws AustinException.
     */
    public static int insert(AustinContext context, GenUcpUcpUsageDetail detailed) throws AustinException
    {
        GenUcpUcpUsageDetail data = detailed;
        String errMsg = "Failed to insert 'GenUcpUcpUsageDetail' object.";
        int[] keyValues = {
         data.getCompanyId(),
         data.getUsageCount()
        };
        String[] dataValues = {
         data.getUsageName(),
         context.getDateContext().formatJava4DBDateTime(data.getUsageTime())
        };
        int result = 0;

        result = context.getDBContext().executeUpdate(QueryXML.GEN_UCP_UCP_USAGE_DETAIL_INSERT, keyValues, dataValues, errMsg);
        if(0 == result)
            throw new AustinException(errMsg);
        else
            return result;
    }

    /**
     * Looks up a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class class$(String className)
    { 
        try { 
            return Class.forName(className); 
        } catch(ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage()); 
        } 
    } 
}
