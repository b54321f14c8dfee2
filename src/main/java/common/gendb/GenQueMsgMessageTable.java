package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * This class is used to manipulate and build the 'tque_msg_message' table object.
 */

public class GenQueMsgMessageTable implements IRsProcessor, IGenDBTable
{
    private static Logger logger = Logger.getLogger(GenQueMsgMessageTable.class.getName());
    public static HashMap indexes = new HashMap();
    public static ArrayList indexList = new ArrayList();
    public static ArrayList tableColumns = new ArrayList();
    public static HashMap tableInfo = new HashMap();
    public static HashMap indexInfo = new HashMap();

    /**
     * Builds the schema metadata once at class load. tableColumns order mirrors the CREATE
     * statement, and the MSG_0_PK key must agree across indexInfo, indexes and indexList.
     */
    static
    {

        HashMap keyValue1 = new HashMap();
        keyValue1.put("TYPE", "PRIMARY_KEY");
        keyValue1.put("DROP_STMT", "alter table tque_msg_message drop \n     constraint msg_0_pk;");
        keyValue1.put("CREATE_STMT", "alter table tque_msg_message add \n     constraint msg_0_pk\n         primary key (msg_msg_id);");
        indexInfo.put("MSG_0_PK", keyValue1);

        HashMap keyValue2 = new HashMap();
        keyValue2.put("NAME", "msg_msg_id");
        keyValue2.put("TYPE", "number");
        keyValue2.put("LENGTH", "9, 0");
        tableColumns.add(keyValue2);

        HashMap keyValue3 = new HashMap();
        keyValue3.put("NAME", "msg_cmp_id");
        keyValue3.put("TYPE", "number");
        keyValue3.put("LENGTH", "9, 0");
        tableColumns.add(keyValue3);

        HashMap keyValue4 = new HashMap();
        keyValue4.put("NAME", "msg_user_id");
        keyValue4.put("TYPE", "number");
        keyValue4.put("LENGTH", "9, 0");
        tableColumns.add(keyValue4);

        HashMap keyValue5 = new HashMap();
        keyValue5.put("NAME", "msg_queue_id");
        keyValue5.put("TYPE", "number");
        keyValue5.put("LENGTH", "9, 0");
        tableColumns.add(keyValue5);

        HashMap keyValue6 = new HashMap();
        keyValue6.put("NAME", "msg_processable");
        keyValue6.put("TYPE", "varchar2");
        keyValue6.put("LENGTH", "20");
        tableColumns.add(keyValue6);

        HashMap keyValue7 = new HashMap();
        keyValue7.put("NAME", "msg_status");
        keyValue7.put("TYPE", "varchar2");
        keyValue7.put("LENGTH", "40");
        tableColumns.add(keyValue7);

        HashMap keyValue8 = new HashMap();
        keyValue8.put("NAME", "msg_doc_path");
        keyValue8.put("TYPE", "varchar2");
        keyValue8.put("LENGTH", "1000");
        tableColumns.add(keyValue8);

        HashMap keyValue9 = new HashMap();
        keyValue9.put("NAME", "msg_protocol_rsp_path");
        keyValue9.put("TYPE", "varchar2");
        keyValue9.put("LENGTH", "1000");
        tableColumns.add(keyValue9);

        HashMap keyValue10 = new HashMap();
        keyValue10.put("NAME", "msg_app_rsp_path");
        keyValue10.put("TYPE", "varchar2");
        keyValue10.put("LENGTH", "1000");
        tableColumns.add(keyValue10);

        HashMap keyValue11 = new HashMap();
        keyValue11.put("NAME", "msg_arrival_time");
        keyValue11.put("TYPE", "date");
        keyValue11.put("LENGTH", "");
        tableColumns.add(keyValue11);

        HashMap keyValue12 = new HashMap();
        keyValue12.put("NAME", "msg_arrival_info");
        keyValue12.put("TYPE", "varchar2");
        keyValue12.put("LENGTH", "100");
        tableColumns.add(keyValue12);

        HashMap keyValue13 = new HashMap();
        keyValue13.put("NAME", "msg_send_pickup_time");
        keyValue13.put("TYPE", "date");
        keyValue13.put("LENGTH", "");
        tableColumns.add(keyValue13);

        HashMap keyValue14 = new HashMap();
        keyValue14.put("NAME", "msg_sync_completion_time");
        keyValue14.put("TYPE", "date");
        keyValue14.put("LENGTH", "");
        tableColumns.add(keyValue14);

        HashMap keyValue15 = new HashMap();
        keyValue15.put("NAME", "msg_sync_status_type");
        keyValue15.put("TYPE", "varchar2");
        keyValue15.put("LENGTH", "20");
        tableColumns.add(keyValue15);

        HashMap keyValue16 = new HashMap();
        keyValue16.put("NAME", "msg_sync_status");
        keyValue16.put("TYPE", "varchar2");
        keyValue16.put("LENGTH", "2000");
        tableColumns.add(keyValue16);

        tableInfo.put("DROP_STMT", "\n drop table tque_msg_message cascade constraints;");
        // The {0} placeholder after the closing parenthesis is left for the caller to fill in
        // before the statement is executed.
        tableInfo.put("CREATE_STMT", "\n create table tque_msg_message\n ( \n     msg_msg_id                    number(9, 0) not null,\n     msg_cmp_id                    number(9, 0),\n     msg_user_id                   number(9, 0),\n     msg_queue_id                  number(9, 0),\n     msg_processable               varchar2(20),\n     msg_status                    varchar2(40),\n     msg_doc_path                  varchar2(1000),\n     msg_protocol_rsp_path         varchar2(1000),\n     msg_app_rsp_path              varchar2(1000),\n     msg_arrival_time              date,\n     msg_arrival_info              varchar2(100),\n     msg_send_pickup_time          date,\n     msg_sync_completion_time      date,\n     msg_sync_status_type          varchar2(20),\n     msg_sync_status               varchar2(2000),\n     constraint msg_0_pk\n         primary key (msg_msg_id)\n ) {0};\n \n ");

        tableInfo.put("SYNONYM_STMT", "\n drop synonym msg;\n create synonym msg for tque_msg_message;\n \n ");

        ArrayList volume1 = new ArrayList();
        volume1.add("MSG_MSG_ID");
        indexes.put("MSG_0_PK", volume1);

        indexList.add("MSG_0_PK");
    }

