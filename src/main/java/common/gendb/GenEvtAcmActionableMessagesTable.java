/*
 * Maps the tevt_acm_actionable_messages table to GenEvtAcmActionableMessages objects and back.
 * Reads go through execDynQuery, getById or getSequence. Each builds an IQuery from the context's
 * DB context and hands it a processor: the shared singleton, whose process walks the ResultSet and
 * calls processRecord for each row, or Int1DProcessor. Writes bind an int array and a string array
 * to named QueryXML statements. A static initializer fills public static maps that describe the
 * columns, the primary-key index and the DDL to drop, create and alias the table; the IGenDBTable
 * getters read those maps. It also sets the *_DEFAULT_VALUE fields that replace SQL NULLs.
 */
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
 * One stateless instance serves two roles: an IRsProcessor that turns query results into objects,
 * and an IGenDBTable that reports schema metadata read from the shared static maps.
 */
public class GenEvtAcmActionableMessagesTable implements IRsProcessor, IGenDBTable
{
    /**
     * Static initializers run in source order, so this runs before the static block.
     * gendbTableClass is declared later but has no initializer, so the Class stored here on first
     * use is not reset afterwards.
     */
    private static Logger logger = Logger.getLogger((GenEvtAcmActionableMessagesTable.gendbTableClass == null ? (GenEvtAcmActionableMessagesTable.gendbTableClass = classForName("common.gendb.GenEvtAcmActionableMessagesTable")) : GenEvtAcmActionableMessagesTable.gendbTableClass).getName());

    /**
     * Maps an index name to the list of its column names; the names are upper-case, for example
     * ACM_0_PK to [ACM_ID].
     */
    public static HashMap indexes;
    /**
     * Index names in registration order.
     */
    public static ArrayList indexList;
    /**
     * One map per column with NAME, TYPE and LENGTH keys, in the same order as the 1-based
     * positions processRecord reads.
     */
    public static ArrayList tableColumns;
    public static HashMap tableInfo;
    /**
     * Maps an index name to a map with TYPE, DROP_STMT and CREATE_STMT keys.
     */
    public static HashMap indexInfo;

    /**
     * Passing a zero-length array to toArray makes it return a new array of that array's runtime
     * type, so the array process returns can be cast to a typed array by callers.
     */
    private Object[] _arrayTypeObj                     = GenEvtAcmActionableMessages.EMPTY_ARRAY;
    /**
     * Built during class initialization, before the static block sets the defaults. processRecord
     * reads the defaults only when it is called, so their values are already set by then.
     */
    private static GenEvtAcmActionableMessagesTable _inst = new GenEvtAcmActionableMessagesTable();

    public static int ID_DEFAULT_VALUE;
    public static int CMP_ID_DEFAULT_VALUE;
    public static int QUEUE_ID_DEFAULT_VALUE;
    public static int MSG_ID_DEFAULT_VALUE;
    public static String ACTION_DEFAULT_VALUE;
    public static String STATE_DEFAULT_VALUE;
    public static String TYPE_DEFAULT_VALUE;
    public static String RECIPIENT_TYPE_DEFAULT_VALUE;
    public static String STATUS_DEFAULT_VALUE;
    public static Date TIME_STAMP_DEFAULT_VALUE;
    public static String COMMENT_DEFAULT_VALUE;


