/*
 * Maps rows of table ttrx_txp_transaction_tp to GenTrxTxpTransactionTp objects and runs that
 * table's insert, update, delete and lookup statements through the context's DB context. One
 * shared instance serves as the result-set processor: each query hands it to execute, process
 * walks the rows, and processRecord builds one object per row, replacing SQL NULLs with the
 * DEFAULT_VALUE fields. A static initializer fills the column, index and DDL maps, and the
 * IGenDBTable accessors read them back.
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

public class GenTrxTxpTransactionTpTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger;

    static 
    {
        logger = Logger.getLogger(GenTrxTxpTransactionTpTable.class.getName());
    }

    public String getTableName() 
    {
        return "ttrx_txp_transaction_tp";
    }

    // get columns definition for the table 'TTRX_TXP_TRANSACTION_TP'
    //            column name              column type      column length
    //            name = 'txp_company_id',  type = number,  length = 9, 0
    //            name = 'txp_txd_id',  type = number,  length = 9, 0
    //            name = 'txp_gln',  type = varchar2,  length = 100
    public ArrayList getColumns()
    {
        return tableColumns;
    }

    /**
     * Handing this zero-length array to toArray gives the result that array's runtime type, which
     * is what lets callers cast the Object returned by execute to GenTrxTxpTransactionTp[].
     */
    private Object[] _arrayTypeObj = (Object[])GenTrxTxpTransactionTp.EMPTY_ARRAY;
    /**
     * Created during class initialization, before the static block below runs; the constructor
     * touches none of the static maps, so that order is harmless.
     */
    private static GenTrxTxpTransactionTpTable _inst = new GenTrxTxpTransactionTpTable();

     
    /**
     * indexes maps an index name to its column names in upper case, while indexList keeps the
     * index names in the order they are defined.
     */
    public static HashMap indexes;
    public static ArrayList indexList;
    /**
     * tableColumns holds one map per column with keys NAME, TYPE and LENGTH; tableInfo holds
     * DROP_STMT, CREATE_STMT and SYNONYM_STMT; indexInfo maps each index name to a map with TYPE,
     * DROP_STMT and CREATE_STMT.
     */
    public static ArrayList tableColumns;
    public static HashMap tableInfo; 
    public static HashMap indexInfo; 

    public HashMap getIndexes()
    {
        return indexes;
    }

    //list of index names for the table 
    public ArrayList getIndexList() 
    {
        return indexList;
    }

    //get index type (UNIQUE_INDEX...) 
    public String getIndexType(String indexName)
    {
        HashMap index;
        // An unknown index name finds no entry, so the method returns null instead of throwing.
        index = (HashMap)indexInfo.get(indexName);
        if (null != index)
            return (String)index.get("TYPE");
        return null;
    }

    public boolean isIndexUnique(String indexName)
    {
        String idxType = getIndexType(indexName);
        // Both indexes defined below are NON_UNIQUE_INDEX, so this returns false for each of them,
        // and also for unknown names, where the type is null.
        return "UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType);
    }

    public ArrayList getIndexColumns(String indexName)
    {
        // Returns null for a name that is not in indexes.
        return (ArrayList)getIndexes().get(indexName);
    }

    //get DB scripts used to drop/create table
     
    public String getDropSql()
    {
        if (null != tableInfo)
            return (String)tableInfo.get("DROP_STMT");
        return null;
    }

    public String getCreateSql()
    {
        if (null != tableInfo)
            return (String)tableInfo.get("CREATE_STMT");
        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
            return (String)tableInfo.get("SYNONYM_STMT");
        return null;
    }

    //get DB scripts used to drop/create index  
    public String getIndexDropSql(String indexName)
    {
        HashMap index;
        index = (HashMap)indexInfo.get(indexName);
        if (null != index)
            return (String)index.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap index;
        index = (HashMap)indexInfo.get(indexName);
        if (null != index)
            return (String)index.get("CREATE_STMT");
        return null;
    }

    public static IRsProcessor inst()
    {
         
        // The same instance is reused by every query, which works because process keeps all its
        // working state in local variables.
        return (IRsProcessor)_inst;
    }

     
    public Object process(AustinContext c, ResultSet rs)
        throws AustinException, SQLException
    {
        // Collects the rows in result-set order; the perf-log iteration brackets only the row
        // reading and the conversion to an array.
        ArrayList tmp_al = new ArrayList();
        c.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        int _loopCount = 0;
        while(rs.next())
        {
            _loopCount++;
            GenTrxTxpTransactionTp object = processRecord(c,rs);
            if (object != null)
                tmp_al.add(object);
        }

        // An empty result set yields a zero-length array, never null.
        Object result[] = (Object[])tmp_al.toArray(_arrayTypeObj);
        c.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return result;
    }

    
     
    public static GenTrxTxpTransactionTp processRecord(AustinContext c, ResultSet rs)
        throws AustinException, SQLException
    {
        int m_companyId;
        // getInt returns 0 for SQL NULL, so wasNull is checked only when the value is 0: a stored
        // 0 stays 0, while NULL becomes COMPANY_ID_DEFAULT_VALUE, which is -1.
        if ((m_companyId = rs.getInt(1)) == 0)
        {
            if (rs.wasNull())
            {
                m_companyId = COMPANY_ID_DEFAULT_VALUE;
            }
        }

        int m_txdId;
        if ((m_txdId = rs.getInt(2)) == 0)
        {
            if (rs.wasNull())
            {
                m_txdId = TXD_ID_DEFAULT_VALUE;
            }
        }

        String m_gln;
        // getString returns null for SQL NULL, which is replaced by GLN_DEFAULT_VALUE, an empty
        // string.
        if ( (m_gln = rs.getString(3)) == null)
        {
            m_gln = GLN_DEFAULT_VALUE;
        }

        return new GenTrxTxpTransactionTp(
                   m_companyId
                 , m_txdId
                 , m_gln
           );
    }
    public static GenTrxTxpTransactionTp[] execDynQuery(AustinContext context, String query)
        throws AustinException
    {
        // The query text is run as given, and processRecord reads its columns by position, so it
        // must select company id, txd id and gln in that order.
        return (GenTrxTxpTransactionTp[])context.getDBContext().newQuery( query ).execute(inst());
    }

    public static int insert(AustinContext c, GenTrxTxpTransactionTp transaction)
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenTrxTxpTransactionTp' object.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[2] ;
        // The integer and string values are handed to executeUpdate in array order: company id,
        // then txd id, then gln.
        intParamValues[0] = transaction.getCompanyId();
        intParamValues[1] = transaction.getTxdId();

         
        // create array for string paramters of the query
        String[] strParamValues = new String[1] ;
        strParamValues[0] = transaction.getGln();

        // A result of 0 affected rows is treated as a failure and raised with the same message
        // used for the database call.
        int ret = c.getDBContext().executeUpdate(
                      QueryXML.GEN_TRX_TXP_TRANSACTION_TP_INSERT ,
                      intParamValues,
                      strParamValues,
                      errMsg);
        // if 0 rows affected by the update is not successful
        if (ret == 0)
            throw new AustinException(errMsg);
        else
            return ret;
    }

    public static int delByTransaction(AustinContext c, int param1, int param2)
        throws AustinException
    {
        String errMsg = "Failed to execute 'delByTransaction' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[2] ;
        intParamValues[0] = param1;
        intParamValues[1] = param2;

         
        // create array for string paramters of the query
        String[] strParamValues = null;

        // Unlike insert and the update methods, it returns the count as is, so deleting nothing
        // returns 0 without an exception.
        return c.getDBContext().executeUpdate(
                   QueryXML.GEN_TRX_TXP_TRANSACTION_TP_DELBYTRANSACTION ,
                   intParamValues,
                   strParamValues,
                   errMsg);
    }

    public static int delByGln(AustinContext c, int param1, String param2)
        throws AustinException
    {
        String errMsg = "Failed to execute 'delByGln' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[1] ;
        intParamValues[0] = param1;

         
        // create array for string paramters of the query
        String[] strParamValues = new String[1] ;
        strParamValues[0] = param2;

        return c.getDBContext().executeUpdate(
                   QueryXML.GEN_TRX_TXP_TRANSACTION_TP_DELBYGLN ,
                   intParamValues,
                   strParamValues,
                   errMsg);
    }

    public static int updByTransaction(AustinContext c, GenTrxTxpTransactionTp transaction)
        throws AustinException
    {
        String errMsg = "Failed to execute 'updByTransaction' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[2] ;
        intParamValues[0] = transaction.getCompanyId();
        intParamValues[1] = transaction.getTxdId();

         
        // create array for string paramters of the query
        String[] strParamValues = new String[1] ;
        strParamValues[0] = transaction.getGln();

        int ret = c.getDBContext().executeUpdate(
                      QueryXML.GEN_TRX_TXP_TRANSACTION_TP_UPDBYTRANSACTION ,
                      intParamValues,
                      strParamValues,
                      errMsg);
        // if 0 rows affected by the update is not successful
        if (ret == 0)
            throw new AustinException(errMsg);
        else
            return ret;
    }

    public static int updByGln(AustinContext c, GenTrxTxpTransactionTp transaction)
        throws AustinException
    {
        String errMsg = "Failed to execute 'updByGln' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[2] ;
        // Here txd id comes before company id, the reverse of updByTransaction, so swapping the
        // two lines changes which value the statement gets at each position.
        intParamValues[0] = transaction.getTxdId();
        intParamValues[1] = transaction.getCompanyId();

         
        // create array for string paramters of the query
        String[] strParamValues = new String[1] ;
        strParamValues[0] = transaction.getGln();

        int ret = c.getDBContext().executeUpdate(
                      QueryXML.GEN_TRX_TXP_TRANSACTION_TP_UPDBYGLN ,
                      intParamValues,
                      strParamValues,
                      errMsg);
        // if 0 rows affected by the update is not successful
        if (ret == 0)
            throw new AustinException(errMsg);
        else
            return ret;
    }

    public static GenTrxTxpTransactionTp getByTransaction(AustinContext c, int param1, int param2)
        throws AustinException
    {
        String errMsg = "Failed to execute 'getByTransaction' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[2] ;
        intParamValues[0] = param1;
        intParamValues[1] = param2;

         
        // create array for string paramters of the query
        String[] strParamValues = null;

        IQuery q = c.getDBContext().newQuery( QueryXML.GEN_TRX_TXP_TRANSACTION_TP_GETBYTRANSACTION, intParamValues, strParamValues);
        q.setErrMsg(errMsg);
        GenTrxTxpTransactionTp[] result = (GenTrxTxpTransactionTp[])q.execute(inst());
        // Returns null when no row matches, the object for exactly one row, and throws when there
        // are two or more.
        switch (result.length)
        {
        case 1 :  // 1 line expected
            return result[0];
        case 0 :
            return null; // 0 line expected
        default:
            throw new AustinException("Too many values returned by GenTrxTxpTransactionTp.getByTransaction(...).");
        }
    }

    public static GenTrxTxpTransactionTp[] getByGln(AustinContext c, int param1, String param2)
        throws AustinException
    {
        String errMsg = "Failed to execute 'getByGln' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[1] ;
        intParamValues[0] = param1;

         
        // create array for string paramters of the query
        String[] strParamValues = new String[1] ;
        strParamValues[0] = param2;

        IQuery q = c.getDBContext().newQuery( QueryXML.GEN_TRX_TXP_TRANSACTION_TP_GETBYGLN, intParamValues, strParamValues);
        q.setErrMsg(errMsg);
        // Returns every matching row; no match gives an empty array.
        return (GenTrxTxpTransactionTp[])q.execute(inst());
    }

    public static GenTrxTxpTransactionTp[] getByCompany(AustinContext c, int param1)
        throws AustinException
    {
        String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTxpTransactionTp'.";
        // create array for integer paramters of the query
        int[] intParamValues = new int[1] ;
        intParamValues[0] = param1;

         
        // create array for string paramters of the query
        String[] strParamValues = null;

        IQuery q = c.getDBContext().newQuery( QueryXML.GEN_TRX_TXP_TRANSACTION_TP_GETBYCOMPANY, intParamValues, strParamValues);
        q.setErrMsg(errMsg);
        return (GenTrxTxpTransactionTp[])q.execute(inst());
    }

     
    /**
     * Values that processRecord puts in place of SQL NULL: -1 for both numeric columns and an
     * empty string for gln.
     */
    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static int TXD_ID_DEFAULT_VALUE = -1;
    public static String GLN_DEFAULT_VALUE = "";
    static {
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();
        HashMap columnInfo = new HashMap();
        
        columnInfo.put("NAME", "txp_company_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9, 0");
        tableColumns.add(columnInfo);
        
        columnInfo = new HashMap();
        columnInfo.put("NAME", "txp_txd_id");
        columnInfo.put("TYPE", "number");
        columnInfo.put("LENGTH", "9, 0");
        tableColumns.add(columnInfo);
        
        columnInfo = new HashMap();
        columnInfo.put("NAME", "txp_gln");
        columnInfo.put("TYPE", "varchar2");
        columnInfo.put("LENGTH", "100");
        tableColumns.add(columnInfo);
        
        // The cascade constraints clause also drops constraints in other tables that refer to this
        // table.
        tableInfo.put("DROP_STMT", "\n drop table ttrx_txp_transaction_tp cascade constraints;"); 
        // The statement ends with a {0} placeholder after the column list.
        tableInfo.put("CREATE_STMT", "\n create table ttrx_txp_transaction_tp\n ( \n     txp_company_id                number(9, 0),\n     txp_txd_id                    number(9, 0),\n     txp_gln                       varchar2(100)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym txp;\n create synonym txp for ttrx_txp_transaction_tp;\n \n ");
        
        ArrayList index;
        HashMap indexData;
        index = new ArrayList();
        indexData = new HashMap();
        // Column order in each index list follows the column order in that index's CREATE_STMT;
        // for example ITRX_TXP_0 lists TXP_GLN, then TXP_COMPANY_ID.
        index.add("TXP_GLN");
        index.add("TXP_COMPANY_ID");
        indexes.put("ITRX_TXP_0",  index );
        indexList.add("ITRX_TXP_0");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index itrx_txp_0;");
        indexData.put("CREATE_STMT", "create index itrx_txp_0 on ttrx_txp_transaction_tp (\n         txp_gln,\n         txp_company_id\n )\n {0};");
        indexInfo.put("ITRX_TXP_0", indexData);
        index = new ArrayList();
        indexData = new HashMap();
        index.add("TXP_TXD_ID");
        index.add("TXP_COMPANY_ID");
        indexes.put("ITRX_TXP_1",  index );
        indexList.add("ITRX_TXP_1");
        indexData.put("TYPE", "NON_UNIQUE_INDEX");
        indexData.put("DROP_STMT", "drop index itrx_txp_1;");
        indexData.put("CREATE_STMT", "create index itrx_txp_1 on ttrx_txp_transaction_tp (\n         txp_txd_id,\n         txp_company_id\n )\n {0};");
        indexInfo.put("ITRX_TXP_1", indexData);
    }
    
     
}
