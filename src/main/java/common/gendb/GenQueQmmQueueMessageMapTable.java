/*
 * Describes a two-column table linking queue ids to message type ids and turns its rows into
 * GenQueQmmQueueMessageMap objects. A static initializer fills shared static maps with column
 * descriptions, drop, create and synonym DDL, and two indexes; the IGenDBTable getters only read
 * those maps. Reads go through execDynQuery for caller SQL or getByQueueId for a named query, both
 * executed by the database context with the shared inst() processor. process walks the ResultSet,
 * calls processRecord per row and returns a typed array.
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
public class GenQueQmmQueueMessageMapTable
    implements IRsProcessor, IGenDBTable
{
    public String getTableName()
    {
        return "tque_qmm_queue_message_map";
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
     * Returns the TYPE entry stored for that index, or null when the name is not registered.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            return (String)indexRec.get("TYPE");
        else
            return null;
    }

    /**
     * True only for UNIQUE_INDEX or UNIQUE_KEY; both indexes here are NON_UNIQUE_INDEX, so this
     * gives false for them and for unknown names.
     */
    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    /**
     * Unknown index names give null, not an empty list.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        String sql = null;
        // Non-null once the static initializer has run; null is returned only if tableInfo is
        // later cleared.
        if(null != tableInfo)
            sql = (String)tableInfo.get("DROP_STMT");
        return sql;
    }

    public String getCreateSql()
    {
        String sql = null;
        // The {0} after the closing parenthesis is left in the text; this class does no
        // substitution.
        if(null != tableInfo)
            sql = (String)tableInfo.get("CREATE_STMT");
        return sql;
    }

    public String getSynonymSql()
    {
        String sql = null;
        if(null != tableInfo)
            sql = (String)tableInfo.get("SYNONYM_STMT");
        return sql;
    }

    public String getIndexDropSql(String indexName)
    {
        String sql = null;
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            sql = (String)indexRec.get("DROP_STMT");
        return sql;
    }

    public String getIndexCreateSql(String indexName)
    {
        String sql = null;
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            sql = (String)indexRec.get("CREATE_STMT");
        return sql;
    }
    /**
     * The single processor built in the static initializer; process uses only locals, so callers
     * can share it.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList itemList = new ArrayList();
        int count = 0;
        // An empty result set never enters the loop and ends with a zero-length array; the
        // perf-log iteration brackets the row reading.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        for(; rs.next(); count++)
        {
            GenQueQmmQueueMessageMap myObj = processRecord(context, rs);
            if(myObj != null)
                itemList.add(myObj);
        }
        // Because _arrayTypeObj is zero-length, toArray creates a new GenQueQmmQueueMessageMap[]
        // of the right size, which the casts in execDynQuery and getByQueueId depend on.
        Object value = itemList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return value;
    }

    /**
     * Column 1 must be the queue id and column 2 the message type id, since they are read by
     * position.
     */
    public static GenQueQmmQueueMessageMap processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        int var_queue_id = rs.getInt(1);
        // wasNull is only consulted when getInt gave 0, and must follow this read directly: NULL
        // becomes QUEUE_ID_DEFAULT_VALUE (-1), a stored 0 stays 0.
        if(var_queue_id == 0 && rs.wasNull())
            var_queue_id = QUEUE_ID_DEFAULT_VALUE;
        int var_msg_type_id = rs.getInt(2);
        if(var_msg_type_id == 0 && rs.wasNull())
            var_msg_type_id = MSG_TYPE_ID_DEFAULT_VALUE;
        return new GenQueQmmQueueMessageMap(var_queue_id, var_msg_type_id);
    }

    /**
     * Executes caller-supplied SQL; its first two columns must match processRecord's order.
     */
    public static GenQueQmmQueueMessageMap[] execDynQuery(AustinContext context, String sql)
        throws AustinException
    {
        return (GenQueQmmQueueMessageMap[])context.getDBContext().newQuery(sql).execute(inst());
    }

    public static GenQueQmmQueueMessageMap[] getByQueueId(AustinContext context, int queueId)
        throws AustinException
    {
        // The queue id is the only int bind value; null is passed for the remaining argument of
        // newQuery.
        int intParams[] = {
            queueId
        };
        String errMsg = "Failed to execute 'getByQueueId' on 'GenQueQmmQueueMessageMap'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_QUE_QMM_QUEUE_MESSAGE_MAP_GETBYQUEUEID, intParams, null);
        // Attaches a message naming this method and class, to be reported if the query fails.
        q.setErrMsg(errMsg);
        return (GenQueQmmQueueMessageMap[])q.execute(inst());
    }

    /**
     * Wraps the checked lookup failure in NoClassDefFoundError so it can be used in a static field
     * initializer.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    /**
     * Resolves this class by name on first use, caches it in the static Class field, and names the
     * logger after it.
     */
    private static Logger logger = Logger.getLogger((GenQueQmmQueueMessageMapTable.genQueQmmQueueMessageMapTableClass == null ? (GenQueQmmQueueMessageMapTable.genQueQmmQueueMessageMapTableClass = loadClass("common.gendb.GenQueQmmQueueMessageMapTable")) : GenQueQmmQueueMessageMapTable.genQueQmmQueueMessageMapTableClass).getName());
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    /**
     * Must stay above the static block: initializers run in source order, and this assignment
     * would otherwise overwrite the filled map with null.
     */
    public static HashMap tableInfo = null;
    public static HashMap indexInfo = new HashMap();
    private Object _arrayTypeObj[];
    private static GenQueQmmQueueMessageMapTable _inst;
    /**
     * Public and mutable; changing them alters what processRecord substitutes for NULL in rows
     * read afterwards.
     */
    public static int QUEUE_ID_DEFAULT_VALUE = -1;
    public static int MSG_TYPE_ID_DEFAULT_VALUE = -1;
    static Class genQueQmmQueueMessageMapTableClass;

    public GenQueQmmQueueMessageMapTable()
    {
        _arrayTypeObj = GenQueQmmQueueMessageMap.EMPTY_ARRAY;
    }

    /**
     * Runs after the field initializers, so the collections it fills already exist; columns are
     * added in the order processRecord reads them.
     */
    static 
    {
        _inst = new GenQueQmmQueueMessageMapTable();
        HashMap colInfo = new HashMap();
        colInfo.put("NAME", "qmm_queue_id");
        colInfo.put("TYPE", "number");
        colInfo.put("LENGTH", "9, 0");
        tableColumns.add(colInfo);
        colInfo = new HashMap();
        colInfo.put("NAME", "qmm_msg_type_id");
        colInfo.put("TYPE", "number");
        colInfo.put("LENGTH", "9, 0");
        tableColumns.add(colInfo);
        tableInfo = new HashMap();
        tableInfo.put("DROP_STMT", "\n drop table tque_qmm_queue_message_map cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tque_qmm_queue_message_map\n ( \n     qmm_queue_id                  number(9, 0),\n     qmm_msg_type_id               number(9, 0)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym qmm;\n create synonym qmm for tque_qmm_queue_message_map;\n \n ");
        // The two indexes cover the same pair of columns in opposite orders, so IQUE_QMM_0 leads
        // with qmm_queue_id and IQUE_QMM_1 leads with qmm_msg_type_id.
        ArrayList iCols = new ArrayList();
        HashMap indexInfo0 = new HashMap();
        iCols.add("QMM_QUEUE_ID");
        iCols.add("QMM_MSG_TYPE_ID");
        indexes.put("IQUE_QMM_0", iCols);
        indexList.add("IQUE_QMM_0");
        indexInfo0.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfo0.put("DROP_STMT", "drop index ique_qmm_0;");
        indexInfo0.put("CREATE_STMT", "create index ique_qmm_0 on tque_qmm_queue_message_map (\n         qmm_queue_id,\n         qmm_msg_type_id\n )\n {0};");
        indexInfo.put("IQUE_QMM_0", indexInfo0);
        // Each index gets its own column list and info map under one key in indexes, indexList and
        // indexInfo; indexList keeps them in registration order.
        ArrayList iCols1 = new ArrayList();
        HashMap indexInfo1 = new HashMap();
        iCols1.add("QMM_MSG_TYPE_ID");
        iCols1.add("QMM_QUEUE_ID");
        indexes.put("IQUE_QMM_1", iCols1);
        indexList.add("IQUE_QMM_1");
        indexInfo1.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfo1.put("DROP_STMT", "drop index ique_qmm_1;");
        indexInfo1.put("CREATE_STMT", "create index ique_qmm_1 on tque_qmm_queue_message_map (\n         qmm_msg_type_id,\n         qmm_queue_id\n )\n {0};");
        indexInfo.put("IQUE_QMM_1", indexInfo1);
    }
}
