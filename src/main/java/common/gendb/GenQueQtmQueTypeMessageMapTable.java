/*
 * Converts rows of the tque_qtm_que_type_message_map table, each pairing a queue type string with
 * a message type id, to and from GenQueQtmQueTypeMessageMap objects, and describes the table's
 * DDL. A static block fills shared static maps with the column layout, the drop, create and
 * synonym statements and two non-unique indexes, and the instance getters only read those maps.
 * Query methods build an IQuery from a QueryXML constant and pass it the singleton from inst().
 * That singleton's process reads each row through processRecord into a typed array. Class
 * initialization must finish before any static query method runs, since inst() returns the
 * instance built in that block.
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

public class GenQueQtmQueTypeMessageMapTable
    implements IRsProcessor, IGenDBTable
{
    public String getTableName()
    {
        return "tque_qtm_que_type_message_map";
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
        // Index names are stored as uppercase keys, so looking up "ique_qtm_0" finds nothing and
        // the method returns null.
        HashMap indexRec = (HashMap)indexInfo.get(indexName);
        if(null != indexRec)
            return (String)indexRec.get("TYPE");
        else
            return null;
    }

    public boolean isIndexUnique(String indexName)
    {
        String type = getIndexType(indexName);
        // An unknown name gives a null type and so false; both indexes defined below are
        // NON_UNIQUE_INDEX, so each current name also gives false.
        return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
    }

    public ArrayList getIndexColumns(String indexName)
    {
        // Returns the shared list itself, in index column order, or null for an unknown name.
        return (ArrayList)getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        String sql = null;
        // tableInfo starts as null and is only set by the static block, hence the guard.
        if(null != tableInfo)
            sql = (String)tableInfo.get("DROP_STMT");
        return sql;
    }

    public String getCreateSql()
    {
        String sql = null;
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

    public static IRsProcessor inst()
    {
        return _inst;
    }

    public Object process(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList itemList = new ArrayList();
        int count = 0;
        // The perf log entry brackets both the row loop and the array conversion below it.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        for(; rs.next(); count++)
        {
            GenQueQtmQueTypeMessageMap myObj = processRecord(context, rs);
            if(myObj != null)
                itemList.add(myObj);
        }

        // Passing the zero-length typed array makes toArray allocate a
        // GenQueQtmQueTypeMessageMap[] of the right size, which is what lets callers cast the
        // result; an empty result set gives an empty array rather than null.
        Object value = itemList.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return value;
    }

    public static GenQueQtmQueTypeMessageMap processRecord(AustinContext context, ResultSet rs)
        throws AustinException, SQLException
    {
        // Columns are read by position, so any query fed to this processor must select the queue
        // type first and the message type id second. A row of (NULL, NULL) becomes ("", -1)
        // through the default constants.
        String var_queue_type = rs.getString(1);
        if(var_queue_type == null)
            var_queue_type = QUEUE_TYPE_DEFAULT_VALUE;
        int var_msg_type_id = rs.getInt(2);
        // getInt returns 0 for SQL NULL, so check wasNull to tell them apart
        if(var_msg_type_id == 0 && rs.wasNull())
            var_msg_type_id = MSG_TYPE_ID_DEFAULT_VALUE;
        return new GenQueQtmQueTypeMessageMap(var_queue_type, var_msg_type_id);
    }

    public static GenQueQtmQueTypeMessageMap[] execDynQuery(AustinContext context, String sql)
        throws AustinException
    {
        // The given SQL runs as is through the same processor, so its select list must follow the
        // column order that processRecord expects.
        return (GenQueQtmQueTypeMessageMap[])context.getDBContext().newQuery(sql).execute(inst());
    }

    public static int insert(AustinContext context, GenQueQtmQueTypeMessageMap obj)
        throws AustinException
    {
        int returnCode = 0;
        String errMsg = "Failed to insert 'GenQueQtmQueTypeMessageMap' object.";
        // Integer and string parameters travel in separate arrays, and the insert query text
        // decides where each one is bound.
        int intParams[] = {
            obj.getMsgTypeId()
        };
        String strParams[] = {
            obj.getQueueType()
        };
        returnCode = context.getDBContext().executeUpdate(QueryXML.GEN_QUE_QTM_QUE_TYPE_MESSAGE_MAP_INSERT, intParams, strParams, errMsg);
        // A zero update count is treated as failure and raised, so callers only ever receive a
        // nonzero count.
        if(returnCode == 0)
            throw new AustinException(errMsg);
        else
            return returnCode;
    }

    public static GenQueQtmQueTypeMessageMap[] getByQueueType(AustinContext context, String queueType)
        throws AustinException
    {
        int intParams[] = null;
        String strParams[] = {
            queueType
        };
        String errMsg = "Failed to execute 'getByQueueType' on 'GenQueQtmQueTypeMessageMap'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_QUE_QTM_QUE_TYPE_MESSAGE_MAP_GETBYQUEUETYPE, intParams, strParams);
        q.setErrMsg(errMsg);
        return (GenQueQtmQueTypeMessageMap[])q.execute(inst());
    }

    public static GenQueQtmQueTypeMessageMap getByMsgTypeIdAndQueueType(AustinContext context, String queueType, int msgTypeId)
        throws AustinException
    {
        int intParams[] = {
            msgTypeId
        };
        String strParams[] = {
            queueType
        };
        String errMsg = "Failed to execute 'getByMsgTypeIdAndQueueType' on 'GenQueQtmQueTypeMessageMap'.";
        IQuery q = context.getDBContext().newQuery(QueryXML.GEN_QUE_QTM_QUE_TYPE_MESSAGE_MAP_GETBYMSGTYPEIDANDQUEUETYPE, intParams, strParams);
        q.setErrMsg(errMsg);
        GenQueQtmQueTypeMessageMap results[] = (GenQueQtmQueTypeMessageMap[])q.execute(inst());
        // Both indexes are non-unique, so duplicate pairs can exist in the table; more than one
        // match is raised as an error instead of picking one, and no match returns null.
        if(results.length > 1)
            throw new AustinException("Too many values returned by " + "GenQueQtmQueTypeMessageMap" + ".getByMsgTypeIdAndQueueType(...).");
        if(results.length == 1)
            return results[0];
        return null;
    }

    public static int delByMsgTypeId(AustinContext context, int msgTypeId)
        throws AustinException
    {
        int intParams[] = {
            msgTypeId
        };
        String errMsg = "Failed to execute 'delByMsgTypeId' on 'GenQueQtmQueTypeMessageMap'.";
        // Unlike insert, a count of zero is returned instead of raised, so deleting an id that is
        // not present is not an error.
        return context.getDBContext().executeUpdate(QueryXML.GEN_QUE_QTM_QUE_TYPE_MESSAGE_MAP_DELBYMSGTYPEID, intParams, null, errMsg);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the lookup can be used inside a
     * static field initializer.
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
     * This initializer runs before the static block, and the class field it caches is declared
     * later without an initializer, so it is still null here and loadClass fills it.
     */
    private static Logger logger = Logger.getLogger((GenQueQtmQueTypeMessageMapTable.genQueQtmQueTypeMessageMapTableClass == null ? (GenQueQtmQueTypeMessageMapTable.genQueQtmQueTypeMessageMapTableClass = loadClass("common.gendb.GenQueQtmQueTypeMessageMapTable")) : GenQueQtmQueTypeMessageMapTable.genQueQtmQueTypeMessageMapTableClass).getName());
    /**
     * These shared collections are created by field initializers, which run before the static
     * block below adds entries to them.
     */
    public static HashMap indexes = new HashMap();
    /**
     * Keeps index names in definition order, which the indexes HashMap does not preserve.
     */
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = null;
    public static HashMap indexInfo = new HashMap();
    /**
     * A zero-length array whose runtime type fixes the element type of the array that process
     * returns.
     */
    private Object _arrayTypeObj[];
    private static GenQueQtmQueTypeMessageMapTable _inst;
    public static String QUEUE_TYPE_DEFAULT_VALUE = "";
    public static int MSG_TYPE_ID_DEFAULT_VALUE = -1;
    static Class genQueQtmQueTypeMessageMapTableClass;

    public GenQueQtmQueTypeMessageMapTable()
    {
        _arrayTypeObj = GenQueQtmQueTypeMessageMap.EMPTY_ARRAY;
    }

    static 
    {
        // The singleton is built here, after every static field above is set, and it is the
        // processor that inst() hands to each query.
        _inst = new GenQueQtmQueTypeMessageMapTable();
        HashMap colInfo = new HashMap();
        colInfo.put("NAME", "qtm_queue_type");
        colInfo.put("TYPE", "varchar2");
        colInfo.put("LENGTH", "256");
        tableColumns.add(colInfo);
        colInfo = new HashMap();
        colInfo.put("NAME", "qtm_msg_type_id");
        colInfo.put("TYPE", "number");
        // Precision and scale of the number column.
        colInfo.put("LENGTH", "9, 0");
        tableColumns.add(colInfo);
        tableInfo = new HashMap();
        tableInfo.put("DROP_STMT", "\n drop table tque_qtm_que_type_message_map cascade constraints;");
        tableInfo.put("CREATE_STMT", "\n create table tque_qtm_que_type_message_map\n ( \n     qtm_queue_type                varchar2(256),\n     qtm_msg_type_id               number(9, 0)\n ) {0};\n \n ");
        tableInfo.put("SYNONYM_STMT", "\n drop synonym qtm;\n create synonym qtm for tque_qtm_que_type_message_map;\n \n ");
        ArrayList iCols = new ArrayList();
        HashMap indexInfo0 = new HashMap();
        // Index column lists use uppercase names, while the column metadata above uses lowercase.
        iCols.add("QTM_QUEUE_TYPE");
        iCols.add("QTM_MSG_TYPE_ID");
        indexes.put("IQUE_QTM_0", iCols);
        indexList.add("IQUE_QTM_0");
        indexInfo0.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfo0.put("DROP_STMT", "drop index ique_qtm_0;");
        indexInfo0.put("CREATE_STMT", "create index ique_qtm_0 on tque_qtm_que_type_message_map (\n         qtm_queue_type,\n         qtm_msg_type_id\n )\n {0};");
        indexInfo.put("IQUE_QTM_0", indexInfo0);
        ArrayList iCols1 = new ArrayList();
        HashMap indexInfo1 = new HashMap();
        iCols1.add("QTM_MSG_TYPE_ID");
        iCols1.add("QTM_QUEUE_TYPE");
        indexes.put("IQUE_QTM_1", iCols1);
        indexList.add("IQUE_QTM_1");
        indexInfo1.put("TYPE", "NON_UNIQUE_INDEX");
        indexInfo1.put("DROP_STMT", "drop index ique_qtm_1;");
        indexInfo1.put("CREATE_STMT", "create index ique_qtm_1 on tque_qtm_que_type_message_map (\n         qtm_msg_type_id,\n         qtm_queue_type\n )\n {0};");
        indexInfo.put("IQUE_QTM_1", indexInfo1);
    }
}