    public String getTableName()
    {
        return "tevt_acm_actionable_messages";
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
     * HashMap lookup is case-sensitive, so "acm_0_pk" returns null; only the registered key
     * "ACM_0_PK" matches.
     */
    public String getIndexType(String indexName)
    {
        HashMap indexMap = (HashMap) indexInfo.get(indexName);
        if( null != indexMap )
        {
            return (String) indexMap.get("TYPE");
        }
        return null;
    }

    /**
     * Only UNIQUE_INDEX and UNIQUE_KEY count as unique. The single registered index has type
     * PRIMARY_KEY, so isIndexUnique("ACM_0_PK") returns false, and an unknown name gives a null
     * type and also false.
     */
    public boolean isIndexUnique(String indexName)
    {
        String indexType = getIndexType(indexName);
        return ("UNIQUE_INDEX".equals(indexType))||("UNIQUE_KEY".equals(indexType));
    }

    /**
     * Returns null for an unregistered index name.
     */
    public ArrayList getIndexColumns(String indexName)
    {
        return (ArrayList) getIndexes().get(indexName);
    }

    public String getDropSql()
    {
        // tableInfo is assigned in the static block, so after class initialization this check
        // passes unless a caller replaces the public field with null.
        if( null != tableInfo )
        {
            return (String) tableInfo.get("DROP_STMT");
        }
        return null;
    }

    public String getCreateSql()
    {
        if( null != tableInfo )
        {
            return (String) tableInfo.get("CREATE_STMT");
        }
        return null;
    }

    public String getSynonymSql()
    {
        if( null != tableInfo )
        {
            return (String) tableInfo.get("SYNONYM_STMT");
        }
        return null;
    }

    public String getIndexDropSql(String indexName)
    {
        HashMap indexMap = (HashMap) indexInfo.get(indexName);
        if( null != indexMap )
        {
            return (String) indexMap.get("DROP_STMT");
        }
        return null;
    }

    public String getIndexCreateSql(String indexName)
    {
        HashMap indexMap = (HashMap) indexInfo.get(indexName);
        if( null != indexMap )
        {
            return (String) indexMap.get("CREATE_STMT");
        }
        return null;
    }

    public static IRsProcessor inst()
    {
        return _inst;
    }

    public Object process(
            AustinContext ctx, 
            ResultSet rs)
        throws AustinException, SQLException
    {
        ArrayList arrayList = new ArrayList();
        int id = 0;

        // Times the whole ResultSet read; the matching endIteration runs after the typed array is
        // built.
        ctx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
        while (rs.next())
        {
            id++;

            GenEvtAcmActionableMessages obj = processRecord(ctx, rs);
            // Rows for which processRecord yields null are left out, so the returned array can be
            // shorter than the row count.
            if (obj != null)
            {
                arrayList.add(obj);
            }
        }

        //copy into strongly typed array to return
        Object[] ret = (Object[]) arrayList.toArray(_arrayTypeObj);

        ctx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
        return ret;
    }

    /**
     * Reads columns by position 1 to 11 in the order given by tableColumns; a query that selects
     * columns in another order maps values onto the wrong fields.
     */
    public static GenEvtAcmActionableMessages processRecord(AustinContext ctx, ResultSet rs)
        throws AustinException, SQLException
    {
        int    int_id;
        int    int_cmpId;
        int    int_queueId;
        int    int_msgId;
        String str_action;
        String str_state;
        String str_type;
        String str_recipientType;
        String str_status;
        String str_timeStamp;
        String str_comment;
        GenEvtAcmActionableMessages obj = null;

        // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back. A NULL
        // acm_cmp_id gives 0, wasNull is true, and the field becomes -1; a stored 0 stays 0. NULL
        // strings become "". A non-null time stamp is read as text and converted with dateFromDB;
        // a NULL one becomes a null Date.
        obj = new GenEvtAcmActionableMessages(
                 ((int_id=rs.getInt(1))==0 ? (rs.wasNull() ? ID_DEFAULT_VALUE : int_id) : int_id),
                 ((int_cmpId=rs.getInt(2))==0 ? (rs.wasNull() ? CMP_ID_DEFAULT_VALUE : int_cmpId) : int_cmpId),
                 ((int_queueId=rs.getInt(3))==0 ? (rs.wasNull() ? QUEUE_ID_DEFAULT_VALUE : int_queueId) : int_queueId),
                 ((int_msgId=rs.getInt(4))==0 ? (rs.wasNull() ? MSG_ID_DEFAULT_VALUE : int_msgId) : int_msgId),
                 ((str_action=rs.getString(5))==null ? ACTION_DEFAULT_VALUE : str_action),
                 ((str_state=rs.getString(6))==null ? STATE_DEFAULT_VALUE : str_state),
                 ((str_type=rs.getString(7))==null ? TYPE_DEFAULT_VALUE : str_type),
                 ((str_recipientType=rs.getString(8))==null ? RECIPIENT_TYPE_DEFAULT_VALUE : str_recipientType),
                 ((str_status=rs.getString(9))==null ? STATUS_DEFAULT_VALUE : str_status),
                 ((str_timeStamp=rs.getString(10))==null ? TIME_STAMP_DEFAULT_VALUE : ctx.getDateContext().dateFromDB(str_timeStamp+"")),
                 ((str_comment=rs.getString(11))==null ? COMMENT_DEFAULT_VALUE : str_comment));

        return obj;
    }

    /**
     * Runs the given SQL text as-is. Its select list must match the column positions processRecord
     * expects.
     */
    public static GenEvtAcmActionableMessages[] execDynQuery(AustinContext ctx, String sql)
        throws AustinException
    {
        IQuery query = ctx.getDBContext().newQuery(sql);

        GenEvtAcmActionableMessages[] obj = (GenEvtAcmActionableMessages[]) query.execute(inst());

        return obj;
    }

    /**
     * The id is not bound here; only insertAll binds it. The order of each array must match the
     * placeholders of the INSERT statement in QueryXML.
     */
    public static int insert(AustinContext ctx, GenEvtAcmActionableMessages object)
        throws AustinException
    {
        GenEvtAcmActionableMessages obj        = (GenEvtAcmActionableMessages) object;
        String errMsg = "Failed to insert 'GenEvtAcmActionableMessages' object.";
        int int_params[] = 
        {
            obj.getCmpId(),
            obj.getQueueId(),
            obj.getMsgId()
        };

        String str_params[] = 
        {
            obj.getAction(),
            obj.getState(),
            obj.getType(),
            obj.getRecipientType(),
            obj.getStatus(),
            ctx.getDateContext().formatJava4DBDateTime(obj.getTimeStamp()),
            obj.getComment()
        };

        // A result of 0 means no row was written, and it is turned into an AustinException
        // carrying the same message.
        int retVal = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_EVT_ACM_ACTIONABLE_MESSAGES_INSERT, int_params,
            str_params, errMsg);
        if (retVal == 0) 
        {
            throw new AustinException(errMsg);
        }

        return retVal;
    }

