/*
 * Maps rows of the ttrx_txs_subscription table to GenTrxTxsSubscription objects and back, and
 * describes the table's columns, indexes and DDL for schema tools. A static block fills the shared
 * column, table and index maps once at class load, and the IGenDBTable getters only read them.
 * Queries run through the context's DB layer with the single shared instance as result-set
 * processor. process walks the rows and processRecord builds each object by column position.
 * Writes pass integer keys and string data in separate arrays to executeUpdate.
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

public class GenTrxTxsSubscriptionTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger  = Logger.getLogger(GenTrxTxsSubscriptionTable.class.getName());


    /**
     * Public and static, so every instance and every caller share these collections; indexes maps
     * an index name to its ordered upper-case column names, and indexList keeps the names in the
     * order they were added.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    /**
     * tableColumns holds one map per column with NAME, TYPE and LENGTH keys, in table order;
     * tableInfo and indexInfo hold SQL text under DROP_STMT, CREATE_STMT, SYNONYM_STMT or TYPE
     * keys.
     */
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * Zero-length typed template for toArray, so process returns a GenTrxTxsSubscription[] rather
     * than Object[], which the casts in the query methods rely on.
     */
    private Object[] _arrayTypeObj = GenTrxTxsSubscription.EMPTY_ARRAY;
    /**
     * Single processor passed to every execute call; its only field is the empty array template.
     */
    private static GenTrxTxsSubscriptionTable _inst = new GenTrxTxsSubscriptionTable();
    /**
     * Substituted by processRecord when a column is SQL NULL; public and non-final, so reassigning
     * one changes every later read.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int TXD_ID_DEFAULT_VALUE = -1;
    public static String SUBSCRIPTION_ID_DEFAULT_VALUE = "";
    public static String SUBSCRIPTION_NAME_DEFAULT_VALUE = "";

    /**
     * Runs once at class load, after _inst has been created; columns are added in the same order
     * processRecord reads result-set positions.
     */
    static
    {
        {
            HashMap column = new HashMap();
            column.put("NAME", "txs_company_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }

        {
            HashMap column = new HashMap();
            column.put("NAME", "txs_txd_id");
            column.put("TYPE", "number");
            column.put("LENGTH", "9, 0");
            tableColumns.add(column);
        }

        {
            HashMap column = new HashMap();
            column.put("NAME", "txs_subscription_id");
            column.put("TYPE", "varchar2");
            column.put("LENGTH", "100");
            tableColumns.add(column);
        }

        {
            HashMap column = new HashMap();
            column.put("NAME", "txs_subscription_name");
            column.put("TYPE", "varchar2");
            column.put("LENGTH", "200");
            tableColumns.add(column);
        }

        tableInfo.put("DROP_STMT", "\n"
 +" drop table ttrx_txs_subscription cascade constraints;");

        // The {0} after the column list is not filled here and is left in the text for the caller
        // to substitute.
        tableInfo.put("CREATE_STMT", "\n"
 +" create table ttrx_txs_subscription\n"
 +" ( \n"
 +"     txs_company_id                number(9, 0),\n"
 +"     txs_txd_id                    number(9, 0),\n"
 +"     txs_subscription_id           varchar2(100),\n"
 +"     txs_subscription_name         varchar2(200)\n"
 +" ) {0};\n"
 +" \n"
 +" ");

        // Drops the short alias txs before recreating it, so re-running the script replaces an
        // existing synonym.
        tableInfo.put("SYNONYM_STMT", "\n"
 +" drop synonym txs;\n"
 +" create synonym txs for ttrx_txs_subscription;\n"
 +" \n"
 +" ");

        {
            // Column names are upper-case here while the CREATE_STMT text is lower-case;
            // getIndexColumns returns this list as built, txd id before company id.
            ArrayList indexColumns = new ArrayList();
            HashMap indexDetails = new HashMap();
            indexColumns.add("TXS_TXD_ID");
            indexColumns.add("TXS_COMPANY_ID");
            indexes.put("ITRX_TXS_0", indexColumns);
            indexList.add("ITRX_TXS_0");

            indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
            indexDetails.put("DROP_STMT", "drop index itrx_txs_0;");
            indexDetails.put("CREATE_STMT", "create index itrx_txs_0 on ttrx_txs_subscription (\n"
 +"         txs_txd_id,\n"
 +"         txs_company_id\n"
 +" )\n"
 +" {0};");
            indexInfo.put("ITRX_TXS_0", indexDetails);
        }

        {
            ArrayList indexColumns = new ArrayList();
            HashMap indexDetails = new HashMap();
            indexColumns.add("TXS_SUBSCRIPTION_ID");
            indexColumns.add("TXS_COMPANY_ID");
            indexes.put("ITRX_TXS_1", indexColumns);
            indexList.add("ITRX_TXS_1");

            indexDetails.put("TYPE", "NON_UNIQUE_INDEX");
            indexDetails.put("DROP_STMT", "drop index itrx_txs_1;");
            indexDetails.put("CREATE_STMT", "create index itrx_txs_1 on ttrx_txs_subscription (\n"
 +"         txs_subscription_id,\n"
 +"         txs_company_id\n"
 +" )\n"
 +" {0};");
            indexInfo.put("ITRX_TXS_1", indexDetails);
        }

        COMPANY_ID_DEFAULT_VALUE = -1;
        TXD_ID_DEFAULT_VALUE = -1;
        SUBSCRIPTION_ID_DEFAULT_VALUE = "";
        SUBSCRIPTION_NAME_DEFAULT_VALUE = "";
    }
    public String getTableName()
    {
        return "ttrx_txs_subscription";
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
     * Returns TYPE for a known index and null for an unknown one; the local variable shadows the
     * static indexInfo map, which is reached through this.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexInfo = (HashMap) (this.indexInfo.get(indexName));
        if(null != indexInfo)
            return (String) (indexInfo.get("TYPE"));
        else
            return null;
    }
    /**
     * True only for UNIQUE_INDEX or UNIQUE_KEY; both indexes here are NON_UNIQUE_INDEX, and an
     * unknown name gives a null type, so every call on this table returns false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        if("UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type))
            return true;
        else
            return false;
    }
    /**
     * Returns the shared list itself, or null for an unknown index name.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }
    /**
     * tableInfo is set at declaration, so the null branch only applies if other code reassigns the
     * public field.
     */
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
     * Walks every row, keeps each non-null record in row order and returns a
     * GenTrxTxsSubscription[]; an empty result set gives an empty array of that type.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList results = new ArrayList();
        GenTrxTxsSubscription result = null;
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
     * Reads positions 1 to 4 in argument order, which Java evaluates left to right, so the query
     * must select company id, txd id, subscription id, name. getInt returns 0 for SQL NULL, so
     * wasNull tells them apart: NULL gives -1, a stored 0 stays 0, and NULL strings become empty.
     */
    public static GenTrxTxsSubscription processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        int rsIndex = 1;
        int iCompanyId = 0;
        int iTxdId = 0;
        String tSubscriptionId = null;
        String tSubscriptionName = null;

        GenTrxTxsSubscription detailedResult = new GenTrxTxsSubscription(
         (iCompanyId=rs.getInt(rsIndex++))==0?(rs.wasNull()?COMPANY_ID_DEFAULT_VALUE:iCompanyId):iCompanyId,
         (iTxdId=rs.getInt(rsIndex++))==0?(rs.wasNull()?TXD_ID_DEFAULT_VALUE:iTxdId):iTxdId,
         ((tSubscriptionId=rs.getString(rsIndex++))==null) ? SUBSCRIPTION_ID_DEFAULT_VALUE:tSubscriptionId,
         ((tSubscriptionName=rs.getString(rsIndex++))==null) ? SUBSCRIPTION_NAME_DEFAULT_VALUE:tSubscriptionName);
        return detailedResult;
    }

    /**
     * Runs caller-built SQL as given; its select list must follow processRecord's column order.
     */
    public static GenTrxTxsSubscription[] execDynQuery(AustinContext context, String query) throws AustinException
    {
        return (GenTrxTxsSubscription[]) (context.getDBContext().newQuery(query).execute(_inst));
    }

    /**
     * The two ids go as integer keys and the two strings as data values; an update count of zero
     * is raised as AustinException, otherwise the count is returned.
     */
    public static int insert(AustinContext context, GenTrxTxsSubscription detailed) throws AustinException
    {
        GenTrxTxsSubscription data = detailed;
        String errMsg = "Failed to insert 'GenTrxTxsSubscription' object.";
        int[] keyValues = {
         data.getCompanyId(),
         data.getTxdId()
        };
        String[] dataValues = {
         data.getSubscriptionId(),
         data.getSubscriptionName()
        };
        int result = 0;

        result = context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXS_SUBSCRIPTION_INSERT, keyValues, dataValues, errMsg);
        if(0 == result)
            throw new AustinException(errMsg);
        else
            return result;
    }

    /**
     * Unlike insert and update, a zero count is returned rather than thrown, so deleting a
     * transaction with no rows is not an error.
     */
    public static int delByTransaction(AustinContext context, int companyId, int txdId) throws AustinException
    {
        int[] keyValues = {
         companyId,
         txdId
        };
        String[] dataValues = null;
        String errMsg = "Failed to execute 'delByTransaction' on 'GenTrxTxsSubscription'.";

        return context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXS_SUBSCRIPTION_DELBYTRANSACTION, keyValues, dataValues, errMsg);
    }

    /**
     * Same key and data layout as insert; zero rows updated throws, so a missing row is reported
     * rather than created.
     */
    public static int updByTransaction(AustinContext context, GenTrxTxsSubscription detailed) throws AustinException
    {
        int[] keyValues = {
         detailed.getCompanyId(),
         detailed.getTxdId()
        };
        String[] dataValues = {
         detailed.getSubscriptionId(),
         detailed.getSubscriptionName()
        };
        String errMsg = "Failed to execute 'updByTransaction' on 'GenTrxTxsSubscription'.";
        int result = 0;

        result = context.getDBContext().executeUpdate(QueryXML.GEN_TRX_TXS_SUBSCRIPTION_UPDBYTRANSACTION, keyValues, dataValues, errMsg);
        if(0 == result)
            throw new AustinException(errMsg);
        else
            return result;
    }

    /**
     * Expects at most one row per company and transaction: two or more rows throw, one row is
     * returned, none gives null.
     */
    public static GenTrxTxsSubscription getByTransaction(AustinContext context, int companyId, int txdId) throws AustinException
    {
        int[] keyValues = {
         companyId,
         txdId
        };
        String[] dataValues = null;
        String errMsg = "Failed to execute 'getByTransaction' on 'GenTrxTxsSubscription'.";
        GenTrxTxsSubscription result[] = null;

        IQuery queryObj = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXS_SUBSCRIPTION_GETBYTRANSACTION, keyValues, dataValues);
        queryObj.setErrMsg(errMsg);
        result = (GenTrxTxsSubscription[]) (queryObj.execute(_inst));

        if(result.length > 1)
            throw new AustinException("Too many values returned by "+"GenTrxTxsSubscription.getByTransaction(...).");
        else if(result.length == 1)
            return result[0];
        else
            return null;
    }

    /**
     * Company id is bound as the integer key and the subscription id as a string; any number of
     * rows may come back, in an array that can be empty.
     */
    public static GenTrxTxsSubscription[] getBySubscription(AustinContext context, int companyId, String subscriptionId) throws AustinException
    {
        int[] keyValues = {
         companyId
        };
        String[] dataValues = {
         subscriptionId
        };
        String errMsg = "Failed to execute 'getBySubscription' on 'GenTrxTxsSubscription'.";

        IQuery queryObj = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXS_SUBSCRIPTION_GETBYSUBSCRIPTION, keyValues, dataValues);
        queryObj.setErrMsg(errMsg);
        return (GenTrxTxsSubscription[]) (queryObj.execute(_inst));
    }

    public static GenTrxTxsSubscription[] getByCompany(AustinContext context, int companyId) throws AustinException
    {
        int[] keyValues = {
         companyId
        };
        String[] dataValues = null;
        String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxsSubscription'.";

        IQuery queryObj = context.getDBContext().newQuery(QueryXML.GEN_TRX_TXS_SUBSCRIPTION_GETBYCOMPANY, keyValues, dataValues);
        queryObj.setErrMsg(errMsg);
        return (GenTrxTxsSubscription[]) (queryObj.execute(_inst));
    }

    /**
     * Loads a class by name and turns the checked ClassNotFoundException into an unchecked
     * NoClassDefFoundError.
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
