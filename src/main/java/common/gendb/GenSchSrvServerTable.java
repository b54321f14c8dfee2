/*
 * Maps the tsch_srv_server table to GenSchSrvServer objects in the same pattern as
 * GenSchScsSchedulestatusTable. Static methods run named QueryXML statements through the context's
 * DB layer. Read methods pass the shared inst() processor, whose process method builds one object
 * per row. Schema metadata and DDL text live in static maps filled once by the static block, and
 * get treats the table as holding at most one row.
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

public class GenSchSrvServerTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger;
    public static HashMap indexes;
    public static ArrayList indexList;
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    public static HashMap indexInfo;
    /**
     * Zero-length typed array given to toArray, so process returns a GenSchSrvServer[] that
     * callers can cast.
     */
    private Object[] _arrayTypeObj = GenSchSrvServer.EMPTY_ARRAY;
    private static GenSchSrvServerTable _inst;

    public String getTableName()
    {
        return "tsch_srv_server";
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
     * Returns null for any name without an entry in indexInfo, which the static block leaves
     * empty.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexData = (HashMap)indexInfo.get(indexName);
        if (null != indexData) {
            return (String)indexData.get("TYPE");
        }
        return null;
    }

    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType));
    }

    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        if (null != tableInfo) {
            return (String)tableInfo.get("DROP_STMT");
        }

        return null;
    }

    public String getCreateSql()
    {
        if (null != tableInfo) {
            return (String)tableInfo.get("CREATE_STMT");
        }

        return null;
    }

    public String getSynonymSql()
    {
        if (null != tableInfo) {
            return (String)tableInfo.get("SYNONYM_STMT");
        }

        return null;
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexData = (HashMap)indexInfo.get(indexName);
        if (null != indexData) {
            return (String)indexData.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexData = (HashMap)indexInfo.get(indexName);
        if (null != indexData) {
            return (String)indexData.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Iterates the rows once, collecting processRecord results; with no rows the shared
     * EMPTY_ARRAY is returned instead of a new array.
     */
    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int index = 0;
        GenSchSrvServer data;
        ArrayList result = new ArrayList();
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next()) {
            index++;
            data = processRecord(context, rs);
            if (data != null) {
                result.add(data);
            }
        }
        Object retVal = result.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return retVal;
    }

    /**
     * Column 1 is the port and column 2 the server name. A NULL port reads as 0 from getInt, so
     * wasNull turns it into -1, while a stored port 0 is kept. A NULL name becomes the empty
     * string, and the constructor then applies the 100-character check.
     */
    public static GenSchSrvServer processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int iTmp = 0;
        String sTmp = null;
        return new GenSchSrvServer(
            ((iTmp = rs.getInt(1)) == 0 ? (rs.wasNull() ? PORT_DEFAULT_VALUE : iTmp) : iTmp),
            ((sTmp = rs.getString(2)) == null ? SERVER_DEFAULT_VALUE : sTmp)
        );
    }

    public static GenSchSrvServer[] execDynQuery(AustinContext context, String query)
        throws AustinException
    {
        IQuery qry = context.getDBContext().newQuery(query);
        return (GenSchSrvServer[])qry.execute(GenSchSrvServerTable.inst());
    }

    /**
     * The port goes in the int array and the server name in the string array passed to
     * executeUpdate. Zero affected rows raise an AustinException; otherwise the count is returned.
     */
    public static int insert(AustinContext context, GenSchSrvServer data)
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenSchSrvServer' object.";

        int[] params = new int[] {
            data.getPort()        };

        String[] dateParams = new String[] {
            data.getServer()        };

        boolean optional = false;

        int count = context.getDBContext().executeUpdate(QueryXML.GEN_SCH_SRV_SERVER_INSERT, params, dateParams, errMsg);
        if (count == 0) {
            throw new AustinException(errMsg);
        } else {
            return count;
        }
    }

    /**
     * Matches on both port and server name and returns the affected count; 0 is not treated as an
     * error.
     */
    public static int del(AustinContext context, int port, String server)
        throws AustinException
    {
        int[] params = new int[] { port };
        String[] dateParams = new String[] { server };

        return context.getDBContext().executeUpdate(QueryXML.GEN_SCH_SRV_SERVER_DEL, params, dateParams,
            "Failed to execute 'del' on 'GenSchSrvServer'.");
    }

    /**
     * Runs without parameters and expects at most one row: none gives null, one gives that object,
     * and more than one throws.
     */
    public static GenSchSrvServer get(AustinContext context)
        throws AustinException
    {
        String errMsg = "Failed to execute 'get' on 'GenSchSrvServer'.";
        IQuery qry = context.getDBContext().newQuery(QueryXML.GEN_SCH_SRV_SERVER_GET, null, null);
        qry.setErrMsg(errMsg);
        GenSchSrvServer[] data = (GenSchSrvServer[])qry.execute(GenSchSrvServerTable.inst());
        if (data.length > 1) {
            throw new AustinException("Too many values returned by GenSchSrvServer.get(...).");
        } else if (data.length == 1) {
            return data[0];
        } else {
            return null;
        }
    }

    /**
     * Substituted for SQL NULL in processRecord; declared above the static block so they are set
     * before it runs.
     */
    public static int PORT_DEFAULT_VALUE = -1;
    public static String SERVER_DEFAULT_VALUE = "";

static Class cachedClass;
/**
 * Wraps ClassNotFoundException in NoClassDefFoundError because the static initialiser that calls
 * it cannot throw checked exceptions.
 */
static Class classForName(String s)
{
   try
   {
      return Class.forName(s);
   }catch(ClassNotFoundException ex)
   {
      throw new NoClassDefFoundError(ex.getMessage());
   }
}
    static {
        logger = Logger.getLogger(((cachedClass == null) ? (cachedClass = classForName("common.gendb.GenSchSrvServerTable")) : cachedClass).getName());
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();
        HashMap attrData = null;
        attrData = new HashMap();
        attrData.put("NAME", "srv_port");
        attrData.put("TYPE", "number");
        attrData.put("LENGTH", "");
        tableColumns.add(attrData);
        attrData = new HashMap();
        // LENGTH 100 matches the varchar2(100) column in the create text and the limit used by
        // GenSchSrvServer.
        attrData.put("NAME", "srv_server");
        attrData.put("TYPE", "varchar2");
        attrData.put("LENGTH", "100");
        tableColumns.add(attrData);
        tableInfo.put("DROP_STMT", "\n drop table tsch_srv_server cascade constraints;");
        // A literal {0} follows the column list, so the text is a template rather than a runnable
        // statement.
        tableInfo.put("CREATE_STMT", "\n create table tsch_srv_server\n ( \n     srv_port                      number,\n     srv_server                    varchar2(100)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym srv;\n create synonym srv for tsch_srv_server;\n \n ");
        // The single processor returned by inst(), built after the metadata maps are filled.
        _inst = new GenSchSrvServerTable();
    }

}
