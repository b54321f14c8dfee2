/*
 * Describes the twfl_cah_coll_area_history table and turns query results on it into
 * GenWflCahCollAreaHistory objects. A static initializer fills the shared column list and the
 * table's drop, create and synonym SQL, and the getters hand these out as they are. The index maps
 * start empty, so the index lookups return null for any name nobody has added. Queries pass the
 * singleton from inst() as their IRsProcessor; its process walks the result set and hands each row
 * to processRecord. insert and getByCa run named statements from QueryXML with positional string
 * parameters.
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

public class GenWflCahCollAreaHistoryTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenWflCahCollAreaHistoryTable.class.getName());
    /**
     * Zero-length array of the entity type passed to toArray in process, so the returned array's
     * runtime type is GenWflCahCollAreaHistory[] and the casts in execDynQuery and getByCa
     * succeed; a plain Object[] here would make those casts throw ClassCastException.
     */
    private Object[] _arrayTypeObj = GenWflCahCollAreaHistory.EMPTY_ARRAY;
    /**
     * Shared instance handed to every query; process keeps its per-call data in locals and only
     * reads _arrayTypeObj, so one object can serve all calls.
     */
    private static GenWflCahCollAreaHistoryTable _inst = new GenWflCahCollAreaHistoryTable();
    /**
     * Defaults that processRecord substitutes when a column is SQL NULL; the date default is null,
     * so a NULL cah_date stays null and the date parser is not called.
     */
    public static String CA_NAME_DEFAULT_VALUE = "";
    public static String ACTION_TYPE_DEFAULT_VALUE = "";
    public static String USER_NAME_DEFAULT_VALUE = "";
    public static Date DATE_DEFAULT_VALUE = null;
    public static String DATA_DEFAULT_VALUE = "";
    /**
     * Index descriptors keyed by index name; the static initializer adds nothing to these, so
     * unless other code fills them, getIndexColumns returns null and isIndexUnique returns false.
     */
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * Builds one map per column with NAME, TYPE and LENGTH keys, added in table order; LENGTH is
     * an empty string for unsized types such as char and date.
     */
    static 
    {
        // columns
        HashMap col0 = new HashMap();
        col0.put("NAME", "cah_ca_name");
        col0.put("TYPE", "varchar2");
        col0.put("LENGTH", "3000");
        tableColumns.add(col0);
        HashMap col1 = new HashMap();
        col1.put("NAME", "cah_action_type");
        col1.put("TYPE", "char");
        col1.put("LENGTH", "");
        tableColumns.add(col1);
        HashMap col2 = new HashMap();
        col2.put("NAME", "cah_user_name");
        col2.put("TYPE", "varchar2");
        col2.put("LENGTH", "3000");
        tableColumns.add(col2);
        HashMap col3 = new HashMap();
        col3.put("NAME", "cah_date");
        col3.put("TYPE", "date");
        col3.put("LENGTH", "");
        tableColumns.add(col3);
        HashMap col4 = new HashMap();
        col4.put("NAME", "cah_data");
        col4.put("TYPE", "varchar2");
        col4.put("LENGTH", "3000");
        tableColumns.add(col4);
        // table sql
        tableInfo.put("DROP_STMT", "\n drop table twfl_cah_coll_area_history cascade constraints;");
        // The create statement leaves a {0} placeholder after the column list, and nothing here
        // substitutes it.
        tableInfo.put("CREATE_STMT", "\n create table twfl_cah_coll_area_history\n ( \n     cah_ca_name                   varchar2(3000),\n     cah_action_type               char,\n     cah_user_name                 varchar2(3000),\n     cah_date                      date,\n     cah_data                      varchar2(3000)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym cah;\n create synonym cah for twfl_cah_coll_area_history;\n \n ");
    }

    public String getTableName()
    {
        return "twfl_cah_coll_area_history";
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

    public String getIndexType(String indexName)
    {
        HashMap indexDefinition = (HashMap)indexInfo.get(indexName);
        if (null != indexDefinition)
            return (String)indexDefinition.get("TYPE");
        return null;
    }

    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        // An index name absent from indexInfo yields null here, and "UNIQUE_INDEX".equals(null) is
        // false, so unknown indexes count as non-unique.
        return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);
    }

    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        // tableInfo is assigned at declaration, so this guard matters only if the public field is
        // reset; a missing key still returns null.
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

    public String getIndexDropSql(String indexName)
    {
        HashMap indexDefinition = (HashMap)indexInfo.get(indexName);
        if (null != indexDefinition)
            return (String)indexDefinition.get("DROP_STMT");
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexDefinition = (HashMap)indexInfo.get(indexName);
        if (null != indexDefinition)
            return (String)indexDefinition.get("CREATE_STMT");
        return null;
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Rows for which processRecord returns null are left out of the result. An empty result set
     * yields a zero-length typed array, not null. The perf-log iteration brackets the whole read.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            ++i;
            GenWflCahCollAreaHistory genObj = processRecord(context, rs);
            if (null != genObj)
                arrayList.add(genObj);
        }
        // done
        Object[] arrayObj = arrayList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return arrayObj;
    }

    /**
     * Reads columns by position 1 to 5, so the query must select cah_ca_name, cah_action_type,
     * cah_user_name, cah_date and cah_data in that order. The date arrives as a string and is
     * parsed by the context's date handler.
     */
    public static GenWflCahCollAreaHistory processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        String strCaName = rs.getString(1);
        String strActionType = rs.getString(2);
        String strUserName = rs.getString(3);
        String strDate = rs.getString(4);
        String strData = rs.getString(5);
        return (new GenWflCahCollAreaHistory(((strCaName == null) ? CA_NAME_DEFAULT_VALUE : strCaName), ((strActionType == null) ? ACTION_TYPE_DEFAULT_VALUE : strActionType), ((strUserName == null) ? USER_NAME_DEFAULT_VALUE : strUserName), ((strDate == null) ? DATE_DEFAULT_VALUE : context.getDateContext().dateFromDB(strDate + "")), ((strData == null) ? DATA_DEFAULT_VALUE : strData)));
    }

    public static GenWflCahCollAreaHistory[] execDynQuery(AustinContext context, String dynQuery) throws AustinException
    {
        return (GenWflCahCollAreaHistory[])context.getDBContext().newQuery(dynQuery).execute(inst());
    }

    // CRUD methods

    /**
     * Returns the number of rows affected.
     */
    public static int insert(AustinContext context, GenWflCahCollAreaHistory obj) throws AustinException
    {
        String errMsg = "Failed to insert 'GenWflCahCollAreaHistory' object.";
        int[] types = null;
        String[] params = {
                obj.getCaName(),
                obj.getActionType(),
                obj.getUserName(),
                context.getDateContext().formatJava4DBDateTime(obj.getDate()),
                obj.getData()
        };
        // The date is formatted with formatJava4DBDateTime so that every parameter is a string,
        // and types is null. A zero-row result counts as failure and is raised with the same
        // message passed to executeUpdate.
        int rows = context.getDBContext().executeUpdate(QueryXML.GEN_WFL_CAH_COLL_AREA_HISTORY_INSERT, types, params, errMsg);
        if (rows == 0)
            throw new AustinException(errMsg);
        return rows;
    }

    public static GenWflCahCollAreaHistory[] getByCa(AustinContext context, String ca_name) throws AustinException
    {
        int[] types = null;
        String[] params = {
                ca_name
        };
        String errMsg = "Failed to execute 'getByCa' on 'GenWflCahCollAreaHistory'.";
        // The error message is set on the query before execute, so a failure reports which finder
        // and entity were involved.
        IQuery query = context.getDBContext().newQuery(QueryXML.GEN_WFL_CAH_COLL_AREA_HISTORY_GETBYCA, types, params);
        query.setErrMsg(errMsg);
        return (GenWflCahCollAreaHistory[])query.execute(GenWflCahCollAreaHistoryTable.inst());
    }

}
