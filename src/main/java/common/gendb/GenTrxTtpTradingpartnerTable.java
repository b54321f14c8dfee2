/*
 * Describes the table ttrx_ttp_tradingpartner and reads and writes its rows as
 * GenTrxTtpTradingpartner objects. The static initializer fills shared static maps and lists with
 * column metadata and the DDL text for the table, its synonym, the primary key and one index, and
 * the instance getters only look entries up in them. The single shared instance acts as the row
 * processor: a query runs, hands its ResultSet to process, which turns each row into an object
 * through processRecord. The static insert, delete, update and lookup methods put their parameters
 * into an int array and a String array and run named statements from QueryXML through the
 * context's DB context.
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

public class GenTrxTtpTradingpartnerTable implements IRsProcessor, IGenDBTable {

    /**
     * The logger is created during class initialization, before the declaration of tableClass at
     * the bottom of the class is reached. Because that declaration has no initializer, the value
     * assigned here is not reset afterwards.
     */
    private static Logger logger = Logger.getLogger((GenTrxTtpTradingpartnerTable.tableClass == null ? (GenTrxTtpTradingpartnerTable.tableClass = loadClass("common.gendb.GenTrxTtpTradingpartnerTable")) : GenTrxTtpTradingpartnerTable.tableClass).getName());
    public static HashMap indexes = new java.util.HashMap();
    public static ArrayList indexList = new java.util.ArrayList();
    public static ArrayList tableColumns = new java.util.ArrayList();
    public static HashMap tableInfo = new java.util.HashMap();
    public static HashMap indexInfo = new java.util.HashMap();
    /**
     * toArray with a zero-length typed array returns a new array of that array's runtime type. The
     * casts to GenTrxTtpTradingpartner[] in the query methods depend on that type.
     */
    private Object[] _arrayTypeObj = GenTrxTtpTradingpartner.EMPTY_ARRAY;

    private static GenTrxTtpTradingpartnerTable _inst = new GenTrxTtpTradingpartnerTable();
    static
    {
    // *******************************************************************************************
    // ***** ---------------------> indexInfo  
    // *******************************************************************************************

        HashMap indexInfoHash;

        // The primary key gets an indexInfo entry here, but its column list is only registered in
        // indexes and indexList at the end of this block.
        indexInfoHash = new HashMap(); // primary key TTP_0_PK

        indexInfoHash.put("TYPE", "PRIMARY_KEY");
        indexInfoHash.put("DROP_STMT", "alter table ttrx_ttp_tradingpartner drop \n" +
            "     constraint ttp_0_pk;");
        indexInfoHash.put("CREATE_STMT", "alter table ttrx_ttp_tradingpartner add \n" +
            "     constraint ttp_0_pk\n" +
            "         primary key (ttp_gln, ttp_company_id);");

        indexInfo.put("TTP_0_PK", indexInfoHash);

    // *******************************************************************************************
    // ***** ---------------------> tableColumns
    // *******************************************************************************************
        HashMap tableColumnInfo;

        tableColumnInfo = new HashMap();
        tableColumnInfo.put("NAME", "ttp_company_id");
        tableColumnInfo.put("TYPE", "number");
        // For a number column, LENGTH holds precision and scale separated by a comma.
        tableColumnInfo.put("LENGTH", "9, 0");
        tableColumns.add(tableColumnInfo);
        tableColumnInfo = new HashMap();
        tableColumnInfo.put("NAME", "ttp_gln");
        tableColumnInfo.put("TYPE", "varchar2");
        tableColumnInfo.put("LENGTH", "100");
        tableColumns.add(tableColumnInfo);
        tableColumnInfo = new HashMap();
        tableColumnInfo.put("NAME", "ttp_name");
        tableColumnInfo.put("TYPE", "varchar2");
        tableColumnInfo.put("LENGTH", "200");
        tableColumns.add(tableColumnInfo);

    // *******************************************************************************************
    // ***** ---------------------> tableInfo  
    // *******************************************************************************************
        tableInfo.put("DROP_STMT", "\n" +
            " drop table ttrx_ttp_tradingpartner cascade constraints;");
        // The {0} placeholder is left in the text and is not substituted anywhere in this class.
        // The same applies to the index DDL below.
        tableInfo.put("CREATE_STMT", "\n" +
            " create table ttrx_ttp_tradingpartner\n" +
            " ( \n" +
            "     ttp_company_id                number(9, 0) not null,\n" +
            "     ttp_gln                       varchar2(100) not null,\n" +
            "     ttp_name                      varchar2(200),\n" +
            "     constraint ttp_0_pk\n" +
            "         primary key (ttp_gln, ttp_company_id)\n" +
            " ) {0};\n" +
            " \n" +
            " ");
        tableInfo.put("SYNONYM_STMT", "\n" +
            " drop synonym ttp;\n" +
            " create synonym ttp for ttrx_ttp_tradingpartner;\n" +
            " \n" +
            " ");

    // *******************************************************************************************
    // ***** ---------------------> index info itrx_ttp_0
    // *******************************************************************************************
        ArrayList indexColumns = new java.util.ArrayList(); 
        HashMap indexInfoList;

        indexInfoList = new HashMap();

        indexColumns.add("TTP_GLN");
        indexColumns.add("TTP_COMPANY_ID");
        // indexes maps the name to its column list, and indexList keeps the names in registration
        // order: ITRX_TTP_0 first, then TTP_0_PK.
        indexes.put("ITRX_TTP_0", indexColumns);
        indexList.add("ITRX_TTP_0");
        indexInfoList.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfoList.put("DROP_STMT", "drop index itrx_ttp_0;");
        indexInfoList.put("CREATE_STMT", "create index itrx_ttp_0 on ttrx_ttp_tradingpartner (\n" +
            "         ttp_gln,\n" +
            "         ttp_company_id\n" +
            " )\n" +
            " {0};");
        indexInfo.put("ITRX_TTP_0", indexInfoList);

        // *******************************************************************************************
        // ***** ---------------------> index info TTP_0_PK
        // *******************************************************************************************

        indexColumns = new java.util.ArrayList(); 

        indexColumns.add("TTP_GLN");
        indexColumns.add("TTP_COMPANY_ID");
        indexes.put("TTP_0_PK", indexColumns);
        indexList.add("TTP_0_PK");
    }

    public static int COMPANY_ID_DEFAULT_VALUE = -1;
    public static String GLN_DEFAULT_VALUE = "";
    public static String NAME_DEFAULT_VALUE = "";

    // general table informations

    public String getTableName()
    {
        return "ttrx_ttp_tradingpartner";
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
     * Returns the TYPE string stored in indexInfo, or null when the name was never registered.
     * Lookup is by the exact upper-case key.
     */
    public String getIndexType(String indexName)
    {
        HashMap tmpHash = null;
        tmpHash = (HashMap) indexInfo.get(indexName);
        if (null != tmpHash)
            return (String) tmpHash.get("TYPE");
        return null;
    }

    /**
     * Only UNIQUE_INDEX or UNIQUE_KEY count as unique. The two types registered here,
     * NON_UNIQUE_INDEX and PRIMARY_KEY, both return false, and so does an unknown name, whose type
     * is null.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        if ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType))
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Returns the shared static list itself, so a caller that changes it changes it for every
     * user. An unknown name gives null.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }

    /**
     * Each table-level getter returns the stored text, or null if its key is absent.
     */
    public String getDropSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    /**
     * Works like getIndexCreateSql below: both return null for a name with no indexInfo entry.
     */
    public String getIndexDropSql(String indexName)
    {
        HashMap tmpHash = null;
        tmpHash = (HashMap) indexInfo.get(indexName);
        if (null != tmpHash)
            return (String) tmpHash.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap tmpHash = null;
        tmpHash = (HashMap) indexInfo.get(indexName);
        if (null != tmpHash)
            return (String) tmpHash.get("CREATE_STMT");
        return null;
    }

    // instance for iterating a resultSet

    public static IRsProcessor inst()
    {
        return _inst;
    }

    // iterate over a resultset and generate
    // an object array out of the selected
    // records

    public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList result = new ArrayList();
        int rsIndex = 0;
        Object[] tmpObjectArray = null;
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            rsIndex++;
            GenTrxTtpTradingpartner tmpObj = processRecord(ctx, rs);
            if (null != tmpObj)
            {
                result.add(tmpObj);
            }
        }
        tmpObjectArray = result.toArray(this._arrayTypeObj);
        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return tmpObjectArray;
    }

    /**
     * Reads columns by position, so the selecting statement must return company id, GLN and name
     * as columns 1, 2 and 3 in that order.
     */
    public static GenTrxTtpTradingpartner processRecord(AustinContext ctx, ResultSet rs) throws AustinException, SQLException
    {
        // each column is read only once; a SQL NULL falls back to the default value
        int companyId = rs.getInt(1);
        // getInt returns 0 for SQL NULL, so wasNull is only checked when the value is 0. For
        // example, a NULL company id reads as 0, wasNull is true, and the object gets -1. A real 0
        // stays 0.
        if (companyId == 0 && rs.wasNull())
            companyId = COMPANY_ID_DEFAULT_VALUE;
        String gln = rs.getString(2);
        String name = rs.getString(3);
        GenTrxTtpTradingpartner tmpObj = new GenTrxTtpTradingpartner
                                      (companyId
                                       , (null != gln ? gln : GLN_DEFAULT_VALUE)
                                       , (null != name ? name : NAME_DEFAULT_VALUE)
                                      );
        return tmpObj;
    }

    // execute a dynamic prepared statement.

    public static GenTrxTtpTradingpartner[] execDynQuery(AustinContext ctx, String qStatement) throws AustinException
    {
        IQuery tmpQ = ctx.getDBContext().newQuery(qStatement);
        return (GenTrxTtpTradingpartner[]) tmpQ.execute(GenTrxTtpTradingpartnerTable.inst());
    }
    // insert record

    public static int insert(AustinContext ctx, GenTrxTtpTradingpartner obj) throws AustinException
    {
        int retVal = 0;
        int queryIndex = 0;
        String errMsg = "Failed to insert 'GenTrxTtpTradingpartner' object.";
        // Ints and strings are bound as separate arrays. Here the GLN comes before the name, which
        // is the reverse of the string order in updByGln.
        int[] intArray = new int[] {obj.getCompanyId()};
        String[] stringArray = new String[] {obj.getGln()
                                                , obj.getName()
                                     };
        retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_TRX_TTP_TRADINGPARTNER_INSERT, intArray, stringArray, errMsg);
        // Zero affected rows is treated as failure and raised with the same message that
        // executeUpdate received.
        if (retVal == 0)
            throw new AustinException(errMsg);
        return retVal;
    }
    // delete by GLN

    public static int delByGln(AustinContext ctx, int compId, String gln) throws AustinException
    {
        int[] intArray = new int[] {compId};
        String[] stringArray = new String[] {gln};
        return ctx.getDBContext().executeUpdate(QueryXML.GEN_TRX_TTP_TRADINGPARTNER_DELBYGLN, intArray, stringArray, "Failed to execute 'delByGln' on 'GenTrxTtpTradingpartner'.");
    }
    // update by GLN

    public static int updByGln(AustinContext ctx, GenTrxTtpTradingpartner obj) throws AustinException
    {
        int[] intArray = new int[] {obj.getCompanyId()};
        // The name is placed before the GLN here, the opposite order to insert, so each array must
        // match its own named statement.
        String[] stringArray = new String[] {obj.getName()
                                                , obj.getGln()
                                     };
        String errMsg = "Failed to execute 'updByGln' on 'GenTrxTtpTradingpartner'.";
        int retVal = 0;
        int queryIndex = 0;
        retVal = ctx.getDBContext().executeUpdate(QueryXML.GEN_TRX_TTP_TRADINGPARTNER_UPDBYGLN, intArray, stringArray, errMsg);
        // Updating a GLN that has no row throws instead of returning 0.
        if (retVal == 0)
            throw new AustinException(errMsg);
        return retVal;
    }
    // getByGln
    public static GenTrxTtpTradingpartner getByGln(AustinContext ctx, int compId, String gln) throws AustinException
    {
        String errMsg = "Failed to execute 'getByGln' on 'GenTrxTtpTradingpartner'.";
        int[] intArray = new int[] {compId};
        String[] stringArray = new String[] {gln};
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_TRX_TTP_TRADINGPARTNER_GETBYGLN, intArray, stringArray);
        q.setErrMsg(errMsg);
        GenTrxTtpTradingpartner[] valArray = (GenTrxTtpTradingpartner[]) q.execute(GenTrxTtpTradingpartnerTable.inst());
        // Zero rows gives null and one row gives that object. Two or more rows throw, because the
        // GLN with the company id is expected to identify one record.
        if (valArray.length > 1)
            throw new AustinException("Too many values returned by GenTrxTtpTradingpartner.getByGln(...).");
        return (valArray.length == 1) ? valArray[0] : null;
    }

    // getByCompany
    public static GenTrxTtpTradingpartner[] getByCompany(AustinContext ctx, int compId) throws AustinException
    {
        String errMsg = "Failed to execute 'getByCompany' on 'GenTrxTtpTradingpartner'.";
        int[] intArray = new int[] {compId};
        String[] stringArray = null;
        // A null string array means the statement takes only the company id. The result can be an
        // empty array but is not turned into null.
        IQuery q = ctx.getDBContext().newQuery(QueryXML.GEN_TRX_TTP_TRADINGPARTNER_GETBYCOMPANY, intArray, stringArray);
        q.setErrMsg(errMsg);
        GenTrxTtpTradingpartner[] valArray = (GenTrxTtpTradingpartner[]) q.execute(GenTrxTtpTradingpartnerTable.inst());
        return valArray;
    }
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * static logger initializer can call this method without a try block.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnf)
        {
            throw new NoClassDefFoundError(cnf.getMessage());
        }
    }
    static Class tableClass;
}