    public static int insertAll(AustinContext ctx, GenEvtAcmActionableMessages object)
        throws AustinException
    {
        String errMsg = "Failed to insert 'GenEvtAcmActionableMessages' object using insertAll().";
        GenEvtAcmActionableMessages obj        = (GenEvtAcmActionableMessages) object;
        // Unlike insert, the id comes first in the int parameters, so the caller supplies the
        // primary key, for example one taken from getSequence.
        int int_params[] = 
        {
            obj.getId(),
            obj.getCmpId(),
            obj.getQueueId(),
            obj.getMsgId()
        };

        String str_params[] = 
        {
            obj.getAction(),
            obj.getState(),
            obj.getType(),
            obj.getRecipientType(),
            obj.getStatus(),
            ctx.getDateContext().formatJava4DBDateTime(obj.getTimeStamp()),
            obj.getComment()
        };

        int retVal = ctx.getDBContext().executeUpdate(
            QueryXML.GEN_EVT_ACM_ACTIONABLE_MESSAGES_INSERTALL, int_params,
            str_params, errMsg);
        if (retVal == 0)
        {
            throw new AustinException(errMsg);
        }

        return retVal;
    }

    /**
     * Runs the sequence query with no parameters and expects exactly one int. Zero or several
     * values throw an AustinException with the sequence error message.
     */
    public static int getSequence(AustinContext ctx)
        throws AustinException
    {
        IQuery query;
        int[] retVal;
        String errMsg = "Failed to get sequence for 'GenEvtAcmActionableMessages'" ;

        query = ctx.getDBContext().newQuery(
            QueryXML.GEN_EVT_ACM_ACTIONABLE_MESSAGES_GETSEQUENCE, null, null);

        query.setErrMsg(errMsg);

        retVal = (int[]) query.execute(Int1DProcessor.inst());
        if (retVal.length != 1)
        {
            throw new AustinException(errMsg);
        }

        return retVal[0];
    }

    /**
     * Both id and cmpId are bound, so a row whose acm_cmp_id differs from the argument is not
     * found even if acm_id matches.
     */
    public static GenEvtAcmActionableMessages getById(
            AustinContext ctx,
            int  int_id,
            int  int_cmpId)
        throws AustinException
    {
        IQuery query;
        int[] int_params = 
        {
            int_id,
            int_cmpId
        } ;

        GenEvtAcmActionableMessages[] result = null;
        String[] str_params = null;

        String errMsg = "Failed to execute 'getById' on 'GenEvtAcmActionableMessages'." ;

        query = ctx.getDBContext().newQuery(
            QueryXML.GEN_EVT_ACM_ACTIONABLE_MESSAGES_GETBYID, 
            int_params,
            str_params);

        query.setErrMsg(errMsg);
        result = (GenEvtAcmActionableMessages[]) query.execute(inst());
        // More than one matching row throws; exactly one is returned; none returns null rather
        // than throwing.
        if (result.length > 1)
        {
            throw new AustinException(
                "Too many values returned by GenEvtAcmActionableMessages.getById(...).");
        }

        if (result.length == 1)
        {
            return result[0];
        }
        else 
        {
            return null;
        }
    }