    /**
     * Returns the name of the table.
     *
     * @return The table name.
     */

    public String getTableName()
    {
        return "tque_msg_message";
    }

    /**
     * Returns the columns for the table.
     *
     * @return The columns of the table.
     */

    public ArrayList getColumns()
    {
        // The static list is returned directly, so every instance and caller share it.
        return tableColumns;
    }

    /**
     * Returns a map of the indexes to the columns.
     *
     * @return The table index map.
     */

    public HashMap getIndexes()
    {
        return indexes;
    }

    /**
     * Returns a list of the indexes names.
     *
     * @return The table index list.
     */

    public ArrayList getIndexList()
    {
        return indexList;
    }

    /**
     * Returns the index type.
     *
     * @return The table index type.
     */

    public String getIndexType(String index)
    {
        HashMap volume1 = (HashMap)indexInfo.get(index);
        if (null != volume1)
        {
            return (String)volume1.get("TYPE");
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns whether the index is unique or not.
     *
     * @return Whether it's a unique index.
     */

    public boolean isIndexUnique(String index)
    {
        String volume1 = getIndexType(index);
        // Only UNIQUE_INDEX and UNIQUE_KEY count as unique. The PRIMARY_KEY entry defined here
        // returns false, and so does an unknown index name.
        return "UNIQUE_INDEX".equals(volume1) || "UNIQUE_KEY".equals(volume1);
    }

    /**
     * Returns a list of the columns for the table index.
     *
     * @return The columns of the table index.
     */

    public ArrayList getIndexColumns(String index)
    {
        // Returns null for an unknown index name. The shared list itself is returned, so changing
        // it alters the class-wide metadata.
        return (ArrayList)getIndexes().get(index);
    }

    /**
     * Returns the drop sql code.
     *
     * @return The drop sql code.
     */

    public String getDropSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the create sql code.
     *
     * @return The create sql code.
     */

    public String getCreateSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the synonym sql code.
     *
     * @return The synonym sql code.
     */

    public String getSynonymSql()
    {
        if (null != tableInfo)
        {
            return (String)tableInfo.get("SYNONYM_STMT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the index drop sql code.
     *
     * @return The index drop sql code.
     */

    public String getIndexDropSql(String index)
    {
        HashMap volume1 = (HashMap)indexInfo.get(index);
        if (null != volume1)
        {
            return (String)volume1.get("DROP_STMT");
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the index create sql code.
     *
     * @return The index create sql code.
     */

    public String getIndexCreateSql(String index)
    {
        HashMap volume1 = (HashMap)indexInfo.get(index);
        if (null != volume1)
        {
            return (String)volume1.get("CREATE_STMT");
        }
        else
        {
            return null;
        }
    }

    // / the array type object
    private Object[] _arrayTypeObj = GenQueMsgMessage.EMPTY_ARRAY;

    // / the object instance.
    private static GenQueMsgMessageTable _inst = new GenQueMsgMessageTable();

    // / default value for msg_msg_id
    public static int MSG_ID_DEFAULT_VALUE = -1;

    // / default value for msg_cmp_id
    public static int CMP_ID_DEFAULT_VALUE = -1;

    // / default value for msg_user_id
    public static int USER_ID_DEFAULT_VALUE = -1;

    // / default value for msg_queue_id
    public static int QUEUE_ID_DEFAULT_VALUE = -1;

    // / default value for msg_processable
    public static String PROCESSABLE_DEFAULT_VALUE = "";

    // / default value for msg_status
    public static String STATUS_DEFAULT_VALUE = "";

    // / default value for msg_doc_path
    public static String DOC_PATH_DEFAULT_VALUE = "";

    // / default value for msg_protocol_rsp_path
    public static String PROTOCOL_RSP_PATH_DEFAULT_VALUE = "";

    // / default value for msg_app_rsp_path
    public static String APP_RSP_PATH_DEFAULT_VALUE = "";

    // / default value for msg_arrival_time
    public static Date ARRIVAL_TIME_DEFAULT_VALUE = null;

    // / default value for msg_arrival_info
    public static String ARRIVAL_INFO_DEFAULT_VALUE = "";

    // / default value for msg_send_pickup_time
    public static Date SEND_PICKUP_TIME_DEFAULT_VALUE = null;

    // / default value for msg_sync_completion_time
    public static Date SYNC_COMPLETION_TIME_DEFAULT_VALUE = null;

    // / default value for msg_sync_status_type
    public static String SYNC_STATUS_TYPE_DEFAULT_VALUE = "";

    // / default value for msg_sync_status
    public static String SYNC_STATUS_DEFAULT_VALUE = "";

    // method ::: GenQueMsgMessageTable::inst()
    /**
     * Gets an instance of the GenQueMsgMessageTable class.
     *
     * @return The shared instance.
     */
    public static IRsProcessor inst()
    {
        return _inst;
    }

    /**
     * Returns an array of records from the result set.
     *
     * @param context
     *            The austin context object.
     * @param rs
     *            The data that was selected from the DB.
     * @return The data that was selected from the DB.
     */
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        ArrayList result = new ArrayList();
        int i = 0;
        GenQueMsgMessage tmp;
        // The iteration is ended only on normal completion. An SQLException from next or
        // processRecord leaves it open.
        context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            i++;
            tmp = processRecord(context, rs);
            // processRecord as shown never returns null, so every row becomes one element and the
            // counter i ends equal to the row count.
            if (tmp != null)
                result.add(tmp);
        }
        // Passing the typed empty array makes toArray return a GenQueMsgMessage[]. Callers depend
        // on this because they cast the result of query.execute to that array type; an Object[]
        // would fail the cast. No rows gives a zero-length array, not null.
        Object[] ret = result.toArray(_arrayTypeObj);
        context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return ret;
    }

    // method ::: GenQueMsgMessageTable::processRecord(context,rs)
    public static GenQueMsgMessage processRecord(AustinContext context, ResultSet rs) throws AustinException, SQLException
    {
        // Columns are read by position 1 to 15, so the select behind any query processed here must
        // list them in the same order as tableColumns and the constructor arguments.
        int msg_msg_id;
        // A zero from getInt can mean either a stored 0 or SQL NULL, so wasNull is consulted only
        // in that case. A NULL becomes MSG_ID_DEFAULT_VALUE (-1), while a real 0 is kept as 0. The
        // same pattern repeats for the other three numeric columns.
        msg_msg_id = (msg_msg_id = rs.getInt(1)) == 0 ? rs.wasNull() ? MSG_ID_DEFAULT_VALUE : msg_msg_id : msg_msg_id;

        int msg_cmp_id;
        msg_cmp_id = (msg_cmp_id = rs.getInt(2)) == 0 ? rs.wasNull() ? CMP_ID_DEFAULT_VALUE : msg_cmp_id : msg_cmp_id;

        int msg_user_id;
        msg_user_id = (msg_user_id = rs.getInt(3)) == 0 ? rs.wasNull() ? USER_ID_DEFAULT_VALUE : msg_user_id : msg_user_id;

        int msg_queue_id;
        msg_queue_id = (msg_queue_id = rs.getInt(4)) == 0 ? rs.wasNull() ? QUEUE_ID_DEFAULT_VALUE : msg_queue_id : msg_queue_id;

        String msg_processable;
        // A NULL string column becomes the empty default. After reading, an empty database value
        // and a NULL are indistinguishable.
        msg_processable = (msg_processable = rs.getString(5)) == null ? PROCESSABLE_DEFAULT_VALUE : msg_processable;

        String msg_status;
        msg_status = (msg_status = rs.getString(6)) == null ? STATUS_DEFAULT_VALUE : msg_status;

        String msg_doc_path;
        msg_doc_path = (msg_doc_path = rs.getString(7)) == null ? DOC_PATH_DEFAULT_VALUE : msg_doc_path;

        String msg_protocol_rsp_path;
        msg_protocol_rsp_path = (msg_protocol_rsp_path = rs.getString(8)) == null ? PROTOCOL_RSP_PATH_DEFAULT_VALUE : msg_protocol_rsp_path;

        String msg_app_rsp_path;
        msg_app_rsp_path = (msg_app_rsp_path = rs.getString(9)) == null ? APP_RSP_PATH_DEFAULT_VALUE : msg_app_rsp_path;

        String msg_arrival_time;
        Date msg_arrival_time_tmp;
        // Date columns are read as strings and parsed by the context's date handling, not by
        // getDate. A NULL column yields ARRIVAL_TIME_DEFAULT_VALUE, which is null, so the
        // resulting object can hold a null date even though string columns never hold null.
        msg_arrival_time_tmp = (msg_arrival_time = rs.getString(10)) == null ? ARRIVAL_TIME_DEFAULT_VALUE : context.getDateContext().dateFromDB(msg_arrival_time + "");

        String msg_arrival_info;
        msg_arrival_info = (msg_arrival_info = rs.getString(11)) == null ? ARRIVAL_INFO_DEFAULT_VALUE : msg_arrival_info;

        String msg_send_pickup_time;
        Date msg_send_pickup_time_tmp;
        msg_send_pickup_time_tmp = (msg_send_pickup_time = rs.getString(12)) == null ? SEND_PICKUP_TIME_DEFAULT_VALUE : context.getDateContext().dateFromDB(msg_send_pickup_time + "");

        String msg_sync_completion_time;
        Date msg_sync_completion_time_tmp;
        msg_sync_completion_time_tmp = (msg_sync_completion_time = rs.getString(13)) == null ? SYNC_COMPLETION_TIME_DEFAULT_VALUE : context.getDateContext().dateFromDB(msg_sync_completion_time + "");

        String msg_sync_status_type;
        msg_sync_status_type = (msg_sync_status_type = rs.getString(14)) == null ? SYNC_STATUS_TYPE_DEFAULT_VALUE : msg_sync_status_type;

        String msg_sync_status;
        msg_sync_status = (msg_sync_status = rs.getString(15)) == null ? SYNC_STATUS_DEFAULT_VALUE : msg_sync_status;

        GenQueMsgMessage tmp = new GenQueMsgMessage(msg_msg_id, msg_cmp_id, msg_user_id, msg_queue_id, msg_processable, msg_status, msg_doc_path, msg_protocol_rsp_path, msg_app_rsp_path, msg_arrival_time_tmp, msg_arrival_info, msg_send_pickup_time_tmp, msg_sync_completion_time_tmp, msg_sync_status_type, msg_sync_status);
        return tmp;
    }

    // method ::: GenQueMsgMessageTable::execDynQuery(context,whereClause)
    /**
     * Builds and executes a select on the 'GenQueMsgMessage'.
     *
     * @param context
     *            The austin context object.
     * @return The set of objects from the result.
     * @exception AustinException
     *                Thrown if a DB or austin error occurs.
     */

    public static GenQueMsgMessage[] execDynQuery(AustinContext context, String whereClause) throws AustinException
    {
        GenQueMsgMessage[] ret;
        IQuery query;
        // The caller's text is passed straight to newQuery as the query, so it must yield the
        // fifteen columns in table order for processRecord to read.
        query = context.getDBContext().newQuery(whereClause);
        ret = (GenQueMsgMessage[])query.execute(GenQueMsgMessageTable.inst());
        return ret;
    }

    // method ::: GenQueMsgMessageTable::insert(context,tmp)
    /**
     * Inserts an new 'GenQueMsgMessage' row.
     *
     * @param context
     *            The austin context object.
     * @param tmp
     *            The object that will be inserted.
     */

    public static int insert(AustinContext context, GenQueMsgMessage tmp) throws AustinException
    {
        int i = 0;
        String errMsg = "Failed to insert 'GenQueMsgMessage' object.";
        // The message id is not bound here, unlike insertAll, so the insert statement is expected
        // to assign it itself. Int and string values are passed as separate arrays, and their
        // order must match the placeholders of the named statement.
        int[] valuesInt = new int[]{tmp.getCmpId(), tmp.getUserId(), tmp.getQueueId()};
        String[] valuesString = new String[]{tmp.getProcessable(), tmp.getStatus(), tmp.getDocPath(), tmp.getProtocolRspPath(), tmp.getAppRspPath(), context.getDateContext().formatJava4DBDateTime(tmp.getArrivalTime()), tmp.getArrivalInfo(), context.getDateContext().formatJava4DBDateTime(tmp.getSendPickupTime()), context.getDateContext().formatJava4DBDateTime(tmp.getSyncCompletionTime()), tmp.getSyncStatusType(), tmp.getSyncStatus()};
        i = context.getDBContext().executeUpdate(QueryXML.GEN_QUE_MSG_MESSAGE_INSERT, valuesInt, valuesString, errMsg);
        // An update count of zero is turned into an exception, so a normal return always reports
        // at least one affected row.
        if (i == 0)
        {
            throw new AustinException(errMsg);
        }
        return i;
    }

    // method ::: GenQueMsgMessageTable::insertAll(context,tmp)
    public static int insertAll(AustinContext context, GenQueMsgMessage tmp) throws AustinException
    {
        int i = 0;
        String errMsg = "Failed to insert 'GenQueMsgMessage' object using insertAll().";
        // The caller supplies msg_msg_id, for example a value taken from getSequence. Because it
        // is the primary key, reusing an id makes the insert fail.
        int[] valuesInt = new int[]{tmp.getMsgId(), tmp.getCmpId(), tmp.getUserId(), tmp.getQueueId()};
        String[] valuesString = new String[]{tmp.getProcessable(), tmp.getStatus(), tmp.getDocPath(), tmp.getProtocolRspPath(), tmp.getAppRspPath(), context.getDateContext().formatJava4DBDateTime(tmp.getArrivalTime()), tmp.getArrivalInfo(), context.getDateContext().formatJava4DBDateTime(tmp.getSendPickupTime()), context.getDateContext().formatJava4DBDateTime(tmp.getSyncCompletionTime()), tmp.getSyncStatusType(), tmp.getSyncStatus()};
        i = context.getDBContext().executeUpdate(QueryXML.GEN_QUE_MSG_MESSAGE_INSERTALL, valuesInt, valuesString, errMsg);
        if (i == 0)
        {
            throw new AustinException(errMsg);
        }
        return i;
    }

    // method ::: GenQueMsgMessageTable::getSequence(context)
    /**
     * Returns the sequence value.
     *
     * @param context
     *            The austin context object.
     * @return The sequence value.
     */

    public static int getSequence(AustinContext context) throws AustinException
    {
        int[] ret;
        IQuery query;
        String errMsg = "Failed to get sequence for 'GenQueMsgMessage'";
        query = context.getDBContext().newQuery(QueryXML.GEN_QUE_MSG_MESSAGE_GETSEQUENCE, null, null);
        query.setErrMsg(errMsg);
        ret = (int[])query.execute(Int1DProcessor.inst());
        // The sequence query must produce exactly one value. Zero or several rows are both treated
        // as failure.
        if (ret.length != 1)
        {
            throw new AustinException(errMsg);
        }
        return ret[0];
    }

    // method ::: GenQueMsgMessageTable::getProcessable(context,processable)
    /**
     * Builds and executes a select on the 'GenQueMsgMessage'.
     *
     * @param context
     *            The austin context object.
     * @return The set of objects from the result.
     * @exception AustinException
     *                Thrown if a DB or austin error occurs.
     */

    public static GenQueMsgMessage[] getProcessable(AustinContext context, String processable) throws AustinException
    {
        GenQueMsgMessage[] ret;
        IQuery query;
        int[] valuesInt = null;
        String[] valuesString = new String[]{processable};
        String errMsg = "Failed to execute 'getProcessable' on 'GenQueMsgMessage'.";
        query = context.getDBContext().newQuery(QueryXML.GEN_QUE_MSG_MESSAGE_GETPROCESSABLE, valuesInt, valuesString);
        query.setErrMsg(errMsg);
        ret = (GenQueMsgMessage[])query.execute(GenQueMsgMessageTable.inst());
        return ret;
    }

    // method ::: GenQueMsgMessageTable::getByCompanyAndId(context,cmp_id,msg_msg_id)
    /**
     * Builds and executes a select on the 'GenQueMsgMessage'.
     *
     * @param context
     *            The austin context object.
     * @return The matching object, or null if there is none.
     * @exception AustinException
     *                Thrown if a DB or austin error occurs.
     */

    public static GenQueMsgMessage getByCompanyAndId(AustinContext context, int cmp_id, int msg_msg_id) throws AustinException
    {
        GenQueMsgMessage[] ret;
        IQuery query;
        int[] valuesInt = new int[]{cmp_id, msg_msg_id};
        String[] valuesString = null;
        String errMsg = "Failed to execute 'getByCompanyAndId' on 'GenQueMsgMessage'.";
        query = context.getDBContext().newQuery(QueryXML.GEN_QUE_MSG_MESSAGE_GETBYCOMPANYANDID, valuesInt, valuesString);
        query.setErrMsg(errMsg);
        ret = (GenQueMsgMessage[])query.execute(GenQueMsgMessageTable.inst());
        // The lookup is expected to be unique per company and id. More than one row is an error,
        // and no row returns null rather than throwing.
        if (ret.length > 1)
        {
            throw new AustinException("Too many values returned by GenQueMsgMessage.getByCompanyAndId(...).");
        }
        return ret.length == 1 ? ret[0] : null;
    }

    // method ::: GenQueMsgMessageTable::updateSyncCompletion(context,gen_que_msg_message)
    /**
     * Updates the status and sync completion time for a row of 'GenQueMsgMessage'.
     *
     * @param context
     *            The austin context object.
     * @param gen_que_msg_message
     *            The data values that will be updated.
     */

    public static int updateSyncCompletion(AustinContext context, GenQueMsgMessage gen_que_msg_message) throws AustinException
    {
        int i = 0;
        // The company id and message id identify the row to change. If none match, the zero count
        // below raises AustinException.
        int[] valuesInt = new int[]{gen_que_msg_message.getCmpId(), gen_que_msg_message.getMsgId()};
        // Dates are formatted to strings before binding. The same string order must match the
        // statement's parameter order.
        String[] valuesString = new String[]{gen_que_msg_message.getStatus(), context.getDateContext().formatJava4DBDateTime(gen_que_msg_message.getSyncCompletionTime())};
        String errMsg = "Failed to execute 'updateSyncCompletion' on 'GenQueMsgMessage'.";
        i = context.getDBContext().executeUpdate(QueryXML.GEN_QUE_MSG_MESSAGE_UPDATESYNCCOMPLETION, valuesInt, valuesString, errMsg);
        if (i == 0)
        {
            throw new AustinException(errMsg);
        }
        return i;
    }

    // method ::: GenQueMsgMessageTable::updateSyncCompletionWithDocPath(context,gen_que_msg_message)
    /**
     * Updates the status, doc path and sync completion time for a row of 'GenQueMsgMessage'.
     *
     * @param context
     *            The austin context object.
     * @param gen_que_msg_message
     *            The data values that will be updated.
     */

    public static int updateSyncCompletionWithDocPath(AustinContext context, GenQueMsgMessage gen_que_msg_message) throws AustinException
    {
        int i = 0;
        int[] valuesInt = new int[]{gen_que_msg_message.getCmpId(), gen_que_msg_message.getMsgId()};
        // Here the doc path sits between status and completion time, and the statement's
        // placeholders must follow that order.
        String[] valuesString = new String[]{gen_que_msg_message.getStatus(), gen_que_msg_message.getDocPath(), context.getDateContext().formatJava4DBDateTime(gen_que_msg_message.getSyncCompletionTime())};
        String errMsg = "Failed to execute 'updateSyncCompletionWithDocPath' on 'GenQueMsgMessage'.";
        i = context.getDBContext().executeUpdate(QueryXML.GEN_QUE_MSG_MESSAGE_UPDATESYNCCOMPLETIONWITHDOCPATH, valuesInt, valuesString, errMsg);
        if (i == 0)
        {
            throw new AustinException(errMsg);
        }
        return i;
    }

    // method ::: GenQueMsgMessageTable::updateProcessed(context,gen_que_msg_message)
    /**
     * Updates the status, processable flag and response paths for a row of 'GenQueMsgMessage'.
     *
     * @param context
     *            The austin context object.
     * @param gen_que_msg_message
     *            The data values that will be updated.
     */

    public static int updateProcessed(AustinContext context, GenQueMsgMessage gen_que_msg_message) throws AustinException
    {
        int i = 0;
        int[] valuesInt = new int[]{gen_que_msg_message.getCmpId(), gen_que_msg_message.getMsgId()};
        // Order is status, processable, protocol response path, then application response path.
        String[] valuesString = new String[]{gen_que_msg_message.getStatus(), gen_que_msg_message.getProcessable(), gen_que_msg_message.getProtocolRspPath(), gen_que_msg_message.getAppRspPath()};
        String errMsg = "Failed to execute 'updateProcessed' on 'GenQueMsgMessage'.";
        i = context.getDBContext().executeUpdate(QueryXML.GEN_QUE_MSG_MESSAGE_UPDATEPROCESSED, valuesInt, valuesString, errMsg);
        if (i == 0)
        {
            throw new AustinException(errMsg);
        }
        return i;
    }

}