    /**
     * Builds the metadata once per class load. The maps are public and mutable, so changes made
     * later are seen by every instance.
     */
    static
    {
        indexes = new HashMap();
        indexList = new ArrayList();
        tableColumns = new ArrayList();
        tableInfo = new HashMap();
        indexInfo = new HashMap();

        HashMap indexRow = null;
        ArrayList indexColumns = null;
        HashMap columnRow = null;

        indexRow = new HashMap();
        indexRow.put("TYPE", "PRIMARY_KEY");
        indexRow.put("DROP_STMT", "alter table tevt_acm_actionable_messages drop \n     constraint acm_0_pk;");
        // The primary key covers acm_id alone, the only column declared not null in CREATE_STMT.
        indexRow.put("CREATE_STMT", "alter table tevt_acm_actionable_messages add \n     constraint acm_0_pk\n         primary key (acm_id);");
        indexInfo.put("ACM_0_PK", indexRow);

        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_id");
        columnRow.put("TYPE", "number");
        columnRow.put("LENGTH", "9, 0");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_cmp_id");
        columnRow.put("TYPE", "number");
        columnRow.put("LENGTH", "9, 0");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_queue_id");
        columnRow.put("TYPE", "number");
        columnRow.put("LENGTH", "9, 0");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_msg_id");
        columnRow.put("TYPE", "number");
        columnRow.put("LENGTH", "9, 0");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_action");
        columnRow.put("TYPE", "varchar2");
        columnRow.put("LENGTH", "100");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_state");
        columnRow.put("TYPE", "varchar2");
        columnRow.put("LENGTH", "100");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_type");
        columnRow.put("TYPE", "varchar2");
        columnRow.put("LENGTH", "100");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_recipient_type");
        columnRow.put("TYPE", "varchar2");
        columnRow.put("LENGTH", "100");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_status");
        columnRow.put("TYPE", "varchar2");
        columnRow.put("LENGTH", "100");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_time_stamp");
        columnRow.put("TYPE", "date");
        // The date column has no length, so LENGTH holds an empty string instead of being absent.
        columnRow.put("LENGTH", "");
        tableColumns.add(columnRow);
        
        columnRow = new HashMap();
        columnRow.put("NAME", "acm_comment");
        columnRow.put("TYPE", "varchar2");
        columnRow.put("LENGTH", "3000");
        tableColumns.add(columnRow);
        

        tableInfo.put(
            "DROP_STMT", 
            "\n drop table tevt_acm_actionable_messages cascade constraints;");
        // The statement keeps a literal {0} after the closing parenthesis of the column list.
        tableInfo.put("CREATE_STMT", "\n create table tevt_acm_actionable_messages\n ( \n     acm_id                        number(9, 0) not null,\n     acm_cmp_id                    number(9, 0),\n     acm_queue_id                  number(9, 0),\n     acm_msg_id                    number(9, 0),\n     acm_action                    varchar2(100),\n     acm_state                     varchar2(100),\n     acm_type                      varchar2(100),\n     acm_recipient_type            varchar2(100),\n     acm_status                    varchar2(100),\n     acm_time_stamp                date,\n     acm_comment                   varchar2(3000),\n     constraint acm_0_pk\n         primary key (acm_id)\n ) {0};\n \n ");
        tableInfo.put(
            "SYNONYM_STMT", 
            "\n drop synonym acm;\n create synonym acm for tevt_acm_actionable_messages;\n \n ");

        // Index column names are stored upper-case, while the column metadata above uses
        // lower-case names.
        indexColumns = new ArrayList();
        indexColumns.add("ACM_ID");
        indexes    .put("ACM_0_PK", indexColumns);
        indexList.add("ACM_0_PK");

        // Integer columns default to -1 and strings to "", matching the field defaults in the row
        // objects; a NULL time stamp stays null.
        ID_DEFAULT_VALUE                            =          -1;
        CMP_ID_DEFAULT_VALUE                        =          -1;
        QUEUE_ID_DEFAULT_VALUE                      =          -1;
        MSG_ID_DEFAULT_VALUE                        =          -1;
        ACTION_DEFAULT_VALUE                        =          "";
        STATE_DEFAULT_VALUE                         =          "";
        TYPE_DEFAULT_VALUE                          =          "";
        RECIPIENT_TYPE_DEFAULT_VALUE                =          "";
        STATUS_DEFAULT_VALUE                        =          "";
        TIME_STAMP_DEFAULT_VALUE                    =           null;
        COMMENT_DEFAULT_VALUE                       =          "";
    }

    static Class gendbTableClass;

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, which
     * lets the call sit inside the static field initializer that builds the logger.
     */
    static Class classForName(final String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
